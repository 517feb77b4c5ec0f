package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;

import androidx.media3.common.b;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DispatchRunnable callers: the pixel copy listener's follow-up, and the awaiting task callback's completion and track selection. */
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

    @Test
    public void aCompletedTaskWaitsForItsPendingWorkOnAnotherThreadThenTakesTheValue() {
        List<Thread> ran = new CopyOnWriteArrayList<>();
        PendingWork work = new PendingWork(() -> ran.add(Thread.currentThread()));
        WorkResult value = new WorkResult();
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        new AwaitingTaskCallback(true, work, done, value).onComplete(null);
        assertEquals(1, ran.size());
        assertNotSame(Thread.currentThread(), ran.get(0));
        assertSame(value, done.getTask().getResult());
        // An error fails the task at once, and the pending work does not run.
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IllegalStateException error = new IllegalStateException("upload failed");
        new AwaitingTaskCallback(true, work, failed, value).onComplete(error);
        assertSame(error, failed.getTask().getException());
        assertEquals(1, ran.size());
    }

    @Test
    public void theAudioTrackSelectionHasACandidateForEachTrackOfTheGroup() {
        TrackSelectorImpl selector = new TrackSelectorImpl();
        FormatInfo parameters = new FormatInfo();
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/mp4a-latm";
        TrackGroup group = new TrackGroup(new b(builder, 0), new b(builder, 0));
        List<?> tracks = new AwaitingTaskCallback(true, selector, parameters, new int[] {8, 24}).createTrackSelection(1, group, new int[] {4, 3});
        assertEquals(2, tracks.size());
        CandidateTrack second = (CandidateTrack) tracks.get(1);
        assertEquals(1, second.trackIndex);
        assertEquals(3, second.formatSupport);
        assertEquals(24, second.rendererSupport);
    }
}
