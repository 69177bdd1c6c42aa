package com.quadetec.android.resources;

/**
 * Each value is an Android resource ID in the usual package-type-entry layout: top byte package,
 * next byte type, low 16 bits entry. Every initialised value here has the top bytes 0x7F06, so all
 * of them share one resource type. Because the top byte is 0x7F, below 0x80, every ID stays
 * positive within an int. All initialised fields are compile-time constants, so the Java compiler
 * copies them into every class that reads them. Changing a value here has no effect on classes
 * that are not recompiled. The values must also equal the IDs in the resource table the app is
 * packaged with, or a lookup returns another string or finds nothing.
 */
public final class StringIds {

	public static final int fa_2_78_03;
	public static final int fa_2_78_04;
	/**
	 * Worked example: 2131100120 is 0x7F0601D8, that is package 0x7F, type 0x06 and entry 0x01D8
	 * (472). Since the entry field is 16 bits, one type cannot hold more than 65536 entries.
	 */
	public static final int fa_2_78_05 = 2131100120;
	public static final int fa_2_78_06 = 2131100121;
	public static final int fa_2_78_07 = 2131100122;
	public static final int fa_2_78_08 = 2131100123;
	public static final int fa_2_78_09;
	public static final int fa_2_78_10;
	/**
	 * The fields are declared in name order, but the values follow another order. Volume
	 * (2131100126) comes before price (2131100127) and rank (2131100128). Never derive one ID from
	 * its neighbour in this file.
	 */
	public static final int fa_2_78_price = 2131100127;
	public static final int fa_2_78_rank = 2131100128;
	public static final int fa_2_78_volume = 2131100126;
	public static final int fa_2_7_01 = 2131100109;
	public static final int fa_2_8_00_1 = 2131100110;
	public static final int fa_2_8_00_2;
	public static final int fa_2_8_00_3 = 2131100112;
	public static final int fa_2_8_00_4 = 2131100113;
	public static final int fa_2_8_00_5 = 2131100114;
	public static final int fa_2_8_01 = 2131100115;
	public static final int fa_3_0_1 = 2131101154;
	public static final int fa_3_0_2 = 2131101155;
	public static final int fa_cn_1_2_1 = 2131101156;
	public static final int fa_cn_1_2_2 = 2131101157;
	public static final int fa_cn_1_2_3 = 2131101158;
	public static final int fa_cn_1_2_4 = 2131101159;
	public static final int fa_cn_1_2_5 = 2131101160;
	public static final int fa_cn_1_2_6 = 2131101161;
	public static final int fa_cn_1_3_1 = 2131101162;
	public static final int fa_cn_1_3_2 = 2131101163;
	public static final int fa_cn_1_3_3 = 2131101164;
	public static final int fa_cn_1_3_4 = 2131101165;
	public static final int fa_cn_1_3_5 = 2131101166;
	public static final int fa_cn_1_3_6 = 2131101167;
	public static final int fa_cn_1_3_7 = 2131101168;
	public static final int fa_cn_1_3_8 = 2131101169;
	public static final int fa_cn_1_4_1 = 2131101170;
	public static final int fa_cn_1_4_2;
	public static final int fa_cn_1_4_3;
	public static final int fa_cn_1_4_4;
	public static final int fa_cn_1_4_5;
	public static final int fa_cn_1_4_6;
	public static final int fa_cn_1_4_7;
	public static final int fa_cn_1_4_8;
	public static final int fa_cn_1_4_9;
	/**
	 * This holds the resource ID of the string, not the string itself. Anything that needs the
	 * actual text must resolve it through the resources first.
	 */
	public static final int facebook_app_id = 2131102762;
	public static final int facebook_session_timeout = 2131102764;
	public static final int failedQuery;
	public static final int favoriteStock;
	public static final int fb;
	public static final int fb_login = 2131103120;
	public static final int field = 2131101946;
	public static final int file_not_found = 2131100559;
	public static final int finace = 2131100814;
	public static final int financial_PSL_tax = 2131103006;
	public static final int financial_ability = 2131101993;
	public static final int financial_ability1 = 2131101994;
	public static final int financial_ability2 = 2131101995;
	public static final int financial_ability3 = 2131101996;
	public static final int financial_ability4 = 2131101997;
	public static final int financial_buy_item1 = 2131103022;
	public static final int financial_buy_item2 = 2131103023;
	public static final int financial_buy_item3 = 2131103024;
	public static final int financial_buy_item4 = 2131103025;
	public static final int financial_buy_item5 = 2131103026;
	public static final int financial_buy_item6 = 2131103027;
	public static final int financial_buy_item7 = 2131103028;
	public static final int financial_deal_cash = 2131103004;
	public static final int financial_dollay_hkd = 2131103019;
	public static final int financial_dollay_twd = 2131103020;
	public static final int financial_maintain_rate = 2131103018;
	/**
	 * The unnumbered ID (2131103002) is not one below item 1 (2131103007), because 2131103003 to
	 * 2131103006 belong to other fields. Items 1 to 9 do run contiguously, from 2131103007 to
	 * 2131103015.
	 */
	public static final int financial_management = 2131103002;
	public static final int financial_management1 = 2131103007;
	public static final int financial_management2 = 2131103008;
	public static final int financial_management3 = 2131103009;
	public static final int financial_management4 = 2131103010;
	public static final int financial_management5 = 2131103011;
	public static final int financial_management6 = 2131103012;
	public static final int financial_management7 = 2131103013;
	public static final int financial_management8 = 2131103014;
	public static final int financial_management9 = 2131103015;
	public static final int financial_order_date = 2131103003;
	public static final int financial_pay_cash = 2131103016;
	public static final int financial_stock_nowvalue = 2131103017;
	public static final int financial_stock_twd = 2131103021;
	public static final int financial_tax = 2131103005;
	/**
	 * These ten run without gaps, so category_n equals category_0 plus n. For example, category_7
	 * is 2131103029 + 7 = 2131103036. Inserting a field inside this range would break that
	 * relation for every later category.
	 */
	public static final int financial_transaction_category_0 = 2131103029;
	public static final int financial_transaction_category_1 = 2131103030;
	public static final int financial_transaction_category_2 = 2131103031;
	public static final int financial_transaction_category_3 = 2131103032;
	public static final int financial_transaction_category_4 = 2131103033;
	public static final int financial_transaction_category_5 = 2131103034;
	public static final int financial_transaction_category_6 = 2131103035;
	public static final int financial_transaction_category_7 = 2131103036;
	public static final int financial_transaction_category_8 = 2131103037;
	public static final int financial_transaction_category_9 = 2131103038;
	public static final int financing;
	public static final int financing_buy = 2131101837;
	public static final int financing_securities_buy = 2131101835;
	public static final int financing_securities_sell = 2131101836;
	public static final int financing_sell = 2131101838;
	public static final int findOut = 2131101605;
	public static final int fitteenminutely_chart;
	public static final int fiveDay = 2131100854;
	public static final int fiveminutely_chart;
	public static final int floatProfitLoss = 2131102598;
	public static final int float_margin = 2131100616;
	public static final int float_premium = 2131100621;
	public static final int fok = 2131102574;
	public static final int quadetec_News = 2131099913;
	public static final int quadetec_decisionsystem = 2131099911;
	public static final int quadetec_fonestockanalysis = 2131099910;
	public static final int quadetec_logo = 2131103934;
	public static final int foreign_capital_buy = 2131101829;
	public static final int foreign_capital_sell = 2131101830;
	public static final int foreign_day = 2131102333;
	public static final int foreign_exange = 2131102331;
	public static final int foreign_high = 2131102340;
	public static final int foreign_info = 2131102314;
	public static final int foreign_investor_holding = 2131101811;
	public static final int foreign_low = 2131102341;
	public static final int foreign_month = 2131102335;
	public static final int foreign_name = 2131102330;
	public static final int foreign_price = 2131102332;
	public static final int foreign_rise_down = 2131102342;
	public static final int foreign_rise_down_rate = 2131102343;
	public static final int foreign_six_month = 2131102337;
	public static final int foreign_three_month = 2131102336;
	public static final int foreign_volume = 2131102344;
	public static final int foreign_week = 2131102334;
	public static final int foreign_year_high = 2131102338;
	public static final int foreign_year_low = 2131102339;
	public static final int forex = 2131102315;
	public static final int forgotPassword;
	public static final int found_date;
	public static final int free_authority;
	public static final int fromPortfolioAdd = 2131103151;
	public static final int func_auth_deny = 2131099982;
	public static final int func_auth_deny_1 = 2131099983;
	public static final int func_auth_deny_yuanta = 2131099984;
	public static final int fund_day_trade = 2131101809;
	public static final int fundamental = 2131100812;
	public static final int futreu_name = 2131100429;
	public static final int future2 = 2131100379;
	public static final int futureThreelong;
	public static final int futureThreeshort;
	public static final int futureThreevalue;
	public static final int future_account_number = 2131102622;
	public static final int future_analysis = 2131102453;
	public static final int future_buy = 2131102437;
	public static final int future_change = 2131100274;
	public static final int future_change_rate = 2131102442;
	public static final int future_changepoint = 2131102449;
	public static final int future_close = 2131102439;
	public static final int future_company = 2131100528;
	public static final int future_deal_volume = 2131102446;
	public static final int future_devaition = 2131102458;
	public static final int future_diff = 2131102457;
	public static final int future_exchange = 2131101974;
	public static final int future_height = 2131102447;
	public static final int future_heightPrice = 2131102444;
	public static final int future_hor_diff = 2131102459;
	public static final int future_index = 2131101973;
	public static final int future_low = 2131102448;
	public static final int future_lowPrice = 2131102445;
	public static final int future_menue_index = 2131101910;
	public static final int future_moindex = 2131101975;
	public static final int future_month = 2131102454;
	public static final int future_name = 2131102435;
	public static final int future_price = 2131102440;
	public static final int future_price_diff;
	public static final int future_quote_price = 2131102452;
	public static final int future_rise = 2131102441;
	public static final int future_select = 2131100280;
	public static final int future_sell = 2131102438;
	public static final int future_set = 2131102434;
	public static final int future_singlevolume = 2131102450;
	public static final int future_status;
	public static final int future_subject = 2131102433;
	public static final int future_text_title = 2131101914;
	public static final int future_theory_hor_diff = 2131102460;
	public static final int future_theory_price = 2131102456;
	public static final int future_title = 2131101913;
	public static final int future_value = 2131102455;
	public static final int future_volume = 2131102443;
	public static final int futures_less = 2131101970;
	public static final int futures_more = 2131101969;
	public static final int futures_open_interest = 2131101972;
	public static final int futures_total = 2131101971;
	public static final int futures_trade = 2131101968;
	public static final int fwd_eps;
	public static final int g_chart_gain;
	public static final int gain = 2131101236;
	public static final int get = 2131100818;
	public static final int getCloseMark_jihsun = 2131102604;
	public static final int get_account2 = 2131100368;
	public static final int get_portfolio_cloud;
	public static final int get_portfolio_sd;
	public static final int get_portfolio_sd_quadetec;
	public static final int get_stock = 2131100830;
	public static final int gm;
	public static final int gold_cross_20_60;
	public static final int gold_cross_5_20;
	public static final int golden = 2131103729;
	public static final int google_news;
	public static final int grantal = 2131100611;
	public static final int groupTitle_commodityNews = 2131100153;
	public static final int groupTitle_setting = 2131100196;
	public static final int group_added;
	public static final int growPushDay;
	public static final int grow_ability = 2131101885;
	public static final int grow_ability1 = 2131101886;
	public static final int grow_ability2 = 2131101887;
	public static final int grow_ability3 = 2131101888;
	public static final int grow_ability4 = 2131101889;
	public static final int grow_ability5 = 2131101890;
	public static final int grow_push_day = 2131100774;
	public static final int growing_rate = 2131101792;
	public static final int guide_content_1;
	public static final int guide_content_2;
	public static final int guide_content_3;
	public static final int guide_content_4;
	public static final int guide_content_5;
	public static final int guide_content_6;
	public static final int guide_do_not_show_again = 2131103339;
	public static final int guide_foreword;
	public static final int guide_foreword1;
	public static final int guide_foreword_title1;
	/**
	 * Name order puts page 10 before page 1, but the values rise with the page number. Page 1
	 * starts at 2131103340 and page 10 starts at 2131103371.
	 */
	public static final int guide_page10_text1 = 2131103371;
	public static final int guide_page10_text1_detail = 2131103372;
	public static final int guide_page10_text2 = 2131103373;
	public static final int guide_page10_text2_detail = 2131103374;
	public static final int guide_page11_text1 = 2131103375;
	public static final int guide_page11_text2 = 2131103376;
	public static final int guide_page11_text3 = 2131103377;
	public static final int guide_page12_text1 = 2131103378;
	public static final int guide_page12_text2 = 2131103379;
	public static final int guide_page12_text3 = 2131103380;
	public static final int guide_page12_text4 = 2131103381;
	public static final int guide_page13_text1 = 2131103382;
	public static final int guide_page13_text2 = 2131103383;
	public static final int guide_page13_text3 = 2131103384;
	/**
	 * The guide pages form one block with no gaps, from 2131103340 (page 1, text 1) to 2131103384
	 * (page 13, text 3). Within it, a text's _detail ID comes straight after that text, as with
	 * 2131103360 following 2131103359.
	 */
	public static final int guide_page1_text1 = 2131103340;
	public static final int guide_page1_text2 = 2131103341;
	public static final int guide_page2_text1 = 2131103342;
	public static final int guide_page2_text2 = 2131103343;
	public static final int guide_page2_text3 = 2131103344;
	public static final int guide_page2_text4 = 2131103345;
	public static final int guide_page3_text1 = 2131103346;
	public static final int guide_page3_text2 = 2131103347;
	public static final int guide_page3_text3 = 2131103348;
	public static final int guide_page3_text4 = 2131103349;
	public static final int guide_page3_text5 = 2131103350;
	public static final int guide_page4_text1 = 2131103351;
	public static final int guide_page4_text2 = 2131103352;
	public static final int guide_page5_text1 = 2131103353;
	public static final int guide_page5_text2 = 2131103354;
	public static final int guide_page6_text1 = 2131103355;
	public static final int guide_page6_text2 = 2131103356;
	public static final int guide_page6_text3 = 2131103357;
	public static final int guide_page6_text4 = 2131103358;
	public static final int guide_page7_text1 = 2131103359;
	public static final int guide_page7_text1_detail = 2131103360;
	public static final int guide_page8_text1 = 2131103361;
	public static final int guide_page8_text1_detail = 2131103362;
	public static final int guide_page8_text2 = 2131103363;
	public static final int guide_page8_text2_detail = 2131103364;
	public static final int guide_page8_text3 = 2131103365;
	public static final int guide_page9_text1 = 2131103366;
	public static final int guide_page9_text2 = 2131103367;
	public static final int guide_page9_text2_detail = 2131103368;
	public static final int guide_page9_text3 = 2131103369;
	public static final int guide_page9_text3_detail = 2131103370;
	public static final int guide_setting;
	public static final int guide_switch = 2131102901;
	public static final int guide_title_1;
	public static final int guide_title_2;
	public static final int guide_title_3;
	public static final int guide_title_4;
	public static final int guide_title_5;
	public static final int guide_title_6;
	public static final int guide_title_foreword;
	public static final int guide_title_foreword1 = 2131104305;
	public static final int guide_title_main;
	public static final int hand = 2131100683;
	public static final int handling = 2131102566;
	public static final int head_company;
	public static final int hello = 2131099730;
	public static final int help_content = 2131104324;
	public static final int help_content_ = 2131104325;
	public static final int help_content_1 = 2131104328;
	public static final int help_content_10 = 2131104406;
	public static final int help_content_10a = 2131104407;
	public static final int help_content_10b = 2131104408;
	public static final int help_content_10c = 2131104409;
	public static final int help_content_10d = 2131104410;
	public static final int help_content_10e = 2131104411;
	public static final int help_content_10f = 2131104412;
	public static final int help_content_10g = 2131104413;
	public static final int help_content_11 = 2131104415;
	public static final int help_content_12 = 2131104418;
	public static final int help_content_12_1 = 2131104419;
	public static final int help_content_12_2 = 2131104424;
	public static final int help_content_12_3 = 2131104425;
	/**
	 * R comes before G in value order (R 2131104420, G 2131104421, r1 2131104422, g1 2131104423),
	 * which is the opposite of the declaration order. Any loop that assumes the G entries come
	 * first would pick the wrong strings.
	 */
	public static final int help_content_12_G = 2131104421;
	public static final int help_content_12_R = 2131104420;
	public static final int help_content_12_g1 = 2131104423;
	public static final int help_content_12_r1 = 2131104422;
	public static final int help_content_13 = 2131104427;
	public static final int help_content_14 = 2131104429;
	public static final int help_content_15 = 2131104432;
	public static final int help_content_15_1 = 2131104437;
	public static final int help_content_15_2 = 2131104438;
	public static final int help_content_15_3 = 2131104439;
	public static final int help_content_15_4 = 2131104440;
	public static final int help_content_15_B = 2131104442;
	public static final int help_content_15_P = 2131104441;
	public static final int help_content_15_R = 2131104443;
	public static final int help_content_15_title_1 = 2131104433;
	public static final int help_content_15_title_2 = 2131104434;
	public static final int help_content_15_title_3 = 2131104435;
	public static final int help_content_15_title_4 = 2131104436;
	public static final int help_content_16 = 2131104445;
	public static final int help_content_17 = 2131104447;
	public static final int help_content_17_next = 2131104448;
	public static final int help_content_18 = 2131104450;
	public static final int help_content_18_G = 2131104451;
	public static final int help_content_18_R = 2131104452;
	public static final int help_content_18_content_G = 2131104453;
	public static final int help_content_18_content_R = 2131104454;
	public static final int help_content_19 = 2131104456;
	public static final int help_content_19_ = 2131104457;
	public static final int help_content_19_1 = 2131104458;
	public static final int help_content_2 = 2131104333;
	public static final int help_content_20 = 2131104460;
	public static final int help_content_21 = 2131104462;
	/**
	 * Titles and bodies interleave here: 2_1 is 2131104336, title2 is 2131104337, 2_2 is
	 * 2131104338, title3 is 2131104339 and 2_3 is 2131104340. The bodies are therefore two apart,
	 * not one.
	 */
	public static final int help_content_2_1 = 2131104336;
	public static final int help_content_2_2 = 2131104338;
	public static final int help_content_2_3 = 2131104340;
	public static final int help_content_2_title;
	public static final int help_content_2_title1;
	public static final int help_content_2_title1_a;
	public static final int help_content_2_title2 = 2131104337;
	public static final int help_content_2_title3 = 2131104339;
	public static final int help_content_2_title_a;
	public static final int help_content_2_title_format;
	public static final int help_content_3 = 2131104342;
	public static final int help_content_3_ = 2131104343;
	public static final int help_content_3_title = 2131104344;
	public static final int help_content_4 = 2131104346;
	public static final int help_content_4_1 = 2131104347;
	public static final int help_content_4_2 = 2131104348;
	public static final int help_content_4_3 = 2131104349;
	public static final int help_content_4_4 = 2131104350;
	public static final int help_content_4_5 = 2131104351;
	public static final int help_content_4_6 = 2131104352;
	public static final int help_content_5 = 2131104354;
	public static final int help_content_5_1 = 2131104388;
	public static final int help_content_5_2 = 2131104389;
	/**
	 * In this series, each title, its next text and any trailing-underscore variant sit side by
	 * side. Title1 is 2131104355, next1 is 2131104356 and next1_ is 2131104357. Title2 then
	 * follows at 2131104358. Some items have no underscore variant (next6, next9, next10, next11),
	 * so the stride between titles is not constant. Stepping from one title to the next by a fixed
	 * offset would land on the wrong text.
	 */
	public static final int help_content_5_next1 = 2131104356;
	public static final int help_content_5_next10 = 2131104381;
	public static final int help_content_5_next11 = 2131104383;
	public static final int help_content_5_next12 = 2131104385;
	public static final int help_content_5_next12_ = 2131104386;
	public static final int help_content_5_next1_ = 2131104357;
	public static final int help_content_5_next2 = 2131104359;
	public static final int help_content_5_next2_ = 2131104360;
	public static final int help_content_5_next3 = 2131104362;
	public static final int help_content_5_next3_ = 2131104363;
	public static final int help_content_5_next4 = 2131104365;
	public static final int help_content_5_next4_ = 2131104366;
	public static final int help_content_5_next5 = 2131104368;
	public static final int help_content_5_next5_ = 2131104369;
	public static final int help_content_5_next6 = 2131104371;
	public static final int help_content_5_next7 = 2131104373;
	public static final int help_content_5_next7_ = 2131104374;
	public static final int help_content_5_next8 = 2131104376;
	public static final int help_content_5_next8_ = 2131104377;
	public static final int help_content_5_next9 = 2131104379;
	/**
	 * The title IDs are not evenly spaced. For example, title5 is 2131104367, title6 is 2131104370
	 * and title7 is 2131104372, so the gaps are 3, then 2.
	 */
	public static final int help_content_5_title1 = 2131104355;
	public static final int help_content_5_title10 = 2131104380;
	public static final int help_content_5_title11 = 2131104382;
	public static final int help_content_5_title12 = 2131104384;
	public static final int help_content_5_title2 = 2131104358;
	public static final int help_content_5_title3 = 2131104361;
	public static final int help_content_5_title4 = 2131104364;
	public static final int help_content_5_title5 = 2131104367;
	public static final int help_content_5_title6 = 2131104370;
	public static final int help_content_5_title7 = 2131104372;
	public static final int help_content_5_title8 = 2131104375;
	public static final int help_content_5_title9 = 2131104378;
	public static final int help_content_6 = 2131104391;
	/**
	 * Here the trailing-underscore field has the lower value (2131104390), one below
	 * help_content_6 (2131104391). Elsewhere in this file the underscore variant follows its base,
	 * as with help_content_7 (2131104393) and help_content_7_ (2131104394).
	 */
	public static final int help_content_6_ = 2131104390;
	public static final int help_content_7 = 2131104393;
	public static final int help_content_7_ = 2131104394;
	public static final int help_content_8 = 2131104396;
	public static final int help_content_8_1 = 2131104397;
	public static final int help_content_8_2 = 2131104398;
	public static final int help_content_9 = 2131104400;
	public static final int help_content_9_1 = 2131104401;
	public static final int help_content_9a = 2131104403;
	public static final int help_content_9a_1 = 2131104404;
	public static final int help_content_next = 2131104326;
	public static final int help_dot = 2131104465;
	public static final int help_en_content1_1;
	public static final int help_en_content1_2;
	public static final int help_en_content1_3;
	public static final int help_en_content1_4;
	public static final int help_en_content1_5;
	public static final int help_en_content1_format;
	public static final int help_en_content1_title = 2131104113;
	public static final int help_en_content2 = 2131104124;
	public static final int help_en_content2_ = 2131104125;
	public static final int help_en_content2_1 = 2131104129;
	public static final int help_en_content2_1_ = 2131104130;
	public static final int help_en_content2_1_end = 2131104131;
	public static final int help_en_content2_2 = 2131104134;
	public static final int help_en_content2_2_ = 2131104135;
	public static final int help_en_content2_3 = 2131104138;
	public static final int help_en_content2_a1;
	public static final int help_en_content2_a2;
	public static final int help_en_content2_a3;
	public static final int help_en_content2_end = 2131104126;
	public static final int help_en_content2_format;
	public static final int help_en_content2_title = 2131104120;
	public static final int help_en_content2_title_a;
	public static final int help_en_content2_title_next;
	public static final int help_en_content2_title_next1;
	public static final int help_en_content2_title_next2;
	public static final int help_en_content2_title_next3;
	public static final int help_en_content3 = 2131104141;
	public static final int help_en_content3_1 = 2131104143;
	public static final int help_en_content3_title = 2131104139;
	public static final int help_en_content3_title_next = 2131104140;
	public static final int help_en_content3_title_next1 = 2131104142;
	public static final int help_en_content4 = 2131104145;
	public static final int help_en_content42_1 = 2131104155;
	public static final int help_en_content42_2 = 2131104156;
	public static final int help_en_content42_3 = 2131104157;
	/**
	 * The lettered variants sit directly after their numbered base, so the sequence runs 42_3,
	 * 42_3a, 42_4, 42_4a from 2131104157 to 2131104160. A loop over 42_1 to 42_4 that steps by one
	 * would land on the "a" entries.
	 */
	public static final int help_en_content42_3a = 2131104158;
	public static final int help_en_content42_4 = 2131104159;
	public static final int help_en_content42_4a = 2131104160;
}
