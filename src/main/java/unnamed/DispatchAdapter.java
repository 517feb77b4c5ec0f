/*
 * Adapts one stored target object to many single-method callback interfaces, so a single class can
 * stand in for several small listeners and functions. The constructor stores the target and a kind
 * number. Methods that several interfaces share switch on kind to choose which call to forward.
 * The other methods ignore kind and cast the target to one fixed type. Each method only casts and
 * forwards, so a target or argument of the wrong type fails with ClassCastException when the
 * method is called, not when the adapter is built.
 */
package unnamed;

import com.lormetix.adn.player.H;
import com.five_corp.ad.internal.view.G;
import com.ironsource.B;
import com.ironsource.C;
import com.ironsource.E;
import com.ironsource.I;
import com.ironsource.J2;
import com.ironsource.L2;

public final class DispatchAdapter
implements com.five_corp.ad.internal.view.a,
com.five_corp.ad.internal.view.b,
com.lormetix.adn.d.j,
com.five_corp.ad.internal.time.b,
com.lormetix.adn.d.o.a,
com.lormetix.adn.n.n.f,
com.lormetix.adn.j.v.a,
E,
Transform,
com.applovin.impl.u4.b,
com.applovin.impl.v0.c,
com.applovin.impl.u3.b,
L2 {
    // Selects which call the target receives in the multi-purpose methods.
    public final int kind;
    /**
     * Held as Object and cast inside each method; its real type must match both the kind and the
     * method that will be called.
     */
    public final Object target;

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        // Kind 1 calls a() on the target itself; every other kind hands the target to a static
        // helper instead.
        switch (this.kind) {
            case 1: {
                ((G)this.target).a();
                return;
            }
        }
        com.five_corp.ad.internal.context.l.a((com.five_corp.ad.internal.context.k)this.target);
    }

    @Override
    public final void a_5(Object object) {
        // Kinds 4, 6, 7, 8 and 9 pass the target and the argument to static helpers, each with its
        // own target type. Kind 2 and any kind without a case, including 0, call a method on the
        // target with the argument.
        switch (this.kind) {
            case 2: {
                ((com.lormetix.adn.H.k)this.target).a((com.lormetix.adn.H.c)object);
                return;
            }
            case 4: {
                com.lormetix.adn.j.n.a((com.lormetix.adn.a.r)this.target, (com.lormetix.adn.a.y.c)object);
                return;
            }
            case 6: {
                com.lormetix.adn.j.n.b.a((com.lormetix.adn.a.s)this.target, (com.lormetix.adn.a.y.c)object);
                return;
            }
            case 7: {
                com.lormetix.adn.j.n.b.a((H)this.target, (com.lormetix.adn.a.y.c)object);
                return;
            }
            case 8: {
                com.lormetix.adn.j.n.b.a((com.lormetix.adn.c.b)this.target, (com.lormetix.adn.a.y.c)object);
                return;
            }
            case 9: {
                com.lormetix.adn.j.n.b.a((com.lormetix.adn.a.i)this.target, (com.lormetix.adn.a.y.c)object);
                return;
            }
            default: {
                ((com.lormetix.adn.j.n.b)this.target).a((com.lormetix.adn.a.y.c)object);
                return;
            }
        }
    }

    /**
     * From here down to the three-argument method, kind is never consulted: each method casts the
     * target to one fixed type, however the adapter was built.
     */
    @Override
    public final Object apply(Object object) {
        return com.applovin.impl.r7.e1((com.applovin.impl.r7)this.target, (com.applovin.impl.j5)object);
    }

    @Override
    public final int a_6(Object object) {
        return com.lormetix.adn.n.n.a((com.lormetix.adn.a.m)this.target, (com.lormetix.adn.n.j)object);
    }

    @Override
    public final com.lormetix.adn.j.v a(com.lormetix.adn.j.w input, long value) {
        return ((com.lormetix.adn.j.o)this.target).a(input, value);
    }

    @Override
    public final B a(C first, I second) {
        return com.ironsource.o6.c((com.ironsource.o6)this.target, first, second);
    }

    @Override
    public final J2 a(boolean flag) {
        return com.ironsource.wa.b((com.ironsource.wa)this.target, flag);
    }

    /**
     * Both the target and the argument must be Long values; any other type throws
     * ClassCastException on the cast.
     */
    @Override
    public final Object a(Object object) {
        return com.applovin.impl.w3.c((Long)this.target, (Long)object);
    }

    @Override
    public final void a(com.applovin.impl.v0.b event) {
        com.applovin.impl.v0.a((com.applovin.impl.v0)this.target, event);
    }

    @Override
    public final int a(int index) {
        return ((com.five_corp.ad.internal.z)this.target).a(index);
    }

    @Override
    public final void a(boolean flag, Object first, Object second) {
        // Kind 14 forwards the flag and both objects unchanged. Any other kind casts both objects
        // to Void, which only null satisfies, so non-null arguments throw.
        switch (this.kind) {
            case 14: {
                com.applovin.impl.u4.c((com.applovin.impl.u4.a)this.target, flag, first, second);
                return;
            }
        }
        com.applovin.impl.y1.i((com.applovin.impl.y1)this.target, flag, (Void)first, (Void)second);
    }
}
