package com.quadetec.android.resources;

/**
 * Holds int identifiers for text entries, one public static final field per entry. Fields are
 * declared in code-point order of their names, so uppercase letters sort before '_' and '_' sorts
 * before lowercase. For example, sellCall comes before sell_over, which comes before sellout. Keep
 * that order when inserting so a name can be found by scanning.
 */
public final class StringIds {
	/**
	 * A static final int with a constant initializer is a compile-time constant. Java copies its
	 * value into every class that reads it, so changing a number here only takes effect in classes
	 * that are recompiled. Such a field can also be used as a switch case label.
	 */
	public static final int select_sectors = 2131100271;
	public static final int select_setting = 2131100288;
	public static final int select_stock = 2131101267;
	public static final int select_stock1 = 2131102779;
	/**
	 * A field like this has no initializer, so it is a blank final. It must be assigned exactly
	 * once during static initialization. It is not a compile-time constant: readers fetch it at
	 * run time, and it cannot serve as a switch case label.
	 */
	public final static int select_sub_chart;
	public final static int select_sub_chart_1;
	public final static int select_sub_chart_2;
	public final static int select_sub_chart_3;
	public final static int select_sub_chart_one_item1;
	public final static int select_sub_chart_one_item2;
	public final static int select_sub_chart_one_item3;
	public final static int select_sub_pattertips_chart_1;
	public final static int select_trendpower_pain_tool;
	public static final int select_trick_title = 2131101441;
	public final static int select_type;
	/**
	 * Values carry no ordering tied to the names. selected_sectors_full is 2131101724, while the
	 * name just before it, select_type, has no initializer at all. Never derive an id from a
	 * neighbouring field.
	 */
	public static final int selected_sectors_full = 2131101724;
	/**
	 * Writing public final static is the same as public static final; modifier order does not
	 * change meaning.
	 */
	public final static int selectedcommodities_group_full = 2131101727;
	public final static int sell = 2131100412;
	/**
	 * Names differing only by case or underscore are separate fields. sellCall, sell_price and
	 * sellPrice are three distinct ids.
	 */
	public static final int sellCall = 2131101234;
	public final static int sellOutofRange;
	public static final int sellPrice;
	public static final int sellPut = 2131101235;
	public static final int sellRate;
	public static final int sellTactics = 2131102918;
	public static final int sell_over;
	public static final int sell_price;
	public final static int sellout = 2131100513;
	public static final int send_portfolio_cloud;
	public static final int send_portfolio_sd;
	public static final int send_portfolio_sd_quadetec;
	public static final int serch_price = 2131100752;
	public final static int server_error;
	public final static int server_error_try_later;
	public final static int server_respond_error;
	public final static int server_respond_latest;
	public final static int server_respond_no_data;
	public final static int server_respond_update;
	public static final int server_url_input_error;
	public static final int service_expired;
	public static final int setRange = 2131101601;
	public final static int setReceivePreload;
	public static final int set_ID_cpn = 2131100370;
	public static final int set_ID_pw = 2131100369;
	public final static int set_actionPainValue_more_low;
	/**
	 * The name is spelled as declared, and callers must use this exact spelling; the name
	 * set_actionPainValue_more_low is a different field.
	 */
	public final static int set_ctionPainValue_more_high;
	public final static int set_long_actionPainValue_high;
	public final static int set_long_actionPainValue_low;
	public final static int set_short_actionPainValue_high;
	public final static int set_short_actionPainValue_low;
	public final static int set_status_tool;
	public final static int setting = 2131100331;// 設定
	public static final int settingConnection_ChtF;
	public static final int settingConnection_FS;
	public static final int settingConnection_backup;
	public static final int settingConnection_backup_tips;
	public static final int settingConnection_enter4to10password;
	public static final int settingConnection_enterAccount;
	public static final int settingConnection_login_now;
	public static final int settingConnection_password_changeFail;
	public static final int settingConnection_password_changeSussess;
	public static final int settingConnection_password_checkDiff;
	public static final int settingConnection_password_connectDelayed;
	public static final int settingConnection_password_newLongError;
	public static final int settingConnection_password_newNull;
	public static final int settingConnection_password_oldError;
	public static final int settingConnection_password_oldLongError;
	public static final int settingConnection_password_recheckNull;
	public static final int settingConnection_running;
	public static final int settingConnection_server_notLogin;
	public static final int settingConnection_server_null;
	public static final int settingConnection_settingDiff;
	public static final int settingConnection_state;
	public final static int setting_AR;
	public final static int setting_ATR;
	public final static int setting_BB;
	public final static int setting_BIAS;
	public final static int setting_BR;
	public final static int setting_CCI;
	public final static int setting_DMI;
	public final static int setting_EMA1;
	public final static int setting_EMA2;
	public final static int setting_EMA3;
	public final static int setting_EMA_1;
	public final static int setting_EMA_2;
	public final static int setting_KD;
	public final static int setting_MA1;
	public final static int setting_MA2;
	public final static int setting_MA3;
	public final static int setting_MA4;
	public final static int setting_MA5;
	public final static int setting_MA6;
	public final static int setting_MACD;
	public final static int setting_MFI;
	public final static int setting_MTM;
	public final static int setting_OBV;
	public final static int setting_OSC;
	public final static int setting_PSY;
	public final static int setting_ROC;
	public final static int setting_Rsi1;
	public final static int setting_Rsi2;
	public final static int setting_SD;
	public final static int setting_VR;
	public final static int setting_Vol1;
	public final static int setting_Vol2;
	public final static int setting_WR;
	public final static int setting_coef;
	public final static int setting_sar;
	public static final int setting_title_unlockscreen = 2131102891;
	/**
	 * This is not the same entry as setting: settings is 2131103796, whereas setting is
	 * 2131100331.
	 */
	public final static int settings = 2131103796;
	public final static int settings_indicator = 2131101289;
	public final static int settings_indicator_title = 2131101290;
	public static final int settings_tip = 2131103797;
	public static final int settlement = 2131101246;
	public final static int setup = 2131103122;
	/**
	 * A numeric suffix makes a separate entry, not an alias. setup is 2131103122 and setup1 is
	 * 2131103132.
	 */
	public static final int setup1 = 2131103132;
	public final static int setup_account = 2131103124;
	public final static int setup_helper = 2131103128;
	public final static int setup_here = 2131103129;
	public final static int setup_text = 2131103135;
	public final static int setup_toggle = 2131103134;
	public final static int setup_type = 2131103125;
	public final static int setup_type_facebook = 2131103126;
	public final static int setup_type_google = 2131103127;
	public final static int setup_version = 2131103131;
	public final static int setup_walk_through = 2131103130;
	public final static int setupt_logout_check = 2131103133;
	public static final int sf_changesubchartname = 2131102135;
	public static final int sf_chnagename = 2131102133;
	public static final int sf_format = 2131102137;
	public static final int sf_plzenternewname = 2131102136;
	public static final int sf_subchartname = 2131102134;
	public static final int sfi_pass = 2131102804;
	public static final int sg_dollar = 2131102329;
	public final static int share;
	public static final int share_dialog_edit = 2131103805;
	public final static int share_fail = 2131103804;
	public static final int share_holder_meeting_date = 2131101826;
	public static final int share_no_extend_day = 2131103802;
	public static final int share_success = 2131103800;
	public static final int share_successed_onetimes = 2131103801;
	public static final int share_to_facebook = 2131102763;
	public static final int shared = 2131102765;
	public static final int shares_outstanding;
	public final static int short_date;
	public static final int short_sell_balance = 2131101817;
	public static final int short_sell_increase = 2131101808;
	public static final int show_lastcontent = 2131101292;
	public static final int show_trend_line = 2131101288;
	public final static int showtopresult = 2131102193;
	public static final int sign = 2131102648;
	public static final int single = 2131100416;
	public static final int sixtyminutely_chart;
	public static final int sixtyminutely_chart_trend;
	public static final int smaill_font = 2131100158;
	public static final int smart_agent_title = 2131101898;
	public static final int soldOut = 2131101213;
	public static final int sort_way;
	public static final int source_affirms = 2131100231;
	public static final int source_affirms1 = 2131100232;
	public static final int special = 2131102910;
	public static final int special_no_delete;
	public static final int special_statu_deal = 2131102908;
	public static final int special_statu_delay = 2131102907;
	public static final int special_statu_recommend = 2131102909;
	public static final int special_status = 2131102914;
	public static final int special_trail;
	public static final int start = 2131099988;
	public final static int startText;
	public static final int start_date;
	public final static int startactivity_error;
	public static final int status = 2131100490;
	public static final int status_bar_notification_info_overflow = 2131099682;
	public static final int step_one = 2131103819;
	public static final int step_two = 2131103820;
	public static final int sterilizationFurureVARIncome = 2131102590;
	public static final int sterilizationOption = 2131102599;
	public static final int sterilizationOption1 = 2131102600;
	public static final int sterilizationOption2 = 2131102601;
	public static final int stkName = 2131101602;
	public static final int stock = 2131100545;
	public static final int stockName = 2131100866;
	/**
	 * Distinct from stock_push_day, which is initialized to 2131100772. Only the snake_case one is
	 * a compile-time constant.
	 */
	public static final int stockPushDay;
	public static final int stock_account_number = 2131102621;
	public final static int stock_dividend;
	public static final int stock_employee;
	public static final int stock_info = 2131100695;
	public static final int stock_list_btn1 = 2131101978;
	public static final int stock_list_btn2 = 2131101979;
	public static final int stock_list_title = 2131101977;
	public static final int stock_menue_index = 2131101909;
	/**
	 * stock_name (2131100418), stock_name2 (2131100505) and stockName (2131100866) are three
	 * different ids. Picking the wrong one selects different text even though the names look
	 * alike.
	 */
	public static final int stock_name = 2131100418;
	public static final int stock_name2 = 2131100505;
	public static final int stock_news = 2131101266;
	public final static int stock_num_stock_name = 2131100666;
	public final static int stock_or_app_version;
	public static final int stock_push_day = 2131100772;
	public static final int stock_ration = 2131101828;
	public static final int stock_title = 2131101911;
	public static final int stock_wizard_condition = 2131101612;
	public static final int stock_wizard_item = 2131101611;
	public static final int stock_wizard_result = 2131101613;
	public static final int stockerreport = 2131101924;
	public static final int stockholder = 2131100824;
	public static final int stockholder_date;
	public static final int stockmanage_btnAccountv3 = 2131103660;
	public static final int stockmanage_btnCal = 2131103658;
	public static final int stockmanage_btnFunctionv3 = 2131103659;
	public static final int stockmanage_btnNo = 2131103657;
	public static final int stockmanage_btnOk = 2131103656;
	public static final int stockmanage_btnTradeTypeItemv3 = 2131103662;
	public static final int stockmanage_btnTradeTypev3 = 2131103661;
	public static final int stockmanage_g;
	public static final int stockmanage_gate_title = 2131103475;
	public static final int stockmanage_gate_title_diary = 2131103474;
	public static final int stockmanage_gate_title_positions = 2131103473;
	public static final int stockmanage_i;
	public static final int stockmanage_item_tradeType1 = 2131103613;
	public static final int stockmanage_item_tradeType2 = 2131103614;
	public static final int stockmanage_k;
	public static final int stockmanage_performance_BestReturnRation = 2131103600;
	public static final int stockmanage_performance_MasLoss = 2131103599;
	public static final int stockmanage_performance_MaxProfit = 2131103598;
	public static final int stockmanage_performance_WorstReturnRation = 2131103601;
	public static final int stockmanage_performance_avg_RetrunRation = 2131103603;
	public static final int stockmanage_performance_avg_netProfitOrLoss = 2131103602;
	public static final int stockmanage_performance_management_Count = 2131103608;
	public static final int stockmanage_performance_management_EnterDate = 2131103604;
	public static final int stockmanage_performance_management_EnterPrice = 2131103607;
	public static final int stockmanage_performance_management_ExitDate = 2131103605;
	public static final int stockmanage_performance_management_ExitPrice = 2131103606;
	public static final int stockmanage_performance_management_Fee = 2131103609;
	public static final int stockmanage_performance_management_NetProfitOrLoss = 2131103610;
	public static final int stockmanage_performance_management_Remove = 2131103612;
	public static final int stockmanage_performance_management_ReturnRation = 2131103611;
	public static final int stockmanage_performance_total_netProfitOrLoss = 2131103594;
	public static final int stockmanage_performance_total_returnRation = 2131103595;
	public static final int stockmanage_performance_tradeCount = 2131103596;
	public static final int stockmanage_performance_tradeWinRate = 2131103597;
	public static final int stockmanage_portfolio_long;
	public static final int stockmanage_portfolio_management;
	/**
	 * Of the stockmanage_portfolio_management1..3 group, only this one has a constant value. The
	 * other suffixes are blank finals and cannot be used where a constant expression is required.
	 */
	public static final int stockmanage_portfolio_management1 = 2131103636;
	public static final int stockmanage_portfolio_management2;
	public static final int stockmanage_portfolio_management3;
	public static final int stockmanage_portfolio_management3_notransaction;
	public static final int stockmanage_portfolio_management3_notransaction_price;
	public static final int stockmanage_portfolio_management_Add_Cash = 2131103525;
	public static final int stockmanage_portfolio_management_AlertDialog_Message;
	public static final int stockmanage_portfolio_management_AlertDialog_Message1 = 2131103556;
	public static final int stockmanage_portfolio_management_AlertDialog_Message10;
	public static final int stockmanage_portfolio_management_AlertDialog_Message11;
	public static final int stockmanage_portfolio_management_AlertDialog_Message12;
	public static final int stockmanage_portfolio_management_AlertDialog_Message13 = 2131103561;
	public static final int stockmanage_portfolio_management_AlertDialog_Message14;
	public static final int stockmanage_portfolio_management_AlertDialog_Message15;
	public static final int stockmanage_portfolio_management_AlertDialog_Message15_;
	public static final int stockmanage_portfolio_management_AlertDialog_Message16;
	public static final int stockmanage_portfolio_management_AlertDialog_Message161;
	public static final int stockmanage_portfolio_management_AlertDialog_Message17 = 2131103575;
	public static final int stockmanage_portfolio_management_AlertDialog_Message18 = 2131103576;
	public static final int stockmanage_portfolio_management_AlertDialog_Message19;
	public static final int stockmanage_portfolio_management_AlertDialog_Message2;
	public static final int stockmanage_portfolio_management_AlertDialog_Message20;
	public static final int stockmanage_portfolio_management_AlertDialog_Message201;
	public static final int stockmanage_portfolio_management_AlertDialog_Message21;
	public static final int stockmanage_portfolio_management_AlertDialog_Message22;
	public static final int stockmanage_portfolio_management_AlertDialog_Message23;
	public static final int stockmanage_portfolio_management_AlertDialog_Message24;
	public static final int stockmanage_portfolio_management_AlertDialog_Message25;
	public static final int stockmanage_portfolio_management_AlertDialog_Message26;
	public static final int stockmanage_portfolio_management_AlertDialog_Message3 = 2131103558;
	public static final int stockmanage_portfolio_management_AlertDialog_Message4;
	public static final int stockmanage_portfolio_management_AlertDialog_Message5 = 2131103559;
	public static final int stockmanage_portfolio_management_AlertDialog_Message6 = 2131103560;
	public static final int stockmanage_portfolio_management_AlertDialog_Message7;
	public static final int stockmanage_portfolio_management_AlertDialog_Message7_;
	public static final int stockmanage_portfolio_management_AlertDialog_Message8;
	public static final int stockmanage_portfolio_management_AlertDialog_Message9;
	public static final int stockmanage_portfolio_management_AlertDialog_Message_cash;
	public static final int stockmanage_portfolio_management_AlertDialog_NeutralButton;
	public static final int stockmanage_portfolio_management_AlertDialog_Title = 2131103552;
	public static final int stockmanage_portfolio_management_AlertDialog_choose_action;
	public static final int stockmanage_portfolio_management_AlertDialog_negativeButton;
	public static final int stockmanage_portfolio_management_AlertDialog_positiveButton;
	public static final int stockmanage_portfolio_management_Amount_Payable = 2131103521;
	public static final int stockmanage_portfolio_management_Amount_Receivable = 2131103522;
	public static final int stockmanage_portfolio_management_BestGainCash = 2131103648;
	public static final int stockmanage_portfolio_management_Cash = 2131103526;
	public static final int stockmanage_portfolio_management_Cash1 = 2131103527;
	public static final int stockmanage_portfolio_management_ClosePrice = 2131103497;
	public static final int stockmanage_portfolio_management_DatePickerDialog_dateTitle = 2131103547;
	public static final int stockmanage_portfolio_management_DatePickerDialog_negativeButton = 2131103549;
	public static final int stockmanage_portfolio_management_DatePickerDialog_positiveButton = 2131103548;
	public static final int stockmanage_portfolio_management_Deal = 2131103520;
	public static final int stockmanage_portfolio_management_DealDate = 2131103479;
	public static final int stockmanage_portfolio_management_DealDate_item = 2131103480;
	public static final int stockmanage_portfolio_management_DealDate_item1 = 2131103481;
	public static final int stockmanage_portfolio_management_EnterDate = 2131103483;
	public static final int stockmanage_portfolio_management_EnterPrice = 2131103496;
	public static final int stockmanage_portfolio_management_ExposeVolume = 2131103508;
	public static final int stockmanage_portfolio_management_ExposeVolume1 = 2131103509;
	public static final int stockmanage_portfolio_management_FakeSpinnerButtonTitle = 2131103587;
	/**
	 * Its neighbours are 2131103587 and 2131103589. Do not assume this field holds the number
	 * between them; it has no initializer here.
	 */
	public static final int stockmanage_portfolio_management_FakeSpinnerButtonTitle1;
	public static final int stockmanage_portfolio_management_FakeSpinnerButtonTitle2 = 2131103589;
	public static final int stockmanage_portfolio_management_FakeSpinnerTitle = 2131103540;
	public static final int stockmanage_portfolio_management_Fee = 2131103512;
	public static final int stockmanage_portfolio_management_Fee_item = 2131103513;
	public static final int stockmanage_portfolio_management_FkSpiner_Message;
	public static final int stockmanage_portfolio_management_From_Portfolio_to_Performance = 2131103539;
	public static final int stockmanage_portfolio_management_Market_cap = 2131103628;
	public static final int stockmanage_portfolio_management_Name;
	public static final int stockmanage_portfolio_management_Name_item = 2131103489;
	public static final int stockmanage_portfolio_management_Price_itme = 2131103495;
	public static final int stockmanage_portfolio_management_Remove = 2131103478;
	public static final int stockmanage_portfolio_management_RiskRation = 2131103510;
	public static final int stockmanage_portfolio_management_RiskRation1 = 2131103511;
	public static final int stockmanage_portfolio_management_Shares_Owned = 2131103469;
	public static final int stockmanage_portfolio_management_Short;
	public static final int stockmanage_portfolio_management_StopPirce = 2131103507;
	public static final int stockmanage_portfolio_management_Toast_Message;
	public static final int stockmanage_portfolio_management_Tradings = 2131103647;
	public static final int stockmanage_portfolio_management_Unrealized_gains_loss = 2131103514;
	public static final int stockmanage_portfolio_management_Volume;
	public static final int stockmanage_portfolio_management_Volume_item = 2131103499;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion;
	/**
	 * Among the Volume_item_suggestion variants only the _guidebook one is a compile-time
	 * constant, at 2131103503. The _new, _short and _tip forms are each separate blank finals.
	 */
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_guidebook = 2131103503;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_new;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_short;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_short_new;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_tip;
	public static final int stockmanage_portfolio_management_Volume_item_suggestion_tip_new;
	public static final int stockmanage_portfolio_management_WinRate_Bottom = 2131103649;
	public static final int stockmanage_portfolio_management_addAsserts_title;
	public static final int stockmanage_portfolio_management_addCash;
	public static final int stockmanage_portfolio_management_addCash_long = 2131103517;
	public static final int stockmanage_portfolio_management_addCash_short = 2131103518;
	public static final int stockmanage_portfolio_management_addCash_type;
	public static final int stockmanage_portfolio_management_addPortfolioV2_userGuid;
	public static final int stockmanage_portfolio_management_addPortfolioV2_userGuid_short;
	public static final int stockmanage_portfolio_management_add_assests = 2131103528;
	public static final int stockmanage_portfolio_management_add_assests_type = 2131103529;
	public static final int stockmanage_portfolio_management_add_cash_date = 2131103531;
	public static final int stockmanage_portfolio_management_add_to_portfolio;
	public static final int stockmanage_portfolio_management_add_to_portfolio1 = 2131103524;
	public static final int stockmanage_portfolio_management_amount = 2131103639;
	public static final int stockmanage_portfolio_management_amount_sell;
	public static final int stockmanage_portfolio_management_button_back = 2131103537;
	public static final int stockmanage_portfolio_management_button_build = 2131103536;
	public static final int stockmanage_portfolio_management_button_cal;
	public static final int stockmanage_portfolio_management_button_save;
	public static final int stockmanage_portfolio_management_buyprice_avg;
	public static final int stockmanage_portfolio_management_buyproceeds = 2131103634;
	public static final int stockmanage_portfolio_management_calendarViewDialog_titleMessage;
	public static final int stockmanage_portfolio_management_cost_avg;
	public static final int stockmanage_portfolio_management_coverprice_avg;
	public static final int stockmanage_portfolio_management_date = 2131103638;
	public static final int stockmanage_portfolio_management_dealType_Long = 2131103545;
	public static final int stockmanage_portfolio_management_dealType_Short = 2131103546;
	public static final int stockmanage_portfolio_management_dealamount = 2131103482;
	public static final int stockmanage_portfolio_management_function = 2131103484;
	public static final int stockmanage_portfolio_management_function1;
	public static final int stockmanage_portfolio_management_gain_cash = 2131103621;
	public static final int stockmanage_portfolio_management_gain_percent = 2131103622;
	public static final int stockmanage_portfolio_management_last = 2131103620;
	public static final int stockmanage_portfolio_management_long;
	public static final int stockmanage_portfolio_management_netAssests = 2131103519;
	public static final int stockmanage_portfolio_management_performance_management = 2131103533;
	public static final int stockmanage_portfolio_management_performance_management1;
	public static final int stockmanage_portfolio_management_position_cost = 2131103471;
	public static final int stockmanage_portfolio_management_position_cost1 = 2131103630;
	public static final int stockmanage_portfolio_management_price = 2131103490;
	public static final int stockmanage_portfolio_management_price1;
	public static final int stockmanage_portfolio_management_price11;
	public static final int stockmanage_portfolio_management_price2;
	public static final int stockmanage_portfolio_management_price22;
	public static final int stockmanage_portfolio_management_price_avg;
	public static final int stockmanage_portfolio_management_proceeds = 2131103633;
	public static final int stockmanage_portfolio_management_qty = 2131103615;
	public static final int stockmanage_portfolio_management_realized_gains_loss = 2131103515;
	public static final int stockmanage_portfolio_management_reduceCash_type;
	public static final int stockmanage_portfolio_management_remainder_cash = 2131103472;
}
