/*
 * Static helpers that build mediation AdError values from the ad network SDK's errors, plus
 * unrelated utilities: a theme boolean lookup, a factory for the messaging SDK's identity keys,
 * and an error for an unhandled value. An instance decodes event message metadata by handing the
 * bytes to ExoPlayer's decoder and copying the fields into a new entry.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.lormetix.adn.ads.LormeTixAdError;
import com.google.android.gms.ads.AdError;

import androidx.media3.common.Metadata;

import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Mediation errors of the LormeTix adapter: its own (domain com.google.ads.mediation.lormetix)
 * and the SDK's passed on (domain com.lormetix.adn). An instance is the metadata renderer's
 * event message decoder.
 */
public class ErrorFactory {
    public static final String ADAPTER_DOMAIN = "com.google.ads.mediation.lormetix";
    public static final String SDK_DOMAIN = "com.lormetix.adn";
    /**
     * Adapter error codes, used together with ADAPTER_DOMAIN.
     */
    public static final int ERROR_MISSING_AD_UNIT_ID = 101;
    public static final int ERROR_UNKNOWN = 103;

    /** Set while errors are suppressed; the share results keep the current gaming context only while it is not. */
    public static boolean suppressed;

    public static AdError createMissingAdUnitIdError() {
        return new AdError(ERROR_MISSING_AD_UNIT_ID, "Missing or empty ad_unit_id in server parameters", ADAPTER_DOMAIN);
    }

    public static AdError toAdError(LormeTixAdError error) {
        if (error == null) {
            // A null error maps to code 103 in the adapter domain.
            return new AdError(ERROR_UNKNOWN, "Unknown error", ADAPTER_DOMAIN);
        }
        // Otherwise the SDK's own code and message pass through, tagged with the SDK domain.
        return new AdError(error.getErrorCode(), error.getErrorMsg(), SDK_DOMAIN);
    }

    public static AdError create(LormeTixAdError error) {
        return toAdError(error);
    }

    /**
     * The boolean that the context's theme gives the attribute, or defaultValue when the theme
     * leaves it unset or gives it another type.
     */
    public static boolean resolveBoolean(Context context, boolean defaultValue, int attr) {
        TypedValue value = new TypedValue();
        // Passing true for resolveRefs follows references, so an attribute that points at a bool
        // resource still resolves; an unset attribute or one of another type, such as a dimension,
        // falls back to defaultValue.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any non-zero data counts as true.
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The messaging SDK's identity keys of the account; issues go to the errors. */
    public static IdentityKeys identityKeys(Context context, com.clevertap.android.sdk.CleverTapInstanceConfig config, EventContext errors) {
        return new IdentityKeys(context, config, errors);
    }

    /** The error of a value that no branch handles, for the caller to throw. */
    public static IllegalArgumentException unexpectedValue(Object value) {
        return new IllegalArgumentException("Unexpected value: " + value);
    }

    /** The event message in the buffer, at the buffer's time. */
    public Metadata decode(MetadataInputBuffer buffer) {
        // Reads the buffer's backing array from index 0 up to the buffer's limit; array() needs an
        // array-backed buffer.
        com.google.android.exoplayer2.metadata.emsg.EventMessage m = new EventMessageDecoder().decode(new ParsableByteArray(buffer.data.array(), buffer.data.limit()));
        // Copies the scheme, value, duration, id and message bytes into this code's EventMessage,
        // stamped with the buffer's timeUs.
        return new Metadata(buffer.timeUs, new EventMessage(m.schemeIdUri, m.value, m.durationMs, m.id, m.messageData));
    }
}
