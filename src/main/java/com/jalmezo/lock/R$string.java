/*
 * Holds one public int constant for each named string resource of the app, so code can refer to a
 * string by a field name instead of a bare number. It has no behaviour: there are no methods, no
 * instance state, and the only constructor is private. Each field is a compile-time constant, so
 * any class that reads one gets the number copied into its own compiled code rather than looking
 * it up here at run time. The values rise strictly from the first field to the last but leave many
 * gaps, so nothing may treat them as a dense range or compute one identifier from another.
 */
package com.jalmezo.lock;

/**
 * Being final and having only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace of static constants. Because every field is a
 * static final int with a constant initializer, readers can use these names in switch case labels
 * and in annotation values, where Java demands a constant expression. The same rule means that
 * editing a number here changes nothing in classes that were compiled against the old number until
 * those classes are compiled again.
 */
public final class R$string {
    /**
     * The block starting here runs without a gap from 2131886080 to 2131886118, which is 38 steps
     * and so 39 fields, matching the 39 declarations with the same name prefix. That unbroken run
     * is the only place in the class where counting forward from the first value gives the right
     * answer for each entry. It should still not be relied on, because inserting or removing one
     * name would shift every value after it.
     */
    public static final int abc_action_bar_home_description = 2131886080;
    public static final int abc_action_bar_up_description = 2131886081;
    public static final int abc_action_menu_overflow_description = 2131886082;
    public static final int abc_action_mode_done = 2131886083;
    public static final int abc_activity_chooser_view_see_all = 2131886084;
    public static final int abc_activitychooserview_choose_application = 2131886085;
    public static final int abc_capital_off = 2131886086;
    public static final int abc_capital_on = 2131886087;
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
     * The numbering jumps here from 2131886118 straight to 2131886315, a gap of 197. So the
     * identifiers are not a contiguous array, and a loop that adds one to a known ID will land on
     * numbers that no field in this class declares.
     */
    public static final int ad_text = 2131886315;
    public static final int akrobat_light = 2131886316;
    /**
     * The next value skips 2131886317 to 2131886319 after 2131886316, so even neighbouring names
     * are not always one apart. Code that must find a field for a given number has to match exact
     * values and must never assume an offset.
     */
    public static final int app_name = 2131886320;
    public static final int app_selection = 2131886321;
    public static final int appbar_scrolling_view_behavior = 2131886322;
    /**
     * This group runs from 2131886323 to 2131886364 without a gap: 42 values for the 42
     * declarations with this prefix. The fields are plain ints, so passing one where another kind
     * of resource identifier is expected compiles without error and only fails, or shows the wrong
     * text, at run time.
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
    /**
     * Values step from 2131886364 to 2131886368 and then on to 2131886373. Each field is an
     * independent constant, and the distance between two of them carries no meaning that other
     * code may rely on.
     */
    public static final int barlow_regular = 2131886368;
    public static final int battery_monitor_battery_low_power_notification_action = 2131886373;
    public static final int battery_monitor_battery_low_power_notification_level_one_content = 2131886374;
    public static final int battery_monitor_battery_low_power_notification_level_two_content = 2131886375;
    public static final int battery_monitor_battery_low_power_notification_title = 2131886376;
    /**
     * These two fields are consecutive, 2131886381 and 2131886382. Being adjacent in the numbering
     * says nothing about whether the two strings are used together, and any such pairing must be
     * enforced by the code that reads them.
     */
    public static final int before_hour = 2131886381;
    public static final int before_minutes = 2131886382;
    public static final int bottom_sheet_behavior = 2131886388;
    public static final int button_content_free_download = 2131886389;
    /**
     * The plain name cancel stands beside prefixed names such as tt_cancel and tt_label_cancel
     * further down, and those carry different values, 2131886393 against 2131886983 and
     * 2131886995. They are distinct identifiers, so swapping one for another changes which
     * resource is resolved.
     */
    public static final int cancel = 2131886393;
    public static final int character_counter_content_description = 2131886407;
    public static final int character_counter_pattern = 2131886408;
    /**
     * This block runs without a gap from 2131886424 to 2131886453, thirty values for the thirty
     * declarations sharing this prefix. The field whose name ends in Fahrenheit sits at
     * 2131886431, between tip2 and tip5, and is a constant of its own rather than something
     * derived from its neighbour.
     */
    public static final int charging_screen_charged_full = 2131886424;
    public static final int charging_screen_charged_left_describe = 2131886425;
    public static final int charging_screen_charged_left_describe2 = 2131886426;
    public static final int charging_screen_charging_continue_charging_state_tip_view = 2131886427;
    public static final int charging_screen_charging_speed_charging_state_tip_view = 2131886428;
    public static final int charging_screen_charging_state_des = 2131886429;
    public static final int charging_screen_charging_tip2 = 2131886430;
    public static final int charging_screen_charging_tip2_Fahrenheit = 2131886431;
    public static final int charging_screen_charging_tip5 = 2131886432;
    public static final int charging_screen_charging_trickle_charging_state_tip_view = 2131886433;
    public static final int charging_screen_cleaned_backstage_apps_notification = 2131886434;
    public static final int charging_screen_close_dialog_content = 2131886435;
    public static final int charging_screen_close_dialog_negative_action = 2131886436;
    public static final int charging_screen_close_dialog_positive_action = 2131886437;
    public static final int charging_screen_close_dialog_title = 2131886438;
    public static final int charging_screen_date = 2131886439;
    public static final int charging_screen_fully_charged_notification = 2131886440;
    public static final int charging_screen_guide_turn_on = 2131886441;
    public static final int charging_screen_high_temperature_notification = 2131886442;
    public static final int charging_screen_menu_item = 2131886443;
    public static final int charging_screen_promote_notification_content0 = 2131886444;
    public static final int charging_screen_promote_notification_content1 = 2131886445;
    public static final int charging_screen_promote_notification_content2 = 2131886446;
    public static final int charging_screen_promote_notification_content3 = 2131886447;
    public static final int charging_screen_promote_notification_low_version_content = 2131886448;
    public static final int charging_screen_promote_notification_low_version_content_right = 2131886449;
    public static final int charging_screen_promote_notification_title = 2131886450;
    public static final int charging_screen_right_unlock_describe = 2131886451;
    public static final int charging_screen_time = 2131886452;
    public static final int charging_screen_unlock_describe = 2131886453;
    public static final int check_more = 2131886454;
    /**
     * The numbering jumps from 2131886454 to 2131886486, a gap of 32, before this field. Names
     * that look alike elsewhere, such as tt_comment_num, are separate constants with unrelated
     * values.
     */
    public static final int comment_count = 2131886486;
    public static final int content_notification_button_text = 2131886489;
    public static final int content_smart_lock_enabled_toast = 2131886490;
    public static final int content_smart_lock_tip1 = 2131886491;
    public static final int content_smart_lock_tip2 = 2131886492;
    public static final int content_smart_lock_tip3 = 2131886493;
    public static final int content_smart_lock_title = 2131886494;
    /**
     * The eight fields from 2131886506 to 2131886513 are consecutive. Being string identifiers,
     * they are resolved like every other field here, and the int itself holds nothing that a
     * caller could decode into a font or a style.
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
     * These three values, 2131886514 to 2131886516, are followed by a jump to 2131886530. Each
     * identifier must be looked up by its own field and cannot be reached by stepping from a
     * neighbour.
     */
    public static final int daily_news_title_text = 2131886514;
    public static final int daily_news_tou_tiao_connect_again = 2131886515;
    public static final int daily_news_tou_tiao_connect_err = 2131886516;
    public static final int din_medium = 2131886530;
    public static final int done_page_smart_lock = 2131886536;
    /**
     * These fifteen fields run from 2131886537 to 2131886551 with no gap, matching the fifteen
     * declarations with this prefix. Names sharing a stem, such as the status and toast variants,
     * are separate constants, so a caller choosing among them has to pick the field explicitly.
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
    public static final int ds_digib = 2131886553;
    /**
     * The two fields here differ by one, 2131886561 and 2131886562. Referring to them by name
     * keeps callers correct even if the numbering is ever regenerated.
     */
    public static final int fab_transformation_scrim_behavior = 2131886561;
    public static final int fab_transformation_sheet_behavior = 2131886562;
    public static final int game_locker_hint = 2131886579;
    /**
     * Nine consecutive values run from 2131886588 to 2131886596. Like every field in this class,
     * each is only an identifier, and the text it stands for is not visible from this class.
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
    public static final int hide_bottom_view_on_scroll_behavior = 2131886606;
    /**
     * Four consecutive values, 2131886623 to 2131886626. Their name suffixes default, high, low
     * and min are plain parts of the names, and nothing in this class ties the numbers to any
     * ordering of those words.
     */
    public static final int jg_channel_name_p_default = 2131886623;
    public static final int jg_channel_name_p_high = 2131886624;
    public static final int jg_channel_name_p_low = 2131886625;
    public static final int jg_channel_name_p_min = 2131886626;
    /**
     * The block from 2131886628 to 2131886674 has no gap, which accounts for 47 values across the
     * 47 declarations that share this prefix. That is the second longest unbroken run in the
     * class. Names that end in format, or carry a v2 suffix, are still plain int constants, so
     * anything the referenced strings expect from a caller is not checked by this class.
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
    public static final int loading_more = 2131886688;
    /**
     * Ten consecutive values, 2131886690 to 2131886699. The spellings diabled and unkown are part
     * of the field names as declared, and callers must use them exactly, because a corrected
     * spelling would be a different identifier and would not compile.
     */
    public static final int locker_2g = 2131886690;
    public static final int locker_3g = 2131886691;
    public static final int locker_4g = 2131886692;
    public static final int locker_diabled_success = 2131886693;
    public static final int locker_disable_confirm = 2131886694;
    public static final int locker_disable_confirm_detail = 2131886695;
    public static final int locker_menu_disable = 2131886696;
    public static final int locker_settings_title = 2131886697;
    public static final int locker_slide_wallpaper_title = 2131886698;
    public static final int locker_unkown = 2131886699;
    /**
     * Four consecutive values, 2131886703 to 2131886706, follow a gap after 2131886699. The shared
     * prefix groups the names but has no effect on how they are resolved.
     */
    public static final int main_content_magic_type_battery = 2131886703;
    public static final int main_content_magic_type_boost = 2131886704;
    public static final int main_content_magic_type_notification = 2131886705;
    public static final int main_content_title = 2131886706;
    public static final int mtrl_chip_close_icon_content_description = 2131886712;
    /**
     * These two fields are adjacent at 2131886722 and 2131886723. They are distinct from
     * tt_no_network at 2131886997, so code that wants one particular resource must reference
     * exactly that field.
     */
    public static final int no_more_data = 2131886722;
    public static final int no_network_now = 2131886723;
    /**
     * The gap between these two fields is six, 2131886753 to 2131886759. Nearby numbers that no
     * field here names are not valid identifiers to read from this class.
     */
    public static final int notification_no_useful_msg = 2131886753;
    public static final int notification_settings = 2131886759;
    public static final int ok = 2131886764;
    /**
     * Five values, 2131886769 through 2131886773, are consecutive, although the names split across
     * two prefixes. Consecutive numbers therefore do not mean the same prefix, and a shared prefix
     * does not mean consecutive numbers.
     */
    public static final int password_toggle_content_description = 2131886769;
    public static final int path_password_eye = 2131886770;
    public static final int path_password_eye_mask_strike_through = 2131886771;
    public static final int path_password_eye_mask_visible = 2131886772;
    public static final int path_password_strike_through = 2131886773;
    public static final int pick_time = 2131886780;
    public static final int platform_need_update = 2131886781;
    /**
     * Eight consecutive values, 2131886795 to 2131886802, span names that begin promote_list,
     * promote_screen and promote_smart. Which one is used depends entirely on the field a caller
     * names.
     */
    public static final int promote_list_smart_charging_content = 2131886795;
    public static final int promote_list_smart_charging_title = 2131886796;
    public static final int promote_list_smart_charging_toast = 2131886797;
    public static final int promote_screen_saver_body = 2131886798;
    public static final int promote_screen_saver_body_with_charging_report = 2131886799;
    public static final int promote_screen_saver_title = 2131886800;
    public static final int promote_smart_screen_title = 2131886801;
    public static final int promote_smart_screen_toast_content = 2131886802;
    /**
     * The six fields here, 2131886804 to 2131886809, are consecutive, and so are the six at
     * 2131886827 to 2131886832 just below. They are still independent constants, and any grouping
     * of them by weight or style belongs to the code that reads them.
     */
    public static final int proxima_nova_bold = 2131886804;
    public static final int proxima_nova_light = 2131886805;
    public static final int proxima_nova_regular = 2131886806;
    public static final int proxima_nova_regular_condensed = 2131886807;
    public static final int proxima_nova_semibold = 2131886808;
    public static final int proxima_nova_thin = 2131886809;
    public static final int roboto_black = 2131886827;
    public static final int roboto_condensed = 2131886828;
    public static final int roboto_light = 2131886829;
    public static final int roboto_medium = 2131886830;
    public static final int roboto_regular = 2131886831;
    public static final int roboto_thin = 2131886832;
    /**
     * The values 2131886841, 2131886842 and 2131886843 are consecutive, while search_menu_title at
     * 2131886845 and set_successfully at 2131886848 leave gaps. Each field stays valid on its own
     * no matter which neighbours exist.
     */
    public static final int screen_saver_close_dialog_content = 2131886841;
    public static final int screen_saver_close_dialog_title = 2131886842;
    public static final int sdk_response_err = 2131886843;
    public static final int search_menu_title = 2131886845;
    public static final int set_successfully = 2131886848;
    /**
     * The values go 2131886850, 2131886851, then skip to 2131886853 and continue to 2131886857. So
     * even inside one run of names that share a prefix, the numbering can leave a hole.
     */
    public static final int setting_charging_fully_charged_reminder = 2131886850;
    public static final int setting_charging_high_temperature_reminder = 2131886851;
    public static final int setting_charging_screen = 2131886853;
    public static final int setting_charging_screen_switch = 2131886854;
    public static final int setting_device_not_support_message = 2131886855;
    public static final int setting_screen_saver = 2131886856;
    public static final int setting_smart_screen = 2131886857;
    /**
     * These two fields are adjacent at 2131886873 and 2131886874 and come after a gap of sixteen
     * from 2131886857.
     */
    public static final int side_bar_feedback = 2131886873;
    public static final int skip = 2131886874;
    /**
     * From here on, 2131886877 through 2131886910 runs without a gap across three prefixes,
     * smart_charging, smart_lock and smart_locker, for 34 values in all. The prefixes smart_lock_
     * and smart_locker_ differ by one letter and name different constants, so a typo between them
     * either fails to compile or silently picks another string.
     */
    public static final int smart_charging_spread_bottom_content_des1 = 2131886877;
    public static final int smart_charging_spread_bottom_content_des2 = 2131886878;
    public static final int smart_charging_spread_bottom_content_des3 = 2131886879;
    public static final int smart_charging_spread_bottom_content_title = 2131886880;
    public static final int smart_charging_spread_button = 2131886881;
    public static final int smart_charging_spread_tip = 2131886882;
    public static final int smart_lock_alert_content_tip1 = 2131886883;
    public static final int smart_lock_alert_content_tip2 = 2131886884;
    public static final int smart_lock_alert_content_tip3 = 2131886885;
    public static final int smart_lock_alert_content_title = 2131886886;
    public static final int smart_lock_battery = 2131886887;
    public static final int smart_lock_close_dialog_content = 2131886888;
    public static final int smart_lock_close_dialog_title = 2131886889;
    public static final int smart_lock_cpu = 2131886890;
    public static final int smart_lock_memory = 2131886891;
    public static final int smart_lock_promote_button = 2131886892;
    public static final int smart_lock_promote_des_1 = 2131886893;
    public static final int smart_lock_promote_des_2 = 2131886894;
    public static final int smart_lock_promote_des_3 = 2131886895;
    public static final int smart_lock_promote_subtitle_2 = 2131886896;
    public static final int smart_lock_promote_subtitle_3 = 2131886897;
    public static final int smart_lock_promote_title = 2131886898;
    public static final int smart_lock_storage = 2131886899;
    public static final int smart_locker_battery_clean_up = 2131886900;
    public static final int smart_locker_battery_save_time = 2131886901;
    /**
     * The three save_time fields, 2131886901 to 2131886903, are separate identifiers. Choosing
     * among them, for example by whether an hour count is present, has to happen in the caller,
     * because this class only supplies the numbers.
     */
    public static final int smart_locker_battery_save_time_hour = 2131886902;
    public static final int smart_locker_battery_save_time_hour_minutes = 2131886903;
    public static final int smart_locker_battery_title = 2131886904;
    public static final int smart_locker_battery_title_data_unit = 2131886905;
    public static final int smart_locker_cpu_cool_down = 2131886906;
    public static final int smart_locker_cpu_text = 2131886907;
    public static final int smart_locker_memory_clean = 2131886908;
    public static final int smart_locker_ram_text = 2131886909;
    public static final int smart_locker_storage_text = 2131886910;
    /**
     * The numbering jumps from 2131886910 to 2131886955, a gap of 45. The next field follows at
     * 2131886956, and then the sequence jumps again to 2131886974.
     */
    public static final int status_bar_notification_info_overflow = 2131886955;
    public static final int sticky_new = 2131886956;
    public static final int today_hot = 2131886974;
    /**
     * This block is the longest unbroken run in the class: 2131886977 to 2131887025 is 48 steps,
     * so 49 values for the 49 declarations with this prefix. Names that differ only by a suffix,
     * such as the bytesize variants ending in M and MB, are still distinct constants and are not
     * interchangeable.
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
     * These two fields, 2131887030 and 2131887031, are adjacent. Which of the pair applies in a
     * given state has to be decided by the calling code, since this class only supplies the
     * identifiers.
     */
    public static final int unlock_tint_keyguard = 2131887030;
    public static final int unlock_tint_no_keyguard = 2131887031;
    /**
     * Eight consecutive values, 2131887032 to 2131887039, cover the names that start with upgrade,
     * upgraded and upgrading, and those three prefixes share no ordering rule beyond the rising
     * numbers.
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
     * Five consecutive values, 2131887049 to 2131887053, come after a gap of ten from 2131887039.
     */
    public static final int vital_notification_guide_content = 2131887049;
    public static final int vital_notification_no_one = 2131887050;
    public static final int vital_notification_setting_auto_wake_content = 2131887051;
    public static final int vital_notification_setting_auto_wake_title = 2131887052;
    public static final int vital_notification_title = 2131887053;
    /**
     * These three fields run 2131887055 to 2131887057, and the last of them holds the highest
     * value in the class. Any check for a valid string identifier must test against the actual
     * fields, because a numeric range from the lowest to the highest value would accept many
     * numbers that no field declares.
     */
    public static final int wake_duration = 2131887055;
    public static final int wake_duration_title = 2131887056;
    public static final int wallpaper_network_error = 2131887057;

    /**
     * The constructor is private and empty, so no instance can be created outside this class. All
     * access goes through the static fields, which need no object at all.
     */
    private R$string() {}
}
