/*
 * Gives the R class's save_overlay_view id a constant name in this package.
 */
package unnamed;

/** The resource ids that transitions tag views with. */
public abstract class TransitionIds {
    public static final int save_overlay_view = com.velsavio.R.id.save_overlay_view;
}
