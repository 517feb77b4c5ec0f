// Stands in for Media3's Format (androidx.media3, not served), under the short names the app's build gave its members: made from the project's FormatBuilder, and a() gives a builder holding its values again.
package androidx.media3.common;

import java.lang.reflect.Field;

import unnamed.FormatBuilder;

public final class b {
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    /** The role flags again, under their short name. */
    public final int f;
    /** The bitrate, -1 when unknown. */
    public final int i;
    /** The sample MIME type. */
    public final String m;
    /** The width, -1 when unknown. */
    public final int s;
    /** The height, -1 when unknown. */
    public final int t;
    /** The frame rate, -1 when unknown. */
    public final float u;
    /** The encoder delay in samples. */
    public final int D;
    /** The encoder padding in samples. */
    public final int E;
    /** The initialization data (a list of byte arrays; empty when the builder has none). */
    public final java.util.List<byte[]> p;
    /** The offset added to the times of subsamples. */
    public final long r;
    /** The crypto type, 0 when none. */
    public final int J;
    private final FormatBuilder values;

    /** The builder has no field for the selection flags: they come apart. */
    public b(FormatBuilder builder, int selectionFlags) {
        this.values = copy(builder);
        // Kept as given, where Media3's Format normalizes the language code.
        this.language = builder.language;
        this.selectionFlags = selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.f = builder.roleFlags;
        this.i = builder.bitrate;
        this.m = builder.sampleMimeType;
        this.s = builder.width;
        this.t = builder.height;
        this.u = builder.frameRate;
        this.D = builder.encoderDelay;
        this.E = builder.encoderPadding;
        this.r = builder.subsampleOffsetUs;
        this.J = builder.cryptoType;
        this.p = builder.initializationData == null ? java.util.Collections.<byte[]>emptyList() : builder.initializationData;
    }

    public b(FormatBuilder builder) {
        this(builder, 0);
    }

    /** A builder that holds this format's values, to make a changed copy. */
    public FormatBuilder a() {
        return copy(values);
    }

    private static FormatBuilder copy(FormatBuilder source) {
        FormatBuilder copy = new FormatBuilder(0);
        try {
            for (Field field : FormatBuilder.class.getFields()) {
                field.set(copy, field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
