/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, with no
 * methods and no state beyond the constants. The values start at 2130837504 and rise by one per
 * field in declaration order. There is one exception: the field placed among the n names holds
 * 2130838205, the largest value, and the run continues past it without a gap. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it; editing a number
 * here changes nothing in already compiled callers until they are rebuilt. Names follow
 * character-by-character sort order for most of the list, so numbered names such as en_help10 come
 * before en_help2.
 */
package com.quadetec.android.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing because every member is static. Callers
 * read the values as DrawableResources.name. Because each value is a constant expression, the
 * constants are legal as case labels in a switch. If these ints serve as keys in a lookup keyed by
 * the same identifiers, the values have to stay distinct: two fields sharing a number could not be
 * told apart by value, and two equal case labels in one switch would not compile.
 */
public final class DrawableResources {

    /**
     * This is the first and smallest value of the run, 2130837504. Every field down to news_icon
     * equals this base plus its position counted from zero. For example,
     * abc_btn_borderless_material sits at position 2, so its value is 2130837504 + 2 = 2130837506.
     * Inserting a field anywhere above news_icon without renumbering breaks that formula for every
     * later field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

    public static final int abc_action_bar_item_background_material = 2130837505;

    public static final int abc_btn_borderless_material = 2130837506;

    public static final int abc_btn_check_material = 2130837507;

    /**
     * The _000 and _015 suffixes are ordinary name characters compared as text. The pair takes the
     * next two values, 2130837508 and 2130837509, and the digits in the suffix bear no numeric
     * relation to the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;

    public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;

    public static final int abc_btn_colored_material = 2130837510;

    public static final int abc_btn_default_mtrl_shape = 2130837511;

    public static final int abc_btn_radio_material = 2130837512;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837513;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837514;

    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837515;

    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837516;

    /**
     * The _00001 and _00012 names are one apart in value, 2130837517 and 2130837518, even though
     * the suffixes differ by eleven, so no value can be computed from such a suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837517;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837518;

    public static final int abc_cab_background_internal_bg = 2130837519;

    public static final int abc_cab_background_top_material = 2130837520;

    public static final int abc_cab_background_top_mtrl_alpha = 2130837521;

    public static final int abc_dialog_material_background_dark = 2130837522;

    public static final int abc_dialog_material_background_light = 2130837523;

    public static final int abc_edit_text_material = 2130837524;

    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837525;

    public static final int abc_ic_clear_mtrl_alpha = 2130837526;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837527;

    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837528;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837529;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837530;

    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837531;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837532;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837533;

    public static final int abc_ic_menu_share_mtrl_alpha = 2130837534;

    public static final int abc_ic_search_api_mtrl_alpha = 2130837535;

    /**
     * The 16dp and 36dp stars are separate identifiers one apart, 2130837536 and 2130837537. The
     * half variants follow at 2130837538 and 2130837539 because, after the shared prefix
     * abc_ic_star_, 'b' sorts before 'h'.
     */
    public static final int abc_ic_star_black_16dp = 2130837536;

    public static final int abc_ic_star_black_36dp = 2130837537;

    public static final int abc_ic_star_half_black_16dp = 2130837538;

    public static final int abc_ic_star_half_black_36dp = 2130837539;

    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837540;

    public static final int abc_item_background_holo_dark = 2130837541;

    public static final int abc_item_background_holo_light = 2130837542;

    public static final int abc_list_divider_mtrl_alpha = 2130837543;

    public static final int abc_list_focused_holo = 2130837544;

    public static final int abc_list_longpressed_holo = 2130837545;

    public static final int abc_list_pressed_holo_dark = 2130837546;

    public static final int abc_list_pressed_holo_light = 2130837547;

    public static final int abc_list_selector_background_transition_holo_dark = 2130837548;

    public static final int abc_list_selector_background_transition_holo_light = 2130837549;

    public static final int abc_list_selector_disabled_holo_dark = 2130837550;

    public static final int abc_list_selector_disabled_holo_light = 2130837551;

    public static final int abc_list_selector_holo_dark = 2130837552;

    public static final int abc_list_selector_holo_light = 2130837553;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837554;

    public static final int abc_popup_background_mtrl_mult = 2130837555;

    public static final int abc_ratingbar_full_material = 2130837556;

    public static final int abc_ratingbar_indicator_material = 2130837557;

    public static final int abc_ratingbar_small_material = 2130837558;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837559;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837560;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837561;

    public static final int abc_scrubber_primary_mtrl_alpha = 2130837562;

    public static final int abc_scrubber_track_mtrl_alpha = 2130837563;

    public static final int abc_seekbar_thumb_material = 2130837564;

    public static final int abc_seekbar_track_material = 2130837565;

    public static final int abc_spinner_mtrl_am_alpha = 2130837566;

    public static final int abc_spinner_textfield_background_material = 2130837567;

    public static final int abc_switch_thumb_material = 2130837568;

    public static final int abc_switch_track_mtrl_alpha = 2130837569;

    public static final int abc_tab_indicator_material = 2130837570;

    public static final int abc_tab_indicator_mtrl_alpha = 2130837571;

    public static final int abc_text_cursor_material = 2130837572;

    public static final int abc_textfield_activated_mtrl_alpha = 2130837573;

    public static final int abc_textfield_default_mtrl_alpha = 2130837574;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837575;

    public static final int abc_textfield_search_default_mtrl_alpha = 2130837576;

    /**
     * This is the last abc_ name, at 2130837577. The next name, aboutus, sorts after it because
     * the two first differ at the third character and 'c' comes before 'o'. The run therefore
     * continues at 2130837578 with no gap between the two groups.
     */
    public static final int abc_textfield_search_material = 2130837577;

    public static final int aboutus = 2130837578;

    /**
     * aboutus, aboutus_green, aboutus_press and aboutus_unpress take four consecutive values from
     * 2130837578 to 2130837581. Nothing in this class ties them together, so any grouping of these
     * states is made by whatever code reads them.
     */
    public static final int aboutus_green = 2130837579;

