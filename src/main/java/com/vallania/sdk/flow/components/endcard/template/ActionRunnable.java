/*
 * Wraps one call on an EndCardTemplateDelegate as a Runnable, so it can be posted or queued and
 * run later against the stored view.
 */
package com.vallania.sdk.flow.components.endcard.template;

/**
 * 在 {@link EndCardTemplateDelegate} 上执行主图加载回退或失败处理的任务。
 */
public final class ActionRunnable implements Runnable {

    public final int action;
    public final EndCardTemplateDelegate target;
    public final EndCardTemplateView endcard;

    public ActionRunnable(EndCardTemplateDelegate target, EndCardTemplateView endcard, int action) {
        this.action = action;
        this.target = target;
        this.endcard = endcard;
    }

    @Override
    public void run() {
        // Action 0 calls onLoadFallback; every other value, not only 1, calls onMainImageFailed.
        switch (action) {
            case 0:
                target.onLoadFallback(endcard);
                break;
            default:
                target.onMainImageFailed(endcard);
                break;
        }
    }
}
