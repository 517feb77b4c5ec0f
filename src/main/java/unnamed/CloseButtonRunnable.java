/*
 * A deferred task that shows a banner's close control through the helper, using the container and
 * flow context stored at construction.
 */
package unnamed;

import com.vallania.sdk.flow.components.helper.BannerCloseHelper;
import com.vallania.sdk.flow.context.FlowContext;

/**
 * Shows a banner's close control when it runs (posted after the close delay). kind is the
 * deferred call's number among the SDK's deferred calls; 18 is this one.
 */
public final class CloseButtonRunnable implements Runnable {
    public final int kind;
    public final Object container;
    public final FlowContext context;

    public CloseButtonRunnable(int kind, Object container, FlowContext context) {
        this.kind = kind;
        this.container = container;
        this.context = context;
    }

    @Override
    public void run() {
        // kind is not read here; only the container and the context reach the helper.
        BannerCloseHelper.showCloseButton(container, context);
    }
}
