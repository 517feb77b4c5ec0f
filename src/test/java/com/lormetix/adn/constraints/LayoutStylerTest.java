/*
 * Robolectric tests for LayoutStyler, which takes numeric-string style keys with RawValue values,
 * applies them to its LayoutNode and exposes the computed edges. setUp builds a root node with
 * header and then body as children, which fixes their order in the column. The tests assert the
 * resulting pixel edges for a column layout, a shrinking box, rejected input and absolute
 * placement.
 */
package com.lormetix.adn.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormetix.adn.geometry.Bounds;
import com.lormetix.adn.layout.LayoutNode;
import com.lormetix.adn.values.RawValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutStylerTest {
    private final LayoutStyler root = new LayoutStyler();
    private final LayoutStyler header = new LayoutStyler();
    private final LayoutStyler body = new LayoutStyler();

    @Before
    public void setUp() {
        root.setNode(new LayoutNode());
        header.setNode(new LayoutNode());
        body.setNode(new LayoutNode());
        root.getNode().addChild(header.getNode());
        root.getNode().addChild(body.getNode());
    }

    private static boolean style(LayoutStyler target, String key, Object value) {
        // applyStyle returns false for an unknown key or an unparsable value, and the styler is
        // then left unchanged.
        return target.applyStyle(key, new RawValue(value));
    }

    @Test
    public void stylesLayTheBoxesOutInAColumn() {
        // root 320 x 200 with 10 padding; header 25% high; body grows into the rest, centred at 50% width
        style(root, "102", "320");
        style(root, "101", "200");
        style(root, "124", "10");
        assertTrue(style(header, "101", "25%"));
        style(body, "131", 1);
        style(body, "102", "50%");
        style(root, "137", 2);
        assertTrue(root.isChanged());

        // Header starts below the 10 padding and takes 25% of the 180 inner height, which is 45,
        // so it ends at 55; body fills 55 to 190, and its width is 50% of the inner 300, which is
        // 150, placed at 10 + (300 − 150) / 2 = 85 and ending at 235.
        assertEquals(10, header.getTop());
        assertEquals(55, header.getBottom());
        assertEquals(55, body.getTop());
        assertEquals(190, body.getBottom());
        assertEquals(85, body.getLeft());
        assertEquals(235, body.getRight());
    }

    @Test
    public void aShrinkingBoxStopsAtZeroBesideARigidOneTallerThanTheColumn() {
        style(root, "102", "100");
        style(root, "101", "100");
        style(header, "101", "50");
        style(header, "134", 1);
        style(body, "101", "300");

        // Body's 300 already exceeds the 100-high column, so header shrinks all the way to 0 and
        // body starts at 0.
        assertEquals(0, header.getBottom());
        assertEquals(0, body.getTop());
    }

    @Test
    public void unknownKeysAndUnparsableValuesChangeNothing() {
        assertFalse(style(header, "999", "10"));
        assertFalse(style(header, "101", "tall"));
        assertFalse(header.isChanged());
        // width and height come from the bounds given, not from the node
        header.setSize(new Bounds(0, 0, 40, 30));
        assertEquals(40, header.getWidth());
        assertEquals(30, header.getHeight());
    }

    @Test
    public void absoluteBoxesArePlacedByTheirEdges() {
        style(root, "102", "300");
        style(root, "101", "100");
        style(body, "130", 2);
        style(body, "151", "20");
        style(body, "152", "10");
        style(body, "102", "50");
        style(body, "101", "40");
        // The edges follow from the 300 × 100 root: left is 300 − 20 − 50 = 230, top is 100 − 10 −
        // 40 = 50, and right is 300 − 20 = 280.
        assertEquals(230, body.getLeft());
        assertEquals(50, body.getTop());
        assertEquals(280, body.getRight());
    }
}
