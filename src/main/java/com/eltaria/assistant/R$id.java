/*
 * Holds a flat table of 809 named int ids in one final class that cannot be instantiated, with
 * every value sharing the high half 0x7f0a and differing only in the low 16 bits. Most fields
 * carry their value in the declaration, so the Java compiler copies that value into every class
 * that reads it. The 40 fields declared without a value get theirs from the static initializer at
 * the end. Names and values rise together in ASCII name order, so each blank field's value falls
 * into a gap between its constant neighbours.
 */
package com.eltaria.assistant;

/**
 * Final, with only static members and a private constructor, so no subclass can add or hide ids
 * and callers read each id as R$id.name. Renaming a field breaks every compiled reference to it by
 * name. Changing an inline value reaches readers only after they are recompiled, because the
 * compiler copies that constant into each reader.
 */
public final class R$id {
    /**
     * ALT holds the lowest value in the table. As a signed int, 0x7f0a0000 is 2131361792, and the
     * highest entry, wvPopwin at 0x7f0a076c, is 2131363692. Both sit well below Integer.MAX_VALUE
     * of 2147483647, so every id here is positive and fits an int. The uppercase names come first
     * because ASCII sorts capitals before lowercase letters.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int CTRL = 0x7f0a0001;
    /**
     * FUNCTION at 0x0002 and META at 0x0005 leave 0x0003 and 0x0004 with no field in this class. A
     * new field must not take a value already in use here, because two fields holding one int
     * cannot be told apart by any equality check.
     */
    public static final int FUNCTION = 0x7f0a0002;
    public static final int META = 0x7f0a0005;
    public static final int SHIFT = 0x7f0a0008;
    /**
     * SYM at 0x0009 is followed by above_action_fill_view at 0x000c, so 0x000a and 0x000b are not
     * held by any field shown. Gaps like this occur all through the table. Only distinctness
     * between fields is kept, not contiguity.
     */
    public static final int SYM = 0x7f0a0009;
    public static final int above_action_fill_view = 0x7f0a000c;
    /**
     * This is a blank final, so Java requires exactly one assignment to it in the static
     * initializer. Leaving the assignment out, or making two, is a compile error. The value it
     * gets there, 0x7f0a000d, sits directly after above_action_fill_view at 0x000c.
     */
    public static final int acb_action_call_image;
    /**
     * This field is blank too and gets 0x7f0a001b in the static block. That places it one below
     * action_bar at 0x001c, matching the ASCII order in which action sorts before action_bar.
     */
    public static final int action;
    public static final int action_bar = 0x7f0a001c;
    public static final int action_bar_activity_content = 0x7f0a001d;
    public static final int action_bar_container = 0x7f0a001f;
    public static final int action_bar_root = 0x7f0a0021;
    public static final int action_bar_spinner = 0x7f0a0022;
    public static final int action_bar_subtitle = 0x7f0a0023;
    public static final int action_bar_title = 0x7f0a0024;
    public static final int action_container = 0x7f0a0027;
    public static final int action_context_bar = 0x7f0a0028;
    public static final int action_divider = 0x7f0a0029;
    public static final int action_image = 0x7f0a002c;
    public static final int action_menu_divider = 0x7f0a002d;
    public static final int action_menu_presenter = 0x7f0a002e;
    public static final int action_mode_bar = 0x7f0a002f;
    public static final int action_mode_bar_stub = 0x7f0a0030;
    public static final int action_mode_close_button = 0x7f0a0031;
    public static final int action_text = 0x7f0a0032;
    /**
     * The '_' character (0x5F) sorts before lowercase 'b' (0x62), so actionbarLayoutId comes after
     * action_text. Its value 0x0034 follows action_text's 0x0032 in the same order, and 0x0033 is
     * not used by any field shown.
     */
    public static final int actionbarLayoutId = 0x7f0a0034;
    public static final int actions = 0x7f0a0035;
    /**
     * This field is assigned 0x7f0a0036 in the static block, one above actions at 0x0035. Unlike
     * actions, it is not a constant expression, so it cannot appear as a switch case label or as
     * an annotation element value.
     */
    public static final int actions_button;
    public static final int activity_chooser_view_content = 0x7f0a003a;
    public static final int ad_action = 0x7f0a003d;
    /**
     * ad_action (0x003d), ad_area (0x003e, set in the static block) and ad_arrow (0x003f) form a
     * gapless run. Code that switches on an id can put ad_action or ad_arrow in a case label, but
     * not ad_area, because case labels must be compile-time constants.
     */
    public static final int ad_area;
    public static final int ad_arrow = 0x7f0a003f;
    /**
     * This field receives 0x7f0a0040 in the static block, between ad_arrow at 0x003f and ad_body
     * at 0x0041. Reading it forces R$id to initialize first. Reading ad_body does not, because
     * that value is already folded into the reader.
     */
    public static final int ad_bg;
    public static final int ad_body = 0x7f0a0041;
    /**
     * This field is set to 0x7f0a0042 at class load, filling the slot between ad_body (0x0041) and
     * ad_choice (0x0043).
     */
    public static final int ad_call_to_action;
    public static final int ad_choice = 0x7f0a0043;
    /**
     * From here to ad_title, five of the six ad_ fields are blank and assigned in the static
     * block: ad_conner 0x0044, ad_cover_img 0x0046, ad_icon 0x0049, ad_subtitle 0x004b and
     * ad_title 0x004e. Only ad_tag_image, at 0x004c, has its value inline. A maintainer editing
     * one of these must change the static block, not this declaration.
     */
    public static final int ad_conner;
    public static final int ad_cover_img;
    public static final int ad_icon;
    public static final int ad_subtitle;
    public static final int ad_tag_image = 0x7f0a004c;
    public static final int ad_title;
    /**
     * adcaffe_native_webview sorts after ad_title because '_' (0x5F) comes before 'c' (0x63). Its
     * value 0x004f is one above ad_title's 0x004e.
     */
    public static final int adcaffe_native_webview = 0x7f0a004f;
    public static final int adcorner = 0x7f0a0050;
    public static final int add = 0x7f0a0051;
    public static final int add_contact_icon = 0x7f0a0052;
    public static final int add_to_contact_txt = 0x7f0a0053;
    /**
     * alertTitle (0x0055) comes before alert_ad_container (0x0056) because uppercase 'T' (0x54)
     * sorts before '_' (0x5F).
     */
    public static final int alertTitle = 0x7f0a0055;
    /**
     * The eight alert_ fields in this run all take their values from the static block, spanning
     * 0x0056 to 0x0064. Each must be matched there by exactly one assignment.
     */
    public static final int alert_ad_container;
    public static final int alert_call_container;
    public static final int alert_call_hint1;
    public static final int alert_call_hint2;
    public static final int alert_callback_btn;
    public static final int alert_close_btn;
    public static final int alert_main_text;
    public static final int alert_menu_btn;
    /**
     * all at 0x0066 follows alert_menu_btn at 0x0064, leaving 0x0065 unused by any shown field.
     */
    public static final int all = 0x7f0a0066;
    public static final int always = 0x7f0a0069;
    /**
     * The app_ names sort ahead of appdownloader_ because '_' comes before 'd'. That is why
     * app_store_tv at 0x007c precedes appdownloader_action at 0x007e.
     */
    public static final int app_icon_iv = 0x7f0a0077;
    public static final int app_name = 0x7f0a0079;
    public static final int app_name_tv = 0x7f0a007a;
    public static final int app_store_tv = 0x7f0a007c;
    /**
     * The twelve appdownloader_ ids run without a gap from 0x007e to 0x0089: twelve entries across
     * a span of 11, one value each.
     */
    public static final int appdownloader_action = 0x7f0a007e;
    public static final int appdownloader_desc = 0x7f0a007f;
    public static final int appdownloader_download_progress = 0x7f0a0080;
    public static final int appdownloader_download_progress_new = 0x7f0a0081;
    public static final int appdownloader_download_size = 0x7f0a0082;
    public static final int appdownloader_download_status = 0x7f0a0083;
    public static final int appdownloader_download_success = 0x7f0a0084;
    public static final int appdownloader_download_success_size = 0x7f0a0085;
    public static final int appdownloader_download_success_status = 0x7f0a0086;
    public static final int appdownloader_download_text = 0x7f0a0087;
    public static final int appdownloader_icon = 0x7f0a0088;
    public static final int appdownloader_root = 0x7f0a0089;
    public static final int assistant_btn = 0x7f0a008d;
    public static final int assistant_group = 0x7f0a008e;
    public static final int async = 0x7f0a008f;
    public static final int auto = 0x7f0a0091;
    public static final int background = 0x7f0a0097;
    public static final int banner_body = 0x7f0a009c;
    public static final int banner_content_root = 0x7f0a009d;
    public static final int banner_image = 0x7f0a009e;
    public static final int banner_image_only = 0x7f0a009f;
    public static final int banner_root = 0x7f0a00a1;
    public static final int banner_text_container = 0x7f0a00a2;
    public static final int banner_title = 0x7f0a00a3;
    public static final int beginning = 0x7f0a00b2;
    public static final int bg_icon = 0x7f0a00b4;
    /**
     * This field is blank and set to 0x7f0a00b5 in the static block, one above bg_icon at 0x00b4.
     */
    public static final int bg_view;
    public static final int blocking = 0x7f0a00bb;
    public static final int bold = 0x7f0a00bd;
    public static final int bold_italic = 0x7f0a00be;
    public static final int bottom = 0x7f0a00d2;
    public static final int bottom_rl = 0x7f0a00d9;
    public static final int browser_actions_header_text = 0x7f0a00dd;
    public static final int browser_actions_menu_item_icon = 0x7f0a00de;
    public static final int browser_actions_menu_item_text = 0x7f0a00df;
    public static final int browser_actions_menu_items = 0x7f0a00e0;
    public static final int browser_actions_menu_view = 0x7f0a00e1;
    /**
     * The btn_ ids run from 0x00e2 to 0x00ec. 0x00e7 is the only value in that range not held by a
     * field shown, sitting between 0x00e6 and 0x00e8.
     */
    public static final int btn_action = 0x7f0a00e2;
    public static final int btn_ally_complaining = 0x7f0a00e3;
    public static final int btn_commit_typed = 0x7f0a00e4;
    public static final int btn_enemy_irony = 0x7f0a00e5;
    public static final int btn_fuck_the_idiot = 0x7f0a00e6;
    public static final int btn_most_freq = 0x7f0a00e8;
    public static final int btn_offer_your_kneels = 0x7f0a00e9;
    public static final int btn_raise_up_gamemaster = 0x7f0a00ea;
    public static final int btn_seduce_beauty = 0x7f0a00eb;
    public static final int btn_switch_input_method = 0x7f0a00ec;
    /**
     * buttonPanel (0x00f4) precedes button_container (0x00f6) because uppercase 'P' sorts before
     * '_'.
     */
    public static final int buttonPanel = 0x7f0a00f4;
    public static final int button_container = 0x7f0a00f6;
    public static final int button_left_guideline = 0x7f0a00f8;
    public static final int button_right_guideline = 0x7f0a00fa;
    public static final int button_top_guideline = 0x7f0a00fb;
    public static final int cancel_tv = 0x7f0a0119;
    public static final int card = 0x7f0a011b;
    /**
     * center, centerCrop and centerInside take 0x0127, 0x0128 and 0x0129. The bare name sorts
     * first because a prefix always sorts before any longer name that extends it.
     */
    public static final int center = 0x7f0a0127;
    public static final int centerCrop = 0x7f0a0128;
    public static final int centerInside = 0x7f0a0129;
    public static final int chains = 0x7f0a012d;
    public static final int checkbox = 0x7f0a0170;
    /**
     * This field gets 0x7f0a0171 from the static block, exactly between checkbox at 0x0170 and
     * chronometer at 0x0172.
     */
    public static final int choice;
    public static final int chronometer = 0x7f0a0172;
    public static final int circle = 0x7f0a0173;
    public static final int click_title = 0x7f0a0187;
    /**
     * This field is set at class load to 0x7f0a0191, between click_title (0x0187) and
     * collapseActionView (0x0196); "clo" sorts before "col".
     */
    public static final int close_btn;
    public static final int collapseActionView = 0x7f0a0196;
    public static final int confirm_tv = 0x7f0a0199;
    public static final int container = 0x7f0a01a5;
    /**
     * content (0x01a7), contentPanel (0x01a8) and content_layout (0x01aa) follow the same ASCII
     * rule: the bare name first, then uppercase 'P', then '_'.
     */
    public static final int content = 0x7f0a01a7;
    public static final int contentPanel = 0x7f0a01a8;
    public static final int content_layout = 0x7f0a01aa;
    public static final int content_ll = 0x7f0a01ac;
    public static final int content_rl = 0x7f0a01ad;
    public static final int content_splash_ad_container = 0x7f0a01ae;
    public static final int content_status = 0x7f0a01af;
    public static final int content_text = 0x7f0a01b0;
    public static final int content_view = 0x7f0a01b1;
    public static final int coordinator = 0x7f0a01b2;
    public static final int custom = 0x7f0a01be;
    public static final int customPanel = 0x7f0a01bf;
    /**
     * custom_subtitle and custom_title are both blank and receive 0x01c0 and 0x01c1. Those values
     * follow customPanel at 0x01bf and come before decor_content_parent at 0x01c8.
     */
    public static final int custom_subtitle;
    public static final int custom_title;
    public static final int decor_content_parent = 0x7f0a01c8;
    public static final int default_activity_button = 0x7f0a01c9;
    public static final int description_container = 0x7f0a01d5;
    public static final int design_bottom_sheet = 0x7f0a01dc;
    public static final int design_menu_item_action_area = 0x7f0a01dd;
    public static final int design_menu_item_action_area_stub = 0x7f0a01de;
    public static final int design_menu_item_text = 0x7f0a01df;
    public static final int design_navigation_view = 0x7f0a01e0;
    /**
     * This field is assigned 0x7f0a01e7 in the static block, after the design_ run that ends at
     * 0x01e0 and before disableHome at 0x01f8.
     */
    public static final int dialog_loading_image_view;
    public static final int disableHome = 0x7f0a01f8;
    /**
     * The eight dl_ ids fill 0x01fb through 0x0202 with no gap, one value per field.
     */
    public static final int dl_app_name_tv = 0x7f0a01fb;
    public static final int dl_ctrl_bt = 0x7f0a01fc;
    public static final int dl_delete_bt = 0x7f0a01fd;
    public static final int dl_fail_tv = 0x7f0a01fe;
    public static final int dl_icon_iv = 0x7f0a01ff;
    public static final int dl_process_bar = 0x7f0a0200;
    public static final int dl_process_tv = 0x7f0a0201;
    public static final int dl_status_tv = 0x7f0a0202;
    public static final int edit_query = 0x7f0a0214;
    /**
     * This field receives 0x7f0a0215 at class load, directly above edit_query at 0x0214. Only
     * edit_query is a compile-time constant of the pair.
     */
    public static final int edit_text;
    public static final int end = 0x7f0a0220;
    public static final int expand_activities_button = 0x7f0a022f;
    public static final int expanded_menu = 0x7f0a0230;
    public static final int fill = 0x7f0a023c;
    public static final int filled = 0x7f0a023f;
    public static final int fitCenter = 0x7f0a0243;
    public static final int fitEnd = 0x7f0a0244;
    public static final int fitStart = 0x7f0a0245;
    public static final int fitXY = 0x7f0a0246;
    public static final int fixed = 0x7f0a0249;
    public static final int forever = 0x7f0a0254;
    public static final int fullWebView = 0x7f0a025b;
    public static final int ghost_view = 0x7f0a0265;
    public static final int gone = 0x7f0a0266;
    public static final int group_divider = 0x7f0a0267;
    public static final int height = 0x7f0a0286;
    public static final int home = 0x7f0a0289;
    public static final int homeAsUp = 0x7f0a028a;
    /**
     * This field is set to 0x7f0a0293 in the static block. 0x0294 stays unused here, and
     * icon_group has 0x0295.
     */
    public static final int icon;
    public static final int icon_group = 0x7f0a0295;
    /**
     * id_button_container (0x0299) sorts before ifRoom (0x029a) because 'd' comes before 'f'.
     * ifRoom in turn precedes image (0x029d) because "if" sorts before "im".
     */
    public static final int id_button_container = 0x7f0a0299;
    public static final int ifRoom = 0x7f0a029a;
    public static final int image = 0x7f0a029d;
    public static final int image_view = 0x7f0a02a6;
    /**
     * imgRichpushBtnBack (0x02a7) follows image_view (0x02a6) because "ima" sorts before "img". It
     * precedes imgView (0x02a8) because 'R' sorts before 'V'.
     */
    public static final int imgRichpushBtnBack = 0x7f0a02a7;
    public static final int imgView = 0x7f0a02a8;
    public static final int indeterminateProgressBar = 0x7f0a02b5;
    public static final int info = 0x7f0a02b7;
    public static final int install_app_tv = 0x7f0a02b9;
    public static final int install_dialog_click_layout = 0x7f0a02ba;
    public static final int install_dialog_description = 0x7f0a02bb;
    public static final int install_hijack_view = 0x7f0a02bc;
    public static final int install_huawei_btn2 = 0x7f0a02bd;
    public static final int install_kllk_btn1 = 0x7f0a02be;
    public static final int install_kllk_btn2 = 0x7f0a02bf;
    /**
     * interstitial_View (0x02c0) sorts before interstitial_close_button (0x02c1) because uppercase
     * 'V' (0x56) comes before lowercase 'c' (0x63).
     */
    public static final int interstitial_View = 0x7f0a02c0;
    public static final int interstitial_close_button = 0x7f0a02c1;
    public static final int interstitial_parent = 0x7f0a02c2;
    public static final int interstitial_timer_image = 0x7f0a02c3;
    public static final int interstitial_webview = 0x7f0a02c4;
    public static final int invisible = 0x7f0a02c5;
    public static final int italic = 0x7f0a02c6;
    public static final int item_touch_helper_previous_elevation = 0x7f0a02cd;
    public static final int kllk_install_tv = 0x7f0a02ea;
    /**
     * The ksad_ block runs from 0x02eb here to 0x03aa at ksad_web_video_seek_bar. That is 192
     * fields across a span of 191, so the values are consecutive with no gap. Inserting a field
     * inside this block would have to take a value outside it to stay distinct.
     */
    public static final int ksad_actionbar_black_style_h5 = 0x7f0a02eb;
    public static final int ksad_actionbar_landscape_vertical = 0x7f0a02ec;
    public static final int ksad_actionbar_logo = 0x7f0a02ed;
    public static final int ksad_actionbar_portrait_horizontal = 0x7f0a02ee;
    public static final int ksad_ad_desc = 0x7f0a02ef;
    public static final int ksad_ad_dislike = 0x7f0a02f0;
    public static final int ksad_ad_dislike_logo = 0x7f0a02f1;
    public static final int ksad_ad_download_container = 0x7f0a02f2;
    public static final int ksad_ad_h5_container = 0x7f0a02f3;
    public static final int ksad_ad_image = 0x7f0a02f4;
    public static final int ksad_ad_image_left = 0x7f0a02f5;
    public static final int ksad_ad_image_mid = 0x7f0a02f6;
    public static final int ksad_ad_image_right = 0x7f0a02f7;
    public static final int ksad_ad_label_play_bar = 0x7f0a02f8;
    public static final int ksad_ad_light_convert_btn = 0x7f0a02f9;
    public static final int ksad_ad_normal_container = 0x7f0a02fa;
    public static final int ksad_ad_normal_convert_btn = 0x7f0a02fb;
    public static final int ksad_ad_normal_des = 0x7f0a02fc;
    public static final int ksad_ad_normal_logo = 0x7f0a02fd;
    public static final int ksad_ad_normal_title = 0x7f0a02fe;
    public static final int ksad_app_ad_desc = 0x7f0a02ff;
    public static final int ksad_app_container = 0x7f0a0300;
    public static final int ksad_app_desc = 0x7f0a0301;
    public static final int ksad_app_download = 0x7f0a0302;
    public static final int ksad_app_download_before = 0x7f0a0303;
    public static final int ksad_app_download_btn = 0x7f0a0304;
    public static final int ksad_app_download_btn_cover = 0x7f0a0305;
    public static final int ksad_app_download_count = 0x7f0a0306;
    public static final int ksad_app_download_cover = 0x7f0a0307;
    public static final int ksad_app_icon = 0x7f0a0308;
    public static final int ksad_app_introduce = 0x7f0a0309;
    public static final int ksad_app_name = 0x7f0a030a;
    public static final int ksad_app_score = 0x7f0a030b;
    public static final int ksad_app_title = 0x7f0a030c;
    public static final int ksad_blur_video_cover = 0x7f0a030d;
    public static final int ksad_bottom_container = 0x7f0a030e;
    public static final int ksad_card_ad_desc = 0x7f0a030f;
    public static final int ksad_card_app_close = 0x7f0a0310;
    public static final int ksad_card_app_container = 0x7f0a0311;
    public static final int ksad_card_app_desc = 0x7f0a0312;
    public static final int ksad_card_app_download_btn = 0x7f0a0313;
    public static final int ksad_card_app_download_count = 0x7f0a0314;
    public static final int ksad_card_app_icon = 0x7f0a0315;
    public static final int ksad_card_app_name = 0x7f0a0316;
    public static final int ksad_card_app_score = 0x7f0a0317;
    public static final int ksad_card_app_score_container = 0x7f0a0318;
    public static final int ksad_card_close = 0x7f0a0319;
    public static final int ksad_card_h5_container = 0x7f0a031a;
    public static final int ksad_card_h5_open_btn = 0x7f0a031b;
    public static final int ksad_card_logo = 0x7f0a031c;
    public static final int ksad_click_mask = 0x7f0a031d;
    public static final int ksad_close_btn = 0x7f0a031e;
    public static final int ksad_container = 0x7f0a031f;
    public static final int ksad_continue_btn = 0x7f0a0320;
    public static final int ksad_data_flow_container = 0x7f0a0321;
    public static final int ksad_data_flow_play_btn = 0x7f0a0322;
    public static final int ksad_data_flow_play_tip = 0x7f0a0323;
    public static final int ksad_detail_call_btn = 0x7f0a0324;
    public static final int ksad_detail_close_btn = 0x7f0a0325;
    public static final int ksad_detail_reward_icon = 0x7f0a0326;
    public static final int ksad_detail_reward_icon_new = 0x7f0a0327;
    public static final int ksad_detail_reward_tip_new = 0x7f0a0328;
    public static final int ksad_download_bar = 0x7f0a0329;
    public static final int ksad_download_bar_cover = 0x7f0a032a;
    public static final int ksad_download_container = 0x7f0a032b;
    public static final int ksad_download_icon = 0x7f0a032c;
    public static final int ksad_download_install = 0x7f0a032d;
    public static final int ksad_download_name = 0x7f0a032e;
    public static final int ksad_download_percent_num = 0x7f0a032f;
    public static final int ksad_download_progress = 0x7f0a0330;
    public static final int ksad_download_progress_cover = 0x7f0a0331;
    public static final int ksad_download_size = 0x7f0a0332;
    public static final int ksad_download_status = 0x7f0a0333;
    public static final int ksad_download_tips_web_card_webView = 0x7f0a0334;
    public static final int ksad_draw_h5_logo = 0x7f0a0335;
    public static final int ksad_draw_tailframe_logo = 0x7f0a0336;
    public static final int ksad_end_close_btn = 0x7f0a0337;
    public static final int ksad_end_left_call_btn = 0x7f0a0338;
    public static final int ksad_end_reward_icon = 0x7f0a0339;
    public static final int ksad_end_reward_icon_layout = 0x7f0a033a;
    public static final int ksad_end_reward_icon_new_left = 0x7f0a033b;
    public static final int ksad_end_reward_icon_new_right = 0x7f0a033c;
    public static final int ksad_end_right_call_btn = 0x7f0a033d;
    public static final int ksad_feed_logo = 0x7f0a033e;
    public static final int ksad_feed_video_container = 0x7f0a033f;
    public static final int ksad_h5_ad_desc = 0x7f0a0340;
    public static final int ksad_h5_container = 0x7f0a0341;
    public static final int ksad_h5_desc = 0x7f0a0342;
    public static final int ksad_h5_open = 0x7f0a0343;
    public static final int ksad_h5_open_btn = 0x7f0a0344;
    public static final int ksad_h5_open_cover = 0x7f0a0345;
    public static final int ksad_image_container = 0x7f0a0346;
    public static final int ksad_item_touch_helper_previous_elevation = 0x7f0a0347;
    public static final int ksad_kwad_titlebar_title = 0x7f0a0348;
    public static final int ksad_kwad_web_navi_back = 0x7f0a0349;
    public static final int ksad_kwad_web_navi_close = 0x7f0a034a;
    public static final int ksad_kwad_web_title_bar = 0x7f0a034b;
    public static final int ksad_kwad_web_titlebar = 0x7f0a034c;
    public static final int ksad_logo_container = 0x7f0a034d;
    public static final int ksad_logo_icon = 0x7f0a034e;
    public static final int ksad_logo_text = 0x7f0a034f;
    public static final int ksad_message_toast_txt = 0x7f0a0350;
    public static final int ksad_middle_end_card = 0x7f0a0351;
    public static final int ksad_middle_end_card_native = 0x7f0a0352;
    public static final int ksad_middle_end_card_webview_container = 0x7f0a0353;
    public static final int ksad_mini_web_card_container = 0x7f0a0354;
    public static final int ksad_mini_web_card_webView = 0x7f0a0355;
    public static final int ksad_play_detail_top_toolbar = 0x7f0a0356;
    public static final int ksad_play_end_top_toolbar = 0x7f0a0357;
    public static final int ksad_play_end_web_card_container = 0x7f0a0358;
    public static final int ksad_play_web_card_webView = 0x7f0a0359;
    public static final int ksad_preload_container = 0x7f0a035a;
    public static final int ksad_product_name = 0x7f0a035b;
    public static final int ksad_progress_bg = 0x7f0a035c;
    public static final int ksad_recycler_container = 0x7f0a035d;
    public static final int ksad_recycler_view = 0x7f0a035e;
    public static final int ksad_reward_container_new = 0x7f0a035f;
    public static final int ksad_reward_mini_card_close = 0x7f0a0360;
    public static final int ksad_root_container = 0x7f0a0361;
    public static final int ksad_score_fifth = 0x7f0a0362;
    public static final int ksad_score_fourth = 0x7f0a0363;
    public static final int ksad_skip_icon = 0x7f0a0364;
    public static final int ksad_splash_background = 0x7f0a0365;
    public static final int ksad_splash_foreground = 0x7f0a0366;
    public static final int ksad_splash_logo_container = 0x7f0a0367;
    public static final int ksad_splash_preload_tips = 0x7f0a0368;
    public static final int ksad_splash_root_container = 0x7f0a0369;
    public static final int ksad_splash_skip_time = 0x7f0a036a;
    public static final int ksad_splash_sound = 0x7f0a036b;
    public static final int ksad_splash_video_player = 0x7f0a036c;
    public static final int ksad_splash_web_card_webView = 0x7f0a036d;
    public static final int ksad_status_tv = 0x7f0a036e;
    public static final int ksad_tf_h5_ad_desc = 0x7f0a036f;
    public static final int ksad_tf_h5_open_btn = 0x7f0a0370;
    public static final int ksad_title = 0x7f0a0371;
    public static final int ksad_top_container = 0x7f0a0372;
    public static final int ksad_top_container_product = 0x7f0a0373;
    public static final int ksad_top_outer = 0x7f0a0374;
    public static final int ksad_video_app_tail_frame = 0x7f0a0375;
    public static final int ksad_video_complete_app_container = 0x7f0a0376;
    public static final int ksad_video_complete_h5_container = 0x7f0a0377;
    public static final int ksad_video_container = 0x7f0a0378;
    public static final int ksad_video_control_container = 0x7f0a0379;
    public static final int ksad_video_control_fullscreen = 0x7f0a037a;
    public static final int ksad_video_control_fullscreen_container = 0x7f0a037b;
    public static final int ksad_video_control_fullscreen_title = 0x7f0a037c;
    public static final int ksad_video_control_play_button = 0x7f0a037d;
    public static final int ksad_video_control_play_duration = 0x7f0a037e;
    public static final int ksad_video_control_play_status = 0x7f0a037f;
    public static final int ksad_video_control_play_total = 0x7f0a0380;
    public static final int ksad_video_count_down = 0x7f0a0381;
    public static final int ksad_video_count_down_new = 0x7f0a0382;
    public static final int ksad_video_cover = 0x7f0a0383;
    public static final int ksad_video_cover_image = 0x7f0a0384;
    public static final int ksad_video_error_container = 0x7f0a0385;
    public static final int ksad_video_fail_tip = 0x7f0a0386;
    public static final int ksad_video_first_frame = 0x7f0a0387;
    public static final int ksad_video_first_frame_container = 0x7f0a0388;
    public static final int ksad_video_h5_tail_frame = 0x7f0a0389;
    public static final int ksad_video_landscape_horizontal = 0x7f0a038a;
    public static final int ksad_video_landscape_vertical = 0x7f0a038b;
    public static final int ksad_video_network_unavailable = 0x7f0a038c;
    public static final int ksad_video_place_holder = 0x7f0a038d;
    public static final int ksad_video_play_bar_app_landscape = 0x7f0a038e;
    public static final int ksad_video_play_bar_app_portrait = 0x7f0a038f;
    public static final int ksad_video_play_bar_h5 = 0x7f0a0390;
    public static final int ksad_video_player = 0x7f0a0391;
    public static final int ksad_video_portrait_horizontal = 0x7f0a0392;
    public static final int ksad_video_portrait_vertical = 0x7f0a0393;
    public static final int ksad_video_progress = 0x7f0a0394;
    public static final int ksad_video_sound_switch = 0x7f0a0395;
    public static final int ksad_video_tail_frame = 0x7f0a0396;
    public static final int ksad_video_tail_frame_container = 0x7f0a0397;
    public static final int ksad_video_text_below = 0x7f0a0398;
    public static final int ksad_video_tf_logo = 0x7f0a0399;
    public static final int ksad_video_thumb_container = 0x7f0a039a;
    public static final int ksad_video_thumb_image = 0x7f0a039b;
    public static final int ksad_video_thumb_img = 0x7f0a039c;
    public static final int ksad_video_thumb_left = 0x7f0a039d;
    public static final int ksad_video_thumb_mid = 0x7f0a039e;
    public static final int ksad_video_thumb_right = 0x7f0a039f;
    public static final int ksad_video_webView = 0x7f0a03a0;
    /**
     * ksad_video_webView (0x03a0) and ksad_video_webview (0x03a1) differ only in the case of one
     * letter. They are separate fields with separate values because Java names are case sensitive;
     * 'V' sorts before 'v'.
     */
    public static final int ksad_video_webview = 0x7f0a03a1;
    public static final int ksad_web_card_container = 0x7f0a03a2;
    public static final int ksad_web_card_frame = 0x7f0a03a3;
    public static final int ksad_web_card_webView = 0x7f0a03a4;
    public static final int ksad_web_download_container = 0x7f0a03a5;
    public static final int ksad_web_download_progress = 0x7f0a03a6;
    public static final int ksad_web_tip_bar = 0x7f0a03a7;
    public static final int ksad_web_tip_bar_textview = 0x7f0a03a8;
    public static final int ksad_web_tip_close_btn = 0x7f0a03a9;
    public static final int ksad_web_video_seek_bar = 0x7f0a03aa;
    public static final int labeled = 0x7f0a03b2;
    /**
     * largeLabel (0x03b3) follows labeled (0x03b2) because "lab" sorts before "lar".
     */
    public static final int largeLabel = 0x7f0a03b3;
    public static final int layout_version_2 = 0x7f0a03b6;
    public static final int left = 0x7f0a03ba;
    public static final int left_icon = 0x7f0a03bd;
    public static final int line1 = 0x7f0a03c4;
    public static final int line3 = 0x7f0a03c5;
    /**
     * listMode (0x03c7) precedes list_item (0x03c8) because uppercase 'M' sorts before '_'.
     */
    public static final int listMode = 0x7f0a03c7;
    public static final int list_item = 0x7f0a03c8;
    public static final int local_install_hijack_layout = 0x7f0a03cd;
    public static final int lottie_layer_name = 0x7f0a03dc;
    /**
     * This field is blank and set to 0x7f0a03e6, one below masked at 0x03e7, because "mar" sorts
     * before "mas".
     */
    public static final int mark_as_spam;
    public static final int masked = 0x7f0a03e7;
    public static final int matrix = 0x7f0a03e9;
    public static final int message = 0x7f0a03eb;
    public static final int middle = 0x7f0a03f0;
    public static final int mini = 0x7f0a03f3;
    public static final int mtrl_child_content_container = 0x7f0a0407;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0408;
    public static final int multiply = 0x7f0a0409;
    /**
     * This field receives 0x7f0a040a in the static block, directly above multiply at 0x0409 and
     * below navigation_header_container at 0x0410.
     */
    public static final int native_owner_icon;
    public static final int navigation_header_container = 0x7f0a0410;
    public static final int never = 0x7f0a0411;
    public static final int none = 0x7f0a0438;
    public static final int normal = 0x7f0a043a;
    public static final int notification_background = 0x7f0a0448;
    public static final int notification_container = 0x7f0a044d;
    public static final int notification_main_column = 0x7f0a0450;
    public static final int notification_main_column_container = 0x7f0a0451;
    public static final int notification_title = 0x7f0a0458;
    public static final int outline = 0x7f0a046c;
    public static final int oval = 0x7f0a046d;
    /**
     * This field is assigned 0x7f0a046e at class load, between oval (0x046d) and packed (0x046f),
     * with no gap on either side.
     */
    public static final int owner_icon;
    public static final int packed = 0x7f0a046f;
    public static final int parallax = 0x7f0a0472;
    public static final int parent = 0x7f0a0473;
    public static final int parentPanel = 0x7f0a0474;
    public static final int parent_matrix = 0x7f0a0475;
    public static final int percent = 0x7f0a0478;
    public static final int pin = 0x7f0a0484;
    public static final int popLayoutId = 0x7f0a0488;
    public static final int primary_left_guideline = 0x7f0a0493;
    public static final int primary_right_guideline = 0x7f0a0494;
    public static final int primary_top_guideline = 0x7f0a0495;
    /**
     * This field is set to 0x7f0a0496, between primary_top_guideline (0x0495) and
     * primary_view_container (0x0497). Only its container neighbour can serve as a switch case
     * label.
     */
    public static final int primary_view;
    public static final int primary_view_container = 0x7f0a0497;
    public static final int privacy_infomation_icon_image = 0x7f0a0499;
    /**
     * progressBar (0x049e) precedes progress_bar (0x049f) because 'B' sorts before '_'. The two
     * are distinct ids despite their near-identical names.
     */
    public static final int progressBar = 0x7f0a049e;
    public static final int progress_bar = 0x7f0a049f;
    public static final int progress_bar_container = 0x7f0a04a0;
    public static final int progress_circular = 0x7f0a04a1;
    public static final int progress_horizontal = 0x7f0a04a3;
    public static final int progress_image = 0x7f0a04a4;
    public static final int progress_info = 0x7f0a04a7;
    public static final int promote_ad_icon_container = 0x7f0a04a8;
    /**
     * pushPrograssBar (0x04ae) sorts before every push_ name because 'P' comes before '_'. The
     * name is used exactly as written, so any reference must match that spelling.
     */
    public static final int pushPrograssBar = 0x7f0a04ae;
    /**
     * The push_notification_ fields run from 0x04af here to 0x04cd: 31 fields across a span of 30,
     * so the values are contiguous. push_root_view continues the run at 0x04ce.
     */
    public static final int push_notification_banner_icon = 0x7f0a04af;
    public static final int push_notification_banner_img = 0x7f0a04b0;
    public static final int push_notification_banner_layout = 0x7f0a04b1;
    public static final int push_notification_big_icon = 0x7f0a04b2;
    public static final int push_notification_content = 0x7f0a04b3;
    public static final int push_notification_content_one_line = 0x7f0a04b4;
    public static final int push_notification_date = 0x7f0a04b5;
    public static final int push_notification_dot = 0x7f0a04b6;
    public static final int push_notification_fb_content = 0x7f0a04b7;
    public static final int push_notification_fb_content_no_like1 = 0x7f0a04b8;
    public static final int push_notification_fb_content_no_like2 = 0x7f0a04b9;
    public static final int push_notification_fb_content_no_like3 = 0x7f0a04ba;
    public static final int push_notification_fb_content_no_like4 = 0x7f0a04bb;
    public static final int push_notification_for_bottom_margin = 0x7f0a04bc;
    public static final int push_notification_header_expand = 0x7f0a04bd;
    public static final int push_notification_header_neg_fb = 0x7f0a04be;
    public static final int push_notification_layout_lefttop = 0x7f0a04bf;
    public static final int push_notification_layout_time = 0x7f0a04c0;
    public static final int push_notification_main_layout = 0x7f0a04c1;
    public static final int push_notification_null = 0x7f0a04c2;
    public static final int push_notification_small_icon = 0x7f0a04c3;
    public static final int push_notification_style_1 = 0x7f0a04c4;
    public static final int push_notification_style_1_banner_icon = 0x7f0a04c5;
    public static final int push_notification_style_1_big_icon = 0x7f0a04c6;
    public static final int push_notification_style_1_content = 0x7f0a04c7;
    public static final int push_notification_style_1_date = 0x7f0a04c8;
    public static final int push_notification_style_1_main_layout = 0x7f0a04c9;
    public static final int push_notification_style_1_title = 0x7f0a04ca;
    public static final int push_notification_style_default = 0x7f0a04cb;
    public static final int push_notification_sub_title = 0x7f0a04cc;
    public static final int push_notification_title = 0x7f0a04cd;
    public static final int push_root_view = 0x7f0a04ce;
    public static final int radio = 0x7f0a04d2;
    public static final int rating = 0x7f0a04d5;
    public static final int rectangle = 0x7f0a04da;
    public static final int reviews = 0x7f0a04f1;
    /**
     * rewardedvideo_View (0x04f2) precedes rewardedvideo_close_button (0x04f3) for the same reason
     * as interstitial_View: uppercase 'V' sorts before lowercase 'c'.
     */
    public static final int rewardedvideo_View = 0x7f0a04f2;
    public static final int rewardedvideo_close_button = 0x7f0a04f3;
    public static final int rewardedvideo_parent = 0x7f0a04f4;
    public static final int rewardedvideo_timer_image = 0x7f0a04f5;
    public static final int rewardedvideo_webview = 0x7f0a04f6;
    public static final int right = 0x7f0a04f7;
    public static final int right_icon = 0x7f0a04fa;
    public static final int right_side = 0x7f0a04fd;
    /**
     * rlRichpushTitleBar (0x0519), root (0x051b), root_view (0x051d, set in the static block) and
     * rootview (0x051e) keep name and value order together, since '_' sorts before 'v'.
     */
    public static final int rlRichpushTitleBar = 0x7f0a0519;
    public static final int root = 0x7f0a051b;
    /**
     * This field is blank and receives 0x7f0a051d, leaving 0x051c unused between root at 0x051b
     * and this field. Note that root_view and rootview are two different fields.
     */
    public static final int root_view;
    public static final int rootview = 0x7f0a051e;
    public static final int rope = 0x7f0a051f;
    public static final int round_rect = 0x7f0a0520;
    public static final int save_image_matrix = 0x7f0a0524;
    public static final int save_non_transition_alpha = 0x7f0a0525;
    public static final int save_scale_type = 0x7f0a0526;
    public static final int screen = 0x7f0a0530;
    public static final int scrollIndicatorDown = 0x7f0a0534;
    public static final int scrollIndicatorUp = 0x7f0a0535;
    public static final int scrollView = 0x7f0a0536;
    public static final int scrollable = 0x7f0a0537;
    public static final int search_badge = 0x7f0a0538;
    public static final int search_bar = 0x7f0a0539;
    public static final int search_button = 0x7f0a053a;
    public static final int search_close_btn = 0x7f0a053c;
    public static final int search_edit_frame = 0x7f0a053d;
    public static final int search_go_btn = 0x7f0a053e;
    public static final int search_mag_icon = 0x7f0a0542;
    public static final int search_plate = 0x7f0a0544;
    public static final int search_src_text = 0x7f0a0545;
    public static final int search_voice_btn = 0x7f0a0546;
    public static final int select_dialog_listview = 0x7f0a054a;
    public static final int selected = 0x7f0a054c;
    /**
     * send_block_btn, send_message_btn and send_tag_btn are all blank. The static block gives them
     * the consecutive values 0x054d, 0x054e and 0x054f, right after selected at 0x054c.
     */
    public static final int send_block_btn;
    public static final int send_message_btn;
    public static final int send_tag_btn;
    public static final int shortcut = 0x7f0a057d;
    public static final int showCustom = 0x7f0a057e;
    public static final int showHome = 0x7f0a057f;
    public static final int showTitle = 0x7f0a0580;
    public static final int smallLabel = 0x7f0a058a;
    public static final int snackbar_action = 0x7f0a058f;
    public static final int snackbar_text = 0x7f0a0590;
    public static final int space1 = 0x7f0a0598;
    public static final int space2 = 0x7f0a0599;
    public static final int spacer = 0x7f0a059a;
    /**
     * This field gets 0x7f0a059b at class load, one above spacer at 0x059a and one below
     * splash_ad_icon at 0x059c.
     */
    public static final int spam_cancel_btn;
    public static final int splash_ad_icon = 0x7f0a059c;
    public static final int splash_close_button = 0x7f0a059d;
    public static final int splash_container = 0x7f0a059e;
    public static final int splash_image_view = 0x7f0a059f;
    public static final int splash_parent = 0x7f0a05a0;
    public static final int split_action_bar = 0x7f0a05a1;
    public static final int sponsor = 0x7f0a05a2;
    public static final int spread = 0x7f0a05a3;
    public static final int spread_inside = 0x7f0a05a4;
    public static final int src_atop = 0x7f0a05a5;
    public static final int src_in = 0x7f0a05a6;
    public static final int src_over = 0x7f0a05a7;
    public static final int start = 0x7f0a05b0;
    public static final int statusbarutil_fake_status_bar_view = 0x7f0a05cd;
    public static final int statusbarutil_translucent_view = 0x7f0a05ce;
    public static final int stretch = 0x7f0a05d2;
    public static final int strong = 0x7f0a05d3;
    public static final int submenuarrow = 0x7f0a05d8;
    public static final int submit_area = 0x7f0a05d9;
    /**
     * This field is assigned 0x7f0a05da, right after submit_area at 0x05d9. subtitle_container at
     * 0x05db is a constant and can be inlined, while subtitle cannot.
     */
    public static final int subtitle;
    public static final int subtitle_container = 0x7f0a05db;
    public static final int subtitle_top_guideline = 0x7f0a05dc;
    public static final int tabMode = 0x7f0a05e0;
    public static final int tag_ignore = 0x7f0a05ea;
    public static final int tag_transition_group = 0x7f0a05eb;
    public static final int tag_unhandled_key_event_manager = 0x7f0a05ec;
    public static final int tag_unhandled_key_listeners = 0x7f0a05ed;
    public static final int tag_view_name = 0x7f0a05ee;
    /**
     * text (0x05f3), text2 (0x05f4), textSpacerNoButtons (0x05f5), textSpacerNoTitle (0x05f6) and
     * text_container (0x05f8) follow ASCII order: '2' (0x32), then 'S' (0x53), then '_' (0x5F).
     */
    public static final int text = 0x7f0a05f3;
    public static final int text2 = 0x7f0a05f4;
    public static final int textSpacerNoButtons = 0x7f0a05f5;
    public static final int textSpacerNoTitle = 0x7f0a05f6;
    public static final int text_container = 0x7f0a05f8;
    public static final int text_input_password_toggle = 0x7f0a05f9;
    public static final int text_toast = 0x7f0a05fa;
    public static final int textinput_counter = 0x7f0a05fb;
    public static final int textinput_error = 0x7f0a05fc;
    public static final int textinput_helper_text = 0x7f0a05fd;
    public static final int time = 0x7f0a061d;
    /**
     * This field receives 0x7f0a0621 in the static block, one below titleDividerNoCustom at
     * 0x0622, because the bare name sorts before any longer name that starts with it.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 0x7f0a0622;
    public static final int title_container = 0x7f0a0626;
    /**
     * This field is blank and set to 0x7f0a0628, between title_container (0x0626) and
     * title_template (0x062a), with 0x0627 and 0x0629 not held by any field here.
     */
    public static final int title_layout;
    public static final int title_template = 0x7f0a062a;
    public static final int title_top_guideline = 0x7f0a062c;
    public static final int top = 0x7f0a0637;
    public static final int topPanel = 0x7f0a0639;
    public static final int top_background = 0x7f0a063a;
    public static final int top_extra_container = 0x7f0a063c;
    public static final int touch_outside = 0x7f0a063e;
    public static final int transition_current_scene = 0x7f0a0640;
    public static final int transition_layout_save = 0x7f0a0641;
    public static final int transition_position = 0x7f0a0642;
    public static final int transition_scene_layoutid_cache = 0x7f0a0643;
    public static final int transition_transform = 0x7f0a0645;
    /**
     * The tt_ block runs from 0x0647 here to 0x0702 at tt_video_traffic_tip_tv. That is 188 fields
     * across a span of 187, so, like the ksad_ block, it has no gap.
     */
    public static final int tt_ad_container = 0x7f0a0647;
    public static final int tt_ad_content_layout = 0x7f0a0648;
    public static final int tt_ad_logo = 0x7f0a0649;
    public static final int tt_app_detail_back_tv = 0x7f0a064a;
    public static final int tt_app_developer_tv = 0x7f0a064b;
    public static final int tt_app_name_tv = 0x7f0a064c;
    public static final int tt_app_privacy_back_tv = 0x7f0a064d;
    public static final int tt_app_privacy_title = 0x7f0a064e;
    public static final int tt_app_privacy_tv = 0x7f0a064f;
    public static final int tt_app_privacy_url_tv = 0x7f0a0650;
    public static final int tt_app_version_tv = 0x7f0a0651;
    public static final int tt_backup_draw_bg = 0x7f0a0652;
    public static final int tt_battery_time_layout = 0x7f0a0653;
    public static final int tt_browser_download_btn = 0x7f0a0654;
    public static final int tt_browser_download_btn_stub = 0x7f0a0655;
    public static final int tt_browser_progress = 0x7f0a0656;
    public static final int tt_browser_titlebar_dark_view_stub = 0x7f0a0657;
    public static final int tt_browser_titlebar_view_stub = 0x7f0a0658;
    public static final int tt_browser_webview = 0x7f0a0659;
    public static final int tt_browser_webview_loading = 0x7f0a065a;
    public static final int tt_bu_close = 0x7f0a065b;
    public static final int tt_bu_desc = 0x7f0a065c;
    public static final int tt_bu_dislike = 0x7f0a065d;
    public static final int tt_bu_download = 0x7f0a065e;
    public static final int tt_bu_icon = 0x7f0a065f;
    public static final int tt_bu_img = 0x7f0a0660;
    public static final int tt_bu_img_1 = 0x7f0a0661;
    public static final int tt_bu_img_2 = 0x7f0a0662;
    public static final int tt_bu_img_3 = 0x7f0a0663;
    public static final int tt_bu_img_container = 0x7f0a0664;
    public static final int tt_bu_img_content = 0x7f0a0665;
    public static final int tt_bu_name = 0x7f0a0666;
    public static final int tt_bu_score = 0x7f0a0667;
    public static final int tt_bu_score_bar = 0x7f0a0668;
    public static final int tt_bu_title = 0x7f0a0669;
    public static final int tt_bu_video_container = 0x7f0a066a;
    public static final int tt_bu_video_container_inner = 0x7f0a066b;
    public static final int tt_bu_video_icon = 0x7f0a066c;
    public static final int tt_bu_video_name1 = 0x7f0a066d;
    public static final int tt_bu_video_name2 = 0x7f0a066e;
    public static final int tt_bu_video_score = 0x7f0a066f;
    public static final int tt_bu_video_score_bar = 0x7f0a0670;
    public static final int tt_click_lower_non_content_layout = 0x7f0a0671;
    public static final int tt_click_upper_non_content_layout = 0x7f0a0672;
    public static final int tt_column_line = 0x7f0a0673;
    public static final int tt_comment_backup = 0x7f0a0674;
    public static final int tt_comment_close = 0x7f0a0675;
    public static final int tt_comment_commit = 0x7f0a0676;
    public static final int tt_comment_content = 0x7f0a0677;
    public static final int tt_comment_number = 0x7f0a0678;
    public static final int tt_comment_vertical = 0x7f0a0679;
    public static final int tt_dislike_dialog_linearlayout = 0x7f0a067a;
    public static final int tt_dislike_header_back = 0x7f0a067b;
    public static final int tt_dislike_header_tv = 0x7f0a067c;
    public static final int tt_dislike_line1 = 0x7f0a067d;
    public static final int tt_dislike_title_content = 0x7f0a067e;
    public static final int tt_download_app_btn = 0x7f0a067f;
    public static final int tt_download_app_detail = 0x7f0a0680;
    public static final int tt_download_app_developer = 0x7f0a0681;
    public static final int tt_download_app_privacy = 0x7f0a0682;
    public static final int tt_download_app_version = 0x7f0a0683;
    public static final int tt_download_btn = 0x7f0a0684;
    public static final int tt_download_cancel = 0x7f0a0685;
    public static final int tt_download_icon = 0x7f0a0686;
    public static final int tt_download_layout = 0x7f0a0687;
    public static final int tt_download_title = 0x7f0a0688;
    public static final int tt_edit_suggestion = 0x7f0a0689;
    public static final int tt_filer_words_lv = 0x7f0a068a;
    public static final int tt_filer_words_lv_second = 0x7f0a068b;
    public static final int tt_image = 0x7f0a068c;
    public static final int tt_insert_ad_img = 0x7f0a068d;
    public static final int tt_insert_ad_logo = 0x7f0a068e;
    public static final int tt_insert_ad_text = 0x7f0a068f;
    public static final int tt_insert_dislike_icon_img = 0x7f0a0690;
    public static final int tt_insert_express_ad_fl = 0x7f0a0691;
    public static final int tt_install_btn_no = 0x7f0a0692;
    public static final int tt_install_btn_yes = 0x7f0a0693;
    public static final int tt_install_content = 0x7f0a0694;
    public static final int tt_install_title = 0x7f0a0695;
    public static final int tt_item_desc_tv = 0x7f0a0696;
    public static final int tt_item_select_img = 0x7f0a0697;
    public static final int tt_item_title_tv = 0x7f0a0698;
    public static final int tt_item_tv = 0x7f0a0699;
    public static final int tt_item_tv_son = 0x7f0a069a;
    public static final int tt_message = 0x7f0a069b;
    public static final int tt_middle_page_layout = 0x7f0a069c;
    public static final int tt_native_video_container = 0x7f0a069d;
    public static final int tt_native_video_frame = 0x7f0a069e;
    public static final int tt_native_video_img_cover = 0x7f0a069f;
    public static final int tt_native_video_img_cover_viewStub = 0x7f0a06a0;
    public static final int tt_native_video_img_id = 0x7f0a06a1;
    public static final int tt_native_video_layout = 0x7f0a06a2;
    public static final int tt_native_video_play = 0x7f0a06a3;
    public static final int tt_native_video_titlebar = 0x7f0a06a4;
    public static final int tt_negtive = 0x7f0a06a5;
    public static final int tt_open_app_detail_layout = 0x7f0a06a6;
    public static final int tt_playable_ad_close = 0x7f0a06a7;
    public static final int tt_playable_ad_close_layout = 0x7f0a06a8;
    public static final int tt_playable_loading = 0x7f0a06a9;
    public static final int tt_playable_pb_view = 0x7f0a06aa;
    public static final int tt_playable_play = 0x7f0a06ab;
    public static final int tt_playable_progress_tip = 0x7f0a06ac;
    public static final int tt_positive = 0x7f0a06ad;
    public static final int tt_privacy_layout = 0x7f0a06ae;
    public static final int tt_privacy_list = 0x7f0a06af;
    public static final int tt_privacy_webview = 0x7f0a06b0;
    public static final int tt_rb_score = 0x7f0a06b1;
    public static final int tt_rb_score_backup = 0x7f0a06b2;
    public static final int tt_reward_ad_appname = 0x7f0a06b3;
    public static final int tt_reward_ad_appname_backup = 0x7f0a06b4;
    public static final int tt_reward_ad_download = 0x7f0a06b5;
    public static final int tt_reward_ad_download_backup = 0x7f0a06b6;
    public static final int tt_reward_ad_download_layout = 0x7f0a06b7;
    public static final int tt_reward_ad_icon = 0x7f0a06b8;
    public static final int tt_reward_ad_icon_backup = 0x7f0a06b9;
    public static final int tt_reward_browser_webview = 0x7f0a06ba;
    public static final int tt_reward_full_endcard_backup = 0x7f0a06bb;
    public static final int tt_reward_playable_loading = 0x7f0a06bc;
    public static final int tt_reward_root = 0x7f0a06bd;
    public static final int tt_rl_download = 0x7f0a06be;
    public static final int tt_root_view = 0x7f0a06bf;
    public static final int tt_scroll_view = 0x7f0a06c0;
    public static final int tt_splash_ad_gif = 0x7f0a06c1;
    public static final int tt_splash_express_container = 0x7f0a06c2;
    public static final int tt_splash_skip_btn = 0x7f0a06c3;
    public static final int tt_splash_video_ad_mute = 0x7f0a06c4;
    public static final int tt_splash_video_container = 0x7f0a06c5;
    public static final int tt_title = 0x7f0a06c6;
    public static final int tt_titlebar_app_detail = 0x7f0a06c7;
    public static final int tt_titlebar_app_name = 0x7f0a06c8;
    public static final int tt_titlebar_app_privacy = 0x7f0a06c9;
    public static final int tt_titlebar_back = 0x7f0a06ca;
    public static final int tt_titlebar_close = 0x7f0a06cb;
    public static final int tt_titlebar_detail_layout = 0x7f0a06cc;
    public static final int tt_titlebar_developer = 0x7f0a06cd;
    public static final int tt_titlebar_dislike = 0x7f0a06ce;
    public static final int tt_titlebar_title = 0x7f0a06cf;
    public static final int tt_top_countdown = 0x7f0a06d0;
    public static final int tt_top_dislike = 0x7f0a06d1;
    public static final int tt_top_layout_proxy = 0x7f0a06d2;
    public static final int tt_top_mute = 0x7f0a06d3;
    public static final int tt_top_skip = 0x7f0a06d4;
    public static final int tt_video_ad_bottom_layout = 0x7f0a06d5;
    public static final int tt_video_ad_button = 0x7f0a06d6;
    public static final int tt_video_ad_button_draw = 0x7f0a06d7;
    public static final int tt_video_ad_close = 0x7f0a06d8;
    public static final int tt_video_ad_close_layout = 0x7f0a06d9;
    public static final int tt_video_ad_cover = 0x7f0a06da;
    public static final int tt_video_ad_cover_center_layout = 0x7f0a06db;
    public static final int tt_video_ad_cover_center_layout_draw = 0x7f0a06dc;
    public static final int tt_video_ad_covers = 0x7f0a06dd;
    public static final int tt_video_ad_finish_cover_image = 0x7f0a06de;
    public static final int tt_video_ad_full_screen = 0x7f0a06df;
    public static final int tt_video_ad_logo_image = 0x7f0a06e0;
    public static final int tt_video_ad_name = 0x7f0a06e1;
    public static final int tt_video_ad_replay = 0x7f0a06e2;
    public static final int tt_video_app_detail = 0x7f0a06e3;
    public static final int tt_video_app_detail_layout = 0x7f0a06e4;
    public static final int tt_video_app_name = 0x7f0a06e5;
    public static final int tt_video_app_privacy = 0x7f0a06e6;
    public static final int tt_video_back = 0x7f0a06e7;
    public static final int tt_video_btn_ad_image_tv = 0x7f0a06e8;
    public static final int tt_video_close = 0x7f0a06e9;
    public static final int tt_video_current_time = 0x7f0a06ea;
    public static final int tt_video_developer = 0x7f0a06eb;
    public static final int tt_video_draw_layout_viewStub = 0x7f0a06ec;
    public static final int tt_video_fullscreen_back = 0x7f0a06ed;
    public static final int tt_video_loading_cover_image = 0x7f0a06ee;
    public static final int tt_video_loading_progress = 0x7f0a06ef;
    public static final int tt_video_loading_retry = 0x7f0a06f0;
    public static final int tt_video_loading_retry_layout = 0x7f0a06f1;
    public static final int tt_video_play = 0x7f0a06f2;
    public static final int tt_video_progress = 0x7f0a06f3;
    public static final int tt_video_retry = 0x7f0a06f4;
    public static final int tt_video_retry_des = 0x7f0a06f5;
    public static final int tt_video_reward_bar = 0x7f0a06f6;
    public static final int tt_video_reward_container = 0x7f0a06f7;
    public static final int tt_video_seekbar = 0x7f0a06f8;
    public static final int tt_video_time_left_time = 0x7f0a06f9;
    public static final int tt_video_time_play = 0x7f0a06fa;
    public static final int tt_video_title = 0x7f0a06fb;
    public static final int tt_video_top_layout = 0x7f0a06fc;
    public static final int tt_video_top_title = 0x7f0a06fd;
    public static final int tt_video_traffic_continue_play_btn = 0x7f0a06fe;
    public static final int tt_video_traffic_continue_play_tv = 0x7f0a06ff;
    public static final int tt_video_traffic_tip_layout = 0x7f0a0700;
    public static final int tt_video_traffic_tip_layout_viewStub = 0x7f0a0701;
    public static final int tt_video_traffic_tip_tv = 0x7f0a0702;
    /**
     * tvRichpushTitle at 0x0703 is one above the last tt_ id at 0x0702. "tt" sorts before "tv",
     * and 'R' sorts before '_', which keeps it ahead of tv_turn_off.
     */
    public static final int tvRichpushTitle = 0x7f0a0703;
    /**
     * This field is assigned 0x7f0a0712 at class load. The range 0x0704 to 0x0711 between it and
     * tvRichpushTitle holds no field shown.
     */
    public static final int tv_turn_off;
    public static final int txv_candidate_text = 0x7f0a0717;
    public static final int uniform = 0x7f0a0719;
    public static final int unlabeled = 0x7f0a071a;
    public static final int up = 0x7f0a071e;
    public static final int update_desc_1 = 0x7f0a071f;
    public static final int update_desc_2 = 0x7f0a0720;
    public static final int upgrade = 0x7f0a0721;
    public static final int useLogo = 0x7f0a072e;
    public static final int v21 = 0x7f0a0732;
    public static final int view_offset_helper = 0x7f0a073c;
    public static final int visible = 0x7f0a073d;
    public static final int weak = 0x7f0a0748;
    /**
     * webView (0x074e), web_frame (0x0751) and webview (0x0755) show the ASCII rule once more: 'V'
     * (0x56) comes before '_' (0x5F), which comes before 'v' (0x76).
     */
    public static final int webView = 0x7f0a074e;
    public static final int web_frame = 0x7f0a0751;
    public static final int webview = 0x7f0a0755;
    public static final int webview_activity_back_button = 0x7f0a0756;
    public static final int webview_activity_bottom_bar = 0x7f0a0757;
    public static final int webview_activity_close_button = 0x7f0a0758;
    public static final int webview_activity_forward_button = 0x7f0a0759;
    public static final int width = 0x7f0a0767;
    public static final int withText = 0x7f0a0769;
    public static final int wrap = 0x7f0a076a;
    public static final int wrap_content = 0x7f0a076b;
    /**
     * This is the highest value in the table. 0x076c is 1900, so the low half spans 0 to 1900
     * while holding 809 fields, with the remaining slots unused here.
     */
    public static final int wvPopwin = 0x7f0a076c;

