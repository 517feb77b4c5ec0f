/*
 * Immutable wrapper holding one Template1202Layer reference; Template1202Layer passes one to its
 * image loader.
 */
package com.vallania.sdk.flow.components.video.template;

public final class LayerHolder {
    public final Template1202Layer layer;
    public LayerHolder(Template1202Layer layer) {
        this.layer = layer;
    }
}
