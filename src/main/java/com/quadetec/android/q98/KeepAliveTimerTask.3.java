package com.quadetec.android.q98;

/**
 * Holds only public static final int fields and no methods. Each field given a literal initializer
 * is a compile-time constant, so javac copies its number into every class that reads it. After
 * changing a value here, recompile all users, or they keep the old number. Only such initialized
 * fields can serve as switch case labels or annotation values.
 */
public final class KeepAliveTimerTask {
    /**
     * Fields are listed in ASCII order of name, not order of value. Uppercase sorts before '_',
     * which sorts before lowercase. That is why tabName_combination precedes tab_AVL and
     * stockmange_10 sits between stockmange_1 and stockmange_2. Keep new names in this sequence so
     * a field can be found by name.
     */
    public static final int stockmanage_portfolio_management_remainder_cash1 = 2131103470;
    public static final int stockmanage_portfolio_management_remove = 2131103641;
    /**
     * risk_cash, risk_percent and stopPrice (below) hold the consecutive values 2131103624,
     * 2131103625 and 2131103623, even though name order puts stopPrice last.
     */
    public static final int stockmanage_portfolio_management_risk_cash = 2131103624;
    public static final int stockmanage_portfolio_management_risk_percent = 2131103625;
    public static final int stockmanage_portfolio_management_shortprice_avg;
    public static final int stockmanage_portfolio_management_stock;
    public static final int stockmanage_portfolio_management_stopPrice = 2131103623;
    public static final int stockmanage_portfolio_management_symbol;
    public static final int stockmanage_portfolio_management_symbol1;
    public static final int stockmanage_portfolio_management_time;
    public static final int stockmanage_portfolio_management_times;
    public static final int stockmanage_portfolio_management_tip_buy;
    public static final int stockmanage_portfolio_management_tip_short;
    public static final int stockmanage_portfolio_management_total = 2131103619;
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
    public static final int stockmanage_portfolio_management_type = 2131103616;
    public static final int stockmanage_portfolio_management_value = 2131103618;
    public static final int stockmanage_portfolio_no_stock;
    public static final int stockmanage_portfolio_short;
    public static final int stockmanage_rankings_big_performance = 2131103685;
    public static final int stockmanage_rankings_nickname = 2131103682;
    public static final int stockmanage_rankings_performance = 2131103683;
    public static final int stockmanage_rankings_rank = 2131103684;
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
    public static final int stocks = 2131100546;
    public static final int stop;
    public static final int stop_date;
    public static final int stop_date_end;
    public static final int stop_date_start;
    public static final int store = 2131103821;
    public static final int store_picture_message = 2131099687;
    public static final int store_picture_title = 2131099686;
    public static final int store_success;
    public static final int storenews = 2131102886;
    /**
     * strategy_headN = 2131101223 + N for N from 1 to 5. For example, strategy_head5 = 2131101228.
     */
    public static final int strategy_head1 = 2131101224;
    public static final int strategy_head2 = 2131101225;
    public static final int strategy_head3 = 2131101226;
    public static final int strategy_head4 = 2131101227;
    public static final int strategy_head5 = 2131101228;
    public static final int strike = 2131101219;
    public static final int strike2 = 2131101220;
    public static final int strikeNrightDiff = 2131101255;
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
    public static final int suggestion = 2131102737;
    public static final int suggestion_label = 2131102729;
    public static final int summary_unlock;
    public static final int summary_unlock_type;
    public static final int sup_Resist_line_message;
    public static final int sup_Resist_line_title;
    public static final int supervisor;
    public static final int sure_sumit = 2131100446;
    public static final int sure_sumit_FutureDepositApply = 2131100447;
    public static final int switch_commodity_functions = 2131099945;
    public static final int switch_dollay = 2131100720;
    public static final int system = 2131100669;
    public static final int system_erro;
    public static final int ta_indicator_settings = 2131101299;
    public static final int ta_ma = 2131099944;
    public static final int tabName_combination = 2131101594;
    public static final int tabName_condition = 2131101593;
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
    public static final int taiwan;
    public static final int taiwan_google = 2131100167;
    public static final int taiwan_yahoo = 2131100166;
    public static final int take_note = 2131103705;
    public static final int target_price = 2131102732;
    public static final int target_stock = 2131102739;
    public static final int target_stock_label = 2131102731;
    public static final int target_wait = 2131100741;
    public static final int taxCredit;
    public static final int tax_credit = 2131101827;
    public static final int tax_rate = 2131100609;
    public static final int tax_rate_today = 2131100610;
    public static final int tech_name = 2131102012;
    public static final int technology;
    public static final int tenDay = 2131100855;
    public static final int testacc_outofdate = 2131100649;
    public static final int testing_start = 2131102927;
    public static final int thirstyminutely_chart;
    public static final int thisstock;
    public static final int threeYear = 2131102925;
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
    public static final int track_add_wl_title;
    public static final int track_addportfolio;
    public static final int track_addtrack = 2131102303;
    public static final int track_addtracklist = 2131102300;
    public static final int track_addwatchlist = 2131102299;
    public static final int track_addwl = 2131102298;
    public static final int track_avg_profit = 2131102286;
    public static final int track_best_trade = 2131102288;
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
    public static final int tradeDate_deposit = 2131100594;
    public static final int trade_ = 2131102655;
    public static final int trade_date = 2131100709;
    public static final int tradesetting = 2131102926;
    public static final int trading = 2131101965;
    public static final int trading_piece = 2131101967;
    public static final int trading_price = 2131101966;
    public static final int tran_rate = 2131100564;
    public static final int transcation_management = 2131102647;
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
    public static final int trend_long_0;
    public static final int trend_long_1;
    public static final int trend_long_2;
    public static final int trend_long_3;
    public static final int trend_long_4;
    public static final int trend_long_5;
    public static final int trend_parameters_COEF;
    public static final int trend_parameters_EMA1;
    public static final int trend_parameters_SD;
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
    public static final int usable_margin = 2131100579;
    public static final int usdollar = 2131100636;
    public static final int usline;
    public static final int value_type = 2131102775;
    public static final int var_income = 2131100539;
    public static final int var_income_future = 2131100540;
    public static final int varincome = 2131100577;
    public static final int version = 2131101785;
    public static final int versionInfo;
    public static final int version_message_yuanta = 2131099981;
    public static final int vibo_contractid_invaild = 2131099989;
    public static final int vip_noitfy = 2131102727;
    public static final int vip_title = 2131102726;
    public static final int voice_pw = 2131100646;
    public static final int volume;
    public static final int volumePercent = 2131102412;
    public static final int volume_need_biggerthan_0 = 2131100398;
    public static final int volume_quility = 2131101982;
    public static final int waitting;
    public static final int wallet_buy_button_place_holder = 2131099729;
    public static final int warning = 2131102749;
    public static final int warning1;
    public static final int warning2;
    public static final int warning3;
    public static final int warning4;
    public static final int warrant_Asis_outvol = 2131101343;
    public static final int warrant_BIV = 2131102840;
    public static final int warrant_HV = 2131102843;
    public static final int warrant_IV = 2131102842;
    public static final int warrant_SC;
    public static final int warrant_SIV = 2131102841;
    public static final int warrant_averagebuy = 2131102859;
    public static final int warrant_averagesell = 2131102860;
    public static final int warrant_basic_target = 2131102824;
    public static final int warrant_broker = 2131102814;
    public static final int warrant_buyISV = 2131102852;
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
    public static final int warrant_history_compared;
    public static final int warrant_imm_compared;
    public static final int warrant_iv_Analysis = 2131102864;
    public static final int warrant_lever = 2131102839;
    public static final int warrant_limitPrice = 2131102826;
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
    public static final int y_order_failed = 2131100691;
    public static final int y_order_success = 2131100692;
    public static final int yahoo_news;
    public static final int year = 2131100430;
    public static final int yesAccountBala = 2131102583;
    public static final int yesAccountBala_jihsun = 2131102607;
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
}
