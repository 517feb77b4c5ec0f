/*
 * Relays state and scroll changes to the TransitionMode it was built with, through that class's
 * static accessor methods.
 */
package unnamed;

public class ForwardingListener extends CanvasHolder {
	public final TransitionMode target;

	public ForwardingListener(TransitionMode transitionMode) {
		super(transitionMode);
		this.target = transitionMode;
	}

	@Override
	public final void onStateChanged(int i) {
		TransitionMode.access$1101(this.target, i);
	}

	@Override
	public final void onScrollChanged(int i) {
		TransitionMode.access$1001(this.target, i);
	}
}
