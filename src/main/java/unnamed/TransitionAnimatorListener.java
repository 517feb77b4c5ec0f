/*
 * Routes animator callbacks by kind. Kind 0 keeps a transition's current-animator list and a
 * running-animator map up to date, kind 1 forwards start, end and cancel to AnimationCallbacks,
 * and any other kind acts only on end, for an insets animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
	public final int	kind;
	public final Object target;
	public final Object host;


	public TransitionAnimatorListener(TransitionBase transition, AnimatorMap runningAnimators) {
		super();
		this.kind = 0;
		this.host = transition;
		this.target = runningAnimators;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		switch (this.kind) {
			case 1:
				AnimationCallbacks callbacks = (AnimationCallbacks)this.target;
				callbacks.onCancel();
				return;
			default:
				super.onAnimationCancel(animator);
				return;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		int kind = this.kind;
		Object host = this.host;
		Object target = this.target;
		// Kind 0 removes the ended animator from both the map and the transition's list, undoing
		// the add in onAnimationStart; other kinds set the insets fraction to 1.0 before passing
		// the view and animation to d.e.
		switch (kind) {
			case 0:
				AnimatorMap runningAnimators = (AnimatorMap)target;
				runningAnimators.remove(animator);
				TransitionBase transition = (TransitionBase)host;
				transition.currentAnimators.remove(animator);
				return;
			case 1:
				AnimationCallbacks callbacks = (AnimationCallbacks)target;
				callbacks.onEnd();
				return;
			default:
				InsetsAnimation animation = (InsetsAnimation)target;
				animation.impl.setFraction(1.0F);
				androidx.core.view.d.e((View)host, animation);
		}
	}

	@Override
	public void onAnimationStart(Animator animator) {
		switch (this.kind) {
			case 0:
				TransitionBase transition = (TransitionBase)this.host;
				transition.currentAnimators.add(animator);
				return;
			case 1:
				AnimationCallbacks callbacks = (AnimationCallbacks)this.target;
				callbacks.onStart();
				return;
			default:
				super.onAnimationStart(animator);
		}
	}

	/**
	 * Takes kind from the caller: 1 selects the callback behavior, and any value other than 0 or 1
	 * selects the insets behavior.
	 */
	public TransitionAnimatorListener(View view, int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
		this.host = view;
	}
}
