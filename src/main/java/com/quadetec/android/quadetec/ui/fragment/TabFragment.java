/*
 * Builds and runs the stock detail screen. onCreateView inflates one layout and looks up widgets
 * with trend-build IDs or plain IDs. It then styles them and hides buttons by edition, market and
 * security category. selectStock reads the static mainTab and subTab, marks the matching buttons,
 * shows the matching button row through showTabLayout and passes a content fragment to
 * showFragment. showFragment hides every fragment it added earlier and shows one in the
 * fragment_content container. Tab, period, compare and high-low state lives in static fields and
 * in the "tabfragment" preferences, which loadPreferences must read before the update methods run.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.tick.TickListListener;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.chart.ChartFragment;
import com.quadetec.android.quadetec.ui.chart.ChartItem;
import com.quadetec.android.quadetec.ui.chart.ChartModel;
import com.quadetec.android.quadetec.ui.chart.ChartOverlay;
import com.quadetec.android.quadetec.ui.chart.RealtimeFragment;
import com.quadetec.android.quadetec.ui.chart.TrendChartFragment;
import com.quadetec.android.quadetec.ui.fundamental.BrokerMainFragment;
import com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig;
import com.quadetec.android.quadetec.ui.fundamental.CompanyFragment;
import com.quadetec.android.quadetec.ui.fundamental.DividendFragment;
import com.quadetec.android.quadetec.ui.fundamental.DividendsFragment;
import com.quadetec.android.quadetec.ui.fundamental.EpsFragment;
import com.quadetec.android.quadetec.ui.fundamental.FinanceFragment;
import com.quadetec.android.quadetec.ui.fundamental.FinancingFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalFragment;
import com.quadetec.android.quadetec.ui.fundamental.InstitutionalFragment;
import com.quadetec.android.quadetec.ui.fundamental.InventoryFragment;
import com.quadetec.android.quadetec.ui.fundamental.PriceFragment;
import com.quadetec.android.quadetec.ui.fundamental.RevenueFragment;
import com.quadetec.android.quadetec.ui.ta.LineSize;
import com.quadetec.android.quadetec.ui.ta.MainValueView;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.TradeMarkPainter;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.MainLinearButton;
import com.quadetec.android.quadetec.ui.util.Q98HalfImageButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioIndex;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hosts the stock detail screen: five main tabs, their button rows, and one content container
 * whose child fragment showFragment swaps. Most of its state is in static fields that other
 * classes read and set. These fields outlive any single instance of this fragment.
 */
public class TabFragment extends Fragment {
	public static MainButton fieldButton;
	public static LinearLayout trendLineLayout;
	public static RelativeLayout relativeLayout, lowerBarB;
	public static MainButton communityUpRefButton,
			communityDownRefButton, leftPanel,
			communityDownButton;
	public static ImageView trendLineIcon;
	public static Q98ImageMainButton fieldPatternButton;
	/**
	 * AVL toggle state. updateTredToggles(6) flips it and stores it under "AVL_flag".
	 * loadPreferences and onResume read it back, except that onResume forces it false for forex.
	 */
	public static boolean avlFlag;
	/**
	 * Whether the high-low button is usable. It is stored under "show_high_low_flag". Turning
	 * compare mode on or setting mcdpFlag switches it off.
	 */
	public static boolean showHighLowFlag;
	/**
	 * Set by updateCompareButtons(3) when the high-low display is turned off and stored under
	 * "mcdp_flag". While it is set, option 31 disables the high-low button and option 4 of
	 * updateHighLowButtons selects the CDP button.
	 */
	public static boolean mcdpFlag;
	/**
	 * updateCompareButtons(2) flips this pair so that each ends opposite the other. Example:
	 * showMcdpHighLow true and zoomFlag false become false and true. zoomFlag true is what option
	 * 21 reads to disable the CDP button.
	 */
	public static boolean zoomFlag, showMcdpHighLow;
	/**
	 * True while a second stock is overlaid for comparison. While it is set, refreshChartButtons
	 * and onResume disable the minute chart, and onResume also turns the high-low button off.
	 * updateTredToggles(0) flips it and saves it under "tred_compard_flag".
	 */
	public static boolean trendCompared;
	/**
	 * Host activity captured in onCreateView and cleared in onDestroy, so readers outside this
	 * class must allow for null.
	 */
	public static Activity parentActivity;
	/**
	 * Trend-line option check boxes. onCreateView gives each one its own
	 * TrendCheckedChangeListener built with this fragment.
	 */
	public static CheckBox checkBoxTrendHigh, checkBoxTrendLow, checkBoxTrendMid, checkBoxTrendTop, checkBoxTrendBottom, checkBoxTrendFlat, checkBoxTrendX;
	public static boolean loadingFlag;
	/**
	 * Period of the technical chart. selectStock and setMinutePeriod set it. The saved-trend-line
	 * key includes its name, so both trend-line preference methods do nothing while it is null.
	 */
	public static Period chartPeriod;
	/**
	 * Set by selectStock to the page it opens. Group 0 means basic-data pages and group 1
	 * bargain-chip pages. The index does not always equal subTab; bargain subTab 4 gives index 5,
	 * for example.
	 */
	public static int panelGroup, panelIndex;
	/**
	 * viewCreated turns true once onCreateView runs. cdpFlag mirrors the enabled state that
	 * updateCompareButtons gives the CDP button.
	 */
	public static boolean viewCreated, cdpFlag;
	/**
	 * In trend builds, values 5 and 8 make bargain-chip subTab 3 open the fundamental page or the
	 * price page instead of the broker page.
	 */
	public static int specialMode;
	public static boolean trendSwitch, chartSwitch;
	/**
	 * Besides choosing the page, it decides which fragment tags showFragment accepts. A fragment
	 * whose tag does not match the current mainTab is not shown, so set mainTab before calling
	 * showFragment.
	 */
	public static int mainTab = 0;
	/**
	 * Page inside the main tab. selectStock resets it to 0 after the technical-chart pages 2 and
	 * 3, so those pages open once and the next call lands on the default chart.
	 */
	public static int subTab = 0;
	public static int lastBasicTab = 0;
	public static boolean portraitMode = true;
	public static boolean detailHidden = false;
	/**
	 * Host activity used for orientation changes and view lookups. onActivityCreated sets it,
	 * updateStockTitle fills it in when it is null, and onDestroy clears it. Callers therefore
	 * check it before use.
	 */
	public static Activity activityRef = null;
	/**
	 * True only when selectTredButton picks the detail button (1) or the price button (2).
	 */
	public static boolean subSelected = false;
	public static int pendingMode = 0;
	/**
	 * Set by selectStock when the stock is a future and cleared in onPause.
	 */
	public static boolean futureMode = false;
	static int reserveCount = 0;
	/**
	 * Remembered bargain-chip subTab. onCreateView starts it at 6 in trend builds, selectStock
	 * sets 3 or 9, and setDqIndex sets any value.
	 */
	static int lastBargainTab = 0;
	/**
	 * isLandscape and landscapeKeyFlag force landscape in showFragment and force compare mode off
	 * in loadPreferences. altPeriodStore makes period reads and writes use the trend-period
	 * preference. noPaintEraserCutFlag hides the paint, eraser and minute buttons in trend builds.
	 */
	public static boolean isLandscape = false, landscapeKeyFlag = false, pendingRefresh = false, pendingReload = false, altPeriodStore = false, trendStartFlag = false, pendingSwitch = false, noPaintEraserCutFlag = false;
	public static int defaultPeriod = 60;
	public static boolean canSwitch = true;
	/**
	 * inGainChart and inNoteChart turn onResume's layout into a single titled chart, and
	 * clearMarks resets them. The set*ChartMode setters keep chartOnlyMode in step. periodLocked
	 * stops applyPeriod from changing buttons, and selectPeriodButton clears it.
	 */
	public static boolean inGainChart = false, inNoteChart = false, allowRotate = true, chartOnlyMode = false, singleChartMode = false, compareChartMode = false, patternChartMode = false, minuteOnlyMode = false, periodLocked = false;
	public static String defaultIndexCode = "TodayIndex";
	/**
	 * Read in onCreateView to show or hide the paint and compare buttons together with their
	 * trend-build dividers.
	 */
	public static boolean paintVisible = true;
	/**
	 * Chooses the icon on the trend-build day/night switch: the moon icon while true, the sun icon
	 * while false.
	 */
	public static boolean dayMode = true;
	/**
	 * Key of the stock whose broker page was last opened in trend builds. Opening another stock
	 * resets FundamentalBroker's broker, date and type indexes to 0.
	 */
	static String lastStockCode = "";
	public static long clickTime = 0L;
	public static long lastScrollTime = 0L;
	/**
	 * Number of bars across the chart width. computeBarSize steps it by a tenth of itself and
	 * clamps it so no bar is narrower than 6 px outside trend builds.
	 */
	public static int barCountSetting = 60;
	/**
	 * Recomputed in each onResume: true for Taiwan stocks, futures and warrants, false otherwise.
	 * onPause clears it.
	 */
	public static boolean fullTabFlag = false;
	/**
	 * Chart display flags that the technical-chart, chart, watchlist, trend and portfolio screens
	 * read and set on this shared state.
	 */
	public static boolean darkTheme, darkMode, darkBackground, lightMode, useLightColors, whiteTheme,
			portfolioMode, gainMode, gainModeAlt, useGainChart, noteMode, channelMode, showAllChannels, perStockSettings,
			highLowMode, highMode, lowMode, highButton, lowButton, listMode, embeddedMode, compactMode, compactLayout,
			tradeMode, plainMode, sectionListMode, sectionCompareMode, intradayMode, captionSix, actionPlanMode,
			actionPlanLocked, warrantMode, useGlobalSave, skipSaveSettings, skipPrefs, trendLineOn, trendLineActive,
			trendLineShown, trendLineHidden, trendLineEnabled, trendLineCheck, trendEditMode, trendEditing,
			trendHighlight, todayIndexMode, performanceMode, mainChartOnlyMode, trendMode, trendlineMode,
			tradeMarkEnabled, showRealTimePrice, showDualChart, sectionsHidden, sectionItemsHidden,
			sectionItemsSuppressed, retainLines, previewMode, parameterMode, keepPowerLines, powerLineMode, goldBands,
			forceRedraw, extendedMode, extendedBandsEnabled, weightedMode, valuesRestricted, valuesLocked,
			valuesHidden, useDailyChart, trendShown, trendRequested, trendPowerMode, trendOnlyMode, trendOnly,
			trendGridMode, trendFlag, trendChartTheme, tallScreen, syncPeriod, suppressTrendPoints,
			suppressTrendLines, suppressSignals, suppressChart, skipActionPanel, hideActionPanel, blockActionPanel,
			actionPanelShown, actionPanelEnabled, singleSubChartView, singleSubChartScreen, singleSubChartMode,
			doubleSubChartMode, noSubChartMode, simpleMode, minimalMode, fieldMode, lineMode, inputMode,
			showSymbolName, showSymbolNameSecondary, showMarksOnly, showBorder, secondaryPeriodMode, scrollToLatest,
			scrollLocked, plainBackground, persistTools, overlayDisabled, hideTrendOverlay, hideChannelOverlay,
			indicatorModeActive, heartsLocked, heartsHidden, needDailyData, extremeMode, decisionMode, dailyOnly,
			dailyListEnabled, dailyForced, crossOnTouch, chartLocked, branchLoadSuspended, altColorMode;
	/**
	 * Where the stock detail screen was opened from; the opening screens set these.
	 */
	public static boolean openedFromScreener, openedFromPortfolio, openFromWatchlist, openFromTrend,
			openFromPortfolio, goToFragmentTabActivity, fromTrend, fromPortfolioItem, fromActionPlan, forceRefresh,
			forceDailyMode, compareFlag, tredModeFlag, tredComparedFlag, tredCompareFlag;
	public static int barLimit = 60, visibleBars, visibleBarCount, visibleCount, trendBarCount, screenSize,
			columnCount = 1, trendColumnCount = 1, trendLength, sortIndex, chartHeightRatio;
	public static long lastTapTime, lastHandledTime;
	public static ImageView rowButton;
	public static View minuteButtonB, trendToggleButton, titleLabel;
	/** Tab state the click dispatcher keeps between clicks. */
	public static boolean chartSynced, chartVisible, showTopBar = true, showExtraRows, bottomBarOn;
	public static int lastTopMode;
	/** Launch state FragmentTabActivity sets from its extras. */
	public static boolean newHighLowDrawValue, warrantSearchEnabled, weeklyEnabled;
	public static String trendSettingsKey = "trendSettingsKey";
	boolean chartKept;
	Object currentDataSource, lastDataSource;

	Q98HalfImageButton trendCompareButton, trendCompareRefButton, showHighLowButton;
	Button cdpButton;
	public Button avlButton, searchWarrantsButton;
	public ImageView dayNightSwitch, addPortfolioIcon, rotateIcon, techAddPortfolioIcon;
	MainButton dayChartButton, weekChartButton, monthChartButton,
			cutChartButton, dayChartTrendLine, weekChartTrendLine,
			monthChartTrendLine, cutChartTrendLine, companyButton, incomeButton, epsButton, exchangeButton,
			bullBearButton, inventoryButton, financingButton;
	Fragment companyFragment, revenueFragment, dividendFragment, epsFragment,
			financeFragment, dividendsFragment, inventoryFragment, financingFragment,
			institutionalFragment, brokerMainFragment, fundamentalFragment,
			analysisConfig, fundamentalFragment2, currentFragment, previousFragment;
	TextView stockNameHor, stockIdHor, techAddPortfolioText, trendAddPortfolioText;
	TitleBar titleBar;
	Q98HalfImageButton tvMultiChartMsg;
	LinearLayout layoutTred;
	TableRow tredRow1, tredRow3, trendRowA, periodView, trendRowB;
	public LinearLayout layoutTechnology;
	LinearLayout layoutBasic;
	FontFitTextView dividendsText;
	LinearLayout layoutBargaing, layoutWarrantAnalysis, layoutNews;
	public LinearLayout originalLayout;
	ImageView delayCloseIcon;
	MainButton mainButton, threeMainButton, stockerButton, mainAnalysisButton, mainPriceButton,
			relatedNewsButton;
	Button warrantSumButton, warrantAnalysisButton, warrantMainButton;
	Q98HalfImageButton compareToggle;
	public Q98ImageButton paintButton;
	public Q98ImageButton eraserButton;
	public Q98ImageButton zoomInButton;
	public Q98ImageButton reduceButton;
	public ImageView saveTrendLineIcon;
	TextView stockName, stockId, stockNameTrendLine, stockIdTrendLine, titleText;
	TableRow bottomRow;
	LinearLayout.LayoutParams fullLayoutParams, rowLayoutParams;
	SharedPreferences.Editor prefEditor;
	LinearLayout.LayoutParams incomeParams, exchangeParams;
	HorizontalScrollView horizontalScroll;
	MainLinearButton stockButton, stockHorButton;
	public MainLinearButton stockTrendLineButton;
	LinearLayout.LayoutParams itemLayoutParams;
	Fragment taChartFragment, secondaryFragment, auxiliaryFragment;
	LinearLayout dividerMsg, dividerPaint, dividerCut, dividerEraser, indicatorE, indicatorF;
	public LinearLayout techAddPortfolioLayout, addPortfolioLayout;
	LinearLayout dividerTrendUp, dividerRef, tredPanel, dividerTredCompardRef, tredSplitView,
			tredMarkerView, dividerTred, tredDetailView, tredPriceView, dividerTechAddPortfolio, dividerTrendLine,
			dividerDayChart, dividerWeekChart, dividerMonthChart, mainLayout, trendLineDivider,
			dividerField, dividerButton, dividerUpButton, dividerDownButton, dividerMultiChart;
	SharedPreferences prefs;
	String[] choiceItems;
	Context appContext;
	MainButton immediateButton, technologyButton;
	FontFitTextView basicText, reportText;
	MainButton newsButton, bargainChipButton;
	Button trendTredButton, trendDetailButton;
	public Button distributeButton;
	Button trendPriceButton;
	/**
	 * Every fragment showFragment has added. Each switch hides all of them before showing one,
	 * so at most one stays visible.
	 */
	List shownFragments = new ArrayList<>();
	/**
	 * Item-cache entry of the selected symbol, refreshed by loadStockData. It stays null when the
	 * cache has no entry, and updateStatusIcon checks for that.
	 */
	StockEntry stockData = null;
	List pendingCodes = new ArrayList<>();
	Handler handler = new Handler();
	LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	int[] location = new int[2];
	/**
	 * Set just before openWarrantPage: true when coming from the basic-data tab, false from the
	 * bargain-chip tab.
	 */
	boolean warrantFlag = false;
	/**
	 * Commodity of the selected symbol taken when the fragment is built. selectStock and
	 * updateStockTitle replace it with the commodity of the code they are given.
	 */
	Commodity stockInfo = Commodity.cacheHolder.get(PortfolioManager
			.getSelectedSymbol());
	/**
	 * Selected symbol at construction, read again in each onResume. onCreateView uses it to find
	 * the commodity that picks the tab labels.
	 */
	private String currentCode = PortfolioManager.getSelectedSymbol();
	/**
	 * Content fragments created on first use and then reused. chartFragment is a realtime chart in
	 * streaming mode and a plain chart otherwise, chosen once.
	 */
	Fragment trendFragment = null;
	Fragment trendFragmentAlt = null;
	Fragment overlayFragment = null;
	Fragment newsFragment = null;
	Fragment chartFragment = null;
	String lockKey = "lock";
	boolean skipSelect = false;
	/**
	 * Shared by both zoom buttons, which also get the long-click listener and the click
	 * dispatcher.
	 */
	private View.OnTouchListener touchListener = new ChartTouchListener(this);
	int repeatDelay = 2000; // 定義長按的時間為2秒 
	// 長按實現
	private View.OnLongClickListener longClickListener = new LongClickRepeatListener(this);
	Runnable zoomInRunnable = new ZoomInRepeater(this);

	Runnable zoomOutRunnable = new ZoomOutRepeater(this);

	/**
	 * Each listener object is built with this fragment so it can reach its fields and methods.
	 * tabClickListener is the dispatcher most buttons in onCreateView share.
	 */
	public View.OnClickListener tabClickListener = new ClickListener(this);
	public View.OnClickListener commoditySelectListener = new CommoditySelectClickListener(this);
	public View.OnClickListener commodityOpenListener = new CommodityOpenClickListener(this);
	public View.OnClickListener warrantSearchListener = new WarrantSearchClickListener(this);
	public View.OnClickListener portfolioAddListener = new PortfolioAddClickListener(this);
	DialogInterface.OnClickListener portfolioSelectListener = new PortfolioSelectListener(this);
	/**
	 * Registered with QuoteData in onResume and replaced by null in onPause, so quote status
	 * reaches this fragment only while it is resumed.
	 */
	private StatusListener statusListener = new TabDataListener(this);
	private TickListListener tickListener = new TabListListener(this);

