package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Compose layout fragments (helper compose6): the z-index layout modifier. */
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
}
