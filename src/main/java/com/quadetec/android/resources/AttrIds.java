/*
 * Holds integer attribute resource IDs as public static final int fields of a final class, for
 * other code to read by name; the class has no methods and no instance state. Most fields get
 * their number from an initializer in the declaration, which makes them compile-time constants. A
 * smaller set are blank finals filled in by the static block at the end when the class is
 * initialized. Both kinds read the same in source but behave differently once compiled into
 * callers. Nothing here ties a number to an attribute beyond the field name, so a mistyped number
 * goes unnoticed in this class.
 */
package com.quadetec.android.resources;

/**
 * class for hold resource ID which defined in attrs.xml
 * 
 */
public final class AttrIds {

	/**
	 * Each field with an initializer like this one is a compile-time constant, so javac copies the
	 * number into every class that reads it; after changing a value here, those readers keep the
	 * old number until they are recompiled too.
	 */
	public static final int actionBarDivider = 2130772004;
	public static final int actionBarItemBackground = 2130772005;
	/**
	 * Fields are ordered roughly by name, not by value: actionBarPopupTheme holds 2130771998 yet
	 * comes after actionBarDivider with 2130772004, so no code can rely on declaration order to
	 * find a value.
	 */
	public static final int actionBarPopupTheme = 2130771998;
	public static final int actionBarSize = 2130772003;
	public static final int actionBarSplitStyle = 2130772000;
	public static final int actionBarStyle = 2130771999;
	public static final int actionBarTabBarStyle = 2130771994;
	public static final int actionBarTabStyle = 2130771993;
	public static final int actionBarTabTextStyle = 2130771995;
	public static final int actionBarTheme = 2130772001;
	public static final int actionBarWidgetTheme = 2130772002;
	public static final int actionButtonStyle = 2130772030;
	public static final int actionDropDownStyle = 2130772026;
	/**
	 * The menu-item group from actionLayout onward uses values near 2130772125, well apart from
	 * the action bar numbers around 2130772000, so these attributes are not one contiguous range.
	 */
	public static final int actionLayout = 2130772125;
	public static final int actionMenuTextAppearance = 2130772006;
	public static final int actionMenuTextColor = 2130772007;
	public static final int actionModeBackground = 2130772010;
	public static final int actionModeCloseButtonStyle = 2130772009;
	public static final int actionModeCloseDrawable = 2130772012;
	public static final int actionModeCopyDrawable = 2130772014;
	public static final int actionModeCutDrawable = 2130772013;
	public static final int actionModeFindDrawable = 2130772018;
	public static final int actionModePasteDrawable = 2130772015;
	public static final int actionModePopupWindowStyle = 2130772020;
	public static final int actionModeSelectAllDrawable = 2130772016;
	public static final int actionModeShareDrawable = 2130772017;
	public static final int actionModeSplitBackground = 2130772011;
	public static final int actionModeStyle = 2130772008;
	public static final int actionModeWebSearchDrawable = 2130772019;
	public static final int actionOverflowButtonStyle = 2130771996;
	public static final int actionOverflowMenuStyle = 2130771997;
	public static final int actionProviderClass = 2130772127;
	public static final int actionViewClass = 2130772126;
	public static final int activityChooserViewStyle = 2130772038;
	public static final int alertDialogButtonGroupStyle = 2130772073;
	public static final int alertDialogCenterButtons = 2130772074;
	public static final int alertDialogStyle = 2130772072;
	public static final int alertDialogTheme = 2130772075;
	/**
	 * Values in this run are not sequential with their neighbours: allowStacking is 2130772187
	 * while ambientEnabled beside it is 2130772214.
	 */
	public static final int allowStacking = 2130772187;
	public static final int ambientEnabled = 2130772214;
	public static final int appTheme = 2130772215;
	public static final int arrowHeadLength = 2130772168;
	public static final int arrowShaftLength = 2130772169;
	public static final int autoCompleteTextViewStyle = 2130772080;
	public static final int background = 2130772101;
	public static final int backgroundSplit = 2130772103;
	public static final int backgroundStacked = 2130772102;
	/**
	 * backgroundTint and backgroundTintMode take adjacent numbers, 2130772121 and 2130772122, as
	 * do buttonTint and buttonTintMode just below with 2130772173 and 2130772174.
	 */
	public static final int backgroundTint = 2130772121;
	public static final int backgroundTintMode = 2130772122;
	public static final int barLength = 2130772170;
	public static final int borderlessButtonStyle = 2130772035;
	public static final int buttonBarButtonStyle = 2130772032;
	public static final int buttonBarNegativeButtonStyle = 2130772078;
	public static final int buttonBarNeutralButtonStyle = 2130772079;
	public static final int buttonBarPositiveButtonStyle = 2130772077;
	public static final int buttonBarStyle = 2130772031;
	public static final int buttonPanelSideLayout = 2130772182;
	public static final int buttonStyle = 2130772081;
	public static final int buttonStyleSmall = 2130772082;
	public static final int buttonTint = 2130772173;
	public static final int buttonTintMode = 2130772174;
	/**
	 * calendarViewStyle holds 2130772256, so it belongs numerically with the date-picker
	 * attributes declared further down, not with the button fields around it.
	 */
	public static final int calendarViewStyle = 2130772256;

