package com.quadetec.android.q98;

// String resource identifiers.
public final class KeepAliveTimerTask
{
	/**
	 * Every field given a literal value here is a compile-time constant, so Java copies the number
	 * into each class that reads it when that class is compiled. Changing a value here has no
	 * effect on those classes until they are rebuilt as well.
	 */
	public static final int def_Three_Bears;
	public static final int def_Three_Bulls;
	public static final int def_Tumble_Down;
	public static final int def_big_bull;
	public static final int default_account_type;
	/**
	 * The default_ fields are not in value order either. default_info is 2131101194, default_name
	 * is 2131101916 and default_time is 2131102451, so nothing links one to another by arithmetic.
	 */
	public static final int default_info = 2131101194;
	public static final int default_name = 2131101916;
	public static final int default_time = 2131102451;
	public static final int define_backup_password = 2131100551;
	/**
	 * delayClose and delay_close are separate entries that differ only in spelling style. Their
	 * values are 2131101787 and 2131101786, so swapping one name for the other changes which
	 * resource is used.
	 */
	public static final int delayClose = 2131101787;
	public static final int delay_close = 2131101786;
	public static final int delete = 2131101758;
	/**
	 * delete, deleteAll and deleteConfirm are consecutive, at 2131101758, 2131101759 and
	 * 2131101760. delete_account is elsewhere at 2131102620, and delete_sure (2131100499) comes
	 * before delete_order_sure (2131100502).
	 */
	public static final int deleteAll = 2131101759;
	public static final int deleteConfirm = 2131101760;
	public static final int delete_account = 2131102620;
	public static final int delete_check;
	public static final int delete_info = 2131100708;
	public static final int delete_order_sure = 2131100502;
	public static final int delete_sure = 2131100499;
	public static final int deleted = 2131100293;
	public static final int deleting_wait = 2131100504;
	public static final int dept2equity = 2131101882;
	public static final int detail = 2131101927;
	public static final int diff;
	public static final int diffBuySell;
	public static final int diffRate;
	public static final int disconnected = 2131099968;
	public static final int distribute = 2131101929;
	public static final int divergence = 2131103726;
	public static final int divergence_bear_divergence;
	public static final int divergence_bull_divergence;
	/**
	 * The divergence dialog entries are numbered thx, app_name, tips1, from 2131103902 to
	 * 2131103904. divergence_title_mfi is 2131103901, just before them, and divergence_update_time
	 * follows at 2131103905.
	 */
	public static final int divergence_dialog_app_name = 2131103903;
	public static final int divergence_dialog_thx = 2131103902;
	public static final int divergence_dialog_tips1 = 2131103904;
	public static final int divergence_negative;
	public static final int divergence_positive;
	public static final int divergence_title = 2131103892;
	public static final int divergence_title_kd;
	public static final int divergence_title_macd;
	public static final int divergence_title_mfi = 2131103901;
	public static final int divergence_title_obv;
	public static final int divergence_title_rsi;
	public static final int divergence_title_symbol = 2131103895;
	public static final int divergence_title_vol;
	public static final int divergence_update_time = 2131103905;
	public static final int divergence_update_time2;
	public static final int dividend_distribution = 2131100827;
	public static final int dividends_us = 2131101949;
	public static final int dividends_us_annual;
	public static final int dividends_us_div;
	public static final int dividends_us_dividend;
	public static final int dividends_us_gr;
	public static final int dividends_us_yearly_1;
	public static final int dividends_us_yearly_2;
	public static final int diy_pattern_please_note = 2131102277;
	public static final int diy_pattern_setting = 2131103799;
	public static final int diy_pattern_tip_check = 2131102274;
	public static final int diy_pattern_tip_role;
	public static final int diy_pattern_tip_role2;
	public static final int dlg_MaxCount = 2131101604;
	public static final int dollar = 2131101250;
	public static final int dollay_type = 2131100685;
	public static final int dot = 2131101248;
	public static final int double_commodity_selector_q98;
	public static final int doublecompare = 2131102878;
	public static final int doublekline = 2131102880;
	public static final int doublestock;
	public static final int downTo = 2131101257;
	public static final int download = 2131102645;
	public static final int drawlayout_title_offline;
	public static final int duplicate_account_number = 2131102623;
	/**
	 * The earlylearner group is numbered title first: earlylearner_title is 2131103947, then
	 * addToFavorites is 2131103948 and addToStockManagement is 2131103949. This is the reverse of
	 * their alphabetical listing.
	 */
	public static final int earlylearner_addToFavorites = 2131103948;
	public static final int earlylearner_addToStockManagement = 2131103949;
	public static final int earlylearner_title = 2131103947;
	public static final int economizeMargin = 2131102594;
	public static final int edit = 2131102073;
	/**
	 * edit_portfolioname (2131100257) and exist_in_portfolio (2131099964) share no numeric range
	 * with the other edit entries. edit itself is 2131102073.
	 */
	public static final int edit_portfolioname = 2131100257;
	public static final int edittext_icon = 2131103935;
	public static final int emerging_Accounts_receivable = 2131102679;
	/**
	 * The window fields run in the order 5, 20, 60, 120, 240 days, one apart: the new-high fields
	 * take 2131102688 to 2131102692 and the net-change fields take 2131102693 to 2131102697. That
	 * is the numeric order, not the name order. Any code that finds one of these by adding an
	 * offset to another depends on both runs staying contiguous and in this order.
	 */
	public static final int emerging_D120_net_change = 2131102696;
	public static final int emerging_D120_new_high = 2131102691;
	public static final int emerging_D20_net_change = 2131102694;
	public static final int emerging_D20_new_high = 2131102689;
	public static final int emerging_D240_net_change = 2131102697;
	public static final int emerging_D240_new_high = 2131102692;
	public static final int emerging_D5_net_change = 2131102693;
	public static final int emerging_D5_new_high = 2131102688;
	public static final int emerging_D60_net_change = 2131102695;
	public static final int emerging_D60_new_high = 2131102690;
	public static final int emerging_Long_term_funds = 2131102686;
	public static final int emerging_Net_liabilities = 2131102685;
	public static final int emerging_add = 2131102665;
	public static final int emerging_amplitude = 2131102664;
	public static final int emerging_average__inventories = 2131102680;
	public static final int emerging_cashflow = 2131102677;
	public static final int emerging_debt = 2131102670;
	public static final int emerging_decline = 2131102661;
	public static final int emerging_emerging_financiallever = 2131102678;
	public static final int emerging_financial = 2131102672;
	public static final int emerging_gain = 2131102673;
	public static final int emerging_increase = 2131102660;
	public static final int emerging_increase_rank = 2131102668;
	public static final int emerging_inout = 2131102666;
	public static final int emerging_manage = 2131102671;
	public static final int emerging_month_Revenue = 2131102687;
	public static final int emerging_name = 2131102659;
	public static final int emerging_new_highlow = 2131102669;
	public static final int emerging_no_support = 2131100313;
	public static final int emerging_otc_title = 2131102790;
	public static final int emerging_outin = 2131102667;
	public static final int emerging_per_profit = 2131102683;
	public static final int emerging_price = 2131102684;
	public static final int emerging_profit = 2131102674;
	public static final int emerging_profit_trrnover = 2131102682;
	public static final int emerging_rankk = 2131102701;
	public static final int emerging_recommend = 2131102698;
	public static final int emerging_reward = 2131102676;
	public static final int emerging_stock = 2131102699;
	public static final int emerging_stock2 = 2131102700;
	public static final int emerging_stockholder_reward = 2131102675;
	public static final int emerging_total = 2131102662;
	public static final int emerging_total_turnover = 2131102681;
	public static final int emerging_value = 2131102663;
	public static final int employee;
	public static final int enable_multi_chart = 2131101478;
	public static final int endText;
	/**
	 * The backup strings are numbered enter_backup_filename 2131100550, then
	 * define_backup_password 2131100551, then enter_backup_password 2131100552. So the define step
	 * falls between the two enter steps, although the names sort apart.
	 */
	public static final int enter_backup_filename = 2131100550;
	public static final int enter_backup_password = 2131100552;
	public static final int enter_commodity_number = 2131100314;
	public static final int enter_passward_plz;
	public static final int enter_pssword = 2131102580;
	public static final int entrust = 2131102575;
	/**
	 * The entrust_ entries are listed alphabetically, but their values are interleaved.
	 * entrust_unit has the lowest value, 2131102480, and entrust_time is next at 2131102481,
	 * though both are listed near the end. Do not assume that neighbours in this list are
	 * neighbours in value.
	 */
	public static final int entrust_account = 2131102502;
	public static final int entrust_action = 2131102560;
	public static final int entrust_average_price = 2131102519;
	public static final int entrust_bank_balance = 2131102556;
	public static final int entrust_basic_currency = 2131102532;
	public static final int entrust_branch_brank = 2131102501;
	public static final int entrust_buy = 2131102517;
	public static final int entrust_buy_average_price = 2131102521;
	public static final int entrust_category = 2131102487;
	/**
	 * A trailing underscore or digit makes a separate constant. entrust_charge is 2131102527 and
	 * entrust_charge_ is 2131102528. Likewise entrust_single, entrust_single_ and entrust_single2
	 * are 2131102494, 2131102495 and 2131102496. Renaming one of these onto another would silently
	 * change which resource the caller gets.
	 */
	public static final int entrust_charge = 2131102527;
	public static final int entrust_charge_ = 2131102528;
	public static final int entrust_client_name = 2131102551;
	public static final int entrust_code = 2131102490;
	public static final int entrust_currenc_ = 2131102531;
	public static final int entrust_currency = 2131102530;
	public static final int entrust_current_price = 2131102520;
	public static final int entrust_date = 2131102497;
	public static final int entrust_deal;
	public static final int entrust_deal_data = 2131102562;
	public static final int entrust_deal_day = 2131102559;
	public static final int entrust_deal_price = 2131102498;
	public static final int entrust_deal_price2 = 2131102513;
	public static final int entrust_deal_time = 2131102482;
	public static final int entrust_deal_unit = 2131102514;
	public static final int entrust_deal_value = 2131102499;
	public static final int entrust_deal_volume = 2131102546;
	public static final int entrust_decrease = 2131102577;
	public static final int entrust_delivery_amount = 2131102564;
	public static final int entrust_delivery_data = 2131102563;
	public static final int entrust_details_currency = 2131102533;
	public static final int entrust_entrust_price = 2131102540;
	public static final int entrust_entrust_volume = 2131102541;
	public static final int entrust_future = 2131102523;
	public static final int entrust_future_unit = 2131102510;
	public static final int entrust_hongkong = 2131102552;
	public static final int entrust_hongkong_market = 2131102554;
	public static final int entrust_immediate_purchase = 2131102558;
	public static final int entrust_isbn = 2131102489;
	public static final int entrust_lastmonth = 2131102508;
	public static final int entrust_market = 2131102544;
	public static final int entrust_market_ = 2131102557;
	public static final int entrust_month = 2131102516;
	public static final int entrust_months = 2131102543;
	public static final int entrust_name = 2131102509;
	public static final int entrust_option_price = 2131102561;
	public static final int entrust_option_status = 2131102539;
	public static final int entrust_order_title = 2131102616;
	public static final int entrust_ownership = 2131102486;
	public static final int entrust_pay = 2131102500;
	public static final int entrust_pc = 2131102537;
	public static final int entrust_pc_ = 2131102538;
	public static final int entrust_performance_month = 2131102535;
	public static final int entrust_performance_price = 2131102536;
	/**
	 * entrust_price (2131102484) and entrust_price2 (2131102512) are far apart in value, as are
	 * entrust_status (2131102483) and entrust_status2 (2131102511). The suffix says nothing about
	 * how close the two values are.
	 */
	public static final int entrust_price = 2131102484;
	public static final int entrust_price2 = 2131102512;
	public static final int entrust_price_golden = 2131102545;
	public static final int entrust_production = 2131102515;
	public static final int entrust_production_deal = 2131102534;
	public static final int entrust_production_name = 2131102542;
	public static final int entrust_profit = 2131102485;
	public static final int entrust_reservation_price = 2131102526;
	public static final int entrust_reservation_single = 2131102529;
	public static final int entrust_reservation_time = 2131102524;
	public static final int entrust_reservation_unit = 2131102525;
	public static final int entrust_search_time = 2131102503;
	public static final int entrust_sell = 2131102518;
	public static final int entrust_sell_average_price = 2131102522;
	public static final int entrust_single = 2131102494;
	public static final int entrust_single2 = 2131102496;
	public static final int entrust_single_ = 2131102495;
	public static final int entrust_status = 2131102483;
	public static final int entrust_status2 = 2131102511;
	public static final int entrust_stock_i = 2131102548;
	public static final int entrust_stock_name = 2131102491;
	public static final int entrust_stock_volume = 2131102492;
	public static final int entrust_stock_volume_ = 2131102493;
	public static final int entrust_stock_y = 2131102547;
	public static final int entrust_sum = 2131102504;
	public static final int entrust_thismonth = 2131102507;
	public static final int entrust_threedays = 2131102506;
	public static final int entrust_time = 2131102481;
	public static final int entrust_today = 2131102505;
	public static final int entrust_today_deal = 2131102550;
	public static final int entrust_today_entrust = 2131102549;
	public static final int entrust_transaction = 2131102576;
	public static final int entrust_unit = 2131102480;
	public static final int entrust_usa = 2131102553;
	public static final int entrust_usa_market = 2131102555;
	public static final int entrust_volume = 2131102488;
	/**
	 * The entry_name variants span 2131099745 to 2131099752, but not in the listed order.
	 * entry_name_free is 2131099746 and entry_name_easytrade, listed first, is the highest at
	 * 2131099752. Pick the variant by its name.
	 */
	public static final int entry_name = 2131099745;
	public static final int entry_name_easytrade = 2131099752;
	public static final int entry_name_free = 2131099746;
	public static final int entry_name_moneytone = 2131099748;
	public static final int entry_name_pro = 2131099751;
	public static final int entry_name_sinopac = 2131099747;
	public static final int entry_name_zhang = 2131099750;
	public static final int entry_name_zhao = 2131099749;
	public static final int eod_action_dialog_title = 2131103712;
	public static final int eod_updatetime;
	public static final int eotc_buy_price = 2131102809;
	public static final int eotc_name = 2131102794;
	public static final int eps = 2131100809;
	public static final int eps_1_6_04;
	public static final int eps_annual;
	public static final int eps_q_1_6_09;
	public static final int eps_q_1_6_16;
	public static final int eps_quarter;
	public static final int eps_y_1_6_09;
	public static final int eps_y_1_6_16;
	public static final int eq_alert_history_result = 2131102130;
	public static final int eq_alert_tip_condition_incomplete = 2131102131;
	public static final int eq_alertcancel;
	public static final int eq_alertclear = 2131102106;
	public static final int eq_alertcontentchange = 2131102112;
	public static final int eq_alertnotice = 2131102111;
	public static final int eq_alertok;
	public static final int eq_alertreedit = 2131102110;
	public static final int eq_alertsearching = 2131102109;
	/**
	 * The aggregate labels are consecutive in the order min, max, avg, sum: eq_min is 2131102113
	 * and eq_sum is 2131102116. Their alphabetical order (avg, max, min, sum) differs from that,
	 * so read each one by name.
	 */
	public static final int eq_avg = 2131102115;
	public static final int eq_back = 2131102072;
	public static final int eq_basic = 2131102099;
	public static final int eq_before = 2131102128;
	public static final int eq_brain = 2131102098;
	public static final int eq_caculate = 2131102101;
	public static final int eq_change = 2131102078;
	public static final int eq_changeformatname = 2131102117;
	public static final int eq_changename = 2131102079;
	public static final int eq_condition = 2131102100;
	public static final int eq_cycle = 2131102086;
	/**
	 * The period labels run day, week, month, season, year, from 2131102087 to 2131102091.
	 * eq_cycle sits just before them at 2131102086 and eq_near directly after them at 2131102094,
	 * with eq_now at 2131102093.
	 */
	public static final int eq_day = 2131102087;
	public static final int eq_dayavagmin = 2131102095;
	public static final int eq_delete = 2131102076;
	public static final int eq_editcondition = 2131102077;
	public static final int eq_format = 2131102105;
	public static final int eq_formatillegal = 2131102119;
	public static final int eq_inittip = 2131102126;
	public static final int eq_market = 2131102104;
	public static final int eq_max = 2131102114;
	public static final int eq_min = 2131102113;
	public static final int eq_month = 2131102089;
	public static final int eq_near = 2131102094;
	public static final int eq_now = 2131102093;
	public static final int eq_price = 2131102096;
	public static final int eq_queryerror;
	public static final int eq_range = 2131102103;
	public static final int eq_result;
	public static final int eq_result_condition = 2131102081;
	public static final int eq_result_condition2 = 2131102082;
	public static final int eq_result_nodata;
	public static final int eq_result_rang = 2131102084;
	public static final int eq_result_time = 2131102083;
	public static final int eq_searchingforwaiting;
	public static final int eq_season = 2131102090;
	public static final int eq_sectorselector = 2131102120;
	public static final int eq_store = 2131102075;
	public static final int eq_sum = 2131102116;
	public static final int eq_tech = 2131102097;
	public static final int eq_tip = 2131102125;
	public static final int eq_tip_track_reset = 2131102129;
	public static final int eq_track = 2131102132;
	public static final int eq_week = 2131102088;
	public static final int eq_year = 2131102091;
	public static final int eqresult_never_search;
	public static final int equition_result = 2131102102;
	public static final int equity = 2131100600;
	public static final int eraser;
	/**
	 * Each of these fields holds one resource's number and nothing else. No field here is computed
	 * from another.
	 */
	public static final int errorConsuming;
	public static final int error_tip = 2131102769;
	public static final int eu_dollar = 2131102319;
	public static final int examine_pass = 2131102802;
	public static final int exceeding = 2131102650;
	public static final int exchange;
	public static final int exist_in_portfolio = 2131099964;
	public static final int exit;
	/**
	 * The numeric parts of the fa_ names do not set the values. Within fa_2_4 the values do step
	 * by one with the last number: fa_2_4_01 is 2131100009 and fa_2_4_23 is 2131100031, which is
	 * 22 higher for 22 steps. Reordering or renumbering the names will not keep that pattern.
	 */
	public static final int fa_1_2_01 = 2131101103;
	public static final int fa_1_2_02 = 2131101104;
	public static final int fa_1_3_01;
	public static final int fa_1_3_02 = 2131101106;
	public static final int fa_1_3_03;
	public static final int fa_1_4_01 = 2131101108;
	public static final int fa_1_4_02;
	public static final int fa_1_4_03;
	public static final int fa_1_4_04;
	public static final int fa_1_4_05 = 2131101112;
	public static final int fa_1_6_01;
	public static final int fa_1_6_02 = 2131101114;
	public static final int fa_1_6_03 = 2131101115;
	public static final int fa_1_6_04;
	public static final int fa_1_6_05 = 2131101117;
	public static final int fa_1_6_06;
	public static final int fa_1_6_07 = 2131101119;
	public static final int fa_1_6_08;
	public static final int fa_1_6_09;
	public static final int fa_1_6_10;
	public static final int fa_1_6_11 = 2131101123;
	public static final int fa_1_6_12;
	public static final int fa_1_6_13;
	public static final int fa_1_6_14;
	public static final int fa_1_6_15;
	public static final int fa_1_6_16;
	public static final int fa_1_6_17 = 2131101129;
	public static final int fa_1_6_18 = 2131101130;
	public static final int fa_1_6_19;
	public static final int fa_1_6_20;
	public static final int fa_1_6_21;
	public static final int fa_1_6_22;
	public static final int fa_1_6_23;
	public static final int fa_1_6_24;
	public static final int fa_1_8_1 = 2131101142;
	public static final int fa_1_8_10;
	public static final int fa_1_8_1_1;
	public static final int fa_1_8_2;
	public static final int fa_1_8_3;
	public static final int fa_1_8_4;
	public static final int fa_1_8_5;
	public static final int fa_1_8_6;
	public static final int fa_1_8_7;
	public static final int fa_1_8_8;
	public static final int fa_1_8_9;
	public static final int fa_1_9_1;
	/**
	 * fa_2_1_01 to fa_2_1_03 are consecutive, at 2131099996 to 2131099998. The next value given in
	 * this part is fa_2_2_01 at 2131100003, so counting on from fa_2_1_01 does not lead to
	 * fa_2_2_01.
	 */
	public static final int fa_2_1_01 = 2131099996;
	public static final int fa_2_1_02 = 2131099997;
	public static final int fa_2_1_03 = 2131099998;
	public static final int fa_2_1_04;
	public static final int fa_2_1_05;
	public static final int fa_2_1_06;
	public static final int fa_2_1_07;
	/**
	 * fa_2_2_01 through fa_2_3_03 continue one run from 2131100003 to 2131100008. So fa_2_3_01 is
	 * fa_2_2_01 plus 3, even though the names belong to two different groups.
	 */
	public static final int fa_2_2_01 = 2131100003;
	public static final int fa_2_2_02 = 2131100004;
	public static final int fa_2_2_03 = 2131100005;
	public static final int fa_2_3_01 = 2131100006;
	public static final int fa_2_3_02 = 2131100007;
	public static final int fa_2_3_03 = 2131100008;
	public static final int fa_2_4_01 = 2131100009;
	public static final int fa_2_4_02 = 2131100010;
	public static final int fa_2_4_03 = 2131100011;
	public static final int fa_2_4_04 = 2131100012;
	public static final int fa_2_4_05 = 2131100013;
	public static final int fa_2_4_06 = 2131100014;
	public static final int fa_2_4_07 = 2131100015;
	public static final int fa_2_4_08 = 2131100016;
	public static final int fa_2_4_09 = 2131100017;
	public static final int fa_2_4_10 = 2131100018;
	public static final int fa_2_4_11 = 2131100019;
	public static final int fa_2_4_12 = 2131100020;
	public static final int fa_2_4_13 = 2131100021;
	public static final int fa_2_4_14 = 2131100022;
	public static final int fa_2_4_15 = 2131100023;
	public static final int fa_2_4_16 = 2131100024;
	public static final int fa_2_4_17 = 2131100025;
	public static final int fa_2_4_18 = 2131100026;
	public static final int fa_2_4_19 = 2131100027;
	public static final int fa_2_4_20 = 2131100028;
	public static final int fa_2_4_21 = 2131100029;
	public static final int fa_2_4_22 = 2131100030;
	public static final int fa_2_4_23 = 2131100031;
	public static final int fa_2_5_01;
	public static final int fa_2_5_02;
	public static final int fa_2_5_03;
	public static final int fa_2_5_04;
	public static final int fa_2_5_05;
	public static final int fa_2_5_06;
	public static final int fa_2_5_07;
	public static final int fa_2_5_08 = 2131100039;
	public static final int fa_2_5_09 = 2131100040;
	public static final int fa_2_5_10;
	public static final int fa_2_5_11;
	public static final int fa_2_5_12;
	public static final int fa_2_5_13;
	public static final int fa_2_5_14;
	public static final int fa_2_5_15;
	public static final int fa_2_5_16;
	public static final int fa_2_5_17 = 2131100048;
	public static final int fa_2_5_18 = 2131100049;
	public static final int fa_2_5_19 = 2131100050;
	public static final int fa_2_5_20 = 2131100051;
	public static final int fa_2_5_21 = 2131100052;
	public static final int fa_2_5_22 = 2131100053;
	public static final int fa_2_5_23;
	public static final int fa_2_5_24;
	public static final int fa_2_5_25;
	public static final int fa_2_5_26;
	public static final int fa_2_5_27;
	public static final int fa_2_5_28;
	public static final int fa_2_5_29;
	public static final int fa_2_5_30;
	public static final int fa_2_5_31;
	public static final int fa_2_5_32;
	public static final int fa_2_5_33;
	public static final int fa_2_5_34;
	public static final int fa_2_5_35;
	public static final int fa_2_5_36;
	public static final int fa_2_5_37;
	public static final int fa_2_6_01;
	public static final int fa_2_6_02;
	public static final int fa_2_6_03;
	public static final int fa_2_6_04;
	public static final int fa_2_6_05;
	public static final int fa_2_6_06;
	public static final int fa_2_6_07;
	public static final int fa_2_6_08;
	public static final int fa_2_6_09;
	public static final int fa_2_6_10;
	public static final int fa_2_6_11 = 2131100079;
	public static final int fa_2_6_12;
	public static final int fa_2_6_13;
	public static final int fa_2_6_14;
	public static final int fa_2_6_15;
	public static final int fa_2_6_16;
	public static final int fa_2_6_17;
	public static final int fa_2_6_18;
	public static final int fa_2_6_19 = 2131100087;
	public static final int fa_2_6_20;
	public static final int fa_2_6_21;
	public static final int fa_2_6_22 = 2131100090;
	public static final int fa_2_6_23 = 2131100091;
	public static final int fa_2_6_24 = 2131100092;
	public static final int fa_2_6_25;
	public static final int fa_2_6_26;
	public static final int fa_2_6_27;
	public static final int fa_2_6_28;
	public static final int fa_2_6_29;
	public static final int fa_2_6_30;
	public static final int fa_2_6_31;
	public static final int fa_2_6_32;
	public static final int fa_2_6_33;
	public static final int fa_2_6_34;
	public static final int fa_2_6_35;
	public static final int fa_2_6_36;
	public static final int fa_2_6_37;
	public static final int fa_2_6_38;
	public static final int fa_2_6_39;
	public static final int fa_2_6_40;
	public static final int fa_2_78_01;
	public static final int fa_2_78_02;
}
