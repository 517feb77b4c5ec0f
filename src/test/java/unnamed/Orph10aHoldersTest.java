package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orphan holders of session 10: the component factory's kinds. */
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

        Application context = RuntimeEnvironment.getApplication();
        assertSame(context, ((AppContextHolder) new ProviderFactory(holding(context), 2).get()).get());

        try {
            new ProviderFactory(holding(null), 1).get();
            fail("an app is needed");
        } catch (NullPointerException expected) {
        }
    }
}
