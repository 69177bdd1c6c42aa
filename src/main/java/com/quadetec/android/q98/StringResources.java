package com.quadetec.android.q98;

/** String resource ids. */
public final class StringResources {
    /**
     * Every field is a blank final, so the static initializer must assign each one exactly once; a
     * field left unassigned or assigned twice there fails to compile. Because the values come from
     * that block and not from constant initializers, these are not compile-time constants. Other
     * classes read them at run time rather than inlining them, they cannot serve as switch case
     * labels, and the first read of any one of them initializes the class and runs the whole block
     * once.
     */
    public static final int Alert_Sound_Off; // string
    public static final int Alert_Sound_On; // string
    public static final int Alertremoveallportfolioitem; // string
    public static final int Alertremoveportfolioitem; // string
    public static final int AlertremoveportfolioitemWithName; // string
    public static final int Alertremoveportfolioitem_trashcan; // string
    public static final int App_install_success; // string
    public static final int App_remove_success; // string
    public static final int Ask_clear_data_news; // string
    public static final int Ask_clear_data_preload; // string
    public static final int Ask_clear_data_realtime; // string
    public static final int Ask_clear_data_trade; // string
    public static final int Chart_Menu_CDP_close; // string
    public static final int Chart_Menu_CDP_open; // string
    public static final int Chart_Menu_MutiChart; // string
    public static final int Chart_Menu_changeCommodity; // string
    public static final int Chart_Menu_count; // string
    public static final int Chart_Menu_count_chart; // string
    public static final int Chart_Menu_count_list; // string
    public static final int Chart_Menu_list; // string
    public static final int Chart_Menu_list_End; // string
    public static final int Chart_Menu_list_first; // string
    public static final int Chart_realtimeCount_Chart_SingleDay; // string
    public static final int Chart_realtimeCount_Chart_accumulate; // string
    public static final int Cloud_Protfolio; // string
    public static final int DIY_trend; // string
    public static final int DIY_trend2; // string
    public static final int Definition; // string
    public static final int EOD_Action_Check; // string
    public static final int EOD_New_Target; // string
    public static final int EOD_New_Target_tip; // string
    public static final int FINANCE_2_date; // string
    public static final int Quadetec_service; // string
    public static final int Foreign_exchange_Trend; // string
    public static final int Group_; // string
    public static final int Implication; // string
    public static final int InfoMsg_AccumulatedVolume; // string
    public static final int InfoMsg_BrokerBuy; // string
    public static final int InfoMsg_BrokerSell; // string
    public static final int InfoMsg_deal; // string
    public static final int InfoMsg_end; // string
    public static final int InfoMsg_high; // string
    public static final int InfoMsg_low; // string
    public static final int International_Futures; // string
    public static final int International_competitiveness; // string
    public static final int Investopedla; // string
    public static final int Kline_Greaterthan; // string
    public static final int Kline_In_session; // string
    public static final int Kline_Initname; // string
    public static final int Kline_Lessthan; // string
    public static final int Kline_myprofile; // string
    public static final int Kline_presious_session; // string
    public static final int Kline_search_Considerations; // string
    public static final int Kline_setting_tip_notempty; // string
    public static final int Kline_t1; // string
    public static final int Kline_t2; // string
    public static final int Kline_t3; // string
    public static final int Kline_t4; // string
    public static final int Kline_t5; // string
    public static final int Kline_t6; // string
    public static final int Kline_tip_databaseCreate; // string
    public static final int Kline_tip_name_chmaxlength; // string
    public static final int Kline_tip_name_isExist; // string
    public static final int Kline_tip_name_notempty; // string
    public static final int Kline_tip_queryToPayCoin; // string
    public static final int Kline_today; // string
    public static final int Kline_trend_line_in_day; // string
    public static final int Lock_Sreen; // string
    public static final int LoginErrMsg_AccError; // string
    public static final int LoginErrMsg_MiscellaneousError; // string
    public static final int LoginErrMsg_NoSuchIMEI; // string
    public static final int LoginErrMsg_OTAVersionError; // string
    public static final int LoginErrMsg_PasswordError; // string
    public static final int LoginErrMsg_ServiceExpired; // string
    public static final int LoginErrMsg_ServiceNotAvailableMustRedirect; // string
    public static final int LoginErrMsg_ServiceUnavailableCurrently; // string
    public static final int LoginErrMsg_UnrecognizedMessage; // string
    public static final int LoginErrMsg_Version_Not_Support; // string
    /**
     * Inside this class the simple name Long in an expression means this int field, not
     * java.lang.Long, because a variable wins over a type of the same name. So Long.MAX_VALUE or
     * Long.parseLong written here does not compile; spell the type java.lang.Long. Declarations
     * such as "Long x" still name the type.
     */
    public static final int Long; // string
    public static final int Macroeconomic; // string
    public static final int Max_drawline; // string
    public static final int Message_goToGooglePlay; // string
    public static final int Message_noInstalledLine; // string
    public static final int Notification_FallRate; // string
    public static final int Notification_FallStop; // string
    public static final int Notification_RiseRate; // string
    public static final int Notification_RiseStop; // string
    public static final int Notification_TargetPrice_Higher; // string
    public static final int Notification_TargetPrice_Lower; // string
    public static final int Notification_TodayHighest; // string
    public static final int Notification_TodayLowest; // string
    public static final int Notification_Volume; // string
    public static final int Order; // string
    public static final int PainActionTitle_high; // string
    public static final int PainActionTitle_low; // string
    public static final int PainActionTitle_more_high; // string
    public static final int PainActionTitle_more_low; // string
    public static final int PartternTrading_Watchlist; // string
    public static final int Parttern_Trading; // string
    public static final int Parttern_track; // string
    public static final int Performance_indicator; // string
    public static final int Q98K_ActionPlan; // string
    public static final int Q98K_ActionPlanNext; // string
    public static final int Q98K_ActionPlanNext1; // string
    public static final int Q98K_ActionPlan_Master; // string
    public static final int Q98K_AlertChangeAction; // string
    public static final int Q98K_Alert_message; // string
    public static final int Q98K_Auto_trade; // string
    public static final int Q98K_Buy; // string
    public static final int Q98K_Cost_suggestion; // string
    public static final int Q98K_Cost_suggestion1; // string
    public static final int Q98K_Cost_type; // string
    public static final int Q98K_DeleteAction_Alert_1; // string
    public static final int Reminder; // string

