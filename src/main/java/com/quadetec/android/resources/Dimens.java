/*
 * Maps each dimension name of the app to an int resource id, held as public static final fields,
 * with no methods and no instance state. Most fields get their number as a literal in the
 * declaration, so they are compile-time constants that javac copies into every class that reads
 * them. The rest are declared blank and get their number once, in the static block at the end, so
 * they are read from this class at run time. An id is a key, not a length: it must be resolved
 * through the platform's resource lookup to become a size, and used raw it would mean more than
 * two billion pixels.
 */
package com.quadetec.android.resources;

/**
 * Resource ids of the app's dimension values.
 */
public final class Dimens {

	/**
	 * A field with a literal initializer like this one is a constant variable in Java terms. A
	 * switch can use it as a case label and an annotation can take it as a value. Because javac
	 * inlines the number at each use, editing a literal here has no effect on a class that reads
	 * the field until that class is compiled again.
	 */
	public final static int Image_Interval = 2131297120;
	/**
	 * The add_assets_ widths use the consecutive ids 2131297127, 2131297128 and 2131297130 here.
	 * The id between them, 2131297129, belongs to add_assets_Cash_width, which is declared much
	 * further down. A change or search by the add_assets_ prefix has to cover that later
	 * declaration too.
	 */
	public final static int add_assets_EnterDate_width = 2131297127;
	public final static int add_assets_InputOutput_width = 2131297128;
	public final static int add_assets_TotalCash_width = 2131297130;
	/**
	 * These two marginTopBottom ids are 2131297131 and 2131297132, while
	 * actionPlan_percentage_edit two lines down is 2131297119. The actionPlan_ prefix spans two
	 * separate id ranges: a few entries near 2131297116–2131297132 plus actionPlan_buton_height at
	 * 2131297188, and most of the rest from 2131296936 to 2131296950, with
	 * actionPlan_trade_marginLeft at 2131296915.
	 */
	public final static int actionPlan_setting_button_marginTopBottom = 2131297131;
	public final static int actionPlan_button_marginTopBottom = 2131297132;
	public final static int actionPlan_percentage_edit = 2131297119;
	/**
	 * These three are declared in descending id order: 2131297125, 2131297124, 2131297123. The
	 * fourth member of the group, mSelected_columnWidth_actionplan, is 2131297126 and is declared
	 * far below. Declaration order tells nothing about id order here, so any code that computes
	 * one of these ids from another by an offset depends on these exact numbers.
	 */
	public final static int mSelected_SymbolColumnWidth = 2131297125;
	public final static int mSelected_columnWidth_bigger = 2131297124;
	public final static int mSelected_columnWidth = 2131297123;
	/**
	 * Every id here is a little below Integer.MAX_VALUE, 2147483647, so adding two of them
	 * overflows. For example, 2131297118 plus Image_Interval's 2131297120 is 4262594238, which
	 * wraps to -32373058 as an int. Ids are only meaningful when compared for equality or passed
	 * on as they are.
	 */
	public final static int channelImage_height_width = 2131297118;
	/**
	 * The ids from 2131297175 to 2131297190 are spread over the lines from here to
	 * q98_dialog_message_marginRight, out of numeric order. The two in that span that are missing
	 * from these lines, 2131297182 and 2131297183, belong to the
	 * ManagePortfolio_q98_edittext_padding fields, which are blank and assigned in the static
	 * block.
	 */
	public final static int account_area_margin_top = 2131297181;
	public final static int app_name_margin_top = 2131297175;
	public final static int app_name_margin_left = 2131297176;
	public final static int app_name_margin_right = 2131297177;
	public final static int contact_msg_textsize = 2131297180;
	public final static int app_name_img_height = 2131297178;
	public final static int app_name_img_width = 2131297179;
	public final static int arbitragetip_list_margin_top = 2131297184;
	public final static int arbitragetip_list_margin_left = 2131297185;
	public final static int arbitragetip_list_margin_right = 2131297186;
	public final static int arbitragetip_list_margin_bottom = 2131297187;
	public final static int actionPlan_buton_height = 2131297188;
	/**
	 * This marginLeft/marginRight pair is 2131297189 and 2131297190, far from the
	 * q98_dialog_message_padding ids 2131296398 to 2131296401 declared further down. A margin and
	 * a padding with the same stem are two separate resources, so changing one leaves the other as
	 * it was.
	 */
	public final static int q98_dialog_message_marginLeft = 2131297189;
	public final static int q98_dialog_message_marginRight = 2131297190;
	/**
	 * The ids 2131297167 and 2131297168 begin a run that goes on to 2131297174 in fields declared
	 * elsewhere: bullBearTextSize, trendBtnPaddingBottom, trendEditTextHeight, rotate_icon_width
	 * and stockManageSubBarChartHeigh. The id 2131297171 in that run is trend_buttonTopMargin,
	 * which only the static block assigns.
	 */
	public final static int action_arrow_size = 2131297167;
	public final static int action_arrow_value_size = 2131297168;
	/**
	 * The three trend_index entries are 2131297157 to 2131297159. The next ids, 2131297160 to
	 * 2131297166, go to the tiantuan_, drawlayout_listitem_ and trend_percient_ fields declared
	 * elsewhere, and all of them are literals.
	 */
	public final static int trend_indexbuttonview_width = 2131297157;
	public final static int trend_indextextview_width = 2131297158;
	public final static int trend_indextextsize = 2131297159;
	/**
	 * The ids 2131297146 to 2131297149 follow straight after the two earlylearner_ ids, 2131297144
	 * and 2131297145, which are declared further down.
	 */
	public final static int trend_list_activity_bt_adsetting = 2131297146;
	public final static int trend_list_iten_imageview = 2131297147;
	public final static int q98_functionbar_imageview_hight = 2131297148;
	public final static int trend_diy_seekbar_bottom = 2131297149;
	/**
	 * margin and margin2 are 2131297150 and 2131297151. With margin4 and margin5 below, the five
	 * day-select margins use the consecutive ids 2131297150 through 2131297154 in name order, but
	 * nothing in the declarations enforces that pattern.
	 */
	public final static int fundamental_day_select_margin = 2131297150;
	public final static int fundamental_day_select_margin2 = 2131297151;
	/**
	 * This field is blank and gets 2131297152 in the static block, which falls exactly between
	 * margin2 (2131297151) and margin4 (2131297153). Of the five margins, it alone is not a
	 * compile-time constant, so a switch can have case labels for the other four but not for this
	 * one.
	 */
	public final static int fundamental_day_select_margin3;
	public final static int fundamental_day_select_margin4 = 2131297153;
	public final static int fundamental_day_select_margin5 = 2131297154;
	/**
	 * This field and reasonTv_button_width, 2131297155 and 2131297156, are assigned only in the
	 * static block. Counting margin3, they make three static-block fields in the span 2131297150
	 * to 2131297156, and the other four in that span are literals.
	 */
	public final static int fundamental_day_select_calendar_height;

	/**
	 * This field gets 2131296496 in the static block. q98_warrant_stock_name_textSize takes the
	 * next id, 2131296497, as a literal. From there the q98_warrant_ ids climb to 2131296546, and
	 * each of those fields carries its number in its own declaration.
	 */
	public final static int q98_warant_title_text_size;

	/**
	 * This field is blank and gets 2131296474 in the static block. The other q98_tred_ entries,
	 * from 2131296475 to 2131296478, are literals, and the id just below it, 2131296473, is
	 * q98_infoMsg_padding, which is also assigned in the static block.
	 */
	public final static int q98_tred_touchview_padding;

	/**
	 * The q98_infoMsg_ ids fill 2131296459 to 2131296473. These lines declare them roughly in
	 * descending order, from 2131296470 here down to q98_infoMsg_margin_center at 2131296459.
	 * q98_infoMsg_sector_textview_width (2131296469) and q98_infoMsg_padding (2131296473) in that
	 * span are set only in the static block.
	 */
	public final static int q98_infoMsg_w52_textview_width = 2131296470;

	public final static int q98_infoMsg_height_warrant = 2131296465;

	public final static int q98_infoMsg_size_best5 = 2131296463;

	public final static int q98_infoMsg_size = 2131296462;

	public final static int q98_infoMsg_height = 2131296461;

	public final static int q98_infoMsg_margin_center = 2131296459;

	public final static int q98_infoMsg_margin = 2131296460;

	/**
	 * This field is blank and takes 2131296387 in the static block. It sits just below the
	 * q98_dialog_ ids, which fill 2131296388 to 2131296405 without a gap.
	 */
	public final static int q98_toast_text_size;

	/**
	 * This field, 2131297063, opens the span from 2131297063 to 2131297095, where most fields are
	 * blank and assigned in the static block. Only four in that span carry literals:
	 * priceBorderWidth_InfoMsg (2131297073), SpreadPrice_titleSize (2131297080), view_height
	 * (2131297081) and offset_Trade (2131297090).
	 */
	public final static int messageBox_TextSize;

	public final static int trendBtnPaddingBottom = 2131297170;

	public final static int trendEditTextHeight = 2131297172;

	public final static int rotate_icon_width = 2131297173;

	/**
	 * The two earlylearner_ ids, 2131297144 and 2131297145, end a literal run that starts at
	 * 2131297134. That run also holds the early_learn_logo_, login_ and q98_logo_ entries,
	 * edittext_icon, edit_area_height, button_area_height and footer_title_height.
	 */
	public final static int earlylearner_login_font_size = 2131297144;
	public final static int earlylearner_taChartToolbarHeight = 2131297145;

	public final static int drawlayout_listitem_3icon_margin = 2131297165;

	public final static int trend_percient_text_size_small = 2131297166;

	public final static int stockManageSubBarChartHeigh = 2131297174;

	/**
	 * This field gets 2131296597 in the static block, between item2r2_height (2131296596) and
	 * rev_text_size (2131296598), both literals. The rev_ spacing and paint ids after it,
	 * 2131296599 to 2131296609, are also static-block assignments, except rev_between_column1 at
	 * 2131296604.
	 */
	public final static int fundamental_left_padding;

	public final static int edittext_icon = 2131297138;

	/**
	 * The ids 2131297096 to 2131297107 are split between fields that start with head_ and fields
	 * that start with Head_. Java names are case-sensitive, so a reference must use the exact
	 * capitalization declared.
	 */
	public final static int Head_stockmanage_layout_width = 2131297101;

	/**
	 * This field is assigned 2131297115 in the static block. Among its numeric neighbours,
	 * item_symbol_textSize (2131297112) and the two actionPlan_dialog_item heights (2131297116,
	 * 2131297117) are static-block fields too. item_number_textSize, item_pattern_textSize and
	 * channelImage_height_width are literals.
	 */
	public final static int Container_hight;

