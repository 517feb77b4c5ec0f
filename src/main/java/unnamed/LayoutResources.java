/*
 * Holds a table of named int constants, one public static field per name, for code that reads them
 * by field. The fields are not final, so any caller can reassign them at runtime. Values run in
 * consecutive blocks grouped by name prefix, with gaps between blocks. The table is not sorted by
 * value, so no code should assume that field order matches numeric order.
 */
package unnamed;

public abstract class LayoutResources {
    /**
     * The abc_ block runs without gaps from 2131558400 up to 2131558427 at abc_tooltip, one step
     * per field.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * Values jump from 2131558427 to 2131558641 here. custom_dialog starts a run that continues
     * through the design_ fields to 2131558656.
     */
    public static int custom_dialog = 2131558641;
    public static int design_bottom_navigation_item = 2131558642;
    public static int design_bottom_sheet_dialog = 2131558643;
    public static int design_layout_snackbar = 2131558644;
    public static int design_layout_snackbar_include = 2131558645;
    public static int design_layout_tab_icon = 2131558646;
    public static int design_layout_tab_text = 2131558647;
    public static int design_menu_item_action_area = 2131558648;
    public static int design_navigation_item = 2131558649;
    public static int design_navigation_item_header = 2131558650;
    public static int design_navigation_item_separator = 2131558651;
    public static int design_navigation_item_subheader = 2131558652;
    public static int design_navigation_menu = 2131558653;
    public static int design_navigation_menu_item = 2131558654;
    public static int design_text_input_end_icon = 2131558655;
    public static int design_text_input_start_icon = 2131558656;
    /**
     * The material_ block covers 2131558719 to 2131558732 with no gaps, fourteen fields in all.
     */
    public static int material_chip_input_combo = 2131558719;
    public static int material_clock_display = 2131558720;
    public static int material_clock_display_divider = 2131558721;
    public static int material_clock_period_toggle = 2131558722;
    public static int material_clock_period_toggle_land = 2131558723;
    public static int material_clockface_textview = 2131558724;
    public static int material_clockface_view = 2131558725;
    public static int material_radial_view_group = 2131558726;
    public static int material_textinput_timepicker = 2131558727;
    public static int material_time_chip = 2131558728;
    public static int material_time_input = 2131558729;
    public static int material_timepicker = 2131558730;
    public static int material_timepicker_dialog = 2131558731;
    public static int material_timepicker_textinput_display = 2131558732;
    /**
     * These m3_ values, 2131558713 to 2131558717, are lower than the material_ block above them,
     * so here field order and numeric order differ.
     */
    public static int m3_alert_dialog = 2131558713;
    public static int m3_alert_dialog_actions = 2131558714;
    public static int m3_alert_dialog_title = 2131558715;
    public static int m3_auto_complete_simple_item = 2131558716;
    public static int m3_side_sheet_dialog = 2131558717;
    /**
     * The mtrl_ block is consecutive from 2131558798 to 2131558829, thirty-two fields.
     */
    public static int mtrl_alert_dialog = 2131558798;
    public static int mtrl_alert_dialog_actions = 2131558799;
    public static int mtrl_alert_dialog_title = 2131558800;
    public static int mtrl_alert_select_dialog_item = 2131558801;
    public static int mtrl_alert_select_dialog_multichoice = 2131558802;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558803;
    public static int mtrl_auto_complete_simple_item = 2131558804;
    public static int mtrl_calendar_day = 2131558805;
    public static int mtrl_calendar_day_of_week = 2131558806;
    public static int mtrl_calendar_days_of_week = 2131558807;
    public static int mtrl_calendar_horizontal = 2131558808;
    public static int mtrl_calendar_month = 2131558809;
    public static int mtrl_calendar_month_labeled = 2131558810;
    public static int mtrl_calendar_month_navigation = 2131558811;
    public static int mtrl_calendar_months = 2131558812;
    public static int mtrl_calendar_vertical = 2131558813;
    public static int mtrl_calendar_year = 2131558814;
    public static int mtrl_layout_snackbar = 2131558815;
    public static int mtrl_layout_snackbar_include = 2131558816;
    public static int mtrl_navigation_rail_item = 2131558817;
    public static int mtrl_picker_actions = 2131558818;
    public static int mtrl_picker_dialog = 2131558819;
    public static int mtrl_picker_fullscreen = 2131558820;
    public static int mtrl_picker_header_dialog = 2131558821;
    public static int mtrl_picker_header_fullscreen = 2131558822;
    public static int mtrl_picker_header_selection_text = 2131558823;
    public static int mtrl_picker_header_title_text = 2131558824;
    public static int mtrl_picker_header_toggle = 2131558825;
    public static int mtrl_picker_text_input_date = 2131558826;
    public static int mtrl_picker_text_input_date_range = 2131558827;
    public static int mtrl_search_bar = 2131558828;
    public static int mtrl_search_view = 2131558829;
    /**
     * The notification values are not consecutive: the pair 2131558834 and 2131558835 is followed
     * by 2131558842, 2131558843, 2131558847 and 2131558848.
     */
    public static int notification_action = 2131558834;
    public static int notification_action_tombstone = 2131558835;
    public static int notification_template_custom_big = 2131558842;
    public static int notification_template_icon_group = 2131558843;
    public static int notification_template_part_chronometer = 2131558847;
    public static int notification_template_part_time = 2131558848;
    /**
     * The last four values run from 2131558866 to 2131558869, the largest in the table.
     */
    public static int select_dialog_item_material = 2131558866;
    public static int select_dialog_multichoice_material = 2131558867;
    public static int select_dialog_singlechoice_material = 2131558868;
    public static int support_simple_spinner_dropdown_item = 2131558869;
}
