/*
 * Holds no fields: the constructor ignores its builder, buildUpon returns a new empty builder, and
 * any two instances are equal with hash 0, which keeps equals and hashCode consistent.
 */
package unnamed;

import androidx.media3.common.c;

/**
 * A player's or a media item's media metadata, built from a metadata builder; EMPTY is an item's
 * metadata when none is given; two are equal when they hold the same values (the builders here hold none).
 */
public final class PlayerMetadata {
    public static final PlayerMetadata EMPTY = new PlayerMetadata(new c());

    public PlayerMetadata(c builder) {
    }

    public c buildUpon() {
        return new c();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlayerMetadata;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
