/*
 * Maps names to int identifiers, one public static final field each, listed by name. The class has
 * no methods, so nothing needs to be called and no call order applies. A field either carries a
 * literal value or is a blank final. The static block at the end assigns each blank final once,
 * when the class is initialized. Blank finals are not constant expressions. Other classes read
 * them from this class at run time, so they cannot be switch case labels or annotation values, and
 * a new value reaches callers without rebuilding them.
 */
package com.quadetec.android.q98;

// String resource identifiers.
public final class Q98StringIds
{
	/**
	 * Every field given a literal value here is a compile-time constant, so Java copies the number
	 * into each class that reads it when that class is compiled. Changing a value here has no
	 * effect on those classes until they are rebuilt as well.
	 */
	public static final int def_Three_Bears;
	/**
	 * Like def_Three_Bears above, this field has no initializer; the static block sets it to
	 * 2131103391. Each def_ field is one below the imp_ field with the same suffix. For example,
	 * def_Three_Bulls is 2131103391 and imp_Three_Bulls is 2131103392, while def_Three_Bears is
	 * 2131103427 and imp_Three_Bears is 2131103428.
	 */
	public static final int def_Three_Bulls;
	public static final int def_Tumble_Down;
	/**
	 * def_big_bull is 2131103388, the lowest of the def_ and imp_ values, and imp_big_bull takes
	 * 2131103389. In the same way, def_Tumble_Down at 2131103445 pairs with imp_Tumble_Down at
	 * 2131103446.
	 */
	public static final int def_big_bull;
	/**
	 * The static block sets default_account_type to 2131104466, far from the other default_
	 * fields. eraser, also assigned there, follows at 2131104467, so the two are neighbours by
	 * value though their names sort far apart.
	 */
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
	/**
	 * The static block sets delete_check to 2131103824. It ends a run that starts at store
	 * (2131103821) and goes through toback (2131103822) and store_success (2131103823), so it is
	 * numbered with those rather than with the other delete_ fields.
	 */
	public static final int delete_check;
	/**
	 * delete_info falls inside a run of inventory and order labels. By value the run is
	 * yesterday_inventroy 2131100703, today_inventroy 2131100704, today_order 2131100705,
	 * today_deal 2131100706, then delete_info at 2131100708 and trade_date at 2131100709.
	 */
	public static final int delete_info = 2131100708;
	public static final int delete_order_sure = 2131100502;
	public static final int delete_sure = 2131100499;
	public static final int deleted = 2131100293;
	/**
	 * deleting_wait is 2131100504, two above delete_order_sure (2131100502). So the delete prompts
	 * are spread over 2131100499 to 2131100504 rather than packed together.
	 */
	public static final int deleting_wait = 2131100504;
	public static final int dept2equity = 2131101882;
	public static final int detail = 2131101927;
	/**
	 * The static block sets diff, diffBuySell and diffRate to 2131101309, 2131100868 and
	 * 2131100874. diff sits between volume (2131101308) and up (2131101310). The other two are
	 * each one above a total field: totalBuySell is 2131100867 and totalRate is 2131100873.
	 */
	public static final int diff;
	public static final int diffBuySell;
	public static final int diffRate;
	/**
	 * disconnected (2131099968) is two above waitting, which the static block sets to 2131099966.
	 * It is four above exist_in_portfolio (2131099964).
	 */
	public static final int disconnected = 2131099968;
	public static final int distribute = 2131101929;
	public static final int divergence = 2131103726;
	/**
	 * The static block sets divergence_bear_divergence to 2131103894 and
	 * divergence_bull_divergence to 2131103893, so bull is the lower of the two. Both sit between
	 * divergence_title (2131103892) and divergence_title_symbol (2131103895).
	 */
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
	/**
	 * The static block sets divergence_positive to 2131103718 and divergence_negative to
	 * 2131103719. They are far from the other divergence_ values and follow eod_updatetime
	 * (2131103717) instead. divergence itself is 2131103726.
	 */
	public static final int divergence_negative;
	public static final int divergence_positive;
	public static final int divergence_title = 2131103892;
	/**
	 * Counting the static block, the title fields run with no gap: symbol 2131103895, vol
	 * 2131103896, kd 2131103897, rsi 2131103898, macd 2131103899, obv 2131103900 and mfi
	 * 2131103901. Only symbol and mfi carry literals here, so the five in between are known only
	 * after class initialization.
	 */
	public static final int divergence_title_kd;
	public static final int divergence_title_macd;
	public static final int divergence_title_mfi = 2131103901;
	public static final int divergence_title_obv;
	public static final int divergence_title_rsi;
	public static final int divergence_title_symbol = 2131103895;
	public static final int divergence_title_vol;
	public static final int divergence_update_time = 2131103905;
	/**
	 * divergence_update_time2 is 2131103906, one above divergence_update_time. It is assigned in
	 * the static block, while its partner is a literal constant.
	 */
	public static final int divergence_update_time2;
	public static final int dividend_distribution = 2131100827;
	public static final int dividends_us = 2131101949;
	/**
	 * The six dividends_us_ sub-fields are all set in the static block. By value they run div
	 * 2131104479, annual 2131104480, gr 2131104481, yearly_1 2131104482, yearly_2 2131104483 and
	 * dividend 2131104484. dividends_us itself is 2131101949, so the shared prefix links the names
	 * but not the numbers.
	 */
	public static final int dividends_us_annual;
	public static final int dividends_us_div;
	public static final int dividends_us_dividend;
	public static final int dividends_us_gr;
	public static final int dividends_us_yearly_1;
	public static final int dividends_us_yearly_2;
	/**
	 * The diy_pattern tips run tip_check 2131102274, tip_role 2131102275, tip_role2 2131102276,
	 * then please_note 2131102277. The two tip_role values come from the static block.
	 * diy_pattern_setting sits elsewhere, at 2131103799.
	 */
	public static final int diy_pattern_please_note = 2131102277;
	public static final int diy_pattern_setting = 2131103799;
	public static final int diy_pattern_tip_check = 2131102274;
	public static final int diy_pattern_tip_role;
	public static final int diy_pattern_tip_role2;
	public static final int dlg_MaxCount = 2131101604;
	/**
	 * dot (2131101248), dollar (2131101250), under_getmore (2131101251), under_lostmore
	 * (2131101253), strikeNrightDiff (2131101255) and downTo (2131101257) share one stretch of
	 * values with htmlA to htmlD (2131101242 to 2131101245). your_selection, set to 2131101262 in
	 * the static block, comes after them.
	 */
	public static final int dollar = 2131101250;
	public static final int dollay_type = 2131100685;
	public static final int dot = 2131101248;
	/**
	 * The static block sets this field to 2131102707. The nearest values among these fields are
	 * towarrantcommodityselector (2131102720) and warrantnodata (2131102721), which are also set
	 * there.
	 */
	public static final int double_commodity_selector_q98;
	/**
	 * By value the double fields run doublestock 2131102877, doublecompare 2131102878, then
	 * doublekline 2131102880, with usline after them at 2131102883. doublestock and usline get
	 * their values in the static block.
	 */
	public static final int doublecompare = 2131102878;
	public static final int doublekline = 2131102880;
	public static final int doublestock;
	public static final int downTo = 2131101257;
	public static final int download = 2131102645;
	/**
	 * The static block sets drawlayout_title_offline to 2131103946, one below earlylearner_title
	 * (2131103947). toolbar_title, also set there, is 2131103942.
	 */
	public static final int drawlayout_title_offline;
	/**
	 * duplicate_account_number (2131102623) is three above delete_account (2131102620), which is
	 * one above identity (2131102619).
	 */
	public static final int duplicate_account_number = 2131102623;
	/**
	 * The earlylearner group is numbered title first: earlylearner_title is 2131103947, then
	 * addToFavorites is 2131103948 and addToStockManagement is 2131103949. This is the reverse of
	 * their alphabetical listing.
	 */
	public static final int earlylearner_addToFavorites = 2131103948;
	public static final int earlylearner_addToStockManagement = 2131103949;
	public static final int earlylearner_title = 2131103947;
	/**
	 * economizeMargin is part of a stretch from 2131102580 to 2131102603. That stretch also holds
	 * enter_pssword 2131102580, yesAccountBala 2131102583, inOutAMT 2131102584, todayFee
	 * 2131102585, todayBalance 2131102588, unrealizePremium 2131102597, totEquity 2131102602 and
	 * totRiskRate 2131102603.
	 */
	public static final int economizeMargin = 2131102594;
	/**
	 * edit (2131102073) sits inside the eq_ block. It is one above eq_back (2131102072) and two
	 * below eq_store (2131102075). eqresult_never_search, which the static block sets to
	 * 2131102068, lies a little below both.
	 */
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
	/**
	 * All emerging_ fields except emerging_no_support and emerging_otc_title fill 2131102659 to
	 * 2131102701 with no gap. emerging_name is first at 2131102659 and emerging_rankk last at
	 * 2131102701. No single rule orders them: increase is 2131102660, decline 2131102661, and the
	 * D-window fields take 2131102688 to 2131102697.
	 */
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
	/**
	 * emerging_no_support (2131100313) is one below enter_commodity_number (2131100314) and far
	 * below the rest of the emerging_ run.
	 */
	public static final int emerging_no_support = 2131100313;
	/**
	 * emerging_otc_title (2131102790) is outside the emerging_ run. By value it groups with
	 * eotc_name (2131102794), host_securities_dealers (2131102799), examine_pass (2131102802) and
	 * eotc_buy_price (2131102809).
	 */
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
	/**
	 * The static block sets employee to 2131100793. Nearby values from the static block are
	 * website 2131100791, thisstock 2131100797, total_value 2131100798 and exchange 2131100805.
	 */
	public static final int employee;
	public static final int enable_multi_chart = 2131101478;
	/**
	 * The static block sets endText to 2131100880. warning1 to warning4 follow at 2131100882 to
	 * 2131100885, so warningN = 2131100881 + N.
	 */
	public static final int endText;
	/**
	 * The backup strings are numbered enter_backup_filename 2131100550, then
	 * define_backup_password 2131100551, then enter_backup_password 2131100552. So the define step
	 * falls between the two enter steps, although the names sort apart.
	 */
	public static final int enter_backup_filename = 2131100550;
	public static final int enter_backup_password = 2131100552;
	public static final int enter_commodity_number = 2131100314;
	/**
	 * The static block sets enter_passward_plz to 2131103784. It has no numeric link to
	 * enter_pssword (2131102580) or hint_enter_password (2131102406), though all three name a
	 * password entry.
	 */
	public static final int enter_passward_plz;
	/**
	 * enter_pssword and hint_enter_password are 174 apart. hint_enter_password is followed by
	 * tip_connection_service_phone at 2131102407 and tip_connection_service_email at 2131102408,
	 * phone first.
	 */
	public static final int enter_pssword = 2131102580;
	/**
	 * The bare entrust (2131102575) is outside the entrust_ run. entrust_transaction (2131102576)
	 * and entrust_decrease (2131102577) follow it, and entrust_order_title is further out at
	 * 2131102616.
	 */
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
	/**
	 * entrust_currenc_ (2131102531) is one above entrust_currency (2131102530) and is a separate
	 * resource. entrust_basic_currency (2131102532) and entrust_details_currency (2131102533)
	 * continue the same run.
	 */
	public static final int entrust_currenc_ = 2131102531;
	public static final int entrust_currency = 2131102530;
	public static final int entrust_current_price = 2131102520;
	public static final int entrust_date = 2131102497;
	/**
	 * The static block sets entrust_deal to 2131102565. Counting it, the entrust_ fields from
	 * entrust_unit (2131102480) to entrust_deal fill every value in between, 86 in all.
	 * entrust_transaction, entrust_decrease and entrust_order_title lie outside that range.
	 */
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
	/**
	 * The market fields interleave by value: entrust_hongkong 2131102552, entrust_usa 2131102553,
	 * entrust_hongkong_market 2131102554, entrust_usa_market 2131102555.
	 */
	public static final int entrust_hongkong = 2131102552;
	public static final int entrust_hongkong_market = 2131102554;
	public static final int entrust_immediate_purchase = 2131102558;
	public static final int entrust_isbn = 2131102489;
	public static final int entrust_lastmonth = 2131102508;
	public static final int entrust_market = 2131102544;
	/**
	 * entrust_market (2131102544) and entrust_market_ (2131102557) are 13 apart. By contrast,
	 * entrust_pc and entrust_pc_ (2131102537, 2131102538) are adjacent, as are
	 * entrust_stock_volume and entrust_stock_volume_ (2131102492, 2131102493). A trailing
	 * underscore does not mean the next value.
	 */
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
	/**
	 * By value the reservation fields run time 2131102524, unit 2131102525, price 2131102526. Then
	 * entrust_charge and entrust_charge_ take 2131102527 and 2131102528, and reservation_single
	 * follows at 2131102529.
	 */
	public static final int entrust_reservation_time = 2131102524;
	public static final int entrust_reservation_unit = 2131102525;
	/**
	 * By value the period fields follow entrust_search_time (2131102503) and entrust_sum
	 * (2131102504): today 2131102505, threedays 2131102506, thismonth 2131102507, lastmonth
	 * 2131102508.
	 */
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
	/**
	 * eod_action_dialog_title (2131103712) and eod_updatetime are five apart; the static block
	 * sets eod_updatetime to 2131103717. track_candidates, also from the static block, is
	 * 2131103711, just below them.
	 */
	public static final int eod_action_dialog_title = 2131103712;
	public static final int eod_updatetime;
	public static final int eotc_buy_price = 2131102809;
	public static final int eotc_name = 2131102794;
	/**
	 * eps (2131100809) is followed by eps_quarter at 2131100810 and eps_annual at 2131100811, both
	 * set in the static block. The other eps_ fields sit much higher, from 2131104470 up.
	 */
	public static final int eps = 2131100809;
	/**
	 * eps_1_6_04 is 2131104470, unrelated to fa_1_6_04 (2131101116) despite the shared suffix. The
	 * static block numbers _16 below _09: eps_q_1_6_16 2131104471, eps_q_1_6_09 2131104472,
	 * eps_y_1_6_16 2131104475, eps_y_1_6_09 2131104476. So each y value is its q value plus 4.
	 */
	public static final int eps_1_6_04;
	public static final int eps_annual;
	public static final int eps_q_1_6_09;
	public static final int eps_q_1_6_16;
	public static final int eps_quarter;
	public static final int eps_y_1_6_09;
	public static final int eps_y_1_6_16;
	/**
	 * eq_alert_history_result (2131102130) and eq_alert_tip_condition_incomplete (2131102131) sit
	 * between eq_tip_track_reset (2131102129) and eq_track (2131102132), near the end of the eq_
	 * block.
	 */
	public static final int eq_alert_history_result = 2131102130;
	public static final int eq_alert_tip_condition_incomplete = 2131102131;
	/**
	 * The static block sets eq_alertcancel to 2131102108 and eq_alertok to 2131102107, so ok is
	 * the lower. With eq_alertclear 2131102106, eq_alertsearching 2131102109, reedit, notice and
	 * contentchange, they fill 2131102106 to 2131102112.
	 */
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
	/**
	 * By value the query section runs eq_dayavagmin 2131102095, eq_price 2131102096, eq_tech
	 * 2131102097, eq_brain 2131102098, eq_basic 2131102099, eq_condition 2131102100, eq_caculate
	 * 2131102101, equition_result 2131102102, eq_range 2131102103, eq_market 2131102104 and
	 * eq_format 2131102105.
	 */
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
	/**
	 * The static block sets eq_queryerror to 2131102127, between eq_inittip (2131102126) and
	 * eq_before (2131102128). eq_tip is one lower still, at 2131102125.
	 */
	public static final int eq_queryerror;
	public static final int eq_range = 2131102103;
	/**
	 * The static block sets eq_result to 2131102080, and it heads a run. result_condition
	 * 2131102081, result_condition2 2131102082, result_time 2131102083 and result_rang 2131102084
	 * follow. result_nodata, also static, takes 2131102085.
	 */
	public static final int eq_result;
	public static final int eq_result_condition = 2131102081;
	public static final int eq_result_condition2 = 2131102082;
	public static final int eq_result_nodata;
	public static final int eq_result_rang = 2131102084;
	public static final int eq_result_time = 2131102083;
	/**
	 * The static block sets eq_searchingforwaiting to 2131102118, between eq_changeformatname
	 * (2131102117) and eq_formatillegal (2131102119).
	 */
	public static final int eq_searchingforwaiting;
	public static final int eq_season = 2131102090;
	public static final int eq_sectorselector = 2131102120;
	/**
	 * eq_store (2131102075), eq_delete (2131102076), eq_editcondition (2131102077), eq_change
	 * (2131102078) and eq_changename (2131102079) run one apart up to eq_result.
	 */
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
	/**
	 * equity (2131100600) is nine below tax_rate (2131100609) and ten below tax_rate_today
	 * (2131100610).
	 */
	public static final int equity = 2131100600;
	public static final int eraser;
	/**
	 * Each of these fields holds one resource's number and nothing else. No field here is computed
	 * from another.
	 */
	public static final int errorConsuming;
	/**
	 * error_tip (2131102769) is three above upload_photo (2131102766).
	 */
	public static final int error_tip = 2131102769;
	/**
	 * The currency names run us_dollar 2131102318, eu_dollar 2131102319, tw_dollar 2131102321,
	 * hk_dollar 2131102323 and uk_dollar 2131102327. There are gaps between them, so adding one to
	 * a value does not give the next currency. usdollar, with no underscore, is a separate field
	 * at 2131100636.
	 */
	public static final int eu_dollar = 2131102319;
	public static final int examine_pass = 2131102802;
	/**
	 * exceeding (2131102650) comes after submit1 (2131102641), download (2131102645) and
	 * transcation_management (2131102647), and before trade_ (2131102655).
	 */
	public static final int exceeding = 2131102650;
	public static final int exchange;
	public static final int exist_in_portfolio = 2131099964;
	/**
	 * The static block sets exit to 2131100285, eight below deleted (2131100293).
	 */
	public static final int exit;
	/**
	 * The numeric parts of the fa_ names do not set the values. Within fa_2_4 the values do step
	 * by one with the last number: fa_2_4_01 is 2131100009 and fa_2_4_23 is 2131100031, which is
	 * 22 higher for 22 steps. Reordering or renumbering the names will not keep that pattern.
	 */
	public static final int fa_1_2_01 = 2131101103;
	/**
	 * Once the static block fills in the blank fields, fa_1_2_01 (2131101103) through fa_1_6_24
	 * (2131101136) form one unbroken run. fa_1_3_01 is 2131101105 and fa_1_4_01 is 2131101108, so
	 * the run carries on across group boundaries.
	 */
	public static final int fa_1_2_02 = 2131101104;
	public static final int fa_1_3_01;
	public static final int fa_1_3_02 = 2131101106;
	public static final int fa_1_3_03;
	public static final int fa_1_4_01 = 2131101108;
	public static final int fa_1_4_02;
	public static final int fa_1_4_03;
	public static final int fa_1_4_04;
	public static final int fa_1_4_05 = 2131101112;
	/**
	 * fa_1_6_n = 2131101112 + n for n from 1 to 24. For example, fa_1_6_17 is 2131101112 + 17 =
	 * 2131101129. Seventeen of the twenty-four fields are blank here and get their values in the
	 * static block.
	 */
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
	/**
	 * fa_1_8_1 is 2131101142, six above fa_1_6_24 (2131101136). fa_1_8_1_1 takes 2131101143. From
	 * there, fa_1_8_n = 2131101142 + n for n from 2 to 10, so fa_1_8_10 is 2131101152, and
	 * fa_1_9_1 follows at 2131101153.
	 */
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
	/**
	 * The static block sets fa_2_1_04 to fa_2_1_07 to 2131099999 through 2131100002. With them,
	 * fa_2_1_01 to fa_2_1_07 run on without a gap, and fa_2_1_07 is one below fa_2_2_01.
	 */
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
	/**
	 * fa_2_5_n = 2131100031 + n for n from 1 to 37. fa_2_5_01 is 2131100032, one above fa_2_4_23,
	 * and fa_2_5_37 is 2131100068. Only _08, _09 and _17 to _22 are literals; the static block
	 * fills in the rest.
	 */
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
	/**
	 * fa_2_6_n = 2131100068 + n for n from 1 to 40, so fa_2_6_11 is 2131100079 and fa_2_6_40 is
	 * 2131100108. Together with the groups above, fa_2_1_01 to fa_2_6_40 cover 2131099996 to
	 * 2131100108 with no gap, 113 values in all.
	 */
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
	/**
	 * The static block sets fa_2_78_01 and fa_2_78_02 to 2131100116 and 2131100117. They start
	 * eight above fa_2_6_40 (2131100108), not directly after it.
	 */
	public static final int fa_2_78_01;
	public static final int fa_2_78_02;

