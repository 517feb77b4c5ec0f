/*
 * Per-load options, built with the nested Builder and turned into request JSON by toJson. The
 * Builder starts with DEFAULT sound and no mediation values, and each setter returns the builder
 * for chaining. build copies the builder's current values into a new AdConfig, so one builder can
 * produce several configs, and later setter calls do not change configs already built.
 */
package com.lormetix.adn.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request options of one load: sound and the mediation that asks.
 */
public class AdConfig {
    public enum SoundState { DEFAULT, MUTED, UNMUTED }

    public final SoundState soundState;
    public final String mediationSource;
    public final String mediationAdUnitId;
    public final String mediationTraceId;

    /**
     * Package-private, so code outside this package gets configs only through Builder.build.
     */
    AdConfig(Builder builder) {
        this.soundState = builder.soundState;
        this.mediationSource = builder.mediationSource;
        this.mediationAdUnitId = builder.mediationAdUnitId;
        this.mediationTraceId = builder.mediationTraceId;
    }

    /** The fields of an ad request; absent values stay out. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The enum name is lower-cased, so MUTED is sent as "muted". A soundState set to null
        // would throw here.
        json.put("sound", soundState.name().toLowerCase());
        json.putOpt("mediation_source", mediationSource);
        json.putOpt("mediation_ad_unit_id", mediationAdUnitId);
        json.putOpt("mediation_trace_id", mediationTraceId);
        return json;
    }

    public static class Builder {
        SoundState soundState = SoundState.DEFAULT;
        String mediationSource;
        String mediationAdUnitId;
        String mediationTraceId;

        /**
         * Stores whichever of the three sound states is given, DEFAULT and UNMUTED included.
         */
        public Builder mute(SoundState soundState) {
            this.soundState = soundState;
            return this;
        }

        public Builder mediationSource(String source) {
            this.mediationSource = source;
            return this;
        }

        public Builder mediationAdUnitId(String adUnitId) {
            this.mediationAdUnitId = adUnitId;
            return this;
        }

        public Builder mediationTraceId(String traceId) {
            this.mediationTraceId = traceId;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
