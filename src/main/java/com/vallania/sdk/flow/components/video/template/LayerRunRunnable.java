/*
 * Runnable that reaches the held layer through LayerHolder and runs its ResizeRunnable, which
 * recomputes that layer's parent height.
 */
package com.vallania.sdk.flow.components.video.template;

public final class LayerRunRunnable implements Runnable {

    public final LayerHolder holder;

    public LayerRunRunnable(LayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.layer.sizeChangedRunnable.run();
    }
}
