/*
 * Holds a constants-only class that gives each named string entry a fixed int identifier, with no
 * mutable state and no behaviour beyond holding those numbers. Field values rise strictly in
 * declaration order, and declaration order follows the character order of the names, so position
 * in the file and numeric order agree. Callers read the fields directly and need no setup call
 * first; the private constructor keeps the class from being instantiated.
 */
package com.tormerio.beltera;

/**
 * Every field here is a static final int set from a literal, which makes it a constant variable in
 * Java. javac copies the number into each class that reads it, so editing a value here changes
 * nothing in already compiled readers until they are rebuilt. Reading one of these fields also
 * does not force this class to load.
 */
public final class R$string {
  /**
   * The abc_ entries that open the list use 39 consecutive values, from 2131886080 here to
   * 2131886118 for abc_toolbar_collapse_description. 2131886118 minus 2131886080 is 38, and
   * counting the first value gives 39, which matches the 39 abc_ fields, so each one sits exactly
   * one above the field before it.
   */
  public static final int abc_action_bar_home_description = 2131886080;

  public static final int abc_action_bar_up_description = 2131886081;

  public static final int abc_action_menu_overflow_description = 2131886082;

  public static final int abc_action_mode_done = 2131886083;

  public static final int abc_activity_chooser_view_see_all = 2131886084;

  public static final int abc_activitychooserview_choose_application = 2131886085;

  /**
   * abc_capital_off and abc_capital_on take the adjacent values 2131886086 and 2131886087 because
   * "off" sorts before "on" in character order; swapping their values would break the rule that
   * value order follows name order.
   */
  public static final int abc_capital_off = 2131886086;

  public static final int abc_capital_on = 2131886087;

  /**
   * The twelve abc_font_family_ fields run from 2131886088 to 2131886099, a span of 11 plus the
   * first value. Numbered names sort by their digit, so body_1 comes before body_2 and display_1
   * through display_4 take four adjacent values.
   */
  public static final int abc_font_family_body_1_material = 2131886088;

  public static final int abc_font_family_body_2_material = 2131886089;

  public static final int abc_font_family_button_material = 2131886090;

  public static final int abc_font_family_caption_material = 2131886091;

  public static final int abc_font_family_display_1_material = 2131886092;

  public static final int abc_font_family_display_2_material = 2131886093;

  public static final int abc_font_family_display_3_material = 2131886094;

  public static final int abc_font_family_display_4_material = 2131886095;

  public static final int abc_font_family_headline_material = 2131886096;

  public static final int abc_font_family_menu_material = 2131886097;

  public static final int abc_font_family_subhead_material = 2131886098;

  public static final int abc_font_family_title_material = 2131886099;

  /**
   * The nine abc_menu_*_shortcut_label fields use 2131886100 through 2131886108.
   * abc_prepend_shortcut_label follows them at 2131886109 because "menu" sorts before "prepend".
   */
  public static final int abc_menu_alt_shortcut_label = 2131886100;

  public static final int abc_menu_ctrl_shortcut_label = 2131886101;

  public static final int abc_menu_delete_shortcut_label = 2131886102;

  public static final int abc_menu_enter_shortcut_label = 2131886103;

  public static final int abc_menu_function_shortcut_label = 2131886104;

  public static final int abc_menu_meta_shortcut_label = 2131886105;

  public static final int abc_menu_shift_shortcut_label = 2131886106;

  public static final int abc_menu_space_shortcut_label = 2131886107;

  public static final int abc_menu_sym_shortcut_label = 2131886108;

  public static final int abc_prepend_shortcut_label = 2131886109;

  public static final int abc_search_hint = 2131886110;

  public static final int abc_searchview_description_clear = 2131886111;

  public static final int abc_searchview_description_query = 2131886112;

  public static final int abc_searchview_description_search = 2131886113;

  public static final int abc_searchview_description_submit = 2131886114;

