/*
 * Two mutable static ints whose values differ by exactly one.
 */
package unnamed;

public abstract class ExoStringRes {

    public static int exo_controls_fastforward_by_amount_description = 2131820544;
    public static int exo_controls_rewind_by_amount_description = 2131820545;
}
