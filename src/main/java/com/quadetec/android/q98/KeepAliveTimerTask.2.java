package com.quadetec.android.q98;

/**
 * Every field with an initializer is a compile-time constant, so javac copies its value into each
 * class that reads it. Changing a value here therefore reaches a reader only after that reader is
 * recompiled. Fields are declared in name order, not value order, so moving a declaration never
 * changes a value.
 */
public final class KeepAliveTimerTask {
	/**
	 * Values in this area are assigned per block, not per name. Adjacent names are not always
	 * adjacent numbers: help_en_content42_6 is 2131104162 and help_en_content43_1 is 2131104164.
	 * The 2131104163 between them belongs to help_en_content4_title_3.
	 */
	public static final int help_en_content42_5 = 2131104161;

	public static final int help_en_content42_6 = 2131104162;

	/**
	 * The "a" variant takes the value one above its plain partner. For example,
	 * help_en_content43_1 is 2131104164 and help_en_content43_1a is 2131104165. The next pair then
	 * continues at 2131104166.
	 */
	public static final int help_en_content43_1 = 2131104164;

	public static final int help_en_content43_1a = 2131104165;

	public static final int help_en_content43_2 = 2131104166;

	public static final int help_en_content43_2a = 2131104167;

	public static final int help_en_content43_3 = 2131104168;

	public static final int help_en_content43_3a = 2131104169;

	public static final int help_en_content43_4 = 2131104170;

	public static final int help_en_content43_4a = 2131104171;

	public static final int help_en_content43_5 = 2131104172;

	public static final int help_en_content43_5a = 2131104173;

	/**
	 * help_en_content44_1 starts at 2131104176 rather than right after help_en_content43_5a
	 * (2131104173). That is because help_en_content4_title_4 and help_en_content4_title_4_next
	 * hold 2131104174 and 2131104175.
	 */
	public static final int help_en_content44_1 = 2131104176;

	public static final int help_en_content44_1a = 2131104177;

	public static final int help_en_content44_2 = 2131104178;

	public static final int help_en_content44_2a = 2131104179;

	public static final int help_en_content44_3 = 2131104180;

	public static final int help_en_content44_3a = 2131104181;

	public static final int help_en_content44_4 = 2131104182;

	public static final int help_en_content44_4a = 2131104183;

	public static final int help_en_content45_1 = 2131104185;

	public static final int help_en_content45_2 = 2131104186;

	public static final int help_en_content45_21 = 2131104187;

	public static final int help_en_content45_3 = 2131104188;

	public static final int help_en_content45_4 = 2131104189;

	public static final int help_en_content45_5 = 2131104190;

	public static final int help_en_content46_1 = 2131104191;

	public static final int help_en_content46_2 = 2131104192;

	/**
	 * Within the help_en_content4 group, each help_en_content4_title* value sits directly below
	 * the run that follows it. help_en_content4_title_1 (2131104146) precedes help_en_content4_1
	 * (2131104147) through help_en_content4_4 (2131104153). help_en_content4_title_2 (2131104154)
	 * follows that run.
	 */
	public static final int help_en_content4_1 = 2131104147;

	public static final int help_en_content4_1_a = 2131104148;

	public static final int help_en_content4_2 = 2131104149;

	public static final int help_en_content4_2_a = 2131104150;

	public static final int help_en_content4_3 = 2131104151;

	public static final int help_en_content4_3_a = 2131104152;

	public static final int help_en_content4_4 = 2131104153;

	public static final int help_en_content4_title = 2131104144;

	public static final int help_en_content4_title_1 = 2131104146;

	public static final int help_en_content4_title_2 = 2131104154;

	public static final int help_en_content4_title_3 = 2131104163;

	public static final int help_en_content4_title_4 = 2131104174;

	public static final int help_en_content4_title_4_next = 2131104175;

	public static final int help_en_content5_title = 2131104184;

