/*
 * Forwards an event to f0.m only when its name contains "gps" and a sample flag, drawn once at
 * class load, is set.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.f0;

import kotlin.text.StringsKt;

public final class GpsEventLogger {
    public static final boolean sampleEnabled;
    public final f0 logger;

    static {
        // The flag is drawn once per class load and shared by every instance, so for a uniform
        // nextDouble about one load in 10,000 enables logging.
        sampleEnabled = RandomHolder.defaultRandom.getRandom().nextDouble() <= 0.0001D;
    }

    public GpsEventLogger(Context context) {
        this.logger = new f0(context);
    }

    public final void logGpsEvent(Bundle parameters, String event) {
        // The false argument makes the match case-sensitive, so "gps_fix" passes but "GPS_FIX"
        // does not.
        if (GpsEventLogger.sampleEnabled && StringsKt.contains(event, "gps", false)) {
            this.logger.m(parameters, event);
        }
    }
}