    public static final int aboutus_press = 2130837580;

    public static final int aboutus_unpress = 2130837581;

    public static final int actionplan_smallbutton_unpress = 2130837582;

    public static final int ad_background = 2130837583;

    /**
     * add_action1 comes after add_action because a longer name with an equal prefix sorts later.
     * add_action_select comes after add_action1 because the digit '1' (code 49) sorts below '_'
     * (code 95). The resulting values are 2130837584, 2130837585 and 2130837586.
     */
    public static final int add_action = 2130837584;

    public static final int add_action1 = 2130837585;

    public static final int add_action_select = 2130837586;

    public static final int add_action_select1 = 2130837587;

    public static final int add_action_unless = 2130837588;

    public static final int add_action_unless1 = 2130837589;

    public static final int add_actionplan = 2130837590;

    public static final int add_actionplan_press = 2130837591;

    public static final int add_actionplan_up = 2130837592;

    public static final int add_cash_btn = 2130837593;

    public static final int add_cash_press = 2130837594;

    public static final int add_cash_up = 2130837595;

    public static final int add_heart = 2130837596;

    public static final int add_portfolio = 2130837597;

    public static final int add_portfolio_press = 2130837598;

    public static final int add_portfolio_up = 2130837599;

    public static final int add_track = 2130837600;

    public static final int add_track_press = 2130837601;

    public static final int add_track_up = 2130837602;

    public static final int adv_gold_checkbox = 2130837603;

    public static final int advancecondition_button = 2130837604;

    public static final int advancecondition_button_textcolor = 2130837605;

    public static final int alert_icon = 2130837606;

    public static final int alert_icon_large = 2130837607;

    public static final int bargin_button_textcolor = 2130837608;

    public static final int be_added_portfolio = 2130837609;

    public static final int bias_long = 2130837610;

    public static final int bias_short = 2130837611;

    public static final int blacktaget = 2130837612;

    public static final int blue_block = 2130837613;

    public static final int blue_button = 2130837614;

    public static final int blue_spinner = 2130837615;

    public static final int blue_text_background = 2130837616;

    public static final int border_background = 2130837617;

    public static final int bt_gray_up = 2130837618;

    public static final int bt_red_light = 2130837619;

    public static final int btn_blue_spiner = 2130837620;

    public static final int btn_blue_spiner1 = 2130837621;

    public static final int btn_bule_light = 2130837622;

    /**
     * All btn_check_off names come before all btn_check_on names because, after btn_check_o, 'f'
     * sorts before 'n'. Within each group, the bare name precedes its _gold and _pressed variants.
     * This gives 2130837623 to 2130837625 for off and 2130837626 to 2130837628 for on.
     */
    public static final int btn_check_off = 2130837623;

    public static final int btn_check_off_gold = 2130837624;

    public static final int btn_check_off_pressed = 2130837625;

    public static final int btn_check_on = 2130837626;

    public static final int btn_check_on_gold = 2130837627;

    public static final int btn_check_on_pressed = 2130837628;

    public static final int btn_gray = 2130837629;

    public static final int btn_green = 2130837630;

    public static final int btn_red = 2130837631;

    public static final int btn_scroll = 2130837632;

    public static final int btn_yellow_light = 2130837633;

    public static final int btn_zoom = 2130837634;

    public static final int btn_zoom_unenable = 2130837635;

    public static final int button_g = 2130837636;

    public static final int button_h = 2130837637;

    public static final int button_login = 2130837638;

    public static final int button_n = 2130837639;

    public static final int button_ocean = 2130837640;

    public static final int button_payment = 2130837641;

    public static final int button_qna = 2130837642;

    public static final int button_sign = 2130837643;

    public static final int buy = 2130837644;

    public static final int calendar_choice_button = 2130837645;

    public static final int candlestick_long_empty = 2130837646;

    public static final int candlestick_long_icon = 2130837647;

    public static final int candlestick_setting = 2130837648;

    public static final int candlestick_short_bg = 2130837649;

    public static final int candlestick_short_empty = 2130837650;

    /**
     * The suffixes here are single digits, so text order and numeric order agree:
     * cast_ic_notification_N is 2130837651 + N for N from 0 to 2. The _connecting and _on names
     * follow at 2130837654 and 2130837655 because letters sort after digits.
     */
    public static final int cast_ic_notification_0 = 2130837651;

    public static final int cast_ic_notification_1 = 2130837652;

    public static final int cast_ic_notification_2 = 2130837653;

    public static final int cast_ic_notification_connecting = 2130837654;

    public static final int cast_ic_notification_on = 2130837655;

    public static final int change_stock = 2130837656;

    public static final int change_stock_press = 2130837657;

    public static final int change_stock_unpress = 2130837658;

    public static final int channel1 = 2130837659;

    public static final int channel2 = 2130837660;

    public static final int channel_pink = 2130837661;

    public static final int channel_trader = 2130837662;

    public static final int channel_trader_bg = 2130837663;

    public static final int channel_white = 2130837664;

    public static final int chart = 2130837665;

    public static final int check_bg = 2130837666;

    public static final int check_bg_false = 2130837667;

    public static final int check_bg_false_big = 2130837668;

    public static final int check_bg_false_small = 2130837669;

    public static final int check_bg_small = 2130837670;

    public static final int check_bg_true = 2130837671;

    public static final int check_bg_true_big = 2130837672;

    public static final int check_bg_true_small = 2130837673;

    public static final int checkbox_selector = 2130837674;

    public static final int closebook = 2130837675;

    /**
     * The com_facebook_ names take 18 consecutive values, 2130837676 to 2130837693. They sit after
     * closebook because 'l' sorts before 'o'. They sit before commodityselector_q98_bg because '_'
     * (code 95) sorts below 'm' (code 109).
     */
    public static final int com_facebook_button_background = 2130837676;

