package unnamed;

/**
 * A period that a timeline fills in when asked about one, as the bundled playback library names it;
 * it serves the second library's asks too.
 */
public final class PeriodHolder extends WindowHolder {
}
