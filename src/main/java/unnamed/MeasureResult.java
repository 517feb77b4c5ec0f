package unnamed;

/**
 * What a MediaPeriodFactory gives back for a scope.
 */
public interface MeasureResult {
}
