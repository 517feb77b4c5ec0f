/*
 * Every call builds a new MultiRoleDelegate from the kept target, argument and kind, with false as
 * its second argument, and returns its result; nothing is cached between calls.
 */
package unnamed;

import android.os.Bundle;

/**
 * Hands a dialog call the parameters of the content it shares: kind 20, the native share dialog's
 * parameter provider, over the call (target) and the content (argument).
 */
public final class IndexedDelegate implements com.facebook.internal.m {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedDelegate(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Bundle getParameters() {
        return new MultiRoleDelegate(target, false, argument, kind).getParameters();
    }

    @Override
    public Bundle h() {
        // h follows the same path as getParameters, through its own new delegate.
        return new MultiRoleDelegate(target, false, argument, kind).h();
    }
}