	/**
	 * Here the _title value is the lower of each pair: help_en_content71_title is 2131104197 and
	 * help_en_content71 is 2131104198. The same one-below pattern holds for content72 through
	 * content77.
	 */
	public static final int help_en_content71 = 2131104198;

	public static final int help_en_content71_title = 2131104197;

	public static final int help_en_content72 = 2131104200;

	public static final int help_en_content72_title = 2131104199;

	public static final int help_en_content73 = 2131104202;

	public static final int help_en_content73_title = 2131104201;

	public static final int help_en_content74 = 2131104204;

	public static final int help_en_content74_title = 2131104203;

	public static final int help_en_content74a = 2131104205;

	public static final int help_en_content74b = 2131104206;

	public static final int help_en_content74c = 2131104207;

	public static final int help_en_content75 = 2131104209;

	/**
	 * A numeric suffix does not predict order in this block. help_en_content75_11 (2131104211)
	 * lies between _1 and _12, while help_en_content75_10 (2131104222) is the last value of the
	 * block, after _9 (2131104221).
	 */
	public static final int help_en_content75_1 = 2131104210;

	public static final int help_en_content75_10 = 2131104222;

	public static final int help_en_content75_11 = 2131104211;

	public static final int help_en_content75_12 = 2131104212;

	public static final int help_en_content75_121 = 2131104213;

	public static final int help_en_content75_1211 = 2131104214;

	public static final int help_en_content75_122 = 2131104215;

	public static final int help_en_content75_1221 = 2131104216;

	public static final int help_en_content75_7 = 2131104217;

	public static final int help_en_content75_71 = 2131104218;

	public static final int help_en_content75_8 = 2131104219;

	public static final int help_en_content75_81 = 2131104220;

	public static final int help_en_content75_9 = 2131104221;

	public static final int help_en_content75_title = 2131104208;

	public static final int help_en_content76 = 2131104224;

	/**
	 * A trailing underscore makes a separate field with its own value. It is not an alias:
	 * help_en_content76 is 2131104224 and help_en_content76_ is 2131104225.
	 */
	public static final int help_en_content76_ = 2131104225;

	public static final int help_en_content76_1 = 2131104226;

	public static final int help_en_content76_title = 2131104223;

	public static final int help_en_content77 = 2131104228;

	public static final int help_en_content77_title = 2131104227;

	public static final int help_en_content78 = 2131104229;

	public static final int help_en_content7_1 = 2131104194;

	public static final int help_en_content7_1a = 2131104196;

	/**
	 * Unlike help_en_content76_, this underscore variant is the lower value: help_en_content7_1a_
	 * is 2131104195 and help_en_content7_1a is 2131104196.
	 */
	public static final int help_en_content7_1a_ = 2131104195;

	public static final int help_en_content7_title = 2131104193;

	public static final int help_en_content_1;

	public static final int help_en_content_2;

	public static final int help_en_content_3;

	public static final int help_en_content_4;

	public static final int help_en_content_format;

	public static final int help_en_content_title = 2131104107;

	public static final int help_en_contentp2 = 2131104233;

	/**
	 * help_en_contentp2_1_1 to help_en_contentp2_1_10 run one apart from 2131104237 to 2131104246.
	 * The _10 entry is declared second only because names sort as text.
	 */
	public static final int help_en_contentp2_1 = 2131104236;

	public static final int help_en_contentp2_1_1 = 2131104237;

	public static final int help_en_contentp2_1_10 = 2131104246;

	public static final int help_en_contentp2_1_2 = 2131104238;

	public static final int help_en_contentp2_1_3 = 2131104239;

	public static final int help_en_contentp2_1_4 = 2131104240;

	public static final int help_en_contentp2_1_5 = 2131104241;

	public static final int help_en_contentp2_1_6 = 2131104242;

	public static final int help_en_contentp2_1_7 = 2131104243;

