/*
 * Drives an action-plan screen listing portfolio symbols that have notify conditions, and keeps
 * each symbol's long or short plan (targets, gain and stop levels, profit and loss percents) both
 * in the condition database tables and in the shared WiselyNotifySetting.itemMap entries. The side
 * comes from a saved preference read by isMoreDown, and most reads, writes, labels and table names
 * branch on it. onResume registers callbacks and starts a load thread for that side; onPause drops
 * some of them. Per-symbol alert state comes from a trend or a pattern engine, chosen by edition,
 * and goes into the static alertParamsMap.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.PatternScreener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreenerLauncher;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendSignalChecker;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.WiselyNotifyStore;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Q98_ActionPlan extends ParentActivity {
	/**
	 * Group rows for the strategy dialog's expandable list. showStrategyDialog replaces and
	 * refills it, and childData holds one child list per group in the same order.
	 */
	List groupData;
	List childData = new ArrayList();
	/**
	 * nameKey, groupKeys and textIds map each row map's single "NAME" entry onto
	 * android.R.id.text1, in both the group and the child layouts handed to ActionPlanListAdapter.
	 */
	final String nameKey;
	final String[] groupKeys;
	final int[] textIds;

	/**
	 * Static, so the same lock pair guards the instance methods and the static reloadConditions.
	 * Where they are used, queries and the lazy open in saveChangedItems take the read lock and
	 * updates take the write lock. Some calls, such as those in removeItem and saveGainStop, take
	 * neither. Cursors are read after the read lock is released.
	 */
	private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(); 
	private static final Lock readLock = rwLock.readLock();                            
	private static final Lock writeLock = rwLock.writeLock();
	
	/**
	 * Fallback percents, kept as strings. reloadConditions substitutes them for empty profit and
	 * loss columns, and removeItem writes them when it resets a symbol. They are public and
	 * mutable, so changing them alters later resets.
	 */
	public static String defaultProfitPercent = "15";
	public static String defaultLossPercent = "8";
	
	/**
	 * Today's date from ScreenerDb, refreshed on each onResume. cycleEquation treats a condition
	 * whose stored value equals it as already screened and moves on to the next.
	 */
	public static int equationIndexLimit = ScreenerDb.getTodayDate();
	/**
	 * Replaced as a whole by refreshSymbols with ScreenerDb's alert-status map for the current
	 * watch symbols, but never on the first load.
	 */
	public static HashMap indicatorResults = new HashMap();

	/**
	 * Set once by startAlertThread. This class never clears it after the constructor, so each
	 * instance starts at most one SaveAlertsRunnable thread.
	 */
	boolean threadStarted;
	Thread workerThread; 

	/**
	 * Four public switches that are set together by setTrendFlags, or all set to true by
	 * enableAllTrendFlags.
	 */
	public static boolean trendFlagOne = false;
	public static boolean trendFlagTwo = false;
	public static boolean trendFlagThree = false;
	public static boolean trendFlagFour = false;

	// Bundle keys used to persist dialog visibility from onSaveInstanceState
	private static final String KEY_BUY_COST_TYPE_DIALOG = "isCostTypeDialogShow";
	private static final String KEY_BUY_TP_DIALOG = "isBuyStrategyDialogShow";
	private static final String KEY_SELL_TP_DIALOG = "isSellStrategyDialogShow";
	private static final String KEY_BUY_DIY_DIALOG = "isManualDialogShow";
	private static final String KEY_SELL_DIY_DIALOG = "isLossDialogShow";
	private static final String KEY_SL_DIALOG = "isLossUpDialogShow";
	private static final String KEY_SELL_SL_DIALOG = "isProfitDialogShow";
	private static final String KEY_BUY_SP_DIALOG = "isProfitUpDialogShow";
	/**
	 * Per-symbol alert state maps built by computeAlertState and keyed by symbol. Each value holds
	 * the strategy indexes, the buy alert flag, the chart function types and the chart_id and
	 * chart_id1 signals. A later computation for the same symbol replaces the whole map.
	 */
	static HashMap alertParamsMap = new HashMap();
	ListViewHeadScroll headScrollList;
	LoadingDialog loadingDialog;
	/**
	 * 0 while the buy strategy dialog is shown and 1 for sell. onSaveInstanceState uses it to tell
	 * which of the two keys the shared strategyDialog belongs to.
	 */
	private int strategyType;
	private SharedPreferences prefs;

	LinearLayout headTrendLayout,headPatternLayout,blockLayoutA,blockLayoutB,alertLayoutA,alertLayoutB,alertLayoutC,alertLayoutD,alertLayoutE;

	int screenWidthDp;

	/**
	 * Static, so the channel choice outlives any one instance. showChannelSystemDialog preselects
	 * this index.
	 */
	static int selectedChannelIndex = 0;
	public static boolean chartReady = false;

	private static final String PREFS_NAME = "q98_action_plan";
	ImageView addButton;
	TitleBar titleBar;
	FontFitTextView 
	longBuyText,
	longSellText,
	longSpText,
	longSlText,
	trendSpText,
	trendSlText,
	painLossText,
	painProfitText,
	channelSettingText,
	channelDownText,
	channelDownTwoText,
	crossText,
	divergeText,
	biasText;

	public AlertDialog lossDialog;
	Activity hostActivity;
	EditText inputEdit;
	/**
	 * Starts at -1, so the first onConfigurationChanged always differs from it and updates
	 * portraitMode.
	 */
	int lastOrientation;
	private ListView watchListView;
	CostOptionAdapter costAdapter;
	/**
	 * onResume marks moreButton as selected on the long side and zeroButton as selected on the
	 * short side.
	 */
	MainButton moreButton, zeroButton;
	/**
	 * True when the screen is landscape or square. onCreate sets it when the height is not greater
	 * than the width, and onConfigurationChanged sets it for ORIENTATION_LANDSCAPE. The title
	 * bar's help listener is attached only when it is false.
	 */
	boolean portraitMode;
	Handler postHandler;

	public boolean clickEnabled;
	
	int savedPosition;
	public Handler removeHandler;
	public AlertDialog manualDialog,profitDialog,profitUpDialog,lossUpDialog;
	Dialog removeDialog;
	int screenWidth, screenHeight;
	DisplayMetrics displayMetrics;

	private View.OnClickListener buttonClickListener;

	ActionPlanHost listAdapter;
	String[] pendingNames;
	String[][] pendingRows;
	String[] spareStrings;
	int spareIndexY;
	int rowPosition, columnPosition, itemPosition;
	ChoiceExpandableList helperPanel;
	PositionStore stockSummary;
	TradeDetailStore stockDetails;
	PatternScreener equationEngine;
	TrendSignalChecker trendEngine;
	ChartViewFactory equationView;
	AlertDialog strategyDialog;
	PlanListAdapter stateHelper;
	WiselyNotifyStore notifySettingTable;
	DataTable indicatorLineTable;
	Handler uiHandler;
	Runnable updateRunnable;
	Runnable removeTask;
	/**
	 * 1 after construction and after each onResume, and 0 after onPause.
	 */
	int activeFlag;
	/**
	 * When true, applySymbolAlert clears each cell background whatever else is set. onResume
	 * resets it to false.
	 */
	boolean highlightDisabled;
	/**
	 * Marks that selectedSymbol's plan changed. See saveChangedItems for how this queues the
	 * symbol.
	 */
	boolean changedFlag;
	List allSymbols = new ArrayList();
	/**
	 * Symbols whose plans wait to be written by saveChangedItems. Each entry needs an itemMap
	 * entry, or the save stops at it.
	 */
	List changedSymbols = new ArrayList();
	private StatusListener quoteCallback;
	private TextWatcher textWatcher;
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemClickListener optionItemListener;
	AdapterView.OnItemClickListener costItemListener;

	/**
	 * Reuses one LoadingDialog per activity and creates it on first use with hostActivity, so
	 * hostActivity must already be set. onCreate sets it.
	 */
	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(hostActivity);
		}
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading) + "...");
		loadingDialog.show();
	}

	/**
	 * Hands DismissDialogRunnable to the UI thread, so this can be called from the load thread or
	 * the worker thread.
	 */
	final void postRefresh() {
		runOnUiThread(new DismissDialogRunnable(this));
	}

	/**
	 * Off by default and after each onResume. applySymbolAlert colors cells only while it is true.
	 */
	boolean showHighlight;
	private static final String MORE_DOWN_KEY = "BtnMoreDown";

	/**
	 * Persists the side choice: true selects the long tables and false the short ones. commit
	 * writes synchronously before returning.
	 */
	void saveMoreDown(boolean moreDown) {
		if (prefs == null) {
			prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(MORE_DOWN_KEY, moreDown).commit();
	}

	/**
	 * Posts NotifyAdapterRunnable on postHandler 500 ms later. postHandler is bound to the thread
	 * that constructed the activity.
	 */
	final void scheduleDelayedRefresh() {
		final NotifyAdapterRunnable removeRunnable = new NotifyAdapterRunnable(this);
		postHandler.postDelayed(removeRunnable, 500);
	}

	/**
	 * Defaults to true, so a fresh install opens on the long side. Prefs are loaded lazily because
	 * an activity's context is not attached yet while its constructor runs.
	 */
	final boolean isMoreDown() {
		if (prefs == null) {
			prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(MORE_DOWN_KEY, true);
	}

	/**
	 * With a non-zero reference and a non-zero last price, ChartColors picks the text color from
	 * last, high, low and reference. If either is zero, the text falls back to blue on the noColor
	 * background, so a quote that has not loaded yet (last price 0) shows blue.
	 */
	void applyQuoteColor(QuoteData stock, float reference, TextView textView) {
		if (reference != 0 && stock.getLastPrice() != 0) {
			textView.setTextColor(ChartColors.colorForDelta(stock.getLastPrice(), stock.getHighPrice(), stock.getLowPrice(), reference));
		} else {
			textView.setTextColor(Color.BLUE);
			textView.setBackgroundColor(ChartColors.noColor);
		}
	}

	/**
	 * Portfolio symbols that also have notify conditions, kept in portfolio order. removeItem and
	 * showCostTypeDialog index it by position. refreshSymbols and openChart synchronize on this
	 * list object.
	 */
	List<String> watchSymbols = new ArrayList<String>();
	private List notifySymbols = new ArrayList();
	public boolean firstLoad;
	NotifyConditionDb conditionDb, spareDatabase;
	private CommoditySelectionListener notifyCallback;

	private ScreenerResultListener paserCallback;

	/**
	 * Copied from buyTpDiyIndex or sellTpDiyIndex when showStrategyDialog opens, so it holds the
	 * strategy index the dialog opened with.
	 */
	int pendingTarget;
	int buyTpDiyIndex;
	int sellTpDiyIndex;
	
	private String[] tpDiyOptions, longTpOptions,shortTpOptions,longDiyOptions,shortDiyOptions,allOptions;

	/**
	 * Rebuilds watchSymbols by keeping each portfolio symbol that appears in conditionDb's codes.
	 * conditionDb must be open, because getCodes is called without a null check. Example:
	 * portfolio [A, B, C] and codes [C, A] give [A, C]. A symbol listed twice in the portfolio is
	 * kept twice.
	 */
	final void refreshSymbols() {
		watchSymbols.clear();
		notifySymbols = conditionDb.getCodes();
		allSymbols = PortfolioManager.getAllPortfolio().symbols;
		for (Iterator iterator = allSymbols.iterator(); iterator.hasNext();) {
			String symbol = (String) iterator.next();
			if (notifySymbols.contains(symbol)) {
				watchSymbols.add(symbol);
			}
		}

		// firstLoad starts true, so indicatorResults is not rebuilt here until firstLoad is set to
		// false.
		synchronized (watchSymbols) {
			if (!firstLoad) {
				indicatorResults = ScreenerDb.buildAlertStatusMap(watchSymbols);
			}
		}
	}
	int noColor;
	/**
	 * Under swapped colors, onCreate exchanges the two RGB values. applySymbolAlert derives its
	 * profit and loss colors from the same pair in the same way.
	 */
	int pinkColor, greenColor;

	/**
	 * Only fields and listeners are set up here. Views, screen metrics and string arrays wait for
	 * onCreate. The two data tables use the application context because the activity's own context
	 * is not attached during construction.
	 */
	public Q98_ActionPlan() {
		nameKey = "NAME";
		groupKeys = new String[] { "NAME" };
		textIds = new int[] { android.R.id.text1 };
		changedFlag = false;
		firstLoad = true;
		notifySettingTable = new WiselyNotifyStore(Quadetec.getAppContext(), "db_UpdateWiselyNotifySettingValueTable");
		indicatorLineTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
		savedPosition = -1;
		costTypeDialogShown = false;
		buyStrategyDialogShown = false;
		sellStrategyDialogShown = false;
		manualDialogShown = false;
		lossDialogShown = false;
		lossUpDialogShown = false;
		profitDialogShown = false;
		profitUpDialogShown = false;
		uiHandler = new ActionPlanHandler(this);
		updateRunnable = new RefreshAdapterRunnable(this);
		lastOrientation = -1;
		portraitMode = false;
		activeFlag = 1;
		reloadOnResume = true;
		notifyCallback = new CommodityChangeListener(this);
		quoteCallback = new QuoteUpdateListener(this);
		paserCallback = new com.quadetec.android.quadetec.ui.watchlist.ScreenerResultListener(this);
		buttonClickListener = new ActionButtonClickListener(this);
		clickEnabled = false;
		postHandler = new Handler();
		showHighlight = false;
		removeHandler = new Handler();
		removeTask = new ToggleFlagRunnable(this);
		highlightDisabled = false;
		threadStarted = false;
		textWatcher = new DecimalLengthWatcher(this);
		itemClickListener = new NotifyConditionClickListener(this);
		optionItemListener = new AlertConditionItemClickListener(this);
		costItemListener = new ActionPlanItemClickListener(this);
	}

	public static HashMap indicatorState = new HashMap();

	/**
	 * Resets the selected index of both IndicatorView and trendlinechart to 0. It is static, so it
	 * needs no instance.
	 */
	public static void resetChartState() {
		IndicatorView.selectedIndex = 0;
		trendlinechart.selectedIndex = 0;
	}

	public static void setTrendFlags(boolean f1, boolean f2, boolean f3, boolean f4) {
		trendFlagOne = f1;
		trendFlagTwo = f2;
		trendFlagThree = f3;
		trendFlagFour = f4;
	}
	
	public static void enableAllTrendFlags() {
		trendFlagOne = true;
		trendFlagTwo = true;
		trendFlagThree = true;
		trendFlagFour = true;
	}

	/**
	 * Saves the list position and one visibility flag per dialog, and onCreate reads them back
	 * into the Shown fields. Each key is written on every save, true or false, so a restored
	 * bundle has a value for each key.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("statePosition", savedPosition);
		if (costTypeDialog != null && costTypeDialog.isShowing()) {
			outState.putBoolean(KEY_BUY_COST_TYPE_DIALOG, true);
		} else {
			outState.putBoolean(KEY_BUY_COST_TYPE_DIALOG, false);
		}


		// The buy and sell strategy dialogs share strategyDialog. strategyType decides which of
		// the two keys gets true, and the other key gets false.
		if (strategyDialog != null && strategyDialog.isShowing() && strategyType == 0) {
			outState.putBoolean(KEY_BUY_TP_DIALOG, true);
		} else {
			outState.putBoolean(KEY_BUY_TP_DIALOG, false);
		}

		if (strategyDialog != null && strategyDialog.isShowing() && strategyType == 1) {
			outState.putBoolean(KEY_SELL_TP_DIALOG, true);
		} else {
			outState.putBoolean(KEY_SELL_TP_DIALOG, false);
		}


		if (manualDialog != null && manualDialog.isShowing()) {
			outState.putBoolean(KEY_BUY_DIY_DIALOG, true);
		} else {
			outState.putBoolean(KEY_BUY_DIY_DIALOG, false);
		}
		if (lossDialog != null && lossDialog.isShowing()) {
			outState.putBoolean(KEY_SELL_DIY_DIALOG, true);
		} else {
			outState.putBoolean(KEY_SELL_DIY_DIALOG, false);
		}

		if (lossUpDialog != null && lossUpDialog.isShowing()) {
			outState.putBoolean(KEY_SL_DIALOG, true);
		} else {
			outState.putBoolean(KEY_SL_DIALOG, false);
		}
		if (profitDialog != null && profitDialog.isShowing()) {
			outState.putBoolean(KEY_SELL_SL_DIALOG, true);
		} else {
			outState.putBoolean(KEY_SELL_SL_DIALOG, false);
		}

		if (profitUpDialog != null && profitUpDialog.isShowing()) {
			outState.putBoolean(KEY_BUY_SP_DIALOG, true);
		} else {
			outState.putBoolean(KEY_BUY_SP_DIALOG, false);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q98_k_action_plan_new);
		// Copies the saved dialog flags into the Shown fields and the list position into
		// savedPosition, which is -1 if absent. Nothing in onCreate reopens a dialog from these
		// flags.
		if (savedInstanceState != null) {
			savedPosition = savedInstanceState.getInt("statePosition", -1);
			if (savedInstanceState.getBoolean(KEY_BUY_COST_TYPE_DIALOG)) {
				costTypeDialogShown = true;
			} else {
				costTypeDialogShown = false;
			}
			if (savedInstanceState.getBoolean(KEY_BUY_TP_DIALOG)) {
				buyStrategyDialogShown = true;
			} else {
				buyStrategyDialogShown = false;
			}
			if (savedInstanceState.getBoolean(KEY_SELL_TP_DIALOG)) {
				sellStrategyDialogShown = true;
			} else {
				sellStrategyDialogShown = false;
			}

			if (savedInstanceState.getBoolean(KEY_BUY_DIY_DIALOG)) {
				manualDialogShown = true;
			} else {
				manualDialogShown = false;
			}

			if (savedInstanceState.getBoolean(KEY_SELL_DIY_DIALOG)) {
				lossDialogShown = true;
			} else {
				lossDialogShown = false;
			}
			if (savedInstanceState.getBoolean(KEY_SL_DIALOG)) {
				lossUpDialogShown = true;
			} else {
				lossUpDialogShown = false;
			}
			if (savedInstanceState.getBoolean(KEY_SELL_SL_DIALOG)) {
				profitDialogShown = true;
			} else {
				profitDialogShown = false;
			}
			if (savedInstanceState.getBoolean(KEY_BUY_SP_DIALOG)) {
				profitUpDialogShown = true;
			} else {
				profitUpDialogShown = false;
			}

		}

		// portraitMode becomes true when height is not greater than width: width 1920 with height
		// 1080 gives true, and width 1080 with height 1920 gives false. onConfigurationChanged
		// keeps the same mapping for later rotations.
		screenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
		displayMetrics= getResources().getDisplayMetrics();
		screenWidth =displayMetrics.widthPixels ;
		screenHeight=displayMetrics.heightPixels ;
		if(screenHeight>screenWidth) {
			portraitMode =false;
		}else{
			portraitMode =  true;
		}
		// The activity itself, kept for the dialogs, stores and listeners that need an Activity or
		// a Context.
		hostActivity = this;

		headPatternLayout = (LinearLayout) findViewById(R.id.Head_patten_layout);
		headTrendLayout = (LinearLayout)findViewById(R.id.Q98T_Head_trend_layout);
		alertLayoutC = (LinearLayout)findViewById(R.id.Q98T_Head_Alert_layout2_1);
		alertLayoutD = (LinearLayout)findViewById(R.id.Q98T_Head_Alert_layout2_2);
		blockLayoutB = (LinearLayout)findViewById(R.id.Q98T_block1);

		alertLayoutE = (LinearLayout)findViewById(R.id.Head_Alert_layout2_1);
		alertLayoutA = (LinearLayout)findViewById(R.id.Q98T_Head_Alert_layout3_1);
		blockLayoutA = (LinearLayout)findViewById(R.id.Q98T_block);
		alertLayoutB = (LinearLayout)findViewById(R.id.Head_Alert_layout3_1);

		// The trend edition uses the Q98K header labels and other editions use the item-alert
		// ones. onResume writes text into whichever three views are picked here.
		if(Quadetec.isTrend()){
			crossText = (FontFitTextView) findViewById(R.id.Q98K_cross);
			divergeText = (FontFitTextView) findViewById(R.id.Q98K_diverge);
			biasText = (FontFitTextView) findViewById(R.id.Q98K_bias);
		}
		else{
			crossText = (FontFitTextView) findViewById(R.id.itemalert_cross);
			divergeText = (FontFitTextView) findViewById(R.id.itemalert_diverge);
			biasText = (FontFitTextView) findViewById(R.id.itemalert_bias);
		}




		watchListView = (ListView) findViewById(R.id.mlistview);
		moreButton = (MainButton) findViewById(R.id.bt_more);
		zeroButton = (MainButton) findViewById(R.id.bt_zero);
		addButton = (ImageView) findViewById(R.id.add_btn);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		moreButton.setOnClickListener(buttonClickListener);
		zeroButton.setOnClickListener(buttonClickListener);

		// Under swapped colors, the green background goes on the more button instead of the zero
		// button.
		if (Quadetec.isSwappedColor()) {
			moreButton.setBackgroundResource(R.drawable.main_button_green);
		} else {
			zeroButton.setBackgroundResource(R.drawable.main_button_green);
		}
		addButton.setOnClickListener(buttonClickListener);
		// The help listener is attached only when portraitMode is false.
		if(!portraitMode)
		{
			titleBar.setQuestionClickListener(new ExplanationClickListener(this));
		}
		longBuyText = (FontFitTextView) findViewById(R.id.item1_1);
		longSellText = (FontFitTextView) findViewById(R.id.item1_4);
		longSpText = (FontFitTextView) findViewById(R.id.item2_5);
		longSlText = (FontFitTextView) findViewById(R.id.item2_6);
		trendSpText = (FontFitTextView) findViewById(R.id.item2_5_Trend);
		trendSlText = (FontFitTextView) findViewById(R.id.item2_6_Trend);
		painLossText = (FontFitTextView) findViewById( R.id.Q98T_Pain_Stop_item);
		painProfitText= (FontFitTextView) findViewById(R.id.Q98T_item2_8);
		channelDownText=(FontFitTextView)findViewById(R.id.Q98T_item1_BaseOnChannel_down);
		channelDownTwoText=(FontFitTextView)findViewById(R.id.Q98T_item1_BaseOnChannel_down1);
		channelSettingText=(FontFitTextView)findViewById(R.id.Q98T_item0_BaseOnChannel_setting);

		// ActionPlanHost acts as both the list adapter and its scroll listener, as set a few lines
		// below.
		listAdapter = new ActionPlanHost(this, this);
		// The pattern edition without trend uses the pattern header and hides the trend one. All
		// other cases use the trend header, hide the pattern header, and hide one of two
		// alert/block pairs according to the color setting. Either way, headScrollList is assigned
		// before it is used below.
		if (Quadetec.isPatternEdition() && !Quadetec.isTrend()) {
			headScrollList = (ListViewHeadScroll) findViewById(R.id.listViewHeadScroll);
			headTrendLayout.setVisibility(View.GONE);
		} else {
			headScrollList = (ListViewHeadScroll) findViewById(R.id.Q98T_listViewHeadScroll);
			headPatternLayout.setVisibility(View.GONE);

			if (Quadetec.isSwappedColor()) {
				alertLayoutC.setVisibility(View.GONE);
				blockLayoutB.setVisibility(View.GONE);
			} else {
				alertLayoutA.setVisibility(View.GONE);
				blockLayoutA.setVisibility(View.GONE);
			}
		}
		headScrollList.setListView(watchListView);
		headScrollList.getListView().setAdapter(listAdapter);
		headScrollList.getListView().setOnScrollListener(listAdapter);
		// Option labels for the strategy and DIY choices, loaded once. Each array must exist in
		// the resources, or getStringArray throws Resources.NotFoundException.
		tpDiyOptions = getResources().getStringArray(R.array.action_select_TP_DIY);
		longTpOptions = getResources().getStringArray(R.array.action_plan_select_LTP);
		shortTpOptions = getResources().getStringArray(R.array.action_plan_select_STP);
		longDiyOptions = getResources().getStringArray(R.array.action_plan_select_LDIY);
		shortDiyOptions = getResources().getStringArray(R.array.action_plan_select_SDIY);
		allOptions = getResources().getStringArray(R.array.action_plan_select_ALL);

		// Yellow. applySymbolAlert uses it for the manual-level and action-3 highlights.
		noColor = Color.YELLOW;
		pinkColor = Color.rgb(0xec, 0x7a, 0xa1);
		greenColor = Color.rgb(0xa9, 0xd0, 0x6b);
		if (Quadetec.isSwappedColor()) {
			pinkColor = Color.rgb(0xa9, 0xd0, 0x6b);
			greenColor = Color.rgb(0xec, 0x7a, 0xa1);
		}

	}

	/**
	 * Each call starts a new unmanaged thread. onResume passes 1 for the long side and 2 for the
	 * short side. workerThread is not assigned here, so onPause's interrupt is aimed only at the
	 * alert thread.
	 */
	private void startLoadThread(int type) {
		new Thread(new LoadDataRunnable(this, type)).start();
	}

	/**
	 * Acts only when the orientation actually changed. Landscape sets portraitMode to true and any
	 * other orientation sets it to false.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (lastOrientation != newConfig.orientation) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				portraitMode = true;
			} else {
				portraitMode = false;
			}
			lastOrientation = newConfig.orientation;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed here so the date check in cycleEquation uses the current day after each return
		// to the screen.
		equationIndexLimit = ScreenerDb.getTodayDate();
		activeFlag = 1;
		// Registers the quote status, screener and notify callbacks that were created in the
		// constructor.
		QuoteData.setStatusListener(quoteCallback, 1);
		eq_paser.setListener(paserCallback);
		WiselyNotifyService.setCallback(notifyCallback);
		highlightDisabled = false;
		runOnUiThread(new RemoveTaskNowRunnable(this));
		// Long side: SP and then SL columns, the LBL and LBP pain labels, and load thread type 1.
		// The short branch below swaps SP and SL, uses the _S labels and loads type 2. Either load
		// is skipped when onActivityResult has just set reloadOnResume to false.
		if (isMoreDown()) {
			longBuyText.setText(getResources().getString(R.string.Q98K_item_long_buy));
			longSellText.setText(getResources().getString(R.string.Q98K_item_long_sell));
			longSpText.setText(getResources().getString(R.string.Q98K_SP));
			longSlText.setText(getResources().getString(R.string.Q98K_SL));
			trendSpText.setText(getResources().getString(R.string.Q98K_SP));
			trendSlText.setText(getResources().getString(R.string.Q98K_SL));
			painLossText.setText(getResources().getString(R.string.Q98K_LBL));
			painProfitText.setText(getResources().getString(R.string.Q98K_LBP));
			if (Quadetec.isTrend()) {
				channelDownText.setText(getResources().getString(R.string.Q98K_LBP));
				channelDownTwoText.setText(getResources().getString(R.string.Q98K_LBL));
			}
			if (reloadOnResume) {
				startLoadThread(1);
			}
			moreButton.setSelected(true);
			zeroButton.setSelected(false);
			headScrollList.scrollTo(0, 0);
			showHighlight = false;
		} else {
			longBuyText.setText(getResources().getString(R.string.Q98K_item_long_buy));
			longSellText.setText(getResources().getString(R.string.Q98K_item_long_sell));
			longSpText.setText(getResources().getString(R.string.Q98K_SL));
			longSlText.setText(getResources().getString(R.string.Q98K_SP));
			trendSpText.setText(getResources().getString(R.string.Q98K_SL));
			trendSlText.setText(getResources().getString(R.string.Q98K_SP));
			painLossText.setText(getResources().getString(R.string.Q98K_LBL_S));
			painProfitText.setText(getResources().getString(R.string.Q98K_LBP_S));
			if (Quadetec.isTrend()) {
				crossText.setText(R.string.Q98K_cross);
				divergeText.setText(R.string.Q98K_diverge);
				biasText.setText(R.string.Q98K_bias);
				channelDownText.setText(getResources().getString(R.string.Q98K_LBL_S));
				channelDownTwoText.setText(getResources().getString(R.string.Q98K_LBP_S));
			} else {
				crossText.setText(R.string.Q98K_cross);
				divergeText.setText(R.string.Q98K_diverge);
				biasText.setText(R.string.Q98K_bias);
			}
			if (reloadOnResume) {
				startLoadThread(2);
			}
			zeroButton.setSelected(true);
			moreButton.setSelected(false);
			headScrollList.scrollTo(0, 0);
			showHighlight = false;
		}
		// Re-armed for the next resume. onActivityResult, which Android calls before onResume when
		// returning from a started activity, can clear it to skip one reload.
		reloadOnResume = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears QuoteCache's listener and the screener listener, so their callbacks stop reaching
		// this activity while it is paused.
		QuoteCache.setListener((DataListener) null);
		eq_paser.setListener((ScreenerResultListener) null);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (!Quadetec.isTrend()) {
			// Only non-trend editions stop the screener.
			EquationScreenerLauncher.reset();
		}
		activeFlag = 0;
		removeHandler.removeCallbacks(removeTask);
		if (searchInput != null) {
			searchInput.clearFocus();
		}
		Log.d("test", "onResume");
		// Interrupts the SaveAlertsRunnable thread if one was started. threadStarted stays true,
		// so startAlertThread will not start another one.
		if (workerThread != null) {
			workerThread.interrupt();
		}
	}

	/**
	 * Closes the condition database and drops the reference. saveChangedItems reopens it lazily if
	 * it is called afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (conditionDb != null) {
			conditionDb.close2();
			conditionDb = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Writes each changed symbol's side fields from itemMap into the long or short table. The pain
	 * columns are included only in the trend edition. A missing itemMap entry returns at once and
	 * leaves both changedSymbols and changedFlag untouched.
	 */
	public void saveChangedItems() {
		WatchlistItem storage;
		ContentValues values;
		for (int i = 0; i < changedSymbols.size(); i++) {
			storage = ((WatchlistItem) WiselyNotifySetting.itemMap.get(changedSymbols.get(i)));
			if (storage == null) {
				Log.d("test", "newItem==null");
				return;
			}

			// The read lock covers only the lazy open of conditionDb.
			readLock.lock();
			try {

				if (isMoreDown()) {
				}

				if (conditionDb == null) {

					conditionDb = new NotifyConditionDb(hostActivity, "db_NotifyAndAlertCondition");
				}
			} finally {
				readLock.unlock();
			}

			values = new ContentValues();

			// The side is read at write time, so changing the side between queuing a symbol and
			// saving it writes the other side's values into the other side's table.
			if (isMoreDown()) {

				values.put("_gainValue", storage.getLongGainValue());
				values.put("_stopValue", storage.getLongStopValue());
				values.put("_target_in", storage.getLongTargetIn());
				values.put("_target_out", storage.getLongTargetOut());
				values.put("_at_profit", storage.getLongAtProfit());
				values.put("_at_loss", storage.getLongAtLoss());
				values.put("_at_profit_in", storage.getLongAtProfitIn());
				values.put("_at_loss_in", storage.getLongAtLossIn());
				values.put("_manual", storage.getLongManual());
				if(Quadetec.isTrend()){
				values.put("_pain_gain", storage.getLongPainGain());
				values.put("_pain_stop", storage.getLongPainStop());
				values.put("_pain_yesterday_gain", storage.getLongPainYesterdayGain());
				values.put("_pain_yesterday_stop", storage.getLongPainYesterdayStop());
				values.put("_pain_bearish", storage.getLongPainBearish());
				values.put("_pain_bullish", storage.getLongPainBullish());
				values.put("_pain_action_position", storage.getLongPainActionPosition());
				}

			} else {

				values.put("_gainValue", storage.getShortGainValue());
				values.put("_stopValue", storage.getShortStopValue());
				values.put("_target_in", storage.getShortTargetIn());
				values.put("_target_out", storage.getShortTargetOut());
				values.put("_at_profit",  storage.getShortAtProfit());
				values.put("_at_loss", storage.getShortAtLoss());
				values.put("_at_profit_in", storage.getShortAtProfitIn());
				values.put("_at_loss_in", storage.getShortAtLossIn());
				values.put("_manual", storage.getShortManual());
				if(Quadetec.isTrend()){
				values.put("_pain_gain", storage.getShortPainGain());
				values.put("_pain_stop", storage.getShortPainStop());
				values.put("_pain_yesterday_gain", storage.getShortPainYesterdayGain());
				values.put("_pain_yesterday_stop", storage.getShortPainYesterdayStop());
				values.put("_pain_bearish", storage.getShortPainBearish());
				values.put("_pain_bullish", storage.getShortPainBullish());
				values.put("_pain_action_position", storage.getShortPainActionPosition());
				}
			}
			Log.d("test","newItem.getProfitPercentage() :"+ storage.getLongAtProfit());
			// The update and the reset of changedFlag happen under the write lock. If conditionDb
			// is still null, the row is skipped but the flag is still cleared.
			writeLock.lock();
			try {
				if (conditionDb != null) {
					if (isMoreDown()) {
						conditionDb.updateCondition("WatchListNotifyCondition_long", values, storage.getCode());
					} else {
						conditionDb.updateCondition("WatchListNotifyCondition_short", values, storage.getCode());
					}
				}
				// Every saved symbol clears changedFlag. A non-empty pass therefore always ends by
				// emptying the list, and only an empty pass with the flag still set queues
				// selectedSymbol.
				changedFlag = false;
			} finally {
				writeLock.unlock();
			}

		}
		if (changedFlag) {
			changedSymbols.add(selectedSymbol);
		} else {
			changedSymbols.clear();
		}
	}


	String[] spareNamesOne, spareNamesTwo, spareNamesThree, spareNamesFour;

	/**
	 * ActionTpType 0 opens the buy dialog on _target_in and _strategy_in with buyTpDiyIndex. Any
	 * other value opens the sell dialog on _target_out and _strategy_out with sellTpDiyIndex. The
	 * column names and spareCode are handed to the listeners, which do the writes.
	 */
	public void showStrategyDialog(final String[] firstNames, final String[][] secondNames,
			final String spareCode, final int ActionTpType) {
		strategyType = ActionTpType;
		String columnName;
		String targetColumn;
		int showType;
		if (ActionTpType == 0) {
			showType = buyTpDiyIndex;
			pendingTarget = buyTpDiyIndex;
			columnName = "_target_in";
			targetColumn = "_strategy_in";
		} else {
			showType = sellTpDiyIndex;
			pendingTarget = sellTpDiyIndex;
			columnName = "_target_out";
			targetColumn = "_strategy_out";
		}

		final View view = LayoutInflater.from(hostActivity).inflate(R.layout.select_action_dialog, null);
		ExpandableListView expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView1);
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
		ImageView clear = (ImageView) view.findViewById(R.id.textView1);
		LinearLayout delect_item = (LinearLayout) view.findViewById(R.id.delete_item);
		groupData = new ArrayList();
		// -1 means no strategy has been chosen, and it is shown as the checked radio button.
		if (showType == -1) {
			radioButton.setChecked(true);
			delect_item.setVisibility(View.GONE);
		} else {
			radioButton.setChecked(false);
			delect_item.setVisibility(View.VISIBLE);
		}
		delect_item.setVisibility(View.GONE);

		groupData.clear();
		childData.clear();

		// One group per firstNames entry, with its children taken from secondNames at the same
		// index. secondNames needs at least firstNames.length rows, or this throws
		// ArrayIndexOutOfBoundsException. Example: firstNames [X, Y] and secondNames [[a, b], [c]]
		// give group X with a and b, and group Y with c.
		for (int i = 0; i < firstNames.length; i++) {
			groupData.add(Collections.singletonMap(nameKey, firstNames[i]));
			List children = new ArrayList();
			if (i < firstNames.length) {
				String[] spareNames = secondNames[i];
				for (String name : spareNames) {
					children.add(Collections.singletonMap(nameKey, name));
				}
				childData.add(children);
			}
		}

		expandableListView.setAdapter(new ActionPlanListAdapter(this, hostActivity, groupData, R.layout.expandable_list_item, groupKeys, textIds, childData, R.layout.expandable_list_item_action_choice, groupKeys, textIds));
		expandableListView.setGroupIndicator(null);
		expandableListView.setBackgroundColor(Color.WHITE);
		expandableListView.setCacheColorHint(0);
		expandableListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// GroupExpandListener receives showType, the index in effect when the dialog opened.
		expandableListView.setOnGroupClickListener(new ClearGroupClickListener(this, expandableListView, radioButton, targetColumn, columnName, spareCode));
		expandableListView.setOnChildClickListener(new ChildConditionClickListener(this, radioButton, targetColumn, columnName, spareCode, ActionTpType));
		expandableListView.setOnGroupExpandListener(new GroupExpandListener(this, showType, expandableListView));
		clear.setOnClickListener(new ClearConditionClickListener(this, expandableListView, radioButton, targetColumn, columnName, spareCode));
		// Each call replaces the strategyDialog reference with a new dialog. The cancel button
		// only dismisses it.
		strategyDialog = new CustomDialogBuilder(hostActivity, R.style.BaseDialogTheme).setTitleText(getResources().getString(R.string.Q98K_select_strategy))
				.setNegativeButton(R.string.cancal_btn, null).setView(view).create();
		strategyDialog.show();

	}

	AlertDialog channelDialog, tempDialog, costTypeDialog;

	/**
	 * Copies each symbol's long and short rows from the database into its itemMap entry, replacing
	 * empty profit and loss percents with the defaults. A symbol without an itemMap entry is
	 * skipped. The method opens its own database when none is passed.
	 */
	public static void reloadConditions(Context context, boolean isMod99, NotifyConditionDb newDatabase, List targetList, PositionStore stockSummary, boolean needFlatten, boolean clearLadders, Activity parentActivity) {
		if (newDatabase == null) {
			newDatabase = new NotifyConditionDb(context, "db_NotifyAndAlertCondition");
		}

		String symbol;
		Cursor cursor;
		for (Iterator iterator = targetList.iterator(); iterator.hasNext();) {
			symbol = (String) iterator.next();
			if (WiselyNotifySetting.itemMap.get(symbol) == null) {
				continue;
			}

			readLock.lock();
			try {
				cursor = newDatabase.queryByCommodity("WatchListNotifyCondition_long", symbol);
			} finally {
				readLock.unlock();
			}

			// With no row for this side, the item's long fields stay as they were. The percent
			// columns are compared with equals, so _at_loss, _at_profit, _at_loss_in and
			// _at_profit_in must not be null.
			if (cursor.moveToFirst()) {
				String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
				String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));
				String painGainValue=null;
				String painStopValue=null;
				String yesterdayPainGain=null;
				String yesterdayPainStop=null;

				String painBullish=null;
				String painBearish =null;
				int actionFlag=-1;
				
				// Pain columns are read only in the trend edition. Elsewhere the pain values stay
				// null and actionFlag stays -1, and none of them is copied.
				if(Quadetec.isTrend()){
					painGainValue = cursor.getString(cursor.getColumnIndex("_pain_gain"));
					painStopValue = cursor.getString(cursor.getColumnIndex("_pain_stop"));
					yesterdayPainGain= cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
					yesterdayPainStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
	
					painBullish = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
					painBearish = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
					actionFlag=cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
				}
				    

				String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
				String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
				String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
				String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
				String atLossIn = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
				String atProfitIn = cursor.getString(cursor.getColumnIndex("_at_profit_in"));

				cursor.getInt(cursor.getColumnIndex("_action"));

				
				String manualRemode = cursor.getString(cursor.getColumnIndex("_manual"));
				cursor.close();

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongGainValue(gainValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongStopValue(stopValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongTargetIn(targetIn);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongTargetOut(targetOut);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtLoss(atLoss.equals("") ? defaultLossPercent : atLoss);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtProfit(atProfit.equals("") ? defaultProfitPercent : atProfit);

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtLossIn(atLossIn.equals("") ? defaultLossPercent : atLossIn);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtProfitIn(atProfitIn.equals("") ? defaultProfitPercent : atProfitIn);

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongManual(manualRemode);

				if(Quadetec.isTrend()){
					Log.e("robin",
						      "painGainValue" + painGainValue + "painStopValue" + painStopValue
							  + "painBearish" + painBearish + "painBullish" + painBullish);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainGain(painGainValue);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainStop(painStopValue);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainYesterdayGain(yesterdayPainGain);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainYesterdayStop(yesterdayPainStop);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainBearish(painBearish);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainBullish(painBullish);
					((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongPainActionPosition(actionFlag);
				}

				// Only the empty one of _at_loss and _at_profit is written back. Example: _at_loss
				// "" and _at_profit "12" put only _at_loss = "8" into the update. The _in variants
				// get their defaults in memory only.
				if (atLoss.equals("") || atProfit.equals("")) {
					ContentValues newValues = new ContentValues();
					if (atProfit.equals("")) {
						newValues.put("_at_profit", defaultProfitPercent);
					}
					if (atLoss.equals("")) {
						newValues.put("_at_loss", defaultLossPercent);
					}

					writeLock.lock();
					try {
						if (newDatabase != null) {
							newDatabase.updateCondition("WatchListNotifyCondition_long", newValues, symbol);
						}
					} finally {
						writeLock.unlock();
					}

				}
			} else {
				cursor.close();
			}

			// The short row is handled the same way as the long row, using the short setters and
			// the short table.
			readLock.lock();
			try {
				cursor = newDatabase.queryByCommodity("WatchListNotifyCondition_short", symbol);
			} finally {
				readLock.unlock();
			}

			if (cursor.moveToFirst()) {
				String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
				String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));

				String painGainValue=null;
				String painStopValue=null;
				String yesterdayPainGain=null;
				String yesterdayPainStop=null;

				String painBullish=null;
				String painBearish =null;
				int actionFlag=-1;
				if(Quadetec.isTrend()){
					painGainValue = cursor.getString(cursor.getColumnIndex("_pain_gain"));
					painStopValue = cursor.getString(cursor.getColumnIndex("_pain_stop"));
					yesterdayPainGain= cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
					yesterdayPainStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
	
					painBullish = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
					painBearish = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
					actionFlag=cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
				}

				String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
				String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
				String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
				String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
				String atLossIn = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
				String atProfitIn = cursor.getString(cursor.getColumnIndex("_at_profit_in"));

				cursor.getInt(cursor.getColumnIndex("_action"));

				String manualRemode = cursor.getString(cursor.getColumnIndex("_manual"));
				cursor.close();

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortGainValue(gainValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortStopValue(stopValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortTargetIn(targetIn);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortTargetOut(targetOut);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtLoss(atLoss.equals("") ? defaultLossPercent : atLoss);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtProfit(atProfit.equals("") ? defaultProfitPercent : atProfit);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtLossIn(atLossIn.equals("") ? defaultLossPercent : atLossIn);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtProfitIn(atProfitIn.equals("") ? defaultProfitPercent : atProfitIn);

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortManual(manualRemode);

				if(Quadetec.isTrend()){
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainGain(painGainValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainStop(painStopValue);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainYesterdayGain(yesterdayPainGain);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainYesterdayStop(yesterdayPainStop);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainBearish(painBearish);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainBullish(painBullish);
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortPainActionPosition(actionFlag);
				}

				if (atLoss.equals("") || atProfit.equals("")) {
					ContentValues newValues = new ContentValues();
					if (atProfit.equals("")) {
						newValues.put("_at_profit", defaultProfitPercent);
					}
					if (atLoss.equals("")) {
						newValues.put("_at_loss", defaultLossPercent);
					}

					writeLock.lock();
					try {
						if (newDatabase != null) {
							newDatabase.updateCondition("WatchListNotifyCondition_short", newValues, symbol);
						}
					} finally {
						writeLock.unlock();
					}

				}
			} else {
				cursor.close();
			}

			// Also refreshes the item's position cost when a PositionStore is passed.
			if (stockSummary != null) {
				setItemValue(stockSummary.getCost(symbol), symbol);
			}
		}
	}

	String selectedCode;

	/**
	 * position indexes watchSymbols, so it must be a valid row. The symbol is kept in
	 * selectedCode, and costTypeDialog is the reference that recalcStopLevels later dismisses.
	 */
	final void showCostTypeDialog(int position) {
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.q98_action_plan_cost_lisview, null);
		ListView list = (ListView) view.findViewById(R.id.listview);
		costAdapter = new CostOptionAdapter(this);
		selectedCode = watchSymbols.get(position);
		list.setAdapter(costAdapter);
		list.setCacheColorHint(Color.parseColor("#FFFFFF"));
		list.setFocusable(true);
		list.setOnItemClickListener(costItemListener);
		costTypeDialog = new ListDialogBuilder(hostActivity).showView(
				getResources().getString(R.string.Q98K_Cost_type),
				view);
	}

	/**
	 * Collects the portfolio entries whose symbol has an alert in ScreenerDb and requests a daily
	 * load for each one. A fresh CommodityUpdateListener is set before any request, even when no
	 * symbol qualifies.
	 */
	final void updateDailyQuotes() {
		allSymbols = PortfolioManager.getAllPortfolio().symbols;
		final List needUpdate = new ArrayList();
		StockEntry item;
		for (Iterator iterator = allSymbols.iterator(); iterator.hasNext();) {
			String symbol = (String) iterator.next();
			item = (StockEntry) PortfolioManager.itemCache.get(symbol);
			if (ScreenerDb.hasAlert(symbol)) {
				needUpdate.add(item);
			}
		}

		QuoteCache.setListener(new CommodityUpdateListener(this));

		for (Iterator iterator = needUpdate.iterator(); iterator.hasNext();) {
			item = (StockEntry) iterator.next();
			QuoteCache.loadOne(Period.DAILY, item);
		}
	}

	/**
	 * The flag is set before the thread starts, so a second call made while the thread starts
	 * returns at once.
	 */
	final void startAlertThread() {
		if (threadStarted) {
			return;
		}

		threadStarted = true;
		workerThread = new Thread(new SaveAlertsRunnable(this));
		workerThread.start();
	}

	PreferenceStore timeStampStore;

	// True when the symbol's alert state is at least five minutes old
	boolean needsRecompute(String symbol) {
		if (timeStampStore == null) {
			timeStampStore = PreferenceStore.getInstance(hostActivity);
		}
		// The difference is counted in whole minutes and truncated: 4 min 59 s gives 4 and returns
		// false, while 5 min returns true. Because of the absolute value, a timestamp in the
		// future also counts by its distance.
		long lastTime = timeStampStore.getUpdateTime(symbol);
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		long diff = Math.abs(now - lastTime);
		diff /=  60000;
		return diff >= 5;
	}

	/**
	 * Filled by showCostDialog with ScreenerDb's divergence ids and read by DivergenceTypeAdapter.
	 * It is static, so the last dialog opened sets it.
	 */
	public static int[] costValues;
	public static EditText searchInput;

	/**
	 * The symbol that saveChangedItems queues when changedFlag is still set after an empty pass.
	 * It is static and shared across instances.
	 */
	static String selectedSymbol;
	boolean costTypeDialogShown;

	boolean buyStrategyDialogShown, sellStrategyDialogShown,
			manualDialogShown, lossDialogShown,
			lossUpDialogShown,profitDialogShown,
			profitUpDialogShown;

	/**
	 * Recomputes one symbol's alert state, stores it in alertParamsMap, and stamps the time that
	 * needsRecompute checks. It does nothing when targetList lacks the symbol or itemCache has no
	 * entry for it.
	 */
	void computeAlertState(String symbol, NotifyConditionDb database, List targetList) {
		// Holds targetList's monitor for the whole computation. When watchSymbols is passed, this
		// contends with the synchronized blocks in refreshSymbols and openChart.
		synchronized (targetList) {
			if (!targetList.contains(symbol)) {
				return;
			}
			if (database == null) {
				database = new NotifyConditionDb(hostActivity, "db_NotifyAndAlertCondition");
			}

			HashMap alertState = new HashMap();
			StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(symbol);
			if (stock != null) {
				boolean needAlert;
				ArrayList patternItems;

				List batches;
				String tableName;
				if (isMoreDown()) {
					tableName = "WatchListNotifyCondition_long";
				} else {
					tableName = "WatchListNotifyCondition_short";
				}

				// Daily bars. endIndex is the last bar's index, or -1 when there are none.
				batches = stock.quote.getBars(Period.DAILY);

				int revertSignal, trendSignal, funType, funType1;
				int endIndex = batches.size() - 1;

				// Trend edition example: if rule 3 is the first of rules 0 to 5 to match the full
				// period, chart_id is 3, and chart_id1 is 3 only if rule 3 also matches the short
				// period, otherwise -1. With no full-period match, chart_id stays -1 and chart_id1
				// is the first rule that matches the short period, if any.
				if (Quadetec.isTrend()) {
					trendEngine.update(batches, stock.getKey());
					funType = 2;
					needAlert = false;
					revertSignal = -1;

					// first pass over the full period
					for (int i = 0; i < 6; i++) {
						if (trendEngine.checkRule(i)) {
							needAlert = true;
							revertSignal = i;
							break;
						}
					}
					funType1 = 2;
					trendSignal = -1;
					if (!needAlert) {
						trendEngine.updateWithLimit(batches, stock.getKey(), TrendCriteriaBuilder.shortPeriod);
						for (int i = 0; i < 6; i++) {
							if (trendEngine.checkRule(i)) {
								needAlert = true;
								trendSignal = i;
								break;
							}
						}
					} else {
						trendEngine.updateWithLimit(batches, stock.getKey(), TrendCriteriaBuilder.shortPeriod);
						if (trendEngine.checkRule(revertSignal)) {
							trendSignal = revertSignal;
						}
					}
					patternItems = null;
				} else {
					// Pattern edition: any pattern found at the last bar raises the buy alert. The
					// signals and function types are all 0, and the found items are stored under
					// patternItems only when Quadetec.isPatternItemsEnabled.
					equationEngine.loadBars(batches, true);
					patternItems = equationEngine.scanPatterns(endIndex);
					if (!patternItems.isEmpty()) {
						needAlert = true;
					} else {
						needAlert = false;
					}
					revertSignal = 0;
					trendSignal = 0;
					funType = 0;
					funType1 = 0;
				}

				// An account without strategy-alert authority never raises the buy alert, whatever
				// the engines found.
				if (!Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled()) {
					needAlert = false;
				}
				// A non-trend alert records the current last price as this side's _target_in,
				// which applySymbolAlert later compares with the last price.
				if (needAlert && !Quadetec.isTrend()) {
					ContentValues values = new ContentValues();
					values.put("_target_in", Float.valueOf(stock.history.getLastPrice()));
					database.updateRows(tableName, values, "_commodityID=?", new String[]{symbol});
				}

				boolean isSellAlert = false;
				if (isSellAlert && !Quadetec.isTrend()) {
					ContentValues values = new ContentValues();
					values.put("_target_out", Float.valueOf(stock.history.getLastPrice()));
					database.updateRows(tableName, values, "_commodityID=?", new String[]{symbol});
				}

				// The stored indexes are the activity's current buyTpDiyIndex and sellTpDiyIndex
				// fields.
				alertState.put("BUY_TPDIY_index", buyTpDiyIndex);
				alertState.put("SELL_TPDIY_index", sellTpDiyIndex);
				alertState.put("isSellStrategyAlert", isSellAlert);
				alertState.put("isBuyStrategyAlert", needAlert);
				alertState.put("chart_funType", funType);
				alertState.put("chart_type",0);
				alertState.put("chart_funType1", funType1);
				alertState.put("chart_type1", 0);
				alertState.put("chart_id", revertSignal);
				alertState.put("chart_id1",trendSignal);

				if (Quadetec.isPatternItemsEnabled()) {
					alertState.put("patternItems", patternItems);
				}
				alertState.put("chart_id1",trendSignal);
				// Replaces any earlier state for this symbol.
				alertParamsMap.put(symbol, alertState);
				Calendar calendar = Calendar.getInstance();
				long timeValue = calendar.getTimeInMillis();
				if (timeStampStore == null) {
					timeStampStore = PreferenceStore.getInstance(hostActivity);
				}
				// This timestamp is what needsRecompute compares against. Writing it marks the
				// symbol as fresh for the next five minutes.
				timeStampStore.setUpdateTime(symbol, timeValue);
			}
		}
	}

	/**
	 * Both editions build the same dialog. The OK label is on the negative button with
	 * DeleteItemClickListener, and the cancel label is on the positive button.
	 */
	public void showRemoveDialog(final int position) {
		AlertDialog.Builder builder= null;
		if(Quadetec.isTrend())
			builder = new CustomDialogBuilder(hostActivity, R.style.BaseDialogTheme);
		else
			builder = new CustomDialogBuilder(hostActivity, R.style.BaseDialogTheme);
		builder.setTitle(getResources().getString(R.string.Q98K_ActionPlan));
		builder.setMessage(getResources().getString(R.string.Alertremoveportfolioitem));
		builder.setNegativeButton(hostActivity.getResources().getString(R.string.ok_btn), new DeleteItemClickListener(this,position));
		builder.setPositiveButton(hostActivity.getResources().getString(R.string.alert_dialog_cancel), new CancelDialogClickListener(this));
		removeDialog = builder.create();
		removeDialog.show();
	}

	/**
	 * Resets the plan of the symbol at this position for the current side and deletes its side
	 * row. conditionDb must be open, because it is queried before any null check.
	 */
	public void removeItem(int position) {
		// itemCache must hold this symbol, because its display name is used below without a null
		// check.
		String item = watchSymbols.get(position);
		// Resets this side's cost type to 1, the PositionStore-based cost.
		setCostType(1, item);
	    StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(item);
		ToastUtil.show(hostActivity,getResources().getString(R.string.remove) + " "
				+ stock.getDisplayName()+" "+getResources().getString(R.string.at)+" "
				+getResources().getString(R.string.Q98K_ActionPlan));
		ContentValues values = new ContentValues();
		values.put("_gainValue", "");
		values.put("_stopValue", "");
		values.put("_target_in", "");
		values.put("_target_out", "");
		values.put("_at_profit", defaultProfitPercent);
		values.put("_at_loss", defaultLossPercent);
		values.put("_strategy_in", "-1");
		values.put("_strategy_out", "-1");
		// Reloads every watch symbol's plans from the database into itemMap before the reset is
		// written.
		reloadConditions(hostActivity, isMoreDown(), conditionDb, watchSymbols, stockSummary, false, isMoreDown(), hostActivity);
		Cursor cursor = conditionDb.queryByCommodity("WatchListNotifyCondition",item);
		int idx0 = 0;
		if (cursor.moveToFirst()) {
			idx0 = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();

		// A base-table _action of 3 becomes 2 on the long side or 1 on the short side, and any
		// other value becomes 0. ScreenerDb's alert type gets the same number. Example: 3 on the
		// long side becomes 2.
		if (idx0 == 3) {
			values.put("_action", isMoreDown() ? "2" : "1");
			ScreenerDb.setAlertType(item, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, isMoreDown() ? 2 : 1);
		} else {
			values.put("_action", "0");
			ScreenerDb.setAlertType(item, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, 0);
		}

		if (conditionDb !=null) {
			conditionDb.updateCondition("WatchListNotifyCondition", values, item);
		}
		// Next the side row is deleted, the side's conditions are reloaded (1 for long, 2 for
		// short), watchSymbols is rebuilt, and the alert thread is started if it has not been
		// started yet.
		if (isMoreDown()) {
			conditionDb.deleteByCommodity("WatchListNotifyCondition_long",item);
		} else {
			conditionDb.deleteByCommodity("WatchListNotifyCondition_short", item);
		}
		if (isMoreDown()) {
			conditionDb.loadConditions(1);
			refreshSymbols();
			startAlertThread();
		} else {
			conditionDb.loadConditions(2);
			refreshSymbols();
			startAlertThread();
		}
	}

	/**
	 * A plain refresh without an action code, so only the item's target, manual, gain and stop
	 * checks apply.
	 */
	void refreshCellBackground(FontFitTextView view, WatchlistItem item, StockEntry stock) {
		applySymbolAlert(view, item, stock, false, 0);
	}

	/**
	 * Later checks overwrite earlier colors. The gain/stop check therefore beats manual, manual
	 * beats target, and target beats the action code. Every non-empty price string must parse as a
	 * float, and stock must be non-null whenever item is.
	 */
	final void applySymbolAlert(FontFitTextView view, WatchlistItem item, StockEntry stock, boolean useAction, int action) {
		if (highlightDisabled) {
			view.setBackgroundDrawable(null);
		} else {
			int profitColor = Color.rgb(0xec, 0x7a, 0xa1);
			int lossColor = Color.rgb(0xa9, 0xd0, 0x6b);
			if (Quadetec.isSwappedColor()) {
				profitColor = Color.rgb(0xa9, 0xd0, 0x6b);
				lossColor = Color.rgb(0xec, 0x7a, 0xa1);
			}
			if (showHighlight) {
				if (useAction) {
					if (action == 1) {
						view.setBackgroundColor(profitColor);
					} else if (action == 2) {
						view.setBackgroundColor(lossColor);
					} else if (action == 3) {
						view.setBackgroundColor(noColor);
					}
				}
				// Target check: a long target equal to the last price gives the profit color, and
				// a short target equal to it gives the loss color. The target and the last price
				// must both be positive.
				if (item != null) {
					if (isMoreDown()) {
						if (item.getLongTargetIn() != null && !item.getLongTargetIn().equals("")
								&& Float.valueOf(item.getLongTargetIn()).floatValue() == stock.history.getLastPrice()
								&& stock.history.getLastPrice() > 0.0f && Float.valueOf(item.getLongTargetIn()) > 0.0f) {
							view.setBackgroundColor(profitColor);
						}
					} else if (item.getShortTargetIn() != null && !item.getShortTargetIn().equals("")
							&& Float.valueOf(item.getShortTargetIn()).floatValue() == stock.history.getLastPrice()
							&& stock.history.getLastPrice() > 0.0f && Float.valueOf(item.getShortTargetIn()) > 0.0f) {
						view.setBackgroundColor(lossColor);
					}
					// Manual level reached: on the long side when the last price is at or below
					// it, on the short side when at or above it. Either case gives noColor.
					if (isMoreDown()) {
						if (item.getLongManual() != null && !item.getLongManual().equals("") && Float.valueOf(item.getLongManual()) > 0.0f
								&& Float.valueOf(item.getLongManual()) >= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
							view.setBackgroundColor(noColor);
						}
					} else if (item.getShortManual() != null && !item.getShortManual().equals("") && Float.valueOf(item.getShortManual()) > 0.0f
							&& Float.valueOf(item.getShortManual()) <= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
						view.setBackgroundColor(noColor);
					}
					// Long example with gain "57.50" and stop "46.00": a last price of 58 gives
					// the profit color, 45 gives the loss color, and 50 leaves the earlier color.
					// Short is mirrored: gain at or above the last price gives profit, and stop at
					// or below it gives loss.
					if (isMoreDown()) {
						if (item.getLongGainValue() != null && !item.getLongGainValue().equals("") && Float.valueOf(item.getLongGainValue()) > 0.0f
								&& Float.valueOf(item.getLongGainValue()) <= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
							view.setBackgroundColor(profitColor);
						} else if (item.getLongStopValue() != null && !item.getLongStopValue().equals("") && Float.valueOf(item.getLongStopValue()) > 0.0f
								&& Float.valueOf(item.getLongStopValue()) >= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
							view.setBackgroundColor(lossColor);
						}
					} else if (item.getShortGainValue() != null && !item.getShortGainValue().equals("") && Float.valueOf(item.getShortGainValue()) > 0.0f
							&& Float.valueOf(item.getShortGainValue()) >= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
						view.setBackgroundColor(profitColor);
					} else if (item.getShortStopValue() != null && !item.getShortStopValue().equals("") && Float.valueOf(item.getShortStopValue()) > 0.0f
							&& Float.valueOf(item.getShortStopValue()) <= stock.history.getLastPrice() && stock.history.getLastPrice() > 0.0f) {
						view.setBackgroundColor(lossColor);
					}
				}
			} else {
				view.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Maps -1 and 0 to 6 to short labels. Any other value falls back to the setting label, the
	 * same one as -1.
	 */
	final String getChannelName(int channel) {
		String name;
		switch (channel) {
		case -1:
			name = getString(R.string.Q98K_LBCS_item_setting);
			break;
		case 0:
			name = getString(R.string.Q98K_LBCS_item_channel_one);
			break;
		case 1:
			name = getString(R.string.Q98K_LBCS_item_channel_two);
			break;
		case 2:
			name = getString(R.string.Q98K_LBCS_item_channel_three);
			break;
		case 3:
			name = getString(R.string.Q98K_LBCS_item_channel_four);
			break;
		case 4:
			name = getString(R.string.Q98K_LBCS_item_channel_five);
			break;
		case 5:
			name = getString(R.string.Q98K_LBCS_item_channel_six);
			break;
		case 6:
			name = getString(R.string.Q98K_LBCS_item_channel_seven);
			break;
		default:
			name = getString(R.string.Q98K_LBCS_item_setting);
			break;
		}
		return name;
	}

	/**
	 * The same mapping as getChannelName but with the full labels, used in the clear-channel
	 * message.
	 */
	private String getChannelFullName(int channel) {
		String name;
		switch (channel) {
		case -1:
			name = getString(R.string.Q98K_LBCS_item_setting);
			break;
		case 0:
			name = getString(R.string.Q98K_LBCS_item_channel_fullone);
			break;
		case 1:
			name = getString(R.string.Q98K_LBCS_item_channel_fulltwo);
			break;
		case 2:
			name = getString(R.string.Q98K_LBCS_item_channel_fullthree);
			break;
		case 3:
			name = getString(R.string.Q98K_LBCS_item_channel_fullfour);
			break;
		case 4:
			name = getString(R.string.Q98K_LBCS_item_channel_fullfive);
			break;
		case 5:
			name = getString(R.string.Q98K_LBCS_item_channel_fullsix);
			break;
		case 6:
			name = getString(R.string.Q98K_LBCS_item_channel_fullseven);
			break;
		default:
			name = getString(R.string.Q98K_LBCS_item_setting);
			break;
		}
		return name;
	}

	/**
	 * The channel's full name fills the message's format placeholder. The cancel label is on the
	 * positive button with ChartTypeClickListener, and the OK label is on the negative button with
	 * ResetPaintClickListener.
	 */
	final void showClearChannelDialog(int channel) {
		String message = String.format(getText(R.string.Q98_action_needClear_message).toString(), getChannelFullName(channel));
		new CustomDialogBuilder(hostActivity, R.style.BaseDialogTheme)
				.setTitleText((CharSequence) null).setMessageText(message)
				.setPositiveButton(R.string.cancal_btn, new ChartTypeClickListener(this, channel))
				.setNegativeButton(R.string.ok_btn, new ResetPaintClickListener(this)).show();
	}

	/**
	 * Preselects selectedChannelIndex, and ChartSelectClickListener handles the choice.
	 */
	public void showChannelSystemDialog() {
		String[] channelNames = getResources().getStringArray(R.array.channel_system_set);
		channelDialog = new ListDialogBuilder(hostActivity).showSingleChoice(channelNames, selectedChannelIndex, null, new ChartSelectClickListener(this));
		channelDialog.show();
	}

	/**
	 * Resets one symbol's sell-side fields in the long or short table (isTrendUp picks long) and
	 * mirrors them into its itemMap entry when there is one. It writes the literal percents 8 and
	 * 15 rather than the static default fields, and sets _target_out to "0" rather than empty.
	 */
	public static void clearConditions(String symbol, NotifyConditionDb database, Activity context, boolean isTrendUp) {
		if (database == null) {
			database = new NotifyConditionDb(context, "db_NotifyAndAlertCondition");
		}

		ContentValues values = new ContentValues();
		values.put("_strategy_out", Integer.valueOf(-1));
		values.put("_target_out", "0");
		values.put("_stopValue", "");
		values.put("_gainValue", "");
		values.put("_at_loss", "8");
		values.put("_at_profit", "15");

		database.updateRows(isTrendUp ? "WatchListNotifyCondition_long" : "WatchListNotifyCondition_short", values, "_commodityID=?", new String[] { symbol });
		if (WiselyNotifySetting.itemMap.containsKey(symbol)) {
			if (isTrendUp) {
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongTargetOut("0");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongGainValue("");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongStopValue("");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtLoss("8");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongAtProfit("15");
			} else {
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortTargetOut("0");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortGainValue("");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortStopValue("");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtLoss("8");
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortAtProfit("15");
			}
		}
	}

	/**
	 * Screens conditions one position at a time. When a position's stored divergence value is not
	 * today's, or when isStart is false, that position is requested from eq_paser and the method
	 * returns. A position already at today's value recurses to the next one. After the last
	 * position, a result of 999 from findFirstMismatchIndex posts UpdateFilterRunnable; any other
	 * result rescreens that index with isStart false.
	 */
	public void cycleEquation(final int position, boolean isStart) {
		String conditionOne = ScreenerDb.CONDITIONS[position]; 
		if (ScreenerDb.getDivergenceValue(position) < equationIndexLimit || !isStart) {
			ScreenerDb.deleteDivergence(position);
			Time t2 = new Time();
			t2.setToNow();
			int startTime = t2.hour + t2.minute * 60 + t2.second;

			// The code list is an &-joined string of integers. An empty or non-numeric part makes
			// Integer.valueOf throw NumberFormatException.
			String[] resultCodes = eq_paser.getCodesString().split("&");
			Integer[] indexX = new Integer[resultCodes.length];
			for (int i = 0; i < resultCodes.length; i++) {
				indexX[i] = Integer.valueOf(resultCodes[i]);
			}

			eq_paser.requestScreen(indexX, conditionOne, position, startTime, 1, 1, false);
			return;
		}

		// Reached only when isStart is true and the stored value is at or above today's; this
		// branch takes values above it.
		if (ScreenerDb.getDivergenceValue(position) != equationIndexLimit) {
			Time t2 = new Time();
			t2.setToNow();
			int startTime = t2.hour + t2.minute * 60 + t2.second;

			String[] resultCodes = eq_paser.getCodesString().split("&");
			Integer[] indexX = new Integer[resultCodes.length];
			for (int i = 0; i < resultCodes.length; i++) {
				indexX[i] = Integer.valueOf(resultCodes[i]);
			}

			eq_paser.requestScreen(indexX, conditionOne, position, startTime, 1, 1, false);
			return;
		}

		// position must lie within CONDITIONS, because the first line already indexes it.
		if (position < ScreenerDb.CONDITIONS.length - 1) {
			cycleEquation(position + 1, true);
		} else if (ScreenerDb.findFirstMismatchIndex() == 999) {
			runOnUiThread(new UpdateFilterRunnable(this));
		} else {
			cycleEquation(ScreenerDb.findFirstMismatchIndex(), false);
		}
	}


	/**
	 * Loads this code's divergence ids for the given type into costValues. The list dialog, titled
	 * with the commodity name and code, opens only for types 0 to 5; other types set costValues
	 * but show nothing. Commodity.cacheHolder must hold the code.
	 */
	public void showCostDialog(String code, int type) {
		final View view = LayoutInflater.from(Quadetec.getAppContext()).inflate(R.layout.q98_action_plan_cost_lisview, null);
		ListView list = (ListView) view.findViewById(R.id.listview);
		costValues = ScreenerDb.getDivergenceIds(code, type);
		list.setAdapter(new DivergenceTypeAdapter(this));

		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			new ListDialogBuilder(this).showView(Commodity.cacheHolder.get(code).getName() + "(" +code+ ")", view, true);
			break;
		default:
			break;
		}

	}

	/**
	 * Hands the current watchSymbols to PortfolioManager as the filtered list under the list's
	 * lock, selects the symbol, sets the static chart flags, and opens the chart tab activity on
	 * the daily period. The symbol must be in itemCache.
	 */
	void openChart(String symbol) {
		TabFragment.chartPeriod = Period.DAILY;
		Bundle bundle = new Bundle();
		synchronized (watchSymbols) {
			PortfolioManager.setFilteredSymbols(watchSymbols);
		}
		StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(symbol);
		bundle.putString("StockName", stock.getDisplayName());
		bundle.putString("Id", symbol);
		PortfolioManager.selectSymbol(symbol);
		bundle.putString("Location", "1:0");
		bundle.putString("action_isLandscape", "1:0");
		bundle.putString("valueViewNoClick", "1:0");
		ChartSettings.openedFromActionPlan = true;
		trendlinechart.keepState = false;
		hostActivity.startActivity(new Intent(hostActivity, FragmentTabActivity.class).putExtras(bundle));
	}

	/**
	 * Stores the indicator name in the "tachart" preferences under a period-specific key. Each
	 * non-minute period keeps its own main indicator, and all minute periods share one.
	 */
	void saveMainIndicator(MainIndicatorType indicator) {
		SharedPreferences preference = hostActivity.getSharedPreferences("tachart", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(buildTimeKey("MainChartIndicator", ""), indicator.name());
		editor.commit();
	}

	/**
	 * Example: a daily period gives a + b + the period's name, and a minute period gives a + b +
	 * "MINUTE". Period.valueOf throws if the stored period name is not a constant.
	 */
	private String buildTimeKey(String a, String b) {
		Period period = Period.valueOf(PreferenceStore.getInstance(hostActivity).getPeriod());
		String out = null;
		if (!period.isMinute()) {
			out = a + b + period.toString();
		} else {
			out = a + b + "MINUTE";
		}
		return out;
	}

	/**
	 * Stores the chosen cost type first, so that later reads through getCostType see the
	 * new mode, and then recomputes the levels. Long example with cost 50, loss 8 and profit 15:
	 * stop 46 and gain 57.5. Short: stop 54 and gain 42.5.
	 */
	void recalcStopLevels(int costMode, String symbol) {
		setCostType(costMode, symbol);
		
		WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);
		
		double cost;
		// costMode 0 takes the cost from TradeDetailStore and any other value takes it from
		// PositionStore; the chosen store must already exist. An empty percent counts as 0, which
		// puts that level at the cost itself.
		if (costMode == 0) {
			cost = stockDetails.getCost(symbol);
		} else {
			cost = stockSummary.getCost(symbol);
		}

		float stopLossPercent;
		if (isMoreDown()) {
			stopLossPercent = item.getLongAtLoss().equals("") ? 0.0f : Float.parseFloat(item.getLongAtLoss());
		} else {
			stopLossPercent = item.getShortAtLoss().equals("") ? 0.0f : Float.parseFloat(item.getShortAtLoss());
		}


		float profitPercent = 0.0f;
		if (isMoreDown()) {
			if (!item.getLongAtProfit().equals("")) {
				profitPercent = Float.parseFloat(item.getLongAtProfit());
			}
		} else if (!item.getShortAtProfit().equals("")) {
			profitPercent = Float.parseFloat(item.getShortAtProfit());
		}

		float stopPrice = isMoreDown() ? (float) cost * (1 - stopLossPercent / 100.0f) : (float) cost * (1 + stopLossPercent / 100.0f);
		float profitPrice = isMoreDown() ? (float) cost * (1 + profitPercent / 100.0f) : (float) cost * (1 - profitPercent / 100.0f);

		saveGainStop(profitPrice, stopPrice, symbol);

		// Both costAdapter and costTypeDialog must exist, so this method belongs to the cost type
		// dialog's flow.
		costAdapter.notifyDataSetChanged();
		costTypeDialog.dismiss();
	}

	// Cost type stored per side and symbol; 1 when never set
	protected int getCostType(String symbol) {
		// Key example for symbol XYZ: "CostType0XYZ" on the long side and "CostType1XYZ" on the
		// short side.
		if (prefs == null) {
			prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getInt("CostType" + (isMoreDown() ? "0" : "1") + symbol, 1);

	}

	protected void setCostType(int type, String symbol) {
		if (prefs == null) {
			prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		// Must build the key exactly as getCostType does. Each side keeps its own cost
		// type per symbol.
		prefs.edit().putInt("CostType" + (isMoreDown() ? "0" : "1") + symbol, type).commit();
	}

	/**
	 * Returning from a started activity clears reloadOnResume, so the next onResume skips its
	 * reload. Result 0 with data recomputes the symbol's position cost and its gain and stop
	 * levels, then re-arms the reload. Result 1 with data only re-arms it. Any other result skips
	 * the reload once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		reloadOnResume = false;
		if (resultCode == 0) {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();

			String commodity = bundle.getString("CommodityKeyId");
			// Stores are created lazily for the current side (0 for long, 1 for short). The return
			// value of this first getCost call is not used.
			if (getCostType(commodity) == 0) {
				if (stockDetails == null) {
					stockDetails = new TradeDetailStore(hostActivity, "stockmanage_details", isMoreDown() ? 0 : 1);
				}
				stockDetails.getCost(commodity);
			} else {
				if (stockSummary == null) {
					stockSummary = new PositionStore(hostActivity, "stockmanage_sum", isMoreDown() ? 0 : 1);
				}
				stockSummary.getCost(commodity);
			}

			double resultPrice;
			if (getCostType(commodity) == 0) {
				resultPrice = stockDetails.getCost(commodity);
			} else {
				resultPrice = stockSummary.getCost(commodity);
			}
			((WatchlistItem) WiselyNotifySetting.itemMap.get(commodity)).setPositionCost(resultPrice);
			// The item must exist in itemMap. recalcPrices then writes new gain and stop levels
			// from the refreshed cost.
			recalcPrices(getCostType(commodity),commodity);
			Log.d("errr", "onActivityResult");

			reloadOnResume = true;
		} else if (resultCode == 1) {
			if (data == null) {
				return;
			}
			reloadOnResume = true;
		}
	}

	/**
	 * Set to false by onActivityResult, and set back to true at the end of onResume and for the
	 * handled result codes.
	 */
	boolean reloadOnResume;
	
	/**
	 * Recomputes gain and stop like recalcStopLevels, but without touching the cost type or the
	 * dialogs. stockDetails is rebuilt for the current side on every call, and a costMode other
	 * than 0 needs stockSummary to exist.
	 */
	void recalcPrices(int costMode, String symbol) {
		WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);
		stockDetails = new TradeDetailStore(hostActivity, "stockmanage_details", isMoreDown() ? 0 : 1);
		double cost;
		if (costMode == 0) {
			cost = stockDetails.getCost(symbol);
		} else {
			cost = stockSummary.getCost(symbol);
		}

		// An empty loss percent becomes -1 here rather than 0, so a long cost of 50 gives a stop
		// of 50 × 1.01 = 50.5. An empty profit percent becomes 0, which puts the gain at the cost.
		float p = -1f;
		if (isMoreDown()) {
			p = item.getLongAtLoss().equals("") ? -1f : Float.parseFloat(item.getLongAtLoss());
		} else {
			p = item.getShortAtLoss().equals("") ? -1f : Float.parseFloat(item.getShortAtLoss());
		}
		float pp = 0f;
		if (isMoreDown()) {
			pp = item.getLongAtProfit().equals("") ? 0f : Float.parseFloat(item.getLongAtProfit());
		} else {
			pp = item.getShortAtProfit().equals("") ? 0f : Float.parseFloat(item.getShortAtProfit());
		}
		Log.d("errr", p + "  " + pp);
		float p_gainValue = isMoreDown() ? (float) cost * (1 - p / 100.0f) : (float) cost * (1 + p / 100.0f);
		float pp_gainValue = isMoreDown() ? (float) cost * (1 + pp / 100.0f) : (float) cost * (1 - pp / 100.0f);
		saveGainStop(pp_gainValue, p_gainValue, symbol);
	}

	/**
	 * Long side: until the price reaches entry × (1 + trigger%), the result is the fixed stop
	 * entry × (1 − trail%). After that it ratchets up, taking the larger of the candidate latest ×
	 * (1 − trail%) and currentTrail. Example: entry 100, trail 10 and trigger 20 give a fixed stop
	 * of 90. A latest price of 130 with no trail gives 117. A later latest price of 125 gives a
	 * candidate of 112.5, which is below 117, so 117 is kept.
	 */
	public static float computeTrailingStop(double entryPrice, float latestPrice, float trailPercent, float triggerPercent, float currentTrail, boolean isTrendUp) {
		float out = 0;
		if (isTrendUp) {
			float stopPrice = (1 - trailPercent / 100.0f) * (float) entryPrice;
			float candidate = (1 - trailPercent / 100.0f) * latestPrice;

			if (latestPrice >= (float) entryPrice * (1 + triggerPercent / 100.0f)) {
				// The last else runs only when currentTrail is 0 and the candidate is not
				// positive, and it returns the fixed stop.
				if (candidate > currentTrail) {
					out = candidate;
				} else if (currentTrail != 0f && candidate <= currentTrail) {
					out = currentTrail;
				} else {
					out = stopPrice;
				}
			} else {
				out = stopPrice;
			}
		} else {
			// Short side mirrors the long side. Entry 100, trail 10, trigger 20: the fixed stop is
			// 110. At a latest price of 70 (at or under 80) with no trail yet (currentTrail 0 or
			// the -2 marker), the result is 77. A later 75 gives a candidate of 82.5, which is not
			// below 77, so 77 is kept.
			float stopPrice = (1 + trailPercent / 100.0f) * (float) entryPrice;
			float candidate = (1 + trailPercent / 100.0f) * latestPrice;

			if (latestPrice <= (float) entryPrice * (1 - triggerPercent / 100.0f)) {
				if (candidate < currentTrail) {
					out = candidate;
				} else if (currentTrail <= 0f) {
					out = candidate;
				} else if (currentTrail != 0f && candidate >= currentTrail) {
					out = currentTrail; // keep previous
				} else {
					out = stopPrice;
				}
			} else {
				out = stopPrice;
			}
		}
		return out;
	}

	/**
	 * Arguments are (gain, stop). The row stores the raw floats, while the in-memory item gets
	 * two-decimal strings, for example 57.5 becomes "57.50". The in-memory item is updated only
	 * when conditionDb is open.
	 */
	void saveGainStop(float p_gainValue, float p_stopValue, String symbol) {

		// The floats go into the row as numbers, and the table follows the current side.
		ContentValues lossProfitValues = new ContentValues();
		lossProfitValues.put("_gainValue", p_gainValue);
		lossProfitValues.put("_stopValue", p_stopValue);

		// Without an open conditionDb, neither the row nor the itemMap entry changes.
		if (conditionDb != null) {
			String tableName = isMoreDown() ? "WatchListNotifyCondition_long" : "WatchListNotifyCondition_short";
			conditionDb.updateCondition(tableName, lossProfitValues, symbol);
			if (isMoreDown()) {

				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongGainValue(String.format("%.2f", p_gainValue));
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongStopValue(String.format("%.2f", p_stopValue));
			} else {
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortGainValue(String.format("%.2f", p_gainValue));
				((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortStopValue(String.format("%.2f", p_stopValue));
			}
		}
	}

	/**
	 * The symbol must have an itemMap entry. reloadConditions calls this only after checking for
	 * one.
	 */
	private static void setItemValue(double cost, String symbol) {
		((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setPositionCost(cost);
	}

}