	// map
	public static final int uiCompass = 2130772205;
	/**
	 * The map group declared here holds sixteen fields whose values run without a gap from
	 * 2130772198 (mapType) to 2130772213 (uiMapToolbar), though they are declared out of value
	 * order.
	 */
	public static final int uiRotateGestures = 2130772206;
	public static final int uiScrollGestures = 2130772207;
	public static final int uiTiltGestures = 2130772208;
	public static final int uiZoomControls = 2130772209;
	public static final int uiZoomGestures = 2130772210;
	public static final int useViewLifecycle = 2130772211;
	public static final int zOrderOnTop = 2130772212;
	/**
	 * liteMode, mapType and the camera fields sit after the ui fields in the source, yet their
	 * numbers 2130772198 to 2130772204 are lower than the ui numbers 2130772205 to 2130772213.
	 */
	public static final int liteMode = 2130772204;
	public static final int mapType = 2130772198;
	public static final int uiMapToolbar = 2130772213;
	public static final int cameraBearing = 2130772199;
	public static final int cameraTargetLat = 2130772200;
	public static final int cameraTargetLng = 2130772201;
	public static final int cameraTilt = 2130772202;
	public static final int cameraZoom = 2130772203;

	public static final int checkboxStyle = 2130772083;
	public static final int checkedTextViewStyle = 2130772084;
	public static final int closeIcon = 2130772132;
	public static final int closeItemLayout = 2130772117;
	public static final int collapseContentDescription = 2130772156;
	public static final int collapseIcon = 2130772155;
	/**
	 * Java names are case-sensitive, so this color (2130772164) and the Color field further down
	 * (2130772268) are two distinct constants; picking the wrong case compiles fine and yields the
	 * other attribute's number.
	 */
	public static final int color = 2130772164;
	public static final int colorAccent = 2130772065;
	public static final int colorButtonNormal = 2130772069;
	public static final int colorControlActivated = 2130772067;
	public static final int colorControlHighlight = 2130772068;
	public static final int colorControlNormal = 2130772066;
	public static final int colorPrimary = 2130772063;
	public static final int colorPrimaryDark = 2130772064;
	public static final int colorSwitchThumbNormal = 2130772070;
	public static final int commitIcon = 2130772137;
	public static final int contentInsetEnd = 2130772112;
	public static final int contentInsetLeft = 2130772113;
	public static final int contentInsetRight = 2130772114;
	public static final int contentInsetStart = 2130772111;
	public static final int controlBackground = 2130772071;
	public static final int customNavigationLayout = 2130772104;
	public static final int defaultQueryHint = 2130772131;
	public static final int dialogPreferredPadding = 2130772024;
	public static final int dialogTheme = 2130772023;
	public static final int displayOptions = 2130772094;
	public static final int divider = 2130772100;
	public static final int dividerHorizontal = 2130772037;
	public static final int dividerPadding = 2130772146;
	public static final int dividerVertical = 2130772036;
	public static final int drawableSize = 2130772166;
	public static final int drawerArrowStyle = 2130772172;
	public static final int dropDownListViewStyle = 2130772055;
	public static final int dropdownListPreferredItemHeight = 2130772027;
	public static final int editTextBackground = 2130772044;
	public static final int editTextColor = 2130772043;
	public static final int editTextStyle = 2130772085;
	public static final int elevation = 2130772115;
	public static final int expandActivityOverflowButtonDrawable = 2130772142;
	public static final int gapBetweenBars = 2130772167;
	public static final int goIcon = 2130772133;
	public static final int homeAsUpIndicator = 2130772029;
	public static final int homeLayout = 2130772105;
	public static final int horizontalScrollViewStyle = 2130772231;
	public static final int icon = 2130772098;
	public static final int iconifiedByDefault = 2130772129;
	public static final int imageAspectRatio = 2130772196;
	public static final int imageAspectRatioAdjust = 2130772195;
	public static final int imageButtonStyle = 2130772045;
	public static final int indeterminateProgressStyle = 2130772107;
	public static final int initialActivityCount = 2130772141;
	/**
	 * isLightTheme, title and the windowAction fields hold some of the lowest numbers in the
	 * class, between 2130771980 and 2130771992.
	 */
	public static final int isLightTheme = 2130771982;
	public static final int itemPadding = 2130772109;
	public static final int layout = 2130772128;
	public static final int listChoiceBackgroundIndicator = 2130772062;
	public static final int listDividerAlertDialog = 2130772025;
	public static final int listItemLayout = 2130772186;
	public static final int listLayout = 2130772183;
	/**
	 * The listPreferred fields span 2130772050 to 2130772054, with listPreferredItemHeightSmall at
	 * 2130772051 falling between the default height and the large height.
	 */
	public static final int listPopupWindowStyle = 2130772056;
	public static final int listPreferredItemHeight = 2130772050;
	public static final int listPreferredItemHeightLarge = 2130772052;
	public static final int listPreferredItemHeightSmall = 2130772051;
	public static final int listPreferredItemPaddingLeft = 2130772053;
	public static final int listPreferredItemPaddingRight = 2130772054;
	public static final int logo = 2130772099;
	public static final int logoDescription = 2130772159;
	public static final int maxButtonHeight = 2130772154;
	public static final int measureWithLargestChild = 2130772144;
	public static final int multiChoiceItemLayout = 2130772184;
	public static final int navigationContentDescription = 2130772158;
	public static final int navigationIcon = 2130772157;
	public static final int navigationMode = 2130772093;
	public static final int overlapAnchor = 2130772163;
	public static final int paddingEnd = 2130772119;
	public static final int paddingStart = 2130772118;
	public static final int panelBackground = 2130772059;
	public static final int panelMenuListTheme = 2130772061;
	public static final int panelMenuListWidth = 2130772060;
	public static final int popupMenuStyle = 2130772041;
	public static final int popupTheme = 2130772116;
	public static final int popupWindowStyle = 2130772042;
	public static final int preserveIconSpacing = 2130772123;
	public static final int progressBarPadding = 2130772108;
	public static final int progressBarStyle = 2130772106;
	public static final int queryBackground = 2130772139;
	public static final int queryHint = 2130772130;
	public static final int radioButtonStyle = 2130772086;
	public static final int ratingBarStyle = 2130772087;
	public static final int ratingBarStyleIndicator = 2130772088;
	public static final int ratingBarStyleSmall = 2130772089;
	public static final int scopeUris = 2130772194;
	public static final int searchHintIcon = 2130772135;
	public static final int searchIcon = 2130772134;
	public static final int searchViewStyle = 2130772049;
	public static final int seekBarStyle = 2130772090;
	public static final int selectableItemBackground = 2130772033;
	public static final int selectableItemBackgroundBorderless = 2130772034;
	/**
	 * selectedDateVerticalBar, selectedMonthBackgroundColor and selectedWeekBackgroundColor hold
	 * 2130772252, 2130772255 and 2130772247, grouping numerically with the calendar fields near
	 * the end rather than with this block.
	 */
	public static final int selectedDateVerticalBar = 2130772252;
	public static final int selectedMonthBackgroundColor = 2130772255;
	public static final int selectedWeekBackgroundColor = 2130772247;
	public static final int showAsAction = 2130772124;
	public static final int showDividers = 2130772145;
	public static final int showText = 2130772181;
	public static final int singleChoiceItemLayout = 2130772185;
	public static final int spinBars = 2130772165;
	public static final int spinnerDropDownItemStyle = 2130772028;
	public static final int spinnerStyle = 2130772091;
	public static final int splitTrack = 2130772180;
	public static final int srcCompat = 2130772188;
	public static final int state_above_anchor = 2130772162;
	/**
	 * showWeekNumber is declared in this name-ordered block, but its value 2130772243 slots
	 * between firstDayOfWeek (2130772242) and minDate (2130772244) further down.
	 */
	public static final int showWeekNumber = 2130772243;
	public static final int subtitle = 2130772095;
	public static final int subtitleTextAppearance = 2130772148;
	public static final int subtitleTextColor = 2130772161;
	public static final int suggestionRowLayout = 2130772138;
	public static final int submitBackground = 2130772140;
	public static final int subtitleTextStyle = 2130772097;
	public static final int switchMinWidth = 2130772178;
	public static final int switchPadding = 2130772179;
	public static final int switchStyle = 2130772092;
	public static final int switchTextAppearance = 2130772177;
	public static final int textAllCaps = 2130772143;
	public static final int textAppearanceLargePopupMenu = 2130772021;
	public static final int textAppearanceListItem = 2130772057;
	public static final int textAppearanceListItemSmall = 2130772058;
	public static final int textAppearanceSearchResultSubtitle = 2130772047;
	public static final int textAppearanceSearchResultTitle = 2130772046;
	public static final int textAppearanceSmallPopupMenu = 2130772022;
	public static final int textColorAlertDialogListItem = 2130772076;
	public static final int textColorSearchUrl = 2130772048;
	public static final int theme = 2130772120;
	public static final int thickness = 2130772171;
	public static final int title = 2130771980;
	/**
	 * titleMargins and the four single-side title margin fields take consecutive numbers
	 * 2130772149 to 2130772153, although their declaration order differs from their value order.
	 */
	public static final int titleMargins = 2130772149;
	public static final int titleMarginTop = 2130772152;
	public static final int titleMarginStart = 2130772150;
	public static final int titleMarginEnd = 2130772151;
	public static final int titleMarginBottom = 2130772153;
	public static final int titleTextAppearance = 2130772147;
	public static final int titleTextColor = 2130772160;
	public static final int titleTextStyle = 2130772096;
	public static final int toolbarNavigationButtonStyle = 2130772040;
	public static final int toolbarStyle = 2130772039;
	public static final int thumbTextPadding = 2130772176;
	public static final int track = 2130772175;
	public static final int weekSeparatorLineColor = 2130772251;
	public static final int windowActionBar = 2130771983;
	public static final int windowActionBarOverlay = 2130771985;
	public static final int windowActionModeOverlay = 2130771986;
	public static final int windowFixedHeightMajor = 2130771990;
	public static final int windowFixedHeightMinor = 2130771988;
	public static final int windowFixedWidthMajor = 2130771987;
	public static final int windowFixedWidthMinor = 2130771989;
	public static final int windowMinWidthMajor = 2130771991;
	public static final int windowMinWidthMinor = 2130771992;
	public static final int windowNoTitle = 2130771984;

