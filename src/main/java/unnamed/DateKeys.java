package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The preference keys of the per-day values, and the date text that marks a day.
 */
public final class DateKeys {
    /** How many set-valued preferences hold today's date. */
    public static final PreferenceKey<Long> ACTIVE_COUNT_KEY = new PreferenceKey<>("active_count");

    private DateKeys() {
    }

    /** The day of the time in ISO form (year-month-day). */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
