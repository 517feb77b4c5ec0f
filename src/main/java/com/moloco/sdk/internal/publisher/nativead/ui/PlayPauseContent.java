/*
 * Composable lambdas that draw a play/pause control from a boolean playing state and a click
 * callback, with kind choosing the style. Kind 0 draws an icon button showing pause while playing
 * and play otherwise. Any other kind builds a full button around a remembered PlayPauseIcon, with
 * an interaction state kept across recompositions and colors taken from the current theme. Both
 * branches use the same skip test on the incoming flags and forward the same onClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.Drawables;
import com.moloco.sdk.internal.publisher.ControlButtons;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlayPauseIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import unnamed.ButtonColorSet;
import unnamed.Colors;
import unnamed.ComposableBlock;
import unnamed.Composer;
import unnamed.CrashLogParser;
import unnamed.EmptySlot;
import unnamed.EncoderUtils;
import unnamed.InteractionState;
import unnamed.LocalKey;
import unnamed.ModifierCompanion;
import unnamed.PaddingSpec;
import unnamed.Painter;
import unnamed.RequestPlugins;
import unnamed.Shape;
import unnamed.ShapeLocals;
import unnamed.ShapeSet;
import unnamed.SheetComponents;
import unnamed.ThemeColors;
import unnamed.ThemeLocals;

public final class PlayPauseContent implements Function3 {
    /**
     * 0 picks the icon-button style; every other value picks the themed button.
     */
    public final int kind;
    public final Function0 onClick;

    public PlayPauseContent(Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object bool, Object composerArg, Object num) {
        switch (this.kind) {
            case 0: {
                boolean isPlaying = (Boolean) bool;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) num).intValue();
                // When the bits masked by 6 are clear, the boolean's change state is added as 4 or
                // 2 before testing. The call skips only when the result masked with 19 equals 18
                // and the composer is skipping. For example, flags 0 with an unchanged boolean
                // give 2 and recompose, while flags 16 with an unchanged boolean give 18 and may
                // skip.
                if ((((flags & 6) == 0 ? flags | (composer.changedBoolean(isPlaying) ? 4 : 2) : flags) & 19) == 18
                        && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Playing shows the pause drawable and not playing shows the play arrow, so
                    // the icon shows the action a click will request.
                    Painter painter = SheetComponents.painter(isPlaying ? Drawables.moloco_twotone_pause_24 : Drawables.moloco_twotone_play_arrow_24, composer);
                    long iconColor = Colors.iconColor;
                    // The constructor's onClick is forwarded unchanged, so this button triggers
                    // the same callback as the themed variant.
                    ControlButtons.iconButton(painter, this.onClick, null, false, "play/pause", iconColor, 0L, 0L, null, 0L, composer, 221184, 972);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean isPlaying = (Boolean) bool;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) num).intValue();
                // This is the same flag computation and skip test as in kind 0, applied before any
                // group is opened.
                if ((((flags & 6) == 0 ? flags | (composer.changedBoolean(isPlaying) ? 4 : 2) : flags) & 19) == 18
                        && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableBlock icon = RequestPlugins.rememberLambda(composer, -1487526992, new PlayPauseIcon(isPlaying));
                    Function0 function0 = this.onClick;
                    // Groups nest and close in order: 288797557 wraps the whole button, -492369756
                    // the remembered interaction state, and 182742216 the color setup. Each
                    // startGroup here pairs with one endGroup(false).
                    composer.startGroup(288797557);
                    composer.startGroup(-492369756);
                    Object remembered = composer.rememberedValue();
                    // The first composition finds the empty marker and stores a new
                    // InteractionState; later recompositions get that same instance back.
                    if (remembered == EmptySlot.marker) {
                        remembered = new InteractionState();
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endGroup(false);
                    InteractionState interactionState = (InteractionState) remembered;
                    // The shape is read from the composition's current shape set, so it follows
                    // whatever set an enclosing scope provides.
                    Shape shape = ((ShapeSet) composer.consume(ShapeLocals.shapes)).buttonShape;
                    composer.startGroup(182742216);
                    long containerColor = Colors.containerColor;
                    LocalKey colorsKey = ThemeLocals.colors;
                    // Both the surface and content colors are read from the one theme key,
                    // consumed twice.
                    long surfaceColor = ((ThemeColors) composer.consume(colorsKey)).surfaceColor();
                    long contentColor = ((ThemeColors) composer.consume(colorsKey)).contentColor();
                    CrashLogParser.prepare(composer);
                    // Disabled content uses the content color at alpha 0.38; for example, a fully
                    // opaque content color becomes 38% opaque.
                    long disabledContentColor = Colors.withAlpha(contentColor, 0.38f);
                    // The fixed container color fills both the first and third slots, while the
                    // theme supplies the other two.
                    ButtonColorSet colorSet = new ButtonColorSet(containerColor, surfaceColor, containerColor, disabledContentColor);
                    composer.endGroup(false);
                    PaddingSpec padding = EncoderUtils.defaultPadding;
                    // The remembered interaction state, the theme shape, the color set, the
                    // default padding and the icon block all go to this single button call
                    // together with onClick.
                    SheetComponents.button(function0, ModifierCompanion.empty, true, interactionState, null, shape, null, colorSet, padding, icon, composer, 805306368, 0);
                    composer.endGroup(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