	/**
	 * Values in this area are assigned per block, not per name. Adjacent names are not always
	 * adjacent numbers: help_en_content42_6 is 2131104162 and help_en_content43_1 is 2131104164.
	 * The 2131104163 between them belongs to help_en_content4_title_3.
	 */
	public static final int help_en_content42_5 = 2131104161;

	public static final int help_en_content42_6 = 2131104162;

	/**
	 * The "a" variant takes the value one above its plain partner. For example,
	 * help_en_content43_1 is 2131104164 and help_en_content43_1a is 2131104165. The next pair then
	 * continues at 2131104166.
	 */
	public static final int help_en_content43_1 = 2131104164;

	public static final int help_en_content43_1a = 2131104165;

	/**
	 * help_en_content43_n = 2131104162 + 2n for n from 1 to 5, and each a-variant is one more. For
	 * example, content43_3 is 2131104162 + 6 = 2131104168, and content43_3a is 2131104169.
	 */
	public static final int help_en_content43_2 = 2131104166;

	public static final int help_en_content43_2a = 2131104167;

	public static final int help_en_content43_3 = 2131104168;

	public static final int help_en_content43_3a = 2131104169;

	public static final int help_en_content43_4 = 2131104170;

	public static final int help_en_content43_4a = 2131104171;

	public static final int help_en_content43_5 = 2131104172;

	public static final int help_en_content43_5a = 2131104173;

	/**
	 * help_en_content44_1 starts at 2131104176 rather than right after help_en_content43_5a
	 * (2131104173). That is because help_en_content4_title_4 and help_en_content4_title_4_next
	 * hold 2131104174 and 2131104175.
	 */
	public static final int help_en_content44_1 = 2131104176;

	public static final int help_en_content44_1a = 2131104177;

	/**
	 * In the same way, help_en_content44_n = 2131104174 + 2n for n from 1 to 4. So content44_4 is
	 * 2131104182 and content44_4a is 2131104183, after which help_en_content5_title takes
	 * 2131104184.
	 */
	public static final int help_en_content44_2 = 2131104178;

	public static final int help_en_content44_2a = 2131104179;

	public static final int help_en_content44_3 = 2131104180;

	public static final int help_en_content44_3a = 2131104181;

	public static final int help_en_content44_4 = 2131104182;

	public static final int help_en_content44_4a = 2131104183;

	/**
	 * help_en_content45_1 (2131104185) starts right after help_en_content5_title. The _21 entry
	 * (2131104187) lies between _2 and _3 by value. The content46 pair at 2131104191 and
	 * 2131104192 leads into help_en_content7_title at 2131104193.
	 */
	public static final int help_en_content45_1 = 2131104185;

	public static final int help_en_content45_2 = 2131104186;

	public static final int help_en_content45_21 = 2131104187;

	public static final int help_en_content45_3 = 2131104188;

	public static final int help_en_content45_4 = 2131104189;

	public static final int help_en_content45_5 = 2131104190;

	public static final int help_en_content46_1 = 2131104191;

	public static final int help_en_content46_2 = 2131104192;

	/**
	 * Within the help_en_content4 group, each help_en_content4_title* value sits directly below
	 * the run that follows it. help_en_content4_title_1 (2131104146) precedes help_en_content4_1
	 * (2131104147) through help_en_content4_4 (2131104153). help_en_content4_title_2 (2131104154)
	 * follows that run.
	 */
	public static final int help_en_content4_1 = 2131104147;

	public static final int help_en_content4_1_a = 2131104148;

	/**
	 * help_en_content4_n = 2131104145 + 2n for n from 1 to 4, with each _a one above. For example,
	 * content4_2 is 2131104149 and content4_2_a is 2131104150. content4_4 has no _a partner among
	 * these fields.
	 */
	public static final int help_en_content4_2 = 2131104149;

	public static final int help_en_content4_2_a = 2131104150;

	public static final int help_en_content4_3 = 2131104151;

	public static final int help_en_content4_3_a = 2131104152;

	public static final int help_en_content4_4 = 2131104153;

	public static final int help_en_content4_title = 2131104144;

	public static final int help_en_content4_title_1 = 2131104146;

	public static final int help_en_content4_title_2 = 2131104154;

	public static final int help_en_content4_title_3 = 2131104163;

	public static final int help_en_content4_title_4 = 2131104174;

	public static final int help_en_content4_title_4_next = 2131104175;

	public static final int help_en_content5_title = 2131104184;

	/**
	 * Here the _title value is the lower of each pair: help_en_content71_title is 2131104197 and
	 * help_en_content71 is 2131104198. The same one-below pattern holds for content72 through
	 * content77.
	 */
	public static final int help_en_content71 = 2131104198;