	/**
	 * This field starts a literal run from 2131296361 to 2131296386. The run also holds
	 * addToWatchList_text_size, HeadScroll_text_size, the q98_warrant_ text, calculator and
	 * analysis entries, q98_listview_text_size and the q98_login_ entries, and none of them is
	 * assigned in the static block.
	 */
	public final static int Expandable_list_item_message_paddingLeft = 2131296361;

	public final static int Head_Manual_layout_width = 2131297107;

	public final static int Head_Manual_layout_width2 = 2131297105;

	public final static int Head_Manual_layout_Left_margin = 2131297104;

	public final static int Head_Manual_layout_Height2 = 2131297106;

	/**
	 * This pair gets 2131297182 and 2131297183 in the static block. The similarly named
	 * ManagePortfolio_q98_autoCompleteSearch_padding pair is the literals 2131296751 and
	 * 2131296752, so those two pairs are four separate resources.
	 */
	public final static int ManagePortfolio_q98_edittext_paddingleft;

	public final static int ManagePortfolio_q98_edittext_paddingright;

	/**
	 * These message paddings are declared Top, Left, Right, Bottom, but numbered Top 2131296398,
	 * Bottom 2131296399, Right 2131296400, Left 2131296401. The title paddings below follow a
	 * different order, so the ids of one side cannot be computed from the other set by a fixed
	 * offset.
	 */
	public final static int q98_dialog_message_paddingTop = 2131296398;

	public final static int q98_dialog_message_paddingLeft = 2131296401;

	public final static int q98_dialog_message_paddingRight = 2131296400;

	public final static int q98_dialog_message_paddingBottom = 2131296399;

	/**
	 * The title paddings are numbered Top 2131296394, Left 2131296395, Right 2131296396, Bottom
	 * 2131296397, which is not the order in which these lines declare them.
	 */
	public final static int q98_dialog_title_paddingBottom = 2131296397;

	public final static int q98_dialog_title_paddingLeft = 2131296395;

	public final static int q98_dialog_title_paddingRight = 2131296396;

	public final static int q98_dialog_title_paddingTop = 2131296394;

	/**
	 * This base item height is 2131296388, while its numbered variants further down,
	 * listPreferredItemHeight2 and listPreferredItemHeight3, are 2131296404 and 2131296405.
	 */
	public final static int q98_dialog_listPreferredItemHeight = 2131296388;

	public final static int q98_dialog_insideWord_text_size = 2131296389;

	public final static int q98_dialog_button_text_size = 2131296392;

	/**
	 * Three of the five dialog text sizes, with ids 2131296390, 2131296391 and 2131296393, are
	 * blank and set in the static block. insideWord (2131296389) and button (2131296392) fall
	 * between them numerically and are literals.
	 */
	public final static int q98_dialog_list_text_size;

	public final static int q98_dialog_listitem_text_size;

	public final static int q98_dialog_title_text_size;

	public final static int q98_warrant_stock_name_textSize = 2131296497;

	/**
	 * This field gets 2131296418 in the static block. Around it, q98_top_title_height (2131296413)
	 * and watchlist_row_height (2131296417) are also static-block fields, while the q98_top_title
	 * variants, quadetec_top_title_height_with_button and trader_row_height (2131296419) are
	 * literals.
	 */
	public final static int q98_row_height;

	public final static int q98_top_home_left = 2131296412;
	public final static int q98_contract_textSize = 2131296411;

	public final static int q98_dialog_listitem_paddingLeft = 2131296402;
	public final static int q98_dialog_listitem_paddingRight = 2131296403;

	public final static int q98_dialog_listPreferredItemHeight2 = 2131296404;

	public final static int q98_dialog_listPreferredItemHeight3 = 2131296405;

	/**
	 * These two are blank and get 2131296681 and 2131296680 in the static block. They are the top
	 * of the q98_menuicon_ literal run, which begins at q98_menuicon_width, 2131296669.
	 */
	public final static int q98_menu_button_padding;

	public final static int q98_menuicon_magin;

	/**
	 * height2 is declared before width2, but width2 has the lower id: 2131296672 against
	 * 2131296673.
	 */
	public final static int q98_menuicon_height2 = 2131296673;
	public final static int q98_menuicon_width2 = 2131296672;

	/**
	 * The q98_news_ title and date entries fill 2131296729 to 2131296734. The gap at 2131296733 is
	 * q98_news_date_marginLeft3, which is declared near the end of the field list rather than with
	 * marginLeft1 and marginLeft2.
	 */
	public final static int q98_news_title_height = 2131296729;

	public final static int q98_news_date_textsize = 2131296734;

	public final static int q98_news_date_height = 2131296730;

	public final static int q98_news_date_marginLeft1 = 2131296731;

	public final static int q98_news_date_marginLeft2 = 2131296732;

	public final static int q98_earth_maginTop = 2131296692;
	public final static int q98_earth_maginBottom = 2131296693;

	/**
	 * The q98_order_ ids cover 2131296843 to 2131296872, and each of them is a literal. The next
	 * id, 2131296873, is trail_textSize, which is assigned only in the static block.
	 */
	public final static int q98_order_fm_textsize = 2131296857;

	public final static int q98_order_fm_textsize2 = 2131296858;

	public final static int rootmenu_title_text_size = 2131296554;

	/**
	 * The trend_ list, icon, diy, grid, addwatchlist and EodAction entries fill 2131296928 to
	 * 2131296935 with literals. The ids right after them begin the actionPlan_ range.
	 */
	public final static int trend_list_height = 2131296928;

	public final static int q98_warrant_history_text_size = 2131296509;

	public final static int q98_warrant_history_dateview_height = 2131296514;

	public final static int q98_warrant_history_subcahrt_height = 2131296512;

	public final static int q98_warrant_history_maincontentchart_marginTop = 2131296515;

	public final static int q98_warrant_history_subcahrt_marginTop = 2131296513;

	public final static int q98_warrant_history_maincahrt_textview_height = 2131296518;

	public final static int q98_warrant_history_tablerow_height = 2131296517;

	/**
	 * view_height is declared among the q98_warrant_history_ entries, but its id, 2131297081, lies
	 * in the span that begins with messageBox_TextSize, far from the warrant ids around
	 * 2131296510.
	 */
	public final static int view_height = 2131297081;

	public final static int q98_warrant_history_crosslineview_marginTop = 2131296516;

	public final static int q98_warrant_history_tablerow_marginBottom1 = 2131296519;

	public final static int q98_warrant_history_crossview_date_textSize1 = 2131296530;
	public final static int q98_warrant_history_crossview_date_textSize2 = 2131296531;

	/**
	 * eps_text_size (2131296571) and eps_date_size (2131296570) are literals, but the eps_ spacing
	 * and paint sizes from 2131296572 to 2131296577 are all set in the static block.
	 */
	public final static int eps_text_size = 2131296571;

	public final static int finance_compare_width = 2131296578;

	public final static int finance_icon_width = 2131296579;

	public final static int finance_icon_height = 2131296580;

	public final static int source_affirms_size = 2131296661;

	public final static int close_icon_width = 2131296665;

	public final static int order_function_height = 2131296666;

	public final static int q98_actionplan_item_width = 2131296667;

	public final static int q98_actionplan_item_height = 2131296668;

	/**
	 * The q98_menuicon_ and q98_menuImageview_ literals span 2131296669 to 2131296679, declared
	 * across three separate groups of lines.
	 */
	public final static int q98_menuicon_width = 2131296669;
	public final static int q98_menuicon_height = 2131296670;
	public final static int q98_menuImageview_height = 2131296671;
	public final static int q98_menuicon_Maxtextsize = 2131296675;
	public final static int q98_menuicon_Mintextsize = 2131296676;
	public final static int q98_menuicon_tv_coin_width = 2131296679;

	public final static int q98_menuicon_Maxtextsize2 = 2131296677;
	public final static int q98_menuicon_Mintextsize2 = 2131296678;
	public final static int q98_menuImageview_height2 = 2131296674;

	public final static int q98_order_tm_textsize = 2131296862;

	public final static int q98_order_tm_textsize2 = 2131296863;

	public final static int q98_order_tm_best5_height = 2131296859;//五檔高度

	public final static int q98_order_row_height = 2131296860;

	public final static int q98_order_row_height2 = 2131296861;

	public final static int q98_order_account_mod_edit_padding = 2131296854;

	public final static int q98_order_login_padding = 2131296848;

	public final static int q98_order_item_height = 2131296843;

	public final static int q98_order_list = 2131296844;

	public final static int q98_order_button = 2131296846;

	public final static int q98_order_alert_linear = 2131296845;

	public final static int q98_order_alert_textsize = 2131296847;

	public final static int q98_order_alert_add_account_textsize = 2131296849;

	public final static int q98_order_account_mod_ListView = 2131296850;

	public final static int q98_order_account_mod_lineay = 2131296851;

	public final static int q98_order_account_mod_toplineay = 2131296852;

	public final static int q98_order_ca_textsize = 2131296853;

	/**
	 * The three q98_setup_ ids, 2131296836 to 2131296838, are followed by the guide_ ids
	 * 2131296839 to 2131296842, all literals.
	 */
	public final static int q98_setup_row_height = 2131296836;

	public final static int q98_setup_row_minHeight = 2131296837;

	public final static int q98_setup_btn_width = 2131296838;

	/**
	 * The q98_candlestick_ ids mostly lie between 2131296807 and 2131296824. Four in that span,
	 * 2131296808, 2131296813, 2131296814 and 2131296815, are assigned in the static block.
	 */
	public final static int q98_candlestick_iconview_magin = 2131296816;

	public final static int q98_candlestick_iconview_magin2 = 2131296817;

	public final static int q98_candlestick_icon_trendline_widthAndHeight = 2131296820;

	public final static int q98_candlesticktoolsactivity_textview_height = 2131296833;

	public final static int q98_eq_result_addtrckarea_height = 2131296834;

	public final static int q98_track_text_count_magin = 2131296835;

	public final static int q98_tracklistactivity_list_delete_width = 2131296832;

	public final static int q98_tracklistactivity_list_title_track_addwlwidth = 2131296831;

	public final static int q98_tracklistactivity_list_title_datewidth = 2131296830;

	public final static int q98_tracklistactivity_list_title_width = 2131296826;

	public final static int q98_tracklistactivity_list_title_titlewidth = 2131296827;

	public final static int q98_tracklistactivity_list_title_date_textsize = 2131296828;

	/**
	 * This field gets 2131296829 in the static block, between
	 * q98_tracklistactivity_list_title_date_textsize (2131296828) and
	 * q98_tracklistactivity_list_title_datewidth (2131296830), both literals.
	 */
	public final static int q98_tracklistactivity_list_title_date_textsize_channelTrader;