	public static final int help_en_contentp2_1_8 = 2131104244;

	public static final int help_en_contentp2_1_9 = 2131104245;

	/**
	 * Values in this group follow the outline order of the suffix, with sub-items taken straight
	 * after their parent. For example, _2_18 is 2131104266, _2_18_1 is 2131104267 and _2_19 is
	 * 2131104268. Inserting a sub-item shifts every later value in the group.
	 */
	public static final int help_en_contentp2_2 = 2131104248;

	public static final int help_en_contentp2_2_1 = 2131104249;

	public static final int help_en_contentp2_2_10 = 2131104258;

	public static final int help_en_contentp2_2_11 = 2131104259;

	public static final int help_en_contentp2_2_12 = 2131104260;

	public static final int help_en_contentp2_2_13 = 2131104261;

	public static final int help_en_contentp2_2_14 = 2131104262;

	public static final int help_en_contentp2_2_15 = 2131104263;

	public static final int help_en_contentp2_2_16 = 2131104264;

	public static final int help_en_contentp2_2_17 = 2131104265;

	public static final int help_en_contentp2_2_18 = 2131104266;

	public static final int help_en_contentp2_2_18_1 = 2131104267;

	public static final int help_en_contentp2_2_19 = 2131104268;

	public static final int help_en_contentp2_2_19_1 = 2131104269;

	/**
	 * Deepest level shown: _2_19_1 is 2131104269, _2_19_1_1 is 2131104270, and only then does
	 * _2_19_2 take 2131104271.
	 */
	public static final int help_en_contentp2_2_19_1_1 = 2131104270;

	public static final int help_en_contentp2_2_19_2 = 2131104271;

	public static final int help_en_contentp2_2_19_3 = 2131104272;

	public static final int help_en_contentp2_2_19_4 = 2131104273;

	public static final int help_en_contentp2_2_2 = 2131104250;

	public static final int help_en_contentp2_2_20 = 2131104274;

	public static final int help_en_contentp2_2_20_1 = 2131104275;

	public static final int help_en_contentp2_2_21 = 2131104276;

	public static final int help_en_contentp2_2_22 = 2131104277;

	public static final int help_en_contentp2_2_23 = 2131104278;

	public static final int help_en_contentp2_2_24 = 2131104279;

	public static final int help_en_contentp2_2_25 = 2131104280;

	public static final int help_en_contentp2_2_26 = 2131104281;

	public static final int help_en_contentp2_2_26_1 = 2131104282;

	public static final int help_en_contentp2_2_27 = 2131104283;

	public static final int help_en_contentp2_2_27_1 = 2131104284;

	public static final int help_en_contentp2_2_28 = 2131104285;

	public static final int help_en_contentp2_2_28_1 = 2131104286;

	public static final int help_en_contentp2_2_29 = 2131104287;

	public static final int help_en_contentp2_2_3 = 2131104251;

	public static final int help_en_contentp2_2_30 = 2131104288;

	public static final int help_en_contentp2_2_4 = 2131104252;

	public static final int help_en_contentp2_2_5 = 2131104253;

	public static final int help_en_contentp2_2_6 = 2131104254;

	public static final int help_en_contentp2_2_7 = 2131104255;

	public static final int help_en_contentp2_2_8 = 2131104256;

	public static final int help_en_contentp2_2_9 = 2131104257;

	public static final int help_en_contentp2_3 = 2131104290;

	public static final int help_en_contentp2_3_1 = 2131104291;

	public static final int help_en_contentp2_3_2 = 2131104292;

	public static final int help_en_contentp2_3_3 = 2131104293;

	public static final int help_en_contentp2_3_4 = 2131104294;

	public static final int help_en_contentp2_3_5 = 2131104295;

	public static final int help_en_contentp2_3_6 = 2131104296;

	public static final int help_en_contentp2_3_7 = 2131104297;

	public static final int help_en_contentp2_4 = 2131104299;

