package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MultiTaskSuspendLambda's media download. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskSuspendLambdaTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mediaDownloadWritesThenForgetsTheUrl() throws Exception {
        String url = Files.write(temp.newFile().toPath(), new byte[] {1, 2, 3}).toUri().toString();
        j media = new j(temp.newFolder());
        media.f.add(url);
        media.g_3.put(url, new b(new StreamSource() { }));
        File target = new File(media.folder, "clip.mp4");
        CompletableFuture<Object> done = new CompletableFuture<>();
        Object result = new MultiTaskSuspendLambda(media, url, target, "hash", media.g_3.get(url), null, 5).invoke(null, new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object answer) { done.complete(answer); }
        });
        // a download that ends before the call could suspend gives its result at once, and the continuation is never called
        assertEquals(Unit.INSTANCE, result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : done.get(10, TimeUnit.SECONDS));
        assertEquals(3, target.length());
        assertFalse(media.f.contains(url));
        assertFalse(media.g_3.containsKey(url));
    }
}