    public static final int com_facebook_button_icon = 2130837677;

    public static final int com_facebook_button_like_background = 2130837678;

    public static final int com_facebook_button_like_icon_selected = 2130837679;

    public static final int com_facebook_button_login_silver_background = 2130837680;

    public static final int com_facebook_button_send_background = 2130837681;

    public static final int com_facebook_button_send_icon = 2130837682;

    public static final int com_facebook_close = 2130837683;

    public static final int com_facebook_profile_picture_blank_portrait = 2130837684;

    public static final int com_facebook_profile_picture_blank_square = 2130837685;

    public static final int com_facebook_tooltip_black_background = 2130837686;

    public static final int com_facebook_tooltip_black_bottomnub = 2130837687;

    public static final int com_facebook_tooltip_black_topnub = 2130837688;

    public static final int com_facebook_tooltip_black_xout = 2130837689;

    public static final int com_facebook_tooltip_blue_background = 2130837690;

    public static final int com_facebook_tooltip_blue_bottomnub = 2130837691;

    public static final int com_facebook_tooltip_blue_topnub = 2130837692;

    public static final int com_facebook_tooltip_blue_xout = 2130837693;

    public static final int commodityselector_q98_bg = 2130837694;

    public static final int common_full_open_on_phone = 2130837695;

    /**
     * The common_google_signin_btn_ names form twenty values, 2130837696 to 2130837715. They split
     * into icon_dark, icon_light, text_dark and text_light groups of five, each a bare name
     * followed by its disabled, focused, normal and pressed variants. A bare name always precedes
     * its variants because a prefix sorts before any longer name that starts with it.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837696;

    public static final int common_google_signin_btn_icon_dark_disabled = 2130837697;

    public static final int common_google_signin_btn_icon_dark_focused = 2130837698;

    public static final int common_google_signin_btn_icon_dark_normal = 2130837699;

    public static final int common_google_signin_btn_icon_dark_pressed = 2130837700;

    public static final int common_google_signin_btn_icon_light = 2130837701;

    public static final int common_google_signin_btn_icon_light_disabled = 2130837702;

    public static final int common_google_signin_btn_icon_light_focused = 2130837703;

    public static final int common_google_signin_btn_icon_light_normal = 2130837704;

    public static final int common_google_signin_btn_icon_light_pressed = 2130837705;

    public static final int common_google_signin_btn_text_dark = 2130837706;

    public static final int common_google_signin_btn_text_dark_disabled = 2130837707;

    public static final int common_google_signin_btn_text_dark_focused = 2130837708;

    public static final int common_google_signin_btn_text_dark_normal = 2130837709;

    public static final int common_google_signin_btn_text_dark_pressed = 2130837710;

    public static final int common_google_signin_btn_text_light = 2130837711;

    public static final int common_google_signin_btn_text_light_disabled = 2130837712;

    public static final int common_google_signin_btn_text_light_focused = 2130837713;

    public static final int common_google_signin_btn_text_light_normal = 2130837714;

    public static final int common_google_signin_btn_text_light_pressed = 2130837715;

    /**
     * common_ic_googleplayservices sorts between the two sign-in groups because 'g' < 'i' < 'p' at
     * the character after common_. It therefore takes 2130837716, and the common_plus_signin_btn_
     * group starts at 2130837717.
     */
    public static final int common_ic_googleplayservices = 2130837716;

    /**
     * The common_plus_signin_btn_ group mirrors the previous one: twenty values from 2130837717 to
     * 2130837736, in the same icon/text, dark/light and variant order.
     */
    public static final int common_plus_signin_btn_icon_dark = 2130837717;

    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837718;

    public static final int common_plus_signin_btn_icon_dark_focused = 2130837719;

    public static final int common_plus_signin_btn_icon_dark_normal = 2130837720;

    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837721;

    public static final int common_plus_signin_btn_icon_light = 2130837722;

    public static final int common_plus_signin_btn_icon_light_disabled = 2130837723;

    public static final int common_plus_signin_btn_icon_light_focused = 2130837724;

    public static final int common_plus_signin_btn_icon_light_normal = 2130837725;

    public static final int common_plus_signin_btn_icon_light_pressed = 2130837726;

    public static final int common_plus_signin_btn_text_dark = 2130837727;

    public static final int common_plus_signin_btn_text_dark_disabled = 2130837728;

    public static final int common_plus_signin_btn_text_dark_focused = 2130837729;

    public static final int common_plus_signin_btn_text_dark_normal = 2130837730;

    public static final int common_plus_signin_btn_text_dark_pressed = 2130837731;

    public static final int common_plus_signin_btn_text_light = 2130837732;

    public static final int common_plus_signin_btn_text_light_disabled = 2130837733;

    public static final int common_plus_signin_btn_text_light_focused = 2130837734;

    public static final int common_plus_signin_btn_text_light_normal = 2130837735;

    public static final int common_plus_signin_btn_text_light_pressed = 2130837736;

    public static final int community_down_button = 2130837737;

    public static final int community_up_button = 2130837738;

    public static final int d = 2130837739;

    public static final int dark_blue_block = 2130837740;

    public static final int dark_blue_button = 2130837741;

    public static final int dark_blue_plane = 2130837742;

    public static final int dark_blue_spinner = 2130837743;

    public static final int day_night_moon = 2130837744;

    public static final int day_night_sun = 2130837745;

    public static final int day_picker_week_view_dayline_holo = 2130837746;

    public static final int deal = 2130837747;

    public static final int death_cross = 2130837748;

    public static final int diamond = 2130837749;

    /**
     * divergence_short precedes divergenct_long because the two names first differ at their tenth
     * character, 'e' against 't'. The short and long parts are never reached in the comparison.
     * The assigned values are 2130837750 and 2130837751.
     */
    public static final int divergence_short = 2130837750;

    public static final int divergenct_long = 2130837751;

    public static final int down = 2130837752;

    public static final int drawlayout_listitem_textcolor = 2130837753;

