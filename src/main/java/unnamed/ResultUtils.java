/*
 * Static helpers. last reads the final element by index, and createFailure builds the standard
 * library's failure value.
 */
package unnamed;

import java.util.List;

public final class ResultUtils {
    /** The list's last element; the list must not be empty. */
    public static Object last(List list) {
        // An empty list gives index -1, and the list's get throws.
        return list.get(list.size() - 1);
    }

    /** The value a continuation is resumed with when its call failed with the exception. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
