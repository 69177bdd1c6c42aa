package com.quadetec.android.resources;

/**
 * Holds int ids for string resources, one constant per name. Fields are ordered by name, not by
 * value, so a field's place in the list says nothing about its number. A static final int with a
 * literal initializer is a compile-time constant, and javac copies the literal into every class
 * that reads it. Changing a value here therefore reaches a caller only when that caller is
 * recompiled too. Every value shown is distinct. Two names given the same number could not be told
 * apart by anything that looks a string up by id.
 */
public final class StringIds {
  public static final int WatchList_title_TotalVolume_America;
  public static final int WatchList_title_TotalVolume_America_d = 2131101457;
  /**
   * The _u and _d variants come in adjacent pairs with _d one above _u. TotalVolume runs
   * 2131101456 to 2131101457, and YesterdayVolume runs 2131101458 to 2131101459. high and low
   * follow the same pattern at 2131101452 to 2131101455.
   */
  public static final int WatchList_title_TotalVolume_America_u = 2131101456;
  public static final int WatchList_title_Volume;
  public static final int WatchList_title_YesterdayVolume_America_d = 2131101459;
  public static final int WatchList_title_YesterdayVolume_America_u = 2131101458;
  public static final int WatchList_title_arrow_d;
  public static final int WatchList_title_arrow_u;
  /**
   * deal, buy and sell form an unbroken run: deal is 2131101403, buy is 2131101404 and sell is
   * 2131101405. Adding 1 to deal gives buy, and adding 2 gives sell.
   */
  public static final int WatchList_title_buy = 2131101404;
  public static final int WatchList_title_deal = 2131101403;
  public static final int WatchList_title_high;
  public static final int WatchList_title_high_d = 2131101453;
  public static final int WatchList_title_high_u = 2131101452;
  public static final int WatchList_title_low;
  public static final int WatchList_title_low_d = 2131101455;
  public static final int WatchList_title_low_u = 2131101454;
  public static final int WatchList_title_sell = 2131101405;
  public static final int WatchList_track_chg = 2131101447;
  public static final int WatchList_track_chg_d;
  public static final int WatchList_track_chg_u;
  public static final int WatchList_track_day = 2131101464;
  public static final int WatchList_track_day_source = 2131101465;
  public static final int Willizm_12D_cross_24D = 2131102053;
  public static final int Willizm_24D_cross_12D = 2131102052;
  public static final int Wizard_title = 2131101600;
  public static final int YOY_growth_rate = 2131101793;
  public static final int Zero_shares_biggerthan_999 = 2131100400;
  /**
   * The twelve _Q98K tips form three blocks of four, starting at 2131103198, 2131103202 and
   * 2131103206. Within each block the order is long_loss, long_profit, short_loss, short_profit.
   * Each suffix (none, _ and _1) starts 4 above the previous one, so long_loss_1 is long_loss plus
   * 8, which is 2131103206.
   */
  public static final int _Q98K_tip_long_loss = 2131103198;
  public static final int _Q98K_tip_long_loss_ = 2131103202;
  public static final int _Q98K_tip_long_loss_1 = 2131103206;
  public static final int _Q98K_tip_long_profit = 2131103199;
  public static final int _Q98K_tip_long_profit_ = 2131103203;
  public static final int _Q98K_tip_long_profit_1 = 2131103207;
  public static final int _Q98K_tip_short_loss = 2131103200;
  public static final int _Q98K_tip_short_loss_ = 2131103204;
  public static final int _Q98K_tip_short_loss_1 = 2131103208;
  public static final int _Q98K_tip_short_profit = 2131103201;
  public static final int _Q98K_tip_short_profit_ = 2131103205;
  public static final int _Q98K_tip_short_profit_1 = 2131103209;
  /**
   * The abc_ entries sit together in the lowest range shown, from 2131099665 to 2131099684. Within
   * that range the value order differs from the name order: abc_action_mode_done is the lowest at
   * 2131099665.
   */
  public static final int abc_action_bar_home_description = 2131099666;
  public static final int abc_action_bar_home_description_format = 2131099670;
  public static final int abc_action_bar_home_subtitle_description_format = 2131099671;
  public static final int abc_action_bar_up_description = 2131099667;
  public static final int abc_action_menu_overflow_description = 2131099668;
  public static final int abc_action_mode_done = 2131099665;
  public static final int abc_activity_chooser_view_see_all = 2131099679;
  public static final int abc_activitychooserview_choose_application = 2131099678;
  /**
   * capital_on is 2131099683 and capital_off is 2131099684. The "on" variant holds the lower
   * number even though it sorts second by name.
   */
  public static final int abc_capital_off = 2131099684;
  public static final int abc_capital_on = 2131099683;
  public static final int abc_search_hint = 2131099673;
  public static final int abc_searchview_description_clear = 2131099675;
  public static final int abc_searchview_description_query = 2131099674;
  public static final int abc_searchview_description_search = 2131099672;
  public static final int abc_searchview_description_submit = 2131099676;
  public static final int abc_searchview_description_voice = 2131099677;
  public static final int abc_shareactionprovider_share_with = 2131099681;
  public static final int abc_shareactionprovider_share_with_application = 2131099680;
  public static final int abc_toolbar_collapse_description = 2131099669;
  /**
   * The about_ screen names alternate with their combined variants by number. about_SinoPac is
   * 2131102349, about_emome 2131102350 and about_SinoPac_emome 2131102351, and the same pattern
   * continues through about_SinoPac_Vibo at 2131102355.
   */
  public static final int about_SinoPac = 2131102349;
  public static final int about_SinoPac_Vibo = 2131102355;
  public static final int about_SinoPac_emome = 2131102351;
  public static final int about_SinoPac_sMarket = 2131102353;
  public static final int about_Vibo = 2131102354;
  public static final int about_build = 2131102347;
  public static final int about_disclaim1_Easytrade = 2131100229;
  public static final int about_disclaim1_Yuanta = 2131100223;
  public static final int about_disclaim2_Easytrade = 2131100230;
  public static final int about_disclaim2_Yuanta = 2131100224;
  public static final int about_disclaim3_Yuanta = 2131100225;
  public static final int about_disclaim4_Yuanta = 2131100226;
  public static final int about_disclaim5_Yuanta = 2131100227;
  public static final int about_disclaimers_Easytrade = 2131100228;
  public static final int about_disclaimers_Yuanta = 2131100222;
  public static final int about_emome = 2131102350;
  public static final int about_general = 2131102348;
  /**
   * about_message and its variants run unbroken from 2131100214 to 2131100221. The order is plain,
   * SinoPac, emome, SinoPac_emome, sMarket, SinoPac_sMarket, Vibo, SinoPac_Vibo, which is not the
   * name order.
   */
  public static final int about_message = 2131100214;
  public static final int about_message_SinoPac = 2131100215;
  public static final int about_message_SinoPac_Vibo = 2131100221;
  public static final int about_message_SinoPac_emome = 2131100217;
  public static final int about_message_SinoPac_sMarket = 2131100219;
  public static final int about_message_Vibo = 2131100220;
  public static final int about_message_emome = 2131100216;
  public static final int about_message_sMarket = 2131100218;
  public static final int about_power = 2131102356;
  public static final int about_sMarket = 2131102352;
  public static final int about_version = 2131102346;
  public static final int about_wlecome = 2131102345;
  public static final int aboveOr = 2131101258;
  public static final int absolute_price = 2131100463;
  public static final int acc_cannnot_be_blank_for_brokers = 2131100244;
  public static final int acc_manage_failed = 2131100335;
  public static final int acc_manage_succeed = 2131100334;
  public static final int acc_managed = 2131100333;
  public static final int acc_mgt = 2131100336;
  public static final int acc_mgt_first = 2131100329;
  public static final int acc_mgt_first_yuanta = 2131100326;
  public static final int acc_not_managed = 2131100332;
  public static final int acc_pwd_must_from_brokers = 2131099955;
  public static final int accept = 2131099688;
  public static final int acceptpartdeal = 2131100681;
  public static final int account = 2131100533;
  public static final int account2 = 2131100561;
  public static final int accountBalance_jihsun = 2131102609;
  public static final int account_balance = 2131100568;
  public static final int account_bank_FutureDepositApply = 2131100449;
  public static final int account_duplicated = 2131102635;
  public static final int account_equity = 2131100578;
  public static final int account_future = 2131102634;
  public static final int account_hint = 2131102760;
  public static final int account_maintain_rate = 2131100583;
  public static final int account_management = 2131102632;
  public static final int account_stock = 2131102633;
  public static final int accounting = 2131100607;
  public static final int accounting_date = 2131100792;
  public static final int acctype_err = 2131100653;
  public static final int accumulate_Revenue = 2131101791;
  public static final int accumulate_income = 2131100833;
  public static final int accumulative_income = 2131101959;
  public static final int action = 2131100710;
  /**
   * The window-layout actions are consecutive: 1_window is 2131101902 and 3_windows_b is
   * 2131101905.
   */
  public static final int action_1_window = 2131101902;
  public static final int action_2_windows = 2131101903;
  public static final int action_3_windows_a = 2131101904;
  public static final int action_3_windows_b = 2131101905;
  public static final int actionprice;
  public static final int add = 2131101265;
  public static final int add_account = 2131102636;
  public static final int add_into_portfolio_OK = 2131099965;
  public static final int add_new;
  public static final int add_portfolio;
  public static final int add_portfolio_yuanta = 2131100290;
  public static final int add_sector = 2131101722;
  public static final int add_select = 2131100256;
  public static final int add_select_forSelectedCommodities = 2131100258;
  public static final int add_selectedcommodity = 2131100302;
  public static final int add_success = 2131100282;
  public static final int addedMargin = 2131102595;
  public static final int address;
  public static final int adv_Indicator = 2131103827;
  public static final int adv_basic = 2131103829;
  public static final int adv_delete = 2131101370;
  /**
   * The four adv_dialog ids are consecutive, from a_1 at 2131104511 to b_2 at 2131104514.
   */
  public static final int adv_dialog_a_1 = 2131104511;
  public static final int adv_dialog_a_2 = 2131104512;
  public static final int adv_dialog_b_1 = 2131104513;
  public static final int adv_dialog_b_2 = 2131104514;
  public static final int adv_done = 2131101371;
  public static final int adv_thereunder = 2131101369;
  public static final int adv_title_a_1;
  public static final int adv_title_a_2;
  public static final int adv_title_a_3;
  public static final int adv_title_a_4;
  public static final int adv_title_a_5;
  public static final int adv_title_b_1;
  public static final int adv_title_b_2;
  public static final int adv_title_b_3;
  public static final int adv_title_b_4;
  public static final int adv_upward = 2131101368;
  public static final int adv_vol = 2131103828;
  public static final int after = 2131100682;
  public static final int alert_dialog_cancel;
  public static final int alert_dialog_ok;
  public static final int alert_dialog_single_choice = 2131099767;
  public static final int alert_dialog_text_entry = 2131099769;
  public static final int alert_dialog_two_buttons_title = 2131099755;
  public static final int alert_preset = 2131102070;
  public static final int alerts_stock_msg = 2131100721;
  /**
   * msg0 through msg5 run from 2131100722 to 2131100727, so msgN is msg0 plus N for N from 0 to 5.
   * The bare alerts_stock_msg sits just below them at 2131100721.
   */
  public static final int alerts_stock_msg0 = 2131100722;
  public static final int alerts_stock_msg1 = 2131100723;
  public static final int alerts_stock_msg2 = 2131100724;
  public static final int alerts_stock_msg3 = 2131100725;
  public static final int alerts_stock_msg4 = 2131100726;
  public static final int alerts_stock_msg5 = 2131100727;
  /**
   * msgAndSymbol is 2131100729, one above msgBeginSymbol at 2131100728. The numeric order is the
   * reverse of the name order.
   */
  public static final int alerts_stock_msgAndSymbol = 2131100729;
  public static final int alerts_stock_msgBeginSymbol = 2131100728;
  public static final int all = 2131100281;
  public static final int allDEALT = 2131100521;
  public static final int allDeal = 2131103117;
  public static final int all_full_im = 2131100601;
  public static final int all_im = 2131100617;
  public static final int all_item;
  public static final int all_mm = 2131100618;
  public static final int all_risk_rate = 2131100605;
  public static final int all_select = 2131100255;
  public static final int alldollar = 2131100637;
  public static final int already_exist_in_the_watchlist = 2131101728;
  public static final int already_in_sectors = 2131101725;
  public static final int alreadytop = 2131100286;
  public static final int analysis = 2131100130;
  public static final int analysis_broker_num;
  public static final int analysis_buy_broker;
  public static final int analysis_duration = 2131100140;
  public static final int analysis_sell_broker;
  /**
   * analysis_type1 through analysis_type9 are unbroken, from 2131100131 to 2131100139. typeN is
   * type1 plus N minus 1, so type5 is 2131100135. analysis sits just below them at 2131100130, and
   * analysis_duration follows at 2131100140.
   */
  public static final int analysis_type1 = 2131100131;
  public static final int analysis_type2 = 2131100132;
  public static final int analysis_type3 = 2131100133;
  public static final int analysis_type4 = 2131100134;
  public static final int analysis_type5 = 2131100135;
  public static final int analysis_type6 = 2131100136;
  public static final int analysis_type7 = 2131100137;
  public static final int analysis_type8 = 2131100138;
  public static final int analysis_type9 = 2131100139;
  public static final int anyquote_choose_range = 2131101915;
  public static final int anyquote_text_cn = 2131101711;
  public static final int anyquote_text_cn_ss_sz = 2131101712;
  public static final int anyquote_text_future = 2131101714;
  public static final int anyquote_text_hk = 2131101713;
  public static final int anyquote_text_international = 2131101717;
  public static final int anyquote_text_inventory = 2131101718;
  public static final int anyquote_text_inventory_easytrade = 2131101719;
  public static final int anyquote_text_option = 2131101715;
  public static final int anyquote_text_tw = 2131101709;
  public static final int anyquote_text_us = 2131101710;
  public static final int anyquote_text_warrant = 2131101716;
  public static final int anyquote_title = 2131101708;
  public static final int app_approve = 2131102792;
  public static final int app_name;
  public static final int app_name_chn_us;
  public static final int app_name_divergenceTips;
  public static final int app_name_easytrade = 2131099742;
  public static final int app_name_free;
  public static final int app_name_light;
  public static final int app_name_mega;
  public static final int app_name_moneytone = 2131099738;
  public static final int app_name_pro = 2131099741;
  public static final int app_name_q98k;
  public static final int app_name_sinopac = 2131099737;
  public static final int app_name_sptrade = 2131099743;
  public static final int app_name_yuanta;
  public static final int app_name_zhang = 2131099740;
  public static final int app_name_zhao = 2131099739;
  public static final int app_reject = 2131102793;
  public static final int applied_err = 2131100655;
  public static final int apply_category = 2131102801;
  public static final int apply_success = 2131100651;
  public static final int ar_day = 2131101879;
  /**
   * The four list titles come first by number, in the order company, portfolio, value, strategy
   * (2131104515 to 2131104518). buy at 2131104519 and sell at 2131104520 follow them.
   */
  public static final int arbitragetips_buy = 2131104519;
  public static final int arbitragetips_list_title_company = 2131104515;
  public static final int arbitragetips_list_title_portfolio = 2131104516;
  public static final int arbitragetips_list_title_strategy = 2131104518;
  public static final int arbitragetips_list_title_value = 2131104517;
  public static final int arbitragetips_sell = 2131104520;
  public static final int ask_to_exit;
  public static final int ask_to_login = 2131101900;
  public static final int assest_chart_acc = 2131103690;
  public static final int assest_chart_duration = 2131103689;
  /**
   * The chart span ids rise with span length, not with name. three_month is 2131103692, then
   * six_month, year_to_date, one_year and twelve_month, ending with three_year at 2131103697.
   * duration, acc and single sit just below them, from 2131103689 to 2131103691.
   */
  public static final int assest_chart_one_year = 2131103695;
  public static final int assest_chart_single = 2131103691;
  public static final int assest_chart_six_month = 2131103693;
  public static final int assest_chart_three_month = 2131103692;
  public static final int assest_chart_three_year = 2131103697;
  public static final int assest_chart_three_year_trend;
  public static final int assest_chart_title;
  public static final int assest_chart_twelve_month = 2131103696;
  public static final int assest_chart_year_to_date = 2131103694;
  public static final int at;
  /**
   * atLeastChoose1 through atLeastChoose3 run from 2131101596 to 2131101598. The suffix N maps to
   * 2131101595 plus N.
   */
  public static final int atLeastChoose1 = 2131101596;
  public static final int atLeastChoose2 = 2131101597;
  public static final int atLeastChoose3 = 2131101598;
  public static final int au_dollar = 2131102325;
  public static final int auth_google_play_services_client_facebook_display_name = 2131099693;
  public static final int auth_google_play_services_client_google_display_name = 2131099692;
  public static final int auto = 2131100716;
  public static final int auto_reconnect = 2131099971;
  public static final int availableMargin = 2131102596;
  public static final int b_option_value = 2131100575;
  public static final int back = 2131099771;
  public static final int back_text = 2131101720;
  public static final int backtesting = 2131102920;
  /**
   * The backtesting ids share the range from 2131102920 to 2131102977 but are listed by name. For
   * example, date at 2131102932 comes before result at 2131102933 and effect at 2131102934 in
   * value. The settings entries occupy 2131102959 to 2131102976.
   */
  public static final int backtesting_Funds = 2131102937;
  public static final int backtesting_avgInvestment = 2131102958;
  public static final int backtesting_avghavetime = 2131102956;
  public static final int backtesting_avgordertime = 2131102957;
  public static final int backtesting_change = 2131102949;
  public static final int backtesting_contrast = 2131102938;
  public static final int backtesting_date = 2131102932;
  public static final int backtesting_effect = 2131102934;
  public static final int backtesting_kline = 2131102952;
  public static final int backtesting_max_lose = 2131102946;
  public static final int backtesting_max_profit = 2131102945;
  public static final int backtesting_mean_profit = 2131102947;
  public static final int backtesting_name = 2131102930;
  public static final int backtesting_plz_select_tagart = 2131102953;
  public static final int backtesting_profit_fee = 2131102940;
  public static final int backtesting_profit_remain = 2131102939;
  public static final int backtesting_profit_sum = 2131102941;
  public static final int backtesting_profit_times = 2131102943;
  public static final int backtesting_report = 2131102928;
  public static final int backtesting_reset = 2131102951;
  public static final int backtesting_result = 2131102933;
  public static final int backtesting_reward = 2131102948;
  public static final int backtesting_risk = 2131102936;
  public static final int backtesting_settingType = 2131102959;
  public static final int backtesting_setting_bearishpercent = 2131102971;
  public static final int backtesting_setting_buysell = 2131102961;
  public static final int backtesting_setting_coupon = 2131102973;
  public static final int backtesting_setting_couponfee = 2131102974;
  public static final int backtesting_setting_expen = 2131102967;
  public static final int backtesting_setting_fee = 2131102969;
  public static final int backtesting_setting_financepercent = 2131102970;
  public static final int backtesting_setting_financerate = 2131102972;
  public static final int backtesting_setting_financing = 2131102966;
  public static final int backtesting_setting_illegeal = 2131102976;
  public static final int backtesting_setting_incinvest = 2131102963;
  public static final int backtesting_setting_lockingain = 2131102964;
  public static final int backtesting_setting_notempty = 2131102975;
  public static final int backtesting_setting_perid = 2131102960;
  public static final int backtesting_setting_price = 2131102962;
  public static final int backtesting_setting_stoploss = 2131102965;
  public static final int backtesting_setting_tax = 2131102968;
  public static final int backtesting_stay = 2131102950;
  public static final int backtesting_stay_no = 2131102955;
  public static final int backtesting_stay_yes = 2131102954;
  public static final int backtesting_stock = 2131102931;
  public static final int backtesting_tip_overSize = 2131102977;
  public static final int backtesting_trade_times = 2131102942;
  public static final int backtesting_trade_win = 2131102944;
  public static final int backtesting_win = 2131102935;
  public static final int backtotop = 2131100284;
  public static final int backup = 2131102646;
  public static final int backup_filename = 2131100548;
  public static final int backup_password = 2131100549;
  public static final int backup_password_error = 2131100558;
  public static final int backup_succeeded = 2131100553;
  /**
   * baiduTitle01 through baiduTitle15 are unbroken, from 2131100179 to 2131100193. The two-digit
   * suffix NN maps to 2131100178 plus NN, so baiduTitle10 is 2131100188.
   */
  public static final int baiduTitle01 = 2131100179;
  public static final int baiduTitle02 = 2131100180;
  public static final int baiduTitle03 = 2131100181;
  public static final int baiduTitle04 = 2131100182;
  public static final int baiduTitle05 = 2131100183;
  public static final int baiduTitle06 = 2131100184;
  public static final int baiduTitle07 = 2131100185;
  public static final int baiduTitle08 = 2131100186;
  public static final int baiduTitle09 = 2131100187;
  public static final int baiduTitle10 = 2131100188;
  public static final int baiduTitle11 = 2131100189;
  public static final int baiduTitle12 = 2131100190;
  public static final int baiduTitle13 = 2131100191;
  public static final int baiduTitle14 = 2131100192;
  public static final int baiduTitle15 = 2131100193;
  public static final int balance = 2131100613;
  public static final int balance_Sheet_us_title_1;
  public static final int balance_Sheet_us_title_2;
  public static final int balance_Sheet_us_title_3;
  public static final int balance_today = 2131100569;
  public static final int bank_account = 2131100684;
  public static final int bank_immediately_money = 2131100686;
  public static final int bargaing_chip;
  public static final int basic;
  public static final int benefit_p = 2131101218;
  public static final int bias_neg;
  public static final int bias_pos;
  public static final int big_font = 2131100157;
  public static final int billing_tip_isChartLeads = 2131099790;
  public static final int billing_tip_login;
  public static final int billing_tip_message;
  public static final int billing_tip_ok;
  public static final int billing_tip_title;
  public static final int billion;
  public static final int bloomberg_news;
  public static final int board_of_directors_pass = 2131102803;
  public static final int bond_amt = 2131100631;
  public static final int bonds = 2131100342;
  public static final int bonds2 = 2131100378;
  public static final int bonds_company = 2131100527;
  public static final int bothOutofRange;
  public static final int boughtIn = 2131101212;
  public static final int branchCompany;
  public static final int branchCompany2 = 2131100848;
  public static final int branch_acc;
  public static final int branch_acc_buy = 2131102156;
  public static final int branch_acc_day;
  public static final int branch_acc_one_day = 2131100887;
  public static final int branch_acc_sell = 2131102157;
  public static final int branch_add;
  public static final int branch_alert;
  public static final int branch_back = 2131100881;
  public static final int branch_change_group_name = 2131102146;
  public static final int branch_change_name = 2131102141;
  public static final int branch_choosen = 2131102142;
  public static final int branch_clear = 2131102144;
  public static final int branch_company;
  public static final int branch_custom = 2131102160;
  public static final int branch_data_during = 2131102155;
  public static final int branch_date = 2131100877;
  public static final int branch_dialog_text1 = 2131102158;
  public static final int branch_dialog_text2 = 2131102159;
  public static final int branch_limit;
  public static final int branch_new_name = 2131102147;
  public static final int branch_para_type1 = 2131102150;
  public static final int branch_para_type2 = 2131102151;
  public static final int branch_para_type2_text = 2131102153;
  public static final int branch_para_type3;
  public static final int branch_para_type3_text = 2131102154;
  public static final int branch_rank;
  public static final int branch_setting;
  public static final int branch_sort = 2131100876;
  public static final int branch_timeout;
  public static final int branch_title_name = 2131102140;
  public static final int branch_today;
  public static final int branch_type;
  /**
   * branch_type01 through branch_type04 run from 2131100857 to 2131100860, one apart.
   */
  public static final int branch_type01 = 2131100857;
  public static final int branch_type02 = 2131100858;
  public static final int branch_type03 = 2131100859;
  public static final int branch_type04 = 2131100860;
  public static final int branch_warning1 = 2131100889;
  public static final int branch_warning2;
  public static final int broker = 2131100813;
  /**
   * broker_0 is 2131102816 and broker_1 is 2131102817. The suffix equals the value minus
   * 2131102816.
   */
  public static final int broker_0 = 2131102816;
  public static final int broker_1 = 2131102817;
  public static final int broker_type = 2131102618;
  public static final int bs01;
  public static final int bs02;
  public static final int bs03;
  public static final int bs04;
  public static final int bs05;
  public static final int bs06;
  public static final int bs07;
  public static final int bs08;
  public static final int bs09;
  public static final int bs10;
  public static final int bs11;
  public static final int bs12;
  public static final int bs13;
  public static final int bs14;
  public static final int bs15;
  public static final int bs16;
  public static final int bs_us01;
  public static final int bs_us02;
  public static final int bs_us03;
  public static final int bs_us04;
  public static final int bs_us05;
  public static final int bs_us06;
  public static final int bs_us07;
  public static final int bs_us08;
  public static final int bs_us09;
  public static final int bs_us10;
  public static final int bs_us11;
  public static final int bs_us12;
  public static final int bs_us13;
  public static final int bs_us14;
  public static final int bs_us15;
  public static final int bs_us16;
  public static final int bs_us17;
}
