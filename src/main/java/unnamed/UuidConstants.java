/*
 * Gives the media library's C.UUID_NIL the name DEFAULT_UUID here; the private constructor
 * prevents instances.
 */
package unnamed;

import java.util.UUID;

import com.google.android.exoplayer2.C;

/** The UUID that stands for no particular DRM scheme. */
public final class UuidConstants {
    public static final UUID DEFAULT_UUID = C.UUID_NIL;

    private UuidConstants() {}
}
