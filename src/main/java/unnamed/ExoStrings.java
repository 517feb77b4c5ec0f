/*
 * Exposes R string ids as static int fields, read when the class loads.
 */
package unnamed;

/** The string resources of the player's track names. */
public final class ExoStrings {
    /**
     * Each field copies the id of the string resource with the same name; passing it to
     * Context.getString gives the text in the current locale.
     */
    public static final int exo_track_role_alternate = com.velsavio.R.string.exo_track_role_alternate;
    public static final int exo_track_role_supplementary = com.velsavio.R.string.exo_track_role_supplementary;
    public static final int exo_track_role_commentary = com.velsavio.R.string.exo_track_role_commentary;
    public static final int exo_track_role_closed_captions = com.velsavio.R.string.exo_track_role_closed_captions;
    public static final int exo_track_resolution = com.velsavio.R.string.exo_track_resolution;
    public static final int exo_track_bitrate = com.velsavio.R.string.exo_track_bitrate;
    public static final int exo_track_mono = com.velsavio.R.string.exo_track_mono;
    public static final int exo_track_stereo = com.velsavio.R.string.exo_track_stereo;
    public static final int exo_track_surround = com.velsavio.R.string.exo_track_surround;
    public static final int exo_track_surround_5_point_1 = com.velsavio.R.string.exo_track_surround_5_point_1;
    public static final int exo_track_surround_7_point_1 = com.velsavio.R.string.exo_track_surround_7_point_1;
    public static final int exo_track_unknown = com.velsavio.R.string.exo_track_unknown;
    public static final int exo_item_list = com.velsavio.R.string.exo_item_list;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private ExoStrings() {}
}
