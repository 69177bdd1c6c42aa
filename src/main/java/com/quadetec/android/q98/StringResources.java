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
        // The seven plain channel items take 2131103292 to 2131103298 in the order one to seven,
        // and the full variants 2131103299 to 2131103305 in the same order. Alphabetical order
        // here, five, four, fullfive and so on, hides that sequence.
        // This differs from Q98K_Auto_trade only in case: 2131103224 here, 2131103216 there.
        // The trailing underscore makes a separate entry, 2131103183, one above Q98K_manual_price
        // at 2131103182.
        // This differs from Q98K_Short only in letter case and holds another id, 2131103231
        // against 2131103162. A lookup that ignores case picks the wrong string.
        // The twelve tip ids form three blocks of four, each in the order long_loss, long_profit,
        // short_loss, short_profit. The plain names take 2131103186 to 2131103189, the
        // trailing-underscore names 2131103190 to 2131103193, and the names ending in 1 take
        // 2131103194 to 2131103197. So Q98K_tip_short_profit_1 is 2131103197.
        Reminder = 2131103387;
        // adv_title_a_1 to adv_title_a_5 and adv_title_b_1 to adv_title_b_4 run straight from
        // 2131104502 to 2131104510. adv_title_b_4 holds the largest id in the class.
        // bs01 to bs16 take 2131100893 to 2131100908, and bs_us01 starts one later at 2131100909.
        // buyPrice, buy_price and buyprice are three separate ids, 2131101211, 2131100869 and
        // 2131100778. Choosing among them by spelling is the only way to get the intended text.
        // cf01 to cf25 take 2131101003 to 2131101027. The cf_cn entries follow at 2131101028 to
        // 2131101030, then cf_us01 at 2131101031.
        // The five divergence titles run vol, kd, rsi, macd, obv over 2131103896 to 2131103900,
        // not in the alphabetical order shown.
        // Guide titles and contents interleave: guide_title_n is 2131104307 + 2n and
        // guide_content_n is one above it. For example, guide_title_3 is 2131104313 and
        // guide_content_3 is 2131104314.
        // help_en_title_content1 to help_en_title_content10 run from 2131104097 to 2131104106.
        // content10 sorts right after content1 here, but its id is the last of the ten.
        // income01 to income16 take 2131100967 to 2131100982, and income_us01 continues at
        // 2131100983.
        // k_more and k_zero take 2131102166 and 2131102167, directly ahead of the more_ and zero_
        // runs.
        // key_ratio01 to key_ratio38 take 2131101050 to 2131101087, and key_ratious01 starts right
        // after at 2131101088.
        // more_1 to more_12 take 2131102168 to 2131102179, one per suffix number. By name, more_10
        // to more_12 sort before more_2, yet their ids are the three highest of the run.
        // q98_menu3_10 sorts before q98_menu3_2 yet has the higher id, 2131099825 against
        // 2131099813. Across the menu entries, name order and id order often diverge.
        // sellPrice and sell_price are separate ids, 2131101210 and 2131100870, matching the buy
        // trio's split.
        // This name is matched by id with set_actionPainValue_more_low, 2131103273 and 2131103274.
        // The two are spelled differently, so a text search for one spelling misses the other.
        // The six pain-value setters take 2131103269 to 2131103274 in the order long high, long
        // low, short high, short low, more high, more low.
        // The numeric suffixes on these dialog messages do not follow id order. Message14 is
        // 2131103562 and Message4 is 2131103563; Message201 is 2131103579 and Message20 is
        // 2131103580. Pick the message by field, never by suffix arithmetic.
        // trend_long_0 to trend_long_5 take 2131103806 to 2131103811, so the suffix equals the id
        // minus 2131103806.
        // zero_1 to zero_12 continue straight after more_12 with 2131102180 to 2131102191. For
        // example, zero_10 is 2131102189, nine above zero_1.
    
}
}
