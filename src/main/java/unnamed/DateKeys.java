/*
 * A holder, never instantiated, of one shared key and one date helper.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The preference keys of the per-day values, and the date text that marks a day, as Firebase's
 * heartbeat storage keeps them: the count under "fire-count" and the day in ISO form in UTC.
 */
public final class DateKeys {
    /** How many set-valued preferences hold today's date. */
    public static final PreferenceKey<Long> ACTIVE_COUNT_KEY = new PreferenceKey<>("fire-count");

    private DateKeys() {
    }

    /** The day of the time in ISO form (year-month-day), in UTC. */
    public static String formatDate(long timeMillis) {
        // A new formatter on every call, because SimpleDateFormat keeps mutable state and is not
        // safe to share across threads; Locale.US keeps the digits ASCII whatever the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Example: a time just after midnight UTC formats as that UTC day even where the local
        // date is still the previous one.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }
}
