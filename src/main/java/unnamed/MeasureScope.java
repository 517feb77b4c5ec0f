package unnamed;

/**
 * The scope that a MediaPeriodFactory measures in.
 */
public interface MeasureScope {
}
