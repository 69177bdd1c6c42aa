/*
 * Holds int constants named after colors and screen roles, with no methods and no state beyond
 * these values. Each field is static, final and set from a literal, so it is a compile-time
 * constant that javac copies into every class that reads it; changing a number here has no effect
 * on already-compiled callers until they are rebuilt as well. Lines are sorted by field name, not
 * by value, so neighbouring lines can hold far-apart numbers and related names can be numbered as
 * a run although they sit far apart.
 */
package com.quadetec.android.resources;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a
 * default one, but nothing here needs an instance because every member is static.
 */
public final class ColorResources {
    /**
     * The two CommonColors_ entries are not numbered in name order: SymbolOrName is 2131230842 and
     * price is one lower, 2131230841, so no code should infer an ordering of values from the
     * ordering of lines.
     */
    public static final int CommonColors_SymbolOrName = 2131230842;
    public static final int CommonColors_price = 2131230841;
    /**
     * The buy and sell background entries hold consecutive values, 2131230856 and 2131230857; as
     * compile-time constants they can also serve as case labels in a switch on an int.
     */
    public static final int OrderBuyBackgroundColor = 2131230856;
    public static final int OrderSellBackgroundColor = 2131230857;
    /**
     * Names beginning abc_ form one alphabetical block, but their values are scattered from
     * 2131230733 up to 2131230956, so the block is grouped by name only.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131230948;
    public static final int abc_background_cache_hint_selector_material_light = 2131230949;
    public static final int abc_input_method_navigation_guard = 2131230736;
    public static final int abc_primary_text_disable_only_material_dark = 2131230950;
    public static final int abc_primary_text_disable_only_material_light = 2131230951;
    public static final int abc_primary_text_material_dark = 2131230952;
    public static final int abc_primary_text_material_light = 2131230953;
    /**
     * abc_search_url_text holds 2131230954, far from its normal, selected and pressed variants
     * (2131230733, 2131230734, 2131230735); selected sits between normal and pressed in value
     * although it is listed last.
     */
    public static final int abc_search_url_text = 2131230954;
    public static final int abc_search_url_text_normal = 2131230733;
    public static final int abc_search_url_text_pressed = 2131230735;
    public static final int abc_search_url_text_selected = 2131230734;
    public static final int abc_secondary_text_material_dark = 2131230955;
    public static final int abc_secondary_text_material_light = 2131230956;
    /**
     * In the _dark/_light pairs the dark entry is not always the lower number:
     * accent_material_dark is 2131230750 and its light twin 2131230749, yet
     * background_material_dark is 2131230739 and background_material_light 2131230740.
     */
    public static final int accent_material_dark = 2131230750;
    public static final int accent_material_light = 2131230749;
    public static final int background_floating_material_dark = 2131230741;
    public static final int background_floating_material_light = 2131230742;
    public static final int background_material_dark = 2131230739;
    public static final int background_material_light = 2131230740;
    /**
     * beaRishColor keeps the capitalisation used here; Java names are case-sensitive and the field
     * name is the only link to callers, so a rename must be applied at every reference.
     */
    public static final int beaRishColor = 2131230891;
    public static final int beige = 2131230851;
    public static final int blue_block = 2131230883;
    public static final int bright_foreground_disabled_material_dark = 2131230759;
    public static final int bright_foreground_disabled_material_light = 2131230760;
    public static final int bright_foreground_inverse_material_dark = 2131230761;
    public static final int bright_foreground_inverse_material_light = 2131230762;
    public static final int bright_foreground_material_dark = 2131230757;
    public static final int bright_foreground_material_light = 2131230758;
    public static final int broker_column = 2131230858;
    public static final int brown = 2131230868;
    public static final int bullishColor = 2131230888;
    public static final int button_material_dark = 2131230751;
    public static final int button_material_light = 2131230752;
    public static final int chart_border = 2131230831;
    public static final int chart_time_text = 2131230832;
    public static final int chart_value_mark = 2131230834;
    public static final int chart_value_text = 2131230833;
    /**
     * The color_ block uses consecutive values 2131230940 to 2131230947, but the button and
     * scrollbar pairs list Default before Pressed while Pressed has the lower number, for example
     * 2131230944 against 2131230945.
     */
    public static final int color_accent = 2131230942;
    public static final int color_buttonDefault = 2131230945;
    public static final int color_buttonPressed = 2131230944;
    public static final int color_primary = 2131230940;
    public static final int color_primaryDark = 2131230941;
    public static final int color_primaryText = 2131230943;
    public static final int color_scrollbarDefault = 2131230947;
    public static final int color_scrollbarPressed = 2131230946;
    /**
     * The com_facebook_ block fills 2131230720 through 2131230732 with no gap, thirteen fields for
     * thirteen values; com_facebook_blue at 2131230720 is the lowest value in the class.
     */
    public static final int com_facebook_blue = 2131230720;
    public static final int com_facebook_button_background_color = 2131230725;
    public static final int com_facebook_button_background_color_disabled = 2131230726;
    public static final int com_facebook_button_background_color_pressed = 2131230727;
    public static final int com_facebook_button_like_background_color_selected = 2131230728;
    public static final int com_facebook_button_login_silver_background_color = 2131230729;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131230730;
    public static final int com_facebook_button_send_background_color = 2131230731;
    public static final int com_facebook_button_send_background_color_pressed = 2131230732;
    public static final int com_facebook_likeboxcountview_border_color = 2131230722;
    public static final int com_facebook_likeboxcountview_text_color = 2131230723;
    public static final int com_facebook_likeview_text_color = 2131230721;
    public static final int com_facebook_share_button_text_color = 2131230724;
    public static final int common_action_bar_splitter = 2131230799;
    /**
     * The two plain google_signin text names (2131230957, 2131230958) stand apart from their state
     * variants, which run 2131230800 to 2131230807 as default, pressed, disabled, focused for dark
     * and then the same four for light.
     */
    public static final int common_google_signin_btn_text_dark = 2131230957;
    public static final int common_google_signin_btn_text_dark_default = 2131230800;
    public static final int common_google_signin_btn_text_dark_disabled = 2131230802;
    public static final int common_google_signin_btn_text_dark_focused = 2131230803;
    public static final int common_google_signin_btn_text_dark_pressed = 2131230801;
    public static final int common_google_signin_btn_text_light = 2131230958;
    public static final int common_google_signin_btn_text_light_default = 2131230804;
    public static final int common_google_signin_btn_text_light_disabled = 2131230806;
    public static final int common_google_signin_btn_text_light_focused = 2131230807;
    public static final int common_google_signin_btn_text_light_pressed = 2131230805;
    /**
     * The plus_signin entries repeat that layout one block lower: state variants 2131230791 to
     * 2131230798 in the order default, pressed, disabled, focused, and the two plain names at
     * 2131230959 and 2131230960.
     */
    public static final int common_plus_signin_btn_text_dark = 2131230959;
    public static final int common_plus_signin_btn_text_dark_default = 2131230791;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131230793;
    public static final int common_plus_signin_btn_text_dark_focused = 2131230794;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131230792;
    public static final int common_plus_signin_btn_text_light = 2131230960;
    public static final int common_plus_signin_btn_text_light_default = 2131230795;
    public static final int common_plus_signin_btn_text_light_disabled = 2131230797;
    public static final int common_plus_signin_btn_text_light_focused = 2131230798;
    public static final int common_plus_signin_btn_text_light_pressed = 2131230796;
    public static final int crossline = 2131230877;
    public static final int dim_foreground_disabled_material_dark = 2131230765;
    public static final int dim_foreground_disabled_material_light = 2131230766;
    public static final int dim_foreground_material_dark = 2131230763;
    public static final int dim_foreground_material_light = 2131230764;
    public static final int divergences_listview_divde_color = 2131230881;
    /**
     * Both earlyLearner_ and earlylearner_ prefixes occur, so each reference must match the exact
     * casing; their values lie between 2131230892 and 2131230910, interleaved with other names
     * such as trendChartGridColor at 2131230894.
     */
    public static final int earlyLearner_lineSpacing = 2131230908;
    public static final int earlyLearner_shadowColor = 2131230910;
    public static final int earlyLearner_smallButton = 2131230909;
    public static final int earlylearner_baseline_red = 2131230900;
    public static final int earlylearner_button_textcolor_press = 2131230905;
    public static final int earlylearner_button_textcolor_unpress = 2131230906;
    public static final int earlylearner_darkred = 2131230899;
    public static final int earlylearner_default_button = 2131230892;
    public static final int earlylearner_default_button_light = 2131230893;
    public static final int earlylearner_default_red = 2131230898;
    public static final int earlylearner_gray = 2131230901;
    public static final int earlylearner_gray_light = 2131230902;
    public static final int earlylearner_lightred = 2131230897;
    public static final int earlylearner_portfolio_textcolor_click = 2131230904;
    public static final int earlylearner_portfolio_textcolor_unclick = 2131230903;
    public static final int earlylearner_price_yellow = 2131230907;
    public static final int focusedMonthDateColor = 2131230870;
    public static final int foreground_material_dark = 2131230737;
    public static final int foreground_material_light = 2131230738;
    public static final int gold = 2131230853;
    public static final int gray = 2131230846;
    public static final int green = 2131230865;
    /**
     * The grid_header_bk series rises by one with its suffix: grid_header_bk is 2131230836 and
     * grid_header_bk4 is 2131230840.
     */
    public static final int grid_header_bk = 2131230836;
    public static final int grid_header_bk1 = 2131230837;
    public static final int grid_header_bk2 = 2131230838;
    public static final int grid_header_bk3 = 2131230839;
    public static final int grid_header_bk4 = 2131230840;
    public static final int highlighted_text_material_dark = 2131230769;
    public static final int highlighted_text_material_light = 2131230770;
    public static final int hint = 2131230884;
    public static final int hint_foreground_material_dark = 2131230767;
    public static final int hint_foreground_material_light = 2131230768;
    public static final int infomsg_background = 2131230849;
    public static final int inner_sell_color = 2131230896;
    public static final int light_blue = 2131230911;
    public static final int light_blue_block = 2131230882;
    public static final int login_button_off = 2131230885;
    public static final int login_button_on = 2131230886;
    public static final int login_page_background = 2131230887;
    public static final int macroeconomics_grey = 2131230861;
    public static final int mainmenuBackground = 2131230855;
    /**
     * In the material_grey_ group the numbers fall as the suffix rises, from material_grey_900 at
     * 2131230779 to material_grey_100 at 2131230784, while material_grey_50 at 2131230785 is
     * listed after 300 because lines sort as text.
     */
    public static final int material_blue_grey_800 = 2131230788;
    public static final int material_blue_grey_900 = 2131230789;
    public static final int material_blue_grey_950 = 2131230790;
    public static final int material_deep_teal_200 = 2131230786;
    public static final int material_deep_teal_500 = 2131230787;
    public static final int material_grey_100 = 2131230784;
    public static final int material_grey_300 = 2131230783;
    public static final int material_grey_50 = 2131230785;
    public static final int material_grey_600 = 2131230782;
    public static final int material_grey_800 = 2131230781;
    public static final int material_grey_850 = 2131230780;
    public static final int material_grey_900 = 2131230779;
    /**
     * md_blue_50 (2131230926) appears after md_blue_400 because of text sorting; by value the
     * group runs 50, 100 through 900, then A100 through A700 consecutively from 2131230926 to
     * 2131230939.
     */
    public static final int md_blue_100 = 2131230927;
    public static final int md_blue_200 = 2131230928;
    public static final int md_blue_300 = 2131230929;
    public static final int md_blue_400 = 2131230930;
    public static final int md_blue_50 = 2131230926;
    public static final int md_blue_500 = 2131230931;
    public static final int md_blue_600 = 2131230932;
    public static final int md_blue_700 = 2131230933;
    public static final int md_blue_800 = 2131230934;
    public static final int md_blue_900 = 2131230935;
    public static final int md_blue_A100 = 2131230936;
    public static final int md_blue_A200 = 2131230937;
    public static final int md_blue_A400 = 2131230938;
    public static final int md_blue_A700 = 2131230939;
    /**
     * md_red_ mirrors that layout fourteen values lower, 2131230912 for md_red_50 up to 2131230925
     * for md_red_A700, ending one below md_blue_50.
     */
    public static final int md_red_100 = 2131230913;
    public static final int md_red_200 = 2131230914;
    public static final int md_red_300 = 2131230915;
    public static final int md_red_400 = 2131230916;
    public static final int md_red_50 = 2131230912;
    public static final int md_red_500 = 2131230917;
    public static final int md_red_600 = 2131230918;
    public static final int md_red_700 = 2131230919;
    public static final int md_red_800 = 2131230920;
    public static final int md_red_900 = 2131230921;
    public static final int md_red_A100 = 2131230922;
    public static final int md_red_A200 = 2131230923;
    public static final int md_red_A400 = 2131230924;
    public static final int md_red_A700 = 2131230925;
    public static final int menu_press = 2131230878;
    public static final int news_notread = 2131230876;
    public static final int news_read = 2131230875;
    public static final int optionHeader_bk1 = 2131230843;
    public static final int optionHeader_bk2 = 2131230844;
    public static final int orange = 2131230859;
    public static final int orange_hightlight = 2131230860;
    public static final int outer_buy_color = 2131230895;
    public static final int primary_dark_material_dark = 2131230745;
    public static final int primary_dark_material_light = 2131230746;
    public static final int primary_material_dark = 2131230743;
    public static final int primary_material_light = 2131230744;
    public static final int primary_text_default_material_dark = 2131230773;
    public static final int primary_text_default_material_light = 2131230771;
    public static final int primary_text_disabled_material_dark = 2131230777;
    public static final int primary_text_disabled_material_light = 2131230775;
    /**
     * The q98 names are used as they stand; q98_bg (2131230821) and q98KTW_bg (2131230822) open a
     * run that ends at q98_item_color, 2131230829, while the q98k_ entries sit apart at 2131230879
     * and 2131230880.
     */
    public static final int q98KTW_bg = 2131230822;
    public static final int q98_bg = 2131230821;
    public static final int q98_default_text_color = 2131230823;
    public static final int q98_grid_header_bk = 2131230828;
    public static final int q98_item_color = 2131230829;
    public static final int q98_listview_diverheight_color = 2131230827;
    public static final int q98_scroll_head_text_color = 2131230825;
    public static final int q98_stockname_color = 2131230824;
    public static final int q98_top_title_text_color = 2131230826;
    public static final int q98k_listview_diverheight_color = 2131230879;
    public static final int q98k_position_warnings_color = 2131230880;
    public static final int red = 2131230864;
    public static final int ripple_material_dark = 2131230747;
    public static final int ripple_material_light = 2131230748;
    public static final int secondary_text_default_material_dark = 2131230774;
    public static final int secondary_text_default_material_light = 2131230772;
    public static final int secondary_text_disabled_material_dark = 2131230778;
    public static final int secondary_text_disabled_material_light = 2131230776;
    /**
     * selectedWeekColor, focusedMonthDateColor, unfocusedMonthDateColor, weekNumberColor,
     * weekSeparatorLineColor and selectedMonthColor take 2131230869 through 2131230874 in that
     * order, though text sorting scatters them across the class.
     */
    public static final int selectedMonthColor = 2131230874;
    public static final int selectedWeekColor = 2131230869;
    /**
     * sellColor at 2131230889 sits between bullishColor (2131230888) and supLineColor
     * (2131230890), with beaRishColor next at 2131230891, another run split up by the alphabetical
     * layout.
     */
    public static final int sellColor = 2131230889;
    public static final int sky_blue = 2131230850;
    public static final int sub_chart_title = 2131230835;
    public static final int supLineColor = 2131230890;
    /**
     * switch_thumb_material_dark and _light (2131230961, 2131230962) are far from their normal and
     * disabled variants, which take 2131230753 to 2131230756.
     */
    public static final int switch_thumb_disabled_material_dark = 2131230755;
    public static final int switch_thumb_disabled_material_light = 2131230756;
    public static final int switch_thumb_material_dark = 2131230961;
    public static final int switch_thumb_material_light = 2131230962;
    public static final int switch_thumb_normal_material_dark = 2131230753;
    public static final int switch_thumb_normal_material_light = 2131230754;
    public static final int tab_selected = 2131230847;
    public static final int title_TextColor = 2131230845;
    public static final int title_row_bg = 2131230863;
    public static final int transparent = 2131230867;
    public static final int trendChartGridColor = 2131230894;
    public static final int unable = 2131230848;
    public static final int unfocusedMonthDateColor = 2131230871;
    public static final int viewpage = 2131230862;
    /**
     * The wallet_ entries fill 2131230808 to 2131230820, but wallet_primary_text_holo_light and
     * wallet_secondary_text_holo_dark stand apart at 2131230964 and 2131230965, the two highest
     * values in the class.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131230813;
    public static final int wallet_bright_foreground_holo_dark = 2131230808;
    public static final int wallet_bright_foreground_holo_light = 2131230814;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131230810;
    public static final int wallet_dim_foreground_holo_dark = 2131230809;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230812;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131230811;
    public static final int wallet_highlighted_text_holo_dark = 2131230818;
    public static final int wallet_highlighted_text_holo_light = 2131230817;
    public static final int wallet_hint_foreground_holo_dark = 2131230816;
    public static final int wallet_hint_foreground_holo_light = 2131230815;
    public static final int wallet_holo_blue_light = 2131230819;
    public static final int wallet_link_text_light = 2131230820;
    public static final int wallet_primary_text_holo_light = 2131230964;
    public static final int wallet_secondary_text_holo_dark = 2131230965;
    public static final int warrant_Column1 = 2131230830;
    public static final int weekNumberColor = 2131230872;
    public static final int weekSeparatorLineColor = 2131230873;
    public static final int wheat = 2131230852;
    public static final int white = 2131230866;
    /**
     * zeroColor ends the list yet holds 2131230854, between gold (2131230853) and
     * mainmenuBackground (2131230855); position in this table never says anything about a field's
     * number.
     */
    public static final int zeroColor = 2131230854;
}
