/*
 * Test interface with two methods: matches checks a value, and currentValue reports the matcher's
 * own value.
 */
package unnamed;

/**
 * Tests a value, and gives its own current value for a match.
 */
public interface EntryMatcher {
    boolean matches(Object value);

    Object currentValue();
}