	public static final int help_en_content71_title = 2131104197;

	public static final int help_en_content72 = 2131104200;

	public static final int help_en_content72_title = 2131104199;

	public static final int help_en_content73 = 2131104202;

	public static final int help_en_content73_title = 2131104201;

	public static final int help_en_content74 = 2131104204;

	public static final int help_en_content74_title = 2131104203;

	/**
	 * help_en_content74a, 74b and 74c continue from help_en_content74 (2131104204) at 2131104205
	 * to 2131104207. help_en_content75_title then takes 2131104208.
	 */
	public static final int help_en_content74a = 2131104205;

	public static final int help_en_content74b = 2131104206;

	public static final int help_en_content74c = 2131104207;

	public static final int help_en_content75 = 2131104209;

	/**
	 * A numeric suffix does not predict order in this block. help_en_content75_11 (2131104211)
	 * lies between _1 and _12, while help_en_content75_10 (2131104222) is the last value of the
	 * block, after _9 (2131104221).
	 */
	public static final int help_en_content75_1 = 2131104210;

	public static final int help_en_content75_10 = 2131104222;

	public static final int help_en_content75_11 = 2131104211;

	public static final int help_en_content75_12 = 2131104212;

	/**
	 * From _1 at 2131104210, the content75 values step by one through _11, _12, _121, _1211, _122,
	 * _1221, _7, _71, _8, _81 and _9, up to _10 at 2131104222. Each sub-entry shown, such as _1211
	 * after _121, takes the value right after its parent.
	 */
	public static final int help_en_content75_121 = 2131104213;

	public static final int help_en_content75_1211 = 2131104214;

	public static final int help_en_content75_122 = 2131104215;

	public static final int help_en_content75_1221 = 2131104216;

	public static final int help_en_content75_7 = 2131104217;

	public static final int help_en_content75_71 = 2131104218;

	public static final int help_en_content75_8 = 2131104219;

	public static final int help_en_content75_81 = 2131104220;

	public static final int help_en_content75_9 = 2131104221;

	public static final int help_en_content75_title = 2131104208;

	public static final int help_en_content76 = 2131104224;

	/**
	 * A trailing underscore makes a separate field with its own value. It is not an alias:
	 * help_en_content76 is 2131104224 and help_en_content76_ is 2131104225.
	 */
	public static final int help_en_content76_ = 2131104225;

	public static final int help_en_content76_1 = 2131104226;

	public static final int help_en_content76_title = 2131104223;

	public static final int help_en_content77 = 2131104228;

	public static final int help_en_content77_title = 2131104227;

	public static final int help_en_content78 = 2131104229;

	/**
	 * help_en_content7_1 (2131104194) is one above help_en_content7_title (2131104193). Its two
	 * a-variants follow at 2131104195 and 2131104196, before help_en_content71_title at
	 * 2131104197.
	 */
	public static final int help_en_content7_1 = 2131104194;

	public static final int help_en_content7_1a = 2131104196;

	/**
	 * Unlike help_en_content76_, this underscore variant is the lower value: help_en_content7_1a_
	 * is 2131104195 and help_en_content7_1a is 2131104196.
	 */
	public static final int help_en_content7_1a_ = 2131104195;

	public static final int help_en_content7_title = 2131104193;

	/**
	 * The static block sets help_en_content_1 to help_en_content_4 to 2131104109 through
	 * 2131104112. They start one above help_en_content_format (2131104108, also static), which is
	 * itself one above help_en_content_title (2131104107).
	 */
	public static final int help_en_content_1;

	public static final int help_en_content_2;

	public static final int help_en_content_3;

	public static final int help_en_content_4;

	public static final int help_en_content_format;

	public static final int help_en_content_title = 2131104107;

	public static final int help_en_contentp2 = 2131104233;

	/**
	 * help_en_contentp2_1_1 to help_en_contentp2_1_10 run one apart from 2131104237 to 2131104246.
	 * The _10 entry is declared second only because names sort as text.
	 */
	public static final int help_en_contentp2_1 = 2131104236;

	/**
	 * help_en_contentp2_1_n = 2131104236 + n, so for n = 7 the value is 2131104236 + 7 =
	 * 2131104243.
	 */
	public static final int help_en_contentp2_1_1 = 2131104237;

	public static final int help_en_contentp2_1_10 = 2131104246;

	public static final int help_en_contentp2_1_2 = 2131104238;

	public static final int help_en_contentp2_1_3 = 2131104239;

	public static final int help_en_contentp2_1_4 = 2131104240;

	public static final int help_en_contentp2_1_5 = 2131104241;

	public static final int help_en_contentp2_1_6 = 2131104242;

	public static final int help_en_contentp2_1_7 = 2131104243;

	public static final int help_en_contentp2_1_8 = 2131104244;

	public static final int help_en_contentp2_1_9 = 2131104245;

	/**
	 * Values in this group follow the outline order of the suffix, with sub-items taken straight
	 * after their parent. For example, _2_18 is 2131104266, _2_18_1 is 2131104267 and _2_19 is
	 * 2131104268. Inserting a sub-item shifts every later value in the group.
	 */
	public static final int help_en_contentp2_2 = 2131104248;

	/**
	 * For n from 1 to 17, help_en_contentp2_2_n = 2131104248 + n, so _2_9 is 2131104257 and _2_17
	 * is 2131104265. From _2_18 on, each sub-item pushes the later values up by one more.
	 */
	public static final int help_en_contentp2_2_1 = 2131104249;

	public static final int help_en_contentp2_2_10 = 2131104258;

	public static final int help_en_contentp2_2_11 = 2131104259;

	public static final int help_en_contentp2_2_12 = 2131104260;

	public static final int help_en_contentp2_2_13 = 2131104261;

	public static final int help_en_contentp2_2_14 = 2131104262;

	public static final int help_en_contentp2_2_15 = 2131104263;

	public static final int help_en_contentp2_2_16 = 2131104264;

	public static final int help_en_contentp2_2_17 = 2131104265;

	public static final int help_en_contentp2_2_18 = 2131104266;

	public static final int help_en_contentp2_2_18_1 = 2131104267;

	public static final int help_en_contentp2_2_19 = 2131104268;

	public static final int help_en_contentp2_2_19_1 = 2131104269;

	/**
	 * Deepest level shown: _2_19_1 is 2131104269, _2_19_1_1 is 2131104270, and only then does
	 * _2_19_2 take 2131104271.
	 */
	public static final int help_en_contentp2_2_19_1_1 = 2131104270;

	public static final int help_en_contentp2_2_19_2 = 2131104271;

	public static final int help_en_contentp2_2_19_3 = 2131104272;

	public static final int help_en_contentp2_2_19_4 = 2131104273;

	public static final int help_en_contentp2_2_2 = 2131104250;

	public static final int help_en_contentp2_2_20 = 2131104274;

	public static final int help_en_contentp2_2_20_1 = 2131104275;

	public static final int help_en_contentp2_2_21 = 2131104276;

	public static final int help_en_contentp2_2_22 = 2131104277;

	public static final int help_en_contentp2_2_23 = 2131104278;

	public static final int help_en_contentp2_2_24 = 2131104279;

	public static final int help_en_contentp2_2_25 = 2131104280;

	public static final int help_en_contentp2_2_26 = 2131104281;

	public static final int help_en_contentp2_2_26_1 = 2131104282;

	public static final int help_en_contentp2_2_27 = 2131104283;

	public static final int help_en_contentp2_2_27_1 = 2131104284;

	public static final int help_en_contentp2_2_28 = 2131104285;

	public static final int help_en_contentp2_2_28_1 = 2131104286;

	public static final int help_en_contentp2_2_29 = 2131104287;

	public static final int help_en_contentp2_2_3 = 2131104251;

	public static final int help_en_contentp2_2_30 = 2131104288;

	public static final int help_en_contentp2_2_4 = 2131104252;

	public static final int help_en_contentp2_2_5 = 2131104253;

	public static final int help_en_contentp2_2_6 = 2131104254;

	public static final int help_en_contentp2_2_7 = 2131104255;

	public static final int help_en_contentp2_2_8 = 2131104256;

	public static final int help_en_contentp2_2_9 = 2131104257;

	/**
	 * help_en_contentp2_3_n = 2131104290 + n for n from 1 to 7, ending at 2131104297.
	 * help_en_titlep2_4 takes the next value, 2131104298, and then help_en_contentp2_4_n =
	 * 2131104299 + n for n from 1 to 3.
	 */
	public static final int help_en_contentp2_3 = 2131104290;

	public static final int help_en_contentp2_3_1 = 2131104291;

	public static final int help_en_contentp2_3_2 = 2131104292;

	public static final int help_en_contentp2_3_3 = 2131104293;

	public static final int help_en_contentp2_3_4 = 2131104294;

	public static final int help_en_contentp2_3_5 = 2131104295;

	public static final int help_en_contentp2_3_6 = 2131104296;

	public static final int help_en_contentp2_3_7 = 2131104297;

	public static final int help_en_contentp2_4 = 2131104299;

	public static final int help_en_contentp2_4_1 = 2131104300;

	public static final int help_en_contentp2_4_2 = 2131104301;

	public static final int help_en_contentp2_4_3 = 2131104302;

	/**
	 * help_en_start1 to help_en_start3 (2131104090 to 2131104092) sit between help_en_table5_24
	 * and help_en_title_main (2131104093).
	 */
	public static final int help_en_start1 = 2131104090;

	public static final int help_en_start2 = 2131104091;

	public static final int help_en_start3 = 2131104092;

	/**
	 * help_en_table1_1 to help_en_table1_21 are consecutive from 2131103950 to 2131103970. An
	 * entry's value is 2131103949 plus its suffix, e.g. table1_9 is 2131103958.
	 */
	public static final int help_en_table1_1 = 2131103950;

	/**
	 * Text sorting places _10 after _1, but the values keep numeric order: table1_2 is 2131103951
	 * and table1_10 is 2131103959.
	 */
	public static final int help_en_table1_10 = 2131103959;

	public static final int help_en_table1_11 = 2131103960;

	public static final int help_en_table1_12 = 2131103961;

	public static final int help_en_table1_13 = 2131103962;

	public static final int help_en_table1_14 = 2131103963;

	public static final int help_en_table1_15 = 2131103964;

	public static final int help_en_table1_16 = 2131103965;

	public static final int help_en_table1_17 = 2131103966;

	public static final int help_en_table1_18 = 2131103967;

	public static final int help_en_table1_19 = 2131103968;

	public static final int help_en_table1_2 = 2131103951;

	public static final int help_en_table1_20 = 2131103969;

	public static final int help_en_table1_21 = 2131103970;

	public static final int help_en_table1_3 = 2131103952;

	public static final int help_en_table1_4 = 2131103953;

	public static final int help_en_table1_5 = 2131103954;

	public static final int help_en_table1_6 = 2131103955;

	public static final int help_en_table1_7 = 2131103956;

	public static final int help_en_table1_8 = 2131103957;

	public static final int help_en_table1_9 = 2131103958;

	/**
	 * help_en_table2_1 resumes at 2131103971, one above help_en_table1_21. The 36 entries end at
	 * 2131104006 with table2_36.
	 */
	public static final int help_en_table2_1 = 2131103971;

	public static final int help_en_table2_10 = 2131103980;

	public static final int help_en_table2_11 = 2131103981;

	public static final int help_en_table2_12 = 2131103982;

	public static final int help_en_table2_13 = 2131103983;

	public static final int help_en_table2_14 = 2131103984;

	public static final int help_en_table2_15 = 2131103985;

	public static final int help_en_table2_16 = 2131103986;

	public static final int help_en_table2_17 = 2131103987;

	public static final int help_en_table2_18 = 2131103988;

	public static final int help_en_table2_19 = 2131103989;

	public static final int help_en_table2_2 = 2131103972;

	public static final int help_en_table2_20 = 2131103990;

	public static final int help_en_table2_21 = 2131103991;

	public static final int help_en_table2_22 = 2131103992;

	public static final int help_en_table2_23 = 2131103993;

	public static final int help_en_table2_24 = 2131103994;

	public static final int help_en_table2_25 = 2131103995;

	public static final int help_en_table2_26 = 2131103996;

	public static final int help_en_table2_27 = 2131103997;

	public static final int help_en_table2_28 = 2131103998;

	public static final int help_en_table2_29 = 2131103999;

	public static final int help_en_table2_3 = 2131103973;

	public static final int help_en_table2_30 = 2131104000;

	public static final int help_en_table2_31 = 2131104001;

	public static final int help_en_table2_32 = 2131104002;

	public static final int help_en_table2_33 = 2131104003;

	public static final int help_en_table2_34 = 2131104004;

	public static final int help_en_table2_35 = 2131104005;

	public static final int help_en_table2_36 = 2131104006;

	public static final int help_en_table2_4 = 2131103974;

