/*
 * Gives 829 names fixed int values, held as public static final int constants on a final class
 * that cannot be instantiated. Other code reads them through the class name, so there are no
 * methods, no mutable state and no call order to respect. Each value is a compile-time constant,
 * so javac copies the number into every class that reads it, and a change here reaches those
 * classes only when they are recompiled as well. Values climb from 2131361792 to 2131363692 as the
 * names go down, with gaps between many neighbours and with list_item and listMode appearing in
 * reverse of their value order.
 */
package com.calbefen;

/**
 * Being final, together with the private constructor at the bottom, leaves the class as a plain
 * holder of static constants: it can be neither subclassed nor instantiated, so the only way to
 * use it is to read a field by name.
 */
public final class R$id {
  /**
   * Lowest value in the table. Because each field here is a constant expression, it may serve as a
   * case label in a switch over an int id, and the compiler rejects a switch in which two labels
   * share a value, so a collision would surface at build time rather than at run time.
   */
  public static final int ALT = 2131361792;
  
  /**
   * CTRL is exactly one above ALT (2131361793 - 2131361792 = 1), but that step is only local;
   * neighbours elsewhere are often further apart, so code must never derive one id from another by
   * adding an offset.
   */
  public static final int CTRL = 2131361793;
  
  public static final int FUNCTION = 2131361794;
  
  /**
   * Worked gap: FUNCTION is 2131361794 and META is 2131361797, so 2131361795 and 2131361796 carry
   * no name here. A reverse lookup from number to field name over this class would come back empty
   * for those two values.
   */
  public static final int META = 2131361797;
  
  /**
   * SHIFT at 2131361800 skips two more values after META. The capitalised names sit at the top
   * because the names mostly run in character-code order, where capital letters sort before lower
   * case and before the underscore.
   */
  public static final int SHIFT = 2131361800;
  
  public static final int SYM = 2131361801;
  
  /**
   * From here to the end every name starts in lower case; above_action_fill_view at 2131361804
   * skips 2131361802 and 2131361803 after SYM.
   */
  public static final int above_action_fill_view = 2131361804;
  
  public static final int acb_message_remove_bg = 2131361806;
  
  public static final int acb_message_remove_icon = 2131361807;
  
  public static final int acb_message_remove_layout = 2131361808;
  
  public static final int acb_phone_sms_guide_alert_description = 2131361812;
  
  /**
   * action at 2131361819 is seven above acb_phone_sms_guide_alert_description at 2131361812,
   * leaving six values between them unnamed. Since action is a prefix of every action_ name that
   * follows, it sorts and numbers ahead of all of them.
   */
  public static final int action = 2131361819;
  
  public static final int action_bar = 2131361820;
  
  public static final int action_bar_activity_content = 2131361821;
  
  public static final int action_bar_container = 2131361823;
  
  public static final int action_bar_root = 2131361825;
  
  public static final int action_bar_spinner = 2131361826;
  
  public static final int action_bar_subtitle = 2131361827;
  
  public static final int action_bar_title = 2131361828;
  
  public static final int action_container = 2131361831;
  
  public static final int action_context_bar = 2131361832;
  
  public static final int action_divider = 2131361833;
  
  public static final int action_down_lottie_anim = 2131361834;
  
  public static final int action_image = 2131361836;
  
  public static final int action_menu_divider = 2131361837;
  
  public static final int action_menu_presenter = 2131361838;
  
  public static final int action_mode_bar = 2131361839;
  
  public static final int action_mode_bar_stub = 2131361840;
  
  public static final int action_mode_close_button = 2131361841;
  
  public static final int action_text = 2131361842;
  
  public static final int action_up_lottie_anim = 2131361843;
  
  /**
   * actionbarLayoutId lands after action_up_lottie_anim only because the underscore sorts before
   * the letter b, not because of any grouping by meaning; its value 2131361844 is one above
   * action_up_lottie_anim, so value order matches that spelling order.
   */
  public static final int actionbarLayoutId = 2131361844;
  
  public static final int actions = 2131361845;
  
  public static final int actions_button_container = 2131361847;
  
  public static final int activity_chooser_view_content = 2131361850;
  
  /**
   * The fifteen ad_ names span 2131361853 to 2131361870, eighteen values, so three inside the run
   * have no name: 2131361861, 2131361866 and 2131361869. A shared prefix therefore does not
   * promise consecutive values.
   */
  public static final int ad_action = 2131361853;
  
  public static final int ad_area = 2131361854;
  
  public static final int ad_arrow = 2131361855;
  
  public static final int ad_bg = 2131361856;
  
  public static final int ad_body = 2131361857;
  
  public static final int ad_call_to_action = 2131361858;
  
  public static final int ad_choice = 2131361859;
  
  public static final int ad_conner = 2131361860;
  
  public static final int ad_cover_img = 2131361862;
  
  public static final int ad_fragment = 2131361863;
  
  public static final int ad_fragment_container = 2131361864;
  
  public static final int ad_icon = 2131361865;
  
  public static final int ad_subtitle = 2131361867;
  
  public static final int ad_tag_image = 2131361868;
  
  public static final int ad_title = 2131361870;
  
  public static final int adcaffe_native_webview = 2131361871;
  
  public static final int adcorner = 2131361872;
  
  public static final int add = 2131361873;
  
  public static final int alertTitle = 2131361877;
  
  /**
   * The four alert_ names hold 2131361884, 2131361885, 2131361887 and 2131361892; alertTitle two
   * fields up sorts before them because capital T comes before the underscore, and its value
   * 2131361877 is smaller to match.
   */
  public static final int alert_card = 2131361884;
  
  public static final int alert_card_container = 2131361885;
  
  public static final int alert_close_btn = 2131361887;
  
  public static final int alert_menu_btn = 2131361892;
  
  public static final int all = 2131361894;
  
  public static final int always = 2131361897;
  
  public static final int app_icon = 2131361906;
  
  public static final int app_icon_iv = 2131361911;
  
  public static final int app_info = 2131361912;
  
  public static final int app_name_tv = 2131361914;
  
  public static final int app_store_tv = 2131361916;
  
  /**
   * The twelve appdownloader_ names form an unbroken run, 2131361918 through 2131361929 (1929 -
   * 1918 + 1 = 12), so inside this run each value is exactly one above the one before; that holds
   * for this table as it stands, not as a rule code can lean on.
   */
  public static final int appdownloader_action = 2131361918;
  
  public static final int appdownloader_desc = 2131361919;
  
  public static final int appdownloader_download_progress = 2131361920;
  
  public static final int appdownloader_download_progress_new = 2131361921;
  
  public static final int appdownloader_download_size = 2131361922;
  
  public static final int appdownloader_download_status = 2131361923;
  
  public static final int appdownloader_download_success = 2131361924;
  
  public static final int appdownloader_download_success_size = 2131361925;
  
  public static final int appdownloader_download_success_status = 2131361926;
  
  public static final int appdownloader_download_text = 2131361927;
  
  public static final int appdownloader_icon = 2131361928;
  
  public static final int appdownloader_root = 2131361929;
  
  /**
   * async is 2131361935 and auto 2131361937, so 2131361936 between them is unnamed; short common
   * words here are ids like any other and are not tied to each other by the class.
   */
  public static final int async = 2131361935;
  
  public static final int auto = 2131361937;
  
  public static final int background = 2131361943;
  
  public static final int ball_bg_image = 2131361947;
  
  public static final int banner_body = 2131361948;
  
