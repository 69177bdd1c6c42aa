/*
 * Holds a flat table of public static final int identifiers, one per named field, with no methods
 * and no lookup logic. Fields come in two forms. A field with an initializer on its declaration is
 * a compile-time constant, and javac copies its number into every class that reads it. A blank
 * final gets its number in the static block at the end and is read from this class at run time.
 * Both forms draw from one run of numbers, from 2131558400 to 2131558746, and the numeric order
 * often differs from the declaration order.
 */
package com.quadetec.android.resources;

/**
 * Resource identifiers.
 */
public final class ResourceIds {
	/**
	 * A compile-time constant: the literal is inlined wherever AON_Type is read, so reading it
	 * never starts this class's initialization. Changing the number here leaves the old value
	 * inside any dependent class that is not recompiled.
	 */
	public final static int AON_Type = 2131558593;
	/**
	 * A blank final with no value here, so the static block below must assign APN_APP exactly
	 * once; deleting that assignment, or adding a second, fails to compile. Because it is not a
	 * constant variable, it cannot be a switch case label or an annotation value, and its first
	 * read triggers class initialization.
	 */
	public final static int APN_APP;
	/**
	 * The static block gives APN_Q98 2131558437, APN_Q98_FS 2131558438 and APN_APP 2131558439, so
	 * the numbers run opposite to the declaration order of these three fields.
	 */
	public final static int APN_Q98;
	public final static int APN_Q98_FS;
	/**
	 * In every _long/_short pair of this file, the _long value is one below its _short value:
	 * ATR_long 2131558705 and ATR_short 2131558706, EMA 694/695, KD 699/700, and so on. Nothing
	 * enforces that spacing, so read each field by name instead of adding one to its partner.
	 */
	public final static int ATR_long;
	public final static int ATR_short;
	public final static int AverYears = 2131558600;
	/**
	 * These two are declared Price then Vol, but Vol has the smaller number (2131558681 against
	 * 2131558682).
	 */
	public final static int CandlestickToolsPrice = 2131558682;
	public final static int CandlestickToolsVol = 2131558681;
	public final static int ChipsRanking = 2131558601;
	public final static int Duplicated_market = 2131558592;
	public final static int EMA_long;
	public final static int EMA_short;
	public final static int EPS;
	/**
	 * FOK and the lowercase fok further down are separate fields with different values, 2131558590
	 * and 2131558586. Java names are case-sensitive, so choosing the wrong one still compiles and
	 * silently yields the other number.
	 */
	public final static int FOK = 2131558590;
	public final static int Future_three_indicators;
	public final static int FuturesWarrantEmerging = 2131558735;
	public final static int GR_EPS;
	public final static int GR_OP;
	public final static int IOC = 2131558589;
	public final static int KD_long;
	public final static int KD_short;
	public final static int KpiExchange = 2131558602;
	public final static int MACD_long;
	public final static int MACD_short;
	public final static int MA_CMP_long;
	public final static int MA_CMP_short;
	public final static int MA_Inertia_long;
	public final static int MA_Inertia_short;
	public final static int MA_Sort_long;
	public final static int MA_Sort_short;
	public final static int MA_Zhang_long;
	public final static int MA_Zhang_short;
	public final static int Market;
	public final static int OPM;
	public final static int OrderQueryTime = 2131558594;
	public final static int PE_Ratio;
	public final static int Price;
	public final static int QuickRef_SelectedSectors_onItemLongClick = 2131558591;
	/**
	 * ROD, RODIOC, IOC and FOK hold consecutive values 2131558587 to 2131558590, even though their
	 * declarations are scattered by name. All four are constants, so they can appear together as
	 * case labels.
	 */
	public final static int ROD = 2131558587;
	public final static int RODIOC = 2131558588;
	public final static int ROE_Yt;
	public final static int RSI_long;
	public final static int RSI_short;
	public final static int Revenue;
	public final static int SAR_long;
	public final static int SAR_short;
	public final static int TechnoRank = 2131558603;
	/**
	 * The three TrendSearchCriteria versions mix forms. The unsuffixed field (2131558729) and V3
	 * (2131558746) are set in the static block, and only V2 (2131558730) is a constant. A switch
	 * can therefore use V2 as a label but not the other two.
	 */
	public final static int TrendSearchCriteria;
	public final static int TrendSearchCriteriaV2 = 2131558730;
	public final static int TrendSearchCriteriaV3;
	public final static int WarrantRanking_sort = 2131558607;
	public final static int Warrant_TaSuchart_array = 2131558683;
	public final static int X_axis = 2131558605;
	public final static int Y_axis = 2131558604;
	/**
	 * abridge_sort_names gets 2131558413 in the static block, right after sort_names (2131558411)
	 * and no_sort_names (2131558412).
	 */
	public final static int abridge_sort_names;
	public final static int account_type;
	public final static int action_plan_add_type;
	public final static int action_plan_add_type1;
	public final static int action_plan_add_type2;
	public final static int action_plan_cost_item;
	public final static int action_plan_cost_item1;
	/**
	 * The action_plan_group family runs action_plan_group 2131558457, action_plan_group_
	 * 2131558458, action_plan_group1 2131558459 and action_plan_group2 2131558460. Only the last
	 * is a constant; the underscore variant is a different field from the plain name.
	 */
	public final static int action_plan_group;
	public final static int action_plan_group1;
	public final static int action_plan_group2 = 2131558460;
	public final static int action_plan_group_;
	/**
	 * The four loss/profit up/down constants interleave as 2131558450 loss up, 451 profit up, 452
	 * loss down and 453 profit down, so they do not follow declaration order.
	 */
	public final static int action_plan_loss_type_down = 2131558452;
	public final static int action_plan_loss_type_up = 2131558450;
	public final static int action_plan_pl_in_type_long = 2131558448;
	public final static int action_plan_pl_in_type_short = 2131558449;
	public final static int action_plan_pl_out_type_long;
	public final static int action_plan_pl_out_type_short;
	public final static int action_plan_profit_type_down = 2131558453;
	public final static int action_plan_profit_type_up = 2131558451;
	/**
	 * The five action_plan_select_ fields are assigned 2131558464 to 2131558468 in the order ALL,
	 * LTP, STP, LDIY, SDIY, unlike their alphabetical declarations here.
	 */
	public final static int action_plan_select_ALL;
	public final static int action_plan_select_LDIY;
	public final static int action_plan_select_LTP;
	public final static int action_plan_select_SDIY;
	public final static int action_plan_select_STP;
	/**
	 * action_select_TP_DIY (blank, 2131558469) is followed by the constants TP_DIY1 and TP_DIY2 at
	 * 2131558470 and 2131558471, so only the suffixed two are usable as case labels.
	 */
	public final static int action_select_TP_DIY;
	public final static int action_select_TP_DIY1 = 2131558470;
	public final static int action_select_TP_DIY2 = 2131558471;
	public final static int action_select_item;
	public final static int alert_group;
	public final static int alert_tool;
	/**
	 * The analyze_tool_group family covers 2131558500 to 2131558506. Only the test,
	 * trendpower_week and actionplain variants are constants; the base, week, week_new and
	 * trendpower_ta variants are assigned in the static block.
	 */
	public final static int analyze_tool_group;
	public final static int analyze_tool_group_actionplain = 2131558503;
	public final static int analyze_tool_group_for_trendpower_week = 2131558502;
	public final static int analyze_tool_group_test = 2131558501;
	public final static int analyze_tool_group_trendpower_ta;
	public final static int analyze_tool_group_week;
	public final static int analyze_tool_group_week_new;
	/**
	 * backtesting_indicators (2131558678, blank) sits just above the six backtesting_setting
	 * constants, which run 2131558672 to 2131558677.
	 */
	public final static int backtesting_indicators;
	public final static int backtesting_setting = 2131558672;
	public final static int backtesting_setting_financing = 2131558677;
	public final static int backtesting_setting_incvest = 2131558674;
	public final static int backtesting_setting_lockingain = 2131558675;
	public final static int backtesting_setting_period = 2131558673;
	public final static int backtesting_setting_stoploss = 2131558676;
	public final static int branch_indicators;
	public final static int branch_indicators_trend_tw;
	public final static int branch_type1 = 2131558731;
	public final static int branch_type2 = 2131558732;
	public final static int broker_list = 2131558641;
	public final static int buy_sell_setting = 2131558638;
	public final static int candlestick_period;
	public final static int candlestick_setArray1;
	public final static int candlestick_setArray2;
	public final static int channel_system_set;
	public final static int chart_period = 2131558523;
	/**
	 * chart_switch 2131558401, compare_chart_switch 402, compare_switch 404 and value_switch 405
	 * are constants, while trade_compare fills 2131558403 from the static block.
	 */
	public final static int chart_switch = 2131558401;
	public final static int chiho = 2131558584;
	public final static int child_edit = 2131558525;
	public final static int child_edit_selectedcommodities = 2131558526;
	public final static int clear_data_items = 2131558436;
	public final static int colors = 2131558418;
	public final static int compare_chart_switch = 2131558402;
	public final static int compare_switch = 2131558404;
	public final static int connection_conn;
	public final static int consultancy_indicators = 2131558671;
	public final static int count_day;
	public final static int count_history;
	public final static int date_scale = 2131558524;
	public final static int deal_type_long;
	public final static int deal_type_long_tw;
	public final static int deal_type_short;
	public final static int deal_type_short_tw;
	public final static int deal_type_total = 2131558715;
	public final static int deal_type_total1 = 2131558716;
	/**
	 * The three default_portfolio_names fields (2131558406 to 2131558408) are blank finals. The
	 * fourth variant, declared just below with a constant 2131558417, is numbered apart from them.
	 */
	public final static int default_portfolio_names;
	public final static int default_portfolio_names_dialog;
	public final static int default_portfolio_names_free;
	public final static int default_portfolio_names_of_moneytone = 2131558417;
	public final static int des_asc = 2131558444;
	public final static int drawlayouy_list;
	public final static int earlylearner_applist = 2131558743;
	public final static int earlylearner_indexlist = 2131558742;
	public final static int easer_tool;
	public final static int easer_tool_action;
	public final static int emerg_real_fund = 2131558628;
	public final static int emerg_real_ranking = 2131558625;
	public final static int emerg_real_sorting = 2131558626;
	public final static int emerg_real_tech = 2131558627;
	/**
	 * These two preference arrays take adjacent constants 2131558434 and 2131558435.
	 */
	public final static int entries_list_preference = 2131558434;
	public final static int entryvalues_list_preference = 2131558435;
	public final static int finance;
	public final static int finance_type;
	public final static int financial_coin_type = 2131558648;
	public final static int financial_commodity_type = 2131558647;
	public final static int financial_commodity_type_ = 2131558646;
	public final static int financial_function_type = 2131558649;
	public final static int financial_function_type1 = 2131558651;
	public final static int financial_function_type2 = 2131558652;
	public final static int financial_function_type_ = 2131558650;
	/**
	 * Distinct from the uppercase FOK above; see the note there.
	 */
	public final static int fok = 2131558586;
	public final static int quadetec_News = 2131558736;
	public final static int quadetec_analysis = 2131558734;
	public final static int quadetec_decisionsystem_header = 2131558733;
	public final static int formatcharttype = 2131558616;
	public final static int func_auth_deny = 2131558441;
	public final static int fundamental = 2131558541;
	public final static int fundamentalRanking = 2131558599;
	public final static int fundamental_basic_Q98 = 2131558597;
	/**
	 * In the fundamental_ broker and branch group, blank finals and constants share the range
	 * 2131558558 to 2131558567. For example, fundamental_broker_7 is 2131558562 from the static
	 * block, while fundamental_broker_6 is the constant 2131558561.
	 */
	public final static int fundamental_branch_1;
	public final static int fundamental_broker = 2131558558;
	public final static int fundamental_brokerInOut;
	public final static int fundamental_broker_5 = 2131558560;
	public final static int fundamental_broker_6 = 2131558561;
	public final static int fundamental_broker_6_index = 2131558567;
	public final static int fundamental_broker_7;
	public final static int fundamental_broker_Q98 = 2131558598;
	public final static int fundamental_cn_us = 2131558544;
	public final static int fundamental_company = 2131558555;
	public final static int fundamental_company_2 = 2131558568;
	public final static int fundamental_company_5 = 2131558569;
	public final static int fundamental_company_6 = 2131558570;
	public final static int fundamental_company_cn = 2131558556;
	public final static int fundamental_company_us = 2131558557;
	public final static int fundamental_day;
	public final static int fundamental_finance = 2131558559;
	public final static int fundamental_index = 2131558543;
	public final static int future_Offset_Kind = 2131558534;
	public final static int future_Offset_Kind_Yuanta = 2131558535;
	public final static int future_Trust_Condition = 2131558538;
	public final static int future_deal_Condition = 2131558539;
	public final static int future_deposit_type = 2131558687;
	public final static int future_depositapply_cointype = 2131558696;
	public final static int future_order_type = 2131558532;
	public final static int future_order_type_1 = 2131558533;
	public final static int future_specification = 2131558635;
	public final static int future_time_line;
	public final static int futuretype_edit = 2131558531;
	public final static int index_type_emerging = 2131558576;
	public final static int index_type_foryuanta = 2131558575;
	/**
	 * indicator_groups and its variants span 2131558484 to 2131558497, and technical_gain takes
	 * 2131558488 in the middle of that span. Only indicator_groups_g (487) and
	 * indicator_groups_consultancy_free (493) are constants; the rest are assigned in the static
	 * block.
	 */
	public final static int indicator_groups;
	public final static int indicator_groups_Future;
	public final static int indicator_groups_Future_free;
	public final static int indicator_groups_consultancy_free = 2131558493;
	public final static int indicator_groups_free;
	public final static int indicator_groups_g = 2131558487;
	public final static int indicator_groups_g_Future;
	public final static int indicator_groups_g_Future_free;
	public final static int indicator_groups_g_free;
	public final static int indicator_groups_g_us_cn_hk_free;
	public final static int indicator_groups_gain;
	public final static int indicator_groups_us_cn_hk;
	public final static int indicator_groups_us_cn_hk_free;
	public final static int institute_indicators;
	/**
	 * The interval_statistics numbers descend against the names: the base field is 2131558510,
	 * future_day is 2131558509 and future_week is 2131558508.
	 */
	public final static int interval_statistics;
	public final static int interval_statistics_future_day;
	public final static int interval_statistics_future_week;
	public final static int inventory_function_menu = 2131558645;
	public final static int kline_group;
	public final static int kline_indicator;
	public final static int kline_indicator_add = 2131558520;
	public final static int loan_corp;
	/**
	 * 2131558400 is the smallest value held by any field in this class.
	 */
	public final static int macroeconomics_country = 2131558400;
	public final static int main_braining_chip = 2131558623;
	public final static int main_merge_fundamental_branch;
	public final static int margin_indicators;
	public final static int marketmover_array_UpdateFrequency = 2131558583;
	public final static int marketmover_array_sort = 2131558579;
	public final static int marketmover_array_topcount = 2131558580;
	public final static int marketmover_array_type = 2131558577;
	public final static int markets = 2131558624;
	public final static int month = 2131558585;
	public final static int new_marketmover_array_type = 2131558578;
	public final static int newsSector = 2131558608;
	public final static int newsgroupname = 2131558617;
	public final static int no_sort_names;
	public final static int option_Offset_Kind_Jihsun = 2131558537;
	public final static int option_Offset_Kind_Yuanta = 2131558536;
	public final static int option_buy = 2131558432;
	public final static int option_call_put = 2131558637;
	public final static int option_clc = 2131558431;
	public final static int option_sell = 2131558433;
	public final static int option_specification = 2131558634;
	public final static int option_specification_single = 2131558636;
	public final static int option_strategy = 2131558442;
	public final static int order = 2131558542;
	public final static int order_account_type = 2131558632;
	public final static int order_login_type_list = 2131558631;
	public final static int order_login_type_lst = 2131558630;
	/**
	 * The order_search_ constants run from 2131558546 to 2131558553 with gaps filled by other
	 * suffixes. For example, order_search_invertory is 2131558548, between the base field (546)
	 * and the third variant (549).
	 */
	public final static int order_search = 2131558546;
	public final static int order_search_future = 2131558552;
	public final static int order_search_future_mega = 2131558553;
	public final static int order_search_invertory = 2131558548;
	public final static int order_search_yuanta = 2131558549;
	public final static int order_search_yuanta_duplicated = 2131558550;
	public final static int order_search_yuanta_future = 2131558551;
	public final static int order_search_yuanta_new = 2131558547;
	public final static int order_setup_lst = 2131558629;
	public final static int order_store = 2131558554;
	public final static int order_trade = 2131558545;
	public final static int order_type = 2131558571;
	public final static int order_type_emerging = 2131558574;
	public final static int order_type_foryuanta = 2131558572;
	public final static int order_type_foryuanta2 = 2131558573;
	public final static int paint_tool;
	public final static int parameter_setting = 2131558640;
	public final static int payment_array = 2131558740;
	public final static int performance_calculation_type1 = 2131558643;
	public final static int performance_calculation_type2 = 2131558644;
	public final static int performance_commodity_type = 2131558642;
	public final static int planets = 2131558419;
	public final static int portfolio_names = 2131558410;
	public final static int price_edit = 2131558528;
	public final static int price_edit_for_emerging = 2131558530;
	public final static int price_edit_for_yuanta = 2131558529;
	public final static int price_edit_reservation = 2131558527;
	public final static int price_setting = 2131558639;
	public final static int quarter_annual = 2131558618;
	public final static int revenues;
	public final static int ring = 2131558416;
	public final static int search_menuModes = 2131558420;
	/**
	 * The seven blank select_dialog_ fields are assigned 2131558423 to 2131558429, in the order
	 * stock, stock_us, warrant, future, index, marketindex, defalut. The constants
	 * select_dialog_items and items2 (421, 422) and items3 (430) bracket them.
	 */
	public final static int select_dialog_defalut;
	public final static int select_dialog_future;
	public final static int select_dialog_index;
	public final static int select_dialog_items = 2131558421;
	public final static int select_dialog_items2 = 2131558422;
	public final static int select_dialog_items3 = 2131558430;
	public final static int select_dialog_marketindex;
	public final static int select_dialog_stock;
	public final static int select_dialog_stock_us;
	public final static int select_dialog_warrant;
	public final static int share_list;
	public final static int sort_names;
	public final static int special_state = 2131558633;
	/**
	 * The two stockmanage_ blank finals take 2131558684 and 2131558680, while the v3 constants
	 * below run 2131558707 to 2131558712 with tradeTypev3 at 708.
	 */
	public final static int stockmanage_Moth;
	public final static int stockmanage_add_or_reduce_cash;
	public final static int stockmanage_functionv3 = 2131558707;
	public final static int stockmanage_item0v3 = 2131558709;
	public final static int stockmanage_item1v3 = 2131558710;
	public final static int stockmanage_item2v3 = 2131558711;
	public final static int stockmanage_item3v3 = 2131558712;
	public final static int stockmanage_tradeTypev3 = 2131558708;
	public final static int switchtoChart_list_preference = 2131558475;
	/**
	 * system_set (2131558511) is assigned in the static block, its high and low variants are
	 * constants 512 and 513, and channel_system_set takes 514.
	 */
	public final static int system_set;
	public final static int system_set_high = 2131558512;
	public final static int system_set_low = 2131558513;
	public final static int ta_settings;
	public final static int tech_alert_names = 2131558409;
	public final static int tech_indicator;
	public final static int technical_gain;
	public final static int technical_indicators;
	public final static int technical_indicators_early_learner;
	public final static int technical_indicators_futures;
	public final static int time1_range = 2131558415;
	public final static int time_line;
	public final static int time_range = 2131558414;
	public final static int timimg_reason_group;
	public final static int title_axis = 2131558606;
	public final static int track_datetype_array;
	/**
	 * Every tradeManagement_ field has a constant initializer. Their values cover 2131558653 to
	 * 2131558669, one per field, so all of them can serve as switch case labels.
	 */
	public final static int tradeManagement_commodity_type = 2131558653;
	public final static int tradeManagement_duplicated_market_type = 2131558661;
	public final static int tradeManagement_function = 2131558654;
	public final static int tradeManagement_future_2item_price = 2131558666;
	public final static int tradeManagement_future_order = 2131558662;
	public final static int tradeManagement_future_order2 = 2131558663;
	public final static int tradeManagement_future_order3 = 2131558664;
	public final static int tradeManagement_future_price = 2131558665;
	public final static int tradeManagement_future_price2 = 2131558667;
	public final static int tradeManagement_future_price3 = 2131558668;
	public final static int tradeManagement_option_order = 2131558669;
	public final static int tradeManagement_stock_price_type = 2131558659;
	public final static int tradeManagement_stock_price_type_for_afterOpen = 2131558660;
	public final static int tradeManagement_stock_trade_type = 2131558655;
	public final static int tradeManagement_stock_trade_type_ = 2131558656;
	public final static int tradeManagement_stock_trade_type_singleStock = 2131558657;
	public final static int tradeManagement_stock_type = 2131558658;
	public final static int trade_compare;
	public final static int trendpower_paint_tool;
	public final static int trick_group = 2131558679;
	public final static int type_edit = 2131558540;
	public final static int value_switch = 2131558405;
	public final static int version = 2131558610;
	/**
	 * The five warrant_ constants occupy 2131558611 to 2131558615, with warrant_price_inout first
	 * and warrant_IV last.
	 */
	public final static int warrant_BreakRatio = 2131558614;
	public final static int warrant_IV = 2131558615;
	public final static int warrant_iv_hv = 2131558613;
	public final static int warrant_price_inout = 2131558611;
	public final static int warrant_remain_day = 2131558612;
	/**
	 * The watchlist preference group mixes forms: watchlistlayoutchoose_list_preference is blank
	 * (2131558472), while the Value (473) and 1c1r (474) variants are constants.
	 */
	public final static int watchlist_1c1r_PageChange_list_preference = 2131558474;
	public final static int watchlistlayoutchoose_list_Value_preference = 2131558473;
	public final static int watchlistlayoutchoose_list_preference;
	public final static int weekday = 2131558609;
	/**
	 * wizard_conditions 2131558443 and wizard_sortType 2131558445 surround des_asc at 2131558444.
	 */
	public final static int wizard_conditions = 2131558443;
	public final static int wizard_sortType = 2131558445;