	/**
	 * Inflates the stock menu layout and wires every button. Trend builds use other view IDs, so
	 * widgets are looked up in two branches before the shared setup. The preferences are loaded
	 * first because later setup and update methods read the flags loadPreferences fills. The
	 * method ends by loading the selected symbol's cache entry into stockData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.gc();		
		// Despite the variable name, this holds the smallest screen width in dp. The warrant label
		// branches compare it with 360 and 600.
		int densityDpi = getResources().getConfiguration().smallestScreenWidthDp;	
		View view = null;
		view = inflater.inflate(LayoutIds.layout_stockmenue, container, false);
		// Must run before any setup that reads prefs, trendCompared, cdpFlag or the other flags
		// stored in "tabfragment".
		loadPreferences();
		viewCreated = true;
		parentActivity = getActivity();
		// The trend layout uses the trend_-prefixed IDs and has extra divider views. Those
		// dividers, the day/night switch, the rotate icon and the saved-trend-line icon are looked
		// up only in this branch and stay null in other builds.
		if (Quadetec.isTrend()) {
			// In trend builds the remembered bargain-chip subTab starts at 6.
			lastBargainTab = 6;
			trendTredButton = (Button) view.findViewById(ResourceIds2.trend_tred);
			trendDetailButton = (Button) view.findViewById(ResourceIds2.trend_detail);
			trendPriceButton = (Button) view.findViewById(ResourceIds2.trend_price);
			communityUpRefButton = (MainButton) view.findViewById(ResourceIds2.trend_communuty_up_button_ref);
			communityDownRefButton = (MainButton) view.findViewById(ResourceIds2.trend_communuty_down_button_ref);
			trendCompareButton = (Q98HalfImageButton) view.findViewById(ResourceIds2.trend_tred_compard);
			trendCompareRefButton = (Q98HalfImageButton) view.findViewById(ResourceIds2.trend_tred_compard_ref);
			trendCompareButton.setImageResource(DrawableResources.tachart_doubleline_q98);
			trendCompareRefButton.setImageResource(DrawableResources.search_icon_white);
			cdpButton = (Button) view.findViewById(ResourceIds2.trend_cdp);
			avlButton = (Button) view.findViewById(ResourceIds2.trend_AVL);
			dayChartButton = (MainButton) view.findViewById(ResourceIds2.trend_daychart);
			weekChartButton = (MainButton) view.findViewById(ResourceIds2.trend_weekchart);
			monthChartButton = (MainButton) view.findViewById(ResourceIds2.trend_monthchart);
			cutChartButton = (MainButton) view.findViewById(ResourceIds2.trend_cutchart);
			fieldButton = (MainButton) view.findViewById(ResourceIds2.trend_field);
			fieldPatternButton = (Q98ImageMainButton) view.findViewById(ResourceIds2.trend_field_pattern);
			leftPanel = (MainButton) view.findViewById(ResourceIds2.trend_communuty_up_button);
			communityDownButton = (MainButton) view.findViewById(ResourceIds2.trend_communuty_down_button);
			compareToggle = (Q98HalfImageButton) view.findViewById(ResourceIds2.trend_ib_multchart);
			tvMultiChartMsg = (Q98HalfImageButton) view.findViewById(ResourceIds2.trend_tv_mutledchartmsg);
			paintButton = (Q98ImageButton) view.findViewById(ResourceIds2.trend_ib_paint);
			eraserButton = (Q98ImageButton) view.findViewById(ResourceIds2.trend_ib_easer);
			// The eraser and its divider stay hidden in trend builds. onResume does not show the
			// eraser in these builds either.
			eraserButton.setVisibility(View.GONE);
			zoomInButton = (Q98ImageButton) view.findViewById(ResourceIds2.trend_ib_deduse);
			reduceButton = (Q98ImageButton) view.findViewById(ResourceIds2.trend_ib_reduce);
			saveTrendLineIcon= (ImageView) view.findViewById(ResourceIds2.trend_savetrendline);
			saveTrendLineIcon.setOnClickListener(tabClickListener);
			// The save icon starts selected only when a trend line was saved for this symbol under
			// the current chartPeriod. While chartPeriod is still null, hasSavedTrendLine returns
			// false and the icon keeps its default look.
			if (hasSavedTrendLine(PortfolioManager.getSelectedSymbol())){
				saveTrendLineIcon.setSelected(true);
				saveTrendLineIcon.setImageResource(DrawableResources.save_white);
			}
			compareToggle.applyTouchFade();
			paintButton.applyTouchFade();
			eraserButton.applyTouchFade();
			// Alpha values run from 0 to 255, so 150 dims the zoom buttons to a bit over half
			// opacity.
			zoomInButton.setAlpha(150);
			reduceButton.setAlpha(150);
			trendLineIcon = (ImageView) view.findViewById(ResourceIds2.trend_showtrendline);
			trendLineIcon.setOnClickListener(tabClickListener);
			// The show-trend-line icon starts selected and sends its clicks to the shared
			// dispatcher.
			trendLineIcon.setSelected(true);
			techAddPortfolioText = (TextView) view.findViewById(ResourceIds2.tech_add_portfolio_text);
			techAddPortfolioText.setVisibility(View.GONE);
			trendAddPortfolioText = (TextView) view.findViewById(ResourceIds2.trend_add_portfolio_text);
			trendAddPortfolioText.setVisibility(View.GONE);
			dayNightSwitch = (ImageView) view.findViewById(ResourceIds2.trend_day_night_switch);
			dayNightSwitch.setVisibility(View.VISIBLE);
			dayNightSwitch.setOnClickListener(tabClickListener);
			// The switch shows the sun while in night mode and the moon while in day mode.
			if (!dayMode)
				dayNightSwitch.setImageDrawable(getResources().getDrawable(DrawableResources.day_night_sun));
			else
				dayNightSwitch.setImageDrawable(getResources().getDrawable(DrawableResources.day_night_moon));
			addPortfolioIcon = (ImageView) view.findViewById(ResourceIds2.trend_add_portfolio);
			addPortfolioLayout = (LinearLayout) view.findViewById(ResourceIds2.trend_add_portfolio_layout);
			techAddPortfolioIcon = (ImageView) view.findViewById(ResourceIds2.tech_add_portfolio);
			techAddPortfolioLayout = (LinearLayout) view.findViewById(ResourceIds2.tech_add_portfolio_layout);
			immediateButton = (MainButton) view.findViewById(ResourceIds2.technology);
			technologyButton = (MainButton) view.findViewById(ResourceIds2.immediate);
			dividerField = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_field);
			dividerButton = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_communuty_button);
			dividerUpButton = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_communuty_up_button);
			dividerDownButton = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_communuty_down_button);
			dividerMultiChart = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_ib_multchart);
			dividerMsg = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_tv_mutledchartmsg);
			dividerPaint = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_ib_paint);
			dividerCut = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_cut);
			dividerEraser = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_ib_easer);
			dividerEraser.setVisibility(View.GONE);
			indicatorE = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_ib_deduse);
			indicatorF = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_ib_reduce);
			dividerTrendUp = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_communuty_up_button_ref);
			dividerRef = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_button_ref);
			dividerTredCompardRef = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_tred_compard_ref);
			tredSplitView = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_cdp);
			tredMarkerView = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_AVL);
			dividerTred = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_tred);
			tredDetailView = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_detail);
			tredPriceView = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_price);
			dividerTechAddPortfolio = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_tech_add_portfolio);
			dividerTrendLine = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_showtrendline);
			dividerDayChart = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_daychart);
			dividerWeekChart = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_weekchart);
			dividerMonthChart = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_monthchart);
			// Only the trend layout's rotate icon is looked up and made visible. Other builds
			// leave rotateIcon null.
			rotateIcon = (ImageView) view.findViewById(ResourceIds2.rotate_icon);
			rotateIcon.setVisibility(View.VISIBLE);
			dividendsText = (FontFitTextView) view.findViewById(ResourceIds2.dividends);
			dividendsText.setOnClickListener(tabClickListener);
		} else {
			trendTredButton = (Button) view.findViewById(ResourceIds2.tred);
			trendDetailButton = (Button) view.findViewById(ResourceIds2.detail);
			trendPriceButton = (Button) view.findViewById(ResourceIds2.price);
			communityUpRefButton = (MainButton) view.findViewById(ResourceIds2.communuty_up_button_ref);
			communityDownRefButton = (MainButton) view.findViewById(ResourceIds2.communuty_down_button_ref);
			trendCompareButton = (Q98HalfImageButton) view.findViewById(ResourceIds2.tred_compard);
			trendCompareRefButton = (Q98HalfImageButton) view.findViewById(ResourceIds2.tred_compard_ref);
			cdpButton = (Button) view.findViewById(ResourceIds2.cdp);
			avlButton = (Button) view.findViewById(ResourceIds2.AVL);
			dayChartButton = (MainButton) view.findViewById(ResourceIds2.daychart);
			weekChartButton = (MainButton) view.findViewById(ResourceIds2.weekchart);
			monthChartButton = (MainButton) view.findViewById(ResourceIds2.monthchart);
			cutChartButton = (MainButton) view.findViewById(ResourceIds2.cutchart);
			fieldButton = (MainButton) view.findViewById(ResourceIds2.field);
			fieldPatternButton = (Q98ImageMainButton) view.findViewById(ResourceIds2.field_pattern);
			leftPanel = (MainButton) view.findViewById(ResourceIds2.communuty_up_button);
			communityDownButton = (MainButton) view.findViewById(ResourceIds2.communuty_down_button);
			compareToggle = (Q98HalfImageButton) view.findViewById(ResourceIds2.ib_multchart);
			tvMultiChartMsg = (Q98HalfImageButton) view.findViewById(ResourceIds2.tv_mutledchartmsg);
			paintButton = (Q98ImageButton) view.findViewById(ResourceIds2.ib_paint);
			eraserButton = (Q98ImageButton) view.findViewById(ResourceIds2.ib_easer);
			zoomInButton = (Q98ImageButton) view.findViewById(ResourceIds2.ib_deduse);
			reduceButton = (Q98ImageButton) view.findViewById(ResourceIds2.ib_reduce);
			immediateButton = (MainButton) view.findViewById(ResourceIds2.immediate);
			technologyButton = (MainButton) view.findViewById(ResourceIds2.technology);
			addPortfolioIcon = (ImageView) view.findViewById(ResourceIds2.pattern_add_portfolio);
			addPortfolioLayout = (LinearLayout) view.findViewById(ResourceIds2.pattern_add_portfolio_layout);
			techAddPortfolioIcon = (ImageView) view.findViewById(ResourceIds2.tech_add_portfolio_pattern);
			techAddPortfolioLayout =(LinearLayout) view.findViewById(ResourceIds2.tech_add_portfolio_layout_pattern);
		}
		// From here on, the views exist in both layouts and share one set of IDs.
		tredPanel = (LinearLayout) view.findViewById(ResourceIds2.dividing_line_trend_tred_compard);
		trendLineLayout=(LinearLayout) view.findViewById(ResourceIds2.trend_line_layout);
		originalLayout=(LinearLayout)view.findViewById(ResourceIds2.oringally_layout);
		lowerBarB = (RelativeLayout) view.findViewById(ResourceIds2.relative_trend_line);
		stockTrendLineButton=(MainLinearButton) view.findViewById(ResourceIds2.stock_trend_line);
		stockNameTrendLine = (TextView) view.findViewById(ResourceIds2.stock_name_trend_line);
		stockIdTrendLine = (TextView) view.findViewById(ResourceIds2.stock_id_trend_line);
		// The trend-line bar's stock button opens the commodity selector in every build. The main
		// stock button does so only outside trend builds.
		stockTrendLineButton.setOnClickListener(this.commoditySelectListener);
		relativeLayout = (RelativeLayout) view.findViewById(ResourceIds2.relative);
		stockButton = (MainLinearButton) view.findViewById(ResourceIds2.stock);
		stockHorButton = (MainLinearButton) view.findViewById(ResourceIds2.stock_hor);
		stockName = (TextView) view.findViewById(ResourceIds2.stock_name);
		stockId = (TextView) view.findViewById(ResourceIds2.stock_id);
		stockNameHor = (TextView) view.findViewById(ResourceIds2.stock_name_hor);
		stockIdHor = (TextView) view.findViewById(ResourceIds2.stock_id_hor);
		if (!Quadetec.isTrend())
			stockButton.setOnClickListener(this.commoditySelectListener);
		delayCloseIcon = (ImageView) view.findViewById(ResourceIds2.delay_close);
		warrantSumButton = (Button) view.findViewById(ResourceIds2.warrant_sum);
		warrantSumButton.setOnClickListener(tabClickListener);
		warrantAnalysisButton = (Button) view
				.findViewById(ResourceIds2.warrant_iv_Analysis);
		warrantAnalysisButton.setOnClickListener(tabClickListener);
		warrantMainButton = (Button) view.findViewById(ResourceIds2.warrant_main);
		warrantMainButton.setOnClickListener(tabClickListener);
		bottomRow = (TableRow) view.findViewById(ResourceIds2.tableRow3);
		immediateButton.setOnClickListener(tabClickListener);
		technologyButton.setOnClickListener(tabClickListener);		
		basicText = (FontFitTextView) view.findViewById(ResourceIds2.basic);
		basicText.setOnClickListener(tabClickListener);
		newsButton = (MainButton) view.findViewById(ResourceIds2.news);
		newsButton.setOnClickListener(tabClickListener);
		bargainChipButton = (MainButton) view
				.findViewById(ResourceIds2.bargaing_chip);
		bargainChipButton.setOnClickListener(tabClickListener);
		trendTredButton.setOnClickListener(tabClickListener);
		trendDetailButton.setOnClickListener(tabClickListener);
		distributeButton = (Button) view.findViewById(ResourceIds2.distribute);
		distributeButton.setOnClickListener(tabClickListener);
		trendPriceButton.setOnClickListener(tabClickListener);
		trendCompareButton.setOnClickListener(tabClickListener);
		// The compare reference button uses commodityOpenListener rather than the shared
		// dispatcher, so it has its own click handling.
		trendCompareRefButton.setOnClickListener(commodityOpenListener);
		showHighLowButton = (Q98HalfImageButton) view
				.findViewById(ResourceIds2.show_high_low);
		showHighLowButton.setOnClickListener(tabClickListener);
		cdpButton.setOnClickListener(tabClickListener);
		avlButton.setOnClickListener(tabClickListener);
		searchWarrantsButton = (Button) view
				.findViewById(ResourceIds2.search_warrants);
		searchWarrantsButton.setOnClickListener(warrantSearchListener);
		horizontalScroll = (HorizontalScrollView) view
				.findViewById(ResourceIds2.hsView);
		titleBar = (TitleBar) view.findViewById(ResourceIds2.titleBar);
		// The title bar's question button is wired only for note charts outside trend builds.
		if (inNoteChart && !Quadetec.isTrend()) {
			titleBar.setQuestionClickListener(new ExplanationClickListener(this));
		}
		titleText = (TextView) view.findViewById(ResourceIds2.titleText);
		// Both add-to-portfolio layouts start visible and share one click listener. The portfolio
		// check below may hide the tab-row layout again.
		addPortfolioLayout.setVisibility(View.VISIBLE);
		techAddPortfolioLayout.setVisibility(View.VISIBLE);
		addPortfolioLayout.setOnClickListener(portfolioAddListener);
		techAddPortfolioLayout.setOnClickListener(portfolioAddListener);
		// When paint is not visible, only the compare toggle is hidden here. The paint button
		// keeps its layout visibility unless the trend-build check below hides it.
		if (paintVisible) {
			paintButton.setVisibility(View.VISIBLE);
			compareToggle.setVisibility(View.VISIBLE);
			if (Quadetec.isTrend()) {
				dividerMsg.setVisibility(View.VISIBLE);
				dividerPaint.setVisibility(View.VISIBLE);
			}
		} else {
			compareToggle.setVisibility(View.GONE);
			if (Quadetec.isTrend())
				dividerMsg.setVisibility(View.GONE);
		}		
		trendRowA = (TableRow) view.findViewById(ResourceIds2.tech_tableRow1);
		periodView = (TableRow) view.findViewById(ResourceIds2.tech_tableRow2);
		trendRowB = (TableRow) view.findViewById(ResourceIds2.tech_tableRow3);
		tredRow3 = (TableRow) view.findViewById(ResourceIds2.tred_tableRow3);
		// Trend builds hide technical rows 1 and 2 and use row 3 only. noPaintEraserCutFlag
		// hides the minute-chart and paint buttons with their dividers. onResume applies the same
		// flag again.
		if (Quadetec.isTrend()) {
			trendRowA.setVisibility(View.GONE);
			periodView.setVisibility(View.GONE);
			trendRowB.setVisibility(View.VISIBLE);
			tredRow3.setVisibility(View.VISIBLE);
			if (noPaintEraserCutFlag) {
				cutChartButton.setVisibility(View.GONE);
				paintButton.setVisibility(View.GONE);
				dividerPaint.setVisibility(View.GONE);
				dividerCut.setVisibility(View.GONE);
			} else {
				cutChartButton.setVisibility(View.VISIBLE);
				paintButton.setVisibility(View.VISIBLE);
				dividerPaint.setVisibility(View.VISIBLE);
				dividerCut.setVisibility(View.VISIBLE);
			}
		}
		
		// Hides the add layout when the symbol is already in some portfolio or portfolios are
		// read-only. onResume shows it again and switches its icon between add and delete.
		if (PortfolioManager.containsInAnyPortfolio(PortfolioManager
				.getSelectedSymbol()) || Quadetec.isPortfolioReadOnly())
			addPortfolioLayout.setVisibility(View.GONE);
		else {
			addPortfolioLayout.setVisibility(View.VISIBLE);
		}
		stockName.setSelected(true);
		stockNameTrendLine.setSelected(true);
		// May be null when the current code is not cached. The category-specific labels further
		// down run only when it is non-null.
		Commodity commodity = Commodity.cacheHolder
				.get(this.currentCode);
		this.dayChartButton.setOnClickListener(this.tabClickListener);
		this.weekChartButton.setOnClickListener(this.tabClickListener);
		this.monthChartButton.setOnClickListener(this.tabClickListener);
		this.cutChartButton.setOnClickListener(this.tabClickListener);
		dayChartTrendLine = (MainButton) view.findViewById(ResourceIds2.daychart_trend_line);
		dayChartTrendLine.setOnClickListener(this.tabClickListener);
		weekChartTrendLine = (MainButton) view.findViewById(ResourceIds2.weekchart_trend_line);
		weekChartTrendLine.setOnClickListener(this.tabClickListener);
		monthChartTrendLine = (MainButton) view.findViewById(ResourceIds2.monthchart_trend_line);
		monthChartTrendLine.setOnClickListener(this.tabClickListener);
		cutChartTrendLine = (MainButton) view.findViewById(ResourceIds2.cutchart_trend_line);
		cutChartTrendLine.setOnClickListener(this.tabClickListener);
		fieldPatternButton.setOnClickListener(tabClickListener);
		// Trend builds show the pattern field button, dimmed to alpha 150, with a touch listener.
		// US builds show the pattern button without those. All other builds show the plain field
		// button.
		if (Quadetec.isTrend()) {
			fieldButton.setVisibility(View.GONE);
			fieldPatternButton.setVisibility(View.VISIBLE);
			ButtonUtil.setAlpha(fieldPatternButton, 150);		
			fieldPatternButton.setOnTouchListener(new TouchAlphaListener(this));
		} else if (Quadetec.isUsMarket()) {
			fieldButton.setVisibility(View.GONE);
			fieldPatternButton.setVisibility(View.VISIBLE);
		} else {
			fieldButton.setVisibility(View.VISIBLE);
			fieldPatternButton.setVisibility(View.GONE);
		}
		this.fieldButton.setOnClickListener(this.tabClickListener);
		this.compareToggle.setOnClickListener(this.tabClickListener);
		this.paintButton.setOnClickListener(this.tabClickListener);
		this.eraserButton.setOnClickListener(this.tabClickListener);
		this.zoomInButton.setOnClickListener(this.tabClickListener);
		this.reduceButton.setOnClickListener(this.tabClickListener);
		// Zoom buttons answer clicks, long clicks and touches, so a tap and a held press reach
		// separate listeners.
		this.zoomInButton.setOnLongClickListener(longClickListener);
		this.reduceButton.setOnLongClickListener(longClickListener);
		this.zoomInButton.setOnTouchListener(touchListener);
		this.reduceButton.setOnTouchListener(touchListener);
		this.leftPanel.setOnClickListener(this.tabClickListener);
		this.communityDownButton.setOnClickListener(this.tabClickListener);
		this.communityUpRefButton.setOnClickListener(this.tabClickListener);
		this.communityDownRefButton.setOnClickListener(this.tabClickListener);
		this.tvMultiChartMsg.setOnClickListener(this.tabClickListener);
		checkBoxTrendHigh = (CheckBox)view.findViewById(ResourceIds2.checkBox2);
		checkBoxTrendLow = (CheckBox)view.findViewById(ResourceIds2.checkBox3);
		checkBoxTrendMid = (CheckBox)view.findViewById(ResourceIds2.checkBox4);
		checkBoxTrendTop = (CheckBox)view.findViewById(ResourceIds2.checkBox5);
		checkBoxTrendBottom = (CheckBox)view.findViewById(ResourceIds2.checkBox6);
		checkBoxTrendFlat = (CheckBox)view.findViewById(ResourceIds2.checkBox7);
		checkBoxTrendX = (CheckBox)view.findViewById(ResourceIds2.checkBox8);
		// Each check box gets its own listener instance, all built with this fragment.
		checkBoxTrendHigh.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendLow.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendMid.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendTop.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendBottom.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendFlat.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		checkBoxTrendX.setOnCheckedChangeListener(new TrendCheckedChangeListener(this));
		companyButton = (MainButton) view.findViewById(ResourceIds2.company);
		companyButton.setOnClickListener(this.tabClickListener);
		incomeButton = (MainButton) view.findViewById(ResourceIds2.income);
		incomeButton.setOnClickListener(this.tabClickListener);
		exchangeButton = (MainButton) view.findViewById(ResourceIds2.Ex);
		exchangeButton.setOnClickListener(this.tabClickListener);
		epsButton = (MainButton) view.findViewById(ResourceIds2.eps);
		epsButton.setOnClickListener(this.tabClickListener);
		reportText = (FontFitTextView) view.findViewById(ResourceIds2.report);
		reportText.setOnClickListener(this.tabClickListener);
		dividendsText = (FontFitTextView) view.findViewById(ResourceIds2.dividends);
		dividendsText.setOnClickListener(this.tabClickListener);
		bullBearButton = (MainButton) view.findViewById(ResourceIds2.bull_bear);
		bullBearButton.setOnClickListener(this.tabClickListener);
		inventoryButton = (MainButton) view.findViewById(ResourceIds2.inventory);
		// Inventory is clickable outside trend builds and hidden in trend builds.
		// updateBargainButtons keeps that split.
		if (!Quadetec.isTrend())
			inventoryButton.setOnClickListener(this.tabClickListener);
		else
			inventoryButton.setVisibility(View.GONE);
		financingButton = (MainButton) view.findViewById(ResourceIds2.financing);
		financingButton.setOnClickListener(this.tabClickListener);
		threeMainButton = (MainButton) view.findViewById(ResourceIds2.main_three);
		threeMainButton.setOnClickListener(this.tabClickListener);
		mainButton = (MainButton) view.findViewById(ResourceIds2.main);
		mainButton.setOnClickListener(this.tabClickListener);
		stockerButton = (MainButton) view.findViewById(ResourceIds2.stocker);
		stockerButton.setOnClickListener(this.tabClickListener);
		// The stocker and main price buttons start hidden. Edition checks below and
		// selectBarginButton change only their selection and sizes, not their visibility.
		stockerButton.setVisibility(View.GONE);
		mainAnalysisButton = (MainButton) view.findViewById(ResourceIds2.main_analysis);
		mainAnalysisButton.setOnClickListener(this.tabClickListener);
		mainPriceButton = (MainButton) view.findViewById(ResourceIds2.main_price);
		mainPriceButton.setVisibility(View.GONE);
		mainPriceButton.setOnClickListener(this.tabClickListener);
		relatedNewsButton = (MainButton) view.findViewById(ResourceIds2.relatednews);
		relatedNewsButton.setOnClickListener(this.tabClickListener);
		// getPreferences(0) opens the host activity's own private preferences, 0 being
		// MODE_PRIVATE.
		this.prefEditor = getActivity().getPreferences(0).edit();
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, natural height.
		this.fullLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		// Row height is the dimension truncated to int, divided by 4 with integer division, then
		// multiplied by 7. A 48 px dimension gives 12 * 7 = 84 px, and 50 px also gives 84 because
		// 50 / 4 truncates to 12.
		this.rowLayoutParams = new LinearLayout.LayoutParams(-1, (int) getResources().getDimension(Dimens.q98_row_height) / 4 * 7);
		// When the pending compare symbol is cached, chart slot 0 gets it and slot 1 gets the
		// selected symbol. Both are marked active for the compare chart.
		if (PortfolioManager.itemCache.containsKey(PortfolioManager
				.getPendingSymbol())) {
			Chart.chartItems[0] = new ChartItem(PortfolioManager
					.getPendingSymbol(), true);
			Chart.chartItems[1] = new ChartItem(PortfolioManager
					.getSelectedSymbol(), true);
		}
		layoutTred = (LinearLayout) view.findViewById(ResourceIds2.layout_tred);
		layoutTechnology = (LinearLayout) view
				.findViewById(ResourceIds2.layout_technology);
		layoutBasic =  (LinearLayout) view
				.findViewById(ResourceIds2.layout_basic);
		layoutBargaing = (LinearLayout) view
				.findViewById(ResourceIds2.layout_bargaing);
		layoutWarrantAnalysis =  (LinearLayout) view
				.findViewById(ResourceIds2.layout_warrant_worth_Analysis);
		tredRow1 = (TableRow) view.findViewById(ResourceIds2.tred_tableRow1);
		tredRow3 = (TableRow) view.findViewById(ResourceIds2.tred_tableRow3);
		layoutNews = (LinearLayout) view.findViewById(ResourceIds2.layout_news);
		// Only the trend row is visible at first. showTabLayout switches rows when a tab is
		// selected.
		layoutTred.setVisibility(View.VISIBLE);
		layoutTechnology.setVisibility(View.GONE);
		layoutBasic.setVisibility(View.GONE);
		layoutBargaing.setVisibility(View.GONE);
		layoutNews.setVisibility(View.GONE);
		// The income and exchange buttons' layout params are kept so that lite builds, special
		// sectors and futures can give other buttons the same two sizes.
		incomeParams = (LinearLayout.LayoutParams) incomeButton
				.getLayoutParams();
		exchangeParams = (LinearLayout.LayoutParams) exchangeButton
				.getLayoutParams();
		//Start Q98 feature changing style
		if (Quadetec.isTrend()) {
			mainLayout = (LinearLayout) view
					.findViewById(ResourceIds2.mainLinearLayout);
			// Trend-build styling: red backgrounds, title_block drawables on buttons and dividers,
			// and one shared text colour state list.
			mainLayout.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_default_red));
			ButtonUtil.setBackground(stockHorButton ,getResources().getDrawable(DrawableResources.title_block));
			originalLayout.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_lightred));
			
			ButtonUtil.setBackground(stockButton ,getResources().getDrawable(DrawableResources.title_block));
			// In trend builds the stock name fills its cell with weight 1 and a 7 px top margin.
			LinearLayout.LayoutParams rowLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);	
			rowLayoutParams2.setMargins(0, 7, 0, 0);
			stockName.setLayoutParams(rowLayoutParams2);
			stockName.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
						
			ButtonUtil.setBackground(immediateButton,getResources().getDrawable(DrawableResources.title_block));
			immediateButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(technologyButton,getResources().getDrawable(DrawableResources.title_block));
			technologyButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(basicText,getResources().getDrawable(DrawableResources.title_block));
			basicText.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(bargainChipButton,getResources().getDrawable(DrawableResources.title_block));
			bargainChipButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(newsButton,getResources().getDrawable(DrawableResources.title_block));
			newsButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			trendLineDivider = (LinearLayout) view
					.findViewById(ResourceIds2.trend_line_layout_divider );
			trendLineDivider.setVisibility(View.VISIBLE);

			tredRow1.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_default_red));			
			tredRow3.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_default_red));
			// Trend row 3 takes its height from q98_row_height and its width from its content,
			// with no margins.
			LinearLayout.LayoutParams rowLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) getResources().getDimension(Dimens.q98_row_height));	
			rowLayoutParams3.setMargins(0, 0, 0, 0);
			tredRow3.setLayoutParams(rowLayoutParams3);
			communityUpRefButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			communityUpRefButton.setTypeface(communityUpRefButton.getTypeface(), Typeface.BOLD);
			ButtonUtil.setBackground(dividerTrendUp,getResources().getDrawable(DrawableResources.title_block));
			communityDownRefButton.setTextColor (getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			communityDownRefButton.setTypeface(communityUpRefButton.getTypeface(), Typeface.BOLD);
			ButtonUtil.setBackground(dividerRef,getResources().getDrawable(DrawableResources.title_block));
			trendAddPortfolioText.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(tredMarkerView,getResources().getDrawable(DrawableResources.title_block));
			trendTredButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerTred,getResources().getDrawable(DrawableResources.title_block));
			trendDetailButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(tredDetailView,getResources().getDrawable(DrawableResources.title_block));
			trendPriceButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(tredPriceView,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(tredPanel,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(trendCompareButton,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(trendCompareRefButton,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(compareToggle ,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(tvMultiChartMsg ,getResources().getDrawable(DrawableResources.title_block));
			ButtonUtil.setBackground(dividerTredCompardRef,getResources().getDrawable(DrawableResources.title_block));
			cdpButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(tredSplitView,getResources().getDrawable(DrawableResources.title_block));
			avlButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));			
			
			trendRowB.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_default_red));
			
			int dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
					getResources().getDisplayMetrics());						
			// Divider views become 1 px wide and match the row's height, with a top margin taken
			// from q98_buttom_item_margin_top.
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(Dimens.q98_buttom_item_margin_top),
					getResources().getDisplayMetrics());					
			dividerParams.setMargins(0, marginTop, 0, 0);
			ButtonUtil.setBackground(dividerButton,getResources().getDrawable(DrawableResources.title_block));
			dividerButton.setLayoutParams(dividerParams);
			leftPanel.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerUpButton,getResources().getDrawable(DrawableResources.title_block));
			dividerUpButton.setLayoutParams(dividerParams);
			communityDownButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerDownButton,getResources().getDrawable(DrawableResources.title_block));
			dividerDownButton.setLayoutParams(dividerParams);
			techAddPortfolioText.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerTechAddPortfolio,getResources().getDrawable(DrawableResources.title_block));
			dividerTechAddPortfolio.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(dividerTrendLine,getResources().getDrawable(DrawableResources.title_block));
			dividerTrendLine.setLayoutParams(dividerParams);
			dayChartButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerDayChart,getResources().getDrawable(DrawableResources.title_block));
			dividerDayChart.setLayoutParams(dividerParams);
			weekChartButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerWeekChart,getResources().getDrawable(DrawableResources.title_block));
			dividerWeekChart.setLayoutParams(dividerParams);
			monthChartButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerMonthChart,getResources().getDrawable(DrawableResources.title_block));
			dividerMonthChart.setLayoutParams(dividerParams);
			cutChartButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerCut,getResources().getDrawable(DrawableResources.title_block));
			dividerCut.setLayoutParams(dividerParams);
			fieldButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividerField,getResources().getDrawable(DrawableResources.title_block));
			dividerField.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(dividerMultiChart,getResources().getDrawable(DrawableResources.title_block));
			dividerMultiChart.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(dividerMsg,getResources().getDrawable(DrawableResources.title_block));
			dividerMsg.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(dividerPaint,getResources().getDrawable(DrawableResources.title_block));
			dividerPaint.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(dividerEraser,getResources().getDrawable(DrawableResources.title_block));
			dividerEraser.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(indicatorE,getResources().getDrawable(DrawableResources.title_block));
			indicatorE.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(indicatorF,getResources().getDrawable(DrawableResources.title_block));
			indicatorF.setLayoutParams(dividerParams);
			ButtonUtil.setBackground(companyButton,getResources().getDrawable(DrawableResources.title_block));
			companyButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(incomeButton,getResources().getDrawable(DrawableResources.title_block));
			incomeButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(exchangeButton,getResources().getDrawable(DrawableResources.title_block));
			exchangeButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(epsButton,getResources().getDrawable(DrawableResources.title_block));
			epsButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(reportText,getResources().getDrawable(DrawableResources.title_block));
			reportText.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(dividendsText,getResources().getDrawable(DrawableResources.title_block));
			dividendsText.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) getResources().getDimension(Dimens.q98_buttom_item_margin_top), 0, 0);
			horizontalScroll.setLayoutParams(layoutParams);
			ButtonUtil.setBackground(horizontalScroll,getResources().getDrawable(DrawableResources.title_block));
			
			bullBearButton.setVisibility(View.VISIBLE);
			ButtonUtil.setBackground(bullBearButton,getResources().getDrawable(DrawableResources.title_block));
			bullBearButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
						
			ButtonUtil.setBackground(inventoryButton,getResources().getDrawable(DrawableResources.title_block));
			inventoryButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(financingButton,getResources().getDrawable(DrawableResources.title_block));
			financingButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(threeMainButton,getResources().getDrawable(DrawableResources.title_block));
			threeMainButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(mainButton,getResources().getDrawable(DrawableResources.title_block));
			mainButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			ButtonUtil.setBackground(stockerButton,getResources().getDrawable(DrawableResources.title_block));
			stockerButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(mainAnalysisButton,getResources().getDrawable(DrawableResources.title_block));
			mainAnalysisButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
			
			ButtonUtil.setBackground(mainPriceButton,getResources().getDrawable(DrawableResources.title_block));
			mainPriceButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));

			// The screen size is read for the width split in the last branch only.
			Point size = new Point();
			getActivity().getWindowManager().getDefaultDisplay().getSize(size);
			// With a dividends tab, the technology, immediate and basic buttons share the width
			// equally and the dividends text is shown.
			if (Quadetec.hasDividendTab()) {
				LinearLayout.LayoutParams paramsTechnology = (LinearLayout.LayoutParams) technologyButton.getLayoutParams();
				paramsTechnology.weight = 1;
				paramsTechnology = (LinearLayout.LayoutParams) immediateButton.getLayoutParams();
				paramsTechnology.weight = 1;
				paramsTechnology = (LinearLayout.LayoutParams) basicText.getLayoutParams();
				paramsTechnology.weight = 1;
				dividendsText.setVisibility(View.VISIBLE);
			} else if (Quadetec.isUsMarket()) {
				LinearLayout.LayoutParams paramsTechnology = (LinearLayout.LayoutParams) technologyButton.getLayoutParams();
				paramsTechnology.weight = 1;
				paramsTechnology = (LinearLayout.LayoutParams) immediateButton.getLayoutParams();
				paramsTechnology.weight = 1;
				paramsTechnology = (LinearLayout.LayoutParams) basicText.getLayoutParams();
				paramsTechnology.weight = 0.8f;
				dividendsText.setVisibility(View.VISIBLE);
				if (!Quadetec.hasDividendTab()) {
					paramsTechnology = (LinearLayout.LayoutParams) companyButton.getLayoutParams();
					paramsTechnology.weight = 1.5f;
				}
			} else {
				// Splits the width left after four margins into 52 parts: 10 each for company,
				// income, EPS and report, and 12 for exchange. Example: 1080 px with 10 px margins
				// leaves 1040, giving 200 px for each 10-part button and 240 px for exchange.
				int threeTextViewDivierWidth = (int) getActivity().getResources().getDimension(Dimens.q98_toolbar_bt_margin);
				int width  = size.x - (threeTextViewDivierWidth * 4);					
				int itemCount = 52;
				int width1 = width * 10 / itemCount;
				int width2 = width * 10 / itemCount;			
				int width3 = width * 12 / itemCount;			
				int width4 = width * 10 / itemCount;
				int width5 = width * 10 / itemCount;
				LinearLayout.LayoutParams paramsTechnology = (LinearLayout.LayoutParams) companyButton.getLayoutParams();
				paramsTechnology.width = width1;
				paramsTechnology = (LinearLayout.LayoutParams) incomeButton.getLayoutParams();
				paramsTechnology.width = width2;
				paramsTechnology = (LinearLayout.LayoutParams) exchangeButton.getLayoutParams();
				paramsTechnology.width = width3;
				paramsTechnology = (LinearLayout.LayoutParams) epsButton.getLayoutParams();
				paramsTechnology.width = width4;
				paramsTechnology = (LinearLayout.LayoutParams) reportText.getLayoutParams();
				paramsTechnology.width = width5;
			}
		} else 
			bullBearButton.setVisibility(View.GONE);					
		if (commodity != null) {
			if (commodity.getCategory() == SecurityType.Warrant) {
				// Lite builds show only the immediate tab for warrants, widened with weight 5 to
				// fill the row.
				if (Quadetec.isLiteVersion()) {
					this.fieldButton.setVisibility(View.GONE);
					this.fieldPatternButton.setVisibility(View.GONE);
					this.newsButton.setVisibility(View.GONE);
					this.basicText.setVisibility(View.GONE);
					this.bargainChipButton.setVisibility(View.GONE);
					this.technologyButton.setVisibility(View.GONE);
					LinearLayout.LayoutParams immediateParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 5);
					this.immediateButton.setLayoutParams(immediateParams);
				}
				// Warrant tab labels on 360 dp screens use resource strings, with bottom padding
				// that grows with FragmentTabActivity.screenHeight: 10 px up to 960, 12 px up to
				// 1280, 20 px up to 1920. Taller 360 dp screens fall to the last branch.
				if (densityDpi == 360 && FragmentTabActivity.screenHeight <= 960) {
					this.newsButton.setText(getResources().getString(
							Q98StringIds.warrant_SC));
					newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					newsButton.setPadding(3, 0, 3, 10);

					this.basicText.setText(getResources().getString(
							Q98StringIds.tab_basic_data));

					basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					basicText.setPadding(3, 0, 3, 10);
					this.bargainChipButton.setText(getResources().getString(
							Q98StringIds.tab_value_sis));
					this.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.bargainChipButton.setPadding(3, 0, 3, 10);

					this.technologyButton.setText(getResources().getString(
							Q98StringIds.warrant_history_compared));
					technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					technologyButton.setPadding(3, 0, 3, 10);

					this.immediateButton.setText(getResources().getString(
							Q98StringIds.warrant_imm_compared));
					this.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.immediateButton.setPadding(3, 0, 3, 10);
				} else if (densityDpi == 360 && FragmentTabActivity.screenHeight <= 1280) {
					this.newsButton.setText(getResources().getString(
							Q98StringIds.warrant_SC));
					newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					newsButton.setPadding(3, 0, 3, 12);

					this.basicText.setText(getResources().getString(
							Q98StringIds.tab_basic_data));
					basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					basicText.setPadding(3, 0, 3, 12);

					this.bargainChipButton.setText(getResources().getString(
							Q98StringIds.tab_value_sis));
					this.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.bargainChipButton.setPadding(3, 0, 3, 12);

					this.technologyButton.setText(getResources().getString(
							Q98StringIds.warrant_history_compared));
					technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					technologyButton.setPadding(3, 0, 3, 12);

					this.immediateButton.setText(getResources().getString(
							Q98StringIds.warrant_imm_compared));
					this.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.immediateButton.setPadding(3, 0, 3, 12);
				} else if (densityDpi == 360 && FragmentTabActivity.screenHeight <= 1920) {
					this.newsButton.setText(getResources().getString(
							Q98StringIds.warrant_SC));
					newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					this.newsButton.setPadding(3, 0, 3, 20);

					this.basicText.setText(getResources().getString(
							Q98StringIds.tab_basic_data));
					basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					basicText.setPadding(3, 0, 3, 20);

					this.bargainChipButton.setText(getResources().getString(
							Q98StringIds.tab_value_sis));
					this.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.bargainChipButton.setPadding(3, 0, 3, 20);

					this.technologyButton.setText(getResources().getString(
							Q98StringIds.warrant_history_compared));
					technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					technologyButton.setPadding(3, 0, 3, 20);

					this.immediateButton.setText(getResources().getString(
							Q98StringIds.warrant_imm_compared));
					this.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					this.immediateButton.setPadding(3, 0, 3, 20);
				} else if (densityDpi >=600){
						this.newsButton.setText("情境\n試算");
						newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(Dimens.q98_warant_title_text_size));
						newsButton.setPadding(3, 0, 3, 0);
						this.basicText.setText("基本\n資料");
						basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(Dimens.q98_warant_title_text_size));
						basicText.setPadding(3, 0, 3, 0);
						this.bargainChipButton.setText("價值\n分析");
						bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(Dimens.q98_warant_title_text_size));
						bargainChipButton.setPadding(3, 0, 3, 0);
						technologyButton.setText("歷史\n對照");
						technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(Dimens.q98_warant_title_text_size));
						technologyButton.setPadding(3, 0, 3, 0);
						immediateButton.setText("即時\n對照");
						immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(Dimens.q98_warant_title_text_size));
						immediateButton.setPadding(3, 0, 3, 0);
				}
				 else {
					this.newsButton.setText(getResources().getString(
							Q98StringIds.warrant_SC));
					this.basicText.setText(getResources().getString(
							Q98StringIds.tab_basic_data));
					this.bargainChipButton.setText(getResources().getString(
							Q98StringIds.tab_value_sis));
					this.technologyButton.setText(getResources().getString(
							Q98StringIds.warrant_history_compared));
					this.immediateButton.setText(getResources().getString(
							Q98StringIds.warrant_imm_compared));
					newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					newsButton.setPadding(3, 0, 3, 10);
					basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					basicText.setPadding(3, 0, 3, 10);
					bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					bargainChipButton.setPadding(3, 0, 3, 10);
					technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(Dimens.q98_warant_title_text_size));
					technologyButton.setPadding(3, 0, 3, 10);
					immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									Dimens.q98_warant_title_text_size));
					immediateButton.setPadding(3, 0, 3, 10);
				}
			} else {
				// For non-warrants, lite builds bring back the basic, bargain and technology tabs
				// that the warrant case hides, and reset immediate to weight 1.
				if (Quadetec.isLiteVersion()) {
					basicText.setVisibility(View.VISIBLE);
					bargainChipButton.setVisibility(View.VISIBLE);
					technologyButton.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams immediateParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					this.immediateButton.setLayoutParams(immediateParams);
				}
	
				// Non-warrants get the normal tab labels at the regular text size.
				this.newsButton.setText(getResources().getString(StringIds.news));
				newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				basicText.setText(getResources().getString(StringIds.basic));
				basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				bargainChipButton.setText(getResources().getString(StringIds.bargaing_chip));
				bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				technologyButton.setText(getResources().getString(Q98StringIds.technology));
				technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				immediateButton.setText(getResources().getString(Q98StringIds.immediate));
				immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
			}
		}
		// Only the first matching edition rule applies. US and global builds hide bargain chip,
		// exchange, warrant search and high-low. Lite builds hide report and the main, distribute
		// and stocker group, and give exchange and financing the income size. Read-only and plain
		// Taiwan builds hide the stocker group.
		if (Quadetec.isUsMarket() || Quadetec.isGlobalVersion()) {
			bargainChipButton.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.GONE);
			searchWarrantsButton.setVisibility(View.GONE);
			showHighLowButton.setVisibility(View.GONE);
		} else if (Quadetec.isLiteVersion()) {
			reportText.setVisibility(View.GONE);
			mainButton.setVisibility(View.GONE);
			distributeButton.setVisibility(View.GONE);
			stockerButton.setVisibility(View.GONE);
			mainAnalysisButton.setVisibility(View.GONE);
			mainPriceButton.setVisibility(View.GONE);
			exchangeButton.setLayoutParams(this.incomeParams);
			financingButton.setLayoutParams(incomeParams);
		} else if (Quadetec.isPortfolioReadOnly()) {
			stockerButton.setVisibility(View.GONE);
			mainAnalysisButton.setVisibility(View.GONE);
			mainPriceButton.setVisibility(View.GONE);
		} else if (!Quadetec.isBasicEdition() && !Quadetec.isProEdition() && !Quadetec.isVipEdition()
				&& Quadetec.isTaiwanMarket()) {
			stockerButton.setVisibility(View.GONE);
			mainAnalysisButton.setVisibility(View.GONE);
			mainPriceButton.setVisibility(View.GONE);
			bargainChipButton.setVisibility(View.VISIBLE);
			exchangeButton.setVisibility(View.VISIBLE);
			searchWarrantsButton.setVisibility(View.GONE);
			showHighLowButton.setVisibility(View.VISIBLE);
		}
		// Runs last, so news visibility depends only on hasNews, whatever the branches above set.
		newsButton.setVisibility(Quadetec.hasNews() ? View.VISIBLE
				: View.GONE);
		// Fills stockData for the selected symbol before the view is returned.
		loadStockData();
		return view;
	}

	/**
	 * Keeps the host activity in activityRef for orientation changes and for the view lookups in
	 * updateStockTitle.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityRef = getActivity();
	}

	/**
	 * Records whether a trend line is saved for symbol in the current chart period, in the
	 * "tachart" preferences. The key is HAS_SAVE_TRENDLINE followed by symbol and the period name,
	 * so symbol ABC with DAILY uses HAS_SAVE_TRENDLINEABCDAILY. The call does nothing when the app
	 * context or chartPeriod is null.
	 */
	public void setSavedTrendLine(String symbol, boolean saved) {
		if (Quadetec.getAppContext() != null && chartPeriod != null) {
			SharedPreferences.Editor editor = Quadetec.getAppContext().getSharedPreferences("tachart", Context.MODE_PRIVATE).edit();
			editor.putBoolean("HAS_SAVE_TRENDLINE" + symbol + chartPeriod.name(), saved);
			// commit writes synchronously, so hasSavedTrendLine sees the value right after this
			// returns.
			editor.commit();
		}
	}