  public static final int banner_content_root = 2131361949;
  
  public static final int banner_image = 2131361950;
  
  public static final int banner_image_only = 2131361951;
  
  public static final int banner_root = 2131361953;
  
  public static final int banner_text_container = 2131361954;
  
  public static final int banner_title = 2131361955;
  
  public static final int beginning = 2131361970;
  
  public static final int bg_icon = 2131361972;
  
  public static final int bg_view = 2131361973;
  
  public static final int blocking = 2131361979;
  
  public static final int bold = 2131361981;
  
  public static final int bold_italic = 2131361982;
  
  /**
   * bottom at 2131362002 is 20 above bold_italic at 2131361982, leaving 19 unnamed values between
   * two names that sit next to each other in the source.
   */
  public static final int bottom = 2131362002;
  
  public static final int bottom_rl = 2131362009;
  
  /**
   * The five browser_actions_ names run without a gap from 2131362013 to 2131362017, and
   * btn_action directly after continues the run at 2131362018.
   */
  public static final int browser_actions_header_text = 2131362013;
  
  public static final int browser_actions_menu_item_icon = 2131362014;
  
  public static final int browser_actions_menu_item_text = 2131362015;
  
  public static final int browser_actions_menu_items = 2131362016;
  
  public static final int browser_actions_menu_view = 2131362017;
  
  /**
   * The btn_ names cover 2131362018 to 2131362028 with 2131362023 unnamed, so eleven values hold
   * ten names; buttonPanel then jumps to 2131362036.
   */
  public static final int btn_action = 2131362018;
  
  public static final int btn_ally_complaining = 2131362019;
  
  public static final int btn_commit_typed = 2131362020;
  
  public static final int btn_enemy_irony = 2131362021;
  
  public static final int btn_fuck_the_idiot = 2131362022;
  
  public static final int btn_most_freq = 2131362024;
  
  public static final int btn_offer_your_kneels = 2131362025;
  
  public static final int btn_raise_up_gamemaster = 2131362026;
  
  public static final int btn_seduce_beauty = 2131362027;
  
  public static final int btn_switch_input_method = 2131362028;
  
  public static final int buttonPanel = 2131362036;
  
  public static final int button_left_guideline = 2131362040;
  
  public static final int button_right_guideline = 2131362042;
  
  public static final int button_top_guideline = 2131362043;
  
  public static final int cancel_tv = 2131362073;
  
  public static final int center = 2131362087;
  
  public static final int centerCrop = 2131362088;
  
  public static final int centerInside = 2131362089;
  
  /**
   * chains at 2131362093 is followed by checkbox at 2131362160, a step of 67 that leaves 66 values
   * unnamed, one of the widest gaps in the table.
   */
  public static final int chains = 2131362093;
  
  public static final int checkbox = 2131362160;
  
  public static final int choice = 2131362161;
  
  public static final int chronometer = 2131362162;
  
  public static final int circle = 2131362163;
  
  public static final int click_title = 2131362183;
  
  /**
   * close_btn (2131362193) is a different id from alert_close_btn (2131361887),
   * interstitial_close_button (2131362497), ksad_close_btn (2131362590) and splash_close_button
   * (2131363229); similar names never share a value here, so the exact field name decides which id
   * code gets.
   */
  public static final int close_btn = 2131362193;
  
  public static final int collapseActionView = 2131362198;
  
  public static final int confirm_tv = 2131362201;
  
  public static final int contact_layout = 2131362205;
  
  public static final int contact_layout_animbg = 2131362206;
  
  /**
   * container is 2131362213 and content 2131362215, with 2131362214 unnamed; the many content_
   * names that follow continue from 2131362216 upward in spelling order.
   */
  public static final int container = 2131362213;
  
  public static final int content = 2131362215;
  
  public static final int contentPanel = 2131362216;
  
  public static final int content_layout = 2131362218;
  
  public static final int content_ll = 2131362220;
  
  public static final int content_rl = 2131362221;
  
  public static final int content_splash_ad_container = 2131362222;
  
  public static final int content_status = 2131362223;
  
  public static final int content_text = 2131362224;
  
  public static final int content_view = 2131362225;
  
  public static final int coordinator = 2131362226;
  
  public static final int custom = 2131362238;
  
  public static final int customPanel = 2131362239;
  
  public static final int custom_subtitle = 2131362240;
  
  public static final int custom_title = 2131362241;
  
  public static final int customize_app_name = 2131362242;
  
  public static final int decor_content_parent = 2131362248;
  
  public static final int default_activity_button = 2131362249;
  
  public static final int description_container = 2131362261;
  
  /**
   * The five design_ names hold 2131362268 through 2131362272 with no gap between them.
   */
  public static final int design_bottom_sheet = 2131362268;
  
  public static final int design_menu_item_action_area = 2131362269;
  
  public static final int design_menu_item_action_area_stub = 2131362270;
  
  public static final int design_menu_item_text = 2131362271;
  
  public static final int design_navigation_view = 2131362272;
  
  public static final int disableHome = 2131362296;
  
  /**
   * The eight dl_ names run 2131362299 through 2131362306 without a gap (2306 - 2299 + 1 = 8).
   */
  public static final int dl_app_name_tv = 2131362299;
  
  public static final int dl_ctrl_bt = 2131362300;
  
  public static final int dl_delete_bt = 2131362301;
  
  public static final int dl_fail_tv = 2131362302;
  
  public static final int dl_icon_iv = 2131362303;
  
  public static final int dl_process_bar = 2131362304;
  
  public static final int dl_process_tv = 2131362305;
  
  public static final int dl_status_tv = 2131362306;
  
  /**
   * edit_query at 2131362324 is 18 above dl_status_tv at 2131362306, so 17 values between them are
   * unnamed.
   */
  public static final int edit_query = 2131362324;
  
  public static final int edit_text = 2131362325;
  
  public static final int edit_text_container = 2131362326;
  
  public static final int enable_permission_button = 2131362335;
  
  public static final int end = 2131362336;
  
  public static final int expand_activities_button = 2131362351;
  
  public static final int expanded_menu = 2131362352;
  
  public static final int fill = 2131362364;
  
  public static final int filled = 2131362367;
  
  public static final int fitCenter = 2131362371;
  
  public static final int fitEnd = 2131362372;
  
  public static final int fitStart = 2131362373;
  
  public static final int fitXY = 2131362374;
  
  public static final int fixed = 2131362377;
  
  public static final int floating_ball = 2131362385;
  
  public static final int floating_bg = 2131362386;
  
  public static final int forever = 2131362388;
  
  public static final int fullWebView = 2131362395;
  
  public static final int ghost_view = 2131362405;
  
  public static final int gone = 2131362406;
  
  public static final int group_divider = 2131362407;
  
  public static final int guideline_end = 2131362427;
  
  /**
   * height is 2131362438 while width near the end is 2131363687; names that look like a pair are
   * placed by spelling, not by meaning, so their values can be over a thousand apart.
   */
  public static final int height = 2131362438;
  
  public static final int home = 2131362441;
  
  public static final int homeAsUp = 2131362442;
  
  public static final int icon = 2131362451;
  
  public static final int icon_group = 2131362453;
  
  public static final int id_button_container = 2131362457;
  
  public static final int ifRoom = 2131362458;
  
  /**
   * image is 2131362461, image_view 2131362470, imgRichpushBtnBack 2131362471 and imgView
   * 2131362472; image_view and imgView differ only in spelling style yet hold values two apart, so
   * swapping one for the other yields a different id rather than a compile error.
   */
  public static final int image = 2131362461;
  
