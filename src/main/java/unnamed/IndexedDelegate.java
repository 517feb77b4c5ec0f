package unnamed;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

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
        return ShareParameterBuilder.shareParameters(((com.facebook.internal.a) target).a(), (ShareContent) argument);
    }

    @Override
    public Bundle h() {
        return MediaUtils.buildShareBundle(((com.facebook.internal.a) target).a(), (ShareContent) argument);
    }
}
