package com.quadetec.android.resources;

// Resource id constants.

public final class StringIds {

	/**
	 * Blank final with no initializer here. The language requires exactly one assignment to it in
	 * a static initializer of this class. It is not a compile-time constant, so callers read it
	 * when the class initializes, and it cannot be a switch case label or an annotation value.
	 */
	public static final int income11;
	public static final int income12;
	public static final int income13;
	public static final int income14;
	public static final int income15;
	public static final int income16;
	/**
	 * Initialized with a literal, so this is a compile-time constant. The compiler copies the
	 * value into every class that uses it, so a changed value reaches those classes only when they
	 * are recompiled. Constants like this one can be switch case labels, while the blank finals
	 * cannot.
	 */
	public static final int income_ = 2131100593;
	public static final int income_annual = 2131100962;
	public static final int income_choose_date;
	public static final int income_choose_type;
	public static final int income_compare = 2131100945;
	public static final int income_date;
	/**
	 * The _acc, _single and _us variants are blank finals except income_date_acc_us. So only that
	 * one can be used where a constant expression is required.
	 */
	public static final int income_date_acc;
	public static final int income_date_acc_us = 2131100959;
	public static final int income_date_single;
	public static final int income_date_single_us;
	public static final int income_date_us;
	public static final int income_quarter = 2131100963;
	public static final int income_return = 2131100961;
	public static final int income_single;
	public static final int income_statement_us_title_1;
	public static final int income_statement_us_title_2;
	public static final int income_statement_us_title_3;
	public static final int income_statement_us_title_4;
	public static final int income_statement_us_title_5;
	public static final int income_type1;
	public static final int income_type1_combine;
	public static final int income_type2;
	public static final int income_type2_combine;
	public static final int income_type3;
	public static final int income_type3_combine;
	public static final int income_type4;
	public static final int income_type4US;
	public static final int income_type4_combine;
	public static final int income_us01;
	public static final int income_us02;
	public static final int income_us03;
	public static final int income_us04;
	public static final int income_us05;
	public static final int income_us06;
	public static final int income_us07;
	public static final int income_us08;
	public static final int income_us09;
	public static final int income_us10;
	public static final int income_us11;
	public static final int income_us12;
	public static final int income_us13;
	public static final int income_us14;
	public static final int income_us15;
	public static final int income_us16;
	public static final int income_us17;
	public static final int income_us18;
	/**
	 * income_us19 is the only income_usNN member with a literal value. The others in the series
	 * are blank finals and follow the blank-final rules.
	 */
	public static final int income_us19 = 2131101001;
	public static final int income_us20;
	public static final int increase_im = 2131100628;
	public static final int indcator_analyze;
	public static final int indcator_analyze_save;
	public static final int index = 2131102776;
	public static final int index_type = 2131100689;
	public static final int indicator = 2131101311;
	public static final int indicator_settings = 2131101298;
	public static final int industry = 2131100803;
	public static final int industry_category = 2131102796;
	public static final int industry_link = 2131102317;
	public static final int info = 2131101259;
	public static final int info_buy = 2131101260;
	public static final int info_call = 2131101195;
	public static final int info_close = 2131101205;
	public static final int info_high = 2131101202;
	public static final int info_low = 2131101203;
	public static final int info_now_price = 2131101204;
	public static final int info_open = 2131101201;
	public static final int info_put = 2131101197;
	public static final int info_ref = 2131101200;
	public static final int info_sell = 2131101261;
	public static final int info_settlement = 2131101206;
	public static final int info_strike = 2131101199;
	public static final int info_toi = 2131101209;
	public static final int info_vol = 2131101207;
	public static final int info_yoi = 2131101208;
	public static final int infor = 2131100640;
	public static final int initMargin = 2131102591;
	public static final int initMargin_jihsun = 2131102610;
	public static final int initial_margin = 2131100570;
	public static final int inline_preferences = 2131101263;
	public static final int inoutmoney = 2131100750;
	public static final int input_again;
	public static final int input_newlist_name = 2131099776;
	public static final int input_reduce_stockvol = 2131099779;
	public static final int input_reduce_vol = 2131099778;
	public static final int insert_ID = 2131100383;
	public static final int insert_code_or_name;
	public static final int insert_lince_pw = 2131100367;
	public static final int insert_password = 2131100384;
	public static final int insert_price = 2131100417;
	public static final int institute = 2131102738;
	public static final int institute_label = 2131102730;
	public static final int instock = 2131100674;
	public static final int interest = 2131100589;
	public static final int interval_buysell = 2131103851;
	/**
	 * The numbered members of this series take consecutive values, with interval_fundamentalN =
	 * 2131103839 + N. For example, 5 gives 2131103844 and 11 gives 2131103850. Members are listed
	 * by name, so 10 and 11 sit between 1 and 2.
	 */
	public static final int interval_fundamental = 2131103839;
	public static final int interval_fundamental1 = 2131103840;
	public static final int interval_fundamental10 = 2131103849;
	public static final int interval_fundamental11 = 2131103850;
	public static final int interval_fundamental2 = 2131103841;
	public static final int interval_fundamental3 = 2131103842;
	public static final int interval_fundamental4 = 2131103843;
	public static final int interval_fundamental5 = 2131103844;
	public static final int interval_fundamental6 = 2131103845;
	public static final int interval_fundamental7 = 2131103846;
	public static final int interval_fundamental8 = 2131103847;
	public static final int interval_fundamental9 = 2131103848;
	/**
	 * Same pattern as interval_fundamental: interval_risefallN = 2131103830 + N. For example, 1
	 * gives 2131103831 and 8 gives 2131103838.
	 */
	public static final int interval_risefall = 2131103830;
	public static final int interval_risefall1 = 2131103831;
	public static final int interval_risefall2 = 2131103832;
	public static final int interval_risefall3 = 2131103833;
	public static final int interval_risefall4 = 2131103834;
	public static final int interval_risefall5 = 2131103835;
	public static final int interval_risefall6 = 2131103836;
	public static final int interval_risefall7 = 2131103837;
	public static final int interval_risefall8 = 2131103838;
	public static final int inventory;
	public static final int inventory_before_remain = 2131102999;
	public static final int inventory_buy_sell = 2131102998;
	public static final int inventory_call_put = 2131103001;
	public static final int inventory_duplicated = 2131100732;
	public static final int inventory_future = 2131100733;
	public static final int inventory_lose_interest = 2131102997;
	public static final int inventory_management = 2131102985;
	public static final int inventory_markettype = 2131102991;
	public static final int inventory_name = 2131102989;
	public static final int inventory_name2 = 2131102995;
	public static final int inventory_not_trade = 2131100738;
	public static final int inventory_open_interest = 2131102996;
	public static final int inventory_option = 2131100734;
	public static final int inventory_order1 = 2131102986;
	public static final int inventory_order2 = 2131102987;
	public static final int inventory_order_volume = 2131102994;
	public static final int inventory_put_volume = 2131103000;
	public static final int inventory_query = 2131102581;
	public static final int inventory_real = 2131102993;
	public static final int inventory_stock = 2131100730;
	public static final int inventory_stock_easytrade = 2131100731;
	public static final int inventory_symbol = 2131102988;
	public static final int inventory_type = 2131102990;
	public static final int inventory_value = 2131102569;
	public static final int inventory_volume = 2131102568;
	public static final int inventory_yesterdar = 2131102992;
	public static final int ioc = 2131102573;
	public static final int isReceivePreload;
	public static final int item = 2131100639;
	public static final int jp_dollar = 2131102320;
	public static final int jpurnal;
	public static final int k_chart_buy;
	public static final int k_chart_dialog;
	public static final int k_chart_note;
	public static final int k_chart_reason = 2131103703;
	public static final int k_chart_sell;
	public static final int k_chart_share;
	public static final int k_more;
	public static final int k_zero;
	public static final int key_ratio01;
	public static final int key_ratio02;
	public static final int key_ratio03;
	public static final int key_ratio04;
	public static final int key_ratio05;
	public static final int key_ratio06;
	public static final int key_ratio07;
	public static final int key_ratio08;
	public static final int key_ratio09;
	public static final int key_ratio10;
	public static final int key_ratio11;
	public static final int key_ratio12;
	public static final int key_ratio13;
	public static final int key_ratio14;
	public static final int key_ratio15;
	public static final int key_ratio16;
	public static final int key_ratio17;
	public static final int key_ratio18;
	public static final int key_ratio19;
	public static final int key_ratio20;
	public static final int key_ratio21;
	public static final int key_ratio22;
	public static final int key_ratio23;
	public static final int key_ratio24;
	public static final int key_ratio25;
	public static final int key_ratio26;
	public static final int key_ratio27;
	public static final int key_ratio28;
	public static final int key_ratio29;
	public static final int key_ratio30;
	public static final int key_ratio31;
	public static final int key_ratio32;
	public static final int key_ratio33;
	public static final int key_ratio34;
	public static final int key_ratio35;
	public static final int key_ratio36;
	public static final int key_ratio37;
	public static final int key_ratio38;
	public static final int key_ratious01;
	public static final int key_ratious02;
	public static final int key_ratious03;
	public static final int key_ratious04;
	public static final int key_ratious05;
	public static final int key_ratious06;
	public static final int key_ratious07;
	public static final int key_ratious08;
	public static final int key_ratious09;
	public static final int key_ratious10;
	public static final int key_ratious11;
	public static final int key_ratious12;
	public static final int key_ratious13;
	public static final int key_ratious14;
	public static final int key_ratious15;
	public static final int key_statistics_us_title_1;
	public static final int key_statistics_us_title_2;
	public static final int key_statistics_us_title_3;
	public static final int key_statistics_us_title_4;
	public static final int key_statistics_us_title_5;
	public static final int kline;
	/**
	 * Members are sorted by plain character code, and uppercase letters come before lowercase.
	 * That is why kline_Day, kline_Month, kline_Previous and kline_Week precede kline_close. New
	 * members should be placed by the same rule.
	 */
	public static final int kline_Day = 2131102198;
	/**
	 * By value the order is Day, Week, Month (2131102198, 2131102199, 2131102200). Name order puts
	 * Month before Week.
	 */
	public static final int kline_Month = 2131102200;
	public static final int kline_Previous = 2131102279;
	public static final int kline_Week = 2131102199;
	public static final int kline_close;
	public static final int kline_closeline_compare = 2131102879;
	/**
	 * The line entries follow the same day, week, month value order: dayline 2131102218, weekline
	 * 2131102219, monthline 2131102220.
	 */
	public static final int kline_dayline = 2131102218;
	public static final int kline_done;
	public static final int kline_edit = 2131102201;
	public static final int kline_high;
	public static final int kline_low;
	public static final int kline_monthline = 2131102220;
	public static final int kline_next;
	public static final int kline_open;
	public static final int kline_rapair;
	public static final int kline_result;
	public static final int kline_result_over;
	public static final int kline_sector = 2131102224;
	public static final int kline_store_success;
	public static final int kline_tip_clear;
	public static final int kline_tip_delete;
	public static final int kline_tip_empty;
	public static final int kline_tip_klineisupdate;
	public static final int kline_tip_leave_without_finishing = 2131102209;
	public static final int kline_tip_maxrange;
	public static final int kline_tip_nameisupdate = 2131102206;
	public static final int kline_tip_rangeisupdata;
	public static final int kline_tip_rapair;
	public static final int kline_tip_reault_Total;
	public static final int kline_tip_reault_overTotal;
	public static final int kline_track = 2131102221;
	public static final int kline_weekline = 2131102219;
	public static final int klinesearch = 2131102194;
	public static final int klinesearch_ornot = 2131102192;
	public static final int klinesearch_tip_cost = 2131102202;
	public static final int kr_dollar = 2131102324;
	public static final int last_date;
	public static final int last_four_eps;
	public static final int let = 2131100831;
	public static final int limit_price = 2131100462;
	public static final int limitalldeal = 2131100680;
	public static final int list_date;
	public static final int listing_date = 2131102805;
	public static final int load_failed = 2131100557;
	public static final int load_preset = 2131102066;
	public static final int load_profolio_setting;
	public static final int load_sd_profolio_setting;
	public static final int loading;
	public static final int loading2;
	public static final int loading_plz_wait = 2131100160;
	public static final int loan_offset = 2131100129;
	/**
	 * login (2131099946) and login2 (2131099947) are consecutive. The next values, 2131099948,
	 * 2131099950, 2131099951 and 2131099952, belong to logout, logon2, logout_already and
	 * logout_already2.
	 */
	public static final int login = 2131099946;
	public static final int login2 = 2131099947;
	public static final int loginFail;
	public static final int login_acc_pswd_failed;
	public static final int login_aleret_message = 2131102625;
	public static final int login_failed;
	public static final int login_failure_error;
	public static final int login_failure_network = 2131099972;
	public static final int login_in_setting = 2131102640;
	public static final int login_setting = 2131102638;
	public static final int login_setting_message = 2131102644;
	public static final int login_successed;
	public static final int login_type = 2131102643;
	public static final int login_wait;
	public static final int logon;
	public static final int logon2 = 2131099950;
	public static final int logout = 2131099948;
	public static final int logout_account = 2131103123;
	public static final int logout_already = 2131099951;
	public static final int logout_already2 = 2131099952;
	public static final int logout_successed = 2131101330;
	public static final int long_date;
	public static final int loss = 2131101217;
	public static final int lost = 2131101237;
	public static final int low;
	/**
	 * Uppercase 'T' sorts before lowercase 'a', so mTranRate_jihsun comes before every member
	 * starting with "ma".
	 */
	public static final int mTranRate_jihsun = 2131102605;
	public static final int macroeconomics_bundle_china = 2131102785;
	public static final int macroeconomics_bundle_tw = 2131102786;
	public static final int macroeconomics_bundle_usa = 2131102787;
	public static final int macroeconomics_bundle_usa_cn = 2131102788;
	public static final int macroeconomics_china;
	public static final int macroeconomics_compare = 2131102772;
	public static final int macroeconomics_compare_percent = 2131102773;
	public static final int macroeconomics_date = 2131102770;
	public static final int macroeconomics_lang_cn = 2131103932;
	public static final int macroeconomics_lang_en = 2131103933;
	public static final int macroeconomics_lang_tw = 2131103931;
	public static final int macroeconomics_tw = 2131102783;
	public static final int macroeconomics_usa = 2131102784;
	public static final int macroeconomics_value = 2131102771;
	public static final int main = 2131101951;
	public static final int main_bargaining_chip_buy = 2131102470;
	public static final int main_bargaining_chip_buyPrice = 2131102476;
	public static final int main_bargaining_chip_cancel = 2131102479;
	public static final int main_bargaining_chip_change = 2131102474;
	public static final int main_bargaining_chip_dealPrice = 2131102473;
	public static final int main_bargaining_chip_dealVolume = 2131102475;
	public static final int main_bargaining_chip_focus = 2131102472;
	public static final int main_bargaining_chip_loading;
	public static final int main_bargaining_chip_name = 2131102469;
	public static final int main_bargaining_chip_sell = 2131102471;
	public static final int main_bargaining_chip_sellPrice = 2131102477;
	public static final int main_bargaining_chip_title = 2131102468;
	public static final int main_menu;
	public static final int main_news_title = 2131101899;
	public static final int main_plus = 2131101954;
	public static final int main_price = 2131100144;
	public static final int main_price_buy = 2131100145;
	public static final int main_price_chg_price;
	public static final int main_price_hold;
	public static final int main_price_no_result;
	public static final int main_price_press;
	public static final int main_price_sell = 2131100146;
	/**
	 * The mainmenu_ values run from 2131099956 to 2131099963 in the order switch, settings, login,
	 * logout, login2, logout2, exit_app, exit_commodity_func. This differs from name order.
	 */
	public static final int mainmenu_exit_app = 2131099962;
	public static final int mainmenu_exit_commodity_func = 2131099963;
	public static final int mainmenu_login = 2131099958;
	public static final int mainmenu_login2 = 2131099960;
	public static final int mainmenu_logout = 2131099959;
	public static final int mainmenu_logout2 = 2131099961;
	public static final int mainmenu_settings = 2131099957;
	public static final int mainmenu_switch = 2131099956;
	public static final int maintainMargin = 2131102593;
	public static final int maintainMargin_jihsun = 2131102611;
	public static final int maintainRate_jihsun = 2131102606;
	public static final int maintain_rate = 2131100582;
	/**
	 * manage_abilityN = 2131101998 + N. For example, 1 gives 2131101999 and 8 gives 2131102006.
	 * The unnumbered manage_ability holds the base value itself.
	 */
	public static final int manage_ability = 2131101998;
	public static final int manage_ability1 = 2131101999;
	public static final int manage_ability2 = 2131102000;
	public static final int manage_ability3 = 2131102001;
	public static final int manage_ability4 = 2131102002;
	public static final int manage_ability5 = 2131102003;
	public static final int manage_ability6 = 2131102004;
	public static final int manage_ability7 = 2131102005;
	public static final int manage_ability8 = 2131102006;
	public static final int manage_selectedcommodities = 2131100301;
	public static final int manageportfolio = 2131100287;
	public static final int mantain_margin = 2131100571;
	public static final int margin_balance = 2131101816;
	public static final int margin_buy_increase = 2131101807;
	public static final int margin_short_ratio = 2131101818;
	public static final int market = 2131100839;
	public static final int market_ch = 2131102122;
	public static final int market_hk = 2131102123;
	public static final int market_price = 2131100664;
	public static final int market_tw = 2131102121;
	public static final int market_type = 2131100836;
	public static final int market_us = 2131102124;
	public static final int market_value = 2131100665;
	public static final int marketprice;
	public static final int marquee_default_text = 2131099753;
	public static final int match_mean_price = 2131100536;
	public static final int match_mean_price2 = 2131100537;
	public static final int match_qty = 2131100538;
	public static final int material = 2131102316;
	public static final int maximum_number = 2131100737;
	public static final int mean_price = 2131100715;
	public static final int media_unmounted = 2131100555;
	public static final int medicare_supplemental_fee = 2131100591;
	public static final int mega_ordering_message = 2131102571;
	public static final int mega_stock = 2131102615;
	public static final int memory_error;
	public static final int menu_calc = 2131101181;
	public static final int menu_chgOption = 2131101183;
	public static final int menu_click = 2131099754;
	public static final int menu_indicator = 2131101297;
	public static final int menu_quote = 2131101180;
	public static final int menu_strategy = 2131101182;
	public static final int menu_sub_chart_1 = 2131101295;
	public static final int menu_sub_chart_2 = 2131101296;
	public static final int merge_Revenue = 2131101790;
	public static final int message = 2131100694;
	public static final int message_FutureDepositApply = 2131100455;
	public static final int message_searching = 2131102658;
	public static final int messenger_send_button_text = 2131099648;
	public static final int minus = 2131100638;
	/**
	 * Names sort as strings, so the order here is 15, 30, 5, 60. The values follow the minute
	 * count instead: minute_5 is 2131101937, then 15, 30 and 60 take the next three values.
	 */
	public static final int minute_15 = 2131101938;
	public static final int minute_30 = 2131101939;
	public static final int minute_5 = 2131101937;
	public static final int minute_60 = 2131101940;
	public static final int minutely_chart;
	public static final int minutely_edit;
	public static final int modifity_account = 2131102637;
	public static final int momentVolume = 2131102431;
	/**
	 * month (2131100431) and mvolume (2131100432) take adjacent values even though they are far
	 * apart by name.
	 */
	public static final int month = 2131100431;
	public static final int month_Revenue = 2131101789;
	public static final int month_certified = 2131101805;
	public static final int month_income_increase_rate = 2131101960;
	public static final int month_increase = 2131100834;
	public static final int month_main = 2131101806;
	public static final int month_oreign_capital = 2131101803;
	public static final int month_self = 2131101804;
	public static final int monthline = 2131101934;
	public static final int monthly_chart;
	public static final int monthly_edit;
	public static final int more = 2131100295;
	/**
	 * String order puts more_10 to more_12 between more_1 and more_2. All twelve are blank finals,
	 * so no value order is shown here.
	 */
	public static final int more_1;
	public static final int more_10;
	public static final int more_11;
	public static final int more_12;
	public static final int more_2;
	public static final int more_3;
	public static final int more_4;
	public static final int more_5;
	public static final int more_6;
	public static final int more_7;
	public static final int more_8;
	public static final int more_9;
	public static final int mouth = 2131100679;
	public static final int multi = 2131100415;
	public static final int multi_chart = 2131101303;
	public static final int multi_chart_setting = 2131101477;
	public static final int must_email;
	public static final int mvolume = 2131100432;
	public static final int mydivergence;
	public static final int mydivergence_addsearchcriteria = 2131103922;
	public static final int mydivergence_condition_tip = 2131103928;
	/**
	 * The four periods take 2131103911 to 2131103914 in the order day, week, month, minuts. Each
	 * matching Unit string is exactly 4 higher: day 2131103911 pairs with dayUnit 2131103915, and
	 * minuts 2131103914 pairs with minutsUnit 2131103918.
	 */
	public static final int mydivergence_day = 2131103911;
	public static final int mydivergence_dayUnit = 2131103915;
	public static final int mydivergence_edit = 2131103923;
	public static final int mydivergence_empty_result = 2131103927;
	public static final int mydivergence_insession = 2131103920;
	public static final int mydivergence_minuts = 2131103914;
	public static final int mydivergence_minutsUnit = 2131103918;
	public static final int mydivergence_month = 2131103913;
	public static final int mydivergence_monthUnit = 2131103917;
	public static final int mydivergence_offsession = 2131103921;
	public static final int mydivergence_periodKcount = 2131103919;
	public static final int mydivergence_rename = 2131103924;
	public static final int mydivergence_rename_title = 2131103925;
	public static final int mydivergence_save_message = 2131103926;
	public static final int mydivergence_week = 2131103912;
	public static final int mydivergence_weekUnit = 2131103916;
	public static final int name2 = 2131100562;
	public static final int need_to_update_q98fs;
	public static final int negative = 2131103728;
	public static final int net_value = 2131101884;
	public static final int network_err = 2131099970;
	public static final int network_unavailable;
	public static final int never_search;
	public static final int new_capital;
	public static final int new_colse = 2131100543;
	public static final int news;
	public static final int newsEnd = 2131100175;
	public static final int newsTop = 2131100174;
	public static final int news_summray = 2131100151;
	public static final int nextPage = 2131100173;
	public static final int nextopenshow = 2131100251;
	/**
	 * The sort places uppercase letters, then '_', then lowercase. So noAnyAppOpen through
	 * noRemoveFavorite come before no_acc, and the no_ block comes before nobond_amt.
	 */
	public static final int noAnyAppOpen;
	public static final int noDealPrice;
	public static final int noGoogleAccount;
	public static final int noNewsInSector = 2131100170;
	public static final int noRemoveFavorite;
	public static final int no_acc = 2131100317;
	public static final int no_apply_acc = 2131100647;
	public static final int no_break_even = 2131100544;
	public static final int no_data = 2131100159;
	public static final int no_host_name = 2131102653;
	public static final int no_information = 2131099764;
	public static final int no_msg = 2131100696;
	public static final int no_nowprice = 2131100386;
	public static final int no_option_data = 2131100445;
	public static final int no_pay_for_stock = 2131100794;
	public static final int no_sector_data = 2131101723;
	public static final int no_service = 2131102652;
	public static final int no_stock = 2131099765;
	public static final int no_ten_dollars = 2131102911;
	public static final int no_warrant = 2131099766;
	public static final int nobond_amt = 2131100634;
	public static final int nodata = 2131100276;
	public static final int nodata_can_delete = 2131100498;
	public static final int nodata_or_unlogin = 2131100261;
	public static final int nodata_warrant = 2131100277;
	public static final int nofucureaccount = 2131100328;
	public static final int nofucureaccount_yuanta = 2131100325;
	public static final int nonmatch_vol = 2131100535;
	public static final int nopay = 2131100826;
	public static final int nopower = 2131100825;
	public static final int nopw_retry = 2131100373;
	/**
	 * The end entry is listed before the start entry only because of name order.
	 */
	public static final int nosalary_date_end;
	public static final int nosalary_date_start;
	/**
	 * noselect_can_delete (2131100497) and noselect_can_reduce (2131100501) are close in value to
	 * nodata_can_delete (2131100498). Name order places them apart.
	 */
	public static final int noselect_can_delete = 2131100497;
	public static final int noselect_can_reduce = 2131100501;
	public static final int not_combine;
	public static final int not_read = 2131100163;
	public static final int not_readCount = 2131100164;
	public static final int not_stock = 2131100541;
	public static final int now_price = 2131102735;
	/**
	 * nowprice and nowprice2 take consecutive values, 2131100387 and 2131100388. no_nowprice sits
	 * just below them at 2131100386.
	 */
	public static final int nowprice = 2131100387;
	public static final int nowprice2 = 2131100388;
	public static final int ntdollar = 2131100635;
}