  public static final int image_view = 2131362470;
  
  public static final int imgRichpushBtnBack = 2131362471;
  
  public static final int imgView = 2131362472;
  
  public static final int indeterminateProgressBar = 2131362485;
  
  public static final int info = 2131362487;
  
  /**
   * The seven install_ names (2131362489 to 2131362495), the five interstitial_ names (2131362496
   * to 2131362500), then invisible and italic (2131362501, 2131362502) make one unbroken run of
   * fourteen values across unrelated names, showing that runs follow name order, not meaning.
   */
  public static final int install_app_tv = 2131362489;
  
  public static final int install_dialog_click_layout = 2131362490;
  
  public static final int install_dialog_description = 2131362491;
  
  public static final int install_hijack_view = 2131362492;
  
  public static final int install_huawei_btn2 = 2131362493;
  
  public static final int install_kllk_btn1 = 2131362494;
  
  public static final int install_kllk_btn2 = 2131362495;
  
  public static final int interstitial_View = 2131362496;
  
  public static final int interstitial_close_button = 2131362497;
  
  public static final int interstitial_parent = 2131362498;
  
  public static final int interstitial_timer_image = 2131362499;
  
  public static final int interstitial_webview = 2131362500;
  
  public static final int invisible = 2131362501;
  
  public static final int italic = 2131362502;
  
  /**
   * item_touch_helper_previous_elevation is 2131362509, while
   * ksad_item_touch_helper_previous_elevation further down is 2131362631; the shared tail does not
   * link the two, and they are 122 apart.
   */
  public static final int item_touch_helper_previous_elevation = 2131362509;
  
  /**
   * jump_to_default at 2131362537 is 28 above the field before it, leaving 27 unnamed values.
   */
  public static final int jump_to_default = 2131362537;
  
  /**
   * kllk_install_tv at 2131362538 is the first value of an unbroken run that carries on through
   * the whole ksad_ block below.
   */
  public static final int kllk_install_tv = 2131362538;
  
  /**
   * The ksad_ block holds 192 names from 2131362539 to 2131362730 with no gap (2730 - 2539 + 1 =
   * 192), so the nth ksad_ name here has value 2131362538 + n; for example n = 1 gives 2131362539
   * for this field.
   */
  public static final int ksad_actionbar_black_style_h5 = 2131362539;
  
  public static final int ksad_actionbar_landscape_vertical = 2131362540;
  
  public static final int ksad_actionbar_logo = 2131362541;
  
  public static final int ksad_actionbar_portrait_horizontal = 2131362542;
  
  public static final int ksad_ad_desc = 2131362543;
  
  public static final int ksad_ad_dislike = 2131362544;
  
  public static final int ksad_ad_dislike_logo = 2131362545;
  
  public static final int ksad_ad_download_container = 2131362546;
  
  public static final int ksad_ad_h5_container = 2131362547;
  
  public static final int ksad_ad_image = 2131362548;
  
  public static final int ksad_ad_image_left = 2131362549;
  
  public static final int ksad_ad_image_mid = 2131362550;
  
  public static final int ksad_ad_image_right = 2131362551;
  
  public static final int ksad_ad_label_play_bar = 2131362552;
  
  public static final int ksad_ad_light_convert_btn = 2131362553;
  
  public static final int ksad_ad_normal_container = 2131362554;
  
  public static final int ksad_ad_normal_convert_btn = 2131362555;
  
  public static final int ksad_ad_normal_des = 2131362556;
  
  public static final int ksad_ad_normal_logo = 2131362557;
  
  public static final int ksad_ad_normal_title = 2131362558;
  
  public static final int ksad_app_ad_desc = 2131362559;
  
  public static final int ksad_app_container = 2131362560;
  
  public static final int ksad_app_desc = 2131362561;
  
  public static final int ksad_app_download = 2131362562;
  
  public static final int ksad_app_download_before = 2131362563;
  
  public static final int ksad_app_download_btn = 2131362564;
  
  public static final int ksad_app_download_btn_cover = 2131362565;
  
  public static final int ksad_app_download_count = 2131362566;
  
  public static final int ksad_app_download_cover = 2131362567;
  
  public static final int ksad_app_icon = 2131362568;
  
  public static final int ksad_app_introduce = 2131362569;
  
  public static final int ksad_app_name = 2131362570;
  
  public static final int ksad_app_score = 2131362571;
  
  public static final int ksad_app_title = 2131362572;
  
  public static final int ksad_blur_video_cover = 2131362573;
  
  public static final int ksad_bottom_container = 2131362574;
  
  public static final int ksad_card_ad_desc = 2131362575;
  
  public static final int ksad_card_app_close = 2131362576;
  
  public static final int ksad_card_app_container = 2131362577;
  
  public static final int ksad_card_app_desc = 2131362578;
  
  public static final int ksad_card_app_download_btn = 2131362579;
  
  public static final int ksad_card_app_download_count = 2131362580;
  
  public static final int ksad_card_app_icon = 2131362581;
  
  public static final int ksad_card_app_name = 2131362582;
  
  public static final int ksad_card_app_score = 2131362583;
  
  public static final int ksad_card_app_score_container = 2131362584;
  
  public static final int ksad_card_close = 2131362585;
  
  public static final int ksad_card_h5_container = 2131362586;
  
  public static final int ksad_card_h5_open_btn = 2131362587;
  
  public static final int ksad_card_logo = 2131362588;
  
  public static final int ksad_click_mask = 2131362589;
  
  public static final int ksad_close_btn = 2131362590;
  
  public static final int ksad_container = 2131362591;
  
  public static final int ksad_continue_btn = 2131362592;
  
  public static final int ksad_data_flow_container = 2131362593;
  
  public static final int ksad_data_flow_play_btn = 2131362594;
  
  public static final int ksad_data_flow_play_tip = 2131362595;
  
  public static final int ksad_detail_call_btn = 2131362596;
  
  public static final int ksad_detail_close_btn = 2131362597;
  
  /**
   * ksad_detail_reward_icon (2131362598) and ksad_detail_reward_icon_new (2131362599) are separate
   * ids one apart; adding a suffix to a name gives a new value, not a variant of the old one.
   */
  public static final int ksad_detail_reward_icon = 2131362598;
  
  public static final int ksad_detail_reward_icon_new = 2131362599;
  
  public static final int ksad_detail_reward_tip_new = 2131362600;
  
  public static final int ksad_download_bar = 2131362601;
  
  public static final int ksad_download_bar_cover = 2131362602;
  
  public static final int ksad_download_container = 2131362603;
  
  public static final int ksad_download_icon = 2131362604;
  
  public static final int ksad_download_install = 2131362605;
  
  public static final int ksad_download_name = 2131362606;
  
  public static final int ksad_download_percent_num = 2131362607;
  
  public static final int ksad_download_progress = 2131362608;
  
  public static final int ksad_download_progress_cover = 2131362609;
  
  public static final int ksad_download_size = 2131362610;
  
  public static final int ksad_download_status = 2131362611;
  
  public static final int ksad_download_tips_web_card_webView = 2131362612;
  
  public static final int ksad_draw_h5_logo = 2131362613;
  
  public static final int ksad_draw_tailframe_logo = 2131362614;
  
  public static final int ksad_end_close_btn = 2131362615;
  
  public static final int ksad_end_left_call_btn = 2131362616;
  
  public static final int ksad_end_reward_icon = 2131362617;
  