  public static final int abc_searchview_description_voice = 2131886115;

  public static final int abc_shareactionprovider_share_with = 2131886116;

  public static final int abc_shareactionprovider_share_with_application = 2131886117;

  public static final int abc_toolbar_collapse_description = 2131886118;

  /**
   * The acb_charging_report_ group uses 26 consecutive values, 2131886138 through 2131886163, one
   * per field. abc_ sorts before acb_ because 'b' comes before 'c' in the second character, so
   * every abc_ value is below every acb_ value.
   */
  public static final int acb_charging_report_charging_status = 2131886138;

  public static final int acb_charging_report_close_dialog_content = 2131886139;

  public static final int acb_charging_report_close_dialog_negative_action = 2131886140;

  public static final int acb_charging_report_close_dialog_positive_action = 2131886141;

  public static final int acb_charging_report_close_dialog_title = 2131886142;

  public static final int acb_charging_report_disable_charging = 2131886143;

  public static final int acb_charging_report_fully_charge_left = 2131886144;

  public static final int acb_charging_report_fully_charged = 2131886145;

  public static final int acb_charging_report_guide_title = 2131886146;

  public static final int acb_charging_report_mode_speed = 2131886147;

  public static final int acb_charging_report_notification_push_button = 2131886148;

  public static final int acb_charging_report_notification_push_subtitle = 2131886149;

  public static final int acb_charging_report_notification_push_title = 2131886150;

  public static final int acb_charging_report_notification_resident_bar_title = 2131886151;

  public static final int acb_charging_report_overcharge = 2131886152;

  public static final int acb_charging_report_overcharge_time = 2131886153;

  public static final int acb_charging_report_remain_charging = 2131886154;

  public static final int acb_charging_report_setting_tilte = 2131886155;

  public static final int acb_charging_report_status_good = 2131886156;

  public static final int acb_charging_report_toast_continuous = 2131886157;

  public static final int acb_charging_report_toast_speed = 2131886158;

  public static final int acb_charging_report_toast_trickle = 2131886159;

  public static final int acb_charging_report_turn_off_alert = 2131886160;

  public static final int acb_charging_report_unplug_battery = 2131886161;

  public static final int acb_charging_report_unplug_battery_charged = 2131886162;

  public static final int acb_charging_report_unplug_charging_time = 2131886163;

  /**
   * Standalone names still keep their place in character order. active (2131886313) sits below
   * app_name (2131886320), and app_name sits below the appdownloader_ run because '_' comes before
   * 'd' in character order.
   */
  public static final int active = 2131886313;

  public static final int app_name = 2131886320;

  /**
   * The appdownloader_ group uses 42 consecutive values, 2131886323 through 2131886364. Its
   * button_, download_, duration_, label_, notification_ and wifi_ subgroups follow one another in
   * name order inside that single run.
   */
  public static final int appdownloader_button_cancel_download = 2131886323;

  public static final int appdownloader_button_queue_for_wifi = 2131886324;

  public static final int appdownloader_button_start_now = 2131886325;

  public static final int appdownloader_download_percent = 2131886326;

  public static final int appdownloader_download_remaining = 2131886327;

  public static final int appdownloader_download_unknown_title = 2131886328;

  public static final int appdownloader_duration_hours = 2131886329;

  public static final int appdownloader_duration_minutes = 2131886330;

  public static final int appdownloader_duration_seconds = 2131886331;

  public static final int appdownloader_jump_unknown_source = 2131886332;

  public static final int appdownloader_label_cancel = 2131886333;

  public static final int appdownloader_label_ok = 2131886334;

  public static final int appdownloader_notification_download = 2131886335;

  public static final int appdownloader_notification_download_complete_open = 2131886336;

  public static final int appdownloader_notification_download_complete_with_install = 2131886337;

  public static final int appdownloader_notification_download_complete_without_install = 2131886338;

  public static final int appdownloader_notification_download_delete = 2131886339;

