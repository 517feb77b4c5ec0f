/*
 * Groups child transitions and runs them together or one after another, depending on playTogether,
 * which starts true. Setters and lifecycle calls are forwarded to every current child. flags
 * records which properties were set on the set (1 interpolator, 2 propagation, 4 path motion, 8
 * epicenter callback), so addTransition can pass them to children added later. runAnimators links
 * the children through ChainListener instances. createAnimators adds the set's start delay to the
 * children it starts first.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends TransitionBase {
    public ArrayList children;
    public boolean playTogether;
    public boolean started;
    public int pendingCount = 0;
    public int flags = 0;

    @Override
    public final void setEpicenterCallback(CloseUtils epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
        this.flags |= 8;
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        this.flags |= 1;
        ArrayList arrayList = this.children;
        // children is null-checked because it is only assigned in this class's constructor body,
        // after the base constructor has already run.
        if (arrayList != null) {
            int numTransitions = arrayList.size();
            for (int i = 0; i < numTransitions; i++) {
                ((TransitionBase) this.children.get(i)).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    @Override
    public final void setPathMotion(SdkInitializer aq) {
        super.setPathMotion(aq);
        this.flags |= 4;
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                ((TransitionBase) this.children.get(i)).setPathMotion(aq);
            }
        }
    }

    @Override
    public final void updatePropagation() {
        this.flags |= 2;
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).updatePropagation();
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // The delay is not forwarded here; createAnimators adds it to the children when the
        // animators are built.
        this.startDelay = startDelay;
    }

    @Override
    public final String toDebugString(String indent) {
        String result = super.toDebugString(indent);
        for (int i = 0; i < this.children.size(); i++) {
            // Each child's text goes on its own line, indented two spaces more than the set's.
            StringBuilder builder = EffectsUtils.builderOf(result, "\n");
            String transitionString = ((TransitionBase) this.children.get(i)).toDebugString(indent.concat("  "));
            result = builder.append(transitionString).toString();
        }
        return result;
    }

    /**
     * Sets the parent link, then copies the duration and every flagged property, so a child added
     * after setInterpolator still receives the set's interpolator.
     */
    public final void addTransition(TransitionBase transition) {
        this.children.add(transition);
        transition.parent = this;
        long j = this.duration;
        // A negative duration is not copied, leaving the child's own duration.
        if (j >= 0) {
            transition.setDuration(j);
        }
        if ((this.flags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }
        if ((this.flags & 2) != 0) {
            transition.updatePropagation();
        }
        if ((this.flags & 4) != 0) {
            transition.setPathMotion(this.pathMotion);
        }
        if ((this.flags & 8) != 0) {
            transition.setEpicenterCallback(this.epicenterCallback);
        }
    }

    @Override
    public final void addTarget(View target) {
        // Targets go to every child as well as to the set's own list, so the children's target
        // checks match the set's.
        for (int i = 0; i < this.children.size(); i++) {
            ((TransitionBase) this.children.get(i)).addTarget(target);
        }
        this.targets.add(target);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).cancel();
        }
    }

    @Override
    public final void captureEndValues(CapturedValues transitionValues) {
        View view = transitionValues.view;
        // A view is captured only when the set itself targets it, and then only by children that
        // also target it; each capturing child is recorded in targetedTransitions.
        if (isValidTarget(view)) {
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                TransitionBase child = (TransitionBase) it.next();
                if (child.isValidTarget(view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public final void capturePropagationValues(CapturedValues transitionValues) {
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public final void captureStartValues(CapturedValues transitionValues) {
        View view = transitionValues.view;
        // Same filtering as captureEndValues, applied to start values.
        if (isValidTarget(view)) {
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                TransitionBase child = (TransitionBase) it.next();
                if (child.isValidTarget(view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public final TransitionBase clone() {
        // Each child is cloned into a fresh list with parent pointing at the new set, so the copy
        // holds none of the original's child objects.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.children = new ArrayList();
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            TransitionBase childClone = ((TransitionBase) this.children.get(i)).clone();
            clone.children.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, SpannedLayoutHolder startValues, SpannedLayoutHolder endValues, ArrayList arrayList, ArrayList arrayList2) {
        long startDelay = this.startDelay;
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            TransitionBase child = (TransitionBase) this.children.get(i);
            // Example: a set delay of 100 with a child delay of 50 gives 150, and a child with no
            // delay gets 100. In sequence mode only the first child gets the delay, since later
            // children start when their predecessor ends.
            if (startDelay > 0 && (this.playTogether || i == 0)) {
                long childStartDelay = child.startDelay;
                if (childStartDelay > 0) {
                    child.setStartDelay(childStartDelay + startDelay);
                } else {
                    child.setStartDelay(startDelay);
                }
            }
            child.createAnimators(sceneRoot, startValues, endValues, arrayList, arrayList2);
        }
    }

    @Override
    public final void pause(View view) {
        super.pause(view);
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).pause(view);
        }
    }

    @Override
    public final void removeTarget(View target) {
        for (int i = 0; i < this.children.size(); i++) {
            ((TransitionBase) this.children.get(i)).removeTarget(target);
        }
        this.targets.remove(target);
    }

    @Override
    public final void resume(View view) {
        super.resume(view);
        int numTransitions = this.children.size();
        for (int i = 0; i < numTransitions; i++) {
            ((TransitionBase) this.children.get(i)).resume(view);
        }
    }

    @Override
    public final void runAnimators() {
        // With no children the set starts and ends at once, so its listeners still see both
        // events.
        if (this.children.isEmpty()) {
            start();
            end();
            return;
        }
        // One listener is added to every child, and pendingCount is set to the child count before
        // any child runs.
        ChainListener listener = new ChainListener();
        listener.transition = this;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            TransitionBase child = (TransitionBase) it.next();
            child.addListener(listener);
        }
        this.pendingCount = this.children.size();
        if (this.playTogether) {
            Iterator it2 = this.children.iterator();
            while (it2.hasNext()) {
                TransitionBase child2 = (TransitionBase) it2.next();
                child2.runAnimators();
            }
            return;
        }
        // Chain each child to start when the previous one ends
        for (int i = 1; i < this.children.size(); i++) {
            ChainListener listener2 = new ChainListener((TransitionBase) this.children.get(i), 1);
            ((TransitionBase) this.children.get(i - 1)).addListener(listener2);
        }
        TransitionBase first = (TransitionBase) this.children.get(0);
        // In sequence mode only the first child is run here; each later one is started by the
        // ChainListener on its predecessor.
        if (first != null) {
            first.runAnimators();
        }
    }

    @Override
    public final void setDuration(long duration) {
        ArrayList arrayList;
        this.duration = duration;
        // Only non-negative durations are forwarded, but the set stores its own duration either
        // way.
        if (duration >= 0 && (arrayList = this.children) != null) {
            int numTransitions = arrayList.size();
            for (int i = 0; i < numTransitions; i++) {
                ((TransitionBase) this.children.get(i)).setDuration(duration);
            }
        }
    }

    public TransitionSet() {
        this.children = new ArrayList();
        this.playTogether = true;
        this.started = false;
    }

}
