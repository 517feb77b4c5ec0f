package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.inject.Provider;

import java.util.Collections;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orphan holders of session 10: the component factory's kinds and the completion callbacks. */
@RunWith(RobolectricTestRunner.class)
public class Orph10aHoldersTest {
    private static ValueHolder holding(Object value) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }

    @Test
    public void providerFactoryBuildsTheComponentOfItsKind() {
        Provider<String> provider = () -> "transport";
        assertSame(provider, ((DeferredProviderValue) new ProviderFactory(holding(provider), 0).get()).provider);

        FirebaseApp app = new FirebaseApp(new FirebaseOptions("1:app", "42"));
        FirebaseAppComponents components = (FirebaseAppComponents) new ProviderFactory(holding(app), 1).get();
        assertSame(app, components.app);
        assertEquals("1:app", components.options.getApplicationId());

        Application context = RuntimeEnvironment.getApplication();
        assertSame(context, ((AppContextHolder) new ProviderFactory(holding(context), 2).get()).get());

        try {
            new ProviderFactory(holding(null), 1).get();
            fail("an app is needed");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void completionCallbacksActOnlyOnFailure() {
        CoroutineOwner owner = new CoroutineOwner(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getUnconfined())));
        new CoroutineCallback(owner).invoke(null);
        assertTrue(CoroutineScopeKt.isActive(owner.scope));
        new CoroutineCallback(owner, new AdContext()).invoke(null);
        assertEquals(Collections.emptyList(), owner.controller.providers);

        new CoroutineCallback(owner, new AdContext()).invoke(new IllegalStateException("failed"));
        assertEquals(Collections.singletonList(SharedHolders.fifthPool), owner.controller.providers);
        assertTrue(CoroutineScopeKt.isActive(owner.scope));
        new CoroutineCallback(owner).invoke(new IllegalStateException("failed"));
        assertFalse(CoroutineScopeKt.isActive(owner.scope));
    }
}
