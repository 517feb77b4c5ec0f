/*
 * Composes ControlBarContent into a test Composer and inspects the resulting node tree. The first
 * root child is the player node, which carries the modifier passed in, and the nodes under its
 * first child carry the controls. The test finds the mute button and the overlay by the name of
 * each child's last modifier element, then checks their alignment, icon and content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.moloco.sdk.Drawables;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LayoutRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderStyle;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AdRendererInput;
import unnamed.Composer;
import unnamed.IconPainter;
import unnamed.ModifierRoot;
import unnamed.ResourceHolder;
import unnamed.UiModifier;
import unnamed.UiNodeSetters;

@RunWith(RobolectricTestRunner.class)
public class ControlBarContentTest {
    @Test
    public void controlBarDrawsTheVideoWithItsModifierUnmutedButtonAtBottomLeftAndTheToggleRowOverlay() {
        a.Linear linear = new a.Linear("http://localhost/video.mp4", new a.Verification(List.of()), null);
        n ad = new n(List.of(new x(new g(linear, false, null, 0, false, false, null, null, null, null))), new AdRendererInput());
        // onClose does nothing; the test looks only at the layout.
        Function0<Unit> onClose = () -> Unit.INSTANCE;
        // An empty RenderStyle subclass is enough, since the test checks structure and not
        // styling.
        ControlBarContent bar = new ControlBarContent(new LayoutRenderer(), new NativeVideoRenderer(ad), onClose, new RenderStyle() { });
        Composer composer = new Composer();

        // The modifier passed in holds a single element named showOnPause, which must appear first
        // on the player node.
        bar.invoke(ModifierRoot.empty.with("showOnPause"), composer, 0);

        UiNodeSetters.Node player = composer.root.children.get(0);
        assertEquals("showOnPause", player.modifier.elements.get(0).name);
        List<UiModifier.Element> controls = new ArrayList<>();
        // Each control's last modifier element holds its name and values, so only that element is
        // collected.
        for (UiNodeSetters.Node child : player.children.get(0).children) {
            controls.add(child.modifier.elements.get(child.modifier.elements.size() - 1));
        }
        UiModifier.Element mute = find(controls, "muteButton");
        // For the mute button, values[0] is the alignment and values[2] is the icon painter, here
        // the volume-up icon.
        assertSame(ResourceHolder.BOTTOM_LEFT, mute.values.get(0));
        assertEquals(Drawables.moloco_twotone_volume_up_24, ((IconPainter) mute.values.get(2)).resourceId);
        UiModifier.Element overlay = find(controls, "overlay");
        // The overlay's content is the shared ComposableHolder.composableLambda instance itself.
        assertSame(ComposableHolder.composableLambda, overlay.values.get(0));
    }

    /**
     * Returns the first element with the given name; if no element has it, the test fails with the
     * whole list in the message.
     */
    private static UiModifier.Element find(List<UiModifier.Element> elements, String name) {
        for (UiModifier.Element element : elements) {
            if (element.name.equals(name)) {
                return element;
            }
        }
        throw new AssertionError(name + " not in " + elements);
    }
}