    // Assigned at class load, so these ids are not inlined as compile-time constants
    static {
        // Runs once, when R$id is first initialized, and assigns the 40 blank finals in the order
        // they are declared. Reading an inline constant such as ALT does not trigger this block.
        // Reading any field assigned here does, and the value is read from the class at run time
        // rather than copied into the reader. A new blank field needs its own single assignment
        // here, or compilation fails.
        acb_action_call_image = 0x7f0a000d;
        action = 0x7f0a001b;
        actions_button = 0x7f0a0036;
        ad_area = 0x7f0a003e;
        ad_bg = 0x7f0a0040;
        ad_call_to_action = 0x7f0a0042;
        ad_conner = 0x7f0a0044;
        ad_cover_img = 0x7f0a0046;
        ad_icon = 0x7f0a0049;
        ad_subtitle = 0x7f0a004b;
        ad_title = 0x7f0a004e;
        // The eight alert_ assignments use 0x0056 to 0x005a, then 0x005f, 0x0063 and 0x0064. This
        // leaves 0x005b to 0x005e and 0x0060 to 0x0062 unused by any field in this class.
        alert_ad_container = 0x7f0a0056;
        alert_call_container = 0x7f0a0057;
        alert_call_hint1 = 0x7f0a0058;
        alert_call_hint2 = 0x7f0a0059;
        alert_callback_btn = 0x7f0a005a;
        alert_close_btn = 0x7f0a005f;
        alert_main_text = 0x7f0a0063;
        alert_menu_btn = 0x7f0a0064;
        bg_view = 0x7f0a00b5;
        choice = 0x7f0a0171;
        close_btn = 0x7f0a0191;
        custom_subtitle = 0x7f0a01c0;
        custom_title = 0x7f0a01c1;
        dialog_loading_image_view = 0x7f0a01e7;
        edit_text = 0x7f0a0215;
        // icon takes 0x0293, two below icon_group's inline 0x0295. Keeping blank values distinct
        // from every inline value matters because the compiler does not check for duplicate
        // values.
        icon = 0x7f0a0293;
        mark_as_spam = 0x7f0a03e6;
        native_owner_icon = 0x7f0a040a;
        owner_icon = 0x7f0a046e;
        primary_view = 0x7f0a0496;
        root_view = 0x7f0a051d;
        // These three consecutive values, 0x054d, 0x054e and 0x054f, keep send_block_btn,
        // send_message_btn and send_tag_btn in the same order as their names: "b" before "m"
        // before "t".
        send_block_btn = 0x7f0a054d;
        send_message_btn = 0x7f0a054e;
        send_tag_btn = 0x7f0a054f;
        spam_cancel_btn = 0x7f0a059b;
        subtitle = 0x7f0a05da;
        title = 0x7f0a0621;
        title_layout = 0x7f0a0628;
        // This is the last of the 40 assignments. Each blank field declared above appears here
        // exactly once, and the static block holds no other statements.
        tv_turn_off = 0x7f0a0712;
    }

    /**
     * Private and empty, so no code outside this class can create an instance. With every field
     * static, an instance would hold no state of its own.
     */
    private R$id() {
    }
}