  public static final int ksad_end_reward_icon_layout = 2131362618;
  
  public static final int ksad_end_reward_icon_new_left = 2131362619;
  
  public static final int ksad_end_reward_icon_new_right = 2131362620;
  
  public static final int ksad_end_right_call_btn = 2131362621;
  
  public static final int ksad_feed_logo = 2131362622;
  
  public static final int ksad_feed_video_container = 2131362623;
  
  public static final int ksad_h5_ad_desc = 2131362624;
  
  public static final int ksad_h5_container = 2131362625;
  
  public static final int ksad_h5_desc = 2131362626;
  
  public static final int ksad_h5_open = 2131362627;
  
  public static final int ksad_h5_open_btn = 2131362628;
  
  public static final int ksad_h5_open_cover = 2131362629;
  
  public static final int ksad_image_container = 2131362630;
  
  /**
   * This ksad_ id (2131362631) differs from item_touch_helper_previous_elevation (2131362509); the
   * prefix is part of the name, so the two fields are unrelated constants.
   */
  public static final int ksad_item_touch_helper_previous_elevation = 2131362631;
  
  public static final int ksad_kwad_titlebar_title = 2131362632;
  
  public static final int ksad_kwad_web_navi_back = 2131362633;
  
  public static final int ksad_kwad_web_navi_close = 2131362634;
  
  public static final int ksad_kwad_web_title_bar = 2131362635;
  
  public static final int ksad_kwad_web_titlebar = 2131362636;
  
  public static final int ksad_logo_container = 2131362637;
  
  public static final int ksad_logo_icon = 2131362638;
  
  public static final int ksad_logo_text = 2131362639;
  
  public static final int ksad_message_toast_txt = 2131362640;
  
  public static final int ksad_middle_end_card = 2131362641;
  
  public static final int ksad_middle_end_card_native = 2131362642;
  
  public static final int ksad_middle_end_card_webview_container = 2131362643;
  
  public static final int ksad_mini_web_card_container = 2131362644;
  
  public static final int ksad_mini_web_card_webView = 2131362645;
  
  public static final int ksad_play_detail_top_toolbar = 2131362646;
  
  public static final int ksad_play_end_top_toolbar = 2131362647;
  
  public static final int ksad_play_end_web_card_container = 2131362648;
  
  public static final int ksad_play_web_card_webView = 2131362649;
  
  public static final int ksad_preload_container = 2131362650;
  
  public static final int ksad_product_name = 2131362651;
  
  public static final int ksad_progress_bg = 2131362652;
  
  public static final int ksad_recycler_container = 2131362653;
  
  public static final int ksad_recycler_view = 2131362654;
  
  public static final int ksad_reward_container_new = 2131362655;
  
  public static final int ksad_reward_mini_card_close = 2131362656;
  
  public static final int ksad_root_container = 2131362657;
  
  /**
   * ksad_score_fifth is 2131362658 and ksad_score_fourth 2131362659: fifth gets the lower value
   * because f-i sorts before f-o, so the order of values follows spelling, not the number word.
   */
  public static final int ksad_score_fifth = 2131362658;
  
  public static final int ksad_score_fourth = 2131362659;
  
  public static final int ksad_skip_icon = 2131362660;
  
  public static final int ksad_splash_background = 2131362661;
  
  public static final int ksad_splash_foreground = 2131362662;
  
  public static final int ksad_splash_logo_container = 2131362663;
  
  public static final int ksad_splash_preload_tips = 2131362664;
  
  public static final int ksad_splash_root_container = 2131362665;
  
  public static final int ksad_splash_skip_time = 2131362666;
  
  public static final int ksad_splash_sound = 2131362667;
  
  public static final int ksad_splash_video_player = 2131362668;
  
  public static final int ksad_splash_web_card_webView = 2131362669;
  
  public static final int ksad_status_tv = 2131362670;
  
  public static final int ksad_tf_h5_ad_desc = 2131362671;
  
  public static final int ksad_tf_h5_open_btn = 2131362672;
  
  public static final int ksad_title = 2131362673;
  
  public static final int ksad_top_container = 2131362674;
  
  public static final int ksad_top_container_product = 2131362675;
  
  public static final int ksad_top_outer = 2131362676;
  
  public static final int ksad_video_app_tail_frame = 2131362677;
  
  public static final int ksad_video_complete_app_container = 2131362678;
  
  public static final int ksad_video_complete_h5_container = 2131362679;
  
  public static final int ksad_video_container = 2131362680;
  
  public static final int ksad_video_control_container = 2131362681;
  
  public static final int ksad_video_control_fullscreen = 2131362682;
  
  public static final int ksad_video_control_fullscreen_container = 2131362683;
  
  public static final int ksad_video_control_fullscreen_title = 2131362684;
  
  public static final int ksad_video_control_play_button = 2131362685;
  
  public static final int ksad_video_control_play_duration = 2131362686;
  
  public static final int ksad_video_control_play_status = 2131362687;
  
  public static final int ksad_video_control_play_total = 2131362688;
  
  public static final int ksad_video_count_down = 2131362689;
  
  public static final int ksad_video_count_down_new = 2131362690;
  
  public static final int ksad_video_cover = 2131362691;
  
  public static final int ksad_video_cover_image = 2131362692;
  
  public static final int ksad_video_error_container = 2131362693;
  
  public static final int ksad_video_fail_tip = 2131362694;
  
  public static final int ksad_video_first_frame = 2131362695;
  
  public static final int ksad_video_first_frame_container = 2131362696;
  
  public static final int ksad_video_h5_tail_frame = 2131362697;
  
  public static final int ksad_video_landscape_horizontal = 2131362698;
  
  public static final int ksad_video_landscape_vertical = 2131362699;
  
  public static final int ksad_video_network_unavailable = 2131362700;
  
  public static final int ksad_video_place_holder = 2131362701;
  
  public static final int ksad_video_play_bar_app_landscape = 2131362702;
  
  public static final int ksad_video_play_bar_app_portrait = 2131362703;
  
  public static final int ksad_video_play_bar_h5 = 2131362704;
  
  public static final int ksad_video_player = 2131362705;
  
  public static final int ksad_video_portrait_horizontal = 2131362706;
  
  public static final int ksad_video_portrait_vertical = 2131362707;
  
  public static final int ksad_video_progress = 2131362708;
  
  public static final int ksad_video_sound_switch = 2131362709;
  
  public static final int ksad_video_tail_frame = 2131362710;
  
  public static final int ksad_video_tail_frame_container = 2131362711;
  
  public static final int ksad_video_text_below = 2131362712;
  
  public static final int ksad_video_tf_logo = 2131362713;
  
  public static final int ksad_video_thumb_container = 2131362714;
  
  /**
   * ksad_video_thumb_image (2131362715) and ksad_video_thumb_img (2131362716) differ only by a
   * shortened word and hold adjacent but distinct values.
   */
  public static final int ksad_video_thumb_image = 2131362715;
  
  public static final int ksad_video_thumb_img = 2131362716;
  
  public static final int ksad_video_thumb_left = 2131362717;
  
  public static final int ksad_video_thumb_mid = 2131362718;
  
  public static final int ksad_video_thumb_right = 2131362719;
  
  /**
   * ksad_video_webView (2131362720) and ksad_video_webview (2131362721) differ only by the case of
   * one letter; Java identifiers are case-sensitive, so both exist, and a slip in case silently
   * picks the other id instead of failing to compile.
   */
  public static final int ksad_video_webView = 2131362720;
  