    public static final int drawlayout_titleicon = 2130837754;

    /**
     * The earlylearner_ prefix spans 67 consecutive values, from 2130837755 here to 2130837821 at
     * earlylearner_trashcan_unpress. Inside it, ordering again follows the characters. For
     * example, the yellow_handmade button follows the plain yellow button at 2130837773 and
     * 2130837774, because the shorter name is a prefix of the longer one.
     */
    public static final int earlylearner_add_action = 2130837755;

    public static final int earlylearner_baseline_butoon = 2130837756;

    public static final int earlylearner_baseline_button_green = 2130837757;

    public static final int earlylearner_baseline_green = 2130837758;

    public static final int earlylearner_baseline_red = 2130837759;

    public static final int earlylearner_button_textcolor = 2130837760;

    public static final int earlylearner_commodity_button = 2130837761;

    public static final int earlylearner_commodity_button_blue = 2130837762;

    public static final int earlylearner_commodity_button_darkgray = 2130837763;

    public static final int earlylearner_commodity_button_gray = 2130837764;

    public static final int earlylearner_commodity_button_green = 2130837765;

    public static final int earlylearner_commodity_button_lightblue = 2130837766;

    public static final int earlylearner_commodity_button_lightyellow = 2130837767;

    public static final int earlylearner_commodity_button_orange = 2130837768;

    public static final int earlylearner_commodity_button_purple = 2130837769;

    public static final int earlylearner_commodity_button_red = 2130837770;

    public static final int earlylearner_commodity_button_white = 2130837771;

    public static final int earlylearner_commodity_button_white_ninepatch = 2130837772;

    public static final int earlylearner_commodity_button_yellow = 2130837773;

    public static final int earlylearner_commodity_button_yellow_handmade = 2130837774;

    public static final int earlylearner_commodity_smallbutton = 2130837775;

    public static final int earlylearner_commodity_smallbutton_press = 2130837776;

    public static final int earlylearner_commodity_smallbutton_unpress = 2130837777;

    public static final int earlylearner_commodity_smallbutton_yellow = 2130837778;

    public static final int earlylearner_commodity_whitebutton = 2130837779;

    public static final int earlylearner_edittext = 2130837780;

    public static final int earlylearner_edittext_blue = 2130837781;

    public static final int earlylearner_edittext_press = 2130837782;

    public static final int earlylearner_editview_bg = 2130837783;

    public static final int earlylearner_finance_search_blue = 2130837784;

    public static final int earlylearner_finance_search_white = 2130837785;

    public static final int earlylearner_function_btn_darkgray = 2130837786;

    public static final int earlylearner_function_btn_lightblue = 2130837787;

    public static final int earlylearner_gradientbackground_blacktowhite = 2130837788;

    public static final int earlylearner_gradientbackground_blacktowhite_commodity = 2130837789;

    public static final int earlylearner_gradientbackground_orangetowhite = 2130837790;

    public static final int earlylearner_information_button = 2130837791;

    public static final int earlylearner_information_green = 2130837792;

    public static final int earlylearner_information_press = 2130837793;

    public static final int earlylearner_information_unpress = 2130837794;

    public static final int earlylearner_plus = 2130837795;

    public static final int earlylearner_plus_gray = 2130837796;

    public static final int earlylearner_plus_red = 2130837797;

    public static final int earlylearner_plus_transparent = 2130837798;

    public static final int earlylearner_plus_yellow = 2130837799;

    public static final int earlylearner_portfolio_textcolor = 2130837800;

    public static final int earlylearner_search = 2130837801;

    public static final int earlylearner_search_press = 2130837802;

    public static final int earlylearner_search_unpress = 2130837803;

    public static final int earlylearner_setting = 2130837804;

    public static final int earlylearner_setting_green = 2130837805;

    public static final int earlylearner_setting_press = 2130837806;

    public static final int earlylearner_setting_unpress = 2130837807;

    public static final int earlylearner_smallbutton = 2130837808;

    public static final int earlylearner_smallbutton_press = 2130837809;

    public static final int earlylearner_smallbutton_press_graycolor = 2130837810;

    public static final int earlylearner_smallbutton_press_green = 2130837811;

    public static final int earlylearner_smallbutton_press_yellow = 2130837812;

    public static final int earlylearner_smallbutton_press_yellowcolor = 2130837813;

    /**
     * earlylearner_smallbutton_textcolor at 2130837814 precedes earlylearner_smallbutton_unpress
     * at 2130837815 because 't' sorts before 'u'. So a textcolor entry can sit inside what reads
     * as a group of button states.
     */
    public static final int earlylearner_smallbutton_textcolor = 2130837814;

    public static final int earlylearner_smallbutton_unpress = 2130837815;

    public static final int earlylearner_spinner_btn_orange = 2130837816;

    /**
     * earlylearner_transcan_white sorts before the earlylearner_trashcan names because, after tra,
     * 'n' sorts before 's'. That places it at 2130837817, ahead of earlylearner_trashcan at
     * 2130837818.
     */
    public static final int earlylearner_transcan_white = 2130837817;

    /**
     * earlylearner_trashcan, earlylearner_trashcan1 and earlylearner_trashcan_press follow the
     * same rule as add_action: a prefix first, then the digit, then the underscore form. The
     * values run 2130837818, 2130837819, 2130837820.
     */
    public static final int earlylearner_trashcan = 2130837818;

    public static final int earlylearner_trashcan1 = 2130837819;

    public static final int earlylearner_trashcan_press = 2130837820;

    public static final int earlylearner_trashcan_unpress = 2130837821;

    public static final int edittext_bg_darkgray = 2130837822;

    public static final int edittext_bg_lightgray = 2130837823;

    /**
     * edittextbgdarkgray and edittext_bg_darkgray differ only by underscores, yet they are
     * separate fields with distinct values, 2130837824 and 2130837822. The underscore forms come
     * first because '_' (code 95) sorts below 'b' (code 98).
     */
    public static final int edittextbgdarkgray = 2130837824;

