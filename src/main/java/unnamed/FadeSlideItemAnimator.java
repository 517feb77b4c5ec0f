/*
 * Animates recycler item moves and changes, keeping lists of requested work and of work in flight.
 * a() turns a change into a cross-fade record, or into a move when both holders are the same, and
 * animateMove() records moves. Both first end any work already on a holder through
 * prepareForAnimation(), which calls d(). d() ends one holder's work in every list, e() ends all
 * of it, and f() reports whether any list still holds work. Ending work resets the view's alpha or
 * translation for most kinds before the holder is passed to the inherited c().
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.k;
import androidx.recyclerview.widget.s;

import java.util.ArrayList;

public final class FadeSlideItemAnimator extends k {
    /**
     * Shared by every instance and filled lazily from a fresh ValueAnimator's default interpolator
     * on the first prepareForAnimation call.
     */
    public static TimeInterpolator defaultInterpolator;
    public final boolean supportsChangeAnimations = true;
    /**
     * pendingRemovals and pendingAdditions hold s holders, while pendingMoves and pendingChanges
     * hold MoveInfo and ChangeInfo records.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    /**
     * Each of these three lists holds groups, each group being a list of records or holders; d()
     * drops a group once it is empty.
     */
    public final ArrayList additionsAnimations = new ArrayList();
    public final ArrayList movesAnimations = new ArrayList();
    public final ArrayList changesAnimations = new ArrayList();
    /**
     * Per-holder lists: d() removes a holder from each one, and e() cancels the view animator of
     * every holder still in them.
     */
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    public FadeSlideItemAnimator() {
        a = null;
        b = new ArrayList();
        c = 120L;
        d = 120L;
        e = 250L;
        f = 250L;
    }

    /**
     * Cancels each holder's view property animation, walking backward; the list itself is left
     * unchanged.
     */
    public static void cancelAnimations(ArrayList arrayList) {
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ((s) arrayList.get(size)).itemView.animate().cancel();
        }
    }

    /**
     * Records a change from oldHolder to newHolder, or a plain move when they are the same holder.
     * Otherwise both views are reset by prepareForAnimation, the old view gets its saved
     * translation and alpha back, and the new view is offset to sit over the old one at alpha 0.
     * Example: pre top 100, post top 300 and old translationY 10 give the new view translationY
     * -((300-100)-10) = -190, so it shows at 110, where the old view appears.
     */
    @Override // androidx.recyclerview.widget.k
    public final boolean a(s oldHolder, s newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX;
        int toY;
        // An ignored new holder targets its pre-layout position, so the change has no offset.
        if (newHolder.shouldIgnore()) {
            toX = preInfo.left;
            toY = preInfo.top;
        } else {
            toX = postInfo.left;
            toY = postInfo.top;
        }
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before prepareForAnimation, because ending the old holder's work can reset these
        // values.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        prepareForAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        prepareForAnimation(newHolder);
        newHolder.itemView.setTranslationX(-((int) ((toX - fromX) - translationX)));
        newHolder.itemView.setTranslationY(-((int) ((toY - fromY) - translationY)));
        newHolder.itemView.setAlpha(0.0f);
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromX;
        changeInfo.fromY = fromY;
        changeInfo.toX = toX;
        changeInfo.toY = toY;
        this.pendingChanges.add(changeInfo);
        return true;
    }

    /**
     * Ends every animation of one holder: its pending move, change, removal and addition, any
     * running group that contains it, and its per-holder entries. Each kind's alpha or translation
     * is restored as needed, and dispatchFinishedWhenDone then reacts if no work remains.
     */
    @Override // androidx.recyclerview.widget.k
    public final void d(s holder) {
        View view = holder.itemView;
        // Cancels the view's animator first, so no running animation overwrites the values reset
        // below.
        view.animate().cancel();
        ArrayList arrayList = this.pendingMoves;
        int size = arrayList.size();
        // Counts down from the end so removals do not shift entries still to be checked; the else
        // branch runs once the whole list has been scanned.
        while (true) {
            size--;
            if (size >= 0) {
                if (((MoveInfo) arrayList.get(size)).holder == holder) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    c(holder);
                    arrayList.remove(size);
                }
            } else {
                cleanUpList(this.pendingChanges, holder);
                if (this.pendingRemovals.remove(holder)) {
                    view.setAlpha(1.0f);
                    c(holder);
                }
                if (this.pendingAdditions.remove(holder)) {
                    view.setAlpha(1.0f);
                    c(holder);
                }
                ArrayList changeGroups = this.changesAnimations;
                for (int groupIndex = changeGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                    ArrayList changeGroup = (ArrayList) changeGroups.get(groupIndex);
                    cleanUpList(changeGroup, holder);
                    // An emptied group is removed so that f() no longer counts it.
                    if (changeGroup.isEmpty()) {
                        changeGroups.remove(groupIndex);
                    }
                }
                ArrayList moveGroups = this.movesAnimations;
                for (int groupIndex = moveGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                    ArrayList moveGroup = (ArrayList) moveGroups.get(groupIndex);
                    int index = moveGroup.size() - 1;
                    while (index >= 0) {
                        if (((MoveInfo) moveGroup.get(index)).holder != holder) {
                            index--;
                            continue;
                        }
                        view.setTranslationY(0.0f);
                        view.setTranslationX(0.0f);
                        c(holder);
                        moveGroup.remove(index);
                        if (moveGroup.isEmpty()) {
                            moveGroups.remove(groupIndex);
                        }
                        // Only the first match in each group is ended; a holder that appears twice
                        // in one group keeps its second record.
                        break;
                    }
                }
                ArrayList additionGroups = this.additionsAnimations;
                for (int groupIndex = additionGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                    ArrayList additionGroup = (ArrayList) additionGroups.get(groupIndex);
                    if (additionGroup.remove(holder)) {
                        view.setAlpha(1.0f);
                        c(holder);
                        if (additionGroup.isEmpty()) {
                            additionGroups.remove(groupIndex);
                        }
                    }
                }
                this.moveAnimations.remove(holder);
                this.addAnimations.remove(holder);
                this.changeAnimations.remove(holder);
                this.removeAnimations.remove(holder);
                dispatchFinishedWhenDone();
                return;
            }
        }
    }

    /**
     * Ends all work. Every pending list is emptied first, resetting views; if f() still reports
     * work, the running groups are ended the same way and each per-holder animation is cancelled.
     */
    @Override // androidx.recyclerview.widget.k
    public final void e() {
        ArrayList moves = this.pendingMoves;
        for (int size = moves.size() - 1; size >= 0; size--) {
            MoveInfo moveInfo = (MoveInfo) moves.get(size);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            c(moveInfo.holder);
            moves.remove(size);
        }
        ArrayList removals = this.pendingRemovals;
        for (int index = removals.size() - 1; index >= 0; index--) {
            // Removals are passed to c without touching alpha, unlike additions below, which are
            // set back to fully visible.
            c((s) removals.get(index));
            removals.remove(index);
        }
        ArrayList additions = this.pendingAdditions;
        for (int index = additions.size() - 1; index >= 0; index--) {
            s holder = (s) additions.get(index);
            holder.itemView.setAlpha(1.0f);
            c(holder);
            additions.remove(index);
        }
        ArrayList changes = this.pendingChanges;
        for (int index = changes.size() - 1; index >= 0; index--) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(index);
            s oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeFor(changeInfo, oldHolder);
            }
            s newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeFor(changeInfo, newHolder);
            }
        }
        // endChangeFor only clears holder fields, so the pending change records are dropped here
        // in one step.
        changes.clear();
        if (f()) {
            ArrayList moveGroups = this.movesAnimations;
            for (int groupIndex = moveGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                ArrayList moveGroup = (ArrayList) moveGroups.get(groupIndex);
                for (int index = moveGroup.size() - 1; index >= 0; index--) {
                    MoveInfo moveInfo = (MoveInfo) moveGroup.get(index);
                    View view = moveInfo.holder.itemView;
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    c(moveInfo.holder);
                    moveGroup.remove(index);
                    if (moveGroup.isEmpty()) {
                        // Removes the group by identity of the list rather than by index.
                        moveGroups.remove(moveGroup);
                    }
                }
            }
            ArrayList additionGroups = this.additionsAnimations;
            for (int groupIndex = additionGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                ArrayList additionGroup = (ArrayList) additionGroups.get(groupIndex);
                for (int index = additionGroup.size() - 1; index >= 0; index--) {
                    s holder = (s) additionGroup.get(index);
                    holder.itemView.setAlpha(1.0f);
                    c(holder);
                    additionGroup.remove(index);
                    if (additionGroup.isEmpty()) {
                        additionGroups.remove(additionGroup);
                    }
                }
            }
            ArrayList changeGroups = this.changesAnimations;
            for (int groupIndex = changeGroups.size() - 1; groupIndex >= 0; groupIndex--) {
                ArrayList changeGroup = (ArrayList) changeGroups.get(groupIndex);
                for (int index = changeGroup.size() - 1; index >= 0; index--) {
                    ChangeInfo changeInfo = (ChangeInfo) changeGroup.get(index);
                    s oldHolder = changeInfo.oldHolder;
                    if (oldHolder != null) {
                        endChangeFor(changeInfo, oldHolder);
                    }
                    s newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        endChangeFor(changeInfo, newHolder);
                    }
                    if (changeGroup.isEmpty()) {
                        changeGroups.remove(changeGroup);
                    }
                }
            }
            cancelAnimations(this.moveAnimations);
            cancelAnimations(this.removeAnimations);
            cancelAnimations(this.addAnimations);
            cancelAnimations(this.changeAnimations);
            ArrayList listeners = this.b;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                ErrorReporter.report();
                return;
            }
            listeners.clear();
        }
    }

    /**
     * True while any of the eleven lists, pending or running, holds an entry; false only when all
     * are empty, which is the state dispatchFinishedWhenDone waits for.
     */
    @Override // androidx.recyclerview.widget.k
    public final boolean f() {
        return (this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.removeAnimations.isEmpty() && this.moveAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesAnimations.isEmpty() && this.additionsAnimations.isEmpty() && this.changesAnimations.isEmpty()) ? false : true;
    }

    /**
     * Records a move, counting the view's current translation as its start. Example: translationX
     * 20, fromX 0 and toX 100 give a start of 20 and deltaX 80, so the view is shifted by -80 to
     * stay where it appears and the record holds 20 to 100. Zero movement on both axes records
     * nothing, passes the holder to c and returns false.
     */
    public final boolean animateMove(s holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Translations are read before prepareForAnimation, since ending a pending move resets
        // them to zero.
        int translationX = ((int) view.getTranslationX()) + fromX;
        int translationY = ((int) holder.itemView.getTranslationY()) + fromY;
        prepareForAnimation(holder);
        int deltaX = toX - translationX;
        int deltaY = toY - translationY;
        if (deltaX == 0 && deltaY == 0) {
            c(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = translationX;
        moveInfo.fromY = translationY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        this.pendingMoves.add(moveInfo);
        return true;
    }

    /**
     * Returns at once while f() reports any pending or running work.
     */
    public final void dispatchFinishedWhenDone() {
        if (f()) {
            return;
        }
        ArrayList listeners = this.b;
        if (listeners.size() > 0) {
            listeners.get(0).getClass();
            ErrorReporter.report();
            return;
        }
        listeners.clear();
    }

    /**
     * A record is removed only after both its holders are cleared: with old A and new B, cleaning
     * for A keeps the record, and a later clean for B removes it.
     */
    public final void cleanUpList(ArrayList list, s holder) {
        for (int size = list.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = (ChangeInfo) list.get(size);
            if (endChangeFor(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    /**
     * Clears whichever side of the record matches holder, checking newHolder first, then resets
     * the view to alpha 1 with no translation and passes it to c; returns false without touching
     * the view when holder is on neither side.
     */
    public final boolean endChangeFor(ChangeInfo changeInfo, s holder) {
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != holder) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setTranslationY(0.0f);
        c(holder);
        return true;
    }

    /**
     * Sets the shared interpolator, then ends any existing work for the holder via d(), so callers
     * must read any translation or alpha they want to keep before calling this.
     */
    public final void prepareForAnimation(s holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        d(holder);
    }
}