	public final static int q98_candlestick_stepBtn_width = 2131296811;

	/**
	 * Unlike the other q98_candlestick_ entries near 2131296807–2131296824, this one is
	 * 2131297194, next to q98_distribute_paint_text_size (2131297193) in the static block.
	 */
	public final static int q98_candlestick_stepBtn_magin = 2131297194;

	public final static int q98_candlestick_editText_magin = 2131296810;

	public final static int q98_candlestick_chartImageView_margin = 2131296809;

	public final static int q98_candlestick_chartvalue_width = 2131296812;

	public final static int q98_candlestick_button_padding = 2131296807;

	public final static int q98_candlestick_gridview_verticalSpacing = 2131296821;

	public final static int q98_candlestick_tipPeriod_height = 2131296822;

	public final static int q98_candlestick_tipPeriod_textsize = 2131296823;

	public final static int q98_candlestick_setting_button_padding = 2131296824;

	/**
	 * These four are blank and get 2131296651 to 2131296654 in the static block. They fall between
	 * tachart_tacharttoolbar_textsize (2131296650) and tachart_tablerow_marginTop (2131296655),
	 * which are literals.
	 */
	public final static int tachart_Q98_action_textsize;

	public final static int tachart_Q98_action_textsize_percient;

	public final static int tachart_Q98_action_textsize_us;

	public final static int tachart_Q98_action_textsize_us_small;

	public final static int q98_warrant_cal_textview_marginLeft = 2131296371;

	/**
	 * This field and tachart_infoview_text_width are set in the static block (2131296644,
	 * 2131296646). Between them, tachart_infoview_text_size at 2131296645 is a literal, so the
	 * infoview entries are split between compile-time constants and run-time fields.
	 */
	public final static int tachart_infoview_width;

	public final static int tachart_note_linear_height;

	public final static int tachart_note_margin_left;

	public final static int tachart_note_text_size;

	/**
	 * This field gets 2131296428 in the static block, inside the q98_listview_ literal range,
	 * between q98_listview_diverheight (2131296427) and q98_watchlist_buttonmargin (2131296429).
	 */
	public final static int earlylearner_listview_diverheight;

	/**
	 * tachart_text_size (2131296622), tachart_value_height (2131296623), tachart_relative_height
	 * (2131296625) and tachart_toolbar_width (2131296630) are static-block fields. Literals lie
	 * between them, such as tachart_value_height_1 at 2131296624.
	 */
	public final static int tachart_text_size;

	public final static int tachart_tacharttoolbar_textsize = 2131296650;

	public final static int tachart_value_height;

	public final static int tachart_subvalueview_height = 2131296626;

	public final static int tachart_subchart_height = 2131296632;

	public final static int tachart_tablerow_marginBottom2 = 2131296634;

	public final static int tachart_parameter_textview_marginLeft = 2131296638;

	public final static int tachart_parameter_textview_marginRight = 2131296639;

	public final static int tachart_parameter_editview_marginRight1 = 2131296641;

	public final static int tachart_parameter_listitem_height = 2131296643;

	public final static int tachart_expand_image_wh = 2131296649;

	public final static int tachart_infoview_text_width;

	public final static int tachart_tablerow_marginTop = 2131296655;

	public final static int drawlayout_listitem_icon_width = 2131297163;

	public final static int drawlayout_listitem_icon_width_trader = 2131297164;

	public final static int tachart_infoview_textview_height2 = 2131296648;

	/**
	 * The three notification_ ids, 2131296312 to 2131296314, lie inside the numeric range of the
	 * abc_ fields.
	 */
	public final static int notification_subtext_size = 2131296314;

	/**
	 * The q98_ spinner pair is numbered top 2131296420, bottom 2131296421. The q98k_ pair below is
	 * reversed: top 2131296895, bottom 2131296894.
	 */
	public final static int q98_spinner_buttom_padding_top = 2131296420;

	public final static int q98_spinner_buttom_padding_bottom = 2131296421;
	public final static int q98k_spinner_buttom_padding_top = 2131296895;

	public final static int q98k_spinner_buttom_padding_bottom = 2131296894;

	/**
	 * padding is declared before textSize, but has the higher id: 2131296533 against 2131296532.
	 */
	public final static int q98_warrant_basic_padding = 2131296533;
	public final static int q98_warrant_basic_textSize = 2131296532;

	public final static int q98_warrant_analysis_infoitem_width = 2131296373;

	public final static int q98_warrant_cal_text_size = 2131296367;

	public final static int q98_warrant_cal_edittext_marginRight = 2131296368;

	public final static int q98_warrant_cal_textview_marginRight1 = 2131296369;

	public final static int q98_warrant_cal_textview_marginRight2 = 2131296370;

	public final static int q98_warrant_analysis_linearlayout_marginLeft1 = 2131296374;

	public final static int q98_warrant_analysis_linearlayout_marginLeft2 = 2131296375;

	public final static int q98_warrant_history_subvalueview_height = 2131296508;

	public final static int q98_warrant_touchview_text_size = 2131296503;

	public final static int q98_warrant_touchview_top_offset = 2131296504;

	public final static int q98_warrant_touchview_bottom_offset1 = 2131296505;

	public final static int q98_warrant_history_relativelayout_width = 2131296507;

	public final static int q98_warrant_info_title_text_size = 2131296499;

	/**
	 * Both are blank and set in the static block, to 2131296353 and 2131296352. With bdip
	 * (2131296351) and mdip (2131296350), which are literals, these two-letter and three-letter
	 * fields fill four consecutive ids. Only bdip and mdip can be switch case labels.
	 */
	public final static int dip;
	public final static int sp;

	/**
	 * q98_text_size (2131296354) and q98_text_size_small (2131296357) come from the static block.
	 * q98_text_size_forcal, q98_text_Tile_size, q98_text_size_smaller, q98_text_size_smallest and
	 * q98_text_Tiletoolbar_size take the nearby ids 2131296355, 2131296356, 2131296358, 2131296359
	 * and 2131296360 as literals.
	 */
	public final static int q98_text_size;
	public final static int q98_text_size_small;

	public final static int q98_text_size_forcal = 2131296355;

	public final static int q98_warrant_text_size = 2131296364;

	public final static int q98_warrant_search_text_size = 2131296365;

	public final static int q98_warrant_rank_text_size = 2131296366;

	public final static int q98_warrant_cal_editview_paddingLeft = 2131296372;

	/**
	 * win_width, win_LowerTop and win_bottom are among the five win_ fields set in the static
	 * block, with ids between 2131297053 and 2131297057. win_inside_top (2131297052) and the
	 * win_warrant_ and win_title_bottom entries (2131297058–2131297062) are literals.
	 */
	public final static int win_width;

	public final static int win_LowerTop;

	public final static int win_bottom;

	public final static int q98_warrant_history_valueframe_width = 2131296511;

	/**
	 * The channel_toolbar_ ids 2131296456 and 2131296457 follow the q98_toolbar_ run from
	 * 2131296446 to 2131296455, where q98_toolbar_bt_margin (2131296452) is the only static-block
	 * field.
	 */
	public final static int channel_toolbar_bt_height = 2131296456;

	public final static int channel_toolbar_cummbt_height = 2131296457;

	public final static int spotlight_item_tal_textsize = 2131296917;

	public final static int spotlight_item_padding = 2131296916;

	/**
	 * The analysis_bar_, main_price_btn_ and analysis_bar_text_width entries fill 2131296564 to
	 * 2131296569 with literals. loan_button_width just below them is 2131296563.
	 */
	public final static int analysis_bar_height = 2131296564;

	public final static int analysis_bar_total_height = 2131296565;

	public final static int trend_analysis_bar_total_height = 2131296566;

	public final static int main_price_btn_width = 2131296568;

	public final static int main_price_btn_height = 2131296569;

	public final static int analysis_bar_text_width = 2131296567;

	public final static int loan_button_width = 2131296563;

	/**
	 * The inventory_ ids run from 2131296557 to 2131296562 in declaration order, after
	 * barging_button_width at 2131296556.
	 */
	public final static int inventory_text_size = 2131296557;

	public final static int inventory_small_text_size = 2131296558;

	public final static int inventory_height = 2131296559;

	public final static int inventory_ts_height = 2131296560;

	public final static int inventory_width1 = 2131296561;

	public final static int inventory_width2 = 2131296562;

	public final static int barging_button_width = 2131296556;

	public final static int eps_date_size = 2131296570;

	/**
	 * Every eps_ spacing and paint size from here down is blank and set in the static block. A
	 * class that reads any of them triggers initialization of this class.
	 */
	public final static int eps_right_space;

	public final static int eps_bottom_space;

	public final static int eps_top_space;

	public final static int eps_paint_text_size1;

	public final static int eps_paint_text_size2;

	public final static int eps_paint_text_size3;

	public final static int basic_qeps_size = 2131296590;

	public final static int calendarview = 2131296589;

	public final static int finance_checkbox_text_size = 2131296586;

	/**
	 * The five finance_ spacing and paint fields get 2131296581 to 2131296585 in the static block.
	 * The finance_ icon and compare widths declared earlier (2131296578–2131296580) and
	 * finance_checkbox_text_size (2131296586) are literals.
	 */
	public final static int finance_top_space;
	public final static int finance_right_space;
	public final static int finance_bottom_space;
	public final static int finance_paint_text_size1;
	public final static int finance_paint_text_size2;

	public final static int rev_text_size = 2131296598;

	public final static int rev_spinner_width = 2131296610;

	public final static int rev_bottom_space;

	public final static int rev_right_space;

	public final static int rev_top_space;

	public final static int rev_left_space;

	public final static int rev_min_line;

	public final static int rev_between_column1 = 2131296604;

	public final static int rev_between_column2;

	public final static int rev_paint_text_size1;

	public final static int rev_paint_text_size2;

	public final static int rev_paint_text_size3;

	public final static int rev_paint_text_size4;

	/**
	 * The two item2r row heights are literals, 2131296595 and 2131296596. The four item2r text
	 * sizes below them take the lower ids 2131296591 to 2131296594, from the static block.
	 */
	public final static int item2r_height = 2131296595;

	public final static int item2r2_height = 2131296596;

	public final static int item2r_text_size1;

	public final static int item2r_text_size2;

	public final static int item2r_text_size3;

	public final static int item2r_text_size4;

	public final static int foreign_text_size = 2131296613;

	public final static int foreign_button_row_size = 2131296611;

	public final static int foreign_image_paddingTop = 2131296614;

	public final static int foreign_button_text_size = 2131296612;

	/**
	 * vip_context_scale is declared before vip_date_size but has the higher id: 2131296616 against
	 * 2131296615.
	 */
	public final static int vip_context_scale = 2131296616;

