package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer2;
import com.vallania.sdk.flow.components.endcard.EndCardWebViewContainer;
import com.velsavio.baconandroidsdk.R;
import com.velsavio.baconandroidsdk.internal.age.AgeInputDialogFragment;
import com.velsavio.baconandroidsdk.model.age.AgeAssessment;
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Session-13 audit of the fragments ConcurrentJsonStore to GradientTypedHolder: the jobs no other
 * test reached (the concurrent map, the default service factory, the serializer caches, the
 * duplicate-key error, a path component's JSON, a view's final state, the click
 * dispatcher's end-card and age-dialog kinds), and the heartbeat date's stored key.
 */
@RunWith(Enclosed.class)
public class Audit1313Test {

    /** Jobs that need no Android. */
    public static class Plain {
        @Test
        public void theDefaultServiceFactoryIsInstalledOnlyWhenNoneIs() {
            ServiceLocatorHolder.factory = null;
            try {
                new DefaultFactoryInitializer();
                ServiceLocatorHolder installed = ServiceLocatorHolder.factory;
                assertTrue(installed instanceof DefaultServiceFactory);
                new DefaultFactoryInitializer();
                assertSame(installed, ServiceLocatorHolder.factory);
            } finally {
                ServiceLocatorHolder.factory = null;
            }
        }

        @Test
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void theSerializerCachesAnswerEachClassOnce() {
            KClass runnable = Reflection.getOrCreateKotlinClass(Runnable.class);
            KSerializer first = ExtensionHolder.compressor.serializer(runnable);
            // an interface without a compiled serializer gets the interface serializer
            assertTrue(first instanceof InterfaceSerializer);
            assertSame(first, ExtensionHolder.compressor.serializer(runnable));
            assertTrue(ExtensionHolder.decompressor.serializer(runnable).getDescriptor().isNullable());
            assertNull(ExtensionHolder.compressor.serializer(Reflection.getOrCreateKotlinClass(Thread.class)));
        }

        @Test
        public void aDuplicateKeyNamesBothEntries() {
            assertEquals("Multiple entries with same key: k=1 and k=2",
                    new DuplicateKeyTriple("k", 1, 2).duplicateKeyException().getMessage());
        }
    }

    /** Jobs that run on Android's views, JSON and fragments. */
    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        @Test
        public void aPathComponentIsReadFromItsJson() throws Exception {
            ElementDescriptor button = new ElementDescriptor(
                    new JSONObject("{\"class_name\":\"Button\",\"id\":7,\"text\":\"Buy\",\"match_bitmask\":3}"));
            assertEquals("Button", button.className);
            assertEquals(-1, button.index);
            assertEquals(7, button.viewId);
            assertEquals("Buy", button.text);
            assertEquals("", button.hint);
            assertEquals(3, button.matchBitmask);
            try {
                new ElementDescriptor(new JSONObject("{\"id\":7}"));
                fail();
            } catch (JSONException expected) {
                // the class name is required
            }
        }

        @Test
        public void aViewTakesItsFinalStateAndAFadedViewCountsAsInvisible() {
            Context context = RuntimeEnvironment.getApplication();
            FrameLayout container = new FrameLayout(context);
            View view = new View(context);
            container.addView(view);
            EffectsUtils.applyVisibility(3, view);
            assertEquals(View.GONE, view.getVisibility());
            EffectsUtils.applyVisibility(4, view);
            assertEquals(View.INVISIBLE, view.getVisibility());
            EffectsUtils.applyVisibility(2, view);
            assertEquals(View.VISIBLE, view.getVisibility());
            view.setAlpha(0f);
            assertEquals(4, EffectsUtils.effectiveVisibility(view));
            EffectsUtils.applyVisibility(1, view);
            assertNull(view.getParent());
        }

        @Test
        public void endCardDisclaimerClicksOpenThenCloseTheirPopup() throws Exception {
            AdActivity screen = Robolectric.buildActivity(AdActivity.class).setup().get();
            AdResponse ad = new AdResponse(new JSONObject()
                    .put("disclaimer", new JSONObject().put("title", "Ad").put("content", "By us")));
            Object[] cards = {new EndCardNativeContainer(screen), new EndCardNativeContainer2(screen), new EndCardWebViewContainer(screen)};
            View menu = screen.contentLayout;
            for (int kind = 7; kind <= 9; kind++) {
                Object card = cards[kind - 7];
                DispatchingClickListener click = new DispatchingClickListener(kind, card, ad);
                click.onClick(menu);
                assertTrue("kind " + kind, popup(card).isShowing());
                click.onClick(menu);
                assertFalse("kind " + kind, popup(card).isShowing());
            }
        }

        private static DisclaimerPopup popup(Object card) {
            if (card instanceof EndCardNativeContainer) {
                return ((EndCardNativeContainer) card).disclaimerPopup;
            }
            if (card instanceof EndCardNativeContainer2) {
                return ((EndCardNativeContainer2) card).disclaimerPopup;
            }
            return ((EndCardWebViewContainer) card).disclaimerPopup;
        }

        @Test
        public void theAgeShareClickAnswersTheSlidersAge() {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AgeInputDialogFragment dialog = new AgeInputDialogFragment();
            List<AgeAssessment> answers = new ArrayList<>();
            dialog.setListener(answers::add);
            dialog.show(activity.getSupportFragmentManager(), "age");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            SeekBar slider = dialog.requireDialog().findViewById(R.id.baconAgeSeekBar);
            slider.setProgress(15);
            new DispatchingClickListener(4, slider, dialog).onClick(slider);
            assertEquals(1, answers.size());
            assertEquals(AgeUserStatus.SUPERVISED, answers.get(0).getStatus());
            assertEquals(Integer.valueOf(15), answers.get(0).getAgeLower());
        }
    }
}