    public static final int edittextbglightgray = 2130837825;

    public static final int editview = 2130837826;

    public static final int editview1 = 2130837827;

    public static final int editview_bg = 2130837828;

    public static final int editview_bg1 = 2130837829;

    public static final int editview_focus = 2130837830;

    public static final int editview_focus1 = 2130837831;

    /**
     * The en_help names are ordered as text, not as numbers. en_help1 is 2130837832, en_help10 to
     * en_help19 follow at 2130837833 to 2130837842, and only then comes en_help2 at 2130837843.
     * Computing en_helpN as a base plus N therefore picks the wrong constant: for N = 2,
     * 2130837832 + 1 lands on en_help10.
     */
    public static final int en_help1 = 2130837832;

    public static final int en_help10 = 2130837833;

    public static final int en_help11 = 2130837834;

    public static final int en_help12 = 2130837835;

    public static final int en_help13 = 2130837836;

    public static final int en_help14 = 2130837837;

    public static final int en_help15 = 2130837838;

    public static final int en_help16 = 2130837839;

    public static final int en_help17 = 2130837840;

    public static final int en_help18 = 2130837841;

    public static final int en_help19 = 2130837842;

    public static final int en_help2 = 2130837843;

    public static final int en_help20 = 2130837844;

    public static final int en_help21 = 2130837845;

    public static final int en_help22 = 2130837846;

    public static final int en_help23 = 2130837847;

    public static final int en_help24 = 2130837848;

    public static final int en_help25 = 2130837849;

    public static final int en_help26 = 2130837850;

    public static final int en_help27 = 2130837851;

    public static final int en_help28 = 2130837852;

    public static final int en_help29 = 2130837853;

    public static final int en_help3 = 2130837854;

    public static final int en_help30 = 2130837855;

    public static final int en_help31 = 2130837856;

    public static final int en_help32 = 2130837857;

    public static final int en_help33 = 2130837858;

    public static final int en_help34 = 2130837859;

    public static final int en_help35 = 2130837860;

    public static final int en_help36 = 2130837861;

    public static final int en_help37 = 2130837862;

    public static final int en_help38 = 2130837863;

    public static final int en_help39 = 2130837864;

    public static final int en_help4 = 2130837865;

    public static final int en_help40 = 2130837866;

    public static final int en_help41 = 2130837867;

    public static final int en_help42 = 2130837868;

    public static final int en_help43 = 2130837869;

    public static final int en_help44 = 2130837870;

    public static final int en_help45 = 2130837871;

    public static final int en_help46 = 2130837872;

    public static final int en_help47 = 2130837873;

    public static final int en_help48 = 2130837874;

    public static final int en_help49 = 2130837875;

    public static final int en_help5 = 2130837876;

    public static final int en_help50 = 2130837877;

    public static final int en_help51 = 2130837878;

    public static final int en_help52 = 2130837879;

    public static final int en_help53 = 2130837880;

    /**
     * The suffixes step from 53 to 55 while the values stay consecutive, en_help53 at 2130837880
     * and en_help55 at 2130837881. Suffix arithmetic fails across this step even within the
     * text-sorted order.
     */
    public static final int en_help55 = 2130837881;

    public static final int en_help56 = 2130837882;

    public static final int en_help6 = 2130837883;

    public static final int en_help7 = 2130837884;

    public static final int en_help8 = 2130837885;

    /**
     * en_help9 closes the en_help group at 2130837886. The group covers 55 values, from 2130837832
     * to 2130837886.
     */
    public static final int en_help9 = 2130837886;

    public static final int eq_q98_bg = 2130837887;

    public static final int expander_group = 2130837888;

    public static final int expander_ic_maximized = 2130837889;

    public static final int expander_ic_minimized = 2130837890;

    public static final int fb = 2130837891;

    public static final int fb_icon = 2130837892;

    public static final int finance_bar = 2130837893;

    public static final int finance_curve = 2130837894;

    public static final int flat_trend_amplitude = 2130837895;

    /**
     * quadetec_logo is declared between flat_trend_amplitude and fonestockpowerbg, though its
     * first letter would place it among the q names. Its value, 2130837896, follows its declared
     * position: one above 2130837895 and one below 2130837897. This shows that declaration order,
     * not name order, decides each number.
     */
    public static final int quadetec_logo = 2130837896;

    public static final int fonestockpowerbg = 2130837897;

    public static final int fundamental_broker_button = 2130837898;

    public static final int gary_editview = 2130837899;

    public static final int gold_cross = 2130837900;

    public static final int gray_button = 2130837901;

    public static final int gray_circle = 2130837902;

    public static final int gray_disable = 2130837903;

    public static final int gray_down_button = 2130837904;

    public static final int gray_spinner = 2130837905;

    public static final int gray_up_button = 2130837906;

    public static final int green_arrow = 2130837907;

    public static final int green_arrow_us = 2130837908;

    public static final int green_barbg = 2130837909;

    public static final int green_barbottom = 2130837910;

    public static final int green_button = 2130837911;

    public static final int greenballbg = 2130837912;

    public static final int greenballplusbg = 2130837913;

    public static final int grideview_style_button = 2130837914;

    public static final int gridview_text_color = 2130837915;

    public static final int gridview_trend_button = 2130837916;

    public static final int half_btn_blue = 2130837917;

    public static final int half_btn_compare_select = 2130837918;

    public static final int half_left_btn = 2130837919;

    public static final int head = 2130837920;

    public static final int heart_grey = 2130837921;

    public static final int heart_red = 2130837922;

    public static final int help = 2130837923;

    public static final int help1 = 2130837924;

    public static final int help10 = 2130837925;

    public static final int help11 = 2130837926;

    public static final int help12 = 2130837927;

    public static final int help13 = 2130837928;

