package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DispatchRunnable callers: the pixel copy listener's follow-up. */
@RunWith(RobolectricTestRunner.class)
public class Tagged10bDispatchTest {
    @Test
    public void aPixelCopyOfTheWindowHandsTheBitmapToTheSessionOnTheUiThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> copied = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Semaphore semaphore = new Semaphore(0);
        CaptureSession session = new CaptureSession(new CaptureSession.Host(activity, copied::add), bitmap);
        PixelCopy.request(activity.getWindow(), bitmap, new PixelCopyListener(session, semaphore), new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(semaphore.tryAcquire());
        assertEquals(List.of(bitmap), copied);
    }

    @Test
    public void aFailedCopyOrAContextWithoutUiThreadOnlyWakesTheWaiter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> copied = new ArrayList<>();
        Semaphore semaphore = new Semaphore(0);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new PixelCopyListener(new CaptureSession(new CaptureSession.Host(activity, copied::add), bitmap), semaphore).onPixelCopyFinished(PixelCopy.ERROR_SOURCE_NO_DATA);
        new PixelCopyListener(new CaptureSession(new CaptureSession.Host(RuntimeEnvironment.getApplication(), copied::add), bitmap), semaphore).onPixelCopyFinished(PixelCopy.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, semaphore.availablePermits());
        assertTrue(copied.isEmpty());
    }
}