	/**
	 * ImageMainButtonStyle is a blank final and gets its number in the static block; unlike its
	 * two neighbours, it is not a constant expression, so it cannot be used as a switch case label
	 * or an annotation element value.
	 */
	public static final int ImageMainButtonStyle;
	/**
	 * TargetRightButtonstyle and TargetLeftButtonstyle take consecutive values, 2130772287 and
	 * 2130772288, directly after ImageMainButtonStyle's 2130772286 from the static block.
	 */
	public static final int TargetRightButtonstyle = 2130772287;
	public static final int TargetLeftButtonstyle = 2130772288;
	
	// amounts
	public final static int amountSpinner;
	
	// name
	public final static int nameStyle;
	
	// plane name
	public final static int planeNameStyle;
	
	// sort
	public final static int sortStyle;
	
	// head scroll image
	public final static int headScrollStyle;
	
	// headLiner layout
	public final static int headLinerLayoutStyle;
	
	// title bar
	public final static int titleBarStyle;

	// button
	public final static int buttonLinearLayout;

	// small button
	public final static int SmallButtonstyle;
	
	// select spinner
	public final static int selectSpinnerStyle = 2130772281;
	
	// second floor button
	public final static int secondFloorButtonStyle;
					
	// main button style
	public final static int mainButtonStyle;

