/*
 * Runs the chart screen: it binds the main chart, three sub-charts, date axis, trend-line overlay
 * and crosshair, loads the bars of the selected stock and period, and lays them out for portrait
 * or landscape. Views, bar lists, the period and many mode flags are static fields, shared by
 * every method and reachable from other classes without an instance. onActivityCreated finds
 * views, restores preferences and rebuilds bars before it registers the data listeners and calls
 * reloadAll; onPause unregisters them, releases caches and saves preferences. Timers and callbacks
 * reach the UI thread through uiHandler and posted runnables.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.ParseCallback;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceSettings;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.news.NewsListener;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.CommodityUpDownView;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.resources.LayoutIds;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.cache.QuoteStore;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import android.util.Log;
import android.util.TypedValue;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.SharedPreferences.Editor;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.cache.Dividend;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.cache.PriceCalculator;
import com.quadetec.android.quadetec.ui.chart.ChartItem;
import java.util.Calendar;
import java.util.Iterator;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.chart.ChartView;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.data.quote.SignedEntry;
import java.util.Collections;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import java.util.GregorianCalendar;
import android.content.ContentValues;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.trend.DIYTrendView;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.q98.Q98StringIds;
import android.widget.RelativeLayout.LayoutParams;
import java.util.Arrays;
import java.util.Map;
import android.app.ActionBar;
import android.view.Gravity;
import android.widget.ExpandableListView;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_performance_managementV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;

/**
 * The static view and state fields belong to whichever instance last ran onActivityCreated. Static
 * helpers such as hideCross, updateChartWidths, tagVisibleViews and syncToolButtons therefore act
 * on that instance's views, not on the instance that calls them.
 */
public class ChartActionPanel extends QuadetecFragment {
    public static LineSize lineSize;
    /**
     * Portrait paint and eraser buttons. updateToolButtons and eraseTrendlines set
     * eraserButtonTrend's selected state from trendlinechart.erasingMode and actionImageButton's
     * from drawingMode, so these two buttons always show the current drawing state.
     */
    static ImageButton eraserButtonTrend;
    static ImageButton actionImageButton;
    public static MainValueView mainValueView;
    static SubValueView subValueView0;
    static SubValueView subValueView1;
    static SubValueView subValueView2;
    static IndicatorType indicatorState;
    public static trendlinechart trendLineChart;
    public static MainButton intervalButtonTop;
    public static MainButton mainButton1;
    public static Q98ImageMainButton mainImageButton;
    private static TaZoomView zoomView;
    private static EditText guideText;
    static TextView infoTextView;
    private static TextView dataText;
    private static FakeSpinnerButton detailsSpinner;
    private static RelativeLayout inputLayout;
    private static LinearLayout bottomLayout2;
    private static InfMine informationMine;
    /**
     * The stock shown before the last loadCurrentStock. onStockSelected compares it with the
     * current stock to decide whether the branch show flags are chosen again, and updateBranchData
     * receives it as the previous stock.
     */
    private static StockEntry lastStock;
    /**
     * In compare mode, the compared symbol's bars aligned one-to-one with barList by rebuildBars.
     * A gap holds a placeholder bar whose high is Float.MAX_VALUE and whose other fields are 0.
     */
    private static List<BarData> alignedBars;
    private static List visibleBars;
    /**
     * Filled only for weekly compare charts: for each own bar, the compared symbol's original
     * weekly bar, or the same placeholder that alignedBars got.
     */
    private static List matchedBars;
    static List savedBars;
    private static int[] actionSwitchMap;
    private static int[] periodSwitchMap;
    /**
     * Chart views found in onActivityCreated. Static helpers such as tagVisibleViews check them
     * for null, because they stay null until the first panel has created its views.
     */
    public static ChartFrame chartFrame;
    public static ValueFrame valueFrame;
    public static DateView dateView;
    public static MainContentChart mainChart;
    public static SubChart subChart0;
    public static SubChart subChart1;
    public static SubChart subChart2;
    public static CrossLineView crossLineView;
    public static ChartScrollView chartScrollView;
    public static CrossInfoView crossInfoView;
    /**
     * The bar period shown. restorePreferences and refresh set it from TabFragment.chartPeriod
     * when that is set, else from a stored preference; prefKey, loadChartData, drawTickMarks and
     * rebuildBars branch on it.
     */
    public static Period period;
    /**
     * Checked row of the eraser choice dialog that eraseTrendlines opens when Quadetec.isTrend()
     * is false.
     */
    static int eraserSelection = 0;
    /**
     * Drawing tool in use. onResume picks the drawing hint by it, selectGroupItem checks its
     * ordinal in the tool dialog, and eraseTrendlines reads it for the NONE point mode.
     */
    public static DrawingToolType drawTool = DrawingToolType.Trend_Line;
    /**
     * The action line whose message refreshActionText writes in its second switch;
     * Action_Default_Line matches no case there, so the loop's message is kept.
     */
    public static TrendLineAction actionMode = TrendLineAction.Action_Default_Line;
    /**
     * Bars of the current stock and period as rebuildBars leaves them, with synthetic bars
     * appended in weighted mode. getBars returns this same list, and the touch, tick-mark,
     * favourite and trade-mark code index into it.
     */
    static List<BarData> barList = new ArrayList<>();
    private static List trendLines = new ArrayList<>();
    public static boolean isDrawing = false;
    public static boolean analysisVisible = true;
    private static int scrollCounter = 0;
    /**
     * Set by refreshChartLayout: 6 only when the layout index is 0, mainChartOnlyMode is off and
     * Quadetec.isTrend() is false; every other layout sets 3.
     */
    public static int displayMode = 0;
    public static boolean autoUpdate = true;
    protected static boolean autoScrolling = false;
    private static boolean showMa = true;
    private static boolean showBoll = true;
    private static boolean showKdj = true;
    /**
     * Layout index (number of sub-chart rows) that getPeriodType returns in portrait, when
     * FragmentTabActivity.initialized is false; mainChartType holds the landscape value.
     */
    public static int chartMode = 2;
    public static int mainChartType = 1;
    /**
     * While set, getPeriodType and setPeriodType use lastMode, restoreIndicators puts
     * getIndicatorState() on subChart1, and savePreferences returns without saving anything.
     */
    static boolean autoScroll = false;
    /**
     * Set through setSubChartVisible. While set, getPeriodType returns 1 and restoreIndicators
     * shows Branch1 for FundamentalBroker.selectedBranch on subChart1.
     */
    static boolean consultancy = false;
    public static boolean trendLineMode = false;
    public static boolean followLatest = true;
    public static boolean trendEditMode = false;
    public static boolean firstLoad = true;
    /**
     * Bounds of the visible bar window; initializeChart resets both to 0 together with the
     * follow-latest and first-load flags.
     */
    public static int startIndex = 0;
    public static int endIndex = 0;
    public static boolean resetPending = true;
    public static boolean zoomMode = false;
    public static long lastTouchTime = 0L;
    static long lastClickTime = 0L;
    static boolean clickPending = false;
    static int analyzeToolSelection = 0;
    static int channelIndex = 0;
    static int lineIndex = 0;
    public LinearLayout footerLayout;
    public MainButton completeButton;
    public MainButton finishButton;
    public ImageView iconView;
    public TextView actionMessage;
    public LinearLayout addPortfolioLayout;
    TextView highText;
    TextView lowText;
    TextView closeText;
    TextView openText;
    TextView changeText;
    public ImageView secondIconView;
    public boolean dataLoaded;
    FrameLayout chartContainer;
    RelativeLayout relativeLayout;
    Q98ImageButton trendToolButton;
    Q98ImageButton channelToolButton;
    Q98ImageButton supportToolButton;
    Q98ImageButton parallelToolButton;
    Q98ImageButton fibonacciToolButton;
    Q98ImageButton eraseToolButton;
    Q98ImageButton clearToolButton;
    Q98ImageMainButton toolMainButton;
    ImageButton zoomInButton;
    ImageButton zoomOutButton;
    ImageButton scrollLeftButton;
    ImageButton scrollRightButton;
    MainButton confirmButton;
    MainButton cancelButton;
    LinearLayout toolbarLayout;
    TextView toolTitleText;
    TextView toolHintText;
    Activity activity;
    Fragment hostFragment;
    CommodityUpDownView upDownView;
    TabFragment tabFragment;
    FrameLayout frameLayout;
    LinearLayout toolLayout;
    LinearLayout periodLayout;
    LinearLayout infoLayout;
    TextView titleText;
    TextView subtitleText;
    MainButton dailyButton;
    MainButton weeklyButton;
    MainButton monthlyButton;
    MainButton minute1Button;
    MainButton minute5Button;
    MainButton minute15Button;
    MainButton minute30Button;
    Q98ImageButton settingsButton;
    private ChoiceExpandableList analyzeToolDialog;
    private View leftBackground;
    private View background;
    /**
     * The stock shown, taken from PortfolioManager.itemCache for the selected symbol. Many methods
     * return early while it is null, and handleStockClick locks on this object.
     */
    StockEntry currentStock;
    /**
     * Decoded once in onActivityCreated. handleTouch uses its height as the touch radius around
     * the main chart's floatMatrix points.
     */
    Bitmap bitmap;
    AlertDialog activeDialog;
    /**
     * Child rows of the analyze-tool dialog, one string array per group, chosen in
     * showAnalyzeToolDialog by edition, period and security category.
     */
    String[][] tableData;
    /**
     * Set on a press that should drag the crosshair; while set, ACTION_MOVE moves the cross
     * instead of hiding it. ACTION_UP and ACTION_CANCEL clear it.
     */
    boolean dragging;
    float lastTouchX;
    /**
     * The crosshair hide task that scheduleHide schedules. cancelHide and ACTION_DOWN only drop
     * the reference; onPause cancels the task if one is still held.
     */
    TimerTask hideTask;
    LoadingDialog loadingDialog;
    LoadingDialog progressDialog;
    LoadingDialog waitDialog;
    /**
     * Sized to 48 slots in note mode, when Quadetec.isTrend() is false, just before the
     * equation-screener loader thread starts.
     */
    View[] placeholderViews;
    private String[] tags;
    /**
     * Opened anew by showTradeSummary and onMarkerTouched on the stockmanage_details table with
     * the position flag of the performance or portfolio screen.
     */
    TradeDetailStore detailsDb;
    ChoiceExpandableList indicatorDialog;
    List choiceItems;
    MainButton highButton;
    MainButton lowButton;
    MainButton moreHighButton;
    MainButton moreLowButton;
    private MainButton communityUpActionButton;
    private MainButton communityDownActionButton;
    MainButton maButton;
    private TextView captionOne;
    private TextView captionTwo;
    private TextView captionThree;
    private TextView captionFour;
    private TextView captionFive;
    private TextView captionSix;
    private TextView captionSeven;
    private TextView captionEight;
    String[] groups;
    List entries;
    public LinearLayout topLayout;
    public LinearLayout container;
    public LinearLayout bottomContainer;
    private final String rowNumKey;
    private final String sub0Key;
    private final String sub1Key;
    private final String sub2Key;
    private final String futureKey;
    private final String chushkKey;
    private final String chartTypeKey;
    private final String mainChartIndicatorKey;
    private final String dateScaleKey;
    private final String barCountKey;
    final String nameKey;
    final String[] nameColumns;
    final int[] textViewIds;
    Object lockObject;
    ArrayList pendingBars;
    ArrayList pendingDates;
    List<String> noteCodes;
    /**
     * Trade records of the chosen mark's date and side, rebuilt by showTradeSummary and
     * onMarkerTouched from the buy/cover or sell/short rows.
     */
    List<TradeRecord> tradeList;
    List stockQueue;
    /**
     * Set when the last onMarkerTouched call found a trade mark under the touch; when it stays
     * false the crosshair is moved to the tap instead.
     */
    boolean markerTouched;
    public boolean isSelected;
    /**
     * Distance between the first two fingers when a second pointer goes down, from pinchSpacing.
     */
    private float pinchDistance;
    /**
     * Dividend-adjusted copy of the bars that updateBarData builds; onPause clears it so the next
     * load starts from nothing.
     */
    private List originalBars;
    /**
     * Working list of adjusted bars. updateBarData rebuilds it whenever it is shorter than
     * barList, and setReKLineMode empties it to force that rebuild.
     */
    private List bars;
    private List extraBars;
    /**
     * Horizontal positions of the daily tick lines drawTickMarks drew last; refresh and each
     * drawTickMarks call clear it first.
     */
    public ArrayList markerPositions;
    public ArrayList pendingMarkers;
    private Timer timer;
    /**
     * Exchange of the current stock. isTaiwan compares it with "TW", which selects the bare
     * sub-indicator preference keys.
     */
    private String country;
    /**
     * Set when the stock's category is Index or MarketIndex; usesCompareFlag returns it.
     */
    private boolean isIndex;
    /**
     * True when the stock's category is Future. isWeekly returns it; it selects the "Future"
     * preference keys and makes rebuildBars and loadChartData add the futures quote symbol's
     * series.
     */
    private boolean hasWeekly;
    private final int defaultRowCount;
    RelativeLayout rootLayout;
    Commodity stockInfo;
    /**
     * Layout index used instead of chartMode and mainChartType while autoScroll is set.
     */
    int lastMode;
    View[] layoutViews;
    boolean needsLayout;
    public boolean keepAlive;
    /**
     * ResultHandler bound to this panel. dispatch sends it event messages and post runs tasks
     * through it.
     */
    public Handler uiHandler;
    Runnable scrollWidthUpdater;
    Runnable deferredRedraw;
    private NewsListener newsListener;
    /**
     * Registered with QuoteCache and QuoteData under index 2 in onActivityCreated and refresh;
     * onPause sets null under the same index.
     */
    private final StatusListener statusListener;
    final Runnable chartRefreshTask;
    final Runnable chartRedrawTask;
    private final EventListener eventListener;
    final Runnable subchartRefreshTask;
    private Refreshable reloadListener;
    NewsManager newsManager;
    boolean isUpdating;
    /**
     * Registered with QuoteStore as its pending listener in onActivityCreated.
     */
    private final ParseCallback periodRequest;
    private final PriceSettings priceSettings;
    /**
     * The listener every QuoteCache.loadWithListener call in this class passes, together with
     * index 2.
     */
    private final QuoteListener dataRequest;
    private Handler handler;
    /**
     * ClearFlagTask that ACTION_UP posts two seconds after a pinch; a new second pointer removes
     * it before it runs.
     */
    private final Runnable refreshTask;
    final Runnable delayedUpdate;
    final Runnable pendingUpdate;
    Runnable delayedRefresh;
    private View.OnClickListener spinnerClickListener;
    public boolean touchEnabled;
    private TextWatcher noteWatcher;
    private View.OnTouchListener noteTouchListener;
    private Refreshable volumeDataSet;

    // State shared with the panel's listeners, dialogs and tasks.
    /** The trade-reason picker of the note box; built on first use. */
    ChoiceExpandableList choiceList;
    List groupData = new ArrayList();
    List childLists = new ArrayList();
    List childItems = new ArrayList();
    final int[] nameIds = new int[] {android.R.id.text1};
    /** Icons of the picker rows: pattern labels, action icons and the extra (trend) icons. */
    View[] cellViews = new View[24];
    View[] actionIcons = new View[24];
    View[] extraActionIcons = new View[24];
    /** Broker-branch rows that bought (positive) and sold (negative) on the crossed bar. */
    final List<SignedEntry> positiveList = new ArrayList<SignedEntry>();
    final List<SignedEntry> negativeList = new ArrayList<SignedEntry>();
    final Object dataLock = new Object();
    public static Period currentPeriod = Period.DAILY;
    /** While set, the live quote does not move the chart. */
    public static boolean chartFrozen = false;
    /**
     * zooming, scrolling, touchBlocked, chartFrozen and programmaticScroll are put back to false
     * by resetStaticState each time the panel creates its views.
     */
    public static boolean zooming = false;
    public static boolean scrolling = false;
    public static boolean touchBlocked = false;
    public static boolean trendlineStarted = false;
    public static boolean hideBeforeStart = false;
    public static boolean interceptDisabled = false;
    public static boolean scrollToEndPending = false;
    public static boolean programmaticScroll = false;
    public static boolean actionPlanMode = false;
    /** Set when the chart opens in landscape; the landscape layout is applied on open. */
    public static boolean landscapeRequested = false;
    /** Set by the tab when it opens the chart on a fixed period (daily, or the tracked one). */
    public static boolean forceReload = false;
    /** While set, zoom steps keep the bar width (TabFragment.computeBarSize returns Size1). */
    public static boolean lockBarWidth = false;
    /** While set, zooming leaves the tab's bar count alone. */
    public static boolean zoomLocked = false;
    /** Cleared by the tab when it arrives from another main tab. */
    static boolean active = true;

    public static void setActive(boolean value) {
        active = value;
    }
    public static long lastScrollTime = 0L;
    /** Times of the last two zoom steps, to keep zooming smooth. */
    public static long timeBo = 0L;
    public static long timeBp = 0L;
    /** Index of the last bar shown. */
    public static int lastIndex = 0;
    /** Snapshot of the trend lines that the action-plan thread saves. */
    public static List listC = new ArrayList();
    boolean isLoading = false;
    public static boolean needsReload = false;
    boolean sectionsLocked = false;
    boolean skipListSection = false;
    boolean longPressPending = false;
    boolean refreshPending = false;
    boolean panelVisible = false;
    boolean autoRefresh = true;
    float[] crossPosition = new float[2];
    TextView messageView;
    AlertDialog subChart0Dialog;
    AlertDialog subChart1Dialog;
    AlertDialog subChart2Dialog;
    /** The stock that the quote and data callbacks select again. */
    StockEntry quoteUpdateTarget;
    StockEntry stockUpdateTarget;
    boolean pendingRefresh = false;

    /**
     * Only assigns fields; the activity and all views arrive later in onActivityCreated. Every
     * listener, task and handler object built here holds this panel, and resumeTask,
     * layoutRunnable and refreshRunnable are the same objects as deferredRedraw,
     * scrollWidthUpdater and chartRefreshTask.
     */
    public ChartActionPanel() {
        rowNumKey = "rownum";
        sub0Key = "Sub0";
        sub1Key = "Sub1";
        sub2Key = "Sub2";
        futureKey = "Future";
        chushkKey = "CHUSHK";
        chartTypeKey = "ChartType";
        mainChartIndicatorKey = "MainChartIndicator";
        dateScaleKey = "DateScale";
        barCountKey = "barCount";
        nameKey = "NAME";
        nameColumns = new String[]{"NAME"};
        textViewIds = new int[]{android.R.id.text1};
        lockObject = new Object();
        pendingBars = new ArrayList<>();
        pendingDates = new ArrayList<>();
        noteCodes = new ArrayList<>();
        selectedNoteIds = noteCodes; // one list: the reason picker fills noteCodes, rebuildNoteViews reads selectedNoteIds
        tradeList = new ArrayList<>();
        stockQueue = new ArrayList<>();
        markerTouched = false;
        isSelected = true;
        pinchDistance = 0.0F;
        originalBars = new ArrayList<>();
        bars = new ArrayList<>();
        extraBars = new ArrayList<>();
        markerPositions = new ArrayList<>();
        pendingMarkers = new ArrayList<>();
        timer = new Timer();
        country = "";
        isIndex = false;
        hasWeekly = false;
        defaultRowCount = 2;
        rootLayout = null;
        stockInfo = null;
        lastMode = 1;
        layoutViews = new View[18];
        needsLayout = true;
        keepAlive = false;
        uiHandler = new ResultHandler(this);
        scrollWidthUpdater = new ScrollWidthUpdater(this);
        deferredRedraw = new DeferredRedraw(this);
        resumeTask = deferredRedraw; // onResume posts it: the layout of the orientation, once the views have a width
        layoutRunnable = scrollWidthUpdater; // posted after an orientation or size change: the bars fitted to the new width
        newsListener = new NoOpDataListener(this);
        statusListener = new DataUpdateCallback(this);
        chartRefreshTask = new ChartRefreshTask(this);
        chartRedrawTask = new ChartRedrawTask(this);
        eventListener = new SymbolUpdateCallback(this);
        subchartRefreshTask = new SubchartRefreshTask(this);
        branchCallback = () -> post(subchartRefreshTask); // a branch answer updates the sub-charts showing that branch
        reloadListener = new ReloadListener(this);
        newsManager = NewsManager.getInstance();
        isUpdating = false;
        periodRequest = new LayoutRequestListener(this);
        priceSettings = new PriceSettingsListener(this);
        dataRequest = new SnapshotListener(this);
        // A second handler for delayed touch work; handleTouch posts and removes refreshTask on
        // it.
        handler = new Handler();
        refreshTask = new ClearFlagTask(this);
        delayedUpdate = new DelayedUpdateTask(this);
        pendingUpdate = new PendingUpdateTask(this);
        delayedRefresh = new ZoomModeTask(this);
        spinnerClickListener = new ChartOptionsClickListener(this);
        touchEnabled = true;
        noteWatcher = new ParameterTextWatcher(this);
        noteTouchListener = new ChartTouchHider(this);
        volumeDataSet = new CommodityDataListener(this);
        // Final fields that no code reads get their empty values here.
        titles = new String[0];
        labels = new String[0];
        label = "";
        refreshRunnable = chartRefreshTask;
        title = "";
        actionLabel = "";
        actionLabels = new String[0];
    }