  public static final int ksad_video_webview = 2131362721;
  
  public static final int ksad_web_card_container = 2131362722;
  
  public static final int ksad_web_card_frame = 2131362723;
  
  public static final int ksad_web_card_webView = 2131362724;
  
  public static final int ksad_web_download_container = 2131362725;
  
  public static final int ksad_web_download_progress = 2131362726;
  
  public static final int ksad_web_tip_bar = 2131362727;
  
  public static final int ksad_web_tip_bar_textview = 2131362728;
  
  public static final int ksad_web_tip_close_btn = 2131362729;
  
  public static final int ksad_web_video_seek_bar = 2131362730;
  
  /**
   * labeled at 2131362738 is 8 above ksad_web_video_seek_bar at 2131362730, ending the unbroken
   * ksad_ run with 7 unnamed values.
   */
  public static final int labeled = 2131362738;
  
  public static final int largeLabel = 2131362739;
  
  public static final int layout_version_2 = 2131362742;
  
  public static final int left = 2131362746;
  
  public static final int left_icon = 2131362749;
  
  /**
   * line1 is 2131362756 and line3 2131362757; the values are consecutive even though the digits in
   * the names skip 2, so a digit in a name does not predict its value.
   */
  public static final int line1 = 2131362756;
  
  public static final int line3 = 2131362757;
  
  /**
   * Here the value falls as the list moves down: list_item is 2131362760 and listMode below it
   * 2131362759. Values follow character-code order, where M sorts before the underscore, even
   * though the fields are written in the other order.
   */
  public static final int list_item = 2131362760;
  
  public static final int listMode = 2131362759;
  
  public static final int local_install_hijack_layout = 2131362765;
  
  public static final int lottie_anim = 2131362775;
  
  public static final int lottie_layer_name = 2131362780;
  
  public static final int masked = 2131362791;
  
  public static final int matrix = 2131362793;
  
  public static final int message = 2131362795;
  
  public static final int message_content = 2131362796;
  
  public static final int message_icon = 2131362797;
  
  public static final int message_time = 2131362798;
  
  public static final int message_time_animbg = 2131362799;
  
  public static final int middle = 2131362800;
  
  public static final int mini = 2131362803;
  
  /**
   * msg_count_text through native_owner_icon hold 2131362819 to 2131362826 in one run of eight,
   * mixing the msg_, mtrl_ and other names purely by spelling.
   */
  public static final int msg_count_text = 2131362819;
  
  public static final int msg_icon_image = 2131362820;
  
  public static final int msg_icon_layout = 2131362821;
  
  public static final int msg_icon_other_image = 2131362822;
  
  public static final int mtrl_child_content_container = 2131362823;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362824;
  
  public static final int multiply = 2131362825;
  
  public static final int native_owner_icon = 2131362826;
  
  public static final int navigation_header_container = 2131362832;
  
  public static final int never = 2131362833;
  
  public static final int next_icon = 2131362864;
  
  public static final int none = 2131362872;
  
  public static final int normal = 2131362874;
  
  /**
   * The notification_ names hold 2131362888, 2131362893, 2131362896, 2131362897 and 2131362904,
   * with gaps inside one prefix, so code cannot assume a prefix group is contiguous.
   */
  public static final int notification_background = 2131362888;
  
  public static final int notification_container = 2131362893;
  
  public static final int notification_main_column = 2131362896;
  
  public static final int notification_main_column_container = 2131362897;
  
  public static final int notification_title = 2131362904;
  
  public static final int other_user_icon = 2131362922;
  
  public static final int outline = 2131362924;
  
  public static final int oval = 2131362925;
  
  public static final int owner_icon = 2131362926;
  
  public static final int packed = 2131362927;
  
  public static final int parallax = 2131362930;
  
  public static final int parent = 2131362931;
  
  public static final int parentPanel = 2131362932;
  
  public static final int parent_matrix = 2131362933;
  
  public static final int percent = 2131362936;
  
  public static final int phone_number = 2131362946;
  
  public static final int phone_number_animbg = 2131362947;
  
  public static final int pin = 2131362948;
  
  public static final int popLayoutId = 2131362952;
  
  public static final int portrait = 2131362953;
  
  public static final int primary_left_guideline = 2131362963;
  
  public static final int primary_right_guideline = 2131362964;
  
  public static final int primary_top_guideline = 2131362965;
  
  public static final int primary_view = 2131362966;
  
  public static final int primary_view_container = 2131362967;
  
  public static final int privacy_infomation_icon_image = 2131362969;
  
  /**
   * progressBar (2131362974) and progress_bar (2131362975) differ only in camel case versus
   * underscore; both exist as separate ids, and choosing the wrong spelling yields a neighbouring
   * value rather than an error.
   */
  public static final int progressBar = 2131362974;
  
  public static final int progress_bar = 2131362975;
  
  public static final int progress_bar_container = 2131362976;
  
  public static final int progress_circular = 2131362977;
  
  public static final int progress_horizontal = 2131362979;
  
  public static final int progress_image = 2131362980;
  
  public static final int progress_info = 2131362983;
  
  public static final int promote_ad_icon_container = 2131362984;
  
  /**
   * The 33 push names run 2131362990 through 2131363022 without a gap (3022 - 2990 + 1 = 33);
   * pushPrograssBar, spelled as written, comes first because capital P sorts before the
   * underscore.
   */
  public static final int pushPrograssBar = 2131362990;
  
  public static final int push_notification_banner_icon = 2131362991;
  
  public static final int push_notification_banner_img = 2131362992;
  
  public static final int push_notification_banner_layout = 2131362993;
  
  public static final int push_notification_big_icon = 2131362994;
  
  public static final int push_notification_content = 2131362995;
  
  public static final int push_notification_content_one_line = 2131362996;
  
  public static final int push_notification_date = 2131362997;
  
  public static final int push_notification_dot = 2131362998;
  
  public static final int push_notification_fb_content = 2131362999;
  
  public static final int push_notification_fb_content_no_like1 = 2131363000;
  
  public static final int push_notification_fb_content_no_like2 = 2131363001;
  
  public static final int push_notification_fb_content_no_like3 = 2131363002;
  
  public static final int push_notification_fb_content_no_like4 = 2131363003;
  
  public static final int push_notification_for_bottom_margin = 2131363004;
  
  public static final int push_notification_header_expand = 2131363005;
  
  public static final int push_notification_header_neg_fb = 2131363006;
  
  public static final int push_notification_layout_lefttop = 2131363007;
  
  public static final int push_notification_layout_time = 2131363008;
  
  public static final int push_notification_main_layout = 2131363009;
  
  public static final int push_notification_null = 2131363010;
  
  public static final int push_notification_small_icon = 2131363011;
  
  /**
   * push_notification_style_1 is 2131363012 and its longer style_1_ names follow at 2131363013 to
   * 2131363018, then style_default at 2131363019, because a name always sorts before any longer
   * name that starts with it.
   */
  public static final int push_notification_style_1 = 2131363012;
  
  public static final int push_notification_style_1_banner_icon = 2131363013;
  
  public static final int push_notification_style_1_big_icon = 2131363014;
  
  public static final int push_notification_style_1_content = 2131363015;
  
  public static final int push_notification_style_1_date = 2131363016;
  
  public static final int push_notification_style_1_main_layout = 2131363017;
  
  public static final int push_notification_style_1_title = 2131363018;
  
  public static final int push_notification_style_default = 2131363019;
  
  public static final int push_notification_sub_title = 2131363020;
  
