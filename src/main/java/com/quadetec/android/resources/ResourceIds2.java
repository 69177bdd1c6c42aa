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
	public static final int RoutedTableEntry;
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


	/**
	 * A blank final like this one must be assigned exactly once while the class is statically
	 * initialized, or the class does not compile. Because it is not a compile-time constant, it
	 * cannot be a case label in a switch. Each read fetches the value at run time, after the class
	 * has been initialized.
	 */
	public static final int block_3_3_4;
	public static final int block_3_3_5;
	/**
	 * A field with a literal initializer is a compile-time constant. javac copies the value, here
	 * 2131494866, into every class that reads it. Changing the number here has no effect on those
	 * readers until they are recompiled as well.
	 */
	public static final int block_3_3_V1IN_ = 2131494866;
	public static final int block_3_3_V1_;
	public static final int block_3_3_V2_;
	public static final int block_3_3_V3_;
	public static final int block_3_4;
	public static final int block_3_4_0;
	public static final int block_3_4_1;
	/**
	 * The trailing underscore makes block_3_4_1_ a separate field from block_3_4_1, not an alias.
	 * The same holds for block_3_4_2_ and block_3_4_3_ below.
	 */
	public static final int block_3_4_1_;
	public static final int block_3_4_2;
	public static final int block_3_4_2_;
	public static final int block_3_4_3;
	public static final int block_3_4_3_;
	public static final int block_3_4_4;
	public static final int block_3_4_5;
	public static final int block_3_5_1_;
	public static final int block_3_5_2_;
	public static final int block_3_5_3_;
	public static final int block_3_6_1_;
	public static final int block_3_6_2_;
	public static final int block_3_7_1_;
	public static final int block_3_7_2_;
	public static final int block_3_8_2_;
	public static final int block_3_Auto;
	public static final int block_3_ScrollView;
	public static final int block_3_m_0;
	public static final int block_3_m_1;
	public static final int block_3_m_2;
	public static final int block_3_m_3;
	public static final int block_3_m_4;
	public static final int block_3_m_5;
	public static final int block_3_maunal;
	public static final int block_3_maunal_1;
	public static final int block_3_order;
	public static final int block_4 = 2131494748;
	public static final int block_quoted;
	/**
	 * block_top (2131494674), block_trade1 (2131494681) and block_4 (2131494748) are constants.
	 * Their neighbours block_quoted, block_trade and block_two are blank.
	 */
	public static final int block_top = 2131494674;
	public static final int block_trade;
	public static final int block_trade1 = 2131494681;
	public static final int block_two;
	public static final int body;
	public static final int book_now = 2131492942;
	public static final int bot = 2131493350;
	public static final int bottom;
	public static final int bottomTotop = 2131492964;
	public static final int box_count = 2131492891;
	public static final int branch_back;
	public static final int branch_fragment_linear = 2131493098;
	public static final int branch_title;
	public static final int breakline2 = 2131493185;
	public static final int breakline3 = 2131493187;
	public static final int bt_1;
	public static final int bt_2;
	public static final int bt_3;
	public static final int bt_add;
	public static final int bt_adsetting;
	public static final int bt_bull;
	public static final int bt_ch;
	public static final int bt_change;
	public static final int bt_changegroupname;
	public static final int bt_delete = 2131495056;
	public static final int bt_done;
	public static final int bt_edite;
	public static final int bt_group;
	public static final int bt_hk;
	public static final int bt_more;
	public static final int bt_other;
	public static final int bt_paramSettings;
	public static final int bt_plan;
	public static final int bt_portfolio;
	public static final int bt_question;
	public static final int bt_remove;
	public static final int bt_requery;
	public static final int bt_search;
	public static final int bt_set;
	public static final int bt_setecorchg;
	public static final int bt_skip;
	public static final int bt_tw;
	public static final int bt_us;
	public static final int bt_zero;
	public static final int btn1;
	public static final int btn_block_2_order;
	public static final int btn_block_3_order;
	public static final int btn_combine;
	public static final int btn_compare;
	public static final int btn_linearlayout;
	public static final int btn_spinner_addassests_type;
	public static final int btn_spinner_delaType;
	public static final int btn_spinner_name;
	public static final int btn_stock1;
	public static final int btn_stock2;
	public static final int btn_title_linearlayou = 2131493707;
	public static final int btn_trade_in;
	/**
	 * btn_trade_in1 has a literal value and btn_trade_in is blank. They are distinct fields, and
	 * only the suffixed one is a compile-time constant usable as a switch case label.
	 * btn_trade_out1 and btn_trade_out below follow the same split.
	 */
	public static final int btn_trade_in1 = 2131494682;
	public static final int btn_trade_out;
	public static final int btn_trade_out1 = 2131494683;
	public static final int bull_bear;
	public static final int buttomBar;
	public static final int buttomBar_text;
	public static final int button = 2131492892;
	public static final int button01;
	public static final int button02;
	public static final int button03;
	public static final int button04;
	public static final int button1;
	public static final int button10;
	public static final int button2;
	public static final int button3;
	public static final int button4;
	public static final int button5;
	public static final int button6;
	public static final int button7;
	public static final int button8;
	public static final int button9;
	public static final int buttonLinear;
	public static final int buttonPanel = 2131492976;
	public static final int button_branch;
	public static final int button_rename;
	public static final int button_sort;
	public static final int button_textView1 = 2131495040;
	public static final int button_textView2;
	/**
	 * buyButton, book_now, buy_now, buy_with and buy_with_google are constants from 2131492939 to
	 * 2131492945. donate_with and donate_with_google continue at 2131492946 and 2131492947.
	 */
	public static final int buyButton = 2131492939;
	public static final int buy_now = 2131492943;
	public static final int buy_with = 2131492944;
	public static final int buy_with_google = 2131492945;
	public static final int calText;
	public static final int calendar;
	public static final int calendarView1;
	public static final int cancal_btn;
	public static final int cancel_action = 2131494479;
	public static final int cast_notification_id = 2131492873;
	public static final int cdp;
	public static final int center = 2131492897;
	public static final int change_pwd;
	public static final int chartFrame;
	public static final int chartSpacer;
	public static final int checkBox;
	public static final int checkBox1;
	public static final int checkBox2;
	public static final int checkBox3;
	public static final int checkBox4;
	public static final int checkBox5;
	public static final int checkBox6;
	public static final int checkBox7;
	public static final int checkBox8;
	public static final int checkBoxSort;
	/**
	 * Java names are case-sensitive, so checkbox (a constant) and checkBox (blank) are separate
	 * fields with independent values. Renaming either one to the other's spelling is a
	 * duplicate-field error. Mixing them up at a call site compiles without complaint but uses a
	 * different id.
	 */
	public static final int checkbox = 2131492990;
	public static final int chronometer = 2131494485;
	public static final int classic = 2131492952;
	public static final int clear_af;
	public static final int clear_cost_btn;
	public static final int clear_rt;
	public static final int clear_trade_data;
	public static final int click1;
	public static final int cmpRow;
	public static final int col1;
	public static final int collapseActionView = 2131492916;
	/**
	 * The com_facebook_ values are grouped from 2131493222 to 2131493228. Their order in value
	 * differs from their order by name: fragment_container is lowest, and
	 * tooltip_bubble_view_bottom_pointer is highest.
	 */
	public static final int com_facebook_body_frame = 2131493224;
	public static final int com_facebook_button_xout = 2131493226;
	public static final int com_facebook_fragment_container = 2131493222;
	public static final int com_facebook_login_activity_progress_bar = 2131493223;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131493228;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131493227;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131493225;
	public static final int commoditytable;
	public static final int communuty_button_layout;
	public static final int communuty_down_button;
	public static final int communuty_down_button_ref;
	public static final int communuty_down_button_tachart;
	public static final int communuty_down_button_tachart_action;
	public static final int communuty_up_button;
	public static final int communuty_up_button_ref;
	public static final int communuty_up_button_tachart;
	public static final int communuty_up_button_tachart_action;
	public static final int company;
	public static final int companyPage;
	public static final int companyType;
	public static final int company_page1;
	public static final int company_page2;
	public static final int company_page3;
	public static final int company_page4;
	public static final int company_page5;
	/**
	 * compare_data1 to compare_data4 step by 4: 2131494933, 2131494937, 2131494941, 2131494945.
	 * Each compare_percentN is compare_dataN + 1, and each date_dataN is compare_dataN - 2. The
	 * three sets therefore interleave, and a new value placed among them that repeats one already
	 * taken makes two names indistinguishable as ints.
	 */
	public static final int compare_data1 = 2131494933;
	public static final int compare_data2 = 2131494937;
	public static final int compare_data3 = 2131494941;
	public static final int compare_data4 = 2131494945;
	public static final int compare_percent1 = 2131494934;
	public static final int compare_percent2 = 2131494938;
	public static final int compare_percent3 = 2131494942;
	public static final int compare_percent4 = 2131494946;
	public static final int compare_title1 = 2131494929;
	public static final int compare_title2 = 2131494930;
	public static final int complete;
	public static final int connection_acc;
	public static final int connection_apn;
	public static final int connection_conn;
	public static final int connection_new_pwd;
	public static final int connection_old_pwd;
	public static final int connection_pwd;
	public static final int connection_recheck_pwd;
	public static final int connection_server;
	public static final int connection_status;
	public static final int connection_title;
	public static final int connection_ver;
	public static final int container;
	public static final int content;
	public static final int content1 = 2131494518;
	public static final int contentPanel = 2131492982;
	public static final int content_ll;
	public static final int content_p2_1;
	public static final int content_p2_2;
	public static final int content_text;
	public static final int content_text1 = 2131494037;
	public static final int content_text_ = 2131494035;
	public static final int content_text_1;
	public static final int content_text_1_ = 2131494039;
	public static final int content_text_2;
	public static final int content_text_3;
	/**
	 * content_text_3_2 to content_text_3_6 step by 2, from 2131493825 to 2131493833. The odd
	 * values between them are taken by no field shown here.
	 */
	public static final int content_text_3_2 = 2131493825;
	public static final int content_text_3_3 = 2131493827;
	public static final int content_text_3_4 = 2131493829;
	public static final int content_text_3_5 = 2131493831;
	public static final int content_text_3_6 = 2131493833;
	public static final int content_text_4;
	/**
	 * content_text_4_next10 to next12 are declared before next2 because the fields are ordered by
	 * name, not by value. next10 is 2131493880 while next2 is 2131493842.
	 */
	public static final int content_text_4_next1 = 2131493837;
	public static final int content_text_4_next10 = 2131493880;
	public static final int content_text_4_next11 = 2131493884;
	public static final int content_text_4_next12 = 2131493888;
	public static final int content_text_4_next12_ = 2131493889;
	public static final int content_text_4_next1_ = 2131493838;
	public static final int content_text_4_next2 = 2131493842;
	public static final int content_text_4_next2_ = 2131493843;
	public static final int content_text_4_next3 = 2131493847;
	public static final int content_text_4_next3_ = 2131493848;
	public static final int content_text_4_next4 = 2131493852;
	public static final int content_text_4_next4_ = 2131493853;
	public static final int content_text_4_next5 = 2131493857;
	public static final int content_text_4_next5_ = 2131493858;
	public static final int content_text_4_next6 = 2131493862;
	public static final int content_text_4_next7 = 2131493866;
	public static final int content_text_4_next7_ = 2131493867;
	public static final int content_text_4_next8 = 2131493871;
	public static final int content_text_4_next8_ = 2131493872;
	public static final int content_text_4_next9 = 2131493876;
	/**
	 * content_text_4_t2 to content_text_4_t5 step by 2, from 2131494049 to 2131494055.
	 * content_text_4 itself is blank and unrelated to these values.
	 */
	public static final int content_text_4_t2 = 2131494049;
	public static final int content_text_4_t3 = 2131494051;
	public static final int content_text_4_t4 = 2131494053;
	public static final int content_text_4_t5 = 2131494055;
	public static final int content_text_5;
	/**
	 * content_text_5_ (2131493892) is a constant, but content_text_5 without the underscore is
	 * blank. content_text_5_1 and content_text_5_2 follow at 2131493894 and 2131493896.
	 */
	public static final int content_text_5_ = 2131493892;
	public static final int content_text_5_1 = 2131493894;
	public static final int content_text_5_2 = 2131493896;
	public static final int content_text_7_ = 2131493901;
	public static final int content_text_7_1 = 2131493909;
	public static final int content_text_7_2 = 2131493912;
	public static final int content_text_8 = 2131493922;
	public static final int content_title;
	public static final int content_title_1;
	/**
	 * content_title_10 to content_title_20 sort before content_title_2 by name, but their values
	 * are larger: content_title_10 is 2131493938 and content_title_20 is 2131493999.
	 * content_title_9a (2131493914) is lower than content_title_9 (2131493928).
	 */
	public static final int content_title_10 = 2131493938;
	public static final int content_title_11 = 2131493944;
	public static final int content_title_12 = 2131493950;
	public static final int content_title_13 = 2131493953;
	public static final int content_title_14 = 2131493957;
	public static final int content_title_15 = 2131493976;
	public static final int content_title_16 = 2131493979;
	public static final int content_title_17 = 2131493982;
	public static final int content_title_18 = 2131493991;
	public static final int content_title_19 = 2131493995;
	public static final int content_title_2;
	public static final int content_title_20 = 2131493999;
	public static final int content_title_3;
	public static final int content_title_4;
	/**
	 * content_title_4_N, content_text_4_nextN and content_text_4_nextN_ interleave. For N = 1 the
	 * values are 2131493835, 2131493837 and 2131493838, and content_title_4_2 follows at
	 * 2131493840. next6, next9, next10 and next11 have no underscore twin, so code that builds
	 * both names for every N will find no field for those four.
	 */
	public static final int content_title_4_1 = 2131493835;
	public static final int content_title_4_10 = 2131493878;
	public static final int content_title_4_11 = 2131493882;
	public static final int content_title_4_12 = 2131493886;
	public static final int content_title_4_2 = 2131493840;
	public static final int content_title_4_3 = 2131493845;
	public static final int content_title_4_4 = 2131493850;
	public static final int content_title_4_5 = 2131493855;
	public static final int content_title_4_6 = 2131493860;
	public static final int content_title_4_7 = 2131493864;
	public static final int content_title_4_8 = 2131493869;
	public static final int content_title_4_9 = 2131493874;
	public static final int content_title_5;
	public static final int content_title_6 = 2131493899;
	public static final int content_title_7 = 2131493906;
	public static final int content_title_7_2 = 2131493910;
	public static final int content_title_8 = 2131493920;
	public static final int content_title_9 = 2131493928;
	public static final int content_title_9a = 2131493914;
	public static final int content_title_9a_1 = 2131493916;
	public static final int content_title_9a_2 = 2131493918;
	public static final int content_top = 2131493771;
	public static final int content_top2 = 2131494023;
	public static final int content_top_p2;
	public static final int content_top_p2_1;
	public static final int content_top_p2_2;
	public static final int content_top_p2_3;
	public static final int content_top_p2_4;
	public static final int content_top_p2_5;
	public static final int content_top_p2_6;
	public static final int count_ToggleButton01;
	public static final int count_ToggleButton02;
	/**
	 * count_ToggleButtonTextView01 is 2131494232, which is higher than
	 * count_ToggleButtonTextView02 at 2131494226. Code that assumes 01 < 02 when comparing these
	 * ids gets the reverse.
	 */
	public static final int count_ToggleButtonTextView01 = 2131494232;
	public static final int count_ToggleButtonTextView02 = 2131494226;
	public static final int count_date_1;
	public static final int count_date_2;
	public static final int count_layout;
	public static final int count_table1;
	public static final int count_table2;
	public static final int count_table3;
	public static final int cover1;
	public static final int cover2;
	public static final int cover3;
	public static final int crossLine;
	public static final int cross_imageview;
	public static final int custom;
	public static final int customPanel = 2131492987;
	public static final int cutchart;
	public static final int cutchart_trend_line;
	public static final int daily_edit;
	public static final int daily_params;
	public static final int daily_tv;
	public static final int dark = 2131492926;
	public static final int dataDuringLinear = 2131493099;
	public static final int dataText;
	public static final int data_update = 2131492876;
	public static final int date;
	public static final int dateButton;
	public static final int dateText;
	public static final int dateText1;
	public static final int dateText2;
	public static final int dateView;
	/**
	 * date_data1 (2131494931) and date_title1 (2131494927) share the same block of values as
	 * compare_title1 (2131494929) and compare_title2 (2131494930). Only 2131494928 and 2131494932
	 * are unused between date_title1 and compare_data1.
	 */
	public static final int date_data1 = 2131494931;
	public static final int date_data2 = 2131494935;
	public static final int date_data3 = 2131494939;
	public static final int date_data4 = 2131494943;
	public static final int date_title1 = 2131494927;
	public static final int dayLinear = 2131493627;
	public static final int dayText;
	public static final int day_name = 2131492878;
	public static final int day_names;
	public static final int daychart;
	public static final int daychart_trend_line;
	public static final int deal;
	public static final int dealName = 2131495060;
	public static final int deal_tip_ask;
	public static final int deal_tip_ask1;
	public static final int deal_tip_ask2;
	public static final int deal_tip_ask3;
	public static final int deal_tip_ask4;
	public static final int deal_tip_bid;
	public static final int deal_tip_bid1;
	public static final int deal_tip_bid2;
	public static final int deal_tip_bid3;
	public static final int deal_tip_bid4;
	public static final int decor_content_parent = 2131492996;
	public static final int decreaseBtn;
	public static final int default_activity_button = 2131492972;
	public static final int deiver_price;
	public static final int delaType;
	public static final int delay_close;
	public static final int delay_close_trend_line = 2131494292;
	public static final int delay_close_view;
	public static final int delay_linearlayout;
	public static final int delete_item;
	public static final int detail;
	public static final int dialog_listitem__textview;
	public static final int disableHome = 2131492903;
	public static final int display_always = 2131492883;
	public static final int distribute;
	public static final int dit_container;
	public static final int diver_kd;
	public static final int diver_macd;
	public static final int diver_obv;
	public static final int diver_rsi;
	public static final int diver_symbol;
	public static final int diver_vol;
	public static final int divergence_ListView;
	public static final int divergence_pager;
	public static final int dividendPage;
	public static final int dividend_page1;
	public static final int dividend_page2;
	public static final int dividends;
	public static final int dividends_Page;
	public static final int dividends_page1;
	public static final int dividends_page2;
	public static final int dividing_line_button_ref;
	public static final int dividing_line_communuty_button;
	public static final int dividing_line_communuty_down_button;
	public static final int dividing_line_communuty_up_button;
	public static final int dividing_line_cut;
	public static final int dividing_line_field;
	public static final int dividing_line_ib_deduse;
	public static final int dividing_line_ib_easer;
	public static final int dividing_line_ib_multchart;
	public static final int dividing_line_ib_paint;
	public static final int dividing_line_ib_reduce;
	public static final int dividing_line_tech_add_portfolio;
	public static final int dividing_line_trend_AVL;
	public static final int dividing_line_trend_cdp;
	public static final int dividing_line_trend_communuty_up_button_ref;
	public static final int dividing_line_trend_daychart;
	public static final int dividing_line_trend_detail;
	public static final int dividing_line_trend_monthchart;
	public static final int dividing_line_trend_price;
	public static final int dividing_line_trend_showtrendline;
	public static final int dividing_line_trend_tred;
	public static final int dividing_line_trend_tred_compard;
	public static final int dividing_line_trend_tred_compard_ref;
	public static final int dividing_line_trend_weekchart;
	public static final int dividing_line_tv_mutledchartmsg;
	public static final int diytrendview;
	public static final int donate_with = 2131492946;
	public static final int donate_with_google = 2131492947;
	public static final int downtoup = 2131492962;
	public static final int drawer_layout;
	public static final int durationDate;
	public static final int e_connection_acc;
	public static final int e_connection_new_pwd;
	public static final int e_connection_old_pwd;
	public static final int e_connection_pwd;
	public static final int e_connection_recheck_pwd;
	public static final int e_connection_server;
	public static final int editText1;
	public static final int edit_Shares_Owned;
	public static final int edit_add_or_reduce_cash_date;
	public static final int edit_count;
	public static final int edit_enterdate;
	public static final int edit_enterdate1;
	public static final int edit_price;
	public static final int edit_price1;
	public static final int edit_query = 2131493000;
	public static final int edit_remainder_Cash;
	public static final int edit_text_1;
	public static final int edit_text_2;
	public static final int edite_area;
	public static final int empty;
	/**
	 * The literals in this class run from 2131492873 (cast_notification_id) to 2131495354
	 * (en_text). All of them are below Integer.MAX_VALUE, 2147483647, so they are positive int
	 * values. A literal above that limit would not compile as an int.
	 */
	public static final int en_text = 2131495354;
	public static final int end = 2131492921;
	public static final int end_date;
	public static final int end_padder = 2131494488;
	public static final int eps;
	public static final int epsPage;
	public static final int eps_page1;
	public static final int eps_page2;
	public static final int et_day;
	public static final int et_month;
	public static final int et_name;
	public static final int et_note;
	public static final int et_tip;
	public static final int et_week;
	public static final int exitBtn;
	public static final int expand_activities_button = 2131492970;
	public static final int expand_icon;
	public static final int expandableListView1;
	public static final int expanded_menu = 2131492989;
	public static final int fa_1_8_HearderView;
	/**
	 * In the fa_2_4_2 group, the _1 fields and textview01 to textview03 carry literals. Their _2
	 * to _4 and _date siblings are blank, except fa_2_4_2_textview06_1 to _4, which are all
	 * constants from 2131493570 to 2131493573. Code that switches on this group can use only the
	 * constant members as case labels.
	 */
	public static final int fa_2_4_2_textview01 = 2131493545;
	public static final int fa_2_4_2_textview011_1_date;
	public static final int fa_2_4_2_textview02 = 2131493546;
	public static final int fa_2_4_2_textview02_1 = 2131493549;
	public static final int fa_2_4_2_textview02_1_date;
	public static final int fa_2_4_2_textview02_2;
	public static final int fa_2_4_2_textview02_3;
	public static final int fa_2_4_2_textview02_4;
	public static final int fa_2_4_2_textview03 = 2131493547;
	public static final int fa_2_4_2_textview03_1 = 2131493559;
	public static final int fa_2_4_2_textview03_1_date;
	public static final int fa_2_4_2_textview03_2;
	public static final int fa_2_4_2_textview03_3;
	public static final int fa_2_4_2_textview03_4;
	public static final int fa_2_4_2_textview04_1 = 2131493554;
	public static final int fa_2_4_2_textview04_1_date;
	public static final int fa_2_4_2_textview04_2;
	public static final int fa_2_4_2_textview04_3;
	public static final int fa_2_4_2_textview04_4;
	public static final int fa_2_4_2_textview05_1 = 2131493565;
	public static final int fa_2_4_2_textview05_1_date;
	public static final int fa_2_4_2_textview05_2;
	public static final int fa_2_4_2_textview05_3;
	public static final int fa_2_4_2_textview05_4;
	/**
	 * fa_2_4_2_textview06_1 to _4 are consecutive, 2131493570 to 2131493573. fa_2_4_2_textview07_1
	 * continues at 2131493574.
	 */
	public static final int fa_2_4_2_textview06_1 = 2131493570;
	public static final int fa_2_4_2_textview06_2 = 2131493571;
	public static final int fa_2_4_2_textview06_3 = 2131493572;
	public static final int fa_2_4_2_textview06_4 = 2131493573;
	public static final int fa_2_4_2_textview07_1 = 2131493574;
	public static final int fa_2_4_2_textview07_1_date;
	public static final int fa_2_4_2_textview07_2;
	public static final int fa_2_4_2_textview07_3;
	public static final int fa_2_4_2_textview07_4;
	public static final int fa_2_4_2_textview08_1 = 2131493584;
	public static final int fa_2_4_2_textview08_1_date;
	public static final int fa_2_4_2_textview08_2;
	public static final int fa_2_4_2_textview08_3;
	public static final int fa_2_4_2_textview08_4;
	public static final int fa_2_4_2_textview09_1 = 2131493589;
	public static final int fa_2_4_2_textview09_1_date;
	public static final int fa_2_4_2_textview09_2;
	public static final int fa_2_4_2_textview09_3;
	public static final int fa_2_4_2_textview09_4;
	/**
	 * fa_2_4_2_textview11_1 is 2131493579, which lies between textview07_1 (2131493574) and
	 * textview08_1 (2131493584). Numeric order here does not follow the digits in the names.
	 */
	public static final int fa_2_4_2_textview11_1 = 2131493579;
	public static final int fa_2_4_2_textview11_2;
	public static final int fa_2_4_2_textview11_3;
	public static final int fa_2_4_2_textview11_4;
	public static final int fa_2_4_3_textview01_1;
	public static final int fa_2_4_3_textview03_1 = 2131493595;
	public static final int fa_2_4_3_textview03_1_date;
	public static final int fa_2_4_3_textview03_2;
	public static final int fa_2_4_3_textview03_3;


    /**
     * Every initialized field here is a compile-time constant, so Java copies its value into each
     * class that reads it. Changing a value therefore means recompiling every caller, or old
     * copies stay in use. Fields with no initializer are not constant expressions: reads go
     * through the field at run time, and such names cannot be used as switch case labels.
     */
    public static final int fa_2_4_3_textview03_4;
    /**
     * Each initialized value shares the upper half 0x7f0c and differs only in the lower 16 bits.
     * For 0x7f0c02df the low part is 0x02df. The top byte 0x7f leaves the sign bit clear, so every
     * value is a positive int, and signed comparisons give the same order as the hex.
     */
    public static final int fa_2_4_3_textview04_1 = 0x7f0c02df;
    /**
     * A name that only adds a suffix such as _date, _1 or a trailing underscore is its own
     * constant, with its own value or none. Nothing links it to the shorter name.
     */
    public static final int fa_2_4_3_textview04_1_date;
    public static final int fa_2_4_3_textview04_2;
    public static final int fa_2_4_3_textview04_3;
    public static final int fa_2_4_3_textview04_4;
    /**
     * The _1 values in this group rise in steps of four (0x02df, 0x02e3, 0x02e7, 0x02eb) while a
     * different number of names sits between them. The unvalued names cannot be assumed to fill
     * the gaps in order, so no id here should be computed from a neighbour.
     */
    public static final int fa_2_4_3_textview05_1 = 0x7f0c02e3;
    public static final int fa_2_4_3_textview05_1_date;
    public static final int fa_2_4_3_textview05_2;
    public static final int fa_2_4_3_textview05_3;
    public static final int fa_2_4_3_textview05_4;
    public static final int fa_2_4_3_textview06_1 = 0x7f0c02e7;
    public static final int fa_2_4_3_textview06_2;
    public static final int fa_2_4_3_textview06_3;
    public static final int fa_2_4_3_textview06_4;
    public static final int fa_2_4_3_textview07_1 = 0x7f0c02eb;
    public static final int fa_2_4_3_textview07_2;
    public static final int fa_2_4_3_textview09_1 = 0x7f0c02ed;
    public static final int fa_2_4_3_textview09_2;
    public static final int fa_2_4_3_textview09_3;
    public static final int fa_2_4_3_textview11_1 = 0x7f0c02f1;
    public static final int fa_2_4_3_textview11_2;
    public static final int fa_2_4_3_textview11_3;
    /**
     * textview01 to textview04 run 0x0276, 0x0277, 0x0278, 0x0279, and textview02_1 follows at
     * 0x027a. The sub-items do not sit next to their parent: textview03_1 is 0x0280 and
     * textview04_1 is 0x0286.
     */
    public static final int fa_2_4_textview01 = 0x7f0c0276;
    public static final int fa_2_4_textview02 = 0x7f0c0277;
    public static final int fa_2_4_textview02_1 = 0x7f0c027a;
    public static final int fa_2_4_textview02_1_date;
    public static final int fa_2_4_textview02_2;
    public static final int fa_2_4_textview02_3;
    public static final int fa_2_4_textview02_4;
    public static final int fa_2_4_textview03 = 0x7f0c0278;
    public static final int fa_2_4_textview03_1 = 0x7f0c0280;
    public static final int fa_2_4_textview03_1_date;
    public static final int fa_2_4_textview03_2;
    public static final int fa_2_4_textview03_3;
    public static final int fa_2_4_textview03_4;
    public static final int fa_2_4_textview04 = 0x7f0c0279;
    public static final int fa_2_4_textview04_1 = 0x7f0c0286;
    public static final int fa_2_4_textview04_1_date;
    public static final int fa_2_4_textview04_2;
    public static final int fa_2_4_textview04_3;
    public static final int fa_2_4_textview04_4;
    public static final int fa_2_4_textview05_1 = 0x7f0c028b;
    public static final int fa_2_4_textview05_2;
    /**
     * This is the one run where all four items carry values and they are consecutive (0x028e to
     * 0x0291). Elsewhere items _2 to _4 are not given, so adding 1, 2 or 3 to an _1 value cannot
     * stand in for them.
     */
    public static final int fa_2_4_textview06_1 = 0x7f0c028e;
    public static final int fa_2_4_textview06_2 = 0x7f0c028f;
    public static final int fa_2_4_textview06_3 = 0x7f0c0290;
    public static final int fa_2_4_textview06_4 = 0x7f0c0291;
    public static final int fa_2_4_textview07_1 = 0x7f0c0293;
    public static final int fa_2_4_textview07_2;
    public static final int fa_2_4_textview07_3;
    public static final int fa_2_4_textview07_4;
    public static final int fa_2_4_textview08_1 = 0x7f0c0298;
    public static final int fa_2_4_textview08_2;
    public static final int fa_2_4_textview08_3;
    public static final int fa_2_4_textview08_4;
    public static final int fa_2_4_textview09_1 = 0x7f0c02a2;
    public static final int fa_2_4_textview09_1_date;
    public static final int fa_2_4_textview09_2;
    /**
     * Here 09_3 is 0x02a5 and 09_4 is 0x02a6, three and four above 09_1 at 0x02a2, with 09_1_date
     * and 09_2 unvalued in between.
     */
    public static final int fa_2_4_textview09_3 = 0x7f0c02a5;
    public static final int fa_2_4_textview09_4 = 0x7f0c02a6;
    /**
     * This _date entry has no matching fa_2_4_textview10_1 field in this class.
     */
    public static final int fa_2_4_textview10_1_date = 0x7f0c02a8;
    /**
     * Declaration order is alphabetical, not numeric. textview11_1 (0x029d) is below textview09_1
     * (0x02a2), and textview11_2 is 0x029f, not 0x029e. Code that relies on ids increasing with
     * the name's number will misorder these.
     */
    public static final int fa_2_4_textview11_1 = 0x7f0c029d;
    public static final int fa_2_4_textview11_2 = 0x7f0c029f;
    public static final int fa_2_4_textview11_3 = 0x7f0c02a0;
    public static final int fa_2_4_textview11_4;
    public static final int fa_2_4fa_2_4_2_view04 = 0x7f0c02ac;
    public static final int fa_Button01;
    public static final int fa_Button02;
    public static final int fa_item;
    public static final int fa_item_2;
    public static final int fa_stock_01;
    public static final int fa_stock_02;
    public static final int fa_textview01;
    public static final int fa_textview02;
    public static final int fa_textview03;
    public static final int fa_textview04;
    public static final int fa_textview05;
    public static final int fa_textview06;
    public static final int fa_textview07;
    public static final int fa_textview08;
    public static final int fa_textview09;
    public static final int fa_textview1;
    public static final int fa_textview10;
    public static final int fa_textview11;
    public static final int fa_textview12;
    public static final int fa_textview13;
    public static final int fa_textview14;
    public static final int fa_textview15;
    public static final int fa_textview2;
    public static final int fa_textview3;
    public static final int fa_textview4;
    public static final int fa_textview5;
    public static final int fa_textview6;
    public static final int fb_login;
    public static final int field;
    public static final int field_pattern;
    public static final int fin_annual;
    public static final int fin_quarter;
    public static final int financeAcc;
    public static final int financeAcc1;
    public static final int financeBtn;
    public static final int financeChart;
    public static final int financeList;
    public static final int financePage;
    public static final int financeType;
    public static final int financeType1;
    public static final int finance_chart;
    public static final int finance_page1;
    public static final int finance_page2;
    public static final int finance_page3;
    public static final int finance_page4;
    public static final int financing;
    /**
     * foreword (0x0391) and foreword_ (0x03b0) are distinct ids despite differing only by the
     * trailing underscore. Swapping them compiles but points at the wrong item.
     */
    public static final int foreword = 0x7f0c0391;
    public static final int foreword_ = 0x7f0c03b0;
    public static final int foreword_2;
    /**
     * foreword_next (0x03b2) and foreword_text_next (0x03b3) are adjacent, two and three above
     * foreword_.
     */
    public static final int foreword_next = 0x7f0c03b2;
    public static final int foreword_text;
    public static final int foreword_text1;
    public static final int foreword_text_;
    public static final int foreword_text_2;
    public static final int foreword_text_next = 0x7f0c03b3;
    public static final int foreword_title1;
    public static final int foreword_title_1;
    /**
     * Ascending by value, the three are foreword_top_1_ (0x038f), foreword_title_1_ (0x0390) and
     * foreword (0x0391), an order different from how they are declared.
     */
    public static final int foreword_title_1_ = 0x7f0c0390;
    /**
     * foreword_title_2 (0x048c) sits far from foreword_title_1_ (0x0390), so the _1 and _2 forms
     * share no numeric pattern.
     */
    public static final int foreword_title_2 = 0x7f0c048c;
    public static final int foreword_top_1;
    public static final int foreword_top_1_ = 0x7f0c038f;
    public static final int foreword_top_2;
    public static final int fragment_content;
    public static final int fragment_space = 0x7f0c022c;
    public static final int fragment_tab;
    /**
     * frameLayout (0x00c5) and framelayout (0x0308) differ only in letter case. Java treats them
     * as separate fields with separate values.
     */
    public static final int frameLayout = 0x7f0c00c5;
    public static final int framelayout = 0x7f0c0308;
    public static final int ftxv99;
    public static final int functionbar;
    public static final int fundamental;
    public static final int fundamental_LinearLayout;
    public static final int fundamental_view_dividends;
    public static final int fundamental_view_eps;
    public static final int fundamental_view_finance;
    public static final int gain_tv;
    public static final int getPassword;
    public static final int getPassword1;
    /**
     * The three google_wallet_ values and grayscale are consecutive, 0x0059 through 0x005c.
     */
    public static final int google_wallet_classic = 0x7f0c0059;
    public static final int google_wallet_grayscale = 0x7f0c005a;
    public static final int google_wallet_monochrome = 0x7f0c005b;
    public static final int grayscale = 0x7f0c005c;
    public static final int gridView1;
    public static final int grid_count;
    public static final int grid_image;
    public static final int grid_label;
    public static final int group_btn;
    public static final int grouparea = 0x7f0c017e;
    public static final int grouptable;
    public static final int gv_commodity;
    public static final int gv_portfolioitem;
    public static final int gv_result;
    public static final int gv_sector;
    public static final int gv_sectorlv1;
    public static final int gv_sectorlv2;
    public static final int headLinearLayout;
    public static final int headLinearLayout1;
    public static final int head_symbol = 0x7f0c0681;
    public static final int head_trade = 0x7f0c0680;
    public static final int header;
    public static final int header1;
    public static final int header2;
    public static final int header3;
    public static final int help;
    public static final int help18a;
    public static final int help18b;
    public static final int help18c;
    public static final int help18d;
    /**
     * help_content_12_R (0x043b) is one below help_content_12_G (0x043c), though declared after
     * it.
     */
    public static final int help_content_12_G = 0x7f0c043c;
    public static final int help_content_12_R = 0x7f0c043b;
    public static final int help_content_15_2_G = 0x7f0c044d;
    public static final int help_content_15_2_symbol_L = 0x7f0c044c;
    public static final int help_content_15_2_symbol_R = 0x7f0c044e;
    public static final int help_content_15_3_R = 0x7f0c0451;
    public static final int help_content_15_3_symbol_L = 0x7f0c0450;
    public static final int help_content_15_3_symbol_R = 0x7f0c0452;
    public static final int help_content_15_4_G = 0x7f0c0455;
    public static final int help_content_15_4_symbol_L = 0x7f0c0454;
    public static final int help_content_15_4_symbol_R = 0x7f0c0456;
    /**
     * By value the help_content_15 set runs in blocks of four per title. title_1 0x0447, symbol_L
     * 0x0448, P 0x0449 and symbol_R 0x044a come first, then title_2 starts the next block at
     * 0x044b. The letter after 15_ changes between blocks (P, G, R, G), so the name alone does not
     * give the id.
     */
    public static final int help_content_15_P = 0x7f0c0449;
    public static final int help_content_15_symbol_L = 0x7f0c0448;
    public static final int help_content_15_symbol_R = 0x7f0c044a;
    public static final int help_content_15_title_1 = 0x7f0c0447;
    public static final int help_content_15_title_2 = 0x7f0c044b;
    public static final int help_content_15_title_3 = 0x7f0c044f;
    public static final int help_content_15_title_4 = 0x7f0c0453;
    /**
     * By value the help_content_18 order is dot 0x0460, G 0x0461, content_G 0x0462, dot_ 0x0463, R
     * 0x0464, content_R 0x0465. Each dot entry comes just before its colour pair.
     */
    public static final int help_content_18_G = 0x7f0c0461;
    public static final int help_content_18_R = 0x7f0c0464;
    public static final int help_content_18_content_G = 0x7f0c0462;
    public static final int help_content_18_content_R = 0x7f0c0465;
    public static final int help_content_18_dot = 0x7f0c0460;
    public static final int help_content_18_dot_ = 0x7f0c0463;
    public static final int help_content_2_title;
    public static final int help_content_2_title1;
    public static final int help_content_2_title2;
    public static final int help_content_2_title3;
    public static final int hint_enter_password;
    public static final int hint_enter_password1;
    public static final int hint_enter_password2;
    public static final int holo_dark = 0x7f0c0045;
    public static final int holo_light = 0x7f0c0046;
    /**
     * The low half is zero, the smallest possible in this range, but the full value 0x7f0c0000 is
     * still nonzero. It therefore never equals 0.
     */
    public static final int home = 0x7f0c0000;
    public static final int homeAsUp = 0x7f0c0028;
    public static final int horizontal = 0x7f0c0060;
    public static final int horizontalScrollView1;
    public static final int horizontalScrollView_kind_of_index = 0x7f0c07e9;
    public static final int hsView;
    public static final int hsr_linear01;
    public static final int hsview1;
    public static final int hsview2;
    public static final int hybrid = 0x7f0c0042;
    public static final int ib_clearBtn = 0x7f0c0647;
    public static final int ib_deduse;
    public static final int ib_easer;
    public static final int ib_greyHeart;
    public static final int ib_multchart;
    public static final int ib_paint;
    public static final int ib_redHeart;
    public static final int ib_reduce;
    public static final int ib_setting;
    public static final int ib_setting2;
    public static final int ibt_payment;
    public static final int ibt_qna;
    public static final int ibt_setting;
    public static final int icon;
    public static final int icon1;
    public static final int icon2area;
    public static final int icon_only = 0x7f0c003b;
    public static final int ifRoom = 0x7f0c0035;
    public static final int ily2 = 0x7f0c0886;
    public static final int ily3 = 0x7f0c088e;
    public static final int im_en_help10;
    public static final int im_en_help11;
    public static final int im_en_help12;
    public static final int im_en_help13;
    public static final int im_en_help14;
    public static final int im_en_help17;
    public static final int im_en_help23;
    public static final int im_en_help24;
    public static final int im_en_help25;
    public static final int im_en_help26;
    public static final int im_en_help27;
    public static final int im_en_help28;
    public static final int im_en_help29;
    public static final int im_en_help30;
    public static final int im_en_help31;
    public static final int im_en_help32;
    public static final int im_en_help33;
    public static final int im_en_help34;
    public static final int im_en_help35;
    public static final int im_en_help36;
    public static final int im_en_help38;
    public static final int im_en_help39;
    public static final int im_en_help40;
    public static final int im_en_help41;
    public static final int im_en_help43;
    public static final int im_en_help44;
    public static final int im_en_help45;
    public static final int im_en_help50;
    public static final int im_en_help51;
    public static final int im_en_help52;
    public static final int im_en_help53;
    public static final int im_en_help54;
    public static final int im_en_help56;
    public static final int im_en_help9;
    public static final int im_help;
    public static final int im_help1;
    public static final int im_help10;
    public static final int im_help11;
    public static final int im_help12;
    public static final int im_help13;
    public static final int im_help13a;
    public static final int im_help14;
    public static final int im_help14a;
    public static final int im_help14b;
    public static final int im_help14c;
    public static final int im_help15;
    public static final int im_help16;
    public static final int im_help17;
    public static final int im_help18;
    public static final int im_help19;
    public static final int im_help20;
    public static final int im_help21;
    public static final int im_help21_22;
    public static final int im_help23;
    public static final int im_help24;
    public static final int im_help25;
    public static final int im_help26;
    public static final int im_help27;
    public static final int im_help28;
    public static final int im_help29;
    public static final int im_help2_1;
    public static final int im_help2_2;
    public static final int im_help2_3;
    public static final int im_help2_4;
    public static final int im_help2_5;
    public static final int im_help2_6;
    public static final int im_help3;
    public static final int im_help30;
    public static final int im_help31;
    public static final int im_help4;
    public static final int im_help5;
    public static final int im_help6;
    public static final int im_help7;
    public static final int im_help8;
    public static final int im_help9;
    public static final int im_help_foreword_2;
    public static final int image;
    public static final int imageButton1;
    public static final int imageView1;
    public static final int imageView2;
    public static final int imageView3 = 0x7f0c08d9;
    public static final int imageView8;
    public static final int imageView9;
    public static final int imageView_replace;
    public static final int image_scroll;
    public static final int immediate;
    public static final int immediate_page_dot1;
    public static final int immediate_page_dot2;
    public static final int immediate_page_dot3;
    public static final int immediate_page_dot4;
    public static final int immediate_page_dot5;
    public static final int immediate_page_dot6;
    public static final int income;
    public static final int income_compare;
    public static final int increaseBtn;
    public static final int index;
    public static final int index_chart_view = 0x7f0c07f1;
    /**
     * index_data_update (0x000b) lies far below the other index_ values, which are grouped near
     * 0x07ed to 0x07f8.
     */
    public static final int index_data_update = 0x7f0c000b;
    public static final int index_date = 0x7f0c07f7;
    public static final int index_image = 0x7f0c07f8;
    public static final int index_name = 0x7f0c07f3;
    public static final int index_table_view = 0x7f0c07ed;
    public static final int index_value = 0x7f0c07f6;
    public static final int indicator_name;
    public static final int info = 0x7f0c0548;
    public static final int infoMsg_deal_close;
    public static final int info_Symbol01;
    public static final int info_Symbol02;
    public static final int info_Symbol03;
    public static final int info_Symbol04;
    public static final int info_Symbol05;
    public static final int info_Symbol11;
    public static final int info_Symbol12;
    public static final int info_Symbol13;
    public static final int info_Symbol14;
    public static final int info_Symbol15;
    public static final int info_amount;
    public static final int info_ask3;
    public static final int info_ask3_1;
    public static final int info_ask_name;
    public static final int info_bid3;
    public static final int info_bid3_1;
    public static final int info_bid_name;
    public static final int info_buy_avg;
    public static final int info_buy_qty;
    public static final int info_change;
    public static final int info_compare;
    public static final int info_dateLayout;
    public static final int info_deal_avg;
    public static final int info_deal_qty;
    public static final int info_decrease;
    public static final int info_even;
    public static final int info_header_close;
    public static final int info_header_low;
    public static final int info_header_tagetvol;
    public static final int info_header_targetclose;
    public static final int info_header_upclose;
    public static final int info_header_warrantclose;
    public static final int info_header_warrantvol;
    public static final int info_high;
    public static final int info_image;
    public static final int info_increase;
    public static final int info_inner;
    public static final int info_label01;
    public static final int info_label02;
    public static final int info_label03;
    public static final int info_label04;
    public static final int info_label05;
    public static final int info_label06;
    public static final int info_label07;
    public static final int info_label08;
    public static final int info_label09;
    public static final int info_label10;
    public static final int info_label11;
    public static final int info_label12;
    public static final int info_label13;
    public static final int info_label14;
    public static final int info_label15;
    public static final int info_label16;
    public static final int info_label17;
    public static final int info_label18;
    public static final int info_label19;
    public static final int info_label20;
    public static final int info_last;
    public static final int info_last_amount;
    public static final int info_low;
    public static final int info_open;
    public static final int info_outer;
    public static final int info_pager;
    public static final int info_pager_count;
    public static final int info_pager_detail;
    public static final int info_relatednews;
    public static final int info_sell;
    public static final int info_sell_avg;
    public static final int info_sell_qty;
    public static final int info_total;
    public static final int info_value_close;
    public static final int info_value_date;
    public static final int info_value_low;
    public static final int info_value_open;
    public static final int info_value_tagetvol;
    public static final int info_value_upclose;
    public static final int info_value_warantclose;
    public static final int info_value_warantclose2;
    public static final int info_value_warrantvol;
    public static final int inline = 0x7f0c001f;
    public static final int input = 0x7f0c01d0;
    public static final int introduction_tv;
    public static final int inventory;
    public static final int inventoryPage = 0x7f0c0537;
    public static final int inventory_linear;
    public static final int item1_1;
    public static final int item1_1_Trend = 0x7f0c06f3;
    public static final int item1_2 = 0x7f0c0688;
    public static final int item1_3 = 0x7f0c01e1;
    public static final int item1_3_Trend = 0x7f0c06f6;
    public static final int item1_4;
    public static final int item1_4_Trend = 0x7f0c06f4;
    public static final int item1_Manual;
    public static final int item2_1;
    public static final int item2_1_cover;
    public static final int item2_2;
    public static final int item2_3;
    public static final int item2_4;
    public static final int item2_4_1;
    public static final int item2_5;
    public static final int item2_5_Trend;
    public static final int item2_5_out;
    public static final int item2_6;
    public static final int item2_6_Trend;
    public static final int item2_6_out;
    public static final int item2_7;
    public static final int item2_7_cover;
    public static final int item2_8;
    public static final int itemPainChannelSetting;
    public static final int item_Channel;
    public static final int item_Cost;
    public static final int item_click = 0x7f0c0824;
    public static final int item_down;
    public static final int item_inventory;
    public static final int item_symbol;
    public static final int item_trade;
    public static final int item_trade2;
    public static final int item_up;
    public static final int itemalert_bias;
    public static final int itemalert_cross;
    public static final int itemalert_diverge;
    public static final int iv_bt;
    public static final int iv_deleteWatchlist;
    public static final int iv_down;
    public static final int iv_mid;
    public static final int iv_up;
    public static final int kind_of_chart = 0x7f0c07f0;
    public static final int kind_of_index = 0x7f0c07ec;
    public static final int kind_of_stocks = 0x7f0c07ef;
    public static final int l1 = 0x7f0c0599;
    public static final int l2 = 0x7f0c059d;
    public static final int label_layout = 0x7f0c07f2;
    public static final int large = 0x7f0c0015;
    public static final int layout_bargaing;
    public static final int layout_basic;
    public static final int layout_content_4_1;
    public static final int layout_content_4_2;
    public static final int layout_content_4_3;
    public static final int layout_content_4_4;
    /**
     * The variants with and without a trailing underscore or a digit suffix are unrelated by
     * value. layout_content_text is 0x0399, layout_content_text_ is 0x0492 and
     * layout_content_text_1 is 0x039d.
     */
    public static final int layout_content_text = 0x7f0c0399;
    public static final int layout_content_text1 = 0x7f0c0494;
    public static final int layout_content_text_ = 0x7f0c0492;
    public static final int layout_content_text_1 = 0x7f0c039d;
    public static final int layout_content_text_10 = 0x7f0c0433;
    public static final int layout_content_text_11 = 0x7f0c0439;
    public static final int layout_content_text_11_1;
    public static final int layout_content_text_11_2;
    public static final int layout_content_text_1_ = 0x7f0c0496;
    public static final int layout_content_text_1_1 = 0x7f0c03b6;
    public static final int layout_content_text_1_2 = 0x7f0c03b9;
    public static final int layout_content_text_1_3 = 0x7f0c03bb;
    public static final int layout_content_text_2 = 0x7f0c03a1;
    public static final int layout_content_text_3;
    public static final int layout_content_text_4;
    public static final int layout_content_text_4_area_1;
    public static final int layout_content_text_4_area_2;
    public static final int layout_content_text_4_area_3;
    public static final int layout_content_text_4_area_4;
    public static final int layout_content_text_4_area_5;
    public static final int layout_content_text_4_area_6;
    public static final int layout_content_text_4_next1;
    /**
     * next10 to next12 step by four (0x03f7, 0x03fb, 0x03ff), but next4 to next9 step by five or
     * four (0x03db, 0x03e0, 0x03e5, 0x03e9, 0x03ee, 0x03f3). No fixed stride exists, and next10 is
     * declared before next2 because the order is alphabetical.
     */
    public static final int layout_content_text_4_next10 = 0x7f0c03f7;
    public static final int layout_content_text_4_next11 = 0x7f0c03fb;
    public static final int layout_content_text_4_next12 = 0x7f0c03ff;
    public static final int layout_content_text_4_next2;
    public static final int layout_content_text_4_next3;
    public static final int layout_content_text_4_next4 = 0x7f0c03db;
    public static final int layout_content_text_4_next5 = 0x7f0c03e0;
    public static final int layout_content_text_4_next6 = 0x7f0c03e5;
    public static final int layout_content_text_4_next7 = 0x7f0c03e9;
    public static final int layout_content_text_4_next8 = 0x7f0c03ee;
    public static final int layout_content_text_4_next9 = 0x7f0c03f3;
    public static final int layout_content_text_4_t2;
    public static final int layout_content_text_4_t3;
    public static final int layout_content_text_4_t4;
    public static final int layout_content_text_4_t5;
    public static final int layout_content_text_5 = 0x7f0c03ad;
    public static final int layout_content_text_5_ = 0x7f0c0403;
    public static final int layout_content_text_6 = 0x7f0c040e;
    public static final int layout_content_text_7;
    public static final int layout_content_text_7_;
    public static final int layout_content_text_8;
    public static final int layout_content_text_9 = 0x7f0c0429;
    public static final int layout_content_title;
    public static final int layout_content_title_1;
    public static final int layout_content_title_10;
    public static final int layout_content_title_11;
    public static final int layout_content_title_12;
    /**
     * Only the _12_1 entry of this title group carries a value here (0x0479). The other
     * layout_content_title names have none.
     */
    public static final int layout_content_title_12_1 = 0x7f0c0479;
    public static final int layout_content_title_12_2;

  


	/**
	 * Neighbouring names do not have evenly spaced values. layout_content_title_4_7 = 2131493863
	 * and 4_8 = 2131493868 differ by 5, while 4_10 = 2131493877 and 4_11 = 2131493881 differ by 4.
	 * An id cannot be derived from its neighbour by adding a fixed step; read each field by name.
	 */
	public static final int layout_content_title_4_7=2131493863;

	public static final int layout_content_title_4_8=2131493868;

	public static final int layout_content_title_4_9=2131493873;

	public static final int layout_content_title_4_10=2131493877;

	public static final int layout_content_title_4_11=2131493881;

	public static final int layout_content_title_4_12=2131493885;

	public static final int layout_content_title_13_2=2131494017;

	public static final int layout_content_title_20_1=2131494018;

	public static final int layout_content_title_20_2=2131494019;

	public static final int main_title_=2131494021;

	public static final int main_title_1=2131494022;
	
	public static final int main_title2=2131494024;

	public static final int main_title2_=2131494025;

	public static final int main_title2_1=2131494026;

	/**
	 * Declaration order does not follow value order. layout_foreword_text1 (2131493781) is
	 * declared after main_title2_1 (2131494026), so nothing may rely on the fields' position or
	 * sort order here.
	 */
	public static final int layout_foreword_text1=2131493781;

	
	public static final int linearLayout3=2131493266;

	public static final int scrollView1=2131493262;

	
	
	/**
	 * The digit in a name does not fix the value's rank either. point3p (2131493292) falls between
	 * point5 (2131493289) and point6 (2131493295). point9 (2131493308) is declared before rl7
	 * (2131493304) yet is larger.
	 */
	public static final int point1=2131493275;

	public static final int relativeLayout2=2131493276;

	public static final int rl5=2131493277;

	public static final int point2=2131493280;

	public static final int point3=2131493283;

	public static final int point4=2131493286;

	public static final int point5=2131493289;

	public static final int point3p=2131493292;

	public static final int point6=2131493295;

	public static final int point6r=2131493296;

	public static final int point7=2131493299;


	public static final int relativeLayout8=2131493300;

	public static final int point9=2131493308;

	public static final int rl7=2131493304;
	
	/**
	 * From here many fields have no literal. Java requires each such static final to be definitely
	 * assigned exactly once during class initialization. Until then they are not compile-time
	 * constants: callers read them at run time, not inlined, and they cannot be used as case
	 * labels in a switch. Only the fields that carry a literal can serve as case labels.
	 */
	public static final int layout_content_title_4_2;
	
	public static final int layout_content_title_4_3;
	
	public static final int layout_content_title_4_4=2131493849;

	public static final int layout_content_title_4_5=2131493854;

	public static final int layout_content_title_4_6=2131493859;
	
	
	public static final int layout_info_best5_TableLayout01;
	public static final int linearLayout_best5_0;
	public static final int linearLayout_best5_1;
	public static final int linearLayout_best5_2;
	public static final int linearLayout_best5_3;
	public static final int linearLayout_best5_4;
	public static final int linearLayout_best5_5;
	public static final int linearLayout_best5_6;
	public static final int layout_foreword_title1;

	
	public static final int lineDivider_1;
	public static final int lineDivider_2;

	public static final int layout_content_title_2;
	public static final int layout_content_title_3;
	public static final int layout_content_title_4;
	public static final int layout_content_title_4_1;
	public static final int layout_content_title_5;
	public static final int layout_content_title_6;
	public static final int layout_content_title_7;
	public static final int layout_content_title_8;
	public static final int layout_content_title_9;
	public static final int layout_content_title_9a;
	public static final int layout_content_title_9_next;

	public static final int layout_content_title_8a;
	public static final int layout_content_title_4_2_en;
	public static final int layout_content_title_4_3_en;
	
	
	public static final int layout_content_title_12_3;
	public static final int layout_content_title_12_4;
	public static final int layout_content_title_13;
	public static final int layout_content_title_13_1;

	public static final int layout_content_title_14;
	public static final int layout_content_title_15;
	public static final int layout_content_title_16;
	public static final int layout_content_title_17;
	public static final int layout_content_title_18;
	public static final int layout_content_title_19;
	public static final int layout_content_title_19_1;
	public static final int layout_content_title_19_2;
	public static final int layout_content_title_19_3;
	public static final int layout_content_title_19_4;
	public static final int layout_content_title_19_5;
	public static final int layout_content_title_20;

	public static final int layout_tred;
	public static final int layout_technology;
	public static final int layout_warrant_worth_Analysis;
	
	public static final int lin_layout;
	public static final int linear1;
	public static final int linearSatLAlert_out;
	public static final int linearSatPAlert_out;
	/**
	 * partition3 and line carry literals, unlike the fields around them. Of this group, only these
	 * two are compile-time constants that could appear in a switch case.
	 */
	public static final int partition3=2131493624;
	public static final int line=2131493645;
	
	public static final int linearChannel;
	public static final int linearBiasAlert;
	public static final int linearDivergenceAlert;
	public static final int linearCrossAlert;
	public static final int linearTargetOutAlert;
	public static final int linearAlertInPattern;
	public static final int linearSatPAlert;
	public static final int linearPainChannelSetting;
	public static final int mainChart_action_linear;
	public static final int linearSatLAlert;
	public static final int linearPainAlertGain;
	public static final int painAlertGain;
	public static final int linearPainAlertStop;
	public static final int painAlertStop;

	public static final int select_action;
	public static final int selected_action;
	public static final int minutely_edit;
	public static final int monthly_edit;
	public static final int select_days;
	public static final int select_portfolio_type;
	public static final int linear2;
	public static final int partition2;
	public static final int remove_btn;
	
	public static final int linearlayout1;

	public static final int linear_item_scroll;
	
	public static final int listHead;
	
	public static final int server_web;
	
	public static final int mainLinearLayout;
	public static final int mainValueView;
	public static final int main_linear;
	public static final int linearlayout2;
	public static final int listHead2;
	
	public static final int list;
	public static final int marqueeView;
	public static final int marqueeViewSeparator;
	public static final int min;
	public static final int mid;
	/**
	 * messenger_send_button and mainChart_linear1 are literal constants declared among blank
	 * finals. Moving one of them to the other form changes whether callers inline the number or
	 * read it at run time.
	 */
	public static final int messenger_send_button=2131494461;
	public static final int mainChart_linear1=2131495244;
	public static final int main_price;
	public static final int main_three;
	public static final int main_title;
	public static final int main_layout;
	
	public static final int mainValueText2;
	public static final int mainValue_name;
	public static final int mainValue_cmpname;
	public static final int mainValueCmpText1;
	public static final int mainValueCmpText2;
	public static final int mainValueCmpText3;
	public static final int mainValueCmpText4;
	public static final int mainValueCmpText5;
	public static final int mainValueCmpText6;
	public static final int mainValueCmpText7;
	public static final int mAbsoluteLayout;
	public static final int mainValueText1;
	public static final int mainValueSpacer;

	/**
	 * The p2 series runs in steps of 1: main_titlep2 = 2131494068, main_titlep2_ = 2131494069,
	 * main_titlep2_1 = 2131494070. The main_title2 series above follows the same pattern at
	 * 2131494024, 2131494025 and 2131494026.
	 */
	public static final int main_titlep2=2131494068;

	public static final int main_titlep2_=2131494069;

	public static final int main_titlep2_1=2131494070;

	public static final int linearInventory;
	
	//產業別
	public static final int sectortable;
	
	public static final int linearCost_;
	public static final int linearHead;
	public static final int mainPlus_linear;
	public static final int mainPrice_linear;
	public static final int linearCount;
	public static final int linear_search;

	public static final int scrollContent;
	
	public static final int ll_chartLayout;

	public static final int mata_data_update=2131492874;

	public static final int moveContainer;

	public static final int mainBlackTarget;
	public static final int reasonTv;
	public static final int linearTitle;
	public static final int quote_button;
	
	
	public static final int mainValueText3;
	public static final int mainValueText4;
	public static final int mainValueText5;
	public static final int mainValueText6;
	public static final int mainValueText7;
	public static final int mainValueMark1;
	public static final int mainValueMark2;
	public static final int mainValueMark3;
	public static final int mainValueMark4;
	public static final int mainValueMark5;
	public static final int mainValueMark6;
	public static final int mainValueMark7;
	
	public static final int linearCost;
	public static final int scrollImage;
	
	public static final int listViewHeadScroll3;
	public static final int ll_divider1;
	
	public static final int linear01;	
	public static final int linear01_1;
	public static final int scrollView;
	
	public static final int ll_ta_info;
	public static final int ll_body;
	
	/**
	 * left (2131492898) and right (2131492899) are adjacent, but middle (2131492922) is 23 above
	 * right. Code should not assume the three form a contiguous range.
	 */
	public static final int left=2131492898;
	public static final int right=2131492899;
	public static final int middle=2131492922;
	
	public static final int ll_ian1=2131493024;
	
	public static final int lol;
	public static final int parentLayout=2131494489;
	
	public static final int q98_commercial_init_text;
	public static final int q98_image_view;
	public static final int q98_progressBar;
	
	public static final int q98_function_title;
	
	public static final int q98_grid_view;
	public static final int q98_navigationbar_fragment;
	public static final int q98_fragment_rootmenu;

	public static final int query_count;
	public static final int long_alert_count;
	
	public static final int parentContentFrame;

	public static final int ll=2131493113;
	
	public static final int rl_chart;
		
	public static final int rl1=2131493320;

	/**
	 * This run is ordered by name in character-code order, not by value. As a result, uppercase
	 * sorts before '_' and '_' before lowercase: linearTargetAlert, then linear_acc, then
	 * linearlayout. A new field placed by name keeps that order, but its value need not sit
	 * between its neighbours'.
	 */
	public static final int layout_news;
	public static final int leftRelative=2131493063;
	public static final int left_drawer;
	public static final int li1=2131494968;
	public static final int light=2131492927;
	public static final int line1=2131494483;
	public static final int line3=2131494487;
	public static final int lineLinear=2131493064;
	public static final int linearCalendar;
	public static final int linearCostAlert=2131494609;
	public static final int linearLayout;
	public static final int linearLayout1;
	public static final int linearLayout2;
	public static final int linearLayout4=2131493268;
	public static final int linearLayout5=2131493271;
	public static final int linearLayout_best5_left;
	public static final int linearLayout_best5_main;
	public static final int linearLayout_best5_mid;
	public static final int linearLayout_best5_right;
	public static final int linearLayout_bottom;
	public static final int linearLayout_pageBottom;
	public static final int linearLayout_realtimeCount;
	public static final int linearLayout_realtimeCountItem;
	public static final int linearLayout_realtimeList;
	public static final int linearLayout_sector;
	public static final int linearLoss;
	public static final int linearOverage;
	public static final int linearPainAlert;
	public static final int linearProfit;
	public static final int linearTarget;
	public static final int linearTargetAlert;
	public static final int linear_acc=2131493411;
	public static final int linear_action=2131493371;
	public static final int linear_action_pic;
	public static final int linear_block_3_3_0;
	public static final int linear_block_3_3_1;
	public static final int linear_block_3_3_2;
	public static final int linear_block_3_3_3;
	public static final int linear_block_3_3_4;
	public static final int linear_block_3_3_5;
	public static final int linear_block_3_4_0;
	public static final int linear_block_3_4_1;
	public static final int linear_block_3_4_2;
	public static final int linear_block_3_4_3;
	public static final int linear_block_3_4_4;
	public static final int linear_block_3_4_5;
	public static final int linear_block_3_Auto_0;
	public static final int linear_block_3_Auto_1;
	public static final int linear_block_3_Auto_2;
	public static final int linear_block_3_Auto_3;
	public static final int linear_block_3_Auto_4;
	public static final int linear_block_3_Auto_5;
	public static final int linear_company_item;
	public static final int linear_countmsg;
	/**
	 * linear_layout1 (2131493620) is one of the few literals in this stretch. It sits close to
	 * partition3 (2131493624) declared further up, so name order and value order diverge here too.
	 */
	public static final int linear_layout1=2131493620;
	public static final int linear_main;
	public static final int linear_overdown;
	public static final int linear_overup;
	public static final int linear_page;
	public static final int linear_pwd;
	public static final int linearlayout;
	public static final int linearlayout_Connection;
	public static final int linearlayout_Data_download;
	public static final int linearlayout_bottom;
	public static final int linearlayout_data;
	public static final int listMode=2131492901;
	public static final int listView;
	public static final int listView1;
	public static final int listViewHeadScroll;
	public static final int listViewHeadScroll1;
	public static final int listViewHeadScroll2;
	public static final int listViewHeadScroll2_=2131494778;
	public static final int listViewHeadScroll3_=2131494859;
	public static final int listView_index=2131494891;
	public static final int list_item=2131492973;
	public static final int listview;
	public static final int listview_branchName;
	public static final int listview_brokerName;
	public static final int listview_layout=2131495404;
	public static final int listview_stockName;
	public static final int ll1;
	public static final int ll2;
	public static final int ll3;
	/**
	 * ll4 has a literal (2131495076), while ll1, ll2 and ll3 do not. The four ll fields cannot all
	 * be matched in one switch.
	 */
	public static final int ll4=2131495076;
	public static final int ll_all_charts;
	public static final int ll_branchSettingListItem;
	public static final int ll_clear=2131494470;
	public static final int ll_fundamental_company_fragment;
	public static final int ll_fundamental_rev_fragment=2131494265;
	public static final int ll_info_Symbol01;
	public static final int ll_info_Symbol02;
	public static final int ll_info_Symbol03;
	public static final int ll_info_Symbol04;
	public static final int ll_info_Symbol05;
	public static final int ll_info_Symbol11;
	public static final int ll_info_Symbol12;
	public static final int ll_info_Symbol13;
	public static final int ll_info_Symbol14;
	public static final int ll_info_Symbol15;
	public static final int ll_info_value_header_targetclose;
	public static final int ll_line;
	public static final int ll_radioButton;
	public static final int ll_realtimeListMain=2131494248;
	public static final int ll_sectorlv2;
	public static final int ll_set=2131493137;
	public static final int ll_topRow;
	public static final int ll_trendParameters;
	public static final int ll_tv=2131493260;
	public static final int loan_linear;
	public static final int login=2131494516;
	public static final int logo_only=2131492948;
	public static final int lv_portfolioitem;
	public static final int ly1=2131495115;
	public static final int ly7=2131495070;
	public static final int mChartFrame;
	public static final int main;
	public static final int mainAnalyisiPage;
	public static final int mainChart;
	public static final int mainChart_Title1;
	public static final int mainChart_Title2;
	public static final int mainChart_Title3;
	public static final int mainChart_Title4;
	public static final int mainChart_Title5;
	public static final int mainChart_Title6;
	public static final int mainChart_Value1;
	public static final int mainChart_Value2;
	public static final int mainChart_Value3;
	public static final int mainChart_Value4;
	public static final int mainChart_Value5;
	public static final int mainChart_Value6;
	public static final int mainChart_cmpTitle1;
	public static final int mainChart_cmpTitle2;
	public static final int mainChart_cmpTitle3;
	public static final int mainChart_cmpValue1;
	public static final int mainChart_cmpValue2;
	public static final int mainChart_cmpValue3;
	/**
	 * The cmplinear series steps by 3: 2131495293, 2131495296, 2131495299. The mainChart_linear
	 * series is not uniform. linear1 = 2131495244 and linear2 = 2131495247 differ by 3, but
	 * linear4 = 2131495255 is 8 above linear2. linear3 has no literal, so a switch over this
	 * series cannot include linear3 as a case.
	 */
	public static final int mainChart_cmplinear1=2131495293;
	public static final int mainChart_cmplinear2=2131495296;
	public static final int mainChart_cmplinear3=2131495299;
	public static final int mainChart_line_percient_tv;
	public static final int mainChart_linear2=2131495247;
	public static final int mainChart_linear3;
	public static final int mainChart_linear4=2131495255;
	public static final int mainChart_linear5=2131495258;
	public static final int mainChart_linear6=2131495261;
	public static final int mainChart_linear_line_percient;
	public static final int mainChart_stock_name;
	public static final int mainChart_stock_value;
	/**
	 * mainRelative (2131493060), rightRelative (2131493062) and lineLinear (2131493064) are spread
	 * apart by name sorting but lie within 4 of each other by value.
	 */
	public static final int mainRelative=2131493060;
	public static final int main_analysis;
	public static final int manageportfolioLayout;
	public static final int match_parent=2131492941;
	public static final int max;
	public static final int media_actions=2131494481;
	public static final int message;
	public static final int minutely_params;
	public static final int mlistview;
	public static final int monochrome=2131492957;
	public static final int month_name;
	public static final int monthchart;
	public static final int monthchart_trend_line;
	public static final int monthly_params;
	public static final int multiply=2131492910;
	public static final int mview;
	public static final int never=2131492918;
	public static final int never_display=2131492884;
	public static final int news;
	public static final int nexticon;
	public static final int none=2131492905;
	public static final int normal=2131492886;
	public static final int note_area;
	public static final int ok_btn;
	public static final int open_graph=2131492888;
	public static final int oringally_layout;
	public static final int over_down;
	public static final int over_up;
	public static final int overage;
	public static final int page=2131492889;
	public static final int pager;
	public static final int parentPanel=2131492978;
	public static final int partition=2131493673;
	public static final int partition1;
	public static final int password;
	public static final int pattern_add_portfolio;
	public static final int pattern_add_portfolio_layout;
	public static final int pattern_add_portfolio_text=2131494322;
	public static final int pattern_more;
	public static final int pattern_zero;
	public static final int payment_main;
	public static final int payment_text_main1;
	public static final int payment_text_main2;
	public static final int period_area=2131493207;
	public static final int portflio_name;
	public static final int portfolio_function_page_dot1;
	public static final int portfolio_function_page_dot2;
	public static final int postindexview;
	public static final int postitem;
	public static final int price;
	public static final int price_layout=2131494424;
	public static final int production=2131492935;
	public static final int progressBar1;
	/**
	 * progress_circular (2131492871) and progress_horizontal (2131492872) are consecutive values
	 * that also sit next to each other by name. mata_data_update (2131492874) and refresh
	 * (2131492877) fall in the same narrow numeric band.
	 */
	public static final int progress_circular=2131492871;
	public static final int progress_horizontal=2131492872;
	public static final int q98_bottom_info=2131494923;
	public static final int query=2131495423;
	public static final int radio=2131492992;
	public static final int radio01;
	public static final int radio02;
	public static final int radio03;
	public static final int radioButton;
	public static final int radioButton1;
	public static final int radioButtonSort;
	public static final int rank_100;
	public static final int rank_200;
	public static final int rank_300;
	public static final int ratioText;
	public static final int realtime_ChartView;
	public static final int realtime_InfoMine;
	public static final int realtime_VolumeView;
	public static final int realtime_chart;
	public static final int realtime_info;
	public static final int realtime_touchView;
	public static final int realtimecount_HearderView01;
	public static final int realtimecount_HearderView02;
	public static final int realtimecount_HearderView03;
	public static final int realtimecount_HearderView04;
	public static final int realtimecount_HearderView05;
	public static final int realtimecount_HearderView06;
	public static final int realtimecount_Liner01;
	public static final int realtimecount_ListView01;
	public static final int realtimecount_distribute;
	public static final int realtimecount_page_dot1;
	public static final int realtimecount_page_dot2;
	public static final int realtimecount_page_dot3;
	public static final int realtimecount_page_dot4;
	public static final int realtimecount_page_dot5;
	public static final int realtimecount_page_row=2131494242;
	public static final int realtimecount_touchView;
	public static final int realtimelist_HearderView01;
	public static final int realtimelist_HearderView02;
	public static final int realtimelist_HearderView03;
	public static final int realtimelist_HearderView04;
	public static final int realtimelist_HearderView05;
	public static final int realtimelist_HearderView06;
	public static final int realtimelist_Liner01;
	public static final int realtimelist_ListView01;
	public static final int realtimelist_TextView01;
	public static final int realtimelist_TextView02;
	public static final int realtimelist_TextView03;
	public static final int realtimelist_TextView04;
	public static final int realtimelist_TextView05;
	public static final int realtimelist_TextView06;
	public static final int realtimelist_page_image1;
	public static final int realtimelist_page_image2;
	public static final int realtimelist_page_image3;
	public static final int realtimelist_page_image4;
	public static final int realtimelist_page_image5;
	public static final int realtimelist_symbol;
	public static final int recover;
	public static final int refresh=2131492877;
	public static final int register;
	public static final int relLayout1;
	public static final int rel_layout_chart_image;
	public static final int rel_layout_fundamental;
	public static final int rel_page;
	public static final int relatednews;
	public static final int relative;
	public static final int relative1;
	/**
	 * relativeLayout (2131493053) is far below relativeLayout2 (2131493276) and relativeLayout9
	 * (2131493303). The suffix number says nothing about distance in value.
	 */
	public static final int relativeLayout=2131493053;
	public static final int relativeLayout1;
	public static final int relativeLayout9=2131493303;
	public static final int relativeLayout_symbol;
	public static final int relativeTitle;
	public static final int relative_layout=2131493261;
	public static final int relative_trend_line;
	public static final int remove;
	public static final int report;
	public static final int reveButton;
	public static final int revePage;
	public static final int reve_page1;
	public static final int reve_page2;
	public static final int revenues_view;
	public static final int rightRelative=2131493062;
	public static final int rl;
	public static final int rl2=2131493321;
	public static final int rl_all_charts;
	public static final int rl_clearBtn;
	public static final int rl_customListViewHeader;
	public static final int rootView;
	public static final int rotate_icon;
	public static final int sandbox=2131492936;
	public static final int satellite=2131492931;
	public static final int sb_down;
	public static final int sb_mid;
	public static final int sb_up;
	public static final int screen=2131492911;
	/**
	 * Name sorting puts scrollIndicatorDown (2131492986) ahead of scrollIndicatorUp (2131492983),
	 * though its value is 3 higher.
	 */
	public static final int scrollIndicatorDown=2131492986;
	public static final int scrollIndicatorUp=2131492983;
	public static final int scrollLinear;
	public static final int scroll_linerlayout=2131494890;
	public static final int searchPassword;
	public static final int search_badge=2131493002;
	public static final int search_bar=2131493001;
	public static final int search_btn;
	public static final int search_button=2131493003;
	public static final int search_close_btn=2131493008;
	public static final int search_edit_frame=2131493004;
	public static final int search_go_btn=2131493010;
	public static final int search_mag_icon=2131493005;
	public static final int search_plate=2131493006;
	public static final int search_src_text=2131493007;
	public static final int search_voice_btn=2131493011;
	public static final int search_warrants;
	public static final int seekBar1;
	public static final int select_dialog_listview=2131493012;
	public static final int selectionDetails=2131492940;
	/**
	 * Each sell_ group follows the same pattern: an Alert value, then its item value one higher.
	 * Bias is 2131494606/2131494607, Cross is 2131494598/2131494599 and Divergence is
	 * 2131494602/2131494603. The three sell_Head_alert_layout fields sit one below each group:
	 * 2131494597, 2131494601 and 2131494605. The _imageview fields have no literal, so they are
	 * outside this numeric pattern.
	 */
	public static final int sell_Bias_Alert=2131494606;
	public static final int sell_Bias_imageview;
	public static final int sell_Bias_item=2131494607;
	public static final int sell_Cross_Alert=2131494598;
	public static final int sell_Cross_item=2131494599;
	public static final int sell_Divergence_Alert=2131494602;
	public static final int sell_Divergence_imageview;
	public static final int sell_Divergence_item=2131494603;
	public static final int sell_Head_alert_layout=2131494597;
	public static final int sell_Head_alert_layout2=2131494601;
	public static final int sell_Head_alert_layout3=2131494605;
	public static final int sell_cross_imageview;
	public static final int service_info;
	public static final int service_info1;
	public static final int setCorpDate;

    /**
     * A field with no initializer here is not a constant variable. It can't be used as a switch
     * case label, and readers get its value through the field at run time instead of having it
     * copied into their own class file.
     */
    public static final int setLoanDate;
    public static final int setcorlv1table;
    public static final int setcorlv2table;
    public static final int setting_button;
    public static final int setting_q98k;
    /**
     * A field with a literal initializer is a compile-time constant. Java inlines it into every
     * class that reads it, so if the number changes here, those classes keep the old number until
     * they are recompiled as well.
     */
    public static final int sharePhoto = 2131493329;
    public static final int shopping_btn;
    public static final int short_alert_count;
    public static final int shortcut = 2131492991;
    public static final int showCustom = 2131492906;
    public static final int showHome = 2131492907;
    public static final int showTitle = 2131492908;
    public static final int show_high_low;
    public static final int slide = 2131492959;
    public static final int small = 2131492887;
    public static final int sp_Portfoliogroup;
    public static final int sp_addportfoliogroup;
    public static final int spacer = 2131492977;
    public static final int spinner1;
    public static final int spinner2;
    public static final int spinner_connection_apn;
    public static final int spinner_connection_conn;
    public static final int split_action_bar = 2131492868;
    public static final int src_atop = 2131492912;
    public static final int src_in = 2131492913;
    public static final int src_over = 2131492914;
    public static final int standard = 2131492893;
    public static final int start_date;
    public static final int status_bar_latest_event_content = 2131494480;
    public static final int stock;
    public static final int stock_hor;
    public static final int stock_id;
    public static final int stock_id_hor;
    public static final int stock_id_trend_line;
    public static final int stock_land;
    public static final int stock_last;
    public static final int stock_linear_page;
    public static final int stock_ll;
    public static final int stock_lv;
    public static final int stock_name;
    public static final int stock_name_hor;
    public static final int stock_name_trend_line;
    public static final int stock_next;
    public static final int stock_price;
    public static final int stock_price_diff;
    public static final int stock_price_diff_per;
    public static final int stock_trend_line;
    public static final int stocker;
    public static final int stockmanage_Remove;
    public static final int stockmanage_details_Remove;
    public static final int stockmanage_details_amount1;
    public static final int stockmanage_details_amount2;
    public static final int stockmanage_details_date;
    public static final int stockmanage_details_price1;
    public static final int stockmanage_details_price2;
    public static final int stockmanage_details_qty;
    public static final int stockmanage_details_symbol;
    public static final int stockmanage_details_transaction;
    public static final int stockmanage_portfolio_management_Cash;
    public static final int stockmanage_portfolio_management_ClosePrice;
    public static final int stockmanage_portfolio_management_Deal;
    public static final int stockmanage_portfolio_management_EnterDate;
    public static final int stockmanage_portfolio_management_EnterPrice;
    public static final int stockmanage_portfolio_management_ExposeVolume;
    public static final int stockmanage_portfolio_management_Fee;
    public static final int stockmanage_portfolio_management_Name;
    public static final int stockmanage_portfolio_management_RiskRation;
    public static final int stockmanage_portfolio_management_StopPirce;
    public static final int stockmanage_portfolio_management_Unrealized_gains_loss;
    public static final int stockmanage_portfolio_management_Volume;
    public static final int stockmanage_portfolio_management_add_assests_type;
    public static final int stockmanage_portfolio_management_amount1;
    public static final int stockmanage_portfolio_management_amount2;
    public static final int stockmanage_portfolio_management_buyprice_avg;
    public static final int stockmanage_portfolio_management_buyprice_buyproceeds;
    public static final int stockmanage_portfolio_management_buyproceeds;
    public static final int stockmanage_portfolio_management_cost_avg;
    public static final int stockmanage_portfolio_management_cost_total;
    public static final int stockmanage_portfolio_management_date;
    public static final int stockmanage_portfolio_management_function;
    public static final int stockmanage_portfolio_management_function_button;
    public static final int stockmanage_portfolio_management_g;
    public static final int stockmanage_portfolio_management_gain_cash;
    public static final int stockmanage_portfolio_management_gain_cash_percent;
    public static final int stockmanage_portfolio_management_gain_percent;
    public static final int stockmanage_portfolio_management_i;
    public static final int stockmanage_portfolio_management_k;
    public static final int stockmanage_portfolio_management_last;
    public static final int stockmanage_portfolio_management_last_value;
    public static final int stockmanage_portfolio_management_price1;
    public static final int stockmanage_portfolio_management_price1_amount1;
    public static final int stockmanage_portfolio_management_price2;
    public static final int stockmanage_portfolio_management_price2_amount2;
    public static final int stockmanage_portfolio_management_price_avg;
    public static final int stockmanage_portfolio_management_price_proceeds;
    public static final int stockmanage_portfolio_management_proceeds;
    public static final int stockmanage_portfolio_management_qty;
    public static final int stockmanage_portfolio_management_remove;
    public static final int stockmanage_portfolio_management_risk_cash;
    public static final int stockmanage_portfolio_management_risk_cash_total;
    public static final int stockmanage_portfolio_management_risk_total;
    public static final int stockmanage_portfolio_management_symbol;
    public static final int stockmanage_portfolio_management_total;
    public static final int stockmanage_portfolio_management_total_cash;
    public static final int stockmanage_portfolio_management_transaction;
    public static final int stockmanage_portfolio_management_value;
    /**
     * The numbers don't follow the listing order. nickname is 2131495161, performance 2131495162,
     * rank 2131495163 and big_performance 2131495164. Code that steps through these ids
     * numerically gets a different order from the one shown here.
     */
    public static final int stockmanage_rankings_big_performance = 2131495164;
    public static final int stockmanage_rankings_nickname = 2131495161;
    public static final int stockmanage_rankings_performance = 2131495162;
    public static final int stockmanage_rankings_rank = 2131495163;
    public static final int stop_tv;
    public static final int store;
    public static final int strict_sandbox = 2131492937;
    public static final int subBlackTarget0;
    public static final int subBlackTarget1;
    public static final int subBlackTarget2;
    public static final int subChart;
    public static final int subChart0;
    public static final int subChart0_Title1;
    public static final int subChart0_Title2;
    public static final int subChart0_Title3;
    public static final int subChart0_linear1;
    public static final int subChart0_linear2;
    public static final int subChart0_linear3;
    public static final int subChart0_value1;
    public static final int subChart0_value2;
    public static final int subChart0_value3;
    public static final int subChart1;
    public static final int subChart1_Title1;
    public static final int subChart1_Title2;
    public static final int subChart1_Title3;
    public static final int subChart1_linear1;
    public static final int subChart1_linear2;
    public static final int subChart1_linear3;
    public static final int subChart1_value1;
    public static final int subChart1_value2;
    public static final int subChart1_value3;
    public static final int subChart2;
    public static final int subChart2_Title1;
    public static final int subChart2_Title2;
    public static final int subChart2_Title3;
    public static final int subChart2_linear1;
    public static final int subChart2_linear2;
    public static final int subChart2_linear3;
    public static final int subChart2_value1;
    public static final int subChart2_value2;
    public static final int subChart2_value3;
    public static final int subValue0_Image;
    public static final int subValue0_Mark1;
    public static final int subValue0_Mark2;
    public static final int subValue0_Mark3;
    public static final int subValue0_Text1;
    public static final int subValue0_Text2;
    public static final int subValue0_Text3;
    public static final int subValue0_msg;
    public static final int subValue0_name;
    public static final int subValue1_Image;
    public static final int subValue1_Mark1;
    public static final int subValue1_Mark2;
    public static final int subValue1_Mark3;
    public static final int subValue1_Text1;
    public static final int subValue1_Text2;
    public static final int subValue1_Text3;
    public static final int subValue1_msg;
    public static final int subValue1_name;
    public static final int subValue2_Image;
    public static final int subValue2_Mark1;
    public static final int subValue2_Mark2;
    public static final int subValue2_Mark3;
    public static final int subValue2_Text1;
    public static final int subValue2_Text2;
    public static final int subValue2_Text3;
    public static final int subValue2_msg;
    public static final int subValue2_name;
    public static final int subValueView0;
    public static final int subValueView1;
    public static final int subValueView2;
    public static final int subject;
    public static final int submit_area = 2131493009;
    public static final int swipe_sign;
    public static final int switch_compare_line = 2131494894;
    public static final int symbol;
    public static final int ta_cutchart;
    public static final int ta_daychart;
    public static final int ta_field;
    public static final int ta_ib_easer;
    public static final int ta_ib_multchart;
    public static final int ta_ib_paint;
    public static final int ta_info;
    public static final int ta_ma_btn;
    public static final int ta_monthchart;
    public static final int ta_tv_mutledchartmsg;
    public static final int ta_tv_mutledchartmsg_land;
    public static final int ta_weekchart;
    public static final int tabMode = 2131492902;
    public static final int tableRow0;
    public static final int tableRow003;
    /**
     * Within the tableRow family, only tableRow02 and tableRow6 to tableRow9 carry literal values.
     * Those five can be switch case labels, while tableRow0, tableRow003 and tableRow1 to
     * tableRow5 can't.
     */
    public static final int tableRow02 = 2131493647;
    public static final int tableRow1;
    public static final int tableRow2;
    public static final int tableRow3;
    public static final int tableRow4;
    public static final int tableRow5;
    public static final int tableRow6 = 2131493150;
    public static final int tableRow7 = 2131493159;
    public static final int tableRow8 = 2131495398;
    public static final int tableRow9 = 2131495401;
    public static final int tachartframe;
    public static final int tacharttoolbar;
    public static final int tacharttoolbar_normal;
    public static final int tacharttoolbar_normal_container;
    /**
     * tag_islongClick is 2131492880, one below tag_isClick at 2131492881, even though it is listed
     * after it. Both are constants, so a caller that compares against them compiles the numbers in
     * directly.
     */
    public static final int tag_isClick = 2131492881;
    public static final int tag_islongClick = 2131492880;
    public static final int tech_add_portfolio;
    public static final int tech_add_portfolio_land;
    public static final int tech_add_portfolio_layout;
    public static final int tech_add_portfolio_layout_land;
    public static final int tech_add_portfolio_layout_pattern;
    public static final int tech_add_portfolio_pattern;
    public static final int tech_add_portfolio_text;
    public static final int tech_add_portfolio_text_land;
    public static final int tech_add_portfolio_text_pattern = 2131494364;
    public static final int tech_tableRow1;
    public static final int tech_tableRow2;
    public static final int tech_tableRow3;
    public static final int technology;
    public static final int terrain = 2131492932;
    public static final int test = 2131492938;
    public static final int text;
    public static final int text1;
    public static final int text2 = 2131494486;
    public static final int text5;
    public static final int text6;
    public static final int textSpacerNoButtons = 2131492985;
    public static final int textView01;
    public static final int textView03;
    public static final int textView04;
    public static final int textView1;
    public static final int textView10 = 2131495439;
    public static final int textView11 = 2131495399;
    public static final int textView12;
    public static final int textView13 = 2131495402;
    public static final int textView14;
    public static final int textView15 = 2131495405;
    public static final int textView16 = 2131495406;
    public static final int textView17;
    public static final int textView18;
    public static final int textView19;
    public static final int textView2;
    public static final int textView20;
    public static final int textView21;
    public static final int textView22 = 2131495414;
    public static final int textView23 = 2131495413;
    public static final int textView3;
    /**
     * textView3_ differs from textView3 only by the trailing underscore. Only textView3_ has a
     * literal value (2131495044), so the two can't be swapped in a switch.
     */
    public static final int textView3_ = 2131495044;
    public static final int textView4;
    public static final int textView5;
    public static final int textView55;
    public static final int textView56;
    public static final int textView6;
    public static final int textView7;
    public static final int textView8 = 2131493302;
    public static final int textView9 = 2131495437;
    public static final int textViewSort;
    public static final int text_3;
    public static final int text_view_1;
    public static final int textview1;
    public static final int textview1_1;
    public static final int textview1_2;
    public static final int textview1_3;
    public static final int textview1_4;
    public static final int textview1_5;
    public static final int textview1_6;
    public static final int textview1_7;
    public static final int textview1_8;
    public static final int textview1_9;
    public static final int textview1_left;
    public static final int textview2;
    public static final int textview2_1;
    public static final int textview2_2;
    public static final int textview2_3;
    public static final int textview2_4;
    public static final int textview2_5;
    public static final int textview2_6;
    public static final int textview2_7;
    public static final int textview2_8;
    public static final int textview2_9;
    public static final int textview2_left;
    public static final int textview3;
    public static final int textview3_left;
    public static final int textview4;
    public static final int textview4_left;
    public static final int textview5 = 2131493362;
    public static final int textview7;
    public static final int textview_connection_status;
    public static final int textview_connection_ver;
    public static final int textview_formula;
    public static final int threeMainPage;
    public static final int threeMain_linear;
    public static final int tiantuan_grid_view;
    public static final int tilebar = 2131493181;
    public static final int time = 2131494484;
    public static final int time_textView;
    public static final int tip;
    public static final int title;
    public static final int titleArea;
    public static final int titleBar;
    public static final int titleBar1 = 2131494513;
    public static final int titleDivider = 2131493047;
    public static final int titleLayout;
    public static final int titleText;
    public static final int titleText1;
    public static final int titleView1 = 2131493648;
    public static final int title_1_1;
    public static final int title_1_2;
    public static final int title_1_3;
    public static final int title_1_4;
    public static final int title_2_1;
    /**
     * The names ending in an underscore, title_2_1_ to title_2_3_ and title_3_1_ to title_3_2_,
     * are the ones in this run that carry literal values. Their plain counterparts, such as
     * title_2_1, don't. In each pair the numbers of the underscored forms rise two at a time:
     * 2131494780, 2131494782, 2131494784 and 2131494861, 2131494863.
     */
    public static final int title_2_1_ = 2131494780;
    public static final int title_2_2;
    public static final int title_2_2_ = 2131494782;
    public static final int title_2_3;
    public static final int title_2_3_ = 2131494784;
    public static final int title_2_4;
    public static final int title_3_0 = 2131494803;
    public static final int title_3_1;
    public static final int title_3_1_ = 2131494861;
    public static final int title_3_2;
    public static final int title_3_2_ = 2131494863;
    public static final int title_3_3;
    public static final int title_3_4;
    public static final int title_3_5;
    public static final int title_bar;
    public static final int title_icon;
    public static final int title_icon11;
    public static final int title_icon19 = 2131493994;
    public static final int title_icon20 = 2131493998;
    public static final int title_icon5;
    public static final int title_icon6;
    public static final int title_template = 2131492980;
    public static final int title_tv = 2131493263;
    public static final int title_tv1 = 2131493264;
    public static final int title_tv2 = 2131493265;
    public static final int title_tv3 = 2131493267;
    public static final int title_tv4 = 2131493270;
    public static final int titlebar;
    public static final int titlebar2;
    public static final int toolbar;
    public static final int top = 2131492896;
    public static final int topPanel = 2131492979;
    public static final int topTobottom = 2131492965;
    public static final int totalPayble;
    public static final int totalPayble_content;
    public static final int total_price;
    public static final int touchView;
    public static final int tr_commoditychange;
    public static final int tr_dividendHistory = 2131493431;
    public static final int tr_dividendHistoryTitle;
    public static final int tr_legal;
    public static final int tr_portfoliogroup;
    public static final int tr_titles_1;
    public static final int tr_titles_2;
    public static final int trash;
    public static final int trash_icon;
    public static final int tred;
    public static final int tred_compard;
    public static final int tred_compard_ref;
    public static final int tred_tableRow1;
    public static final int tred_tableRow2 = 2131494323;
    public static final int tred_tableRow3;
    public static final int trend_AVL;
    public static final int trend_action_finish_btn;
    public static final int trend_add_portfolio;
    public static final int trend_add_portfolio_layout;
    public static final int trend_add_portfolio_text;
    public static final int trend_cdp;
    public static final int trend_communuty_down_button;
    public static final int trend_communuty_down_button_land;
    public static final int trend_communuty_down_button_ref;
    public static final int trend_communuty_up_button;
    public static final int trend_communuty_up_button_land;
    public static final int trend_communuty_up_button_ref;
    public static final int trend_cutchart;
    public static final int trend_cutchart_land;
    public static final int trend_day_night_switch;
    public static final int trend_daychart;
    public static final int trend_daychart_land;
    public static final int trend_detail;
    public static final int trend_field;
    public static final int trend_field_land;
    public static final int trend_field_pattern;
    public static final int trend_field_pattern_land;
    public static final int trend_ib_deduse;
    public static final int trend_ib_deduse_land;
    public static final int trend_ib_easer;
    public static final int trend_ib_easer_land;
    public static final int trend_ib_multchart;
    public static final int trend_ib_paint;
    public static final int trend_ib_paint_land;
    public static final int trend_ib_reduce;
    public static final int trend_ib_reduce_land;
    public static final int trend_ib_setting_land;
    public static final int trend_line_layout;
    public static final int trend_line_layout_divider;
    public static final int trend_monthchart;
    public static final int trend_monthchart_land;
    public static final int trend_price;
    public static final int trend_savetrendline;
    public static final int trend_showtrendline;
    public static final int trend_showtrendline_land;
    public static final int trend_tred;
    public static final int trend_tred_compard;
    public static final int trend_tred_compard_ref;
    public static final int trend_tv_mutledchartmsg;
    public static final int trend_weekchart;
    public static final int trend_weekchart_land;
    public static final int trendline1;
    public static final int trendline2;
    public static final int trendline3;
    public static final int trendline_area;
    public static final int trendlinechart;
    /**
     * trendmode1 (2131493025) and trendmode2 (2131493032) are seven apart, so the ids in a
     * numbered family aren't consecutive. Code can't get one from the other by adding one.
     */
    public static final int trendmode1 = 2131493025;
    public static final int trendmode2 = 2131493032;
    public static final int tv1;
    public static final int tv2;
    public static final int tv3;
    public static final int tv_Money;
    public static final int tv_clearBtn;
    public static final int tv_code;
    public static final int tv_coin;
    public static final int tv_commodity = 2131495422;
    public static final int tv_count;
    public static final int tv_daily_chart;
    public static final int tv_day;
    public static final int tv_dividendTitle;
    public static final int tv_down;
    public static final int tv_growthRate;
    public static final int tv_index;
    public static final int tv_indicator;
    public static final int tv_max1;
    public static final int tv_max2;
    public static final int tv_max3;
    public static final int tv_mid;
    public static final int tv_min1;
    public static final int tv_min2;
    public static final int tv_min3;
    public static final int tv_minutely_chart;
    public static final int tv_month;
    public static final int tv_monthly_chart;
    public static final int tv_mutledchartmsg;
    public static final int tv_name;
    public static final int tv_name1 = 2131493129;
    public static final int tv_name2 = 2131493138;
    public static final int tv_portfolioadd = 2131493234;
    public static final int tv_result;
    public static final int tv_revenue;
    public static final int tv_showrwsult;
    public static final int tv_time;
    public static final int tv_title;
    public static final int tv_title2;
    public static final int tv_title_subject;
    public static final int tv_up;
    public static final int tv_week;
    public static final int tv_weekly_chart;
    public static final int type = 2131494900;
    public static final int typed;
    public static final int underBar1;
    public static final int underBar1_title2;
    public static final int unit_text;
    public static final int unknown = 2131492890;
    public static final int up = 2131492865;
    public static final int upDownView;
    public static final int uptodown = 2131492963;
    public static final int usaLinearLayout = 2131493269;
    public static final int useLogo = 2131492909;
    public static final int value;
    public static final int valueFrame;
    public static final int valueLayout;
    public static final int valueText1;
    public static final int valueText2;
    /**
     * value_data1 to value_data4 are spaced four apart (2131494932, 2131494936, 2131494940,
     * 2131494944). As with trendmode, the next one can't be found by adding one to the last.
     */
    public static final int value_data1 = 2131494932;
    public static final int value_data2 = 2131494936;
    public static final int value_data3 = 2131494940;
    public static final int value_data4 = 2131494944;
    public static final int value_layout = 2131494901;
    public static final int value_title1 = 2131494928;
    public static final int valuelayout2;
    public static final int ver;
    public static final int vertical = 2131492961;
    public static final int view1;
    public static final int view2;
    public static final int view_textView1;
    public static final int view_textView10;
    public static final int view_textView10_percient;
    public static final int view_textView11;
    public static final int view_textView12;
    public static final int view_textView13;
    public static final int view_textView14;
    public static final int view_textView15;
    public static final int view_textView16;
    public static final int view_textView1tv;
    public static final int view_textView2;
    public static final int view_textView2_1;
    public static final int view_textView2_percient;
    public static final int view_textView3;
    public static final int view_textView4;
    public static final int view_textView5;
    public static final int view_textView6;
    public static final int view_textView7;
    public static final int view_textView8;
    public static final int view_textView8_1;
    public static final int view_textView8_percient;
    public static final int view_textView9;
    public static final int view_textView99;
    public static final int viewcontainer;
    public static final int viewpager;
    public static final int volume;
    public static final int warning;
    public static final int warrant_iv_Analysis;
    public static final int warrant_main;
    public static final int warrant_sum;
    public static final int watchlist_1c1r_ListView;
    public static final int watchlist_1c1r_TitleRow;
    public static final int watchlist_1c1r_TitleTextView01;
    public static final int watchlist_1c1r_TitleTextView02;
    public static final int watchlist_1c1r_TitleTextView03;
    public static final int watchlist_1c1r_TitleTextView04;
    public static final int watchlist_1c1r_TitleTextView09;
    public static final int watchlist_titlie_field;
    public static final int webView1;
    public static final int webview;
    public static final int weekchart;
    public static final int weekchart_trend_line;
    public static final int weekly_edit;
    public static final int weekly_params;
    public static final int wide = 2131492924;
    public static final int withText = 2131492919;
    /**
     * wizard_line01 to wizard_line04 have uneven gaps: 2131493756, 2131493758, 2131493762,
     * 2131493764, that is, steps of 2, 4 and 2. Any loop over them has to list the constants
     * rather than count.
     */
    public static final int wizard_line01 = 2131493756;
    public static final int wizard_line02 = 2131493758;
    public static final int wizard_line03 = 2131493762;
    public static final int wizard_line04 = 2131493764;
    public static final int wrap_content = 2131492900;

	/**
	 * Java requires every static final declared here to be definitely assigned exactly once by the
	 * end of the static block. A declaration with no assignment, or a second assignment to the
	 * same name, will not compile.
	 */
	/**
	 * Head_Remove and Head_remove further down are two separate fields that differ only in the
	 * case of one letter. They hold 2131494545 and 2131494967, so picking the wrong one silently
	 * yields a different id rather than an error.
	 */

	static {
		// Assignments run in code-point order of the field name. That puts every name beginning
		// with a capital before every name beginning with a lowercase letter, with "_" sorting
		// between the two, so Auto_Connection follows AutoCompleteTextView01. No assignment reads
		// another field, so this order has no effect on any value; it only makes a name quick to
		// find. All values run from 2131492879 (month_name) up to 2131495447 (mview). All are
		// positive and below Integer.MAX_VALUE (2147483647), so each fits a plain int literal.
		AVL = 2131494318;
		AutoCompleteTextView01 = 2131493644;
		Auto_Connection = 2131495008;
		// Auto_Connection_ is its own field, not an alias of Auto_Connection. The two values
		// differ by one (2131495009 against 2131495008), so dropping the trailing underscore still
		// compiles and quietly selects the neighbour.
		Auto_Connection_ = 2131495009;
		BiasAlert = 2131494747;
		Bias_imageview = 2131494589;
		BranchSort01 = 2131493685;
		Branch_Button01 = 2131493682;
		Branch_Days_HeaderView02 = 2131493680;
		Branch_Deal_HeaderView02 = 2131493681;
		Branch_GridView = 2131493655;
		Branch_HeaderButton = 2131493689;
		Branch_HearderView01 = 2131493690;
		Branch_Relative = 2131493654;
		Broker_HeaderButton = 2131493692;
		Broker_HeaderName01 = 2131493694;
		Broker_HeaderName02 = 2131493695;
		Broker_HearderView01 = 2131493687;
		Broker_HearderView02 = 2131493688;
		// Button01 here and button01 further down are distinct fields, 2131493691 against
		// 2131493625. Java names are case-sensitive, so either spelling compiles.
		Button01 = 2131493691;
		Button02 = 2131493693;
		// Button_branch (2131493641) and button_branch (2131493683) are different fields with
		// different values, as are Button_sort (2131493642) and button_sort (2131493684).
		Button_branch = 2131493641;
		Button_sort = 2131493642;
		Button_trading = 2131494208;
		CAPITAL_INCREMENT = 2131493439;
		// Each of the six upper-case names with a _1 twin currently sits exactly 7 above its plain
		// form. For example, CAPITAL_INCREMENT_1 − CAPITAL_INCREMENT = 2131493446 − 2131493439 =
		// 7, and TAX_CREDIT_1 − TAX_CREDIT = 2131493447 − 2131493440 = 7. The plain forms take the
		// run 2131493435 to 2131493440, and the _1 forms take 2131493442 to 2131493447. That
		// spacing is only how these values fall. Nothing here derives one from the other, so read
		// each twin by its own name instead of adding 7.
		CAPITAL_INCREMENT_1 = 2131493446;
		Choosen_GridView = 2131494466;
		Choosen_Relative = 2131494464;
		Choosen_textview = 2131494465;
		// Container (2131494569) and container (2131493192) are unrelated values that differ only
		// in the case of the first letter.
		Container = 2131494569;
		CrossAlert = 2131494743;
		DIVIDEND_DISTRIBUTION = 2131493438;
		DIVIDEND_DISTRIBUTION_1 = 2131493445;
		// DIYTrendView (2131494493) and diytrendview (2131493349) are two fields with different
		// values.
		DIYTrendView = 2131494493;
		Data_download_ = 2131495012;
		DivergenceAlert = 2131494745;
		Divergence_imageview = 2131494585;
		EX_DIVIDEND_DATES = 2131493437;
		EX_DIVIDEND_DATES_1 = 2131493444;
		EX_RIGHT_DATES = 2131493436;
		EX_RIGHT_DATES_1 = 2131493443;
		Ex = 2131494406;
		FA_GridView = 2131493646;
		FA_ListView = 2131493387;
		FA_ListView1 = 2131493423;
		FA_ListView2 = 2131493429;
		// FA_textview01 (2131493415) and fa_textview01 (2131493091) are separate fields; only the
		// case of the prefix tells them apart.
		FA_textview01 = 2131493415;
		FakeSpinnerButton1 = 2131493196;
		FakeSpinnerButton2 = 2131493198;
		FakeSpinnerButton3 = 2131493199;
		FakeSpinnerButton4 = 2131493201;
		FakeSpinnerButton5 = 2131493203;
		Finance_ListView = 2131493757;
		FrameLayout1 = 2131493213;
		GridView01 = 2131493252;
		GridView2 = 2131493189;
		HeadLinearLayout01 = 2131495047;
		HeadLinearLayout011 = 2131495048;
		Head_Alert_layout2_1 = 2131494660;
		Head_Alert_layout3_1 = 2131494663;
		Head_Remove = 2131494545;
		Head_add = 2131494966;
		Head_add_track = 2131494964;
		Head_patten_layout = 2131493342;
		Head_remove = 2131494967;
		Head_remove_all = 2131494980;
		Header_GridView = 2131493653;
		Header_Relative = 2131493652;
		IconView01 = 2131493220;
		// A numbered series does not imply evenly spaced values. ImageView1 to ImageView9 step by
		// 5, 2, 3, 4, 5, 5, 3 and 5, so ImageViewN cannot be computed from ImageView1. ImageView1
		// (2131493274) and imageView1 (2131493016) are also separate fields.
		ImageView1 = 2131493274;
		ImageView2 = 2131493279;
		ImageView3 = 2131493281;
		ImageView4 = 2131493284;
		ImageView5 = 2131493288;
		ImageView6 = 2131493293;
		ImageView7 = 2131493298;
		ImageView8 = 2131493301;
		ImageView9 = 2131493306;
		InformationMine = 2131495239;
		// Three fields differ only by letter case: LinearLayout1 = 2131493027, linearLayout1 =
		// 2131493149 and linearlayout1 = 2131493065. Each spelling compiles and each gives a
		// different id.
		LinearLayout1 = 2131493027;
		LinearLayout1_1 = 2131494688;
		LinearLayout1_2 = 2131494690;
		LinearLayout1_3 = 2131494692;
		LinearLayout1_4 = 2131494694;
		LinearLayout2 = 2131493179;
		LinearLayout2_1 = 2131494710;
		LinearLayout2_1_ = 2131494779;
		LinearLayout2_2 = 2131494712;
		LinearLayout2_2_ = 2131494781;
		LinearLayout2_3 = 2131494714;
		LinearLayout2_4 = 2131494716;
		LinearLayout3 = 2131493180;
		LinearLayout3_0 = 2131494802;
		LinearLayout3_1 = 2131494731;
		LinearLayout3_1_ = 2131494860;
		LinearLayout3_2 = 2131494733;
		LinearLayout3_2_ = 2131494862;
		LinearLayout3_3 = 2131494735;
		LinearLayout3_4 = 2131494737;
		LinearLayout3_5 = 2131494804;
		LinearLayout55 = 2131495063;
		LinearLayout57 = 2131495066;
		// LinearTitle (2131494502) and linearTitle (2131493385) are distinct.
		LinearTitle = 2131494502;
		Linear_group = 2131493248;
		Linear_group1 = 2131493250;
		Linear_group2 = 2131494448;
		Loss = 2131494726;
		MEETING_DATES = 2131493435;
		MEETING_DATES_1 = 2131493442;
		MainButton02 = 2131493208;
		MainButton03 = 2131493209;
		NameBlock01 = 2131493713;
		Period = 2131493118;
		Portfolio_Button_Alert = 2131494506;
		Portfolio_Button_Quote = 2131494505;
		Portfolio_LinearLayout = 2131494510;
		Profit = 2131494724;
		Q98K_bias = 2131494654;
		Q98K_cross = 2131494650;
		Q98K_diverge = 2131494652;
		Q98T_Head_Alert_layout2_1 = 2131494629;
		Q98T_Head_Alert_layout2_2 = 2131494632;
		Q98T_Head_Alert_layout3_1 = 2131494637;
		Q98T_Head_trend_layout = 2131494546;
		Q98T_Pain_Stop_item = 2131494657;
		Q98T_Watchlist_head_symbol = 2131494947;
		Q98T_Watchlist_item1_addPrice = 2131494960;
		Q98T_Watchlist_item1_deal = 2131494950;
		Q98T_Watchlist_item1_deal_arrow = 2131494971;
		Q98T_Watchlist_item1_raise = 2131494952;
		Q98T_Watchlist_item1_raise_arrow = 2131494972;
		Q98T_Watchlist_item1_total_vol = 2131494956;
		Q98T_Watchlist_item1_total_vol_arrow = 2131494974;
		Q98T_Watchlist_item1_trackDay = 2131494965;
		Q98T_Watchlist_item1_trackRation = 2131494962;
		Q98T_Watchlist_item1_upRation = 2131494954;
		Q98T_Watchlist_item1_upRation_arrow = 2131494973;
		Q98T_Watchlist_item1_yesterday_vol = 2131494958;
		Q98T_Watchlist_item1_yesterday_vol_arrow = 2131494975;
		Q98T_Watchlist_listViewHeadScroll = 2131494970;
		Q98T_block = 2131494640;
		Q98T_block1 = 2131494634;
		Q98T_item0_BaseOnChannel_setting = 2131494619;
		Q98T_item1_BaseOnChannel_down = 2131494620;
		Q98T_item1_BaseOnChannel_down1 = 2131494621;
		Q98T_item2_8 = 2131494567;
		Q98T_listViewHeadScroll = 2131494549;
		// The four Q98_action groups are laid out consecutively. Low runs tv_left/tv/tv_right =
		// 2131495306/307/308, High runs 309/310/311, MoreHigh runs 312/313/314, and MoreLow runs
		// 315/316/317. The four _btn fields follow separately at 2131495319 (Low), 320 (High), 321
		// (MoreHigh) and 322 (MoreLow). No code here depends on that layout, so refer to each by
		// name.
		Q98_action_High_btn = 2131495320;
		Q98_action_High_tv = 2131495310;
		Q98_action_High_tv_left = 2131495309;
		Q98_action_High_tv_right = 2131495311;
		Q98_action_Low_btn = 2131495319;
		Q98_action_Low_tv = 2131495307;
		Q98_action_Low_tv_left = 2131495306;
		Q98_action_Low_tv_right = 2131495308;
		Q98_action_MoreHigh_btn = 2131495321;
		Q98_action_MoreHigh_tv = 2131495313;
		Q98_action_MoreHigh_tv_left = 2131495312;
		Q98_action_MoreHigh_tv_right = 2131495314;
		Q98_action_MoreLow_btn = 2131495322;
		Q98_action_MoreLow_tv = 2131495316;
		Q98_action_MoreLow_tv_left = 2131495315;
		Q98_action_MoreLow_tv_right = 2131495317;
		RelativeLayout1 = 2131493021;
		SecondFloorButton01 = 2131493171;
		Spinner01 = 2131494233;
		Spinner02 = 2131494227;
		TAX_CREDIT = 2131493440;
		TAX_CREDIT_1 = 2131493447;
		TableRow00 = 2131494249;
		TableRow001 = 2131493177;
		TableRow002 = 2131493178;
		TableRow01 = 2131493188;
		TableRow01_1 = 2131493463;
		TableRow01_2 = 2131493467;
		TableRow01_3 = 2131493471;
		TableRow02 = 2131493426;
		// TableRow1 (2131493656) and tableRow1 (2131493015) are different fields despite the
		// matching spelling apart from case.
		TableRow1 = 2131493656;
		RoutedTableEntry = 2131493661;
		TableRow3 = 2131493665;
		TableRow4 = 2131493670;
		TableRow4Relative = 2131493672;
		// TextView01 (2131493107) and textView01 (2131493699) are separate fields.
		TextView01 = 2131493107;
		TextView02 = 2131493155;
		TextView03 = 2131493151;
		TextView04 = 2131493153;
		TextView05 = 2131493165;
		VerticalTextView1 = 2131493312;
		VerticalTextView2 = 2131493316;
		VerticalTextView3 = 2131493319;
		WL2_TextView01 = 2131494433;
		WL2_TextView02 = 2131494435;
		WL2_TextView03 = 2131494436;
		WL2_TextView04 = 2131494437;
		WL2_TextView09 = 2131494438;
		account = 2131494514;
		action_plain_line = 2131495303;
		action_plain_linear = 2131495302;
		action_plain_ll = 2131495305;
		action_plain_ll_btns = 2131495318;
		action_plain_tv = 2131495304;
		add_btn = 2131494527;
		add_portfolio = 2131493712;
		air_updated_tv = 2131493041;
		alertTitle = 2131492981;
		amount_cash = 2131495045;
		analysisBar1 = 2131493490;
		analysisBar2 = 2131493491;
		analysisBar3 = 2131493492;
		analysisBtn = 2131493493;
		analysisChart = 2131494202;
		analysisPeriod = 2131494201;
		analysis_page1 = 2131494204;
		analysis_page2 = 2131494205;
		analysis_page3 = 2131494206;
		app_icon = 2131494524;
		arrow = 2131495128;
		arrow_iv = 2131495394;
		assestTitle = 2131493052;
		author_iv = 2131495391;
		autoCompleteSearch = 2131494445;
		autocompletetv = 2131493243;
		backup = 2131495018;
		bargaing_chip = 2131494285;
		basic = 2131493036;
		before_trendline = 2131493219;
		block2_title = 2131494756;
		block2_title_ = 2131494776;
		block3_title = 2131494799;
		block3_title_ = 2131494857;
		block_1 = 2131494685;
		block_1_1 = 2131494686;
		block_1_2 = 2131494687;
		block_1_3 = 2131494696;
		// block_2 (2131494705) and block_2_ (2131494774) are distinct fields. The same holds for
		// every block_* name that also exists with a trailing underscore.
		block_2 = 2131494705;
		block_2_ = 2131494774;
		block_2_1 = 2131494706;
		block_2_1_ = 2131494775;
		block_2_2 = 2131494708;
		block_2_2_ = 2131494777;
		block_2_3 = 2131494718;
		block_2_3_1 = 2131494759;
		block_2_3_1_ = 2131494788;
		block_2_3_2 = 2131494763;
		block_2_3_2_ = 2131494792;
		block_2_3_3 = 2131494767;
		block_2_3_3_ = 2131494796;
		block_2_3_4 = 2131494771;
		block_2_3_V1 = 2131494757;
		block_2_3_V1IN = 2131494758;
		block_2_3_V1_ = 2131494786;
		block_2_3_V2 = 2131494762;
		block_2_3_V2_ = 2131494791;
		block_2_3_V3 = 2131494766;
		block_2_3_V3_ = 2131494795;
		block_2_3_V4 = 2131494770;
		block_2_4_1 = 2131494760;
		block_2_4_1_ = 2131494789;
		block_2_4_2 = 2131494764;
		block_2_4_2_ = 2131494793;
		block_2_4_3 = 2131494768;
		block_2_4_3_ = 2131494797;
		block_2_4_4 = 2131494772;
		block_2_5_1 = 2131494761;
		block_2_5_1_ = 2131494790;
		block_2_5_2 = 2131494765;
		block_2_5_2_ = 2131494794;
		block_2_5_3 = 2131494769;
		block_2_5_3_ = 2131494798;
		block_2_5_4 = 2131494773;
		block_2_6_1_ = 2131494841;
		block_2_6_2_ = 2131494843;
		block_2_7_1_ = 2131494842;
		block_2_7_2_ = 2131494844;
		block_2_8_2_ = 2131494845;
		block_2_order = 2131494846;
		block_3 = 2131494727;
		block_3_ = 2131494855;
		block_3_1 = 2131494728;
		block_3_1_ = 2131494856;
		block_3_2 = 2131494729;
		block_3_2_ = 2131494858;
		block_3_2_simulation = 2131494837;
		block_3_3 = 2131494739;
		block_3_3_0 = 2131494807;
		block_3_3_1 = 2131494809;
		block_3_3_1_ = 2131494867;
		block_3_3_2 = 2131494811;
		block_3_3_2_ = 2131494873;
		block_3_3_3 = 2131494813;
		block_3_3_3_ = 2131494880;
		block_3_3_4 = 2131494817;
		// Suffix order does not follow value order. block_3_3_5 = 2131494815 is smaller than
		// block_3_3_4 = 2131494817, so sorting these ids numerically does not give the _0.._5
		// sequence.
		block_3_3_5 = 2131494815;
		block_3_3_V1_ = 2131494865;
		block_3_3_V2_ = 2131494872;
		block_3_3_V3_ = 2131494879;
		block_3_4 = 2131494818;
		block_3_4_0 = 2131494820;
		block_3_4_1 = 2131494822;
		block_3_4_1_ = 2131494868;
		block_3_4_2 = 2131494824;
		block_3_4_2_ = 2131494874;
		block_3_4_3 = 2131494826;
		block_3_4_3_ = 2131494881;
		block_3_4_4 = 2131494830;
		block_3_4_5 = 2131494828;
		block_3_5_1_ = 2131494869;
		block_3_5_2_ = 2131494875;
		block_3_5_3_ = 2131494882;
		block_3_6_1_ = 2131494870;
		block_3_6_2_ = 2131494876;
		block_3_7_1_ = 2131494871;
		block_3_7_2_ = 2131494877;
		block_3_8_2_ = 2131494878;
		block_3_Auto = 2131494831;
		block_3_ScrollView = 2131494800;
		block_3_m_0 = 2131494849;
		block_3_m_1 = 2131494832;
		block_3_m_2 = 2131494833;
		block_3_m_3 = 2131494834;
		block_3_m_4 = 2131494836;
		// As above, block_3_m_5 = 2131494835 sits one below block_3_m_4 = 2131494836.
		block_3_m_5 = 2131494835;
		block_3_maunal = 2131494839;
		block_3_maunal_1 = 2131494840;
		block_3_order = 2131494883;
		block_quoted = 2131494675;
		block_trade = 2131494749;
		block_two = 2131494684;
		body = 2131493195;
		bottom = 2131492894;
		branch_back = 2131493651;
		branch_title = 2131493649;
		bt_1 = 2131494887;
		bt_2 = 2131495160;
		bt_3 = 2131494888;
		bt_add = 2131494460;
		bt_adsetting = 2131493176;
		bt_bull = 2131493341;
		bt_ch = 2131493237;
		bt_change = 2131493174;
		bt_changegroupname = 2131494443;
		bt_done = 2131493148;
		bt_edite = 2131493204;
		bt_group = 2131493190;
		bt_hk = 2131493238;
		bt_more = 2131493108;
		bt_other = 2131493240;
		bt_paramSettings = 2131493273;
		bt_plan = 2131495441;
		bt_portfolio = 2131495442;
		bt_question = 2131495417;
		bt_remove = 2131494981;
		bt_requery = 2131495419;
		bt_search = 2131493244;
		bt_set = 2131493144;
		bt_setecorchg = 2131493259;
		bt_skip = 2131493147;
		bt_tw = 2131493236;
		bt_us = 2131493239;
		bt_zero = 2131493109;
		btn1 = 2131493372;
		btn_block_2_order = 2131494847;
		btn_block_3_order = 2131494884;
		btn_combine = 2131493666;
		btn_compare = 2131493668;
		btn_linearlayout = 2131493708;
		btn_spinner_addassests_type = 2131495043;
		btn_spinner_delaType = 2131495061;
		btn_spinner_name = 2131495059;
		btn_stock1 = 2131493674;
		btn_stock2 = 2131493675;
		btn_trade_in = 2131494750;
		btn_trade_out = 2131494751;
		bull_bear = 2131494412;
		buttomBar = 2131494519;
		buttomBar_text = 2131494521;
		button01 = 2131493625;
		button02 = 2131493702;
		button03 = 2131493703;
		button04 = 2131493704;
		button1 = 2131493054;
		button10 = 2131495440;
		button2 = 2131493056;
		button3 = 2131493057;
		button4 = 2131493058;
		button5 = 2131493059;
		button6 = 2131493210;
		button7 = 2131495435;
		button8 = 2131495436;
		button9 = 2131495438;
		buttonLinear = 2131493759;
		// Pairs with Button_branch above; the two values are 2131493683 and 2131493641.
		button_branch = 2131493683;
		button_rename = 2131493352;
		button_sort = 2131493684;
		button_textView2 = 2131495042;
		calText = 2131493632;
		calendar = 2131495099;
		calendarView1 = 2131493633;
		cancal_btn = 2131495035;
		cdp = 2131494317;
		change_pwd = 2131495034;
		chartFrame = 2131495230;
		chartSpacer = 2131495228;
		checkBox = 2131493658;
		checkBox1 = 2131493022;
		checkBox2 = 2131494298;
		checkBox3 = 2131494299;
		checkBox4 = 2131494300;
		checkBox5 = 2131494302;
		checkBox6 = 2131494303;
		checkBox7 = 2131494304;
		checkBox8 = 2131494305;
		checkBoxSort = 2131495038;
		clear_af = 2131495021;
		clear_cost_btn = 2131494707;
		clear_rt = 2131495020;
		clear_trade_data = 2131495037;
		click1 = 2131495425;
		cmpRow = 2131495292;
		col1 = 2131495078;
		commoditytable = 2131494455;
		communuty_button_layout = 2131495213;
		communuty_down_button = 2131494349;
		communuty_down_button_ref = 2131494310;
		communuty_down_button_tachart = 2131495215;
		communuty_down_button_tachart_action = 2131495217;
		communuty_up_button = 2131494348;
		communuty_up_button_ref = 2131494309;
		communuty_up_button_tachart = 2131495214;
		communuty_up_button_tachart_action = 2131495216;
		company = 2131494404;
		companyPage = 2131493737;
		companyType = 2131493650;
		company_page1 = 2131493739;
		company_page2 = 2131493740;
		company_page3 = 2131493741;
		company_page4 = 2131493742;
		company_page5 = 2131493743;
		complete = 2131495227;
		connection_acc = 2131494998;
		connection_apn = 2131494996;
		connection_conn = 2131495000;
		connection_new_pwd = 2131495026;
		connection_old_pwd = 2131495023;
		connection_pwd = 2131494999;
		connection_recheck_pwd = 2131495029;
		connection_server = 2131494995;
		connection_status = 2131494997;
		connection_title = 2131494994;
		connection_ver = 2131495013;
		// Pairs with Container above; the two values are 2131493192 and 2131494569.
		container = 2131493192;
		content = 2131493170;
		content_ll = 2131495393;
		content_p2_1 = 2131494005;
		content_p2_2 = 2131494007;
		content_text = 2131493786;
		content_text_1 = 2131493790;
		content_text_2 = 2131493794;
		content_text_3 = 2131493798;
		content_text_4 = 2131493802;
		content_text_5 = 2131493806;
		content_title = 2131493784;
		content_title_1 = 2131493788;
		content_title_2 = 2131493792;
		content_title_3 = 2131493796;
		content_title_4 = 2131493800;
		content_title_5 = 2131493804;
		content_top_p2 = 2131494067;
		content_top_p2_1 = 2131494072;
		content_top_p2_2 = 2131494074;
		content_top_p2_3 = 2131494076;
		content_top_p2_4 = 2131494078;
		content_top_p2_5 = 2131494080;
		content_top_p2_6 = 2131494082;
		count_ToggleButton01 = 2131494231;
		count_ToggleButton02 = 2131494225;
		count_date_1 = 2131494234;
		count_date_2 = 2131494228;
		count_layout = 2131494235;
		count_table1 = 2131494221;
		count_table2 = 2131494223;
		count_table3 = 2131494229;
		cover1 = 2131493128;
		cover2 = 2131493135;
		cover3 = 2131493145;
		crossLine = 2131493073;
		cross_imageview = 2131494581;
		custom = 2131492988;
		cutchart = 2131494353;
		cutchart_trend_line = 2131493377;
		daily_edit = 2131495381;
		daily_params = 2131495386;
		daily_tv = 2131495380;
		dataText = 2131495348;
		date = 2131494214;
		dateButton = 2131493100;
		dateText = 2131495236;
		dateText1 = 2131493066;
		dateText2 = 2131493071;
		dateView = 2131495235;
		dayText = 2131493635;
		day_names = 2131493105;
		daychart = 2131494350;
		daychart_trend_line = 2131493374;
		deal = 2131494497;
		deal_tip_ask = 2131494168;
		deal_tip_ask1 = 2131494170;
		deal_tip_ask2 = 2131494172;
		deal_tip_ask3 = 2131494174;
		deal_tip_ask4 = 2131494176;
		// The bid series is consecutive (bid..bid4 = 2131494162..2131494166), while the ask series
		// steps by 2 (ask..ask4 = 2131494168, 170, 172, 174, 176). Spacing varies between parallel
		// series, so each must be read by name.
		deal_tip_bid = 2131494162;
		deal_tip_bid1 = 2131494163;
		deal_tip_bid2 = 2131494164;
		deal_tip_bid3 = 2131494165;
		deal_tip_bid4 = 2131494166;
		decreaseBtn = 2131493634;
		deiver_price = 2131493332;
		delaType = 2131493360;
		delay_close = 2131494282;
		delay_close_view = 2131494434;
		delay_linearlayout = 2131493330;
		delete_item = 2131494992;
		detail = 2131494312;
		dialog_listitem__textview = 2131494993;
		distribute = 2131494313;
		dit_container = 2131495420;
		diver_kd = 2131493334;
		diver_macd = 2131493336;
		diver_obv = 2131493337;
		diver_rsi = 2131493335;
		diver_symbol = 2131493331;
		diver_vol = 2131493333;
		divergence_ListView = 2131493348;
		divergence_pager = 2131493339;
		dividendPage = 2131493744;
		dividend_page1 = 2131493745;
		dividend_page2 = 2131493746;
		dividends = 2131494408;
		dividends_Page = 2131493747;
		dividends_page1 = 2131493748;
		dividends_page2 = 2131493749;
		dividing_line_button_ref = 2131494328;
		dividing_line_communuty_button = 2131494367;
		dividing_line_communuty_down_button = 2131494371;
		dividing_line_communuty_up_button = 2131494369;
		dividing_line_cut = 2131494387;
		dividing_line_field = 2131494390;
		dividing_line_ib_deduse = 2131494400;
		dividing_line_ib_easer = 2131494398;
		dividing_line_ib_multchart = 2131494392;
		dividing_line_ib_paint = 2131494396;
		dividing_line_ib_reduce = 2131494402;
		dividing_line_tech_add_portfolio = 2131494376;
		dividing_line_trend_AVL = 2131494332;
		dividing_line_trend_cdp = 2131494344;
		dividing_line_trend_communuty_up_button_ref = 2131494326;
		dividing_line_trend_daychart = 2131494381;
		dividing_line_trend_detail = 2131494336;
		dividing_line_trend_monthchart = 2131494385;
		dividing_line_trend_price = 2131494338;
		dividing_line_trend_showtrendline = 2131494378;
		dividing_line_trend_tred = 2131494334;
		dividing_line_trend_tred_compard = 2131494340;
		dividing_line_trend_tred_compard_ref = 2131494342;
		dividing_line_trend_weekchart = 2131494383;
		dividing_line_tv_mutledchartmsg = 2131494394;
		// Pairs with DIYTrendView above; the two values are 2131493349 and 2131494493.
		diytrendview = 2131493349;
		drawer_layout = 2131494915;
		durationDate = 2131493637;
		e_connection_acc = 2131495004;
		e_connection_new_pwd = 2131495027;
		e_connection_old_pwd = 2131495024;
		e_connection_pwd = 2131495005;
		e_connection_recheck_pwd = 2131495030;
		e_connection_server = 2131495001;
		editText1 = 2131494477;
		edit_Shares_Owned = 2131495073;
		edit_add_or_reduce_cash_date = 2131495041;
		edit_count = 2131495062;
		edit_enterdate = 2131495058;
		edit_enterdate1 = 2131495057;
		edit_price = 2131495069;
		edit_price1 = 2131495068;
		edit_remainder_Cash = 2131495074;
		edit_text_1 = 2131493357;
		edit_text_2 = 2131493366;
		edite_area = 2131493115;
		empty = 2131493221;
		end_date = 2131493631;
		eps = 2131494407;
		epsPage = 2131493750;
		eps_page1 = 2131493751;
		eps_page2 = 2131493752;
		et_day = 2131493152;
		et_month = 2131493157;
		et_name = 2131493114;
		et_note = 2131495352;
		et_tip = 2131495353;
		et_week = 2131493154;
		exitBtn = 2131493638;
		expand_icon = 2131493369;
		expandableListView1 = 2131494991;
		fa_1_8_HearderView = 2131493455;
		fa_2_4_2_textview011_1_date = 2131493580;
		fa_2_4_2_textview02_1_date = 2131493550;
		fa_2_4_2_textview02_2 = 2131493551;
		fa_2_4_2_textview02_3 = 2131493552;
		fa_2_4_2_textview02_4 = 2131493553;
		fa_2_4_2_textview03_1_date = 2131493560;
		fa_2_4_2_textview03_2 = 2131493561;
		fa_2_4_2_textview03_3 = 2131493562;
		fa_2_4_2_textview03_4 = 2131493563;
		fa_2_4_2_textview04_1_date = 2131493555;
		fa_2_4_2_textview04_2 = 2131493556;
		fa_2_4_2_textview04_3 = 2131493557;
		fa_2_4_2_textview04_4 = 2131493558;
		fa_2_4_2_textview05_1_date = 2131493566;
		fa_2_4_2_textview05_2 = 2131493567;
		fa_2_4_2_textview05_3 = 2131493568;
		fa_2_4_2_textview05_4 = 2131493569;
		fa_2_4_2_textview07_1_date = 2131493575;
		fa_2_4_2_textview07_2 = 2131493576;
		fa_2_4_2_textview07_3 = 2131493577;
		fa_2_4_2_textview07_4 = 2131493578;
		fa_2_4_2_textview08_1_date = 2131493585;
		fa_2_4_2_textview08_2 = 2131493586;
		fa_2_4_2_textview08_3 = 2131493587;
		fa_2_4_2_textview08_4 = 2131493588;
		fa_2_4_2_textview09_1_date = 2131493590;
		fa_2_4_2_textview09_2 = 2131493591;
		fa_2_4_2_textview09_3 = 2131493592;
		fa_2_4_2_textview09_4 = 2131493593;
		fa_2_4_2_textview11_2 = 2131493581;
		fa_2_4_2_textview11_3 = 2131493582;
		fa_2_4_2_textview11_4 = 2131493583;
		fa_2_4_3_textview01_1 = 2131493594;
		fa_2_4_3_textview03_1_date = 2131493621;
		fa_2_4_3_textview03_2 = 2131493596;
		fa_2_4_3_textview03_3 = 2131493597;
		fa_2_4_3_textview03_4 = 2131493598;
		fa_2_4_3_textview04_1_date = 2131493622;
		fa_2_4_3_textview04_2 = 2131493600;
		fa_2_4_3_textview04_3 = 2131493601;
		fa_2_4_3_textview04_4 = 2131493602;
		fa_2_4_3_textview05_1_date = 2131493623;
		fa_2_4_3_textview05_2 = 2131493604;
		fa_2_4_3_textview05_3 = 2131493605;
		fa_2_4_3_textview05_4 = 2131493606;
		fa_2_4_3_textview06_2 = 2131493608;
		fa_2_4_3_textview06_3 = 2131493609;
		fa_2_4_3_textview06_4 = 2131493610;
		fa_2_4_3_textview07_2 = 2131493612;
		fa_2_4_3_textview09_2 = 2131493614;
		fa_2_4_3_textview09_3 = 2131493615;
		fa_2_4_3_textview11_2 = 2131493618;
		fa_2_4_3_textview11_3 = 2131493619;
		fa_2_4_textview02_1_date = 2131493499;
		fa_2_4_textview02_2 = 2131493500;
		fa_2_4_textview02_3 = 2131493501;
		fa_2_4_textview02_4 = 2131493502;
		fa_2_4_textview03_1_date = 2131493505;
		fa_2_4_textview03_2 = 2131493506;
		fa_2_4_textview03_3 = 2131493507;
		fa_2_4_textview03_4 = 2131493508;
		fa_2_4_textview04_1_date = 2131493511;
		fa_2_4_textview04_2 = 2131493512;
		fa_2_4_textview04_3 = 2131493513;
		fa_2_4_textview04_4 = 2131493514;
		fa_2_4_textview05_2 = 2131493516;
		fa_2_4_textview07_2 = 2131493524;
		fa_2_4_textview07_3 = 2131493525;
		fa_2_4_textview07_4 = 2131493526;
		fa_2_4_textview08_2 = 2131493529;
		fa_2_4_textview08_3 = 2131493530;
		fa_2_4_textview08_4 = 2131493531;
		fa_2_4_textview09_1_date = 2131493539;
		fa_2_4_textview09_2 = 2131493540;
		fa_2_4_textview11_4 = 2131493534;
		fa_Button01 = 2131493676;
		fa_Button02 = 2131493677;
		fa_item = 2131493403;
		fa_item_2 = 2131493404;
		fa_stock_01 = 2131493663;
		fa_stock_02 = 2131493664;
		fa_textview01 = 2131493091;
		fa_textview02 = 2131493092;
		fa_textview03 = 2131493093;
		fa_textview04 = 2131493094;
		fa_textview05 = 2131493381;
		fa_textview06 = 2131493382;
		fa_textview07 = 2131493383;
		fa_textview08 = 2131493394;
		fa_textview09 = 2131493395;
		fa_textview1 = 2131493405;
		fa_textview10 = 2131493396;
		fa_textview11 = 2131493397;
		fa_textview12 = 2131493398;
		fa_textview13 = 2131493399;
		fa_textview14 = 2131493400;
		fa_textview15 = 2131493401;
		fa_textview2 = 2131493406;
		fa_textview3 = 2131493407;
		fa_textview4 = 2131493408;
		fa_textview5 = 2131493409;
		fa_textview6 = 2131493413;
		fb_login = 2131494525;
		field = 2131494354;
		field_pattern = 2131494355;
		fin_annual = 2131493760;
		fin_quarter = 2131493761;
		financeAcc = 2131493660;
		financeAcc1 = 2131493669;
		financeBtn = 2131493755;
		financeChart = 2131493753;
		financeList = 2131493765;
		financePage = 2131493766;
		financeType = 2131493659;
		financeType1 = 2131493667;
		finance_chart = 2131493419;
		finance_page1 = 2131493767;
		finance_page2 = 2131493768;
		finance_page3 = 2131493769;
		finance_page4 = 2131493770;
		financing = 2131494414;
		foreword_2 = 2131494030;
		foreword_text = 2131493778;
		foreword_text1 = 2131493782;
		foreword_text_ = 2131493809;
		foreword_text_2 = 2131494031;
		foreword_title1 = 2131493780;
		foreword_title_1 = 2131493774;
		foreword_top_1 = 2131493773;
		foreword_top_2 = 2131494027;
		fragment_content = 2131493014;
		fragment_tab = 2131493013;
		ftxv99 = 2131495067;
		functionbar = 2131495055;
		fundamental = 2131493095;
		fundamental_LinearLayout = 2131494271;
		fundamental_view_dividends = 2131493384;
		fundamental_view_eps = 2131493389;
		fundamental_view_finance = 2131493763;
		gain_tv = 2131494458;
		getPassword = 2131495033;
		getPassword1 = 2131495016;
		gridView1 = 2131493166;
		grid_count = 2131495421;
		grid_image = 2131493710;
		grid_label = 2131493709;
		group_btn = 2131494442;
		grouptable = 2131494447;
		gv_commodity = 2131493255;
		gv_portfolioitem = 2131494457;
		gv_result = 2131493182;
		gv_sector = 2131493251;
		gv_sectorlv1 = 2131494451;
		gv_sectorlv2 = 2131494453;
		headLinearLayout = 2131493696;
		headLinearLayout1 = 2131493386;
		header = 2131494905;
		header1 = 2131493310;
		header2 = 2131493314;
		header3 = 2131493317;
		help = 2131494104;
		help18a = 2131493933;
		help18b = 2131493934;
		help18c = 2131493935;
		help18d = 2131493936;
		help_content_2_title = 2131493813;
		help_content_2_title1 = 2131493816;
		help_content_2_title2 = 2131494032;
		help_content_2_title3 = 2131494033;
		hint_enter_password = 2131495025;
		hint_enter_password1 = 2131495028;
		hint_enter_password2 = 2131495031;
		horizontalScrollView1 = 2131493191;
		hsView = 2131494410;
		hsr_linear01 = 2131493433;
		hsview1 = 2131493247;
		hsview2 = 2131493249;
		ib_deduse = 2131494360;
		ib_easer = 2131494359;
		ib_greyHeart = 2131495237;
		ib_multchart = 2131494356;
		ib_paint = 2131494358;
		ib_redHeart = 2131495238;
		ib_reduce = 2131494361;
		ib_setting = 2131494906;
		ib_setting2 = 2131494909;
		ibt_payment = 2131493355;
		ibt_qna = 2131493354;
		ibt_setting = 2131493353;
		icon = 2131492974;
		icon1 = 2131493205;
		icon2area = 2131493206;
		im_en_help10 = 2131494042;
		im_en_help11 = 2131494043;
		im_en_help12 = 2131494045;
		im_en_help13 = 2131494046;
		im_en_help14 = 2131494047;
		im_en_help17 = 2131494056;
		im_en_help23 = 2131494059;
		im_en_help24 = 2131494060;
		im_en_help25 = 2131494061;
		im_en_help26 = 2131494062;
		im_en_help27 = 2131494063;
		im_en_help28 = 2131494064;
		im_en_help29 = 2131494066;
		im_en_help30 = 2131494071;
		im_en_help31 = 2131494073;
		im_en_help32 = 2131494075;
		im_en_help33 = 2131494077;
		im_en_help34 = 2131494079;
		im_en_help35 = 2131494081;
		im_en_help36 = 2131494083;
		im_en_help38 = 2131494002;
		im_en_help39 = 2131494004;
		im_en_help40 = 2131494006;
		im_en_help41 = 2131494008;
		im_en_help43 = 2131494011;
		im_en_help44 = 2131494013;
		im_en_help45 = 2131494015;
		im_en_help50 = 2131494085;
		im_en_help51 = 2131494087;
		im_en_help52 = 2131494089;
		im_en_help53 = 2131494091;
		im_en_help54 = 2131494093;
		im_en_help56 = 2131494020;
		im_en_help9 = 2131494041;
		im_help = 2131493807;
		im_help1 = 2131493822;
		im_help10 = 2131493904;
		im_help11 = 2131493908;
		im_help12 = 2131493911;
		im_help13 = 2131493924;
		im_help13a = 2131493915;
		im_help14 = 2131493925;
		im_help14a = 2131493917;
		im_help14b = 2131494057;
		im_help14c = 2131494058;
		im_help15 = 2131493926;
		im_help16 = 2131493930;
		im_help17 = 2131493931;
		im_help18 = 2131493932;
		im_help19 = 2131493940;
		im_help20 = 2131493941;
		im_help21 = 2131493946;
		im_help21_22 = 2131493951;
		im_help23 = 2131493954;
		im_help24 = 2131493955;
		im_help25 = 2131493958;
		im_help26 = 2131493977;
		im_help27 = 2131493980;
		im_help28 = 2131493983;
		im_help29 = 2131493992;
		im_help2_1 = 2131493823;
		im_help2_2 = 2131493824;
		im_help2_3 = 2131493826;
		im_help2_4 = 2131493828;
		im_help2_5 = 2131493830;
		im_help2_6 = 2131493832;
		im_help3 = 2131493812;
		im_help30 = 2131493996;
		im_help31 = 2131494000;
		im_help4 = 2131493815;
		im_help5 = 2131493818;
		im_help6 = 2131493820;
		im_help7 = 2131493893;
		im_help8 = 2131493895;
		im_help9 = 2131493903;
		im_help_foreword_2 = 2131494029;
		image = 2131492971;
		imageButton1 = 2131493168;
		// Pairs with ImageView1 above; the two values are 2131493016 and 2131493274.
		imageView1 = 2131493016;
		imageView2 = 2131493019;
		imageView8 = 2131495416;
		imageView9 = 2131495415;
		imageView_replace = 2131494219;
		image_scroll = 2131494838;
		immediate = 2131494283;
		immediate_page_dot1 = 2131493729;
		immediate_page_dot2 = 2131493730;
		immediate_page_dot3 = 2131493731;
		immediate_page_dot4 = 2131493732;
		immediate_page_dot5 = 2131493733;
		immediate_page_dot6 = 2131493734;
		income = 2131494405;
		income_compare = 2131493662;
		increaseBtn = 2131493636;
		index = 2131493038;
		indicator_name = 2131495385;
		infoMsg_deal_close = 2131494137;
		info_Symbol01 = 2131494152;
		info_Symbol02 = 2131494154;
		info_Symbol03 = 2131494156;
		info_Symbol04 = 2131494158;
		info_Symbol05 = 2131494160;
		info_Symbol11 = 2131494180;
		info_Symbol12 = 2131494182;
		info_Symbol13 = 2131494184;
		info_Symbol14 = 2131494186;
		info_Symbol15 = 2131494188;
		info_amount = 2131494128;
		info_ask3 = 2131494197;
		info_ask3_1 = 2131494196;
		info_ask_name = 2131494125;
		info_bid3 = 2131494145;
		info_bid3_1 = 2131494144;
		info_bid_name = 2131494124;
		info_buy_avg = 2131494116;
		info_buy_qty = 2131494112;
		info_change = 2131494127;
		info_compare = 2131494131;
		info_dateLayout = 2131495360;
		info_deal_avg = 2131494118;
		info_deal_qty = 2131494114;
		info_decrease = 2131494121;
		info_even = 2131494122;
		info_header_close = 2131495369;
		info_header_low = 2131495367;
		info_header_tagetvol = 2131495377;
		info_header_targetclose = 2131495372;
		info_header_upclose = 2131495375;
		info_header_warrantclose = 2131495363;
		info_header_warrantvol = 2131495365;
		info_high = 2131494135;
		info_image = 2131495362;
		info_increase = 2131494120;
		info_inner = 2131494140;
		info_label01 = 2131494106;
		info_label02 = 2131494107;
		info_label03 = 2131494108;
		info_label04 = 2131494109;
		info_label05 = 2131494110;
		info_label06 = 2131494111;
		// info_label01 to info_label06 are consecutive (2131494106..2131494111), but info_label07
		// jumps to 2131494115. A loop that adds 1 past the sixth label would land on an unrelated
		// id.
		info_label07 = 2131494115;
		info_label08 = 2131494119;
		info_label09 = 2131494123;
		info_label10 = 2131494149;
		info_label11 = 2131494169;
		info_label12 = 2131494171;
		info_label13 = 2131494173;
		info_label14 = 2131494175;
		info_label15 = 2131494177;
		info_label16 = 2131494190;
		info_label17 = 2131494191;
		info_label18 = 2131494192;
		info_label19 = 2131494193;
		info_label20 = 2131494194;
		info_last = 2131494138;
		info_last_amount = 2131494130;
		info_low = 2131494136;
		info_open = 2131494134;
		info_outer = 2131494139;
		info_pager = 2131493727;
		info_pager_count = 2131494240;
		info_pager_detail = 2131494258;
		info_relatednews = 2131495379;
		info_sell = 2131494126;
		info_sell_avg = 2131494117;
		info_sell_qty = 2131494113;
		info_total = 2131494129;
		info_value_close = 2131495370;
		info_value_date = 2131495361;
		info_value_low = 2131495368;
		info_value_open = 2131495364;
		info_value_tagetvol = 2131495378;
		info_value_upclose = 2131495376;
		info_value_warantclose = 2131495373;
		info_value_warantclose2 = 2131495374;
		info_value_warrantvol = 2131495366;
		introduction_tv = 2131495392;
		inventory = 2131494413;
		inventory_linear = 2131494198;
		item1_1 = 2131493344;
		item1_4 = 2131494542;
		item1_Manual = 2131494532;
		item2_1 = 2131493343;
		item2_1_cover = 2131494576;
		item2_2 = 2131494534;
		item2_3 = 2131494537;
		item2_4 = 2131494213;
		item2_4_1 = 2131494571;
		item2_5 = 2131494539;
		item2_5_Trend = 2131494647;
		item2_5_out = 2131494612;
		item2_6 = 2131494540;
		item2_6_Trend = 2131494648;
		item2_6_out = 2131494614;
		item2_7 = 2131494543;
		item2_7_cover = 2131494596;
		item2_8 = 2131494544;
		itemPainChannelSetting = 2131494926;
		item_Channel = 2131494741;
		item_Cost = 2131494722;
		item_down = 2131494594;
		item_inventory = 2131494753;
		item_symbol = 2131494570;
		item_trade = 2131494572;
		item_trade2 = 2131494573;
		item_up = 2131494577;
		itemalert_bias = 2131494664;
		itemalert_cross = 2131494659;
		itemalert_diverge = 2131494661;
		iv_bt = 2131493230;
		iv_deleteWatchlist = 2131494217;
		iv_down = 2131493130;
		iv_mid = 2131493139;
		iv_up = 2131493123;
		layout_bargaing = 2131494411;
		layout_basic = 2131494403;
		layout_content_4_1 = 2131494094;
		layout_content_4_2 = 2131494095;
		layout_content_4_3 = 2131494096;
		layout_content_4_4 = 2131494097;
		layout_content_text_11_1 = 2131494001;
		layout_content_text_11_2 = 2131494003;
		layout_content_text_3 = 2131493797;
		layout_content_text_4 = 2131493801;
		layout_content_text_4_area_1 = 2131494098;
		layout_content_text_4_area_2 = 2131494099;
		layout_content_text_4_area_3 = 2131494100;
		layout_content_text_4_area_4 = 2131494101;
		layout_content_text_4_area_5 = 2131494102;
		layout_content_text_4_area_6 = 2131494103;
		layout_content_text_4_next1 = 2131493836;
		layout_content_text_4_next2 = 2131493841;
		layout_content_text_4_next3 = 2131493846;
		layout_content_text_4_t2 = 2131494048;
		layout_content_text_4_t3 = 2131494050;
		layout_content_text_4_t4 = 2131494052;
		layout_content_text_4_t5 = 2131494054;
		layout_content_text_7 = 2131493907;
		layout_content_text_7_ = 2131493900;
		layout_content_text_8 = 2131493921;
		layout_content_title = 2131493783;
		layout_content_title_1 = 2131493787;
		layout_content_title_10 = 2131493937;
		layout_content_title_11 = 2131493942;
		layout_content_title_12 = 2131493949;
		layout_content_title_12_2 = 2131494010;
		layout_content_title_12_3 = 2131494012;
		layout_content_title_12_4 = 2131494014;
		layout_content_title_13 = 2131493952;
		layout_content_title_13_1 = 2131494016;
		layout_content_title_14 = 2131493956;
		layout_content_title_15 = 2131493975;
		layout_content_title_16 = 2131493978;
		layout_content_title_17 = 2131493981;
		layout_content_title_18 = 2131493990;
		layout_content_title_19 = 2131493993;
		layout_content_title_19_1 = 2131494084;
		layout_content_title_19_2 = 2131494086;
		layout_content_title_19_3 = 2131494088;
		layout_content_title_19_4 = 2131494090;
		layout_content_title_19_5 = 2131494092;
		layout_content_title_2 = 2131493791;
		layout_content_title_20 = 2131493997;
		layout_content_title_3 = 2131493795;
		layout_content_title_4 = 2131493799;
		layout_content_title_4_1 = 2131493834;
		layout_content_title_4_2 = 2131493839;
		layout_content_title_4_2_en = 2131494040;
		layout_content_title_4_3 = 2131493844;
		layout_content_title_4_3_en = 2131494044;
		layout_content_title_5 = 2131493803;
		layout_content_title_6 = 2131493897;
		layout_content_title_7 = 2131493905;
		layout_content_title_8 = 2131493919;
		layout_content_title_8a = 2131493923;
		layout_content_title_9 = 2131493927;
		layout_content_title_9_next = 2131494065;
		layout_content_title_9a = 2131493913;
		layout_foreword_title1 = 2131493779;
		layout_info_best5_TableLayout01 = 2131494105;
		layout_news = 2131494420;
		layout_technology = 2131494346;
		layout_tred = 2131494306;
		layout_warrant_worth_Analysis = 2131494293;
		left_drawer = 2131494916;
		lin_layout = 2131493418;
		lineDivider_1 = 2131493424;
		lineDivider_2 = 2131493430;
		linear01 = 2131493434;
		linear01_1 = 2131493441;
		linear1 = 2131493390;
		linear2 = 2131493391;
		linearAlertInPattern = 2131494575;
		linearBiasAlert = 2131494746;
		linearCalendar = 2131493705;
		linearChannel = 2131494740;
		linearCost = 2131494720;
		linearCost_ = 2131494721;
		linearCount = 2131494473;
		linearCrossAlert = 2131494742;
		linearDivergenceAlert = 2131494744;
		linearHead = 2131493393;
		linearInventory = 2131494752;
		// linearLayout (2131493117) and linearlayout (2131493414) differ only in the case of one
		// letter.
		linearLayout = 2131493117;
		linearLayout1 = 2131493149;
		linearLayout2 = 2131493160;
		linearLayout_best5_0 = 2131494147;
		linearLayout_best5_1 = 2131494148;
		linearLayout_best5_2 = 2131494150;
		linearLayout_best5_3 = 2131494161;
		linearLayout_best5_4 = 2131494167;
		linearLayout_best5_5 = 2131494178;
		linearLayout_best5_6 = 2131494189;
		linearLayout_best5_left = 2131494143;
		linearLayout_best5_main = 2131494142;
		linearLayout_best5_mid = 2131494146;
		linearLayout_best5_right = 2131494195;
		linearLayout_bottom = 2131493728;
		linearLayout_pageBottom = 2131494259;
		linearLayout_realtimeCount = 2131494220;
		linearLayout_realtimeCountItem = 2131494982;
		linearLayout_realtimeList = 2131494989;
		linearLayout_sector = 2131494270;
		linearLoss = 2131494725;
		linearOverage = 2131494754;
		linearPainAlert = 2131494924;
		linearPainAlertGain = 2131494699;
		linearPainAlertStop = 2131494697;
		linearPainChannelSetting = 2131494925;
		linearProfit = 2131494723;
		linearSatLAlert = 2131494593;
		linearSatLAlert_out = 2131494613;
		linearSatPAlert = 2131494592;
		linearSatPAlert_out = 2131494611;
		linearTarget = 2131494719;
		linearTargetAlert = 2131494591;
		linearTargetOutAlert = 2131494595;
		linearTitle = 2131493385;
		linear_action_pic = 2131493044;
		linear_block_3_3_0 = 2131494806;
		linear_block_3_3_1 = 2131494808;
		linear_block_3_3_2 = 2131494810;
		linear_block_3_3_3 = 2131494812;
		linear_block_3_3_4 = 2131494816;
		linear_block_3_3_5 = 2131494814;
		linear_block_3_4_0 = 2131494819;
		linear_block_3_4_1 = 2131494821;
		linear_block_3_4_2 = 2131494823;
		linear_block_3_4_3 = 2131494825;
		linear_block_3_4_4 = 2131494829;
		linear_block_3_4_5 = 2131494827;
		linear_block_3_Auto_0 = 2131494848;
		linear_block_3_Auto_1 = 2131494850;
		linear_block_3_Auto_2 = 2131494851;
		linear_block_3_Auto_3 = 2131494852;
		linear_block_3_Auto_4 = 2131494854;
		// linear_block_3_Auto_5 = 2131494853 is one below linear_block_3_Auto_4 = 2131494854,
		// matching the inversion in block_3_m_4 and block_3_m_5.
		linear_block_3_Auto_5 = 2131494853;
		linear_company_item = 2131493392;
		linear_countmsg = 2131493257;
		linear_item_scroll = 2131493380;
		linear_main = 2131494207;
		linear_overdown = 2131494703;
		linear_overup = 2131494701;
		linear_page = 2131493738;
		linear_pwd = 2131495022;
		linear_search = 2131493242;
		linearlayout = 2131493414;
		linearlayout1 = 2131493065;
		linearlayout2 = 2131493069;
		linearlayout_Connection = 2131495007;
		linearlayout_Data_download = 2131495010;
		linearlayout_bottom = 2131495114;
		linearlayout_data = 2131495015;
		list = 2131493106;
		listHead = 2131493410;
		listHead2 = 2131493412;
		// listView (2131493101) and listview (2131494512) are separate fields.
		listView = 2131493101;
		listView1 = 2131493039;
		listViewHeadScroll = 2131494530;
		listViewHeadScroll1 = 2131494709;
		listViewHeadScroll2 = 2131494730;
		listViewHeadScroll3 = 2131494801;
		listview = 2131494512;
		listview_branchName = 2131493686;
		listview_brokerName = 2131493643;
		listview_stockName = 2131493629;
		ll1 = 2131493089;
		ll2 = 2131493173;
		ll3 = 2131495418;
		ll_all_charts = 2131493718;
		ll_body = 2131494463;
		ll_branchSettingListItem = 2131493102;
		ll_chartLayout = 2131493721;
		ll_divider1 = 2131493475;
		ll_fundamental_company_fragment = 2131493735;
		ll_info_Symbol01 = 2131494151;
		ll_info_Symbol02 = 2131494153;
		ll_info_Symbol03 = 2131494155;
		ll_info_Symbol04 = 2131494157;
		ll_info_Symbol05 = 2131494159;
		ll_info_Symbol11 = 2131494179;
		ll_info_Symbol12 = 2131494181;
		ll_info_Symbol13 = 2131494183;
		ll_info_Symbol14 = 2131494185;
		ll_info_Symbol15 = 2131494187;
		ll_info_value_header_targetclose = 2131495371;
		ll_line = 2131493090;
		ll_radioButton = 2131493103;
		ll_sectorlv2 = 2131494454;
		ll_ta_info = 2131495359;
		ll_topRow = 2131493450;
		ll_trendParameters = 2131495429;
		loan_linear = 2131494200;
		lol = 2131493229;
		long_alert_count = 2131494474;
		lv_portfolioitem = 2131493714;
		mAbsoluteLayout = 2131493212;
		mChartFrame = 2131493116;
		main = 2131494416;
		mainAnalyisiPage = 2131494203;
		mainBlackTarget = 2131495202;
		mainChart = 2131493068;
		mainChart_Title1 = 2131495245;
		mainChart_Title2 = 2131495248;
		mainChart_Title3 = 2131495251;
		mainChart_Title4 = 2131495256;
		mainChart_Title5 = 2131495259;
		mainChart_Title6 = 2131495262;
		mainChart_Value1 = 2131495246;
		mainChart_Value2 = 2131495249;
		mainChart_Value3 = 2131495252;
		mainChart_Value4 = 2131495257;
		mainChart_Value5 = 2131495260;
		mainChart_Value6 = 2131495263;
		mainChart_action_linear = 2131495241;
		mainChart_cmpTitle1 = 2131495294;
		mainChart_cmpTitle2 = 2131495297;
		mainChart_cmpTitle3 = 2131495300;
		mainChart_cmpValue1 = 2131495295;
		mainChart_cmpValue2 = 2131495298;
		mainChart_cmpValue3 = 2131495301;
		mainChart_line_percient_tv = 2131495254;
		mainChart_linear3 = 2131495250;
		mainChart_linear_line_percient = 2131495253;
		mainChart_stock_name = 2131495242;
		mainChart_stock_value = 2131495243;
		mainLinearLayout = 2131494272;
		mainPlus_linear = 2131494210;
		mainPrice_linear = 2131494211;
		mainValueCmpText1 = 2131495204;
		mainValueCmpText2 = 2131495205;
		mainValueCmpText3 = 2131495206;
		mainValueCmpText4 = 2131495207;
		mainValueCmpText5 = 2131495208;
		mainValueCmpText6 = 2131495209;
		mainValueCmpText7 = 2131495210;
		mainValueMark1 = 2131495195;
		mainValueMark2 = 2131495196;
		mainValueMark3 = 2131495197;
		mainValueMark4 = 2131495198;
		mainValueMark5 = 2131495199;
		mainValueMark6 = 2131495200;
		mainValueMark7 = 2131495201;
		mainValueSpacer = 2131493079;
		// mainValueText1..7 are consecutive (2131493082..2131493088), and so are mainValueMark1..7
		// (2131495195..2131495201) and mainValueCmpText1..7 (2131495204..2131495210). Other
		// numbered groups above are not, so no rule holds across all series.
		mainValueText1 = 2131493082;
		mainValueText2 = 2131493083;
		mainValueText3 = 2131493084;
		mainValueText4 = 2131493085;
		mainValueText5 = 2131493086;
		mainValueText6 = 2131493087;
		mainValueText7 = 2131493088;
		mainValueView = 2131493080;
		mainValue_cmpname = 2131495203;
		mainValue_name = 2131493081;
		main_analysis = 2131494418;
		main_layout = 2131493042;
		main_linear = 2131494209;
		main_price = 2131494419;
		main_three = 2131494415;
		main_title = 2131493772;
		manageportfolioLayout = 2131494439;
		marqueeView = 2131494492;
		marqueeViewSeparator = 2131494491;
		max = 2131493029;
		message = 2131493046;
		mid = 2131493030;
		min = 2131493028;
		minutely_edit = 2131495384;
		minutely_params = 2131495357;
		mlistview = 2131494141;
		month_name = 2131492879;
		monthchart = 2131494352;
		monthchart_trend_line = 2131493376;
		monthly_edit = 2131495383;
		monthly_params = 2131495356;
		moveContainer = 2131494574;
		mview = 2131495447;
		news = 2131494286;
		nexticon = 2131493218;
		note_area = 2131495347;
		ok_btn = 2131493706;
		oringally_layout = 2131494278;
		over_down = 2131494704;
		over_up = 2131494702;
		overage = 2131494755;
		pager = 2131494511;
		painAlertGain = 2131494700;
		painAlertStop = 2131494698;
		parentContentFrame = 2131494490;
		partition1 = 2131493425;
		partition2 = 2131493476;
		password = 2131494515;
		pattern_add_portfolio = 2131494321;
		pattern_add_portfolio_layout = 2131494320;
		pattern_more = 2131494885;
		pattern_zero = 2131494886;
		payment_main = 2131494498;
		payment_text_main1 = 2131494499;
		payment_text_main2 = 2131494500;
		portflio_name = 2131494507;
		portfolio_function_page_dot1 = 2131494503;
		portfolio_function_page_dot2 = 2131494504;
		postindexview = 2131493340;
		postitem = 2131493111;
		price = 2131493361;
		progressBar1 = 2131493049;
		q98_commercial_init_text = 2131494917;
		q98_fragment_rootmenu = 2131494922;
		q98_function_title = 2131494908;
		q98_grid_view = 2131494919;
		q98_image_view = 2131494918;
		q98_navigationbar_fragment = 2131494912;
		q98_progressBar = 2131494910;
		query_count = 2131495424;
		quote_button = 2131494508;
		radio01 = 2131493364;
		radio02 = 2131493365;
		radio03 = 2131493367;
		radioButton = 2131493104;
		radioButton1 = 2131495428;
		radioButtonSort = 2131493045;
		rank_100 = 2131493033;
		rank_200 = 2131493034;
		rank_300 = 2131493035;
		ratioText = 2131493678;
		realtime_ChartView = 2131493723;
		realtime_InfoMine = 2131493722;
		realtime_VolumeView = 2131493724;
		realtime_chart = 2131493717;
		realtime_info = 2131493726;
		realtime_touchView = 2131493725;
		realtimecount_HearderView01 = 2131493421;
		realtimecount_HearderView02 = 2131493422;
		realtimecount_HearderView03 = 2131493427;
		realtimecount_HearderView04 = 2131493428;
		realtimecount_HearderView05 = 2131493432;
		realtimecount_HearderView06 = 2131493477;
		realtimecount_Liner01 = 2131494239;
		realtimecount_ListView01 = 2131494222;
		realtimecount_distribute = 2131494237;
		realtimecount_page_dot1 = 2131494243;
		realtimecount_page_dot2 = 2131494244;
		realtimecount_page_dot3 = 2131494245;
		realtimecount_page_dot4 = 2131494246;
		realtimecount_page_dot5 = 2131494247;
		realtimecount_touchView = 2131494238;
		realtimelist_HearderView01 = 2131494250;
		realtimelist_HearderView02 = 2131494251;
		realtimelist_HearderView03 = 2131494252;
		realtimelist_HearderView04 = 2131494253;
		realtimelist_HearderView05 = 2131494254;
		realtimelist_HearderView06 = 2131494255;
		realtimelist_Liner01 = 2131494257;
		realtimelist_ListView01 = 2131494256;
		realtimelist_TextView01 = 2131494983;
		realtimelist_TextView02 = 2131494985;
		realtimelist_TextView03 = 2131494986;
		realtimelist_TextView04 = 2131494987;
		realtimelist_TextView05 = 2131494988;
		realtimelist_TextView06 = 2131494990;
		realtimelist_page_image1 = 2131494260;
		realtimelist_page_image2 = 2131494261;
		realtimelist_page_image3 = 2131494262;
		realtimelist_page_image4 = 2131494263;
		realtimelist_page_image5 = 2131494264;
		realtimelist_symbol = 2131494984;
		reasonTv = 2131495349;
		recover = 2131495019;
		register = 2131494522;
		relLayout1 = 2131493679;
		rel_layout_chart_image = 2131493416;
		rel_layout_fundamental = 2131493736;
		rel_page = 2131494266;
		relatednews = 2131494421;
		relative = 2131494280;
		relative1 = 2131493697;
		relativeLayout1 = 2131493214;
		relativeLayout_symbol = 2131494212;
		relativeTitle = 2131494501;
		relative_trend_line = 2131494290;
		remove = 2131494476;
		remove_btn = 2131494673;
		report = 2131494409;
		reveButton = 2131493452;
		revePage = 2131494267;
		reve_page1 = 2131494268;
		reve_page2 = 2131494269;
		revenues_view = 2131493454;
		rl = 2131494914;
		rl_all_charts = 2131493719;
		rl_chart = 2131495229;
		rl_clearBtn = 2131494469;
		rl_customListViewHeader = 2131493272;
		rootView = 2131493112;
		rotate_icon = 2131494274;
		sb_down = 2131493131;
		sb_mid = 2131493140;
		sb_up = 2131493124;
		scrollContent = 2131495231;
		scrollImage = 2131495350;
		scrollLinear = 2131495351;
		scrollView = 2131492984;
		searchPassword = 2131494517;
		search_btn = 2131494446;
		search_warrants = 2131494319;
		sectortable = 2131494449;
		seekBar1 = 2131493351;
		select_action = 2131493715;
		select_days = 2131493639;
		select_portfolio_type = 2131493711;
		selected_action = 2131493716;
		sell_Bias_imageview = 2131494608;
		sell_Divergence_imageview = 2131494604;
		sell_cross_imageview = 2131494600;
		server_web = 2131493040;
		service_info = 2131495032;
		service_info1 = 2131495017;
		setCorpDate = 2131493626;
		setLoanDate = 2131493628;
		setcorlv1table = 2131494450;
		setcorlv2table = 2131494452;
		setting_button = 2131493172;
		setting_q98k = 2131494509;
		shopping_btn = 2131493338;
		short_alert_count = 2131494475;
		show_high_low = 2131494316;
		sp_Portfoliogroup = 2131493245;
		sp_addportfoliogroup = 2131493235;
		spinner1 = 2131493253;
		spinner2 = 2131493254;
		spinner_connection_apn = 2131495002;
		spinner_connection_conn = 2131495006;
		start_date = 2131493630;
		stock = 2131494279;
		stock_hor = 2131494275;
		stock_id = 2131494281;
		stock_id_hor = 2131494277;
		stock_id_trend_line = 2131494291;
		stock_land = 2131495326;
		stock_last = 2131494676;
		stock_linear_page = 2131494241;
		stock_ll = 2131495395;
		stock_lv = 2131495396;
		stock_name = 2131493359;
		stock_name_hor = 2131494276;
		stock_name_trend_line = 2131494289;
		stock_next = 2131494677;
		stock_price = 2131494678;
		stock_price_diff = 2131494679;
		stock_price_diff_per = 2131494680;
		stock_trend_line = 2131494288;
		stocker = 2131494417;
		stockmanage_Remove = 2131495039;
		stockmanage_details_Remove = 2131495090;
		stockmanage_details_amount1 = 2131495086;
		stockmanage_details_amount2 = 2131495089;
		stockmanage_details_date = 2131495079;
		stockmanage_details_price1 = 2131495085;
		stockmanage_details_price2 = 2131495088;
		stockmanage_details_qty = 2131495083;
		stockmanage_details_symbol = 2131495081;
		stockmanage_details_transaction = 2131495082;
		stockmanage_portfolio_management_Cash = 2131495051;
		stockmanage_portfolio_management_ClosePrice = 2131495132;
		stockmanage_portfolio_management_Deal = 2131495139;
		stockmanage_portfolio_management_EnterDate = 2131495049;
		stockmanage_portfolio_management_EnterPrice = 2131495131;
		stockmanage_portfolio_management_ExposeVolume = 2131495135;
		stockmanage_portfolio_management_Fee = 2131495137;
		stockmanage_portfolio_management_Name = 2131495130;
		stockmanage_portfolio_management_RiskRation = 2131495136;
		stockmanage_portfolio_management_StopPirce = 2131495134;
		stockmanage_portfolio_management_Unrealized_gains_loss = 2131495138;
		stockmanage_portfolio_management_Volume = 2131495133;
		stockmanage_portfolio_management_add_assests_type = 2131495050;
		stockmanage_portfolio_management_amount1 = 2131495096;
		stockmanage_portfolio_management_amount2 = 2131495098;
		stockmanage_portfolio_management_buyprice_avg = 2131495104;
		stockmanage_portfolio_management_buyprice_buyproceeds = 2131495103;
		stockmanage_portfolio_management_buyproceeds = 2131495105;
		stockmanage_portfolio_management_cost_avg = 2131495141;
		stockmanage_portfolio_management_cost_total = 2131495140;
		stockmanage_portfolio_management_date = 2131495091;
		stockmanage_portfolio_management_function = 2131495113;
		stockmanage_portfolio_management_function_button = 2131495109;
		stockmanage_portfolio_management_g = 2131495112;
		stockmanage_portfolio_management_gain_cash = 2131495107;
		stockmanage_portfolio_management_gain_cash_percent = 2131495106;
		stockmanage_portfolio_management_gain_percent = 2131495108;
		stockmanage_portfolio_management_i = 2131495110;
		stockmanage_portfolio_management_k = 2131495111;
		stockmanage_portfolio_management_last = 2131495144;
		stockmanage_portfolio_management_last_value = 2131495143;
		stockmanage_portfolio_management_price1 = 2131495095;
		stockmanage_portfolio_management_price1_amount1 = 2131495084;
		stockmanage_portfolio_management_price2 = 2131495097;
		stockmanage_portfolio_management_price2_amount2 = 2131495087;
		stockmanage_portfolio_management_price_avg = 2131495101;
		stockmanage_portfolio_management_price_proceeds = 2131495100;
		stockmanage_portfolio_management_proceeds = 2131495102;
		stockmanage_portfolio_management_qty = 2131495094;
		stockmanage_portfolio_management_remove = 2131495053;
		stockmanage_portfolio_management_risk_cash = 2131495147;
		stockmanage_portfolio_management_risk_cash_total = 2131495146;
		stockmanage_portfolio_management_risk_total = 2131495148;
		stockmanage_portfolio_management_symbol = 2131495092;
		stockmanage_portfolio_management_total = 2131495142;
		stockmanage_portfolio_management_total_cash = 2131495052;
		stockmanage_portfolio_management_transaction = 2131495093;
		stockmanage_portfolio_management_value = 2131495145;
		stop_tv = 2131494459;
		store = 2131493119;
		subBlackTarget0 = 2131495176;
		subBlackTarget1 = 2131495193;
		subBlackTarget2 = 2131495187;
		subChart = 2131493070;
		subChart0 = 2131495232;
		subChart0_Title1 = 2131495266;
		subChart0_Title2 = 2131495269;
		subChart0_Title3 = 2131495272;
		subChart0_linear1 = 2131495265;
		subChart0_linear2 = 2131495268;
		subChart0_linear3 = 2131495271;
		subChart0_value1 = 2131495267;
		subChart0_value2 = 2131495270;
		subChart0_value3 = 2131495273;
		subChart1 = 2131495234;
		subChart1_Title1 = 2131495275;
		subChart1_Title2 = 2131495278;
		subChart1_Title3 = 2131495281;
		subChart1_linear1 = 2131495274;
		subChart1_linear2 = 2131495277;
		subChart1_linear3 = 2131495280;
		subChart1_value1 = 2131495276;
		subChart1_value2 = 2131495279;
		subChart1_value3 = 2131495282;
		subChart2 = 2131495233;
		subChart2_Title1 = 2131495284;
		subChart2_Title2 = 2131495287;
		subChart2_Title3 = 2131495290;
		subChart2_linear1 = 2131495283;
		subChart2_linear2 = 2131495286;
		subChart2_linear3 = 2131495289;
		subChart2_value1 = 2131495285;
		subChart2_value2 = 2131495288;
		subChart2_value3 = 2131495291;
		subValue0_Image = 2131495169;
		subValue0_Mark1 = 2131495173;
		subValue0_Mark2 = 2131495174;
		subValue0_Mark3 = 2131495175;
		subValue0_Text1 = 2131495170;
		subValue0_Text2 = 2131495171;
		subValue0_Text3 = 2131495172;
		subValue0_msg = 2131495177;
		subValue0_name = 2131495168;
		subValue1_Image = 2131495189;
		subValue1_Mark1 = 2131495190;
		subValue1_Mark2 = 2131495191;
		subValue1_Mark3 = 2131495192;
		// Groups named alike need not sit near each other. subValue1_Text1 is 2131493076 while
		// subValue0_Text1 is 2131495170 and subValue2_Text1 is 2131495181, so the three sub-value
		// groups cannot be indexed from a shared base.
		subValue1_Text1 = 2131493076;
		subValue1_Text2 = 2131493077;
		subValue1_Text3 = 2131493078;
		subValue1_msg = 2131495194;
		subValue1_name = 2131493075;
		subValue2_Image = 2131495180;
		subValue2_Mark1 = 2131495184;
		subValue2_Mark2 = 2131495185;
		subValue2_Mark3 = 2131495186;
		subValue2_Text1 = 2131495181;
		subValue2_Text2 = 2131495182;
		subValue2_Text3 = 2131495183;
		subValue2_msg = 2131495188;
		subValue2_name = 2131495179;
		subValueView0 = 2131495167;
		subValueView1 = 2131493074;
		subValueView2 = 2131495178;
		subject = 2131493097;
		swipe_sign = 2131493388;
		symbol = 2131495390;
		ta_cutchart = 2131495222;
		ta_daychart = 2131495218;
		ta_field = 2131495219;
		ta_ib_easer = 2131495226;
		ta_ib_multchart = 2131495223;
		ta_ib_paint = 2131495225;
		ta_info = 2131495358;
		ta_ma_btn = 2131495344;
		ta_monthchart = 2131495221;
		ta_tv_mutledchartmsg = 2131495224;
		ta_tv_mutledchartmsg_land = 2131495339;
		ta_weekchart = 2131495220;
		tableRow0 = 2131495264;
		tableRow003 = 2131493167;
		tableRow1 = 2131493015;
		tableRow2 = 2131493018;
		tableRow3 = 2131493031;
		tableRow4 = 2131493136;
		tableRow5 = 2131493121;
		tachartframe = 2131493050;
		tacharttoolbar = 2131495212;
		tacharttoolbar_normal = 2131495324;
		tacharttoolbar_normal_container = 2131495325;
		tech_add_portfolio = 2131494374;
		tech_add_portfolio_land = 2131495330;
		tech_add_portfolio_layout = 2131494373;
		tech_add_portfolio_layout_land = 2131495329;
		tech_add_portfolio_layout_pattern = 2131494362;
		tech_add_portfolio_pattern = 2131494363;
		tech_add_portfolio_text = 2131494375;
		tech_add_portfolio_text_land = 2131495331;
		tech_tableRow1 = 2131494347;
		tech_tableRow2 = 2131494365;
		tech_tableRow3 = 2131494366;
		technology = 2131494284;
		text = 2131494215;
		text1 = 2131493370;
		text5 = 2131494132;
		text6 = 2131494133;
		textView01 = 2131493699;
		textView03 = 2131493700;
		textView04 = 2131493701;
		// textView1 (2131493023) and textview1 (2131493055) are separate fields.
		textView1 = 2131493023;
		textView12 = 2131495400;
		textView14 = 2131495403;
		textView17 = 2131495408;
		textView18 = 2131495409;
		textView19 = 2131495410;
		textView2 = 2131493017;
		textView20 = 2131495411;
		textView21 = 2131495412;
		textView3 = 2131493146;
		textView4 = 2131493020;
		textView5 = 2131493156;
		textView55 = 2131495064;
		textView56 = 2131495065;
		textView6 = 2131493164;
		textView7 = 2131493158;
		textViewSort = 2131493043;
		text_3 = 2131493368;
		text_view_1 = 2131493358;
		textview1 = 2131493055;
		textview1_1 = 2131493464;
		textview1_2 = 2131493465;
		textview1_3 = 2131493466;
		textview1_4 = 2131493468;
		textview1_5 = 2131493469;
		textview1_6 = 2131493470;
		textview1_7 = 2131493472;
		textview1_8 = 2131493473;
		textview1_9 = 2131493474;
		textview1_left = 2131493458;
		textview2 = 2131493197;
		textview2_1 = 2131493479;
		textview2_2 = 2131493480;
		textview2_3 = 2131493481;
		textview2_4 = 2131493483;
		textview2_5 = 2131493484;
		textview2_6 = 2131493485;
		textview2_7 = 2131493487;
		textview2_8 = 2131493488;
		textview2_9 = 2131493489;
		textview2_left = 2131493459;
		textview3 = 2131493200;
		textview3_left = 2131493461;
		textview4 = 2131493202;
		textview4_left = 2131493462;
		textview7 = 2131494456;
		textview_connection_status = 2131495003;
		textview_connection_ver = 2131495014;
		textview_formula = 2131493356;
		threeMainPage = 2131494423;
		threeMain_linear = 2131494422;
		tiantuan_grid_view = 2131495397;
		time_textView = 2131493175;
		tip = 2131494523;
		title = 2131492975;
		titleArea = 2131493417;
		// titleBar (2131494273), title_bar (2131493096) and titlebar (2131493193) are three
		// different fields with three different values.
		titleBar = 2131494273;
		titleLayout = 2131493754;
		titleText = 2131493657;
		titleText1 = 2131493671;
		title_1_1 = 2131494689;
		title_1_2 = 2131494691;
		title_1_3 = 2131494693;
		title_1_4 = 2131494695;
		title_2_1 = 2131494711;
		title_2_2 = 2131494713;
		title_2_3 = 2131494715;
		title_2_4 = 2131494717;
		title_3_1 = 2131494732;
		title_3_2 = 2131494734;
		title_3_3 = 2131494736;
		title_3_4 = 2131494738;
		title_3_5 = 2131494805;
		title_bar = 2131493096;
		title_icon = 2131493821;
		title_icon11 = 2131493943;
		title_icon5 = 2131493890;
		title_icon6 = 2131493898;
		titlebar = 2131493193;
		titlebar2 = 2131493378;
		toolbar = 2131494911;
		totalPayble = 2131495071;
		totalPayble_content = 2131495072;
		total_price = 2131493363;
		touchView = 2131495165;
		tr_commoditychange = 2131493232;
		tr_dividendHistoryTitle = 2131493448;
		tr_legal = 2131493456;
		tr_portfoliogroup = 2131493233;
		tr_titles_1 = 2131493457;
		tr_titles_2 = 2131493460;
		trash = 2131493186;
		trash_icon = 2131495080;
		tred = 2131494311;
		tred_compard = 2131494314;
		tred_compard_ref = 2131494315;
		tred_tableRow1 = 2131494307;
		tred_tableRow3 = 2131494324;
		trend_AVL = 2131494345;
		trend_action_finish_btn = 2131495346;
		trend_add_portfolio = 2131494330;
		trend_add_portfolio_layout = 2131494329;
		trend_add_portfolio_text = 2131494331;
		trend_cdp = 2131494343;
		trend_communuty_down_button = 2131494370;
		trend_communuty_down_button_land = 2131495328;
		trend_communuty_down_button_ref = 2131494327;
		trend_communuty_up_button = 2131494368;
		trend_communuty_up_button_land = 2131495327;
		trend_communuty_up_button_ref = 2131494325;
		trend_cutchart = 2131494386;
		trend_cutchart_land = 2131495336;
		trend_day_night_switch = 2131494372;
		trend_daychart = 2131494380;
		trend_daychart_land = 2131495333;
		trend_detail = 2131494335;
		trend_field = 2131494388;
		trend_field_land = 2131495337;
		trend_field_pattern = 2131494389;
		trend_field_pattern_land = 2131495338;
		trend_ib_deduse = 2131494399;
		trend_ib_deduse_land = 2131495342;
		trend_ib_easer = 2131494397;
		trend_ib_easer_land = 2131495341;
		trend_ib_multchart = 2131494391;
		trend_ib_paint = 2131494395;
		trend_ib_paint_land = 2131495340;
		trend_ib_reduce = 2131494401;
		trend_ib_reduce_land = 2131495343;
		trend_ib_setting_land = 2131495345;
		trend_line_layout = 2131493373;
		trend_line_layout_divider = 2131494287;
		trend_monthchart = 2131494384;
		trend_monthchart_land = 2131495335;
		trend_price = 2131494337;
		trend_savetrendline = 2131494377;
		trend_showtrendline = 2131494379;
		trend_showtrendline_land = 2131495332;
		trend_tred = 2131494333;
		trend_tred_compard = 2131494339;
		trend_tred_compard_ref = 2131494341;
		trend_tv_mutledchartmsg = 2131494393;
		trend_weekchart = 2131494382;
		trend_weekchart_land = 2131495334;
		trendline1 = 2131493215;
		trendline2 = 2131493216;
		trendline3 = 2131493217;
		trendline_area = 2131493120;
		trendlinechart = 2131495323;
		tv1 = 2131494494;
		tv2 = 2131494495;
		tv3 = 2131494496;
		tv_Money = 2131495077;
		tv_clearBtn = 2131494472;
		tv_code = 2131495427;
		tv_coin = 2131494907;
		tv_count = 2131493258;
		tv_daily_chart = 2131495431;
		tv_day = 2131493161;
		tv_dividendTitle = 2131493698;
		tv_down = 2131493132;
		tv_growthRate = 2131493453;
		tv_index = 2131495426;
		tv_indicator = 2131495430;
		tv_max1 = 2131493125;
		tv_max2 = 2131493134;
		tv_max3 = 2131493141;
		tv_mid = 2131493143;
		tv_min1 = 2131493126;
		tv_min2 = 2131493133;
		tv_min3 = 2131493142;
		tv_minutely_chart = 2131495434;
		tv_month = 2131493163;
		tv_monthly_chart = 2131495433;
		tv_mutledchartmsg = 2131494357;
		tv_name = 2131493122;
		tv_result = 2131493184;
		tv_revenue = 2131493451;
		tv_showrwsult = 2131493256;
		tv_time = 2131493183;
		tv_title = 2131493194;
		tv_title2 = 2131493379;
		tv_title_subject = 2131494462;
		tv_up = 2131493127;
		tv_week = 2131493162;
		tv_weekly_chart = 2131495432;
		typed = 2131493169;
		underBar1 = 2131494920;
		underBar1_title2 = 2131494921;
		unit_text = 2131493449;
		upDownView = 2131493720;
		value = 2131493026;
		valueFrame = 2131495211;
		valueLayout = 2131495166;
		valueText1 = 2131493067;
		valueText2 = 2131493072;
		valuelayout2 = 2131495240;
		ver = 2131495036;
		view1 = 2131493048;
		view2 = 2131493211;
		view_textView1 = 2131495116;
		view_textView10 = 2131495123;
		view_textView10_percient = 2131495159;
		view_textView11 = 2131495155;
		view_textView12 = 2131495156;
		view_textView13 = 2131495151;
		view_textView14 = 2131495152;
		view_textView15 = 2131495153;
		view_textView16 = 2131495154;
		view_textView1tv = 2131495149;
		view_textView2 = 2131495117;
		view_textView2_1 = 2131495124;
		view_textView2_percient = 2131495157;
		view_textView3 = 2131495118;
		view_textView4 = 2131495119;
		view_textView5 = 2131495126;
		view_textView6 = 2131495127;
		view_textView7 = 2131495150;
		view_textView8 = 2131495121;
		view_textView8_1 = 2131495125;
		view_textView8_percient = 2131495158;
		view_textView9 = 2131495120;
		view_textView99 = 2131495122;
		viewcontainer = 2131494913;
		viewpager = 2131493110;
		volume = 2131493037;
		warning = 2131494520;
		warrant_iv_Analysis = 2131494295;
		warrant_main = 2131494296;
		warrant_sum = 2131494294;
		watchlist_1c1r_ListView = 2131494432;
		watchlist_1c1r_TitleRow = 2131494425;
		watchlist_1c1r_TitleTextView01 = 2131494426;
		watchlist_1c1r_TitleTextView02 = 2131494428;
		watchlist_1c1r_TitleTextView03 = 2131494429;
		watchlist_1c1r_TitleTextView04 = 2131494430;
		watchlist_1c1r_TitleTextView09 = 2131494431;
		watchlist_titlie_field = 2131494427;
		webView1 = 2131493327;
		webview = 2131494526;
		weekchart = 2131494351;
		weekchart_trend_line = 2131493375;
		weekly_edit = 2131495382;
		weekly_params = 2131495355;
	}
}
