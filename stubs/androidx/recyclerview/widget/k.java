// Stands in for the recycler view library's item animator under the short name the app's build gave
// it (k), with its shrunk members: a the listener told when an item's animation finishes, b the
// listeners waiting for all animations to finish, c to f the add, remove, move and change durations;
// a(...) queues a change, c(holder) reports one item's animation finished, d(holder) ends one item's
// animations, e() ends all, f() says whether any are pending or running.
package androidx.recyclerview.widget;

import java.util.ArrayList;

import unnamed.ItemHolderInfo;

public abstract class k {
    /** Told when one item's animation finishes (the recycler view recycles the holder then). */
    public interface Listener {
        void onAnimationFinished(s holder);
    }

    public Listener a;
    public ArrayList b;
    /**
     * These durations start at zero here; the library starts add and remove at 120 ms, and move
     * and change at 250 ms.
     */
    public long c;
    public long d;
    public long e;
    public long f;

    public abstract boolean a(s oldHolder, s newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    public abstract void d(s holder);

    public abstract void e();

    public abstract boolean f();

    public final void c(s holder) {
        if (a != null) {
            a.onAnimationFinished(holder);
        }
    }
}