	// grid view button
	public final static int gridViewButtonStyle;
	
	// spinner button style
	public final static int spinnerButtonStyle;
	
	/**
	 * settingButtonStyle follows selectSpinnerStyle (2130772281) with 2130772282; both are
	 * compile-time constants, while the spinnerButtonStyle and gridViewButtonStyle numbers just
	 * below them come from the static block.
	 */
	public final static int settingButtonStyle = 2130772282;
	
	/**
	 * ImageButtonStyle, ImageButtonStyle2 and ImageButtonStyle3 hold consecutive numbers
	 * 2130772283 to 2130772285, but only ImageButtonStyle2 is initialized inline; of the three,
	 * only it can appear in a switch case label.
	 */
	public final static int ImageButtonStyle;
	public final static int ImageButtonStyle2=2130772284;
	public final static int ImageButtonStyle3;
		
	/**
	 * verticaltextview holds 2130772300, directly after titlebar's 2130772299, though the two are
	 * declared far apart.
	 */
	public final static int verticaltextview = 2130772300;

	// Facebook SDK attrs
	public static final int com_facebook_auxiliary_view_position = 2130771978;
	/**
	 * The prefixed group takes the lowest numbers in the class, 2130771968 through 2130771979, and
	 * the unprefixed title and height fields follow them at 2130771980 and 2130771981.
	 */
	public static final int com_facebook_confirm_logout = 2130771968;
	public static final int com_facebook_foreground_color = 2130771974;
	public static final int com_facebook_horizontal_alignment = 2130771979;
	public static final int com_facebook_is_cropped = 2130771973;
	public static final int com_facebook_login_text = 2130771969;
	public static final int com_facebook_logout_text = 2130771970;
	public static final int com_facebook_object_id = 2130771975;
	public static final int com_facebook_object_type = 2130771976;
	public static final int com_facebook_preset_size = 2130771972;
	public static final int com_facebook_style = 2130771977;
	public static final int com_facebook_tooltip_mode = 2130771971;
	/**
	 * height is declared with the prefixed group but does not share its prefix; its value is the
	 * next number after title's 2130771980.
	 */
	public static final int height = 2130771981;