	static {
		// Runs once, top to bottom, during class initialization and gives each blank final above
		// its only value. Any code reading these fields sees them only after this block finishes.
		// Assigning a field that already has an initializer, or one that is not declared, fails to
		// compile.
		APN_APP = 2131558439;
		APN_Q98 = 2131558437;
		APN_Q98_FS = 2131558438;
		ATR_long = 2131558705;
		ATR_short = 2131558706;
		EMA_long = 2131558694;
		EMA_short = 2131558695;
		EPS = 2131558724;
		Future_three_indicators = 2131558479;
		GR_EPS = 2131558725;
		GR_OP = 2131558726;
		KD_long = 2131558699;
		KD_short = 2131558700;
		MACD_long = 2131558701;
		MACD_short = 2131558702;
		MA_CMP_long = 2131558685;
		MA_CMP_short = 2131558686;
		MA_Inertia_long = 2131558690;
		MA_Inertia_short = 2131558691;
		MA_Sort_long = 2131558688;
		MA_Sort_short = 2131558689;
		MA_Zhang_long = 2131558692;
		MA_Zhang_short = 2131558693;
		Market = 2131558720;
		OPM = 2131558723;
		PE_Ratio = 2131558728;
		Price = 2131558721;
		ROE_Yt = 2131558727;
		RSI_long = 2131558703;
		RSI_short = 2131558704;
		Revenue = 2131558722;
		SAR_long = 2131558697;
		SAR_short = 2131558698;
		TrendSearchCriteria = 2131558729;
		// 2131558746 is the largest value held by any field in this class.
		TrendSearchCriteriaV3 = 2131558746;
		abridge_sort_names = 2131558413;
		account_type = 2131558719;
		action_plan_add_type = 2131558461;
		action_plan_add_type1 = 2131558462;
		action_plan_add_type2 = 2131558463;
		action_plan_cost_item = 2131558454;
		action_plan_cost_item1 = 2131558455;
		action_plan_group = 2131558457;
		action_plan_group1 = 2131558459;
		action_plan_group_ = 2131558458;
		// The action_plan_pl_out pair (446, 447) sits just below the constant action_plan_pl_in
		// pair (448, 449) and keeps the long-below-short pattern.
		action_plan_pl_out_type_long = 2131558446;
		action_plan_pl_out_type_short = 2131558447;
		action_plan_select_ALL = 2131558464;
		action_plan_select_LDIY = 2131558467;
		action_plan_select_LTP = 2131558465;
		action_plan_select_SDIY = 2131558468;
		action_plan_select_STP = 2131558466;
		action_select_TP_DIY = 2131558469;
		action_select_item = 2131558456;
		alert_group = 2131558507;
		alert_tool = 2131558519;
		analyze_tool_group = 2131558500;
		analyze_tool_group_trendpower_ta = 2131558506;
		analyze_tool_group_week = 2131558504;
		analyze_tool_group_week_new = 2131558505;
		backtesting_indicators = 2131558678;
		branch_indicators = 2131558482;
		branch_indicators_trend_tw = 2131558483;
		candlestick_period = 2131558737;
		candlestick_setArray1 = 2131558738;
		candlestick_setArray2 = 2131558739;
		channel_system_set = 2131558514;
		connection_conn = 2131558440;
		count_day = 2131558581;
		count_history = 2131558582;
		deal_type_long = 2131558713;
		deal_type_long_tw = 2131558717;
		deal_type_short = 2131558714;
		deal_type_short_tw = 2131558718;
		default_portfolio_names = 2131558406;
		default_portfolio_names_dialog = 2131558407;
		default_portfolio_names_free = 2131558408;
		drawlayouy_list = 2131558744;
		easer_tool = 2131558517;
		easer_tool_action = 2131558518;
		finance = 2131558619;
		finance_type = 2131558620;
		fundamental_branch_1 = 2131558563;
		fundamental_brokerInOut = 2131558565;
		fundamental_broker_7 = 2131558562;
		fundamental_day = 2131558566;
		future_time_line = 2131558596;
		// These indicator_groups assignments fill the same span as the constant
		// indicator_groups_g. Giving any of them a number already used would make two names
		// compare equal, and nothing here checks for that.
		indicator_groups = 2131558484;
		indicator_groups_Future = 2131558489;
		indicator_groups_Future_free = 2131558496;
		indicator_groups_free = 2131558491;
		indicator_groups_g_Future = 2131558490;
		indicator_groups_g_Future_free = 2131558497;
		indicator_groups_g_free = 2131558492;
		indicator_groups_g_us_cn_hk_free = 2131558495;
		indicator_groups_gain = 2131558485;
		indicator_groups_us_cn_hk = 2131558486;
		indicator_groups_us_cn_hk_free = 2131558494;
		institute_indicators = 2131558480;
		interval_statistics = 2131558510;
		interval_statistics_future_day = 2131558509;
		interval_statistics_future_week = 2131558508;
		kline_group = 2131558499;
		kline_indicator = 2131558521;
		loan_corp = 2131558621;
		main_merge_fundamental_branch = 2131558564;
		margin_indicators = 2131558481;
		no_sort_names = 2131558412;
		paint_tool = 2131558515;
		revenues = 2131558622;
		select_dialog_defalut = 2131558429;
		select_dialog_future = 2131558426;
		select_dialog_index = 2131558427;
		select_dialog_marketindex = 2131558428;
		select_dialog_stock = 2131558423;
		select_dialog_stock_us = 2131558424;
		select_dialog_warrant = 2131558425;
		share_list = 2131558745;
		sort_names = 2131558411;
		stockmanage_Moth = 2131558684;
		stockmanage_add_or_reduce_cash = 2131558680;
		system_set = 2131558511;
		ta_settings = 2131558498;
		tech_indicator = 2131558522;
		technical_gain = 2131558488;
		technical_indicators = 2131558476;
		technical_indicators_early_learner = 2131558478;
		technical_indicators_futures = 2131558477;
		time_line = 2131558595;
		timimg_reason_group = 2131558741;
		track_datetype_array = 2131558670;
		trade_compare = 2131558403;
		trendpower_paint_tool = 2131558516;
		// A new blank final declared above must get its assignment in this block, or compilation
		// fails. A new field with an initializer needs nothing here.
		watchlistlayoutchoose_list_preference = 2131558472;
	}
}