    // Lazily built lookup from TrendLineAction ordinal to switch case number.
    static int[] getActionSwitchMap() {
        int[] map = actionSwitchMap;
        // Built on the first call and kept. Catching NoSuchFieldError per entry lets a constant
        // missing at run time leave its slot 0 instead of failing the whole table. Example:
        // Action_High maps to 1, so a switch on this table jumps to case 1 for it.
        if (map == null) {
            map = new int[TrendLineAction.values().length];
            try {
                map[TrendLineAction.Action_Default_Line.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                map[TrendLineAction.Action_High.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                map[TrendLineAction.Action_Low.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                map[TrendLineAction.Action_More_High.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                map[TrendLineAction.Action_More_Low.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            actionSwitchMap = map;
        }
        return map;
    }

    // Lazily built lookup from Period ordinal to switch case number.
    static int[] getPeriodSwitchMap() {
        int[] map = periodSwitchMap;
        // Same lazy table for Period: DAILY 1, WEEKLY 2, MONTHLY 3, then the minute periods 4 to 8
        // from shortest to longest. A slot left at 0 matches no case.
        if (map == null) {
            map = new int[Period.values().length];
            try {
                map[Period.DAILY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MINUTE_1.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MINUTE_15.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MINUTE_30.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MINUTE_5.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MINUTE_60.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.MONTHLY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                map[Period.WEEKLY.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            periodSwitchMap = map;
        }
        return map;
    }

    public Period getPeriod() {
        return period;
    }

    public static float getChartZoom() {
        // chartMetrics is set from the saved date scale when the preferences are restored, and on
        // each zoom; getChartZoomY reads the same size.
        return chartMetrics.width;
    }

    public float getChartZoomY() {
        return chartMetrics.height;
    }

    public Commodity getCommodity() {
        return stockInfo;
    }

    public static void setAutoScroll(boolean enabled) {
        autoScroll = enabled;
    }

    public static boolean isAutoScroll() {
        return autoScroll;
    }

    public static void setSubChartVisible(boolean consult) {
        consultancy = consult;
    }

    public static boolean isSubChartVisible() {
        return consultancy;
    }

    public IndicatorType getIndicatorState() {
        // indicatorState is static and stays null until assigned, so callers must handle null.
        return indicatorState;
    }

    public List getTrendLines() {
        return trendLines;
    }

    // The free edition always uses 1; with the sub chart visible the value is forced to 1.
    public int getPeriodType() {
        // Example: not the free edition, autoScroll off, sub chart hidden, landscape (initialized
        // true) with mainChartType 2 returns 2; the same in portrait with chartMode 3 returns 3.
        int result = 1;
        if (!Quadetec.isFreeEdition()) {
            if (isAutoScroll()) {
                result = lastMode;
            } else if (isSubChartVisible()) {
                // The result stays 1 here. setPeriodType(1) writes 1 to mainChartType in
                // landscape, or to chartMode and the rownum preference in portrait, and only when
                // chartMode is not already 1.
                if (chartMode != 1) {
                    setPeriodType(1);
                }
            } else {
                result = FragmentTabActivity.initialized.booleanValue() ? mainChartType : chartMode;
            }
        }
        return result;
    }

    public void setPeriodType(int value) {
        // Writes the slot getPeriodType reads. Only the portrait value is persisted: saveRowNum
        // stores getPeriodType() under the period's rownum key, which is the new value except in
        // the free edition, where it is 1.
        if (isAutoScroll()) {
            this.lastMode = value;
        } else if (FragmentTabActivity.initialized) {
            mainChartType = value;
        } else {
            chartMode = value;
            SharedPreferences.Editor editor = preferences().edit();
            saveRowNum(editor);
            editor.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return group == null ? null : inflateWithFrame(inflater, group, LayoutIds.ta_chart);
    }

    /**
     * Trade-note text box. It starts disabled and unfocusable; showTradeSummary and
     * onMarkerTouched enable it when they show a trade.
     */
    private static EditText inputBox;
    /**
     * While set, restorePreferences reads barCount from preferences into TabFragment.barLimit;
     * savePreferences sets it back to true.
     */
    public static boolean crossEnabled = true;
    public static boolean freshLoad = true;
    TextView addPortfolioText;
    TextView changeView;
    public ImageView iconView2;
    RelativeLayout chartLayout;
    Q98ImageButton actionButtonOne;
    Q98ImageButton actionButtonTwo;
    Q98ImageButton eraserButtonSmall;
    Q98ImageButton actionButtonThree;
    Q98ImageButton addButton;
    Q98ImageButton reduceLandButton;
    Q98ImageButton refreshButton;
    Q98ImageMainButton fieldButton;
    ImageButton clearButton;
    ImageButton communityDownButton;
    ImageButton addFavButton;
    ImageButton clearFavButton;
    MainButton communityUpLandButton;
    MainButton communityDownLandButton;
    LinearLayout communityButtonLayout;
    TextView multiChartMsgText;
    TextView multiChartMsgLandText;
    Fragment fragment;
    FrameLayout taChartFrameLayout;
    LinearLayout bottomLayout;
    LinearLayout normalToolbar;
    LinearLayout actionContainer;
    TextView stockText;
    TextView stockLandText;
    MainButton weekChartButton;
    MainButton monthChartButton;
    MainButton buyButton;
    MainButton closeButton;
    MainButton minuteButtonB;
    MainButton minuteButtonC;
    Q98ImageButton alertButton;
    public LinearLayout actionPlanLayout;
    public LinearLayout actionPlanButtons;
    final String[] titles;
    private Refreshable dataRefresher;
    private final Runnable refreshRunnable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start in portrait; the display-size check near the end sets initialized to true when the
        // screen is wider than high.
        FragmentTabActivity.initialized = false;

        fragment = this;
        activity = getActivity();
        // Decoded once per creation; only its height is read, in handleTouch.
        bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.d);
        // The tab fragment is looked up once here and shown; refresh looks it up again if it is
        // still null.
        tabFragment = (TabFragment) getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
        if (tabFragment != null) {
            tabFragment.getView().setVisibility(View.VISIBLE);
        }
        // The chart views come first because attachViews, restorePreferences and
        // refreshChartLayout below all use them.
        chartFrame = (ChartFrame) findView(ResourceIds2.chartFrame);
        valueFrame = (ValueFrame) findView(ResourceIds2.valueFrame);
        dateView = (DateView) findView(ResourceIds2.dateView);
        mainChart = (MainContentChart) findView(ResourceIds2.mainChart);
        subChart1 = (SubChart) findView(ResourceIds2.subChart1);
        subChart2 = (SubChart) findView(ResourceIds2.subChart2);
        subChart0 = (SubChart) findView(ResourceIds2.subChart0);
        crossLineView = (CrossLineView) findView(ResourceIds2.crossLine);
        chartScrollView = (ChartScrollView) findView(ResourceIds2.scrollView);
        informationMine = (InfMine) findView(ResourceIds2.InformationMine);

        chartContainer = (FrameLayout) findView(ResourceIds2.valueLayout);
        taChartFrameLayout = (FrameLayout) findView(ResourceIds2.tachartframe);

        chartLayout = (RelativeLayout) findView(ResourceIds2.valuelayout2);
        bottomLayout = (LinearLayout) findView(ResourceIds2.tacharttoolbar);
        normalToolbar = (LinearLayout) findView(ResourceIds2.tacharttoolbar_normal);
        actionContainer = (LinearLayout) findView(ResourceIds2.tacharttoolbar_normal_container);
        stockText = (TextView) findView(ResourceIds2.stock);
        stockLandText = (TextView) findView(ResourceIds2.stock_land);
        closeButton = (MainButton) findView(ResourceIds2.trend_daychart_land);
        minuteButtonB = (MainButton) findView(ResourceIds2.trend_weekchart_land);
        minuteButtonC = (MainButton) findView(ResourceIds2.trend_monthchart_land);
        intervalButtonTop = (MainButton) findView(ResourceIds2.trend_cutchart_land);
        closeButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        minuteButtonB.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        minuteButtonC.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        intervalButtonTop.setOnClickListener(new ChartClickListener(ChartActionPanel.this));

        dailyButton = (MainButton) findView(ResourceIds2.ta_daychart);
        weekChartButton = (MainButton) findView(ResourceIds2.ta_weekchart);
        monthChartButton = (MainButton) findView(ResourceIds2.ta_monthchart);
        buyButton = (MainButton) findView(ResourceIds2.ta_cutchart);
        dailyButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        weekChartButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        monthChartButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        buyButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        zoomView = (TaZoomView) findView(ResourceIds2.touchView);
        actionButtonOne = (Q98ImageButton) findView(ResourceIds2.ib_deduse);
        actionButtonTwo = (Q98ImageButton) findView(ResourceIds2.ib_reduce);
        fieldButton = (Q98ImageMainButton) findView(ResourceIds2.ta_field);
        eraserButtonSmall = (Q98ImageButton) findView(ResourceIds2.trend_ib_paint_land);
        actionButtonThree = (Q98ImageButton) findView(ResourceIds2.trend_ib_easer_land);
        addButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_deduse_land);
        reduceLandButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_reduce_land);
        refreshButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_setting_land);
        mainImageButton = (Q98ImageMainButton) findView(ResourceIds2.trend_field_pattern_land);
        TabFragment.rowButton = mainImageButton; // the rows button, under the name refreshChartLayout reads
        mainButton1 = (MainButton) findView(ResourceIds2.trend_field_land);

        addButton.applyTouchFade();
        reduceLandButton.applyTouchFade();

        // When Quadetec.isTrend() is true the image rows button shows the two-row icon at alpha
        // 150 with a touch listener; the US market shows the image button without changing its
        // icon; otherwise only the text button mainButton1 is shown.
        if (Quadetec.isTrend()) {
            mainImageButton.setVisibility(View.VISIBLE);
            mainButton1.setVisibility(View.GONE);
            mainImageButton.setImageDrawable(activity.getResources().getDrawable(DrawableResources.row_button_two));
            com.quadetec.android.quadetec.ui.util.ButtonUtil.setAlpha(mainImageButton, 150);
            mainImageButton.setOnTouchListener(new ButtonAlphaTouchListener(ChartActionPanel.this));
        } else if (Quadetec.isUsMarket()) {
            mainImageButton.setVisibility(View.VISIBLE);
            mainButton1.setVisibility(View.GONE);
        } else {
            mainButton1.setVisibility(View.VISIBLE);
            mainImageButton.setVisibility(View.GONE);
        }

        mainButton1.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        mainImageButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));


        actionButtonOne.setOnClickListener(new ChartClickListener(this));
        actionButtonTwo.setOnClickListener(new ChartClickListener(this));
        fieldButton.setOnClickListener(new ChartClickListener(this));
        eraserButtonSmall.applyTouchFade();
        eraserButtonSmall.setOnClickListener(new ChartClickListener(this));
        actionButtonThree.setOnClickListener(new ChartClickListener(this));
        addButton.setOnClickListener(new ChartClickListener(this));
        reduceLandButton.setOnClickListener(new ChartClickListener(this));
        refreshButton.setOnClickListener(new ChartClickListener(this));

        communityButtonLayout = (LinearLayout) findView(ResourceIds2.communuty_button_layout);
        eraserButtonTrend = (Q98ImageButton) findView(ResourceIds2.ta_ib_paint);
        eraserButtonTrend.setOnClickListener(new ChartClickListener(this));
        actionImageButton = (Q98ImageButton) findView(ResourceIds2.ta_ib_easer);
        actionImageButton.setOnClickListener(new ChartClickListener(this));
        changeView = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv);
        highText = (TextView) findView(ResourceIds2.Q98_action_High_tv);
        lowText = (TextView) findView(ResourceIds2.Q98_action_Low_tv);
        closeText = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv);

        multiChartMsgText = (TextView) findView(ResourceIds2.ta_tv_mutledchartmsg);
        multiChartMsgLandText = (TextView) findView(ResourceIds2.ta_tv_mutledchartmsg_land);

        clearButton = (ImageButton) findView(ResourceIds2.communuty_up_button_tachart);
        communityDownButton = (ImageButton) findView(ResourceIds2.communuty_down_button_tachart);

        communityUpLandButton = (MainButton) findView(ResourceIds2.trend_communuty_up_button_land);
        communityDownLandButton = (MainButton) findView(ResourceIds2.trend_communuty_down_button_land);
        communityUpActionButton = (MainButton) findView(ResourceIds2.communuty_up_button_tachart_action);
        communityDownActionButton = (MainButton) findView(ResourceIds2.communuty_down_button_tachart_action);


        maButton = (MainButton) findView(ResourceIds2.ta_ma_btn);
        maButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));

        clearButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityDownButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityUpActionButton.setOnClickListener(new ChartClickListener(this));
        communityDownActionButton.setOnClickListener(new ChartClickListener(this));
        communityUpLandButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityDownLandButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        iconView2 = (ImageView) findView(ResourceIds2.tech_add_portfolio_land);
        addPortfolioLayout = (LinearLayout) findView(ResourceIds2.tech_add_portfolio_layout_land);
        addPortfolioText = (TextView) findView(ResourceIds2.tech_add_portfolio_text_land);
        if (tabFragment != null) {
            addPortfolioLayout.setOnClickListener(tabFragment.portfolioAddListener);
        }
        iconView = (ImageView) findView(ResourceIds2.trend_showtrendline_land);
        iconView.setSelected(true);
        iconView.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        finishButton = (MainButton) findView(ResourceIds2.trend_action_finish_btn);
        finishButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        // Each heart button is stored under two names; updateFavoriteVisibility, isFavorite and
        // markFavorite use the m-prefixed ones.
        addFavButton = mAlertUpButton = (ImageButton) findView(ResourceIds2.ib_greyHeart);
        clearFavButton = mClearUpButton = (ImageButton) findView(ResourceIds2.ib_redHeart);
        addFavButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        clearFavButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        addFavButton.setOnLongClickListener(new FavoriteLongClickListener(ChartActionPanel.this));
        clearFavButton.setOnLongClickListener(new FavoriteLongClickListener(ChartActionPanel.this));

        alertButton = (Q98ImageButton) findView(ResourceIds2.ta_ib_multchart);
        alertButton.setOnClickListener(new ChartClickListener(this));


        // Both toolbars start hidden; the landscape branch at the end shows the one the edition
        // uses.
        bottomLayout.setVisibility(View.GONE);
        normalToolbar.setVisibility(View.GONE);
        subValueView1 = (SubValueView) findView(ResourceIds2.subValueView1);
        subValueView2 = (SubValueView) findView(ResourceIds2.subValueView2);
        subValueView0 = (SubValueView) findView(ResourceIds2.subValueView0);
        mainValueView = (MainValueView) findView(ResourceIds2.mainValueView);
        // The note box watches its text through noteWatcher and its touches through
        // noteTouchListener, but stays read-only until a trade is shown.
        inputBox = (EditText) findView(ResourceIds2.et_note);
        inputBox.addTextChangedListener(noteWatcher);
        inputBox.setOnTouchListener(noteTouchListener);
        inputBox.setEnabled(false);
        inputBox.setFocusable(false);
        inputBox.setFocusableInTouchMode(false);


        infoTextView = (TextView) findView(ResourceIds2.et_tip);
        dataText = (TextView) findView(ResourceIds2.dataText);
        detailsSpinner = (FakeSpinnerButton) findView(ResourceIds2.reasonTv);
        detailsSpinner.setOnClickListener(spinnerClickListener);
        inputLayout = (RelativeLayout) findView(ResourceIds2.linearlayout);
        bottomLayout2 = (LinearLayout) findView(ResourceIds2.scrollLinear);

        leftBackground = findView(ResourceIds2.subBlackTarget1);
        background = findView(ResourceIds2.mainBlackTarget);

        // Action plan controls
        actionPlanLayout = (LinearLayout) findView(ResourceIds2.action_plain_linear);
        moreHighButton = (MainButton) findView(ResourceIds2.Q98_action_MoreHigh_btn);
        highButton = (MainButton) findView(ResourceIds2.Q98_action_High_btn);
        lowButton = (MainButton) findView(ResourceIds2.Q98_action_Low_btn);
        moreLowButton = (MainButton) findView(ResourceIds2.Q98_action_MoreLow_btn);
        completeButton = (MainButton) findView(ResourceIds2.complete);

        container = (LinearLayout) findView(ResourceIds2.action_plain_ll);
        actionPlanButtons = (LinearLayout) findView(ResourceIds2.action_plain_ll_btns);
        footerLayout = (LinearLayout) findView(ResourceIds2.action_plain_line);
        actionMessage = (TextView) findView(ResourceIds2.action_plain_tv);

        highButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        moreHighButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        lowButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        moreLowButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        completeButton.setOnClickListener(new CompleteClickListener(this));