  public static final int appdownloader_notification_download_failed = 2131886340;

  public static final int appdownloader_notification_download_install = 2131886341;

  public static final int appdownloader_notification_download_open = 2131886342;

  public static final int appdownloader_notification_download_pause = 2131886343;

  public static final int appdownloader_notification_download_restart = 2131886344;

  public static final int appdownloader_notification_download_resume = 2131886345;

  public static final int appdownloader_notification_download_space_failed = 2131886346;

  public static final int appdownloader_notification_download_waiting_net = 2131886347;

  public static final int appdownloader_notification_download_waiting_wifi = 2131886348;

  public static final int appdownloader_notification_downloading = 2131886349;

  public static final int appdownloader_notification_install_finished_open = 2131886350;

  public static final int appdownloader_notification_need_wifi_for_size = 2131886351;

  public static final int appdownloader_notification_paused_in_background = 2131886352;

  public static final int appdownloader_notification_pausing = 2131886353;

  public static final int appdownloader_notification_prepare = 2131886354;

  public static final int appdownloader_notification_request_btn_no = 2131886355;

  public static final int appdownloader_notification_request_btn_yes = 2131886356;

  public static final int appdownloader_notification_request_message = 2131886357;

  public static final int appdownloader_notification_request_title = 2131886358;

  public static final int appdownloader_notification_waiting_download_complete_handler = 2131886359;

  public static final int appdownloader_tip = 2131886360;

  public static final int appdownloader_wifi_recommended_body = 2131886361;

  public static final int appdownloader_wifi_recommended_title = 2131886362;

  public static final int appdownloader_wifi_required_body = 2131886363;

  public static final int appdownloader_wifi_required_title = 2131886364;

  public static final int battery_low_tip_btn_cancel = 2131886372;

  /**
   * The nine charging_improver_ fields (2131886409 to 2131886417) and the six charging_module_
   * fields (2131886418 to 2131886423) form one unbroken run of 15 values, because "improver" sorts
   * before "module".
   */
  public static final int charging_improver_manual_desc = 2131886409;

  public static final int charging_improver_manual_description = 2131886410;

  public static final int charging_improver_push_title = 2131886411;

  public static final int charging_improver_radical_close_text = 2131886412;

  public static final int charging_improver_radical_optimized_text = 2131886413;

  public static final int charging_improver_radical_safe_card_text = 2131886414;

  public static final int charging_improver_radical_scan_text = 2131886415;

  public static final int charging_improver_setting_subview_text = 2131886416;

  public static final int charging_improver_title = 2131886417;

  public static final int charging_module_alert_cancel = 2131886418;

  public static final int charging_module_alert_close = 2131886419;

  public static final int charging_module_alert_close_charge_tip = 2131886420;

  public static final int charging_module_alert_close_charge_title = 2131886421;

  public static final int charging_module_close_charging_boost = 2131886422;

  public static final int charging_module_default_module_name = 2131886423;

  /**
   * continuousacb_charging_report_mode_continuous is sorted under "co", not with the acb_ group.
   * Its value, 2131886495, therefore falls between charging_module_default_module_name
   * (2131886423) and custom_font_black (2131886506). trickleacb_charging_report_mode_trickle is
   * placed under "t" in the same way.
   */
  public static final int continuousacb_charging_report_mode_continuous = 2131886495;

  /**
   * The eight custom_font_ fields use 2131886506 through 2131886513. They are ordered by weight
   * name as text (black, bold, light, medium, regular, regular_condensed, semibold, thin), not by
   * font weight.
   */
  public static final int custom_font_black = 2131886506;

  public static final int custom_font_bold = 2131886507;

  public static final int custom_font_light = 2131886508;

  public static final int custom_font_medium = 2131886509;

  public static final int custom_font_regular = 2131886510;

  public static final int custom_font_regular_condensed = 2131886511;

  public static final int custom_font_semibold = 2131886512;

  public static final int custom_font_thin = 2131886513;

