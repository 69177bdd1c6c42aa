package com.quadetec.android.resources;

/**
 * Holds int constants declared in ASCII name order, uppercase before lowercase. Fields with a
 * literal initializer are constant variables, so javac copies their values into every class that
 * reads them, and changing a value here has no effect until those classes are recompiled. Where a
 * field is declared has no bearing on its value.
 */
public final class StringIds {
    public static final int OPTION_SINGLE_ORDER = 2131100523;
    public static final int ORDERING = 2131100515;
    public static final int Openoffsettype = 2131100673;
    public static final int Operation_profit_ratio = 2131101877;
    public static final int Option = 2131101976;
    public static final int Optionorder = 2131100330;
    /**
     * This is a blank final, so unlike the initialized fields it is not a constant variable. It is
     * not inlined into other classes and cannot be used as a switch case label.
     */
    public static final int Order;
    public static final int Order_Setup = 2131100754;
    public static final int Order_price = 2131100488;
    public static final int Order_volume = 2131100486;
    public static final int Order_volume2 = 2131100506;
    public static final int Orderonline = 2131100318;
    public static final int PainActionTitle_high;
    public static final int PainActionTitle_low;
    public static final int PainActionTitle_more_high;
    public static final int PainActionTitle_more_low;
    /**
     * Each sell value here is the buy value plus one: 2131101869 and 2131101870. The same
     * one-apart pairing holds for SG, Swiss_bank, Switzerland, Shanghai and TW further down.
     */
    public static final int Paris_buy = 2131101869;
    public static final int Paris_sell = 2131101870;
    public static final int PartternTrading_Watchlist;
    public static final int Parttern_Power_Introduction = 2131099783;
    public static final int Parttern_Trading;
    public static final int Parttern_track;
    public static final int Performance_indicator;
    /**
     * Because declarations follow name order, MONTHLY comes before WEEKLY. By value the sequence
     * runs DAILY 2131101746, WEEKLY 2131101747, MONTHLY 2131101748.
     */
    public static final int Period_DAILY = 2131101746;
    public static final int Period_MONTHLY = 2131101748;
    public static final int Period_WEEKLY = 2131101747;
    /**
     * The values 2131102820 to 2131102822 track the suffix, so PriceInOut_0 + 2 == PriceInOut_2.
     * This holds only while all three stay consecutive.
     */
    public static final int PriceInOut_0 = 2131102820;
    public static final int PriceInOut_1 = 2131102821;
    public static final int PriceInOut_2 = 2131102822;
    public static final int Profit_ratio = 2131101876;
    public static final int Q98K_ActionPlan;
    public static final int Q98K_ActionPlanNext;
    public static final int Q98K_ActionPlanNext1;
    public static final int Q98K_ActionPlan_Individual = 2131103154;
    public static final int Q98K_ActionPlan_Master;
    public static final int Q98K_ActionPlan_setting = 2131103215;
    public static final int Q98K_AlertChangeAction;
    public static final int Q98K_Alert_message;
    public static final int Q98K_Auto_trade;
    public static final int Q98K_Buy;
    public static final int Q98K_ChannelTrade = 2131103160;
    public static final int Q98K_Coincidence = 2131103214;
    public static final int Q98K_Cost = 2131103173;
    public static final int Q98K_Cost_suggestion;
    public static final int Q98K_Cost_suggestion1;
    public static final int Q98K_Cost_type;
    /**
     * This field shares the Q98K_ prefix, but its value 2131100308 lies far outside the 2131103148
     * to 2131103290 span of most initialized Q98K_ fields. Q98K_Home_title (2131099787) is another
     * such case, so a prefix says nothing about the value range.
     */
    public static final int Q98K_DeleteAction_Alert = 2131100308;
    public static final int Q98K_DeleteAction_Alert_1;
    public static final int Q98K_DeleteAction_Alert_2;
    public static final int Q98K_DeleteAction_Alert_3;
    public static final int Q98K_Home_title = 2131099787;
    public static final int Q98K_LBCS = 2131103290;
    public static final int Q98K_LBCS_channel_highlow_finish;
    public static final int Q98K_LBCS_channel_highlow_tips;
    public static final int Q98K_LBCS_channel_trendline_finish;
    public static final int Q98K_LBCS_item_channel_five;
    public static final int Q98K_LBCS_item_channel_four;
    public static final int Q98K_LBCS_item_channel_fullfive;
    public static final int Q98K_LBCS_item_channel_fullfour;
    public static final int Q98K_LBCS_item_channel_fullone;
    public static final int Q98K_LBCS_item_channel_fullseven;
    public static final int Q98K_LBCS_item_channel_fullsix;
    public static final int Q98K_LBCS_item_channel_fullthree;
    public static final int Q98K_LBCS_item_channel_fulltwo;
    public static final int Q98K_LBCS_item_channel_one;
    public static final int Q98K_LBCS_item_channel_seven;
    public static final int Q98K_LBCS_item_channel_six;
    public static final int Q98K_LBCS_item_channel_three;
    public static final int Q98K_LBCS_item_channel_two;
    public static final int Q98K_LBCS_item_setting;
    public static final int Q98K_LBL;
    public static final int Q98K_LBL_S;
    public static final int Q98K_LBP;
    public static final int Q98K_LBP_S;
    public static final int Q98K_Last = 2131103174;
    public static final int Q98K_Long;
    public static final int Q98K_Manual = 2131103164;
    public static final int Q98K_News = 2131103213;
    public static final int Q98K_Over_Limit;
    public static final int Q98K_PL = 2131103175;
    public static final int Q98K_PL_IN_Tip = 2131103253;
    public static final int Q98K_PL_OUT_Tip = 2131103254;
    public static final int Q98K_Pattern = 2131103169;
    public static final int Q98K_Pattern1 = 2131103170;
    public static final int Q98K_Price = 2131103172;
    public static final int Q98K_Ref = 2131103178;
    public static final int Q98K_Remove = 2131103179;
    public static final int Q98K_SL;
    public static final int Q98K_SP;
    public static final int Q98K_SelectAction;
    public static final int Q98K_SelectAction_none;
    public static final int Q98K_Sell;
    public static final int Q98K_Short;
    public static final int Q98K_Strategy = 2131103233;
    public static final int Q98K_Symbol;
    public static final int Q98K_T_Target_P;
    public static final int Q98K_T_Target_P_s;
    public static final int Q98K_T_Target_R = 2131103278;
    public static final int Q98K_Target = 2131103171;
    public static final int Q98K_Trade = 2131103163;
    public static final int Q98K_Trend = 2131103234;
    public static final int Q98K_add_action_plan = 2131103150;
    public static final int Q98K_add_symbol = 2131103148;
    public static final int Q98K_auto_trade;
    public static final int Q98K_baseChannel = 2131103289;
    public static final int Q98K_bias;
    public static final int Q98K_costTrade;
    public static final int Q98K_cover;
    public static final int Q98K_cover_all;
    public static final int Q98K_cross;
    public static final int Q98K_diverge;
    public static final int Q98K_exeTrade = 2131103159;
    public static final int Q98K_importantAlert = 2131103158;
    public static final int Q98K_in_inventory;
    public static final int Q98K_in_inventory_s;
    public static final int Q98K_inventory = 2131103222;
    public static final int Q98K_item_Short_buy;
    public static final int Q98K_item_Short_sell;
    public static final int Q98K_item_long_buy;
    public static final int Q98K_item_long_sell;
    public static final int Q98K_man_trade;
    public static final int Q98K_manual_price;
    public static final int Q98K_manual_price_;
    public static final int Q98K_manual_trade;
    public static final int Q98K_out_inventory;
    public static final int Q98K_out_inventory_s;
    public static final int Q98K_over_down;
    public static final int Q98K_over_up;
    public static final int Q98K_overage = 2131103223;
    public static final int Q98K_reset_strategy = 2131103181;
    public static final int Q98K_select_strategy;
    public static final int Q98K_sell_all;
    public static final int Q98K_setting_finish = 2131103226;
    public static final int Q98K_short;
    public static final int Q98K_stopAtLoss;
    public static final int Q98K_stopAtProfit;
    public static final int Q98K_tip;
    public static final int Q98K_tip_long_loss;
    public static final int Q98K_tip_long_loss_;
    public static final int Q98K_tip_long_loss_1;
    public static final int Q98K_tip_long_profit;
    public static final int Q98K_tip_long_profit_;
    public static final int Q98K_tip_long_profit_1;
    public static final int Q98K_tip_short;
    public static final int Q98K_tip_short_loss;
    public static final int Q98K_tip_short_loss_;
    public static final int Q98K_tip_short_loss_1;
    public static final int Q98K_tip_short_profit;
    public static final int Q98K_tip_short_profit_;
    public static final int Q98K_tip_short_profit_1;
    public static final int Q98T_Auto_share = 2131103239;
    public static final int Q98T_about = 2131100211;
    public static final int Q98T_buy_share;
    public static final int Q98T_check_buy;
    public static final int Q98T_check_clear;
    public static final int Q98T_check_cover;
    public static final int Q98T_check_sell;
    public static final int Q98T_check_short;
    public static final int Q98T_cosebase = 2131103248;
    public static final int Q98T_cover_share;
    public static final int Q98T_linebase = 2131103249;
    public static final int Q98T_man_share = 2131103240;
    public static final int Q98T_not_in_trade_time = 2131103247;
    public static final int Q98T_out_persentTip = 2131103246;
    public static final int Q98T_sell_share;
    public static final int Q98T_short_share;
    public static final int Q98_action_High_message;
    public static final int Q98_action_Long_High_btn;
    public static final int Q98_action_Long_High_btn_contain_value;
    public static final int Q98_action_Long_Low_btn;
    public static final int Q98_action_Long_Low_btn_contain_value;
    public static final int Q98_action_Long_setsystem_tips;
    public static final int Q98_action_Low_message;
    /**
     * By value, the six entries from 2131103316 to 2131103321 run Short_High_btn, Short_Low_btn,
     * MoreHigh_btn, MoreLow_btn, left_arrow, right_arrow. Name order places them apart and in a
     * different sequence.
     */
    public static final int Q98_action_MoreHigh_btn = 2131103318;
    public static final int Q98_action_MoreHigh_btn_contain_value;
    public static final int Q98_action_MoreHigh_message;
    public static final int Q98_action_MoreLow_btn = 2131103319;
    public static final int Q98_action_MoreLow_btn_contain_value;
    public static final int Q98_action_MoreLow_message;
    public static final int Q98_action_Short_High;
    public static final int Q98_action_Short_High_btn = 2131103316;
    public static final int Q98_action_Short_High_btn_contain_value;
    public static final int Q98_action_Short_Low;
    public static final int Q98_action_Short_Low_btn = 2131103317;
    public static final int Q98_action_Short_Low_btn_contain_value;
    public static final int Q98_action_Short_setsystem_tips;
    public static final int Q98_action_channel_setting_title;
    public static final int Q98_action_complete_btn = 2131101985;
    public static final int Q98_action_defult_message = 2131103332;
    public static final int Q98_action_left_arrow = 2131103320;
    public static final int Q98_action_needClear_message;
    public static final int Q98_action_order = 2131103338;
    public static final int Q98_action_parellel_line_message;
    public static final int Q98_action_right_arrow = 2131103321;
    public static final int Q98_action_setHighLow_check = 2131103309;
    public static final int Q98_action_setMoveLineTips;
    public static final int Q98_action_two_line_message;
    public static final int Query_burchace_wait = 2131100480;
    public static final int Query_data_wait = 2131100466;
    public static final int Query_data_wait_pro = 2131100467;
    public static final int Query_deal_wait = 2131100473;
    public static final int Query_detaildata_wait = 2131100481;
    /**
     * The Query_*_wait values share the range 2131100466 to 2131100481 with Serial_num2 2131100465
     * and the Reduce_ pair. Query_data_wait 2131100466 directly follows Serial_num2, so an entry's
     * place in the block is not its place among the values.
     */
    public static final int Query_finance_wait = 2131100474;
    public static final int Query_inventory_wait = 2131100475;
    public static final int Query_inventory_wait_yuanta = 2131100477;
    public static final int Query_realtime_inventory_wait = 2131100476;
    public static final int Query_reservation_wait = 2131100479;
    public static final int Query_unit_wait = 2131100478;
    public static final int QuickRef_text_ClearAll = 2131101741;
    public static final int QuickRef_text_InputNewName;
    public static final int QuickRef_text_Quote = 2131101739;
    public static final int QuickRef_text_Rename = 2131101740;
    /**
     * In name order SelectedCommodities comes after SelectedSectors, but by value the
     * QuickRef_text_ entries run title 2131101734, SysRecommend 2131101735, SelectedSectors
     * 2131101736, SelectedCommodities 2131101737, clearSelectedSectors 2131101738, Quote
     * 2131101739, Rename 2131101740 and ClearAll 2131101741.
     */
    public static final int QuickRef_text_SelectedCommodities = 2131101737;
    public static final int QuickRef_text_SelectedSectors = 2131101736;
    public static final int QuickRef_text_SysRecommend = 2131101735;
    public static final int QuickRef_text_clearSelectedSectors = 2131101738;
    public static final int QuickRef_text_title = 2131101734;
    public static final int REDUCING = 2131100517;
    public static final int RESERVED = 2131100514;
    /**
     * Name order puts the higher value first. RSI_12D_cross_6D is 2131102051 and RSI_6D_cross_12D
     * is 2131102050.
     */
    public static final int RSI_12D_cross_6D = 2131102051;
    public static final int RSI_6D_cross_12D = 2131102050;
    public static final int Reduce_failed = 2131100471;
    public static final int Reduce_success = 2131100470;
    public static final int Reminder;
    public static final int Rename = 2131099772;
    public static final int Retained_Earnings = 2131101820;
    /**
     * Revenue_Ranking through Revenue_Ranking6 take 2131101891 to 2131101897. Revenue_Ranking + n
     * therefore equals Revenue_RankingN for n from 1 to 6, as long as the run stays unbroken.
     */
    public static final int Revenue_Ranking = 2131101891;
    public static final int Revenue_Ranking1 = 2131101892;
    public static final int Revenue_Ranking2 = 2131101893;
    public static final int Revenue_Ranking3 = 2131101894;
    public static final int Revenue_Ranking4 = 2131101895;
    public static final int Revenue_Ranking5 = 2131101896;
    public static final int Revenue_Ranking6 = 2131101897;
    public static final int RiseStop = 2131100407;
    public static final int SG_buy = 2131101853;
    public static final int SG_sell = 2131101854;
    public static final int SUBSCRIPT = 2131100472;
    public static final int Sd_save_Protfolio;
    public static final int Sd_save_Protfolio1 = 2131099905;
    public static final int Serial_num = 2131100489;
    public static final int Serial_num2 = 2131100465;
    public static final int Service;
    public static final int Shanghai_buy = 2131101863;
    public static final int Shanghai_sell = 2131101864;
    public static final int Short;
    public static final int SmartAgent_MenuForMarketMover = 2131101626;
    public static final int SmartAgent_MenuForStkWizard = 2131101628;
    public static final int SmartAgent_MenuForWarrant = 2131101627;
    public static final int SmartAgent_MenuForWarrant2 = 2131101629;
    public static final int Stock_Dividend = 2131101822;
    public static final int Stock_Dividend_Date = 2131101819;
    public static final int Stock_add_now = 2131100494;
    public static final int Stock_biggerthan_499 = 2131100399;
    public static final int Stock_name = 2131100485;
    public static final int Stock_name2 = 2131100526;
    public static final int Stock_now = 2131100493;
    public static final int Stock_num = 2131100492;
    public static final int Stocker2 = 2131101630;
    public static final int Stockorder = 2131100320;
    public static final int Swiss_bank_buy = 2131101855;
    public static final int Swiss_bank_sell = 2131101856;
    public static final int Switzerland_buy = 2131101847;
    public static final int Switzerland_sell = 2131101848;
    /**
     * TTY_FloorStr1 to TTY_FloorStr7 take 2131101763 to 2131101769, so TTY_FloorStrN ==
     * TTY_FloorStr1 + (N - 1). For example, TTY_FloorStr5 is 2131101763 + 4 = 2131101767.
     */
    public static final int TTY_FloorStr1 = 2131101763;
    public static final int TTY_FloorStr2 = 2131101764;
    public static final int TTY_FloorStr3 = 2131101765;
    public static final int TTY_FloorStr4 = 2131101766;
    public static final int TTY_FloorStr5 = 2131101767;
    public static final int TTY_FloorStr6 = 2131101768;
    public static final int TTY_FloorStr7 = 2131101769;
    public static final int TTY_MsgNoJurisdictionTitle = 2131101772;
    public static final int TTY_MsgOverDueTitle = 2131101776;
    public static final int TTY_MsgTitle = 2131101755;
    public static final int TTY_NoJurisdiction = 2131101773;
    public static final int TTY_NoJurisdictionTitle = 2131101770;
    public static final int TTY_OverDue = 2131101777;
    public static final int TTY_OverDueTitle = 2131101774;
    public static final int TTY_PopUpMsgTitle = 2131101757;
    public static final int TTY_QuoteNoJurisdictionTitle = 2131101771;
    public static final int TTY_QuoteOverDueTitle = 2131101775;
    public static final int TTY_QuoteRTOverDueTitle = 2131101778;
    public static final int TTY_QuoteTitle = 2131101756;
    public static final int TTY_RTOverDue = 2131101779;
    public static final int TTY_StatementContent = 2131101762;
    public static final int TTY_StatementTitle = 2131101761;
    public static final int TW_buy = 2131101865;
    public static final int TW_sell = 2131101866;
    public static final int Tactics = 2131102919;
    public static final int TacticsChangeName = 2131102923;
    public static final int TacticsName = 2131102916;
    public static final int TacticsTarget = 2131102922;
    public static final int Target_not_exist = 2131100644;
    public static final int TechDialog_title = 2131101743;
    public static final int Test_pw = 2131100645;
    public static final int Time = 2131100483;
    public static final int TrustCondition = 2131100414;
    public static final int Turnover_Rate = 2131101532;
    public static final int Type = 2131100484;
    public static final int Typical_trend;
    public static final int UPCOMING = 2131100348;
    /**
     * W12_PSY and W24_PSY are adjacent values (2131102056, 2131102057). W26_AR and W26_BR are also
     * adjacent (2131102062, 2131102063), with a gap of five between the two pairs.
     */
    public static final int W12_PSY = 2131102056;
    public static final int W24_PSY = 2131102057;
    public static final int W26_AR = 2131102062;
    public static final int W26_BR = 2131102063;
    public static final int Warrant_Bear = 2131101579;
    /**
     * These continue directly after the Warrant_type_ run: Call 2131101554, Put 2131101555, then
     * StrikeType_AMERICAN 2131101556 and EUROPEAN 2131101557.
     */
    public static final int Warrant_CallPut_Call = 2131101554;
    public static final int Warrant_CallPut_Put = 2131101555;
    public static final int Warrant_Cattle = 2131101578;
    public static final int Warrant_ExpectPrice = 2131101573;
    public static final int Warrant_GoalIV = 2131101565;
    public static final int Warrant_GoalIV2 = 2131101566;
    public static final int Warrant_GoalPrice = 2131101570;
    public static final int Warrant_GoalVolate = 2131101571;
    public static final int Warrant_IdealDiff = 2131101589;
    public static final int Warrant_IdealPrice = 2131101588;
    public static final int Warrant_Menu_chooseBroker = 2131101470;
    public static final int Warrant_Normal = 2131101577;
    public static final int Warrant_PriceInOut = 2131101575;
    public static final int Warrant_PriceInOut2 = 2131101590;
    public static final int Warrant_RemainDay = 2131101562;
    public static final int Warrant_StrikeType_AMERICAN = 2131101556;
    public static final int Warrant_StrikeType_EUROPEAN = 2131101557;
    public static final int Warrant_UpDownType = 2131101576;
    public static final int Warrant_X = 2131101581;
    public static final int Warrant_Y = 2131101582;
    public static final int Warrant_calc_setting = 2131101558;
    public static final int Warrant_code = 2131101538;
    public static final int Warrant_day = 2131101561;
    public static final int Warrant_estimateday = 2131101572;
    public static final int Warrant_hv = 2131101569;
    public static final int Warrant_id = 2131101580;
    public static final int Warrant_iv = 2131101563;
    public static final int Warrant_iv_HV = 2131101564;
    public static final int Warrant_lever = 2131101574;
    public static final int Warrant_losepoint = 2131101567;
    public static final int Warrant_losepoint2 = 2131101568;
    public static final int Warrant_name = 2131101539;
    public static final int Warrant_price = 2131101559;
    public static final int Warrant_price2 = 2131101560;
    public static final int Warrant_ranking = 2131101583;
    public static final int Warrant_reward = 2131101591;
    public static final int Warrant_rise_down_rate = 2131101592;
    public static final int Warrant_subChangeRate = 2131101587;
    public static final int Warrant_subName = 2131101585;
    public static final int Warrant_subPrice = 2131101586;
    public static final int Warrant_subSymbol = 2131101584;
    public static final int Warrant_title = 2131101537;
    /**
     * The Warrant_type_ values form one unbroken run from 2131101540 to 2131101553, but name order
     * scatters it. By value the run starts with STRIKE_PRICE 2131101540, DEAL_PRICE 2131101541 and
     * VOLUME 2131101542, and ends with Amount 2131101553.
     */
    public static final int Warrant_type_Amount = 2131101553;
    public static final int Warrant_type_CallPut = 2131101550;
    public static final int Warrant_type_DEAL_PRICE = 2131101541;
    public static final int Warrant_type_HistoVolate = 2131101546;
    public static final int Warrant_type_HistoVolate2 = 2131101547;
    public static final int Warrant_type_ImplyVolate = 2131101548;
    public static final int Warrant_type_Leverage = 2131101545;
    public static final int Warrant_type_Premium = 2131101543;
    public static final int Warrant_type_STRIKE_PRICE = 2131101540;
    public static final int Warrant_type_SettleDate = 2131101552;
    public static final int Warrant_type_ShareRatio = 2131101544;
    public static final int Warrant_type_StrikeType = 2131101551;
    public static final int Warrant_type_VOLUME = 2131101542;
    public static final int Warrant_type_WarningLight = 2131101549;
    public static final int Warrants_biggerthan_99 = 2131100401;
    public static final int WatchList;
    public static final int WatchList_Lost;
    public static final int WatchList_Profit;
    public static final int WatchList_SectorMode_title;
    public static final int WatchList_Short_buy;
    public static final int WatchList_Short_sell;
    public static final int WatchList_actionlist_over_limit;
    public static final int WatchList_alert = 2131101428;
    public static final int WatchList_buy;
    public static final int WatchList_manual;
    public static final int WatchList_manual_out;
    public static final int WatchList_manual_out_short;
    public static final int WatchList_manual_short;
    public static final int WatchList_menu_ChangeCommodity = 2131101433;
    public static final int WatchList_menu_ChangeLayoutStyle = 2131101435;
    public static final int WatchList_menu_ChangePage = 2131101434;
    public static final int WatchList_menu_ChangePortfolio = 2131101432;
    public static final int WatchList_menu_EditPortfolio = 2131101431;
    public static final int WatchList_menu_InfoPanel_close = 2131101430;
    public static final int WatchList_menu_InfoPanel_open = 2131101429;
    public static final int WatchList_menu_NotifycationHistory = 2131101436;
    public static final int WatchList_menu_NotifycationSetting = 2131101437;
    public static final int WatchList_pain_bearish;
    public static final int WatchList_pain_bullish;
    public static final int WatchList_pain_buy;
    public static final int WatchList_pain_sell;
    public static final int WatchList_pattern_alert;
    public static final int WatchList_portfolio_long;
    public static final int WatchList_portfolio_over_limit;
    public static final int WatchList_portfolio_short;
    public static final int WatchList_record_price = 2131101446;
    public static final int WatchList_search = 2131101427;
    public static final int WatchList_sell;
    public static final int WatchList_title_Change;
    public static final int WatchList_title_ChangeRate = 2131101396;
    /**
     * The _d entry is declared before _u, yet _u holds the lower value: ChangeRate_u 2131101448,
     * ChangeRate_d 2131101449. Raise_u 2131101450 and Raise_d 2131101451 follow the same pattern.
     */
    public static final int WatchList_title_ChangeRate_d = 2131101449;
    public static final int WatchList_title_ChangeRate_u = 2131101448;
    public static final int WatchList_title_ClosePrice = 2131101394;
    public static final int WatchList_title_CommodityName;
    public static final int WatchList_title_Move = 2131101422;
    public static final int WatchList_title_Raise_d = 2131101451;
    public static final int WatchList_title_Raise_u = 2131101450;
    public static final int WatchList_title_Time;
    public static final int WatchList_title_TotalVolume;
}
