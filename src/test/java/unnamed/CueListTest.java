/*
 * Drives CueList through its cue-index interface by adding timed cues, reading the cues and the
 * neighbouring cue times at given positions, and discarding old cues. It then checks the second
 * constructor, which builds one float animation item per vector component.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormetix.adn.cue.CueIndex;
import com.lormetix.adn.text.TimedCues;

import java.util.Collections;

import org.junit.Test;

/**
 * CueList's two roles: the replacing cue list, and the animation specs, one per vector component with
 * the shared duration. Its specs walk a kotlin.ranges range, which Robolectric leaves to the
 * application's class loader, so these run without Robolectric.
 */
public class CueListTest {
    /**
     * Wraps a single text line as one cue; passing TIME_UNSET as the duration leaves the cue
     * open-ended, as the lookup at 100 shows.
     */
    private static TimedCues cues(String text, long startUs, long durationUs) {
        return new TimedCues(Collections.singletonList(text), startUs, durationUs);
    }

    @Test
    public void laterStartedCueReplacesAnEarlierOneAndTimesFollowStartsAndEnds() {
        CueIndex index = new CueList();
        // addCue returns whether the new cue is showing at the given time: the cue from 0 to 5 is
        // showing at 2, and the cue starting at 10 is not.
        assertTrue(index.addCue(cues("a", 0, 5), 2));
        assertFalse(index.addCue(cues("c", 10, TimedCues.TIME_UNSET), 2));
        // At 12 the cue from 10 has begun, so the one inserted before it at 5 is not shown.
        assertFalse(index.addCue(cues("b", 5, 2), 12));

        assertEquals("b", index.getCuesAtTime(6).get(0));
        assertEquals(0, index.getCuesAtTime(8).size());
        assertEquals("c", index.getCuesAtTime(100).get(0));
        // Cue starts and ends both count: after 3 the next time is b's start at 5, after 6 it is
        // b's end at 7, and after 11 there is none, given as Long.MIN_VALUE.
        assertEquals(5, index.getNextCueTime(3));
        assertEquals(7, index.getNextCueTime(6));
        assertEquals(Long.MIN_VALUE, index.getNextCueTime(11));
        assertEquals(7, index.getPreviousCueTime(8));
        assertEquals(TimedCues.TIME_UNSET, index.getPreviousCueTime(-1));

        index.discardBefore(6);
        // Once cues before 6 are discarded, c's start is the earliest time and nothing shows at 6,
        // even though b ran until 7.
        assertEquals(10, index.getNextCueTime(0));
        assertEquals(0, index.getCuesAtTime(6).size());
    }

    @Test
    public void vectorSpecListHoldsOneSpecPerComponentWithTheSharedDuration() {
        // Three components give three items, each with the shared 300 duration and its own value;
        // an empty vector gives an empty list.
        CueList specs = new CueList(300f, new ComponentsVector(1f, 2f, 3f));
        assertEquals(3, specs.cues.size());
        FloatItem second = (FloatItem) specs.get(1);
        assertEquals(300f, second.duration, 0f);
        assertEquals(2f, second.value, 0f);
        assertEquals(0, new CueList(300f, new ComponentsVector()).cues.size());
    }
}