	public static final int help_en_contentp2_4_1 = 2131104300;

	public static final int help_en_contentp2_4_2 = 2131104301;

	public static final int help_en_contentp2_4_3 = 2131104302;

	/**
	 * help_en_start1 to help_en_start3 (2131104090 to 2131104092) sit between help_en_table5_24
	 * and help_en_title_main (2131104093).
	 */
	public static final int help_en_start1 = 2131104090;

	public static final int help_en_start2 = 2131104091;

	public static final int help_en_start3 = 2131104092;

	/**
	 * help_en_table1_1 to help_en_table1_21 are consecutive from 2131103950 to 2131103970. An
	 * entry's value is 2131103949 plus its suffix, e.g. table1_9 is 2131103958.
	 */
	public static final int help_en_table1_1 = 2131103950;

	/**
	 * Text sorting places _10 after _1, but the values keep numeric order: table1_2 is 2131103951
	 * and table1_10 is 2131103959.
	 */
	public static final int help_en_table1_10 = 2131103959;

	public static final int help_en_table1_11 = 2131103960;

	public static final int help_en_table1_12 = 2131103961;

	public static final int help_en_table1_13 = 2131103962;

	public static final int help_en_table1_14 = 2131103963;

	public static final int help_en_table1_15 = 2131103964;

	public static final int help_en_table1_16 = 2131103965;

	public static final int help_en_table1_17 = 2131103966;

	public static final int help_en_table1_18 = 2131103967;

	public static final int help_en_table1_19 = 2131103968;

	public static final int help_en_table1_2 = 2131103951;

	public static final int help_en_table1_20 = 2131103969;

	public static final int help_en_table1_21 = 2131103970;

	public static final int help_en_table1_3 = 2131103952;

	public static final int help_en_table1_4 = 2131103953;

	public static final int help_en_table1_5 = 2131103954;

	public static final int help_en_table1_6 = 2131103955;

	public static final int help_en_table1_7 = 2131103956;

	public static final int help_en_table1_8 = 2131103957;

	public static final int help_en_table1_9 = 2131103958;

	/**
	 * help_en_table2_1 resumes at 2131103971, one above help_en_table1_21. The 36 entries end at
	 * 2131104006 with table2_36.
	 */
	public static final int help_en_table2_1 = 2131103971;

	public static final int help_en_table2_10 = 2131103980;

	public static final int help_en_table2_11 = 2131103981;

	public static final int help_en_table2_12 = 2131103982;

	public static final int help_en_table2_13 = 2131103983;

	public static final int help_en_table2_14 = 2131103984;

	public static final int help_en_table2_15 = 2131103985;

	public static final int help_en_table2_16 = 2131103986;

	public static final int help_en_table2_17 = 2131103987;

	public static final int help_en_table2_18 = 2131103988;

	public static final int help_en_table2_19 = 2131103989;

	public static final int help_en_table2_2 = 2131103972;

	public static final int help_en_table2_20 = 2131103990;

	public static final int help_en_table2_21 = 2131103991;

	public static final int help_en_table2_22 = 2131103992;

	public static final int help_en_table2_23 = 2131103993;

	public static final int help_en_table2_24 = 2131103994;

	public static final int help_en_table2_25 = 2131103995;

	public static final int help_en_table2_26 = 2131103996;

	public static final int help_en_table2_27 = 2131103997;

	public static final int help_en_table2_28 = 2131103998;

	public static final int help_en_table2_29 = 2131103999;

	public static final int help_en_table2_3 = 2131103973;

	public static final int help_en_table2_30 = 2131104000;

	public static final int help_en_table2_31 = 2131104001;

	public static final int help_en_table2_32 = 2131104002;

	public static final int help_en_table2_33 = 2131104003;

	public static final int help_en_table2_34 = 2131104004;

	public static final int help_en_table2_35 = 2131104005;

