/*
 * This interface has one abstract method, so a lambda can implement it.
 */
package unnamed;

import java.util.List;

public interface MediaPeriodFactory {

    MeasureResult createPeriod(MeasureScope layoutScope, List selectedPeriodsTagsTitles, long time);
}
