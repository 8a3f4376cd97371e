/*
 * Holds a fixed lookup table of named int identifiers and nothing else: 471 public static final
 * int constants and a private constructor, with no methods and no mutable state. Callers read a
 * constant by name, for example DrawableIds.one, and pass the int on wherever such an identifier
 * is expected. Each value is a compile-time constant, so the compiler copies the number into every
 * referencing class. Editing a value here has no effect on already compiled callers until they are
 * rebuilt. Values start at 0x7f080001 and rise by exactly one per declaration, so the position of
 * a name in the list decides its number.
 */
package com.u.calculator;

/**
 * Declared final and paired with the private constructor at the end, so the type can be neither
 * subclassed nor instantiated and serves only as a namespace for the constants. Because the ints
 * are constant expressions, they can be used as case labels in a switch. Two constants with equal
 * values would collide there, but the one-step sequence keeps every value distinct.
 */
public final class DrawableIds {
    /**
     * First entry, value 0x7f080001. Every later value shares the upper half 0x7f08, and only the
     * low 16 bits change, counting 0x0001, 0x0002, 0x0003 down the list. Names are ordered by
     * character code, not by meaning. Inserting a new name anywhere except the end therefore
     * renumbers every constant below it, which silently changes the ints that compiled callers
     * hold.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
    public static final int abc_action_bar_item_background_material = 0x7f080002;
    public static final int abc_btn_borderless_material = 0x7f080003;
    public static final int abc_btn_check_material = 0x7f080004;
    /**
     * abc_btn_check_material (0x7f080004) precedes abc_btn_check_to_on_mtrl_000 (0x7f080005)
     * because 'm' sorts before 't'. The suffixes 000 and 015 are compared as text, which matches
     * their numeric order only because both are zero-padded to the same width.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;
    public static final int abc_btn_colored_material = 0x7f080007;
    public static final int abc_btn_default_mtrl_shape = 0x7f080008;
    public static final int abc_btn_radio_material = 0x7f080009;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000b;
    /**
     * The five-digit suffixes 00001 and 00012 follow the same rule: they are compared as text, and
     * equal padding keeps 00001 at 0x7f08000c ahead of 00012 at 0x7f08000d.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000c;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000d;
    public static final int abc_cab_background_internal_bg = 0x7f08000e;
    public static final int abc_cab_background_top_material = 0x7f08000f;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080010;
    public static final int abc_control_background_material = 0x7f080011;
    public static final int abc_dialog_material_background = 0x7f080012;
    public static final int abc_edit_text_material = 0x7f080013;
    public static final int abc_ic_ab_back_material = 0x7f080014;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080015;
    public static final int abc_ic_clear_material = 0x7f080016;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080017;
    public static final int abc_ic_go_search_api_material = 0x7f080018;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080019;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001a;
    public static final int abc_ic_menu_overflow_material = 0x7f08001b;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001c;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001e;
    public static final int abc_ic_search_api_material = 0x7f08001f;
    public static final int abc_ic_star_black_16dp = 0x7f080020;
    public static final int abc_ic_star_black_36dp = 0x7f080021;
    public static final int abc_ic_star_black_48dp = 0x7f080022;
    public static final int abc_ic_star_half_black_16dp = 0x7f080023;
    public static final int abc_ic_star_half_black_36dp = 0x7f080024;
    public static final int abc_ic_star_half_black_48dp = 0x7f080025;
    public static final int abc_ic_voice_search_api_material = 0x7f080026;
    public static final int abc_item_background_holo_dark = 0x7f080027;
    public static final int abc_item_background_holo_light = 0x7f080028;
    public static final int abc_list_divider_material = 0x7f080029;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002a;
    public static final int abc_list_focused_holo = 0x7f08002b;
    public static final int abc_list_longpressed_holo = 0x7f08002c;
    public static final int abc_list_pressed_holo_dark = 0x7f08002d;
    public static final int abc_list_pressed_holo_light = 0x7f08002e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080030;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080031;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080032;
    public static final int abc_list_selector_holo_dark = 0x7f080033;
    public static final int abc_list_selector_holo_light = 0x7f080034;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080035;
    public static final int abc_popup_background_mtrl_mult = 0x7f080036;
    public static final int abc_ratingbar_indicator_material = 0x7f080037;
    public static final int abc_ratingbar_material = 0x7f080038;
    public static final int abc_ratingbar_small_material = 0x7f080039;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003a;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08003e;
    public static final int abc_seekbar_thumb_material = 0x7f08003f;
    public static final int abc_seekbar_tick_mark_material = 0x7f080040;
    public static final int abc_seekbar_track_material = 0x7f080041;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080042;
    public static final int abc_spinner_textfield_background_material = 0x7f080043;
    public static final int abc_switch_thumb_material = 0x7f080044;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080045;
    public static final int abc_tab_indicator_material = 0x7f080046;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080047;
    public static final int abc_text_cursor_material = 0x7f080048;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080049;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004a;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004b;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08004c;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08004d;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_material = 0x7f080053;
    public static final int abc_vector_test = 0x7f080054;
    /**
     * add_bg, at 0x7f080055, is the first name without the abc_ prefix. The abc_ run fills
     * 0x7f080001 through 0x7f080054, which is 84 values. That run is contiguous only because
     * "abc_" sorts before "add" ('b' is below 'd'); nothing else in the code groups these names.
     */
    public static final int add_bg = 0x7f080055;
    public static final int add_schedule_note_bt = 0x7f080056;
    public static final int answer_normal = 0x7f080057;
    public static final int answer_pressed = 0x7f080058;
    public static final int answerbutton_state = 0x7f080059;
    public static final int arrow_mark = 0x7f08005a;
    public static final int back_bt_selected = 0x7f08005b;
    public static final int back_icon = 0x7f08005c;
    public static final int badge_white = 0x7f08005d;
    public static final int black_theme_back_icon = 0x7f08005e;
    public static final int bried_equal_bt_bg = 0x7f08005f;
    public static final int bried_equal_pressed_bt_bg = 0x7f080060;
    public static final int bt_bg = 0x7f080061;
    public static final int btn_pad_switch = 0x7f080062;
    public static final int btn_search_bg = 0x7f080063;
    public static final int button_backgroud_selector = 0x7f080064;
    public static final int c56 = 0x7f080065;
    public static final int cancle_bt = 0x7f080066;
    public static final int check_false = 0x7f080067;
    public static final int check_true = 0x7f080068;
    public static final int circle_shape = 0x7f080069;
    public static final int classify_add_2 = 0x7f08006a;
    public static final int comment_close = 0x7f08006b;
    public static final int corner_mark = 0x7f08006c;
    public static final int cursor_drawable = 0x7f08006d;
    public static final int del_icon = 0x7f08006e;
    public static final int dialog_bg = 0x7f08006f;
    public static final int dialog_insert_bg = 0x7f080070;
    public static final int dialog_origin_shape = 0x7f080071;
    public static final int divider = 0x7f080072;
    public static final int down_1 = 0x7f080073;
    public static final int down_icon = 0x7f080074;
    /**
     * Constants spelled as number words take their value from their spelling, not their meaning.
     * eight is 0x7f080075, while five is 0x7f080079 and four is 0x7f08007a, so the int for one
     * digit cannot be computed from another digit's int by adding an offset. Look each one up by
     * name.
     */
    public static final int eight = 0x7f080075;
    public static final int equal_presse_bg_brief = 0x7f080076;
    public static final int equals_bg = 0x7f080077;
    public static final int et_underline_unselected = 0x7f080078;
    public static final int five = 0x7f080079;
    public static final int four = 0x7f08007a;
    public static final int fraction_step_white_icon = 0x7f08007b;
    public static final int frame_anim = 0x7f08007c;
    public static final int gradient_under_the_lake = 0x7f08007d;
    public static final int history_icon = 0x7f08007e;
    public static final int hms_core_icon = 0x7f08007f;
    public static final int hw_cloud_dialog_bg = 0x7f080080;
    /**
     * The four hw_cloud_dialog_button_bg variants sit at 0x7f080081 through 0x7f080084 because
     * their names share a prefix and differ only in trailing parts. The same holds for the
     * _normal/_normal_blue and _pressed/_pressed_blue pairs that follow, each with the _blue name
     * one above its partner.
     */
    public static final int hw_cloud_dialog_button_bg = 0x7f080081;
    public static final int hw_cloud_dialog_button_bg_blue = 0x7f080082;
    public static final int hw_cloud_dialog_button_bg_without_insert = 0x7f080083;
    public static final int hw_cloud_dialog_button_bg_without_insert_blue = 0x7f080084;
    public static final int hw_cloud_dialog_button_normal = 0x7f080085;
    public static final int hw_cloud_dialog_button_normal_blue = 0x7f080086;
    public static final int hw_cloud_dialog_button_pressed = 0x7f080087;
    public static final int hw_cloud_dialog_button_pressed_blue = 0x7f080088;
    public static final int hw_cloud_dialog_divider = 0x7f080089;
    public static final int hw_cloud_dialog_insert = 0x7f08008a;
    /**
     * The ic_ names form one run that ends at ic_white_normal_2 = 0x7f0800b7, and the icon_ names
     * begin right after it at 0x7f0800b8. The ordering comes from comparing the fourth character,
     * where '_' sorts below 'o'.
     */
    public static final int ic_add_bt = 0x7f08008b;
    public static final int ic_add_white_24dp = 0x7f08008c;
    public static final int ic_area = 0x7f08008d;
    public static final int ic_arrow_back_white_24dp = 0x7f08008e;
    public static final int ic_backspace_black_24dp = 0x7f08008f;
    public static final int ic_backspace_white_24dp = 0x7f080090;
    public static final int ic_base_black = 0x7f080091;
    public static final int ic_bignum = 0x7f080092;
    public static final int ic_bitrate = 0x7f080093;
    public static final int ic_black = 0x7f080094;
    public static final int ic_black_2 = 0x7f080095;
    public static final int ic_black_normal_2 = 0x7f080096;
    public static final int ic_calculator_copy = 0x7f080097;
    public static final int ic_capital = 0x7f080098;
    public static final int ic_content_copy_white_24dp = 0x7f080099;
    public static final int ic_cubic = 0x7f08009a;
    public static final int ic_delete_black_24dp = 0x7f08009b;
    public static final int ic_delete_white_24dp = 0x7f08009c;
    public static final int ic_delete_white_48dp = 0x7f08009d;
    public static final int ic_equal = 0x7f08009e;
    public static final int ic_game_card_a = 0x7f08009f;
    public static final int ic_game_card_b = 0x7f0800a0;
    public static final int ic_game_card_c = 0x7f0800a1;
    public static final int ic_game_card_d = 0x7f0800a2;
    public static final int ic_game_goodrecord_star = 0x7f0800a3;
    public static final int ic_game_succ = 0x7f0800a4;
    public static final int ic_game_tiplight = 0x7f0800a5;
    public static final int ic_help_black_24dp = 0x7f0800a6;
    public static final int ic_help_white_24dp = 0x7f0800a7;
    public static final int ic_launcher_background = 0x7f0800a8;
    public static final int ic_length = 0x7f0800a9;
    public static final int ic_menu_game = 0x7f0800aa;
    public static final int ic_mode_edit_white_24dp = 0x7f0800ab;
    public static final int ic_power = 0x7f0800ac;
    public static final int ic_share_white_24dp = 0x7f0800ad;
    public static final int ic_shock = 0x7f0800ae;
    public static final int ic_shock_no = 0x7f0800af;
    public static final int ic_sound = 0x7f0800b0;
    public static final int ic_sound_no = 0x7f0800b1;
    public static final int ic_speed = 0x7f0800b2;
    public static final int ic_temp = 0x7f0800b3;
    public static final int ic_time = 0x7f0800b4;
    public static final int ic_weight = 0x7f0800b5;
    public static final int ic_white_2 = 0x7f0800b6;
    public static final int ic_white_normal_2 = 0x7f0800b7;
    /**
     * icon_class_2165 through icon_class_2195 are consecutive here, from 0x7f0800b8 to 0x7f0800d6,
     * which is 31 values. So icon_class_(2165 + k) equals 0x7f0800b8 + k for k from 0 to 30; for
     * example, k = 5 gives icon_class_2170 = 0x7f0800bd. This arithmetic ends with the run and
     * would shift if any name sorting between these entries were added.
     */
    public static final int icon_class_2165 = 0x7f0800b8;
    public static final int icon_class_2166 = 0x7f0800b9;
    public static final int icon_class_2167 = 0x7f0800ba;
    public static final int icon_class_2168 = 0x7f0800bb;
    public static final int icon_class_2169 = 0x7f0800bc;
    public static final int icon_class_2170 = 0x7f0800bd;
    public static final int icon_class_2171 = 0x7f0800be;
    public static final int icon_class_2172 = 0x7f0800bf;
    public static final int icon_class_2173 = 0x7f0800c0;
    public static final int icon_class_2174 = 0x7f0800c1;
    public static final int icon_class_2175 = 0x7f0800c2;
    public static final int icon_class_2176 = 0x7f0800c3;
    public static final int icon_class_2177 = 0x7f0800c4;
    public static final int icon_class_2178 = 0x7f0800c5;
    public static final int icon_class_2179 = 0x7f0800c6;
    public static final int icon_class_2180 = 0x7f0800c7;
    public static final int icon_class_2181 = 0x7f0800c8;
    public static final int icon_class_2182 = 0x7f0800c9;
    public static final int icon_class_2183 = 0x7f0800ca;
    public static final int icon_class_2184 = 0x7f0800cb;
    public static final int icon_class_2185 = 0x7f0800cc;
    public static final int icon_class_2186 = 0x7f0800cd;
    public static final int icon_class_2187 = 0x7f0800ce;
    public static final int icon_class_2188 = 0x7f0800cf;
    public static final int icon_class_2189 = 0x7f0800d0;
    public static final int icon_class_2190 = 0x7f0800d1;
    public static final int icon_class_2191 = 0x7f0800d2;
    public static final int icon_class_2192 = 0x7f0800d3;
    public static final int icon_class_2193 = 0x7f0800d4;
    public static final int icon_class_2194 = 0x7f0800d5;
    public static final int icon_class_2195 = 0x7f0800d6;
    /**
     * icon_class_23 follows icon_class_2195 rather than preceding it because the strings are
     * compared character by character. After the shared "icon_class_2", '3' sorts above '1'. As a
     * result, 23 through 26 get 0x7f0800d7 to 0x7f0800da, higher than every four-digit entry.
     */
    public static final int icon_class_23 = 0x7f0800d7;
    public static final int icon_class_24 = 0x7f0800d8;
    public static final int icon_class_25 = 0x7f0800d9;
    public static final int icon_class_26 = 0x7f0800da;
    public static final int icon_delete = 0x7f0800db;
    public static final int icon_delete_bg = 0x7f0800dc;
    public static final int icon_fraction_step = 0x7f0800dd;
    public static final int icon_history = 0x7f0800de;
    public static final int icon_month = 0x7f0800df;
    public static final int icon_move = 0x7f0800e0;
    public static final int icon_splash = 0x7f0800e1;
    public static final int iconmv0024 = 0x7f0800e2;
    public static final int img_search = 0x7f0800e3;
    /**
     * income_1 to income_7 run from 0x7f0800e4 to 0x7f0800ea, and income_select_1 to
     * income_select_7 follow at 0x7f0800eb to 0x7f0800f1. Each select value is therefore its plain
     * value plus 7; for N = 3, 0x7f0800e6 + 7 = 0x7f0800ed. The offset equals the number of plain
     * entries, so it changes if one is added or removed.
     */
    public static final int income_1 = 0x7f0800e4;
    public static final int income_2 = 0x7f0800e5;
    public static final int income_3 = 0x7f0800e6;
    public static final int income_4 = 0x7f0800e7;
    public static final int income_5 = 0x7f0800e8;
    public static final int income_6 = 0x7f0800e9;
    public static final int income_7 = 0x7f0800ea;
    public static final int income_select_1 = 0x7f0800eb;
    public static final int income_select_2 = 0x7f0800ec;
    public static final int income_select_3 = 0x7f0800ed;
    public static final int income_select_4 = 0x7f0800ee;
    public static final int income_select_5 = 0x7f0800ef;
    public static final int income_select_6 = 0x7f0800f0;
    public static final int income_select_7 = 0x7f0800f1;
    public static final int input_change_icon = 0x7f0800f2;
    public static final int input_change_top_icon = 0x7f0800f3;
    public static final int input_del_icon = 0x7f0800f4;
    public static final int input_del_icon1 = 0x7f0800f5;
    public static final int item_bg_down_corner = 0x7f0800f6;
    public static final int item_bg_shape_corner = 0x7f0800f7;
    public static final int item_bg_up_corner = 0x7f0800f8;
    public static final int item_circle_shape = 0x7f0800f9;
    public static final int item_selector = 0x7f0800fa;
    public static final int item_shape_corner_withe = 0x7f0800fb;
    public static final int item_white_selector = 0x7f0800fc;
    public static final int linerlayout_water_selector = 0x7f0800fd;
    public static final int locked_icon = 0x7f0800fe;
    public static final int main_color_circle_shape = 0x7f0800ff;
    public static final int memorandum_1 = 0x7f080100;
    public static final int memorandum_2 = 0x7f080101;
    public static final int memorandum_logo = 0x7f080102;
    public static final int menu_icon = 0x7f080103;
    public static final int menu_shape_corner_black = 0x7f080104;
    public static final int nine = 0x7f080105;
    public static final int normal_button_shape = 0x7f080106;
    public static final int notification_action_background = 0x7f080107;
    public static final int notification_bg = 0x7f080108;
    public static final int notification_bg_low = 0x7f080109;
    public static final int notification_bg_low_normal = 0x7f08010a;
    public static final int notification_bg_low_pressed = 0x7f08010b;
    public static final int notification_bg_normal = 0x7f08010c;
    public static final int notification_bg_normal_pressed = 0x7f08010d;
    public static final int notification_icon_background = 0x7f08010e;
    public static final int notification_template_icon_bg = 0x7f08010f;
    public static final int notification_template_icon_low_bg = 0x7f080110;
    public static final int notification_tile_bg = 0x7f080111;
    public static final int notify_panel_notification_icon_bg = 0x7f080112;
    public static final int ok_bt = 0x7f080113;
    /**
     * one is 0x7f080114, and two is much further down at 0x7f0801c3. The gap of 0xaf (175) comes
     * purely from the names that sort between "one" and "two".
     */
    public static final int one = 0x7f080114;
    public static final int outline_info_24 = 0x7f080115;
    public static final int picker_box = 0x7f080116;
    public static final int picker_box_checked = 0x7f080117;
    public static final int picker_cancle = 0x7f080118;
    public static final int picker_dialog_lunar_bg = 0x7f080119;
    public static final int picker_dialog_solar_bg = 0x7f08011a;
    public static final int picker_dialog_solar_lunar_bg = 0x7f08011b;
    public static final int picker_icon = 0x7f08011c;
    public static final int picker_mask_buttom = 0x7f08011d;
    public static final int picker_mask_center_bg = 0x7f08011e;
    public static final int picker_mask_top = 0x7f08011f;
    public static final int picker_ok = 0x7f080120;
    public static final int picker_switch_off = 0x7f080121;
    public static final int picker_switch_on = 0x7f080122;
    public static final int picker_switch_on1 = 0x7f080123;
    public static final int pop_bg_shape_corner = 0x7f080124;
    public static final int press_color_3 = 0x7f080125;
    public static final int press_color_brief_1 = 0x7f080126;
    public static final int pressed_button_shape = 0x7f080127;
    public static final int progressbar_horizontal_green = 0x7f080128;
    /**
     * The record_ pairs do not keep a fixed offset. Sorting as text places record_10 through
     * record_19 between record_1 and record_1_select, so record_1 is 0x7f080129 but
     * record_1_select is 0x7f08013e, 21 higher. record_2 has the same gap of 21: 0x7f08013f
     * against 0x7f080154. For record_3 to record_29 the select value is the plain value plus 1;
     * for example, record_12 is 0x7f08012e and record_12_select is 0x7f08012f. Look up selected
     * variants by name rather than by arithmetic.
     */
    public static final int record_1 = 0x7f080129;
    public static final int record_10 = 0x7f08012a;
    public static final int record_10_select = 0x7f08012b;
    public static final int record_11 = 0x7f08012c;
    public static final int record_11_select = 0x7f08012d;
    public static final int record_12 = 0x7f08012e;
    public static final int record_12_select = 0x7f08012f;
    public static final int record_13 = 0x7f080130;
    public static final int record_13_select = 0x7f080131;
    public static final int record_14 = 0x7f080132;
    public static final int record_14_select = 0x7f080133;
    public static final int record_15 = 0x7f080134;
    public static final int record_15_select = 0x7f080135;
    public static final int record_16 = 0x7f080136;
    public static final int record_16_select = 0x7f080137;
    public static final int record_17 = 0x7f080138;
    public static final int record_17_select = 0x7f080139;
    public static final int record_18 = 0x7f08013a;
    public static final int record_18_select = 0x7f08013b;
    public static final int record_19 = 0x7f08013c;
    public static final int record_19_select = 0x7f08013d;
    public static final int record_1_select = 0x7f08013e;
    /**
     * record_2 comes after record_1_select because, at the first differing character, '2' sorts
     * above '1'. record_20 to record_29 and their _select names then sit between record_2 and
     * record_2_select.
     */
    public static final int record_2 = 0x7f08013f;
    public static final int record_20 = 0x7f080140;
    public static final int record_20_select = 0x7f080141;
    public static final int record_21 = 0x7f080142;
    public static final int record_21_select = 0x7f080143;
    public static final int record_22 = 0x7f080144;
    public static final int record_22_select = 0x7f080145;
    public static final int record_23 = 0x7f080146;
    public static final int record_23_select = 0x7f080147;
    public static final int record_24 = 0x7f080148;
    public static final int record_24_select = 0x7f080149;
    public static final int record_25 = 0x7f08014a;
    public static final int record_25_select = 0x7f08014b;
    public static final int record_26 = 0x7f08014c;
    public static final int record_26_select = 0x7f08014d;
    public static final int record_27 = 0x7f08014e;
    public static final int record_27_select = 0x7f08014f;
    public static final int record_28 = 0x7f080150;
    public static final int record_28_select = 0x7f080151;
    public static final int record_29 = 0x7f080152;
    public static final int record_29_select = 0x7f080153;
    public static final int record_2_select = 0x7f080154;
    /**
     * From record_3 on, each plain value is directly followed by its _select value, as with
     * record_3 at 0x7f080155 and record_3_select at 0x7f080156, because no other name sorts
     * between them.
     */
    public static final int record_3 = 0x7f080155;
    public static final int record_3_select = 0x7f080156;
    public static final int record_4 = 0x7f080157;
    public static final int record_4_select = 0x7f080158;
    public static final int record_5 = 0x7f080159;
    public static final int record_5_select = 0x7f08015a;
    public static final int record_6 = 0x7f08015b;
    public static final int record_6_select = 0x7f08015c;
    public static final int record_7 = 0x7f08015d;
    public static final int record_7_select = 0x7f08015e;
    public static final int record_8 = 0x7f08015f;
    public static final int record_8_select = 0x7f080160;
    public static final int record_9 = 0x7f080161;
    public static final int record_9_select = 0x7f080162;
    /**
     * The record_detail_ names and the later record_ names come after record_9_select because
     * lowercase letters sort above digits. They continue the sequence at 0x7f080163 with no gap.
     */
    public static final int record_detail_fold_black = 0x7f080163;
    public static final int record_detail_fold_white = 0x7f080164;
    public static final int record_detail_page_left_black = 0x7f080165;
    public static final int record_detail_page_right_black = 0x7f080166;
    public static final int record_detail_unfold_black = 0x7f080167;
    public static final int record_icon = 0x7f080168;
    public static final int record_no_record_black = 0x7f080169;
    public static final int record_no_record_white = 0x7f08016a;
    public static final int record_right_black = 0x7f08016b;
    public static final int record_right_white = 0x7f08016c;
    public static final int select_color = 0x7f08016d;
    public static final int setting_icon = 0x7f08016e;
    public static final int seven = 0x7f08016f;
    public static final int shape_corner = 0x7f080170;
    public static final int shape_corner_1 = 0x7f080171;
    public static final int shape_corner_black = 0x7f080172;
    public static final int shape_corner_black_bg = 0x7f080173;
    public static final int shape_corner_black_selected = 0x7f080174;
    public static final int shape_corner_dialog = 0x7f080175;
    public static final int shape_corner_round_withe = 0x7f080176;
    public static final int shape_corner_science_item_bg = 0x7f080177;
    public static final int shape_corner_withe = 0x7f080178;
    public static final int shape_corner_withe_bg = 0x7f080179;
    public static final int shape_login_color_cursor = 0x7f08017a;
    public static final int shape_simple_bg = 0x7f08017b;
    public static final int simple_bg_shape_corner = 0x7f08017c;
    public static final int simple_round_bg_shape = 0x7f08017d;
    public static final int six = 0x7f08017e;
    public static final int sort_bg_shape_corner = 0x7f08017f;
    public static final int sort_item_bg_shape_corner = 0x7f080180;
    public static final int splash = 0x7f080181;
    public static final int start_normal = 0x7f080182;
    public static final int start_pressed = 0x7f080183;
    public static final int startbutton_state = 0x7f080184;
    /**
     * switch_1 and switch_2 are adjacent (0x7f080185, 0x7f080186), as are
     * time_select_1/time_select_2 and unit_select_1/unit_select_2 further down. Within each such
     * pair the second value is the first plus 1, but only while no new name sorts between them.
     */
    public static final int switch_1 = 0x7f080185;
    public static final int switch_2 = 0x7f080186;
    public static final int tab_24_icon = 0x7f080187;
    public static final int tab_24_sel_icon1 = 0x7f080188;
    public static final int tab_advance_btn = 0x7f080189;
    public static final int tab_advance_btn_press = 0x7f08018a;
    public static final int tab_calendar_selector = 0x7f08018b;
    public static final int tab_compass_icon = 0x7f08018c;
    public static final int tab_compass_selector = 0x7f08018d;
    public static final int tab_huangli_selector = 0x7f08018e;
    public static final int tab_more = 0x7f08018f;
    public static final int tab_more_selected = 0x7f080190;
    public static final int tab_more_selector = 0x7f080191;
    public static final int tab_my_setting = 0x7f080192;
    public static final int tab_record_btn = 0x7f080193;
    public static final int tab_record_btn_select = 0x7f080194;
    public static final int tab_simple_btn = 0x7f080195;
    public static final int tab_simple_btn_press = 0x7f080196;
    public static final int tab_text_selector = 0x7f080197;
    public static final int tab_weather_selector = 0x7f080198;
    public static final int ten = 0x7f080199;
    public static final int text_delect_icon = 0x7f08019a;
    public static final int theme_arr = 0x7f08019b;
    public static final int theme_bt = 0x7f08019c;
    public static final int theme_change_icon = 0x7f08019d;
    public static final int theme_white_type = 0x7f08019e;
    public static final int three = 0x7f08019f;
    public static final int time_select_1 = 0x7f0801a0;
    public static final int time_select_2 = 0x7f0801a1;
    /**
     * The tool_ names occupy one unbroken run from 0x7f0801a2 to 0x7f0801bf (30 values), since no
     * other name falls inside that prefix range. tooltip_frame_dark follows at 0x7f0801c0 because
     * '_' sorts below 't'.
     */
    public static final int tool_age_icon = 0x7f0801a2;
    public static final int tool_angle_icon = 0x7f0801a3;
    public static final int tool_area_icon = 0x7f0801a4;
    public static final int tool_ascii_icon = 0x7f0801a5;
    public static final int tool_bmi_icon = 0x7f0801a6;
    public static final int tool_capacity_icon = 0x7f0801a7;
    public static final int tool_car_loan_icon = 0x7f0801a8;
    public static final int tool_date_calculate_icon = 0x7f0801a9;
    public static final int tool_date_conversion = 0x7f0801aa;
    public static final int tool_date_interval_icon = 0x7f0801ab;
    public static final int tool_density_icon = 0x7f0801ac;
    public static final int tool_energy_icon = 0x7f0801ad;
    public static final int tool_fraction_icon = 0x7f0801ae;
    public static final int tool_fuel_oil_icon = 0x7f0801af;
    public static final int tool_heating_power_icon = 0x7f0801b0;
    public static final int tool_house_loan_icon = 0x7f0801b1;
    public static final int tool_income_tax_icon = 0x7f0801b2;
    public static final int tool_memory_icon = 0x7f0801b3;
    public static final int tool_power_icon = 0x7f0801b4;
    public static final int tool_pressure_icon = 0x7f0801b5;
    public static final int tool_quality_icon = 0x7f0801b6;
    public static final int tool_rate_icon = 0x7f0801b7;
    public static final int tool_relative_icon = 0x7f0801b8;
    public static final int tool_resistance_icon = 0x7f0801b9;
    public static final int tool_ruler_icon = 0x7f0801ba;
    public static final int tool_speed_icon = 0x7f0801bb;
    public static final int tool_temp_icon = 0x7f0801bc;
    public static final int tool_time_icon = 0x7f0801bd;
    public static final int tool_ut_icon = 0x7f0801be;
    public static final int tool_volume_icon = 0x7f0801bf;
    public static final int tooltip_frame_dark = 0x7f0801c0;
    public static final int tooltip_frame_light = 0x7f0801c1;
    public static final int triangle_1 = 0x7f0801c2;
    /**
     * two, at 0x7f0801c3, is the highest of the number-word constants. The ten of them are
     * scattered from eight (0x7f080075) to here, with other names interleaved by spelling.
     */
    public static final int two = 0x7f0801c3;
    public static final int unit_page_down_bt = 0x7f0801c4;
    public static final int unit_page_up_bt = 0x7f0801c5;
    public static final int unit_select_1 = 0x7f0801c6;
    public static final int unit_select_2 = 0x7f0801c7;
    public static final int unlock_icon = 0x7f0801c8;
    public static final int up_1 = 0x7f0801c9;
    public static final int upsdk_cancel_bg = 0x7f0801ca;
    public static final int upsdk_cancel_normal = 0x7f0801cb;
    public static final int upsdk_cancel_pressed_bg = 0x7f0801cc;
    public static final int upsdk_third_download_bg = 0x7f0801cd;
    public static final int weather_add_bt = 0x7f0801ce;
    public static final int weather_deleted_bt = 0x7f0801cf;
    public static final int week_left_bt = 0x7f0801d0;
    public static final int week_right_bt = 0x7f0801d1;
    public static final int weekly_monthly_shape_corner = 0x7f0801d2;
    public static final int white_add_bg = 0x7f0801d3;
    public static final int white_equals_bg = 0x7f0801d4;
    public static final int white_menu_icon = 0x7f0801d5;
    public static final int white_setting_icon = 0x7f0801d6;
    /**
     * Last entry. Its low bits, 0x01d7 = 471, equal the number of constants because the sequence
     * starts at 1 and has no gaps. After an edit, a quick check is that the final value minus
     * 0x7f080000 still equals the constant count.
     */
    public static final int white_shape_corner = 0x7f0801d7;
    /**
     * Private and empty so that no instance can be created; all access goes through the static
     * fields.
     */
    private DrawableIds() {
    }
}