	public static final int help_en_table2_36 = 2131104006;

	public static final int help_en_table2_4 = 2131103974;

	public static final int help_en_table2_5 = 2131103975;

	public static final int help_en_table2_6 = 2131103976;

	public static final int help_en_table2_7 = 2131103977;

	public static final int help_en_table2_8 = 2131103978;

	public static final int help_en_table2_9 = 2131103979;

	/**
	 * help_en_table3_1 to _32 continue at 2131104007 through 2131104038, directly after
	 * help_en_table2_36.
	 */
	public static final int help_en_table3_1 = 2131104007;

	public static final int help_en_table3_10 = 2131104016;

	public static final int help_en_table3_11 = 2131104017;

	public static final int help_en_table3_12 = 2131104018;

	public static final int help_en_table3_13 = 2131104019;

	public static final int help_en_table3_14 = 2131104020;

	public static final int help_en_table3_15 = 2131104021;

	public static final int help_en_table3_16 = 2131104022;

	public static final int help_en_table3_17 = 2131104023;

	public static final int help_en_table3_18 = 2131104024;

	public static final int help_en_table3_19 = 2131104025;

	public static final int help_en_table3_2 = 2131104008;

	public static final int help_en_table3_20 = 2131104026;

	public static final int help_en_table3_21 = 2131104027;

	public static final int help_en_table3_22 = 2131104028;

	public static final int help_en_table3_23 = 2131104029;

	public static final int help_en_table3_24 = 2131104030;

	public static final int help_en_table3_25 = 2131104031;

	public static final int help_en_table3_26 = 2131104032;

	public static final int help_en_table3_27 = 2131104033;

	public static final int help_en_table3_28 = 2131104034;

	public static final int help_en_table3_29 = 2131104035;

	public static final int help_en_table3_3 = 2131104009;

	public static final int help_en_table3_30 = 2131104036;

	public static final int help_en_table3_31 = 2131104037;

	public static final int help_en_table3_32 = 2131104038;

	public static final int help_en_table3_4 = 2131104010;

	public static final int help_en_table3_5 = 2131104011;

	public static final int help_en_table3_6 = 2131104012;

	public static final int help_en_table3_7 = 2131104013;

	public static final int help_en_table3_8 = 2131104014;

	public static final int help_en_table3_9 = 2131104015;

	/**
	 * help_en_table4_1 to _27 cover 2131104039 through 2131104065.
	 */
	public static final int help_en_table4_1 = 2131104039;

	public static final int help_en_table4_10 = 2131104048;

	public static final int help_en_table4_11 = 2131104049;

	public static final int help_en_table4_12 = 2131104050;

	public static final int help_en_table4_13 = 2131104051;

	public static final int help_en_table4_14 = 2131104052;

	public static final int help_en_table4_15 = 2131104053;

	public static final int help_en_table4_16 = 2131104054;

	public static final int help_en_table4_17 = 2131104055;

	public static final int help_en_table4_18 = 2131104056;

	public static final int help_en_table4_19 = 2131104057;

	public static final int help_en_table4_2 = 2131104040;

	public static final int help_en_table4_20 = 2131104058;

	public static final int help_en_table4_21 = 2131104059;

	public static final int help_en_table4_22 = 2131104060;

	public static final int help_en_table4_23 = 2131104061;

	public static final int help_en_table4_24 = 2131104062;

	public static final int help_en_table4_25 = 2131104063;

	public static final int help_en_table4_26 = 2131104064;

	public static final int help_en_table4_27 = 2131104065;

	public static final int help_en_table4_3 = 2131104041;

	public static final int help_en_table4_4 = 2131104042;

	public static final int help_en_table4_5 = 2131104043;

	public static final int help_en_table4_6 = 2131104044;

	public static final int help_en_table4_7 = 2131104045;

	public static final int help_en_table4_8 = 2131104046;

	public static final int help_en_table4_9 = 2131104047;

