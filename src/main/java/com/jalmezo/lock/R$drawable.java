/*
 * Maps each name to a fixed int in the Android resource ID layout: the top byte 0x7f is the app
 * package, the next byte (0x08 for every value here) is the resource type, and the low 16 bits are
 * the entry index, running from 0x0006 up to 0x0452. Most fields are compile-time constants. The
 * 24 without an initializer are blank finals that the static block at the end assigns when the
 * class is initialized. Checked in sequence, the values rise strictly as the names rise in
 * code-point order, so no two fields share a value, and gaps in the run are indexes that no field
 * here names.
 */
package com.jalmezo.lock;

/**
 * Final, with only static members and a private constructor, so it can be neither extended nor
 * instantiated from outside. Every value is reached through the class name, and nothing here
 * changes a value after class initialization.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. Its low 16 bits give entry index 6, so indexes 0 through 5 of this
   * type have no field here. Because entries are ordered by name, a name that spells before this
   * one would need one of those lower indexes to keep the ascending order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  /**
   * Like every field here with an initializer, this is a constant variable under the Java language
   * rules. Code in other classes that reads it gets the literal copied in at its own compile time,
   * so that read does not load or initialize this class. A changed value here reaches such code
   * only after that code is recompiled. Such constants may also serve as switch case labels and
   * annotation element values.
   */
  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  /**
   * Sits right after its _00001 sibling, at 0x7f080012 against 0x7f080011. The digits in the two
   * names (1 and 12) say nothing about the spacing of the values; only the spelling order does.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  /**
   * Jumps from 0x7f080019 on the entry before to 0x7f08001b, a step of 2. Entry index 0x1a falls
   * between the two names and has no field in this table.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;

  public static final int abc_ic_clear_material = 0x7f08001c;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;

  public static final int abc_ic_go_search_api_material = 0x7f08001e;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;

  public static final int abc_ic_menu_overflow_material = 0x7f080021;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_search_api_material = 0x7f080025;

  /**
   * The three sizes 16, 36 and 48 take consecutive values 0x26 to 0x28, and their half_ twins
   * follow at 0x29 to 0x2b. Each half_ value is therefore its full counterpart plus 3; for 16dp,
   * 0x7f080026 + 3 = 0x7f080029. That offset holds only while no other name sorts between the two
   * triples.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080026;

  public static final int abc_ic_star_black_36dp = 0x7f080027;

  public static final int abc_ic_star_black_48dp = 0x7f080028;

  public static final int abc_ic_star_half_black_16dp = 0x7f080029;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;

  public static final int abc_ic_voice_search_api_material = 0x7f08002c;

  public static final int abc_item_background_holo_dark = 0x7f08002d;

  public static final int abc_item_background_holo_light = 0x7f08002e;

  /**
   * Ends in material at 0x7f08002f, while its mtrl_alpha sibling takes 0x7f080030, because after
   * the shared prefix 'a' sorts before 't'. The same pair order appears for the cab background
   * pair above and the tab indicator pair below.
   */
  public static final int abc_list_divider_material = 0x7f08002f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;

  public static final int abc_list_focused_holo = 0x7f080031;

  public static final int abc_list_longpressed_holo = 0x7f080032;

  public static final int abc_list_pressed_holo_dark = 0x7f080033;

  public static final int abc_list_pressed_holo_light = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;

  public static final int abc_list_selector_holo_dark = 0x7f080039;

  public static final int abc_list_selector_holo_light = 0x7f08003a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;

  public static final int abc_ratingbar_indicator_material = 0x7f08003d;

  public static final int abc_ratingbar_material = 0x7f08003e;

  public static final int abc_ratingbar_small_material = 0x7f08003f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;

  public static final int abc_seekbar_thumb_material = 0x7f080045;

  public static final int abc_seekbar_tick_mark_material = 0x7f080046;

  public static final int abc_seekbar_track_material = 0x7f080047;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;

  public static final int abc_spinner_textfield_background_material = 0x7f080049;

  public static final int abc_switch_thumb_material = 0x7f08004a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

  public static final int abc_tab_indicator_material = 0x7f08004c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

  public static final int abc_text_cursor_material = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_material = 0x7f080059;

  public static final int abc_vector_test = 0x7f08005a;

  /**
   * First name past the abc_ group, since 'abc' sorts before 'acb'. The value continues straight
   * on from abc_vector_test at 0x7f08005a to 0x7f08005b with no gap.
   */
  public static final int acb_adadapter_settings = 0x7f08005b;

  /**
   * Leaps from 0x7f08005b to 0x7f08007c, a difference of 0x21. The 32 indexes 0x5c through 0x7b
   * lie between the two acb_ names without a field here.
   */
  public static final int acb_expressad_native_ad_button = 0x7f08007c;

  public static final int acb_expressad_native_white_background = 0x7f08007d;

  /**
   * Index 0x7e, between the white background at 0x7d and this entry at 0x7f, has no field here, so
   * the acb_ names in this table do not form one contiguous run.
   */
  public static final int acb_interstitialads_adratingbar = 0x7f08007f;

  public static final int acb_interstitialads_shape_action_button_bg = 0x7f080080;

  public static final int acb_interstitialads_svg_image_rim = 0x7f080081;

  /**
   * Steps from 0x7f080081 on the entry before to 0x7f0800dc, leaving the 90 indexes 0x82 through
   * 0xdb with no field here.
   */
  public static final int actionbar_down = 0x7f0800dc;

  public static final int ad_background = 0x7f0800dd;

  public static final int ad_button_bg = 0x7f0800de;

  public static final int ad_choice_icon = 0x7f0800df;

  public static final int ad_icon = 0x7f0800e0;

  /**
   * Sorts after every ad_ name because '_' (0x5f) is lower than 'c' (0x63) in code-point order.
   * The indexes 0xe1 and 0xe2, between ad_icon and this one, have no field.
   */
  public static final int adcorner = 0x7f0800e3;

  public static final int appdownloader_action_bg = 0x7f0800e6;

  public static final int appdownloader_action_new_bg = 0x7f0800e7;

  public static final int appdownloader_ad_detail_download_progress = 0x7f0800e8;

  public static final int appdownloader_detail_download_success_bg = 0x7f0800e9;

  public static final int appdownloader_download_progress_bar_horizontal = 0x7f0800ea;

  public static final int appdownloader_download_progress_bar_horizontal_new = 0x7f0800eb;

  public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f0800ec;

  /**
   * The two avd_ entries take 0xef and 0xf0, following the last appdownloader_ value at 0xec, so
   * 0xed and 0xee have no field here.
   */
  public static final int avd_hide_password = 0x7f0800ef;

  public static final int avd_show_password = 0x7f0800f0;

  /**
   * Comes 0x17 above avd_show_password, moving from 0x7f0800f0 to 0x7f080107. The 22 indexes 0xf1
   * through 0x106 are left without a field.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f080107;

  public static final int bd_progress_bar_horizontal_blue = 0x7f080108;

  public static final int bg_smart_locker_unlock_cover = 0x7f08010c;

  public static final int boost_ball_center = 0x7f08010e;

  public static final int boost_ball_ring = 0x7f08010f;

  public static final int boost_black_hole_dot = 0x7f080110;

  public static final int boost_center_blackhole = 0x7f080111;

  public static final int boost_circle_in = 0x7f080112;

  public static final int boost_circle_middle = 0x7f080113;

  public static final int boost_circle_out = 0x7f080114;

  public static final int boost_icon = 0x7f080115;

  public static final int button_custom = 0x7f080122;

  /**
   * Blank final. The static block assigns it 0x7f080123, which fits between button_custom at 0x122
   * and button_flash_effect7 at 0x124. Other code reads it from this class at run time, so the
   * first such read triggers class initialization. It cannot be used as a switch case label or as
   * an annotation element value.
   */
  public static final int button_flash;

  public static final int button_flash_effect7 = 0x7f080124;

  /**
   * Starts the charging_screen_ run after a jump from 0x7f080124 to 0x7f080158, so the 51 indexes
   * 0x125 through 0x157 have no field here.
   */
  public static final int charging_screen_divider = 0x7f080158;

  /**
   * Blank final assigned 0x7f080159 in the static block. The run from 0x158 to 0x15d stays
   * contiguous across all six charging_screen_ entries, even though two of them are set there
   * rather than here.
   */
  public static final int charging_screen_feeds_popup_window_bg;

  /**
   * Also blank, taking 0x7f08015a from the static block. pop_tip_view_shape sorts next, ahead of
   * popup_window_bg, because '_' (0x5f) is lower than 'u', so the two take 0x15b and 0x15c.
   */
  public static final int charging_screen_guide_close;

  public static final int charging_screen_pop_tip_view_shape = 0x7f08015b;

  public static final int charging_screen_popup_window_bg = 0x7f08015c;

  public static final int charging_screen_toast_background = 0x7f08015d;

  public static final int circle_progress_bar = 0x7f08015e;

  public static final int circle_progress_bar_bg = 0x7f08015f;

  /**
   * close_button at 0x16c leaves the 12 indexes 0x160 through 0x16b, after circle_progress_bar_bg
   * at 0x15f, without a field.
   */
  public static final int close_button = 0x7f08016c;

  public static final int custom_toast_layout_bg = 0x7f080176;

  public static final int daily_news_no_net = 0x7f080177;

  /**
   * Blank final set to 0x7f080178 in the static block. It and the two rocket entries after it fill
   * 0x178 to 0x17a, one step apart, between daily_news_no_net at 0x177 and the design_ run
   * starting at 0x17b.
   */
  public static final int daily_news_refresh_line;

  public static final int daily_news_refresh_rocket = 0x7f080179;

  public static final int daily_news_refresh_rocket_shadow = 0x7f08017a;

  public static final int design_bottom_navigation_item_background = 0x7f08017b;

  public static final int design_fab_background = 0x7f08017c;

  public static final int design_ic_visibility = 0x7f08017d;

  public static final int design_ic_visibility_off = 0x7f08017e;

  public static final int design_password_eye = 0x7f08017f;

  public static final int design_snackbar_background = 0x7f080180;

  public static final int download_barcolor = 0x7f080189;

  public static final int download_btn = 0x7f08018a;

  public static final int download_icon = 0x7f08018b;

  /**
   * From download_icon at 0x18b to this entry at 0x199, the 13 indexes 0x18c through 0x198 have no
   * field.
   */
  public static final int fade_header_bg = 0x7f080199;

  public static final int game_icon_on_locker = 0x7f0801a9;

  /**
   * The gdt_ entries run gap-free from 0x1aa to 0x1c5, which is 28 values. The gkeyboard_ and
   * goldeneye_ names continue straight on to 0x1d2, so the whole stretch from game_icon_on_locker
   * at 0x1a9 onward has no holes.
   */
  public static final int gdt_choice_ic = 0x7f0801aa;

  public static final int gdt_ic_back = 0x7f0801ab;

  public static final int gdt_ic_browse = 0x7f0801ac;

  public static final int gdt_ic_download = 0x7f0801ad;

  public static final int gdt_ic_enter_fullscreen = 0x7f0801ae;

  public static final int gdt_ic_exit_fullscreen = 0x7f0801af;

  public static final int gdt_ic_express_back_to_port = 0x7f0801b0;

  public static final int gdt_ic_express_close = 0x7f0801b1;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f0801b2;

  public static final int gdt_ic_express_pause = 0x7f0801b3;

  public static final int gdt_ic_express_play = 0x7f0801b4;

  public static final int gdt_ic_express_volume_off = 0x7f0801b5;

  public static final int gdt_ic_express_volume_on = 0x7f0801b6;

  public static final int gdt_ic_gesture_arrow_down = 0x7f0801b7;

  public static final int gdt_ic_gesture_arrow_right = 0x7f0801b8;

  public static final int gdt_ic_gesture_hand = 0x7f0801b9;

  public static final int gdt_ic_native_back = 0x7f0801ba;

  public static final int gdt_ic_native_download = 0x7f0801bb;

  public static final int gdt_ic_native_volume_off = 0x7f0801bc;

  public static final int gdt_ic_native_volume_on = 0x7f0801bd;

  public static final int gdt_ic_pause = 0x7f0801be;

  public static final int gdt_ic_play = 0x7f0801bf;

  public static final int gdt_ic_progress_thumb_normal = 0x7f0801c0;

  public static final int gdt_ic_replay = 0x7f0801c1;

  public static final int gdt_ic_seekbar_background = 0x7f0801c2;

  public static final int gdt_ic_seekbar_progress = 0x7f0801c3;

  public static final int gdt_ic_volume_off = 0x7f0801c4;

  public static final int gdt_ic_volume_on = 0x7f0801c5;

  public static final int gkeyboard_key_bg = 0x7f0801c6;

  public static final int gkeyboard_key_bg_normal = 0x7f0801c7;

  public static final int gkeyboard_key_bg_pressed = 0x7f0801c8;

  public static final int gkeyboard_key_lead_bg_pressed = 0x7f0801c9;

  public static final int gkeyboard_lead_key_bg = 0x7f0801ca;

  public static final int gkeyboard_most_freq = 0x7f0801cb;

  public static final int gkeyboard_most_freq_normal = 0x7f0801cc;

  public static final int gkeyboard_most_freq_pressed = 0x7f0801cd;

  public static final int gkeyboard_switch_input_method = 0x7f0801ce;

  public static final int gkeyboard_switch_input_method_normal = 0x7f0801cf;

  public static final int gkeyboard_switch_input_method_pressed = 0x7f0801d0;

  public static final int goldeneye_test_ad_icon = 0x7f0801d1;

  public static final int goldeneye_test_ad_image = 0x7f0801d2;

  public static final int green_circle = 0x7f0801d4;

  public static final int ic_arrow_back_white = 0x7f0801db;

  public static final int ic_arrow_left = 0x7f0801dc;

  public static final int ic_arrow_right = 0x7f0801dd;

  public static final int ic_baidu_ad_logo = 0x7f0801e0;

  public static final int ic_charging_screen_arrow = 0x7f0801e4;

  public static final int ic_charging_screen_battery = 0x7f0801e5;

  public static final int ic_charging_screen_lightning = 0x7f0801e6;

  public static final int ic_charging_screen_promote_notification_icon = 0x7f0801e8;

  public static final int ic_charging_screen_shield = 0x7f0801e9;

  public static final int ic_charging_screen_tip_left_light = 0x7f0801ea;

  public static final int ic_charging_screen_toast_icon = 0x7f0801eb;

  public static final int ic_close = 0x7f0801ec;

  /**
   * Twelve consecutive values, 0x1ed through 0x1f8, fall into three groups of four: battery, sign
   * and wifi. Within a group the order is empty, full, less_half, more_half because that is their
   * spelling order. So full sits one above empty and more_half three above it; for wifi,
   * 0x7f0801f5 + 3 = 0x7f0801f8.
   */
  public static final int ic_custom_status_bar_battery_level_empty = 0x7f0801ed;

  public static final int ic_custom_status_bar_battery_level_full = 0x7f0801ee;

  public static final int ic_custom_status_bar_battery_level_less_half = 0x7f0801ef;

  public static final int ic_custom_status_bar_battery_level_more_half = 0x7f0801f0;

  public static final int ic_custom_status_bar_sign_level_empty = 0x7f0801f1;

  public static final int ic_custom_status_bar_sign_level_full = 0x7f0801f2;

  public static final int ic_custom_status_bar_sign_level_less_half = 0x7f0801f3;

  public static final int ic_custom_status_bar_sign_level_more_half = 0x7f0801f4;

  public static final int ic_custom_status_bar_wifi_level_empty = 0x7f0801f5;

  public static final int ic_custom_status_bar_wifi_level_full = 0x7f0801f6;

  public static final int ic_custom_status_bar_wifi_level_less_half = 0x7f0801f7;

  public static final int ic_custom_status_bar_wifi_level_more_half = 0x7f0801f8;

  public static final int ic_launcher_round = 0x7f0801fb;

  public static final int ic_more_vert_black_24dp = 0x7f0801fd;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801fe;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801ff;

  public static final int ic_mtrl_chip_close_circle = 0x7f080200;

  public static final int ic_promote_card_smart_charge = 0x7f08020c;

  public static final int ic_promote_charging_icon = 0x7f08020d;

  public static final int ic_promote_charging_icon_2 = 0x7f08020e;

  public static final int ic_promote_charging_primary_view = 0x7f08020f;

  /**
   * Blank final assigned 0x7f080211 in the static block. Index 0x210, between
   * ic_promote_charging_primary_view at 0x20f and this entry, has no field.
   */
  public static final int ic_safe_browsing_video_default_poster;

  public static final int ic_smart_charging_spread_shield = 0x7f080212;

  public static final int ic_smart_locker_battery = 0x7f080213;

  public static final int ic_smart_locker_setting = 0x7f080214;

  public static final int ic_smart_locker_unlock_arrow = 0x7f080215;

  public static final int ic_stat_bd_notif_download = 0x7f080216;

  public static final int ic_video_play_preview = 0x7f080217;

  public static final int ic_vital_notification_empty = 0x7f080218;

  /**
   * icon_ names sort after every ic_ name since '_' is lower than 'o'. From
   * ic_vital_notification_empty at 0x218 the value jumps to 0x22d, leaving the 20 indexes 0x219
   * through 0x22c unnamed here.
   */
  public static final int icon_video_play = 0x7f08022d;

  public static final int image_bound_bg = 0x7f08022e;

  public static final int interstitial_ad_img = 0x7f08023c;

  public static final int jpush_ic_action_cancle = 0x7f08023d;

  public static final int jpush_ic_action_close = 0x7f08023e;

  public static final int jpush_ic_action_close2 = 0x7f08023f;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f080240;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f080241;

  public static final int jpush_richpush_btn_selector = 0x7f080242;

  public static final int jpush_richpush_progressbar = 0x7f080243;

  /**
   * The ksad_ names begin at 0x244, directly after the value 0x243 on the entry before. They run
   * without a gap to ksad_web_tip_bar_close_button at 0x298, 85 values, and the lib_ entries
   * continue at 0x299.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f080244;

  public static final int ksad_ad_dislike_gray = 0x7f080245;

  public static final int ksad_ad_dislike_white = 0x7f080246;

  public static final int ksad_app_score_gray = 0x7f080247;

  public static final int ksad_app_score_half = 0x7f080248;

  public static final int ksad_app_score_yellow = 0x7f080249;

  public static final int ksad_arrow_left = 0x7f08024a;

  public static final int ksad_author_icon_tip = 0x7f08024b;

  public static final int ksad_author_live_tip = 0x7f08024c;

  public static final int ksad_content_logo_bg = 0x7f08024d;

  public static final int ksad_default_app_icon = 0x7f08024e;

  public static final int ksad_download_progress_mask_bg = 0x7f08024f;

  public static final int ksad_draw_bottom_bg = 0x7f080250;

  public static final int ksad_draw_card_close = 0x7f080251;

  public static final int ksad_draw_card_white_bg = 0x7f080252;

  public static final int ksad_draw_concert_light_bg = 0x7f080253;

  public static final int ksad_draw_convert_light_press = 0x7f080254;

  public static final int ksad_draw_convert_light_unpress = 0x7f080255;

  public static final int ksad_draw_convert_normal_bg = 0x7f080256;

  public static final int ksad_draw_download_progress = 0x7f080257;

  public static final int ksad_emotion_loading = 0x7f080258;

  public static final int ksad_feed_app_download_before_bg = 0x7f080259;

  public static final int ksad_feed_download_progress = 0x7f08025a;

  public static final int ksad_feed_immerse_image_bg = 0x7f08025b;

  public static final int ksad_loading_entry = 0x7f08025c;

  public static final int ksad_logo_gray = 0x7f08025d;

  public static final int ksad_logo_white = 0x7f08025e;

  public static final int ksad_message_toast_2_bg = 0x7f08025f;

  public static final int ksad_message_toast_bg = 0x7f080260;

  public static final int ksad_native_video_duration_bg = 0x7f080261;

  public static final int ksad_navi_back_selector = 0x7f080262;

  public static final int ksad_navi_close_selector = 0x7f080263;

  public static final int ksad_navigation_back = 0x7f080264;

  public static final int ksad_navigation_back_pressed = 0x7f080265;

  public static final int ksad_navigation_close = 0x7f080266;

  public static final int ksad_navigation_close_pressed = 0x7f080267;

  public static final int ksad_notification_default_icon = 0x7f080268;

  public static final int ksad_notification_install_bg = 0x7f080269;

  public static final int ksad_notification_progress = 0x7f08026a;

  public static final int ksad_notification_small_icon = 0x7f08026b;

  public static final int ksad_page_close = 0x7f08026c;

  public static final int ksad_photo_default_author_icon = 0x7f08026d;

  public static final int ksad_realted_video_cover_bg = 0x7f08026e;

  public static final int ksad_reward_call_bg = 0x7f08026f;

  public static final int ksad_reward_icon_detail = 0x7f080270;

  public static final int ksad_reward_icon_end = 0x7f080271;

  public static final int ksad_sdk_logo = 0x7f080272;

  public static final int ksad_splash_logo = 0x7f080273;

  public static final int ksad_splash_logo_bg = 0x7f080274;

  public static final int ksad_splash_mute = 0x7f080275;

  public static final int ksad_splash_mute_pressed = 0x7f080276;

  public static final int ksad_splash_preload = 0x7f080277;

  public static final int ksad_splash_sound_selector = 0x7f080278;

  public static final int ksad_splash_unmute = 0x7f080279;

  public static final int ksad_splash_unmute_pressed = 0x7f08027a;

  public static final int ksad_toast_text = 0x7f08027b;

  public static final int ksad_trend_panel_item_cover_bg = 0x7f08027c;

  public static final int ksad_tube_episode_cover_bg = 0x7f08027d;

  public static final int ksad_video_actionbar_app_progress = 0x7f08027e;

  public static final int ksad_video_actionbar_cover_bg = 0x7f08027f;

  public static final int ksad_video_actionbar_cover_normal = 0x7f080280;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f080281;

  public static final int ksad_video_actionbar_h5_bg = 0x7f080282;

  public static final int ksad_video_app_12_bg = 0x7f080283;

  public static final int ksad_video_app_16_bg = 0x7f080284;

  public static final int ksad_video_app_20_bg = 0x7f080285;

  public static final int ksad_video_btn_bg = 0x7f080286;

  public static final int ksad_video_closedialog_bg = 0x7f080287;

  public static final int ksad_video_install_bg = 0x7f080288;

  public static final int ksad_video_play = 0x7f080289;

  public static final int ksad_video_player_back_btn = 0x7f08028a;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f08028b;

  public static final int ksad_video_player_fullscreen_btn = 0x7f08028c;

  public static final int ksad_video_player_pause_btn = 0x7f08028d;

  public static final int ksad_video_player_pause_center = 0x7f08028e;

  public static final int ksad_video_player_play_btn = 0x7f08028f;

  public static final int ksad_video_player_play_center = 0x7f080290;

  public static final int ksad_video_progress = 0x7f080291;

  public static final int ksad_video_progress_normal = 0x7f080292;

  public static final int ksad_video_reward_icon = 0x7f080293;

  public static final int ksad_video_skip_icon = 0x7f080294;

  public static final int ksad_video_sound_close = 0x7f080295;

  public static final int ksad_video_sound_open = 0x7f080296;

  public static final int ksad_video_sound_selector = 0x7f080297;

  public static final int ksad_web_tip_bar_close_button = 0x7f080298;

  public static final int lib_adcorner_leftbottom = 0x7f080299;

  public static final int lib_adcorner_lefttop = 0x7f08029a;

  public static final int lib_native_ad_arrow = 0x7f08029b;

  public static final int lib_native_fullad_arrow = 0x7f08029c;

  public static final int lib_native_fullad_button = 0x7f08029d;

  public static final int lib_native_fullad_button_normal = 0x7f08029e;

  public static final int lib_native_fullad_button_pressed = 0x7f08029f;

  public static final int lib_native_fullad_close = 0x7f0802a0;

  public static final int lib_native_fullad_close_normal = 0x7f0802a1;

  public static final int lib_native_fullad_close_pressed = 0x7f0802a2;

  public static final int lib_native_fullad_image = 0x7f0802a3;

  /**
   * light at 0x2ab follows lib_native_fullad_image at 0x2a3, so the seven indexes 0x2a4 through
   * 0x2aa have no field.
   */
  public static final int light = 0x7f0802ab;

  public static final int loading = 0x7f0802ac;

  public static final int lock_camera = 0x7f0802ae;

  public static final int lock_game_icon_selector = 0x7f0802af;

  public static final int lock_quickly_refresh_thumb_wallpaper = 0x7f0802b0;

  public static final int lock_screen_top_bell = 0x7f0802b1;

  public static final int lock_toolbar = 0x7f0802b2;

  public static final int locker_bluetooth_close = 0x7f0802b3;

  public static final int locker_bluetooth_open = 0x7f0802b4;

  public static final int locker_bluetooth_opening = 0x7f0802b5;

  public static final int locker_brightness_high = 0x7f0802b6;

  public static final int locker_brightness_low = 0x7f0802b7;

  public static final int locker_calculator = 0x7f0802b8;

  public static final int locker_data_close = 0x7f0802b9;

  public static final int locker_data_open = 0x7f0802ba;

  /**
   * Blank final paired with locker_flashlight_on below. The static block gives off 0x7f0802bb and
   * on 0x7f0802bc, one apart, with off first since 'f' sorts before 'n'.
   */
  public static final int locker_flashlight_off;

  public static final int locker_flashlight_on;

  public static final int locker_game_title_bg = 0x7f0802bd;

  public static final int locker_refresh_text = 0x7f0802be;

  public static final int locker_round_background_big = 0x7f0802bf;

  public static final int locker_sound_close = 0x7f0802c0;

  public static final int locker_sound_open = 0x7f0802c1;

  public static final int locker_sound_vibrate = 0x7f0802c2;

  public static final int locker_wifi_close = 0x7f0802c3;

  public static final int locker_wifi_on = 0x7f0802c4;

  /**
   * Blank final assigned 0x7f0802c5, directly after locker_wifi_on at 0x2c4. The next value,
   * main_phone at 0x2c9, leaves 0x2c6 through 0x2c8 without a field.
   */
  public static final int main_camera;

  public static final int main_phone = 0x7f0802c9;

  /**
   * Blank final given 0x7f0802ca, one above main_phone. Index 0x2cb, between it and
   * material_compat_bg at 0x2cc, has no field.
   */
  public static final int main_wallpaper_up;

  public static final int material_compat_bg = 0x7f0802cc;

  public static final int mtrl_snackbar_background = 0x7f0802d3;

  public static final int mtrl_tabs_default_indicator = 0x7f0802d4;

  public static final int native_express_high_bg_b = 0x7f0802d5;

  public static final int native_express_high_button = 0x7f0802d6;

  public static final int native_express_high_img = 0x7f0802d7;

  public static final int native_video_bt = 0x7f0802d8;

  public static final int navigation_empty_icon = 0x7f0802d9;

  /**
   * Blank final assigned 0x7f0802e3. The nine indexes 0x2da through 0x2e2 after
   * navigation_empty_icon, and the four indexes 0x2e4 through 0x2e7 before
   * notification_action_background, have no field here.
   */
  public static final int no_image_bg;

  public static final int notification_action_background = 0x7f0802e8;

  public static final int notification_bg = 0x7f0802ea;

  public static final int notification_bg_low = 0x7f0802eb;

  public static final int notification_bg_low_normal = 0x7f0802ec;

  public static final int notification_bg_low_pressed = 0x7f0802ed;

  public static final int notification_bg_normal = 0x7f0802ee;

  public static final int notification_bg_normal_pressed = 0x7f0802ef;

  public static final int notification_icon_background = 0x7f0802f1;

  public static final int notification_template_icon_bg = 0x7f0802f5;

  public static final int notification_template_icon_low_bg = 0x7f0802f6;

  public static final int notification_tile_bg = 0x7f0802f7;

  public static final int notify_panel_notification_icon_bg = 0x7f0802fc;

  public static final int play_icon = 0x7f080309;

  public static final int png_smart_lock_promote = 0x7f08030a;

  public static final int red_circle = 0x7f080320;

  public static final int reward_video_float_click_btn = 0x7f080327;

  public static final int right_white = 0x7f080328;

  public static final int ripple_item = 0x7f080337;

  /**
   * Blank final assigned 0x7f080338, right after ripple_item at 0x337, because 'rl' sorts after
   * 'ri'. screen_cpu_icon then follows at 0x33c, leaving 0x339 through 0x33b without a field.
   */
  public static final int rldownload_square_bg_gray;

  public static final int screen_cpu_icon = 0x7f08033c;

  public static final int selector_smart_charging_spread_button = 0x7f08033d;

  public static final int selector_smart_lock_content_circle = 0x7f08033e;

  /**
   * From selector_smart_lock_content_circle at 0x33e the value jumps to 0x354, so the 21 indexes
   * 0x33f through 0x353 have no field.
   */
  public static final int settings_seekbar_track_left_white = 0x7f080354;

  public static final int settings_seekbar_track_right_white = 0x7f080355;

  public static final int settings_seekbar_track_white = 0x7f080356;

  public static final int shape = 0x7f080359;

  public static final int shape_grey_round_btn = 0x7f08035d;

  public static final int shape_round_corner_rect = 0x7f08035e;

  public static final int shape_smart_charging_spread_battery_body = 0x7f08035f;

  public static final int shape_smart_charging_spread_battery_header = 0x7f080360;

  public static final int shape_smart_charging_spread_des_index_circle = 0x7f080361;

  public static final int shape_smart_charging_spread_plug = 0x7f080362;

  public static final int smart_charging_spread_tail = 0x7f080371;

  public static final int smart_lock_alert_svg_content_notification_icon = 0x7f080372;

  public static final int smart_lock_alert_svg_content_rocket_icon = 0x7f080373;

  public static final int smart_lock_selector_block_notification_button = 0x7f080374;

  public static final int smart_lock_selector_notification_organizer_guide_button = 0x7f080375;

  public static final int smart_lock_tip_shape = 0x7f080376;

  public static final int smart_locker_alert_svg_app_launch_full_close = 0x7f080377;

  public static final int smart_locker_alert_svg_content_battery_icon = 0x7f080378;

  public static final int smart_locker_arrow_white = 0x7f080379;

  public static final int smart_locker_random_occasion_content_bg = 0x7f08037a;

  /**
   * Opens a gap-free run that lasts to svg_security_detail_smart_lock_icon at 0x3ae and covers
   * every status_, style and svg_ name. Before it, the 23 indexes 0x37b through 0x391 are unnamed.
   */
  public static final int status_airplane = 0x7f080392;

  public static final int status_battery_charging_tag = 0x7f080393;

  public static final int status_battery_outline = 0x7f080394;

  /**
   * First of ten consecutive blank finals, assigned 0x7f080395 through 0x7f08039e in the static
   * block. The signal strengths among them are evenly spaced: status_signal_strength_n equals
   * 0x7f080395 + n for n from 1 to 4, so n = 3 gives 0x7f080398. This arithmetic holds only while
   * no name sorts between them.
   */
  public static final int status_signal_disable;

  public static final int status_signal_strength_1;

  public static final int status_signal_strength_2;

  public static final int status_signal_strength_3;

  public static final int status_signal_strength_4;

  public static final int status_silence;

  public static final int status_vibrate;

  /**
   * The wifi strengths 1 to 3 take 0x39c to 0x39e, so status_wifi_strength_n is 0x7f08039b + n.
   * The silence and vibrate entries at 0x39a and 0x39b sit between the signal and wifi groups
   * purely by spelling order.
   */
  public static final int status_wifi_strength_1;

  public static final int status_wifi_strength_2;

  public static final int status_wifi_strength_3;

  /**
   * style4_ and style5_ sort ahead of style_1_ because '4' and '5' are lower than '_' in
   * code-point order, so this entry takes 0x39f right after the last status_ value.
   */
  public static final int style4_image_bound_bg = 0x7f08039f;

  public static final int style5_ad_corner = 0x7f0803a0;

  public static final int style5_button_bg = 0x7f0803a1;

  public static final int style5_image_bound_bg = 0x7f0803a2;

  public static final int style_1_bg = 0x7f0803a3;

  public static final int style_1_close = 0x7f0803a4;

  public static final int style_1_rope = 0x7f0803a5;

  public static final int style_2_bg = 0x7f0803a6;

  public static final int style_2_close = 0x7f0803a7;

  public static final int svg_recommend_smart_lock_battery_icon = 0x7f0803a8;

  public static final int svg_recommend_smart_lock_icon = 0x7f0803a9;

  public static final int svg_recommend_smart_lock_icon_for_style_3 = 0x7f0803aa;

  public static final int svg_recommend_smart_lock_image = 0x7f0803ab;

  public static final int svg_recommend_smart_lock_notification_icon = 0x7f0803ac;

  public static final int svg_recommend_smart_lock_rocket_icon = 0x7f0803ad;

  public static final int svg_security_detail_smart_lock_icon = 0x7f0803ae;

  /**
   * tooltip_arrow_down at 0x3b7 follows the svg_ run ending at 0x3ae, so the eight indexes 0x3af
   * through 0x3b6 have no field.
   */
  public static final int tooltip_arrow_down = 0x7f0803b7;

  public static final int tooltip_frame_dark = 0x7f0803b8;

  public static final int tooltip_frame_light = 0x7f0803b9;

  /**
   * The tt_ names run without a gap from 0x3ba here to tt_white_lefterbackicon_titlebar_press at
   * 0x42b, which is 114 values.
   */
  public static final int tt_ad_backup_bk = 0x7f0803ba;

  public static final int tt_ad_backup_bk2 = 0x7f0803bb;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0803bc;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0803bd;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0803be;

  public static final int tt_ad_logo = 0x7f0803bf;

  public static final int tt_ad_logo_background = 0x7f0803c0;

  public static final int tt_ad_logo_reward_full = 0x7f0803c1;

  public static final int tt_ad_logo_small = 0x7f0803c2;

  public static final int tt_ad_logo_small_rectangle = 0x7f0803c3;

  public static final int tt_ad_skip_btn_bg = 0x7f0803c4;

  public static final int tt_app_detail_back_btn = 0x7f0803c5;

  public static final int tt_app_detail_bg = 0x7f0803c6;

  public static final int tt_app_detail_black = 0x7f0803c7;

  public static final int tt_app_detail_info = 0x7f0803c8;

  public static final int tt_back_video = 0x7f0803c9;

  public static final int tt_backup_btn_1 = 0x7f0803ca;

  public static final int tt_backup_btn_2 = 0x7f0803cb;

  public static final int tt_browser_download_selector = 0x7f0803cc;

  public static final int tt_browser_progress_style = 0x7f0803cd;

  public static final int tt_choice_ic = 0x7f0803ce;

  public static final int tt_circle_solid_mian = 0x7f0803cf;

  public static final int tt_close_move_detail = 0x7f0803d0;

  public static final int tt_close_move_details_normal = 0x7f0803d1;

  public static final int tt_close_move_details_pressed = 0x7f0803d2;

  public static final int tt_comment_tv = 0x7f0803d3;

  public static final int tt_common_download_bg = 0x7f0803d4;

  public static final int tt_common_download_btn_bg = 0x7f0803d5;

  public static final int tt_custom_dialog_bg = 0x7f0803d6;

  public static final int tt_detail_video_btn_bg = 0x7f0803d7;

  public static final int tt_dislike_bottom_seletor = 0x7f0803d8;

  public static final int tt_dislike_cancle_bg_selector = 0x7f0803d9;

  public static final int tt_dislike_dialog_bg = 0x7f0803da;

  public static final int tt_dislike_flowlayout_tv_bg = 0x7f0803db;

  public static final int tt_dislike_icon = 0x7f0803dc;

  public static final int tt_dislike_icon2 = 0x7f0803dd;

  public static final int tt_dislike_middle_seletor = 0x7f0803de;

  public static final int tt_dislike_son_tag = 0x7f0803df;

  public static final int tt_dislike_top_bg = 0x7f0803e0;

  public static final int tt_dislike_top_seletor = 0x7f0803e1;

  public static final int tt_download_btn_bg = 0x7f0803e2;

  public static final int tt_download_corner_bg = 0x7f0803e3;

  public static final int tt_download_dialog_btn_bg = 0x7f0803e4;

  public static final int tt_draw_back_bg = 0x7f0803e5;

  public static final int tt_enlarge_video = 0x7f0803e6;

  public static final int tt_forward_video = 0x7f0803e7;

  public static final int tt_install_bk = 0x7f0803e8;

  public static final int tt_install_btn_bk = 0x7f0803e9;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0803ea;

  public static final int tt_leftbackicon_selector = 0x7f0803eb;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f0803ec;

  public static final int tt_lefterbackicon_titlebar = 0x7f0803ed;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0803ee;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f0803ef;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0803f0;

  public static final int tt_mute = 0x7f0803f1;

  public static final int tt_mute_btn_bg = 0x7f0803f2;

  public static final int tt_new_pause_video = 0x7f0803f3;

  public static final int tt_new_pause_video_press = 0x7f0803f4;

  public static final int tt_new_play_video = 0x7f0803f5;

  public static final int tt_normalscreen_loading = 0x7f0803f6;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f0803f7;

  public static final int tt_open_app_detail_list_item = 0x7f0803f8;

  public static final int tt_play_movebar_textpage = 0x7f0803f9;

  public static final int tt_playable_btn_bk = 0x7f0803fa;

  public static final int tt_playable_l_logo = 0x7f0803fb;

  public static final int tt_playable_progress_style = 0x7f0803fc;

  public static final int tt_refreshing_video_textpage = 0x7f0803fd;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0803fe;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0803ff;

  public static final int tt_reward_countdown_bg = 0x7f080400;

  public static final int tt_reward_dislike_icon = 0x7f080401;

  public static final int tt_reward_full_new_bar_bg = 0x7f080402;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f080403;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f080404;

  public static final int tt_reward_video_download_btn_bg = 0x7f080405;

  public static final int tt_seek_progress = 0x7f080406;

  public static final int tt_seek_thumb = 0x7f080407;

  public static final int tt_seek_thumb_fullscreen = 0x7f080408;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f080409;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f08040a;

  public static final int tt_seek_thumb_normal = 0x7f08040b;

  public static final int tt_seek_thumb_press = 0x7f08040c;

  public static final int tt_shadow_btn_back = 0x7f08040d;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f08040e;

  public static final int tt_shadow_fullscreen_top = 0x7f08040f;

  public static final int tt_shadow_lefterback_titlebar = 0x7f080410;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f080411;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f080412;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080413;

  public static final int tt_shrink_fullscreen = 0x7f080414;

  public static final int tt_shrink_video = 0x7f080415;

  public static final int tt_skip_text_bg = 0x7f080416;

  public static final int tt_splash_ad_logo = 0x7f080417;

  public static final int tt_splash_mute = 0x7f080418;

  public static final int tt_splash_unmute = 0x7f080419;

  public static final int tt_star_empty_bg = 0x7f08041a;

  public static final int tt_star_full_bg = 0x7f08041b;

  public static final int tt_stop_movebar_textpage = 0x7f08041c;

  public static final int tt_suggestion_logo = 0x7f08041d;

  public static final int tt_titlebar_close_drawable = 0x7f08041e;

  public static final int tt_titlebar_close_for_dark = 0x7f08041f;

  public static final int tt_titlebar_close_press = 0x7f080420;

  public static final int tt_titlebar_close_press_for_dark = 0x7f080421;

  public static final int tt_titlebar_close_seletor = 0x7f080422;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f080423;

  public static final int tt_unmute = 0x7f080424;

  public static final int tt_video_black_desc_gradient = 0x7f080425;

  public static final int tt_video_close_drawable = 0x7f080426;

  public static final int tt_video_loading_progress_bar = 0x7f080427;

  public static final int tt_video_progress_drawable = 0x7f080428;

  public static final int tt_video_traffic_continue_play_bg = 0x7f080429;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f08042a;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f08042b;

  /**
   * ttdownloader_ names sort after every tt_ name because '_' is lower than 'd'. They run without
   * gaps from 0x42c here to ttdownloader_icon_finger at 0x43c, 17 values, directly after the last
   * tt_ value at 0x42b.
   */
  public static final int ttdownloader_bg_ad_corner_red_button = 0x7f08042c;

  public static final int ttdownloader_bg_ad_install_vivo = 0x7f08042d;

  public static final int ttdownloader_bg_ad_left_corner_gray = 0x7f08042e;

  public static final int ttdownloader_bg_ad_right_corner_gray = 0x7f08042f;

  public static final int ttdownloader_bg_ad_white_top_corner = 0x7f080430;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f080431;

  public static final int ttdownloader_bg_huawei_btn1 = 0x7f080432;

  public static final int ttdownloader_bg_huawei_btn2 = 0x7f080433;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f080434;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080435;

  public static final int ttdownloader_bg_phone_border = 0x7f080436;

  public static final int ttdownloader_bg_phone_cover = 0x7f080437;

  public static final int ttdownloader_bg_transparent = 0x7f080438;

  public static final int ttdownloader_bg_vivo_btn1 = 0x7f080439;

  public static final int ttdownloader_bg_vivo_btn2 = 0x7f08043a;

  public static final int ttdownloader_bg_white_corner = 0x7f08043b;

  public static final int ttdownloader_icon_finger = 0x7f08043c;

  /**
   * Blank final assigned 0x7f08043d in the static block. Index 0x43e, between it and
   * upgrade_btn_bg at 0x43f, has no field.
   */
  public static final int unlock_icon;

  public static final int upgrade_btn_bg = 0x7f08043f;

  /**
   * From upgrade_btn_bg at 0x43f to this entry at 0x445, the five indexes 0x440 through 0x444 have
   * no field.
   */
  public static final int vital_notification_guide_pic = 0x7f080445;

  public static final int vital_notification_setting_icon = 0x7f080446;

  public static final int wallpaper_default_background = 0x7f080447;

  /**
   * Blank final assigned 0x7f08044a and paired with wallpaper_locker_thumb at 0x44b. Their shared
   * prefix sorts between wallpaper_default_background at 0x447 and wallpaper_pendant_icon at
   * 0x44c, leaving 0x448 and 0x449 without a field.
   */
  public static final int wallpaper_locker;

  public static final int wallpaper_locker_thumb;

  public static final int wallpaper_pendant_icon = 0x7f08044c;

  /**
   * Highest value in the table, entry index 0x452 (1106). After wallpaper_pendant_icon at 0x44c,
   * the five indexes 0x44d through 0x451 have no field here. A name spelled after this one would
   * need a value above 0x452 to keep the ascending order.
   */
  public static final int weather_unknow_outer = 0x7f080452;

  // Assigned at class initialization, so these are not inlined as compile-time constants.
  static {
    // Java rejects a static final that is left unassigned or assigned twice during class
    // initialization, so each blank final above must be assigned exactly once here. None of these
    // 24 lines reads another field, so their order changes no result. They are listed in
    // declaration order, with values ascending from 0x7f080123 to 0x7f08044b, and the block runs
    // once, when the class is first initialized.
    button_flash = 0x7f080123;
    charging_screen_feeds_popup_window_bg = 0x7f080159;
    charging_screen_guide_close = 0x7f08015a;
    daily_news_refresh_line = 0x7f080178;
    ic_safe_browsing_video_default_poster = 0x7f080211;
    locker_flashlight_off = 0x7f0802bb;
    locker_flashlight_on = 0x7f0802bc;
    main_camera = 0x7f0802c5;
    main_wallpaper_up = 0x7f0802ca;
    no_image_bg = 0x7f0802e3;
    rldownload_square_bg_gray = 0x7f080338;
    // These ten assignments give the consecutive values 0x395 through 0x39e to the status_
    // declarations. Those declarations sit between status_battery_outline at 0x394 and
    // style4_image_bound_bg at 0x39f, so the run stays unbroken.
    status_signal_disable = 0x7f080395;
    status_signal_strength_1 = 0x7f080396;
    status_signal_strength_2 = 0x7f080397;
    status_signal_strength_3 = 0x7f080398;
    status_signal_strength_4 = 0x7f080399;
    status_silence = 0x7f08039a;
    status_vibrate = 0x7f08039b;
    status_wifi_strength_1 = 0x7f08039c;
    status_wifi_strength_2 = 0x7f08039d;
    status_wifi_strength_3 = 0x7f08039e;
    unlock_icon = 0x7f08043d;
    // The last two blank finals take 0x44a and 0x44b. The thumb entry is one above the plain one
    // because a name that is a prefix of another sorts before it.
    wallpaper_locker = 0x7f08044a;
    wallpaper_locker_thumb = 0x7f08044b;
  }

  /**
   * Private and empty, so code outside the class cannot create an instance; none is needed, since
   * every member is static.
   */
  private R$drawable() {
  }
}