        captionOne = (TextView) findView(ResourceIds2.Q98_action_Low_tv_left);
        captionTwo = (TextView) findView(ResourceIds2.Q98_action_Low_tv_right);
        captionThree = (TextView) findView(ResourceIds2.Q98_action_High_tv_left);
        captionFour = (TextView) findView(ResourceIds2.Q98_action_High_tv_right);
        captionFive = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv_left);
        captionSix = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv_right);
        captionSeven = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv_left);
        captionEight = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv_right);
        // Each caption view opens the range setting of one action line; the ..._tv_left views pass
        // false and the ..._tv_right views pass true.
        captionOne.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_Low, false));
        captionTwo.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_Low, true));
        captionThree.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_High, false));
        captionFour.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_High, true));
        captionFive.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_High, false));
        captionSix.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_High, true));
        captionSeven.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_Low, false));
        captionEight.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_Low, true));
        rootLayout = (RelativeLayout) findView(ResourceIds2.note_area);

        // With Quadetec.isTrend() and the dark theme, the action-plan and note areas are blackened
        // and the tip and note views are placed below the reason row with 1 px margins.
        if (Quadetec.isTrend() && TabFragment.darkTheme) {
            actionPlanLayout.setBackgroundColor(Color.BLACK);
            actionMessage.setTextColor(Color.WHITE);
            container.setBackgroundColor(Color.BLACK);
            actionPlanButtons.setBackgroundColor(Color.BLACK);
            footerLayout.setBackgroundColor(Color.GRAY);

            inputLayout.setBackgroundColor(Color.BLACK);
            dataText.setTextColor(Color.WHITE);
            inputBox.setBackgroundColor(Color.BLACK);
            inputBox.setTextColor(Color.WHITE);
            infoTextView.setHintTextColor(Color.GRAY);

            ((RelativeLayout) findView(ResourceIds2.rl_chart)).setBackgroundColor(Color.BLACK);
            background.setBackgroundResource(DrawableResources.white_target);

            if (TabFragment.noteMode) {
                inputBox.setBackgroundColor(Color.BLACK);
                rootLayout.setBackgroundColor(Color.GRAY);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(1, 1, 1, 1);
            params.addRule(RelativeLayout.BELOW, ResourceIds2.linearlayout);
            infoTextView.setLayoutParams(params);
            inputBox.setLayoutParams(params);

        }

        // Runs for every edition and sets the action-plan colours from darkTheme alone; in the
        // dark trend case it sets the same colours a second time.
        applyTheme();

        if (TabFragment.noteMode) {

            if (!Quadetec.isTrend()) {
                background.setBackgroundResource(0);

            } else {
                detailsSpinner.setBackgroundResource(DrawableResources.spinner_blue);
                detailsSpinner.setTextColor(Color.BLACK);
            }

            if (!Quadetec.isTrend()) {
                // placeholderViews is sized just before the loader thread starts; the thread runs
                // apart from the UI thread.
                placeholderViews = new View[48];
                new Thread(new EquationScreenerLoader(this)).start();
            }
        }

        upDownView = (CommodityUpDownView) findView(ResourceIds2.upDownView);
        upDownView.setOnCommodityChangedListener(new ChartStateCallback(ChartActionPanel.this));
        setupCommodityViews();

        trendLineChart = (trendlinechart) findView(ResourceIds2.trendlinechart);
        trendLineChart.setOnTouchListener(new TrendlineTouchListener(this));

        attachViews();

        if (TabFragment.tradeMode || TabFragment.plainMode) {
            leftBackground.setBackgroundResource(0);
            if (!Quadetec.isTrend() || TabFragment.isLandscape) {
                background.setBackgroundResource(0);
            }
        }

        TaIndicator.loadAllFromFile(activity);
        freshLoad = true;
        // crossInfoView is static; dropping it makes ensureCrossInfoView inflate a new one bound
        // to this panel and its activity.
        crossInfoView = null;
        // Order matters: loadCurrentStock sets currentStock, country and hasWeekly, which
        // restorePreferences needs to pick the indicator preference keys.
        loadCurrentStock();
        restorePreferences();
        // In field mode with the compare position at 1 the rows buttons are hidden, and a refresh
        // is posted 500 ms later.
        if (TabFragment.fieldMode && MainValueView.chartMode == 1) {
            TabFragment.fieldButton.setVisibility(View.GONE);
            TabFragment.fieldPatternButton.setVisibility(View.GONE);
            mainButton1.setVisibility(View.GONE);
            mainImageButton.setVisibility(View.GONE);

            Handler handler = new Handler();
            handler.postDelayed(new DelayedRefreshIfNonNull(this), 500L);
        }
        // barList is filled here so the trade-mark range check below has bars to compare with.
        rebuildBars();

        if (Quadetec.isTrend()) {
            actionButtonThree.setVisibility(View.GONE);
            actionImageButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.GONE);
        }

        // In landscape, unless the action plan is locked, the interval, portfolio, rows and
        // community buttons are hidden and addButton, reduceLandButton, refreshButton and
        // actionButtonThree shown; showActionPanel then decides whether the action plan appears.
        if (TabFragment.isLandscape && !TabFragment.actionPlanLocked) {
            actionMessage.setTextSize(0, getResources().getDimension(Dimens.tachart_Q98_action_textsize_us));
            stockLandText.setTextSize(0, getResources().getDimension(Dimens.tachart_Q98_action_textsize));
            intervalButtonTop.setVisibility(View.GONE);

            if (!TaSettings.maButtonHidden) {
                maButton.setVisibility(View.VISIBLE);
            }
            addPortfolioLayout.setVisibility(View.GONE);
            mainImageButton.setVisibility(View.GONE);
            mainButton1.setVisibility(View.GONE);
            communityDownLandButton.setVisibility(View.GONE);
            communityUpLandButton.setVisibility(View.GONE);

            addButton.setVisibility(View.VISIBLE);
            reduceLandButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            actionButtonThree.setVisibility(View.VISIBLE);
            actionButtonThree.applyTouchFade();
            iconView.setVisibility(View.GONE);

            // The small eraser is hidden while trend-line charting is enabled.
            if (TabFragment.isLandscape && trendlinechart.chartEnabled && !TabFragment.actionPlanLocked) {
                eraserButtonSmall.setVisibility(View.GONE);
            }

            showActionPanel();
        }

        // Minimal mode hides the interval button and both landscape drawing buttons whatever the
        // branches above showed.
        if (TabFragment.minimalMode) {
            intervalButtonTop.setVisibility(View.GONE);
            eraserButtonSmall.setVisibility(View.GONE);
            actionButtonThree.setVisibility(View.GONE);
        }

        // Charts are enabled and reset, then initializeChart and resetStaticState clear the static
        // state a previous chart left before any sub-chart values are cleared.
        mainChart.setDrawEnabled(true);
        subChart1.setDrawEnabled(true);
        subChart2.setDrawEnabled(true);
        subChart0.setDrawEnabled(true);
        mainChart.resetScale();
        initializeChart();
        resetStaticState();
        subChart1.clearValues();
        subChart2.clearValues();
        subChart0.clearValues();
        subChart1.refreshValueView();
        subChart2.refreshValueView();
        subChart0.refreshValueView();

        // Listeners register only after the views exist; onPause removes the quote listeners under
        // the same index 2.
        QuoteCache.addListenerAt(statusListener, 2);
        QuoteData.setStatusListener(statusListener, 2);
        BarSeries.setListener(eventListener);
        DataDispatcher.setCallback(dataRefresher);
        NewsManager.setListener(newsListener);
        QuoteStore.setPendingListener(periodRequest);
        // reloadAll requests data only when TabFragment.mainTab is 1.
        reloadAll();

        // Landscape is decided here from the display size, not from the configuration object.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Landscape layout
        if (metrics.widthPixels > metrics.heightPixels) {
            FragmentTabActivity.initialized = true;
            tabFragment.getView().setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (Quadetec.isTrend()) {
                normalToolbar.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }

            // Trade and note modes keep the tab visible in landscape with tab layout 2, hide both
            // toolbars and use the small text size for the note line.
            if (TabFragment.tradeMode || TabFragment.noteMode) {
                tabFragment.showTabLayout(2);
                tabFragment.getView().setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                normalToolbar.setVisibility(View.GONE);
                leftBackground.setBackgroundResource(0);
                if (!Quadetec.isTrend()) {
                    background.setBackgroundResource(0);
                }
                dataText.setTextSize(0, getResources().getDimension(Dimens.q98_text_size_small));
                if (!Quadetec.isTrend()) {
                    detailsSpinner.setTextSize(0, getResources().getDimension(Dimens.q98_text_size_small));
                }
            }
            if (TabFragment.plainMode) {
                leftBackground.setBackgroundResource(0);
                background.setBackgroundResource(0);
            }
            // Symbols in no portfolio (warrants aside) get the add icon; others get the remove
            // icon. The icon set depends on Quadetec.isTrend().
            if (!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol()) && !Quadetec.isWarrant()) {
                if (iconView2 != null) {
                    if (!Quadetec.isTrend()) {
                        iconView2.setImageResource(DrawableResources.add_portfolio);
                    } else {
                        iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
                        iconView2.setPadding(10, 10, 10, 10);
                    }
                }
            } else {
                if (iconView2 != null) {
                    if (!Quadetec.isTrend()) {
                        iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
                    } else {
                        iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
                    }
                }
            }
        } else if (TabFragment.noteMode) {
            dataText.setTextSize(0, getResources().getDimension(Dimens.tachart_note_text_size));
            detailsSpinner.setTextSize(0, getResources().getDimension(Dimens.tachart_note_text_size));
        }

        // Warn when recorded trades lie before the first loaded bar
        if (TradeMarkPainter.getMarks() != null && (TabFragment.noteMode || TabFragment.tradeMode)) {
            List list = new ArrayList<>(TradeMarkPainter.getMarks());
            boolean sellOutofRange = false;
            boolean buyOutofRange = false;
            for (int count = 0; count < list.size(); count++) {
                // Mark dates are compared with the low 16 bits of the first bar's date. Example:
                // if the first bar's masked date is D, a buy mark dated below D sets
                // buyOutofRange; the loop does nothing when barList is empty.
                if (barList.size() > 0 && ((TradeMark) list.get(count)).date < (((BarData) barList.get(0)).getDate() & 0xFFFF)) {
                    if (((TradeMark) list.get(count)).side == TradeSide.buy)
                        buyOutofRange = true;
                    else if (((TradeMark) list.get(count)).side == TradeSide.sell)
                        sellOutofRange = true;
                }
            }
            // One toast covers both sides; none is shown when every mark lies inside the loaded
            // bars.
            if (buyOutofRange && sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.bothOutofRange));
            else if (buyOutofRange && !sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.buyOutofRange));
            else if (!buyOutofRange && sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.sellOutofRange));
        }
        // Favourite hearts appear only when Quadetec.isTrend() is true and neither note nor trade
        // mode is on.
        if (!Quadetec.isTrend() || TabFragment.noteMode || TabFragment.tradeMode) {
            addFavButton.setVisibility(View.GONE);
            clearFavButton.setVisibility(View.GONE);
        } else
            updateFavoriteVisibility();


        // In portrait outside trendline mode, line drawing and deleting are turned off and the
        // tab's eraser and trend-line icons follow.
        if (!TabFragment.isLandscape && !TabFragment.trendlineMode) {
            trendlinechart.deleteMode = false;
            trendlinechart.chartEnabled = false;
            if (tabFragment != null) {
                if (tabFragment.eraserButton != null)
                    tabFragment.eraserButton.setSelected(trendlinechart.deleteMode);
                if (TabFragment.trendLineIcon != null)
                    TabFragment.trendLineIcon.setSelected(trendlinechart.chartEnabled);
            }
        }
        if (Quadetec.isTrend() && TabFragment.darkTheme) {
            upDownView.setBackgroundColor(Color.BLACK);
            zoomView.setBackgroundColor(Color.BLACK);
            zoomView.setPadding(0, 0, 0, 0);
        }
    }

	/**
	 * Point mode for trend lines. With System_Support, refresh calls applyTrendLines and
	 * onConfigurationChanged clears the shown lines.
	 */
	public static PointSetMode pointSetMode = PointSetMode.System_Support;
	/**
	 * While set, onStockSelected keeps the current show flags instead of choosing them from the
	 * clicked sub chart; it clears itself there, and restoreIndicators sets it again.
	 */
	public static boolean branchResetPending = true;
      
    
    
    final String title;
    final String labels[];
    public LinearLayout layoutZ;
    public LinearLayout layoutX;
    
    /**
     * Posting on actionContainer runs ColumnLayoutUpdater later on the UI thread, after the
     * caller's visibility and text changes.
     */
    final void postUpdate() {
		actionContainer.post(new ColumnLayoutUpdater(this));
	}
    
	
	
	/**
	 * Colours only the action-plan panel: darkTheme gives white text on black with a grey footer
	 * line, otherwise black text on white with a black footer line.
	 */
	public void applyTheme()
	{
		if(TabFragment.darkTheme)
		{
			actionPlanLayout.setBackgroundColor(Color.BLACK);
			actionMessage.setTextColor(Color.WHITE);
			container.setBackgroundColor(Color.BLACK);
			changeView.setTextColor(Color.WHITE);
			highText.setTextColor(Color.WHITE);
			lowText.setTextColor(Color.WHITE);
			closeText.setTextColor(Color.WHITE);
			captionFive.setTextColor(Color.WHITE);
			captionSix.setTextColor(Color.WHITE);
			captionThree.setTextColor(Color.WHITE);
			captionFour.setTextColor(Color.WHITE);
			captionOne.setTextColor(Color.WHITE);
			captionTwo.setTextColor(Color.WHITE);
			captionSeven.setTextColor(Color.WHITE);
			captionEight.setTextColor(Color.WHITE);
			actionPlanButtons.setBackgroundColor(Color.BLACK);
			footerLayout.setBackgroundColor(Color.GRAY);
		}
		else
		{
			actionPlanLayout.setBackgroundColor(Color.WHITE);
			actionMessage.setTextColor(Color.BLACK);
			container.setBackgroundColor(Color.WHITE);
			changeView.setTextColor(Color.BLACK);
			highText.setTextColor(Color.BLACK);
			lowText.setTextColor(Color.BLACK);
			closeText.setTextColor(Color.BLACK);
			captionFive.setTextColor(Color.BLACK);
			captionSix.setTextColor(Color.BLACK);
			captionThree.setTextColor(Color.BLACK);
			captionFour.setTextColor(Color.BLACK);
			captionOne.setTextColor(Color.BLACK);
			captionTwo.setTextColor(Color.BLACK);
			captionSeven.setTextColor(Color.BLACK);
			captionEight.setTextColor(Color.BLACK);	
			actionPlanButtons.setBackgroundColor(Color.WHITE);
			footerLayout.setBackgroundColor(Color.BLACK);
		}
	}
	
	
	public void showActionPanel()
	{
		// Only in landscape and when none of the three tab flags hides the panel. All four values
		// are reset to 0.00 and the buttons are re-selected from the lines.
		if(TabFragment.hideActionPanel || TabFragment.skipActionPanel || TabFragment.blockActionPanel || !TabFragment.isLandscape)
		{
			return;
		}
		actionPlanLayout.setVisibility(View.VISIBLE);
		setActionValue(0, 0f, TrendLineAction.Action_High);
		setActionValue(0, 0f, TrendLineAction.Action_Low);
		setActionValue(0, 0f, TrendLineAction.Action_More_High);
		setActionValue(0, 0f, TrendLineAction.Action_More_Low);
		
		refreshActionText(true);
	}
	
	/**
	 * Enables or disables the four action buttons together; onDestroy and the drawing hints
	 * disable them.
	 */
	public void setButtonsEnabled(boolean enabled) {
		highButton.setEnabled(enabled);
		moreHighButton.setEnabled(enabled);
		lowButton.setEnabled(enabled);
		moreLowButton.setEnabled(enabled);
		
	}
	
	/**
	 * Unselects the four buttons, resets each value to 0.00 and each percentage label to 0.00%.
	 */
	public void resetActionValues() {
		highButton.setSelected(false);
		moreHighButton.setSelected(false);
		lowButton.setSelected(false);
		moreLowButton.setSelected(false);
		
	    setActionValue((float) 0, 0f, TrendLineAction.Action_High);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_Low);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_More_High);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_More_Low);	
	    
	    lowText.setText("0.00%");
	    highText.setText("0.00%");
	    changeView.setText("0.00%");
	    closeText.setText("0.00%"); 
	}
	
	
	
    
	
    public void refreshActionText(boolean isSelectChangeStatus)
    {
    	// While system support lines are drawn, or extra markers are shown, both draw buttons are
    	// hidden.
    	if(trendlinechart.drawMode && pointSetMode == PointSetMode.System_Support || IndicatorView.showExtra) {
    		actionImageButton.setVisibility(View.GONE);
        	actionButtonThree.setVisibility(View.GONE);
    	}
		// BtnMoreDown, default true, picks the long wording; false switches to the short wording
		// and swaps which of the high and low buttons a line selects.
		SharedPreferences mysetting = activity.getSharedPreferences("q98_action_plan", 0);
		Log.e("jdoe", "mActionTool"+actionMode.toString());

		actionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_us));
		
		// Lines come from the main chart's action markers when IndicatorView.showExtra is set,
		// otherwise from the trend line chart; a marker counts when visible and a trend line when
		// magnetic.
		int lineCount = IndicatorView.showExtra ? mainChart.actionMarkers.size() : trendLineChart.lines.size();
		
		boolean visible;
		TrendLineAction lineType;
		
		// Each counted line overwrites the message, so the last one wins. Buttons are only
		// selected here, never cleared, and only when isSelectChangeStatus is set. Example: one
		// magnetic Action_High line in long mode selects highButton and shows the high message
		// with the long-high label.
		for (int i =0; i< lineCount; i++) {
			
			if (IndicatorView.showExtra) {
				visible = mainChart.actionMarkers.get(i).getVisible();
				lineType = mainChart.actionMarkers.get(i).getAction();
			} else {
				visible = trendLineChart.lines.get(i).isMagnetic();
				lineType = trendLineChart.lines.get(i).getAction();
			}
	
			if (visible) {
				switch (lineType) {
				case Action_High:
					String stopLossCall = "";
					if(mysetting.getBoolean("BtnMoreDown", true)) {
						stopLossCall = activity.getString(StringIds.Q98_action_Long_High_btn);
						if(isSelectChangeStatus)
							highButton.setSelected(true);
					}
					else {
						stopLossCall = activity.getString(StringIds.Q98_action_Short_Low);
						if(isSelectChangeStatus)
							lowButton.setSelected(true);
					}
					
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
					break;
				case Action_Low:
					String stopLossPut = "";
					if(mysetting.getBoolean("BtnMoreDown", true)) {
						stopLossPut = activity.getString(StringIds.Q98_action_Long_Low_btn);
						
						if(isSelectChangeStatus)
							lowButton.setSelected(true);
					}
					else {
						stopLossPut = activity.getString(StringIds.Q98_action_Short_High);
						if(isSelectChangeStatus)
							highButton.setSelected(true);
					}
					
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossPut));
					break;
				
				case Action_More_High:
					if(isSelectChangeStatus)
						moreHighButton.setSelected(true);
					actionMessage.setText(activity.getString(StringIds.Q98_action_MoreHigh_message));
					break;
				case Action_More_Low:
					if(isSelectChangeStatus)
						moreLowButton.setSelected(true);
					actionMessage.setText(activity.getString(StringIds.Q98_action_MoreLow_message));
					break;
				
				}
			}
		}
		
		
	  	// Second pass for actionMode alone: its message stays only when the matching button is
	  	// selected, else it is emptied. Example: actionMode Action_More_High with moreHighButton
	  	// unselected empties the message whatever the loop wrote.
	  	String stopLossCall;
		switch(actionMode)
		{
		case Action_High:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Long_High_btn);
				if(highButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			else
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Short_High);
				if(lowButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			
		  	
		  	break;
		case Action_Low:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Long_Low_btn);
				if(lowButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			else
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Short_Low);
				if(highButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			
			break;
		case Action_More_High:
			
			if(moreHighButton.isSelected()){
				actionMessage.setText(activity.getString(StringIds.Q98_action_MoreHigh_message));
			}
			else{
				actionMessage.setText("");
			}
			
		  	
		  	break;
		case Action_More_Low:
			if(moreLowButton.isSelected()){
				actionMessage.setText(activity.getString(StringIds.Q98_action_MoreLow_message));
				
			}
			else{
				actionMessage.setText("");
			}
			
		  	
		  	break;
		}
		postUpdate();
    }
    
    
    public void setActionValue(float stoplossvalue, float closePercent, TrendLineAction actionline)
    {
    	SharedPreferences mysetting = activity.getSharedPreferences("q98_action_plan", 0);
    	// Value text: exactly 0 shows "0.00", a negative value keeps "----", and a positive one is
    	// formatted by PriceFormatter.
    	String showdata = "----";
    	String show_percent_data = "----";
    	
    	if(stoplossvalue == 0)
    	{
    		showdata = "0.00";
    	}
    	else if (stoplossvalue< 0){
    		// negative values keep the placeholder text
    	}
    	else
    	{
    		showdata = PriceFormatter.formatPrice(stoplossvalue);
    		
    	}
    	
    	// The percentage gets two decimals and a % sign unless it is NaN, which keeps "----".
    	// Example: 3.456f gives "3.46%".
    	if(!Float.isNaN(closePercent))
    		show_percent_data = String.format("%.2f",closePercent) + "%";
    	
    	// In long mode (BtnMoreDown true) Action_High fills the high views and Action_Low the low
    	// views; in short mode the two swap. More-high and more-low always use their own views.
    	// Each button's text size is reset on every call.
    	switch(actionline)
		{
		case Action_High:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				if(!showdata.equals("")) {
					highText.setText(show_percent_data);
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_High_btn_contain_value),showdata));
				}
				else {
					highText.setText("");
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_High_btn_contain_value),showdata));
				}

			}
			else
			{
				if(!showdata.equals("")) {
					lowText.setText(show_percent_data);
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_High_btn_contain_value),showdata));
				}
				else {
					lowText.setText("");
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_High_btn_contain_value),showdata));
				}

			}
		  	break;
		case Action_Low:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				if(!showdata.equals("")) {
					lowText.setText(show_percent_data);
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_Low_btn_contain_value),showdata));
				}
				else {
					lowText.setText("");
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_Low_btn_contain_value),showdata));
				}

			}
			else
			{
				if(!showdata.equals("")) {
					highText.setText(show_percent_data);
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_Low_btn_contain_value) ,showdata));
				}
				else {
					highText.setText("");
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_Low_btn_contain_value),showdata));
				}

			}
			
		  	break;
		case Action_More_High:
			if(!showdata.equals("")) {
				changeView.setText(show_percent_data);
				moreHighButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreHighButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreHigh_btn_contain_value),showdata));
			}
			else {
				changeView.setText("");
				moreHighButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreHighButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreHigh_btn_contain_value),showdata));
			}

		  	break;
		  	
		case Action_More_Low:
			if(!showdata.equals("")) {
				closeText.setText(show_percent_data);
				moreLowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreLowButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreLow_btn_contain_value),showdata));
			}
			else {
				closeText.setText("");
				moreLowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreLowButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreLow_btn_contain_value),showdata));
			}

		  	break;
		}
    	
    }
    
    
    /**
     * Shows all three landscape period buttons, then lets the column layout update.
     */
    final void showTabButtons() {
    	closeButton.setVisibility(View.VISIBLE);
		minuteButtonB.setVisibility(View.VISIBLE);
		minuteButtonC.setVisibility(View.VISIBLE);
    	postUpdate();
    }
    
    
    /**
     * Shows only the landscape period button matching period; minute periods match no case and
     * leave the three as they were.
     */
    public void updateTabVisibility()
    {
    	switch(period)
    	{
    	case DAILY:
    		closeButton.setVisibility(View.VISIBLE);
    		minuteButtonB.setVisibility(View.GONE);
    		minuteButtonC.setVisibility(View.GONE);
    	  	break;
    	case WEEKLY:
    		closeButton.setVisibility(View.GONE);
    		minuteButtonB.setVisibility(View.VISIBLE);
    		minuteButtonC.setVisibility(View.GONE);
    	  	break;
    	case MONTHLY:
    		closeButton.setVisibility(View.GONE);
    		minuteButtonB.setVisibility(View.GONE);
    		minuteButtonC.setVisibility(View.VISIBLE);
    	  	break;
    	}
    	postUpdate();
    }

    
    /**
     * Changes every line with the given action in whichever set is shown. Turning one on writes
     * its stop-loss value and percent; turning it off writes 0 and 0%. The chart is redrawn after
     * all lines are handled.
     */
    void updateActionState(TrendLineAction action, boolean status) {
    	if(!IndicatorView.showExtra) {
	    	for(TrendLine line : trendLineChart.lines) {
	    		
	    		if(line.getAction().equals(action)) {
	    			line.setMagnetic(status);
		    		if(status) {
		    			setActionValue(trendLineChart.getStopLossValue(line), trendLineChart.getClosePercent(line.getAction()), line.getAction());
		    		} else {
		    			setActionValue(0, 0f, line.getAction());
		    		}
	    		}
	    		
	    	}
	    	
	    	trendLineChart.refresh();
    	} else {
			
			for (IndicatorSeries line : mainChart.actionMarkers) {
				
	    		if(line.getAction().equals(action)) {
	    			line.setVisible(status);
		    		if(status) {
		    			// A marker's value is the last entry of its value array; its percent comes
		    			// from the main chart.
		    			setActionValue((float) line.getValues()[line.getValues().length - 1], 
		    					mainChart.getMovePercent(line.getAction()), line.getAction());
		    		} else {
		    			setActionValue(0, 0f, line.getAction());
		    		}
	    		}
			}
			mainChart.invalidate();
    	}
    }

        
    /**
     * Starts a new ActionPlanThread on each call; nothing here keeps or joins it.
     */
    public static void startTask() {
    	ActionPlanThread current = new ActionPlanThread();
        current.start();
    }
    
    
	/**
	 * Hands this panel to each chart view; refresh and refreshChartLayout call it again, so the
	 * views point at the panel that last ran these methods.
	 */
	public void attachViews() {
		trendLineChart.setHost(this);
		dateView.setChart(this);
		chartFrame.setDataHost(this);
		valueFrame.setChartFragment(this);
		mainChart.setHost(this);
		subChart1.setHost(this);
		subChart2.setHost(this);
		subChart0.setHost(this);
		chartScrollView.setDataHost(this);
		
		zoomView.setPanel(this);
	}
	
	/**
	 * Visible views get their name as tag and hidden ones an empty tag; mainChart always gets its
	 * tag. Views not yet created are skipped.
	 */
	public static void tagVisibleViews() {
		if(subChart1 != null){
			if(subChart1.getVisibility() == View.VISIBLE){
				subChart1.setTag("SubChart1");
			}
			else{
				subChart1.setTag("");
			}
		}
		if(subChart2 != null){
			if(subChart2.getVisibility() == View.VISIBLE){
				subChart2.setTag("SubChart2");
			}
			else{
				subChart2.setTag("");
			}
		}
		if(subChart0 != null){
			if(subChart0.getVisibility() == View.VISIBLE){
				subChart0.setTag("SubChart0");
			}
			else{
				subChart0.setTag("");
			}
		}
		if(mainChart != null){
			mainChart.setTag("mainchart");
		}
		if(mainValueView != null){
			if(mainValueView.getVisibility() == View.VISIBLE){
				mainValueView.setTag("MainValueView");
			}
			else{
				mainValueView.setTag("");
			}
		}
		if(subValueView1 != null){
			if(subValueView1.getVisibility() == View.VISIBLE){
				subValueView1.setTag("SubValueView1");
			}
			else{
				subValueView1.setTag("");
			}
		}
		if(subValueView2 != null){
			if(subValueView2.getVisibility() == View.VISIBLE){
				subValueView2.setTag("SubValueView2");
			}
			else{
				subValueView2.setTag("");
			}
		}
		if(subValueView0 != null){
			if(subValueView0.getVisibility() == View.VISIBLE){
				subValueView0.setTag("SubValueView0");
			}
			else{
				subValueView0.setTag("");
			}
		}
	}
	
	/**
	 * Empties the tags set by tagVisibleViews, skipping views not yet created.
	 */
	public static void clearViewTags() {
		if(subChart1 != null){
			subChart1.setTag("");
		}
		if(subChart2 != null){
			subChart2.setTag("");
		}
		if(subChart0 != null){
			subChart0.setTag("");
		}
		if(mainChart != null){
			mainChart.setTag("");
		}
		if(mainValueView != null){
			mainValueView.setTag("");
		}
		if(subValueView1 != null){
			subValueView1.setTag("");
		}
		if(subValueView2 != null){
			subValueView2.setTag("");
		}
	}

	/**
	 * Name of the private preference file that preferences() opens for all chart settings.
	 */
	private static final String TACHART_SHARED_PREF = "tachart";
	public static boolean firstLayout = true;
	public static boolean delayedResume = false;
	/**
	 * Cleared on rotation to portrait and by refreshStaticState.
	 */
	public static boolean firstOrientation = true;
	/**
	 * Gate for onResume's layout work and for applyTrendMode's trend-line redraw.
	 */
	public static boolean chartEnabled = true;
	TextView infoText;
	LinearLayout sideToolbar;
	/**
	 * fitBarCount acts only while this is set and clears it after changing the bar count.
	 */
	boolean stockReady;
	/**
	 * Set by fitBarCount when it changes the bar count.
	 */
	public boolean rescaled;
	/**
	 * Posted after an orientation change.
	 */
	Runnable layoutRunnable;
	Runnable resumeTask;
	/** Set while the portrait note row height is included in the note layout heights. */
	boolean noteRowAdded = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In compare mode at position 1 the compare row is hidden before the rest of the layout
		// runs.
		if(TabFragment.trendCompared && MainValueView.chartMode == 1)
			mainChart.cmpRow.setVisibility(View.GONE);
		refreshStaticState();
		showTradeSummary();
		// Unless the trend is being edited, shown system support lines are cleared on rotation.
		if(pointSetMode == PointSetMode.System_Support && !TabFragment.trendEditMode && trendlinechart.linesShown){
			trendLineChart.lines.clear();
			trendLineChart.refresh();
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			FragmentTabActivity.initialized = true;
			ChartConstants.portraitLocked = false;
			hideCross();
			trendLineChart.setmagbottom(dateView.getHeight());
			ChartConstants.layoutMode = 3;
			// Landscape note layout removes the note row height from both containers and moves the
			// reason picker and scroll image to the right of the previous view instead of below
			// it; noteRowAdded is cleared so portrait can add the height back once.
			if(Quadetec.isTrend() && TabFragment.noteMode) {
				rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height - (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				noteRowAdded = false;
				inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height - (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = 0;
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).leftMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_margin_left);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.dataText);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
			}
			
			// With Quadetec.isTrend() outside note and embedded modes, the zoom view is pushed
			// down one watchlist row and the trend-line chart by that row plus the value-row
			// height.
			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height);
				((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height) + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

				iconView2.setPadding(10,10,10,10);
			}
			// All sub charts are hidden first; refreshChartLayout then shows the ones the layout
			// index asks for.
			mainChart.updateValueRows(true);
			subChart1.updateLabels(true);
			subChart1.hide();
			subChart1.collapseBottom();
			subChart2.hide();
			subChart0.hide();
			subChart1.setValueMarginBottom(subChart2);
			mainChart.requestValueLayout();
			mainChart.updateTopMargin();
			chartFrame.invalidate();
			refreshChartLayout();
			if(tabFragment!=null) {
				tabFragment.getView().setVisibility(View.GONE);
			}
			this.bottomLayout.setVisibility(View.VISIBLE);
			if (Quadetec.isTrend()) {
				this.normalToolbar.setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.GONE);
			}
			updateToolButtons();
			showTradeSummary();
			// Landscape turns the main chart's zoom mode on and marks bottomLayout with the
			// "toolbar" tag after the activity clears its button tags.
			mainChart.setZoomMode(true);
			((com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity)activity).clearButtonTags();
			this.bottomLayout.setTag("toolbar");
			chartContainer.requestLayout();
			adjustChartMargin(true);

			if(trendLineChart!=null){
				trendLineChart.setRedraw(true);
			}

			if(TabFragment.trendCompared && MainValueView.chartMode == 1)
			{
				subChart1.hide();
				subChart2.hide();
				subChart0.hide();
				mainChart.alignValuesToBottom();
			}

			// Outside the free edition, a selected compare button disables both minute buttons,
			// and a selected minute button disables the compare button.
			if (alertButton.isSelected() && !Quadetec.isFreeEdition()) {
				buyButton.setEnabled(false);
				intervalButtonTop.setEnabled(false);
			} else {
				buyButton.setEnabled(true);
				intervalButtonTop.setEnabled(true);
			}
			if (buyButton.isSelected() && !Quadetec.isFreeEdition()) {
				alertButton.setEnabled(false);
			} else {
				alertButton.setEnabled(true);
			}

			// Embedded and note modes keep the tab visible in landscape, hide both toolbars and
			// use the small note text size.
			if(TabFragment.embeddedMode || TabFragment.noteMode){
				tabFragment.updateTitleLayout(newConfig.orientation);
				tabFragment.getView().setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.GONE);
				this.normalToolbar.setVisibility(View.GONE);

				leftBackground.setBackgroundResource(0);
				if(!Quadetec.isTrend()) {
					background.setBackgroundResource(0);
				}
				dataText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.q98_text_size_small));

				if(!Quadetec.isTrend()) {
					detailsSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.quadetec.android.resources.Dimens.q98_text_size_small));
				}
			}

			// Plain background mode removes both background targets.
			if(TabFragment.plainBackground) {
				leftBackground.setBackgroundResource(0);
				background.setBackgroundResource(0);
			}

			if(!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())&&!Quadetec.isWarrant()) {

				if (iconView2 != null) {
					if(!Quadetec.isTrend()) {
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.add_portfolio);
					}else{
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.earlylearner_plus_gray);

						iconView2.setPadding(10, 10, 10, 10);
					}
				}
			}else {
				if (iconView2 != null) {
					if(!Quadetec.isTrend()) {
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.q98_portfolioitem_delete);
					}else{
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.earlylearner_trashcan_unpress);
					}
				}
			}
		} else
		{
			// Portrait adds the note row height back to both containers and stacks the reason
			// picker and scroll image under dataText; noteRowAdded records this so onResume does
			// not add it twice.
			FragmentTabActivity.initialized = false;
			if(Quadetec.isTrend() && TabFragment.noteMode) {
				noteRowAdded = true;
				rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
			}
			
			// Portrait takes the watchlist-row offset away again, leaving only the value-row
			// height above the trend-line chart.
			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = 0;
				((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

				iconView2.setPadding(0,0,0,0);
			}
			hideCross();
			refreshChartLayout();
			if(tabFragment!=null)
				tabFragment.getView().setVisibility(View.VISIBLE);
			this.bottomLayout.setVisibility(View.GONE);

			this.normalToolbar.setVisibility(View.GONE);

			if(trendLineChart!=null){
				trendLineChart.setRedraw(false);
			}

			if(tabFragment!=null) {
				tabFragment.refreshChartButtons();
			}
			this.bottomLayout.setTag("");

			chartContainer.requestLayout();
			adjustChartMargin(false);
			((com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity)activity).clearButtonTags();
			// Portrait rotation also refreshes the tab's chart buttons and restores the note text
			// size for embedded and note modes.
			firstOrientation = false;
			if(TabFragment.embeddedMode || TabFragment.noteMode){
				tabFragment.updateTitleLayout(newConfig.orientation);

				dataText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_text_size));

				detailsSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_text_size));
			}
		}
		
		(new Handler()).postDelayed(layoutRunnable, 900);

	}

	/**
	 * Skipped in compare mode. Unless called from creation, the bar count becomes 100 on a tall
	 * screen larger than 60, else 60, and bars fill the scroll view: a 600 px view at 60 bars
	 * gives Size1 10 and 8.
	 */
	final void applyTrendMode(boolean isFromCreate) {
		if (TabFragment.trendCompared)
			return;
		if(!isFromCreate) {
			if (TabFragment.screenSize > 60 && TabFragment.tallScreen) {
				TabFragment.barCountSetting = 100;
				LineSize.Size1.setSize((float)chartScrollView.getWidth()/100, (float)chartScrollView.getWidth()/100-2);
			} else {
				TabFragment.barCountSetting = 60;
				LineSize.Size1.setSize((float)chartScrollView.getWidth()/60, (float)chartScrollView.getWidth()/60-2);
			}
			updateQuote(LineSize.Size1, true);
		}
		// In portrait with layout 2, both upper sub charts switch to trend-line mode and are
		// shown, and subChart0 is hidden.
		if(getPeriodType() == 2 && !FragmentTabActivity.initialized){
			subChart1.setTrendLineMode(chartFrame);
			subChart2.setTrendLineMode(chartFrame);
			subChart1.show();
			subChart1.expandBottom();

			subChart2.show();
			subChart0.hide();

		}
		// While chartEnabled, the trend-line state is reset and a redraw is requested through
		// ChartConstants.redrawNeeded.
		if (chartEnabled) {
			mainChart.resetTrendlineState();
			mainChart.updateValueRows(true);

			trendlinechart.drawingMode = true;
			ChartConstants.redrawNeeded = true;
			mainChart.invalidate();
		}
	}

	public void fitBarCount(int i) {
		// Acts only for a positive count with a stock loaded, stockReady set and a main chart
		// whose start x is above 0.
		if (i > 0 && currentStock != null && stockReady &&
				mainChart.getStartX() > 0) {
			// Counts up to 44 become 44. Example: 30 becomes 44 and 80 stays 80; with a 704 px
			// scroll view 44 bars are 16 px wide, 14 px for the second size.
			if (i <= 44) {
				i = 44;
			}
			if (i >= 15) {
				Log.e("dana4", "count" + i);
				// A changed count refits the bar size, flags rescaled and clears stockReady, so
				// the next call does nothing until stockReady is set again.
				if (TabFragment.barCountSetting != i) {
					TabFragment.barCountSetting = i;
					rescaled = true;
					LineSize.Size1.setSize((float) chartScrollView.getWidth() / i, (float) chartScrollView.getWidth() / i - 2.0F);
					updateQuote(LineSize.Size1, true);
					stockReady = false;
				}
				// The last more-high and more-low lines found are used to widen the price range.
				TrendLine lowLine = null;
				TrendLine highLine = null;
				for (TrendLine line : (List<TrendLine>) trendLineChart.lines) {
					if (line.getAction().equals(TrendLineAction.Action_More_High)) {
						Log.e("dana4", "Action_More_High");
						highLine = line;
						continue;
					}
					if (line.getAction().equals(TrendLineAction.Action_More_Low)) {
						Log.e("dana4", "Action_More_Low");
						lowLine = line;
					}
				}
				float highNow = trendLineChart.lineValue(highLine);
				float highAtCount = trendLineChart.lineValueAt(highLine, i);
				float lowNow = trendLineChart.lineValue(lowLine);
				float lowAtCount = trendLineChart.lineValueAt(lowLine, i);
				if (highLine != null && lowLine != null) {
					// Widen the value range so both action lines stay inside it
					if (!(highNow < highAtCount)) {
						highAtCount = highNow;
					}
					if (!(lowNow > lowAtCount)) {
						lowAtCount = lowNow;
					}
					// Example: a range of 90 to 110 with the high line reaching 112 is out of
					// range, so after setValueRange the price range is recomputed and the main
					// chart redrawn.
					boolean outOfRange = mainChart.maxPrice < highAtCount || mainChart.minPrice > lowAtCount;
					mainChart.setValueRange(highAtCount, lowAtCount);
					trendlinechart.rangeDirty = false;
					if (outOfRange) {
						mainChart.updatePriceRange();
						mainChart.invalidate();
						return;
					}
				}
				return;
			}
		}
	}

	/**
	 * Re-applies the current bar width to Size1 and makes Size1 current through updateQuote, so
	 * all charts redraw at the same scale.
	 */
	final void rescaleToWidth() {
		LineSize.Size1.setSize(getChartZoom(), getChartZoom()-2);
		updateQuote(LineSize.Size1, true);
		chartFrame.invalidate();
	}

	/**
	 * Sets the trend line chart's right and bottom margins.
	 * 
	 * @param isHorizontal
	 */
	public void adjustChartMargin(boolean isHorizontal) {
		if (isHorizontal) {
			getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_toolbar_width);
			float h = getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_relative_height);

			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).rightMargin = (int) h;
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).bottomMargin = 0;
		} else {
			float h = getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_relative_height);
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).rightMargin = (int) h;
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).bottomMargin = 0;
		}
	}

	/**
	 * Looks inside this fragment's view, so it works only after onCreateView returned a view.
	 */
	public View findView(int id) {
		return getView().findViewById(id);
	}

	public SharedPreferences preferences() {
		return activity.getSharedPreferences(TACHART_SHARED_PREF, Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setButtonsEnabled(false);
	}


	/**
	 * Drops the task when it or the activity is null.
	 */
	public void runOnUi(Runnable r) {
		if (r != null && this.activity != null) {
			this.activity.runOnUiThread(r);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (chartEnabled) {
			// delayedResume asks for a 700 ms wait; otherwise resumeTask runs after 200 ms while
			// the scroll view has no width yet, and right away once it has one.
			if (delayedResume) {
				delayedResume = false;
				(new Handler()).postDelayed(resumeTask, 700);
			} else {
				if (chartScrollView.getWidth() == 0) {
					(new Handler()).postDelayed(resumeTask, 200);

				} else {
					(new Handler()).postDelayed(resumeTask, 0);
				}

			}
			// While editing trend lines with lines shown and none selected, the parallel and
			// trend-line tools show their drawing hint and hide and disable the action buttons.
			if (TabFragment.trendEditMode) {
				if (drawTool == DrawingToolType.Parallel_Line && trendlinechart.linesShown && !ChartConstants.trendDisabled && !trendlinechart.lineSelected) {
					actionMessage.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									com.quadetec.android.resources.Dimens.tachart_Q98_action_textsize_us_small));
					actionMessage.setText(getString(com.quadetec.android.resources.StringIds.Q98_action_parellel_line_message));
					container.setVisibility(View.INVISIBLE);
					setButtonsEnabled(false);
				} else if (drawTool == DrawingToolType.Trend_Line && trendlinechart.linesShown && !ChartConstants.trendDisabled && !trendlinechart.lineSelected) {
					actionMessage
					.setText(getString(com.quadetec.android.resources.StringIds.Q98_action_two_line_message));
					container.setVisibility(View.INVISIBLE);
					setButtonsEnabled(false);
				}
			}
			// With Quadetec.isTrend() in note mode the reason picker gets its fixed width in both
			// orientations.
			if(Quadetec.isTrend()&&TabFragment.noteMode) {
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).width = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.reasonTv_button_width);
				// The portrait layout is re-applied on resume, adding the note row height once, just
				// as the portrait branch of onConfigurationChanged does.
				if (!FragmentTabActivity.initialized) {
					if (!noteRowAdded) {
						noteRowAdded = true;
						rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
						inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
					}
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).leftMargin = 0;
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
					((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
					((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
				}
			}

			// Sets the same margins as onConfigurationChanged for the current orientation, then
			// refreshes the layout.
			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				if (FragmentTabActivity.initialized) {
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height);
					((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height) + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

					iconView2.setPadding(10,10,10,10);
					refreshChartLayout();
				} else {
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = 0;
					((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

					iconView2.setPadding(0,0,0,0);
					refreshChartLayout();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 206 closes the main value view's list, 207 closes every sub value view's menu
		// and dialog; both then redraw the charts. Any other code only reaches the base class.
		if (requestCode == 206) {
			mainValueView.expandableList.hide();
			refreshCharts();
		} else if (requestCode == 207) {
			if (subValueView0 != null) {
				if (subValueView0.indicatorMenu != null) {
					subValueView0.indicatorMenu.hide();
				}
				if (subValueView0.indicatorDialog != null) {
					subValueView0.indicatorDialog.dismiss();
				}
			}
			if (subValueView1 != null) {
				if (subValueView1.indicatorMenu != null) {
					subValueView1.indicatorMenu.hide();
				}
				if (subValueView1.indicatorDialog != null) {
					subValueView1.indicatorDialog.dismiss();
				}
			}
			if (subValueView2 != null) {
				if (subValueView2.indicatorMenu != null) {
					subValueView2.indicatorMenu.hide();
				}
				if (subValueView2.indicatorDialog != null) {
					subValueView2.indicatorDialog.dismiss();
				}
			}
			refreshCharts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Current bar width and height. restorePreferences and updateQuote set it, and saveDateScale
	 * writes its name under "DateScale".
	 */
	static public LineSize chartMetrics;
	
	/**
	 * Restored from the period's rownum key, 2 when none is stored.
	 */
	public static int rowNum = 2;

	/**
	 * One past the last bar in view, from updateFirstVisible; updateQuote scrolls so this bar ends
	 * at the right edge.
	 */
	static public int barCount = 0;
	static public int lastVisibleIndex = 0;
	
	Q98ImageButton firstToolButton;
	Q98ImageButton secondToolButton;
	Q98ImageButton thirdToolButton;
	Q98ImageButton fourthToolButton;
	ImageButton menuButton;
	LinearLayout trendBottomLayout;
	
	public LinearLayout toolbarContainer;
	NewsManager dataLoader;

	/**
	 * Applies the layout for the current display size, landscape only when width exceeds height,
	 * then sizes the bars, updates icons, reloads saved trend lines and refreshes the layout.
	 */
	public void applyOrientation() 
	{
		
		DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int width = metrics.widthPixels;
	    int height = metrics.heightPixels;	    
	    
	    Period character;	    
	    // The stored period only decides whether the alert button is enabled; portfolio mode reads
	    // the per-symbol value, and both other branches read the same shared value.
	    if(TabFragment.portfolioMode == false) {
		    if(TabFragment.intradayMode){
		    	 character = Period.valueOf(
				   			PreferenceStore.getInstance(activity).getPeriod()
				   			);
		    }
		    else { 
		    	character = Period.valueOf(
		    			PreferenceStore.getInstance(activity).getPeriod()
		    			);
		    } 
	    }
	    else{
	    	character = Period.valueOf(PreferenceStore.getInstance(activity).getPeriod(PortfolioManager.getSelectedSymbol()));
	    }
	    
	    // landscape layout
	    if(width > height)
	    {
	    	FragmentTabActivity.initialized = true;

			hideCross();
	    	
			trendLineChart.setmagbottom(dateView.getHeight());
			
			ChartConstants.layoutMode = 3;
			
			mainChart.updateValueRows(true);
			
			subChart1.updateLabels(true);
			subChart1.show();
			
			subChart1.collapseBottom();
			
			subChart2.hide();
			subChart0.hide();
			subChart1.setValueMarginBottom(subChart2);
			
			mainChart.requestValueLayout();
			
			mainChart.updateTopMargin();
			
			chartFrame.invalidate();
									
			if(tabFragment!=null)
			{
				tabFragment.getView().setVisibility(View.GONE);
			}

			bottomLayout.setVisibility(View.VISIBLE);				

			if (Quadetec.isTrend()) {
				normalToolbar.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			}
						
			updateToolButtons();
			if(activity instanceof FragmentTabActivity)
				((FragmentTabActivity)activity).clearButtonTags();
			bottomLayout.setTag("toolbar");
			
			chartContainer.requestLayout();
			adjustChartMargin(true);
			
			if(trendLineChart!=null)
				trendLineChart.setRedraw(true);
			
			// set alert button
			if(character.isMinute()&& !Quadetec.isFreePeriodAllowed())
				alertButton.setEnabled(false);
			else
				alertButton.setEnabled(true);
			
			// Gain modes keep the tab visible with title layout 2 and hide both toolbars.
			if (TabFragment.gainMode || TabFragment.gainModeAlt) {
				
					tabFragment.updateTitleLayout(2);
					tabFragment.getView().setVisibility(View.VISIBLE);
					
					bottomLayout.setVisibility(View.GONE);	
					normalToolbar.setVisibility(View.GONE);
					
					leftBackground.setBackgroundResource(0);
					if (!Quadetec.isTrend())
						background.setBackgroundResource(0);
			}
			
			if (TabFragment.compactLayout) {
				leftBackground.setBackgroundResource(0);
				background.setBackgroundResource(0);
			}
			
			// In portfolio mode the add-to-portfolio control is hidden.
			if (TabFragment.portfolioMode) {
				applyPortfolioLayout();
			}
	    }

		
		// Outside portfolio mode with Quadetec.isTrend() the bar count is 100 for trends longer
		// than 60 with trend lines on, else 60; a 500 px view at 100 bars gives 5 px bars. Other
		// editions take the size from TabFragment.computeBarSize.
		if(TabFragment.portfolioMode == false){
			if ((Quadetec.isTrend()) && !TabFragment.trendCompared)
			{
				Log.e("kevin","steTrendLineMode");	
				
				if (TabFragment.trendLineOn) {
					if(TabFragment.trendLength > 60 && TabFragment.trendLineOn)
		           {
		        	   TabFragment.barLimit =100;
		        	   LineSize.Size1.setSize((chartScrollView.getWidth())/100.0f, (chartScrollView.getWidth())/100.0f - 2.0f);
		           }
		           else
		           {
		        	   TabFragment.barLimit = 60;
		        	   LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
		           }
		           updateQuote(LineSize.Size1, true);
				}
				else {
					TabFragment.barLimit = 60;
					LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
					updateQuote(LineSize.Size1, true);
				}
			}
				else{
						updateQuote(TabFragment.computeBarSize(true, MainContentChart.getScrollViewWidth()), true);
				}
		}
		else{
			// Portfolio mode always fits 100 bars, posts layoutRunnable and updates barCount from
			// the scroll position.
			TabFragment.barLimit = 100;
			LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
		
			
			updateQuote(LineSize.Size1, true);
			
			new Handler().post(layoutRunnable);
			
			updateFirstVisible();
		}
		
		// In compare mode at position 1 all sub charts are hidden, and the minute and compare
		// buttons exclude each other unless free periods are allowed.
		if(TabFragment.trendCompared && MainValueView.chartMode == 1){
			mainChart.updateValueRows(true);
			
			subChart1.hide();			
			subChart2.hide();
			subChart0.hide();			
			
			mainChart.alignValuesToBottom();   

			if(alertButton.isSelected()&& !Quadetec.isFreePeriodAllowed()){ 
				buyButton.setEnabled(false);
				intervalButtonTop.setEnabled(false);
			}
			else{
				buyButton.setEnabled(true);
				intervalButtonTop.setEnabled(true);
				
			}

			// set alert button
			if(character.isMinute()&& !Quadetec.isFreePeriodAllowed())
				alertButton.setEnabled(false);
			else
				alertButton.setEnabled(true);
		}

		// add button for symbols not yet in a portfolio
		if(!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())
				&& !Quadetec.isWarrant())
		{
			if(iconView2!=null)
			{
				if (!Quadetec.isTrend())
					iconView2.setImageResource(DrawableResources.add_portfolio);
				else
					iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
			}
		}
		// remove button remains for delete
		else
		{
			if(iconView2!=null)
				if (!Quadetec.isTrend())
					iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
				else
					iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
		}
		
		// Saved trend lines for the symbol are reloaded outside portfolio and compare modes.
		if(tabFragment.hasSavedTrendLine(PortfolioManager.getSelectedSymbol()) && !TabFragment.portfolioMode && !TabFragment.trendCompared) {
			trendLineChart.loadWatchList();
		}
		
		showTradeSummary();
		
		this.refreshChartLayout();
	}
	
    private void loadCurrentStock()
    {
        // The selected symbol is released and read again; one not yet in itemCache is passed to
        // setPrimarySymbol before the lookup.
        PortfolioManager.releaseSelectedSymbol();
        String stockSymbol = PortfolioManager.getSelectedSymbol();
        
        if(!PortfolioManager.itemCache.containsKey(stockSymbol)) 
        	PortfolioManager.setPrimarySymbol(stockSymbol); 
                
        // lastStock keeps the stock shown before, for onStockSelected.
        lastStock = currentStock;
        currentStock = PortfolioManager.itemCache.get(stockSymbol);
        
        // update stock and sector data
        if(currentStock!=null)
        {
	        country = currentStock.getExchange();
	        
	        // The commodity entry found by the stock's key drives isIndex, hasWeekly and the
	        // sector name.
	        stockInfo = Commodity.cacheHolder.get(currentStock.getKey());
	        
	        // Sector names are set for every category except Index and Future.
	        if(stockInfo.getCategory()!= SecurityType.Index && stockInfo.getCategory()!= SecurityType.Future)
	        Commodity.setSectorName(stockInfo.getCode(), stockInfo.getExchange());
	        
	        if(stockInfo!=null && ( stockInfo.getCategory() == SecurityType.Index ||stockInfo.getCategory() == SecurityType.MarketIndex ))
	        	isIndex = true;
	        
	        hasWeekly = stockInfo.getCategory() == SecurityType.Future;
	        
	        // In compare mode the first chart item is bound to the pending symbol read above and
	        // made active, and that symbol is made primary if it is not cached.
	        if (TabFragment.trendCompared){
	        	String pendingSymbol = PortfolioManager.getPendingSymbol();

	        	if (pendingSymbol.length() == 0) {
	        		PortfolioManager.setPendingSymbol(PortfolioManager.getDefaultSymbol(), false);
	        	}
	        	
	        	Chart.chartItems[0].symbol = pendingSymbol;
	        	Chart.chartItems[0].active = true;
	        	
	        	if (!PortfolioManager.itemCache.containsKey(pendingSymbol)) 
	            	PortfolioManager.setPrimarySymbol(pendingSymbol);
	        }
        }        
    }
	
    private void restoreIndicators()
    { 
    	SharedPreferences prefs = preferences();
    	
    	// Futures use the "Future" keys; other stocks use "CHUSHK" keys outside Taiwan and bare
    	// keys in Taiwan. Defaults are VOL for subChart1 and RSI for the other two. A stored name
    	// that is not an IndicatorType constant makes valueOf throw.
    	if(hasWeekly)
    	{
	    	if(period ==Period.DAILY)
	    	{
		    	String savedSub1 = prefs.getString(prefKey("Sub1", "Future"), IndicatorType.VOL.name());
		    	String savedSub2 = prefs.getString(prefKey("Sub2", "Future"), IndicatorType.RSI.name());
		    	String savedSub0 = prefs.getString(prefKey("Sub0", "Future"), IndicatorType.RSI.name());
		    	
		    	
	
		    	// A stored Future_Price_Diff needs a futures quote symbol; with an empty one
		    	// subChart1 takes AMOUNT_SHARE_SUM and the other two
		    	// Future_THREE_AMOUNT_SHARE_SUM.
		    	if( IndicatorType.valueOf(savedSub1).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.AMOUNT_SHARE_SUM.name())); // relay indicator to AMOUNT_SHARE_SUM
		    	else if(TabFragment.gainMode)
		    		subChart1.setCurrentIndicator(IndicatorType.GAIN);
		    	else
		    		subChart1.setCurrentIndicator(IndicatorType.valueOf(savedSub1));
		    	
		    	if( IndicatorType.valueOf(savedSub2).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart2.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Future_THREE_AMOUNT_SHARE_SUM.name()));
		    	else
		    		subChart2.setCurrentIndicator(IndicatorType.valueOf(savedSub2));
		    	
		    	if( IndicatorType.valueOf(savedSub0).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart0.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Future_THREE_AMOUNT_SHARE_SUM.name()));
		    	else
		    		subChart0.setCurrentIndicator(IndicatorType.valueOf(savedSub0));	
	    	}
	    	else
	    	{
	    		// Non-daily futures in today-index mode fix subChart1 to the today-index indicator
	    		// and read the other two from the CHUSHK keys.
	    		if(TabFragment.todayIndexMode)
	    	    {
	    			subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TODAYINDEX.name()));
	    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
	    	    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
	    	    }
	    		else
	    		{
	    			subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", "Future"), IndicatorType.VOL.name()))); 
			    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "Future"), IndicatorType.RSI.name())));
			    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "Future"), IndicatorType.RSI.name())));	
	    		}
		    		
	    	}
    	}
    	else
    	{    
    		// Gain mode fixes subChart1 to GAIN, whatever the market.
    		if(TabFragment.gainMode)
    		{
    			subChart1.setCurrentIndicator(IndicatorType.GAIN);
    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
        		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
    		}
    		else if(!isTaiwan())
    		{
    			subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", "CHUSHK"), IndicatorType.VOL.name()))); 
    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name()))); 
        		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
    		}
    		else
    		{
    			// In Taiwan the decision, extreme and today-index modes fix subChart1 (decision
    			// also fixes subChart2) and leave the rest to the stored keys.
    			if(TabFragment.decisionMode)
        	    {
        			subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_DECISION.name()));
        			subChart2.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TRACE.name()));
        			subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else if(TabFragment.extremeMode)
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_EXTREME.name())); 
        	    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
            		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else if(TabFragment.todayIndexMode)
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TODAYINDEX.name()));
        			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
        	    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", ""), IndicatorType.VOL.name()))); 
        	    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", ""), IndicatorType.RSI.name()))); 
            		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", ""), IndicatorType.RSI.name())));
        	    }
    		}
    		
    	}
    	// These overrides run last, so they win over every choice above.
    	if(isAutoScroll())
        	subChart1.setCurrentIndicator(getIndicatorState());
    	
    	// A visible branch sub chart shows Branch1 for the selected branch with that branch's
    	// level, and both branch reset flags are set.
    	if(isSubChartVisible())
    	{
    		subChart1.setCurrentIndicator(IndicatorType.Branch1);
    		
    		List brokerBranches = new ArrayList<>();

			brokerBranches.add(BrokerBranchCache.getBranch(FundamentalBroker.selectedBranch));
    		
    		subChart1.setMultiBrokerBranchId(brokerBranches);
    		subChart1.setBrokerId(BrokerBranchCache.getBranch(FundamentalBroker.selectedBranch).getLevel());
    		
    		subChart1.setBranchReset(true);
    		
    		branchResetPending = true;
    	}
    	
		subChart1.refreshValueView();
		subChart2.refreshValueView();
		subChart0.refreshValueView();
    }
    
    public void restorePreferences()
    {
    	SharedPreferences prefs = preferences();
        
        // restore period and size
        if(TabFragment.chartPeriod!=null)
        	this.period = TabFragment.chartPeriod;
        else if(TabFragment.portfolioMode){
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getPeriod(
        					PortfolioManager.getSelectedSymbol()));
        }
        else if(TabFragment.intradayMode){
        	
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getPeriod()); 
        }
        else{	
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getPeriod());
        }
        
        // The stored date scale defaults to MEDIUM, and becomes MEDIUM anyway while the scroll
        // view has no measured width.
        chartMetrics = LineSize.valueOf(prefs.getString("DateScale", LineSize.MEDIUM.name()));
        
        if(crossEnabled)
        	TabFragment.barLimit = prefs.getInt("barCount", 60);
        
        if(chartScrollView.getMeasuredWidth()==0)
        	chartMetrics = LineSize.MEDIUM;
        
        restoreIndicators();

        // The compare position is read only inside FragmentTabActivity; elsewhere it is 0.
        if(activity instanceof FragmentTabActivity)
        	MainValueView.chartMode = prefs.getInt("trade_compare_position", 0);
        else
        	MainValueView.chartMode = 0;
        
        // Daily charts are candlesticks while analysisVisible or portfolio mode is set; otherwise
        // the stored chart type for the period is used.
        if(period == Period.DAILY)
	    { 
	    	if(analysisVisible || TabFragment.portfolioMode)
	    	{
	    		mainChart.setChartType(ChartType.CANDLESTICK);
	    	}
	    	else
	    	{
	    		mainChart.setChartType(ChartType.valueOf(prefs.getString(prefKey("ChartType", ""), ChartType.CANDLESTICK.name())));
	    	}
	    }
	    else
	    {
	    	mainChart.setChartType(ChartType.valueOf(prefs.getString(prefKey("ChartType", ""), ChartType.CANDLESTICK.name())));
	    }
        
        // Portfolio mode reads the fixed key "MainChartIndicator_action", intraday mode the period
        // key built from "MainChartIndicator_action_Load", and others "MainChartIndicator" with
        // MOVING_AVERAGE as default.
        if(TabFragment.todayIndexMode)
    	{
        	mainChart.setIndicator(MainIndicatorType.TODAY_INDEX);
    	}
        else
        {
	        if(TabFragment.portfolioMode)
			{
	        	mainChart.setIndicatorForMarket(MainIndicatorType.valueOf(prefs.getString("MainChartIndicator_action", MainIndicatorType.DEFAULT.name())));
			}
	        else if(TabFragment.intradayMode)
	    	{
	    		mainChart.setIndicatorForMode(MainIndicatorType.valueOf(prefs.getString(prefKey("MainChartIndicator_action_Load", ""), MainIndicatorType.DEFAULT.name())));
	    	}
	        else
	        {
	        	mainChart.setIndicator(MainIndicatorType.valueOf(prefs.getString(prefKey("MainChartIndicator", ""), MainIndicatorType.MOVING_AVERAGE.name())));
	        }
        }
        
        rowNum = prefs.getInt(prefKey("rownum", ""), 2);
        
        // Only portrait refreshes the layout here; landscape layout is applied by the orientation
        // code.
        if(!FragmentTabActivity.initialized)
        	this.refreshChartLayout();
        
    }
    
    public int getCurrentIndex()
    { 
    	if(isCrossShown())
    		return crossInfoView.getIndex();
    	else if(barList.isEmpty())
    		return 0;
    	else
    		return barList.size()-1;
    }
    
    @Override
    public void onPause()
    { 
        super.onPause();
        
        // Index 2 is the slot onActivityCreated and refresh registered statusListener under.
        QuoteCache.addListenerAt(null, 2);
        QuoteData.setStatusListener((StatusListener)null, 2);
        
        // release cache 
    	QuoteCache.releaseAll();
    	        
    	QuoteData.release();
    	
        BarSeries.setListener((EventListener)null);
        BarSeries.clear();
        DataDispatcher.setCallback(null);
	        
        if(hideTask!=null)
			hideTask.cancel();
        
		QuoteData.release();
        
        NewsManager.setListener(null);
        if(dataLoader!=null)
        	dataLoader.reset();
       
        // store preferences
        savePreferences();

        // clear original hist data
        originalBars.clear();
               
        // savePreferences ran first and returned early if analysisVisible was set; clearing it
        // afterwards lets the next pause save.
        if(analysisVisible)
        	analysisVisible = false;

        // Zoom control is released unless a gain mode is on.
        if(ZoomControl.isEnabled() && TabFragment.gainMode == false && TabFragment.gainModeAlt == false)
        	ZoomControl.release();
        
        // Trend lines are saved only outside portfolio mode and while trendLineOn is off.
        if(TabFragment.portfolioMode == false && TabFragment.trendLineOn == false)
        	trendLineChart.saveLines();
    }
    
    private void savePreferences()
    {
    	// Returns without saving in autoScroll, analysisVisible, gain mode or when skipPrefs is
    	// set. Otherwise all values go through one editor and one commit, while the period goes
    	// through PreferenceStore.
    	if(isAutoScroll() || analysisVisible)
    		return;
    	
    	if(TabFragment.gainMode)
    		return;
    	
    	if(TabFragment.skipPrefs)
    		return;
    
    	Editor editor = preferences().edit();
    	
    	// Portfolio mode stores the period for the selected symbol only; others store the shared
    	// period.
    	if(!TabFragment.portfolioMode)
    	{
	    	// only change normal period in normal mode
	    	PreferenceStore.getInstance(activity).setPeriod(period.name());
    	}
    	else
    		PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), period.name());
    		
    	saveBarCount(editor);
    	saveDateScale(editor);
    	
    	// revert
    	crossEnabled = true;
    	
    	saveRowNum(editor);
    	
    	saveSubIndicator(editor, 0);
    	saveSubIndicator(editor, 1);
    	saveSubIndicator(editor, 2);
    	
    	saveChartType(editor);
    	if(TabFragment.portfolioMode)
    	{
    		saveIndicatorAction(editor);
    	}
    	else if(TabFragment.intradayMode)
    	{
    		saveIndicatorActionLoad(editor);
    	}
    	else
    	{
    		saveIndicator(editor);
    	}
    	
    	// save everything
    	editor.commit();	
    	
    }
    
    public String prefKey(String prefix, String market)
    { 
    	if(period == null)
    		return prefix+market+Period.DAILY.name();
    	else if(period.isMinute()) 
    		return prefix+market+"MINUTE";
    	else
    		return prefix+market+period.toString();
    }
    
    public void saveRowNum(Editor editor)
    {
    	// Stores getPeriodType(), which is 1 in the free edition whatever was chosen.
    	editor.putInt(prefKey("rownum", ""), getPeriodType());
    }

    public int getMaxScrollX()
    { 
    	// Total bar width minus the frame width; negative when all bars fit. Example: 200 bars at
    	// 8 px in a 1000 px frame give 600.
    	int maxX = (int)((barList.size()*getChartZoom())-chartFrame.getWidth());
    	return maxX;
    }
    
    public void saveBarCount(Editor editor)
    {
    	editor.putInt("barCount", TabFragment.barLimit);
    }
    
    public void saveDateScale(Editor editor)
    {
    	if(chartMetrics!=null)
    		editor.putString("DateScale", chartMetrics.name());
    }
    
    public void saveChartType(Editor editor)
    {
    	
    	if(mainChart.getChartType()!=null){
    		editor.putString(prefKey("ChartType", ""), mainChart.getChartType().name());
    	}
    }
    
    public void saveIndicator(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString(prefKey("MainChartIndicator", ""), mainChart.getIndicator().name());
    	}
    }
    
    public void saveIndicatorAction(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString("MainChartIndicator_action", mainChart.getIndicator().name());
    	}
    }
    
    public void saveIndicatorActionLoad(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString(prefKey("MainChartIndicator_action_Load", ""), mainChart.getIndicator().name());
    	}
    }
        
    public void saveSubIndicator(Editor editor, int which)
    {
    	// 0, 1 and 2 save subChart1, subChart2 and subChart0 under the same key choice
    	// restoreIndicators reads; a null indicator leaves its key unchanged.
    	switch(which)
    	{
    	case 0: 
    		
    		if(hasWeekly)
	    	{
    			if(subChart1.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub1","Future"), subChart1.getCurrentIndicator().name());
	    	}
	    	else
	    	{	
	    		if(!isTaiwan())
	    		{	
	    			if(subChart1.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub1","CHUSHK"), subChart1.getCurrentIndicator().name());
	    		}
	    		else 
	    		{
	    			if(subChart1.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub1",""), subChart1.getCurrentIndicator().name());
	    		}
	    	} 
    		break; 
    	case 1:
    		if(hasWeekly)
	    	{
    			if(subChart2.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub2","Future"), subChart2.getCurrentIndicator().name());
	    	}
	    	else
	    	{
	    		if(!isTaiwan())
	    		{	
	    			if(subChart2.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub2","CHUSHK"), subChart2.getCurrentIndicator().name());
	    		}
	    		else
	    		{
	    			if(subChart2.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub2",""), subChart2.getCurrentIndicator().name());
	    		}
	    	}
	    	
    		break;
    	case 2: // extra label
    		if(hasWeekly)
	    	{
    			if(subChart0.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub0","Future"), subChart0.getCurrentIndicator().name());
	    	}
	    	else
	    	{
	    		if(!isTaiwan())
	    		{	
	    			if(subChart0.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub0","CHUSHK"), subChart0.getCurrentIndicator().name());
	    		}
	    		else
	    		{
	    			if(subChart0.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub0",""), subChart0.getCurrentIndicator().name());
	    		}
	    	}
	    	break;
    	default:
    		break;
    	}
    }
		
	public static void updateFirstVisible()
    { 
    	// Example: scroll x 400, frame width 800 and zoom 10 give 1199 / 10 + 1 = 120.9, stored as
    	// 120.
    	barCount = (int)((chartScrollView.getScrollX()+chartFrame.getWidth()-1)/getChartZoom()+1.0f);
    }
    
    public static void updateLastVisible()
    { 
    	// Same formula as updateFirstVisible, stored in lastVisibleIndex instead.
    	lastVisibleIndex = (int)((chartScrollView.getScrollX()+chartFrame.getWidth()-1)/getChartZoom()+1.0f);
    }

	private static final String TAG = "chart_dev";

	/**
	 * Request types for branch profiles. onStockSelected maps branch range 0 to 1, range 1 to 5,
	 * range 2 to 10 and any other range to 0.
	 */
	protected static final int BRANCH_GROUP_1 = 1;
	protected static final int BRANCH_GROUP_2 = 5;
	protected static final int BRANCH_GROUP_3 = 10;
	/**
	 * Set when a second finger goes down. While set, ACTION_UP skips the trade-mark tap test and
	 * posts refreshTask, and setReKLineMode leaves zoom mode alone.
	 */
	public static boolean flagU = false;
	/**
	 * While set, updateQuote resizes the chart widths and turns zoom mode on.
	 */
	public static boolean flagBa = true;

	/**
	 * With divergence tips on, updateQuote runs only while this is set and clears it, so further
	 * calls return until it is set again.
	 */
	public static boolean dateScaleReturn = true;
	FrameLayout overlayFrame;
	private TextView volumeText;
	private Refreshable branchCallback;

	public void updateQuote(final LineSize five, boolean flag) {
		if (Quadetec.isDivergenceTips()) {
			if (dateScaleReturn == true) {
				dateScaleReturn = false;
			} else {
				Log.e(TAG, "isDateScaleReturn");
				return; 
			} 
		}

		// The new size becomes current before any scroll, so getChartZoom reads it.
		chartMetrics = five;
		cancelHide();

		if (flagBa == true) {
			updateChartWidths();
			mainChart.setZoomMode(true);
		}

		// With the cross shown the scroll keeps the crossed bar; otherwise it puts bar barCount at
		// the right edge, the newest bar when scrollToLatest is set. Example: barCount 120, zoom
		// 10 and frame 800 give x = 400. Both scrolls are posted to run after layout.
		if (isCrossShown()) {
			final int index = getCurrentIndex();
			chartScrollView.setLayoutScroll(true);
			chartScrollView.post(new ScrollToPositionRunnable(this, index, flag));
		} else {
			if (TabFragment.scrollToLatest == true)
				barCount = barList.size();
			final int x = (int) (barCount * getChartZoom() - chartFrame.getWidth());
			chartScrollView.setLayoutScroll(true);
			chartScrollView.post(new ScrollAfterLayoutRunnable(this, x, flag));
		}
		// The new scale is saved at once under "DateScale".
		SharedPreferences.Editor editor = preferences().edit();
		saveDateScale(editor);
		editor.commit();
	}

	boolean isStockShown(StockEntry stock) {
		// True for the current stock, for any active compare item's symbol in compare mode, and,
		// when hasWeekly is set, for the futures quote symbol's entry. Stocks are compared by
		// reference, compare items by key string.
		if (stock != currentStock) {
			if (TabFragment.trendCompared == true) {
				String code = stock.getKey();
				for (ChartItem item : Chart.chartItems) {
					if (item.active) {
						if (item.symbol.equals(code)) {
							return true;
						}
					}
				}
			}

			if (!isWeekly())
				return false;
			else {
				StockEntry entry = PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol());
				if (stock == entry)
					return true;
			}
			return false;
		}
		return true;
	}

	public void loadChartData() {
		if (currentStock == null)
			return;

		if (period == null)
			return;

		// count tracks the list size for toArray and starts at 1 for the current stock.
		int count=1;
		ArrayList tempList = new ArrayList();

		tempList.add(currentStock);
		if (TabFragment.trendCompared == true) {
			for (ChartItem item : Chart.chartItems) {
				if (item.active) {
					StockEntry stock = PortfolioManager.itemCache.get(item.symbol);
					tempList.add(stock);
					count++;
				}
			}
		}

		// Weekly and monthly charts also request daily bars.
		if (!period.isDaily() && !period.isMinute()) {
			QuoteCache.loadWithListener(Period.DAILY, dataRequest,
					2,
					(StockEntry[])tempList.toArray(new StockEntry[count]));
		}

		// Daily futures add the futures quote symbol, setting it into slot 2 first when it is not
		// cached.
		if (period == Period.DAILY) {
			if (isWeekly()) {
				if (!PortfolioManager.itemCache.containsKey(AppUtil.getFuturesQuoteSymbol())) {
					PortfolioManager.setSlotSymbol(2, AppUtil.getFuturesQuoteSymbol());
				}

				if (PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol()) != null) {
					tempList.add(PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol()));
					count++;
				}
			}
		}
		if (TabFragment.needDailyData == true) {
			QuoteCache.loadWithListener(Period.DAILY, dataRequest, 2, 
					(StockEntry[])tempList.toArray(new StockEntry[count]));
		}
		// Last comes the shown period for every collected stock; each request reports to
		// dataRequest under index 2.
		QuoteCache.loadWithListener(period, dataRequest, 2,
				(StockEntry[])tempList.toArray(new StockEntry[count]));
	}

	private void updateSubCharts(StockEntry stock) {
		// Only for the current stock on a non-minute period. Each sub chart with a paged indicator
		// draws its trend target, and weekly or monthly charts first request daily bars of the
		// current stock, once per such sub chart.
		if (stock == null)
			return;

		if (period == null) {
			return;
		}
		if (stock != currentStock)
			return;
		if (period.isMinute())
			return;
		if (subChart1.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart1.drawTrendTarget(stock);
		}
		if (subChart2.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart2.drawTrendTarget(stock);
		}
		if (subChart0.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart0.drawTrendTarget(stock);
		}
	}

	public void refreshSubCharts() {
		if (currentStock == null)
			return;

		updateSubCharts(currentStock);
	}

	public void handleStockClick() {
		if (currentStock == null)
			return;
		
		// Calls that lock the same stock object run one at a time. Nothing happens while branch
		// loading is suspended; logged in, branch data loads through onStockSelected; logged out
		// with a plain indicator shown, a warning toast appears.
		synchronized (currentStock)
		{
			if (!TabFragment.branchLoadSuspended) 
			{
				if (Client.isLoggedIn() == true) {
					onStockSelected(currentStock);
				} else if ((subChart1.isCurrentIndicatorPlain()) || (subChart2.isCurrentIndicatorPlain()) ||  (subChart0.isCurrentIndicatorPlain())) {
					ToastUtil.show(activity, this.getResources().getString(StringIds.branch_warning2));
				}
			}
		}
	}

	public void onStockSelected(StockEntry stock) {
		// Only for the current stock on the daily period.
		if (stock == null)
			return;
		if (stock != currentStock)
			return;
		if (period != Period.DAILY)
			return;

		// The first stock seen turns all three show flags on.
		if (lastStock == null) {
			lastStock = stock;
			setShowMa(true);
			setShowBoll(true);
			setShowKdj(true);
		}

		// A different stock, with no pending reset, chooses the flags again: the sub chart changed
		// by click gets its flag and the others are turned off; with no click all three are on.
		if ((lastStock == stock) || (branchResetPending)) {
			branchResetPending = false;
		} else {
			if (subChart1.getChangeByClick() == true) {
				setShowMa(true);
				setShowBoll(false);
				setShowKdj(false);
			} else if (subChart2.getChangeByClick() == true) {
				setShowMa(false);
				setShowBoll(true);
				setShowKdj(false);
			} else if (subChart0.getChangeByClick() == true) {
				setShowMa(false);
				setShowBoll(false);
				setShowKdj(true);
			} else {
				setShowMa(true);
				setShowBoll(true);
				setShowKdj(true);
			}

			lastStock = stock;
		}

		// Branch answers go to branchCallback unless a request below switches the callback to
		// volumeDataSet.
		DataDispatcher.setCallback(branchCallback);

		// Each plain indicator is served once per flag: after updateBranchData its flag is turned
		// off, so a later call skips it.
		if ((subChart1.isCurrentIndicatorPlain()) && (isShowMa())) {
			int tempType = BRANCH_GROUP_2;
			// Branch7 looks for a saved branch entry starting with the stock code; without one, a
			// profile request is sent instead of drawing.
			if (subChart1.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchIndicators().iterator();
				String str;
				String temp = "";
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				// No saved branch entry for this stock: request the branch data again
				if (temp.equals("")) {
					// Example: range 2 gives BRANCH_GROUP_3 (10), range 1 keeps BRANCH_GROUP_2
					// (5), range 3 gives 0.
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart1.setBranchReset(true);
					// Only stocks send the request and show the loading dialog. Both stored dates
					// non-zero send them with LotSize.ZERO; otherwise LotSize.ONE without dates.
					if (stockInfo.getCategory() == SecurityType.Stock) {
						DataDispatcher.setCallback(volumeDataSet);

						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestProfile(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestProfile(stock, LotSize.ONE, 0, tempType );
						}

						showLoadingDialog();
					}
					// Returns after one request, so the change-by-click flags stay set and the
					// remaining sub charts wait for another call.
					return;
				}
			}
			subChart1.updateBranchData(stock, lastStock);
			setShowMa(false);
		}
		if ((subChart2.isCurrentIndicatorPlain()) && (isShowBoll())) {
			int tempType = BRANCH_GROUP_2;
			if (subChart2.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchIndicators().iterator();
				String str;
				String temp = "";
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				if (temp.equals("")) {
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart2.setBranchReset(true);
					if (stockInfo.getCategory() == SecurityType.Stock) {
						DataDispatcher.setCallback(volumeDataSet);

						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestProfile(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestProfile(stock, LotSize.ONE, 0, tempType );
						}

						showLoadingDialogSecond();
					}
					return;
				}
			}
			subChart2.updateBranchData(stock, lastStock);
			setShowBoll(false);
		}
		if ((subChart0.isCurrentIndicatorPlain()) && (isShowKdj())) {
			int tempType = BRANCH_GROUP_2;
			if (subChart0.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchIndicators().iterator();
				String str;
				String temp = "";
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				if (temp.equals("")) {
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart0.setBranchReset(true);
					if (stockInfo.getCategory() == SecurityType.Stock) {
						DataDispatcher.setCallback(volumeDataSet);

						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestProfile(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestProfile(stock, LotSize.ONE, 0, tempType);
						}

						showLoadingDialogThird();
					}
					return;
				}
			}
			subChart0.updateBranchData(stock, lastStock);
			setShowKdj(false);
		}

		// Reached only when no request was sent; the click markers are cleared for the next stock.
		subChart1.setChangeByClick(false);
		subChart2.setChangeByClick(false);
		subChart0.setChangeByClick(false);
	}

	public void refreshIfEnabled() {
		// Only in news-only mode: requests today's news for the current stock, keyed by its key
		// and today's packed date.
		if (!Quadetec.isNewsOnly())
			return;
		if (currentStock == null)
			return;
		NewsCache.requestStocksNews(new StockEntry[] { currentStock }, currentStock.getKey(), getTodayDateKey());
	}

	public int getTodayDateKey() {
		// Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based, hence the +1) and DAY_OF_MONTH.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(1);
		int month = calendar.get(2) + 1;
		int day = calendar.get(5);
		return AppUtil.packDate(year, month, day);
	}

	public boolean isReKLineTwStock() {
		// True only outside compare mode for a daily ReKLine chart of a stock coded "TW" on the
		// OTC, TSE or Null market, excluding indexes, market indexes and warrants. Every object is
		// null-checked before use.
		return ((!TabFragment.trendCompared) && 
				(getPeriod() != null)
				&& (IndicatorView.chartType != null)
				&& (stockInfo != null)
				&& (currentStock != null)
				&& (getPeriod().isDaily()) 
				&& (IndicatorView.chartType == ChartType.ReKLine)
				&& (stockInfo.getCode().equals("TW"))
				&& ((stockInfo.getType() == MarketId.TaiwanStockOTC.ordinal()) 
						|| (stockInfo.getType() == MarketId.TaiwanStockTSE.ordinal())
						|| (stockInfo.getType() == MarketId.Null.ordinal()))
						&& (stockInfo.getCategory() != SecurityType.Index) 
						&& (stockInfo.getCategory() != SecurityType.MarketIndex)
						&& (stockInfo.getCategory() != SecurityType.Warrant));
	}

	public void refreshIndicators() {
		// Each sub chart whose renderer is a SearchMode is refreshed; other renderers are left
		// alone.
		if ((subChart1.getCurrentIndicator().getRenderer(subChart1) instanceof SearchMode)) {
			((SearchMode) subChart1.getCurrentIndicator().getRenderer(subChart1)).refresh();
		}

		if ((subChart2.getCurrentIndicator().getRenderer(subChart2) instanceof SearchMode)) {
			((SearchMode) subChart2.getCurrentIndicator().getRenderer(subChart2)).refresh();
		}

		if ((subChart0.getCurrentIndicator().getRenderer(subChart0) instanceof SearchMode)) {
			((SearchMode) subChart0.getCurrentIndicator().getRenderer(subChart0)).refresh();
		}
	}

	public void setReKLineMode(boolean skipRefresh) {
		// Entering ReKLine mode sets isUpdating, empties bars, reloads the sub charts and points
		// PriceCalculator at priceSettings and the selected symbol's exchange. Leaving it
		// (isUpdating set but no longer a ReKLine stock) refreshes and reloads once and clears the
		// flag.
		if (isReKLineTwStock()) {
			isUpdating = true;
			// bars becomes an empty list, so updateBarData's size check rebuilds it from barList.
			bars = new ArrayList(originalBars);
			bars.clear();
			if (!skipRefresh){
				refreshIndicators();
			}
            if (flagU == false)
                mainChart.setZoomMode(true);
			
			subChart1.reloadData();
			subChart2.reloadData();
			subChart0.reloadData();
			updateChartWidths();
			Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
			PriceCalculator.setSettings(priceSettings);
			PriceCalculator.setExchange(commodity.getExchange());
		} else if (isUpdating) {
			isUpdating = false;
			refreshIndicators();
			subChart1.reloadData();
			subChart2.reloadData();
			subChart0.reloadData();
			
			mainChart.setZoomMode(true);
		}
	}

	final void updateBarData() {
		// Nothing to do without bars.
		if (getBars().size() == 0) {
			return;
		}

		// Rebuild when bars is shorter than barList: each bar is adjusted by every dividend whose
		// date string sorts after the bar's date, in list order, so a bar before two dividends is
		// adjusted twice. Otherwise only the last kept bar is updated.
		if (bars.size() < getBars().size()) {
			bars.clear();
			List infoList = PriceCalculator.getDividends();
			List tempBars = getBars();
			float open;
			float high;
			float low;
			float close;
			for (int i = 0; i < tempBars.size(); i++) {
				String date = PriceFormatter.formatDate(((BarData) tempBars.get(i)).getDate());
				float volume = ((BarData) tempBars.get(i)).getVolume();
				open = ((BarData) tempBars.get(i)).getOpen();
				high = ((BarData) tempBars.get(i)).getHigh();
				low = ((BarData) tempBars.get(i)).getLow();
				close = ((BarData) tempBars.get(i)).getClose();
				// Adjust prices for every dividend dated after this bar
				for (int j = 0; j < infoList.size(); j++) {
					if (date.compareTo(((Dividend) infoList.get(j)).getDateString()) < 0) {
						open = PriceCalculator.adjust(open,
								(Dividend) infoList.get(j));
						high = PriceCalculator.adjust(high,
								(Dividend) infoList.get(j));
						low = PriceCalculator.adjust(low,
								(Dividend) infoList.get(j));
						close = PriceCalculator.adjust(
								close, (Dividend) infoList.get(j));
					}
				}

				// The adjusted bar keeps the raw date and volume.
				bars.add(new PriceBar(((BarData) tempBars.get(i)).getDate(), open, high, low, close, volume));
			}

			// originalBars becomes a separate copy of the adjusted bars.
			originalBars = new ArrayList(bars);
		} else {
			// Copies the newest bar's open, high, low and close, as read from barList, onto the
			// last bar of originalBars.
			if (originalBars.size() > 0) {
				float open = (((BarData) getBars().get(getBars().size() - 1)).getOpen());
				float high = (((BarData) getBars().get(getBars().size() - 1)).getHigh());
				float low = (((BarData) getBars().get(getBars().size() - 1)).getLow());
				float close = (((BarData) getBars().get(getBars().size() - 1)).getClose());

				((BarData) originalBars.get(originalBars.size() - 1)).setOpen(open);
				((BarData) originalBars.get(originalBars.size() - 1)).setHigh(high);
				((BarData) originalBars.get(originalBars.size() - 1)).setLow(low);
				((BarData) originalBars.get(originalBars.size() - 1)).setClose(close);
			}
		}
	}

	public List getOriginalBars() {
		return originalBars;
	}

	public void reloadAll() {
		// Only while TabFragment.mainTab is 1: loads bars, sub-chart data, branch data, news and
		// the ReKLine state, in that order.
		if (TabFragment.mainTab == 1) {
			loadChartData();
			refreshSubCharts();
			handleStockClick();
			refreshIfEnabled();
			setReKLineMode(false);
		}
	}

	@Override
	protected void setTitleText(final String title) {
	}

  private Refreshable dataCallback;
  Commodity commodity;

  public static void updateChartWidths() {
    // Every chart and the date view get one width: a sixth of the frame per bar group. Example: a
    // 600 px frame with a barLimit of 59 gives 100 × 60 = 6000 px. A result narrower than the
    // frame becomes the frame width.
    if ((chartFrame != null) && (period != null)) {
      int width;
      // Minute periods scale by how many bars of this period fit in the 5-minute limit's span of
      // days.
      if (period.isMinute()) {
        width = chartFrame.getWidth() / 6
            * ((24 * 60 * (Period.MINUTE_5.getBarLimit() + 1))
                / QuoteCache.periodMinutes(period));
      } else {
        width = chartFrame.getWidth() / 6 * (period.getBarLimit() + 1);
      }
      if (width < chartFrame.getWidth()) {
        width = chartFrame.getWidth();
      }
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainChart
          .getLayoutParams();
      params.width = width;
      mainChart.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart1.getLayoutParams();
      params.width = width;
      subChart1.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart2.getLayoutParams();
      params.width = width;
      subChart2.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart0.getLayoutParams();
      params.width = width;
      subChart0.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
      params.width = width;
      dateView.setLayoutParams(params); // 設定一個相同的K線圖長度
      dateView.updateLabels(width);
    }
  }

  @Override
  public void refresh() {

    // Only on the chart tab with an activity attached.
    if ((TabFragment.mainTab == 1) && (activity != null)) {

      // Views are re-bound and the stock reloaded before anything below reads currentStock.
      attachViews();
      loadCurrentStock();
      IndicatorView.divergenceEnabled = true;
      trendlinechart.drawingMode = true;
      // Compare mode has no background target; otherwise the white target for the white theme with
      // Quadetec.isTrend(), else the black one.
      if (TabFragment.trendCompared) {
        background.setBackgroundResource(0);
      } else {
        if (Quadetec.isTrend() && TabFragment.whiteTheme) {
          background
              .setBackgroundResource(DrawableResources.white_target);
        } else {
          background
              .setBackgroundResource(DrawableResources.blacktaget);
        }
      }
      // Trend lines are cleared unless list mode is on.
      if ((trendLineChart != null) && (!TabFragment.listMode)) {
        trendLineChart.clearLines();
      }

      if (tabFragment == null) {
        tabFragment = ((TabFragment) getFragmentManager()
            .findFragmentById(ResourceIds2.fragment_tab));
      }
      // The save icon shows whether the symbol has saved trend lines.
      if (tabFragment != null) {
        if (tabFragment
            .hasSavedTrendLine(PortfolioManager.getSelectedSymbol())) {
          tabFragment.saveTrendLineIcon.setSelected(true);
          tabFragment.saveTrendLineIcon
              .setImageResource(DrawableResources.save_white);
        } else {
          if (tabFragment.saveTrendLineIcon != null) {
            tabFragment.saveTrendLineIcon.setSelected(false);
            tabFragment.saveTrendLineIcon
                .setImageResource(DrawableResources.save_pink);
          }
        }
      }
      // With Quadetec.isTrend() in the US market, list mode or landscape shows the code; elsewhere
      // the display name.
      if (Quadetec.isTrend() && (Quadetec.isUsMarket())
          && ((TabFragment.listMode) || (FragmentTabActivity.initialized))) {// 在美股模式下
        updateStockLabel(currentStock.getCode(), currentStock);
      } else {
        updateStockLabel(currentStock.getDisplayName(),
            currentStock);
      }

      // A 1-minute period becomes 5 minutes for anything but futures, through the tab.
      if ((stockInfo.getCategory() != SecurityType.Future)
          && (period == Period.MINUTE_1)) {
        TabFragment.chartPeriod = Period.MINUTE_5;
        tabFragment.applyPeriod(Period.MINUTE_5);
      }
      // Period priority: the tab's period, then the per-symbol value in list mode, the secondary
      // value, or the shared value.
      if (TabFragment.chartPeriod != null) {
        period = TabFragment.chartPeriod;
      } else if (TabFragment.listMode) {
        String momo = PreferenceStore
            .getInstance(activity)
            .getPeriod(PortfolioManager.getSelectedSymbol());
        period = Period.valueOf(momo);

      } else if (TabFragment.secondaryPeriodMode) {
        period = Period.valueOf(PreferenceStore
            .getInstance(activity).getSecondaryPeriod());
      } else {
        period = Period.valueOf(PreferenceStore
            .getInstance(activity).getPeriod());
      }

      restorePreferences();
      if ((currentStock != null) && (!TabFragment.listMode)
          && (TabFragment.trendLineCheck)) {
        // 有趨勢線判斷日期一樣，才顯示趨勢線
        Calendar calendar = Calendar.getInstance();
        int endDate = AppUtil.packDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
        Log.e("trendcheck", "pi.getShowTrendLine()"
            + currentStock.isSelected());
        // Trend lines show only when the stock is marked selected and its last time equals today's
        // packed date.
        if ((currentStock.isSelected())
            && (currentStock.getLastTime() == endDate)) {
          if (Quadetec.isTrend()) {
            TabFragment.sortIndex = currentStock
                .getSortIndex();
            TabFragment.trendLineShown = true;
            TabFragment.trendLineHidden = false;
            trendlinechart.chartEnabled = true;
            trendlinechart.drawMode = true;
          }
        } else {
          trendlinechart.chartEnabled = false;
          trendlinechart.drawMode = false;
          TabFragment.trendLineShown = false;
          TabFragment.trendLineHidden = true;
        }
      }
      List sl = stockInfo.getSectors();
      Iterator i = sl.iterator();

      while (i.hasNext()) {
        int sectorId = (Integer) i.next();
        Sector sector = (Sector) Sector.sectorsById
            .get(sectorId);

        if ((sector != null)
            && ((sector.getParentId() == 21) || (sector
                .getParentId() == 2))) {
          break;
        }
      }
      // 設定左下角+-圖示
      if ((PortfolioManager
          .containsInAnyPortfolio(PortfolioManager
              .getSelectedSymbol()))
          || (Quadetec.isWarrant())) {
        if (!Quadetec.isTrend()) {
          iconView2
              .setImageResource(DrawableResources.q98_portfolioitem_delete);
        } else {
          iconView2
              .setImageResource(DrawableResources.earlylearner_trashcan_unpress);
          iconView2.setPadding(10, 10, 10, 10);
        }
      } else {
        if (!Quadetec.isTrend()) {
          iconView2.setImageResource(DrawableResources.add_portfolio);
        } else {
          iconView2
              .setImageResource(DrawableResources.earlylearner_plus_gray);
          iconView2.setPadding(10, 10, 10, 10);
        }
      }

      // The content is reset and scrolled to the start, and the crosshair hidden, before bars are
      // rebuilt.
      mainChart.resetContent();
      mainChart.updateValueRows(true);
      subChart1.updateLabels(true);
      subChart2.updateLabels(true);
      subChart0.updateLabels(true);

      markerPositions.clear();
      mainChart.requestScrollToStart();

      // 重設十字指標
      hideCross();

      // rebuildBars then refreshCharts, so the charts lay out with the new bars before listeners
      // register again.
      rebuildBars();
      refreshCharts();

      QuoteCache.addListenerAt(statusListener, 2);
      QuoteData.setStatusListener(statusListener, 2);
      BarSeries.setListener(eventListener);
      DataDispatcher.setCallback(dataCallback);
      NewsManager.setListener(newsListener);

      // With charting on, system support point mode and drawing on, the trend lines are rebuilt
      // for the new bars.
      if ((trendlinechart.chartEnabled == true)
          && (pointSetMode.equals(PointSetMode.System_Support))
          && (trendlinechart.drawMode == true)) {
        applyTrendLines(true);
      }

      if ((tabFragment.hasSavedTrendLine(PortfolioManager
          .getSelectedSymbol()))
          && (!TabFragment.listMode)
          && (!TabFragment.trendCompared)) {
        trendLineChart.loadWatchList();
      }
      reloadAll();
      // Compare position 1 refreshes the compare row 500 ms later.
      if ((TabFragment.trendCompared) && (MainValueView.chartMode == 1)) {
        Handler handler = new Handler();
        handler.postDelayed(new CompareRowRefreshRunnable(this), 500);
      }
    }
  }

  public void refreshCharts() {
    // Widths first, so the value views and the reloaded data use the new sizes; zoom mode is
    // turned on last.
    updateChartWidths();
    subChart1.refreshValueView();
    subChart2.refreshValueView();
    subChart0.refreshValueView();
    mainChart.requestLayout();
    dateView.requestLayout();

    subChart1.reloadData();
    subChart2.reloadData();
    subChart0.reloadData();

    mainChart.setZoomMode(true);
  }

  public void drawTickMarks(Canvas c, int top, float bottom, Paint p,
      List bars) {
    // Draws a vertical dashed separator wherever a new date period starts; nothing for no bars.
    if ((bars == null) || (bars.size() == 0)) {
      return;
    }
    // y holds the horizontal position of the current bar, starting at top, and x the bar width.
    float y = top;
    float x = chartMetrics.width;
    // With at most 1 px of left padding, the first bar is skipped and only seeds the previous
    // category.
    boolean hasAdditional = chartScrollView.getPaddingLeft() <= 1;

    if (hasAdditional) {
      bars = bars.subList(1, bars.size());
      y += x;
    }

    // Under the packed date layout weekStart documents, shifting by 9 leaves the year and by 5 the
    // year and month. Monthly charts mark each new year; daily and weekly mark each new month.
    if (!period.isMinute()) {
      int shift;
      if (period == Period.MONTHLY) {
        shift = 9;
      } else {
        shift = 5;
      }
      int currentCategory;
      int lastCategory;

      if (bars.size() == 0) {
        return;
      }
      if (hasAdditional) {
        lastCategory = ((BarData) bars.get(0)).getDate() >> shift;
      } else {
        lastCategory = -1;
      }
      markerPositions.clear();
      // n thins the marks: weekly draws only at months divisible by 3, so a change into month 3,
      // 6, 9 or 12 gets a line and one into month 4 does not.
      int n = 1;
      if (period == Period.WEEKLY) {
        n = 3;
      }
      // The loop starts at IndicatorView.scrollOffset while y starts at top, so y is the position
      // of bar scrollOffset.
      for (int i = IndicatorView.scrollOffset; i < bars.size(); i++) {
        BarData bar = (BarData) bars.get(i);
        currentCategory = bar.getDate() >> shift;
        if ((lastCategory != currentCategory) && ((currentCategory & 0xF) % n == 0)) {
          // In compare mode at position 1 the line is drawn in two parts, leaving a value-row gap
          // in the middle.
          if ((TabFragment.trendCompared)
              && (MainValueView.chartMode == 1)) {
            VolumeChartView.drawDashedLine(y, 0, y,
                (bottom + 1) / 2, 3, c, p);
            VolumeChartView.drawDashedLine(
                y,
                (bottom + 1)
                    / 2
                    + getResources().getDimension(
                        Dimens.tachart_value_height),
                y, bottom + 1, 3, c, p);
          } else {
            VolumeChartView.drawDashedLine(y, 0, y, bottom + 1, 3, c, p);
          }
          lastCategory = currentCategory;
          // Daily lines record their positions in markerPositions.
          if (period == Period.DAILY) {
            markerPositions.add(y);
          }
        }
        y += x;
      }

    } else {
      int timeCategory;
      int currentDate;
      int currentTime;
      int lastDate;
      int lastYearMonth;
      int lastTime;
      boolean morning;
      int n = 1;
      lastTime = -1;
      lastDate = -1;
      lastYearMonth = -1;
      morning = false;

      // n is 3 for 15-minute bars, else 1; times are compared after dividing by 60.
      if (period == Period.MINUTE_15) {
        n = 3;
      }
      if ((hasAdditional) && (bars.size() > 0)) {
        BarData bar = (BarData) bars.get(0);
        lastDate = bar.getDate();
        lastTime = bar.getTime() / 60;
        lastYearMonth = (bar.getDate() >> 5) & 0xF;
        List checkList = new ArrayList<>();
        // For 60-minute charts, distinct day numbers in the first bar's month are counted walking
        // back through barList; an even, non-zero count starts with morning set.
        if (period == Period.MINUTE_60) {
          // 統計同月份內出現過的日期數
          for (int i = barList.indexOf(bar); i > 0; i--) {
            timeCategory = (((BarData) barList.get(i)).getDate() >> 5) & 0xF;
            if (lastYearMonth != timeCategory) {
              break;
            }
            BarData b = (BarData) barList.get(i);
            boolean found = false;

            int timeTag = b.getDate() & 31;

            for (Iterator it = checkList.iterator(); it.hasNext();) {
              if (timeTag == (Integer) it.next()) {
                found = true;
                break;
              }
            }
            if (!found) {
              checkList.add(timeTag);
            }
          }
          morning = (checkList.size() != 0) && (checkList.size() % 2 == 0);
        }
      }

      for (Iterator it = bars.iterator(); it.hasNext();) {
        BarData bar = (BarData) it.next();
        currentDate = bar.getDate();
        currentTime = bar.getTime() / 60;

        switch (period) {
          case MINUTE_1:
          case MINUTE_5:
          case MINUTE_15:
            // A line at each new date, when the time steps by n, or when it crosses a multiple of
            // n. Example for 15-minute (n 3): 5 then 6 draws (6 % 3 is 0, 5 % 3 is not); 4 then 5
            // does not.
            if ((lastDate != currentDate) || (currentTime - lastTime == n)
                || ((lastTime % n != 0) && (currentTime % n == 0))) {
              if ((TabFragment.trendCompared)
                  && (MainValueView.chartMode == 1)) {
                VolumeChartView.drawDashedLine(y, 0, y, (bottom + 1) / 2, 3,
                    c, p);
                VolumeChartView.drawDashedLine(
                    y,
                    (bottom + 1)
                        / 2
                        + getResources().getDimension(
                            Dimens.tachart_value_height),
                    y, bottom + 1, 3, c, p);
              } else {
                VolumeChartView.drawDashedLine(y, 0, y, bottom + 1, 3, c, p);
              }
              lastDate = currentDate;
              lastTime = currentTime;
            }
            break;

          // 30-minute sets morning and falls through. currentTime is reused for the month bits of
          // the date.
          case MINUTE_30:
            morning = true;
          case MINUTE_60:
            {
              currentTime = (currentDate >> 5) & 0xF;

              // A new date draws when morning is set or the month changed. 60-minute then flips
              // morning, so lines fall on every other date within a month; 30-minute keeps it set
              // and marks each date.
              if (lastDate != currentDate) {
                if ((morning)
                    || ((lastYearMonth != -1) && (lastYearMonth != currentTime))) {

                  if (lastYearMonth != currentTime) {
                    morning = true;
                  }

                  if ((TabFragment.trendCompared)
                      && (MainValueView.chartMode == 1)) {
                    VolumeChartView.drawDashedLine(y, 0, y, (bottom + 1) / 2,
                        3, c, p);
                    VolumeChartView.drawDashedLine(
                        y,
                        (bottom + 1)
                            / 2
                            + getResources().getDimension(
                                Dimens.tachart_value_height),
                        y, bottom + 1, 3, c, p);
                  } else {
                    VolumeChartView.drawDashedLine(y, 0, y, bottom + 1, 3, c,
                        p);
                  }

                }

                if (period == Period.MINUTE_60) {
                  morning = !morning;
                } else {
                  morning = true;
                }
                lastDate = currentDate;
                lastYearMonth = currentTime;
              }
              break;
            }
          default:
            break;
        }
        y += x;
      }
    }
  }

  public List getPriceList(StockEntry pi) {
    // Empty list for a null stock or period. With Quadetec.isTrend() and dailyOnly or dailyForced
    // the daily bars are read; otherwise the period's bars.
    List priceList;
    if ((pi == null) || (period == null)) {
      priceList = Collections.emptyList();
    } else {
      if ((!Quadetec.isTrend()) || ((!TabFragment.dailyOnly) && (!TabFragment.dailyForced))) {
        switch (period) {
          case MINUTE_1:
            period = Period.MINUTE_1;
            break;
          case MINUTE_5:
            period = Period.MINUTE_5;
            break;
          case MINUTE_15:
            period = Period.MINUTE_15;
            break;
          case MINUTE_30:
            period = Period.MINUTE_30;
            break;
          case MINUTE_60:
            period = Period.MINUTE_60;
            break;
          case DAILY:
            period = Period.DAILY;
            break;
          case WEEKLY:
            period = Period.WEEKLY;
            break;
          case MONTHLY:
            period = Period.MONTHLY;
            break;
          default:
            break;
        }
        priceList = pi.quote.getBars(period);
      } else {
        priceList = pi.quote.getBars(Period.DAILY);
      }
    }
    return priceList;
  }

  public List getDailyList() {
    // Empty unless dailyListEnabled is set and a stock is loaded.
    List dailyList;

    if (!TabFragment.dailyListEnabled) {
      dailyList = Collections.emptyList();
    } else {
      if (currentStock != null) {
        QuoteCache qc = currentStock.quote;
        getPeriod();
        dailyList = qc.getBars(Period.DAILY);
      } else {
        dailyList = Collections.emptyList();
      }
    }
    return dailyList;
  }

	public static ChartActionPanel taController;

	/**
	 * Bars of the futures quote symbol, filled by rebuildBars when hasWeekly is set;
	 * getSecondaryBars returns it.
	 */
	private static List listW;
	private static List listV;

	/**
	 * x of the last ACTION_DOWN.
	 */
	float back2;
	/**
	 * Set on ACTION_DOWN; cleared on up, cancel, other actions and resetZoom. ACTION_UP runs the
	 * trade-mark tap test only while it is set and flagU is not.
	 */
	public boolean flagO;
	/**
	 * Pointers down as handleTouch counts them; above 1 marks a pinch.
	 */
	private static int counter = 0;

	public static boolean flagAc = false;
	/**
	 * Set when a press lands on an alert marker circle; the cross then stays on bar indexBr during
	 * moves.
	 */
	static boolean crossOnTrend = false;
	static int indexBr = 0;

	public void handleTouch(MotionEvent motionevent) {
		// Masking with 0xff drops the pointer index, leaving the bare action as
		// MotionEvent.getActionMasked would.
		switch (motionevent.getAction() & 0xff) {
			case MotionEvent.ACTION_DOWN:
				counter = 1;

				// A press drops any pending hide and recomputes the visible end before hit tests.
				hideTask = null;
				updateFirstVisible();
				flagO = true;

				back2 = motionevent.getX();

				ChartConstants.autoRefresh = false;
				// Each marker's centre x is its width value plus the scroll offset (startIndex ×
				// bar width) plus half the bar height, and its y is its dash length plus 16; a
				// touch within three spacings hits. Example: spacing 5 gives radius 15, so an
				// offset of (9, 12) hits, since 81 + 144 ≤ 225.
				if (trendlinechart.showAlertDialog) {
					int OffsetX = 0;
					for (LineStyle mcircle : (List<LineStyle>) mainChart.markers) {
						OffsetX = (int) (mainChart.startIndex * getChartZoom());

						int radius = (int) (mcircle.getWidth() + OffsetX + getChartZoomY() / 2);
						int rangeX = (int) motionevent.getX() - radius;
						int rangeY = (int) (motionevent.getY() - (mcircle.getDashLength() + 16));

						Log.e("TaDebug", "event.getX()" + motionevent.getX() + "getstartx" + (mcircle.getWidth() + OffsetX));
						Log.e("TaDebug", "event.getY()" + motionevent.getY() + "mcircle.getstarty()" + mcircle.getDashLength());
						Log.e("TaDebug", "rangeX" + rangeX + "rangeY" + rangeY + "getradius:" + Math.pow(mcircle.getSpacing(), 2));

						// touch inside the circle
						if (Math.pow(rangeX, 2)
								+ Math.pow(rangeY, 2) <= Math.pow(mcircle
								.getSpacing() * 3, 2)) {

							dragging = true;
							ensureCrossInfoView();
							Log.e("TaDebug", "(int) (mcircle.getstartx()/itemWidth()):" + (int) (mcircle.getWidth() / getChartZoom()) + "index:" + mcircle.getLevel());
							crossInfoView
									.showIndex((int) ((mcircle.getWidth() + OffsetX) / getChartZoom()));

							crossOnTrend = true;
							indexBr = (int) ((mcircle.getWidth() + OffsetX) / getChartZoom());
							Log.e("TaDebug", "showcross");

						}
						else{
							// A miss on a later marker resets crossOnTrend, so the last marker
							// tested decides it.
							crossOnTrend=false;
							indexBr=0;
						}
					}

				}

				int i;
				// floatMatrix rows hold bar index, x and y. A row with non-zero y within one
				// bitmap height of the touch sets autoRefresh, and the cross jumps to that row's
				// bar.
				for (i = 0; i < mainChart.floatMatrix.length; i++) {
					if (mainChart.floatMatrix[i][2] != 0 && Math.sqrt(Math.pow(motionevent.getX() - mainChart.floatMatrix[i][1], 2) + Math.pow(motionevent.getY() - mainChart.floatMatrix[i][2], 2)) < (bitmap.getHeight() / 1)) {
						ChartConstants.autoRefresh = true;
						break;
					}

				}
				if (ChartConstants.autoRefresh) {
					hideCross();
					showCross(motionevent.getX(), (int) mainChart.floatMatrix[i][0]);
					break;
				}
				// With crossOnTouch set, every press starts a crosshair drag.
				if(TabFragment.crossOnTouch==true) {
					dragging = true;
					ensureCrossInfoView();
				}

				// After the system long-press timeout DelayedRefreshTask runs on a Timer thread.
				Timer timer = new Timer();
				timer.schedule(new DelayedRefreshTask(this), ViewConfiguration.getLongPressTimeout());
				break;

			case MotionEvent.ACTION_UP:
				counter = 0;
				// A plain tap tests the tapped bar and its two neighbours for a trade mark; a hit
				// hides the cross. After a pinch, or without a press, the cross is just moved to
				// the finger.
				if (flagO && !flagU) {

					if (canShowCross(motionevent.getY()) && crossInfoView != null && !ChartConstants.autoRefresh) {
						int index = crossInfoView.indexAtX(motionevent.getX());
						if (onMarkerTouched(index, motionevent)) {
							hideCross();
							break;
						}
						if (onMarkerTouched(index + 1, motionevent)) {
							hideCross();
							break;
						}
						if (onMarkerTouched(index - 1, motionevent)) {
							hideCross();
							break;
						}
					}
				} else {
					if (crossInfoView != null && !ChartConstants.autoRefresh) {
						crossInfoView.moveToX(motionevent.getX());
					}
				}
				flagO = false;
				dragging = false;

				// Two seconds after a pinch ends refreshTask runs, unless another second finger
				// removes it first.
				if (flagU) {
					handler.postDelayed(refreshTask, 2000L);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				Log.e("TaDebug", "ScrollViewTouch");


				// A drag that started on an alert marker keeps the cross on that bar; other drags
				// follow the finger, and moves without a drag hide the cross.
				if (dragging) {
					if (crossOnTrend && trendlinechart.showAlertDialog) {
						if (crossInfoView != null && !ChartConstants.autoRefresh) {

							crossInfoView.moveToIndex(indexBr);
						}
					} else {
						if (crossInfoView != null && !ChartConstants.autoRefresh) {

							crossInfoView.moveToX(motionevent.getX());
						}
					}
				} else {
					if (crossInfoView != null && !ChartConstants.autoRefresh) {
						hideCross();
					}
				}

				break;

			// Cancel moves the cross to the last x, then ends the drag and hides it.
			case MotionEvent.ACTION_CANCEL:
				if (crossInfoView != null && !ChartConstants.autoRefresh) {
					crossInfoView.moveToX(motionevent.getX());
				}

				flagO = false;
				dragging = false;
				hideCross();

				break;

			// A second finger hides the cross and records the spacing; above one pointer, a
			// pending refreshTask is removed and flagU set.
			case MotionEvent.ACTION_POINTER_DOWN:
				hideCross();
				pinchDistance = pinchSpacing(motionevent);
				counter = counter + 1;
				if (counter > 1) {
					handler.removeCallbacks(refreshTask);
					flagU = true;
					if (crossInfoView != null) {
						hideCross();
					}
				}

				break;
			case MotionEvent.ACTION_POINTER_UP:
				counter = counter - 1;
				break;

			default:
				flagO = false;
				break;
		}
	}

	private float pinchSpacing(MotionEvent event) {
		// Distance between the first two pointers; needs two. Example: (0, 0) and (30, 40) give
		// 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public List getBars() {
		return barList;
	}

	public List getTrendBars() {
		return alignedBars;
	}

	public List getSecondaryBars() {
		return listW;
	}

	final void rebuildBars() {
		if (currentStock != null) {
			// barList is replaced, not filled, so a caller holding the old list keeps the old
			// bars.
			final List<BarData> newList = getPriceList(currentStock);
			barList = newList;

			if (TabFragment.weightedMode == true) {
				if (barList.size() > 1) {

					final List<BarData> createcp = new ArrayList<BarData>(
							barList);
					// Each pass reads the bars from idx-6 up to idx, and appends one synthetic bar
					// to the copy, so barList ends up 20 bars longer (fewer when it has under 26
					// bars). The appended bars carry date 0.
					for (int idx = Math.max(6, barList.size() - 20); idx < barList.size(); idx++) {

						float high;
						float low;
						float avghigh;
						float avglow;
						BarData mbar = barList.get(idx);
						BarData mbar1 = barList.get(idx - 1);
						BarData mbar2 = barList.get(idx - 2);
						BarData mbar3 = barList.get(idx - 3);
						BarData mbar4 = barList.get(idx - 4);
						Log.e("TaDebug", "date" + (int) mbar.getDate());
						Log.e("TaDebug", "date1" + (int) mbar1.getDate());
						high = mbar.getHigh();
						low = mbar.getLow();
						float open = mbar.getOpen();
						// weighted averages of the last five closes, ending at this bar and two bars back
						avghigh = (mbar.getClose() * 5 + mbar1.getClose() * 4
								+ mbar2.getClose() * 3 + mbar3.getClose() * 2 + 1
								* mbar4.getClose())
								/ 15;
						BarData mbar5 = barList.get(idx - 5);
						BarData mbar6 = barList.get(idx - 6);
						avglow = (mbar2.getClose() * 5 + mbar3.getClose() * 4
								+ mbar4.getClose() * 3 + mbar5.getClose() * 2 + 1
								* mbar6.getClose())
								/ 15;

						// The synthetic bar opens at avghigh and closes at avglow. When avghigh ≥
						// avglow its high is the real high and its low avglow; else its high is
						// avglow and its low the real low. Example: closes 10, 11, 12, 13, 14 give
						// avghigh (70 + 52 + 36 + 22 + 10) / 15 = 12.67.
						if (avghigh >= avglow) {
							createcp.add(new PriceBar(0, avghigh, high, avglow, avglow, 0, true));
						} else {
							createcp.add(new PriceBar(0, avghigh, avglow, low, avglow, 0, true));
						}
					}
					barList = createcp;
				}
			}

			// Each own bar scans the compared list from the last match: equal date and time copy
			// the compared bar; a later compared bar first adds a placeholder and the scan resumes
			// there. Example: own A, B, C against compared A, C gives A, placeholder, C.
			if (TabFragment.trendCompared == true) {
				alignedBars = getPriceList(PortfolioManager.itemCache.get(Chart.chartItems[0].symbol));
				listV = alignedBars;

				final List<BarData> alignedBars1 = new ArrayList<BarData>();
				final List<BarData> matchedBars1 = new ArrayList<BarData>();
				final List<BarData> barList1 = new ArrayList<BarData>(barList);

				int index = 0;
				// Both lists need more than one bar; otherwise alignedBars ends empty.
				if (alignedBars.size() > 1 && barList1.size() > 1) {
					for (BarData mbar : barList1) {
						for (int idx = index; idx < alignedBars.size(); idx++) {
							if (period == Period.DAILY) {
								if (mbar.getDate() == alignedBars.get(idx).getDate() && mbar.getTime() == alignedBars.get(idx).getTime()) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && mbar.getTime() < alignedBars.get(idx).getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && alignedBars.get(idx).getTime() > mbar.getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
							if (period == Period.MINUTE_5 || period == Period.MINUTE_15 || period == Period.MINUTE_30 || period == Period.MINUTE_60) {
								if (mbar.getDate() == alignedBars.get(idx).getDate() && mbar.getTime() == alignedBars.get(idx).getTime()) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && mbar.getTime() < alignedBars.get(idx).getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && alignedBars.get(idx).getTime() > mbar.getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
							// Weekly bars match by week start and take the own bar's date with the
							// compared bar's prices.
							if (period == Period.WEEKLY) {
								int inweek1 = weekStart(mbar.getDate());
								int inweek2 = weekStart(alignedBars.get(idx).getDate());
								if (inweek1 == inweek2) {
									BarData barWeekly = new PriceBar(mbar.getDate(), alignedBars.get(idx).getOpen(), alignedBars.get(idx).getHigh(), alignedBars.get(idx).getLow(), alignedBars.get(idx).getClose(), alignedBars.get(idx).getVolume());
									alignedBars1.add(barWeekly);
									matchedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && inweek2 > inweek1) {
									BarData barWeeklyNothing = new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0);
									alignedBars1.add(barWeeklyNothing);
									matchedBars1.add(barWeeklyNothing);
									break;
								} else if (idx != 0 && inweek2 > inweek1) {
									BarData barWeeklyNothing = new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0);
									alignedBars1.add(barWeeklyNothing);
									matchedBars1.add(barWeeklyNothing);
									break;
								}
							} else if (period == Period.MONTHLY) {
								// Monthly bars match by year and month (date shifted by 5).
								int inmonth1 = mbar.getDate() >> 5;
								int inmonth2 = alignedBars.get(idx).getDate() >> 5;
								if (inmonth1 == inmonth2) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && inmonth2 > inmonth1) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && inmonth2 > inmonth1) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
						}
					}
					// Padding keeps alignedBars as long as barList.
					while (barList.size() > alignedBars1.size()) {
						alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
					}
				}
				alignedBars = alignedBars1;
				matchedBars = matchedBars1;
			}

			// When hasWeekly is set, the futures quote symbol's bars are read as well.
			if (isWeekly()) {
				StockEntry fquote = PortfolioManager.itemCache.get(
						AppUtil.getFuturesQuoteSymbol());
				final List<BarData> barListT = getPriceList(fquote);
				listW = barListT;
			}

		}
	}

	public static int weekStart(int secondlevelDayStart) {
		// Returns the packed date of the Sunday that starts the week.
		int dayTime = secondlevelDayStart;
		int year = (dayTime >> 9) + 1960;
		int month = ((dayTime >> 5) & 0xF) - 1;
		final int day = dayTime & 0X1F;

		final GregorianCalendar cal = new GregorianCalendar(year, month, day);

		// DAY_OF_WEEK is 1 for Sunday, so going back wd - 1 days lands on Sunday. Example: a
		// Wednesday (4) goes back 3 days; the calendar handles a week crossing a month or year.
		final int wd = cal.get(Calendar.DAY_OF_WEEK);
		cal.add(Calendar.DATE, 0 - (wd - 1));

		{
			// packed date: years since 1960 << 9 | month << 5 | day of month
			year = cal.get(Calendar.YEAR);
			year -= 1960;

			month = cal.get(Calendar.MONTH) + 1;

			dayTime = (year << 9) | (month << 5)
					| cal.get(Calendar.DAY_OF_MONTH);
		}
		return dayTime;
	}


	public void ensureCrossInfoView() {
		// Inflated without parent on first need and bound to this panel; later calls reuse it.
		if (crossInfoView == null) {
			crossInfoView = (CrossInfoView) activity.getLayoutInflater().inflate(
					LayoutIds.ta_info, null);
			crossInfoView.bindPanel(this);
		}
	}

	public void showCross(float x, int index) {
		// Same lazy creation as ensureCrossInfoView, then the cross is shown at x on bar index.
		if (crossInfoView == null) {
			crossInfoView = (CrossInfoView) activity.getLayoutInflater().inflate(
					LayoutIds.ta_info, null);
			crossInfoView.bindPanel(this);
		}
		crossInfoView.showAt(x, index);
	}

	public static void hideCross() {
		if (crossInfoView != null) {
			crossInfoView.hide();
		}
	}

	public boolean isCrossShown() {
		return crossInfoView != null && crossInfoView.isShowing();
	}

	public BarSeries getStockQuote() {
		return currentStock != null ? currentStock.detail : null;
	}

	public SecurityType getStockMeta() {
		return currentStock != null ? Commodity.cacheHolder.get(
				currentStock.getKey()).getCategory() : null;
	}
	/**
	 * Per-sub-chart flags for onStockSelected: showMa is subChart1, showBoll subChart2 and showKdj
	 * subChart0. Each is cleared once that chart's branch data is drawn.
	 */
	public static void setShowMa(boolean show) {
		showMa = show;
	}

	public static void setShowBoll(boolean show) {
		showBoll = show;
	}

	public static void setShowKdj(boolean show) {
		showKdj = show;
	}
	public static boolean isShowMa() {
		return showMa;
	}

	public static boolean isShowBoll() {
		return showBoll;
	}

	public static boolean isShowKdj() {
		return showKdj;
	}
	public ArrayList extraMarkers;

	public void resetZoom(boolean isZoom) {
		// Clears flagO so the next ACTION_UP skips the trade-mark test, turns main-chart zoom off
		// and redraws trend lines.
		flagO = false;
		mainChart.setZoomMode(false);
		if (trendLineChart != null) {
			trendLineChart.refresh();
		}
	}

	public void scheduleHide() {
		// Unless a redraw is pending, a RefreshTask runs on a new Timer thread after one second.
		if (!ChartConstants.redrawNeeded) {
			hideTask = new RefreshTask(this);
			new Timer().schedule(hideTask, 1000L);
		}
	}

	public void cancelHide() {
		hideTask = null;
	}

	public boolean canShowCross(float touchX) {
		// False only while the cross is shown and the given position lies inside one of the sub
		// charts.
		if (isCrossShown()
				&& (subChart1.isTouchInside(touchX)
				|| subChart2.isTouchInside(touchX) || subChart0
				.isTouchInside(touchX))) {
			return false;
		}
		return true;
	}

	public void refreshTab() {
		// Puts the stock's display name and key in the tab's title.
		if (currentStock != null && tabFragment != null) {
			tabFragment.updateStockTitle(currentStock.getDisplayName(),
					currentStock.getKey());
		}
	}
	public String getCountry() {
		return country;
	}

	public boolean isTaiwan() {
		// Exchange "TW" counts as Taiwan; restoreIndicators and saveSubIndicator then use the bare
		// preference keys.
		return country.equals("TW");
	}

	public boolean usesCompareFlag() {
		return isIndex;
	}

	public boolean isWeekly() {
		return hasWeekly;
	}

	/**
	 * Always false unless the period is daily, Quadetec.isNewsOnly() is true, and the stock has
	 * history. An empty code list also gives false.
	 */
	public boolean containsCode(int code) {
		if (!getPeriod().isDaily() || !Quadetec.isNewsOnly()
				|| currentStock == null || currentStock.history == null) {
			return false;
		}
		List codes = currentStock.history.getCodes();
		if (codes.size() > 0)
			return codes.contains(code);
		return false;
	}

    public static SubChart iGetChartStay1;
    public static boolean iGetChartSatusIconIsTouch_b = true;
    public static int iGetChartStatusMode_1 = 2;
    public static boolean isClickstatus = true;
    public ImageView mClearUpImageView;
    ImageButton mClearDownButton;
    ImageButton mAlertDownButton;
    ImageButton mAlertUpButton;
    ImageButton mClearUpButton;
    MainButton mMinuteButton1;
    MainButton mMinuteButton2;
    MainButton mMinuteButton3;
    AlertDialog alertDialog;
    final String actionLabel;
    final String[] actionLabels;
    public List selectedNoteIds;
    Runnable delayedRefreshRunnable;

    public void refreshChartLayout() {
        // The free edition always sets the status mode to 1.
        if (Quadetec.isFreeEdition()) {
            iGetChartStatusMode_1 = 1;
        }
        if (getView() != null) {
            attachViews();
            // Starts from getPeriodType; each later flag that is set overrides it. inputMode,
            // checked last, wins over all; noSubChartMode and singleSubChartScreen together give
            // 1.
            int layoutIndex = getPeriodType();
            if (TabFragment.singleSubChartMode) {
                layoutIndex = 1;
            }
            if (TabFragment.doubleSubChartMode) {
                layoutIndex = 2;
            }
            if (TabFragment.singleSubChartView) {
                layoutIndex = 1;
            }
            if (TabFragment.noSubChartMode) {
                layoutIndex = 0;
            }
            if (TabFragment.singleSubChartScreen) {
                layoutIndex = 1;
            }
            if (TabFragment.mainChartOnlyMode) {
                layoutIndex = 0;
            }
            // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. Input mode shows the note box in
            // place of subChart1 and subChart0.
            if (TabFragment.inputMode) {
                inputBox.setVisibility(0);
                inputLayout.setVisibility(0);
                subChart1.setChartVisibility(8);
                subChart0.setChartVisibility(8);
                subValueView2.setVisibility(4);
                layoutIndex = 1;
            } else {
                inputBox.setVisibility(8);
                infoTextView.setVisibility(8);
                inputLayout.setVisibility(8);
            }
            // 0 is the main chart alone, 1 adds one sub chart, 2 adds two, and 3 adds two plus
            // subChart0.
            switch (layoutIndex) {
                // Main chart alone; with Quadetec.isTrend() the rows button shows one row, the US
                // market the max icon.
                case 0:
                    if (TabFragment.mainChartOnlyMode || Quadetec.isTrend()) {
                        ChartActionPanel.displayMode = 3;
                    } else {
                        ChartActionPanel.displayMode = 6;
                    }
                    mainChart.updateValueRows(true);
                    subChart0.hide();
                    subChart1.hide();
                    subChart2.hide();
                    mainChart.alignValuesToBottom();
                    if (Quadetec.isTrend()) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_one));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_max));
                    }
                    break;
                // One sub chart below the main chart, bottom collapsed.
                case 1:
                    ChartActionPanel.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.collapseBottom();
                    subChart2.hide();
                    subChart0.hide();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    if (Quadetec.isTrend()) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_two));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                // Two sub charts; the upper one's bottom is expanded.
                case 2:
                    ChartActionPanel.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.expandBottom();
                    subChart2.show();
                    subChart2.collapseBottom();
                    subChart0.hide();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    Log.e("chartdev", "stearea");
                    if (Quadetec.isTrend()) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_three));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                // All three sub charts with expanded bottoms.
                case 3:
                    Log.e("chartdev", "steareaindex3");
                    ChartActionPanel.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.expandBottom();
                    subChart2.show();
                    subChart2.expandBottom();
                    subChart0.show();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                default:
                    break;
            }
            // Main-chart-only mode skips the redraw, margin and scroll reset.
            if (!TabFragment.mainChartOnlyMode) {
                chartFrame.invalidate();
                valueFrame.invalidate();
                mainChart.updateTopMargin();
                hideCross();
                mainChart.requestScrollToStart();
                mainChart.requestLayout();
                trendLineChart.requestLayout();
            }
            // Compare position 1 hides all sub charts after the switch; daily ReKLine charts post
            // delayedRefreshRunnable 900 ms later.
            if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                subChart1.hide();
                subChart2.hide();
                subChart0.hide();
                mainChart.alignValuesToBottom();
                mainChart.updateValueRows(true);
            } else if (getPeriod() != null && getPeriod().isDaily() && IndicatorView.chartType == ChartType.ReKLine) {
                new Handler().postDelayed(this.delayedRefreshRunnable, 900L);
            }
        }
    }

    public String getCurrentStockCode() {
        // Without a loaded stock the selected symbol's cached entry gives the code.
        String code;
        if (this.currentStock == null) {
            String symbol = PortfolioManager.getSelectedSymbol();
            code = PortfolioManager.itemCache.get(symbol).getCode();
        } else {
            code = this.currentStock.getCode();
        }
        return code;
    }

    final void showClearDialog() {
        // The cancel text sits on the positive button and OK on the negative one.
        String charSequence = getText(StringIds.Q98_action_needClear_message).toString();
        CustomDialogBuilder titleText = new CustomDialogBuilder(this.activity, R.style.BaseDialogTheme).setTitleText((CharSequence) null);
        titleText.setMessageText(charSequence).setPositiveButton(StringIds.cancal_btn, new NoOpDialogClickListener(this)).setNegativeButton(StringIds.ok_btn, new DismissDialogClickListener(this)).show();
    }

    public void setButtonsEnabled2(boolean z) {
        mMinuteButton1.setEnabled(z);
        mMinuteButton2.setEnabled(z);
        mMinuteButton3.setEnabled(z);
    }

    public void showChannelDialog() {
        // Built once and kept in alertDialog; later calls show the same dialog, with the row
        // checked at first build.
        if (this.alertDialog == null) {
            String[] stringArray = getResources().getStringArray(ResourceIds.channel_system_set);
            this.alertDialog = new ListDialogBuilder(this.activity).showSingleChoice(stringArray, channelIndex, getResources().getString(StringIds.Q98_action_channel_setting_title), new TrendlineModeClickListener(this));
        }
        this.alertDialog.show();
    }

    static void saveActionPlanState() {
        // Clears the long or short action plan of the selected symbol, as BtnMoreDown picks: plan
        // values go to null, the position to -1 and click flags to false, then the notify row is
        // updated and the paint and fake-line rows keyed symbol + side are deleted.
        String str2;
        PaintAnalysisStore paintAnalysisStore = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
        DataTable dataTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
        NotifyConditionDb notifyConditionStore = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
        SharedPreferences sharedPreferences = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", 0);
        ContentValues contentValues = new ContentValues();
        String str3 = PortfolioManager.getSelectedSymbol();
        // The symbol must be in WiselyNotifySetting.itemMap.
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainActionPosition(-1);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongGainClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongStopClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBullishClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBearishClicked(false);
            WatchlistItem watchlistItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(str3);
            contentValues.put("_pain_gain", watchlistItem.getLongPainGain());
            contentValues.put("_pain_stop", watchlistItem.getLongPainStop());
            contentValues.put("_pain_yesterday_gain", watchlistItem.getLongPainYesterdayGain());
            contentValues.put("_pain_yesterday_stop", watchlistItem.getLongPainYesterdayStop());
            contentValues.put("_pain_bearish", watchlistItem.getLongPainBearish());
            contentValues.put("_pain_bullish", watchlistItem.getLongPainBullish());
            contentValues.put("_pain_action_position", Integer.valueOf(watchlistItem.getLongPainActionPosition()));
            contentValues.put("_stop_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongStopClicked() ? 1 : 0));
            contentValues.put("_gain_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongGainClicked() ? 1 : 0));
            contentValues.put("_bearish_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongBearishClicked() ? 1 : 0));
            contentValues.put("_bullish_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongBullishClicked() ? 1 : 0));
            str2 = "long";
        } else {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainActionPosition(-1);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortGainClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortStopClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBullishClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBearishClicked(false);
            WatchlistItem watchlistItem2 = (WatchlistItem) WiselyNotifySetting.itemMap.get(str3);
            contentValues.put("_pain_gain", watchlistItem2.getShortPainGain());
            contentValues.put("_pain_stop", watchlistItem2.getShortPainStop());
            contentValues.put("_pain_yesterday_gain", watchlistItem2.getShortPainYesterdayGain());
            contentValues.put("_pain_yesterday_stop", watchlistItem2.getShortPainYesterdayStop());
            contentValues.put("_pain_bearish", watchlistItem2.getShortPainBearish());
            contentValues.put("_pain_bullish", watchlistItem2.getShortPainBullish());
            contentValues.put("_pain_action_position", Integer.valueOf(watchlistItem2.getShortPainActionPosition()));
            contentValues.put("_stop_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortStopClicked() ? 1 : 0));
            contentValues.put("_gain_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortGainClicked() ? 1 : 0));
            contentValues.put("_bearish_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortBearishClicked() ? 1 : 0));
            contentValues.put("_bullish_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortBullishClicked() ? 1 : 0));
            str2 = "short";
        }
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            notifyConditionStore.updateCondition("WatchListNotifyCondition_long", contentValues, str3);
        } else {
            notifyConditionStore.updateCondition("WatchListNotifyCondition_short", contentValues, str3);
        }
        // Example: symbol "ABC" in long mode deletes rows keyed "ABClong".
        paintAnalysisStore.deleteByCommodity("PaintAnlysisTable", new StringBuilder(String.valueOf(str3)).append(str2).toString());
        dataTable.deleteRow("IndicatorFakeLineDataTable", new StringBuilder(String.valueOf(str3)).append(str2).toString());
        notifyConditionStore.close2();
        paintAnalysisStore.close();
        dataTable.close();
    }

    /* Rebuilds the note icons from the selected ids and returns the ids joined by commas. */
    final String rebuildNoteViews() {
        int i = 0;
        String str = "";
        // With Quadetec.isTrend() ids below 190 are pattern icons: id % 100 picks the drawable,
        // ids below 100 get the long period label and 100 to 189 the short one. Example: "105"
        // shows pattern 5 labelled with shortPeriod.
        if (Quadetec.isTrend()) {
            bottomLayout2.removeAllViews();
            int i2 = 0;
            while (i2 < this.selectedNoteIds.size()) {
                int parseInt = Integer.parseInt((String) this.selectedNoteIds.get(i2));
                if (parseInt < 190) {
                    ImageView imageView = new ImageView(this.activity);
                    imageView.setImageDrawable(TrendDataStore.getTrendDrawable(Quadetec.getAppContext(), parseInt % 100, 0));
                    TextView textView = new TextView(this.activity);
                    textView.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                    if (parseInt < 100) {
                        textView.setText(Integer.toString(TrendCriteriaBuilder.longPeriod));
                    } else {
                        textView.setText(Integer.toString(TrendCriteriaBuilder.shortPeriod));
                    }
                    bottomLayout2.addView(wrapWithLabel(imageView, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView, true));
                } else {
                    // Ids from 190 are DIY modules; an empty module's id is removed from the list.
                    ModuleSettings loadModuleSettings = TrendDataStore.loadModuleSettings(parseInt % 100, 0);
                    if (!loadModuleSettings.isEmpty()) {
                        DIYTrendView dIYTrendView = new DIYTrendView(this.activity);
                        dIYTrendView.setPositionWhenReady(loadModuleSettings.getPosition(), 100);
                        dIYTrendView.setIsIcon(true);
                        dIYTrendView.setReasonPattern(true);
                        dIYTrendView.setBackgroundResource(DrawableResources.trend_bg);
                        TextView textView2 = new TextView(this.activity);
                        textView2.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                        textView2.setText(new StringBuilder(String.valueOf(loadModuleSettings.getPeriodCount())).toString());
                        bottomLayout2.addView(wrapWithLabel(dIYTrendView, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView2, true));
                    } else {
                        // The decrement offsets the increment below, so the element now at this
                        // index is read next.
                        this.selectedNoteIds.remove(i2);
                        i2--;
                    }
                }
                i2++;
            }
            // Joins with commas: "3" and "105" give "3,105"; no ids give "".
            while (i < this.selectedNoteIds.size()) {
                if (i != this.selectedNoteIds.size() - 1) {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).append(",").toString();
                } else {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).toString();
                }
                i++;
            }
            return str;
        } else if (Quadetec.isTiming()) {
            bottomLayout2.removeAllViews();
            int i3 = 0;
            while (i3 < this.selectedNoteIds.size()) {
                // Timing ids are 1-based: 1 to 24 and 25 to 48 are chart views of kind 0 and 1, 49
                // to 60 trend icons, and higher ones DIY modules.
                int parseInt2 = Integer.parseInt((String) this.selectedNoteIds.get(i3)) - 1;
                View noteView;
                // Example: id 27 becomes 26, a kind-1 chart view with 26 / 36 = 0 and 26 % 12 = 2.
                if (parseInt2 < 48) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(Dimens.tachart_note_linear_height), (int) getResources().getDimension(Dimens.tachart_note_linear_height));
                    if (parseInt2 < 24) {
                        noteView = ChartViewFactory.create(this.activity, 0, parseInt2 / 12, parseInt2 % 12, 7);
                    } else {
                        noteView = ChartViewFactory.create(this.activity, 1, parseInt2 / 36, parseInt2 % 12, 7);
                    }
                    noteView.setLayoutParams(params);
                } else if (parseInt2 < 60) {
                    ImageView imageView2 = new ImageView(this.activity);
                    imageView2.setImageDrawable(TrendDataStore.getTrendDrawable(Quadetec.getAppContext(), (parseInt2 - 48) % 6, 0));
                    TextView textView3 = new TextView(this.activity);
                    textView3.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                    // Trend icons 48 to 52 get the label 20, 53 to 59 the label 44.
                    if (parseInt2 < 53) {
                        textView3.setText("20");
                    } else {
                        textView3.setText("44");
                    }
                    noteView = wrapWithLabel(imageView2, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView3, true);
                } else {
                    ModuleSettings loadModuleSettings2 = TrendDataStore.loadModuleSettings(parseInt2 - 60, 0);
                    if (!loadModuleSettings2.isEmpty()) {
                        DIYTrendView dIYTrendView2 = new DIYTrendView(this.activity);
                        dIYTrendView2.setPositionWhenReady(loadModuleSettings2.getPosition(), 100);
                        dIYTrendView2.setIsIcon(true);
                        dIYTrendView2.setReasonPattern(true);
                        dIYTrendView2.setBackgroundResource(DrawableResources.trend_bg);
                        TextView textView4 = new TextView(this.activity);
                        textView4.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                        textView4.setText(new StringBuilder(String.valueOf(loadModuleSettings2.getPeriodCount())).toString());
                        noteView = wrapWithLabel(dIYTrendView2, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView4, true);
                    } else {
                        // An empty module shows one of two empty icons, by parity.
                        ImageView imageView3 = new ImageView(this.activity);
                        imageView3.setImageResource(parseInt2 % 2 == 0 ? DrawableResources.trend_empty_1 : DrawableResources.trend_empty_2);
                        noteView = wrapWithLabel(imageView3, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), null, true);
                    }
                }
                bottomLayout2.addView(noteView);
                i3++;
            }
            while (i < this.selectedNoteIds.size()) {
                if (i != this.selectedNoteIds.size() - 1) {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).append(",").toString();
                } else {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).toString();
                }
                i++;
            }
            return str;
        } else {
            // Other editions map ids 1 to 48 to chart views the same way as the timing branch.
            bottomLayout2.removeAllViews();
            int i4 = 0;
            while (true) {
                if (i4 < this.selectedNoteIds.size()) {
                    int parseInt3 = Integer.parseInt((String) this.selectedNoteIds.get(i4)) - 1;
                    View d2 = parseInt3 < 24 ? ChartViewFactory.create(this.activity, 0, parseInt3 / 12, parseInt3 % 12, 7) : parseInt3 < 48 ? ChartViewFactory.create(this.activity, 1, parseInt3 / 36, parseInt3 % 12, 7) : null;
                    d2.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(Dimens.tachart_note_linear_height), (int) getResources().getDimension(Dimens.tachart_note_linear_height)));
                    bottomLayout2.addView(d2);
                    i4++;
                } else {
                    while (true) {
                        int i5 = i;
                        if (i5 >= this.selectedNoteIds.size()) {
                            return str;
                        }
                        if (i5 != this.selectedNoteIds.size() - 1) {
                            str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i5)).append(",").toString();
                        } else {
                            str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i5)).toString();
                        }
                        i = i5 + 1;
                    }
                }
            }
        }
    }

    public void updateFavoriteVisibility() {
        ArrayList arrayList = new ArrayList<>();
        // Portfolio symbols are compared by their part before the first colon.
        for (int i = 0; i < PortfolioManager.getItemCount(); i++) {
            arrayList.add(((String) PortfolioManager.getAllPortfolio().symbols.get(i)).split(":")[0]);
        }
        // In a portfolio, isFavorite sets the heart state; otherwise both hearts are hidden.
        if (arrayList.contains(this.currentStock.getCode())) {
            isFavorite(this.currentStock.getCode());
        } else {
            this.mAlertUpButton.setVisibility(8);
            this.mClearUpButton.setVisibility(8);
        }
    }

    public boolean isFavorite(String str) {
        // Favourite when the stored "<code>isFav" value is "1". Otherwise returns false and hides
        // the red heart, leaving the grey one as it was.
        if (PreferenceStore.getInstance(this.activity).getString(str + "isFav").equals("1")) {
            this.mClearUpButton.setVisibility(0);
            this.mAlertUpButton.setVisibility(8);
            return true;
        }
        this.mClearUpButton.setVisibility(8);
        return false;
    }

    public void markFavorite(String str) {
        this.mClearUpButton.setVisibility(0);
        this.mAlertUpButton.setVisibility(8);
        List arrayList = new ArrayList<>(getBars());
        int size = arrayList.size();
        // Needs at least one bar: the newest bar's close and formatted date are stored under
        // "<code>close" and "<code>date".
        String valueOf = String.valueOf(((BarData) arrayList.get(size - 1)).getClose());
        String formatDate = PriceFormatter.formatDate(((BarData) arrayList.get(size - 1)).getDate());
        PreferenceStore.getInstance(this.activity).putString(str + "isFav", "1");
        PreferenceStore.getInstance(this.activity).putString(str + "close", valueOf);
        PreferenceStore.getInstance(this.activity).putString(str + "date", String.valueOf(formatDate));
        // The watchlist's first-load flag is set after any favourite change.
        WatchlistPage.firstLoad = true;
    }

	MainButton extraButton;
	FrameLayout contentFrame;
	LoadingDialog loadingDialogFirst;
	LoadingDialog loadingDialogSecond;
	LoadingDialog loadingDialogThird;
	List groupItems;
	final String label;

	public void clearSavedSettings(String prefix) {
		// Empties the three keys markFavorite wrote, so isFavorite returns false afterwards.
		this.clearFavButton.setVisibility(View.GONE);
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(prefix)).append("isFav").toString(), "");
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(prefix)).append("close").toString(), "");
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(prefix)).append("date").toString(), "");
		WatchlistPage.firstLoad = true;
	}
	
	public void setChartInterval(int minutes)
	{
		// minutes is the bar length in minutes. Only 1, 5, 15, 30 and 60 are handled. Any other
		// value changes no label, period or preference, but refreshPeriod still runs.
		switch (minutes) {
		case 1:
			// Only futures get a 1-minute chart; other securities asking for 1 minute get 5
			// minutes. Portfolio mode stores the period per symbol.
			if (this.stockInfo.getCategory() == SecurityType.Future) {
				buyButton.setText(getResources().getString(StringIds.oneminutely_chart));// 1分鐘k
				this.intervalButtonTop.setText(getResources().getString(StringIds.oneminutely_chart));// 1分鐘k
				TabFragment.chartPeriod = Period.MINUTE_1;
				if(!TabFragment.portfolioMode) {
					PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_1.name());
				} else {
					PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_1.name());
				}
				

			} else {
				buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
				this.intervalButtonTop.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
				TabFragment.chartPeriod = Period.MINUTE_5;
				
				if(!TabFragment.portfolioMode) {
					PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_5.name());
				} else {
					PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_5.name());
				}
				

			}
			break;
		case 5:
			buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
			this.intervalButtonTop.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
			TabFragment.chartPeriod = Period.MINUTE_5;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_5.name());
			} else {
				PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_5.name());
			}
			

			break;
		case 15:
			buyButton.setText(getResources().getString(StringIds.fitteenminutely_chart));// 15分鐘k
			this.intervalButtonTop.setText(getResources().getString(StringIds.fitteenminutely_chart));// 15分鐘k
			TabFragment.chartPeriod = Period.MINUTE_15;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_15.name());
			} else {
				PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_15.name());
			}
			break;
		case 30:
			buyButton.setText(getResources().getString(Q98StringIds.thirstyminutely_chart));// 30分鐘k
			this.intervalButtonTop.setText(getResources().getString(Q98StringIds.thirstyminutely_chart));// 30分鐘k
			TabFragment.chartPeriod = Period.MINUTE_30;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_30.name());
			} else {
				PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_30.name());
			}
			break;
		case 60:
			buyButton.setText(getResources().getString(StringIds.sixtyminutely_chart));// 小時k
			this.intervalButtonTop.setText(StringIds.sixtyminutely_chart);// 小時k
			TabFragment.chartPeriod = Period.MINUTE_60;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setPeriod(Period.MINUTE_60.name());
			} else {
				PreferenceStore.getInstance(activity).setPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_60.name());
			}

		}
		
		refreshPeriod();
	}
	
	public void updateToolButtons() {
		// Updates the stock label, the compare-mode message and the drawing and period button
		// selections.
		if (Quadetec.isTrend() && Quadetec.isUsMarket() && (TabFragment.portfolioMode || FragmentTabActivity.initialized)) {
			updateStockLabel(this.stockInfo.getExchange(),currentStock);
		} else {
			updateStockLabel(this.stockInfo.getName(),currentStock);
		}

		// In compare mode the first chart item's symbol is cached before its name is shown.
		if (TabFragment.trendCompared){
			alertButton.setSelected(true);
			multiChartMsgLandText.setVisibility(View.VISIBLE);
			multiChartMsgText.setVisibility(View.VISIBLE);
			
			String trendPrimarySymbol = Chart.chartItems[0].symbol;
			if(!PortfolioManager.itemCache.containsKey(trendPrimarySymbol)) {
				PortfolioManager.setPrimarySymbol(trendPrimarySymbol);
			}
			StockEntry primaryStock = PortfolioManager.itemCache.get(trendPrimarySymbol);
			
			if(primaryStock != null) {
				multiChartMsgLandText.setText(primaryStock.getDisplayName());
				multiChartMsgText.setText(primaryStock.getDisplayName());
			}
			multiChartMsgLandText.setSelected(true);
			multiChartMsgText.setSelected(true);
		} else {
			alertButton.setSelected(false);
			multiChartMsgLandText.setVisibility(View.GONE);
			multiChartMsgText.setVisibility(View.GONE);
		}
		
		// Drawing selects the draw buttons, erasing the eraser buttons, neither clears all four.
		if (trendlinechart.drawingMode) {
			actionImageButton.setSelected(true);
			eraserButtonTrend.setSelected(false);
			actionButtonThree.setSelected(true);
			eraserButtonSmall.setSelected(false);
		} else if(trendlinechart.erasingMode){
			actionImageButton.setSelected(false);
			eraserButtonTrend.setSelected(true);
			actionButtonThree.setSelected(false);
			eraserButtonSmall.setSelected(true);
		} else {
			actionImageButton.setSelected(false);
			eraserButtonTrend.setSelected(false);
			actionButtonThree.setSelected(false);
			eraserButtonSmall.setSelected(false);
		}
		
		
		//timeInterval
		switch (TabFragment.chartPeriod) {
			// Driven by TabFragment.chartPeriod, not period: portrait and landscape pairs get the
			// same state, and minute periods select both minute buttons and put their interval on
			// them.
			case DAILY: 
					dailyButton.setSelected(true);
					weekChartButton.setSelected(false);
					monthChartButton.setSelected(false);
					buyButton.setSelected(false);
					buyButton.setText(StringIds.minutely_chart);
					closeButton.setSelected(true);
					minuteButtonB.setSelected(false);
					minuteButtonC.setSelected(false);
					intervalButtonTop.setSelected(false);
					intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case WEEKLY: 
					
					dailyButton.setSelected(false);
					weekChartButton.setSelected(true);
					monthChartButton.setSelected(false);
					buyButton.setSelected(false);
					buyButton.setText(StringIds.minutely_chart);
					closeButton.setSelected(false);
					minuteButtonB.setSelected(true);
					minuteButtonC.setSelected(false);
					intervalButtonTop.setSelected(false);
					intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case MONTHLY:
				
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(true);
				buyButton.setSelected(false);
				buyButton.setText(StringIds.minutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(true);
				intervalButtonTop.setSelected(false);
				intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case MINUTE_1:
				
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.oneminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.oneminutely_chart);
			break;
			case MINUTE_5:
			
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.fiveminutely_chart);
			break;
			case MINUTE_15:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.fitteenminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.fitteenminutely_chart);
			break;
			case MINUTE_30:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(Q98StringIds.thirstyminutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(Q98StringIds.thirstyminutely_chart);
			break;
			case MINUTE_60:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(StringIds.sixtyminutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.sixtyminutely_chart);
			break;
		}
		
	}
	
	public void updateStockLabel(String name,StockEntry stockData) {
		// Sets the same name on the landscape and portrait labels and selects both, only when the
		// portrait label was found.
		if (this.stockText != null) {
			this.stockLandText.setText(name);
			this.stockLandText.setSelected(true);
			this.stockText.setText(name);
			this.stockText.setSelected(true);
		}
	}
	
	public void showLoadingDialog()
	{
		// A new cancelable dialog is shown unless this one is already showing, and closes itself
		// after 60 seconds.
		if ((loadingDialogFirst == null) || (!loadingDialogFirst.isShowing()))
		{
			loadingDialogFirst = new LoadingDialog(activity);
			loadingDialogFirst.setTitle(StringIds.loading);
			loadingDialogFirst.setMessage(activity.getResources().getString(Q98StringIds.waitting));
			loadingDialogFirst.setProgressStyle(0);
			loadingDialogFirst.setCancelable(true);
			loadingDialogFirst.setCanceledOnTouchOutside(false);
			loadingDialogFirst.show();
			dismissDialogAfter(60000L, loadingDialogFirst);
		}
	}
	public void showLoadingDialogSecond()
	{
		if ((loadingDialogSecond == null) || (!loadingDialogSecond.isShowing()))
		{
			loadingDialogSecond = new LoadingDialog(activity);
			loadingDialogSecond.setTitle(StringIds.loading);
			loadingDialogSecond.setMessage(activity.getResources().getString(Q98StringIds.waitting));
			loadingDialogSecond.setProgressStyle(0);
			loadingDialogSecond.setCancelable(true);
			loadingDialogSecond.setCanceledOnTouchOutside(false);
			loadingDialogSecond.show();
			dismissDialogAfter(60000L, loadingDialogSecond);
		}
	}
	public void showLoadingDialogThird()
	{
		if ((loadingDialogThird == null) || (!loadingDialogThird.isShowing()))
		{
			loadingDialogThird = new LoadingDialog(activity);
			loadingDialogThird.setTitle(StringIds.loading);
			loadingDialogThird.setMessage(activity.getResources().getString(Q98StringIds.waitting));
			loadingDialogThird.setProgressStyle(0);
			loadingDialogThird.setCancelable(true);
			loadingDialogThird.setCanceledOnTouchOutside(false);
			loadingDialogThird.show();
			dismissDialogAfter(60000L, loadingDialogThird);
		}
	}
	
	
	public void dismissDialogAfter(long delayMillis, final LoadingDialog dialog)
	{
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
		, delayMillis);
	}
	
	
	public static SubChart getSubChart1() {
		return subChart1;
	}

	public static SubChart getSubChart2() {
		return subChart2;
	}
	
	public static SubChart getSubChart3() {
		// Returns subChart0, the third sub chart.
		return subChart0;
	}

	public StockEntry getCurrentStock() {
		return currentStock;
	}

	public void scheduleReset() {
		// Runs StateRefreshRunnable on the UI thread, if the activity is attached.
		runOnUi(new StateRefreshRunnable(this));
	}
	
	public void eraseTrendlines() {
		if (Quadetec.isTrend()) {
			// While trend editing only the power lines are filtered; otherwise all lines are
			// cleared. Markers and series are cleared and drawing stops.
			if (TabFragment.trendEditing) {
				trendLineChart.filterPowerLines();
				mainChart.setRedraw(false);
			} else {
				trendLineChart.clearLines();
			}
			
			trendLineChart.markers.clear();
			mainChart.clearSeries();
			trendlinechart.drawingMode = false;
			// Portfolio mode saves the direction lines, enters erasing mode and disables the
			// action buttons.
			if (!TabFragment.portfolioMode) {
				trendlinechart.lineDrawing = false;
			}else{
				trendLineChart.saveDirectionLines();
				MainContentChart.allowRefresh = false;
				if (pointSetMode == PointSetMode.System_Support || pointSetMode == PointSetMode.SetHighLowPoint) {
					trendlinechart.systemPointsEnabled=true;
				} else if (pointSetMode == PointSetMode.NONE && (drawTool.equals(DrawingToolType.Trend_Line) || drawTool.equals(DrawingToolType.Parallel_Line))) {
					trendlinechart.lineDrawing = false;
				}			
			trendlinechart.erasingMode = true;

			setButtonsEnabled(false);
			}
			actionButtonThree.setAlpha(150);
			
			eraserButtonTrend.setSelected(trendlinechart.erasingMode);
			actionImageButton.setSelected(trendlinechart.drawingMode);
			actionButtonThree.setSelected(trendlinechart.drawingMode);
			
			eraserButtonSmall.setSelected(trendlinechart.erasingMode);
	    	this.tabFragment.eraserButton.setSelected(trendlinechart.drawingMode);
			
			mainChart.invalidate();
		} else {
			// Other editions ask in a single-choice dialog starting at eraserSelection.
			int eraserResId = Quadetec.isTrend() ? ResourceIds.easer_tool_action
					: ResourceIds.easer_tool;
			new ListDialogBuilder(activity).showSingleChoice(
					getResources().getStringArray(eraserResId),
					eraserSelection,
					getResources().getString(Q98StringIds.eraser),
					new DrawingOptionClickListener(this), new ClearLinesClickListener(this));
		}
	}
	
	public void showPaintToolDialog() {
		String[] paintOptions = getResources().getStringArray(ResourceIds.paint_tool);
		// The checked row is channelIndex.
		activeDialog = new ListDialogBuilder(activity).showSingleChoice(
				paintOptions, channelIndex, getResources().getString(StringIds.select_pain_tool),
				new AnalysisTypeClickListener(this));
		activeDialog.show();
	}

	public void showAnalyzeToolDialog() {
		if (!Quadetec.isTrend()) {
			groupItems = new ArrayList();
			List childGroups = new ArrayList();
			// Q98S, Q98A and Quadetec products on weekly or monthly get the new week groups; other
			// non-daily periods, warrants and several editions the plain week groups; daily charts
			// of other products the trend-power groups (compare mode shows the paint dialog
			// instead); product daily charts the full groups.
			if ((Quadetec.isQ98S()|| Quadetec.isQ98A() ||Quadetec.isQuadetecProduct()) && (period == Period.WEEKLY || period == Period.MONTHLY)) {
				groups = getResources().getStringArray(
						ResourceIds.analyze_tool_group_week_new);
			} else if ((period != Period.DAILY && !Quadetec.isTrend()) || Quadetec.isWarrant()
						|| Quadetec.isAppProduct() || Quadetec.isFreeEdition() || Quadetec.isStrategy()) {
					groups = getResources().getStringArray(
							ResourceIds.analyze_tool_group_week);
			} else {
				if ((!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct()) || period.isMinute()) {
					if (TabFragment.trendCompared) {
						showPaintToolDialog();
						return;
					}
					groups = getResources()
							.getStringArray(
									ResourceIds.analyze_tool_group_trendpower_ta);
				} else {
					groups = getResources().getStringArray(
							ResourceIds.analyze_tool_group);
				}
			}

			if (Quadetec.isTrend()) {
				tableData = (new String[][] {
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.paint_tool) });
			} else if ((!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct()) || period.isMinute()) {
				tableData = (new String[][] {
						getResources().getStringArray(ResourceIds.paint_tool),
						getResources().getStringArray(ResourceIds.alert_group),
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.tech_indicator) });
			} else if (stockInfo.getCategory() == SecurityType.Future) {
				if (period.isDaily()) {
					tableData = new String[][] {
							getResources()
									.getStringArray(ResourceIds.interval_statistics_future_day),
							getResources()
									.getStringArray(ResourceIds.paint_tool),
							getResources().getStringArray(ResourceIds.alert_group),
							getResources().getStringArray(ResourceIds.system_set),
							getResources().getStringArray(ResourceIds.tech_indicator) };
				} else {
					tableData = new String[][] {
							getResources()
									.getStringArray(ResourceIds.interval_statistics_future_week),
							getResources()
									.getStringArray(ResourceIds.paint_tool),
							getResources().getStringArray(ResourceIds.alert_group),
							getResources().getStringArray(ResourceIds.system_set),
							getResources().getStringArray(ResourceIds.tech_indicator) };
				}
			} else {
				tableData = (new String[][] {
						getResources()
								.getStringArray(ResourceIds.interval_statistics),
						getResources().getStringArray(ResourceIds.paint_tool),
						getResources().getStringArray(ResourceIds.alert_group),
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.tech_indicator) });
			}

			// A group beyond the tableData rows gets no child list.
			for (int i = 0; i < groups.length; i++) {
				Map namePaire = Collections.singletonMap("NAME", groups[i]);
				groupItems.add(namePaire);
				List children = new ArrayList();
				if (i < tableData.length) {
					for (String ee : tableData[i]) {
						Map node = Collections.singletonMap("NAME", ee);
						children.add(node);
					}
					childGroups.add(children);
				}
			}

			analyzeToolDialog = new ChoiceExpandableList(activity,
					getResources().getString(StringIds.select_analyze_tool));
			analyzeToolDialog.setData(groups, tableData);
			analyzeToolDialog.setOnActionListener(new ExpandableMenuListener(this));
			analyzeToolDialog.show();
		} else {
				// Compare mode drops the first paint option.
				String[] paintOptions = getResources().getStringArray(
						ResourceIds.trendpower_paint_tool);
				// 極力比對時 不能畫出
				String[] values = TabFragment.trendCompared ? Arrays.copyOfRange(
						paintOptions, 1, paintOptions.length) : paintOptions;
				// A custom title panel holds an eraser button on its right that toggles trend
				// lines.
				ViewGroup group = createEmptyPanel();
				activeDialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme)
						.setCustomTitle(group)
						.setSingleChoiceItems(values, analyzeToolSelection,
								new LineTypeClickListener(this))
						.setNegativeButton(StringIds.alert_dialog_cancel,
								new ClearTrendlineClickListener(this)).show();
				MainButton erase = new MainButton(activity);
				erase.setText(Q98StringIds.eraser);
				erase.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
				erase.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				erase.setTextColor(Color.BLACK);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				erase.setOnClickListener(new TrendlineToggleClickListener(this));
				group.addView(erase, params);
		}
	}
	
	public void setToolAlpha(boolean enabled)
	{
		if (enabled)
		{
			if (this.tabFragment.paintButton != null) {
				this.tabFragment.paintButton.setAlpha(255);
			}
			if (this.eraserButtonSmall != null) {
				this.eraserButtonSmall.setAlpha(255);
			}
		}
		else
		{
			if (this.tabFragment.paintButton != null) {
				this.tabFragment.paintButton.setAlpha(150);
			}
			if (this.eraserButtonSmall != null) {
				this.eraserButtonSmall.setAlpha(150);
			}
		}
	}

	Commodity flagX;

	public static void resetTrendlineFlags() {
		// Turns off divergence, edit, draw, extra-marker, auto-scroll, drawing and manual-zoom
		// flags, and turns auto-fit on.
		IndicatorView.divergenceEnabled = false;
		trendlinechart.editMode = false;
		trendlinechart.drawMode = false;
		IndicatorView.showExtra = false;
		trendlinechart.autoScroll = false;
		trendlinechart.drawingEnabled = false;
		trendlinechart.isManualZoom = false;
		trendlinechart.isAutoFit = true;
	}

	// implement collapse group
	void selectGroupItem(int rawGroupPosition) {
		int flatListIndex;
		int childPosition = 0;
		// Keeps one group open and checks the current choice in it: the drawing tool, the main
		// indicator type, or the point mode. Group positions differ by product. Example: Q98
		// products opening group 1 collapse 0 and 2 and check drawTool's ordinal.
		if (Quadetec.isQ98S() || Quadetec.isQ98A()
				|| Quadetec.isQuadetecProduct()) {
			if (rawGroupPosition == 0) {
				analyzeToolDialog.collapseGroup(1);
				analyzeToolDialog.collapseGroup(2);
			} else if (rawGroupPosition == 1) {
				analyzeToolDialog.collapseGroup(0);
				analyzeToolDialog.collapseGroup(2);
				childPosition = drawTool.ordinal();

			} else if (rawGroupPosition == 2) {
				childPosition = MainContentChart.indicatorType.ordinal();
				analyzeToolDialog.collapseGroup(0);
				analyzeToolDialog.collapseGroup(1);
			} else {
				analyzeToolDialog.collapseGroup(0);
			}
		} else {
			if (Quadetec.isTrend()) {
				if (rawGroupPosition == 0) {
					childPosition = pointSetMode.ordinal();
					analyzeToolDialog.collapseGroup(1);
				} else if (rawGroupPosition == 1) {
					analyzeToolDialog.collapseGroup(0);
					childPosition = drawTool.ordinal();

				} else {
					analyzeToolDialog.collapseGroup(0);
				}
			} else {
				if (rawGroupPosition == 0) {
					analyzeToolDialog.collapseGroup(1);
					childPosition = drawTool.ordinal();
				} else if (rawGroupPosition == 1) {
					childPosition = MainContentChart.indicatorType.ordinal();
					analyzeToolDialog.collapseGroup(0);

				} else {
					analyzeToolDialog.collapseGroup(0);
				}
			}
		}
		// A collapsed group clears all checks.
		if (analyzeToolDialog.isGroupExpanded(rawGroupPosition)) {

			if (rawGroupPosition < groups.length) {
				flatListIndex = analyzeToolDialog
						.getFlatListPosition(ExpandableListView
								.getPackedPositionForChild(rawGroupPosition,
										childPosition));
				analyzeToolDialog.setItemChecked(flatListIndex, true);
			}
		} else {
			analyzeToolDialog.clearChoices();
		}
	}

	private void showTradeSummary() {

		// Needs trade marks with the painter enabled, and not fullscreen.
		if (TradeMarkPainter.getMarks() == null || !TradeMarkPainter.isEnabled()) {
			return;
		}

		if (Quadetec.fullscreenFlag) {
			return;
		}
		List list = new ArrayList(TradeMarkPainter.getMarks());

		// 找出日期最新的標記
		int count = Integer.MIN_VALUE;
		// The mark with the latest date wins, the first on ties; the same index selects the record
		// whose note is shown, so records and marks must share order.
		int index = 0;
		int m = 0;
		while (m < list.size()) {
			if (count < ((TradeMark) list.get(m)).date) {
				count = ((TradeMark) list.get(m)).date;
				index = m;
			}
			m++;
		}

		inputBox.setEnabled(true);
		inputBox.setFocusable(true);
		inputBox.setFocusableInTouchMode(true);

		// The position flag comes from the performance screen or the portfolio screen.
		int positionFlag = TabFragment.performanceMode ? StockManage_performance_managementV2.assetType
				.getIndex()
				: StockManage_portfolio_managementV2.positionType.getIndex();

		detailsDb = new TradeDetailStore(activity, "stockmanage_details",
				positionFlag);

		List record = detailsDb.query("symbol = ? ",
				new String[] { this.getCurrentStock().getKey() });
		String textDetails = ((TradeRecord) record.get(index)).getTextDetails();

		detailsSpinner.setVisibility(View.VISIBLE);
		// The note's pattern ids are reloaded from the record.
		noteCodes.clear();

		if (((TradeRecord) record.get(index)).getPattern() != null
				&& !((TradeRecord) record.get(index)).getPattern().equals("")) {

			tags = ((TradeRecord) record.get(index)).getPattern().split(",");

			for (String s : tags) {
				noteCodes.add(s);

			}
		}

		tradeList.clear();
		float pia = 0.0f, cus = 0.0f, maiVol = 0.0f, shouldVol = 0.0f;
		// Example of the buy average: 1000 at 10 then 500 at 13 give 10, then (1000 × 10 + 13 ×
		// 500) / 1500 = 11. Buy and cover rows count for a buy mark, sell and short for a sell
		// mark.
		for (int k = 0; k < record.size(); ++k) {
			if (((TradeRecord) record.get(k)).getDate() == ((TradeMark) list
					.get(index)).date) {
				// 累計成交量並求加權平均價
				if ((((TradeRecord) record.get(k)).getType() == TradeType.Buy || ((TradeRecord) record
						.get(k)).getType() == TradeType.Cover) && ((TradeMark) list
						.get(index)).getSide() == TradeSide.buy) {
					cus = (float) ((shouldVol * cus + ((TradeRecord) record.get(k))
							.getPrice() * ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
							.get(k)).getVolume() + shouldVol));
					shouldVol += ((TradeRecord) record.get(k)).getVolume();
					tradeList.add((TradeRecord) record.get(k));

				}

				if ((((TradeRecord) record.get(k)).getType() == TradeType.Sell || ((TradeRecord) record
						.get(k)).getType() == TradeType.Short) && ((TradeMark) list
						.get(index)).getSide() == TradeSide.sell) {

					pia = (float) ((maiVol * pia + ((TradeRecord) record.get(k))
							.getPrice() * ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
							.get(k)).getVolume() + maiVol));

					maiVol += ((TradeRecord) record.get(k)).getVolume();

					tradeList.add((TradeRecord) record.get(k));

				}

				// The tip shows only when the note text is null or empty.
				inputBox.setText(textDetails);

				if (textDetails == null || textDetails != null
						&& textDetails.equals("")) {
					infoTextView.setVisibility(View.VISIBLE);

				} else if (textDetails != null) {
					infoTextView.setVisibility(View.GONE);
				}
			}

		}

		rebuildNoteViews();

		if (((TradeMark) list.get(index)).getSide() == TradeSide.buy) {

			// Prices are floored to two decimals: 11.237 shows 11.23.
			dataText.setText(PriceFormatter.formatDate(((TradeMark) list.get(index)).date)
					+ "  "
					+ PriceFormatter.formatPrice(flagX, Math.floor(100.0f * cus) / 100.0)
					+ "  "
					+ this.getResources().getString(StringIds.k_chart_buy)
					+ " "
					+ (int) shouldVol
					+ " "
					+ this.getResources().getString(StringIds.k_chart_share));
		} else if (((TradeMark) list.get(index)).getSide() == TradeSide.sell) {

			dataText.setText(PriceFormatter.formatDate(((TradeMark) list.get(index)).date)
					+ "  "
					+ PriceFormatter.formatPrice(flagX, Math.floor(pia * 100.0f) / 100.0)
					+ "  "
					+ this.getResources().getString(StringIds.k_chart_sell)
					+ " "
					+ (int) maiVol
					+ " "
					+ this.getResources().getString(StringIds.k_chart_share));
		}

	}

	private boolean onMarkerTouched(int index, MotionEvent event) {
		// False for an index outside barList or with marks off.
		if (TradeMarkPainter.getMarks() == null || !TradeMarkPainter.isEnabled() ||  barList.size()<=index || index<0) {
			return false;
		}
		List list = new ArrayList(TradeMarkPainter.getMarks());
		markerTouched = false;

		for (int i = 0; i < list.size(); i++) {
			float top;
			float bottom;
			// Mark dates are compared with the low 16 bits of the bar's date.
			if (((TradeMark) list.get(i)).getDate() == (((BarData) barList
					.get(index)).getDate() & 0xFFFF)) {

				// 標記的可觸控範圍
				if (((TradeMark) list.get(i)).side == TradeSide.buy) {
					top = (float) ((((TradeMark) list.get(i)).getTop()) / 1.5f);
					bottom = ((TradeMark) list.get(i)).getBottom();
				} else if (((TradeMark) list.get(i)).side == TradeSide.sell) {
					top = ((TradeMark) list.get(i)).getTop();
					bottom = (float) ((((TradeMark) list.get(i)).getBottom()) * 1.5f);
				} else {
					top = 0.0f;
					bottom = 0.0f;
				}
				if (top < event.getY() && bottom > event.getY()) {
					markerTouched = true;

					inputBox.setEnabled(true);
					inputBox.setFocusable(true);
					inputBox.setFocusableInTouchMode(true);

					int positionFlag = TabFragment.performanceMode ? StockManage_performance_managementV2.assetType
							.getIndex()
							: StockManage_portfolio_managementV2.positionType.getIndex();
					detailsDb = new TradeDetailStore(activity,
							"stockmanage_details", positionFlag);

					// The mark's index also selects the trade record.
					List record = detailsDb.query(
							"symbol = ? ",
							new String[] { this.getCurrentStock().getKey() });
					String textDetails = ((TradeRecord) record.get(i))
							.getTextDetails();

					detailsSpinner.setVisibility(View.VISIBLE);
					noteCodes.clear();
					if (((TradeRecord) record.get(i)).getPattern() != null
							&& !((TradeRecord) record.get(i)).getPattern()
									.equals("")) {

						tags = ((TradeRecord) record.get(i)).getPattern()
								.split(",");

						for (String s : tags) {
							noteCodes.add(s);
						}
					}

					tradeList.clear();

					float shouldVol = 0.0f, cus = 0.0f, maiVol = 0.0f, pia = 0.0f;

					for (int k = 0; k < record.size(); ++k) {

						if (((TradeRecord) record.get(k)).getDate() == ((TradeMark) list
								.get(i)).date) {
							// 累計成交量並求加權平均價
							if ((((TradeRecord) record.get(k)).getType() == TradeType.Buy || ((TradeRecord) record
									.get(k)).getType() == TradeType.Cover) && ((TradeMark) list
									.get(i)).getSide() == TradeSide.buy) {
								cus = (float) ((shouldVol * cus + ((TradeRecord) record
										.get(k)).getPrice()
										* ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
										.get(k)).getVolume() + shouldVol));
								shouldVol += ((TradeRecord) record.get(k)).getVolume();

								tradeList.add((TradeRecord) record.get(k));
							}

							if ((((TradeRecord) record.get(k)).getType() == TradeType.Sell || ((TradeRecord) record
									.get(k)).getType() == TradeType.Short) && ((TradeMark) list
									.get(i)).getSide() == TradeSide.sell) {
								pia = (float) ((maiVol * pia + ((TradeRecord) record
										.get(k)).getPrice()
										* ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
										.get(k)).getVolume() + maiVol));

								maiVol += ((TradeRecord) record.get(k)).getVolume();

								tradeList.add((TradeRecord) record.get(k));
							}

							inputBox.setText(textDetails);

							if (textDetails == null || textDetails != null
									&& textDetails.equals("")) {
								infoTextView.setVisibility(View.VISIBLE);
							} else if (textDetails != null) {
								infoTextView.setVisibility(View.GONE);
							}
						}

					}
					rebuildNoteViews();

					if (((TradeMark) list.get(i)).getSide() == TradeSide.buy) {
						// Unlike showTradeSummary, the price is shown without PriceFormatter.
						dataText.setText(PriceFormatter.formatDate(((TradeMark) list
								.get(i)).date)
								+ "  "
								+ (Math.floor(100.0f * cus) / 100.0)
								+ "  "
								+ this.getResources().getString(
										StringIds.k_chart_buy)
								+ " "
								+ (int) shouldVol
								+ " "
								+ this.getResources().getString(
										StringIds.k_chart_share));
					} else if (((TradeMark) list.get(i)).getSide() == TradeSide.sell) {
						dataText.setText(PriceFormatter.formatDate(((TradeMark) list
								.get(i)).date)
								+ "  "
								+ (Math.floor(100.0f * pia) / 100.0)
								+ "  "
								+ this.getResources().getString(
										StringIds.k_chart_sell)
								+ " "
								+ (int) maiVol
								+ " "
								+ this.getResources().getString(
										StringIds.k_chart_share));
					}
					return true;
				}

			}
		}

		// A miss moves the cross to the tap; handleTouch checks crossInfoView before calling.
		if (!markerTouched) {
			crossInfoView.showAtX(event.getX());
		}

		return false;
	}

	final View wrapWithLabel(View view, int size, TextView title,
			boolean isGrid) {
		RelativeLayout layout = new RelativeLayout(activity);
		if (isGrid) {
			layout.setLayoutParams(new ActionBar.LayoutParams(size, size));
		} else {
			layout.setLayoutParams(new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// 子元件不取得焦點
		layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		RelativeLayout.LayoutParams viewLp = new RelativeLayout.LayoutParams(size, size);
		viewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		viewLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// Margins are twice the rounded dip dimension on every side.
		int offset = Math.round(getResources().getDimension(Dimens.dip))
				* (isGrid ? 2 : 2);
		viewLp.setMargins(offset, offset, offset, offset);
		view.setLayoutParams(viewLp);
		view.setId(1);

		RelativeLayout.LayoutParams labelStyle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		labelStyle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);

		if (title != null) {
			title.setLayoutParams(labelStyle);

			title.setTextColor(Color.BLACK);
			title.setGravity(Gravity.CENTER);

			title.setBackgroundResource(DrawableResources.textview_shape_background);
		}

		layout.addView(view);
		if (title != null) {
			layout.addView(title);
		}
		return layout;
	}

	public void postToUi(String message) {
		// Shows the message through MessageDialogTask on the UI thread.
		activity.runOnUiThread(new MessageDialogTask(this, message));
	}

	private ViewGroup createEmptyPanel() {
		// A black title panel with the paint-tool caption centred vertically; callers add their
		// own buttons.
		RelativeLayout panel = new RelativeLayout(activity);
		panel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView emptyTitle = new TextView(activity);
		emptyTitle.setText(this.getResources().getString(
				StringIds.select_trendpower_pain_tool));
		emptyTitle.setTextColor(Color.WHITE);
		panel.setBackgroundColor(Color.BLACK);
		if (Quadetec.isTrend()) {
			emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this
					.getResources().getDimension(Dimens.q98_text_size));
		} else {
			emptyTitle
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							this.getResources()
									.getDimension(
											Dimens.q98_dialog_title_text_size));
		}
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		panel.addView(emptyTitle, params);
		return panel;
	}

	public boolean isChinaMarket() {
		return Quadetec.isChinaMarket();
	}

	/** The kind of the shown security; Null before one is loaded. */
	public SecurityType getSecurityType() {
		return stockInfo == null ? SecurityType.Null : stockInfo.getCategory();
	}

	/** Runs task on the UI thread. */
	public void post(Runnable task) {
		uiHandler.post(task);
	}

	/** The period whose series the sub-charts read: minute charts read the daily series. */
	public Period toBaseperiod() {
		// Relies on declaration order: every Period constant after MONTHLY maps to DAILY, as does
		// null.
		return period == null || period.ordinal() > Period.MONTHLY.ordinal() ? Period.DAILY : period;
	}

	/** Set by the simple chart screen, which shows one symbol's daily chart and nothing else. */
	boolean simpleChartMode = false;

	/**
	 * Puts the shared chart state back to a fresh chart's: no window yet, following the newest
	 * bar. A subclass sets its chart mode before calling it.
	 */
	public void initializeChart() {
		startIndex = 0;
		endIndex = 0;
		followLatest = true;
		firstLoad = true;
		resetPending = true;
		autoScrolling = false;
		zoomMode = false;
		isDrawing = false;
		lastTouchTime = 0L;
	}

	/** Clears the touch and gesture flags that a previous chart may have left set. */
	void resetStaticState() {
		crossEnabled = true;
		touchBlocked = false;
		zooming = false;
		scrolling = false;
		chartFrozen = false;
		programmaticScroll = false;
	}

	/** The crosshair and the visible window belong to the old layout after a configuration change. */
	void refreshStaticState() {
		hideCross();
		cancelHide();
		firstOrientation = false;
	}

	/** Loads the bars of the current period and redraws every chart with them. */
	public void refreshChart() {
		loadChartData();
		refreshCharts();
	}

	/** Turns the main chart's zoom mode on after a resize; the simple chart keeps it off. */
	public void updateZoomMode(boolean updownflag) {
		zoomMode = true;
		mainChart.setZoomMode(true);
	}

	/** Opened from a portfolio, the chart already belongs to it, so the add control is hidden. */
	void applyPortfolioLayout() {
		addPortfolioLayout.setVisibility(View.GONE);
	}

	/**
	 * Drops the shown trend lines so the system support and resistance lines are rebuilt for the
	 * current bars, and asks for a redraw when redraw is set.
	 */
	void applyTrendLines(boolean redraw) {
		trendLineChart.lines.clear();
		trendLineChart.refresh();
		if (redraw) {
			mainChart.setRedraw(true);
		}
	}

	/** After a minute interval is picked: the chart follows the tab's period and reloads. */
	void refreshPeriod() {
		if (TabFragment.chartPeriod != null) {
			period = TabFragment.chartPeriod;
		}
		TradeMarkPainter.setPeriod(period);
		refreshChart();
		updateZoomMode(false);
	}

	/** The fling area that switches symbols is shown only when there are symbols to switch to. */
	void setupCommodityViews() {
		upDownView.setVisibility(PortfolioManager.getItemCount() > 1 ? View.VISIBLE : View.GONE);
	}

	/** Brings the tab's paint and eraser buttons in line with the drawing flags. */
	static void syncToolButtons() {
		if (mainChart != null && mainChart.host != null && mainChart.host.tabFragment != null) {
			mainChart.host.tabFragment.refreshChartButtons();
		}
	}

	/** Selects or clears the four action-plan buttons together. */
	void setActionButtonsSelected(boolean selected) {
		highButton.setSelected(selected);
		moreHighButton.setSelected(selected);
		lowButton.setSelected(selected);
		moreLowButton.setSelected(selected);
	}

	/** Events the timers hand to the UI thread through uiHandler: hide the cross, or a long press. */
	final int hideEvent = 1;
	final int refreshEvent = 2;

	/** Posts event to the UI thread, where applyResult handles it. */
	void dispatch(int event) {
		// The event travels as the message's obj, a boxed Integer, with what 0.
		uiHandler.sendMessage(uiHandler.obtainMessage(0, event));
	}

	/** On the UI thread: hides the cross, or turns a held press into a crosshair drag. */
	void applyResult(int event) {
		if (event == hideEvent) {
			hideCross();
		} else if (event == refreshEvent) {
			new TouchEnableTask(this).run();
		}
	}

	/** Fits the tab's visible bar count into the scroll view's width. */
	void showDefaultScale() {
		// Example: 720 px and 60 visible bars give Size1 12 and 10.
		float width = MainContentChart.getScrollViewWidth();
		LineSize.Size1.setSize(width / TabFragment.visibleBars, width / TabFragment.visibleBars - 2);
		updateQuote(LineSize.Size1, true);
	}

	/** Sets the bar width for the first layout: a fixed 100 bars, or the tab's visible count. */
	void applyScaleMode(boolean fixed) {
		if (fixed) {
			TabFragment.visibleBars = 100;
		}
		showDefaultScale();
	}
}
