/*
 * UNSET comes from a fresh builder: start 0, end Long.MIN_VALUE, and all flags false.
 */
package unnamed;

/**
 * The clipping of a media item; UNSET is no clipping.
 */
public final class ClippingProperties extends ClippingConfiguration {
    public static final ClippingProperties UNSET = new ClippingProperties(new ClippingBuilder());

    public ClippingProperties(ClippingBuilder builder) {
        super(builder);
    }
}
