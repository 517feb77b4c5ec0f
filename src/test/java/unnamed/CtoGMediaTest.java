package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.text.Layout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media fragments: subtitle cue layout. */
@RunWith(RobolectricTestRunner.class)
public class CtoGMediaTest {

    @Test
    public void cueTakesPositionAnchorAndSizeFromTheAlignment() {
        CueBuilder builder = new CueBuilder();
        builder.text = "hi";
        CueSpec centred = builder.buildCue();
        assertEquals(Layout.Alignment.ALIGN_CENTER, centred.textAlignment);
        assertEquals(0.5f, centred.position, 0f);
        assertEquals(1, centred.positionAnchor);
        assertEquals(1.0f, centred.size, 0f);
        assertEquals("hi", centred.text);

        builder.textAlignment = 5;
        builder.size = 0.9f;
        LegacyCueSpec end = builder.buildLegacyCue();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, end.textAlignment);
        assertEquals(1.0f, end.position, 0f);
        assertEquals(2, end.positionAnchor);
        assertEquals(0.9f, end.size, 0f);
    }

    @Test
    public void cueSizeIsCappedByTheRoomTheAnchorLeaves() {
        CueBuilder builder = new CueBuilder();
        builder.position = 0.8f;
        assertEquals(0.4f, builder.buildCue().size, 1e-6f);
        builder.positionAnchor = 0;
        assertEquals(0.2f, builder.buildCue().size, 1e-6f);
        builder.line = 3.0f;
        builder.lineType = 0;
        assertEquals(1.0f, builder.buildCue().line, 0f);
        builder.positionAnchor = 7;
        try {
            builder.buildCue();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("7", e.getMessage());
        }
    }
}