	public static final int help_en_table2_5 = 2131103975;

	public static final int help_en_table2_6 = 2131103976;

	public static final int help_en_table2_7 = 2131103977;

	public static final int help_en_table2_8 = 2131103978;

	public static final int help_en_table2_9 = 2131103979;

	/**
	 * help_en_table3_1 to _32 continue at 2131104007 through 2131104038, directly after
	 * help_en_table2_36.
	 */
	public static final int help_en_table3_1 = 2131104007;

	public static final int help_en_table3_10 = 2131104016;

	public static final int help_en_table3_11 = 2131104017;

	public static final int help_en_table3_12 = 2131104018;

	public static final int help_en_table3_13 = 2131104019;

	public static final int help_en_table3_14 = 2131104020;

	public static final int help_en_table3_15 = 2131104021;

	public static final int help_en_table3_16 = 2131104022;

	public static final int help_en_table3_17 = 2131104023;

	public static final int help_en_table3_18 = 2131104024;

	public static final int help_en_table3_19 = 2131104025;

	public static final int help_en_table3_2 = 2131104008;

	public static final int help_en_table3_20 = 2131104026;

	public static final int help_en_table3_21 = 2131104027;

	public static final int help_en_table3_22 = 2131104028;

	public static final int help_en_table3_23 = 2131104029;

	public static final int help_en_table3_24 = 2131104030;

	public static final int help_en_table3_25 = 2131104031;

	public static final int help_en_table3_26 = 2131104032;

	public static final int help_en_table3_27 = 2131104033;

	public static final int help_en_table3_28 = 2131104034;

	public static final int help_en_table3_29 = 2131104035;

	public static final int help_en_table3_3 = 2131104009;

	public static final int help_en_table3_30 = 2131104036;

	public static final int help_en_table3_31 = 2131104037;

	public static final int help_en_table3_32 = 2131104038;

	public static final int help_en_table3_4 = 2131104010;

	public static final int help_en_table3_5 = 2131104011;

	public static final int help_en_table3_6 = 2131104012;

	public static final int help_en_table3_7 = 2131104013;

	public static final int help_en_table3_8 = 2131104014;

	public static final int help_en_table3_9 = 2131104015;

	/**
	 * help_en_table4_1 to _27 cover 2131104039 through 2131104065.
	 */
	public static final int help_en_table4_1 = 2131104039;

	public static final int help_en_table4_10 = 2131104048;

	public static final int help_en_table4_11 = 2131104049;

	public static final int help_en_table4_12 = 2131104050;

	public static final int help_en_table4_13 = 2131104051;

	public static final int help_en_table4_14 = 2131104052;

	public static final int help_en_table4_15 = 2131104053;

	public static final int help_en_table4_16 = 2131104054;

	public static final int help_en_table4_17 = 2131104055;

	public static final int help_en_table4_18 = 2131104056;

	public static final int help_en_table4_19 = 2131104057;

	public static final int help_en_table4_2 = 2131104040;

	public static final int help_en_table4_20 = 2131104058;

	public static final int help_en_table4_21 = 2131104059;

	public static final int help_en_table4_22 = 2131104060;

	public static final int help_en_table4_23 = 2131104061;

	public static final int help_en_table4_24 = 2131104062;

	public static final int help_en_table4_25 = 2131104063;

	public static final int help_en_table4_26 = 2131104064;

	public static final int help_en_table4_27 = 2131104065;

	public static final int help_en_table4_3 = 2131104041;

	public static final int help_en_table4_4 = 2131104042;

	public static final int help_en_table4_5 = 2131104043;

	public static final int help_en_table4_6 = 2131104044;

	public static final int help_en_table4_7 = 2131104045;

	public static final int help_en_table4_8 = 2131104046;

	public static final int help_en_table4_9 = 2131104047;

	/**
	 * help_en_table5_1 to _24 cover 2131104066 through 2131104089. help_en_start1 then takes the
	 * next value, 2131104090.
	 */
	public static final int help_en_table5_1 = 2131104066;

	public static final int help_en_table5_10 = 2131104075;

	public static final int help_en_table5_11 = 2131104076;

	public static final int help_en_table5_12 = 2131104077;

	public static final int help_en_table5_13 = 2131104078;

	public static final int help_en_table5_14 = 2131104079;

	public static final int help_en_table5_15 = 2131104080;

	public static final int help_en_table5_16 = 2131104081;

	public static final int help_en_table5_17 = 2131104082;

	public static final int help_en_table5_18 = 2131104083;

	public static final int help_en_table5_19 = 2131104084;

	public static final int help_en_table5_2 = 2131104067;

	public static final int help_en_table5_20 = 2131104085;

	public static final int help_en_table5_21 = 2131104086;

	public static final int help_en_table5_22 = 2131104087;

	public static final int help_en_table5_23 = 2131104088;

	public static final int help_en_table5_24 = 2131104089;

	public static final int help_en_table5_3 = 2131104068;

	public static final int help_en_table5_4 = 2131104069;

	public static final int help_en_table5_5 = 2131104070;

	public static final int help_en_table5_6 = 2131104071;

	public static final int help_en_table5_7 = 2131104072;

	public static final int help_en_table5_8 = 2131104073;

	public static final int help_en_table5_9 = 2131104074;

	/**
	 * The static block sets help_en_title_content1 to 9 to 2131104097 through 2131104105, and
	 * help_en_title_content10 to 2131104106. So title_contentN = 2131104096 + N. The base
	 * 2131104096 is help_en_title_format, which comes right after help_en_title_main_1
	 * (2131104095).
	 */
	public static final int help_en_title_content1;

	public static final int help_en_title_content10;

	public static final int help_en_title_content2;

	public static final int help_en_title_content3;

	public static final int help_en_title_content4;

	public static final int help_en_title_content5;

	public static final int help_en_title_content6;

	public static final int help_en_title_content7;

	public static final int help_en_title_content8;

	public static final int help_en_title_content9;

	public static final int help_en_title_format;

	/**
	 * The three title_main fields are consecutive, 2131104093 to 2131104095. The
	 * trailing-underscore field is the middle one.
	 */
	public static final int help_en_title_main = 2131104093;

	/**
	 * help_en_title_main2 (2131104230) opens the p2 area. Then come help_en_title_main2_ and
	 * help_en_title_main2_1, help_en_contentp2 at 2131104233, and help_en_titlep2_1 at 2131104234.
	 */
	public static final int help_en_title_main2 = 2131104230;

	public static final int help_en_title_main2_ = 2131104231;

	public static final int help_en_title_main2_1 = 2131104232;

	public static final int help_en_title_main_ = 2131104094;

	public static final int help_en_title_main_1 = 2131104095;

	/**
	 * help_en_titlep2_1 (2131104234) and its underscore variant (2131104235) both come before
	 * help_en_contentp2_1 (2131104236). So this title is two below its content rather than one.
	 */
	public static final int help_en_titlep2_1 = 2131104234;

	public static final int help_en_titlep2_1_ = 2131104235;

	/**
	 * Each help_en_titlep2_N is one below its help_en_contentp2_N. For example, help_en_titlep2_3
	 * is 2131104289 and help_en_contentp2_3 is 2131104290.
	 */
	public static final int help_en_titlep2_2 = 2131104247;

	public static final int help_en_titlep2_3 = 2131104289;

	public static final int help_en_titlep2_4 = 2131104298;

	/**
	 * The help_title series is not consecutive: help_title_1 is 2131104327 and help_title_2 is
	 * 2131104329. Values here cannot be derived from a neighbour's.
	 */
	public static final int help_title = 2131104323;

	/**
	 * Three values are skipped between help_title (2131104323) and help_title_1 (2131104327), and
	 * the later gaps vary. For example, help_title_5 is 2131104353 and help_title_6 is 2131104387,
	 * 34 apart.
	 */
	public static final int help_title_1 = 2131104327;

	public static final int help_title_10 = 2131104405;

	public static final int help_title_11 = 2131104414;

	public static final int help_title_12 = 2131104416;

	/**
	 * Sub-entries such as help_title_12_1 (2131104417) and help_title_15_1 (2131104431) take the
	 * value one above their parent. help_title_9a (2131104402), however, is three above
	 * help_title_9 (2131104399).
	 */
	public static final int help_title_12_1 = 2131104417;

	public static final int help_title_13 = 2131104426;

	public static final int help_title_14 = 2131104428;

	public static final int help_title_15 = 2131104430;

	public static final int help_title_15_1 = 2131104431;

	public static final int help_title_16 = 2131104444;

	public static final int help_title_17 = 2131104446;

	public static final int help_title_18 = 2131104449;

	public static final int help_title_19 = 2131104455;

	public static final int help_title_2 = 2131104329;

	public static final int help_title_20 = 2131104459;

	public static final int help_title_21 = 2131104461;

	public static final int help_title_3 = 2131104341;

	public static final int help_title_4 = 2131104345;

	public static final int help_title_5 = 2131104353;

	public static final int help_title_6 = 2131104387;

	public static final int help_title_7 = 2131104392;

	public static final int help_title_8 = 2131104395;

	public static final int help_title_9 = 2131104399;

	public static final int help_title_9a = 2131104402;

	/**
	 * help_title_final and help_title_final_ (2131104463, 2131104464) are the highest values in
	 * the help_title series.
	 */
	public static final int help_title_final = 2131104463;

	public static final int help_title_final_ = 2131104464;

	/**
	 * help_title_main and help_title_main_ (2131104321, 2131104322) lie just below help_title
	 * (2131104323).
	 */
	public static final int help_title_main = 2131104321;

	public static final int help_title_main_ = 2131104322;

	public static final int helper_number = 2131102759;

	/**
	 * The static block sets high to 2131101305, three below volume. volume, diff and up then
	 * follow at 2131101308 to 2131101310, all three also static.
	 */
	public static final int high;

	public static final int hint_enter_password = 2131102406;

	public static final int historyNews = 2131100177;

	/**
	 * hk_commodity_selector (2131100303) and us_commodity_selector (2131100267) are 36 apart. By
	 * contrast, us_delay (2131100743) and hk_delay (2131100744) are adjacent, with target_wait
	 * just below at 2131100741.
	 */
	public static final int hk_commodity_selector = 2131100303;

	public static final int hk_delay = 2131100744;

	public static final int hk_dollar = 2131102323;

	public static final int hoem_data = 2131100531;

	public static final int hoem_login = 2131100532;

	/**
	 * hold (2131101964) is one below trading (2131101965). trading is followed by trading_price at
	 * 2131101966 and then trading_piece at 2131101967.
	 */
	public static final int hold = 2131101964;

	/**
	 * The static block sets hongkong and usa to 2131100837 and 2131100838. type_error (2131100835)
	 * sits just below them.
	 */
	public static final int hongkong;

	public static final int host_securities_dealers = 2131102799;

	/**
	 * htmlA to htmlD are consecutive, 2131101242 to 2131101245.
	 */
	public static final int htmlA = 2131101242;

	public static final int htmlB = 2131101243;

	public static final int htmlC = 2131101244;

	public static final int htmlD = 2131101245;

	public static final int icon_action;

	public static final int id_err = 2131100652;

	public static final int identity = 2131102619;

	/**
	 * The static block sets illustrate to 2131103929, six below edittext_icon (2131103935) and
	 * seven below trend_diy_rename (2131103936).
	 */
	public static final int illustrate;

	/**
	 * imcoming_message_ticker_text is 2131099770, twelve below important_message, which the static
	 * block sets to 2131099782.
	 */
	public static final int imcoming_message_ticker_text = 2131099770;

	/**
	 * The static block sets immediate to 2131101917, one below technology (2131101918, also
	 * static). warrant_SC is a little higher, at 2131101921.
	 */
	public static final int immediate;

	public static final int immediately_purchase = 2131100687;

	/**
	 * The static block sets every imp_ field, and together they step by three. The 24 fields run
	 * from imp_big_bull at 2131103389 to imp_Bear_Invade at 2131103458, with value = 2131103389 +
	 * 3k. For example, imp_Big_Bear is k = 12, so 2131103389 + 36 = 2131103425.
	 */
	public static final int imp_Bear_3Calves;

	public static final int imp_Bear_Brewing;

	public static final int imp_Bear_Hug;

	public static final int imp_Bear_Invade;

	public static final int imp_Bear_Island;

	public static final int imp_Bear_Teeth;

	/**
	 * In that sequence, imp_Big_Bear (2131103425) directly follows imp_Bull_Escape (2131103422).
	 * After it come imp_Three_Bears (2131103428), imp_Bear_Teeth (2131103431) and imp_Evening_Star
	 * (2131103434).
	 */
	public static final int imp_Big_Bear;

	public static final int imp_Break_Through;

	public static final int imp_Bull_3Cubs;

	public static final int imp_Bull_Brewing;

	public static final int imp_Bull_Escape;

	public static final int imp_Bull_Hug;

