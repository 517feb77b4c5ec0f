/*
 * Immutable pair of a requested Orientation and a flag that allows orientation change, compared by
 * value. The no-argument constructor gives Orientation.None with change allowed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import unnamed.ToStringHelper;

/**
 * Stores orientation preferences for ad display.
 */
public final class OrientationSettings {
    public final Orientation orientation;
    public final boolean allowOrientationChange;

    public OrientationSettings() {
        this.orientation = Orientation.None;
        this.allowOrientationChange = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrientationSettings)) {
            return false;
        } else {
            OrientationSettings settings = (OrientationSettings)other;
            // Enum constants are singletons, so comparing them by identity is correct.
            if (this.orientation != settings.orientation) {
                return false;
            } else {
                return this.allowOrientationChange == settings.allowOrientationChange;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Enum hashCode is the identity hash, so this value can differ between process runs while
        // staying consistent with equals. Boolean.hashCode then adds 1231 for true and 1237 for
        // false.
        int hash = this.orientation.hashCode();
        return hash * 31 + Boolean.hashCode(this.allowOrientationChange);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("OrientationSettings(orientation=")).append(this.orientation).append(", allowOrientationChange=");
        return ToStringHelper.appendBoolean(builder, this.allowOrientationChange, ')');
    }

    public OrientationSettings(Orientation orientation, boolean allowOrientationChange) {
        this.orientation = orientation;
        this.allowOrientationChange = allowOrientationChange;
    }
}
