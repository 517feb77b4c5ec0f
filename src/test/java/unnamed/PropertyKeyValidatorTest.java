/*
 * Feeds raw property keys through PropertyKeyValidator with '!' and '$' marked invalid, then
 * checks the cleaned key, the outcome and the issues collected in an EventContext. JUnit builds
 * fresh fields for every test, so the sink's issue count starts at zero in each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Property key validation (PropertyKeyValidator): cleaning, truncating, dropping, the issues it reports. */
@RunWith(RobolectricTestRunner.class)
public class PropertyKeyValidatorTest {
    private final EventContext sink = new EventContext();
    private final PropertyKeyValidator validator = new PropertyKeyValidator(sink, Logger2.get());
    /**
     * The request's character set decides what is stripped: only '!' and '$' here, so spaces
     * inside a key survive.
     */
    private final EventRequest request = new EventRequest(new HashSet<>(Arrays.asList('!', '$')));

    @Test
    public void aKeyIsCleanedAndItsIssuesGoToTheSink() throws Exception {
        // Outer spaces are trimmed and the '!' dropped, giving "a bc"; the inner space stays.
        PropertyKeyResult result = validator.validate("  a b!c  ", request);
        assertEquals("a bc", result.getCleanedKey());
        ValidationIssue removed = ValidationIssues.create(ValidationMessage.KEY_INVALID_CHARACTERS, "  a b!c  ", "a bc");
        assertEquals(new InvalidOutcome(Collections.singletonList(removed)), result.getOutcome());
        assertEquals(Collections.singletonList(removed), sink.issues());

        // Trimming alone changes nothing worth reporting.
        PropertyKeyResult trimmed = validator.validate("  level  ", request);
        assertEquals("level", trimmed.getCleanedKey());
        assertTrue(trimmed.getOutcome() instanceof ValidOutcome);
        // Still one issue: the trim-only key added nothing to the sink.
        assertEquals(1, sink.issues().size());
    }

    @Test
    public void longKeysAreCutTo120AndEmptyKeysAreDropped() throws Exception {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 130; i++) {
            key.append('k');
        }
        // The '$' is removed first, leaving 130 'k's, which are then cut to 120; the issues come
        // in that order, and the length issue carries the limit as the text "120".
        PropertyKeyResult cut = validator.validate("$" + key, request);
        String kept = key.substring(0, 120);
        assertEquals(kept, cut.getCleanedKey());
        assertEquals(Arrays.asList(
                ValidationIssues.create(ValidationMessage.KEY_INVALID_CHARACTERS, "$" + key, kept),
                ValidationIssues.create(ValidationMessage.KEY_LENGTH_EXCEEDED, "$" + key, "120", kept)),
                cut.getOutcome().issues());

        // A key of invalid characters only is as empty as a blank one.
        for (String empty : new String[] {null, "!$!"}) {
            // Both null and a key made only of invalid characters end with an empty key and an
            // EventData outcome holding EMPTY_KEY_ABORT with the code EMPTY_KEY.
            PropertyKeyResult dropped = validator.validate(empty, request);
            assertEquals("", dropped.getCleanedKey());
            assertEquals(new EventData(Collections.singletonList(ValidationIssues.create(ValidationMessage.EMPTY_KEY_ABORT)),
                    EventDataConstants.EMPTY_KEY), dropped.getOutcome());
        }
    }
}