	public static final int imp_Bull_Island;

	public static final int imp_Calf_Stand_Up;

	public static final int imp_Cub_Stand_Up;

	public static final int imp_Evening_Star;

	public static final int imp_Long_Horns;

	public static final int imp_Long_Shadow_Bottom;

	public static final int imp_Long_Spike_Top;

	public static final int imp_Morning_Star;

	public static final int imp_Three_Bears;

	public static final int imp_Three_Bulls;

	public static final int imp_Tumble_Down;

	public static final int imp_big_bull;

	public static final int important_message;

	/**
	 * inOutAMT (2131102584) and in_out_amt (2131100567) differ only in spelling but hold different
	 * values, so one cannot stand in for the other.
	 */
	public static final int inOutAMT = 2131102584;

	/**
	 * The suffixed variant here is 2131102608, 24 above inOutAMT. The suffixed yesAccountBala
	 * variant lower down is also 24 above its plain name (2131102607 against 2131102583).
	 */
	public static final int inOutAMT_jihsun = 2131102608;

	public static final int inReservation = 2131100675;

	/**
	 * in_out_amt (2131100567) is one above yes_account_bala (2131100566) and two above
	 * tot_mantain_rate (2131100565). tran_rate is 2131100564. The camelCase names with the same
	 * words, inOutAMT and yesAccountBala, sit far away at 2131102584 and 2131102583.
	 */
	public static final int in_out_amt = 2131100567;

	public static final int income = 2131101943;

	/**
	 * The static block sets income01 to income10 to 2131100967 through 2131100976, so incomeNN =
	 * 2131100966 + NN. income itself is 2131101943 and is not the base of that run.
	 */
	public static final int income01;

	public static final int income02;

	public static final int income03;

	public static final int income04;

	public static final int income05;

	public static final int income06;

	public static final int income07;

	public static final int income08;

	public static final int income09;

	public static final int income10;