    static {
        // Each value is a literal in Android's packed resource id layout: package byte, then type
        // byte, then a 16-bit entry index. For example, 2131099685 is 0x7F060025, giving package
        // 0x7F, type 0x06 and entry 0x0025. Every value here lies between 0x7F060025 and
        // 0x7F0612FE, so all share one type byte, as ids of one resource type must. Being fixed
        // numbers, they do not follow a rebuilt resource table, so a renumbered string must be
        // updated here by hand or the lookup returns other text or fails.
        Alert_Sound_Off = 2131101383;
        Alert_Sound_On = 2131101382;
        Alertremoveallportfolioitem = 2131100307;
        Alertremoveportfolioitem = 2131100304;
        AlertremoveportfolioitemWithName = 2131100306;
        Alertremoveportfolioitem_trashcan = 2131100305;
        App_install_success = 2131099994;
        App_remove_success = 2131099993;
        Ask_clear_data_news = 2131102375;
        Ask_clear_data_preload = 2131102369;
        Ask_clear_data_realtime = 2131102366;
        Ask_clear_data_trade = 2131102367;
        Chart_Menu_CDP_close = 2131101474;
        Chart_Menu_CDP_open = 2131101475;
        Chart_Menu_MutiChart = 2131101473;
        Chart_Menu_changeCommodity = 2131101476;
        Chart_Menu_count = 2131101472;
        Chart_Menu_count_chart = 2131101483;
        Chart_Menu_count_list = 2131101482;
        Chart_Menu_list = 2131101471;
        Chart_Menu_list_End = 2131101481;
        Chart_Menu_list_first = 2131101480;
        Chart_realtimeCount_Chart_SingleDay = 2131101493;
        Chart_realtimeCount_Chart_accumulate = 2131101494;
        Cloud_Protfolio = 2131099903;
        DIY_trend = 2131103786;
        DIY_trend2 = 2131103787;
        // Definition, Implication and Reminder take 2131103385, 2131103386 and 2131103387. Each
        // pattern's def_, imp_ and rem_ entries repeat that spacing as n, n+1 and n+2. For
        // example, def_big_bull is 2131103388, imp_big_bull 2131103389 and rem_big_bull
        // 2131103390.
        Definition = 2131103385;
        EOD_Action_Check = 2131099893;
        EOD_New_Target = 2131099892;
        EOD_New_Target_tip = 2131103714;
        FINANCE_2_date = 2131100761;
        Quadetec_service = 2131099915;
        Foreign_exchange_Trend = 2131099902;
        Group_ = 2131101425;
        Implication = 2131103386;
        InfoMsg_AccumulatedVolume = 2131101653;
        InfoMsg_BrokerBuy = 2131101688;
        InfoMsg_BrokerSell = 2131101687;
        InfoMsg_deal = 2131101648;
        InfoMsg_end = 2131101658;
        InfoMsg_high = 2131101656;
        InfoMsg_low = 2131101657;
        International_Futures = 2131099901;
        International_competitiveness = 2131099900;
        Investopedla = 2131099895;
        Kline_Greaterthan = 2131102272;
        Kline_In_session = 2131102250;
        Kline_Initname = 2131102237;
        Kline_Lessthan = 2131102273;
        Kline_myprofile = 2131102214;
        Kline_presious_session = 2131102251;
        Kline_search_Considerations = 2131102271;
        Kline_setting_tip_notempty = 2131102234;
        // Kline_t1 to Kline_t6 run consecutively from 2131102239 to 2131102244. That spacing comes
        // only from these literals, so stepping from Kline_t1 by an offset holds only while the
        // run stays unbroken.
        Kline_t1 = 2131102239;
        Kline_t2 = 2131102240;
        Kline_t3 = 2131102241;
        Kline_t4 = 2131102242;
        Kline_t5 = 2131102243;
        Kline_t6 = 2131102244;
        Kline_tip_databaseCreate = 2131102246;
        Kline_tip_name_chmaxlength = 2131102247;
        Kline_tip_name_isExist = 2131102249;
        Kline_tip_name_notempty = 2131102248;
        Kline_tip_queryToPayCoin = 2131102235;
        Kline_today = 2131102238;
        Kline_trend_line_in_day = 2131102254;
        Lock_Sreen = 2131099906;
        // The ten login error ids fill 2131101694 to 2131101703 with no gap. Name order is not id
        // order, though: PasswordError has the lowest and Version_Not_Support the highest, with
        // AccError at 2131101695 and NoSuchIMEI at 2131101696. Any mapping from an error code to
        // one of these must name the field, not count from the first.
        LoginErrMsg_AccError = 2131101695;
        LoginErrMsg_MiscellaneousError = 2131101701;
        LoginErrMsg_NoSuchIMEI = 2131101696;
        LoginErrMsg_OTAVersionError = 2131101702;
        LoginErrMsg_PasswordError = 2131101694;
        LoginErrMsg_ServiceExpired = 2131101697;
        LoginErrMsg_ServiceNotAvailableMustRedirect = 2131101698;
        LoginErrMsg_ServiceUnavailableCurrently = 2131101699;
        LoginErrMsg_UnrecognizedMessage = 2131101700;
        LoginErrMsg_Version_Not_Support = 2131101703;
        // Long and Short are adjacent ids, 2131101983 and 2131101984, and are separate from
        // Q98K_Long and Q98K_Short.
        Long = 2131101983;
        Macroeconomic = 2131099894;
        Max_drawline = 2131101277;
        Message_goToGooglePlay = 2131104469;
        Message_noInstalledLine = 2131104468;
        Notification_FallRate = 2131101365;
        Notification_FallStop = 2131101363;
        Notification_RiseRate = 2131101364;
        Notification_RiseStop = 2131101362;
        // The notification ids run TargetPrice_Higher, TargetPrice_Lower, RiseStop, FallStop,
        // RiseRate, FallRate, TodayHighest, TodayLowest over 2131101360 to 2131101367.
        // Notification_Volume stands apart at 2131101357.
        Notification_TargetPrice_Higher = 2131101360;
        Notification_TargetPrice_Lower = 2131101361;
        Notification_TodayHighest = 2131101366;
        Notification_TodayLowest = 2131101367;
        Notification_Volume = 2131101357;
        Order = 2131100319;
        // PainActionTitle high, low, more_high and more_low take 2131103258 to 2131103261 in that
        // order.
        PainActionTitle_high = 2131103258;
        PainActionTitle_low = 2131103259;
        PainActionTitle_more_high = 2131103260;
        PainActionTitle_more_low = 2131103261;
        PartternTrading_Watchlist = 2131099899;
        Parttern_Trading = 2131099898;
        Parttern_track = 2131099907;
        Performance_indicator = 2131099943;
        Q98K_ActionPlan = 2131103152;
        Q98K_ActionPlanNext = 2131103155;
        Q98K_ActionPlanNext1 = 2131103156;
        Q98K_ActionPlan_Master = 2131103153;
        Q98K_AlertChangeAction = 2131103250;
        Q98K_Alert_message = 2131103283;
        Q98K_Auto_trade = 2131103216;
        Q98K_Buy = 2131103229;
        Q98K_Cost_suggestion = 2131103255;
        Q98K_Cost_suggestion1 = 2131103256;
        Q98K_Cost_type = 2131103257;
        Q98K_DeleteAction_Alert_1 = 2131100309;
        Q98K_DeleteAction_Alert_2 = 2131100310;
        Q98K_DeleteAction_Alert_3 = 2131100311;
        Q98K_LBCS_channel_highlow_finish = 2131103307;
        Q98K_LBCS_channel_highlow_tips = 2131103306;
        Q98K_LBCS_channel_trendline_finish = 2131103308;
        // The seven plain channel items take 2131103292 to 2131103298 in the order one to seven,
        // and the full variants 2131103299 to 2131103305 in the same order. Alphabetical order
        // here, five, four, fullfive and so on, hides that sequence.
        Q98K_LBCS_item_channel_five = 2131103296;
        Q98K_LBCS_item_channel_four = 2131103295;
        Q98K_LBCS_item_channel_fullfive = 2131103303;
        Q98K_LBCS_item_channel_fullfour = 2131103302;
        Q98K_LBCS_item_channel_fullone = 2131103299;
        Q98K_LBCS_item_channel_fullseven = 2131103305;
        Q98K_LBCS_item_channel_fullsix = 2131103304;
        Q98K_LBCS_item_channel_fullthree = 2131103301;
        Q98K_LBCS_item_channel_fulltwo = 2131103300;
        Q98K_LBCS_item_channel_one = 2131103292;
        Q98K_LBCS_item_channel_seven = 2131103298;
        Q98K_LBCS_item_channel_six = 2131103297;
        Q98K_LBCS_item_channel_three = 2131103294;
        Q98K_LBCS_item_channel_two = 2131103293;
        Q98K_LBCS_item_setting = 2131103291;
        Q98K_LBL = 2131103279;
        Q98K_LBL_S = 2131103281;
        Q98K_LBP = 2131103280;
        Q98K_LBP_S = 2131103282;
        Q98K_Long = 2131103161;
        Q98K_Over_Limit = 2131103251;
        Q98K_SL = 2131103177;
        Q98K_SP = 2131103176;
        Q98K_SelectAction = 2131103212;
        Q98K_SelectAction_none = 2131103252;
        Q98K_Sell = 2131103230;
        Q98K_Short = 2131103162;
        Q98K_Symbol = 2131103149;
        Q98K_T_Target_P = 2131103276;
        Q98K_T_Target_P_s = 2131103277;
        // This differs from Q98K_Auto_trade only in case: 2131103224 here, 2131103216 there.
        Q98K_auto_trade = 2131103224;
        Q98K_bias = 2131103288;
        Q98K_costTrade = 2131103157;
        Q98K_cover = 2131103232;
        Q98K_cover_all = 2131103228;
        Q98K_cross = 2131103286;
        Q98K_diverge = 2131103287;
        Q98K_in_inventory = 2131103218;
        Q98K_in_inventory_s = 2131103220;
        Q98K_item_Short_buy = 2131103167;
        Q98K_item_Short_sell = 2131103168;
        Q98K_item_long_buy = 2131103165;
        Q98K_item_long_sell = 2131103166;
        Q98K_man_trade = 2131103225;
        Q98K_manual_price = 2131103182;
        // The trailing underscore makes a separate entry, 2131103183, one above Q98K_manual_price
        // at 2131103182.
        Q98K_manual_price_ = 2131103183;
        Q98K_manual_trade = 2131103217;
        Q98K_out_inventory = 2131103219;
        Q98K_out_inventory_s = 2131103221;
        Q98K_over_down = 2131103285;
        Q98K_over_up = 2131103284;
        Q98K_select_strategy = 2131103180;
        Q98K_sell_all = 2131103227;
        // This differs from Q98K_Short only in letter case and holds another id, 2131103231
        // against 2131103162. A lookup that ignores case picks the wrong string.
        Q98K_short = 2131103231;
        Q98K_stopAtLoss = 2131103211;
        Q98K_stopAtProfit = 2131103210;
        Q98K_tip = 2131103185;
        // The twelve tip ids form three blocks of four, each in the order long_loss, long_profit,
        // short_loss, short_profit. The plain names take 2131103186 to 2131103189, the
        // trailing-underscore names 2131103190 to 2131103193, and the names ending in 1 take
        // 2131103194 to 2131103197. So Q98K_tip_short_profit_1 is 2131103197.
        Q98K_tip_long_loss = 2131103186;
        Q98K_tip_long_loss_ = 2131103190;
        Q98K_tip_long_loss_1 = 2131103194;
        Q98K_tip_long_profit = 2131103187;
        Q98K_tip_long_profit_ = 2131103191;
        Q98K_tip_long_profit_1 = 2131103195;
        Q98K_tip_short = 2131103184;
        Q98K_tip_short_loss = 2131103188;
        Q98K_tip_short_loss_ = 2131103192;
        Q98K_tip_short_loss_1 = 2131103196;
        Q98K_tip_short_profit = 2131103189;
        Q98K_tip_short_profit_ = 2131103193;
        Q98K_tip_short_profit_1 = 2131103197;
        Q98T_buy_share = 2131103235;
        Q98T_check_buy = 2131103241;
        Q98T_check_clear = 2131103245;
        Q98T_check_cover = 2131103244;
        Q98T_check_sell = 2131103242;
        Q98T_check_short = 2131103243;
        Q98T_cover_share = 2131103238;
        Q98T_sell_share = 2131103236;
        Q98T_short_share = 2131103237;
        Q98_action_High_message = 2131103333;
        Q98_action_Long_High_btn = 2131103314;
        Q98_action_Long_High_btn_contain_value = 2131103322;
        Q98_action_Long_Low_btn = 2131103315;
        Q98_action_Long_Low_btn_contain_value = 2131103323;
        Q98_action_Long_setsystem_tips = 2131103311;
        Q98_action_Low_message = 2131103334;
        Q98_action_MoreHigh_btn_contain_value = 2131103326;
        Q98_action_MoreHigh_message = 2131103335;
        Q98_action_MoreLow_btn_contain_value = 2131103327;
        Q98_action_MoreLow_message = 2131103336;
        Q98_action_Short_High = 2131103328;
        Q98_action_Short_High_btn_contain_value = 2131103324;
        Q98_action_Short_Low = 2131103329;
        Q98_action_Short_Low_btn_contain_value = 2131103325;
        Q98_action_Short_setsystem_tips = 2131103312;
        Q98_action_channel_setting_title = 2131103313;
        Q98_action_needClear_message = 2131103337;
        Q98_action_parellel_line_message = 2131103330;
        Q98_action_setMoveLineTips = 2131103310;
        Q98_action_two_line_message = 2131103331;
        QuickRef_text_InputNewName = 2131101742;
        Reminder = 2131103387;
        Sd_save_Protfolio = 2131099904;
        Service = 2131099896;
        Short = 2131101984;
        Typical_trend = 2131103785;
        WatchList = 2131101423;
        WatchList_Lost = 2131101407;
        WatchList_Profit = 2131101406;
        WatchList_SectorMode_title = 2131101421;
        WatchList_Short_buy = 2131101413;
        WatchList_Short_sell = 2131101414;
        WatchList_actionlist_over_limit = 2131101445;
        WatchList_buy = 2131101419;
        WatchList_manual = 2131101408;
        WatchList_manual_out = 2131101409;
        WatchList_manual_out_short = 2131101411;
        WatchList_manual_short = 2131101410;
        WatchList_pain_bearish = 2131101418;
        WatchList_pain_bullish = 2131101417;
        WatchList_pain_buy = 2131101415;
        WatchList_pain_sell = 2131101416;
        WatchList_pattern_alert = 2131101412;
        WatchList_portfolio_long = 2131101442;
        WatchList_portfolio_over_limit = 2131101444;
        WatchList_portfolio_short = 2131101443;
        WatchList_sell = 2131101420;
        WatchList_title_Change = 2131101395;
        WatchList_title_CommodityName = 2131101393;
        WatchList_title_Time = 2131101400;
        WatchList_title_TotalVolume = 2131101397;
        WatchList_title_TotalVolume_America = 2131101399;
        WatchList_title_Volume = 2131101398;
        WatchList_title_arrow_d = 2131101461;
        WatchList_title_arrow_u = 2131101460;
        WatchList_title_high = 2131101401;
        WatchList_title_low = 2131101402;
        WatchList_track_chg_d = 2131101463;
        WatchList_track_chg_u = 2131101462;
        actionprice = 2131103275;
        add_new = 2131101495;
        add_portfolio = 2131100289;
        address = 2131100788;
        // adv_title_a_1 to adv_title_a_5 and adv_title_b_1 to adv_title_b_4 run straight from
        // 2131104502 to 2131104510. adv_title_b_4 holds the largest id in the class.
        adv_title_a_1 = 2131104502;
        adv_title_a_2 = 2131104503;
        adv_title_a_3 = 2131104504;
        adv_title_a_4 = 2131104505;
        adv_title_a_5 = 2131104506;
        adv_title_b_1 = 2131104507;
        adv_title_b_2 = 2131104508;
        adv_title_b_3 = 2131104509;
        adv_title_b_4 = 2131104510;
        alert_dialog_cancel = 2131099768;
        alert_dialog_ok = 2131099763;
        all_item = 2131101466;
        analysis_broker_num = 2131100143;
        analysis_buy_broker = 2131100141;
        analysis_sell_broker = 2131100142;
        app_name = 2131099685;
        app_name_chn_us = 2131099733;
        app_name_divergenceTips = 2131103930;
        app_name_free = 2131099731;
        app_name_light = 2131099734;
        app_name_mega = 2131099735;
        app_name_q98k = 2131099732;
        app_name_yuanta = 2131099736;
        ask_to_exit = 2131101901;
        assest_chart_three_year_trend = 2131103698;
        assest_chart_title = 2131103688;
        at = 2131100292;
        balance_Sheet_us_title_1 = 2131104494;
        balance_Sheet_us_title_2 = 2131104495;
        balance_Sheet_us_title_3 = 2131104496;
        bargaing_chip = 2131101920;
        basic = 2131101919;
        bias_neg = 2131103725;
        bias_pos = 2131103724;
        billing_tip_login = 2131099792;
        billing_tip_message = 2131099789;
        billing_tip_ok = 2131099791;
        billing_tip_title = 2131099788;
        billion = 2131100807;
        bloomberg_news = 2131099888;
        bothOutofRange = 2131103708;
        branchCompany = 2131100847;
        branch_acc = 2131102138;
        branch_acc_day = 2131100888;
        branch_add = 2131102143;
        branch_alert = 2131102148;
        branch_company = 2131100862;
        branch_limit = 2131102145;
        branch_para_type3 = 2131102152;
        branch_rank = 2131100891;
        branch_setting = 2131102161;
        branch_timeout = 2131102149;
        branch_today = 2131100886;
        branch_type = 2131100892;
        branch_warning2 = 2131100890;
        // bs01 to bs16 take 2131100893 to 2131100908, and bs_us01 starts one later at 2131100909.
        bs01 = 2131100893;
        bs02 = 2131100894;
        bs03 = 2131100895;
        bs04 = 2131100896;
        bs05 = 2131100897;
        bs06 = 2131100898;
        bs07 = 2131100899;
        bs08 = 2131100900;
        bs09 = 2131100901;
        bs10 = 2131100902;
        bs11 = 2131100903;
        bs12 = 2131100904;
        bs13 = 2131100905;
        bs14 = 2131100906;
        bs15 = 2131100907;
        bs16 = 2131100908;
        bs_us01 = 2131100909;
        bs_us02 = 2131100910;
        bs_us03 = 2131100911;
        bs_us04 = 2131100912;
        bs_us05 = 2131100913;
        bs_us06 = 2131100914;
        bs_us07 = 2131100915;
        bs_us08 = 2131100916;
        bs_us09 = 2131100917;
        bs_us10 = 2131100918;
        bs_us11 = 2131100919;
        bs_us12 = 2131100920;
        bs_us13 = 2131100921;
        bs_us14 = 2131100922;
        bs_us15 = 2131100923;
        bs_us16 = 2131100924;
        bs_us17 = 2131100925;
        bs_us18 = 2131100926;
        bs_us19 = 2131100927;
        bs_us20 = 2131100928;
        bs_us21 = 2131100929;
        bs_us22 = 2131100930;
        bs_us24 = 2131100932;
        bs_us25 = 2131100933;
        bs_us28 = 2131100936;
        bs_us29 = 2131100937;
        bs_us30 = 2131100938;
        bs_us31 = 2131100939;
        bs_us32 = 2131100940;
        bs_us33 = 2131100941;
        btn_add_portfolio = 2131101931;
        bull_bear = 2131101956;
        buyOutofRange = 2131103706;
        // buyPrice, buy_price and buyprice are three separate ids, 2131101211, 2131100869 and
        // 2131100778. Choosing among them by spelling is the only way to get the intended text.
        buyPrice = 2131101211;
        buyRate = 2131100871;
        buy_over = 2131100820;
        buy_price = 2131100869;
        buyprice = 2131100778;
        ca_update_success = 2131100361;
        cancal_btn = 2131100249;
        cancel_fix_date = 2131100765;
        cancel_power_date = 2131100764;
        cancel_save_trendline = 2131101349;
        cap_dec_rate = 2131102981;
        cap_inc_price = 2131102984;
        cap_inc_rate = 2131102983;
        cap_inc_stock_ratio = 2131100779;
        cap_refund = 2131102982;
        cashFlows_us_title_1 = 2131104490;
        cashFlows_us_title_2 = 2131104491;
        cashFlows_us_title_3 = 2131104492;
        cashFlows_us_title_4 = 2131104493;
        cashPushDay = 2131100770;
        cash_dividend = 2131102978;
        cash_increase_billion = 2131100775;
        cash_increase_date = 2131100766;
        // cf01 to cf25 take 2131101003 to 2131101027. The cf_cn entries follow at 2131101028 to
        // 2131101030, then cf_us01 at 2131101031.
        cf01 = 2131101003;
        cf02 = 2131101004;
        cf03 = 2131101005;
        cf04 = 2131101006;
        cf05 = 2131101007;
        cf06 = 2131101008;
        cf07 = 2131101009;
        cf08 = 2131101010;
        cf09 = 2131101011;
        cf10 = 2131101012;
        cf11 = 2131101013;
        cf12 = 2131101014;
        cf13 = 2131101015;
        cf14 = 2131101016;
        cf15 = 2131101017;
        cf16 = 2131101018;
        cf17 = 2131101019;
        cf18 = 2131101020;
        cf19 = 2131101021;
        cf20 = 2131101022;
        cf21 = 2131101023;
        cf22 = 2131101024;
        cf23 = 2131101025;
        cf24 = 2131101026;
        cf25 = 2131101027;
        cf_cn10 = 2131101028;
        cf_cn16 = 2131101029;
        cf_cn20 = 2131101030;
        cf_us01 = 2131101031;
        cf_us02 = 2131101032;
        cf_us03 = 2131101033;
        cf_us04 = 2131101034;
        cf_us05 = 2131101035;
        cf_us06 = 2131101036;
        cf_us07 = 2131101037;
        cf_us08 = 2131101038;
        cf_us09 = 2131101039;
        cf_us10 = 2131101040;
        cf_us11 = 2131101041;
        cf_us12 = 2131101042;
        cf_us13 = 2131101043;
        cf_us14 = 2131101044;
        cf_us15 = 2131101045;
        cf_us16 = 2131101046;
        cf_us17 = 2131101047;
        cf_us18 = 2131101048;
        cf_us19 = 2131101049;
        chairman = 2131100783;
        changePageForInfoMsg = 2131101467;
        channel_alert_title = 2131103262;
        chart = 2131101468;
        china = 2131101908;
        clear_all_data = 2131102378;
        clear_data = 2131102893;
        clear_data_msg = 2131102364;
        clear_data_news = 2131102362;
        clear_data_news1 = 2131102363;
        clear_data_news_finish = 2131102376;
        clear_data_preload = 2131102359;
        clear_data_preload_finish = 2131102370;
        clear_data_realtime = 2131102358;
        clear_data_realtime_finish = 2131102368;
        close = 2131101307;
        cloud_profolio_setting = 2131102902;
        combine = 2131100942;
        commodity_selected = 2131102714;
        commodity_single_selected = 2131102713;
        commodityselector_search = 2131102710;
        company_fax = 2131100790;
        company_introduce = 2131100804;
        company_name = 2131100781;
        company_phone = 2131100789;
        confirm = 2131099987;
        confirmRemoveFavorite = 2131101730;
        connect_setting = 2131102895;
        connection_change_pwd = 2131102382;
        connection_login = 2131103943;
        connection_logout = 2131103944;
        connection_password_hint = 2131102404;
        connection_service_email = 2131102402;
        connection_service_phone = 2131102401;
        connection_setting = 2131103945;
        consult_no_authority = 2131103907;
        consult_overDueTitle = 2131103908;
        consult_page = 2131099908;
        continue_contract = 2131102755;
        continue_contract_freeversion = 2131102756;
        corporation_name = 2131100782;
        cutline = 2131101936;
        daily_chart = 2131101312;
        daily_edit = 2131101322;
        data_init = 2131099967;
        date_delete = 2131099795;
        date_of_expiry = 2131099793;
        daykline = 2131102882;
        deadline_title = 2131099986;
        deal_price = 2131100875;
        dealt = 2131101214;
        death_cross_20_60 = 2131103723;
        death_cross_5_20 = 2131103722;
        def_Bear_3Calves = 2131103439;
        def_Bear_Brewing = 2131103451;
        def_Bear_Hug = 2131103436;
        def_Bear_Invade = 2131103457;
        def_Bear_Island = 2131103442;
        def_Bear_Teeth = 2131103430;
        def_Big_Bear = 2131103424;
        def_Break_Through = 2131103409;
        def_Bull_3Cubs = 2131103403;
        def_Bull_Brewing = 2131103415;
        def_Bull_Escape = 2131103421;
        def_Bull_Hug = 2131103400;
        def_Bull_Island = 2131103406;
        def_Calf_Stand_Up = 2131103454;
        def_Cub_Stand_Up = 2131103418;
        def_Evening_Star = 2131103433;
        def_Long_Horns = 2131103394;
        def_Long_Shadow_Bottom = 2131103412;
        def_Long_Spike_Top = 2131103448;
        def_Morning_Star = 2131103397;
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
        // The five divergence titles run vol, kd, rsi, macd, obv over 2131103896 to 2131103900,
        // not in the alphabetical order shown.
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
        fa_2_78_03 = 2131100118;
        fa_2_78_04 = 2131100119;
        fa_2_78_09 = 2131100124;
        fa_2_78_10 = 2131100125;
        fa_2_8_00_2 = 2131100111;
        fa_cn_1_4_2 = 2131101171;
        fa_cn_1_4_3 = 2131101172;
        fa_cn_1_4_4 = 2131101173;
        fa_cn_1_4_5 = 2131101174;
        fa_cn_1_4_6 = 2131101175;
        fa_cn_1_4_7 = 2131101176;
        fa_cn_1_4_8 = 2131101177;
        fa_cn_1_4_9 = 2131101178;
        failedQuery = 2131103138;
        favoriteStock = 2131101729;
        fb = 2131103121;
        financing = 2131101955;
        fitteenminutely_chart = 2131101318;
        fiveminutely_chart = 2131101317;
        forgotPassword = 2131099954;
        found_date = 2131100786;
        free_authority = 2131099794;
        futureThreelong = 2131101326;
        futureThreeshort = 2131101327;
        futureThreevalue = 2131101328;
        future_price_diff = 2131102165;
        future_status = 2131102436;
        fwd_eps = 2131100800;
        g_chart_gain = 2131103709;
        get_portfolio_cloud = 2131102379;
        get_portfolio_sd = 2131103782;
        get_portfolio_sd_quadetec = 2131103781;
        gm = 2131100784;
        gold_cross_20_60 = 2131103721;
        gold_cross_5_20 = 2131103720;
        google_news = 2131099887;
        group_added = 2131100300;
        growPushDay = 2131100771;
        // Guide titles and contents interleave: guide_title_n is 2131104307 + 2n and
        // guide_content_n is one above it. For example, guide_title_3 is 2131104313 and
        // guide_content_3 is 2131104314.
        guide_content_1 = 2131104310;
        guide_content_2 = 2131104312;
        guide_content_3 = 2131104314;
        guide_content_4 = 2131104316;
        guide_content_5 = 2131104318;
        guide_content_6 = 2131104320;
        guide_foreword = 2131104306;
        guide_foreword1 = 2131104308;
        guide_foreword_title1 = 2131104307;
        guide_setting = 2131102900;
        guide_title_1 = 2131104309;
        guide_title_2 = 2131104311;
        guide_title_3 = 2131104313;
        guide_title_4 = 2131104315;
        guide_title_5 = 2131104317;
        guide_title_6 = 2131104319;
        guide_title_foreword = 2131104304;
        guide_title_main = 2131104303;
        head_company = 2131100861;
        help_content_2_title = 2131104331;
        help_content_2_title1 = 2131104334;
        help_content_2_title1_a = 2131104335;
        help_content_2_title_a = 2131104332;
        help_content_2_title_format = 2131104330;
        help_en_content1_1 = 2131104115;
        help_en_content1_2 = 2131104116;
        help_en_content1_3 = 2131104117;
        help_en_content1_4 = 2131104118;
        help_en_content1_5 = 2131104119;
        help_en_content1_format = 2131104114;
        help_en_content2_a1 = 2131104128;
        help_en_content2_a2 = 2131104133;
        help_en_content2_a3 = 2131104137;
        help_en_content2_format = 2131104121;
        help_en_content2_title_a = 2131104123;
        help_en_content2_title_next = 2131104122;
        help_en_content2_title_next1 = 2131104127;
        help_en_content2_title_next2 = 2131104132;
        help_en_content2_title_next3 = 2131104136;
        help_en_content_1 = 2131104109;
        help_en_content_2 = 2131104110;
        help_en_content_3 = 2131104111;
        help_en_content_4 = 2131104112;
        help_en_content_format = 2131104108;
        help_en_title_content1 = 2131104097;
        // help_en_title_content1 to help_en_title_content10 run from 2131104097 to 2131104106.
        // content10 sorts right after content1 here, but its id is the last of the ten.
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
        // income01 to income16 take 2131100967 to 2131100982, and income_us01 continues at
        // 2131100983.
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
        income11 = 2131100977;
        income12 = 2131100978;
        income13 = 2131100979;
        income14 = 2131100980;
        income15 = 2131100981;
        income16 = 2131100982;
        income_choose_date = 2131100966;
        income_choose_type = 2131100965;
        income_date = 2131100955;
        income_date_acc = 2131100956;
        income_date_single = 2131100957;
        income_date_single_us = 2131100960;
        income_date_us = 2131100958;
        income_single = 2131100964;
        income_statement_us_title_1 = 2131104485;
        income_statement_us_title_2 = 2131104486;
        income_statement_us_title_3 = 2131104487;
        income_statement_us_title_4 = 2131104488;
        income_statement_us_title_5 = 2131104489;
        income_type1 = 2131100946;
        income_type1_combine = 2131100951;
        income_type2 = 2131100947;
        income_type2_combine = 2131100952;
        income_type3 = 2131100948;
        income_type3_combine = 2131100953;
        income_type4 = 2131100949;
        income_type4US = 2131100950;
        income_type4_combine = 2131100954;
        income_us01 = 2131100983;
        income_us02 = 2131100984;
        income_us03 = 2131100985;
        income_us04 = 2131100986;
        income_us05 = 2131100987;
        income_us06 = 2131100988;
        income_us07 = 2131100989;
        income_us08 = 2131100990;
        income_us09 = 2131100991;
        income_us10 = 2131100992;
        income_us11 = 2131100993;
        income_us12 = 2131100994;
        income_us13 = 2131100995;
        income_us14 = 2131100996;
        income_us15 = 2131100997;
        income_us16 = 2131100998;
        income_us17 = 2131100999;
        income_us18 = 2131101000;
        income_us20 = 2131101002;
        indcator_analyze = 2131101285;
        indcator_analyze_save = 2131101291;
        input_again = 2131102754;
        insert_code_or_name = 2131100268;
        inventory = 2131101950;
        isReceivePreload = 2131102899;
        jpurnal = 2131099891;
        k_chart_buy = 2131103700;
        k_chart_dialog = 2131103704;
        k_chart_note = 2131103699;
        k_chart_sell = 2131103701;
        k_chart_share = 2131103702;
        // k_more and k_zero take 2131102166 and 2131102167, directly ahead of the more_ and zero_
        // runs.
        k_more = 2131102166;
        k_zero = 2131102167;
        // key_ratio01 to key_ratio38 take 2131101050 to 2131101087, and key_ratious01 starts right
        // after at 2131101088.
        key_ratio01 = 2131101050;
        key_ratio02 = 2131101051;
        key_ratio03 = 2131101052;
        key_ratio04 = 2131101053;
        key_ratio05 = 2131101054;
        key_ratio06 = 2131101055;
        key_ratio07 = 2131101056;
        key_ratio08 = 2131101057;
        key_ratio09 = 2131101058;
        key_ratio10 = 2131101059;
        key_ratio11 = 2131101060;
        key_ratio12 = 2131101061;
        key_ratio13 = 2131101062;
        key_ratio14 = 2131101063;
        key_ratio15 = 2131101064;
        key_ratio16 = 2131101065;
        key_ratio17 = 2131101066;
        key_ratio18 = 2131101067;
        key_ratio19 = 2131101068;
        key_ratio20 = 2131101069;
        key_ratio21 = 2131101070;
        key_ratio22 = 2131101071;
        key_ratio23 = 2131101072;
        key_ratio24 = 2131101073;
        key_ratio25 = 2131101074;
        key_ratio26 = 2131101075;
        key_ratio27 = 2131101076;
        key_ratio28 = 2131101077;
        key_ratio29 = 2131101078;
        key_ratio30 = 2131101079;
        key_ratio31 = 2131101080;
        key_ratio32 = 2131101081;
        key_ratio33 = 2131101082;
        key_ratio34 = 2131101083;
        key_ratio35 = 2131101084;
        key_ratio36 = 2131101085;
        key_ratio37 = 2131101086;
        key_ratio38 = 2131101087;
        key_ratious01 = 2131101088;
        key_ratious02 = 2131101089;
        key_ratious03 = 2131101090;
        key_ratious04 = 2131101091;
        key_ratious05 = 2131101092;
        key_ratious06 = 2131101093;
        key_ratious07 = 2131101094;
        key_ratious08 = 2131101095;
        key_ratious09 = 2131101096;
        key_ratious10 = 2131101097;
        key_ratious11 = 2131101098;
        key_ratious12 = 2131101099;
        key_ratious13 = 2131101100;
        key_ratious14 = 2131101101;
        key_ratious15 = 2131101102;
        key_statistics_us_title_1 = 2131104497;
        key_statistics_us_title_2 = 2131104498;
        key_statistics_us_title_3 = 2131104499;
        key_statistics_us_title_4 = 2131104500;
        key_statistics_us_title_5 = 2131104501;
        kline = 2131102881;
        kline_close = 2131102211;
        kline_done = 2131102280;
        kline_high = 2131102210;
        kline_low = 2131102213;
        kline_next = 2131102278;
        kline_open = 2131102212;
        kline_rapair = 2131102222;
        kline_result = 2131102225;
        kline_result_over = 2131102226;
        kline_store_success = 2131102281;
        kline_tip_clear = 2131102207;
        kline_tip_delete = 2131102208;
        kline_tip_empty = 2131102216;
        kline_tip_klineisupdate = 2131102205;
        kline_tip_maxrange = 2131102215;
        kline_tip_rangeisupdata = 2131102217;
        kline_tip_rapair = 2131102223;
        kline_tip_reault_Total = 2131102204;
        kline_tip_reault_overTotal = 2131102203;
        last_date = 2131100757;
        last_four_eps = 2131100799;
        list_date = 2131100806;
        load_profolio_setting = 2131102904;
        load_sd_profolio_setting = 2131103778;
        loading = 2131101496;
        loading2 = 2131101497;
        loginFail = 2131099953;
        login_acc_pswd_failed = 2131102752;
        login_failed = 2131102751;
        login_failure_error = 2131099973;
        login_successed = 2131101329;
        login_wait = 2131102750;
        logon = 2131099949;
        long_date = 2131103825;
        low = 2131101306;
        macroeconomics_china = 2131102782;
        main_bargaining_chip_loading = 2131102478;
        main_menu = 2131099760;
        main_price_chg_price = 2131100147;
        main_price_hold = 2131100148;
        main_price_no_result = 2131100150;
        main_price_press = 2131100149;
        marketprice = 2131100511;
        memory_error = 2131099797;
        minutely_chart = 2131101315;
        minutely_edit = 2131101325;
        monthly_chart = 2131101314;
        monthly_edit = 2131101324;
        // more_1 to more_12 take 2131102168 to 2131102179, one per suffix number. By name, more_10
        // to more_12 sort before more_2, yet their ids are the three highest of the run.
        more_1 = 2131102168;
        more_10 = 2131102177;
        more_11 = 2131102178;
        more_12 = 2131102179;
        more_2 = 2131102169;
        more_3 = 2131102170;
        more_4 = 2131102171;
        more_5 = 2131102172;
        more_6 = 2131102173;
        more_7 = 2131102174;
        more_8 = 2131102175;
        more_9 = 2131102176;
        must_email = 2131102409;
        mydivergence = 2131103910;
        need_to_update_q98fs = 2131099784;
        network_unavailable = 2131099974;
        never_search = 2131102067;
        new_capital = 2131100780;
        news = 2131101922;
        noAnyAppOpen = 2131099995;
        noDealPrice = 2131101733;
        noGoogleAccount = 2131103136;
        noRemoveFavorite = 2131101732;
        nosalary_date_end = 2131100763;
        nosalary_date_start = 2131100762;
        not_combine = 2131100943;
        numOfSharesOutstanding = 2131100796;
        ok_btn = 2131100248;
        oneminutely_chart = 2131101316;
        online_helper_on = 2131099761;
        open = 2131101304;
        open_interest = 2131101957;
        option_add_actionlist = 2131099756;
        option_add_actionlist1 = 2131099757;
        option_add_actionlist2 = 2131099758;
        paint_analyze = 2131101284;
        paint_analyze_save = 2131101286;
        payment_tip = 2131102742;
        pe_ration = 2131100802;
        piece_of = 2131100529;
        pieces_of = 2131100530;
        please_key_in = 2131102757;
        please_select = 2131100736;
        please_select_multi_branch = 2131102163;
        please_set_home_to = 2131099786;
        plz_setHome_quadetecFs = 2131099785;
        portfolio_aes_paswd_cloud = 2131102380;
        portfolio_all = 2131101706;
        portfolio_backup = 2131103767;
        portfolio_decrypt_wrong = 2131103770;
        portfolio_enter_aes_paswd_cloud = 2131102381;
        portfolio_erro = 2131103769;
        portfolio_hasExist = 2131102725;
        portfolio_load_erro = 2131103776;
        portfolio_media_mounted = 2131103774;
        portfolio_save_erro = 2131103775;
        portfolio_sd_cat = 2131103772;
        portfolio_system_erro = 2131103771;
        portfolio_update = 2131103768;
        portfolioitem_full = 2131100299;
        position = 2131099897;
        positions_inside = 2131103938;
        prefvalid_service = 2131100208;
        purchaseSuccess = 2131103137;
        q98_menu1 = 2131099799;
        q98_menu1_1_1 = 2131099801;
        q98_menu1_1_2 = 2131099802;
        q98_menu1_1_3 = 2131099803;
        q98_menu1_1_4 = 2131099804;
        q98_menu1_1_5 = 2131099805;
        q98_menu1_1_6 = 2131099806;
        q98_menu1_1_7 = 2131099807;
        q98_menu2 = 2131099809;
        q98_menu3 = 2131099810;
        q98_menu3_1 = 2131099811;
        // q98_menu3_10 sorts before q98_menu3_2 yet has the higher id, 2131099825 against
        // 2131099813. Across the menu entries, name order and id order often diverge.
        q98_menu3_10 = 2131099825;
        q98_menu3_11 = 2131099826;
        q98_menu3_12 = 2131099827;
        q98_menu3_13 = 2131099828;
        q98_menu3_13_1 = 2131099830;
        q98_menu3_13_2 = 2131099831;
        q98_menu3_13_3 = 2131099832;
        q98_menu3_13_4 = 2131099833;
        q98_menu3_13_6 = 2131099835;
        q98_menu3_14 = 2131099829;
        q98_menu3_15 = 2131099836;
        q98_menu3_16 = 2131099837;
        q98_menu3_18 = 2131099839;
        q98_menu3_1f = 2131099812;
        q98_menu3_2 = 2131099813;
        q98_menu3_3 = 2131099814;
        q98_menu3_4 = 2131099815;
        q98_menu3_4_1 = 2131099816;
        q98_menu3_4_2 = 2131099817;
        q98_menu3_4_3 = 2131099818;
        q98_menu3_4_4 = 2131099819;
        q98_menu3_5 = 2131099820;
        q98_menu3_6 = 2131099821;
        q98_menu3_7 = 2131099822;
        q98_menu3_8 = 2131099823;
        q98_menu3_9 = 2131099824;
        q98_menu4 = 2131099840;
        q98_menu4_1 = 2131099841;
        q98_menu4_2 = 2131099842;
        q98_menu4_3 = 2131099843;
        q98_menu4_3_1 = 2131099844;
        q98_menu4_3_2 = 2131099845;
        q98_menu4_3_3 = 2131099846;
        q98_menu4_3_4 = 2131099847;
        q98_menu4_3_5 = 2131099848;
        q98_menu4_4 = 2131099849;
        q98_menu4_4_1 = 2131099850;
        q98_menu4_4_2 = 2131099851;
        q98_menu4_4_3 = 2131099852;
        q98_menu4_4_4 = 2131099853;
        q98_menu4_5 = 2131099854;
        q98_menu4_6 = 2131099855;
        q98_menu4_7 = 2131099856;
        q98_menu4_8 = 2131099857;
        q98_menu4_9 = 2131099858;
        q98_menu5 = 2131099859;
        q98_menu5_2 = 2131099861;
        q98_menu5_2_1 = 2131099862;
        q98_menu5_2_2 = 2131099863;
        q98_menu5_2_3 = 2131099864;
        q98_menu5_3 = 2131099865;
        q98_menu5_4 = 2131099866;
        q98_menu5_4_1 = 2131099867;
        q98_menu5_4_2 = 2131099868;
        q98_menu5_5 = 2131099869;
        q98_menu5_5_1 = 2131099870;
        q98_menu5_5_2 = 2131099871;
        q98_menu5_6 = 2131099872;
        q98_menu6 = 2131099873;
        q98_menu7 = 2131099874;
        q98_menu7a = 2131099875;
        q98_menu7b = 2131099876;
        q98_menu8a = 2131099877;
        q98_menu8b = 2131099878;
        q98_menuA = 2131099879;
        q98_menuA_1 = 2131099880;
        q98_menuLottery = 2131099885;
        q98_menu_index = 2131099882;
        q98_menu_slot = 2131099883;
        q98_menu_suggest = 2131099884;
        q98_menuticket = 2131099881;
        q98s_only = 2131099777;
        rangeSetting_updown = 2131102196;
        realtimeCount_Deal_Equal_Open = 2131101489;
        realtimeCount_TodayDeal = 2131101491;
        realtimeCount_TodayLast = 2131101490;
        realtimeCount_TodayOpen = 2131101492;
        realtime_connect_summary = 2131102897;
        realtime_connect_title = 2131102896;
        register_tip = 2131102740;
        reline = 2131102884;
        rem_Bear_3Calves = 2131103441;
        rem_Bear_Brewing = 2131103453;
        rem_Bear_Hug = 2131103438;
        rem_Bear_Invade = 2131103459;
        rem_Bear_Island = 2131103444;
        rem_Bear_Teeth = 2131103432;
        rem_Big_Bear = 2131103426;
        rem_Break_Through = 2131103411;
        rem_Bull_3Cubs = 2131103405;
        rem_Bull_Brewing = 2131103417;
        rem_Bull_Escape = 2131103423;
        rem_Bull_Hug = 2131103402;
        rem_Bull_Island = 2131103408;
        rem_Calf_Stand_Up = 2131103456;
        rem_Cub_Stand_Up = 2131103420;
        rem_Evening_Star = 2131103435;
        rem_Long_Horns = 2131103396;
        rem_Long_Shadow_Bottom = 2131103414;
        rem_Long_Spike_Top = 2131103450;
        rem_Morning_Star = 2131103399;
        rem_Three_Bears = 2131103429;
        rem_Three_Bulls = 2131103393;
        rem_Tumble_Down = 2131103447;
        rem_big_bull = 2131103390;
        remove = 2131101264;
        rename = 2131101426;
        returs_news = 2131099889;
        rev_choose = 2131101137;
        rev_million = 2131101139;
        rev_ten_billion = 2131101140;
        rev_thousand = 2131101138;
        rev_trillion = 2131101141;
        saveFail = 2131100246;
        save_btn = 2131100247;
        save_portfolio_path = 2131103783;
        save_profolio_setting = 2131102903;
        save_sd_profolio_setting = 2131103777;
        save_trendline = 2131101348;
        secretary = 2131100785;
        sectorgroup = 2131102723;
        select = 2131101302;
        select_analyze_tool = 2131101279;
        select_multi_branch = 2131102162;
        select_pain_tool = 2131101280;
        select_sub_chart = 2131101276;
        select_sub_chart_1 = 2131101269;
        select_sub_chart_2 = 2131101271;
        select_sub_chart_3 = 2131101272;
        select_sub_chart_one_item1 = 2131101273;
        select_sub_chart_one_item2 = 2131101274;
        select_sub_chart_one_item3 = 2131101275;
        select_sub_pattertips_chart_1 = 2131101270;
        select_trendpower_pain_tool = 2131101281;
        select_type = 2131101344;
        sellOutofRange = 2131103707;
        // sellPrice and sell_price are separate ids, 2131101210 and 2131100870, matching the buy
        // trio's split.
        sellPrice = 2131101210;
        sellRate = 2131100872;
        sell_over = 2131100823;
        sell_price = 2131100870;
        send_portfolio_cloud = 2131102377;
        send_portfolio_sd = 2131103780;
        send_portfolio_sd_quadetec = 2131103779;
        server_error = 2131099796;
        server_error_try_later = 2131102410;
        server_respond_error = 2131102813;
        server_respond_latest = 2131102811;
        server_respond_no_data = 2131102812;
        server_respond_update = 2131102810;
        server_url_input_error = 2131100213;
        service_expired = 2131102753;
        setReceivePreload = 2131102898;
        set_actionPainValue_more_low = 2131103274;
        // This name is matched by id with set_actionPainValue_more_low, 2131103273 and 2131103274.
        // The two are spelled differently, so a text search for one spelling misses the other.
        set_ctionPainValue_more_high = 2131103273;
        // The six pain-value setters take 2131103269 to 2131103274 in the order long high, long
        // low, short high, short low, more high, more low.
        set_long_actionPainValue_high = 2131103269;
        set_long_actionPainValue_low = 2131103270;
        set_short_actionPainValue_high = 2131103271;
        set_short_actionPainValue_low = 2131103272;
        set_status_tool = 2131101283;
        settingConnection_ChtF = 2131103115;
        settingConnection_FS = 2131103116;
        settingConnection_backup = 2131103101;
        settingConnection_backup_tips = 2131103100;
        settingConnection_enter4to10password = 2131103103;
        settingConnection_enterAccount = 2131103104;
        settingConnection_login_now = 2131103102;
        settingConnection_password_changeFail = 2131103106;
        settingConnection_password_changeSussess = 2131103107;
        settingConnection_password_checkDiff = 2131103105;
        settingConnection_password_connectDelayed = 2131103096;
        settingConnection_password_newLongError = 2131103109;
        settingConnection_password_newNull = 2131103112;
        settingConnection_password_oldError = 2131103113;
        settingConnection_password_oldLongError = 2131103110;
        settingConnection_password_recheckNull = 2131103111;
        settingConnection_running = 2131103108;
        settingConnection_server_notLogin = 2131103098;
        settingConnection_server_null = 2131103097;
        settingConnection_settingDiff = 2131103099;
        settingConnection_state = 2131103114;
        setting_AR = 2131103759;
        setting_ATR = 2131103763;
        setting_BB = 2131103739;
        setting_BIAS = 2131103753;
        setting_BR = 2131103760;
        setting_CCI = 2131103764;
        setting_DMI = 2131103761;
        setting_EMA1 = 2131103741;
        setting_EMA2 = 2131103742;
        setting_EMA3 = 2131103743;
        setting_EMA_1 = 2131103750;
        setting_EMA_2 = 2131103751;
        setting_KD = 2131103749;
        setting_MA1 = 2131103732;
        setting_MA2 = 2131103733;
        setting_MA3 = 2131103734;
        setting_MA4 = 2131103735;
        setting_MA5 = 2131103736;
        setting_MA6 = 2131103737;
        setting_MACD = 2131103752;
        setting_MFI = 2131103765;
        setting_MTM = 2131103757;
        setting_OBV = 2131103754;
        setting_OSC = 2131103758;
        setting_PSY = 2131103755;
        setting_ROC = 2131103766;
        setting_Rsi1 = 2131103747;
        setting_Rsi2 = 2131103748;
        setting_SD = 2131103740;
        setting_VR = 2131103762;
        setting_Vol1 = 2131103745;
        setting_Vol2 = 2131103746;
        setting_WR = 2131103756;
        setting_coef = 2131103744;
        setting_sar = 2131103738;
        share = 2131102767;
        shares_outstanding = 2131100795;
        short_date = 2131103826;
        sixtyminutely_chart = 2131101320;
        sixtyminutely_chart_trend = 2131101321;
        sort_way = 2131099781;
        special_no_delete = 2131102913;
        special_trail = 2131102912;
        startText = 2131100879;
        start_date = 2131100787;
        startactivity_error = 2131102789;
        stockPushDay = 2131100769;
        stock_dividend = 2131102979;
        stock_employee = 2131102980;
        stock_or_app_version = 2131099808;
        stockholder_date = 2131100756;
        stockmanage_g = 2131103465;
        stockmanage_i = 2131103463;
        stockmanage_k = 2131103464;
        stockmanage_portfolio_long = 2131103650;
        stockmanage_portfolio_management = 2131103626;
        stockmanage_portfolio_management2 = 2131103637;
        stockmanage_portfolio_management3 = 2131103627;
        stockmanage_portfolio_management3_notransaction = 2131103631;
        stockmanage_portfolio_management3_notransaction_price = 2131103632;
        // The numeric suffixes on these dialog messages do not follow id order. Message14 is
        // 2131103562 and Message4 is 2131103563; Message201 is 2131103579 and Message20 is
        // 2131103580. Pick the message by field, never by suffix arithmetic.
        stockmanage_portfolio_management_AlertDialog_Message = 2131103554;
        stockmanage_portfolio_management_AlertDialog_Message10 = 2131103568;
        stockmanage_portfolio_management_AlertDialog_Message11 = 2131103569;
        stockmanage_portfolio_management_AlertDialog_Message12 = 2131103570;
        stockmanage_portfolio_management_AlertDialog_Message14 = 2131103562;
        stockmanage_portfolio_management_AlertDialog_Message15 = 2131103571;
        stockmanage_portfolio_management_AlertDialog_Message15_ = 2131103572;
        stockmanage_portfolio_management_AlertDialog_Message16 = 2131103573;
        stockmanage_portfolio_management_AlertDialog_Message161 = 2131103574;
        stockmanage_portfolio_management_AlertDialog_Message19 = 2131103577;
        stockmanage_portfolio_management_AlertDialog_Message2 = 2131103557;
        stockmanage_portfolio_management_AlertDialog_Message20 = 2131103580;
        stockmanage_portfolio_management_AlertDialog_Message201 = 2131103579;
        stockmanage_portfolio_management_AlertDialog_Message21 = 2131103581;
        stockmanage_portfolio_management_AlertDialog_Message22 = 2131103582;
        stockmanage_portfolio_management_AlertDialog_Message23 = 2131103583;
        stockmanage_portfolio_management_AlertDialog_Message24 = 2131103584;
        stockmanage_portfolio_management_AlertDialog_Message25 = 2131103585;
        stockmanage_portfolio_management_AlertDialog_Message26 = 2131103578;
        stockmanage_portfolio_management_AlertDialog_Message4 = 2131103563;
        stockmanage_portfolio_management_AlertDialog_Message7 = 2131103564;
        stockmanage_portfolio_management_AlertDialog_Message7_ = 2131103565;
        stockmanage_portfolio_management_AlertDialog_Message8 = 2131103566;
        stockmanage_portfolio_management_AlertDialog_Message9 = 2131103567;
        stockmanage_portfolio_management_AlertDialog_Message_cash = 2131103555;
        stockmanage_portfolio_management_AlertDialog_NeutralButton = 2131103592;
        stockmanage_portfolio_management_AlertDialog_choose_action = 2131103629;
        stockmanage_portfolio_management_AlertDialog_negativeButton = 2131103551;
        stockmanage_portfolio_management_AlertDialog_positiveButton = 2131103550;
        stockmanage_portfolio_management_FakeSpinnerButtonTitle1 = 2131103588;
        stockmanage_portfolio_management_FkSpiner_Message = 2131103586;
        stockmanage_portfolio_management_Name = 2131103488;
        stockmanage_portfolio_management_Short = 2131103477;
        stockmanage_portfolio_management_Toast_Message = 2131103553;
        stockmanage_portfolio_management_Volume = 2131103498;
        stockmanage_portfolio_management_Volume_item_suggestion = 2131103501;
        stockmanage_portfolio_management_Volume_item_suggestion_new = 2131103505;
        stockmanage_portfolio_management_Volume_item_suggestion_short = 2131103502;
        stockmanage_portfolio_management_Volume_item_suggestion_short_new = 2131103506;
        stockmanage_portfolio_management_Volume_item_suggestion_tip = 2131103500;
        stockmanage_portfolio_management_Volume_item_suggestion_tip_new = 2131103504;
        stockmanage_portfolio_management_addAsserts_title = 2131103532;
        stockmanage_portfolio_management_addCash = 2131103516;
        stockmanage_portfolio_management_addCash_type = 2131103590;
        stockmanage_portfolio_management_addPortfolioV2_userGuid = 2131103461;
        stockmanage_portfolio_management_addPortfolioV2_userGuid_short = 2131103462;
        stockmanage_portfolio_management_add_to_portfolio = 2131103523;
        stockmanage_portfolio_management_amount_sell = 2131103640;
        stockmanage_portfolio_management_button_cal = 2131103538;
        stockmanage_portfolio_management_button_save = 2131103535;
        stockmanage_portfolio_management_buyprice_avg = 2131103643;
        stockmanage_portfolio_management_calendarViewDialog_titleMessage = 2131103593;
        stockmanage_portfolio_management_cost_avg = 2131103617;
        stockmanage_portfolio_management_coverprice_avg = 2131103646;
        stockmanage_portfolio_management_function1 = 2131103485;
        stockmanage_portfolio_management_long = 2131103476;
        stockmanage_portfolio_management_performance_management1 = 2131103534;
        stockmanage_portfolio_management_price1 = 2131103491;
        stockmanage_portfolio_management_price11 = 2131103493;
        stockmanage_portfolio_management_price2 = 2131103492;
        stockmanage_portfolio_management_price22 = 2131103494;
        stockmanage_portfolio_management_price_avg = 2131103645;
        stockmanage_portfolio_management_reduceCash_type = 2131103591;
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
        // trend_long_0 to trend_long_5 take 2131103806 to 2131103811, so the suffix equals the id
        // minus 2131103806.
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
        // zero_1 to zero_12 continue straight after more_12 with 2131102180 to 2131102191. For
        // example, zero_10 is 2131102189, nine above zero_1.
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