	public final static int vip_date_size = 2131296615;

	public final static int bdip = 2131296351;

	public final static int mdip = 2131296350;

	/**
	 * The kpi_ ids run from 2131296770 to 2131296777 in reverse of their declaration order, and
	 * the emerging_column_ sizes take 2131296778 to 2131296781 right after.
	 */
	public final static int kpi_text_size = 2131296777;

	public final static int kpi_result_text_size3 = 2131296776;

	public final static int kpi_result_text_size2 = 2131296775;

	public final static int kpi_result_text_size = 2131296774;

	public final static int kpi_edittext_width = 2131296771;

	public final static int kpi_edittext_height = 2131296770;

	public final static int kpi_image_button_width = 2131296773;

	public final static int kpi_image_button_height = 2131296772;

	/**
	 * cal_text_size, assigned 2131296742 in the static block, lies numerically between the
	 * q98_commoditySelector_ ids (up to 2131296741) and future_theory_diff_text_size (2131296743)
	 * here.
	 */
	public final static int future_theory_diff_text_size = 2131296743;

	public final static int calendar_text_size = 2131296744;

	public final static int calendar_dialog_height = 2131296745;

	public final static int alert_trade_spinner_width = 2131296747;

	public final static int alert_column_height = 2131296746;

	public final static int alert_chart_text_size = 2131296748;

	public final static int alert_chart_height = 2131296749;

	public final static int alert_editview_paddingLeft = 2131296750;

	/**
	 * Both stock name sizes are set in the static block, to 2131296662 and 2131296663, while
	 * symbol_textsize at 2131296664 is a literal.
	 */
	public final static int stock_name_textsize;

	public final static int stock_usname_textsize;

	public final static int symbol_textsize = 2131296664;

	/**
	 * The width of this icon pair is a static-block field (2131296659), but the height
	 * (2131296660) is a literal, so only the height can be a case label.
	 */
	public final static int special_icon_width;

	public final static int special_icon_height = 2131296660;

	public final static int tachart_infoview_text_size = 2131296645;

	public final static int tachart_infoview_textview_height1 = 2131296647;

	public final static int tachart_relative_height;

	public final static int tachart_mainchart_erro = 2131296621;

	public final static int tachart_subvalueview_height_1 = 2131296627;

	public final static int tachart_value_height_1 = 2131296624;

	public final static int tachart_valueframe_width = 2131296629;

	public final static int tachart_view_wh = 2131296628;

	public final static int tachart_toolbar_marginLeft = 2131296631;

	/**
	 * The width is set in the static block to 2131296630, but tachart_toolbar_marginLeft, the next
	 * id (2131296631), is a literal.
	 */
	public final static int tachart_toolbar_width;

	public final static int tachart_tablerow_marginBottom1 = 2131296633;

	public final static int tachart_tablerow_marginBottom0 = 2131296635;

	public final static int tachart_textview_marginLeft = 2131296637;

	public final static int tachart_trendlinechart_marginRight = 2131296636;

	public final static int tachart_parameter_editview_marginRight2 = 2131296642;

	public final static int tachart_parameter_editview_width = 2131296640;

	/**
	 * The wizard_ entries, including wizaed_check_size, fill 2131296547 to 2131296553, followed by
	 * the two rootmenu_ ids 2131296554 and 2131296555.
	 */
	public final static int wizard_item_btn = 2131296547;

	public final static int wizard_title_column = 2131296548;

	public final static int wizard_condition_btn_group_size = 2131296549;

	public final static int wizard_condition_btn_size = 2131296550;

	public final static int wizaed_check_size = 2131296551;

	public final static int wizard_titleview_min_textSize = 2131296553;

	public final static int wizard_import_button_width = 2131296552;

	/**
	 * These three widths are 2131297109 to 2131297111. The next id, 2131297112, is
	 * item_symbol_textSize, which is assigned only in the static block.
	 */
	public final static int helfColumn_width = 2131297109;
	public final static int positiveNegitive_width = 2131297110;
	public final static int depart_width = 2131297111;
	public final static int reasonTv_button_width;

	/**
	 * Four of these seven actionPlan_ fields are static-block assignments: 2131297116, 2131297117,
	 * 2131296943 and 2131296937. actionPlan_width4 (2131296941) is a fifth one below, while
	 * actionPlan_list_item_height_T and actionPlan_addbuton_width are literals.
	 */
	public final static int actionPlan_dialog_item_height;
	public final static int actionPlan_dialog_item_height1;
	public final static int actionPlan_list_item_height;
	public final static int actionPlan_width1;
	public final static int actionPlan_list_item_height_T = 2131296944;
	public final static int actionPlan_width4;
	public final static int actionPlan_addbuton_width = 2131296948;

	public final static int trend_grid_count = 2131296933;

	public final static int trend_addwatchlist = 2131296934;

	public final static int trend_EodAction_text = 2131296935;

	public final static int trend_diy_view_heightandwidth = 2131296931;

	public final static int trend_diy_view_heightandheight = 2131296932;

	public final static int trend_list_icon_height = 2131296929;

	public final static int trend_list_diyicon_height = 2131296930;

	/**
	 * This field gets 2131296413 in the static block, while the two variants just after it,
	 * q98_top_titletoolbar_height (2131296414) and q98_top_title_height_with_button (2131296415),
	 * are literals.
	 */
	public final static int q98_top_title_height;

	public final static int q98_top_titletoolbar_height = 2131296414;

	public final static int q98_top_title_height_with_button = 2131296415;

	public final static int q98_watchlist_buttonmargin = 2131296429;

	public final static int watchlist_row_height;

	public final static int q98_listview_item_height_2lines = 2131296425;

	public final static int q98_listview_diverheight = 2131296427;

	public final static int q98_listview_text_size = 2131296379;

	public final static int q98_listview_item_padding_top = 2131296430;

	public final static int q98_listview_item_padding_bottom = 2131296431;

	public final static int q98_listview_item_padding_right = 2131296432;

	public final static int q98_listview_item_padding_left = 2131296433;

	public final static int q98_listview_item_padding_right_add = 2131296434;

	public final static int q98_listview_item_padding_right_special = 2131296435;

	public final static int q98_buttom_item_margin_right1 = 2131296440;

	public final static int q98_tracklistactivity_textview_height = 2131296825;

	/**
	 * The two header heights and q98_listview_item_height get 2131296422, 2131296423 and
	 * 2131296424 in the static block. q98_listview_item_height_2lines, which follows at
	 * 2131296425, is a literal.
	 */
	public final static int q98_listview_header_height;

	public final static int q98_listview_header2_height;

	public final static int q98_marketmover_text_size = 2131296408;

	/**
	 * This field is blank and gets 2131296409 in the static block, between the literals
	 * q98_marketmover_text_size (2131296408) and q98_marketmover_text_size3 (2131296410).
	 */
	public final static int q98_marketmover_text_size2;

	public final static int q98_marketmover_text_size3 = 2131296410;

	public final static int q98_fundamental_text_size = 2131296406;

	public final static int trader_fundamental_text_size = 2131296407;

	public final static int q98_warrant_analysis_textview_wh = 2131296378;

	public final static int q98_warrant_analysis_text_size = 2131296376;

	public final static int q98_warrant_history_subcahrtytaget_wh = 2131296510;

	public final static int q98_warrant_history_tablerow_marginBottom2 = 2131296520;

	public final static int q98_warrant_history_crossview_relativeLayout_marginRight = 2131296521;

	public final static int q98_warrant_history_crossview_relativeLayout_marginTop = 2131296522;

	public final static int q98_warrant_history_crossview_textview_wh = 2131296523;

	public final static int q98_warrant_history_crossview_textview_textSize = 2131296524;

	public final static int q98_warrant_history_crossview_target_wh = 2131296525;

	public final static int q98_warrant_history_crossview_infovaluedate_width = 2131296526;

	public final static int q98_warrant_history_crossview_infovaluedate_height = 2131296527;

	public final static int q98_warrant_history_crossview_infovaluetarget_width = 2131296529;

	public final static int q98_warrant_history_crossview_infovaluetarget_height = 2131296528;

	public final static int q98_warrant_info_text_size = 2131296498;

	public final static int q98_warrant_info_textview_height = 2131296500;

	public final static int q98_warrant_info_list_text_size = 2131296501;

	public final static int q98_warrant_vertical_list_text_size = 2131296502;

	public final static int q98_warrant_wc_id_text_size = 2131296535;

	public final static int q98_warrant_wc_name_text_size = 2131296534;

	public final static int q98_warrant_wc_buttonlinear_width = 2131296536;

	public final static int q98_warrant_wc_textview_height1 = 2131296537;

	public final static int q98_warrant_wc_textview_height2 = 2131296538;

	public final static int q98_warrant_wc_edittext_text_size = 2131296539;

	public final static int q98_warrant_wc_tablerow_height1 = 2131296540;

	public final static int q98_warrant_wc_tablerow_height2 = 2131296541;

	public final static int q98_warrant_wc_tablerow_height3 = 2131296542;

	public final static int q98_warrant_wc_textview_text_size1 = 2131296543;

	public final static int q98_warrant_wc_textview_text_size2 = 2131296544;

	public final static int q98_warrant_wc_calendar_height = 2131296545;

	public final static int q98_warrant_wc_calendar_textview_marginLeft = 2131296546;

	public final static int q98_commoditySelector_textsize = 2131296739;
	public final static int q98_commoditySelector_textview_height = 2131296740;
	public final static int q98_commoditySelector_margin = 2131296741;
	public final static int q98_commoditySelector_sector_height = 2131296737;
	public final static int q98_commoditySelector_sector2_height = 2131296738;
	public final static int q98_commoditySelector_serarch_paddingleft = 2131296735;
	public final static int q98_commoditySelector_serarch_paddingright = 2131296736;

	public final static int q98_linearlayout_line = 2131296495;

	public final static int q98_distribute_listview_height = 2131296483;

	public final static int q98_distribute_checkbox_height = 2131296484;

	public final static int q98_distribute_button_height = 2131296485;

	public final static int q98_distribute_button_width1 = 2131296486;

	public final static int q98_distribute_button_width2 = 2131296487;

	public final static int q98_distribute_textview_height = 2131296488;

	public final static int q98_distribute_textview_width = 2131296489;

	public final static int q98_distribute_symbol_size = 2131296490;

	public final static int q98_distribute_symbol_us_size = 2131296491;

	public final static int q98_option_view_height = 2131296494;

	public final static int q98_option_dialog_text_size = 2131296493;

	public final static int q98_option_dialog_width = 2131296492;

	public final static int q98_detail_listview_item_padding = 2131296482;