	/**
	 * Reads the flag setSavedTrendLine writes for symbol and the current period. It returns false
	 * when the app context or chartPeriod is null or nothing was stored.
	 */
	public boolean hasSavedTrendLine(String symbol) {
		return Quadetec.getAppContext() != null && chartPeriod != null
				? Quadetec.getAppContext().getSharedPreferences("tachart", Context.MODE_PRIVATE)
						.getBoolean("HAS_SAVE_TRENDLINE" + symbol + chartPeriod.name(), false) : false;
	}

	/**
	 * Enables the minute-chart button and shows it, or disables and hides it. Once the chart panel
	 * exists, the panel's top interval button follows the same state when it is present.
	 */
	public void setMinuteChartEnabled(boolean enabled) {
		if (taChartFragment != null) {
			if (ChartActionPanel.intervalButtonTop != null) {
				ChartActionPanel.intervalButtonTop.setEnabled(enabled);
			}
		}
		cutChartButton.setEnabled(enabled);
		if (enabled) {
			cutChartButton.setVisibility(View.VISIBLE);
		} else {
			cutChartButton.setVisibility(View.GONE);
		}
	}

	/** Adjusts the bar count after a zoom step and returns the resulting bar size. */
	public static LineSize computeBarSize(boolean zoomIn, float width) {
		LineSize size;
		// With the bar width locked, Size1 is returned as is, so neither barCountSetting nor the
		// size changes.
		if (ChartActionPanel.lockBarWidth) {
			size = LineSize.Size1;
		} else {
			// The loops below step only while this width still equals width / barCountSetting, so
			// each zoom changes the count until the two no longer match.
			float barWidth = ChartActionPanel.getChartZoom();
			int minBarWidth;
			if (Quadetec.isTrend()) {
				minBarWidth = 4;
			} else {
				// Zooming out stops once a bar would be this many pixels or fewer.
				minBarWidth = 6;
			}
			if (!ChartActionPanel.zoomLocked) {
				// Zooming changes barCountSetting only while TaChartFragment.zoomLocked is false.
				// The clamp and setSize below still run when it is true. Zooming in stops at 19
				// bars in trend builds and 22 otherwise. Zooming out stops once a bar
				// would be 4 or 6 pixels wide.
				int minBarCount = Quadetec.isTrend() ? 19 : 22;
				if (zoomIn) {
					Log.e("rowan", "barCount" + barCountSetting);
					// A count of exactly 6 is left alone when zooming in.
					if (barCountSetting != 6) {
						// Example: width 600, 60 bars and bar width 10. Since 600 / 60 == 10 and
						// 60 > 22, the count drops by 6 to 54. 600 / 54 is about 11.1, no longer
						// equal, so the loop stops and the bars get wider.
						while (barWidth == width / barCountSetting && barCountSetting > minBarCount) {
							barCountSetting -= barCountSetting / 10;
						}
					}
				} else if (!zoomIn && barWidth > minBarWidth) {
					// Example: width 600, 60 bars and bar width 10 > 6. The count rises by 6 to
					// 66, and 600 / 66 is about 9.09, no longer 10, so the loop ends with narrower
					// bars.
					while (barWidth == width / barCountSetting && !(width / barCountSetting <= minBarWidth)) {
						barCountSetting += barCountSetting / 10;
					}
				}
			}
			// Outside trend builds, no bar may be narrower than 6 px. The count is clamped
			// to width / 6, and never below 1. Example: width 300 with 66 bars gives 4.5 px, so
			// the count becomes 50.
			if (width / barCountSetting < 6.0F && !Quadetec.isTrend()) {
				barCountSetting = (int) (width / 6.0F > 1.0F ? width / 6.0F : 1.0F);
			}
			// Size1 gets the slot width and a second value 2 px smaller. With 600 px and 54 bars
			// these are about 11.1 and 9.1.
			LineSize.Size1.setSize(width / barCountSetting, width / barCountSetting - 2.0F);
			size = LineSize.Size1;
		}
		return size;
	}

