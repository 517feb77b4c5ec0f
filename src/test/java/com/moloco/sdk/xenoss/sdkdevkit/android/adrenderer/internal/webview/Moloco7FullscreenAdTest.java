package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.moloco.sdk.ResourceIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComposeContainerView;
import unnamed.ComposerHandle;
import unnamed.Dimension;
import unnamed.LayoutModifier;
import unnamed.MutableObservedState;
import unnamed.UiModifier;
import unnamed.UiNodeSetters;

/**
 * The full-screen web-view ad: its view factory makes a compose view that, once in a window,
 * composes the ad's web view with its controls; the content lambda keeps the caller's modifier.
 */
@RunWith(RobolectricTestRunner.class)
public class Moloco7FullscreenAdTest {
    private final Function0 nothing = () -> Unit.INSTANCE;

    private static UiNodeSetters.Node find(UiNodeSetters.Node node, String name) {
        if (node.modifier != null) {
            for (UiModifier.Element element : node.modifier.elements) {
                if (element.name.equals(name)) return node;
            }
        }
        for (UiNodeSetters.Node child : node.children) {
            UiNodeSetters.Node found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theFactorysViewComposesTheWebViewAndPrivacyIconOnceInAWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        MutableStateFlow visible = StateFlowKt.MutableStateFlow(false);
        Function2 noControls = (composer, changed) -> null;
        FullscreenAdViewFactory factory = new FullscreenAdViewFactory(0L, noControls);

        ComposeContainerView view = (ComposeContainerView) factory.invoke(activity, webView, 7, visible, (kotlin.jvm.functions.Function1) value -> Unit.INSTANCE,
                nothing, nothing, new AdParams(), new Dimension(12f), true);
        assertEquals(ResourceIds.moloco_fullscreen_ad_view_id, view.getId());
        assertNull(view.getComposer());

        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        ComposerHandle composer = view.getComposer();
        assertNotNull(composer);
        UiNodeSetters.Node webViewNode = find(composer.root, "androidView");
        assertSame(webView, webViewNode.modifier.elements.get(webViewNode.modifier.elements.size() - 1).values.get(0));
        assertNotNull(find(composer.root, "privacyIcon"));
    }

    @Test
    public void theContentLambdaKeepsItsLayoutModifierAsTheChainsElement() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutModifier layout = (scope, measurable, constraints) -> null;
        FullscreenAdContent content = new FullscreenAdContent(new WebView(context), 0, new MutableObservedState(false),
                (kotlin.jvm.functions.Function1) value -> Unit.INSTANCE, nothing, nothing, layout, 0L, null, new AdParams(), 4f, false, null, 0);
        ComposerHandle composer = new ComposerHandle(context);
        content.invoke(composer, 0);
        UiModifier box = composer.root.children.get(0).modifier;
        assertEquals("layout", box.elements.get(0).name);
        assertSame(layout, box.elements.get(0).values.get(0));
    }
}