    /**
     * help13a sorts right after help13, because a prefix comes first, and before help14, which
     * differs at the last digit. The values are 2130837928 for help13, 2130837929 for help13a and
     * 2130837930 for help14. The same rule places help14a and help18a to help18d.
     */
    public static final int help13a = 2130837929;

    public static final int help14 = 2130837930;

    public static final int help14a = 2130837931;

    public static final int help15 = 2130837932;

    public static final int help16 = 2130837933;

    public static final int help17 = 2130837934;

    public static final int help18 = 2130837935;

    public static final int help18a = 2130837936;

    public static final int help18b = 2130837937;

    public static final int help18c = 2130837938;

    public static final int help18d = 2130837939;

    public static final int help19 = 2130837940;

    public static final int help2 = 2130837941;

    public static final int help20 = 2130837942;

    public static final int help21 = 2130837943;

    /**
     * help21_22 sorts between help21 and help22 because at the sixth character '1' is below '2'.
     * So help21_22 is 2130837944, between help21 at 2130837943 and help22 at 2130837945.
     */
    public static final int help21_22 = 2130837944;

    public static final int help22 = 2130837945;

    public static final int help23 = 2130837946;

    public static final int help24 = 2130837947;

    public static final int help25 = 2130837948;

    public static final int help26 = 2130837949;

    public static final int help27 = 2130837950;

    public static final int help28 = 2130837951;

    public static final int help29 = 2130837952;

    /**
     * help2_1 to help2_6 come after help29, not right after help2, because '_' (code 95) sorts
     * above every digit. They take 2130837953 to 2130837958, while help2 itself is 2130837941.
     */
    public static final int help2_1 = 2130837953;

    public static final int help2_2 = 2130837954;

    public static final int help2_3 = 2130837955;

    public static final int help2_4 = 2130837956;

    public static final int help2_5 = 2130837957;

    public static final int help2_6 = 2130837958;

    public static final int help3 = 2130837959;

    public static final int help30 = 2130837960;

    public static final int help31 = 2130837961;

    public static final int help4 = 2130837962;

    public static final int help5 = 2130837963;

    public static final int help6 = 2130837964;

    public static final int help7 = 2130837965;

    public static final int help8 = 2130837966;

    public static final int help9 = 2130837967;

    /**
     * The four ic_plusone names differ only in the size word before _off_client and sort as
     * medium, small, standard, tall. That gives 2130837968 to 2130837971 in that order, not in
     * order of size.
     */
    public static final int ic_plusone_medium_off_client = 2130837968;

    public static final int ic_plusone_small_off_client = 2130837969;

    public static final int ic_plusone_standard_off_client = 2130837970;

    public static final int ic_plusone_tall_off_client = 2130837971;

    public static final int icon = 2130837972;

    public static final int icon_action = 2130837973;

    public static final int icon_bg = 2130837974;

    public static final int icon_bg_transparent = 2130837975;

    public static final int icon_connected = 2130837976;

    public static final int icon_disconnected = 2130837977;

    public static final int icon_diy_pattern = 2130837978;

    public static final int icon_eod_action_check = 2130837979;

    public static final int icon_eod_new_target = 2130837980;

    public static final int icon_green_earch = 2130837981;

    public static final int icon_green_earch_press = 2130837982;

    public static final int icon_green_earth_bg = 2130837983;

    public static final int icon_journal = 2130837984;

    public static final int icon_parttern_track = 2130837985;

    public static final int icon_portfolio2 = 2130837986;

    public static final int icon_service_coin = 2130837987;

    public static final int icon_service_coin_bg = 2130837988;

    public static final int icon_service_coin_press = 2130837989;

    /**
     * Each icon_trendlineN_selected directly follows its icon_trendlineN, because the shared
     * prefix sorts first. The pairs therefore interleave: 2130837990 and 2130837991 for 1,
     * 2130837992 and 2130837993 for 2, and 2130837994 and 2130837995 for 3.
     */
    public static final int icon_trendline1 = 2130837990;

    public static final int icon_trendline1_selected = 2130837991;

    public static final int icon_trendline2 = 2130837992;

    public static final int icon_trendline2_selected = 2130837993;

    public static final int icon_trendline3 = 2130837994;

    public static final int icon_trendline3_selected = 2130837995;

    public static final int icon_typical_pattern = 2130837996;

    public static final int icon_watchlist = 2130837997;

    public static final int index_background = 2130837998;

    /**
     * kline_ follows the en_help pattern: kline_1, kline_10, kline_11 and kline_12 come first,
     * then kline_2 to kline_9. As a result, kline_2 is 2130838003 while kline_10 is 2130838000,
     * lower despite the larger suffix.
     */
    public static final int kline_1 = 2130837999;

    public static final int kline_10 = 2130838000;

    public static final int kline_11 = 2130838001;

    public static final int kline_12 = 2130838002;

    public static final int kline_2 = 2130838003;

    public static final int kline_3 = 2130838004;

    public static final int kline_4 = 2130838005;

    public static final int kline_5 = 2130838006;

    public static final int kline_6 = 2130838007;

    public static final int kline_7 = 2130838008;

    public static final int kline_8 = 2130838009;

    public static final int kline_9 = 2130838010;

    public static final int light_blue_block = 2130838011;

    public static final int login_account_icon = 2130838012;

    public static final int login_green = 2130838013;

    public static final int login_password_icon = 2130838014;

    public static final int login_press = 2130838015;

    public static final int login_unpress = 2130838016;

    public static final int main_button = 2130838017;

    public static final int main_button_green = 2130838018;

    public static final int main_button_new = 2130838019;

    public static final int menupagebt_down = 2130838020;

    public static final int menupagebt_up = 2130838021;

    /**
     * The messenger_bubble_ names precede the messenger_button_ names because 'b' sorts before 't'
     * after messenger_bu. Within the bubbles, large precedes small and blue precedes white, giving
     * 2130838022 to 2130838025.
     */
    public static final int messenger_bubble_large_blue = 2130838022;

