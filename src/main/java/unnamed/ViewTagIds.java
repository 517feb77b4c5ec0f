/*
 * Four public static int view ids: three are numeric literals, and one is copied from an R.id
 * class when this class initializes.
 */
package unnamed;

public abstract class ViewTagIds {

    public static int fragment_container_view_tag = 2131362247;
    public static int special_effects_controller_view_tag = 2131363028;
    public static int visible_removing_fragment_view_tag = 2131363156;
    public static int inspection_slot_table_set = com.velsavio.R.id.inspection_slot_table_set;

}
