/*
 * A composable lambda, used through one shared instance, that draws a play/pause toggle aligned to
 * the top center of its scope. It computes change bits for its scope, playing flag and click
 * callback. Unless all three are unchanged and the composer is skipping, it crossfades on the
 * playing flag into a kind-0 PlayPauseContent. That content is placed under a modifier with a 4.0f
 * argument and a remembered semantics lambda.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import unnamed.Composer;
import unnamed.EmptySlot;
import unnamed.MediaUtils;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ModifierSemantics;
import unnamed.RequestPlugins;
import unnamed.ResourceHolder;

public final class ToggleRowContent implements Function5 {
    /**
     * It has no fields, so a single instance serves every caller.
     */
    public static final ToggleRowContent INSTANCE = new ToggleRowContent();

    @Override
    public final Object invoke(Object scope, Object bool, Object function0, Object composer, Object num) {
        androidx.compose.foundation.layout.a animatedContent = (androidx.compose.foundation.layout.a) scope;
        Boolean isPlaying = (Boolean) bool;
        boolean playing = isPlaying;
        Function0 onClick = (Function0) function0;
        Composer composer2 = (Composer) composer;
        int flags = ((Number) num).intValue();
        // Each input gets two bits, the lower meaning unchanged and the upper changed: the scope
        // uses 2/4, playing uses 16/32 and onClick uses 128/256.
        if ((flags & 6) == 0) {
            flags |= composer2.changed(animatedContent) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer2.changedBoolean(playing) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            flags |= composer2.changedInstance(onClick) ? 256 : 128;
        }
        // The mask 1171 is 1024+128+16+2+1, and skipping needs the masked value to equal 1170. For
        // example, 2|16|128|1024 may skip, while a changed onClick sets 256 instead of 128 and
        // recomposes.
        if ((flags & 1171) != 1170 || !composer2.isSkipping()) {
            Modifier modifier = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.a.a(ModifierCompanion.empty, ResourceHolder.TOP_CENTER), 4.0f);
            composer2.startGroup(277443603);
            Object remembered = composer2.rememberedValue();
            // The lambda is created once and stored, so the semantics lambda keeps the same
            // identity across recompositions.
            if (remembered == EmptySlot.marker) {
                remembered = new com.velsavio.baconandroidsdk.internal.post.PostLambdas(10);
                composer2.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composer2.endGroup(false);
            // (flags >> 3) & 14 moves the playing bits down for crossfade's first parameter: 16
            // becomes 2 and 32 becomes 4. 24576 is ORed in as this call site's own flags.
            MediaUtils.crossfade(isPlaying, ModifierSemantics.semantics(modifier, function1), null, null, RequestPlugins.rememberLambda(composer2, -1756616327, new PlayPauseContent(onClick, 0)), composer2, ((flags >> 3) & 14) | 24576, 12);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