	/**
	 * Color and Size start with capitals, and Color is a different field from color above; this
	 * group's numbers run from 2130772268 to 2130772276 with angle, circleRadius and chart out of
	 * name order.
	 */
	public static final int Color = 2130772268;
	public static final int Size = 2130772269;
	public static final int direction = 2130772270;
	public static final int angle = 2130772272;
	public static final int chart = 2130772275;
	public static final int circleRadius = 2130772271;
	public static final int maxAngle = 2130772273;
	public static final int minAngle = 2130772274;
	public static final int move = 2130772276;

	/**
	 * adSize and adSizes are separate attributes with adjacent values 2130772189 and 2130772190; a
	 * one-letter slip between them compiles and picks the other.
	 */
	public static final int adSize = 2130772189;
	public static final int adSizes = 2130772190;
	public static final int adUnitId = 2130772191;
	public static final int buttonSize = 2130772192;
	public static final int colorScheme = 2130772193;
	public static final int circleCrop = 2130772197;
	
	/**
	 * The buyButton fields occupy 2130772219 to 2130772222 and sit right after environment,
	 * fragmentStyle and fragmentMode, which use 2130772216 to 2130772218.
	 */
	public static final int buyButtonHeight = 2130772219;
	public static final int buyButtonAppearance = 2130772222;
	public static final int buyButtonText = 2130772221;
	public static final int buyButtonWidth = 2130772220;
	public static final int environment = 2130772216;
	public static final int fragmentStyle = 2130772217;
	public static final int fragmentMode = 2130772218;
	
