package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Compose layout fragments (helper compose6): the z-index layout modifier and the lookahead pass's placement. */
public class Compose6LayoutTest {
    /** A child that measures to a fixed size and keeps the constraints it was measured with. */
    private static final class FixedChild implements Measurable {
        final Placeable placeable = new Placeable(30, 20);
        long constraints = -1;

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Placeable getAt(long constraints) {
            this.constraints = constraints;
            return placeable;
        }
    }

    @Test
    public void zIndexModifierKeepsTheChildSizeAndPlacesItAtTheOriginWithItsZIndex() {
        ZIndexModifier modifier = new ZIndexModifier();
        modifier.zIndex = 2.5f;
        FixedChild child = new FixedChild();
        child.placeable.x = 7;

        MeasureResult result = modifier.measure(new MeasureScope() {}, child, 1234L);
        assertEquals(1234L, child.constraints);
        assertEquals(30, result.getWidth());
        assertEquals(20, result.getHeight());
        assertFalse(child.placeable.placed);

        result.placeChildren();
        assertTrue(child.placeable.placed);
        assertEquals(0, child.placeable.x);
        assertEquals(0, child.placeable.y);
        assertEquals(2.5f, child.placeable.zIndex, 0f);
        assertEquals("ZIndexModifier(zIndex=2.5)", modifier.toString());
    }

    @Test
    public void aLookaheadPassIsPlacedInTheScopeOfItsNodesKind() {
        Coordinator outer = new Coordinator(10, 10);
        Coordinator inner = new Coordinator(10, 10);
        LookaheadPart innerLookahead = new LookaheadPart(10, 10);
        LookaheadPart outerLookahead = new LookaheadPart(10, 10);
        outer.wrapped = inner;
        outer.lookaheadDelegate = outerLookahead;
        inner.lookaheadDelegate = innerLookahead;
        PlacingScope ownerScope = new PlacingScope();
        PlacementOwner owner = () -> ownerScope;
        LookaheadNode root = new LookaheadNode(null, true);
        LookaheadNode underRoot = new LookaheadNode(root, false);

        // The outermost lookahead root places in the wrapped coordinator's own scope.
        new PlacementScopeAction(new MeasureDelegate(root, outer), owner, (3L << 32) | 4L).invoke();
        assertEquals(List.of(outerLookahead), inner.placementScope.placed);
        assertEquals(3, outerLookahead.x);
        assertEquals(4, outerLookahead.y);

        // A node under a lookahead root places in the scope of the wrapped coordinator's lookahead.
        new PlacementScopeAction(new MeasureDelegate(underRoot, outer), owner, 0L).invoke();
        assertEquals(List.of(outerLookahead), innerLookahead.placementScope.placed);

        // Without that lookahead, the owner's scope places it.
        inner.lookaheadDelegate = null;
        new PlacementScopeAction(new MeasureDelegate(underRoot, outer), owner, 0L).invoke();
        assertEquals(List.of(outerLookahead), ownerScope.placed);
    }
}