    /**
     * Fields are listed in ASCII order of name, not order of value. Uppercase sorts before '_',
     * which sorts before lowercase. That is why tabName_combination precedes tab_AVL and
     * stockmange_10 sits between stockmange_1 and stockmange_2. Keep new names in this sequence so
     * a field can be found by name.
     */
    public static final int stockmanage_portfolio_management_remainder_cash1 = 2131103470;
    /**
     * _remove (2131103641) is one below _transaction (2131103642) and three below _shortprice_avg
     * (2131103644).
     */
    public static final int stockmanage_portfolio_management_remove = 2131103641;
    /**
     * risk_cash, risk_percent and stopPrice (below) hold the consecutive values 2131103624,
     * 2131103625 and 2131103623, even though name order puts stopPrice last.
     */
    public static final int stockmanage_portfolio_management_risk_cash = 2131103624;
    public static final int stockmanage_portfolio_management_risk_percent = 2131103625;
    public static final int stockmanage_portfolio_management_shortprice_avg;
    /**
     * The static block sets _stock, _time and _times to 2131103466, 2131103467 and 2131103468,
     * below _remainder_cash1 at 2131103470.
     */
    public static final int stockmanage_portfolio_management_stock;
    public static final int stockmanage_portfolio_management_stopPrice = 2131103623;
    /**
     * The static block sets _symbol and _symbol1 to the adjacent values 2131103486 and 2131103487.
     */
    public static final int stockmanage_portfolio_management_symbol;
    public static final int stockmanage_portfolio_management_symbol1;
    public static final int stockmanage_portfolio_management_time;
    public static final int stockmanage_portfolio_management_times;
    /**
     * _tip_buy (2131103653) and _tip_short (2131103654) follow stockmanage_portfolio_short
     * (2131103651) and stockmanage_portfolio_no_stock (2131103652); all four come from the static
     * block. _trade_content ends the stretch at 2131103655.
     */
    public static final int stockmanage_portfolio_management_tip_buy;
    public static final int stockmanage_portfolio_management_tip_short;
    public static final int stockmanage_portfolio_management_total = 2131103619;
    /**
     * The static block sets _totalAmount_Long and _totalAmount_Short to 2131103541 and 2131103542,
     * right before _tradeType_Long (2131103543). So by value the Long and Short pairs run Long,
     * Short, Long, Short.
     */
    public static final int stockmanage_portfolio_management_totalAmount_Long;
    public static final int stockmanage_portfolio_management_totalAmount_Short;
    public static final int stockmanage_portfolio_management_totalGainCash = 2131103635;
    public static final int stockmanage_portfolio_management_total_cash = 2131103530;
    /**
     * tradeType_Long and tradeType_Short are adjacent values: 2131103543, then 2131103544.
     */
    public static final int stockmanage_portfolio_management_tradeType_Long = 2131103543;
    public static final int stockmanage_portfolio_management_tradeType_Short = 2131103544;
    public static final int stockmanage_portfolio_management_trade_content = 2131103655;
    public static final int stockmanage_portfolio_management_transaction = 2131103642;
    /**
     * _type (2131103616), _value (2131103618) and _total (2131103619) lie close together.
     * _stopPrice, _risk_cash and _risk_percent follow at 2131103623 to 2131103625.
     */
    public static final int stockmanage_portfolio_management_type = 2131103616;
    public static final int stockmanage_portfolio_management_value = 2131103618;
    public static final int stockmanage_portfolio_no_stock;
    public static final int stockmanage_portfolio_short;
    public static final int stockmanage_rankings_big_performance = 2131103685;
    public static final int stockmanage_rankings_nickname = 2131103682;
    public static final int stockmanage_rankings_performance = 2131103683;
    public static final int stockmanage_rankings_rank = 2131103684;
    /**
     * The rankings fields run title_history 2131103680 and title_rank 2131103681 (both static),
     * then nickname 2131103682, performance 2131103683, rank 2131103684 and big_performance
     * 2131103685. title_history is one above stockmange_12. So stockmange_tradeBuyVolume
     * (2131103663) through big_performance form one unbroken run of 23 values.
     */
    public static final int stockmanage_rankings_title_history;
    public static final int stockmanage_rankings_title_rank;
    /**
     * stockmange_1 to stockmange_12 form an unbroken run where stockmange_n = 2131103667 + n. For
     * example, stockmange_10 = 2131103667 + 10 = 2131103677. The base value 2131103667 is itself
     * held by stockmange_tradeDealPrice, so n = 0 would land on that field.
     */
    public static final int stockmange_1 = 2131103668;
    public static final int stockmange_10 = 2131103677;
    public static final int stockmange_11 = 2131103678;
    public static final int stockmange_12 = 2131103679;
    public static final int stockmange_2 = 2131103669;
    public static final int stockmange_3 = 2131103670;
    public static final int stockmange_4 = 2131103671;
    public static final int stockmange_5 = 2131103672;
    public static final int stockmange_6 = 2131103673;
    public static final int stockmange_7 = 2131103674;
    public static final int stockmange_8 = 2131103675;
    public static final int stockmange_9 = 2131103676;
    /**
     * The five stockmange_trade fields run 2131103663 to 2131103667 in value order BuyVolume,
     * SellVolume, StockDividend, CashDividend, DealPrice. This places the block directly before
     * stockmange_1.
     */
    public static final int stockmange_tradeBuyVolume = 2131103663;
    public static final int stockmange_tradeCashDividend = 2131103666;
    public static final int stockmange_tradeDealPrice = 2131103667;
    public static final int stockmange_tradeSellVolume = 2131103664;
    public static final int stockmange_tradeStockDividend = 2131103665;
    /**
     * stocks (2131100546) is four below enter_backup_filename (2131100550).
     */
    public static final int stocks = 2131100546;
    /**
     * The static block sets stop to 2131102905, unrelated to the stop_date fields. It sets
     * stop_date, stop_date_start and stop_date_end to 2131100758, 2131100759 and 2131100760, so
     * start is below end, though name order lists end first.
     */
    public static final int stop;
    public static final int stop_date;
    public static final int stop_date_end;
    public static final int stop_date_start;
    public static final int store = 2131103821;
    /**
     * store_picture_title (2131099686) is one below store_picture_message (2131099687).
     */
    public static final int store_picture_message = 2131099687;
    public static final int store_picture_title = 2131099686;
    public static final int store_success;
    /**
     * storenews (2131102886) is followed by unlock fields from the static block: unlockscreen
     * 2131102887, unlock_setting 2131102888, summary_unlock 2131102889, summary_unlock_type
     * 2131102890 and unlockscreen_setting 2131102892. unlock_back, a literal, sits apart at
     * 2131102874.
     */
    public static final int storenews = 2131102886;
    /**
     * strategy_headN = 2131101223 + N for N from 1 to 5. For example, strategy_head5 = 2131101228.
     */
    public static final int strategy_head1 = 2131101224;
    public static final int strategy_head2 = 2131101225;
    public static final int strategy_head3 = 2131101226;
    public static final int strategy_head4 = 2131101227;
    public static final int strategy_head5 = 2131101228;
    /**
     * strike (2131101219) and strike2 (2131101220) are adjacent. The static block sets
     * total_volume to 2131101223, which is the base value in the strategy_headN formula, so N = 0
     * would land on it.
     */
    public static final int strike = 2131101219;
    public static final int strike2 = 2131101220;
    public static final int strikeNrightDiff = 2131101255;
    /**
     * strike_colon (2131100443) is three below sure_sumit (2131100446).
     * sure_sumit_FutureDepositApply is one above that, at 2131100447.
     */
    public static final int strike_colon = 2131100443;
    /**
     * By value the order is index 2131101780, trend 2131101781, counter 2131101782, move
     * 2131101783, which differs from the name order used here.
     */
    public static final int subViewTitle_counter = 2131101782;
    public static final int subViewTitle_index = 2131101780;
    public static final int subViewTitle_move = 2131101783;
    public static final int subViewTitle_trend = 2131101781;
    public static final int submit1 = 2131102641;
    /**
     * suggestion (2131102737) and target_stock (2131102739) are each eight above their _label
     * field: suggestion_label is 2131102729 and target_stock_label is 2131102731. target_price
     * (2131102732) comes right after target_stock_label.
     */
    public static final int suggestion = 2131102737;
    public static final int suggestion_label = 2131102729;
    public static final int summary_unlock;
    public static final int summary_unlock_type;
    /**
     * The static block sets sup_Resist_line_title to 2131101346 and sup_Resist_line_message to
     * 2131101347, title first. warrant_subchrt_title (2131101345) comes just before them.
     */
    public static final int sup_Resist_line_message;
    public static final int sup_Resist_line_title;
    /**
     * The static block sets supervisor to 2131100768, one above taxCredit (2131100767), which is
     * also static.
     */
    public static final int supervisor;
    public static final int sure_sumit = 2131100446;
    public static final int sure_sumit_FutureDepositApply = 2131100447;
    public static final int switch_commodity_functions = 2131099945;
    public static final int switch_dollay = 2131100720;
    /**
     * system (2131100669) and system_erro (static, 2131103803) share only a prefix, and their
     * values are far apart. unit2 (2131100672) is three above system.
     */
    public static final int system = 2131100669;
    public static final int system_erro;
    public static final int ta_indicator_settings = 2131101299;
    /**
     * ta_ma (2131099944) and switch_commodity_functions (2131099945) lie just past the tab_ run,
     * with topmax_drawline at 2131099941.
     */
    public static final int ta_ma = 2131099944;
    /**
     * tabName_condition (2131101593) is one below tabName_combination (2131101594), the reverse of
     * name order. dlg_MaxCount is nearby at 2131101604.
     */
    public static final int tabName_combination = 2131101594;
    public static final int tabName_condition = 2131101593;
    /**
     * With tab_chart (2131099925), tab_basic_data (2131099939) and tab_value_sis (2131099940)
     * filled in by the static block, the 25 tab_ fields cover 2131099916 to 2131099940 with no
     * gap. The run starts at tab_anyquote. The four suffixed variants sit inside it, at
     * 2131099932, 2131099933, 2131099935 and 2131099936.
     */
    public static final int tab_AVL = 2131099938;
    public static final int tab_anyquote = 2131099916;
    public static final int tab_anyquote_yuanta = 2131099932;
    public static final int tab_basic_data;
    public static final int tab_chart;
    public static final int tab_commoditynews = 2131099928;
    public static final int tab_commoditynews_3 = 2131099929;
    public static final int tab_fa = 2131099927;
    public static final int tab_marketmover = 2131099922;
    public static final int tab_news = 2131099921;
    public static final int tab_news_yuanta = 2131099935;
    public static final int tab_option = 2131099920;
    public static final int tab_order = 2131099930;
    public static final int tab_order_yuanta = 2131099936;
    public static final int tab_portfolio = 2131099934;
    public static final int tab_quickref = 2131099917;
    public static final int tab_quickref_yuanta = 2131099933;
    public static final int tab_search_warrants = 2131099937;
    public static final int tab_sectorquote = 2131099919;
    public static final int tab_settings = 2131099931;
    public static final int tab_smartagent = 2131099924;
    public static final int tab_ta = 2131099926;
    public static final int tab_value_sis;
    public static final int tab_warrantinfo = 2131099923;
    public static final int tab_watchlist = 2131099918;
    /**
     * The static block sets taiwan to 2131101907, one above window_layout (2131101906).
     */
    public static final int taiwan;
    public static final int taiwan_google = 2131100167;
    public static final int taiwan_yahoo = 2131100166;
    public static final int take_note = 2131103705;
    public static final int target_price = 2131102732;
    public static final int target_stock = 2131102739;
    public static final int target_stock_label = 2131102731;
    public static final int target_wait = 2131100741;
    /**
     * taxCredit (static, 2131100767) and tax_credit (2131101827) are separate fields with
     * different values.
     */
    public static final int taxCredit;
    public static final int tax_credit = 2131101827;
    public static final int tax_rate = 2131100609;
    public static final int tax_rate_today = 2131100610;
    public static final int tech_name = 2131102012;
    public static final int technology;
    /**
     * tenDay (2131100855) and twentyDay (2131100856) are adjacent, and titleName is a little lower
     * at 2131100849.
     */
    public static final int tenDay = 2131100855;
    /**
     * testacc_outofdate (2131100649) is one below unknow_err (2131100650). id_err is at 2131100652
     * and voice_pw at 2131100646.
     */
    public static final int testacc_outofdate = 2131100649;
    /**
     * testing_start (2131102927), tradesetting (2131102926) and threeYear (2131102925) are
     * consecutive, counting down in the order the names are listed.
     */
    public static final int testing_start = 2131102927;
    /**
     * The static block sets thirstyminutely_chart to 2131101319. weekly_chart (2131101313) and
     * weekly_edit (2131101323), also static, fall on either side of it.
     */
    public static final int thirstyminutely_chart;
    public static final int thisstock;
    public static final int threeYear = 2131102925;
    /**
     * three_main (static, 2131101952) is one below three_main_plus (2131101953) and three above
     * dividends_us (2131101949).
     */
    public static final int three_main;
    public static final int three_main_plus = 2131101953;
    public static final int tiantuan_title = 2131099909;
    public static final int tip = 2131102747;
    public static final int tip_connection_service_email;
    public static final int tip_connection_service_phone;
    public static final int title = 2131102745;
    public static final int titleName = 2131100849;
    public static final int title_PortfolioQuote = 2131101439;
    public static final int title_SmartTrader = 2131101438;
    public static final int title_WiselyAlert = 2131101440;
    public static final int title_stock_name = 2131101788;
    public static final int title_stock_news = 2131100161;
    /**
     * title_strategyN = 2131101183 + N for N from 1 to 10. title_strategy10 comes second in name
     * order but holds the largest value, 2131101193.
     */
    public static final int title_strategy1 = 2131101184;
    public static final int title_strategy10 = 2131101193;
    public static final int title_strategy2 = 2131101185;
    public static final int title_strategy3 = 2131101186;
    public static final int title_strategy4 = 2131101187;
    public static final int title_strategy5 = 2131101188;
    public static final int title_strategy6 = 2131101189;
    public static final int title_strategy7 = 2131101190;
    public static final int title_strategy8 = 2131101191;
    public static final int title_strategy9 = 2131101192;
    public static final int toback = 2131103822;
    /**
     * todayFee (2131102585) and todayBalance (2131102588) are three apart. today_fee (2131100584),
     * today_fee1 (2131100585) and today_tax (2131100586) are adjacent, and tot_equity (2131100587)
     * follows them.
     */
    public static final int todayBalance = 2131102588;
    public static final int todayFee = 2131102585;
    public static final int today_deal = 2131100706;
    public static final int today_fee = 2131100584;
    public static final int today_fee1 = 2131100585;
    public static final int today_inventroy = 2131100704;
    public static final int today_order = 2131100705;
    public static final int today_tax = 2131100586;
    public static final int toolbar_title;
    public static final int topmax_drawline = 2131099941;
    public static final int totEquity = 2131102602;
    public static final int totRiskRate = 2131102603;
    public static final int tot_equity = 2131100587;
    public static final int tot_mantain_rate = 2131100565;
    /**
     * The static block sets totalBuySell and totalRate to 2131100867 and 2131100873. type
     * (2131100865) sits two below totalBuySell.
     */
    public static final int totalBuySell;
    public static final int totalRate;
    /**
     * totalVolume (2131102425) falls inside the w-prefixed run that starts at wchange, between
     * wchangeRate and wheightPrice.
     */
    public static final int totalVolume = 2131102425;
    public static final int total_data = 2131102462;
    public static final int total_price = 2131100701;
    public static final int total_value;
    public static final int total_value_yuanta = 2131100622;
    public static final int total_volume;
    /**
     * Only touchView_rise_fall carries a literal; the static block sets the other nine touchView_
     * fields. Together they run buy 2131101498, sell 2131101499, deal 2131101500, change
     * 2131101501, rise_fall 2131101502, volume 2131101503, accumulate 2131101504, single
     * 2131101505, price 2131101506 and news 2131101507.
     */
    public static final int touchView_accumulate;
    public static final int touchView_buy;
    public static final int touchView_change;
    public static final int touchView_deal;
    public static final int touchView_news;
    public static final int touchView_price;
    public static final int touchView_rise_fall = 2131101502;
    public static final int touchView_sell;
    public static final int touchView_single;
    public static final int touchView_volume;
    public static final int towarrantcommodityselector;
    /**
     * Counting the static block, the 32 track_ fields other than track_candidates fill 2131102282
     * to 2131102313 with no gap. track_title is lowest and track_empty_msg highest. The add and
     * tip fields interleave: for example, track_tip_delete (2131102301) lies between
     * track_addtracklist (2131102300) and track_addportfolio (2131102302).
     */
    public static final int track_add_wl_title;
    public static final int track_addportfolio;
    public static final int track_addtrack = 2131102303;
    public static final int track_addtracklist = 2131102300;
    public static final int track_addwatchlist = 2131102299;
    public static final int track_addwl = 2131102298;
    public static final int track_avg_profit = 2131102286;
    public static final int track_best_trade = 2131102288;
    /**
     * The static block sets track_candidates to 2131103711, outside the track_ run.
     */
    public static final int track_candidates;
    public static final int track_chart_name = 2131102283;
    public static final int track_cost = 2131102292;
    public static final int track_datetype;
    public static final int track_delete = 2131102297;
    public static final int track_empty_msg;
    public static final int track_high = 2131102295;
    public static final int track_last = 2131102293;
    public static final int track_low = 2131102296;
    public static final int track_symbol = 2131102291;
    public static final int track_time = 2131102290;
    public static final int track_tip_addportfolio;
    public static final int track_tip_addtrack;
    public static final int track_tip_delete;
    public static final int track_tip_hadaddportfolio;
    public static final int track_tip_hadaddtrack;
    public static final int track_tip_removeportfolio;
    public static final int track_tip_removetrack;
    public static final int track_tip_trackMax;
    public static final int track_title;
    public static final int track_total_profit = 2131102287;
    public static final int track_trades = 2131102284;
    public static final int track_win = 2131102294;
    public static final int track_wontrades = 2131102285;
    public static final int track_worset_trade = 2131102289;
    /**
     * tradeDate_deposit (2131100594) and type_deposit (2131100595) are adjacent.
     */
    public static final int tradeDate_deposit = 2131100594;
    public static final int trade_ = 2131102655;
    public static final int trade_date = 2131100709;
    public static final int tradesetting = 2131102926;
    public static final int trading = 2131101965;
    public static final int trading_piece = 2131101967;
    public static final int trading_price = 2131101966;
    public static final int tran_rate = 2131100564;
    public static final int transcation_management = 2131102647;
    /**
     * tred (2131101926) is one below detail (2131101927), and distribute is at 2131101929.
     */
    public static final int tred = 2131101926;
    /**
     * By value the trend block runs trend_stock 2131103788, trend_last 89, trend_diff 90,
     * trend_diffpercent 91, trend_vol 92, trend_52H 93, trend_52L 94, trend_60M 95, then
     * trend_requery 2131103798.
     */
    public static final int trend_52H = 2131103793;
    public static final int trend_52L = 2131103794;
    public static final int trend_60M = 2131103795;
    public static final int trend_diff = 2131103790;
    public static final int trend_diffpercent = 2131103791;
    public static final int trend_diy_rename = 2131103936;
    public static final int trend_last = 2131103789;
    /**
     * trend_long_n = 2131103806 + n for n from 0 to 5, all assigned in the static block. So
     * trend_long_5 is 2131103811, and trend_short_0 continues at 2131103812. system_erro
     * (2131103803) lies just below the run.
     */
    public static final int trend_long_0;
    public static final int trend_long_1;
    public static final int trend_long_2;
    public static final int trend_long_3;
    public static final int trend_long_4;
    public static final int trend_long_5;
    /**
     * The trend_parameters_ values run SD 2131103939, EMA1 2131103940, COEF 2131103941, the
     * reverse of name order. toolbar_title follows at 2131103942.
     */
    public static final int trend_parameters_COEF;
    public static final int trend_parameters_EMA1;
    public static final int trend_parameters_SD;
    /**
     * trend_requery (2131103798) is one below diy_pattern_setting (2131103799).
     */
    public static final int trend_requery = 2131103798;
    /**
     * trend_short_n = 2131103812 + n for n from 0 to 5. For example, trend_short_3 = 2131103815.
     */
    public static final int trend_short_0 = 2131103812;
    public static final int trend_short_1 = 2131103813;
    public static final int trend_short_2 = 2131103814;
    public static final int trend_short_3 = 2131103815;
    public static final int trend_short_4 = 2131103816;
    public static final int trend_short_5 = 2131103817;
    public static final int trend_stock = 2131103788;
    public static final int trend_vol = 2131103792;
    public static final int tw_dollar = 2131102321;
    public static final int twentyDay = 2131100856;
    public static final int type = 2131100865;
    /**
     * type (2131100865), type2 (2131100419), type_0 (2131102818) and type_1 (2131102819) share no
     * run. Only type_0 and type_1 are adjacent, a few above warrant_callpull (2131102815).
     */
    public static final int type2 = 2131100419;
    public static final int type_0 = 2131102818;
    public static final int type_1 = 2131102819;
    public static final int type_deposit = 2131100595;
    public static final int type_error = 2131100835;
    public static final int uk_dollar = 2131102327;
    public static final int unDEALT = 2131100519;
    public static final int under_getmore = 2131101251;
    public static final int under_lostmore = 2131101253;
    /**
     * The underwriting_Head_ fields span 2131103082 to 2131103095 in an order unrelated to their
     * names. StockNumber (2131103084) comes before StockName (2131103085), and UnderwritingAmount
     * (2131103095) ends the block. underwriting_subscription, underwriting_IdentityId and
     * underwriting_account sit just before it at 2131103079, 2131103080 and 2131103081.
     */
    public static final int underwriting_Head_BallotDate = 2131103092;
    public static final int underwriting_Head_PrePayDate = 2131103090;
    public static final int underwriting_Head_PrePayPrice = 2131103091;
    public static final int underwriting_Head_RepaymentDate = 2131103093;
    public static final int underwriting_Head_SecuritiesDate = 2131103094;
    public static final int underwriting_Head_StockName = 2131103085;
    public static final int underwriting_Head_StockNumber = 2131103084;
    public static final int underwriting_Head_SubscriptionAmount = 2131103087;
    public static final int underwriting_Head_SubscriptionEndDay = 2131103089;
    public static final int underwriting_Head_SubscriptionStartDay = 2131103088;
    public static final int underwriting_Head_UnderwritingAmount = 2131103095;
    public static final int underwriting_Head_UnderwritingPrice = 2131103086;
    public static final int underwriting_Head_subscription = 2131103082;
    public static final int underwriting_Head_subscriptionState = 2131103083;
    /**
     * underwriting_IdentityId (2131103080) falls between underwriting_subscription (2131103079)
     * and underwriting_account (2131103081) by value.
     */
    public static final int underwriting_IdentityId = 2131103080;
    public static final int underwriting_account = 2131103081;
    public static final int underwriting_subscription = 2131103079;
    public static final int unit = 2131100713;
    public static final int unit2 = 2131100672;
    public static final int unknow_err = 2131100650;
    public static final int unlock_back = 2131102874;
    public static final int unlock_setting;
    public static final int unlockscreen;
    public static final int unlockscreen_setting;
    public static final int unlogin = 2131100260;
    /**
     * unrealizePremium (2131102597) and unrealize_premium (2131100574) are separate fields, 2023
     * apart.
     */
    public static final int unrealizePremium = 2131102597;
    public static final int unrealize_premium = 2131100574;
    public static final int unrestricted;
    public static final int up;
    public static final int update = 2131100510;
    public static final int upload_photo = 2131102766;
    public static final int us_commodity_selector = 2131100267;
    public static final int us_delay = 2131100743;
    public static final int us_dollar = 2131102318;
    public static final int usa;
    /**
     * usable_margin (2131100579) is two above varincome (2131100577). var_income (2131100539) and
     * var_income_future (2131100540) form a separate adjacent pair.
     */
    public static final int usable_margin = 2131100579;
    public static final int usdollar = 2131100636;
    public static final int usline;
    public static final int value_type = 2131102775;
    public static final int var_income = 2131100539;
    public static final int var_income_future = 2131100540;
    public static final int varincome = 2131100577;
    /**
     * version (2131101785) is one below delay_close (2131101786). delayClose and title_stock_name
     * follow at 2131101787 and 2131101788.
     */
    public static final int version = 2131101785;
    public static final int versionInfo;
    public static final int version_message_yuanta = 2131099981;
    public static final int vibo_contractid_invaild = 2131099989;
    /**
     * vip_title (2131102726) is one below vip_noitfy (2131102727).
     */
    public static final int vip_noitfy = 2131102727;
    public static final int vip_title = 2131102726;
    public static final int voice_pw = 2131100646;
    public static final int volume;
    public static final int volumePercent = 2131102412;
    public static final int volume_need_biggerthan_0 = 2131100398;
    public static final int volume_quility = 2131101982;
    public static final int waitting;
    public static final int wallet_buy_button_place_holder = 2131099729;
    /**
     * warning (2131102749) is two above tip (2131102747), with title at 2131102745.
     */
    public static final int warning = 2131102749;
    public static final int warning1;
    public static final int warning2;
    public static final int warning3;
    public static final int warning4;
    public static final int warrant_Asis_outvol = 2131101343;
    /**
     * These four run warrant_BIV 2131102840, warrant_SIV 2131102841, warrant_IV 2131102842,
     * warrant_HV 2131102843, starting one above warrant_lever (2131102839).
     */
    public static final int warrant_BIV = 2131102840;
    public static final int warrant_HV = 2131102843;
    public static final int warrant_IV = 2131102842;
    public static final int warrant_SC;
    public static final int warrant_SIV = 2131102841;
    public static final int warrant_averagebuy = 2131102859;
    public static final int warrant_averagesell = 2131102860;
    public static final int warrant_basic_target = 2131102824;
    /**
     * warrant_broker (2131102814) and warrant_callpull (2131102815) sit below the main warrant_
     * run. Counting the static block and the ws_ fields, that run fills 2131102823 (warrant_style)
     * to 2131102872 (warrant_portfolio) with no gap, 50 values.
     */
    public static final int warrant_broker = 2131102814;
    public static final int warrant_buyISV = 2131102852;
    /**
     * The buy and sell fields pair up: warrant_buyISV 2131102852, warrant_sellISV 2131102853,
     * warrant_buyOne 2131102854, warrant_sellOne 2131102855. Then warrant_buySellRatio,
     * warrant_buySellDiff and warrant_buySellDiffRatio take 2131102856 to 2131102858.
     */
    public static final int warrant_buyOne = 2131102854;
    public static final int warrant_buySellDiff = 2131102857;
    public static final int warrant_buySellDiffRatio = 2131102858;
    public static final int warrant_buySellRatio = 2131102856;
    public static final int warrant_callpull = 2131102815;
    public static final int warrant_dLossFlatSpot = 2131102838;
    public static final int warrant_day = 2131102833;
    /**
     * By value the four follow delta 2131102847, gamma 2131102848, vega 2131102849, theta
     * 2131102850. Name order therefore differs from value order here too.
     */
    public static final int warrant_delta = 2131102847;
    public static final int warrant_finalTradeDay = 2131102828;
    public static final int warrant_gamma = 2131102848;
    /**
     * The static block sets warrant_history_compared to 2131102862 and warrant_imm_compared to
     * 2131102861, so imm_compared is the lower one. Both sit between warrant_averagesell and
     * warrant_sum.
     */
    public static final int warrant_history_compared;
    public static final int warrant_imm_compared;
    public static final int warrant_iv_Analysis = 2131102864;
    public static final int warrant_lever = 2131102839;
    public static final int warrant_limitPrice = 2131102826;
    /**
     * warrant_lossFlatSpot (2131102837) comes just before warrant_dLossFlatSpot (2131102838).
     * warrant_valueTime (2131102835) comes just before warrant_valueContains (2131102836).
     */
    public static final int warrant_lossFlatSpot = 2131102837;
    public static final int warrant_maturityDate = 2131102829;
    public static final int warrant_oProportion = 2131102844;
    public static final int warrant_portfolio = 2131102872;
    public static final int warrant_priceInOut = 2131102834;
    public static final int warrant_priceInfo = 2131102851;
    public static final int warrant_query_wait = 2131102845;
    public static final int warrant_ratio = 2131102827;
    public static final int warrant_releaseVolume = 2131102831;
    public static final int warrant_residualDay = 2131102830;
    public static final int warrant_sAnalysis = 2131102846;
    public static final int warrant_sellISV = 2131102853;
    public static final int warrant_sellOne = 2131102855;
    /**
     * warrant_style (2131102823), warrant_basic_target (2131102824) and warrant_strikePrice
     * (2131102825) are consecutive values. warrant_limitPrice 2131102826 and warrant_ratio
     * 2131102827 continue the run.
     */
    public static final int warrant_strikePrice = 2131102825;
    public static final int warrant_style = 2131102823;
    public static final int warrant_subchrt_title = 2131101345;
    public static final int warrant_sum = 2131102863;
    public static final int warrant_tagvol = 2131102870;
    /**
     * warrant_target (2131101721) lies outside the warrant_ run, as does warrant_SC, which the
     * static block sets to 2131101921. warrantnodata (static, 2131102721) and warrants_change
     * (2131100264) are separate names with no link to that run.
     */
    public static final int warrant_target = 2131101721;
    public static final int warrant_theta = 2131102850;
    public static final int warrant_unit = 2131102832;
    public static final int warrant_valueContains = 2131102836;
    public static final int warrant_valueTime = 2131102835;
    public static final int warrant_vega = 2131102849;
    public static final int warrant_vol = 2131102871;
    public static final int warrantnodata;
    public static final int warrants_change = 2131100264;
    public static final int warrent_title = 2131101912;
    public static final int watchlistitem_full = 2131100298;
    /**
     * By value wchange 2131102423 is followed by wchangeRate, totalVolume, wheightPrice,
     * wlowPrice, wheightPriceRise, wlowPriceRise and wdeal_volume, which ends at 2131102430.
     * wstockName sits at 2131102421, two below wchange.
     */
    public static final int wchange = 2131102423;
    public static final int wchangeRate = 2131102424;
    public static final int wdeal_volume = 2131102430;
    public static final int website;
    /**
     * By value the week_ fields run oreign_capital 2131101799, self 2131101800, certified
     * 2131101801, main 2131101802, which is not name order.
     */
    public static final int week_certified = 2131101801;
    public static final int week_main = 2131101802;
    public static final int week_oreign_capital = 2131101799;
    public static final int week_self = 2131101800;
    public static final int weekline = 2131101935;
    public static final int weekly_chart;
    public static final int weekly_edit;
    public static final int wheightPrice = 2131102426;
    public static final int wheightPriceRise = 2131102428;
    public static final int window_layout = 2131101906;
    /**
     * The wizard_ values form an unbroken run in an order unrelated to their names: choosen
     * 2131101614, loadSample 2131101615, saveSample 2131101616, range 2131101617, clear
     * 2131101618, result1 2131101619, result2 2131101620, modify 2131101621, delete 2131101622,
     * searching 2131101623, import 2131101624 and logout 2131101625.
     */
    public static final int wizard_choosen = 2131101614;
    public static final int wizard_clear = 2131101618;
    public static final int wizard_delete = 2131101622;
    public static final int wizard_import = 2131101624;
    public static final int wizard_loadSample = 2131101615;
    public static final int wizard_logout = 2131101625;
    public static final int wizard_modify = 2131101621;
    public static final int wizard_range = 2131101617;
    public static final int wizard_result1 = 2131101619;
    public static final int wizard_result2 = 2131101620;
    public static final int wizard_saveSample = 2131101616;
    public static final int wizard_searching = 2131101623;
    public static final int wlowPrice = 2131102427;
    public static final int wlowPriceRise = 2131102429;
    /**
     * Value order is the reverse of name order here. ws_price is 2131102865, then fluctuation,
     * evaluationDate and estimatedWave, ending with ws_estimatedPrice at 2131102869.
     */
    public static final int ws_estimatedPrice = 2131102869;
    public static final int ws_estimatedWave = 2131102868;
    public static final int ws_evaluationDate = 2131102867;
    public static final int ws_fluctuation = 2131102866;
    public static final int ws_price = 2131102865;
    public static final int wstockName = 2131102421;
    /**
     * y_order_failed (2131100691) is one below y_order_success (2131100692). immediately_purchase
     * is at 2131100687.
     */
    public static final int y_order_failed = 2131100691;
    public static final int y_order_success = 2131100692;
    public static final int yahoo_news;
    public static final int year = 2131100430;
    public static final int yesAccountBala = 2131102583;
    public static final int yesAccountBala_jihsun = 2131102607;
    /**
     * The static block sets yesRemoveFavorite to 2131101731, ten above warrant_target
     * (2131101721).
     */
    public static final int yesRemoveFavorite;
    public static final int yes_account_bala = 2131100566;
    public static final int yes_open_balance = 2131100630;
    public static final int yesterday_inventroy = 2131100703;
    public static final int your_selection;
    public static final int yuantaAnnouncement = 2131100241;
    public static final int yuanta_deal_num = 2131100677;
    public static final int yuanta_deal_piece = 2131100661;
    public static final int yuanta_deal_price = 2131100662;
    public static final int yuanta_deal_status = 2131100676;
    public static final int yuanta_deal_time = 2131100678;
    /**
     * The yuanta order and deal fields run by value order_unit 2131100657, order_num 58,
     * order_status 59, order_price 60, deal_piece 61, deal_price 62, total_price 63. deal_status
     * 2131100676, deal_num 77 and deal_time 78 form a second run.
     */
    public static final int yuanta_order_num = 2131100658;
    public static final int yuanta_order_price = 2131100660;
    public static final int yuanta_order_status = 2131100659;
    public static final int yuanta_order_unit = 2131100657;
    public static final int yuanta_order_unit2 = 2131100712;
    public static final int yuanta_stock = 2131102614;
    public static final int yuanta_total_price = 2131100663;
    /**
     * zero_n = 2131102179 + n for n from 1 to 12, all assigned in the static block; zero_10 is
     * 2131102179 + 10 = 2131102189. Text sorting lists zero_10 to zero_12 before zero_2.
     */
    public static final int zero_1;
    public static final int zero_10;
    public static final int zero_11;
    public static final int zero_12;
    public static final int zero_2;
    public static final int zero_3;
    public static final int zero_4;
    public static final int zero_5;
    public static final int zero_6;
    public static final int zero_7;
    public static final int zero_8;
    public static final int zero_9;