    public static final int messenger_bubble_large_white = 2130838023;

    public static final int messenger_bubble_small_blue = 2130838024;

    public static final int messenger_bubble_small_white = 2130838025;

    public static final int messenger_button_blue_bg_round = 2130838026;

    public static final int messenger_button_blue_bg_selector = 2130838027;

    public static final int messenger_button_send_round_shadow = 2130838028;

    public static final int messenger_button_white_bg_round = 2130838029;

    public static final int messenger_button_white_bg_selector = 2130838030;

    /**
     * more_ uses text order again: more_1 is 2130838031, more_10 to more_12 are 2130838032 to
     * 2130838034, and more_2 is 2130838035.
     */
    public static final int more_1 = 2130838031;

    public static final int more_10 = 2130838032;

    public static final int more_11 = 2130838033;

    public static final int more_12 = 2130838034;

    public static final int more_2 = 2130838035;

    public static final int more_3 = 2130838036;

    public static final int more_4 = 2130838037;

    public static final int more_5 = 2130838038;

    public static final int more_6 = 2130838039;

    public static final int more_7 = 2130838040;

    public static final int more_8 = 2130838041;

    public static final int more_9 = 2130838042;

    public static final int news_icon = 2130838043;

    /**
     * This field holds 2130838205 and stands outside the run. news_icon above it is 2130838043,
     * and onlinehelper_mainmenu below it is 2130838044. 2130838205 is one more than zero_9, the
     * last field, and is the largest value in the class. From here on, each value is the base plus
     * its position minus one; onlinehelper_mainmenu at position 541 gives 2130837504 + 540 =
     * 2130838044.
     */
    public static final int notification_template_icon_bg = 2130838205;

    public static final int onlinehelper_mainmenu = 2130838044;

    public static final int onlinehelper_portfolio = 2130838045;

    public static final int orange_button = 2130838046;

    public static final int orange_press_bt = 2130838047;

    public static final int payment_green = 2130838048;

    public static final int payment_press = 2130838049;

    public static final int payment_unpress = 2130838050;

    public static final int pie = 2130838051;

    public static final int pinkballbg = 2130838052;

    public static final int pointer_double = 2130838053;

    public static final int pointer_down = 2130838054;

    public static final int pointer_left = 2130838055;

    public static final int pointer_leftoblique = 2130838056;

    public static final int pointer_long = 2130838057;

    public static final int pointer_right = 2130838058;

    public static final int pointer_rightoblique = 2130838059;

    public static final int position_guid = 2130838060;

    public static final int position_guid_bg = 2130838061;

    public static final int position_guid_press = 2130838062;

    public static final int powered_by_google_dark = 2130838063;

    public static final int powered_by_google_light = 2130838064;

    public static final int purple_block = 2130838065;

    /**
     * q98_action_morehigh and q98_action_morelow follow q98_action_high and q98_action_low because
     * 'h' and 'l' sort before 'm'. The four values are 2130838066 to 2130838069.
     */
    public static final int q98_action_high = 2130838066;

    public static final int q98_action_low = 2130838067;

    public static final int q98_action_morehigh = 2130838068;

    public static final int q98_action_morelow = 2130838069;

    public static final int q98_day_trade_icon = 2130838070;

    public static final int q98_deadcross_icon = 2130838071;

    public static final int q98_delay_close_icon = 2130838072;

    public static final int q98_forbidden_icon = 2130838073;

    public static final int q98_goldcross_icon = 2130838074;

    /**
     * The q98_menu1_1_ suffixes step unevenly, 1, 3, 5 and 6, while the values 2130838075 to
     * 2130838078 stay consecutive. The suffix therefore tells nothing about the offset.
     */
    public static final int q98_menu1_1_1 = 2130838075;

    public static final int q98_menu1_1_3 = 2130838076;

    public static final int q98_menu1_1_5 = 2130838077;

    public static final int q98_menu1_1_6 = 2130838078;

    public static final int q98_portfolioitem_delete = 2130838079;

    public static final int q98_portfolioitem_delete_v2 = 2130838080;

    public static final int q98_portfolioitem_move = 2130838081;

    public static final int q98_search_bg = 2130838082;

    public static final int q98_suspend_fall_icon = 2130838083;

    public static final int q98_suspend_icon = 2130838084;

    public static final int q98_suspend_rise_icon = 2130838085;

    public static final int q98_trial_icon = 2130838086;

    /**
     * q98k_settings at 2130838087 comes after every q98_ name because '_' (code 95) sorts below
     * 'k' (code 107).
     */
    public static final int q98k_settings = 2130838087;

    public static final int qna_green = 2130838088;

    public static final int qna_press = 2130838089;

    public static final int qna_unpress = 2130838090;

    public static final int radio_gray = 2130838091;

    public static final int radio_group_style = 2130838092;

    public static final int radio_red = 2130838093;

    public static final int red_arrow = 2130838094;

    public static final int red_arrow_us = 2130838095;

    public static final int red_button = 2130838096;

    public static final int redballbg = 2130838097;

    public static final int redbutton_new = 2130838098;

    public static final int right_check = 2130838099;

    public static final int rotate = 2130838100;

    public static final int rounded_corner_button = 2130838101;

    public static final int rounded_corner_editor = 2130838102;

    public static final int row_button_max = 2130838103;

    public static final int row_button_mid = 2130838104;

    public static final int row_button_one = 2130838105;

    public static final int row_button_pink = 2130838106;

    public static final int row_button_three = 2130838107;

    public static final int row_button_two = 2130838108;

    public static final int row_button_white = 2130838109;

    public static final int save_pink = 2130838110;

    public static final int save_white = 2130838111;

    public static final int sd_save_icon = 2130838112;

    public static final int search_commodity_icon = 2130838113;

    public static final int search_icon_white = 2130838114;

    public static final int second_floor_button = 2130838115;

    public static final int sell = 2130838116;

    public static final int share_button = 2130838117;

