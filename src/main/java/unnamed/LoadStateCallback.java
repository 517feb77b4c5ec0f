/*
 * Sets the state to true when emoji initialization finishes. onFailed is not overridden, so a
 * failure leaves the state unchanged.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** Sets the state to true once the emoji font has loaded; a failed load leaves it false. */
public final class LoadStateCallback extends EmojiCompat.InitCallback {
    public final Transformer state;

    public LoadStateCallback(Transformer state, CanvasHolder holder) {
        this.state = state;
    }

    @Override
    public void onInitialized() {
        state.setValue(Boolean.TRUE);
    }
}
