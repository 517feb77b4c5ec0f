/*
 * A composable lambda that draws the video player and its controls for a native ad. When not
 * skipped, it reads the player from the renderer and builds a mute toggle from the volume-off and
 * volume-up drawables. It wraps the shared toggle row block for the overlay. It passes all of
 * these to o.p together with the stored modifier and style, a background color and one
 * ControlActions.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.facebook.appevents.o;
import com.moloco.sdk.Drawables;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderStyle;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastPlayer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentWrapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ControlActions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ControlDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.Colors;
import unnamed.ComposableBlock;
import unnamed.Composer;
import unnamed.Modifier;
import unnamed.RequestPlugins;
import unnamed.ResourceHolder;
import unnamed.SheetComponents;

public final class VolumeControlContent implements Function2 {
    public final NativeVideoRenderer renderer;
    /**
     * This one callback is reused for every action slot in the ControlActions built below.
     */
    public final Function0 onSkip;
    public final Modifier contentModifier;
    public final RenderStyle style;

    public VolumeControlContent(NativeVideoRenderer renderer, Function0 onSkip, Modifier contentModifier,
                                RenderStyle style) {
        this.renderer = renderer;
        this.onSkip = onSkip;
        this.contentModifier = contentModifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // The body renders unless the low two flag bits equal 2 and the composer reports skipping.
        if ((((Number) num).intValue() & 3) != 2 || !composer2.isSkipping()) {
            VastPlayer player = this.renderer.vastPlayer;
            long backgroundColor = Colors.backgroundColor;
            Function0 onSkip = this.onSkip;
            // All three action slots receive the same callback, so whichever of them fires runs
            // onSkip.
            ControlActions actions = new ControlActions(onSkip, onSkip, onSkip);
            // Group -1062465295 encloses only the mute-button construction, and 718660168 only the
            // remembered wrapper; each is closed with endGroup(false) straight after.
            composer2.startGroup(-1062465295);
            long iconColor = Colors.iconColor;
            // Both volume painters are created in this composition; the volume-off painter is
            // passed before the volume-up one.
            ComposableBlock muteButton = o.a(0L, 0L, 0L, ResourceHolder.BOTTOM_LEFT, null, iconColor, SheetComponents.painter(Drawables.moloco_twotone_volume_off_24, composer2), SheetComponents.painter(Drawables.moloco_twotone_volume_up_24, composer2), composer2, 559);
            composer2.endGroup(false);
            // This is the same block instance as ToggleRowComposables.toggleRowLambda, read
            // through ComposableHolder.
            ComposableBlock overlay = ComposableHolder.composableLambda;
            int marker = ControlDefaults.marker;
            composer2.startGroup(718660168);
            // The ContentWrapper is remembered under the key 1901828083, so recompositions reuse
            // the wrapper.
            ComposableBlock wrappedOverlay = RequestPlugins.rememberLambda(composer2, 1901828083, new ContentWrapper(overlay));
            composer2.endGroup(false);
            // contentModifier must also be a UiModifier, because it is cast here before being
            // passed on.
            o.p(player, (unnamed.UiModifier) this.contentModifier, backgroundColor, muteButton, null, null, null, null, actions, null, null, wrappedOverlay, this.style, false, composer2, 818110848, 9280);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
