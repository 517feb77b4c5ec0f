/*
 * Exercises the web-view ad's view layer by feeding a recording content factory and recording show
 * and hide callbacks into AdViewFactory, AdStateContent, FullscreenAdViewFactory and
 * FullscreenAdContent. The content factory stores all ten arguments it receives, so tests can
 * check what each wrapper passed and can run the two actions it was given. Composed output is
 * inspected as the node tree held by a ComposerHandle and searched by modifier element names. Work
 * posted to the main looper only runs when a test idles it, so every check of recorded calls or
 * emitted values follows an idle.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.moloco.sdk.ResourceIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ContentState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.InitialState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LoadingState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b;

import java.util.ArrayList;
import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComposeContainerView;
import unnamed.ComposerHandle;
import unnamed.Dimension;
import unnamed.LayoutModifier;
import unnamed.MutableObservedState;
import unnamed.UiModifier;
import unnamed.UiNodeSetters;

/**
 * The web-view ad's views: the view factory hands its parts to the content factory in its mode's
 * setup, and the state content composes what the ad's state asks for; the full-screen view factory
 * makes a compose view that, once in a window, composes the ad's web view with its controls, and
 * its content lambda keeps the caller's modifier.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAdViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final MutableStateFlow visible = StateFlowKt.MutableStateFlow(false);
    /**
     * Filled by the last contentFactory call; runActions and the index checks read it, so a
     * factory must be invoked first.
     */
    private Object[] args;

    /**
     * Argument order as the tests read it: 0 context, 1 web view, 2 id, 3 visibility flow, 4
     * callback, 5 and 6 the two actions, 7 AdParams, 8 the Dimension named radius, 9 the
     * full-screen flag.
     */
    private final Function10 contentFactory = (c, w, id, flow, callback, first, second, params, radius, fullscreen) -> {
        args = new Object[] {c, w, id, flow, callback, first, second, params, radius, fullscreen};
        return new View((Context) c);
    };

    private Function0 record(String name) {
        return () -> {
            calls.add(name);
            return Unit.INSTANCE;
        };
    }

    /**
     * Runs the two received actions in order, then idles the main looper so that an action which
     * was posted, rather than run directly, is recorded too.
     */
    private void runActions() {
        ((Function0) args[5]).invoke();
        ((Function0) args[6]).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullscreenModeGatesShowOnVisibilityAndDefersHide() {
        WebView webView = new WebView(context);
        AdParams params = new AdParams();
        // Placing AdParams before show selects this constructor and the full-screen setup, seen
        // below as args[9] being true.
        AdViewFactory factory = new AdViewFactory(contentFactory, webView, 7, visible, value -> Unit.INSTANCE, params, record("show"), record("hide"));

        assertTrue(factory.invoke(context) instanceof View);
        assertSame(webView, args[1]);
        assertEquals(7, args[2]);
        assertSame(params, args[7]);
        assertEquals(12.0f, ((Dimension) args[8]).value, 0f);
        assertEquals(Boolean.TRUE, args[9]);

        // Trace: with the flow false, the first action skips show and only hide is recorded. Once
        // the flow is true both run, so the list grows to hide, show, hide.
        runActions();
        assertEquals(List.of("hide"), calls);
        visible.setValue(true);
        runActions();
        assertEquals(List.of("hide", "show", "hide"), calls);
    }

    @Test
    public void inlineModeGatesHideOnVisibilityAndPassesShowOn() {
        // Here show comes before AdParams, which selects the inline setup (args[9] false), where
        // the visibility gate moves to hide.
        AdViewFactory factory = new AdViewFactory(contentFactory, new WebView(context), 7, visible, value -> Unit.INSTANCE, record("show"), new AdParams(), record("hide"));

        factory.invoke(context);
        assertEquals(Boolean.FALSE, args[9]);
        runActions();
        assertEquals(List.of("show"), calls);
        visible.setValue(true);
        runActions();
        // Trace: with the flow false only show is recorded, because the first action is a hide
        // that waits for visibility. With the flow true, hide and then show are added.
        assertEquals(List.of("show", "hide", "show"), calls);
    }

    private ComposerHandle compose(AdViewState state, WebView webView) {
        ComposerHandle composer = new ComposerHandle(context);
        // Built with AdParams before show, like the full-screen factory above, so its web-view
        // content passes true as the full-screen flag.
        AdStateContent content = new AdStateContent(contentFactory, webView, 7, visible, value -> Unit.INSTANCE, new AdParams(), record("show"), record("hide"));
        content.invoke(state, composer, 0);
        return composer;
    }

    @Test
    public void theWebViewStateShowsTheFactorysViewAndContentStateTheEndCard() {
        WebView webView = new WebView(context);
        // The first child's first modifier value is the View the recording factory returned,
        // recognised by its context.
        UiNodeSetters.Node node = compose(new WebViewState(), webView).root.children.get(0);
        View view = (View) node.modifier.elements.get(0).values.get(0);
        assertSame(context, view.getContext());
        assertSame(webView, args[1]);
        assertEquals(Boolean.TRUE, args[9]);

        b endCard = new b(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        ComposerHandle composer = compose(new ContentState(endCard), webView);
        // A ContentState yields a full-size container whose second modifier element carries the
        // object the state was built with.
        UiNodeSetters.Node container = composer.root.children.get(0);
        assertEquals("fillMaxSize", container.modifier.elements.get(0).name);
        assertSame(endCard, container.modifier.elements.get(1).values.get(0));
        // That scope runs on Dispatchers.getMain, so anything it emitted is visible only after the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(a.DisplayStarted), endCard.e.getReplayCache());
    }

    @Test
    public void initialLoadingAndNoStateShowNothingAndAnUnknownStateFails() {
        // Initial, loading and null states compose no child at all.
        assertEquals(0, compose(new InitialState(), null).root.children.size());
        assertEquals(0, compose(new LoadingState(), null).root.children.size());
        assertEquals(0, compose(null, null).root.children.size());
        // A state subclass the content does not handle makes composition throw
        // KotlinNothingValueException rather than show nothing.
        assertThrows(KotlinNothingValueException.class, () -> compose(new AdViewState() { }, null));
    }

    private final Function0 nothing = () -> Unit.INSTANCE;

    /**
     * Depth-first, parent before children: returns the first node whose own modifier has an
     * element with that name. The self-check is skipped for nodes without a modifier, but their
     * children are still searched, and null comes back when nothing matches.
     */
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
        // A set-up Activity gives the view a window to be attached to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        MutableStateFlow visible = StateFlowKt.MutableStateFlow(false);
        // A controls lambda that draws nothing, so the tree holds only the ad's own parts.
        Function2 noControls = (composer, changed) -> null;
        FullscreenAdViewFactory factory = new FullscreenAdViewFactory(0L, noControls);

        ComposeContainerView view = (ComposeContainerView) factory.invoke(activity, webView, 7, visible, (kotlin.jvm.functions.Function1) value -> Unit.INSTANCE,
                nothing, nothing, new AdParams(), new Dimension(12f), true);
        assertEquals(ResourceIds.moloco_fullscreen_ad_view_id, view.getId());
        // Before the view is attached there is no composer yet.
        assertNull(view.getComposer());

        activity.setContentView(view);
        // Composition happens once the view joins the window and the main looper runs, so the
        // looper is idled before the composer is read.
        shadowOf(Looper.getMainLooper()).idle();
        ComposerHandle composer = view.getComposer();
        assertNotNull(composer);
        UiNodeSetters.Node webViewNode = find(composer.root, "androidView");
        // The web view is carried by the last element of its node's modifier chain, after any
        // elements placed ahead of it.
        assertSame(webView, webViewNode.modifier.elements.get(webViewNode.modifier.elements.size() - 1).values.get(0));
        assertNotNull(find(composer.root, "privacyIcon"));
    }

    @Test
    public void theContentLambdaKeepsItsLayoutModifierAsTheChainsElement() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // Never measured here; only its identity is compared.
        LayoutModifier layout = (scope, measurable, constraints) -> null;
        FullscreenAdContent content = new FullscreenAdContent(new WebView(context), 0, new MutableObservedState(false),
                (kotlin.jvm.functions.Function1) value -> Unit.INSTANCE, nothing, nothing, layout, 0L, null, new AdParams(), 4f, false, null, 0);
        ComposerHandle composer = new ComposerHandle(context);
        content.invoke(composer, 0);
        UiModifier box = composer.root.children.get(0).modifier;
        // The caller's layout modifier stays the first element of the box's chain, and assertSame
        // shows it is the very same instance.
        assertEquals("layout", box.elements.get(0).name);
        assertSame(layout, box.elements.get(0).values.get(0));
    }
}
