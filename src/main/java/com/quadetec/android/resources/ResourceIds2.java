package com.quadetec.android.resources;

/**
 * Holds view and resource identifiers as int constants, sorted by name rather than by value, so a
 * field's place in the list says nothing about its number. Java names are case-sensitive and a
 * trailing underscore makes a new name, so near-identical names here are separate fields that must
 * not be merged.
 */
public final class ResourceIds2 {
	/**
	 * A field without an initializer is not a compile-time constant. It cannot be used as a case
	 * label in a switch, and callers read it when the class is initialized instead of having it
	 * inlined.
	 */
	public static final int AVL;
	public static final int AutoCompleteTextView01;
	public static final int Auto_Connection;
	public static final int Auto_Connection_;
	public static final int BiasAlert;
	/**
	 * A field initialized with a literal is a compile-time constant, so javac copies 2131494587
	 * into every class that reads Bias_Alert. Changing the number only takes effect in callers
	 * that are recompiled. Bias_Alert, BiasAlert and Bias_item are three separate fields, and only
	 * two of them carry a literal here.
	 */
	public static final int Bias_Alert = 2131494587;
	public static final int Bias_imageview;
	public static final int Bias_item = 2131494588;
	public static final int BranchSort01;
	public static final int Branch_Button01;
	public static final int Branch_Days_HeaderView02;
	public static final int Branch_Deal_HeaderView02;
	public static final int Branch_GridView;
	public static final int Branch_HeaderButton;
	public static final int Branch_HearderView01;
	public static final int Branch_Relative;
	public static final int Branch_textview = 2131494468;
	public static final int Broker_HeaderButton;
	public static final int Broker_HeaderName01;
	public static final int Broker_HeaderName02;
	public static final int Broker_HearderView01;
	public static final int Broker_HearderView02;
	public static final int Button01;
	public static final int Button02;
	public static final int Button_branch;
	public static final int Button_sort;
	public static final int Button_trading;
	public static final int CAPITAL_INCREMENT;
	public static final int CAPITAL_INCREMENT_1;
	public static final int Choosen_GridView;
	public static final int Choosen_Relative;
	public static final int Choosen_textview;
	public static final int Container;
	public static final int CrossAlert;
	/**
	 * Cross_Alert (2131494579) and Cross_item (2131494580) differ by one, but the gap is not fixed
	 * across the file. Divergence_Alert and Divergence_item likewise differ by one, so code must
	 * not derive one identifier from another by arithmetic.
	 */
	public static final int Cross_Alert = 2131494579;
	public static final int Cross_item = 2131494580;
	public static final int DIVIDEND_DISTRIBUTION;
	public static final int DIVIDEND_DISTRIBUTION_1;
	public static final int DIYTrendView;
	public static final int Data_download = 2131495011;
	public static final int Data_download_;
	public static final int DivergenceAlert;
	public static final int Divergence_Alert = 2131494583;
	public static final int Divergence_imageview;
	public static final int Divergence_item = 2131494584;
	public static final int EX_DIVIDEND_DATES;
	public static final int EX_DIVIDEND_DATES_1;
	public static final int EX_RIGHT_DATES;
	public static final int EX_RIGHT_DATES_1;
	public static final int Ex;
	public static final int FA_GridView;
	public static final int FA_ListView;
	public static final int FA_ListView1;
	public static final int FA_ListView2;
	public static final int FA_textview01;
	public static final int FakeSpinnerButton1;
	public static final int FakeSpinnerButton2;
	public static final int FakeSpinnerButton3;
	public static final int FakeSpinnerButton4;
	public static final int FakeSpinnerButton5;
	public static final int Finance_ListView;
	public static final int FontFitTextView01 = 2131493346;
	public static final int FontFitTextView02 = 2131493347;
	public static final int FrameLayout1;
	public static final int FrameLayout2 = 2131493241;
	public static final int GridView01;
	public static final int GridView2;
	public static final int Head = 2131495407;
	public static final int HeadLinearLayout01;
	public static final int HeadLinearLayout011;
	public static final int Head_Alert_Cross = 2131494649;
	public static final int Head_Alert_bias = 2131494653;
	public static final int Head_Alert_diverge = 2131494651;
	public static final int Head_Alert_layout1_2 = 2131494658;
	public static final int Head_Alert_layout2_1;
	public static final int Head_Alert_layout3_1;
	public static final int Head_Buy_layout = 2131494533;
	public static final int Head_Heart = 2131494977;
	/**
	 * Head_Manual_layout (2131494531) and Head_manual_layout (2131494590) differ only in the case
	 * of one letter but hold different values. Choose between them by the value the layout
	 * expects.
	 */
	public static final int Head_Manual_layout = 2131494531;
	public static final int Head_Manual_layout_Trend = 2131494641;
	public static final int Head_PL_layout = 2131494538;
	public static final int Head_PL_layout_Trend = 2131494645;
	public static final int Head_PL_layout_out = 2131494610;
	public static final int Head_Price_layout = 2131494535;
	public static final int Head_Price_layout_trend = 2131494642;
	/**
	 * Head_Remove, Head_remove and Head_remove_all are three distinct fields that differ only by
	 * case or suffix.
	 */
	public static final int Head_Remove;
	public static final int Head_Sell_layout = 2131494541;
	public static final int Head_add;
	public static final int Head_add_track;
	public static final int Head_alert_layout = 2131494578;
	public static final int Head_alert_layout2 = 2131494582;
	public static final int Head_alert_layout3 = 2131494586;
	/**
	 * The lower-case twin of Head_Manual_layout; see above. Renaming either one to match the other
	 * would collide at compile time.
	 */
	public static final int Head_manual_layout = 2131494590;
	public static final int Head_patten_layout;
	public static final int Head_remove;
	public static final int Head_remove_all;
	public static final int Header_GridView;
	public static final int Header_Relative;
	public static final int Header_textview = 2131494467;
	public static final int IconView01;
	public static final int ImageView1;
	public static final int ImageView2;
	public static final int ImageView3;
	public static final int ImageView3p = 2131493290;
	public static final int ImageView4;
	public static final int ImageView5;
	public static final int ImageView6;
	public static final int ImageView7;
	public static final int ImageView8;
	public static final int ImageView9;
	public static final int InformationMine;
	public static final int Layout1 = 2131494441;
	public static final int Layout2 = 2131494444;
	public static final int Layout_tred_function = 2131494308;
	public static final int LinearLayout01 = 2131493402;
	public static final int LinearLayout01_watchlist = 2131494978;
	public static final int LinearLayout01_watchlist_remove = 2131494979;
	public static final int LinearLayout1;
	public static final int LinearLayout1_1;
	public static final int LinearLayout1_2;
	public static final int LinearLayout1_3;
	public static final int LinearLayout1_4;
	public static final int LinearLayout2;
	public static final int LinearLayout2_1;
	public static final int LinearLayout2_1_;
	public static final int LinearLayout2_2;
	public static final int LinearLayout2_2_;
	public static final int LinearLayout2_3;
	/**
	 * Of the LinearLayout2_x_ names, only LinearLayout2_3_ carries a literal here. The others with
	 * and without a trailing underscore are separate fields.
	 */
	public static final int LinearLayout2_3_ = 2131494783;
	public static final int LinearLayout2_4;
	public static final int LinearLayout3;
	public static final int LinearLayout3_0;
	public static final int LinearLayout3_1;
	public static final int LinearLayout3_1_;
	public static final int LinearLayout3_2;
	public static final int LinearLayout3_2_;
	public static final int LinearLayout3_3;
	public static final int LinearLayout3_4;
	public static final int LinearLayout3_5;
	public static final int LinearLayout55;
	public static final int LinearLayout57;
	public static final int LinearTitle;
	public static final int Linear_commodityselector = 2131493231;
	public static final int Linear_group;
	public static final int Linear_group1;
	public static final int Linear_group2;
	public static final int Loss;
	public static final int MEETING_DATES;
	public static final int MEETING_DATES_1;
	public static final int MainButton02;
	public static final int MainButton03;
	public static final int NameBlock01;
	public static final int Period;
	public static final int Portfolio_Button_Alert;
	public static final int Portfolio_Button_Quote;
	public static final int Portfolio_LinearLayout;
	public static final int Profit;
	public static final int Q98K_bias;
	public static final int Q98K_cross;
	public static final int Q98K_diverge;
	/**
	 * Q98T_Head_Alert_layout1_1 and Q98T_Head_Alert_layout1_2 are 2131494624 and 2131494627, three
	 * apart. Suffix numbers in these names do not map to fixed value steps.
	 */
	public static final int Q98T_Head_Alert_layout1_1 = 2131494624;
	public static final int Q98T_Head_Alert_layout1_2 = 2131494627;
	public static final int Q98T_Head_Alert_layout2_1;
	public static final int Q98T_Head_Alert_layout2_2;
	public static final int Q98T_Head_Alert_layout3_1;
	public static final int Q98T_Head_Alert_layout3_2 = 2131494635;
	public static final int Q98T_Head_BaseOnChannel = 2131494615;
	public static final int Q98T_Head_BaseOnChannel_down = 2131494618;
	public static final int Q98T_Head_BaseOnChannel_up = 2131494616;
	/**
	 * Q98T_Head_Buy_layout (2131494552) sits two above the unprefixed Head_Buy_layout (2131494533
	 * plus 19). The prefixed and unprefixed families are separate identifiers, not aliases of one
	 * another.
	 */
	public static final int Q98T_Head_Buy_layout = 2131494552;
	public static final int Q98T_Head_Manual_layout = 2131494550;
	public static final int Q98T_Head_Manual_layout2 = 2131494670;
	public static final int Q98T_Head_PL_layout = 2131494560;
	public static final int Q98T_Head_Pain_layout = 2131494655;
	public static final int Q98T_Head_Price_layout = 2131494556;
	public static final int Q98T_Head_Remove = 2131494568;
	public static final int Q98T_Head_Sell_layout = 2131494564;
	public static final int Q98T_Head_trend_layout;
	public static final int Q98T_Head_trend_layout2 = 2131494666;
	public static final int Q98T_Pain_Gain_item = 2131494656;
	public static final int Q98T_Pain_Stop_item;
	public static final int Q98T_Watchlist_Head_addPrice = 2131494959;
	public static final int Q98T_Watchlist_Head_deal = 2131494949;
	public static final int Q98T_Watchlist_Head_low = 2131495445;
	public static final int Q98T_Watchlist_Head_raise = 2131494951;
	public static final int Q98T_Watchlist_Head_top = 2131495443;
	public static final int Q98T_Watchlist_Head_total_vol = 2131494955;
	public static final int Q98T_Watchlist_Head_trackDay = 2131494963;
	public static final int Q98T_Watchlist_Head_trackRation = 2131494961;
	public static final int Q98T_Watchlist_Head_upRation = 2131494953;
	public static final int Q98T_Watchlist_Head_yesterday_vol = 2131494957;
	public static final int Q98T_Watchlist_head_symbol;
	public static final int Q98T_Watchlist_item1_addPrice;
	public static final int Q98T_Watchlist_item1_deal;
	public static final int Q98T_Watchlist_item1_deal_arrow;
	public static final int Q98T_Watchlist_item1_low = 2131495446;
	public static final int Q98T_Watchlist_item1_raise;
	public static final int Q98T_Watchlist_item1_raise_arrow;
	public static final int Q98T_Watchlist_item1_top = 2131495444;
	public static final int Q98T_Watchlist_item1_total_vol;
	public static final int Q98T_Watchlist_item1_total_vol_arrow;
	public static final int Q98T_Watchlist_item1_trackDay;
	public static final int Q98T_Watchlist_item1_trackRation;
	public static final int Q98T_Watchlist_item1_upRation;
	public static final int Q98T_Watchlist_item1_upRation_arrow;
	public static final int Q98T_Watchlist_item1_yesterday_vol;
	public static final int Q98T_Watchlist_item1_yesterday_vol_arrow;
	public static final int Q98T_Watchlist_layout = 2131494969;
	public static final int Q98T_Watchlist_listViewHeadScroll;
	public static final int Q98T_block;
	public static final int Q98T_block1;
	public static final int Q98T_head_symbol = 2131494548;
	public static final int Q98T_head_symbol2 = 2131494668;
	public static final int Q98T_head_trade = 2131494547;
	public static final int Q98T_head_trade2 = 2131494667;
	public static final int Q98T_item0_BaseOnChannel_setting;
	/**
	 * Q98T_item1_1 to Q98T_item1_4 run 2131494553, 2131494557, 2131494561, 2131494565, four apart
	 * each. The Q98T_item2_x values fill the gaps, so neither series is contiguous by itself.
	 */
	public static final int Q98T_item1_1 = 2131494553;
	public static final int Q98T_item1_2 = 2131494557;
	public static final int Q98T_item1_3 = 2131494561;
	public static final int Q98T_item1_4 = 2131494565;
	public static final int Q98T_item1_BaseOnChannel_down;
	public static final int Q98T_item1_BaseOnChannel_down1;
	public static final int Q98T_item1_BaseOnChannel_down2 = 2131494622;
	public static final int Q98T_item1_BaseOnChannel_down3 = 2131494623;
	public static final int Q98T_item1_BaseOnChannel_up = 2131494617;
	public static final int Q98T_item1_Manual = 2131494551;
	public static final int Q98T_item1_Manual2 = 2131494671;
	public static final int Q98T_item2_1 = 2131494554;
	public static final int Q98T_item2_2 = 2131494555;
	public static final int Q98T_item2_3 = 2131494558;
	public static final int Q98T_item2_4 = 2131494559;
	public static final int Q98T_item2_5 = 2131494562;
	public static final int Q98T_item2_6 = 2131494563;
	public static final int Q98T_item2_7 = 2131494566;
	public static final int Q98T_item2_8;
	/**
	 * Q98T_item2_82 is its own field with value 2131494672, not a continuation of Q98T_item2_8.
	 */
	public static final int Q98T_item2_82 = 2131494672;
	public static final int Q98T_itemalert_1 = 2131494625;
	public static final int Q98T_itemalert_1_1 = 2131494626;
	public static final int Q98T_itemalert_2 = 2131494628;
	public static final int Q98T_itemalert_3_1 = 2131494630;
	public static final int Q98T_itemalert_3_1_1 = 2131494638;
	public static final int Q98T_itemalert_3_2 = 2131494631;
	public static final int Q98T_itemalert_3_2_1 = 2131494639;
	public static final int Q98T_itemalert_4 = 2131494633;
	public static final int Q98T_itemalert_4_1 = 2131494636;
	public static final int Q98T_listViewHeadScroll;
	public static final int Q98T_listViewHeadScroll2 = 2131494669;
	public static final int Q98_action_High_btn;
	public static final int Q98_action_High_tv;
	public static final int Q98_action_High_tv_left;
	public static final int Q98_action_High_tv_right;
	public static final int Q98_action_Low_btn;
	public static final int Q98_action_Low_tv;
	public static final int Q98_action_Low_tv_left;
	public static final int Q98_action_Low_tv_right;
	public static final int Q98_action_MoreHigh_btn;
	public static final int Q98_action_MoreHigh_tv;
	public static final int Q98_action_MoreHigh_tv_left;
	public static final int Q98_action_MoreHigh_tv_right;
	public static final int Q98_action_MoreLow_btn;
	public static final int Q98_action_MoreLow_tv;
	public static final int Q98_action_MoreLow_tv_left;
	public static final int Q98_action_MoreLow_tv_right;
	public static final int Q98_block = 2131494665;
	public static final int Q98_block1 = 2131494662;
	public static final int RelativeLayout01 = 2131494230;
	public static final int RelativeLayout02 = 2131494224;
	public static final int RelativeLayout03 = 2131494236;
	public static final int RelativeLayout1;
	public static final int RelativeLayout2 = 2131494440;
	public static final int RelativeLayout3 = 2131495075;
	public static final int SecondFloorButton01;
	public static final int Spinner01;
	public static final int Spinner02;
	public static final int TAX_CREDIT;
	public static final int TAX_CREDIT_1;
	public static final int TabFragment_page_image1 = 2131495388;
	public static final int TabFragment_page_image2 = 2131495389;
	public static final int TableRow00;
	public static final int TableRow001;
	public static final int TableRow002;
	public static final int TableRow01;
	public static final int TableRow01_1;
	public static final int TableRow01_2;
	public static final int TableRow01_3;
	public static final int TableRow02;
	public static final int TableRow02_1 = 2131493478;
	public static final int TableRow02_2 = 2131493482;
	public static final int TableRow02_3 = 2131493486;
	public static final int TableRow03 = 2131493503;
	public static final int TableRow04 = 2131493509;
	/**
	 * Values do not grow with the row number. TableRow05 is 2131493564, which is above TableRow06
	 * (2131493517) and TableRow09 (2131493537). Do not sort or range-check rows by these
	 * constants.
	 */
	public static final int TableRow05 = 2131493564;
	public static final int TableRow06 = 2131493517;
	public static final int TableRow07 = 2131493522;
	public static final int TableRow08 = 2131493527;
	public static final int TableRow09 = 2131493537;
	public static final int TableRow1;
	/**
	 * TableRow10 (2131493616) is also out of step with TableRow11 (2131493532) and TableRow12
	 * (2131493543).
	 */
	public static final int TableRow10 = 2131493616;
	public static final int TableRow11 = 2131493532;
	public static final int TableRow12 = 2131493543;
	public static final int TableRow2;
	public static final int TableRow3;
	public static final int TableRow4;
	public static final int TableRow4Relative;
	public static final int TextView01;
	public static final int TextView02;
	public static final int TextView03;
	public static final int TextView04;
	public static final int TextView05;
	/**
	 * TextView9 (2131493305) is lower than TextView8 (2131493307), so the same caution about
	 * ordering applies to this series.
	 */
	public static final int TextView2 = 2131493278;
	public static final int TextView3 = 2131493282;
	public static final int TextView3p = 2131493291;
	public static final int TextView4 = 2131493285;
	public static final int TextView5 = 2131493287;
	public static final int TextView6 = 2131493294;
	public static final int TextView7 = 2131493297;
	public static final int TextView8 = 2131493307;
	public static final int TextView9 = 2131493305;
	public static final int VerticalTextView1;
	public static final int VerticalTextView2;
	public static final int VerticalTextView3;
	public static final int ViewPager_LinearLayout = 2131495387;
	public static final int WL2_TextView01;
	public static final int WL2_TextView02;
	public static final int WL2_TextView03;
	public static final int WL2_TextView04;
	public static final int WL2_TextView09;
	public static final int account;
	public static final int action0 = 2131494478;
	public static final int action_bar = 2131492998;
	public static final int action_bar_activity_content = 2131492867;
	public static final int action_bar_container = 2131492997;
	public static final int action_bar_root = 2131492993;
	public static final int action_bar_spinner = 2131492866;
	public static final int action_bar_subtitle = 2131492967;
	public static final int action_bar_title = 2131492966;
	public static final int action_context_bar = 2131492999;
	public static final int action_divider = 2131494482;
	public static final int action_menu_divider = 2131492869;
	public static final int action_menu_presenter = 2131492870;
	public static final int action_mode_bar = 2131492995;
	public static final int action_mode_bar_stub = 2131492994;
	public static final int action_mode_close_button = 2131492968;
	public static final int action_plain_line;
	public static final int action_plain_linear;
	public static final int action_plain_ll;
	public static final int action_plain_ll_btns;
	public static final int action_plain_tv;
	public static final int activity_chooser_view_content = 2131492969;
	public static final int add_btn;
	public static final int add_portfolio;
	public static final int add_portfolio1 = 2131494218;
	public static final int adjust_height = 2131492928;
	public static final int adjust_width = 2131492929;
	public static final int air_updated_tv;
	public static final int alertTitle;
	public static final int alignLinear = 2131494976;
	/**
	 * A short generic name such as always or auto is still a separate identifier. Code comparing
	 * an id against it must use this field, not a literal copy, or the two drift apart when values
	 * change.
	 */
	public static final int always = 2131492915;
	public static final int amount_cash;
	public static final int analysisBar1;
	public static final int analysisBar2;
	public static final int analysisBar3;
	public static final int analysisBtn;
	public static final int analysisChart;
	public static final int analysisPeriod;
	public static final int analysis_page1;
	public static final int analysis_page2;
	public static final int analysis_page3;
	public static final int android_pay = 2131492958;
	public static final int android_pay_dark = 2131492949;
	public static final int android_pay_light = 2131492950;
	public static final int android_pay_light_with_border = 2131492951;
	public static final int app_icon;
	public static final int arrow;
	public static final int arrow_iv;
	public static final int assestChartTitle = 2131493051;
	public static final int assestTitle;
	public static final int author_iv;
	public static final int auto = 2131492925;
	public static final int autoCompleteSearch;
	public static final int autocompletetv;
	public static final int automatic = 2131492882;
	public static final int backup;
	public static final int bar1 = 2131493309;
	public static final int bar2 = 2131493313;
	public static final int barbot = 2131493311;
	public static final int barbot1 = 2131493315;
	public static final int barbot2 = 2131493318;
	public static final int bargaing_chip;
	public static final int basic;
	public static final int before_trendline;
	public static final int beginning = 2131492920;
	public static final int block2_title;
	public static final int block2_title_;
	public static final int block3_title;
	public static final int block3_title_;
	public static final int block_1;
	public static final int block_1_1;
	public static final int block_1_2;
	public static final int block_1_3;
	public static final int block_2;
	public static final int block_2_;
	public static final int block_2_1;
	public static final int block_2_1_;
	public static final int block_2_2;
	public static final int block_2_2_;
	public static final int block_2_3;
	/**
	 * In the block_2_3 family, only block_2_3_ and block_2_3_V1IN_ carry literals here (2131494785
	 * and 2131494787). Every other block_ name, with or without a trailing underscore, is a
	 * separate non-constant field.
	 */
	public static final int block_2_3_ = 2131494785;
	public static final int block_2_3_1;
	public static final int block_2_3_1_;
	public static final int block_2_3_2;
	public static final int block_2_3_2_;
	public static final int block_2_3_3;
	public static final int block_2_3_3_;
	public static final int block_2_3_4;
	public static final int block_2_3_V1;
	public static final int block_2_3_V1IN;
	public static final int block_2_3_V1IN_ = 2131494787;
	public static final int block_2_3_V1_;
	public static final int block_2_3_V2;
	public static final int block_2_3_V2_;
	public static final int block_2_3_V3;
	public static final int block_2_3_V3_;
	public static final int block_2_3_V4;
	public static final int block_2_4_1;
	public static final int block_2_4_1_;
	public static final int block_2_4_2;
	public static final int block_2_4_2_;
	public static final int block_2_4_3;
	public static final int block_2_4_3_;
	public static final int block_2_4_4;
	public static final int block_2_5_1;
	public static final int block_2_5_1_;
	public static final int block_2_5_2;
	public static final int block_2_5_2_;
	public static final int block_2_5_3;
	public static final int block_2_5_3_;
	public static final int block_2_5_4;
	public static final int block_2_6_1_;
	public static final int block_2_6_2_;
	public static final int block_2_7_1_;
	public static final int block_2_7_2_;
	public static final int block_2_8_2_;
	public static final int block_2_order;
	public static final int block_3;
	public static final int block_3_;
	public static final int block_3_1;
	public static final int block_3_1_;
	public static final int block_3_2;
	public static final int block_3_2_;
	public static final int block_3_2_simulation;
	public static final int block_3_3;
	/**
	 * block_3_3_ (2131494864) is the only constant in the block_3_3 group. The other members of
	 * the group are separate fields that are not compile-time constants.
	 */
	public static final int block_3_3_ = 2131494864;
	public static final int block_3_3_0;
	public static final int block_3_3_1;
	public static final int block_3_3_1_;
	public static final int block_3_3_2;
	public static final int block_3_3_2_;
	public static final int block_3_3_3;
	public static final int block_3_3_3_;
}
