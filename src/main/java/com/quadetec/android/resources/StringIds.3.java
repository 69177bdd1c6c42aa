package com.quadetec.android.resources;

/**
 * Holds named int constants for lookup by name. Any field here with a literal initializer is a
 * compile-time constant, so javac copies its number into every class that reads it. Changing a
 * number here does not reach those classes until they are recompiled too.
 */
public final class StringIds
{
    public static final int bs_us18;
    public static final int bs_us19;
    public static final int bs_us20;
    public static final int bs_us21;
    public static final int bs_us22;
    /**
     * Because it is a constant expression, a value like this can serve as a case label in a
     * switch. That switch then keeps the number it was compiled with, so it must be rebuilt if the
     * number here changes.
     */
    public static final int bs_us23 = 2131100931;
    public static final int bs_us24;
    public static final int bs_us25;
    public static final int bs_us26 = 2131100934;
    public static final int bs_us27 = 2131100935;
    public static final int bs_us28;
    public static final int bs_us29;
    public static final int bs_us30;
    public static final int bs_us31;
    public static final int bs_us32;
    public static final int bs_us33;
    public static final int btn_add_portfolio;
    /**
     * Fields are listed alphabetically by name, not by value, so neighbours are not consecutive
     * numbers. For example, btn_cancel_FutureDepositApply is 2131100454 while
     * btn_save_FutureDepositApply, two lines down, is 2131100453. Don't work out one value from
     * its neighbour's.
     */
    public static final int btn_cancel_FutureDepositApply = 2131100454;
    public static final int btn_delete_portfolio = 2131101932;
    public static final int btn_save_FutureDepositApply = 2131100453;
    public static final int bull_bear;
    public static final int business_income = 2131100832;
    public static final int busyNwait = 2131100171;
    public static final int buy = 2131100413;
    public static final int buyCall = 2131101232;
    public static final int buyOutofRange;
    /**
     * buyPrice, buy_price and buyprice are three separate constants. Code that reads one does not
     * see the value of the others, so pick the exact name the caller expects.
     */
    public static final int buyPrice;
    public static final int buyPut = 2131101233;
    public static final int buyRate;
    public static final int buyTactics = 2131102917;
    public static final int buy_over;
    public static final int buy_price;
    public static final int buy_sell = 2131100442;
    public static final int buyin = 2131100512;
    public static final int buyorsell = 2131100433;
    public static final int buyorsells = 2131100434;
    public static final int buyprice;
    /**
     * buysell and buy_sell are also distinct fields with different values, 2131100817 and
     * 2131100442. Mixing them up compiles without complaint.
     */
    public static final int buysell = 2131100817;
    public static final int buysell_mean_price = 2131100822;
    public static final int buysell_vol = 2131100821;
    public static final int byd_expert_hint = 2131099992;
    public static final int byd_order_hint = 2131099991;
    public static final int ca_backup = 2131100354;
    public static final int ca_backup_ask = 2131100366;
    public static final int ca_behind_time = 2131100340;
    public static final int ca_date = 2131100350;
    public static final int ca_dollar = 2131102326;
    public static final int ca_download = 2131100351;
    public static final int ca_download_failed = 2131100357;
    public static final int ca_download_success = 2131100356;
    public static final int ca_downloaded = 2131100338;
    public static final int ca_downloading_wait = 2131100363;
    public static final int ca_extend = 2131100352;
    public static final int ca_extend_failed = 2131100360;
    public static final int ca_extend_success = 2131100359;
    public static final int ca_extending_wait = 2131100364;
    public static final int ca_info = 2131100341;
    public static final int ca_info_updating_wait = 2131100365;
    public static final int ca_mgt = 2131100337;
    public static final int ca_mgt_before_delete = 2131100496;
    public static final int ca_mgt_before_order = 2131100495;
    public static final int ca_mgt_before_reduce = 2131100500;
    public static final int ca_not_download = 2131100339;
    public static final int ca_pw_error = 2131100358;
    public static final int ca_restore = 2131100355;
    public static final int ca_serial = 2131100344;
    public static final int ca_status = 2131100345;
    public static final int ca_type = 2131100343;
    public static final int ca_update_failed = 2131100362;
    public static final int ca_update_info = 2131100353;
    public static final int ca_update_success;
    public static final int calendar_date = 2131102463;
    public static final int calendar_direction = 2131102465;
    public static final int calendar_select_all = 2131102466;
    public static final int calendar_select_date = 2131102467;
    public static final int calendar_stock = 2131102464;
    public static final int calendar_title = 2131102461;
    public static final int call_margin = 2131100623;
    public static final int call_margin1 = 2131100624;
    public static final int camara = 2131102875;
    public static final int canBalance = 2131102589;
    public static final int cancal_btn;
    /**
     * cancel1 and cancal_btn are separate names. The spelling is part of the name callers compile
     * against, so renaming either one breaks every reference to it.
     */
    public static final int cancel1 = 2131102642;
    public static final int cancel_fix_date;
    public static final int cancel_power_date;
    public static final int cancel_pwd_chg = 2131100841;
    public static final int cancel_save_trendline;
    public static final int cancel_select = 2131100254;
    public static final int canceled_ = 2131102657;
    public static final int candraw_margin = 2131100619;
    public static final int canreduce_vol = 2131100668;
    public static final int canuse_margin = 2131100602;
    public static final int cap_dec_rate;
    public static final int cap_inc_price;
    public static final int cap_inc_rate;
    public static final int cap_inc_stock_ratio;
    public static final int cap_refund;
    public static final int capital = 2131102795;
    public static final int cashFlows_us_title_1;
    public static final int cashFlows_us_title_2;
    public static final int cashFlows_us_title_3;
    public static final int cashFlows_us_title_4;
    public static final int cashIncreaseDate = 2131100776;
    public static final int cashPushDay;
    public static final int cash_FutureDepositApply = 2131100450;
    public static final int cash_able_FutureDepositApply = 2131100451;
    public static final int cash_able_hit_FutureDepositApply = 2131100452;
    public static final int cash_deposit = 2131100599;
    public static final int cash_dividend;
    public static final int cash_forward = 2131100606;
    public static final int cash_increase = 2131100828;
    public static final int cash_increase_billion;
    public static final int cash_increase_data = 2131100777;
    public static final int cash_increase_date;
    public static final int cash_push_day = 2131100773;
    public static final int cast_notification_connected_message = 2131099697;
    public static final int cast_notification_connecting_message = 2131099696;
    public static final int cast_notification_disconnect = 2131099698;
    public static final int certificate_management = 2131102639;
    public static final int certificate_password = 2131100547;
    public static final int certificate_password_error = 2131100534;
    public static final int cf01;
    public static final int cf02;
    public static final int cf03;
    public static final int cf04;
    public static final int cf05;
    public static final int cf06;
    public static final int cf07;
    public static final int cf08;
    public static final int cf09;
    public static final int cf10;
    public static final int cf11;
    public static final int cf12;
    public static final int cf13;
    public static final int cf14;
    public static final int cf15;
    public static final int cf16;
    public static final int cf17;
    public static final int cf18;
    public static final int cf19;
    public static final int cf20;
    public static final int cf21;
    public static final int cf22;
    public static final int cf23;
    public static final int cf24;
    public static final int cf25;
    public static final int cf_cn10;
    public static final int cf_cn16;
    public static final int cf_cn20;
    public static final int cf_us01;
    public static final int cf_us02;
    public static final int cf_us03;
    public static final int cf_us04;
    public static final int cf_us05;
    public static final int cf_us06;
    public static final int cf_us07;
    public static final int cf_us08;
    public static final int cf_us09;
    public static final int cf_us10;
    public static final int cf_us11;
    public static final int cf_us12;
    public static final int cf_us13;
    public static final int cf_us14;
    public static final int cf_us15;
    public static final int cf_us16;
    public static final int cf_us17;
    public static final int cf_us18;
    public static final int cf_us19;
    public static final int ch_dollar = 2131102328;
    public static final int chairman;
    public static final int changeName = 2131103818;
    public static final int changePageForInfoMsg;
    public static final int changePercent = 2131102411;
    public static final int change_acc = 2131100671;
    public static final int change_commodity = 2131101331;
    public static final int change_password_tip = 2131102741;
    public static final int change_selcet = 2131100270;
    public static final int change_stock = 2131100165;
    public static final int change_stock_ = 2131101930;
    public static final int channel_alert_title;
    public static final int chart;
    public static final int chart_overview = 2131101980;
    public static final int chart_type = 2131102777;
    public static final int china;
    public static final int china_baidu = 2131100168;
    public static final int choise_futrue = 2131100404;
    public static final int choise_option = 2131100405;
    public static final int choise_stock_first = 2131100397;
    public static final int choose_branch = 2131100863;
    public static final int choose_broker = 2131100864;
    public static final int choose_multi_branch = 2131102139;
    public static final int choose_stock = 2131100269;
    public static final int choose_strategy = 2131101179;
    /**
     * claen_channel_line keeps its spelling as a field name. Callers refer to exactly this
     * identifier.
     */
    public static final int claen_channel_line = 2131101287;
    public static final int class_FutureDepositquery = 2131100456;
    public static final int cleanActionPainValue_high = 2131103263;
    public static final int cleanActionPainValue_low = 2131103264;
    public static final int cleanActionPainValue_more_high = 2131103265;
    public static final int cleanActionPainValue_more_low = 2131103266;
    public static final int cleanCancelBtn = 2131103268;
    public static final int cleanOKBtn = 2131103267;
    public static final int clear = 2131102074;
    public static final int clearAllItems = 2131101595;
    public static final int clearData_msg1 = 2131100242;
    public static final int clearData_msg2 = 2131100243;
    public static final int clear_all_data;
    public static final int clear_branch = 2131102164;
    public static final int clear_data;
    public static final int clear_data1 = 2131102894;
    public static final int clear_data_finish = 2131102365;
    public static final int clear_data_fundamental = 2131102361;
    public static final int clear_data_fundamental_finish = 2131102374;
    public static final int clear_data_msg;
    public static final int clear_data_news;
    public static final int clear_data_news1;
    public static final int clear_data_news_finish;
    public static final int clear_data_preload;
    public static final int clear_data_preload_finish;
    public static final int clear_data_realtime;
    public static final int clear_data_realtime_finish;
    public static final int clear_data_ta = 2131102360;
    public static final int clear_data_ta_finish = 2131102372;
    public static final int clear_data_trade = 2131102357;
    public static final int clear_repaint = 2131101294;
    /**
     * The client_version_* entries are one value per suffix. Each suffix needs its own field, and
     * adding a variant means adding a new constant rather than reusing client_version.
     */
    public static final int client_version = 2131099975;
    public static final int client_version_easytrade = 2131099980;
    public static final int client_version_moneytone = 2131099976;
    public static final int client_version_yuanta = 2131099979;
    public static final int client_version_zhang = 2131099978;
    public static final int client_version_zhao = 2131099977;
    public static final int close;
    public static final int closePrice = 2131101603;
    public static final int close_btn = 2131100250;
    public static final int close_call = 2131101196;
    public static final int close_duedate_tip = 2131102743;
    public static final int close_finace_contrast = 2131100816;
    public static final int close_mark = 2131100563;
    public static final int close_put = 2131101198;
    public static final int cloud_profolio_setting;
    public static final int cmp_commodity = 2131099942;
    public static final int cn_commodity_selector = 2131100266;
    public static final int cn_dollar = 2131102322;
    public static final int coin_type_FutureDepositApply = 2131100448;
    public static final int com_facebook_image_download_unknown_error = 2131099662;
    public static final int com_facebook_internet_permission_error_message = 2131099660;
    public static final int com_facebook_internet_permission_error_title = 2131099659;
    public static final int com_facebook_like_button_liked = 2131099650;
    public static final int com_facebook_like_button_not_liked = 2131099649;
    public static final int com_facebook_loading = 2131099658;
    public static final int com_facebook_loginview_cancel_action = 2131099657;
    public static final int com_facebook_loginview_log_in_button = 2131099652;
    public static final int com_facebook_loginview_log_in_button_long = 2131099653;
    public static final int com_facebook_loginview_log_out_action = 2131099656;
    public static final int com_facebook_loginview_log_out_button = 2131099651;
    public static final int com_facebook_loginview_logged_in_as = 2131099654;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131099655;
    public static final int com_facebook_send_button_text = 2131099664;
    public static final int com_facebook_share_button_text = 2131099663;
    public static final int com_facebook_tooltip_default = 2131099661;
    public static final int combine;
    public static final int commission_all = 2131100608;
    public static final int commodity = 2131100714;
    public static final int commodity_err = 2131100312;
    public static final int commodity_selected;
    public static final int commodity_selector = 2131100265;
    public static final int commodity_selector_q98 = 2131102706;
    public static final int commodity_single_selected;
    public static final int commodityselector_search;
    public static final int commodityselector_search1 = 2131102711;
    public static final int commodityselector_sector = 2131102724;
    public static final int commodityselector_select = 2131102712;
    public static final int common = 2131100690;
    public static final int common_android_wear_notification_needs_update_text = 2131099701;
    public static final int common_android_wear_update_text = 2131099714;
    public static final int common_android_wear_update_title = 2131099712;
    public static final int common_google_play_services_api_unavailable_text = 2131099726;
    public static final int common_google_play_services_enable_button = 2131099710;
    public static final int common_google_play_services_enable_text = 2131099709;
    public static final int common_google_play_services_enable_title = 2131099708;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131099703;
    public static final int common_google_play_services_install_button = 2131099707;
    public static final int common_google_play_services_install_text_phone = 2131099705;
    public static final int common_google_play_services_install_text_tablet = 2131099706;
    public static final int common_google_play_services_install_title = 2131099704;
    public static final int common_google_play_services_invalid_account_text = 2131099720;
    public static final int common_google_play_services_invalid_account_title = 2131099719;
    public static final int common_google_play_services_needs_enabling_title = 2131099702;
    public static final int common_google_play_services_network_error_text = 2131099718;
    public static final int common_google_play_services_network_error_title = 2131099717;
    public static final int common_google_play_services_notification_needs_update_title = 2131099700;
    public static final int common_google_play_services_notification_ticker = 2131099699;
    public static final int common_google_play_services_sign_in_failed_text = 2131099728;
    public static final int common_google_play_services_sign_in_failed_title = 2131099727;
    public static final int common_google_play_services_unknown_issue = 2131099721;
    public static final int common_google_play_services_unsupported_text = 2131099723;
    public static final int common_google_play_services_unsupported_title = 2131099722;
    public static final int common_google_play_services_update_button = 2131099724;
    public static final int common_google_play_services_update_text = 2131099713;
    public static final int common_google_play_services_update_title = 2131099711;
    public static final int common_google_play_services_updating_text = 2131099716;
    public static final int common_google_play_services_updating_title = 2131099715;
    public static final int common_open_on_phone = 2131099725;
    public static final int common_signin_button_text = 2131099694;
    public static final int common_signin_button_text_long = 2131099695;
    public static final int company = 2131100233;
    /**
     * companyCopyRight and company each have suffixed variants with their own values. Code
     * choosing between them must reference the specific field, since nothing here maps a suffix to
     * a value.
     */
    public static final int companyCopyRight = 2131100237;
    public static final int companyCopyRight_easytrade = 2131100240;
    public static final int companyCopyRight_moneytone = 2131100238;
    public static final int companyCopyRight_yuanta = 2131100239;
    public static final int companyName = 2131101942;
    public static final int company_easytrade = 2131100236;
    public static final int company_fax;
    public static final int company_income = 2131101958;
    public static final int company_introduce;
    public static final int company_moneytone = 2131100234;
    public static final int company_name;
    public static final int company_phone;
    public static final int company_yuanta = 2131100235;
    public static final int compare_item = 2131102781;
    public static final int condition_title = 2131101986;
    public static final int confirm;
    public static final int confirmRemoveFavorite;
    public static final int connect_not_yet = 2131099969;
    public static final int connect_setting;
    public static final int connection_GPRS = 2131102398;
    public static final int connection_acc = 2131102386;
    public static final int connection_acc1 = 2131102390;
    public static final int connection_apn = 2131102396;
    public static final int connection_change_pwd;
    public static final int connection_conn = 2131102400;
    public static final int connection_quadetec = 2131102403;
    public static final int connection_login;
    public static final int connection_logout;
    public static final int connection_new_pwd = 2131102384;
    public static final int connection_old_pwd = 2131102383;
    public static final int connection_password_hint;
    public static final int connection_pwd = 2131102387;
    public static final int connection_pwd1 = 2131102391;
    public static final int connection_recheck_pwd = 2131102385;
    public static final int connection_server = 2131102397;
    public static final int connection_service = 2131102405;
    public static final int connection_service_email;
    public static final int connection_service_phone;
    public static final int connection_setting;
    public static final int connection_status = 2131102389;
    public static final int connection_status1 = 2131102393;
    public static final int connection_transport_status = 2131102399;
    public static final int connection_ver = 2131102388;
    public static final int connection_ver1 = 2131102392;
    public static final int consult_no_authority;
    public static final int consult_oom_message = 2131103909;
    public static final int consult_overDueTitle;
    public static final int consult_page;
    public static final int continue_contract;
    public static final int continue_contract_freeversion;
    public static final int corporation_name;
    public static final int countOfData = 2131101606;
    public static final int countOfDataBut = 2131101607;
    public static final int count_volume = 2131100421;
    public static final int country = 2131102774;
    /**
     * coverIncome and cover_income differ only in case and underscore, yet hold different values,
     * 2131102586 and 2131100580.
     */
    public static final int coverIncome = 2131102586;
    public static final int cover_income = 2131100580;
    public static final int cover_income_future_today = 2131100581;
    public static final int cover_value = 2131100629;
    public static final int covered_im = 2131100614;
    public static final int covered_oim = 2131100627;
    public static final int covered_order_im = 2131100633;
    public static final int create_calendar_message = 2131099691;
    public static final int create_calendar_title = 2131099690;
    public static final int cross = 2131103731;
    public static final int currency_type = 2131100588;
    public static final int currency_type_deposit = 2131100598;
    public static final int current_ratio = 2131101880;
    public static final int customtipdialog_title = 2131099990;
    public static final int cutline;
    public static final int daily_chart;
    public static final int daily_edit;
    public static final int data_err = 2131100656;
    public static final int data_error = 2131100707;
    public static final int data_init;
    public static final int data_not_complete = 2131100693;
    public static final int datadownload_wait = 2131100377;
    public static final int date = 2131102736;
    public static final int date_FutureDepositquery = 2131100457;
    public static final int date_delete;
    public static final int date_of_expiry;
    public static final int date_scale = 2131101300;
    public static final int day_certified = 2131101797;
    public static final int day_main = 2131101798;
    public static final int day_oreign_capital = 2131101795;
    public static final int day_self = 2131101796;
    public static final int day_trade = 2131100819;
    public static final int day_trade_ratio = 2131101810;
    public static final int daykline;
    public static final int dayline = 2131101933;
    public static final int daytrade_risk = 2131100604;
    public static final int deadline_title;
    public static final int deal_buy = 2131100699;
    public static final int deal_date = 2131100702;
    public static final int deal_price;
    public static final int deal_sell = 2131100700;
    public static final int dealed_ = 2131102656;
    public static final int dealers_buy = 2131101833;
    public static final int dealers_sell = 2131101834;
    public static final int dealt;
    public static final int dealt_d = 2131101216;
    public static final int dealt_u = 2131101215;
    public static final int death = 2131103730;
    public static final int death_cross_20_60;
    public static final int death_cross_5_20;
    public static final int debt2asset = 2131101883;
    public static final int decisionlogic = 2131103864;
    public static final int decisionlogic2_header1 = 2131103878;
    public static final int decisionlogic2_header1_1 = 2131103879;
    public static final int decisionlogic2_header2 = 2131103880;
    public static final int decisionlogic2_header2_1 = 2131103881;
    public static final int decisionlogic2_header3 = 2131103882;
    public static final int decisionlogic2_text1 = 2131103883;
    public static final int decisionlogic2_text2 = 2131103884;
    public static final int decisionlogic2_text3 = 2131103885;
    public static final int decisionlogic2_text4 = 2131103886;
    public static final int decisionlogic2_text5 = 2131103887;
    public static final int decisionlogic2_text6 = 2131103888;
    public static final int decisionlogic2_text7 = 2131103889;
    public static final int decisionlogic2_text8 = 2131103890;
    public static final int decisionlogic2_text9 = 2131103891;
    public static final int decisionlogic_text1 = 2131103869;
    public static final int decisionlogic_text2 = 2131103870;
    public static final int decisionlogic_text3 = 2131103871;
    public static final int decisionlogic_text4 = 2131103872;
    public static final int decisionlogic_text5 = 2131103873;
    public static final int decisionlogic_text6 = 2131103874;
    public static final int decisionlogic_text7 = 2131103875;
    public static final int decisionlogic_text8 = 2131103876;
    public static final int decisionlogic_text9 = 2131103877;
    public static final int decisionlogic_title1 = 2131103865;
    public static final int decisionlogic_title2 = 2131103866;
    public static final int decisionlogic_title3 = 2131103867;
    public static final int decisionlogic_title4 = 2131103868;
    public static final int decisionsystem = 2131103852;
    public static final int decisionsystem_diyPattern = 2131103856;
    public static final int decisionsystem_eod_action = 2131103854;
    public static final int decisionsystem_eodtarget = 2131103853;
    /**
     * decisionsystem_jpurnal keeps its spelling as a field name, so callers must use exactly this
     * identifier.
     */
    public static final int decisionsystem_jpurnal = 2131103863;
    public static final int decisionsystem_order = 2131103861;
    public static final int decisionsystem_position = 2131103862;
    public static final int decisionsystem_tracklist = 2131103857;
    public static final int decisionsystem_tradeAction = 2131103860;
    public static final int decisionsystem_tradelist = 2131103859;
    public static final int decisionsystem_typedPattern = 2131103855;
    public static final int decisionsystem_watchlist = 2131103858;
    public static final int decline = 2131099689;
    public static final int dedu_tax = 2131100829;
    public static final int def_Bear_3Calves;
    public static final int def_Bear_Brewing;
    public static final int def_Bear_Hug;
    public static final int def_Bear_Invade;
    public static final int def_Bear_Island;
    public static final int def_Bear_Teeth;
    public static final int def_Big_Bear;
    public static final int def_Break_Through;
    public static final int def_Bull_3Cubs;
    public static final int def_Bull_Brewing;
    public static final int def_Bull_Escape;
    public static final int def_Bull_Hug;
    public static final int def_Bull_Island;
    public static final int def_Calf_Stand_Up;
    public static final int def_Cub_Stand_Up;
    public static final int def_Evening_Star;
    public static final int def_Long_Horns;
    public static final int def_Long_Shadow_Bottom;
    public static final int def_Long_Spike_Top;
    public static final int def_Morning_Star;
}
