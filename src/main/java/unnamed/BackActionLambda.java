/*
 * Adapts a dispatcher back action into a Kotlin no-argument function, so it can be passed where
 * platform callbacks expect one; kind picks which action runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A platform back step handed to the dispatcher: kinds 0 and 2 (the invoked back of API 34 and of API
 * 33) are a back press, kind 1 a cancelled back gesture.
 */
public final class BackActionLambda implements Function0 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackActionLambda(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 1:
                this.dispatcher.clearCurrentCallback();
                break;
            // Every kind other than 1, not only 0 and 2, runs onBackPressed.
            default:
                this.dispatcher.onBackPressed();
                break;
        }
        return Unit.INSTANCE;
    }
}
