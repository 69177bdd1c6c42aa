package com.quadetec.android.resources;

/**
 * Holder of int identifiers, one per field, with no other members; final, so it cannot be
 * subclassed. A field given a literal here is a compile-time constant, so javac copies the number
 * into every class that reads it. Changing such a number therefore reaches those classes only when
 * they are recompiled as well.
 */
public final class ResourceIds2 {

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

}
