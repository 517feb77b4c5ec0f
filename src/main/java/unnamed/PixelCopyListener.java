/*
 * Completion callback for a PixelCopy request. It frees one semaphore permit and, on success,
 * posts follow-up work to the UI thread of the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CaptureSession holder;
    public final Semaphore semaphore;

    public PixelCopyListener(CaptureSession holder, Semaphore semaphore) {
        this.holder = holder;
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        // The permit is released before any check, so a thread waiting on the semaphore is woken
        // whether the copy succeeded or failed.
        this.semaphore.release();
        // 0 is PixelCopy.SUCCESS. Any error code stops here, and nothing is posted when the host
        // context is not an Activity.
        if (result != 0) {
            return;
        }
        Context context = this.holder.host.context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new DispatchRunnable(this, 28));
        }
    }
}
