// Stands in for the Facebook SDK's app call attachment (short name j0): a bitmap kept for one call, the file it is
// written to and d, the URL that the dialog shares in its place.
package com.facebook.internal;

import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;

public final class j0 {
    public final UUID callId;
    public final Bitmap bitmap;
    public final File file;
    public final String d;

    public j0(UUID callId, Bitmap bitmap, File file) {
        this.callId = callId;
        this.bitmap = bitmap;
        this.file = file;
        this.d = android.net.Uri.fromFile(file).toString();
    }
}