	public final static int q98_detail_listview_text_size = 2131296481;

	public final static int q98_detail_listview_item_width = 2131296479;

	public final static int q98_detail_listview_item_height = 2131296480;

	public final static int q98k_listview_header_height = 2131296874;

	public final static int q98_infoMsg_sector_padding = 2131296468;

	public final static int q98_tred_imageBtn_width = 2131296476;

	public final static int q98_tred_compareBtn_width = 2131296477;

	public final static int q98_tred_date_text_width = 2131296478;

	/**
	 * The top, right and bottom margins here get 2131296436, 2131296439 and 2131296437 in the
	 * static block. Their numbered variants and all three left margins, from 2131296438 to
	 * 2131296444, are literals.
	 */
	public final static int q98_buttom_item_margin_top;

	public final static int q98_buttom_item_margin_right;

	public final static int q98_buttom_item_margin_bottom;

	public final static int q98_buttom_item_margin_left = 2131296442;

	public final static int q98k_item_height = 2131296877;

	/**
	 * This field gets 2131296903 in the static block. It lies between q98k_text_size_small3
	 * (2131296902) and q98k_listview_item_padding_top (2131296904).
	 */
	public final static int q98k_listview_item_height;

	public final static int q98k_listview_diverheight = 2131296893;

	public final static int q98k_button_width1 = 2131296891;

	public final static int q98k_button_width2 = 2131296892;

	public final static int q98k_edittext_width = 2131296878;

	public final static int q98k_edittext_width1 = 2131296879;

	public final static int q98k_edittext_width2 = 2131296880;

	/**
	 * The q98k_edittext_ padding suffixes do not follow id order: paddingRight 2131296881,
	 * paddingRight2 2131296882, paddingLeft 2131296883, paddingRight1 2131296884.
	 */
	public final static int q98k_edittext_paddingRight = 2131296881;

	public final static int q98k_edittext_paddingLeft = 2131296883;

	/**
	 * The q98k_text_size_small variants are numbered small2 2131296899, small 2131296900, small1
	 * 2131296901, small3 2131296902.
	 */
	public final static int q98k_text_size_small = 2131296900;

	public final static int q98k_listview_text_size = 2131296909;

	public final static int q98_infoMsg_width = 2131296471;

	public final static int q98_infoMsg_width_k = 2131296472;

	/**
	 * This field gets 2131296889 in the static block, between q98k_edittext_marginLeft
	 * (2131296888) and q98k_edittext_marginLeft2 (2131296890), both literals.
	 */
	public final static int q98k_edittext_marginLeft1;

	public final static int q98k_edittext_marginRight_asset_spinner = 2131296887;

	public final static int q98k_edittext_text_size = 2131296898;

	public final static int q98k_edittext_paddingRight1 = 2131296884;

	public final static int q98k_edittext_marginLeft2 = 2131296890;

	public final static int q98k_edittext_marginRight1 = 2131296885;

	public final static int q98k_edittext_marginRight2 = 2131296886;

	public final static int q98k_buttom_item_margin_right = 2131296896;

	public final static int q98k_listview_item_padding_top = 2131296904;

	public final static int q98k_listview_item_padding_bottom = 2131296905;

	public final static int q98k_listview_item_padding_right = 2131296906;

	public final static int q98k_listview_item_padding_left = 2131296908;

	public final static int q98k_listview_text_size_little = 2131296910;

	public final static int q98k_listview_text_size_little1 = 2131296911;

	public final static int q98k_top_title_height = 2131296912;

	public final static int q98k_kpi_edittext_width = 2131296914;

	public final static int q98k_kpi_edittext_height = 2131296913;

	/**
	 * The q98k_home_ ids, 2131296682 to 2131296691, lie next to the q98_menu ids, not with the
	 * q98k_ entries near 2131296874–2131296914.
	 */
	public final static int q98k_home_DecisionSystem_textsize = 2131296688;

	public final static int q98k_home_DecisionSystem_height = 2131296689;

	public final static int q98k_home_DecisionSystem_pointer_height = 2131296690;

	public final static int q98k_home_DecisionSystem_magin = 2131296691;

	public final static int q98k_home_icon_news_height = 2131296687;

	public final static int q98k_home_icon_heightandwidth = 2131296685;

	public final static int q98k_home_icon_textsize = 2131296683;

	public final static int q98k_home_news_textsize = 2131296684;

	public final static int q98k_home_webview_padding = 2131296682;

	public final static int q98k_home_icon_height = 2131296686;

	public final static int q98k_edittext_paddingRight2 = 2131296882;