	/**
	 * The maskedWalletDetails fields fill 2130772223 to 2130772229, and windowTransitionStyle
	 * declared below continues the run at 2130772230.
	 */
	public static final int maskedWalletDetailsBackground = 2130772225;
	public static final int maskedWalletDetailsButtonBackground = 2130772227;
	public static final int maskedWalletDetailsButtonTextAppearance = 2130772226;
	public static final int maskedWalletDetailsHeaderTextAppearance = 2130772224;
	public static final int maskedWalletDetailsLogoImageType = 2130772229;
	public static final int maskedWalletDetailsLogoTextColor = 2130772228;
	public static final int maskedWalletDetailsTextAppearance = 2130772223;
	/**
	 * textStyle is declared here but its value 2130772259 falls inside the text-styling run
	 * declared with the calendar fields, between textSize (2130772258) and typeface (2130772260).
	 */
	public static final int textStyle = 2130772259;
	public static final int windowTransitionStyle = 2130772230;
	
	/**
	 * fillViewport through decreaseValue take consecutive numbers 2130772232 to 2130772239, in the
	 * same order as they are declared.
	 */
	public static final int fillViewport = 2130772232;
	public static final int stackOrientation = 2130772233;
	public static final int marginLeft = 2130772234;
	public static final int marginTop = 2130772235;
	public static final int marginRight = 2130772236;
	public static final int marginBottom = 2130772237;
	public static final int minTextSize = 2130772238;
	public static final int decreaseValue = 2130772239;
	
	/**
	 * needResize and needSpecielHeightResize continue straight on from decreaseValue at 2130772240
	 * and 2130772241.
	 */
	public static final int needResize = 2130772240;
	public static final int needSpecielHeightResize = 2130772241;
	
	/**
	 * The date fields declared from here, together with showWeekNumber and the selected fields
	 * earlier, make up the span from 2130772242 to 2130772256.
	 */
	public static final int firstDayOfWeek = 2130772242;
	public static final int minDate = 2130772244;
	public static final int maxDate = 2130772245;
	public static final int textColor = 2130772257;
	public static final int textColorHighlight = 2130772261;
	public static final int textColorHint = 2130772262;
	public static final int textColorLink = 2130772263;
	public static final int textSize = 2130772258;
	public static final int typeface = 2130772260;
	public static final int focusedMonthDateColor = 2130772248;
	public static final int unfocusedMonthDateColor = 2130772249;
	
	public static final int weekNumberColor = 2130772250;
	public static final int shownWeekCount = 2130772246;
	public static final int dateTextAppearance = 2130772254;
	public static final int weekDayTextAppearance = 2130772253;
	
	// blockhead
	public static final int blockheadLinerLayoutStyle = 2130772296;
	/**
	 * questionVisiable, text, fbVisiable and homeVisiable occupy 2130772264 to 2130772267, ending
	 * just before Color at 2130772268.
	 */
	public static final int questionVisiable = 2130772265;
	public static final int text = 2130772267; 
	public static final int fbVisiable = 2130772264;
	public static final int homeVisiable = 2130772266;
	/**
	 * titlebar (2130772299) is a different field from titleBarStyle (2130772293, set in the static
	 * block); names differ only in case and suffix, so callers must pick the exact one.
	 */
	public static final int titlebar = 2130772299;

	// assigned at class initialization, so these are not compile-time constants
	static {
		// Runs once, when the class is first initialized, so reading any blank final here triggers
		// that initialization; because the compiler does not copy these into callers, a changed
		// number reaches readers without recompiling them. Each blank final declared above must be
		// assigned exactly once here, or the class does not compile.
		ImageButtonStyle = 2130772283;
		ImageButtonStyle3 = 2130772285;
		ImageMainButtonStyle = 2130772286;
		SmallButtonstyle = 2130772298;
		amountSpinner = 2130772289;
		buttonLinearLayout = 2130772297;
		// None of these assignments reads another field, so their order in the block has no effect
		// on the results.
		gridViewButtonStyle = 2130772279;
		headLinerLayoutStyle = 2130772295;
		headScrollStyle = 2130772294;
		mainButtonStyle = 2130772277;
		nameStyle = 2130772290;
		planeNameStyle = 2130772291;
		secondFloorButtonStyle = 2130772278;
		sortStyle = 2130772292;
		spinnerButtonStyle = 2130772280;
		// titleBarStyle gets 2130772293, which sits between sortStyle (2130772292) and
		// headScrollStyle (2130772294).
		titleBarStyle = 2130772293;
	}
}
