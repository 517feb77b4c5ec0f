/*
 * A composable lambda, taking a modifier, that draws a control bar through the given layout
 * renderer. Each call first works out from its flags whether it may skip. Otherwise it remembers a
 * VolumeControlContent built from the video renderer, the close callback, the received modifier
 * and the style, and passes it to the layout renderer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LayoutRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import unnamed.ComposableBlock;
import unnamed.Composer;
import unnamed.Modifier;
import unnamed.RequestPlugins;

public final class ControlBarContent implements Function3 {
    public final LayoutRenderer layoutRenderer;
    public final NativeVideoRenderer volumeRenderer;
    public final Function0 onClose;
    public final RenderStyle style;

    public ControlBarContent(LayoutRenderer layoutRenderer, NativeVideoRenderer volumeRenderer, Function0 onClose, RenderStyle style) {
        this.layoutRenderer = layoutRenderer;
        this.volumeRenderer = volumeRenderer;
        this.onClose = onClose;
        this.style = style;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object num) {
        Modifier showOnPause = (Modifier) modifier;
        Composer composer2 = (Composer) composer;
        int flags = ((Number) num).intValue();
        // When the bits masked by 6 are clear, the modifier's change state is unknown, so the
        // composer is asked: 4 means changed and 2 means unchanged.
        if ((flags & 6) == 0) {
            flags |= composer2.changed(showOnPause) ? 4 : 2;
        }
        // Skipping needs the masked value to be 18 and the composer to report skipping. For
        // example, 2|16 masks to 18 and may skip, while 4|16 masks to 16 and recomposes.
        if ((flags & 19) != 18 || !composer2.isSkipping()) {
            // The key 1035844210 identifies this remembered lambda within the composer's current
            // group.
            ComposableBlock content = RequestPlugins.rememberLambda(composer2, 1035844210, new VolumeControlContent(this.volumeRenderer, this.onClose, showOnPause, this.style));
            this.layoutRenderer.render(content, composer2, 6);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
