/*
 * Holds four public static int identifiers for card view colors; because they are not final,
 * callers read them at run time.
 */
package unnamed;

public abstract class CardViewResources {

    public static int cardview_dark_background = 2131099721;
    public static int cardview_light_background = 2131099722;
    public static int cardview_shadow_end_color = 2131099723;
    public static int cardview_shadow_start_color = 2131099724;


}
