/*
 * Wraps an action so it runs only when visibilityFlow currently holds true, and does nothing
 * otherwise. The mode field selects one of four branches, and every branch performs the same
 * check, so the mode value does not change behaviour; any value outside 0 to 2 takes the default
 * branch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConditionalAction implements Function0 {
    public final Function0 action;
    
    public final MutableStateFlow visibilityFlow;
    
    public final int mode;

    public ConditionalAction(MutableStateFlow visibilityFlow, Function0 action, int mode) {
        this.mode = mode;
        this.visibilityFlow = visibilityFlow;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit invoke;
        // Example: mode 7 is not 0, 1 or 2, so it reaches invoke(3), which uses the same
        // visibility check.
        switch(mode) {
            case 0:
                invoke = invoke(0);
                return invoke;
            case 1:
                invoke = invoke(1);
                return invoke;
            case 2:
                invoke = invoke(2);
                return invoke;
            default:
                invoke = invoke(3);
                return invoke;
        }
    }

    private Unit invoke(int mode) {
        switch (mode) {
            case 0:
                // The value is unboxed as Boolean, so a null flow value throws
                // NullPointerException and a non-Boolean value throws ClassCastException before
                // the action can run.
                if ((Boolean) visibilityFlow.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if ((Boolean) visibilityFlow.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if ((Boolean) visibilityFlow.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((Boolean) visibilityFlow.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