    public static final int share_green = 2130838118;

    public static final int share_press = 2130838119;

    public static final int share_unpress = 2130838120;

    public static final int shopping_car = 2130838121;

    public static final int sign_green = 2130838122;

    public static final int sign_press = 2130838123;

    public static final int sign_unpress = 2130838124;

    public static final int smallbutton = 2130838125;

    public static final int spinner_blue = 2130838126;

    public static final int spinner_orange_t = 2130838127;

    public static final int spinner_white = 2130838128;

    public static final int stockwizard_add = 2130838129;

    public static final int store_button = 2130838130;

    public static final int store_green = 2130838131;

    public static final int store_press = 2130838132;

    public static final int store_unpress = 2130838133;

    public static final int subvalue_q98_bg = 2130838134;

    public static final int subvalue_q98_bg_fortrend = 2130838135;

    public static final int ta_info_xml_deletebtn = 2130838136;

    public static final int tachart_doubleline_q98 = 2130838137;

    public static final int tachart_doubleline_q98_2 = 2130838138;

    public static final int tachart_eraser_q98 = 2130838139;

    public static final int tachart_magnifier_q98 = 2130838140;

    public static final int tachart_narrow_q98 = 2130838141;

    public static final int tachart_paint_q98 = 2130838142;

    public static final int tachart_q98_bg = 2130838143;

    public static final int textfield_selected = 2130838144;

    public static final int textview_shape_background = 2130838145;

    /**
     * These suffixes are single digits, so text and numeric order agree, and tiantuan_iconN equals
     * 2130838145 + N for N from 1 to 9. For example, tiantuan_icon4 is 2130838149.
     */
    public static final int tiantuan_icon1 = 2130838146;

    public static final int tiantuan_icon2 = 2130838147;

    public static final int tiantuan_icon3 = 2130838148;

    public static final int tiantuan_icon4 = 2130838149;

    public static final int tiantuan_icon5 = 2130838150;

    public static final int tiantuan_icon6 = 2130838151;

    public static final int tiantuan_icon7 = 2130838152;

    public static final int tiantuan_icon8 = 2130838153;

    public static final int tiantuan_icon9 = 2130838154;

    public static final int title_bar = 2130838155;

    public static final int title_block = 2130838156;

    public static final int title_block_red = 2130838157;

    /**
     * The title_icon names sort as text: title_icon, title_icon11, title_icon19, title_icon20,
     * title_icon5, title_icon7. So title_icon5 is 2130838162, one above title_icon20 at
     * 2130838161.
     */
    public static final int title_icon = 2130838158;

    public static final int title_icon11 = 2130838159;

    public static final int title_icon19 = 2130838160;

    public static final int title_icon20 = 2130838161;

    public static final int title_icon5 = 2130838162;

    public static final int title_icon7 = 2130838163;

    public static final int trade_advisor_icon = 2130838164;

    public static final int transparent_next = 2130838165;

    public static final int trash = 2130838166;

    /**
     * Here trend_N equals 2130838166 + N for N from 1 to 6, because the single-digit suffixes sort
     * numerically. trend_bg follows at 2130838173 because letters sort after digits.
     */
    public static final int trend_1 = 2130838167;

    public static final int trend_2 = 2130838168;

    public static final int trend_3 = 2130838169;

    public static final int trend_4 = 2130838170;

    public static final int trend_5 = 2130838171;

    public static final int trend_6 = 2130838172;

    public static final int trend_bg = 2130838173;

    public static final int trend_channel_button = 2130838174;

    public static final int trend_commodityselector_q98_bg = 2130838175;

    public static final int trend_empty_1 = 2130838176;

    public static final int trend_empty_2 = 2130838177;

    public static final int trend_left_button = 2130838178;

    public static final int trend_right_button = 2130838179;

    /**
     * trendline1 to trendline3 come after every trend_ name, including trend_right_button, because
     * '_' (code 95) sorts below 'l' (code 108). They take 2130838180 to 2130838182.
     */
    public static final int trendline1 = 2130838180;

    public static final int trendline2 = 2130838181;

    public static final int trendline3 = 2130838182;

    /**
     * Each triangle_ direction precedes its _light form: triangle_left 2130838183,
     * triangle_left_light 2130838184, triangle_right 2130838185, triangle_right_light 2130838186.
     * The two triangle_white_ names follow because 'w' sorts after 'r'.
     */
    public static final int triangle_left = 2130838183;

    public static final int triangle_left_light = 2130838184;

    public static final int triangle_right = 2130838185;

    public static final int triangle_right_light = 2130838186;

    public static final int triangle_white_left = 2130838187;

    public static final int triangle_white_right = 2130838188;

    public static final int tvselector_q98_bg = 2130838189;

    public static final int up = 2130838190;

    public static final int white_target = 2130838191;

    public static final int yellowballplusbg = 2130838192;

    /**
     * zero_ repeats the text order seen for kline_ and more_. zero_1 is 2130838193, zero_10 to
     * zero_12 are 2130838194 to 2130838196, and zero_2 to zero_9 are 2130838197 to 2130838204.
     */
    public static final int zero_1 = 2130838193;

    public static final int zero_10 = 2130838194;

    public static final int zero_11 = 2130838195;

    public static final int zero_12 = 2130838196;

    public static final int zero_2 = 2130838197;

    public static final int zero_3 = 2130838198;

    public static final int zero_4 = 2130838199;

    public static final int zero_5 = 2130838200;

    public static final int zero_6 = 2130838201;

    public static final int zero_7 = 2130838202;

    public static final int zero_8 = 2130838203;

    /**
     * zero_9 closes the consecutive run at 2130838204; with the base 2130837504 that run spans 701
     * values. Together with the out-of-run 2130838205, the class holds 702 fields, and no two
     * share a value. Any further field needs a value not yet used here; since 2130838205 is taken,
     * the lowest free value above the run is 2130838206.
     */
    public static final int zero_9 = 2130838204;
}
