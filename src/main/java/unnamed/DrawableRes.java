/*
 * Holds 181 named int values as public static fields of an abstract class with no methods, so they
 * are read through the class and never through an instance. The fields are not final, so Java does
 * not treat them as compile-time constants: each read goes to the field at run time, any
 * assignment would change what every reader sees, and none can serve as a switch case label. Names
 * appear in alphabetical order and the values rise with them, all sharing the upper hex digits
 * 0x7F08, with gaps where values are skipped.
 */
package unnamed;

public abstract class DrawableRes {
    /**
     * The first 79 fields form one unbroken run from 0x7F080033 to 0x7F080081, each one higher
     * than the field before; for example, abc_btn_borderless_material at 0x7F080035 is two past
     * abc_ab_share_pack_mtrl_alpha.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7F080033;
    public static int abc_action_bar_item_background_material = 0x7F080034;
    public static int abc_btn_borderless_material = 0x7F080035;
    public static int abc_btn_check_material = 0x7F080036;
    public static int abc_btn_check_material_anim = 0x7F080037;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7F080038;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7F080039;
    public static int abc_btn_colored_material = 0x7F08003A;
    public static int abc_btn_default_mtrl_shape = 0x7F08003B;
    public static int abc_btn_radio_material = 0x7F08003C;
    public static int abc_btn_radio_material_anim = 0x7F08003D;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7F08003E;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7F08003F;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7F080040;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7F080041;
    public static int abc_cab_background_internal_bg = 0x7F080042;
    public static int abc_cab_background_top_material = 0x7F080043;
    public static int abc_cab_background_top_mtrl_alpha = 0x7F080044;
    public static int abc_control_background_material = 0x7F080045;
    public static int abc_dialog_material_background = 0x7F080046;
    public static int abc_edit_text_material = 0x7F080047;
    public static int abc_ic_ab_back_material = 0x7F080048;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7F080049;
    public static int abc_ic_clear_material = 0x7F08004A;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7F08004B;
    public static int abc_ic_go_search_api_material = 0x7F08004C;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08004D;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7F08004E;
    public static int abc_ic_menu_overflow_material = 0x7F08004F;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080050;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7F080051;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7F080052;
    public static int abc_ic_search_api_material = 0x7F080053;
    public static int abc_ic_voice_search_api_material = 0x7F080054;
    public static int abc_item_background_holo_dark = 0x7F080055;
    public static int abc_item_background_holo_light = 0x7F080056;
    public static int abc_list_divider_material = 0x7F080057;
    public static int abc_list_divider_mtrl_alpha = 0x7F080058;
    public static int abc_list_focused_holo = 0x7F080059;
    public static int abc_list_longpressed_holo = 0x7F08005A;
    public static int abc_list_pressed_holo_dark = 0x7F08005B;
    public static int abc_list_pressed_holo_light = 0x7F08005C;
    public static int abc_list_selector_background_transition_holo_dark = 0x7F08005D;
    public static int abc_list_selector_background_transition_holo_light = 0x7F08005E;
    public static int abc_list_selector_disabled_holo_dark = 0x7F08005F;
    public static int abc_list_selector_disabled_holo_light = 0x7F080060;
    public static int abc_list_selector_holo_dark = 0x7F080061;
    public static int abc_list_selector_holo_light = 0x7F080062;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7F080063;
    public static int abc_popup_background_mtrl_mult = 0x7F080064;
    public static int abc_ratingbar_indicator_material = 0x7F080065;
    public static int abc_ratingbar_material = 0x7F080066;
    public static int abc_ratingbar_small_material = 0x7F080067;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7F080068;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080069;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08006A;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7F08006B;
    public static int abc_scrubber_track_mtrl_alpha = 0x7F08006C;
    public static int abc_seekbar_thumb_material = 0x7F08006D;
    public static int abc_seekbar_tick_mark_material = 0x7F08006E;
    public static int abc_seekbar_track_material = 0x7F08006F;
    public static int abc_spinner_mtrl_am_alpha = 0x7F080070;
    public static int abc_spinner_textfield_background_material = 0x7F080071;
    public static int abc_star_black_48dp = 0x7F080072;
    public static int abc_star_half_black_48dp = 0x7F080073;
    public static int abc_switch_thumb_material = 0x7F080074;
    public static int abc_switch_track_mtrl_alpha = 0x7F080075;
    public static int abc_tab_indicator_material = 0x7F080076;
    public static int abc_tab_indicator_mtrl_alpha = 0x7F080077;
    public static int abc_text_cursor_material = 0x7F080078;
    public static int abc_text_select_handle_left_mtrl = 0x7F080079;
    public static int abc_text_select_handle_middle_mtrl = 0x7F08007A;
    public static int abc_text_select_handle_right_mtrl = 0x7F08007B;
    public static int abc_textfield_activated_mtrl_alpha = 0x7F08007C;
    public static int abc_textfield_default_mtrl_alpha = 0x7F08007D;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7F08007E;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7F08007F;
    public static int abc_textfield_search_material = 0x7F080080;
    /**
     * This ends the first run; the next field jumps to 0x7F0800B7, a gap of 0x36, so 53 values in
     * between have no name here.
     */
    public static int abc_vector_test = 0x7F080081;
    public static int avd_hide_password = 0x7F0800B7;
    public static int avd_show_password = 0x7F0800B8;
    /**
     * Eight consecutive values from 0x7F080150 to 0x7F080157 follow a gap of 152 after 0x7F0800B8,
     * and the checkbox fields precede the radio fields in both name order and value order.
     */
    public static int btn_checkbox_checked_mtrl = 0x7F080150;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080151;
    public static int btn_checkbox_unchecked_mtrl = 0x7F080152;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080153;
    public static int btn_radio_off_mtrl = 0x7F080154;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7F080155;
    public static int btn_radio_on_mtrl = 0x7F080156;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7F080157;
    /**
     * Five consecutive values, 0x7F08019C through 0x7F0801A0, come after another gap.
     */
    public static int design_fab_background = 0x7F08019C;
    public static int design_ic_visibility = 0x7F08019D;
    public static int design_ic_visibility_off = 0x7F08019E;
    public static int design_password_eye = 0x7F08019F;
    public static int design_snackbar_background = 0x7F0801A0;
    /**
     * From here the ic_ names run with small gaps: 0x7F080219, then 0x7F080221 to 0x7F080223, then
     * 0x7F080226 to 0x7F08022C, then 0x7F080232, and the values between them are unnamed.
     */
    public static int ic_arrow_back_black_24 = 0x7F080219;
    public static int ic_clear_black_24 = 0x7F080221;
    public static int ic_clock_black_24dp = 0x7F080222;
    public static int ic_keyboard_black_24dp = 0x7F080223;
    /**
     * Among the ic_ names, ic_m3 sorts before ic_mtrl and the values follow the same order, seven
     * in a row.
     */
    public static int ic_m3_chip_check = 0x7F080226;
    public static int ic_m3_chip_checked_circle = 0x7F080227;
    public static int ic_m3_chip_close = 0x7F080228;
    public static int ic_mtrl_checked_circle = 0x7F080229;
    public static int ic_mtrl_chip_checked_black = 0x7F08022A;
    public static int ic_mtrl_chip_checked_circle = 0x7F08022B;
    public static int ic_mtrl_chip_close_circle = 0x7F08022C;
    public static int ic_search_black_24 = 0x7F080232;
    /**
     * A run of 22 consecutive values from 0x7F080237 to 0x7F08024C covers every m3_ and material_
     * field; m3_ sorts first because the digit 3 comes before letters, and the values agree with
     * that order.
     */
    public static int m3_appbar_background = 0x7F080237;
    public static int m3_avd_hide_password = 0x7F080238;
    public static int m3_avd_show_password = 0x7F080239;
    public static int m3_bottom_sheet_drag_handle = 0x7F08023A;
    public static int m3_password_eye = 0x7F08023B;
    public static int m3_popupmenu_background_overlay = 0x7F08023C;
    public static int m3_radiobutton_ripple = 0x7F08023D;
    public static int m3_selection_control_ripple = 0x7F08023E;
    public static int m3_tabs_background = 0x7F08023F;
    public static int m3_tabs_line_indicator = 0x7F080240;
    public static int m3_tabs_rounded_line_indicator = 0x7F080241;
    public static int m3_tabs_transparent_background = 0x7F080242;
    public static int material_cursor_drawable = 0x7F080243;
    public static int material_ic_calendar_black_24dp = 0x7F080244;
    public static int material_ic_clear_black_24dp = 0x7F080245;
    public static int material_ic_edit_black_24dp = 0x7F080246;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7F080247;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7F080248;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7F080249;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7F08024A;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7F08024B;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7F08024C;
    /**
     * The longest unbroken run begins here: 46 values from 0x7F0802F4 through 0x7F080321 span the
     * mtrl_, navigation_ and first notification_ fields, since 0x321 - 0x2F4 = 0x2D = 45, plus one
     * for the start.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7F0802F4;
    public static int mtrl_checkbox_button = 0x7F0802F5;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7F0802F6;
    public static int mtrl_checkbox_button_icon = 0x7F0802F7;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7F0802F8;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7F0802F9;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7F0802FA;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7F0802FB;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7F0802FC;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7F0802FD;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7F0802FE;
    public static int mtrl_dialog_background = 0x7F0802FF;
    public static int mtrl_dropdown_arrow = 0x7F080300;
    public static int mtrl_ic_arrow_drop_down = 0x7F080301;
    public static int mtrl_ic_arrow_drop_up = 0x7F080302;
    public static int mtrl_ic_cancel = 0x7F080303;
    public static int mtrl_ic_check_mark = 0x7F080304;
    public static int mtrl_ic_checkbox_checked = 0x7F080305;
    public static int mtrl_ic_checkbox_unchecked = 0x7F080306;
    public static int mtrl_ic_error = 0x7F080307;
    public static int mtrl_ic_indeterminate = 0x7F080308;
    public static int mtrl_navigation_bar_item_background = 0x7F080309;
    public static int mtrl_popupmenu_background = 0x7F08030A;
    public static int mtrl_popupmenu_background_overlay = 0x7F08030B;
    /**
     * The switch thumb fields are ten consecutive values, 0x7F08030C to 0x7F080315, listed in name
     * order.
     */
    public static int mtrl_switch_thumb = 0x7F08030C;
    public static int mtrl_switch_thumb_checked = 0x7F08030D;
    public static int mtrl_switch_thumb_checked_pressed = 0x7F08030E;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7F08030F;
    public static int mtrl_switch_thumb_pressed = 0x7F080310;
    public static int mtrl_switch_thumb_pressed_checked = 0x7F080311;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7F080312;
    public static int mtrl_switch_thumb_unchecked = 0x7F080313;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7F080314;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7F080315;
    public static int mtrl_switch_track = 0x7F080316;
    public static int mtrl_switch_track_decoration = 0x7F080317;
    public static int mtrl_tabs_default_indicator = 0x7F080318;
    public static int navigation_empty_icon = 0x7F080319;
    public static int notification_action_background = 0x7F08031A;
    public static int notification_bg = 0x7F08031B;
    public static int notification_bg_low = 0x7F08031C;
    public static int notification_bg_low_normal = 0x7F08031D;
    public static int notification_bg_low_pressed = 0x7F08031E;
    public static int notification_bg_normal = 0x7F08031F;
    public static int notification_bg_normal_pressed = 0x7F080320;
    public static int notification_icon_background = 0x7F080321;
    /**
     * The value 0x7F080322 is skipped between notification_icon_background and this field, so a
     * new run of four starts at 0x7F080323.
     */
    public static int notification_template_icon_bg = 0x7F080323;
    public static int notification_template_icon_low_bg = 0x7F080324;
    public static int notification_tile_bg = 0x7F080325;
    public static int notify_panel_notification_icon_bg = 0x7F080326;
    /**
     * Three values, 0x7F080327 to 0x7F080329, are skipped before this field.
     */
    public static int test_level_drawable = 0x7F08032A;
    /**
     * The last two values make 0x7F08032C the largest value in the class.
     */
    public static int tooltip_frame_dark = 0x7F08032B;
    public static int tooltip_frame_light = 0x7F08032C;
}