	public final static int Action_alertitemcn_width = 2131296927;
	public final static int Action_icon_padding = 2131296918;
	public final static int Action_icon_textsize = 2131296919;
	public final static int HeadScroll_text_size = 2131296363;
	public final static int Head_Buy_layout_actionplan_width = 2131297103;
	public final static int Head_Buy_layout_width = 2131297102;
	public final static int ManagePortfolio_q98_autoCompleteSearch_paddingleft = 2131296751;
	public final static int ManagePortfolio_q98_autoCompleteSearch_paddingright = 2131296752;
	public final static int SpreadPrice_titleSize = 2131297080;
	/**
	 * This field gets 2131297069 in the static block, one above cdp_size (2131297068), which is
	 * set there too.
	 */
	public final static int TopRightCdp_size;
	/**
	 * The abc_ fields use ids 2131296280 through 2131296349, all as literals. The only ids in that
	 * range held by other fields are the three notification_ ones, 2131296312 to 2131296314.
	 */
	public final static int abc_action_bar_content_inset_material = 2131296318;
	public final static int abc_action_bar_default_height_material = 2131296317;
	public final static int abc_action_bar_default_padding_end_material = 2131296320;
	public final static int abc_action_bar_default_padding_start_material = 2131296319;
	public final static int abc_action_bar_icon_vertical_padding_material = 2131296321;
	public final static int abc_action_bar_overflow_padding_end_material = 2131296326;
	public final static int abc_action_bar_overflow_padding_start_material = 2131296325;
	public final static int abc_action_bar_progress_bar_size = 2131296283;
	public final static int abc_action_bar_stacked_max_height = 2131296282;
	public final static int abc_action_bar_stacked_tab_max_width = 2131296281;
	public final static int abc_action_bar_subtitle_bottom_margin_material = 2131296323;
	public final static int abc_action_bar_subtitle_top_margin_material = 2131296322;
	public final static int abc_action_button_min_height_material = 2131296329;
	public final static int abc_action_button_min_width_material = 2131296328;
	public final static int abc_action_button_min_width_overflow_material = 2131296327;
	public final static int abc_alert_dialog_button_bar_height = 2131296307;
	public final static int abc_button_inset_horizontal_material = 2131296295;
	public final static int abc_button_inset_vertical_material = 2131296294;
	public final static int abc_button_padding_horizontal_material = 2131296297;
	public final static int abc_button_padding_vertical_material = 2131296296;
	public final static int abc_config_prefDialogWidth = 2131296280;
	public final static int abc_control_corner_material = 2131296300;
	public final static int abc_control_inset_material = 2131296298;
	public final static int abc_control_padding_material = 2131296299;
	public final static int abc_dialog_fixed_height_major = 2131296292;
	public final static int abc_dialog_fixed_height_minor = 2131296293;
	public final static int abc_dialog_fixed_width_major = 2131296290;
	public final static int abc_dialog_fixed_width_minor = 2131296291;
	public final static int abc_dialog_list_padding_vertical_material = 2131296308;
	public final static int abc_dialog_min_width_major = 2131296310;
	public final static int abc_dialog_min_width_minor = 2131296311;
	public final static int abc_dialog_padding_material = 2131296305;
	public final static int abc_dialog_padding_top_material = 2131296306;
	/**
	 * These two abc_disabled_alpha ids, 2131296347 and 2131296346, are separate from
	 * disabled_alpha_material_dark and disabled_alpha_material_light (2131296276, 2131296275)
	 * below, despite the similar names.
	 */
	public final static int abc_disabled_alpha_material_dark = 2131296347;
	public final static int abc_disabled_alpha_material_light = 2131296346;
	public final static int abc_dropdownitem_icon_width = 2131296289;
	public final static int abc_dropdownitem_text_padding_left = 2131296287;
	public final static int abc_dropdownitem_text_padding_right = 2131296288;
	public final static int abc_edit_text_inset_bottom_material = 2131296303;
	public final static int abc_edit_text_inset_horizontal_material = 2131296301;
	public final static int abc_edit_text_inset_top_material = 2131296302;
	public final static int abc_floating_window_z = 2131296345;
	public final static int abc_list_item_padding_horizontal_material = 2131296324;
	public final static int abc_panel_menu_list_width = 2131296284;
	public final static int abc_search_view_preferred_width = 2131296286;
	public final static int abc_search_view_text_min_width = 2131296285;
	public final static int abc_seekbar_track_background_height_material = 2131296348;
	public final static int abc_seekbar_track_progress_height_material = 2131296349;
	public final static int abc_select_dialog_padding_start_material = 2131296309;
	public final static int abc_switch_padding = 2131296304;
	public final static int abc_text_size_body_1_material = 2131296339;
	public final static int abc_text_size_body_2_material = 2131296338;
	public final static int abc_text_size_button_material = 2131296341;
	public final static int abc_text_size_caption_material = 2131296340;
	public final static int abc_text_size_display_1_material = 2131296333;
	public final static int abc_text_size_display_2_material = 2131296332;
	public final static int abc_text_size_display_3_material = 2131296331;
	public final static int abc_text_size_display_4_material = 2131296330;
	public final static int abc_text_size_headline_material = 2131296334;
	public final static int abc_text_size_large_material = 2131296342;
	public final static int abc_text_size_medium_material = 2131296343;
	public final static int abc_text_size_menu_material = 2131296337;
	public final static int abc_text_size_small_material = 2131296344;
	public final static int abc_text_size_subhead_material = 2131296336;
	public final static int abc_text_size_subtitle_material_toolbar = 2131296316;
	public final static int abc_text_size_title_material = 2131296335;
	public final static int abc_text_size_title_material_toolbar = 2131296315;
	public final static int actionPlan_list_item_width = 2131296942;
	public final static int actionPlan_list_one_item_height;
	public final static int actionPlan_list_one_item_height_alert = 2131296946;
	public final static int actionPlan_list_pain_item_height = 2131296947;
	public final static int actionPlan_padding = 2131296936;
	public final static int actionPlan_text_size = 2131296949;
	public final static int actionPlan_text_size_small = 2131296950;
	public final static int actionPlan_trade_marginLeft = 2131296915;
	public final static int actionPlan_width2 = 2131296938;
	public final static int actionPlan_width3 = 2131296939;
	public final static int actionPlan_width_120 = 2131296940;
	/**
	 * Both trade button fields are set in the static block to 2131296951 and 2131296952, right
	 * after the actionPlan_ literals that end at 2131296950.
	 */
	public final static int action_plan_trade_botton;
	public final static int action_plan_trade_botton_small;
	public final static int addToWatchList_text_size = 2131296362;
	public final static int add_assets_Cash_width = 2131297129;
	public final static int add_delete_porfolio_columnWidth = 2131297133;
	public final static int alert_dialog_width = 2131297108;
	public final static int assest_button_textSize = 2131296925;
	/**
	 * assest_button_textSize_2 (2131296926), assest_subvalueview_height (2131296920) and
	 * assest_topline_height (2131296923) are static-block fields. The other assest_ entries in
	 * 2131296920–2131296926 are literals.
	 */
	public final static int assest_button_textSize_2;
	public final static int assest_relative_width = 2131296924;
	public final static int assest_subchart_height = 2131296921;
	public final static int assest_subvalueview_height;
	public final static int assest_topline_height;
	public final static int assest_value_height = 2131296922;
	public final static int bottomTextSize;
	public final static int bottomspace;
	public final static int bottomtext_paint;
	public final static int bullBearTextSize = 2131297169;
	public final static int button_area_height = 2131297142;
	public final static int buy_sell_text_size = 2131296953;
	/**
	 * cal_text_size and cdp_size are blank and set in the static block, to 2131296742 and
	 * 2131297068, far apart despite adjacent declarations.
	 */
	public final static int cal_text_size;
	public final static int cdp_size;
	public final static int circlebg_radius = 2131296965;
	/**
	 * The fields with this prefix hold 2131296256 to 2131296274, the lowest ids in this class,
	 * each as a literal.
	 */
	public final static int com_facebook_likeboxcountview_border_radius = 2131296261;
	public final static int com_facebook_likeboxcountview_border_width = 2131296262;
	public final static int com_facebook_likeboxcountview_caret_height = 2131296260;
	public final static int com_facebook_likeboxcountview_caret_width = 2131296259;
	public final static int com_facebook_likeboxcountview_text_padding = 2131296264;
	public final static int com_facebook_likeboxcountview_text_size = 2131296263;
	public final static int com_facebook_likeview_edge_padding = 2131296257;
	public final static int com_facebook_likeview_internal_padding = 2131296258;
	public final static int com_facebook_likeview_text_size = 2131296256;
	public final static int com_facebook_profilepictureview_preset_size_large = 2131296267;
	public final static int com_facebook_profilepictureview_preset_size_normal = 2131296266;
	public final static int com_facebook_profilepictureview_preset_size_small = 2131296265;
	public final static int com_facebook_share_button_compound_drawable_padding = 2131296268;
	public final static int com_facebook_share_button_padding_bottom = 2131296269;
	public final static int com_facebook_share_button_padding_left = 2131296270;
	public final static int com_facebook_share_button_padding_right = 2131296271;
	public final static int com_facebook_share_button_padding_top = 2131296272;
	public final static int com_facebook_share_button_text_size = 2131296273;
	public final static int com_facebook_tooltip_horizontal_padding = 2131296274;
	public final static int connection_editview_paddingLeft = 2131296790;
	public final static int connection_helper_text_size = 2131296784;
	public final static int connection_helper_text_size_k = 2131296785;
	public final static int connection_textview_height1 = 2131296782;
	public final static int connection_textview_height2 = 2131296783;
	/**
	 * The consult_ ids cover 2131297004 to 2131297030, all literals. The pattrernTips_ ids
	 * 2131297031 to 2131297035 follow them.
	 */
	public final static int consult_ball_size = 2131297004;
	public final static int consult_ball_size_width = 2131297005;
	public final static int consult_button_marginright = 2131297010;
	public final static int consult_button_width = 2131297009;
	public final static int consult_margin_top = 2131297011;
	public final static int consult_progress_bg_width = 2131297006;
	public final static int consult_progress_height = 2131297008;
	public final static int consult_progress_width = 2131297007;
	public final static int consult_slotmachine_bar_ballsize = 2131297019;
	public final static int consult_slotmachine_bar_height = 2131297018;
	public final static int consult_slotmachine_bar_margintop = 2131297016;
	public final static int consult_slotmachine_bar_width = 2131297017;
	public final static int consult_slotmachine_click_height = 2131297028;
	public final static int consult_slotmachine_click_width = 2131297027;
	public final static int consult_slotmachine_lineartop_symbol_height = 2131297024;
	public final static int consult_slotmachine_lineartop_symbol_width = 2131297025;
	public final static int consult_slotmachine_relativetop_btn_height = 2131297023;
	public final static int consult_slotmachine_relativetop_btn_width = 2131297022;
	public final static int consult_slotmachine_relativetop_height = 2131297021;
	public final static int consult_slotmachine_relativetop_width = 2131297020;
	public final static int consult_slotmachine_textview_symbol_width = 2131297026;
	public final static int consult_ticketview_height = 2131297030;
	public final static int consult_ticketview_width = 2131297029;
	public final static int consult_wheelview_height = 2131297013;
	public final static int consult_wheelview_item_height = 2131297014;
	public final static int consult_wheelview_margintop = 2131297015;
	public final static int consult_wheelview_width = 2131297012;
	/**
	 * decisionlogic2_ uses 2131296970 to 2131296988. The decisionlogic_ entries and
	 * circlebg_radius sit just below it, from 2131296964 to 2131296969.
	 */
	public final static int decisionlogic2_header_bar_height = 2131296974;
	public final static int decisionlogic2_header_magin = 2131296977;
	public final static int decisionlogic2_header_textSize = 2131296975;
	public final static int decisionlogic2_header_textSize_small = 2131296976;
	public final static int decisionlogic2_header_width = 2131296973;
	public final static int decisionlogic2_height = 2131296970;
	public final static int decisionlogic2_icon_length = 2131296972;
	public final static int decisionlogic2_msg_paddingTop = 2131296979;
	public final static int decisionlogic2_msg_textSize = 2131296978;
	public final static int decisionlogic2_pointer9_height = 2131296986;
	public final static int decisionlogic2_pointer9_maginleft = 2131296987;
	public final static int decisionlogic2_pointer9_magintop = 2131296988;
	public final static int decisionlogic2_pointer9_width = 2131296985;
	public final static int decisionlogic2_pointer_height = 2131296983;
	public final static int decisionlogic2_pointer_height1 = 2131296982;
	public final static int decisionlogic2_pointer_magin = 2131296984;
	public final static int decisionlogic2_pointer_width = 2131296980;
	public final static int decisionlogic2_pointer_width2 = 2131296981;
	public final static int decisionlogic2_textsize = 2131296971;
	public final static int decisionlogic_StrokeWidth = 2131296964;
	public final static int decisionlogic_magin = 2131296966;
	public final static int decisionlogic_text_height = 2131296969;
	public final static int decisionlogic_textsize = 2131296967;
	public final static int decisionlogic_title_height = 2131296968;
	public final static int deleteBtn_width_height = 2131297122;
	/**
	 * The ids run in reverse of declaration here: dark is 2131296276 and light is 2131296275. The
	 * highlight_alpha_ trio below does the same, from 2131296279 down to 2131296277.
	 */
	public final static int disabled_alpha_material_dark = 2131296276;
	public final static int disabled_alpha_material_light = 2131296275;
	public final static int divergence_list_item_height = 2131296993;
	public final static int divergence_titlePaddingLeft = 2131296994;
	public final static int divergences_item_height = 2131296989;
	public final static int divergences_right_check_padding = 2131296992;
	public final static int divergences_text_price_size = 2131296991;
	public final static int divergences_text_symbol_size = 2131296990;
	public final static int early_learn_logo_height = 2131297134;
	public final static int early_learn_logo_width = 2131297135;
	public final static int edit_area_height = 2131297141;
	public final static int emerging_column_text_size1 = 2131296778;
	public final static int emerging_column_text_size2 = 2131296779;
	public final static int emerging_column_text_size3 = 2131296780;
	public final static int emerging_column_text_size4 = 2131296781;
	public final static int eq_EditPanelsView_margin = 2131296620;
	public final static int eq_bt_width = 2131296618;
	public final static int eq_bt_width2 = 2131296619;
	public final static int eq_edite_hight = 2131296617;
	/**
	 * The quadetec_ ids fill 2131296954 to 2131296963. The one at 2131296957 is
	 * quadetec_left_header_text_size, set in the static block, and
	 * quadetec_top_title_height_with_button uses 2131296416 instead.
	 */
	public final static int quadetec_icon_item_height = 2131296961;
	public final static int quadetec_icon_item_magin = 2131296962;
	public final static int quadetec_icon_textsize = 2131296960;
	public final static int quadetec_left_header_padding_bottom = 2131296958;
	/**
	 * Set in the static block, unlike the surrounding quadetec_ fields. Code that switches on
	 * these ids can use the neighbours as case labels but not this one.
	 */
	public final static int quadetec_left_header_text_size;
	public final static int quadetec_left_header_width = 2131296959;
	public final static int quadetec_magin = 2131296963;
	public final static int quadetec_top_header_height = 2131296954;
	public final static int quadetec_top_header_padding_left = 2131296956;
	public final static int quadetec_top_header_text_size = 2131296955;
	public final static int quadetec_top_title_height_with_button = 2131296416;
	public final static int footer_title_height = 2131297143;
	/**
	 * This field gets 2131297072 in the static block, between priceBorderWidth (2131297071) and
	 * priceBorderWidth_InfoMsg (2131297073).
	 */
	public final static int gridTextWidth_warrant;
	public final static int guide_checkbox_height = 2131296841;
	public final static int guide_checkbox_textsize = 2131296842;
	public final static int guide_hand_height = 2131296840;
	public final static int guide_hand_width = 2131296839;
	public final static int head_BaseOnChannel_layout_width = 2131297097;
	public final static int head_symbol_layout_width = 2131297098;
	public final static int head_symbol_layout_width_trend = 2131297099;
	public final static int head_trade_layout_width = 2131297100;
	public final static int head_trend_layout_height = 2131297096;
	public final static int highlight_alpha_material_colored = 2131296279;
	public final static int highlight_alpha_material_dark = 2131296278;
	public final static int highlight_alpha_material_light = 2131296277;
	public final static int item_number_textSize = 2131297113;
	public final static int item_pattern_textSize = 2131297114;
	public final static int item_symbol_textSize;
	public final static int loan_acc_text_size = 2131296588;
	public final static int loan_btn_text_size = 2131296587;
	public final static int login_editor_left_padding = 2131297137;
	public final static int login_icon_left_padding = 2131297136;
	public final static int mSelected_columnWidth_actionplan = 2131297126;
	public final static int macroeconomics_date_text_size = 2131296795;
	public final static int macroeconomics_fakespinner_marginLeft = 2131296797;
	public final static int macroeconomics_fakespinner_marginRight = 2131296798;
	public final static int macroeconomics_fakespinner_width = 2131296799;
	public final static int macroeconomics_fakespinner_width_for_line_bar_chart = 2131296800;
	public final static int macroeconomics_grid_spacing = 2131296793;
	public final static int macroeconomics_grid_wh = 2131296791;
	public final static int macroeconomics_image_padding = 2131296792;
	public final static int macroeconomics_imageview_wh = 2131296796;
	public final static int macroeconomics_table_text_size = 2131296445;
	public final static int macroeconomics_value_text_size = 2131296794;
	public final static int mydivergence_icon_text_size = 2131297050;
	public final static int mydivergence_icon_text_size_small = 2131297051;
	public final static int mydivergence_item_height = 2131297048;
	public final static int mydivergence_item_text_height = 2131297049;
	public final static int mydivergence_item_width = 2131297047;
	public final static int mydivergence_kcount_Marginbottom = 2131297038;
	public final static int mydivergence_kcount_Margintop = 2131297037;
	public final static int mydivergence_kcount_height = 2131297036;
	public final static int mydivergence_mainchart_area_height = 2131297039;
	public final static int mydivergence_mainchart_circleRadius = 2131297042;
	public final static int mydivergence_mainchart_height = 2131297041;
	public final static int mydivergence_mainchart_width = 2131297040;
	public final static int mydivergence_subchart_area_height = 2131297043;
	public final static int mydivergence_subchart_circleRadius = 2131297046;
	public final static int mydivergence_subchart_height = 2131297045;
	public final static int mydivergence_subchart_width = 2131297044;
	public final static int notification_large_icon_height = 2131296313;
	public final static int notification_large_icon_width = 2131296312;
	/**
	 * offset, offset_bottom, offset_top and offset_warrant_up_bottom get the consecutive ids
	 * 2131297074 to 2131297077 in the static block. offset_Trade is the literal 2131297090.
	 */
	public final static int offset;
	public final static int offset_Trade = 2131297090;
	public final static int offset_bottom;
	public final static int offset_top;
	public final static int offset_warrant_up_bottom;
	public final static int pattrernTips_icon_width = 2131297034;
	public final static int pattrernTips_item_height = 2131297033;
	public final static int pattrernTips_item_textSize = 2131297031;
	public final static int pattrernTips_item_textSize_big = 2131297032;
	public final static int pattrernTips_magin = 2131297035;
	public final static int payment_button_height = 2131296996;
	public final static int payment_button_margin = 2131296997;
	public final static int payment_margin = 2131296995;
	/**
	 * The two text box paddings get 2131297002 and 2131297003 in the static block, at the top of
	 * the payment_ range that starts at 2131296995.
	 */
	public final static int payment_text_box_padding;
	public final static int payment_text_box_padding_tw;
	public final static int payment_text_size_main = 2131297001;
	public final static int payment_text_size_title = 2131296999;
	public final static int payment_text_size_title2 = 2131297000;
	public final static int payment_webview_scale = 2131296998;
	/**
	 * The three preference_ text sizes are set in the static block to 2131296787, 2131296788 and
	 * 2131296789. They lie between setting_gridview_height (2131296786) and
	 * connection_editview_paddingLeft (2131296790).
	 */
	public final static int preference_category_text_size;
	public final static int preference_checkbox_text_size1;
	public final static int preference_checkbox_text_size2;
	/**
	 * Of the three priceBorderWidth fields, the plain one (2131297071) and the Trader one
	 * (2131297084) are static-block fields, and only the InfoMsg one (2131297073) is a literal
	 * that a switch can use.
	 */
	public final static int priceBorderWidth;
	public final static int priceBorderWidth_InfoMsg = 2131297073;
	public final static int priceBorderWidth_Trader;
	public final static int priceTextSize;
	/**
	 * The q98_Kline_ ids fill 2131296710 to 2131296723. The widthAndHeight entry (2131296710), the
	 * text_height_us entry (2131296716) and both q98_RangeSeekbar_ sizes (2131296720, 2131296721)
	 * come from the static block.
	 */
	public final static int q98_Kline_RangeSeekbar_maginleft = 2131296722;
	public final static int q98_Kline_RangeSeekbar_maginright = 2131296723;
	public final static int q98_Kline_icon_alertheight = 2131296712;
	public final static int q98_Kline_icon_textSize = 2131296713;
	public final static int q98_Kline_icon_textSize1 = 2131296719;
	public final static int q98_Kline_icon_text_height = 2131296715;
	public final static int q98_Kline_icon_text_height1 = 2131296718;
	public final static int q98_Kline_icon_text_height_us;
	public final static int q98_Kline_icon_text_textSizeFor600dp = 2131296717;
	public final static int q98_Kline_icon_text_width = 2131296714;
	public final static int q98_Kline_icon_toolsiconwidthAndHeight = 2131296711;
	public final static int q98_Kline_icon_widthAndHeight;
	public final static int q98_MyIndicatorsName_height = 2131296707;
	public final static int q98_MyIndicatorsName_width = 2131296706;
	public final static int q98_MyIndicators_button_height = 2131296709;
	public final static int q98_MyIndicators_button_width = 2131296708;
	public final static int q98_RangeSeekbar_height;
	public final static int q98_RangeSeekbar_width;
	public final static int q98__klinechart_height = 2131296458;
	public final static int q98_backtesting_ordersettingbt_height = 2131296728;
	public final static int q98_backtesting_pre_padding = 2131296727;
	public final static int q98_backtesting_pre_textsize = 2131296726;
	public final static int q98_backtesting_trict_textsize = 2131296725;
	public final static int q98_backtesting_trict_width = 2131296724;
	public final static int q98_bottom_item_padding_right1 = 2131296907;
	public final static int q98_buttom_item_margin_bottom1 = 2131296438;
	public final static int q98_buttom_item_margin_left1 = 2131296443;
	public final static int q98_buttom_item_margin_left2 = 2131296444;
	public final static int q98_buttom_item_margin_right2 = 2131296441;
	public final static int q98_candlestick_chart_magin;
	public final static int q98_candlestick_editview_textsize;
	public final static int q98_candlestick_preset_item_width;
	public final static int q98_candlestick_setting_betweenheight = 2131296819;
	public final static int q98_candlestick_targerarea_height = 2131296818;
	public final static int q98_candlestick_valuechart_textsize;
	/**
	 * The two q98_distribute_ fields here are set in the static block to 2131297193 and
	 * 2131297192. The other q98_distribute_ sizes are literals between 2131296483 and 2131296491.
	 */
	public final static int q98_distribute_paint_text_size;
	public final static int q98_distribute_title_base;
	public final static int q98_edittext_text_size = 2131297191;
	public final static int q98_eq_condition_height = 2131296694;
	public final static int q98_eq_dialog_SecondFloorButton_height = 2131296701;
	public final static int q98_eq_dialog_SecondFloorButton_width = 2131296700;
	public final static int q98_eq_dialog_button_height = 2131296699;
	public final static int q98_eq_dialog_msg_height = 2131296704;
	public final static int q98_eq_dialog_point_size = 2131296702;
	public final static int q98_eq_dialog_spinner_width = 2131296703;
	public final static int q98_eq_dialog_textsize = 2131296705;
	public final static int q98_eq_editer_button_width = 2131296695;
	public final static int q98_eq_editer_number_width = 2131296696;
	public final static int q98_eq_range_Allbutton_width = 2131296698;
	public final static int q98_eq_range_button_width = 2131296697;
	public final static int q98_infoMsg_best5_height = 2131296467;
	public final static int q98_infoMsg_best5_warrant_height = 2131296466;
	public final static int q98_infoMsg_padding;
	public final static int q98_infoMsg_sector_textview_width;
	public final static int q98_infoMsg_size_warrant = 2131296464;
	public final static int q98_listview_item_height;
	public final static int q98_login_button_marginLeft = 2131296385;
	public final static int q98_login_button_marginRight = 2131296386;
	public final static int q98_login_edittext_paddingLeft = 2131296384;
	public final static int q98_login_linearlayout_paddingTop = 2131296382;
	public final static int q98_login_text_size = 2131296380;
	public final static int q98_login_textview_marginLeft = 2131296383;
	public final static int q98_login_warning_text_size = 2131296381;
	public final static int q98_logo_button_margin = 2131297140;
	public final static int q98_logo_top_margin = 2131297139;
	public final static int q98_news_date_marginLeft3 = 2131296733;
	public final static int q98_news_kline_dateview_height = 2131296805;
	public final static int q98_news_kline_dateview_textsize = 2131296806;
	public final static int q98_news_kline_tagetvalue_height = 2131296804;
	public final static int q98_news_kline_tagetvalue_marginleft = 2131296803;
	public final static int q98_news_kline_tagetvalue_textsize = 2131296802;
	public final static int q98_news_kline_tagetvalue_width = 2131296801;
	public final static int q98_order_cabackup_width = 2131296855;
	public final static int q98_order_fm_coin_type_width = 2131296871;
	public final static int q98_order_select_broker_height = 2131296872;
	public final static int q98_order_setting_width = 2131296856;
	public final static int q98_order_tm_add_button_size = 2131296866;
	public final static int q98_order_tm_height = 2131296864;
	public final static int q98_order_tm_menu_button_size = 2131296867;
	public final static int q98_order_tm_menu_layout_height = 2131296868;
	public final static int q98_order_tm_paddingLeft_password = 2131296870;
	public final static int q98_order_tm_row_height = 2131296869;
	public final static int q98_order_tm_temp_height = 2131296865;
	public final static int q98_text_Tile_size = 2131296356;
	public final static int q98_text_Tiletoolbar_size = 2131296360;
	public final static int q98_text_size_smaller = 2131296358;
	public final static int q98_text_size_smallest = 2131296359;
	public final static int q98_toolbar_bt_height = 2131296449;
	public final static int q98_toolbar_bt_height1 = 2131296453;
	public final static int q98_toolbar_bt_margin;
	public final static int q98_toolbar_bt_margin1 = 2131296455;
	public final static int q98_toolbar_bt_width = 2131296451;
	public final static int q98_toolbar_bt_width1 = 2131296454;
	public final static int q98_toolbar_height = 2131296446;
	public final static int q98_toolbar_height1 = 2131296447;
	public final static int q98_toolbar_imm_height = 2131296448;
	public final static int q98_toolbar_triangle_bt_width = 2131296450;
	public final static int q98_tred_VolumeChartView_marginTop = 2131296475;
	public final static int q98_warrant_analysis_linearlayout_marginTop = 2131296377;
	public final static int q98_warrant_touchview_bottom_offset2 = 2131296506;
	public final static int q98k_bottom_horizontalscrollview_height = 2131296875;
	public final static int q98k_editText_height = 2131296876;
	public final static int q98k_edittext_marginLeft = 2131296888;
	public final static int q98k_text_size = 2131296897;
	public final static int q98k_text_size_small1 = 2131296901;
	public final static int q98k_text_size_small2 = 2131296899;
	public final static int q98k_text_size_small3 = 2131296902;
	/**
	 * This q98k_ field is 2131296426, inside the q98_listview_ id range, not with the other q98k_
	 * ids.
	 */
	public final static int q98k_watchlist_item_height = 2131296426;
	public final static int rootmenu_title_top_height = 2131296555;
	public final static int seekBar_height = 2131297121;
	public final static int setting_gridview_height = 2131296786;
	/**
	 * text_base and the four text_…_Trader_dis and text_show_paint fields get 2131297091 to
	 * 2131297095 in the static block.
	 */
	public final static int smaller_priceTextSize;
	public final static int text_base;
	public final static int text_paint_Trader_dis;
	public final static int text_paint_Trader_dis_hasVirtualMenu;
	public final static int text_show_paint;
	public final static int text_title_base_Trader_dis;
	public final static int tiantuan_content_title_size = 2131297161;
	public final static int tiantuan_introduction_size = 2131297160;
	public final static int tiantuan_listview_item_height = 2131297162;
	public final static int timeOffset;
	public final static int titleSpace;
	public final static int title_height;
	public final static int top_paint;
	public final static int top_space;
	public final static int trader_row_height = 2131296419;
	public final static int trail_textSize;
	public final static int trend_buttonTopMargin;
	public final static int twowindow_height;
	/**
	 * The viewpager_ ids run from 2131296753 to 2131296769, each a literal, directly after the
	 * ManagePortfolio_q98_autoCompleteSearch_ pair.
	 */
	public final static int viewpager_paint_endbound = 2131296765;
	public final static int viewpager_paint_endbound_bias = 2131296766;
	public final static int viewpager_paint_moment_value1 = 2131296767;
	public final static int viewpager_paint_moment_value2 = 2131296768;
	public final static int viewpager_paint_moment_value3 = 2131296769;
	public final static int viewpager_paint_spacey = 2131296763;
	public final static int viewpager_paint_spacey_add = 2131296764;
	public final static int viewpager_paint_startx = 2131296762;
	public final static int viewpager_paint_text_size1 = 2131296756;
	public final static int viewpager_paint_text_size2 = 2131296757;
	public final static int viewpager_paint_text_size3 = 2131296758;
	public final static int viewpager_paint_text_size4 = 2131296759;
	public final static int viewpager_paint_text_size5 = 2131296760;
	public final static int viewpager_paint_text_size6 = 2131296761;
	public final static int viewpager_volume_percent_linear_height = 2131296753;
	public final static int viewpager_volume_percent_radio_size = 2131296755;
	public final static int viewpager_volume_percent_relative_height = 2131296754;
	public final static int volume_priceTextSize;
	public final static int win_gap;
	public final static int win_inside_top = 2131297052;
	public final static int win_title_bottom = 2131297062;
	public final static int win_top;
	public final static int win_warrant_bottom = 2131297058;
	public final static int win_warrant_gap = 2131297061;
	public final static int win_warrant_top = 2131297059;
	public final static int win_warrant_width = 2131297060;
	public final static int window_height;
	public final static int window_width;

