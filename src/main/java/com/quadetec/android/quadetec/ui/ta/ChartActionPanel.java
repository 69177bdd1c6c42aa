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
import com.quadetec.android.quadetec.data.commodity.CommodityEntry;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.Refreshable;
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

public class ChartActionPanel extends QuadetecFragment {
    /**
     * Fields up to the first instance field are static. They are shared by every ChartActionPanel
     * and outlive any one instance's views. A static view reference belongs to whichever instance
     * assigned it last.
     */
    public static LineSize lineSize;
    static ImageButton eraserButtonTrend;
    static ImageButton actionImageButton;
    public static MainValueView mainValueView;
    static SubValueView subValueView0;
    static SubValueView subValueView1;
    static SubValueView subValueView2;
    static IndicatorType chartMode2;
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
    private static StockEntry lastStock;
    private static List alignedBars;
    private static List visibleBars;
    private static List matchedBars;
    static List savedBars;
    private static int[] actionSwitchMap;
    private static int[] periodSwitchMap;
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
    public static Period period;
    static int eraserSelection = 0;
    public static DrawingToolType drawTool = DrawingToolType.Trend_Line;
    public static TrendLineAction actionMode = TrendLineAction.Action_Default_Line;
    public static PointSetMode supportMode = PointSetMode.System_Support;
    static List barList = new ArrayList<>();
    private static List trendLines = new ArrayList<>();
    public static boolean isDrawing = false;
    public static boolean analysisVisible = true;
    private static int scrollCounter = 0;
    public static int displayMode = 0;
    public static boolean autoUpdate = true;
    protected static boolean autoScrolling = false;
    private static boolean showMa = true;
    private static boolean showBoll = true;
    private static boolean showKdj = true;
    public static int chartMode = 2;
    public static int mainChartType = 1;
    static boolean autoScroll = false;
    static boolean consultancy = false;
    public static boolean trendLineMode = false;
    public static boolean followLatest = true;
    public static boolean trendEditMode = false;
    public static boolean firstLoad = true;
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
    StockEntry currentStock;
    Bitmap bitmap;
    AlertDialog activeDialog;
    String[][] tableData;
    boolean dragging;
    float lastTouchX;
    TimerTask hideTask;
    LoadingDialog loadingDialog;
    LoadingDialog progressDialog;
    LoadingDialog waitDialog;
    View[] placeholderViews;
    private String[] tags;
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
    List noteCodes;
    List tradeList;
    List stockQueue;
    boolean markerTouched;
    public boolean isSelected;
    private float pinchDistance;
    private List originalBars;
    private List bars;
    private List extraBars;
    public ArrayList markerPositions;
    public ArrayList pendingMarkers;
    private Timer timer;
    private String country;
    private boolean isIndex;
    private boolean hasWeekly;
    private final int defaultRowCount;
    RelativeLayout rootLayout;
    CommodityEntry stockInfo;
    int lastMode;
    View[] layoutViews;
    boolean needsLayout;
    public boolean keepAlive;
    public Handler uiHandler;
    Runnable scrollWidthUpdater;
    Runnable deferredRedraw;
    private NewsListener newsListener;
    private final StatusListener statusListener;
    final Runnable chartRefreshTask;
    final Runnable chartRedrawTask;
    private final EventListener eventListener;
    final Runnable subchartRefreshTask;
    private Refreshable reloadListener;
    NewsManager newsManager;
    boolean isUpdating;
    private final ParseCallback periodRequest;
    private final PriceSettings priceSettings;
    private final QuoteListener dataRequest;
    private Handler handler;
    private final Runnable refreshTask;
    final Runnable delayedUpdate;
    final Runnable pendingUpdate;
    Runnable delayedRefresh;
    private View.OnClickListener spinnerClickListener;
    public boolean touchEnabled;
    private TextWatcher noteWatcher;
    private View.OnTouchListener noteTouchListener;
    private Refreshable volumeDataSet;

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
        // java.util.Timer starts its background thread when it is constructed, so the thread
        // exists before any view is created.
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
        // Each helper built from here on is handed this instance and keeps the fragment reachable
        // for as long as the helper is referenced.
        uiHandler = new ResultHandler(this);
        scrollWidthUpdater = new ScrollWidthUpdater(this);
        deferredRedraw = new DeferredRedraw(this);
        newsListener = new NoOpDataListener(this);
        statusListener = new DataUpdateCallback(this);
        chartRefreshTask = new ChartRefreshTask(this);
        chartRedrawTask = new ChartRedrawTask(this);
        eventListener = new SymbolUpdateCallback(this);
        subchartRefreshTask = new SubchartRefreshTask(this);
        reloadListener = new ReloadListener(this);
        newsManager = NewsManager.getInstance();
        isUpdating = false;
        periodRequest = new LayoutRequestListener(this);
        priceSettings = new UiThreadListener(this);
        dataRequest = new SnapshotListener(this);
        // The no-argument Handler binds to the Looper of the constructing thread and throws if
        // that thread has none. The fragment must therefore be constructed on a Looper thread,
        // normally the main thread.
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
    }

    // Lazily built lookup from TrendLineAction ordinal to switch case number.
    static int[] getActionSwitchMap() {
        // The array is filled in a local and stored in the field only when complete, so later
        // calls reuse it. Two threads calling at once may each build one, and both hold the same
        // contents. Each entry sits in its own try so that a constant absent from the enum at run
        // time (NoSuchFieldError) leaves only that slot at 0 and the others are still set. Any
        // ordinal not assigned below also stays 0.
        int[] map = actionSwitchMap;
        if (map == null) {
            map = new int[TrendLineAction.values().length];
            try {
                // Case numbers are High 1, Low 2, More_High 3, More_Low 4, Default_Line 5. A
                // switch that reads this map relies on these numbers, so changing one means
                // changing its case too.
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
        // Same pattern as getActionSwitchMap. The case numbers follow period length, not the order
        // of the statements: DAILY 1, WEEKLY 2, MONTHLY 3, MINUTE_1 4, MINUTE_5 5, MINUTE_15 6,
        // MINUTE_30 7, MINUTE_60 8. For example, WEEKLY maps to 2 even though it is assigned last.
        int[] map = periodSwitchMap;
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
        // lineSize has no initializer, so this throws NullPointerException until it is assigned
        // elsewhere. getChartZoomY has the same precondition.
        return lineSize.width;
    }

    public float getChartZoomY() {
        return lineSize.height;
    }

    public CommodityEntry getDataSet() {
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
        // chartMode2 is static and stays null until assigned, so callers must handle null.
        return chartMode2;
    }

    public List getTrendLines() {
        // Returns the shared static list itself, not a copy. Changes made through it are seen by
        // every instance.
        return trendLines;
    }

    // The free edition always uses 1; with the sub chart visible the value is forced to 1.
    public int getPeriodType() {
        // Checks run in a fixed order: the free edition first, then auto-scroll (lastMode), then
        // the sub chart, then FragmentTabActivity.initialized choosing between mainChartType and
        // chartMode. Calling this getter can write state.
        int result = 1;
        if (!Quadetec.isFreeEdition()) {
            if (isAutoScroll()) {
                result = lastMode;
            } else if (isSubChartVisible()) {
                if (chartMode != 1) {
                    // With auto-scroll off, this stores into mainChartType once initialized is
                    // true. chartMode then keeps its old value, so every later read repeats this
                    // call while chartMode differs from 1. When initialized is false, the call
                    // sets chartMode and commits preferences, so a read can touch storage.
                    setPeriodType(1);
                }
            } else {
                result = FragmentTabActivity.initialized.booleanValue() ? mainChartType : chartMode;
            }
        }
        return result;
    }

    /**
     * Writes to one of three slots, chosen in the same order getPeriodType reads them: lastMode
     * under auto-scroll, mainChartType once initialized is true, otherwise chartMode. A value set
     * here is not always read back: with the sub chart visible or in the free edition,
     * getPeriodType returns 1.
     */
    public void setPeriodType(int value) {
        if (isAutoScroll()) {
            this.lastMode = value;
        } else if (FragmentTabActivity.initialized) {
            mainChartType = value;
        } else {
            chartMode = value;
            // Only the chartMode slot is persisted. commit() writes synchronously on the calling
            // thread.
            SharedPreferences.Editor editor = getPreferences().edit();
            saveRowNum(editor);
            editor.commit();
        }
    }

    /**
     * With no parent container nothing is inflated, and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return group == null ? null : inflateWithFrame(inflater, group, LayoutIds.ta_chart);
    }
}