	/**
	 * help_en_table5_1 to _24 cover 2131104066 through 2131104089. help_en_start1 then takes the
	 * next value, 2131104090.
	 */
	public static final int help_en_table5_1 = 2131104066;

	public static final int help_en_table5_10 = 2131104075;

	public static final int help_en_table5_11 = 2131104076;

	public static final int help_en_table5_12 = 2131104077;

	public static final int help_en_table5_13 = 2131104078;

	public static final int help_en_table5_14 = 2131104079;

	public static final int help_en_table5_15 = 2131104080;

	public static final int help_en_table5_16 = 2131104081;

	public static final int help_en_table5_17 = 2131104082;

	public static final int help_en_table5_18 = 2131104083;

	public static final int help_en_table5_19 = 2131104084;

	public static final int help_en_table5_2 = 2131104067;

	public static final int help_en_table5_20 = 2131104085;

	public static final int help_en_table5_21 = 2131104086;

	public static final int help_en_table5_22 = 2131104087;

	public static final int help_en_table5_23 = 2131104088;

	public static final int help_en_table5_24 = 2131104089;

	public static final int help_en_table5_3 = 2131104068;

	public static final int help_en_table5_4 = 2131104069;

	public static final int help_en_table5_5 = 2131104070;

	public static final int help_en_table5_6 = 2131104071;

	public static final int help_en_table5_7 = 2131104072;

	public static final int help_en_table5_8 = 2131104073;

	public static final int help_en_table5_9 = 2131104074;

	public static final int help_en_title_content1;

	public static final int help_en_title_content10;

	public static final int help_en_title_content2;

	public static final int help_en_title_content3;

	public static final int help_en_title_content4;

	public static final int help_en_title_content5;

	public static final int help_en_title_content6;

	public static final int help_en_title_content7;

	public static final int help_en_title_content8;

	public static final int help_en_title_content9;

	public static final int help_en_title_format;

	/**
	 * The three title_main fields are consecutive, 2131104093 to 2131104095. The
	 * trailing-underscore field is the middle one.
	 */
	public static final int help_en_title_main = 2131104093;

	/**
	 * help_en_title_main2 (2131104230) opens the p2 area. Then come help_en_title_main2_ and
	 * help_en_title_main2_1, help_en_contentp2 at 2131104233, and help_en_titlep2_1 at 2131104234.
	 */
	public static final int help_en_title_main2 = 2131104230;

	public static final int help_en_title_main2_ = 2131104231;

	public static final int help_en_title_main2_1 = 2131104232;

	public static final int help_en_title_main_ = 2131104094;

	public static final int help_en_title_main_1 = 2131104095;

	public static final int help_en_titlep2_1 = 2131104234;

	public static final int help_en_titlep2_1_ = 2131104235;

	/**
	 * Each help_en_titlep2_N is one below its help_en_contentp2_N. For example, help_en_titlep2_3
	 * is 2131104289 and help_en_contentp2_3 is 2131104290.
	 */
	public static final int help_en_titlep2_2 = 2131104247;

	public static final int help_en_titlep2_3 = 2131104289;

	public static final int help_en_titlep2_4 = 2131104298;

	/**
	 * The help_title series is not consecutive: help_title_1 is 2131104327 and help_title_2 is
	 * 2131104329. Values here cannot be derived from a neighbour's.
	 */
	public static final int help_title = 2131104323;

	public static final int help_title_1 = 2131104327;

	public static final int help_title_10 = 2131104405;

	public static final int help_title_11 = 2131104414;

	public static final int help_title_12 = 2131104416;

	public static final int help_title_12_1 = 2131104417;

	public static final int help_title_13 = 2131104426;

	public static final int help_title_14 = 2131104428;

	public static final int help_title_15 = 2131104430;

	public static final int help_title_15_1 = 2131104431;

	public static final int help_title_16 = 2131104444;

