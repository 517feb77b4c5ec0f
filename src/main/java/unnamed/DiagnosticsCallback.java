package unnamed;

/**
 * Marks a receiver of the profile installer's diagnostics. Nothing calls through it; the results
 * and diagnostics themselves arrive through EventSink.
 */
public interface DiagnosticsCallback {
}