  public static final int push_notification_title = 2131363021;
  
  public static final int push_root_view = 2131363022;
  
  /**
   * radio at 2131363026 is four above push_root_view at 2131363022, so three values between the
   * push run and radio are unnamed.
   */
  public static final int radio = 2131363026;
  
  public static final int rating = 2131363029;
  
  public static final int rectangle = 2131363034;
  
  public static final int recycler_view = 2131363035;
  
  public static final int recycler_view_animbg = 2131363036;
  
  public static final int reply_button = 2131363041;
  
  public static final int reply_icon = 2131363042;
  
  public static final int reply_icon_container = 2131363043;
  
  /**
   * reviews at 2131363057 is 14 above reply_icon_container at 2131363043; the five rewardedvideo_
   * names then fill 2131363058 to 2131363062 and right takes 2131363063.
   */
  public static final int reviews = 2131363057;
  
  public static final int rewardedvideo_View = 2131363058;
  
  public static final int rewardedvideo_close_button = 2131363059;
  
  public static final int rewardedvideo_parent = 2131363060;
  
  public static final int rewardedvideo_timer_image = 2131363061;
  
  public static final int rewardedvideo_webview = 2131363062;
  
  public static final int right = 2131363063;
  
  public static final int right_icon = 2131363066;
  
  public static final int right_side = 2131363069;
  
  /**
   * rlRichpushTitleBar at 2131363097 is 28 above right_side at 2131363069, leaving 27 values
   * unnamed.
   */
  public static final int rlRichpushTitleBar = 2131363097;
  
  /**
   * root (2131363099), root_view (2131363101) and rootview (2131363102) are three distinct ids;
   * root_view and rootview differ only by an underscore, and 2131363100 between root and root_view
   * is unnamed.
   */
  public static final int root = 2131363099;
  
  public static final int root_view = 2131363101;
  
  public static final int rootview = 2131363102;
  
  public static final int rope = 2131363103;
  
  public static final int round_rect = 2131363104;
  
  public static final int save_image_matrix = 2131363108;
  
  public static final int save_non_transition_alpha = 2131363109;
  
  public static final int save_scale_type = 2131363110;
  
  public static final int screen = 2131363120;
  
  public static final int scrollIndicatorDown = 2131363124;
  
  public static final int scrollIndicatorUp = 2131363125;
  
  public static final int scrollView = 2131363126;
  
  public static final int scrollable = 2131363127;
  
  /**
   * The ten search_ names spread over 2131363128 to 2131363142, fifteen values, so five are
   * unnamed: 2131363131, 2131363135 to 2131363137 and 2131363139.
   */
  public static final int search_badge = 2131363128;
  
  public static final int search_bar = 2131363129;
  
  public static final int search_button = 2131363130;
  
  public static final int search_close_btn = 2131363132;
  
  public static final int search_edit_frame = 2131363133;
  
  public static final int search_go_btn = 2131363134;
  
  public static final int search_mag_icon = 2131363138;
  
  public static final int search_plate = 2131363140;
  
  public static final int search_src_text = 2131363141;
  
  public static final int search_voice_btn = 2131363142;
  
  public static final int select_dialog_listview = 2131363146;
  
  public static final int selected = 2131363148;
  
  /**
   * shortcut at 2131363197 is 49 above selected at 2131363148, the widest single step in this part
   * of the table.
   */
  public static final int shortcut = 2131363197;
  
  public static final int showCustom = 2131363198;
  
  public static final int showHome = 2131363199;
  
  public static final int showTitle = 2131363200;
  
  public static final int smallLabel = 2131363210;
  
  public static final int sms_guide = 2131363213;
  
  public static final int sms_send_failed_tip = 2131363214;
  
  public static final int snackbar_action = 2131363215;
  
  public static final int snackbar_text = 2131363216;
  
  public static final int space = 2131363223;
  
  public static final int spacer = 2131363226;
  
  /**
   * The splash_ names, split_action_bar, sponsor, spread, spread_inside and the three src_ names
   * run unbroken from 2131363228 to 2131363239, twelve names on twelve values.
   */
  public static final int splash_ad_icon = 2131363228;
  
  public static final int splash_close_button = 2131363229;
  
  public static final int splash_container = 2131363230;
  
  public static final int splash_image_view = 2131363231;
  
  public static final int splash_parent = 2131363232;
  
  public static final int split_action_bar = 2131363233;
  
  public static final int sponsor = 2131363234;
  
  public static final int spread = 2131363235;
  
  public static final int spread_inside = 2131363236;
  
  public static final int src_atop = 2131363237;
  
  public static final int src_in = 2131363238;
  
  public static final int src_over = 2131363239;
  
  public static final int start = 2131363248;
  
  /**
   * statusbarutil_fake_status_bar_view at 2131363277 is 29 above start at 2131363248, leaving 28
   * unnamed values.
   */
  public static final int statusbarutil_fake_status_bar_view = 2131363277;
  
  public static final int statusbarutil_translucent_view = 2131363278;
  
  public static final int stretch = 2131363282;
  
  public static final int strong = 2131363283;
  
  public static final int submenuarrow = 2131363288;
  
  public static final int submit_area = 2131363289;
  
  public static final int subtitle = 2131363290;
  
  public static final int subtitle_container = 2131363291;
  
  public static final int subtitle_top_guideline = 2131363292;
  
  public static final int tabMode = 2131363296;
  
  /**
   * The five tag_ names hold 2131363306 through 2131363310 without a gap.
   */
  public static final int tag_ignore = 2131363306;
  
  public static final int tag_transition_group = 2131363307;
  
  public static final int tag_unhandled_key_event_manager = 2131363308;
  
  public static final int tag_unhandled_key_listeners = 2131363309;
  
  public static final int tag_view_name = 2131363310;
  
  /**
   * text is 2131363315 and text2 2131363316; text sorts first because it is a prefix of text2, and
   * text2 sorts before textSpacerNoButtons because the digit 2 comes before capital letters.
   */
  public static final int text = 2131363315;
  
  public static final int text2 = 2131363316;
  
  public static final int textSpacerNoButtons = 2131363317;
  
  public static final int textSpacerNoTitle = 2131363318;
  
  public static final int text_input_password_toggle = 2131363321;
  
  public static final int text_toast = 2131363322;
  
  public static final int textinput_counter = 2131363323;
  
  public static final int textinput_error = 2131363324;
  
  public static final int textinput_helper_text = 2131363325;
  
  /**
   * time at 2131363357 is 32 above textinput_helper_text at 2131363325, leaving 31 unnamed values.
   */
  public static final int time = 2131363357;
  
  public static final int title = 2131363361;
  
  public static final int titleDividerNoCustom = 2131363362;
  
  public static final int title_container = 2131363366;
  
  public static final int title_template = 2131363370;
  
  public static final int title_top_guideline = 2131363372;
  
  public static final int top = 2131363383;
  
  public static final int topPanel = 2131363385;
  
  public static final int top_background = 2131363386;
  
  public static final int touch_outside = 2131363390;
  
  /**
   * The transition_ names hold 2131363392 to 2131363395 and then 2131363397, so 2131363396 inside
   * the group has no name.
   */
  public static final int transition_current_scene = 2131363392;
  
  public static final int transition_layout_save = 2131363393;
  
  public static final int transition_position = 2131363394;
  
  public static final int transition_scene_layoutid_cache = 2131363395;
  
  public static final int transition_transform = 2131363397;
  