	/**
	 * Makes the selected symbol the primary one and caches its entry in stockData, which becomes
	 * null when the item cache lacks it. updateStatusIcon and updateStockTitle call this before
	 * reading stockData.
	 */
	final void loadStockData() {
		String symbol = PortfolioManager.getSelectedSymbol();
		PortfolioManager.setPrimarySymbol(symbol);
		stockData = (StockEntry) PortfolioManager.itemCache.get(symbol);
	}

	public static void setMainTab(int mainTab) {
		TabFragment.mainTab = mainTab;
	}

	public static void setSubTab(int subTab) {
		TabFragment.subTab = subTab;
	}

	/**
	 * Chooses the badge beside the stock name: trial, forbidden, suspended, suspended rising or
	 * falling, day trade, delayed or closed, or none. Symbols starting with ^ never get the trial
	 * badge and skip the Taiwan time window. When stockData is null, nothing changes.
	 */
	final void updateStatusIcon() {
		loadStockData();
		if (stockData != null) {
			if (stockData.history.isTrial() && !stockData.getKey().startsWith("^")) {
				delayCloseIcon.setVisibility(View.VISIBLE);
				delayCloseIcon.setBackgroundResource(DrawableResources.q98_trial_icon);
			} else {
				if (Quadetec.isTaiwanMarket() && !stockData.getKey().startsWith("^")) {
					ChartModel model = new ChartModel();
					model.load(stockData.getKey());
					// Open and close minutes from the chart model become seconds of the day, and
					// so does the current time.
					int openSeconds = model.getOpenMinute() * 60;
					int closeSeconds = model.getCloseMinute() * 60;
					Calendar instance = Calendar.getInstance();
					int hour = instance.get(Calendar.HOUR_OF_DAY);
					int minute = instance.get(Calendar.MINUTE);
					// Example: an open minute of 540 gives 32400 s, so updates pause from 30600 s
					// to 32400 s. A close minute of 810 gives 48600 s, so updates pause from 48300
					// s to 48600 s.
					int nowSeconds = instance.get(Calendar.SECOND) + (hour * 60 + minute) * 60;
					// no icon update just before the open or the close
					if (nowSeconds >= openSeconds - 1800 && nowSeconds <= openSeconds
							|| nowSeconds >= closeSeconds - 300 && nowSeconds <= closeSeconds) {
						return;
					}
				}
				// Gain and note charts never show a badge.
				if (!inGainChart && !inNoteChart) {
					// Delayed or closed quotes take precedence. The other states are checked in
					// order, so a stock that is both forbidden and suspended shows the forbidden
					// badge.
					if (!stockData.history.isDelayed() && !stockData.history.isClosed()) {
						if (stockData.history.isForbidden()) {
							delayCloseIcon.setVisibility(View.VISIBLE);
							delayCloseIcon.setBackgroundResource(DrawableResources.q98_forbidden_icon);
						} else if (stockData.history.isSuspended()) {
							delayCloseIcon.setVisibility(View.VISIBLE);
							delayCloseIcon.setBackgroundResource(DrawableResources.q98_suspend_icon);
						} else if (stockData.history.getSuspendState() == 1) {
							delayCloseIcon.setVisibility(View.VISIBLE);
							delayCloseIcon.setBackgroundResource(DrawableResources.q98_suspend_rise_icon);
						} else if (stockData.history.getSuspendState() == 2) {
							delayCloseIcon.setVisibility(View.VISIBLE);
							delayCloseIcon.setBackgroundResource(DrawableResources.q98_suspend_fall_icon);
						} else if (stockData.history.isDayTrade()) {
							delayCloseIcon.setVisibility(View.VISIBLE);
							delayCloseIcon.setBackgroundResource(DrawableResources.q98_day_trade_icon);
						} else {
							delayCloseIcon.setVisibility(View.GONE);
						}
					} else {
						delayCloseIcon.setVisibility(View.VISIBLE);
						delayCloseIcon.setBackgroundResource(DrawableResources.q98_delay_close_icon);
					}
				} else {
					delayCloseIcon.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Writes name and code into the title views of the tab bar, the trend-line bar and the
	 * landscape title. It looks up the views through activityRef and returns early when no
	 * activity is available. It also refreshes stockInfo, stockData and the status badge.
	 */
	public void updateStockTitle(String name, String code) {
		if (activityRef == null) {
			activityRef = getActivity();
			if (activityRef == null) {
				return;
			}
		}
		stockName = (TextView) activityRef.findViewById(ResourceIds2.stock_name);
		stockId = (TextView) activityRef.findViewById(ResourceIds2.stock_id);
		stockNameTrendLine = (TextView) activityRef.findViewById(ResourceIds2.stock_name_trend_line);
		stockIdTrendLine = (TextView) activityRef.findViewById(ResourceIds2.stock_id_trend_line);
		stockInfo = Commodity.cacheHolder.get(code);
		loadStockData();
		updateStatusIcon();
		stockName.setText(name);
		stockNameTrendLine.setText(name);
		stockNameHor.setText(name);
		if (isAdded()) {
			// Commodities whose code is "US" get a separate name text size. The sizes are set only
			// while the fragment is attached, because getResources needs the host.
			if (stockInfo.getCode().equals("US")) {
				stockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_usname_textsize));
				stockNameTrendLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_usname_textsize));
				stockNameHor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_usname_textsize));
			} else {
				stockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_name_textsize));
				stockNameTrendLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_name_textsize));
				stockNameHor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.stock_name_textsize));
			}
		}
		// Indexes, market indexes and futures hide the code and both code rows. Other categories
		// show the code with its last segment removed by AppUtil, and the landscape title reads
		// name (code).
		if (stockInfo.getCategory() != SecurityType.Index
				&& stockInfo.getCategory() != SecurityType.MarketIndex
				&& stockInfo.getCategory() != SecurityType.Future) {
			String displayCode = AppUtil.removeLastSegment(code);
			stockId.setText(displayCode);
			stockNameHor.setText(String.valueOf(name) + " " + "(" + displayCode + ")");
			stockId.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.VISIBLE);
			stockIdTrendLine.setText(displayCode);
			stockIdTrendLine.setVisibility(View.VISIBLE);
			lowerBarB.setVisibility(View.VISIBLE);
		} else {
			stockId.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);
			stockIdTrendLine.setVisibility(View.GONE);
			lowerBarB.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the page given by the static mainTab and subTab for the named symbol. The numbering is
	 * 0 trend, 1 technical chart, 2 basic data, 3 bargain chip, 4 news, the same order
	 * selectMainButton and showTabLayout use. Each branch may rewrite mainTab and subTab so that the
	 * next call lands on a valid page.
	 */
	public void selectStock(String name, String code) {
		// added tells showFragment the fragment is already in the container. existing plays the
		// same role for the pages found by tag and starts true.
		boolean added = false;
		boolean existing = true;
		// Replaced before the title update so that the category checks below use the new stock.
		stockInfo = Commodity.cacheHolder.get(code);
		updateStockTitle(name, code);
		// Trend builds open on the technical chart instead of the trend page. skipSelect
		// suppresses this for one call only, since it is cleared right after.
		if (Quadetec.isTrend() && !skipSelect) {
			technologyButton.setSelected(true);
			if (mainTab == 0) {
				mainTab = 1;
			}
		} else {
			immediateButton.setSelected(true);
		}
		skipSelect = false;
		// These three calls put the main button, the row and the trend sub-button back to the
		// trend tab, undoing the selection above. Each tab case then selects its own buttons.
		selectMainButton(0);
		showTabLayout(0);
		selectTredButton(0);
		// Set for futures only. onPause clears it.
		if (stockInfo.getCategory() == SecurityType.Future) {
			futureMode = true;
		}
		switch (mainTab) {
		case 0:
			switch (subTab) {
			case 0:
				// 1 is portrait, 0 landscape and -1 unspecified, so the trend tab is held in
				// portrait.
				if (activityRef != null) {
					activityRef.setRequestedOrientation(1);
				}
				portraitMode = true;
				immediateButton.setSelected(true);
				if (Quadetec.isTrend()) {
					communityUpRefButton.setVisibility(View.VISIBLE);
					communityDownRefButton.setVisibility(View.VISIBLE);
					trendCompareButton.setVisibility(View.VISIBLE);
					if (trendCompared) {
						trendCompareButton.setAlpha(255);
						trendCompareRefButton.setVisibility(View.VISIBLE);
					} else {
						trendCompareButton.setAlpha(150);
						trendCompareRefButton.setVisibility(View.GONE);
					}
					cdpButton.setVisibility(View.VISIBLE);
					avlButton.setVisibility(View.VISIBLE);
				}
				selectTredButton(0);
				// Brings the compare button (0), compare toggle (5), CDP button (21), high-low
				// button (31) and high-low selection (4) in line with the static flags before the
				// chart fragment is shown.
				updateCompareButtons(0);
				updateTredToggles(5);
				updateCompareButtons(21);
				updateCompareButtons(31);
				updateHighLowButtons(4);
				showTredFragment();
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (subTab) {
			case 0:
				if (activityRef != null) {
					// Under a landscape flag the chart is forced to landscape. Otherwise
					// chart-only mode holds portrait and the normal chart leaves orientation
					// unspecified.
					if (!isLandscape && !landscapeKeyFlag) {
						if (chartOnlyMode) {
							activityRef.setRequestedOrientation(1);
						} else {
							activityRef.setRequestedOrientation(-1);
						}
					} else {
						activityRef.setRequestedOrientation(0);
					}
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(0);
				if (!isLandscape) {
					// In portrait the period comes from the trend-period or the general
					// preference, depending on altPeriodStore. In landscape it comes from the
					// period stored for this symbol.
					if (altPeriodStore) {
						chartPeriod = Period.valueOf(PreferenceStore.getInstance(activityRef).getTrendPeriod());
					} else {
						chartPeriod = Period.valueOf(PreferenceStore.getInstance(activityRef).getPeriod());
					}
					applyPeriod(chartPeriod);
				} else {
					chartPeriod = Period.valueOf(PreferenceStore.getInstance(activityRef)
							.getPeriod(PortfolioManager.getSelectedSymbol()));
					applyPeriod(chartPeriod);
				}
				showTaChart();
				break;
			case 1:
				if (activityRef != null) {
					activityRef.setRequestedOrientation(-1);
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(0);
				chartPeriod = Period.DAILY;
				applyPeriod(chartPeriod);
				showTaChart();
				break;
			case 2:
				if (activityRef != null) {
					activityRef.setRequestedOrientation(-1);
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(0);
				// subTabs 2 and 3 set forceReload and put subTab back to 0 afterwards, so they
				// take effect once. Page 2 opens the daily chart, and page 3 uses the period
				// TrackStore returns.
				ChartActionPanel.forceReload = true;
				chartPeriod = Period.DAILY;
				applyPeriod(chartPeriod);
				showTaChart();
				subTab = 0;
				break;
			case 3:
				if (activityRef != null) {
					activityRef.setRequestedOrientation(-1);
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(0);
				ChartActionPanel.forceReload = true;
				chartPeriod = TrackStore.getInstance();
				applyPeriod(chartPeriod);
				showTaChart();
				subTab = 0;
				break;
			case 4:
				if (activityRef != null) {
					// Page 4 holds portrait and only marks the minute button. It neither shows a
					// chart fragment nor changes chartPeriod.
					activityRef.setRequestedOrientation(1);
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(4);
				break;
			// Always uses the general period, even when altPeriodStore is set.
			case 5:
				if (activityRef != null) {
					activityRef.setRequestedOrientation(-1);
				}
				selectMainButton(1);
				showTabLayout(1);
				selectPeriodButton(0);
				chartPeriod = Period.valueOf(PreferenceStore.getInstance(activityRef).getPeriod());
				applyPeriod(chartPeriod);
				showTaChart();
				break;
			default:
				break;
			}
			break;
		case 2:
			if (activityRef != null) {
				activityRef.setRequestedOrientation(1);
			}
			selectMainButton(2);
			showTabLayout(2);
			selectBarginButton(0);
			// Warrants always land on the first basic page, which opens the warrant page instead
			// of the company page.
			if (stockInfo.getCategory() == SecurityType.Warrant) {
				subTab = 0;
			}
			switch (subTab) {
			case 0:
				if (stockInfo.getCategory() == SecurityType.Warrant) {
					warrantFlag = true;
					openWarrantPage();
					break;
				}
				selectBasicButton(0);
				panelGroup = 0;
				panelIndex = 0;
				// Each content fragment is created on first use and kept in a field. added = true
				// on later visits makes showFragment show the existing instance instead of
				// adding it again.
				if (companyFragment == null) {
					companyFragment = new CompanyFragment();
				} else {
					added = true;
				}
				showFragment(companyFragment, "basicFragment", added);
				break;
			case 1:
				selectBasicButton(1);
				panelGroup = 0;
				panelIndex = 1;
				if (revenueFragment == null) {
					revenueFragment = new RevenueFragment();
				} else {
					added = true;
				}
				showFragment(revenueFragment, "basicFragment", added);
				break;
			case 2:
				selectBasicButton(2);
				panelGroup = 0;
				panelIndex = 2;
				if (dividendFragment == null) {
					dividendFragment = new DividendFragment();
				} else {
					added = true;
				}
				showFragment(dividendFragment, "basicFragment", added);
				break;
			case 3:
				selectBasicButton(3);
				panelGroup = 0;
				panelIndex = 3;
				if (epsFragment == null) {
					epsFragment = new EpsFragment();
				} else {
					added = true;
				}
				showFragment(epsFragment, "basicFragment", added);
				break;
			case 4:
				selectBasicButton(4);
				panelGroup = 0;
				panelIndex = 4;
				if (financeFragment == null) {
					financeFragment = new FinanceFragment();
				} else {
					added = true;
				}
				showFragment(financeFragment, "basicFragment", added);
				break;
			case 5:
				selectBasicButton(5);
				panelGroup = 0;
				panelIndex = 5;
				if (dividendsFragment == null) {
					dividendsFragment = new DividendsFragment();
				} else {
					added = true;
				}
				showFragment(dividendsFragment, "basicFragment", added);
				break;
			default:
				break;
			}
			break;
		case 3:
			if (activityRef != null) {
				activityRef.setRequestedOrientation(1);
			}
			selectMainButton(3);
			showTabLayout(3);
			// selectBasicButton(0) also resets the warrant buttons. updateBargainButtons may raise
			// subTab to at least 2 for special sectors. Outside trend builds, warrants
			// keep only subTabs 3 and 6.
			if (stockInfo.getCategory() != SecurityType.Warrant) {
				selectBasicButton(0);
				updateBargainButtons(stockData);
				if (!Quadetec.isTrend() && subTab == 6) {
					subTab = 0;
				}
			} else if (stockInfo.getCategory() == SecurityType.Warrant && subTab != 3 && subTab != 6
					&& !Quadetec.isTrend()) {
				subTab = 0;
			}
			switch (subTab) {
			case 0:
				if (stockInfo.getCategory() == SecurityType.Warrant) {
					warrantFlag = false;
					selectBasicButton(0);
					openWarrantPage();
					break;
				}
				selectBarginButton(0);
				panelGroup = 1;
				panelIndex = 0;
				if (inventoryFragment == null) {
					inventoryFragment = new InventoryFragment();
				} else {
					added = true;
				}
				showFragment(inventoryFragment, "barginFragment", added);
				break;
			case 1:
				selectBarginButton(1);
				panelGroup = 1;
				panelIndex = 1;
				if (financingFragment == null) {
					financingFragment = new FinancingFragment();
				} else {
					added = true;
				}
				showFragment(financingFragment, "barginFragment", added);
				break;
			case 2:
				selectBarginButton(2);
				panelGroup = 1;
				panelIndex = 2;
				if (institutionalFragment == null) {
					institutionalFragment = new InstitutionalFragment();
				} else {
					added = true;
				}
				showFragment(institutionalFragment, "barginFragment", added);
				break;
			case 3:
				if (stockInfo.getCategory() == SecurityType.Warrant) {
					selectBasicButton(2);
				} else {
					selectBarginButton(3);
				}
				if (Quadetec.isTrend()) {
					// stockData must be non-null here, since its key is compared with the last
					// broker stock.
					if (!lastStockCode.equals(stockData.getKey())) {
						FundamentalBroker.brokerIndex = 0;
						FundamentalBroker.dateIndex = 0;
						FundamentalBroker.typeIndex = 0;
						lastStockCode = stockData.getKey();
					}
					// specialMode 5 and 8 choose other fragments for this page. The instance is
					// looked up by the tag showFragment gave it. existing turns false only when
					// a new instance has to be created.
					if (specialMode == 5) {
						panelGroup = 1;
						specialMode = 5;
						mainTab = 3;
						subTab = 3;
						lastBargainTab = 3;
						fundamentalFragment = getFragmentManager().findFragmentByTag("specialFragment5");
						if (fundamentalFragment == null) {
							fundamentalFragment = new FundamentalFragment();
							existing = false;
						}
						((FundamentalFragment) fundamentalFragment).refreshBranchState();
						showFragment(fundamentalFragment, "barginFragment", existing);
						break;
					}
					if (specialMode == 8) {
						panelGroup = 1;
						specialMode = 8;
						mainTab = 3;
						subTab = 3;
						lastBargainTab = 3;
						fundamentalFragment2 = getFragmentManager().findFragmentByTag("specialFragment4");
						if (fundamentalFragment2 == null) {
							fundamentalFragment2 = new PriceFragment();
							existing = false;
						}
						((PriceFragment) fundamentalFragment2).refreshPrice();
						showFragment(fundamentalFragment2, "barginFragment", existing);
						break;
					}
					panelGroup = 1;
					panelIndex = 3;
					mainTab = 3;
					subTab = 3;
					lastBargainTab = 3;
					brokerMainFragment = getFragmentManager().findFragmentByTag("specialFragment3");
					if (brokerMainFragment == null) {
						brokerMainFragment = new BrokerMainFragment();
						existing = false;
					}
					((BrokerMainFragment) brokerMainFragment).refreshBroker();
					showFragment(brokerMainFragment, "barginFragment", existing);
					break;
				}
				panelGroup = 1;
				panelIndex = 3;
				lastBargainTab = 3;
				subTab = 3;
				// Outside trend builds the instance comes from the field, not from a tag
				// lookup.
				if (brokerMainFragment == null) {
					brokerMainFragment = new BrokerMainFragment();
					existing = false;
				}
				((BrokerMainFragment) brokerMainFragment).refreshBroker();
				showFragment(brokerMainFragment, "barginFragment", existing);
				break;
			// Pages 4, 5, 7, 8 and 9 only mark a button and set the panel fields. No fragment is
			// shown, so the previous content stays.
			case 4:
				selectBarginButton(4);
				panelGroup = 1;
				panelIndex = 5;
				break;
			case 5:
				selectBarginButton(4);
				panelGroup = 1;
				panelIndex = 4;
				break;
			case 6:
				// Outside trend builds, page 6 marks basic button 1 and calls showBullBearContent.
				// In trend builds it shows the analysis config page.
				if (!Quadetec.isTrend()) {
					selectBasicButton(1);
					showBullBearContent();
					break;
				}
				selectBarginButton(7);
				panelGroup = 1;
				panelIndex = 5;
				if (analysisConfig == null) {
					analysisConfig = new AnalysisConfig();
					existing = false;
				}
				((AnalysisConfig) analysisConfig).refresh();
				showFragment(analysisConfig, "barginFragment", existing);
				break;
			case 7:
				selectBarginButton(4);
				panelGroup = 1;
				panelIndex = 6;
				break;
			case 8:
				selectBarginButton(5);
				panelGroup = 1;
				panelIndex = 7;
				break;
			case 9:
				selectBarginButton(6);
				panelGroup = 1;
				panelIndex = 8;
				lastBargainTab = 9;
				break;
			default:
				break;
			}
			break;
		case 4:
			if (activityRef != null) {
				activityRef.setRequestedOrientation(1);
			}
			// News pages 0 and 1 act the same. openNewsTab then sets subTab by category.
			switch (subTab) {
			case 0:
				selectMainButton(4);
				showTabLayout(4);
				selectNewsButton(0);
				openNewsTab();
				break;
			case 1:
				selectMainButton(4);
				showTabLayout(4);
				selectNewsButton(0);
				openNewsTab();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public void setCompareStock(String name, String code) {}

	/**
	 * chartSwitch false marks the trend chart; showTredFragment sets it true. Both share the
	 * "tredFragment" tag, so they show only while mainTab is 0.
	 */
	public void showTrendFragment() {
		boolean added = true;
		// Fragments under the "tredFragment" tag are shown only while mainTab is 0, so call this
		// only from the trend tab.
		chartSwitch = false;
		if (trendFragment == null) {
			trendFragment = new TrendChartFragment();
			added = false;
		}
		showFragment(trendFragment, "tredFragment", added);
		trendSwitch = false;
	}

	public void showWarrantPanel() {}

	/**
	 * Shows the realtime overlay under the trend tag, creating it on first use. refresh runs on
	 * every call, before the transaction.
	 */
	public void showOverlayFragment() {
		boolean added;
		if (overlayFragment == null) {
			overlayFragment = new RealtimeFragment();
			added = false;
		} else {
			added = true;
		}
		((ChartOverlay) overlayFragment).refresh();
		showFragment(overlayFragment, "tredFragment", added);
	}

	/**
	 * Shows the main trend chart, creating it once. A ChartRefreshRunnable is posted with a 1 ms
	 * delay, so it runs on a later pass of the main thread's queue, after this method returns.
	 */
	public void showTredFragment() {
		boolean added = true;
		chartSwitch = true;
		if (chartFragment == null) {
			if (Quadetec.isStreamingMode()) {
				chartFragment = new RealtimeFragment();
			} else {
				chartFragment = new ChartFragment();
			}
			added = false;
		}
		new Handler().postDelayed(new ChartRefreshRunnable(this), 1L);
		showFragment(chartFragment, "tredFragment", added);
	}

	/**
	 * Marks the button for period. Daily, weekly and monthly also reset the minute button's label.
	 * Minute periods go through setMinutePeriod, which stores the period as well. Outside trend
	 * builds the period row is shown first, even when periodLocked or a null activityRef skips the
	 * rest.
	 */
	public void applyPeriod(Period period) {
		if (!Quadetec.isTrend()) {
			periodView.setVisibility(View.VISIBLE);
		}
		if (activityRef != null && !periodLocked) {
			switch (period) {
			case DAILY:
				selectPeriodButton(0);
				cutChartButton.setText(activityRef.getResources().getString(StringIds.minutely_chart));
				break;
			case WEEKLY:
				selectPeriodButton(1);
				cutChartButton.setText(activityRef.getResources().getString(StringIds.minutely_chart));
				break;
			case MONTHLY:
				selectPeriodButton(2);
				cutChartButton.setText(activityRef.getResources().getString(StringIds.minutely_chart));
				break;
			case MINUTE_1:
				selectPeriodButton(3);
				setMinutePeriod(1);
				break;
			case MINUTE_5:
				selectPeriodButton(3);
				setMinutePeriod(5);
				break;
			case MINUTE_15:
				selectPeriodButton(3);
				setMinutePeriod(15);
				break;
			case MINUTE_30:
				selectPeriodButton(3);
				setMinutePeriod(30);
				break;
			case MINUTE_60:
				selectPeriodButton(3);
				setMinutePeriod(60);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Brings the paint, eraser and compare buttons in line with trendlinechart and trendCompared,
	 * then re-applies chartPeriod. Outside lite builds the minute chart is off while comparing,
	 * and the compare toggle is off while the stored period is a minute period.
	 */
	public void refreshChartButtons() {
		eraserButton.setSelected(trendlinechart.eraseMode);
		paintButton.setSelected(trendlinechart.paintMode);
		if (trendCompared) {
			compareToggle.setSelected(true);
			tvMultiChartMsg.setVisibility(View.VISIBLE);
			if (Quadetec.isTrend()) {
				dividerMultiChart.setVisibility(View.VISIBLE);
			}
		} else {
			compareToggle.setSelected(false);
			tvMultiChartMsg.setVisibility(View.GONE);
			if (Quadetec.isTrend()) {
				dividerMultiChart.setVisibility(View.GONE);
			}
		}
		// Reads the stored general period, not chartPeriod, so the enable rule follows the saved
		// preference.
		Period period = Period.valueOf(PreferenceStore.getInstance(activityRef).getPeriod());
		if (!Quadetec.isLiteVersion()) {
			setMinuteChartEnabled(!trendCompared);
			if (period.isMinute() && !Quadetec.isLiteVersion()) {
				compareToggle.setEnabled(false);
			} else {
				compareToggle.setEnabled(true);
			}
		}
		applyPeriod(chartPeriod);
	}

	public void showBullBearContent() {}

	/**
	 * Switches to the technical chart. For warrants it only sets mainTab 1 and subTab 1 and shows
	 * nothing. Otherwise it deactivates the chart panel when coming from another tab, sets the
	 * orientation, adjusts the compare widgets and shows one shared ChartActionPanel, which it
	 * refreshes on later visits.
	 */
	public void showTaChart() {
		boolean added = false;
		if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory()
				== SecurityType.Warrant) {
			mainTab = 1;
			subTab = 1;
		} else {
			if (mainTab != 1) {
				ChartActionPanel.setActive(false);
			}
			mainTab = 1;
			subTab = 0;
			if (activityRef != null) {
				if (!isLandscape && !landscapeKeyFlag) {
					if (chartOnlyMode) {
						activityRef.setRequestedOrientation(1);
					} else {
						activityRef.setRequestedOrientation(-1);
					}
				} else if (!inGainChart && !inNoteChart) {
					activityRef.setRequestedOrientation(0);
				} else {
					activityRef.setRequestedOrientation(-1);
				}
			}
			if (trendCompared) {
				// With compare on and chart mode 1, both field buttons are hidden, along with the
				// panel's copies when they exist.
				if (MainValueView.chartMode == 1) {
					fieldPatternButton.setVisibility(View.GONE);
					fieldButton.setVisibility(View.GONE);
					if (ChartActionPanel.mainButton1 != null) {
						ChartActionPanel.mainButton1.setVisibility(View.GONE);
					}
					if (ChartActionPanel.mainImageButton != null) {
						ChartActionPanel.mainImageButton.setVisibility(View.GONE);
					}
				}
				compareToggle.setSelected(true);
				tvMultiChartMsg.setVisibility(View.VISIBLE);
				if (Quadetec.isTrend()) {
					dividerMultiChart.setVisibility(View.VISIBLE);
				}
				// When slot 0 accepts the pending symbol, chart item 0 becomes the active compare
				// stock.
				if (PortfolioManager.setSlotSymbol(0, PortfolioManager.getPendingSymbol())) {
					Chart.chartItems[0].symbol = PortfolioManager.getPendingSymbol();
					Chart.chartItems[0].active = true;
				}
			} else {
				if (Quadetec.isTrend()) {
					if (!Quadetec.isLiteVersion()) {
						fieldPatternButton.setVisibility(View.VISIBLE);
					}
				} else if (Quadetec.isUsMarket()) {
					if (!Quadetec.isLiteVersion()) {
						fieldPatternButton.setVisibility(View.VISIBLE);
					}
				} else if (!Quadetec.isLiteVersion()) {
					// Without compare, the field button for the build comes back, except in lite
					// builds, which keep it hidden.
					fieldButton.setVisibility(View.VISIBLE);
				}
				compareToggle.setSelected(false);
				tvMultiChartMsg.setVisibility(View.GONE);
				if (Quadetec.isTrend()) {
					dividerMultiChart.setVisibility(View.GONE);
				}
			}
			if (taChartFragment == null) {
				taChartFragment = new ChartActionPanel();
			} else {
				((ChartActionPanel) taChartFragment).refresh();
				added = true;
			}
			Log.d("ss", "TaChartFragment");
			showFragment(taChartFragment, "TaChartFragment", added);
		}
	}

	/**
	 * The news tab's page: a stock's related news. A warrant's tab 4 page (subTab 1) is not in
	 * the tree.
	 */
	public void setWarrantTab() {
		boolean added = true;
		// openNewsTab sets subTab 0 only for non-warrants, so for warrants this method shows
		// nothing.
		openNewsTab();
		if (subTab == 0) {
			if (newsFragment == null) {
				newsFragment = new NewsFragment();
				added = false;
			}
			showFragment(newsFragment, "newsFragment", added);
		}
	}

	public void openWarrantPage() {
		if (stockInfo.getCategory() == SecurityType.Warrant && !warrantFlag) {}
		showWarrantPanel();
	}

	/**
	 * A 1-minute chart is offered only for futures; other categories get 5 minutes instead. The
	 * resulting period is stored as the trend period or the general period, depending on
	 * altPeriodStore. That stored name is what Period.valueOf reads back.
	 */
	public void setMinutePeriod(int minutes) {
		switch (minutes) {
		case 1:
			if (stockInfo.getCategory() == SecurityType.Future) {
				chartPeriod = Period.MINUTE_1;
				cutChartButton.setText(getResources().getString(StringIds.oneminutely_chart));
				cutChartTrendLine.setText(getResources().getString(StringIds.oneminutely_chart));
				break;
			}
			chartPeriod = Period.MINUTE_5;
			cutChartButton.setText(getResources().getString(StringIds.fiveminutely_chart));
			cutChartTrendLine.setText(getResources().getString(StringIds.fiveminutely_chart));
			break;
		case 5:
			chartPeriod = Period.MINUTE_5;
			cutChartButton.setText(getResources().getString(StringIds.fiveminutely_chart));
			cutChartTrendLine.setText(getResources().getString(StringIds.fiveminutely_chart));
			break;
		case 15:
			chartPeriod = Period.MINUTE_15;
			cutChartButton.setText(getResources().getString(StringIds.fitteenminutely_chart));
			cutChartTrendLine.setText(getResources().getString(StringIds.fitteenminutely_chart));
			break;
		case 30:
			chartPeriod = Period.MINUTE_30;
			cutChartButton.setText(getResources().getString(Q98StringIds.thirstyminutely_chart));
			cutChartTrendLine.setText(getResources().getString(Q98StringIds.thirstyminutely_chart));
			break;
		case 60:
			chartPeriod = Period.MINUTE_60;
			cutChartButton.setText(getResources().getString(StringIds.sixtyminutely_chart));
			cutChartTrendLine.setText(getResources().getString(StringIds.sixtyminutely_chart_trend));
			break;
		default:
			// Any other minute count leaves chartPeriod as it was but still stores its name, so
			// chartPeriod must be non-null then.
			break;
		}
		// Storing the name lets Period.valueOf restore the chart period on the next selectStock or
		// refreshChartButtons.
		if (altPeriodStore) {
			PreferenceStore.getInstance(activityRef).setTrendPeriod(chartPeriod.name());
		} else {
			PreferenceStore.getInstance(activityRef).setPeriod(chartPeriod.name());
		}
	}

	/**
	 * Clears all five main buttons and selects the one for index 0 to 4 in tab order. Any other
	 * index leaves none selected.
	 */
	public void selectMainButton(int index) {
		immediateButton.setSelected(false);
		technologyButton.setSelected(false);
		basicText.setSelected(false);
		newsButton.setSelected(false);
		bargainChipButton.setSelected(false);
		if (index == 0) {
			immediateButton.setSelected(true);
		} else if (index == 1) {
			technologyButton.setSelected(true);
		} else if (index == 2) {
			basicText.setSelected(true);
		} else if (index == 3) {
			bargainChipButton.setSelected(true);
		} else if (index == 4) {
			newsButton.setSelected(true);
		}
	}

	/**
	 * Hides every button row, then shows the one for index. Warrants get no row except the warrant
	 * analysis row on index 3. The selected symbol must be cached.
	 */
	public void showTabLayout(int index) {
		Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		layoutTred.setVisibility(View.GONE);
		layoutTechnology.setVisibility(View.GONE);
		layoutBasic.setVisibility(View.GONE);
		layoutBargaing.setVisibility(View.GONE);
		layoutNews.setVisibility(View.GONE);
		layoutWarrantAnalysis.setVisibility(View.GONE);
		if (index == 0) {
			if (commodity.getCategory() != SecurityType.Warrant) {
				layoutTred.setVisibility(View.VISIBLE);
				layoutTred.setLayoutParams(fullLayoutParams);
				if (Quadetec.isTrend()) {
					tredRow1.setVisibility(View.GONE);
				}
			}
		} else if (index == 1) {
			if (commodity.getCategory() != SecurityType.Warrant) {
				layoutTechnology.setVisibility(View.VISIBLE);
			}
		} else if (index == 2) {
			if (commodity.getCategory() != SecurityType.Warrant) {
				layoutBasic.setVisibility(View.VISIBLE);
			}
		} else if (index == 3) {
			if (commodity.getCategory() != SecurityType.Warrant) {
				layoutBargaing.setVisibility(View.VISIBLE);
			} else {
				layoutWarrantAnalysis.setVisibility(View.VISIBLE);
			}
		} else if (index == 4 && commodity.getCategory() != SecurityType.Warrant) {
			layoutNews.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gives the trend row full width. Index 0 in trend builds also hides trend row 1.
	 */
	public void resetTrendLayout(int index) {
		layoutTred.setLayoutParams(fullLayoutParams);
		if (index == 0) {
			if (Quadetec.isTrend()) {
				tredRow1.setVisibility(View.GONE);
			}
			layoutTred.setLayoutParams(fullLayoutParams);
		}
	}

	/**
	 * Applies one toggle chosen by option: 0 syncs the compare button, 2 toggles CDP against zoom,
	 * 3 toggles high-low, 21 syncs the CDP button and 31 syncs the high-low button. 1 and unknown
	 * values do nothing. Options 2 and 3 save through getActivity, so the fragment must be
	 * attached.
	 */
	public void updateCompareButtons(int option) {
		if (option == 0) {
			if (Quadetec.isTrend()) {
				if (trendCompared) {
					trendCompareButton.setAlpha(255);
					trendCompareRefButton.setVisibility(View.VISIBLE);
					// Trend builds also show or hide the compare panel with the reference button.
					tredPanel.setVisibility(View.VISIBLE);
				} else {
					trendCompareButton.setAlpha(150);
					trendCompareRefButton.setVisibility(View.GONE);
					tredPanel.setVisibility(View.GONE);
				}
			} else if (trendCompared) {
				trendCompareButton.setAlpha(255);
				trendCompareRefButton.setVisibility(View.VISIBLE);
			} else {
				trendCompareButton.setAlpha(150);
				trendCompareRefButton.setVisibility(View.GONE);
			}
		} else if (option != 1) {
			if (option == 2) {
				// Example: with showMcdpHighLow true, it becomes false, zoomFlag becomes true, and
				// the CDP button is disabled and dimmed to white at alpha 100. Calling again
				// reverses all three.
				if (showMcdpHighLow) {
					cdpFlag = false;
					cdpButton.setEnabled(cdpFlag);
					if (!Quadetec.isTrend()) {
						// argb(100, 255, 255, 255) is translucent white and -1 is opaque white.
						// Trend builds keep their colour state list instead.
						cdpButton.setTextColor(Color.argb(100, 255, 255, 255));
					}
					showMcdpHighLow = false;
					zoomFlag = true;
					prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					// Each flag is committed with its own editor. commit writes synchronously, so
					// loadPreferences reads the new values at once.
					prefs.edit().putBoolean("cdp_flag", cdpFlag).commit();
					prefs.edit().putBoolean("mshow_mcdp_highL_flag", showMcdpHighLow).commit();
					prefs.edit().putBoolean("mzoom_flag", zoomFlag).commit();
				} else {
					cdpFlag = true;
					cdpButton.setEnabled(cdpFlag);
					if (!Quadetec.isTrend()) {
						cdpButton.setTextColor(-1);
					}
					showMcdpHighLow = true;
					zoomFlag = false;
					prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("cdp_flag", cdpFlag).commit();
					prefs.edit().putBoolean("mshow_mcdp_highL_flag", showMcdpHighLow).commit();
					prefs.edit().putBoolean("mzoom_flag", zoomFlag).commit();
				}
			} else if (option == 3) {
				// Turning high-low off dims its button and sets mcdpFlag. Turning it on clears
				// mcdpFlag.
				if (showMcdpHighLow) {
					showHighLowFlag = false;
					prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
					showHighLowButton.setEnabled(showHighLowFlag);
					showHighLowButton.setAlpha(100);
					showMcdpHighLow = false;
					prefs.edit().putBoolean("mshow_mcdp_highL_flag", showMcdpHighLow).commit();
					mcdpFlag = true;
					prefs.edit().putBoolean("mcdp_flag", mcdpFlag).commit();
				} else {
					// While comparing, the high-low button stays disabled, but showMcdpHighLow and
					// mcdpFlag still flip.
					if (!trendCompared) {
						showHighLowFlag = true;
						prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
						prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
						showHighLowButton.setEnabled(showHighLowFlag);
						showHighLowButton.setImageResource(DrawableResources.btn_zoom);
						showHighLowButton.setAlpha(255);
					}
					showMcdpHighLow = true;
					prefs.edit().putBoolean("mshow_mcdp_highL_flag", showMcdpHighLow).commit();
					mcdpFlag = false;
					prefs.edit().putBoolean("mcdp_flag", mcdpFlag).commit();
				}
			} else if (option == 21) {
				// Only syncs the CDP button with zoomFlag. Nothing is saved.
				if (zoomFlag) {
					cdpFlag = false;
					cdpButton.setEnabled(cdpFlag);
					if (!Quadetec.isTrend()) {
						cdpButton.setTextColor(Color.argb(100, 255, 255, 255));
					}
				} else {
					cdpFlag = true;
					cdpButton.setEnabled(cdpFlag);
					if (!Quadetec.isTrend()) {
						cdpButton.setTextColor(-1);
					}
				}
			} else if (option == 31) {
				// mcdpFlag comes first, then compare mode. Only when neither is set is the
				// high-low button enabled with the zoom image. The compare case leaves
				// showHighLowFlag unchanged.
				if (mcdpFlag) {
					showHighLowFlag = false;
					showHighLowButton.setEnabled(showHighLowFlag);
					showHighLowButton.setAlpha(100);
				} else if (trendCompared) {
					showHighLowButton.setEnabled(false);
					showHighLowButton.setAlpha(100);
				} else {
					showHighLowFlag = true;
					showHighLowButton.setEnabled(showHighLowFlag);
					showHighLowButton.setImageResource(DrawableResources.btn_zoom);
					showHighLowButton.setAlpha(255);
				}
			}
		}
	}

	/**
	 * Selects the trend, detail, price or distribute sub-button for index 0 to 3. subSelected
	 * becomes true for detail and price only.
	 */
	public void selectTredButton(int index) {
		trendTredButton.setSelected(false);
		trendDetailButton.setSelected(false);
		distributeButton.setSelected(false);
		trendPriceButton.setSelected(false);
		subSelected = false;
		if (index == 0) {
			trendTredButton.setSelected(true);
		} else if (index == 1) {
			trendDetailButton.setSelected(true);
			subSelected = true;
		} else if (index == 2) {
			trendPriceButton.setSelected(true);
			subSelected = true;
		} else if (index == 3) {
			distributeButton.setSelected(true);
		}
	}

	/**
	 * First restores the AVL and compare button states from prefs. Then option 0 toggles compare
	 * mode, 5 syncs the compare button with trendCompared and 6 toggles AVL; other options do only
	 * the restore. prefs must have been loaded by loadPreferences first.
	 */
	public void updateTredToggles(int option) {
		avlButton.setSelected(prefs.getBoolean("AVL_flag", false));
		trendCompareButton.setSelected(prefs.getBoolean("tred_compard_flag", false));
		// Turning compare on disables high-low. If zoom was on, it switches to the CDP side and
		// re-enables the CDP button.
		if (option == 0 && !trendCompared) {
			trendCompareButton.setSelected(true);
			trendCompared = true;
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("tred_compard_flag", trendCompared).commit();
			showHighLowButton.setSelected(false);
			showHighLowFlag = false;
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
			showHighLowButton.setEnabled(showHighLowFlag);
			showHighLowButton.setAlpha(100);
			if (zoomFlag) {
				zoomFlag = false;
				showMcdpHighLow = true;
				prefs.edit().putBoolean("mzoom_flag", zoomFlag).commit();
				prefs.edit().putBoolean("mshow_mcdp_highL_flag", showMcdpHighLow).commit();
				cdpButton.setEnabled(true);
				if (!Quadetec.isTrend()) {
					cdpButton.setTextColor(-1);
				}
			}
		} else if (option == 0 && trendCompared) {
			trendCompareButton.setSelected(false);
			trendCompared = false;
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("tred_compard_flag", trendCompared).commit();
			showHighLowFlag = true;
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
			showHighLowButton.setEnabled(showHighLowFlag);
			showHighLowButton.setImageResource(DrawableResources.btn_zoom);
			showHighLowButton.setAlpha(255);
			if (mcdpFlag) {
				showHighLowFlag = false;
				prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
				prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
				showHighLowButton.setEnabled(showHighLowFlag);
				showHighLowButton.setAlpha(100);
			}
		} else if (option != 1 && option != 2 && option != 4) {
			if (option == 5) {
				if (trendCompared) {
					trendCompareButton.setSelected(true);
				} else if (!trendCompared) {
					trendCompareButton.setSelected(false);
				}
			} else if (option == 6) {
				if (!avlFlag) {
					avlButton.setSelected(true);
					avlFlag = true;
					prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("AVL_flag", avlFlag).commit();
				} else if (avlFlag) {
					avlButton.setSelected(false);
					avlFlag = false;
					prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("AVL_flag", avlFlag).commit();
				}
			}
		}
	}

	/**
	 * Clears both selections. Option 2 then selects high-low and option 3 selects CDP, when
	 * showMcdpHighLow is set. Option 4 picks from zoomFlag first, then mcdpFlag, and also dims
	 * high-low in the second case.
	 */
	public void updateHighLowButtons(int option) {
		showHighLowButton.setSelected(false);
		cdpButton.setSelected(false);
		if (option == 2 && showMcdpHighLow) {
			showHighLowButton.setSelected(true);
		} else if (option == 3 && showMcdpHighLow) {
			cdpButton.setSelected(true);
		} else if (option == 4) {
			if (zoomFlag) {
				showHighLowButton.setSelected(true);
				cdpButton.setSelected(false);
			} else if (mcdpFlag) {
				cdpButton.setSelected(true);
				showHighLowButton.setAlpha(100);
			}
		}
	}

	/**
	 * For special-sector stocks it hides bull-bear, inventory and financing, gives stocker the
	 * income size and moves to bargain page 2 at least. Otherwise it restores those buttons, with
	 * bull-bear in trend builds only and inventory outside them. entry must be non-null and cached
	 * in Commodity.cacheHolder.
	 */
	public void updateBargainButtons(StockEntry entry) {
		if (isInSpecialSector(Commodity.cacheHolder.get(entry.getKey()).getSectors())) {
			bullBearButton.setVisibility(View.GONE);
			inventoryButton.setVisibility(View.GONE);
			financingButton.setVisibility(View.GONE);
			stockerButton.setLayoutParams(incomeParams);
			selectBarginButton(2);
			panelGroup = 1;
			panelIndex = 2;
			mainTab = 3;
			// subTab 0 or 1 becomes 2, while 2 and above are kept. Example: a request for page 0
			// opens page 2.
			if (subTab < 2) {
				subTab = 2;
			}
		} else {
			if (Quadetec.isTrend()) {
				bullBearButton.setVisibility(View.VISIBLE);
			}
			if (!Quadetec.isTrend()) {
				inventoryButton.setVisibility(View.VISIBLE);
			}
			financingButton.setVisibility(View.VISIBLE);
			stockerButton.setLayoutParams(exchangeParams);
		}
	}

	/** Returns true when any of the sectors has sector 599 at the top of its parent chain. */
	public boolean isInSpecialSector(List sectorIds) {
		boolean found = false;
		for (int i = 0; i < sectorIds.size(); i++) {
			int sectorId = (Integer) sectorIds.get(i);
			// Climbs parent IDs. It stops at an unknown ID or when the sector reached has parent
			// 0. Example: if 1203's parent is 600 and 600's parent is 0, sectorId ends as 600. An
			// ID not in the map is compared unchanged.
			while (Sector.sectorsById.containsKey(sectorId)) {
				sectorId = ((Sector) Sector.sectorsById.get(sectorId)).getParentId();
				if (Sector.sectorsById.get(sectorId) == null || ((Sector) Sector.sectorsById.get(Integer.valueOf(sectorId))).getParentId() == 0) {
					break;
				}
			}
			if (sectorId == 599) {
				return true;
			}
		}
		// Reached only when no sector matched, including an empty list, so the result is false.
		return found;
	}

	/**
	 * Selects day, week, month or minute (0 to 3) on both the tab row and the trend-line row. It
	 * also syncs paint and eraser with trendlinechart and clears periodLocked. In lite builds each
	 * call hides the field buttons, including the panel's copies when present.
	 */
	public void selectPeriodButton(int index) {
		weekChartButton.setSelected(false);
		dayChartButton.setSelected(false);
		monthChartButton.setSelected(false);
		cutChartButton.setSelected(false);
		weekChartTrendLine.setSelected(false);
		dayChartTrendLine.setSelected(false);
		monthChartTrendLine.setSelected(false);
		cutChartTrendLine.setSelected(false);
		eraserButton.setSelected(trendlinechart.eraseMode);
		paintButton.setSelected(trendlinechart.paintMode);
		periodLocked = false;
		if (Quadetec.isLiteVersion()) {
			fieldPatternButton.setVisibility(View.GONE);
			fieldButton.setVisibility(View.GONE);
			if (ChartActionPanel.mainButton1 != null) {
				ChartActionPanel.mainButton1.setVisibility(View.GONE);
			}
			if (ChartActionPanel.mainImageButton != null) {
				ChartActionPanel.mainImageButton.setVisibility(View.GONE);
			}
		}
		if (index == 0) {
			dayChartButton.setSelected(true);
			dayChartTrendLine.setSelected(true);
		} else if (index == 1) {
			weekChartButton.setSelected(true);
			weekChartTrendLine.setSelected(true);
		} else if (index == 2) {
			monthChartButton.setSelected(true);
			monthChartTrendLine.setSelected(true);
		} else if (index == 3) {
			cutChartButton.setSelected(true);
			cutChartTrendLine.setSelected(true);
		}
	}

	/**
	 * Basic and warrant buttons share indexes. 0 selects company and warrant summary, 1 income and
	 * warrant analysis, 2 exchange and warrant main, and 3 to 5 EPS, report and dividends. Only
	 * indexes 0 to 2 set bottomRow, which shows for 1 alone.
	 */
	public void selectBasicButton(int index) {
		companyButton.setSelected(false);
		incomeButton.setSelected(false);
		exchangeButton.setSelected(false);
		epsButton.setSelected(false);
		reportText.setSelected(false);
		warrantSumButton.setSelected(false);
		warrantAnalysisButton.setSelected(false);
		warrantMainButton.setSelected(false);
		dividendsText.setSelected(false);
		if (index == 0) {
			companyButton.setSelected(true);
			warrantSumButton.setSelected(true);
			bottomRow.setVisibility(View.GONE);
		} else if (index == 1) {
			incomeButton.setSelected(true);
			warrantAnalysisButton.setSelected(true);
			bottomRow.setVisibility(View.VISIBLE);
		} else if (index == 2) {
			exchangeButton.setSelected(true);
			warrantMainButton.setSelected(true);
			bottomRow.setVisibility(View.GONE);
		} else if (index == 3) {
			epsButton.setSelected(true);
		} else if (index == 4) {
			reportText.setSelected(true);
		} else if (index == 5) {
			dividendsText.setSelected(true);
		}
	}

	/**
	 * Indexes 0 to 7 select inventory, financing, three-main, main, stocker, main analysis, main
	 * price and bull-bear. Index 6 also posts a scroll reset 100 ms later. Labels and sizes are
	 * then set by category, so each call also relabels the row.
	 */
	public void selectBarginButton(int index) {
		bullBearButton.setSelected(false);
		inventoryButton.setSelected(false);
		financingButton.setSelected(false);
		threeMainButton.setSelected(false);
		mainButton.setSelected(false);
		stockerButton.setSelected(false);
		mainAnalysisButton.setSelected(false);
		mainPriceButton.setSelected(false);
		if (index == 0) {
			inventoryButton.setSelected(true);
		} else if (index == 1) {
			financingButton.setSelected(true);
		} else if (index == 2) {
			threeMainButton.setSelected(true);
		} else if (index == 3) {
			mainButton.setSelected(true);
		} else if (index == 4) {
			stockerButton.setSelected(true);
		} else if (index == 5) {
			mainAnalysisButton.setSelected(true);
		} else if (index == 6) {
			mainPriceButton.setSelected(true);
			horizontalScroll.postDelayed(new ScrollResetRunnable(this), 100L);
		} else if (index == 7) {
			bullBearButton.setSelected(true);
		}
		// Futures hide bull-bear and relabel inventory, financing and three-main with bull-bear,
		// three-main and open-interest strings. The widths switch between the saved income and
		// exchange params, except that lite builds use the income size for both.
		if (stockInfo.getCategory() == SecurityType.Future) {
			bullBearButton.setVisibility(View.GONE);
			inventoryButton.setText(StringIds.bull_bear);
			financingButton.setText(Q98StringIds.three_main);
			threeMainButton.setText(StringIds.open_interest);
			if (Quadetec.isLiteVersion()) {
				financingButton.setLayoutParams(incomeParams);
				threeMainButton.setLayoutParams(incomeParams);
			} else {
				financingButton.setLayoutParams(incomeParams);
				threeMainButton.setLayoutParams(exchangeParams);
			}
		} else {
			if (Quadetec.isTrend()) {
				bullBearButton.setVisibility(View.VISIBLE);
			}
			inventoryButton.setText(StringIds.inventory);
			financingButton.setText(StringIds.financing);
			threeMainButton.setText(Q98StringIds.three_main);
			if (Quadetec.isLiteVersion()) {
				financingButton.setLayoutParams(incomeParams);
				threeMainButton.setLayoutParams(incomeParams);
			} else {
				financingButton.setLayoutParams(exchangeParams);
				threeMainButton.setLayoutParams(incomeParams);
			}
		}
	}

	/**
	 * Only index 0 selects the related-news button. Any other index leaves it unselected.
	 */
	public void selectNewsButton(int index) {
		relatedNewsButton.setSelected(false);
		if (index == 0) {
			relatedNewsButton.setSelected(true);
		}
	}

	/**
	 * Reloads prefs, refreshes the compare symbol, registers the quote status listener and
	 * recomputes portfolio icons and per-category buttons, so each resume reflects the current
	 * symbol and flags.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadPreferences();
		currentCode = PortfolioManager.getSelectedSymbol();
		if (stockInfo.getCategory() != SecurityType.Warrant) {
			// With a pending compare symbol, that symbol is used when it is cached. With none, the
			// default symbol becomes pending and fills chart slot 0.
			if (!PortfolioManager.getPendingSymbol().equals("")) {
				if (Commodity.cacheHolder.contains(PortfolioManager.getPendingSymbol())) {
					setCompareStock(Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()).getName(),
							PortfolioManager.getPendingSymbol());
				}
			} else {
				PortfolioManager.setPendingSymbol(PortfolioManager.getDefaultSymbol(), false);
				PortfolioManager.setSlotSymbol(0, PortfolioManager.getPendingSymbol());
				setCompareStock(Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()).getName(),
						PortfolioManager.getPendingSymbol());
			}
		} else if (stockInfo != null && stockInfo.getCategory() == SecurityType.Warrant) {
			// For warrants with no pending symbol, one snapshot of the selected symbol is
			// requested.
			String pendingSymbol = PortfolioManager.getPendingSymbol();
			if (pendingSymbol != null && pendingSymbol.equals("")) {
				requestQuote(PortfolioManager.getSelectedSymbol());
			}
		}
		QuoteData.setStatusListener(statusListener);
		if (PortfolioManager.setSlotSymbol(0, PortfolioManager.getPendingSymbol())) {
			Chart.chartItems[0].symbol = PortfolioManager.getPendingSymbol();
			Chart.chartItems[0].active = true;
			if (!PortfolioManager.getPendingSymbol().equals("")
					&& stockInfo.getCategory() != SecurityType.Warrant) {
				StockEntry pendingEntry = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
			}
		}
		// When the symbol is in no portfolio and portfolios are writable, add icons are shown, as
		// plus icons in trend builds. Otherwise delete icons are shown, as trash icons in trend
		// builds. The chart panel's icon follows when it exists.
		if (!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())
				&& !Quadetec.isPortfolioReadOnly()) {
			if (!Quadetec.isTrend()) {
				techAddPortfolioLayout.setVisibility(View.VISIBLE);
				techAddPortfolioIcon.setImageResource(DrawableResources.add_portfolio);
				addPortfolioIcon.setImageResource(DrawableResources.add_portfolio);
				if (taChartFragment != null && ((ChartActionPanel) taChartFragment).iconView2 != null) {
					((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.add_portfolio);
				}
			} else {
				techAddPortfolioLayout.setVisibility(View.VISIBLE);
				techAddPortfolioIcon.setImageResource(DrawableResources.earlylearner_plus_gray);
				addPortfolioIcon.setImageResource(DrawableResources.earlylearner_plus_gray);
				addPortfolioIcon.setPadding(10, 10, 10, 10);
				techAddPortfolioIcon.setPadding(10, 10, 10, 10);
				if (taChartFragment != null && ((ChartActionPanel) taChartFragment).iconView2 != null) {
					((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
					((ChartActionPanel) taChartFragment).iconView2.setPadding(10, 10, 10, 10);
				}
				saveTrendLineIcon.setPadding(10, 10, 10, 10);
			}
		} else {
			addPortfolioLayout.setVisibility(View.VISIBLE);
			techAddPortfolioLayout.setVisibility(View.VISIBLE);
			if (!Quadetec.isTrend()) {
				addPortfolioIcon.setImageResource(DrawableResources.q98_portfolioitem_delete);
				techAddPortfolioIcon.setImageResource(DrawableResources.q98_portfolioitem_delete);
				if (taChartFragment != null && ((ChartActionPanel) taChartFragment).iconView2 != null) {
					((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
				}
			} else {
				addPortfolioIcon.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
				techAddPortfolioIcon.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
				addPortfolioIcon.setPadding(10, 10, 10, 10);
				techAddPortfolioIcon.setPadding(10, 10, 10, 10);
				if (taChartFragment != null && ((ChartActionPanel) taChartFragment).iconView2 != null) {
					((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
					((ChartActionPanel) taChartFragment).iconView2.setPadding(10, 10, 10, 10);
				}
				saveTrendLineIcon.setPadding(10, 10, 10, 10);
			}
		}
		if (altPeriodStore) {
			saveTrendLineIcon.setVisibility(View.GONE);
		}
		// Taiwan non-stock, non-future items show warrant search, and distribute too unless they
		// are indexes. Other non-stocks show neither. Non-Taiwan stocks and overseas-edition
		// stocks show distribute only, and other Taiwan stocks show both. Later checks can still
		// hide either button.
		if (stockInfo != null) {
			if (stockInfo.getCategory() != SecurityType.Stock) {
				if (stockInfo.getCategory() != SecurityType.Future && stockInfo.getCode().equals("TW")) {
					if (stockInfo.getCategory() != SecurityType.Index
							&& stockInfo.getCategory() != SecurityType.MarketIndex) {
						searchWarrantsButton.setVisibility(View.VISIBLE);
						distributeButton.setVisibility(View.VISIBLE);
					} else {
						searchWarrantsButton.setVisibility(View.VISIBLE);
						distributeButton.setVisibility(View.GONE);
					}
				} else {
					searchWarrantsButton.setVisibility(View.GONE);
					distributeButton.setVisibility(View.GONE);
				}
			} else if (!stockInfo.getCode().equals("TW")) {
				searchWarrantsButton.setVisibility(View.GONE);
				distributeButton.setVisibility(View.VISIBLE);
			} else if (Quadetec.isOverseasEdition()) {
				searchWarrantsButton.setVisibility(View.GONE);
				distributeButton.setVisibility(View.VISIBLE);
			} else {
				searchWarrantsButton.setVisibility(View.VISIBLE);
				distributeButton.setVisibility(View.VISIBLE);
			}
		}
		if (Quadetec.isOverseasEdition()) {
			searchWarrantsButton.setVisibility(View.GONE);
			distributeButton.setVisibility(View.VISIBLE);
		}
		// Forex hides AVL and forces it off. Other categories take the saved AVL flag.
		if (stockInfo.getCategory() == SecurityType.Forex) {
			avlButton.setVisibility(View.GONE);
			avlFlag = false;
		} else {
			avlButton.setVisibility(View.VISIBLE);
			avlFlag = prefs.getBoolean("AVL_flag", false);
		}
		if (Quadetec.isLiteVersion()) {
			distributeButton.setVisibility(View.GONE);
		}
		if (Quadetec.isWarrantSearchHidden()) {
			searchWarrantsButton.setVisibility(View.GONE);
		}
		if (stockInfo.getCategory() == SecurityType.Stock && stockInfo.getCode().equals("TW")
				|| stockInfo.getCategory() == SecurityType.Future
				|| stockInfo.getCategory() == SecurityType.Warrant) {
			fullTabFlag = true;
		} else {
			fullTabFlag = false;
		}
		// With compare on, the minute chart is disabled and high-low is switched off, and both
		// flags are written back.
		if (trendCompared) {
			setMinuteChartEnabled(!trendCompared);
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("tred_compard_flag", trendCompared).commit();
			showHighLowButton.setSelected(false);
			showHighLowFlag = false;
			prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("show_high_low_flag", showHighLowFlag).commit();
			showHighLowButton.setEnabled(showHighLowFlag);
			showHighLowButton.setAlpha(100);
		}
		// Gain and note charts show the title bar, hide all main tabs and the technical row, stop
		// the stock button's clicks and leave paint and erase modes. Trend builds also hide the
		// original layout.
		if (!inNoteChart && !inGainChart) {
			if (Quadetec.isTrend()) {
				stockButton.setBackgroundResource(DrawableResources.title_block);
			}
		} else {
			titleBar.setVisibility(View.VISIBLE);
			immediateButton.setVisibility(View.GONE);
			technologyButton.setVisibility(View.GONE);
			basicText.setVisibility(View.GONE);
			bargainChipButton.setVisibility(View.GONE);
			newsButton.setVisibility(View.GONE);
			layoutTechnology.setVisibility(View.GONE);
			stockButton.setOnClickListener(null);
			stockButton.setBackgroundResource(DrawableResources.btn_yellow_light);
			trendlinechart.paintMode = false;
			trendlinechart.eraseMode = false;
			if (inGainChart) {
				titleText.setText(getResources().getString(StringIds.g_chart_gain));
			}
			if (inNoteChart) {
				titleText.setText(getResources().getString(StringIds.k_chart_note));
			}
			if (Quadetec.isTrend() && (inGainChart || inNoteChart)) {
				originalLayout.setVisibility(View.GONE);
			}
		}
		// Chart-only modes hide week, month, paint, eraser, bargain and news. Minute-only mode
		// also hides the day button and disables compare.
		if (chartOnlyMode) {
			weekChartButton.setVisibility(View.GONE);
			monthChartButton.setVisibility(View.GONE);
			paintButton.setVisibility(View.GONE);
			eraserButton.setVisibility(View.GONE);
			bargainChipButton.setVisibility(View.GONE);
			newsButton.setVisibility(View.GONE);
			if (minuteOnlyMode) {
				dayChartButton.setVisibility(View.GONE);
				compareToggle.setEnabled(false);
			}
		}
		if (Quadetec.isTrend()) {
			if (noPaintEraserCutFlag) {
				cutChartButton.setVisibility(View.GONE);
				paintButton.setVisibility(View.GONE);
				eraserButton.setVisibility(View.GONE);
				dividerPaint.setVisibility(View.GONE);
				dividerEraser.setVisibility(View.GONE);
				dividerCut.setVisibility(View.GONE);
			} else {
				cutChartButton.setVisibility(View.VISIBLE);
				paintButton.setVisibility(View.VISIBLE);
				if (!Quadetec.isTrend()) {
					eraserButton.setVisibility(View.VISIBLE);
				}
				dividerPaint.setVisibility(View.VISIBLE);
				if (!Quadetec.isTrend()) {
					dividerEraser.setVisibility(View.VISIBLE);
				}
				dividerCut.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Detaches the status listener registered in onResume and clears fullTabFlag and futureMode,
	 * which onResume and selectStock set again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		QuoteData.setStatusListener(null);
		fullTabFlag = false;
		futureMode = false;
	}

	/**
	 * Clears both static activity references, so any class still reading them after this must
	 * handle null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activityRef != null) {
			activityRef = null;
		}
		if (parentActivity != null) {
			parentActivity = null;
		}
	}

	/**
	 * Only sets mainTab 4 and subTab by category, 1 for warrants and 0 otherwise. It shows nothing
	 * itself. The selected symbol must be cached.
	 */
	public void openNewsTab() {
		if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory()
				== SecurityType.Warrant) {
			mainTab = 4;
			subTab = 1;
		} else {
			mainTab = 4;
			subTab = 0;
		}
	}

	/**
	 * Must run before updateCompareButtons or onResume, because both read prefs without a null
	 * check. Compare mode is forced off under either orientation lock. It is also forced off when
	 * trendStartFlag and TaChartFragment.zoomLocked are both set. Otherwise it comes from the
	 * "tabfragment" preferences, falling back to false.
	 */
	public void loadPreferences() {
		prefs = getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
		if (!isLandscape && !landscapeKeyFlag) {
			if (trendStartFlag && ChartActionPanel.zoomLocked) {
				trendCompared = false;
			} else {
				trendCompared = prefs.getBoolean("tred_compard_flag", false);
			}
		} else {
			trendCompared = false;
		}
		// showMcdpHighLow and showHighLowFlag default to true. mcdpFlag, zoomFlag and avlFlag
		// default to false.
		showMcdpHighLow = prefs.getBoolean("mshow_mcdp_highL_flag", true);
		showHighLowFlag = prefs.getBoolean("show_high_low_flag", true);
		cdpFlag = prefs.getBoolean("show_high_low_flag", true);
		mcdpFlag = prefs.getBoolean("mcdp_flag", false);
		zoomFlag = prefs.getBoolean("mzoom_flag", false);
		avlFlag = prefs.getBoolean("AVL_flag", false);
	}

	/**
	 * Shows fragment in the content container. It sets the orientation first, then goes on only
	 * when tag matches the current mainTab; a mismatch is logged and nothing else changes. Earlier
	 * fragments are hidden, fragment is added when added is false, then shown and committed.
	 * IllegalStateException from the transaction is caught and printed.
	 */
	public synchronized void showFragment(Fragment fragment, String tag, boolean added) {
		try {
			if (!isLandscape && !landscapeKeyFlag) {
				// In portrait, 4 lets the sensor choose for the chart panel and 1 holds portrait
				// for everything else. The landscape flags force 0 through activityRef.
				if (fragment instanceof ChartActionPanel && !isLandscape) {
					getActivity().setRequestedOrientation(4);
				} else {
					getActivity().setRequestedOrientation(1);
				}
			} else {
				activityRef.setRequestedOrientation(0);
			}
			// Example: "TaChartFragment" passes only with mainTab 1, so calling it while mainTab
			// is 3 logs an error and changes nothing.
			if (tag.equals("tredFragment") && mainTab == 0 || tag.equals("basicFragment") && mainTab == 2
					|| tag.equals("barginFragment") && mainTab == 3 || tag.equals("TaChartFragment") && mainTab == 1
					|| tag.equals("newsFragment") && mainTab == 4 || tag.equals("warrntflusChart") && mainTab == 3
					|| tag.equals("warrntTaChart") && mainTab == 1 || tag.equals("warrant_basic") && mainTab == 2
					|| tag.equals("warrant_value") && mainTab == 3 || tag.equals("warrant_sc") && mainTab == 4) {
				FragmentManager fragmentManager = getFragmentManager();
				if (fragmentManager != null) {
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					// Tracked so the next switch can hide the current fragment even when it was
					// not added through this list.
					previousFragment = currentFragment;
					currentFragment = fragment;
					if (previousFragment != null && previousFragment.isAdded()) {
						transaction.hide(previousFragment);
					}
					// Hiding every recorded fragment keeps at most one visible, whatever mainTab
					// they belong to.
					for (int i = 0; i < shownFragments.size(); i++) {
						transaction.hide((Fragment) shownFragments.get(i));
					}
					if (!added) {
						// In trend builds these five fragment types get fixed tags.
						// selectStock finds the BrokerMain, Fundamental and Fundamental2 instances
						// again by "specialFragment3", "specialFragment5" and "specialFragment4".
						// Renaming a tag here breaks that lookup.
						if (Quadetec.isTrend()) {
							if (currentFragment instanceof FinancingFragment) {
								transaction.add(ResourceIds2.fragment_content, currentFragment, "specialFragment1");
							} else if (currentFragment instanceof InstitutionalFragment) {
								transaction.add(ResourceIds2.fragment_content, currentFragment, "specialFragment2");
							} else if (currentFragment instanceof BrokerMainFragment) {
								transaction.add(ResourceIds2.fragment_content, currentFragment, "specialFragment3");
							} else if (currentFragment instanceof PriceFragment) {
								transaction.add(ResourceIds2.fragment_content, currentFragment, "specialFragment4");
							} else if (currentFragment instanceof FundamentalFragment) {
								transaction.add(ResourceIds2.fragment_content, currentFragment, "specialFragment5");
							} else {
								transaction.add(ResourceIds2.fragment_content, currentFragment);
							}
						} else {
							transaction.add(ResourceIds2.fragment_content, currentFragment);
						}
						// Only newly added fragments are recorded. Passing added false for an
						// instance already in the container adds it a second time.
						shownFragments.add(currentFragment);
					}
					if (tag.equals("basicFragment")) {
						Log.d("ss", String.valueOf(tag) + "  " + "   nowFragment = " + currentFragment
								+ "  parent = " + mainTab);
					} else if (tag.equals("barginFragment")) {
						Log.d("ss", String.valueOf(tag) + "  " + "   nowFragment = " + currentFragment
								+ "  parent = " + mainTab);
					}
					transaction.show(currentFragment);
					transaction.commit();
					return;
				}
			} else {
				Log.d("ss", "fragment error happen");
				Log.d("ss", "fragment error   " + tag + "     nowFragment = " + fragment + "  parent = " + mainTab);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Besides stopping queries, sets FragmentTabActivity.fixedFlag false together with enabled
	 * true.
	 */
	final void stopQuery() {
		// Runs once until startQuery clears enabled. Streaming mode stops only this stock's
		// query; otherwise every query stops.
		if (!FragmentTabActivity.enabled) {
			if (Quadetec.isStreamingMode()) {
				QuoteData.stopQuery(stockData);
			} else {
				QuoteData.stopAll();
			}
			Log.d("test", "Stopquery");
			FragmentTabActivity.enabled = true;
			FragmentTabActivity.fixedFlag = false;
		}
	}

	/** Lets the package's listener classes start the quote query. */
	static void startQueryFor(TabFragment fragment, String symbol) {
		fragment.startQuery(symbol);
	}

	private void startQuery(String symbol) {
		// Starts only when the "info_item" value "item" is 3 and the selected symbol is a Taiwan
		// stock or future. enabled is cleared even when the symbol has no cached entry and
		// nothing starts.
		if (getActivity().getSharedPreferences("info_item", Context.MODE_PRIVATE).getInt("item", 0) == 3 && isTaiwanQuote()) {
			FragmentTabActivity.enabled = false;
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
			if (entry != null) {
				QuoteData.startQuery(entry);
				Log.d("test", "Startquery");
			}
		}
	}

	/**
	 * True for stocks and futures whose market code is "TW". The selected symbol must be cached,
	 * or the lookup fails.
	 */
	private boolean isTaiwanQuote() {
		Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		String market = commodity.getCode();
		SecurityType category = commodity.getCategory();
		return market.equals("TW") && (category == SecurityType.Stock
				|| category == SecurityType.Future);
	}

	/**
	 * Releases the trade marks and leaves gain and note mode. Outside those modes it does nothing.
	 */
	public void clearMarks() {
		if (inGainChart || inNoteChart) {
			TradeMarkPainter.release();
			inGainChart = false;
			inNoteChart = false;
		}
	}

	/**
	 * The four chart-mode setters keep at most one of minute-only, single, compare and pattern
	 * set, and keep chartOnlyMode equal to the value just given. Example:
	 * setCompareChartMode(true) clears the other three. A later setCompareChartMode(false) leaves
	 * all four and chartOnlyMode false.
	 */
	public static void setMinuteOnlyMode(boolean minuteOnlyMode) {
		TabFragment.minuteOnlyMode = minuteOnlyMode;
		chartOnlyMode = minuteOnlyMode;
		compareChartMode = false;
		patternChartMode = false;
		singleChartMode = false;
	}

	public static void setSingleChartMode(boolean singleChartMode) {
		TabFragment.singleChartMode = singleChartMode;
		chartOnlyMode = singleChartMode;
		compareChartMode = false;
		patternChartMode = false;
		minuteOnlyMode = false;
	}

	public static void setCompareChartMode(boolean compareChartMode) {
		TabFragment.compareChartMode = compareChartMode;
		chartOnlyMode = compareChartMode;
		singleChartMode = false;
		patternChartMode = false;
		minuteOnlyMode = false;
	}

	public static void setPatternChartMode(boolean patternChartMode) {
		TabFragment.patternChartMode = patternChartMode;
		chartOnlyMode = patternChartMode;
		singleChartMode = false;
		compareChartMode = false;
		minuteOnlyMode = false;
	}

	/**
	 * Orientation 2 is landscape. There the title wraps its width outside trend builds and spans
	 * and centres in trend builds, the home icon is hidden and gravity 1 centres horizontally.
	 * Otherwise the landscape stock button hides, the title spans the width, the home icon shows
	 * and the bar matches the parent's width.
	 */
	public void updateTitleLayout(int orientation) {
		if (orientation == 2) {
			if (!Quadetec.isTrend()) {
				titleText.setLayoutParams(new RelativeLayout.LayoutParams(-2,
						(int) getResources().getDimension(Dimens.q98_top_title_height)));
			} else {
				titleText.setLayoutParams(new RelativeLayout.LayoutParams(-1,
						(int) getResources().getDimension(Dimens.q98_top_title_height)));
				((RelativeLayout.LayoutParams) titleText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			titleBar.setIsHomeIconVisable(false);
			titleBar.setGravity(1);
			titleBar.invalidate();
		} else {
			stockHorButton.setVisibility(View.GONE);
			titleText.setLayoutParams(new RelativeLayout.LayoutParams(-1,
					(int) getResources().getDimension(Dimens.q98_top_title_height)));
			if (Quadetec.isTrend()) {
				((RelativeLayout.LayoutParams) titleText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			titleBar.setIsHomeIconVisable(true);
			titleBar.getLayoutParams().width = -1;
			titleBar.invalidate();
		}
	}

	/**
	 * Leaves the trend-line chart's paint and draw modes. eraseMode is left as it was.
	 */
	public void closeTrendLine() {
		trendlinechart.paintMode = false;
		trendlinechart.drawMode = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks QuoteData for one snapshot of symbol. Nothing happens when the symbol is not cached.
	 */
	public void requestQuote(String symbol) {
		StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
		if (entry != null) {
			QuoteData.requestSnapshot(entry);
		}
	}

	/**
	 * An open position blocks removal first, then a notify condition. Each shows a notice instead
	 * of the confirmation. Only a symbol with neither gets the remove dialog.
	 */
	public void confirmRemove(String symbol) {
		if (hasPosition(symbol)) {
			showPositionAlert(symbol);
		} else if (hasNotifyCondition(symbol)) {
			showNotifyAlert(symbol);
		} else {
			Activity activity = getActivity();
			CustomDialogBuilder builder = new CustomDialogBuilder(activity,
					R.style.BaseDialogTheme);
			builder.setTitleText(getResources().getString(StringIds.q98_menu3_1));
			builder.setMessageText(getResources().getString(StringResources.Alertremoveportfolioitem));
			// The OK label sits on the negative button with the remove listener, and Cancel on the
			// positive button.
			builder.setNegativeButton(activity.getResources().getString(StringIds.ok_btn), new SymbolSelectListener(this, symbol));
			builder.setPositiveButton(activity.getResources().getString(StringIds.alert_dialog_cancel),
					new DialogCancelListener(this));
			builder.create().show();
		}
	}

	/**
	 * True when either position store, type 0 or type 1 of "stockmanage_sum", has a non-zero cost
	 * for symbol.
	 */
	private boolean hasPosition(String symbol) {
		Activity activity = getActivity();
		double longTotal = new PositionStore(activity, "stockmanage_sum", 0).getCost(symbol);
		double shortTotal = new PositionStore(activity, "stockmanage_sum", 1).getCost(symbol);
		return longTotal != 0.0 || shortTotal != 0.0;
	}

	/**
	 * True when the long or the short notify-condition table has a row for symbol. -1 stands for
	 * no row. Both cursors are closed before the store.
	 */
	private boolean hasNotifyCondition(String symbol) {
		NotifyConditionDb store = new NotifyConditionDb(ParentActivity.getCurrentActivity(), "db_NotifyAndAlertCondition");
		Cursor cursor = store.queryByCommodity("WatchListNotifyCondition_long", symbol);
		int longAction = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("_action")) : -1;
		cursor.close();
		Cursor shortCursor = store.queryByCommodity("WatchListNotifyCondition_short", symbol);
		int shortAction = shortCursor.moveToFirst() ? shortCursor.getInt(shortCursor.getColumnIndex("_action")) : -1;
		shortCursor.close();
		store.close2();
		return longAction != -1 || shortAction != -1;
	}

	/**
	 * Non-cancelable notice shown instead of the remove dialog when the symbol has a position. Its
	 * only button does not remove anything.
	 */
	private void showPositionAlert(String symbol) {
		new CustomDialogBuilder(ParentActivity.getCurrentActivity(),
				R.style.BaseDialogTheme)
				.setTitleText(ParentActivity.getCurrentActivity().getResources()
						.getString(StringIds.q98_menu3_1))
				.setMessageText(ParentActivity.getCurrentActivity().getResources()
						.getString(StringIds.Q98K_DeleteAction_Alert_2)).setCancelable(false)
				.setNegativeButton(StringIds.ok_btn, new NoOpDialogClickListener(this)).show();
	}

	/**
	 * Non-cancelable notice shown instead of the remove dialog when the symbol has a notify
	 * condition.
	 */
	private void showNotifyAlert(String symbol) {
		new CustomDialogBuilder(ParentActivity.getCurrentActivity(),
				R.style.BaseDialogTheme)
				.setTitleText(ParentActivity.getCurrentActivity().getResources()
						.getString(StringIds.q98_menu3_1))
				.setMessageText(ParentActivity.getCurrentActivity().getResources()
						.getString(StringIds.Q98K_DeleteAction_Alert_1)).setCancelable(false)
				.setNegativeButton(StringIds.ok_btn, new EmptyDialogClickListener(this)).show();
	}

	/**
	 * Removes symbol from the current portfolio and drops its notify settings. In multi-portfolio
	 * builds it drops them only once no portfolio holds the symbol. It then shows a toast and
	 * switches the icons back to add. The symbol's entry must be cached, since its display name is
	 * used after removal.
	 */
	public void removeFromPortfolio(String symbol) {
		WatchlistPage.firstLoad = true;
		StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
		PortfolioManager.getCurrentPortfolio().removeItemWithConfirm(symbol, false);
		if (Quadetec.isMultiPortfolio()) {
			if (!PortfolioManager.containsInAnyPortfolio(symbol)) {
				WiselyNotifySetting.removeNotify(symbol);
				WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", symbol);
			}
		} else {
			WiselyNotifySetting.removeNotify(symbol);
			WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", symbol);
		}
		// The message is the remove string and the display name. The at string and the portfolio
		// name follow unless the current portfolio index is 99.
		StringBuilder builder = new StringBuilder(14);
		builder.append(String.valueOf(getResources().getString(StringIds.remove)) + " " + entry.getDisplayName());
		int currentPorfolioIndex = PortfolioIndex.getCurrentPorfolioIndex();
		if (currentPorfolioIndex != 99) {
			builder.append(" ")
					.append(String.valueOf(getResources().getString(StringIds.at))
							+ ((PortfolioManager) PortfolioManager.portfolios.get(currentPorfolioIndex)).getPortfolioName());
		}
		ToastUtil.show(getActivity(), builder.toString());
		if (!Quadetec.isTrend()) {
			techAddPortfolioIcon.setImageResource(DrawableResources.add_portfolio);
			addPortfolioIcon.setImageResource(DrawableResources.add_portfolio);
			if (taChartFragment != null) {
				((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.add_portfolio);
			}
		} else {
			techAddPortfolioIcon.setImageResource(DrawableResources.earlylearner_plus_gray);
			addPortfolioIcon.setImageResource(DrawableResources.earlylearner_plus_gray);
			addPortfolioIcon.setPadding(10, 10, 10, 10);
			techAddPortfolioIcon.setPadding(10, 10, 10, 10);
			if (taChartFragment != null) {
				((ChartActionPanel) taChartFragment).iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
				((ChartActionPanel) taChartFragment).iconView2.setPadding(10, 10, 10, 10);
			}
		}
	}

	/**
	 * Enables or disables the day, week and month buttons and the compare-stock button, which
	 * comparing is not allowed with.
	 */
	public void setTrendButtonsEnabled(boolean enabled) {
		dayChartButton.setEnabled(enabled);
		weekChartButton.setEnabled(enabled);
		monthChartButton.setEnabled(enabled);
		trendCompareRefButton.setEnabled(enabled);
	}

	/** Trend lines are drawn on intraday charts only while this is set. */
	public static void setIntradayEnabled(boolean enabled) {
		intradayMode = enabled;
	}

	public static void setDailyEnabled(boolean enabled) {
		useDailyChart = enabled;
	}

	public static void setWeeklyEnabled(boolean enabled) {
		weeklyEnabled = enabled;
	}

	public static void setTrendLineEnabled(boolean enabled) {
		trendLineEnabled = enabled;
	}

	/**
	 * Sets lastBargainTab directly, with no range check.
	 */
	public static void setDqIndex(int lastBargainTab) {
		TabFragment.lastBargainTab = lastBargainTab;
	}
}
