package com.quadetec.android.resources;

// View identifier constants; fields without a value here are assigned elsewhere in the class.
public final class ResourceIds2 {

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
}
