/*
 * Holds the activity a share dialog shows from and starts each app call with a new random UUID, so
 * that separate calls can be told apart. The static requestCode is shared by every dialog, and
 * logDialogShare only writes a debug line.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.share.model.ShareContent;

import java.util.UUID;

/**
 * The share dialog that the share mode handlers work for: the activity it shows from, and the app
 * calls it starts, each under a new id.
 */
public final class FacebookShareDialog {
    /** The request code of share dialog results. */
    public static int requestCode;

    public final Activity activity;

    public FacebookShareDialog(Activity activity) {
        this.activity = activity;
    }

    public com.facebook.internal.a createBaseAppCall() {
        // UUID.randomUUID is called anew for each call, so two calls started from the same dialog
        // get different ids.
        return new com.facebook.internal.a(UUID.randomUUID());
    }

    /** Logs that the dialog shares the content in the given mode. */
    public static void logDialogShare(FacebookShareDialog dialog, Context context, ShareContent content, ShareMode mode) {
        // The dialog and context arguments are not read; the line names only the content's simple
        // class name and the mode.
        Log.d("ShareDialog", "share " + content.getClass().getSimpleName() + " in mode " + mode);
    }
}
