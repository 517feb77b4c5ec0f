/*
 * Checks the value semantics of Player.Commands and Player.PositionInfo: command sets compare by
 * content no matter the order they were built in, and two positions can be equivalent without
 * being equal.
 */
package com.lormetix.adn.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void commandsAreEqualWhenTheSameAreAvailable() {
        // addIf with false adds nothing, so this set holds 1, 2 and 3, the same as the next
        // builder in another order.
        Player.Commands some = new Player.Commands.Builder().add(1).addIf(5, false).addAll(3, 2).build();
        Player.Commands same = new Player.Commands.Builder().addAll(2, 3).add(1).build();
        assertEquals(some, same);
        assertEquals(some.hashCode(), same.hashCode());
        // addCommands copies every command of some, then addIf(5, true) adds 5, so the two sets
        // now differ.
        Player.Commands more = new Player.Commands.Builder().addCommands(some).addIf(5, true).build();
        assertNotEquals(some, more);
        assertTrue(more.flags.contains(5));
        assertEquals("6", Player.PositionInfo.FIELD_MEDIA_ITEM);
    }

    @Test
    public void positionsAreEquivalentRegardlessOfTheirUids() {
        Player.PositionInfo a = new Player.PositionInfo("window", 0, null, "period", 1, 5000, 4000, -1, -1);
        Player.PositionInfo b = new Player.PositionInfo("other", 0, null, "period", 1, 5000, 4000, -1, -1);
        // The two positions differ only in their first uid, which isEquivalentPosition ignores but
        // equals does not.
        assertTrue(a.isEquivalentPosition(b));
        assertFalse(a.equals(b));
        // With ad group -1, toString leaves out the content position and the ad fields.
        assertEquals("mediaItem=0, period=1, pos=5000", a.toString());
        Player.PositionInfo ad = new Player.PositionInfo("window", 0, null, "period", 1, 5000, 4000, 2, 0);
        // With ad group 2, toString adds the content position 4000 and the ad group.
        assertTrue(ad.toString().contains("contentPos=4000, adGroup=2"));
    }
}