  /**
   * The four disable_ fields and done form the run 2131886531 through 2131886535. "disable" sorts
   * before "done" because 'i' comes before 'o'.
   */
  public static final int disable_charging_improver_msg = 2131886531;

  public static final int disable_charging_improver_title = 2131886532;

  public static final int disable_charging_protector_msg = 2131886533;

  public static final int disable_charging_protector_title = 2131886534;

  public static final int done = 2131886535;

  /**
   * The download_ group uses 15 consecutive values, 2131886537 through 2131886551. Its five bt_txt
   * entries come first, then five status_ entries, then five toast_ entries, following the
   * character order of the second word.
   */
  public static final int download_continue_bt_txt = 2131886537;

  public static final int download_delete_bt_txt = 2131886538;

  public static final int download_install_bt_txt = 2131886539;

  public static final int download_pause_bt_txt = 2131886540;

  public static final int download_retry_bt_txt = 2131886541;

  public static final int download_status_complete_txt = 2131886542;

  public static final int download_status_downloading_txt = 2131886543;

  public static final int download_status_fail_txt = 2131886544;

  public static final int download_status_pause_txt = 2131886545;

  public static final int download_status_waiting_txt = 2131886546;

  public static final int download_toast_downloaded_txt = 2131886547;

  public static final int download_toast_downloading_txt = 2131886548;

  public static final int download_toast_fail_txt = 2131886549;

  public static final int download_toast_in_mobile_txt = 2131886550;

  public static final int download_toast_start_txt = 2131886551;

  /**
   * external_charging_improver_improve_button_text sorts before the two text_ entries because
   * "improve" comes before "text". The three fields take 2131886558, 2131886559 and 2131886560.
   */
  public static final int external_charging_improver_improve_button_text = 2131886558;

  public static final int external_charging_improver_text_4 = 2131886559;

  public static final int external_charging_improver_text_5 = 2131886560;

  /**
   * The nine gkeyboard_ fields use 2131886588 through 2131886596, in character order of the suffix
   * after the prefix.
   */
  public static final int gkeyboard_ally_complaining = 2131886588;

  public static final int gkeyboard_commit_typed = 2131886589;

  public static final int gkeyboard_enemy_irony = 2131886590;

  public static final int gkeyboard_fuck_the_idiot = 2131886591;

  public static final int gkeyboard_most_freq = 2131886592;

  public static final int gkeyboard_offer_your_kneels = 2131886593;

  public static final int gkeyboard_raise_up_gamemaster = 2131886594;

  public static final int gkeyboard_seduce_beauty = 2131886595;

  public static final int gkeyboard_switch_input_method = 2131886596;

  /**
   * The four jg_channel_name_p_ fields take 2131886623 through 2131886626, ordered default, high,
   * low, min by name and not by any ranking the suffixes may suggest.
   */
  public static final int jg_channel_name_p_default = 2131886623;

  public static final int jg_channel_name_p_high = 2131886624;

  public static final int jg_channel_name_p_low = 2131886625;

  public static final int jg_channel_name_p_min = 2131886626;

  /**
   * The ksad_ group uses 47 consecutive values, 2131886628 through 2131886674. 2131886674 minus
   * 2131886628 is 46, which with the first value matches the 47 fields. Mixed-case names such as
   * ksad_network_dataFlow_tip still sort by character code.
   */
  public static final int ksad_ad_default_author = 2131886628;

  public static final int ksad_ad_default_username = 2131886629;

  public static final int ksad_ad_default_username_normal = 2131886630;

  public static final int ksad_ad_function_disable = 2131886631;

  public static final int ksad_click_to_next_video = 2131886632;

  public static final int ksad_data_error_toast = 2131886633;

  public static final int ksad_default_no_more_tip_or_toast_txt = 2131886634;

  public static final int ksad_entry_tab_like_format = 2131886635;

  public static final int ksad_half_page_loading_error_tip = 2131886636;

