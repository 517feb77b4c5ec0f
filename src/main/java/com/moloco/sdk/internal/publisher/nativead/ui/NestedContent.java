/*
 * One composable-lambda class with three behaviours chosen by kind. Kind 0 calls the wrapped block
 * with a fixed first argument and flag 6. Kind 1 places a remembered kind-0 NestedContent inside a
 * box. Any other kind calls the wrapped function with flag 0. Every branch first checks the low
 * two bits of the incoming flags and skips to the group end when they equal 2 and the composer is
 * skipping.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposableBlock;
import unnamed.Composer;
import unnamed.LayoutBoxes;
import unnamed.RequestPlugins;

public final class NestedContent implements Function2 {
    /**
     * Kinds 0 and 1 need content to be a ComposableBlock, because both branches cast it.
     */
    public final int kind;
    public final Function2 content;

    public NestedContent(Function2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Unit unit = Unit.INSTANCE;
        Function2 function2 = this.content;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // (n & 3) == 2 marks unchanged input. For example, n = 2 or 6 may skip, while n =
                // 1 or 3 always runs the body.
                if ((((Number) num).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    ((ComposableBlock) function2).invoke(androidx.compose.foundation.layout.c.b, composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer3 = (Composer) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer3.isSkipping()) {
                    // The inner NestedContent uses kind 0, so the box's content ends up calling
                    // the same wrapped block through the kind-0 branch.
                    LayoutBoxes.box(null, null, null, RequestPlugins.rememberLambda(composer3, -964093233, new NestedContent((ComposableBlock) function2, 0)), composer3, 3072, 7);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer4 = (Composer) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer4.isSkipping()) {
                    function2.invoke(composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
