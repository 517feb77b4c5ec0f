/*
 * Declares a time mark that can be ordered and can report its difference to another such mark.
 */
package unnamed;

import kotlin.time.TimeMark;

public interface ComparableTimeMark extends TimeMark, Comparable {
    long differenceTo(ComparableTimeMark other);
}