  /**
   * The 188 tt_ names run 2131363399 through 2131363586 without a gap (3586 - 3399 + 1 = 188);
   * 2131363398, between transition_transform and this field, is unnamed.
   */
  public static final int tt_ad_container = 2131363399;
  
  public static final int tt_ad_content_layout = 2131363400;
  
  public static final int tt_ad_logo = 2131363401;
  
  public static final int tt_app_detail_back_tv = 2131363402;
  
  public static final int tt_app_developer_tv = 2131363403;
  
  public static final int tt_app_name_tv = 2131363404;
  
  public static final int tt_app_privacy_back_tv = 2131363405;
  
  public static final int tt_app_privacy_title = 2131363406;
  
  public static final int tt_app_privacy_tv = 2131363407;
  
  public static final int tt_app_privacy_url_tv = 2131363408;
  
  public static final int tt_app_version_tv = 2131363409;
  
  public static final int tt_backup_draw_bg = 2131363410;
  
  public static final int tt_battery_time_layout = 2131363411;
  
  public static final int tt_browser_download_btn = 2131363412;
  
  public static final int tt_browser_download_btn_stub = 2131363413;
  
  public static final int tt_browser_progress = 2131363414;
  
  public static final int tt_browser_titlebar_dark_view_stub = 2131363415;
  
  public static final int tt_browser_titlebar_view_stub = 2131363416;
  
  public static final int tt_browser_webview = 2131363417;
  
  public static final int tt_browser_webview_loading = 2131363418;
  
  /**
   * The 22 tt_bu_ names fill 2131363419 through 2131363440 without a gap, inside the larger tt_
   * run.
   */
  public static final int tt_bu_close = 2131363419;
  
  public static final int tt_bu_desc = 2131363420;
  
  public static final int tt_bu_dislike = 2131363421;
  
  public static final int tt_bu_download = 2131363422;
  
  public static final int tt_bu_icon = 2131363423;
  
  public static final int tt_bu_img = 2131363424;
  
  /**
   * tt_bu_img_1, tt_bu_img_2 and tt_bu_img_3 are 2131363425 to 2131363427; here the digits happen
   * to match value order, unlike line1 and line3, so neither pattern can be relied on.
   */
  public static final int tt_bu_img_1 = 2131363425;
  
  public static final int tt_bu_img_2 = 2131363426;
  
  public static final int tt_bu_img_3 = 2131363427;
  
  public static final int tt_bu_img_container = 2131363428;
  
  public static final int tt_bu_img_content = 2131363429;
  
  public static final int tt_bu_name = 2131363430;
  
  public static final int tt_bu_score = 2131363431;
  
  public static final int tt_bu_score_bar = 2131363432;
  
  public static final int tt_bu_title = 2131363433;
  
  public static final int tt_bu_video_container = 2131363434;
  
  public static final int tt_bu_video_container_inner = 2131363435;
  
  public static final int tt_bu_video_icon = 2131363436;
  
  public static final int tt_bu_video_name1 = 2131363437;
  
  public static final int tt_bu_video_name2 = 2131363438;
  
  public static final int tt_bu_video_score = 2131363439;
  
  public static final int tt_bu_video_score_bar = 2131363440;
  
  public static final int tt_click_lower_non_content_layout = 2131363441;
  
  public static final int tt_click_upper_non_content_layout = 2131363442;
  
  public static final int tt_column_line = 2131363443;
  
  public static final int tt_comment_backup = 2131363444;
  
  public static final int tt_comment_close = 2131363445;
  
  public static final int tt_comment_commit = 2131363446;
  
  public static final int tt_comment_content = 2131363447;
  
  public static final int tt_comment_number = 2131363448;
  
  public static final int tt_comment_vertical = 2131363449;
  
  public static final int tt_dislike_dialog_linearlayout = 2131363450;
  
  public static final int tt_dislike_header_back = 2131363451;
  
  public static final int tt_dislike_header_tv = 2131363452;
  
  public static final int tt_dislike_line1 = 2131363453;
  
  public static final int tt_dislike_title_content = 2131363454;
  
  public static final int tt_download_app_btn = 2131363455;
  
  public static final int tt_download_app_detail = 2131363456;
  
  public static final int tt_download_app_developer = 2131363457;
  
  public static final int tt_download_app_privacy = 2131363458;
  
  public static final int tt_download_app_version = 2131363459;
  
  public static final int tt_download_btn = 2131363460;
  
  public static final int tt_download_cancel = 2131363461;
  
  public static final int tt_download_icon = 2131363462;
  
  public static final int tt_download_layout = 2131363463;
  
  public static final int tt_download_title = 2131363464;
  
  public static final int tt_edit_suggestion = 2131363465;
  
  public static final int tt_filer_words_lv = 2131363466;
  
  public static final int tt_filer_words_lv_second = 2131363467;
  
  public static final int tt_image = 2131363468;
  
  public static final int tt_insert_ad_img = 2131363469;
  
  public static final int tt_insert_ad_logo = 2131363470;
  
  public static final int tt_insert_ad_text = 2131363471;
  
  public static final int tt_insert_dislike_icon_img = 2131363472;
  
  public static final int tt_insert_express_ad_fl = 2131363473;
  
  public static final int tt_install_btn_no = 2131363474;
  
  public static final int tt_install_btn_yes = 2131363475;
  
  public static final int tt_install_content = 2131363476;
  
  public static final int tt_install_title = 2131363477;
  
  public static final int tt_item_desc_tv = 2131363478;
  
  public static final int tt_item_select_img = 2131363479;
  
  public static final int tt_item_title_tv = 2131363480;
  
  public static final int tt_item_tv = 2131363481;
  
  public static final int tt_item_tv_son = 2131363482;
  
  public static final int tt_message = 2131363483;
  
  public static final int tt_middle_page_layout = 2131363484;
  
  public static final int tt_native_video_container = 2131363485;
  
  public static final int tt_native_video_frame = 2131363486;
  
  public static final int tt_native_video_img_cover = 2131363487;
  
  public static final int tt_native_video_img_cover_viewStub = 2131363488;
  
  public static final int tt_native_video_img_id = 2131363489;
  
  public static final int tt_native_video_layout = 2131363490;
  
  public static final int tt_native_video_play = 2131363491;
  
  public static final int tt_native_video_titlebar = 2131363492;
  
  /**
   * tt_negtive (2131363493) and tt_positive (2131363501) are 8 apart; names that read as a pair
   * are placed by spelling, and seven other tt_ names fall between them.
   */
  public static final int tt_negtive = 2131363493;
  
  public static final int tt_open_app_detail_layout = 2131363494;
  
  public static final int tt_playable_ad_close = 2131363495;
  
  public static final int tt_playable_ad_close_layout = 2131363496;
  
  public static final int tt_playable_loading = 2131363497;
  
  public static final int tt_playable_pb_view = 2131363498;
  
  public static final int tt_playable_play = 2131363499;
  
  public static final int tt_playable_progress_tip = 2131363500;
  
  public static final int tt_positive = 2131363501;
  
  public static final int tt_privacy_layout = 2131363502;
  
  public static final int tt_privacy_list = 2131363503;
  
  public static final int tt_privacy_webview = 2131363504;
  
  public static final int tt_rb_score = 2131363505;
  
  public static final int tt_rb_score_backup = 2131363506;
  
  public static final int tt_reward_ad_appname = 2131363507;
  
  public static final int tt_reward_ad_appname_backup = 2131363508;
  
  public static final int tt_reward_ad_download = 2131363509;
  
