/*
 * Holds a flat table of int identifiers, one per drawable name, for code in this package to read
 * wherever a drawable reference is expected. Most fields get their value right in the declaration,
 * which makes them compile-time constants that the compiler copies into each class that reads
 * them. Seventeen fields are blank finals that only receive a value when the static block at the
 * bottom runs during class initialization. The class cannot be instantiated, keeps no mutable
 * state and exposes nothing but these fields.
 */
package com.bravoria.call;

/**
 * Declared final with only static members, so subclassing is rejected at compile time and there is
 * no per-instance data to manage.
 */
public final class R$drawable {
	/**
	 * Initialized with a literal, so this is a constant expression: readers can use it as a switch
	 * case label, and the compiler inlines the number into their class files. A changed value here
	 * therefore reaches those readers only after they are recompiled, and reading it does not
	 * trigger initialization of this class.
	 */
	public static final int we_chat_in_call_icon=0x7f080451;
	public static final int outside_permission_image=0x7f080301;
	public static final int notification_template_icon_low_bg=0x7f0802f6;
	public static final int abc_cab_background_top_material=0x7f080014;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080042;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f080035;
	public static final int acb_phone_theme_technological_corner_2=0x7f0800c8;
	public static final int acb_phone_alert_call_close=0x7f08008b;
	public static final int acb_blue_round_button_selector=0x7f080079;
	/**
	 * Blank final: it has no value here, so the static block below must assign it exactly once or
	 * the class fails to compile. Because it is not a constant expression, it cannot serve as a
	 * switch case label, and every outside read goes through the field at run time, which first
	 * forces this class to initialize.
	 */
	public static final int acb_phone_theme_tool_bar_bg;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080041;
	public static final int abc_btn_colored_material=0x7f08000c;
	public static final int abc_list_longpressed_holo=0x7f080032;
	public static final int abc_list_divider_material=0x7f08002f;
	public static final int abc_btn_check_to_on_mtrl_000=0x7f08000a;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f08004d;
	public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080051;
	public static final int draw_over_apps_cell_image=0x7f08018c;
	public static final int jpush_ic_richpush_actionbar_divider=0x7f080241;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f080043;
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f080006;
	public static final int abc_list_pressed_holo_dark=0x7f080033;
	public static final int abc_list_selector_background_transition_holo_light=0x7f080036;
	public static final int abc_ic_ab_back_material=0x7f080019;
	public static final int design_snackbar_background=0x7f080180;
	public static final int acb_phone_idle_alert_close=0x7f08009f;
	public static final int abc_text_select_handle_right_mtrl_light=0x7f080054;
	public static final int abc_cab_background_internal_bg=0x7f080013;
	public static final int abc_edit_text_material=0x7f080018;
	/**
	 * Another blank final. Outside readers always see the value set in the static block, never the
	 * default zero, because initialization completes before their read and this class has no other
	 * initializer code that could read the field earlier.
	 */
	public static final int acb_phone_default_caller_avatar;
	public static final int acb_phone_theme_default_technological_caller_avatar=0x7f0800b3;
	public static final int abc_ratingbar_small_material=0x7f08003f;
	public static final int mtrl_snackbar_background=0x7f0802d3;
	public static final int acb_screen_flash_guide_alpha=0x7f0800d5;
	public static final int abc_ic_menu_overflow_material=0x7f080021;
	/**
	 * Left blank like the other theme item entries. Because its number is not inlined into
	 * readers, swapping in a new compiled form of this class changes what they read without
	 * recompiling them.
	 */
	public static final int acb_phone_theme_item_none;
	public static final int abc_text_cursor_material=0x7f08004e;
	public static final int abc_ratingbar_indicator_material=0x7f08003d;
	public static final int design_fab_background=0x7f08017c;
	public static final int acb_phone_theme_scrollbar_track_bg=0x7f0800c3;
	public static final int tooltip_frame_light=0x7f0803b9;
	/**
	 * Answer and refuse are both blank finals set in the static block, two values apart, so any
	 * code pairing them must read both fields rather than derive one from the other.
	 */
	public static final int acb_phone_call_answer;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f080015;
	public static final int acb_phone_theme_technological_bg=0x7f0800c4;
	public static final int acb_phone_action_button_flash=0x7f08008a;
	public static final int navigation_empty_icon=0x7f0802d9;
	public static final int abc_switch_track_mtrl_alpha=0x7f08004b;
	public static final int acb_phone_request_permission_bg=0x7f0800ab;
	public static final int acb_phone_theme_technological_corner_3=0x7f0800c9;
	public static final int acb_phone_call_refuse;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f080058;
	public static final int abc_control_background_material=0x7f080016;
	public static final int acb_phone_theme_icon_aperture_piece=0x7f0800b7;
	public static final int abc_switch_thumb_material=0x7f08004a;
	public static final int abc_text_select_handle_middle_mtrl_light=0x7f080052;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f080044;
	public static final int abc_list_selector_disabled_holo_dark=0x7f080037;
	public static final int phone_contacts_cell_image=0x7f080307;
	public static final int acb_phone_theme_item_neon;
	/**
	 * One of six numbered flash ball entries, declared out of order in this list. Their values in
	 * the static block still rise by exactly one from ball 1 to ball 6, so declaration order has
	 * no bearing on the numbers.
	 */
	public static final int acb_phone_flash_ball_2;
	public static final int abc_dialog_material_background=0x7f080017;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f08000f;
	public static final int abc_list_focused_holo=0x7f080031;
	public static final int abc_btn_check_material=0x7f080009;
	public static final int abc_list_selector_holo_dark=0x7f080039;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003b;
	/**
	 * Corners 0 to 3 hold consecutive values. The four light corners continue the sequence
	 * directly after corner 3, so the eight entries form one unbroken run even though their
	 * declarations are scattered through the class.
	 */
	public static final int acb_phone_theme_technological_corner_0=0x7f0800c6;
	public static final int acb_phone_flash_ball_6;
	public static final int acb_phone_theme_item_sun;
	public static final int notification_bg=0x7f0802ea;
	public static final int acb_phone_flash_ball_1;
	public static final int acb_phone_theme_download_tag=0x7f0800b4;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;
	public static final int acb_phone_flash_ball_3;
	public static final int notification_icon_background=0x7f0802f1;
	public static final int acb_phone_theme_technological_icon_holo=0x7f0800ce;
	public static final int acb_phone_theme_gif_download_bg=0x7f0800b5;
	public static final int abc_spinner_mtrl_am_alpha=0x7f080048;
	public static final int acb_progress_bar=0x7f0800d3;
	public static final int acb_phone_notification_arrow_right=0x7f0800a5;
	public static final int acb_phone_flash_ball_5;
	public static final int acb_phone_btn_bg_round_dark=0x7f080092;
	public static final int design_password_eye=0x7f08017f;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080011;
	public static final int design_ic_visibility=0x7f08017d;
	public static final int notification_template_icon_bg=0x7f0802f5;
	public static final int abc_spinner_textfield_background_material=0x7f080049;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080040;
	public static final int abc_ic_star_half_black_48dp=0x7f08002b;
	public static final int abc_text_select_handle_right_mtrl_dark=0x7f080053;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080057;
	public static final int abc_ic_star_half_black_16dp=0x7f080029;
	public static final int acb_phone_theme_technological_corner_light_1=0x7f0800cb;
	public static final int abc_item_background_holo_dark=0x7f08002d;
	public static final int acb_phone_flash_ball_4;
	public static final int abc_textfield_default_mtrl_alpha=0x7f080056;
	public static final int acb_phone_theme_technological_corner_1=0x7f0800c7;
	public static final int design_bottom_navigation_item_background=0x7f08017b;
	public static final int avd_hide_password=0x7f0800ef;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;
	public static final int tooltip_frame_dark=0x7f0803b8;
	public static final int abc_list_pressed_holo_light=0x7f080034;
	public static final int abc_tab_indicator_material=0x7f08004c;
	public static final int acb_phone_theme_technological_corner_light_2=0x7f0800cc;
	public static final int acb_phone_theme_item_moving;
	public static final int acb_blue_button_selector=0x7f080077;
	public static final int abc_ic_clear_material=0x7f08001c;
	public static final int acb_phone_notification_access_lock_icon=0x7f0800a4;
	public static final int acb_privacy_policy_text_color=0x7f0800d2;
	public static final int abc_ic_go_search_api_material=0x7f08001e;
	public static final int abc_list_selector_holo_light=0x7f08003a;
	public static final int acb_phone_theme_technological_corner_light_3=0x7f0800cd;
	public static final int avd_show_password=0x7f0800f0;
	public static final int abc_btn_radio_material=0x7f08000e;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;
	public static final int acb_phone_apply_ok=0x7f080091;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f080010;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;
	public static final int acb_phone_theme_item_selected_mark;
	public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f08001a;
	public static final int acb_phone_theme_scrollbar_thumb=0x7f0800c2;
	public static final int abc_ratingbar_material=0x7f08003e;
	public static final int acb_phone_theme_item_stars;
	public static final int abc_seekbar_thumb_material=0x7f080045;
	public static final int acb_phone_theme_new_tag=0x7f0800c0;
	public static final int acb_phone_theme_item_hud;
	public static final int mtrl_tabs_default_indicator=0x7f0802d4;
	public static final int abc_ic_star_black_48dp=0x7f080028;
	public static final int abc_item_background_holo_light=0x7f08002e;
	public static final int abc_ic_star_black_16dp=0x7f080026;
	public static final int acb_phone_theme_technological_corner_light_0=0x7f0800ca;
	public static final int abc_action_bar_item_background_material=0x7f080007;
	public static final int abc_btn_borderless_material=0x7f080008;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f08000b;
	public static final int abc_btn_default_mtrl_shape=0x7f08000d;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080012;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;
	public static final int abc_ic_search_api_material=0x7f080025;
	public static final int abc_ic_star_black_36dp=0x7f080027;
	public static final int abc_ic_star_half_black_36dp=0x7f08002a;
	public static final int abc_ic_voice_search_api_material=0x7f08002c;
	public static final int abc_list_divider_mtrl_alpha=0x7f080030;
	public static final int abc_list_selector_disabled_holo_light=0x7f080038;
	public static final int abc_popup_background_mtrl_mult=0x7f08003c;
	public static final int abc_seekbar_tick_mark_material=0x7f080046;
	public static final int abc_seekbar_track_material=0x7f080047;
	public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004f;
	public static final int abc_text_select_handle_left_mtrl_light=0x7f080050;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f080055;
	public static final int abc_textfield_search_material=0x7f080059;
	public static final int abc_vector_test=0x7f08005a;
	public static final int acb_phone_theme_icon_aperture_half=0x7f0800b6;
	public static final int acb_phone_theme_icon_aperture_whole=0x7f0800b8;
	public static final int acb_phone_theme_none_default=0x7f0800c1;
	public static final int acb_phone_theme_technological_bottom=0x7f0800c5;
	public static final int custom_toast_layout_bg=0x7f080176;
	public static final int design_ic_visibility_off=0x7f08017e;
	public static final int ic_mtrl_chip_checked_black=0x7f0801fe;
	public static final int ic_mtrl_chip_checked_circle=0x7f0801ff;
	public static final int ic_mtrl_chip_close_circle=0x7f080200;
	public static final int jpush_ic_action_cancle=0x7f08023d;
	public static final int jpush_ic_action_close=0x7f08023e;
	public static final int jpush_ic_action_close2=0x7f08023f;
	public static final int jpush_ic_richpush_actionbar_back=0x7f080240;
	public static final int jpush_richpush_btn_selector=0x7f080242;
	public static final int jpush_richpush_progressbar=0x7f080243;
	public static final int miui_autostart_cell_image=0x7f0802d2;
	public static final int notification_access_cell_image=0x7f0802e5;
	public static final int notification_action_background=0x7f0802e8;
	public static final int notification_bg_low=0x7f0802eb;
	public static final int notification_bg_low_normal=0x7f0802ec;
	public static final int notification_bg_low_pressed=0x7f0802ed;
	public static final int notification_bg_normal=0x7f0802ee;
	public static final int notification_bg_normal_pressed=0x7f0802ef;
	public static final int notification_tile_bg=0x7f0802f7;
	public static final int notification_toast_top=0x7f0802f8;
	public static final int notify_panel_notification_icon_bg=0x7f0802fc;