  public static final int ksad_half_page_loading_no_comment_tip = 2131886637;

  public static final int ksad_half_page_loading_no_related_tip = 2131886638;

  public static final int ksad_look_related_button = 2131886639;

  public static final int ksad_look_related_title = 2131886640;

  public static final int ksad_network_dataFlow_tip = 2131886641;

  public static final int ksad_network_error_toast = 2131886642;

  public static final int ksad_page_load_more_tip = 2131886643;

  public static final int ksad_page_load_no_more_tip = 2131886644;

  public static final int ksad_page_loading_data_error_sub_title = 2131886645;

  public static final int ksad_page_loading_data_error_title = 2131886646;

  public static final int ksad_page_loading_data_limit_error_title = 2131886647;

  public static final int ksad_page_loading_error_retry = 2131886648;

  public static final int ksad_page_loading_network_error_sub_title = 2131886649;

  public static final int ksad_page_loading_network_error_title = 2131886650;

  public static final int ksad_photo_hot_enter_label_text = 2131886651;

  public static final int ksad_photo_hot_enter_watch_count_format = 2131886652;

  public static final int ksad_photo_hot_enter_watch_extra_button_format = 2131886653;

  public static final int ksad_photo_hot_enter_watch_extra_button_format_v2 = 2131886654;

  public static final int ksad_photo_hot_scroll_more_hot_label = 2131886655;

  public static final int ksad_reward_default_tip = 2131886656;

  public static final int ksad_reward_success_tip = 2131886657;

  public static final int ksad_slide_left_tips = 2131886658;

  public static final int ksad_slide_up_tips = 2131886659;

  public static final int ksad_text_placeholder = 2131886660;

  public static final int ksad_trend_is_no_valid = 2131886661;

  public static final int ksad_trend_list_item_photo_count_format = 2131886662;

  public static final int ksad_trend_list_panel_title = 2131886663;

  public static final int ksad_trend_title_info_format = 2131886664;

  public static final int ksad_tube_author_name_label_text = 2131886665;

  public static final int ksad_tube_enter_paly_count = 2131886666;

  public static final int ksad_tube_episode_index = 2131886667;

  public static final int ksad_tube_hot_list_label_string = 2131886668;

  public static final int ksad_tube_more_episode = 2131886669;

  public static final int ksad_tube_update_default = 2131886670;

  public static final int ksad_tube_update_finished_format_text = 2131886671;

  public static final int ksad_tube_update_unfinished_format_text = 2131886672;

  public static final int ksad_video_no_found = 2131886673;

  public static final int ksad_watch_next_video = 2131886674;

  public static final int no_battery_draining_apps = 2131886721;

  public static final int ok = 2131886764;

  public static final int platform_need_update = 2131886781;

  /**
   * The six roboto_ fields, 2131886827 through 2131886832, are a separate group from custom_font_
   * and are ordered black, condensed, light, medium, regular, thin by name.
   */
  public static final int roboto_black = 2131886827;

  public static final int roboto_condensed = 2131886828;

  public static final int roboto_light = 2131886829;

  public static final int roboto_medium = 2131886830;

  public static final int roboto_regular = 2131886831;

  public static final int roboto_thin = 2131886832;

  public static final int search_menu_title = 2131886845;

  public static final int setting_charging = 2131886849;

  public static final int setting_charging_improver_switch = 2131886852;

  public static final int setting_device_not_support_message = 2131886855;

  public static final int skip = 2131886874;

  public static final int status_bar_notification_info_overflow = 2131886955;

  /**
   * trickleacb_charging_report_mode_trickle, at 2131886976, sits one below tt_00_00, because "tr"
   * sorts before "tt".
   */
  public static final int trickleacb_charging_report_mode_trickle = 2131886976;

  /**
   * The tt_ group uses 49 consecutive values, 2131886977 through 2131887025. tt_00_00 comes first
   * because digits sort before lowercase letters in character order.
   */
  public static final int tt_00_00 = 2131886977;