  public static final int tt_reward_ad_download_backup = 2131363510;
  
  public static final int tt_reward_ad_download_layout = 2131363511;
  
  public static final int tt_reward_ad_icon = 2131363512;
  
  public static final int tt_reward_ad_icon_backup = 2131363513;
  
  public static final int tt_reward_browser_webview = 2131363514;
  
  public static final int tt_reward_full_endcard_backup = 2131363515;
  
  public static final int tt_reward_playable_loading = 2131363516;
  
  public static final int tt_reward_root = 2131363517;
  
  public static final int tt_rl_download = 2131363518;
  
  public static final int tt_root_view = 2131363519;
  
  public static final int tt_scroll_view = 2131363520;
  
  public static final int tt_splash_ad_gif = 2131363521;
  
  public static final int tt_splash_express_container = 2131363522;
  
  public static final int tt_splash_skip_btn = 2131363523;
  
  public static final int tt_splash_video_ad_mute = 2131363524;
  
  public static final int tt_splash_video_container = 2131363525;
  
  public static final int tt_title = 2131363526;
  
  public static final int tt_titlebar_app_detail = 2131363527;
  
  public static final int tt_titlebar_app_name = 2131363528;
  
  public static final int tt_titlebar_app_privacy = 2131363529;
  
  public static final int tt_titlebar_back = 2131363530;
  
  public static final int tt_titlebar_close = 2131363531;
  
  public static final int tt_titlebar_detail_layout = 2131363532;
  
  public static final int tt_titlebar_developer = 2131363533;
  
  public static final int tt_titlebar_dislike = 2131363534;
  
  public static final int tt_titlebar_title = 2131363535;
  
  public static final int tt_top_countdown = 2131363536;
  
  public static final int tt_top_dislike = 2131363537;
  
  public static final int tt_top_layout_proxy = 2131363538;
  
  public static final int tt_top_mute = 2131363539;
  
  public static final int tt_top_skip = 2131363540;
  
  public static final int tt_video_ad_bottom_layout = 2131363541;
  
  public static final int tt_video_ad_button = 2131363542;
  
  public static final int tt_video_ad_button_draw = 2131363543;
  
  public static final int tt_video_ad_close = 2131363544;
  
  public static final int tt_video_ad_close_layout = 2131363545;
  
  public static final int tt_video_ad_cover = 2131363546;
  
  public static final int tt_video_ad_cover_center_layout = 2131363547;
  
  public static final int tt_video_ad_cover_center_layout_draw = 2131363548;
  
  public static final int tt_video_ad_covers = 2131363549;
  
  public static final int tt_video_ad_finish_cover_image = 2131363550;
  
  public static final int tt_video_ad_full_screen = 2131363551;
  
  public static final int tt_video_ad_logo_image = 2131363552;
  
  public static final int tt_video_ad_name = 2131363553;
  
  public static final int tt_video_ad_replay = 2131363554;
  
  public static final int tt_video_app_detail = 2131363555;
  
  public static final int tt_video_app_detail_layout = 2131363556;
  
  public static final int tt_video_app_name = 2131363557;
  
  public static final int tt_video_app_privacy = 2131363558;
  
  public static final int tt_video_back = 2131363559;
  
  public static final int tt_video_btn_ad_image_tv = 2131363560;
  
  public static final int tt_video_close = 2131363561;
  
  public static final int tt_video_current_time = 2131363562;
  
  public static final int tt_video_developer = 2131363563;
  
  public static final int tt_video_draw_layout_viewStub = 2131363564;
  
  public static final int tt_video_fullscreen_back = 2131363565;
  
  public static final int tt_video_loading_cover_image = 2131363566;
  
  public static final int tt_video_loading_progress = 2131363567;
  
  public static final int tt_video_loading_retry = 2131363568;
  
  public static final int tt_video_loading_retry_layout = 2131363569;
  
  public static final int tt_video_play = 2131363570;
  
  public static final int tt_video_progress = 2131363571;
  
  public static final int tt_video_retry = 2131363572;
  
  public static final int tt_video_retry_des = 2131363573;
  
  public static final int tt_video_reward_bar = 2131363574;
  
  public static final int tt_video_reward_container = 2131363575;
  
  public static final int tt_video_seekbar = 2131363576;
  
  public static final int tt_video_time_left_time = 2131363577;
  
  public static final int tt_video_time_play = 2131363578;
  
  public static final int tt_video_title = 2131363579;
  
  public static final int tt_video_top_layout = 2131363580;
  
  public static final int tt_video_top_title = 2131363581;
  
  public static final int tt_video_traffic_continue_play_btn = 2131363582;
  
  public static final int tt_video_traffic_continue_play_tv = 2131363583;
  
  public static final int tt_video_traffic_tip_layout = 2131363584;
  
  public static final int tt_video_traffic_tip_layout_viewStub = 2131363585;
  
  public static final int tt_video_traffic_tip_tv = 2131363586;
  
  /**
   * tvRichpushTitle at 2131363587 directly continues the tt_ run, while tv_turn_off jumps 15 to
   * 2131363602, leaving 14 values unnamed.
   */
  public static final int tvRichpushTitle = 2131363587;
  
  public static final int tv_turn_off = 2131363602;
  
  public static final int txv_candidate_text = 2131363607;
  
  public static final int uniform = 2131363609;
  
  public static final int unlabeled = 2131363610;
  
  public static final int up = 2131363614;
  
  public static final int update_desc_1 = 2131363615;
  
  public static final int update_desc_2 = 2131363616;
  
  public static final int upgrade = 2131363617;
  
  public static final int useLogo = 2131363630;
  
  public static final int user_icon = 2131363631;
  
  /**
   * v21 at 2131363634 is three above user_icon at 2131363631; the digits in the name have no link
   * to the value.
   */
  public static final int v21 = 2131363634;
  
  public static final int view_offset_helper = 2131363644;
  
  public static final int visible = 2131363645;
  
  public static final int weak = 2131363656;
  
  /**
   * webView is 2131363662 and webview two fields down is 2131363669; the names differ only by the
   * case of one letter, and web_frame at 2131363665 sorts between them because capital V comes
   * before the underscore, which comes before lower-case v.
   */
  public static final int webView = 2131363662;
  
  public static final int web_frame = 2131363665;
  
  public static final int webview = 2131363669;
  
  /**
   * The four webview_activity_ names hold 2131363670 through 2131363673 without a gap; width then
   * jumps 14 to 2131363687.
   */
  public static final int webview_activity_back_button = 2131363670;
  
  public static final int webview_activity_bottom_bar = 2131363671;
  
  public static final int webview_activity_close_button = 2131363672;
  
  public static final int webview_activity_forward_button = 2131363673;
  
  public static final int width = 2131363687;
  
  public static final int withText = 2131363689;
  
  public static final int wrap = 2131363690;
  
  /**
   * wrap (2131363690) and wrap_content (2131363691) are distinct ids even though one name is the
   * start of the other.
   */
  public static final int wrap_content = 2131363691;
  
  /**
   * Highest value in the table. 2147483647 - 2131363692 = 16119955, so every value fits as a
   * positive int. The span is 2131363692 - 2131361792 = 1900, so 829 names share 1901 possible
   * values and 1072 of those carry no name here.
   */
  public static final int wvPopwin = 2131363692;
  
  /**
   * The only constructor is private and empty, so new R$id() compiles only inside this class, and
   * since no other constructor exists, no subclass could call a super constructor either.
   */
  private R$id() {}
}
