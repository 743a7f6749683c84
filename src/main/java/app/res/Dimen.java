/*
 * Holds a flat table of named int constants that other code reads by field name, such as
 * Dimen.abc_switch_padding, with no methods or instance state. Most fields get their value in
 * their declaration, which makes them compile-time constants that javac copies into each class
 * that reads them. The rest are blank finals that get their values in the static block at the end.
 * Within each run the values rise by one in declaration order, and the static block fills the
 * slots the blank finals leave open, so the table stays ordered by value and no two fields share a
 * value.
 */
package app.res;

/**
 * Declared final and holding only static fields, so every access goes through the class name.
 * Reading a blank-final field first runs the static block, while reading an inline constant does
 * not need this class initialized at all.
 */
final public class Dimen {

    /**
     * This value is a constant expression, so a class that reads it compiles the number 2131165850
     * into its own code. Changing it here has no effect on such a class until that class is
     * recompiled too.
     */
    public final static int abc_action_bar_content_inset_material = 2131165850;
    public final static int abc_action_bar_content_inset_with_nav = 2131165851;
    public final static int abc_action_bar_default_height_material = 2131165852;
    public final static int abc_action_bar_default_padding_end_material = 2131165853;
    public final static int abc_action_bar_default_padding_start_material = 2131165854;
    public final static int abc_action_bar_elevation_material = 2131165855;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131165856;
    public final static int abc_action_bar_overflow_padding_end_material = 2131165857;
    public final static int abc_action_bar_overflow_padding_start_material = 2131165858;
    /**
     * This field has no initializer and is assigned in the static block, so it is not a
     * compile-time constant: readers fetch it at run time, and it cannot serve as a switch case
     * label. Its value 2131165859, with 2131165860 for the next field, fills the slot between
     * 2131165858 above and 2131165861 below.
     */
    public final static int abc_action_bar_stacked_max_height;
    public final static int abc_action_bar_stacked_tab_max_width;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131165861;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131165862;
    public final static int abc_action_button_min_height_material = 2131165863;
    public final static int abc_action_button_min_width_material = 2131165864;
    public final static int abc_action_button_min_width_overflow_material = 2131165865;
    public final static int abc_alert_dialog_button_bar_height = 2131165866;
    public final static int abc_alert_dialog_button_dimen = 2131165867;
    public final static int abc_button_inset_horizontal_material = 2131165868;
    public final static int abc_button_inset_vertical_material = 2131165869;
    public final static int abc_button_padding_horizontal_material = 2131165870;
    public final static int abc_button_padding_vertical_material = 2131165871;
    /**
     * Another blank-final pair. The static block sets 2131165872 and 2131165873, which sit between
     * 2131165871 on the line above and 2131165874 on the line after, so the order by value holds.
     */
    public final static int abc_cascading_menus_min_smallest_width;
    public final static int abc_config_prefDialogWidth;
    public final static int abc_control_corner_material = 2131165874;
    public final static int abc_control_inset_material = 2131165875;
    public final static int abc_control_padding_material = 2131165876;
    public final static int abc_dialog_corner_radius_material = 2131165877;
    public final static int abc_dialog_fixed_height_major = 2131165878;
    public final static int abc_dialog_fixed_height_minor = 2131165879;
    public final static int abc_dialog_fixed_width_major = 2131165880;
    public final static int abc_dialog_fixed_width_minor = 2131165881;
    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131165882;
    public final static int abc_dialog_list_padding_top_no_title = 2131165883;
    public final static int abc_dialog_min_width_major = 2131165884;
    public final static int abc_dialog_min_width_minor = 2131165885;
    public final static int abc_dialog_padding_material = 2131165886;
    public final static int abc_dialog_padding_top_material = 2131165887;
    public final static int abc_dialog_title_divider_material = 2131165888;
    public final static int abc_disabled_alpha_material_dark = 2131165889;
    public final static int abc_disabled_alpha_material_light = 2131165890;
    /**
     * Blank finals again: 2131165891 and 2131165892 come from the static block, so the run from
     * 2131165890 through 2131165893 stays unbroken. Only the third field here can be used where a
     * constant expression is required.
     */
    public final static int abc_dropdownitem_icon_width;
    public final static int abc_dropdownitem_text_padding_left;
    public final static int abc_dropdownitem_text_padding_right = 2131165893;
    public final static int abc_edit_text_inset_bottom_material = 2131165894;
    public final static int abc_edit_text_inset_horizontal_material = 2131165895;
    public final static int abc_edit_text_inset_top_material = 2131165896;
    public final static int abc_floating_window_z = 2131165897;
    public final static int abc_list_item_height_large_material = 2131165898;
    public final static int abc_list_item_height_material = 2131165899;
    public final static int abc_list_item_height_small_material = 2131165900;
    public final static int abc_list_item_padding_horizontal_material = 2131165901;
    public final static int abc_panel_menu_list_width = 2131165902;
    public final static int abc_progress_bar_height_material = 2131165903;
    /**
     * The two search view fields, 2131165904 and 2131165905, are assigned in the static block.
     * Code that branches on them has to use if comparisons rather than case labels.
     */
    public final static int abc_search_view_preferred_height;
    public final static int abc_search_view_preferred_width;
    public final static int abc_seekbar_track_background_height_material = 2131165906;
    public final static int abc_seekbar_track_progress_height_material = 2131165907;
    public final static int abc_select_dialog_padding_start_material = 2131165908;
    public final static int abc_switch_padding = 2131165909;
    public final static int abc_text_size_body_1_material = 2131165910;
    public final static int abc_text_size_body_2_material = 2131165911;
    public final static int abc_text_size_button_material = 2131165912;
    public final static int abc_text_size_caption_material = 2131165913;
    public final static int abc_text_size_display_1_material = 2131165914;
    public final static int abc_text_size_display_2_material = 2131165915;
    public final static int abc_text_size_display_3_material = 2131165916;
    public final static int abc_text_size_display_4_material = 2131165917;
    public final static int abc_text_size_headline_material = 2131165918;
    public final static int abc_text_size_large_material = 2131165919;
    public final static int abc_text_size_medium_material = 2131165920;
    public final static int abc_text_size_menu_header_material = 2131165921;
    public final static int abc_text_size_menu_material = 2131165922;
    public final static int abc_text_size_small_material = 2131165923;
    public final static int abc_text_size_subhead_material = 2131165924;
    public final static int abc_text_size_subtitle_material_toolbar = 2131165925;
    public final static int abc_text_size_title_material = 2131165926;
    public final static int abc_text_size_title_material_toolbar = 2131165927;
    /**
     * Values jump here from 2131165927 to 2131165943, so code must not derive one field from
     * another by adding an offset across this boundary.
     */
    public final static int compat_button_inset_horizontal_material = 2131165943;
    public final static int compat_button_inset_vertical_material = 2131165944;
    public final static int compat_button_padding_horizontal_material = 2131165945;
    public final static int compat_button_padding_vertical_material = 2131165946;
    public final static int compat_control_corner_material = 2131165947;
    public final static int compat_notification_large_icon_max_height = 2131165948;
    public final static int compat_notification_large_icon_max_width = 2131165949;
    /**
     * Another jump, from 2131165949 to 2131165994. The two fields below it differ by exactly one.
     */
    public final static int disabled_alpha_material_dark = 2131165994;
    public final static int disabled_alpha_material_light = 2131165995;
    public final static int highlight_alpha_material_colored = 2131166020;
    public final static int highlight_alpha_material_dark = 2131166021;
    public final static int highlight_alpha_material_light = 2131166022;
    public final static int hint_alpha_material_dark = 2131166023;
    public final static int hint_alpha_material_light = 2131166024;
    public final static int hint_pressed_alpha_material_dark = 2131166025;
    public final static int hint_pressed_alpha_material_light = 2131166026;
    /**
     * The values jump from 2131166026 to 2131166096 and then run contiguously through fifteen
     * fields, ending at 2131166110.
     */
    public final static int notification_action_icon_size = 2131166096;
    public final static int notification_action_text_size = 2131166097;
    public final static int notification_big_circle_margin = 2131166098;
    public final static int notification_content_margin_start = 2131166099;
    public final static int notification_large_icon_height = 2131166100;
    public final static int notification_large_icon_width = 2131166101;
    public final static int notification_main_column_padding_top = 2131166102;
    public final static int notification_media_narrow_margin = 2131166103;
    public final static int notification_right_icon_size = 2131166104;
    public final static int notification_right_side_padding_top = 2131166105;
    public final static int notification_small_icon_background_padding = 2131166106;
    public final static int notification_small_icon_size_as_large = 2131166107;
    public final static int notification_subtext_size = 2131166108;
    public final static int notification_top_pad = 2131166109;
    public final static int notification_top_pad_large_text = 2131166110;
    public final static int tooltip_corner_radius = 2131166128;
    public final static int tooltip_horizontal_padding = 2131166129;
    public final static int tooltip_margin = 2131166130;
    /**
     * The two anchor fields and the two y offset fields at the end are blank finals. The static
     * block gives them 2131166131, 2131166132, 2131166134 and 2131166135, around the inline
     * 2131166133 between them.
     */
    public final static int tooltip_precise_anchor_extra_offset;
    public final static int tooltip_precise_anchor_threshold;
    public final static int tooltip_vertical_padding = 2131166133;
    public final static int tooltip_y_offset_non_touch;
    public final static int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized, before the first read of any blank-final
        // field. Each blank final must be assigned here exactly once or compilation fails. No
        // assignment reads another field, so the order of these lines does not matter.
        abc_action_bar_stacked_max_height = 2131165859;
        abc_action_bar_stacked_tab_max_width = 2131165860;
        abc_cascading_menus_min_smallest_width = 2131165872;
        abc_config_prefDialogWidth = 2131165873;
        abc_dropdownitem_icon_width = 2131165891;
        abc_dropdownitem_text_padding_left = 2131165892;
        abc_search_view_preferred_height = 2131165904;
        abc_search_view_preferred_width = 2131165905;
        tooltip_precise_anchor_extra_offset = 2131166131;
        tooltip_precise_anchor_threshold = 2131166132;
        tooltip_y_offset_non_touch = 2131166134;
        tooltip_y_offset_touch = 2131166135;
    }
}