  public static final int tt_ad = 2131886978;

  public static final int tt_ad_logo_txt = 2131886979;

  public static final int tt_app_name = 2131886980;

  public static final int tt_app_privacy_dialog_title = 2131886981;

  public static final int tt_auto_play_cancel_text = 2131886982;

  public static final int tt_cancel = 2131886983;

  public static final int tt_comment_num = 2131886984;

  public static final int tt_comment_num_backup = 2131886985;

  public static final int tt_comment_score = 2131886986;

  public static final int tt_common_download_app_detail = 2131886987;

  public static final int tt_common_download_app_privacy = 2131886988;

  public static final int tt_common_download_cancel = 2131886989;

  public static final int tt_confirm_download = 2131886990;

  public static final int tt_confirm_download_have_app_name = 2131886991;

  public static final int tt_dislike_header_tv_back = 2131886992;

  public static final int tt_dislike_header_tv_title = 2131886993;

  public static final int tt_full_screen_skip_tx = 2131886994;

  public static final int tt_label_cancel = 2131886995;

  public static final int tt_label_ok = 2131886996;

  public static final int tt_no_network = 2131886997;

  public static final int tt_open_app_detail_developer = 2131886998;

  public static final int tt_open_app_detail_privacy = 2131886999;

  public static final int tt_open_app_detail_privacy_list = 2131887000;

  public static final int tt_open_app_name = 2131887001;

  public static final int tt_open_app_version = 2131887002;

  public static final int tt_open_landing_page_app_name = 2131887003;

  public static final int tt_permission_denied = 2131887004;

  public static final int tt_playable_btn_play = 2131887005;

  public static final int tt_request_permission_descript_external_storage = 2131887006;

  public static final int tt_request_permission_descript_location = 2131887007;

  public static final int tt_request_permission_descript_read_phone_state = 2131887008;

  public static final int tt_reward_feedback = 2131887009;

  public static final int tt_reward_screen_skip_tx = 2131887010;

  public static final int tt_splash_skip_tv_text = 2131887011;

  public static final int tt_tip = 2131887012;

  public static final int tt_unlike = 2131887013;

  /**
   * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB take three adjacent values,
   * 2131887014 to 2131887016. A name that is a prefix of another sorts before it, so each longer
   * name gets the next higher number.
   */
  public static final int tt_video_bytesize = 2131887014;

  public static final int tt_video_bytesize_M = 2131887015;

  public static final int tt_video_bytesize_MB = 2131887016;

  public static final int tt_video_continue_play = 2131887017;

  public static final int tt_video_dial_phone = 2131887018;

  public static final int tt_video_dial_replay = 2131887019;

  public static final int tt_video_download_apk = 2131887020;

  public static final int tt_video_mobile_go_detail = 2131887021;

  public static final int tt_video_retry_des_txt = 2131887022;

  public static final int tt_video_without_wifi_tips = 2131887023;

  public static final int tt_web_title_default = 2131887024;

  public static final int tt_will_play = 2131887025;

  /**
   * The eight upgrade/upgraded/upgrading fields use 2131887032 through 2131887039. upgrading_desc
   * holds the largest value in the class, so it marks the top of the range used here.
   */
  public static final int upgrade = 2131887032;

  public static final int upgrade_desc = 2131887033;

  public static final int upgrade_dialog_download_fail = 2131887034;

  public static final int upgrade_error_md5 = 2131887035;

  public static final int upgrade_fail = 2131887036;

  public static final int upgrade_no_enough_space = 2131887037;

  public static final int upgraded_desc = 2131887038;

  public static final int upgrading_desc = 2131887039;

  /**
   * This is the only constructor, and it is private, so code outside the class can never create an
   * instance. Because the class is also final, it cannot be subclassed and serves only as a holder
   * for its static fields.
   */
  private R$string() {}
}