	public static final int help_title_17 = 2131104446;

	public static final int help_title_18 = 2131104449;

	public static final int help_title_19 = 2131104455;

	public static final int help_title_2 = 2131104329;

	public static final int help_title_20 = 2131104459;

	public static final int help_title_21 = 2131104461;

	public static final int help_title_3 = 2131104341;

	public static final int help_title_4 = 2131104345;

	public static final int help_title_5 = 2131104353;

	public static final int help_title_6 = 2131104387;

	public static final int help_title_7 = 2131104392;

	public static final int help_title_8 = 2131104395;

	public static final int help_title_9 = 2131104399;

	public static final int help_title_9a = 2131104402;

	/**
	 * help_title_final and help_title_final_ (2131104463, 2131104464) are the highest values in
	 * the help_title series.
	 */
	public static final int help_title_final = 2131104463;

	public static final int help_title_final_ = 2131104464;

	/**
	 * help_title_main and help_title_main_ (2131104321, 2131104322) lie just below help_title
	 * (2131104323).
	 */
	public static final int help_title_main = 2131104321;

	public static final int help_title_main_ = 2131104322;

	public static final int helper_number = 2131102759;

	public static final int high;

	public static final int hint_enter_password = 2131102406;

	public static final int historyNews = 2131100177;

	public static final int hk_commodity_selector = 2131100303;

	public static final int hk_delay = 2131100744;

	public static final int hk_dollar = 2131102323;

	public static final int hoem_data = 2131100531;

	public static final int hoem_login = 2131100532;

	public static final int hold = 2131101964;

	public static final int hongkong;

	public static final int host_securities_dealers = 2131102799;

	/**
	 * htmlA to htmlD are consecutive, 2131101242 to 2131101245.
	 */
	public static final int htmlA = 2131101242;

	public static final int htmlB = 2131101243;

	public static final int htmlC = 2131101244;

	public static final int htmlD = 2131101245;

	public static final int icon_action;

	public static final int id_err = 2131100652;

	public static final int identity = 2131102619;

	public static final int illustrate;

	public static final int imcoming_message_ticker_text = 2131099770;

	public static final int immediate;

	public static final int immediately_purchase = 2131100687;

	public static final int imp_Bear_3Calves;

	public static final int imp_Bear_Brewing;

	public static final int imp_Bear_Hug;

	public static final int imp_Bear_Invade;

	public static final int imp_Bear_Island;

	public static final int imp_Bear_Teeth;

	public static final int imp_Big_Bear;

	public static final int imp_Break_Through;

	public static final int imp_Bull_3Cubs;

	public static final int imp_Bull_Brewing;

	public static final int imp_Bull_Escape;

	public static final int imp_Bull_Hug;

	public static final int imp_Bull_Island;

	public static final int imp_Calf_Stand_Up;

	public static final int imp_Cub_Stand_Up;

	public static final int imp_Evening_Star;

	public static final int imp_Long_Horns;

	public static final int imp_Long_Shadow_Bottom;

	public static final int imp_Long_Spike_Top;

	public static final int imp_Morning_Star;

	public static final int imp_Three_Bears;

	public static final int imp_Three_Bulls;

	public static final int imp_Tumble_Down;

	public static final int imp_big_bull;

	public static final int important_message;

	/**
	 * inOutAMT (2131102584) and in_out_amt (2131100567) differ only in spelling but hold different
	 * values, so one cannot stand in for the other.
	 */
	public static final int inOutAMT = 2131102584;

	public static final int inOutAMT_jihsun = 2131102608;

	public static final int inReservation = 2131100675;

	public static final int in_out_amt = 2131100567;

	public static final int income = 2131101943;

	public static final int income01;

	public static final int income02;

	public static final int income03;

	public static final int income04;

	public static final int income05;

	public static final int income06;

	public static final int income07;

	public static final int income08;

	public static final int income09;

	public static final int income10;
}