	/**
	 * Private and empty, so no instance can be created from outside. The class is only a holder
	 * for its static fields.
	 */
	private R$drawable(){}

	static {
	// Runs once, when the class is first initialized, for example on the first read of any blank
	// final field. The assignments may appear in any order because none of them reads another
	// field. Deleting a line here breaks compilation, because each blank final above needs exactly
	// one assignment. Assigning the same field twice is also a compile error.
	acb_phone_call_answer=0x7f080093;
	acb_phone_call_refuse=0x7f080095;
	acb_phone_default_caller_avatar=0x7f080096;
	acb_phone_flash_ball_1=0x7f080098;
	acb_phone_flash_ball_2=0x7f080099;
	acb_phone_flash_ball_3=0x7f08009a;
	acb_phone_flash_ball_4=0x7f08009b;
	acb_phone_flash_ball_5=0x7f08009c;
	acb_phone_flash_ball_6=0x7f08009d;
	// The seven theme item values rise in alphabetical order of their suffixes, from hud through
	// sun, with selected_mark sitting between none and stars.
	acb_phone_theme_item_hud=0x7f0800b9;
	acb_phone_theme_item_moving=0x7f0800ba;
	acb_phone_theme_item_neon=0x7f0800bb;
	acb_phone_theme_item_none=0x7f0800bc;
	acb_phone_theme_item_selected_mark=0x7f0800bd;
	acb_phone_theme_item_stars=0x7f0800be;
	acb_phone_theme_item_sun=0x7f0800bf;
	// This is the final assignment, bringing the number of fields set in this block to seventeen.
	// That matches the seventeen fields declared above without a value, so each blank final
	// receives exactly one assignment here.
	acb_phone_theme_tool_bar_bg=0x7f0800cf;
	}
}