    static {
        // This block runs once, during class initialization, which happens no later than the first
        // read of any blank field. Java requires each blank static final to be assigned exactly
        // once here. Leaving one out, or assigning one twice, is a compile error, and any new
        // blank field needs a matching line here. No line reads another field, so the order of
        // these lines does not change any value.
        def_Three_Bears = 2131103427;
        def_Three_Bulls = 2131103391;
        def_Tumble_Down = 2131103445;
        def_big_bull = 2131103388;
        default_account_type = 2131104466;
        delete_check = 2131103824;
        diff = 2131101309;
        diffBuySell = 2131100868;
        diffRate = 2131100874;
        divergence_bear_divergence = 2131103894;
        divergence_bull_divergence = 2131103893;
        divergence_negative = 2131103719;
        divergence_positive = 2131103718;
        divergence_title_kd = 2131103897;
        divergence_title_macd = 2131103899;
        divergence_title_obv = 2131103900;
        divergence_title_rsi = 2131103898;
        divergence_title_vol = 2131103896;
        divergence_update_time2 = 2131103906;
        dividends_us_annual = 2131104480;
        dividends_us_div = 2131104479;
        dividends_us_dividend = 2131104484;
        dividends_us_gr = 2131104481;
        dividends_us_yearly_1 = 2131104482;
        dividends_us_yearly_2 = 2131104483;
        diy_pattern_tip_role = 2131102275;
        diy_pattern_tip_role2 = 2131102276;
        double_commodity_selector_q98 = 2131102707;
        doublestock = 2131102877;
        drawlayout_title_offline = 2131103946;
        employee = 2131100793;
        endText = 2131100880;
        enter_passward_plz = 2131103784;
        entrust_deal = 2131102565;
        eod_updatetime = 2131103717;
        eps_1_6_04 = 2131104470;
        eps_annual = 2131100811;
        eps_q_1_6_09 = 2131104472;
        eps_q_1_6_16 = 2131104471;
        eps_quarter = 2131100810;
        eps_y_1_6_09 = 2131104476;
        eps_y_1_6_16 = 2131104475;
        eq_alertcancel = 2131102108;
        eq_alertok = 2131102107;
        eq_queryerror = 2131102127;
        eq_result = 2131102080;
        eq_result_nodata = 2131102085;
        eq_searchingforwaiting = 2131102118;
        eqresult_never_search = 2131102068;
        eraser = 2131104467;
        errorConsuming = 2131103139;
        exchange = 2131100805;
        exit = 2131100285;
        // These fa_ lines fill the blanks between the literal fa_ fields, and each value matches
        // its group's formula. For example, fa_1_3_01 is 2131101105, between fa_1_2_02
        // (2131101104) and fa_1_3_02 (2131101106).
        fa_1_3_01 = 2131101105;
        fa_1_3_03 = 2131101107;
        fa_1_4_02 = 2131101109;
        fa_1_4_03 = 2131101110;
        fa_1_4_04 = 2131101111;
        fa_1_6_01 = 2131101113;
        fa_1_6_04 = 2131101116;
        fa_1_6_06 = 2131101118;
        fa_1_6_08 = 2131101120;
        fa_1_6_09 = 2131101121;
        fa_1_6_10 = 2131101122;
        fa_1_6_12 = 2131101124;
        fa_1_6_13 = 2131101125;
        fa_1_6_14 = 2131101126;
        fa_1_6_15 = 2131101127;
        fa_1_6_16 = 2131101128;
        fa_1_6_19 = 2131101131;
        fa_1_6_20 = 2131101132;
        fa_1_6_21 = 2131101133;
        fa_1_6_22 = 2131101134;
        fa_1_6_23 = 2131101135;
        fa_1_6_24 = 2131101136;
        fa_1_8_10 = 2131101152;
        fa_1_8_1_1 = 2131101143;
        fa_1_8_2 = 2131101144;
        fa_1_8_3 = 2131101145;
        fa_1_8_4 = 2131101146;
        fa_1_8_5 = 2131101147;
        fa_1_8_6 = 2131101148;
        fa_1_8_7 = 2131101149;
        fa_1_8_8 = 2131101150;
        fa_1_8_9 = 2131101151;
        fa_1_9_1 = 2131101153;
        fa_2_1_04 = 2131099999;
        fa_2_1_05 = 2131100000;
        fa_2_1_06 = 2131100001;
        fa_2_1_07 = 2131100002;
        fa_2_5_01 = 2131100032;
        fa_2_5_02 = 2131100033;
        fa_2_5_03 = 2131100034;
        fa_2_5_04 = 2131100035;
        fa_2_5_05 = 2131100036;
        fa_2_5_06 = 2131100037;
        fa_2_5_07 = 2131100038;
        fa_2_5_10 = 2131100041;
        fa_2_5_11 = 2131100042;
        fa_2_5_12 = 2131100043;
        fa_2_5_13 = 2131100044;
        fa_2_5_14 = 2131100045;
        fa_2_5_15 = 2131100046;
        fa_2_5_16 = 2131100047;
        fa_2_5_23 = 2131100054;
        fa_2_5_24 = 2131100055;
        fa_2_5_25 = 2131100056;
        fa_2_5_26 = 2131100057;
        fa_2_5_27 = 2131100058;
        fa_2_5_28 = 2131100059;
        fa_2_5_29 = 2131100060;
        fa_2_5_30 = 2131100061;
        fa_2_5_31 = 2131100062;
        fa_2_5_32 = 2131100063;
        fa_2_5_33 = 2131100064;
        fa_2_5_34 = 2131100065;
        fa_2_5_35 = 2131100066;
        fa_2_5_36 = 2131100067;
        fa_2_5_37 = 2131100068;
        fa_2_6_01 = 2131100069;
        fa_2_6_02 = 2131100070;
        fa_2_6_03 = 2131100071;
        fa_2_6_04 = 2131100072;
        fa_2_6_05 = 2131100073;
        fa_2_6_06 = 2131100074;
        fa_2_6_07 = 2131100075;
        fa_2_6_08 = 2131100076;
        fa_2_6_09 = 2131100077;
        fa_2_6_10 = 2131100078;
        fa_2_6_12 = 2131100080;
        fa_2_6_13 = 2131100081;
        fa_2_6_14 = 2131100082;
        fa_2_6_15 = 2131100083;
        fa_2_6_16 = 2131100084;
        fa_2_6_17 = 2131100085;
        fa_2_6_18 = 2131100086;
        fa_2_6_20 = 2131100088;
        fa_2_6_21 = 2131100089;
        fa_2_6_25 = 2131100093;
        fa_2_6_26 = 2131100094;
        fa_2_6_27 = 2131100095;
        fa_2_6_28 = 2131100096;
        fa_2_6_29 = 2131100097;
        fa_2_6_30 = 2131100098;
        fa_2_6_31 = 2131100099;
        fa_2_6_32 = 2131100100;
        fa_2_6_33 = 2131100101;
        fa_2_6_34 = 2131100102;
        fa_2_6_35 = 2131100103;
        fa_2_6_36 = 2131100104;
        fa_2_6_37 = 2131100105;
        fa_2_6_38 = 2131100106;
        fa_2_6_39 = 2131100107;
        fa_2_6_40 = 2131100108;
        fa_2_78_01 = 2131100116;
        fa_2_78_02 = 2131100117;
        help_en_content_1 = 2131104109;
        help_en_content_2 = 2131104110;
        help_en_content_3 = 2131104111;
        help_en_content_4 = 2131104112;
        help_en_content_format = 2131104108;
        help_en_title_content1 = 2131104097;
        help_en_title_content10 = 2131104106;
        help_en_title_content2 = 2131104098;
        help_en_title_content3 = 2131104099;
        help_en_title_content4 = 2131104100;
        help_en_title_content5 = 2131104101;
        help_en_title_content6 = 2131104102;
        help_en_title_content7 = 2131104103;
        help_en_title_content8 = 2131104104;
        help_en_title_content9 = 2131104105;
        help_en_title_format = 2131104096;
        high = 2131101305;
        hongkong = 2131100837;
        icon_action = 2131099890;
        illustrate = 2131103929;
        immediate = 2131101917;
        imp_Bear_3Calves = 2131103440;
        imp_Bear_Brewing = 2131103452;
        imp_Bear_Hug = 2131103437;
        imp_Bear_Invade = 2131103458;
        imp_Bear_Island = 2131103443;
        imp_Bear_Teeth = 2131103431;
        imp_Big_Bear = 2131103425;
        imp_Break_Through = 2131103410;
        imp_Bull_3Cubs = 2131103404;
        imp_Bull_Brewing = 2131103416;
        imp_Bull_Escape = 2131103422;
        imp_Bull_Hug = 2131103401;
        imp_Bull_Island = 2131103407;
        imp_Calf_Stand_Up = 2131103455;
        imp_Cub_Stand_Up = 2131103419;
        imp_Evening_Star = 2131103434;
        imp_Long_Horns = 2131103395;
        imp_Long_Shadow_Bottom = 2131103413;
        imp_Long_Spike_Top = 2131103449;
        imp_Morning_Star = 2131103398;
        imp_Three_Bears = 2131103428;
        imp_Three_Bulls = 2131103392;
        imp_Tumble_Down = 2131103446;
        imp_big_bull = 2131103389;
        important_message = 2131099782;
        income01 = 2131100967;
        income02 = 2131100968;
        income03 = 2131100969;
        income04 = 2131100970;
        income05 = 2131100971;
        income06 = 2131100972;
        income07 = 2131100973;
        income08 = 2131100974;
        income09 = 2131100975;
        income10 = 2131100976;
        // The assignments follow the same name order as the declarations. So the stockmanage_
        // lines come right after income10, and every later name through zero_9 comes after them.
        stockmanage_portfolio_management_shortprice_avg = 2131103644;
        stockmanage_portfolio_management_stock = 2131103466;
        stockmanage_portfolio_management_symbol = 2131103486;
        stockmanage_portfolio_management_symbol1 = 2131103487;
        stockmanage_portfolio_management_time = 2131103467;
        stockmanage_portfolio_management_times = 2131103468;
        stockmanage_portfolio_management_tip_buy = 2131103653;
        stockmanage_portfolio_management_tip_short = 2131103654;
        stockmanage_portfolio_management_totalAmount_Long = 2131103541;
        stockmanage_portfolio_management_totalAmount_Short = 2131103542;
        stockmanage_portfolio_no_stock = 2131103652;
        stockmanage_portfolio_short = 2131103651;
        stockmanage_rankings_title_history = 2131103680;
        stockmanage_rankings_title_rank = 2131103681;
        stop = 2131102905;
        stop_date = 2131100758;
        stop_date_end = 2131100760;
        stop_date_start = 2131100759;
        store_success = 2131103823;
        summary_unlock = 2131102889;
        summary_unlock_type = 2131102890;
        sup_Resist_line_message = 2131101347;
        sup_Resist_line_title = 2131101346;
        supervisor = 2131100768;
        system_erro = 2131103803;
        tab_basic_data = 2131099939;
        tab_chart = 2131099925;
        tab_value_sis = 2131099940;
        taiwan = 2131101907;
        taxCredit = 2131100767;
        technology = 2131101918;
        thirstyminutely_chart = 2131101319;
        thisstock = 2131100797;
        three_main = 2131101952;
        tip_connection_service_email = 2131102408;
        tip_connection_service_phone = 2131102407;
        toolbar_title = 2131103942;
        totalBuySell = 2131100867;
        totalRate = 2131100873;
        total_value = 2131100798;
        // Neighbouring lines here can hold unrelated values. total_value above is 2131100798,
        // while total_volume is 2131101223, the base of the strategy_headN run.
        total_volume = 2131101223;
        touchView_accumulate = 2131101504;
        touchView_buy = 2131101498;
        touchView_change = 2131101501;
        touchView_deal = 2131101500;
        touchView_news = 2131101507;
        touchView_price = 2131101506;
        touchView_sell = 2131101499;
        touchView_single = 2131101505;
        touchView_volume = 2131101503;
        towarrantcommodityselector = 2131102720;
        track_add_wl_title = 2131102312;
        track_addportfolio = 2131102302;
        track_candidates = 2131103711;
        track_datetype = 2131102311;
        track_empty_msg = 2131102313;
        track_tip_addportfolio = 2131102304;
        track_tip_addtrack = 2131102305;
        track_tip_delete = 2131102301;
        track_tip_hadaddportfolio = 2131102308;
        track_tip_hadaddtrack = 2131102309;
        track_tip_removeportfolio = 2131102306;
        track_tip_removetrack = 2131102307;
        track_tip_trackMax = 2131102310;
        track_title = 2131102282;
        trend_long_0 = 2131103806;
        trend_long_1 = 2131103807;
        trend_long_2 = 2131103808;
        trend_long_3 = 2131103809;
        trend_long_4 = 2131103810;
        trend_long_5 = 2131103811;
        trend_parameters_COEF = 2131103941;
        trend_parameters_EMA1 = 2131103940;
        trend_parameters_SD = 2131103939;
        unlock_setting = 2131102888;
        unlockscreen = 2131102887;
        unlockscreen_setting = 2131102892;
        unrestricted = 2131100212;
        up = 2131101310;
        usa = 2131100838;
        usline = 2131102883;
        versionInfo = 2131103773;
        volume = 2131101308;
        waitting = 2131099966;
        warning1 = 2131100882;
        warning2 = 2131100883;
        warning3 = 2131100884;
        warning4 = 2131100885;
        warrant_SC = 2131101921;
        warrant_history_compared = 2131102862;
        warrant_imm_compared = 2131102861;
        warrantnodata = 2131102721;
        website = 2131100791;
        weekly_chart = 2131101313;
        weekly_edit = 2131101323;
        yahoo_news = 2131099886;
        yesRemoveFavorite = 2131101731;
        your_selection = 2131101262;
        // zero_10 to zero_12 are assigned before zero_2 only because of the name order. Their
        // values still rise with the number, from 2131102189 to 2131102191.
        zero_1 = 2131102180;
        zero_10 = 2131102189;
        zero_11 = 2131102190;
        zero_12 = 2131102191;
        zero_2 = 2131102181;
        zero_3 = 2131102182;
        zero_4 = 2131102183;
        zero_5 = 2131102184;
        zero_6 = 2131102185;
        zero_7 = 2131102186;
        zero_8 = 2131102187;
        zero_9 = 2131102188;
    }
}
