// Stands in for the Material Components behaviour that hides a bottom view on scroll (Material is not served):
// h is the animator that is moving the view, under the short name the app's build gave it.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

/**
 * Unlike Material's HideBottomViewOnScrollBehavior, which extends CoordinatorLayout.Behavior and
 * slides its view out and back in on nested scrolls, this stub extends nothing and only holds the
 * animator field, so it never moves a view.
 */
public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator h;
}