	static {
		// The JVM runs this block once, when this class is initialized. Reading one of the fields
		// assigned here from another class triggers that initialization, while reading a literal
		// field does not, because its value is already inlined. Each blank final must be assigned
		// here exactly once: removing a line or adding a second assignment is a compile error.
		Container_hight = 2131297115;
		ManagePortfolio_q98_edittext_paddingleft = 2131297182;
		ManagePortfolio_q98_edittext_paddingright = 2131297183;
		TopRightCdp_size = 2131297069;
		actionPlan_dialog_item_height = 2131297116;
		actionPlan_dialog_item_height1 = 2131297117;
		actionPlan_list_item_height = 2131296943;
		actionPlan_list_one_item_height = 2131296945;
		actionPlan_width1 = 2131296937;
		actionPlan_width4 = 2131296941;
		action_plan_trade_botton = 2131296951;
		action_plan_trade_botton_small = 2131296952;
		assest_button_textSize_2 = 2131296926;
		assest_subvalueview_height = 2131296920;
		assest_topline_height = 2131296923;
		bottomTextSize = 2131297083;
		bottomspace = 2131297082;
		bottomtext_paint = 2131297070;
		cal_text_size = 2131296742;
		cdp_size = 2131297068;
		// dip is assigned 2131296353 here, while sp, set near the end of this block, gets
		// 2131296352. The assignments follow name order, not id order.
		dip = 2131296353;
		earlylearner_listview_diverheight = 2131296428;
		eps_bottom_space = 2131296573;
		eps_paint_text_size1 = 2131296575;
		eps_paint_text_size2 = 2131296576;
		eps_paint_text_size3 = 2131296577;
		eps_right_space = 2131296572;
		eps_top_space = 2131296574;
		finance_bottom_space = 2131296582;
		finance_paint_text_size1 = 2131296584;
		finance_paint_text_size2 = 2131296585;
		finance_right_space = 2131296583;
		finance_top_space = 2131296581;
		// This assignment sits between the finance_ and fundamental_ lines instead of among the q
		// entries, so a scan of this block in name order finds it there.
		quadetec_left_header_text_size = 2131296957;
		fundamental_day_select_calendar_height = 2131297155;
		fundamental_day_select_margin3 = 2131297152;
		fundamental_left_padding = 2131296597;
		gridTextWidth_warrant = 2131297072;
		item2r_text_size1 = 2131296591;
		item2r_text_size2 = 2131296592;
		item2r_text_size3 = 2131296593;
		item2r_text_size4 = 2131296594;
		item_symbol_textSize = 2131297112;
		messageBox_TextSize = 2131297063;
		offset = 2131297074;
		offset_bottom = 2131297075;
		offset_top = 2131297076;
		offset_warrant_up_bottom = 2131297077;
		payment_text_box_padding = 2131297002;
		payment_text_box_padding_tw = 2131297003;
		preference_category_text_size = 2131296787;
		preference_checkbox_text_size1 = 2131296788;
		preference_checkbox_text_size2 = 2131296789;
		priceBorderWidth = 2131297071;
		priceBorderWidth_Trader = 2131297084;
		priceTextSize = 2131297065;
		q98_Kline_icon_text_height_us = 2131296716;
		q98_Kline_icon_widthAndHeight = 2131296710;
		q98_RangeSeekbar_height = 2131296721;
		q98_RangeSeekbar_width = 2131296720;
		q98_buttom_item_margin_bottom = 2131296437;
		q98_buttom_item_margin_right = 2131296439;
		q98_buttom_item_margin_top = 2131296436;
		q98_candlestick_chart_magin = 2131296808;
		q98_candlestick_editview_textsize = 2131296814;
		q98_candlestick_preset_item_width = 2131296813;
		q98_candlestick_valuechart_textsize = 2131296815;
		q98_dialog_list_text_size = 2131296390;
		q98_dialog_listitem_text_size = 2131296393;
		q98_dialog_title_text_size = 2131296391;
		q98_distribute_paint_text_size = 2131297193;
		q98_distribute_title_base = 2131297192;
		q98_infoMsg_padding = 2131296473;
		q98_infoMsg_sector_textview_width = 2131296469;
		q98_listview_header2_height = 2131296423;
		q98_listview_header_height = 2131296422;
		q98_listview_item_height = 2131296424;
		q98_marketmover_text_size2 = 2131296409;
		q98_menu_button_padding = 2131296681;
		q98_menuicon_magin = 2131296680;
		q98_row_height = 2131296418;
		q98_text_size = 2131296354;
		q98_text_size_small = 2131296357;
		q98_toast_text_size = 2131296387;
		q98_toolbar_bt_margin = 2131296452;
		q98_top_title_height = 2131296413;
		q98_tracklistactivity_list_title_date_textsize_channelTrader = 2131296829;
		q98_tred_touchview_padding = 2131296474;
		q98_warant_title_text_size = 2131296496;
		q98k_edittext_marginLeft1 = 2131296889;
		q98k_listview_item_height = 2131296903;
		reasonTv_button_width = 2131297156;
		rev_between_column2 = 2131296605;
		rev_bottom_space = 2131296600;
		rev_left_space = 2131296602;
		rev_min_line = 2131296603;
		rev_paint_text_size1 = 2131296606;
		rev_paint_text_size2 = 2131296607;
		rev_paint_text_size3 = 2131296608;
		rev_paint_text_size4 = 2131296609;
		rev_right_space = 2131296599;
		rev_top_space = 2131296601;
		smaller_priceTextSize = 2131297067;
		sp = 2131296352;
		special_icon_width = 2131296659;
		stock_name_textsize = 2131296662;
		stock_usname_textsize = 2131296663;
		tachart_Q98_action_textsize = 2131296651;
		tachart_Q98_action_textsize_percient = 2131296652;
		tachart_Q98_action_textsize_us = 2131296653;
		tachart_Q98_action_textsize_us_small = 2131296654;
		tachart_infoview_text_width = 2131296646;
		tachart_infoview_width = 2131296644;
		tachart_note_linear_height = 2131296656;
		tachart_note_margin_left = 2131296658;
		tachart_note_text_size = 2131296657;
		tachart_relative_height = 2131296625;
		tachart_text_size = 2131296622;
		tachart_toolbar_width = 2131296630;
		tachart_value_height = 2131296623;
		text_base = 2131297095;
		text_paint_Trader_dis = 2131297092;
		text_paint_Trader_dis_hasVirtualMenu = 2131297093;
		text_show_paint = 2131297094;
		text_title_base_Trader_dis = 2131297091;
		timeOffset = 2131297078;
		titleSpace = 2131297064;
		title_height = 2131297087;
		top_paint = 2131297079;
		top_space = 2131297088;
		trail_textSize = 2131296873;
		trend_buttonTopMargin = 2131297171;
		twowindow_height = 2131297089;
		volume_priceTextSize = 2131297066;
		watchlist_row_height = 2131296417;
		win_LowerTop = 2131297057;
		win_bottom = 2131297055;
		win_gap = 2131297054;
		win_top = 2131297056;
		win_width = 2131297053;
		window_height = 2131297085;
		window_width = 2131297086;
	}
}
