/*
 * Exercises ViewInfoStore's per-holder records, FadeSlideItemAnimator's queued moves and changes,
 * and the carousel's debug decoration through their fields directly. The store tests read infoMap
 * and changedHolders and seed them by hand. The animator tests inspect pendingMoves and
 * pendingChanges. The decoration test runs a real measure, layout and draw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UI fragments: the recycler view's store of pre- and post-layout info per view holder, the item animator, the carousel's debug decoration. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewTest {

    /**
     * Wraps a new plain View from the test application, so each test can set and read its
     * itemView's translation and alpha.
     */
    static final class Holder extends androidx.recyclerview.widget.s {
        Holder() {
            super(new View(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void postInfoIsPoppedOnceAndItsRecordGoesBackToThePool() {
        ViewInfoStore store = new ViewInfoStore();
        Holder holder = new Holder();
        HolderInfo info = new HolderInfo();
        store.recordPostInfo(holder, info);
        // Recording post info sets flag 8 on the holder's InfoRecord; 4 is the pre-layout flag, as
        // the pops below show.
        InfoRecord record = (InfoRecord) store.infoMap.get(holder);
        assertEquals(8, record.flags);

        // Asking for pre-layout info that was never recorded leaves the record as it is.
        assertNull(store.popPreOrPostInfo(holder, 4));
        // Once the post flag is popped and no other flag is left, the record leaves infoMap and
        // its postInfo is cleared.
        assertSame(info, store.popPreOrPostInfo(holder, 8));
        assertTrue(store.infoMap.isEmpty());
        assertNull(record.postInfo);
        assertNull(store.popPreOrPostInfo(holder, 8));
        // The cleared record is handed out again.
        assertSame(record, InfoRecord.obtain());
    }

    @Test
    public void popTakesOnlyThePreOrThePostFlagAlone() {
        ViewInfoStore store = new ViewInfoStore();
        Holder holder = new Holder();
        store.recordPostInfo(holder, new HolderInfo());
        // 12 is 4 | 8, both flags at once, and that combination is refused.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> store.popPreOrPostInfo(holder, 12));
        assertEquals("Must provide flag PRE or POST", error.getMessage());
    }

    @Test
    public void removingAHolderDropsItsRecordAndItsChangedSlot() {
        ViewInfoStore store = new ViewInfoStore();
        Holder holder = new Holder();
        Holder other = new Holder();
        store.recordPostInfo(holder, new HolderInfo());
        InfoRecord record = (InfoRecord) store.infoMap.get(holder);
        // Flag 1 is added by hand so that clearing it can be seen: the flags go from 9 back to 8.
        record.flags |= 1;
        store.clearDisappearedFlag(holder);
        assertEquals(8, record.flags);

        SparseValueArray changed = store.changedHolders;
        // Two slots are filled by hand with keys in ascending order, 3 then 5, and size is set to
        // match.
        changed.keys[0] = 3;
        changed.values[0] = other;
        changed.keys[1] = 5;
        changed.values[1] = holder;
        changed.size = 2;
        // Removing the holder drops its infoMap entry and leaves its record with flags 0.
        store.removeViewHolder(holder);
        assertTrue(store.infoMap.isEmpty());
        assertEquals(0, record.flags);
        // The slot is marked deleted and compacted away on the next read.
        assertSame(SparseArrayMarkers.DELETED, changed.values[1]);
        assertEquals(1, changed.size());
        // After compaction, only the other holder's slot remains, at index 0.
        assertSame(other, changed.valueAt(0));
    }

    /**
     * Builds an ItemHolderInfo with only left and top set.
     */
    private static ItemHolderInfo at(int left, int top) {
        ItemHolderInfo info = new ItemHolderInfo();
        info.left = left;
        info.top = top;
        return info;
    }

    @Test
    public void animatorQueuesAMoveFromWhereTheViewAppears() {
        FadeSlideItemAnimator animator = new FadeSlideItemAnimator();
        List<androidx.recyclerview.widget.s> finished = new ArrayList<>();
        animator.a = finished::add;
        Holder holder = new Holder();
        holder.itemView.setTranslationX(-20f);

        // The view's -20 translation is folded into the start, 50 + -20 = 30, and the view is
        // shifted by -(100 - 30) = -70 so it still shows where it was.
        assertTrue(animator.animateMove(holder, 50, 0, 100, 0));
        assertEquals(-70f, holder.itemView.getTranslationX(), 0f);
        MoveInfo move = (MoveInfo) animator.pendingMoves.get(0);
        assertEquals(30, move.fromX);
        assertTrue(animator.f());

        // No distance: nothing is queued and the holder is done at once.
        Holder still = new Holder();
        // Start and end are equal, so nothing is queued, and the earlier move is still the only
        // pending one.
        assertFalse(animator.animateMove(still, 10, 10, 10, 10));
        assertEquals(1, animator.pendingMoves.size());
        assertSame(still, finished.get(0));

        // Ending the holder drops its move and puts its view back.
        animator.d(holder);
        // The queued move is gone and the view's translation is back to 0.
        assertTrue(animator.pendingMoves.isEmpty());
        assertEquals(0f, holder.itemView.getTranslationX(), 0f);
        assertFalse(animator.f());
        assertSame(holder, finished.get(1));
    }

    @Test
    public void animatorQueuesAChangeOrAMoveForTheSameHolder() {
        FadeSlideItemAnimator animator = new FadeSlideItemAnimator();
        List<androidx.recyclerview.widget.s> finished = new ArrayList<>();
        animator.a = finished::add;
        Holder same = new Holder();
        // The same holder on both sides with a 40-pixel vertical shift is expected as a move, not
        // a change.
        assertTrue(animator.a(same, same, at(0, 0), at(0, 40)));
        assertEquals(1, animator.pendingMoves.size());
        assertTrue(animator.pendingChanges.isEmpty());

        Holder oldHolder = new Holder();
        Holder newHolder = new Holder();
        oldHolder.itemView.setTranslationX(10f);
        // The expected -90 follows the same arithmetic as animateMove above: the old view's
        // translation of 10 moves the start to 10, and -(100 - 10) = -90.
        assertTrue(animator.a(oldHolder, newHolder, at(0, 0), at(100, 0)));
        // The new view starts where the old one appears, hidden; the old view keeps its place.
        assertEquals(-90f, newHolder.itemView.getTranslationX(), 0f);
        assertEquals(0f, newHolder.itemView.getAlpha(), 0f);
        assertEquals(10f, oldHolder.itemView.getTranslationX(), 0f);
        ChangeInfo change = (ChangeInfo) animator.pendingChanges.get(0);

        // Ending one side keeps the change for the other.
        animator.d(oldHolder);
        assertNull(change.oldHolder);
        assertSame(newHolder, change.newHolder);
        assertEquals(1, animator.pendingChanges.size());

        animator.e();
        assertFalse(animator.f());
        // The new view ends fully visible and back at translation 0.
        assertEquals(1f, newHolder.itemView.getAlpha(), 0f);
        assertEquals(0f, newHolder.itemView.getTranslationX(), 0f);
        assertTrue(finished.contains(same));
        assertTrue(finished.contains(newHolder));
    }

    @Test
    public void carouselDebugDecorationTakesItsLineWidthFromTheResourceWhenDrawn() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new CarouselLayoutManager(RecyclerView.HORIZONTAL));
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        // A fresh decoration starts with a stroke width of 5, not the resource value.
        assertEquals(5f, decoration.debugPaint.getStrokeWidth(), 0f);
        recycler.addItemDecoration(decoration);
        // An exact 300 by 200 measure and layout make the draw pass below run the decoration.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 300, 200);

        // Drawing is what reads the keyline width from resources into the paint.
        recycler.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        float width = context.getResources().getDimension(Dimens.m3_carousel_debug_keyline_width);
        assertTrue(width > 0f);
        assertEquals(width, decoration.debugPaint.getStrokeWidth(), 0f);
        // No keylines: the paint keeps its first colour.
        assertEquals(0xFFFF00FF, decoration.debugPaint.getColor());
    }
}
