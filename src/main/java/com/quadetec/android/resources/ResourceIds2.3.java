package com.quadetec.android.resources;

// Resource identifier constants for views and layout items.
public final class ResourceIds2
  {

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

  }
