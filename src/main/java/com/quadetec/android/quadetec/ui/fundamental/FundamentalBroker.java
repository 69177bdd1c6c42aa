/*
 * Shows one page at a time of a stock's institutional, board, loan, broker and branch data inside
 * a LinearLayout. A rebuild clears the children. createPage or buildTabView then picks and
 * inflates (or reuses) the page and stores its FundamentalCategory in adapter. The view is
 * attached or registered, and a switch on that category fills cells, merges record lists or sends
 * a DataDispatcher request. Inflated views stay cached in fields, while static fields keep dates,
 * tabs and thresholds across rebuilds and instances. Dates are ints packed as ((year - 1960) << 9)
 * + (month << 5) + day, and helper methods turn them into week and month bounds.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import android.util.Log;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BrokerTrades;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.quadetec.ui.util.SyncScrollListener;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import java.util.Calendar;
import com.quadetec.android.q98.Q98StringIds;
import android.graphics.Color;
import android.widget.TableRow;
import com.quadetec.android.quadetec.data.finance.FloatPairRecord;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.cache.BarData;
import android.widget.ArrayAdapter;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.resources.LayoutIds;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.widget.FrameLayout;
import com.quadetec.android.resources.ResourceIds;
import android.view.Display;
import android.view.Gravity;
import android.util.TypedValue;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.cache.Period;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The chip and broker pages (FundamentalCategory) every chip fragment embeds: updateBrokerView
 * rebuilds a page and its sub page in place, showPage and refreshLayout the stocker pages. The
 * static fields outlive any single instance, so a chosen date, tab or row carries over to the next
 * rebuild and to new instances.
 */
public class FundamentalBroker extends LinearLayout {
	/**
	 * Static, so one loan-page range spinner is shared by every instance. createPage stores it
	 * from the loan layout, updateBrokerView gives it its click listener and selectHostTab
	 * rewrites its label.
	 */
	static FakeSpinnerButton periodSpinner;
	/**
	 * Static spinner of the three-corps page. createPage stores it, updateBrokerView attaches
	 * bottomClickListener, applyTabLayout styles it in trend mode and selectPortTab relabels it.
	 */
	static FakeSpinnerButton bottomSpinner;
	static float itemWidth;
	/**
	 * Chosen start date as separate parts: a full year, a 0-based Calendar month in startMonth and
	 * a day of month in startDay. The value 0 in startYear means nothing is chosen yet, and
	 * updateBrokerView then seeds start and end from the newest row. The range lookups repack
	 * these parts with startMonth + 1.
	 */
	static int startYear;
	static int startMonth;
	static int startDay;
	/**
	 * End date, in the same year, 0-based month and day form as the start fields. It is seeded
	 * together with them and read by the loan date page and the 'E' range lookups.
	 */
	static int endYear;
	static int endMonth;
	static int endDay;
	static int selectedYear;
	static int selectedMonth;
	public static boolean compactMode;
	public static String brokerCode;
	public static String brokerName;
	/**
	 * Code of the branch on the current chart, read from DataDispatcher by the branch-days page.
	 * The branch-deal page reads it back, so that page depends on the days page having run first.
	 */
	public static String branchCode;
	/**
	 * Index into the main_merge_fundamental_branch label array for the branch sort button and the
	 * price page's sort button. On the price page its remainder modulo 4 also decides which
	 * threshold is shown beside the label.
	 */
	public static int branchIndex;
	static String lastValue = "";
	public static double[] priceHistory = new double[5];
	public static boolean isLoaded = true;
	public static boolean isRefreshing = false;
	/** The branch the technical chart's branch indicator shows, and its broker. */
	public static String selectedBranch;
	public static int orderCount;
	public static boolean branchChanged;
	/** Selections that a new stock resets. */
	public static int brokerIndex, dateIndex, typeIndex;
	TradeNamedRecord stockInfo;
	boolean isTableReady;
	static int pageCount = 1;
	static int startIndex = 0;
	static int endIndex = 0;
	/**
	 * Row count used when showDetail is false. The 'S' lookups then take row maxRows - 1 of the
	 * newest-first lists, the tenth newest, so those lists need at least that many rows.
	 */
	static int maxRows = 10;
	/**
	 * Decides how tab 5 (a custom range) is resolved in the range lookups. True repacks the stored
	 * start or end date; false uses the row at maxRows - 1 for the start and gives no custom end.
	 */
	static boolean showDetail = true;
	/**
	 * Wide or narrow table mode shared by all instances. True shows the many-column headers and
	 * hides the mode button; false shows four or five columns. selectPortTab and selectHostTab set
	 * it, and the four table layout methods branch on it.
	 */
	static boolean loanEnabled = true;
	/**
	 * Picks which branch page updateLabels writes to: 1 the branch-stock page, 2 the branch-days
	 * page, 3 the branch-deal page. Any other value leaves every label as it is.
	 */
	public static int viewMode = 1;
	/**
	 * Period of the price page's query. An amount of 0, together with an amount of 0 in
	 * PriceFragment.defaultUnit, sends the custom date-range request; any other case sends a
	 * one-day request at the threshold.
	 */
	public static LotSize periodType = LotSize.ONE;
	/**
	 * Set when the branch-stock ranking is bound to its adapter.
	 */
	static boolean brokerListLoaded = false;
	/**
	 * Price threshold in hundredths, so 52.30 is stored as 5230, and passed to the price query.
	 * Zero means not set yet; the price page then seeds it and the two display thresholds from the
	 * last traded price.
	 */
	public static int selectedRow = 0;
	/**
	 * Threshold shown with the sell sort label on the price page; seeded with the same value as
	 * selectedRow.
	 */
	public static int highlightRow = 0;
	public static int scrollOffset = 0;
	public static boolean isDetailShown = false;
	/**
	 * Brokers copied from BrokerCache and sorted by tier. They back the broker search suggestions
	 * and the branch ranking grid.
	 */
	ArrayList<BrokerInfo> brokerList;
	/**
	 * Packed date of the oldest row of the last built list; lastDate holds the newest. Both are
	 * set only when the list is not empty, so an empty list leaves the previous values in place.
	 */
	int firstDate;
	int lastDate;
	MainButton leftButton;
	MainButton rightButton;
	TextView dateView;
	TextView codeView;
	TextView nameView;
	TextView amountView;
	RadioButton volumeRadio;
	RadioButton amountRadio;
	MainButton confirmButton;
	SecondFloorButton moreButton;
	/**
	 * Category of the page built last by showPage or refreshLayout, copied from adapter after the
	 * build.
	 */
	FundamentalCategory pageMode;
	/**
	 * Holds either the index summary layout or the futures summary layout. Both builders tell
	 * which one is loaded by probing for a view id that only that layout has, and inflate again
	 * when the probe fails.
	 */
	View rootView;
	View holdingRowView;
	View pledgeRowView;
	View boardRowView;
	View totalRowView;
	View countRowView;
	View todayRowView;
	View footerRowView;
	View rateRowView;
	View avgRowView;
	View netRowView;
	/**
	 * One layout shared by the company summary, board holding and board pledge pages. It is
	 * inflated once and reused by all three.
	 */
	View dividendView;
	View amountRowView;
	/**
	 * Stock summary layout of the today-store page; updateSummaryViews reads its cells.
	 */
	View priceRowView;
	View spacerRowView;
	View loanRowView;
	View analysisRowView;
	MainAnalysisBar corpRatioBar;
	MainAnalysisBar boardHoldingBar;
	MainAnalysisBar pledgeBar;
	MainAnalysisBar todayStoreBar;
	SecondFloorButton closeButton;
	CalendarView calendarView;
	boolean isDateChanged;
	/**
	 * Replaced by a new adapter on every build, so its pageMode matches the category chosen in
	 * that build.
	 */
	BrokerGridAdapter listAdapter;
	MainButton searchButton;
	MainButton buyButton;
	MainButton sellButton;
	MainButton branchButton;
	MainButton volumeButton;
	MainButton periodButton;
	MainButton dateButton;
	MainButton nextButton;
	MainButton previousButton;
	AutoCompleteTextView brokerSearch;
	View headerView;
	View footerView;
	TextView dateLabel;
	FontFitTextView codeLabel;
	FontFitTextView nameLabel;
	FontFitTextView priceLabel;
	FontFitTextView changeLabel;
	FontFitTextView volumeLabel;
	FontFitTextView buyLabel;
	FontFitTextView sellLabel;
	FontFitTextView netLabel;
	FontFitTextView totalLabel;
	FontFitTextView avgLabel;
	FontFitTextView highLabel;
	FontFitTextView lowLabel;
	FontFitTextView rateLabel;
	MainAnalysisBar threeCorpsBar;
	MainAnalysisBar loanTradingBar;
	MainAnalysisBar buySellBar;
	MainAnalysisBar inOutBar;
	MainAnalysisBar branchBar;
	MainButton mainButton;
	ListView analysisListView;
	ListView boardListView;
	ListViewHeadScroll loanHeadScroll;
	ListViewHeadScroll pledgeHeadScroll;
	ListViewHeadScroll storeHeadScroll;
	ListView ratioListView;
	ListView holdingListView;
	ListView pledgeListView;
	ListView storeListView;
	ListView tradeDetailListView;
	ListView sellDetailListView;
	GridView gridView;
	GridView brokerGrid;
	GridView branchGrid;
	RelativeLayout contentLayout;
	MainButton tradeButton;
	public boolean isLoading;
	ListView brokerNameList;
	ListView brokerListView;
	ListView branchListView;
	AlertDialog confirmDialog;
	private String[] headerTitles;
	FontFitTextView amountLabel;
	FontFitTextView quantityLabel;
	FontFitTextView buyPriceLabel;
	FontFitTextView sellPriceLabel;
	FontFitTextView buyCountLabel;
	FontFitTextView sellCountLabel;
	FontFitTextView orderLabel;
	FontFitTextView ratioLabel;
	FontFitTextView balanceLabel;
	NameBlock leftNameBlock;
	NameBlock rightNameBlock;
	NameBlock topNameBlock;
	NameBlock bottomNameBlock;
	TextView branchTitle;
	TextView dateHeader;
	TextView companyHeader;
	Button branchBackButton;
	Commodity indexInfo;
	public FundamentalCategory selectedViewType;
	BaseAdapter ratioAdapter;
	BarSeries tradeDetail;
	private List dailyPrices;
	private ImageView arrowIcon;
	private ImageView expandIcon;
	private ImageView filterIcon;
	BaseAdapter holdingAdapter;
	BaseAdapter pledgeAdapter;
	BaseAdapter storeAdapter;
	BaseAdapter analysisAdapter;
	/**
	 * Detail tables of quoteSource. Every fill method reads its series, so it must belong to the
	 * stock on screen.
	 */
	BarSeries brokerData;
	/**
	 * Selected stock's entry from PortfolioManager.itemCache. createPage reads it again on every
	 * call.
	 */
	StockEntry quoteSource;
	int rowCount;
	int selectedColumn;
	/**
	 * Value and trade modes; showPage and refreshLayout reset them to Amount and Trade before each
	 * build.
	 */
	OrderQuantityType valueMode = OrderQuantityType.Amount;
	InventoryType tradeMode = InventoryType.Trade;
	/**
	 * Code of the stock behind the last analysis query. A different code triggers a new query, and
	 * clearData empties it to force one.
	 */
	String keyword = "";
	/**
	 * Code of the stock behind the last price query, compared by the price page the way keyword
	 * is.
	 */
	String label = "";
	/**
	 * PriceFragment.defaultSide at the last price query. clearData sets -1 so the next comparison
	 * fails.
	 */
	int lastDataSetId = -1;
	List recordList = new ArrayList<>();
	ArrayList itemCache = new ArrayList<>();
	HashMap indexMap = new HashMap<>();
	boolean isFirstLoad = true;
	boolean isLoadingDone = true;
	int pageNumber = 1;
	int selectedPage = 0;
	boolean isActive = true;
	int sortColumn = 0;
	/**
	 * Side picked by setOrderSide; updateLabels writes the matching column titles.
	 */
	TradeSide orderSide = TradeSide.BUY;
	/**
	 * Day preset of the last analysis query. It stays null after a custom-range query, so
	 * switching back to a preset always differs and queries again.
	 */
	private LotSize lastPeriod = null;
	/**
	 * Day preset of the last price query, kept like lastPeriod. A changed query resets it to null
	 * first.
	 */
	private LotSize currentPeriod = null;
	private int periodIndex = 0;
	private final int columnSpan;
	private final int cellPadding;
	/**
	 * Row and header heights in pixels, truncated from the dimension resources.
	 */
	int itemHeight;
	private int headerHeight;
	/**
	 * Header cells of the loan and three-corps tables. The constructor aliases these arrays under
	 * loan and corp names, so a cell written under one name is the cell under the other. Slot 0 is
	 * never filled; cells start at index 1.
	 */
	FontFitTextView[] columnLabels;
	FontFitTextView[] priceCells;
	FontFitTextView[] amountCells;
	FontFitTextView[] headerCells;
	/**
	 * Price page lists. They are replaced with new empty lists when a query's inputs change or
	 * clearData runs.
	 */
	List buyItems;
	List sellItems;
	boolean isSorting;
	/**
	 * Non-future rows merged by buildDailyRows, newest first; each row's count holds its packed
	 * date.
	 */
	List<FinancialGroup> dailyRows;
	/**
	 * Copy of the broker quote list for the loan page. It is oldest first, so the newest trade is
	 * the last element.
	 */
	List<DailyQuote> tradeItems;
	/**
	 * Future rows merged by buildRecordRows, newest first, with the packed date in count.
	 */
	List<FutureTradeDay> futureItems;
	/**
	 * Four summary slots of the company page. initRatioItems fills them with dash placeholders and
	 * updateSummary overwrites them; both rely on there being exactly four entries.
	 */
	ArrayList<BrokerEntry> items;
	AdapterView.OnItemClickListener brokerItemClickListener;
	AdapterView.OnItemClickListener branchItemClickListener;
	AdapterView.OnItemClickListener listItemClickListener;
	View.OnClickListener companyClickListener;
	AdapterView.OnItemClickListener gridItemClickListener;
	View.OnClickListener dateClickListener;
	DialogInterface.OnClickListener dialogClickListener;
	View.OnClickListener periodClickListener;
	View.OnClickListener buyClickListener;
	View.OnClickListener sellClickListener;
	View.OnClickListener volumeClickListener;
	View.OnClickListener amountClickListener;
	View.OnClickListener searchClickListener;
	View.OnClickListener backClickListener;
	private View.OnClickListener nextClickListener;
	View.OnClickListener previousClickListener;
	private EventListener firstDataListener;
	private EventListener secondDataListener;
	private EventListener thirdDataListener;
	private View.OnClickListener tradeClickListener;
	private View.OnClickListener holdingClickListener;
	private View.OnClickListener sortClickListener;
	/**
	 * Callback DataDispatcher receives while the price page is shown. It is set before the quote
	 * subscription starts.
	 */
	private final Refreshable updateListener;
	Context context;
	private LayoutInflater inflater;
    /**
     * Despite its name, this holds a full year (for example 2025). startMonth holds a 0-based
     * Calendar month and startDay the day of month. Zero here means no date has been picked
     * yet.
     */
    static int dateRange;
    public static String firstLabel;
    public static String secondLabel;
    static String savedText = "";
    /**
     * Threshold shown beside the buy sort label on the price page; seeded from selectedRow.
     */
    public static int savedVolumeThreshold = 0;
    /**
     * Static flag. Each constructor sets it false and a price page build sets it true.
     */
    public static boolean isReady = false;
    RadioButton radioPeriod;
    /**
     * Holds the FundamentalCategory of the page last chosen by createPage or buildTabView, not an
     * adapter. updateBrokerView and refreshRows switch on it after a build.
     */
    FundamentalCategory adapter;
    View branchView;
    MainAnalysisBar analysisBarOne;
    MainAnalysisBar analysisBarTwo;
    MainAnalysisBar analysisBarThree;
    MainAnalysisBar analysisBarFour;
    MainButton holdingTab;
    MainButton periodLabelButton;
    MainAnalysisBar amountAnalysisBar;
    MainAnalysisBar analysisBarSix;
    MainAnalysisBar analysisBarSeven;
    MainAnalysisBar analysisBarEight;
    MainAnalysisBar analysisBarNine;
    ListView historyListView;
    ListViewHeadScroll buyHeadScroll;
    ListViewHeadScroll headScrollPage1;
    ListViewHeadScroll headScrollFour;
    ListViewHeadScroll headScrollFive;
    ListViewHeadScroll headScrollList;
    FontFitTextView headerCellOne;
    FontFitTextView headerCellTwo;
    FontFitTextView headerCellThree;
    FontFitTextView headerCellFour;
    FontFitTextView brokerCell;
    FontFitTextView headerCellSix;
    /**
     * Buy or sell list of the broker page, taken from brokerData with BrokerMainFragment's side
     * and day range.
     */
    BrokerTrades chartData;
    /**
     * The three branch-ranking adapters and the price list adapter are created together, once.
     * That is why refresh tests only the first one for null.
     */
    BranchTradeAdapter branchRankAdapter;
    BrokerAdapter branchRankAdapterTwo;
    BranchPriceAdapter branchRankAdapterThree;
    PriceListAdapter dayListAdapter;
    /**
     * selectedRow at the last price query, compared to detect a changed threshold.
     */
    int lastSavedVolume;
    int lastPosition;
    /**
     * Day count sent with the analysis and profile requests.
     */
    int selectedDayCount = 0;
    List itemsBottom;
    /**
     * Callbacks DataDispatcher receives for the branch ranking and analysis pages. Each page
     * installs its own before requesting.
     */
    private Refreshable rankRequest;
    private Refreshable analysisRequest;
    private View.OnClickListener dateClick;
    private View.OnClickListener bottomClickListener;
    private final QuoteListener quoteListener;
	/**
	 * Branch list adapter that buildTabView recreates on each build.
	 */
	BranchListAdapter dataSource;

	View brokerInoutView;
    RelativeLayout branchRelative;

	/**
	 * Broker names offered as search suggestions; buildTabView appends names from brokerList to
	 * it.
	 */
	List brokerNames = new ArrayList();
    /**
     * Two packed dates. The branch date button shows one date when they are equal and 'start -
     * end' otherwise, and the branch-days page can send them as a custom range.
     */
    static int branchCodeA;
    static int branchCodeB;
    static int sortIndex;
    public static String selectedCode;
    public static String selectedName;
    /**
     * Index into the five analysisTitles, so it must stay between 0 and 4.
     */
    public static int analysisIndex;
    /**
     * Key of the stock whose rows are loaded. createPage calls clearData when the selected stock's
     * key differs.
     */
    static String currentStockId = "";
    /**
     * Number of days the loan date page counts. It is shown in dayText and decides where the
     * displayed range starts.
     */
    static int pageSize = 10;
    /**
     * Which loan date radio is checked: true checks the day-count radio, false the period radio.
     */
    static boolean useDayCount = true;
    /**
     * Branch page number set by createPage: 1 branch stock, 2 branch days, 3 branch deal.
     */
    public static int branchPage = 1;
    /**
     * Day span of the branch queries; an amount of 0 means a custom date range.
     */
    public static LotSize branchPeriod = LotSize.ONE;
    /**
     * Whether the branch-days query sends explicit start and end dates instead of a day count.
     */
    static boolean useCustomStart = false;
    public static int sortPosition = 0;
    public static int buyThreshold = 0;
    public static int sellThreshold = 0;
    /**
     * When true, a change of stock also resets sortPosition to 0.
     */
    public static boolean resetOnStockChange = false;
    int selectedIndex;
    TextView dayText;
    TextView durationText;
    TextView loanUnitText;
    TextView corpUnitText;
    View todayStoreView;
    View futureStoreView;
    View indexStoreView;
    View threeCorpsView;
    View loanView;
    View loanDateView;
    View loanExtraView;
    View analysisFirstView;
    View analysisSecondView;
    View analysisThirdView;
    View priceView;
    View branchStockView;
    View branchDaysView;
    View branchDealView;
    View daySelectionView;
    /**
     * Set once the branch-stock page is built. After that the days and deal pages keep their own
     * tradeSide instead of copying FundamentalFragment.buySell.
     */
    boolean branchStockShown;
    MainButton secondDayButton;
    MainButton thirdDayButton;
    MainButton fourthDayButton;
    MainButton dayOkButton;
    MainButton branchDateButton;
    MainButton priceSortButton;
    View branchHeaderCell;
    View branchSortButton;
    FontFitTextView branchStockCol3;
    FontFitTextView branchStockCol4;
    FontFitTextView branchStockCol5;
    FontFitTextView branchStockCol6;
    FontFitTextView branchStockCol7;
    FontFitTextView branchDaysCol1;
    FontFitTextView branchDaysCol2;
    FontFitTextView branchDaysCol3;
    FontFitTextView branchDaysCol4;
    FontFitTextView branchDaysCol5;
    FontFitTextView branchDaysCol6;
    FontFitTextView branchDaysCol7;
    FontFitTextView branchDealCol1;
    FontFitTextView branchDealCol2;
    MainButton analysisButton;
    ListView boardList;
    ListView loanList;
    ListView corpList;
    ListView branchStockList;
    ListView branchDaysList;
    ListView branchDealList;
    MainButton firstDayButton;
    BrokerTableAdapter tableAdapter;
    public boolean loanDateShown;
    ListView branchNameList;
    private String[] analysisTitles;
    FontFitTextView branchDealCol3;
    FontFitTextView branchDealCol4;
    FontFitTextView branchDealCol5;
    NameBlock loanTopName;
    NameBlock loanBottomName;
    NameBlock corpTopName;
    NameBlock corpBottomName;
    TextView daysText;
    /**
     * Branch picked by the user. Without one, the branch-days page sends no request.
     */
    BrokerBranch branchSelection;
    /**
     * Set to the three-corps or loan category when that table page is built.
     */
    public FundamentalCategory currentSubPage;
    private ImageView corpSwipeSign;
    private ImageView loanSwipeSign;
    private ImageView swipeSign;
    /**
     * Today-store table, loan name list and buy/sell name list adapters. Each is created on the
     * first createPage and reused afterwards.
     */
    BrokerTableAdapter todayStoreAdapter;
    DateRangeAdapter loanAdapter;
    BrokerNameAdapter buySellAdapter;
    StockEntry stockEntry;
    /**
     * Level of the chart's branch, used as the broker id for name lookups. The branch-days page
     * sets it.
     */
    int brokerId;
    /**
     * Whether the loan date page marks the start button as selected in trend power mode.
     */
    boolean startSelected = true;
    /**
     * For non-futures, whether the loan date page takes its range from daily trades (true) or from
     * merged loan rows (false).
     */
    boolean showStockData = true;
    TradeSide tradeSide = TradeSide.BUY;
    private int viewHeight;
    /**
     * Aliases of the header cell arrays, set in the constructor; createPage fills the cells
     * through these names.
     */
    FontFitTextView[] loanTopCells;
    FontFitTextView[] loanBottomCells;
    FontFitTextView[] corpTopCells;
    FontFitTextView[] corpBottomCells;
    View.OnClickListener dayOkClickListener;
    View.OnClickListener firstDayClickListener;
    View.OnClickListener secondDayClickListener;
    View.OnClickListener thirdDayClickListener;
    View.OnClickListener fourthDayClickListener;
    View.OnClickListener analysisClickListener;
    private View.OnClickListener priceBranchClickListener;
    private View.OnClickListener setDateClickListener;
    FontFitTextView firstColumnLabel;
    FontFitTextView buyPriceLabel1;
    FontFitTextView sellPriceLabel1;
    FontFitTextView amountCell;
    FontFitTextView buyOverLabel2;
    FontFitTextView rateCell;
    FontFitTextView buyCell;
    FontFitTextView buyPriceLabel2;
    FontFitTextView sellPriceLabel2;
    FontFitTextView avgCell;
    FontFitTextView buyOverLabel3;
    FontFitTextView dateCell;
    FontFitTextView codeCell;
    FontFitTextView nameCell;
    FontFitTextView rateValueLabel2;
    FontFitTextView lowCell;
    FontFitTextView highCell;

    /**
     * Aliases createPage points at the corp or loan name blocks. The layout methods write headers
     * through them without knowing which page is shown.
     */
    TextView totalView;
    TextView secondaryTotalView;
    NameBlock nameBlock;

    /**
     * Period getDailyQuotes uses to fetch daily bars.
     */
    private Period brokerInfo;


    /**
     * Passed unchanged with each profile request from setOrderSide.
     */
    static int columnCount;
    static int scrollPosition;

    FundamentalCategory currentMode;

	/**
	 * Builds state only, no views. It sizes the cell arrays, caches the selected stock's tables,
	 * creates one listener per control bound to this instance, prepares a themed inflater and
	 * fills the four summary placeholders. Pages are inflated later by createPage or buildTabView.
	 */
	public FundamentalBroker(Context paramContext) {
		super(paramContext);
		columnSpan = 3;
		cellPadding = 2;
		itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
		headerHeight = (int) getResources().getDimension(Dimens.q98_listview_header_height);
		// Static, so creating any instance clears the flag a price page set.
		isReady = false;
		// Sizes fit the cells createPage looks up: indexes 1 to 12, 1 to 5, 1 to 12 and 1 to 4.
		// Slot 0 of each array stays empty.
		columnLabels = new FontFitTextView[13];
		priceCells = new FontFitTextView[6];
		amountCells = new FontFitTextView[13];
		headerCells = new FontFitTextView[5];
		// createPage fills the page cells under its own names; the layout methods read the same arrays.
		corpTopCells = amountCells;
		corpBottomCells = headerCells;
		loanTopCells = columnLabels;
		loanBottomCells = priceCells;
		// The selected stock's tables, until createPage reads them again for the page it builds;
		// a table answer can arrive before the first page is built.
		quoteSource = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		// A missing stock only leaves brokerData null here, while createPage reads the entry
		// without a null check.
		brokerData = quoteSource == null ? null : quoteSource.detail;
		buyItems = new ArrayList<>();
		sellItems = new ArrayList<>();
		isSorting = true;
		// Immutable empty lists until a build replaces them, so size checks work before any data
		// arrives.
		dailyRows = Collections.emptyList();
		tradeItems = Collections.emptyList();
		futureItems = Collections.emptyList();
		items = new ArrayList<>();
		// Each listener holds this instance, so its clicks and data callbacks act on the page that
		// created it.
		brokerItemClickListener = new BrokerItemClickListener(this);
		branchItemClickListener = new BranchItemClickListener(this);
		listItemClickListener = new FinishOnItemClickListener(this);
		companyClickListener = new BackButtonListener(this);
		gridItemClickListener = new BrokerItemCloseListener(this);
		dateClickListener = new BrokerDayRangeClickListener(this);
		dialogClickListener = new DialogDismissListener(this);
		periodClickListener = new PeriodClickListener(this);
		buyClickListener = new BuyClickListener(this);
		sellClickListener = new SellClickListener(this);
		volumeClickListener = new VolumeClickListener(this);
		amountClickListener = new AmountClickListener(this);
		searchClickListener = new SearchClickListener(this);
		backClickListener = new BackButtonListener(this);
		nextClickListener = new NextClickListener(this);
		previousClickListener = new PreviousClickListener(this);
		firstDataListener = new FirstDataListener(this);
		secondDataListener = new SecondDataListener(this);
		thirdDataListener = new ThirdDataListener(this);
		tradeClickListener = new TradeClickListener(this);
		holdingClickListener = new HoldingClickListener(this);
		sortClickListener = new BranchRankDialogClickListener(this);
		updateListener = new BrokerUpdateListener(this);
		rankRequest = new FundamentalBrokerCallback(this);
		analysisRequest = new BrokerBranchTradeListener(this);
		quoteListener = new BrokerDataListener(this);
		dateClick = new FirstTypeClickListener(this);
		bottomClickListener = new SecondTypeClickListener(this);
		setDateClickListener = new DatePresetClickListener(this);
		priceBranchClickListener = new DateRangeClickListener(this);
		firstDayClickListener = new QuantityOneClickListener(this);
		secondDayClickListener = new QuantityFiveClickListener(this);
		thirdDayClickListener = new QuantityTenClickListener(this);
		fourthDayClickListener = new QuantityTwentyClickListener(this);
		dayOkClickListener = new RefreshClickListener(this);
		analysisClickListener = new BranchSettingClickListener(this);
		context = paramContext;
		// The inflater is cloned with BaseTheme, so every page is inflated in that theme whatever
		// the host context's theme is.
		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(context, R.style.BaseTheme);
		inflater = LayoutInflater.from(paramContext);
		inflater = inflater.cloneInContext(localContextThemeWrapper);
		new ArrayList<>();
		// Runs after items exists. It also sets adapter, so the category switches have a value
		// before the first build.
		initRatioItems();
	}

	/**
	 * Constructor used for inflation from XML. It repeats the one-argument setup step for step, so
	 * a change to one has to be made to both.
	 */
	public FundamentalBroker(Context paramContext, AttributeSet attributeSet) {
		super(paramContext, attributeSet);
		columnSpan = 3;
		cellPadding = 2;
		itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
		headerHeight = (int) getResources().getDimension(Dimens.q98_listview_header_height);
		isReady = false;
		columnLabels = new FontFitTextView[13];
		priceCells = new FontFitTextView[6];
		amountCells = new FontFitTextView[13];
		headerCells = new FontFitTextView[5];
		// createPage fills the page cells under its own names; the layout methods read the same arrays.
		corpTopCells = amountCells;
		corpBottomCells = headerCells;
		loanTopCells = columnLabels;
		loanBottomCells = priceCells;
		// The selected stock's tables, until createPage reads them again for the page it builds;
		// a table answer can arrive before the first page is built.
		quoteSource = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		brokerData = quoteSource == null ? null : quoteSource.detail;
		buyItems = new ArrayList<>();
		sellItems = new ArrayList<>();
		isSorting = true;
		dailyRows = Collections.emptyList();
		tradeItems = Collections.emptyList();
		futureItems = Collections.emptyList();
		items = new ArrayList<>();
		brokerItemClickListener = new BrokerItemClickListener(this);
		branchItemClickListener = new BranchItemClickListener(this);
		listItemClickListener = new FinishOnItemClickListener(this);
		companyClickListener = new BackButtonListener(this);
		gridItemClickListener = new BrokerItemCloseListener(this);
		dateClickListener = new BrokerDayRangeClickListener(this);
		dialogClickListener = new DialogDismissListener(this);
		periodClickListener = new PeriodClickListener(this);
		buyClickListener = new BuyClickListener(this);
		sellClickListener = new SellClickListener(this);
		volumeClickListener = new VolumeClickListener(this);
		amountClickListener = new AmountClickListener(this);
		searchClickListener = new SearchClickListener(this);
		backClickListener = new BackButtonListener(this);
		nextClickListener = new NextClickListener(this);
		previousClickListener = new PreviousClickListener(this);
		firstDataListener = new FirstDataListener(this);
		secondDataListener = new SecondDataListener(this);
		thirdDataListener = new ThirdDataListener(this);
		tradeClickListener = new TradeClickListener(this);
		holdingClickListener = new HoldingClickListener(this);
		sortClickListener = new BranchRankDialogClickListener(this);
		updateListener = new BrokerUpdateListener(this);
		rankRequest = new FundamentalBrokerCallback(this);
		analysisRequest = new BrokerBranchTradeListener(this);
		quoteListener = new BrokerDataListener(this);
		dateClick = new FirstTypeClickListener(this);
		bottomClickListener = new SecondTypeClickListener(this);
		setDateClickListener = new DatePresetClickListener(this);
		priceBranchClickListener = new DateRangeClickListener(this);
		firstDayClickListener = new QuantityOneClickListener(this);
		secondDayClickListener = new QuantityFiveClickListener(this);
		thirdDayClickListener = new QuantityTenClickListener(this);
		fourthDayClickListener = new QuantityTwentyClickListener(this);
		dayOkClickListener = new RefreshClickListener(this);
		analysisClickListener = new BranchSettingClickListener(this);
		context = paramContext;
		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(context, R.style.BaseTheme);
		inflater = LayoutInflater.from(paramContext);
		inflater = inflater.cloneInContext(localContextThemeWrapper);
		new ArrayList<>();
		initRatioItems();
	}

	/**
	 * Always builds tab 9, the broker daily page that shares the key-broker layout. pageMode
	 * therefore ends up as Broker_INOUT, and only that case of the switch below runs. The argument
	 * only updates the static compactMode.
	 */
	public void refreshLayout(boolean compactMode) {
		FundamentalBroker.compactMode = compactMode;
		// Detaches the previous page, so a cached page view can be added again without still
		// having a parent.
		removeAllViews();
		valueMode = OrderQuantityType.Amount;
		tradeMode = InventoryType.Trade;
		// Refreshed before building because the today-store branch of buildTabView calls methods
		// on it.
		indexInfo = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

		View localView = buildTabView(9);
		pageMode = adapter; // buildTabView sets the page's category in adapter
		// buildTabView returns null for some tabs, and nothing is attached then.
		if (localView != null)
			addView(localView);
		switch (pageMode) {
		case Broker_INOUT:
			gridView.setAdapter(listAdapter);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the view for tab index. It requires the view's context to be an Activity, because
	 * it is cast to one to reset the result code to 0 (Activity.RESULT_CANCELED) before anything
	 * else runs. Indexes 0 to 2 go through attachView with CompanyFragment.pageTitles. Indexes 3 to
	 * 8 are added directly, and only when non-null. Any other index builds a view that is never
	 * attached.
	 */
	public void showPage(int index) {
		((Activity) context).setResult(0);
		// Clears the children first, so the cached views buildTabView returns can be attached
		// again.
		removeAllViews();
		valueMode = OrderQuantityType.Amount;
		tradeMode = InventoryType.Trade;
		// Must be non-null: the futures checks below and in buildTabView call methods on it.
		indexInfo = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

		View localView = buildTabView(index);
		pageMode = adapter; // buildTabView sets the page's category in adapter
		switch (index) {
		case 0:
		case 1:
		case 2:
			// addUnique only records the view in the shared title list; this layout gets no child
			// here. Tabs 1 and 2 build null, so nothing is added for them.
			addUnique(localView, CompanyFragment.pageTitles);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			if (localView != null)
				addView(localView);
			break;
		default:
			break;
		}

		// Switches on the category buildTabView chose, not on the tab index.
		switch (pageMode) {
		case Three_Corps:
		case Loan_Trading:
			// Three_Corps and Loan_Trading share one case label. This check splits them, and
			// Three_Corps leaves before the loan code runs.
			if (pageMode == FundamentalCategory.Three_Corps) {
				if (indexInfo.getCategory() == SecurityType.Future) {
					buildRecordRows();
				} else {
					buildDailyRows();
				}
				// buildTabView does not set buyHeadScroll, so this uses the head scroll left by an
				// earlier createPage of the three-corps page.
				buyHeadScroll.getListView().setAdapter(tableAdapter);
				break;
			}
			if (indexInfo.getCategory() == SecurityType.Future) {
				buildRecordRows();
			} else {
				// A copy, so later changes to brokerData's list do not reach this table.
				tradeItems = new ArrayList<>(brokerData.getQuotes().getItems());
				if (tradeItems.size() != 0) {
					// Oldest at index 0 and newest at the end. With no trades both dates keep
					// their old values.
					firstDate = ((DailyQuote) tradeItems.get(0)).getDate();
					lastDate = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate();
				}
			}
			// loanHeadScroll also comes from an earlier createPage of the loan page.
			loanHeadScroll.getListView().setAdapter(tableAdapter);
			break;
		case Broker_Buy_Sell:
			headScrollList.getListView().setAdapter(listAdapter);
			headScrollList.getListView().setOnItemClickListener(brokerItemClickListener);
			break;
		case Broker_INOUT:
			gridView.setAdapter(listAdapter);
			break;
		case BrokerBranch_INOUT:
			// A copy sorted by tier; sortByRank sorts in place and returns the same list.
			brokerList = new ArrayList<>(BrokerCache.getAll());
			brokerList = sortByRank(brokerList);
			// Shows the broker header grid and hides the branch list, the state before a broker is
			// picked.
			contentLayout.setVisibility(View.VISIBLE);
			branchRelative.setVisibility(View.GONE);
			brokerGrid.setAdapter(listAdapter);
			companyHeader.setText(getResources().getString(StringIds.head_company));
			branchBackButton.setOnClickListener(companyClickListener);
			break;
		default:
			break;
		}
	}

    /**
     * Rebuilds the whole page (updateBrokerView). p0arg1 picks how the built view is attached, the page mode picks
     * what gets filled, and arg2 picks the sub-tab within that mode.
     */
    public void updateBrokerView(int p0arg1, int arg2) {
        // Set to 1 by the analysis page when the stock, the preset or the custom range has changed
        // since the last query.
        int needQuery = 0;
        Log.d("ss", "broker arg0 = " + p0arg1);
        // Detaches the previous page, because createPage may hand back a cached view that was
        // attached before.
        removeAllViews();

        // Read before createPage because its today-store and futures checks call methods on it.
        indexInfo = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

        // Sets adapter as a side effect. It may return null (board pages, unknown index), and the
        // cases below guard for that.
        View view2 = createPage(p0arg1, arg2);
        switch (p0arg1) {
            case 0:
            case 1:
            case 2:
                addUnique(view2, CompanyFragment.pageTitles);
                break;
            case 3:
            case 4:
                // Only in trend mode, on main tab 3 and sub tab 2, is this layout also registered
                // in InstitutionalFragment.pageViews besides holding the page.
                if (Quadetec.isTrend() && TabFragment.mainTab == 3 && TabFragment.subTab == 2) {
                    addView(view2);
                    addUnique(this, InstitutionalFragment.pageViews);
                    break;
                }
                // otherwise falls through to the plain add below
            case 5:
            case 6:
            case 7:
            case 8:
            // Index 10 is the price page; createPage routes it there.
            case 10:
                if (view2 != null) {
                    addView(view2);
                }
                break;
            case 9:
                // The analysis page is registered in AnalysisConfig.pageViews instead of being
                // added to this layout.
                addUnique(view2, AnalysisConfig.pageViews);
                break;
            default:
                break;
        }

        // Dispatches on the page mode that createPage set; adapter must be set by this point.
        switch (adapter) {
            case Corp_and_Board_Ration:
                // Writes the four newest summary values into the shared company layout.
                updateSummary();
                break;
            case Board_Holding:
                // The board holding and board pledge pages each fill one three-row block of the
                // shared layout.
                fillPrimaryTable();
                break;
            case Board_Pledge:
                fillSecondaryTable();
                break;
            case Today_Store:
                switch (arg2) {
                    case 0:
                        // With sub page 0, a name other than the two fixed index names createPage
                        // also checks goes to updateSummaryViews on priceRowView. One of those two
                        // names goes to updateViews on the index layout. Sub page 1 goes to
                        // bindValues on the futures layout.
                        if (!indexInfo.getName().equals("\u52A0\u6B0A\u6307\u6578") && !indexInfo.getName().equals("\u6AC3\u6AAF\u6307\u6578")) {
                            updateSummaryViews();
                            break;
                        }
                        updateViews();
                        break;
                    case 1:
                        bindValues();
                        break;
                    default:
                        break;
                }
                break;
            case Three_Corps:
                // trade dates are packed as (year - 1960) << 9 | month << 5 | day
                if (indexInfo.getCategory() == SecurityType.Future) {
                    buildRecordRows();
                    if (startYear == 0 && futureItems.size() != 0) {
                        // Year is the high bits plus 1960. Example: date 33391 = 65<<9 |
                        // 3<<5 | 15 gives year 2025, month 3-1 = 2 (Calendar's March), day 15.
                        // This runs only while startYear is still 0, so a date the user picked is
                        // kept.
                        startYear = (((FutureTradeDay) futureItems.get(0)).count >> 9) + 1960;
                        startMonth = (((FutureTradeDay) futureItems.get(0)).count >> 5 & 15) - 1;
                        startDay = ((FutureTradeDay) futureItems.get(0)).count & 31;
                        endYear = (((FutureTradeDay) futureItems.get(0)).count >> 9) + 1960;
                        endMonth = (((FutureTradeDay) futureItems.get(0)).count >> 5 & 15) - 1;
                        endDay = ((FutureTradeDay) futureItems.get(0)).count & 31;
                    }
                } else {
                    // Same seeding for stocks and indexes. Index 0 of dailyRows is the newest row,
                    // so start and end both become that day.
                    buildDailyRows();
                    if (startYear == 0 && dailyRows.size() != 0) {
                        startYear = (((FinancialGroup) dailyRows.get(0)).count >> 9) + 1960;
                        startMonth = (((FinancialGroup) dailyRows.get(0)).count >> 5 & 15) - 1;
                        startDay = ((FinancialGroup) dailyRows.get(0)).count & 31;
                        endYear = (((FinancialGroup) dailyRows.get(0)).count >> 9) + 1960;
                        endMonth = (((FinancialGroup) dailyRows.get(0)).count >> 5 & 15) - 1;
                        endDay = ((FinancialGroup) dailyRows.get(0)).count & 31;
                    }
                }

                // Cleared while the three-corps page loads; the loan page sets it back to true.
                isLoadingDone = false;
                switch (arg2) {
                    case 0:
                        if (indexInfo.getCategory() == SecurityType.Future) {
                            // Futures use a twelve-column layout of their own; stocks and indexes
                            // use applyTabLayout.
                            applyColumnLayout();
                        } else {
                            applyTabLayout();
                        }

                        // The tableAdapter was created by createPage during this build.
                        buyHeadScroll.getListView().setAdapter(tableAdapter);
                        bottomSpinner.setOnClickListener(bottomClickListener);
                        // loanEnabled is static. The first tab uses amount mode 0 and hides
                        // mainButton, any other tab uses mode 1 and shows it.
                        if (loanEnabled) {
                            // selectPortTab removes the children, builds page 4 again through
                            // createPage, adds it and then sets the spinner label and mainButton
                            // visibility.
                            selectPortTab(0);
                            mainButton.setVisibility(View.GONE);
                            break;
                        }
                        selectPortTab(1);
                        mainButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case Loan_Trading:
                switch (arg2) {
                    case 0:
                        if (indexInfo.getCategory() == SecurityType.Future) {
                            // Futures seed the range from the newest merged row, as the
                            // three-corps page does.
                            buildRecordRows();
                            if (startYear == 0 && futureItems.size() != 0) {
                                startYear = (((FutureTradeDay) futureItems.get(0)).count >> 9) + 1960;
                                startMonth = (((FutureTradeDay) futureItems.get(0)).count >> 5 & 15) - 1;
                                startDay = ((FutureTradeDay) futureItems.get(0)).count & 31;
                                endYear = (((FutureTradeDay) futureItems.get(0)).count >> 9) + 1960;
                                endMonth = (((FutureTradeDay) futureItems.get(0)).count >> 5 & 15) - 1;
                                endDay = ((FutureTradeDay) futureItems.get(0)).count & 31;
                            }
                        } else {
                            // Non-futures use the raw quote list rather than merged rows, and that
                            // list is oldest first.
                            tradeItems = new ArrayList<>(brokerData.getQuotes().getItems());
                            if (tradeItems.size() != 0) {
                                firstDate = ((DailyQuote) tradeItems.get(0)).getDate();
                                lastDate = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate();
                                // Here the newest trade is the last element, unlike the
                                // newest-first merged lists. The size test repeats the outer one.
                                if (startYear == 0 && tradeItems.size() != 0) {
                                    startYear = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 9) + 1960;
                                    startMonth = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 5 & 15) - 1;
                                    startDay = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() & 31;
                                    endYear = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 9) + 1960;
                                    endMonth = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 5 & 15) - 1;
                                    endDay = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() & 31;
                                }
                            }
                        }

                        // Futures get the twelve-column loan layout. Other securities get
                        // layoutColumns, which needs FinancingFragment.activity.
                        if (indexInfo.getCategory() == SecurityType.Future) {
                            applySecondaryLayout();
                        } else {
                            layoutColumns();
                        }

                        isLoadingDone = true;
                        loanHeadScroll.getListView().setAdapter(tableAdapter);
                        periodSpinner.setOnClickListener(dateClick);
                        // Same wide/narrow switch as the three-corps page, through selectHostTab
                        // and holdingTab.
                        if (loanEnabled) {
                            selectHostTab(0);
                            holdingTab.setVisibility(View.GONE);
                            break;
                        }
                        selectHostTab(1);
                        holdingTab.setVisibility(View.VISIBLE);
                        break;
                    case 1: {
                        Calendar calendar = Calendar.getInstance();
                        // Without a stored date the calendar keeps Calendar.getInstance()'s
                        // current time. Otherwise startYear is the year and startMonth the
                        // 0-based month.
                        if (startYear != 0 || startMonth != 0 || startDay != 0) {
                            calendar.set(startYear, startMonth, startDay);
                        }

                        // Marks the next calendar callback as the first one after the page opens.
                        isFirstLoad = true;
                        // The calendar gets 35% of the screen height, for example 672 px on a 1920
                        // px tall screen. Trend mode keeps the layout's own height.
                        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
                        if (!Quadetec.isTrend()) {
                            calendarView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
                        }

                        // Shows the stored start date, or the current time when no date is stored.
                        calendarView.setDate(calendar.getTimeInMillis());
                        dateLabel.setVisibility(View.INVISIBLE);
                        // New listener objects are attached on every build, each holding this
                        // instance: the two radios, the start and end buttons, the confirm button,
                        // the two floor buttons (as touch listeners) and the calendar.
                        amountRadio.setOnClickListener(new AllDatesSelectListener(this));
                        radioPeriod.setOnClickListener(new ClearDateSelectListener(this));
                        buyButton.setOnClickListener(new RecentDateClickListener(this));
                        rightButton.setOnClickListener(new FixedDateClickListener(this));
                        confirmButton.setOnClickListener(new ToggleModeClickListener(this));
                        moreButton.setOnTouchListener(new ScrollUpTouchListener(this));
                        closeButton.setOnTouchListener(new ScrollDownTouchListener(this));
                        calendarView.setOnDateChangeListener(new BranchDateListener(this));
                        break;
                    }
                    default:
                        break;
                }
                break;
            case Broker_Buy_Sell: {
                // BrokerMainFragment's side and day range pick which broker list of brokerData the
                // table shows.
                chartData = brokerData.getTradeList(BrokerMainFragment.tradeSide, BrokerMainFragment.dayRange);

                // The name column is four text sizes wide and the rest of the screen is split into
                // three. For a 1080 px screen and a 40 px text size the name column is 160 px and
                // each other column (1080 - 160) / 3 = 306 px.
                int screenWidth = BrokerMainFragment.mainActivity.getWindowManager().getDefaultDisplay().getWidth();
                int nameColumnWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 4.0F);
                int columnWidth = (screenWidth - nameColumnWidth) / 3;
                // Outside trend mode the header row gets the header height and each header cell a
                // fixed width.
                if (!Quadetec.isTrend()) {
                    headScrollList.setLayoutParams(new LinearLayout.LayoutParams(-1, headerHeight));
                    headerCellOne.setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    headerCellTwo.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellThree.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellFour.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    brokerCell.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellSix.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                } else {
                    // Trend mode: the branch and sort buttons take the name column width and a
                    // light blue background, and a separate broker name list is placed beside the
                    // data list.
                    branchView.findViewById(ResourceIds2.Button_branch).setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    ButtonUtil.setBackground(branchView.findViewById(ResourceIds2.Button_branch), getResources().getDrawable(DrawableResources.earlylearner_function_btn_lightblue));
                    branchView.findViewById(ResourceIds2.Button_sort).setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    ButtonUtil.setBackground(branchView.findViewById(ResourceIds2.Button_sort), getResources().getDrawable(DrawableResources.earlylearner_function_btn_lightblue));
                    ListViewScroll scroll = (ListViewScroll) branchView.findViewById(ResourceIds2.linear_item_scroll);
                    headScrollList.setListViewScroll(scroll);
                    scroll.setListViewHeadScroll(headScrollList);
                    brokerNameList = (ListView) branchView.findViewById(ResourceIds2.listview_brokerName);
                    brokerNameList.setAdapter(new BrokerNameAdapter(this, BrokerMainFragment.mainActivity));
                    // One listener on both lists keeps the name list and the data list at the same
                    // scroll position.
                    SyncScrollListener syncScroll = new SyncScrollListener();
                    syncScroll.setLeftList(analysisListView);
                    syncScroll.setRightList(brokerNameList);
                    analysisListView.setOnScrollListener(syncScroll);
                    brokerNameList.setOnScrollListener(syncScroll);
                    brokerNameList.setLayoutParams(new RelativeLayout.LayoutParams(nameColumnWidth, -1));
                    ((LinearLayout.LayoutParams) headerCellThree.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) headerCellFour.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) brokerCell.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) headerCellSix.getLayoutParams()).setMargins(2, 0, 0, 2);
                    headerCellThree.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellFour.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    brokerCell.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellSix.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                }

                headScrollList.getListView().setAdapter(listAdapter);
                break;
            }
            case Broker_INOUT:
                gridView.setAdapter(listAdapter);
                break;
            case BrokerBranch_INOUT:
                // From here on, responses to the ranking requests go to rankRequest.
                DataDispatcher.setCallback(rankRequest);
                switch (arg2) {
                    case 0:
                        // Sub page 0 is the branch-stock ranking. setOrderSide sends its profile
                        // request again with the stored position and relabels the sort button.
                        brokerListLoaded = true;
                        headScrollPage1.getListView().setAdapter(branchRankAdapter);
                        setOrderSide(dateRange);
                        break;
                    case 1:
                        // Sub pages 1 and 2 only bind their adapters here.
                        headScrollFour.getListView().setAdapter(branchRankAdapterTwo);
                        break;
                    case 2:
                        headScrollFive.getListView().setAdapter(branchRankAdapterThree);
                        break;
                    default:
                        break;
                }
                break;
            case Main_Analysis: {
                // Responses to the analysis request go to analysisRequest.
                DataDispatcher.setCallback(analysisRequest);
                // A non-zero amount is a day preset. A new stock or another preset forces a query
                // and drops any saved custom range.
                if (AnalysisConfig.dayRange.getAmount() != 0) {
                    if (!keyword.equals(quoteSource.getCode()) || lastPeriod != AnalysisConfig.dayRange) {
                        AnalysisConfig.savedStart = 0;
                        AnalysisConfig.savedEnd = 0;
                        needQuery = 1;
                    }
                } else if (!keyword.equals(quoteSource.getCode()) || AnalysisConfig.savedStart != AnalysisConfig.startDate || AnalysisConfig.savedEnd != AnalysisConfig.endDate) {
                    // Amount 0 is a custom range: a new stock or changed start or end dates force
                    // a query, and lastPeriod is cleared.
                    lastPeriod = null;
                    needQuery = 1;
                }

                if (needQuery != 0) {
                    Log.e("Quinn", "needQuery = true");
                    // Empties the shared snapshot and redraws every analysis bar that exists, so
                    // the old values disappear before the answer arrives.
                    AnalysisConfig.getSnapshot().setList(new ArrayList<>());
                    AnalysisConfig.getSnapshot().invalidate();
                    if (analysisBarOne != null) {
                        analysisBarOne.invalidate();
                    }

                    if (analysisBarTwo != null) {
                        analysisBarTwo.invalidate();
                    }

                    if (analysisBarThree != null) {
                        analysisBarThree.invalidate();
                    }

                    if (analysisBarFour != null) {
                        analysisBarFour.invalidate();
                    }

                    if (amountAnalysisBar != null) {
                        amountAnalysisBar.invalidate();
                    }

                    if (analysisBarSix != null) {
                        analysisBarSix.invalidate();
                    }

                    if (analysisBarSeven != null) {
                        analysisBarSeven.invalidate();
                    }

                    if (analysisBarEight != null) {
                        analysisBarEight.invalidate();
                    }

                    if (analysisBarNine != null) {
                        analysisBarNine.invalidate();
                    }

                    // A custom range sends its start and end dates; a preset sends only its day
                    // range and count.
                    if (AnalysisConfig.dayRange.getAmount() == 0) {
                        Log.e("Quinn", "MainAnalysisFragment.option_day.id() == 0");
                        DataDispatcher.requestDividend(quoteSource, AnalysisConfig.dayRange, selectedDayCount, AnalysisConfig.startDate, AnalysisConfig.endDate);
                    } else {
                        Log.e("Quinn", "MainAnalysisFragment.option_day.id() != 0");
                        DataDispatcher.requestDividend(quoteSource, AnalysisConfig.dayRange, selectedDayCount);
                    }

                    // Remembers the queried stock so the next build can tell whether it changed.
                    keyword = quoteSource.getCode();
                    // Date label. A custom range shows its date, or 'start - end' when the dates
                    // differ; a preset of 1 shows the today text; any other preset shows its count
                    // followed by the accumulated-days text, for example 5 and that text.
                    if (AnalysisConfig.dayRange.getAmount() == 0) {
                        if (AnalysisConfig.startDate == AnalysisConfig.endDate) {
                            AnalysisConfig.getDateView().setText(PriceFormatter.formatDate(AnalysisConfig.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD2)));
                        } else {
                            AnalysisConfig.getDateView().setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(AnalysisConfig.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD)))).append(" - ").append(PriceFormatter.formatDate(AnalysisConfig.endDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD))).toString());
                        }
                    } else if (AnalysisConfig.dayRange.getAmount() == 1) {
                        AnalysisConfig.getDateView().setText(getResources().getString(StringIds.branch_today));
                    } else {
                        AnalysisConfig.getDateView().setText(new StringBuilder(String.valueOf(AnalysisConfig.dayRange.getAmount())).append(getResources().getString(StringIds.branch_acc_day)).toString());
                    }

                    // Records the preset by ordinal for the next comparison. Ordinal 4, the custom
                    // range, saves its dates instead. Each break here leaves the whole
                    // Main_Analysis case, so the closing log below is skipped.
                    if (AnalysisConfig.dayRange.ordinal() == 0) {
                        lastPeriod = LotSize.ONE;
                        break;
                    }
                    if (AnalysisConfig.dayRange.ordinal() == 1) {
                        lastPeriod = LotSize.FIVE;
                        break;
                    }
                    if (AnalysisConfig.dayRange.ordinal() == 2) {
                        lastPeriod = LotSize.TEN;
                        break;
                    }
                    if (AnalysisConfig.dayRange.ordinal() == 3) {
                        lastPeriod = LotSize.TWENTY;
                        break;
                    }
                    if (AnalysisConfig.dayRange.ordinal() == 4) {
                        AnalysisConfig.savedStart = AnalysisConfig.startDate;
                        AnalysisConfig.savedEnd = AnalysisConfig.endDate;
                    }
                    break;
                }

                // No query is needed, so only the last bar is redrawn.
                Log.e("Quinn", "needQuery = false");
                if (analysisBarNine != null) {
                    analysisBarNine.invalidate();
                }
                break;
            }
            case Main_Price: {
                // Callback is set before subscribing, so price responses go to updateListener.
                DataDispatcher.setCallback(updateListener);
                // Subscribes the selected stock's quotes with quoteListener.
                QuoteData.subscribe(new StockEntry[]{quoteSource}, quoteListener, 1);
                historyListView.setAdapter(dayListAdapter);

                // Marks that a price page exists; the constructors clear it again.
                isReady = true;
                if (selectedRow == 0) {
                    // Seeds the threshold from the last price in hundredths. A last price of 52.3
                    // gives 52.3 * 100 + 0.1 = 5230.1, truncated to 5230. The extra 0.1 keeps
                    // float error such as 5229.999 from losing a cent.
                    selectedRow = (int) (quoteSource.history.getLastPrice() * 100.0F + 0.1);
                    savedVolumeThreshold = selectedRow;
                    highlightRow = selectedRow;
                }

                boolean needReload;
                // The previous result is kept only if the side, threshold, stock code and both
                // custom dates all match the last query.
                if (lastDataSetId == PriceFragment.defaultSide && lastSavedVolume == selectedRow && label.equals(quoteSource.getCode()) && PriceFragment.sortType == PriceFragment.tradeType && PriceFragment.viewType == PriceFragment.priceType) {
                    needReload = false;
                } else {
                    // Otherwise the period memory and both lists are cleared, and the list redraws
                    // empty before the new request.
                    currentPeriod = null;
                    buyItems = new ArrayList<>();
                    itemsBottom = new ArrayList<>();
                    dayListAdapter.notifyDataSetChanged();
                    needReload = true;
                }

                // A last price of 0 leaves selectedRow at 0, and then no request is sent and
                // nothing is remembered.
                if (needReload && selectedRow != 0) {
                    // Futures get no price request, but the label and the query memory below still
                    // update.
                    if (indexInfo.getCategory() != SecurityType.Future) {
                        // Both amounts at 0 means a custom range from tradeType to priceType. Any
                        // other case asks for one day at the threshold.
                        if (periodType.getAmount() == 0 && PriceFragment.defaultUnit.getAmount() == 0) {
                            DataDispatcher.requestExtra(quoteSource, PriceFragment.defaultUnit, selectedRow, PriceFragment.tradeType, PriceFragment.priceType);
                        } else {
                            DataDispatcher.requestExtra(quoteSource, LotSize.ONE, selectedRow);
                        }
                    }

                    // Remembers the inputs compared at the top of this case.
                    label = quoteSource.getCode();
                    lastSavedVolume = selectedRow;
                    lastDataSetId = PriceFragment.defaultSide;
                    // Same label rules as the analysis page, using PriceFragment's range and unit.
                    if (periodType.getAmount() == 0 && PriceFragment.defaultUnit.getAmount() == 0) {
                        if (PriceFragment.tradeType == PriceFragment.priceType) {
                            periodLabelButton.setText(PriceFormatter.formatDate(PriceFragment.tradeType, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD2)));
                        } else {
                            periodLabelButton.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(PriceFragment.tradeType, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD)))).append(" - ").append(PriceFormatter.formatDate(PriceFragment.priceType, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD))).toString());
                        }
                    } else if (PriceFragment.defaultUnit.getAmount() == 1) {
                        periodLabelButton.setText(getResources().getString(StringIds.branch_today));
                    } else {
                        periodLabelButton.setText(new StringBuilder(String.valueOf(PriceFragment.defaultUnit.getAmount())).append(getResources().getString(StringIds.branch_acc_day)).toString());
                    }

                    // Ordinal 4 copies the queried dates into sortType and viewType, which makes
                    // the next comparison match.
                    if (PriceFragment.defaultUnit.ordinal() == 0) {
                        currentPeriod = LotSize.ONE;
                        break;
                    }
                    if (PriceFragment.defaultUnit.ordinal() == 1) {
                        currentPeriod = LotSize.FIVE;
                        break;
                    }
                    if (PriceFragment.defaultUnit.ordinal() == 2) {
                        currentPeriod = LotSize.TEN;
                        break;
                    }
                    if (PriceFragment.defaultUnit.ordinal() == 3) {
                        currentPeriod = LotSize.TWENTY;
                        break;
                    }
                    if (PriceFragment.defaultUnit.ordinal() == 4) {
                        PriceFragment.sortType = PriceFragment.tradeType;
                        PriceFragment.viewType = PriceFragment.priceType;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fills the board pledge block of the shared layout with up to the three newest financial
     * records, one per row, after resetting all nine cells to dashes.
     */
    private void fillSecondaryTable() {
        // cells maps rows bottom-up to the layout ids: row 2 holds the ids ending 1 to 3 and row 0
        // those ending 7 to 9.
        TextView[][] cells = new TextView[3][3];
        cells[2][0] = this.dividendView.findViewById(ResourceIds2.textview2_1);
        cells[2][1] = this.dividendView.findViewById(ResourceIds2.textview2_2);
        cells[2][2] = this.dividendView.findViewById(ResourceIds2.textview2_3);
        cells[1][0] = this.dividendView.findViewById(ResourceIds2.textview2_4);
        cells[1][1] = this.dividendView.findViewById(ResourceIds2.textview2_5);
        cells[1][2] = this.dividendView.findViewById(ResourceIds2.textview2_6);
        cells[0][0] = this.dividendView.findViewById(ResourceIds2.textview2_7);
        cells[0][1] = this.dividendView.findViewById(ResourceIds2.textview2_8);
        cells[0][2] = this.dividendView.findViewById(ResourceIds2.textview2_9);
        int count = this.brokerData.getFinancialSeries().getRecordList().size();
        // offset lines the records up with the three rows. With 5 records it is 2, so records 2, 3
        // and 4 fill rows 0, 1 and 2. With 2 records it is -1, so records 0 and 1 fill rows 1 and
        // 2.
        int offset = count - 3;
        int row = 0;
        while(row < 3) {
            // Reset: black dashes outside trend mode; dashes on black cells with white text in
            // trend mode.
            if(!Quadetec.isTrend()) {
                cells[row][0].setTextColor(-16777216);
                cells[row][0].setText("----");
                cells[row][1].setTextColor(-16777216);
                cells[row][1].setText("----");
                cells[row][2].setTextColor(-16777216);
                cells[row][2].setText("----");
            }
            else {
                cells[row][0].setText("----");
                cells[row][1].setText("----");
                cells[row][2].setText("----");
                this.styleCell(cells[row][0], false);
                this.styleCell(cells[row][1], false);
                this.styleCell(cells[row][2], false);
            }

            ++row;
        }

        // Fewer than three records: fill the bottom rows, oldest first
        if(offset < 0) {
            int index = 0;
            int targetRow = -offset;
            while(targetRow < 3) {
                // FinancialRow formats one record into month, name and percent strings.
                FinancialRow record = new FinancialRow(this, (TradeRangeInfo) this.brokerData.getFinancialSeries().getRecordList().get(index));
                if(!Quadetec.isTrend()) {
                    cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
                }

                cells[targetRow][0].setText(record.month);
                cells[targetRow][1].setText(record.name);
                cells[targetRow][2].setText(record.percent);
                if(!Quadetec.isTrend()) {
                    // The values use the neutral color; only the first column gets the stock name
                    // color.
                    cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                    cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                }

                ++targetRow;
                ++index;
            }
            return;
        }

        // Show the last three records, newest in the bottom row
        for(int index = count - 1; index - offset >= 0; index--) {
            // Walks from the newest record down to index offset, and index - offset is the
            // record's row.
            int targetRow = index - offset;
            FinancialRow record = new FinancialRow(this, (TradeRangeInfo) this.brokerData.getFinancialSeries().getRecordList().get(index));
            if(!Quadetec.isTrend()) {
                cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
            }

            cells[targetRow][0].setText(record.month);
            cells[targetRow][1].setText(record.name);
            cells[targetRow][2].setText(record.percent);
            if(!Quadetec.isTrend()) {
                cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                cells[targetRow][2].setTextColor(ChartColors.zeroColor);
            }
        }
    }

    /**
     * Fills the board holding block with up to the three newest market entries after resetting the
     * nine cells to dashes. Rows and offsets work as in fillSecondaryTable.
     */
    private void fillPrimaryTable() {
        TextView[][] cells = new TextView[3][3];
        cells[2][0] = this.dividendView.findViewById(ResourceIds2.textview1_1);
        cells[2][1] = this.dividendView.findViewById(ResourceIds2.textview1_2);
        cells[2][2] = this.dividendView.findViewById(ResourceIds2.textview1_3);
        cells[1][0] = this.dividendView.findViewById(ResourceIds2.textview1_4);
        cells[1][1] = this.dividendView.findViewById(ResourceIds2.textview1_5);
        cells[1][2] = this.dividendView.findViewById(ResourceIds2.textview1_6);
        cells[0][0] = this.dividendView.findViewById(ResourceIds2.textview1_7);
        cells[0][1] = this.dividendView.findViewById(ResourceIds2.textview1_8);
        cells[0][2] = this.dividendView.findViewById(ResourceIds2.textview1_9);
        // With no entries, offset is -3 and the fill loop starts at row 3, so only the dashes
        // remain.
        int count = this.brokerData.getMarketSeries().getEntries().size();
        int offset = count - 3;
        int row = 0;
        while(row < 3) {
            if(!Quadetec.isTrend()) {
                cells[row][0].setTextColor(-16777216);
                cells[row][0].setText("----");
                cells[row][1].setTextColor(-16777216);
                cells[row][1].setText("----");
                cells[row][2].setTextColor(-16777216);
                cells[row][2].setText("----");
            }
            else {
                cells[row][0].setText("----");
                cells[row][1].setText("----");
                cells[row][2].setText("----");
                this.styleCell(cells[row][0], false);
                this.styleCell(cells[row][1], false);
                this.styleCell(cells[row][2], false);
            }

            ++row;
        }

        // Fewer than three records: fill the bottom rows, oldest first
        if(offset < 0) {
            int index = 0;
            int targetRow = -offset;
            while(targetRow < 3) {
                // MarketRow formats the entry into a year-month and two value texts.
                MarketRow record = new MarketRow(this, (FloatPairRecord) this.brokerData.getMarketSeries().getEntries().get(index));
                if(!Quadetec.isTrend()) {
                    cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
                }

                cells[targetRow][0].setText(record.yearMonth);
                cells[targetRow][1].setText(record.value1Text);
                cells[targetRow][2].setText(record.value2Text);
                if(!Quadetec.isTrend()) {
                    // The color follows the sign of the second value text: a minus sign is down,
                    // exactly 0.00% is neutral, and anything else is up.
                    if(record.value2Text.contains("-")) {
                        cells[targetRow][1].setTextColor(ChartColors.downColor);
                        cells[targetRow][2].setTextColor(ChartColors.downColor);
                    }
                    else if(record.value2Text.equals("0.00%")) {
                        cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                        cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                    }
                    else {
                        cells[targetRow][1].setTextColor(ChartColors.upColor);
                        cells[targetRow][2].setTextColor(ChartColors.upColor);
                    }
                }

                ++targetRow;
                ++index;
            }
            return;
        }

        // Show the last three records, newest in the bottom row
        for(int index = count - 1; index - offset >= 0; index--) {
            int targetRow = index - offset;
            MarketRow record = new MarketRow(this, (FloatPairRecord) this.brokerData.getMarketSeries().getEntries().get(index));
            if(!Quadetec.isTrend()) {
                cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
            }

            cells[targetRow][0].setText(record.yearMonth);
            cells[targetRow][1].setText(record.value1Text);
            cells[targetRow][2].setText(record.value2Text);
            if(!Quadetec.isTrend()) {
                if(record.value2Text.contains("-")) {
                    cells[targetRow][1].setTextColor(ChartColors.downColor);
                    cells[targetRow][2].setTextColor(ChartColors.downColor);
                }
                else if(record.value2Text.equals("0.00%")) {
                    cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                    cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                }
                else {
                    cells[targetRow][1].setTextColor(ChartColors.upColor);
                    cells[targetRow][2].setTextColor(ChartColors.upColor);
                }
            }
        }
    }

    /**
     * Refreshes the four summary slots from the newest record of each series, then lays them out
     * according to Quadetec.isTrend().
     */
    private void updateSummary() {
        // Looks up the summary cells, title rows and partitions in the shared layout on every
        // call.
        LinearLayout container = this.dividendView.findViewById(ResourceIds2.linear1);
        TextView text1 = this.dividendView.findViewById(ResourceIds2.textview1);
        TextView text2 = this.dividendView.findViewById(ResourceIds2.textview2);
        TextView text3 = this.dividendView.findViewById(ResourceIds2.textview3);
        TextView text4 = this.dividendView.findViewById(ResourceIds2.textview4);
        TextView text1Left = this.dividendView.findViewById(ResourceIds2.textview1_left);
        TextView text2Left = this.dividendView.findViewById(ResourceIds2.textview2_left);
        TextView text3Left = this.dividendView.findViewById(ResourceIds2.textview3_left);
        TextView text4Left = this.dividendView.findViewById(ResourceIds2.textview4_left);
        TableRow titlesRow1 = this.dividendView.findViewById(ResourceIds2.tr_titles_1);
        TableRow titlesRow2 = this.dividendView.findViewById(ResourceIds2.tr_titles_2);
        TableRow legalRow = this.dividendView.findViewById(ResourceIds2.tr_legal);
        TableRow tableRow = this.dividendView.findViewById(ResourceIds2.TableRow01);
        TableRow tableRow1 = this.dividendView.findViewById(ResourceIds2.TableRow01_1);
        TableRow tableRow2 = this.dividendView.findViewById(ResourceIds2.TableRow01_2);
        TableRow tableRow3 = this.dividendView.findViewById(ResourceIds2.TableRow01_3);
        TextView header1 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView01);
        TextView header2 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView02);
        TextView header3 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView03);
        TextView header4 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView04);
        TextView header5 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView05);
        TextView header6 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView06);
        LinearLayout partition1 = this.dividendView.findViewById(ResourceIds2.partition1);
        LinearLayout partition2 = this.dividendView.findViewById(ResourceIds2.partition2);
        LinearLayout divider = this.dividendView.findViewById(ResourceIds2.ll_divider1);
        // Each non-empty series replaces its slot with its newest record. An empty series keeps
        // the slot's previous value, which is the dash placeholder after initRatioItems or
        // resetItems.
        if(this.brokerData.getFirstSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (TradeRangeInfo) this.brokerData.getFirstSeries().getRecords().get(this.brokerData.getFirstSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(Q98StringIds.fa_2_1_04));
            // Only the date, name and percent are kept in the slot.
            this.items.set(0, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getSecondSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (TradeRangeInfo) this.brokerData.getSecondSeries().getRecords().get(this.brokerData.getSecondSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(Q98StringIds.fa_2_1_05));
            this.items.set(1, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getThirdSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (TradeRangeInfo) this.brokerData.getThirdSeries().getRecords().get(this.brokerData.getThirdSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(Q98StringIds.fa_2_1_06));
            this.items.set(2, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getMarketSeries().getEntries().size() > 0) {
            MarketRow marketRow = new MarketRow(this, (FloatPairRecord) this.brokerData.getMarketSeries().getEntries().get(this.brokerData.getMarketSeries().getEntries().size() - 1));
            // The market slot keeps the month-day text and the first value under the slot's own
            // title.
            this.items.set(3, new BrokerEntry(this, marketRow.monthDay, Quadetec.getAppContext().getString(Q98StringIds.fa_2_1_07), marketRow.value1Text));
        }

        // Outside trend mode the four values go into the value cells in blue, and the legal row is
        // shown.
        if(!Quadetec.isTrend()) {
            text1.setText(this.items.get(0).percent);
            text1.setTextColor(Color.BLUE);
            text2.setText(this.items.get(1).percent);
            text2.setTextColor(Color.BLUE);
            text3.setText(this.items.get(2).percent);
            text3.setTextColor(Color.BLUE);
            text4.setText(this.items.get(3).percent);
            text4.setTextColor(Color.BLUE);
            legalRow.setVisibility(View.VISIBLE);
            partition1.setVisibility(View.GONE);
            partition2.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }
        else {
            // Trend mode puts the four titles into the first two rows and the values into the last
            // two rows, with black backgrounds and white text.
            container.setBackgroundColor(-16777216);
            text1Left.setText(this.getResources().getString(Q98StringIds.fa_2_1_04));
            this.styleCell(text1Left, true);
            text1.setText(this.getResources().getString(Q98StringIds.fa_2_1_05));
            text1 = this.styleCell(text1, true);
            text2Left.setText(this.getResources().getString(Q98StringIds.fa_2_1_06));
            this.styleCell(text2Left, true);
            text2.setText(this.getResources().getString(Q98StringIds.fa_2_1_07));
            text2 = this.styleCell(text2, true);
            text3Left.setText(this.items.get(0).percent);
            text3Left = this.styleCell(text3Left, false);
            text3.setText(this.items.get(1).percent);
            text3 = this.styleCell(text3, false);
            text4Left.setText(this.items.get(2).percent);
            text4Left = this.styleCell(text4Left, false);
            text4.setText(this.items.get(3).percent);
            text4 = this.styleCell(text4, false);
            ButtonUtil.setBackground(titlesRow1, this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
            titlesRow2.setBackgroundColor(-16777216);
            legalRow.setVisibility(View.GONE);
            ButtonUtil.setBackground(tableRow, this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
            tableRow1.setBackgroundColor(-16777216);
            tableRow2.setBackgroundColor(-16777216);
            tableRow3.setBackgroundColor(-16777216);
            this.styleCell(header1, true);
            this.styleCell(header2, true);
            this.styleCell(header3, true);
            this.styleCell(header4, true);
            this.styleCell(header5, true);
            this.styleCell(header6, true);
            partition1.setVisibility(View.VISIBLE);
            partition2.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }

        // A dash or exactly 0.00% shows as dashes in whichever cell holds that slot's value in the
        // current mode.
        if(this.items.get(0).percent.equals("----") || this.items.get(0).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text1.setText("----");
                text1.setTextColor(-16777216);
            }
            else {
                text3Left.setText("----");
                text3Left.setTextColor(-1);
            }
        }

        if(this.items.get(1).percent.equals("----") || this.items.get(1).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text2.setText("----");
                text2.setTextColor(-16777216);
            }
            else {
                text3.setText("----");
                text3.setTextColor(-1);
            }
        }

        if(this.items.get(2).percent.equals("----") || this.items.get(2).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text3.setText("----");
                text3.setTextColor(-16777216);
            }
            else {
                text4Left.setText("----");
                text4Left.setTextColor(-1);
            }
        }

        if(this.items.get(3).percent.equals("----") || this.items.get(3).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text4.setText("----");
                text4.setTextColor(-16777216);
            }
            else {
                text4.setText("----");
                text4.setTextColor(-1);
            }
        }
    }

    /**
     * Header cells get the gradient and other cells a black background. Both get white, centered
     * text (17 is Gravity.CENTER). The same view is returned for chaining.
     */
    private TextView styleCell(TextView view, boolean isHeader) {
        if(isHeader) {
            ButtonUtil.setBackground(((View)view), this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
        }
        else {
            ((View)view).setBackgroundColor(-16777216);
        }

        view.setTextColor(-1);
        view.setGravity(17);
        return view;
    }

	/**
	 * Fills the futures summary. For each of three series the newest summary gives buy, sell and
	 * net, once for amounts and once for volumes, plus a total row summing all three series.
	 */
	private void bindValues() {

		TextView a1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_2);
		TextView a2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_3);
		TextView a3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_4);
		TextView b1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_2);
		TextView b2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_3);
		TextView b3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_4);
		TextView c1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_2);
		TextView c2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_3);
		TextView c3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_4);
		TextView d1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_2);
		TextView d2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_3);
		TextView d3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_4);

		TextView dateTextViewA = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_1_date);
		TextView dateTextViewB = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_1_date);
		TextView dateTextViewC = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_1_date);
		TextView dateTextViewD = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_1_date);

		// Empty summaries stand in for empty series. Their date is 0, so the matching date label
		// is left untouched.
		AmountSummary restPSummary = new AmountSummary();
		AmountSummary foreignSummary = new AmountSummary();
		AmountSummary dealerSummary = new AmountSummary();

		if (brokerData.getRestSeries().getItems().size() > 0) {
			restPSummary = (AmountSummary) brokerData.getRestSeries().getItems()
					.get(brokerData.getRestSeries().getItems().size() - 1);
		}
		if (brokerData.getForeignSeries().getItems().size() > 0) {
			foreignSummary = (AmountSummary) brokerData.getForeignSeries().getItems()
					.get(brokerData.getForeignSeries().getItems().size() - 1);
		}
		if (brokerData.getDealerSeries().getItems().size() > 0) {
			dealerSummary = (AmountSummary) brokerData.getDealerSeries().getItems()
					.get(brokerData.getDealerSeries().getItems().size() - 1);
		}
		// dates are packed as (year - 1960) << 9 | month << 5 | day
		Calendar cal = Calendar.getInstance();
		// One Calendar is reused for each date, only to get the weekday shown in parentheses after
		// the month-day text.
		if (foreignSummary.getDate() != 0) {
			cal.set((foreignSummary.getDate() >> 9) + 1960,
					(foreignSummary.getDate() >> 5 & 0xf) - 1,
					foreignSummary.getDate() & 31);
			dateTextViewA.setText(String.valueOf(PriceFormatter.formatDate(foreignSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");

		}
		if (restPSummary.getDate() != 0) {
			cal.set((restPSummary.getDate() >> 9) + 1960,
					(restPSummary.getDate() >> 5 & 0xf) - 1, restPSummary.getDate() & 31);
			dateTextViewB.setText(String.valueOf(PriceFormatter.formatDate(restPSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		if (dealerSummary.getDate() != 0) {
			cal.set((dealerSummary.getDate() >> 9) + 1960,
					(dealerSummary.getDate() >> 5 & 0xf) - 1,
					dealerSummary.getDate() & 31);
			dateTextViewC.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
			// The total row shows the dealer series' date.
			dateTextViewD.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		// Rows: a is the foreign series, b the rest series, c the dealer series and d their sum.
		// The third column is buy minus sell, with a sign.
		a1.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getBuyAmount()));
		a2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellAmount()));
		a3.setText(PriceFormatter.formatSigned(indexInfo, foreignSummary.getBuyAmount()
				- foreignSummary.getSellAmount(), true));

		b1.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getBuyAmount()));
		b2.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getSellAmount()));
		b3.setText(PriceFormatter.formatSigned(indexInfo, restPSummary.getBuyAmount()
				- restPSummary.getSellAmount(), true));

		c1.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getBuyAmount()));
		c2.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getSellAmount()));
		c3.setText(PriceFormatter.formatSigned(indexInfo, dealerSummary.getBuyAmount()
				- dealerSummary.getSellAmount(), true));

		d1.setText(PriceFormatter.formatValue(indexInfo,foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()));
		d2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()));
		d3.setText(PriceFormatter.formatSigned(indexInfo, foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()
				- (foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()),
				true));
		// Only the net cells take an up or down color; the buy and sell cells are set to neutral
		// just below.
		ChartColors.setChangeTextColor(foreignSummary.getBuyAmount()
				- foreignSummary.getSellAmount(), a3);
		ChartColors.setChangeTextColor(restPSummary.getBuyAmount()
				- restPSummary.getSellAmount(), b3);
		ChartColors.setChangeTextColor(dealerSummary.getBuyAmount()
				- dealerSummary.getSellAmount(), c3);

		ChartColors.setChangeTextColor(foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()
				- (foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()),
				d3);

		a1.setTextColor(ChartColors.zeroColor);
		a2.setTextColor(ChartColors.zeroColor);
		b1.setTextColor(ChartColors.zeroColor);
		b2.setTextColor(ChartColors.zeroColor);
		c1.setTextColor(ChartColors.zeroColor);
		c2.setTextColor(ChartColors.zeroColor);
		d1.setTextColor(ChartColors.zeroColor);
		d2.setTextColor(ChartColors.zeroColor);

		TextView ll1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_2);
		TextView ll2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_3);
		TextView ll3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_4);
		TextView l1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_2);
		TextView l2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_3);
		TextView l3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_4);
		TextView r1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_2);
		TextView r2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_3);
		TextView r3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_4);
		TextView rr1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_2);
		TextView rr2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_3);
		TextView rr3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_4);

		TextView dateTextViewE = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_1_date);
		TextView dateTextViewF = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_1_date);
		TextView dateTextViewG = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_1_date);
		TextView dateTextViewH = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview011_1_date);

		// The volume block repeats the same date labels in its own cells.
		if (foreignSummary.getDate() != 0) {
			cal.set((foreignSummary.getDate() >> 9) + 1960,
					(foreignSummary.getDate() >> 5 & 0xf) - 1,
					foreignSummary.getDate() & 31);
			dateTextViewE.setText(String.valueOf(PriceFormatter.formatDate(foreignSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");

		}
		if (restPSummary.getDate() != 0) {
			cal.set((restPSummary.getDate() >> 9) + 1960,
					(restPSummary.getDate() >> 5 & 0xf) - 1, restPSummary.getDate() & 31);
			dateTextViewF.setText(String.valueOf(PriceFormatter.formatDate(restPSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		if (dealerSummary.getDate() != 0) {
			cal.set((dealerSummary.getDate() >> 9) + 1960,
					(dealerSummary.getDate() >> 5 & 0xf) - 1,
					dealerSummary.getDate() & 31);
			dateTextViewG.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
			dateTextViewH.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}

		// Volume rows: ll foreign, l rest, rr dealer and r the sum of all three.
		ll1.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getBuyVolume()));
		ll2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellVolume()));
		ll3.setText(PriceFormatter.formatSigned(indexInfo, foreignSummary.getBuyVolume()
				- foreignSummary.getSellVolume(), true));

		l1.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getBuyVolume()));
		l2.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getSellVolume()));
		l3.setText(PriceFormatter.formatSigned(indexInfo, restPSummary.getBuyVolume()
				- restPSummary.getSellVolume(), true));

		rr1.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getBuyVolume()));
		rr2.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getSellVolume()));
		rr3.setText(PriceFormatter.formatSigned(indexInfo, dealerSummary.getBuyVolume()
				- dealerSummary.getSellVolume(), true));

		r1.setText(PriceFormatter.formatValue(indexInfo,foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()));
		r2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()));
		r3.setText(PriceFormatter.formatSigned(indexInfo, foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()
				- (foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()),
				true));
		ChartColors.setChangeTextColor(foreignSummary.getBuyVolume()
				- foreignSummary.getSellVolume(), ll3);
		ChartColors.setChangeTextColor(restPSummary.getBuyVolume()
				- restPSummary.getSellVolume(), l3);
		ChartColors.setChangeTextColor(dealerSummary.getBuyVolume()
				- dealerSummary.getSellVolume(), rr3);
		ChartColors.setChangeTextColor(foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()
				- (foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()),
				r3);

		ll1.setTextColor(ChartColors.zeroColor);
		ll2.setTextColor(ChartColors.zeroColor);
		l1.setTextColor(ChartColors.zeroColor);
		l2.setTextColor(ChartColors.zeroColor);
		r1.setTextColor(ChartColors.zeroColor);
		r2.setTextColor(ChartColors.zeroColor);
		rr1.setTextColor(ChartColors.zeroColor);
		rr2.setTextColor(ChartColors.zeroColor);
	}

	/**
	 * Fills the index layout from the newest record of three series. It shows buy, sell and net
	 * amounts in units of 1E8 with two decimals, their totals, an average-cost ratio against the
	 * day's volume and the newest quote's fields.
	 */
	private void updateViews() {
		TextView textview = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview01_1);
		TextView textview1 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview03_2);
		TextView textview2 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview03_3);
		TextView textview3 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview03_4);
		TextView textview4 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview04_2);
		TextView textview5 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview04_3);
		TextView textview6 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview04_4);
		TextView textview7 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview05_2);
		TextView textview8 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview05_3);
		TextView textview9 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview05_4);
		TextView textview10 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview06_2);
		TextView textview11 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview06_3);
		TextView textview12 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview06_4);
		TextView textview13 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview07_2);
		TextView textview14 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview09_2);
		TextView textview15 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview09_3);
		TextView textview16 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview11_2);
		TextView textview17 = (TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview11_3);
		// Default records stand in for empty series, giving zero amounts and date 0.
		com.quadetec.android.quadetec.data.finance.DailyRecord thirdRecord = new com.quadetec.android.quadetec.data.finance.DailyRecord();
		com.quadetec.android.quadetec.data.finance.DailyRecord firstRecord = new com.quadetec.android.quadetec.data.finance.DailyRecord();
		com.quadetec.android.quadetec.data.finance.DailyRecord secondRecord = new com.quadetec.android.quadetec.data.finance.DailyRecord();
		if(brokerData.getThirdRecords().getItems().size() > 0)
			thirdRecord = (com.quadetec.android.quadetec.data.finance.DailyRecord)brokerData.getThirdRecords().getItems().get(-1 + brokerData.getThirdRecords().getItems().size());
		if(brokerData.getFirstRecords().getItems().size() > 0)
			firstRecord = (com.quadetec.android.quadetec.data.finance.DailyRecord)brokerData.getFirstRecords().getItems().get(-1 + brokerData.getFirstRecords().getItems().size());
		if(brokerData.getSecondRecords().getItems().size() > 0)
			secondRecord = (com.quadetec.android.quadetec.data.finance.DailyRecord)brokerData.getSecondRecords().getItems().get(-1 + brokerData.getSecondRecords().getItems().size());
		// Dividing by 1E6, flooring and dividing by 100 truncates to two decimals of 1E8 units. A
		// buy of 123,456,789 gives 123.456789 + 0.01, floored to 123, shown as 1.23. The 0.01
		// absorbs float error.
		float firstBuy = (float)(Math.floor(firstRecord.getBuyAmount() / 1E06F + 0.01D) / 100D);
		float firstSell = (float)(Math.floor(firstRecord.getSellAmount() / 1E06F + 0.01D) / 100D);
		// Net truncates toward zero: floor for positives, ceil otherwise, with no 0.01 added. A
		// net of -123,456,789 gives ceil(-123.46) = -123, so -1.23.
		float firstNet;
		if(firstRecord.getAmount() > 0.0F)
			firstNet = (float)(Math.floor(firstRecord.getAmount() / 1E06F) / 100D);
		else
			firstNet = (float)(Math.ceil(firstRecord.getAmount() / 1E06F) / 100D);
		float secondBuy = (float)(Math.floor(secondRecord.getBuyAmount() / 1E06F + 0.01D) / 100D);
		float secondSell = (float)(Math.floor(secondRecord.getSellAmount() / 1E06F + 0.01D) / 100D);
		float secondNet;
		if(secondRecord.getAmount() > 0.0F)
			secondNet = (float)(Math.floor(secondRecord.getAmount() / 1E06F) / 100D);
		else
			secondNet = (float)(Math.ceil(secondRecord.getAmount() / 1E06F) / 100D);
			float thirdBuy = (float)(Math.floor(thirdRecord.getBuyAmount() / 1E06F + 0.01D) / 100D);
			float thirdSell = (float)(Math.floor(thirdRecord.getSellAmount() / 1E06F + 0.01D) / 100D);
			float thirdNet;
			if(thirdRecord.getAmount() > 0.0F)
				thirdNet = (float)(Math.floor(thirdRecord.getAmount() / 1E06F) / 100D);
			else
				thirdNet = (float)(Math.ceil(thirdRecord.getAmount() / 1E06F) / 100D);
			
			// the date is packed as (year - 1960) << 9 | month << 5 | day
			Calendar calendar = Calendar.getInstance();
			// Set even for date 0, but read only when the date is non-zero.
			calendar.set((firstRecord.getDate() >> 9) + 1960, ((firstRecord.getDate() >> 5) & 0xf) - 1, firstRecord.getDate() & 0x1f);
			
			if(firstRecord.getDate() != 0) {
				String s = (new StringBuilder()).append(String.valueOf(PriceFormatter.formatDate(firstRecord.getDate(), DateField.M_D))).append("(").append(getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK))).append(")").toString();
				// Outside trend mode one header cell shows the date; trend mode writes it into
				// each of the three row date cells.
				if(!Quadetec.isTrend()) {
		              textview.setText(s);
	              }
				else {
					((TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview03_1_date)).setText(s);
					((TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview04_1_date)).setText(s);
					((TextView) rootView.findViewById(ResourceIds2.fa_2_4_3_textview05_1_date)).setText(s);
				} 
				
			}
			
			
			textview1.setText(String.format("%.2f", new Object[]{Float.valueOf(firstBuy)}));
			textview2.setText(String.format("%.2f", new Object[]{Float.valueOf(firstSell)}));
			// Positive nets get a leading plus, and the value is truncated to two decimals once
			// more before formatting.
			if(firstNet > 0.0F)
				textview3.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*firstNet)/100F))).toString());
			else
				textview3.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*firstNet)/100F)));
			textview4.setText(String.format("%.2f", new Object[]{Float.valueOf(secondBuy)}));
			textview5.setText(String.format("%.2f", new Object[]{Float.valueOf(secondSell)}));
			if(secondNet > 0.0F)
				textview6.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*secondNet)/100F))).toString());
			else
				textview6.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*secondNet)/100F)));
			
			textview7.setText(String.format("%.2f", new Object[]{Float.valueOf(thirdBuy)}));
			textview8.setText(String.format("%.2f", new Object[]{Float.valueOf(thirdSell)}));
			
			if(thirdNet > 0.0F)
				textview9.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*thirdNet)/100F))).toString());
			else
				textview9.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*thirdNet)/100F)));
			
			// Totals add the three already truncated values, not the raw amounts.
			textview10.setText(String.format("%.2f", Float.valueOf((100F*firstBuy+100F*secondBuy+100F*thirdBuy)/100F)));
			textview11.setText(String.format("%.2f", Float.valueOf((100F*firstSell+100F*secondSell+100F*thirdSell)/100F)));
			
			
			// The sign of the net sum decides the plus.
			if((firstNet + secondNet + thirdNet) > 0.0F)
				textview12.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((100F*firstNet+100F*secondNet+100F*thirdNet)/100F))).toString());
			else
				textview12.setText(String.format("%.2f", Float.valueOf((100F*firstNet+100F*secondNet+100F*thirdNet)/100F)));
			
			// Volume of the first record's day in units of 1E8. Daily bars are scanned from the
			// newest down and their dates compared by the low 16 bits. Index 0 is never checked,
			// so when nothing matches the volume stays 0.
			float dayVolume = 0.0F;
			List arraylist = getDailyQuotes(quoteSource);
			if(arraylist.size() != 0) {
				for(int i = -1 + arraylist.size(); i > 0; i--)
					if(firstRecord.getDate() == (((com.quadetec.android.quadetec.data.cache.BarData)arraylist.get(i)).getDate() & 0xFFFF)) {
						dayVolume = ((com.quadetec.android.quadetec.data.cache.BarData)arraylist.get(i)).getVolume() / 1E08F;
						break;
					}
			}
			// average cost: (sum of the six values) / 2, against the volume in units of 1E8
			textview13.setText(PriceFormatter.formatPercent((firstBuy+firstSell+thirdBuy+thirdSell+secondBuy+secondSell)/2.0F, dayVolume, true, false));
			
			// Outside trend mode each row takes the color of its own net, and the total row that
			// of the net sum.
			if(!Quadetec.isTrend())
			{
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet, textview1);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet, textview2);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet, textview3);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(secondNet, textview4);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(secondNet, textview5);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(secondNet, textview6);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(thirdNet, textview7);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(thirdNet, textview8);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(thirdNet, textview9);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet + secondNet + thirdNet, textview10);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet + secondNet + thirdNet, textview11);
				com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(firstNet + secondNet + thirdNet, textview12);
				// A dash ratio is black and any other ratio neutral.
				if(textview13.getText().equals("----"))
					textview13.setTextColor(-16777216);
				else
					textview13.setTextColor(com.quadetec.android.quadetec.ui.util.ChartColors.zeroColor);
			}
			
			//Total of main player 主力總計
			com.quadetec.android.quadetec.data.finance.DailyQuote dailyQuote;
			
			// A default quote stands in when the quote list is empty.
			dailyQuote = new com.quadetec.android.quadetec.data.finance.DailyQuote();
			
			if( brokerData.getQuotes().getItems().size()>0)
				dailyQuote=(com.quadetec.android.quadetec.data.finance.DailyQuote) brokerData.getQuotes().getItems().get( brokerData.getQuotes().getItems().size()-1);
			
			// Amount / 100, floored, then / 100: an amount of 123,456 shows 12.34.
			textview14.setText(String.valueOf(Math.floor(dailyQuote.getAmount()/100.0F)/100.0));
			
			// The change uses the same scale, with a plus for positives and truncation toward
			// zero.
			if(dailyQuote.getChange()>0.0F)
				textview15.setText("+"+String.format("%.2f",Double.valueOf(Math.floor(dailyQuote.getChange()/100.0F)/100.0)));
			else
				textview15.setText(String.format("%.2f",Double.valueOf(Math.ceil(dailyQuote.getChange()/100.0F)/100.0)));
			
			// Volume and net change go through formatNumber with 6. The net change text is then
			// rewritten with a plus when positive.
			textview16.setText(PriceFormatter.formatNumber(dailyQuote.getVolume(), 6));
			textview17.setText(PriceFormatter.formatNumber(dailyQuote.getNetChange(), 6));
			
			if(dailyQuote.getNetChange()>0.0F)
				textview17.setText("+"+PriceFormatter.formatNumber(dailyQuote.getNetChange(), 6));
			else
				textview17.setText(PriceFormatter.formatNumber(dailyQuote.getNetChange(), 6));
			
			if(!Quadetec.isTrend())
			{
			com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(dailyQuote.getChange(), textview14);
			com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(dailyQuote.getChange(), textview15);
			com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(dailyQuote.getNetChange(), textview16);
			com.quadetec.android.quadetec.ui.util.ChartColors.setChangeTextColor(dailyQuote.getNetChange(), textview17);
			// Dash texts are black whatever sign color they had.
			if(textview14.getText().equals("----"))
				textview14.setTextColor(-16777216);
			if(textview15.getText().equals("----"))
				textview15.setTextColor(-16777216);
			if(textview16.getText().equals("----"))
				textview16.setTextColor(-16777216);
			if(textview17.getText().equals("----"))
				textview17.setTextColor(-16777216);
			}
	}

	/**
	 * Fills the stock summary. It picks the newest date among the newest records of three series,
	 * shows the values of each series that has that date and zeros for the rest, then fills the
	 * rows of the newest quote.
	 */
	private void updateSummaryViews() {
		TextView firstPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_2);
		TextView firstVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_3);
		TextView firstRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_4);
		TextView secondPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_2);
		TextView secondVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_3);
		TextView secondRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_4);
		TextView thirdPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_2);
		TextView thirdVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_3);
		TextView thirdRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_4);
		TextView totalView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview05_2);

		TextView firstDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_1_date);
		TextView secondDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_1_date);
		TextView thirdDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_1_date);
		TextView recordDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview09_1_date);

		// record1 comes from the second series, record2 from the first and record3 from the third;
		// the view names follow rows, not these record numbers.
		DailyRecord record1 = new DailyRecord();
		DailyRecord record2 = new DailyRecord();
		DailyRecord record3 = new DailyRecord();

		if (brokerData.getSecondRecords().getItems().size() > 0) {
			record1 =
					(DailyRecord) brokerData.getSecondRecords().getItems()
							.get(brokerData.getSecondRecords().getItems().size() - 1);
		}

		if (brokerData.getFirstRecords().getItems().size() > 0) {
			record2 =
					(DailyRecord) brokerData.getFirstRecords().getItems()
							.get(brokerData.getFirstRecords().getItems().size() - 1);
		}

		if (brokerData.getThirdRecords().getItems().size() > 0) {
			record3 =
					(DailyRecord) brokerData.getThirdRecords().getItems()
							.get(brokerData.getThirdRecords().getItems().size() - 1);
		}

		Calendar cal = Calendar.getInstance();
		// Tracks the latest non-zero sequence; MIN_VALUE means none, and no record can match it
		// then. Example: sequences 33391 (first row), 33390 (second) and 0 (third) give 33391. The
		// first row shows values and the second zeros. The third's date cell is cleared, then all
		// three get the shared date.
		int datetemp = Integer.MIN_VALUE;

		// dates are packed as (year - 1960) << 9 | month << 5 | day
		if(record2.getSequence()==0){
			firstDateView.setText("");
		}else{
			datetemp = record2.getSequence();
			cal.set((record2.getSequence() >> 9) + 1960,
					((record2.getSequence() >> 5) & 15) - 1,
					record2.getSequence() & 31);
		}

		if(record1.getSequence()==0){
			secondDateView.setText("");
		}else{
			if(datetemp<record1.getSequence()){
				datetemp = record1.getSequence();
				cal.set((record1.getSequence() >> 9) + 1960,
						((record1.getSequence() >> 5) & 15) - 1,
						record1.getSequence() & 31);
			}
		}

		if(record3.getSequence()==0){
			thirdDateView.setText("");
		}else{
			if(datetemp<record3.getSequence()){
				datetemp = record3.getSequence();
				cal.set((record3.getSequence() >> 9) + 1960,
						((record3.getSequence() >> 5) & 15) - 1,
						record3.getSequence() & 31);
			}
		}

		// A row whose record carries the chosen date shows buy, sell and signed net; any other row
		// shows 0.
		if (datetemp == record2.getSequence()) {
			firstPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record2.getBuyAmount()));
			firstVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record2.getSellAmount()));
			firstRatioView.setText(PriceFormatter.formatSigned(indexInfo,
					record2.getAmount(), true));
			if (!Quadetec.isTrend()) {
				// Buy is up-colored and sell down-colored unless zero; net is colored by its sign.
				firstPriceView
						.setTextColor(record2.getBuyAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.upColor);
				firstVolumeView
						.setTextColor(record2.getSellAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.downColor);
				ChartColors.setChangeTextColor(record2.getAmount(),
						firstRatioView);
			}
		} else {
			firstPriceView.setText("0");
			firstVolumeView.setText("0");
			firstRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				firstPriceView.setTextColor(ChartColors.zeroColor);
				firstVolumeView.setTextColor(ChartColors.zeroColor);
				firstRatioView.setTextColor(ChartColors.zeroColor);
			}
		}

		if (datetemp == record1.getSequence()) {
			secondPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record1.getBuyAmount()));
			secondVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record1.getSellAmount()));
			secondRatioView.setText(PriceFormatter.formatSigned(indexInfo,
					record1.getAmount(), true));
			if (!Quadetec.isTrend()) {
				secondPriceView
						.setTextColor(record1.getBuyAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.upColor);
				secondVolumeView
						.setTextColor(record1.getSellAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.downColor);
				ChartColors.setChangeTextColor(record1.getAmount(),
						secondRatioView);
			}
		} else {
			secondPriceView.setText("0");
			secondVolumeView.setText("0");
			secondRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				secondPriceView.setTextColor(ChartColors.zeroColor);
				secondVolumeView.setTextColor(ChartColors.zeroColor);
				secondRatioView.setTextColor(ChartColors.zeroColor);
			}
		}

		if (datetemp == record3.getSequence()) {
			thirdPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record3.getBuyAmount()));
			thirdVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record3.getSellAmount()));
			thirdRatioView.setText(PriceFormatter.formatSigned(indexInfo,
					record3.getAmount(), true));
			if (!Quadetec.isTrend()) {
				thirdPriceView
						.setTextColor(record3.getBuyAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.upColor);
				thirdVolumeView
						.setTextColor(record3.getSellAmount() == 0 ? ChartColors.zeroColor
								: ChartColors.downColor);
				ChartColors.setChangeTextColor(record3.getAmount(),
						thirdRatioView);
			}
		} else {
			thirdPriceView.setText("0");
			thirdVolumeView.setText("0");
			thirdRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				thirdPriceView.setTextColor(ChartColors.zeroColor);
				thirdVolumeView.setTextColor(ChartColors.zeroColor);
				thirdRatioView.setTextColor(ChartColors.zeroColor);
			}
		}
		// All three date cells show the one chosen date with its weekday.
		if(datetemp!=Integer.MIN_VALUE){
			String datestr = PriceFormatter.formatDate(datetemp, DateField.M_D);
			firstDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
			secondDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
			thirdDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
		}

		// Sum of buy and sell of the rows carrying the chosen date, halved and shown as a ratio to
		// that day's bar volume. Unlike updateViews, the volume is not scaled here.
		float totalprice = 0;
		float set=0;
		List dailyItem = getDailyQuotes(quoteSource);
		if(dailyItem.size()!=0){
			Log.d("ss","dailyItem~~");
			if(record2.getSequence()==datetemp){
				totalprice += record2.getBuyAmount()+record2.getSellAmount();
			}
			if(record1.getSequence()==datetemp){
				totalprice += record1.getBuyAmount()+record1.getSellAmount();
			}
			if(record3.getSequence()==datetemp){
				totalprice += record3.getBuyAmount()+record3.getSellAmount();
			}
			// Same newest-first scan as updateViews: low 16 bits of the bar date, index 0 skipped,
			// 0 when nothing matches.
			for(int i=dailyItem.size()-1;i>0;i--){
				if(datetemp==(((BarData)dailyItem.get(i)).getDate() & 0xFFFF)){
					set = ((BarData)dailyItem.get(i)).getVolume();
					break;
				}
			}
		}

		String total = PriceFormatter.formatPercent((float)totalprice/2,set, true,false);

		// Trend mode looks the same total cell up again and leaves its color to the layout.
		if(Quadetec.isTrend()){
			((TextView)priceRowView.findViewById(ResourceIds2.fa_2_4_textview05_2))
					.setText(total);
		}else{
			totalView.setText(total);
			if(totalView.getText().toString().equals("----")){
				totalView.setTextColor(Color.BLACK);
			}else{
				totalView.setTextColor(ChartColors.zeroColor);
			}
		}

		TextView textview07_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_2);
		TextView textview07_3 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_3);
		TextView textview07_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_4);
		TextView textview08_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_2);
		TextView textview08_3 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_3);
		TextView textview08_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_4);
		TextView textview09_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview09_2);
		TextView textview11_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview11_4);

		DailyQuote dailyQuote = new DailyQuote();

		if (brokerData.getQuotes().getItems().size() > 0) {
			dailyQuote =
					(DailyQuote) brokerData.getQuotes().getItems()
							.get(brokerData.getQuotes().getItems().size() - 1);
		}

		// Rows from the newest quote: price, change and first rate; volume, net change and second
		// rate; then value. Rates are multiplied by 100 for display.
		textview07_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getPrice()));
		textview07_3.setText(PriceFormatter.formatSigned(indexInfo, dailyQuote.getChange(),
				true));
		textview07_4.setText(PriceFormatter.formatPercent(dailyQuote.getFirstRate() * 100, true, false));
		textview08_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getVolume()));
		textview08_3.setText(PriceFormatter.formatSigned(indexInfo, dailyQuote.getNetChange(),
				true));
		textview08_4.setText(PriceFormatter.formatPercent(dailyQuote.getSecondRate() * 100, true, false));
		textview09_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getValue()));
		// Volume divided by price, times 100.
		textview11_4.setText(
				PriceFormatter.formatPercent(dailyQuote.getVolume()/dailyQuote.getPrice()*100,true,false));

		// The date cell shows the quote's day and weekday, or stays empty for sequence 0.
		if(dailyQuote.getSequence()!=0){
			cal.set((dailyQuote.getSequence() >> 9) + 1960,
					((dailyQuote.getSequence() >> 5) & 15) - 1,
					dailyQuote.getSequence() & 31);
			String date = PriceFormatter.formatDate(dailyQuote.getSequence(),DateField.M_D);
			recordDateView.setText(date+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
		}else{
			recordDateView.setText("");
		}

		// Outside trend mode the price rows follow the change's sign and the volume rows the net
		// change's. Value and the ratio are blue, and dash texts are black.
		if (!Quadetec.isTrend()) {
			ChartColors.setChangeTextColor(dailyQuote.getChange(), textview07_2);
			ChartColors.setChangeTextColor(dailyQuote.getChange(), textview07_3);
			ChartColors.setChangeTextColor(dailyQuote.getChange(), textview07_4);
			ChartColors.setChangeTextColor(dailyQuote.getNetChange(), textview08_2);
			ChartColors.setChangeTextColor(dailyQuote.getNetChange(), textview08_3);
			ChartColors.setChangeTextColor(dailyQuote.getNetChange(), textview08_4);
			textview09_2.setTextColor(Color.BLUE);
			if(textview11_4.getText().toString().equals("----")){
				textview11_4.setTextColor(Color.BLACK);
			}else{
				textview11_4.setTextColor(Color.BLUE);
			}
			if(textview07_4.getText().toString().equals("----")){
				textview07_4.setTextColor(Color.BLACK);
			}
			if(textview08_4.getText().toString().equals("----")){
				textview08_4.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Builds futureItems by merging the first, second and third amount lists into one
	 * FutureTradeDay per sequence, newest first. Each list is walked from its end, so each is
	 * expected to be in ascending sequence order.
	 */
	private void buildRecordRows() {
		List ItemB = brokerData.getForeignSeries().getItems();
		List ItemD = brokerData.getRestSeries().getItems();
		List ItemC = brokerData.getDealerSeries().getItems();

		// Each index starts at its list's last element and moves toward 0.
		int iItemB = ItemB.size() - 1;
		int iItemD = ItemD.size() - 1;
		int iItemC = ItemC.size() - 1;

		this.futureItems = new ArrayList();

		AmountSummary itemB = null;
		AmountSummary itemD = null;
		AmountSummary itemC = null;

		// merge the three lists from the newest entry backwards, one row per date
		while (iItemB >= 0 || iItemD >= 0 || iItemC >= 0) {

			// A list that is used up gives null and drops out of the comparison.
			if (iItemB >= 0) {
				itemB = (AmountSummary) ItemB.get(iItemB);
			} else {
				itemB = null;
			}
			if (iItemD >= 0) {
				itemD = (AmountSummary) ItemD.get(iItemD);
			} else {
				itemD = null;
			}
			if (iItemC >= 0) {
				itemC = (AmountSummary) ItemC.get(iItemC);
			} else {
				itemC = null;
			}

			// temp is the newest sequence among the current heads, and every head equal to it
			// joins the row and advances. Foreign [10, 12], rest [12] and dealer [11] give rows 12
			// (foreign and rest), 11 (dealer) and 10 (foreign).
			int temp = 0;
			if (itemB != null) {
				temp = itemB.getSequence();
			}
			if (itemD != null) {
				temp = Math.max(temp, itemD.getSequence());
			}
			if (itemC != null) {
				temp = Math.max(temp, itemC.getSequence());
			}

			FutureTradeDay recordsummary = new FutureTradeDay();
			recordsummary.count = temp;

			if (itemB != null && itemB.getSequence() == temp) {
				recordsummary.foreign = itemB;
				--iItemB;
			}
			if (itemD != null && itemD.getSequence() == temp) {
				recordsummary.trust = itemD;
				--iItemD;
			}
			if (itemC != null && itemC.getSequence() == temp) {
				recordsummary.dealer = itemC;
				--iItemC;
			}

			// Each pass adds one row and advances at least one index, so the loop ends.
			futureItems.add(recordsummary);
		}// end while

		if (futureItems.size() != 0) {
			// The last row is the oldest and the first row the newest.
			firstDate = ((FutureTradeDay) futureItems.get(futureItems.size() - 1)).count;
			lastDate = ((FutureTradeDay) futureItems.get(0)).count;
		}
	}

	/**
	 * Merges the first, second and third daily record lists, plus the first series when the
	 * security is a stock, into one FinancialGroup per sequence in dailyRows, newest first. It
	 * works the same way buildRecordRows merges futures.
	 */
	private void buildDailyRows() {
		List itemA = brokerData.getFirstRecords().getItems();
		List itemB = brokerData.getSecondRecords().getItems();
		List itemC = brokerData.getThirdRecords().getItems();
		List cfd = brokerData.getFirstSeries().getRecords();
		int iItemA = itemA.size() - 1;
		int iItemB = itemB.size() - 1;
		int iItemC = itemC.size() - 1;
		// -1 keeps the fourth list out of the merge unless InstitutionalFragment.securityType is
		// Stock.
		int iCfd = -1;
		if (InstitutionalFragment.securityType == SecurityType.Stock) {
			iCfd = cfd.size() - 1;
		}

		this.dailyRows = new ArrayList();

		DailyRecord dailyA = null;
		DailyRecord dailyB = null;
		DailyRecord dailyC = null;
		TradeRangeInfo cfdItem = null;

		// merge the lists from the newest entry backwards, one row per date
		while (iItemA >= 0 || iItemB >= 0 || iItemC >= 0 || iCfd >= 0) {

			if (iItemA >= 0) {
				dailyA = (DailyRecord) itemA.get(iItemA);
			} else {
				dailyA = null;
			}
			if (iItemB >= 0) {
				dailyB = (DailyRecord) itemB.get(iItemB);
			} else {
				dailyB = null;
			}
			if (iItemC >= 0) {
				dailyC = (DailyRecord) itemC.get(iItemC);
			} else {
				dailyC = null;
			}
			if (iCfd >= 0) {
				cfdItem = (TradeRangeInfo) cfd.get(iCfd);
			} else {
				cfdItem = null;
			}

			int temp = 0;
			if (dailyA != null) {
				temp = dailyA.getSequence();
			}
			if (dailyB != null) {
				temp = Math.max(temp, dailyB.getSequence());
			}
			if (dailyC != null) {
				temp = Math.max(temp, dailyC.getSequence());
			}
			if (cfdItem != null) {
				temp = Math.max(temp, cfdItem.getSequence());
			}

			FinancialGroup group = new FinancialGroup();
			group.count = temp;

			if (dailyA != null && dailyA.getSequence() == temp) {
				group.foreign = dailyA;
				--iItemA;
			}
			if (dailyB != null && dailyB.getSequence() == temp) {
				group.trust = dailyB;
				--iItemB;
			}
			if (dailyC != null && dailyC.getSequence() == temp) {
				group.dealer = dailyC;
				--iItemC;
			}
			// The fourth list fills the group's detail.
			if (cfdItem != null && cfdItem.getSequence() == temp) {
				group.detail = cfdItem;
				--iCfd;
			}

			dailyRows.add(group);
		}// while

		// Sets the oldest and newest packed dates, as buildRecordRows does.
		if (this.dailyRows.size() != 0) {
			firstDate = ((FinancialGroup) dailyRows.get(dailyRows.size() - 1)).count;
			lastDate = ((FinancialGroup) dailyRows.get(0)).count;
		}
	}
	
	/**
	 * Tab builder used by showPage and refreshLayout. It creates fresh list, table and branch
	 * adapters, stores the tab's category in adapter (and for most tabs in the list adapter's
	 * pageMode) and returns a cached or new view. Tabs 1 and 2 only look up their list and return
	 * null; an unknown index returns null.
	 */
	private View buildTabView(int tabIndex) {
		listAdapter = new BrokerGridAdapter(this, getContext());
		tableAdapter = new BrokerTableAdapter(this, getContext(), 0);
		dataSource = new BranchListAdapter(this, this.getContext());
		Log.d("FundamentalBroker", "arg0 = " + tabIndex);
		View view = null;
		switch (tabIndex) {
		case 0:                            //公司與董監資料
			adapter = FundamentalCategory.Corp_and_Board_Ration;
			this.listAdapter.pageMode = adapter;
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			view = dividendView;
			break;
		case 1:                           //董監持股紀錄
			adapter = FundamentalCategory.Board_Holding;
			this.listAdapter.pageMode = adapter;
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			brokerListView = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView1);
			break;
			
		case 2:                            //董監質押紀錄
			adapter = FundamentalCategory.Board_Pledge;
			this.listAdapter.pageMode = adapter;
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			brokerListView = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView2);
			break;
		case 3:                           //庫存
			adapter = FundamentalCategory.Today_Store;
			listAdapter.pageMode = adapter;
			// Non-futures get the stock summary layout. Futures get the index layout for the two
			// fixed index names and the futures layout for any other name. rootView is inflated
			// again when it lacks the probe view, that is, when it holds the other layout.
			if (indexInfo.getCategory() != SecurityType.Future) {
				if (priceRowView == null) 
					priceRowView = inflater .inflate(LayoutIds.fundamental_2_4, null);
				view = priceRowView;
			} else if (indexInfo.getName().equals("加權指數") || indexInfo.getName().equals("櫃檯指數")) {
				if (rootView == null || rootView.findViewById(ResourceIds2.fa_2_4_3_textview01_1) == null)
					rootView = inflater .inflate(LayoutIds.fundamental_2_4_3, null);
				view = rootView;
			} else {
				if (rootView == null || rootView.findViewById(ResourceIds2.fa_2_4_2_textview02_2) == null)
					rootView = inflater.inflate(LayoutIds.fundamental_2_4_2, null);
				view = rootView;
			}
			break;
			
		case 4:                           //三大法人
			adapter = FundamentalCategory.Three_Corps;
			if (threeCorpsView == null)
				threeCorpsView = inflater.inflate(LayoutIds.fundamental_2_5_1, null);
			view = threeCorpsView;
			break;
			
		case 5:                          //借券交易
			adapter = FundamentalCategory.Loan_Trading;
			listAdapter.pageMode = adapter;
			if (loanView == null)
				loanView = inflater.inflate(LayoutIds.fundamental_2_6_1, null);
			view = loanView;
			break;
			
		case 6:                            //分點進出
			adapter = FundamentalCategory.Broker_Buy_Sell;
			this.listAdapter.pageMode = adapter;
			if (branchView == null)
				branchView = inflater.inflate(LayoutIds.fundamental_2_7_1, null);
			// The head-scroll row drives analysisListView, and item clicks go through
			// brokerItemClickListener.
			headScrollList = (ListViewHeadScroll) branchView.findViewById(ResourceIds2.listHead);
			analysisListView = (ListView) branchView.findViewById(ResourceIds2.FA_ListView);
			headScrollList.setListView(analysisListView);
			headScrollList.getListView().setOnItemClickListener(
					brokerItemClickListener);
			view = branchView;
			break;
			
		case 7:                            //關鍵券商每日交易現況
			adapter = FundamentalCategory.Broker_INOUT;
			this.listAdapter.pageMode = adapter;
			if (brokerInoutView == null)
				brokerInoutView = inflater.inflate( LayoutIds.fundamental_2_8, null);
			gridView = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);

			// searchView and brokerSearch are found by the same id, so both names refer to one
			// view, which gets the same adapter twice.
			final AutoCompleteTextView searchView = (AutoCompleteTextView) brokerInoutView .findViewById(ResourceIds2.AutoCompleteTextView01);
			searchView.setHint(Quadetec.getAppContext().getResources().getString(StringIds.fa_2_8_00_2));

			brokerSearch = (AutoCompleteTextView) brokerInoutView.findViewById(ResourceIds2.AutoCompleteTextView01);
			brokerList = new ArrayList(BrokerCache.getAll());
			sortByRank(brokerList);
			for (int i = 0; i < brokerList.size(); i++) {
				BrokerInfo info = (BrokerInfo) brokerList.get(i);
				brokerNames.add(info.getName());
			}
			ArrayAdapter brokerSearchAdapter = new ArrayAdapter<String>(((Activity) context), 
					android.R.layout.simple_dropdown_item_1line, brokerNames);
			searchView.setAdapter(brokerSearchAdapter);
			// Suggestions appear after one typed character.
			searchView.setThreshold(1);
			// Tab 7 and tab 9 share the layout and the name list but attach different selection
			// listeners.
			searchView.setOnItemClickListener(new BrokerSelectListener(this));
			brokerSearch.setAdapter(brokerSearchAdapter);
			brokerSearch.setThreshold(1);
			
			view = brokerInoutView;
			break;
			
		case 8://券商分點買賣排行
			adapter = FundamentalCategory.BrokerBranch_INOUT;
			this.listAdapter.pageMode = adapter;
			if (boardRowView == null)
				boardRowView = inflater.inflate(LayoutIds.fundamental_2_9, null);
			// The branch ranking page: a broker header grid, a branch grid, their titles and a
			// back button.
			contentLayout = (RelativeLayout) boardRowView .findViewById(ResourceIds2.Header_Relative);
			branchRelative = (RelativeLayout) boardRowView .findViewById(ResourceIds2.Branch_Relative);
			brokerGrid = (GridView) boardRowView.findViewById(ResourceIds2.Header_GridView);
			branchGrid = (GridView) boardRowView .findViewById(ResourceIds2.Branch_GridView);
			branchTitle = (TextView) boardRowView.findViewById(ResourceIds2.branch_title);
			companyHeader = (TextView) boardRowView.findViewById(ResourceIds2.companyType);
			
			branchBackButton = (Button) boardRowView.findViewById(ResourceIds2.branch_back);
			view = boardRowView;
			break;
			
		case 9:
			// 與關鍵券商每日交易現況相同的宣告項目, 共用同一份xml
			adapter = FundamentalCategory.Broker_INOUT;
			this.listAdapter.pageMode = adapter;
			if (brokerInoutView == null)
				brokerInoutView = inflater.inflate( LayoutIds.fundamental_2_8, null);
			gridView = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);

			final AutoCompleteTextView searchView01 = (AutoCompleteTextView) brokerInoutView .findViewById(ResourceIds2.AutoCompleteTextView01);
			searchView01.setHint(Quadetec.getAppContext().getResources().getString(StringIds.fa_2_8_00_2));

			brokerSearch = (AutoCompleteTextView) brokerInoutView.findViewById(ResourceIds2.AutoCompleteTextView01);
			brokerList = new ArrayList(BrokerCache.getAll());
			sortByRank(brokerList);
			for (int i = 0; i < brokerList.size(); i++) {
				BrokerInfo info = (BrokerInfo) brokerList.get(i);
				brokerNames.add(info.getName());
			}
			ArrayAdapter brokerSearchAdapter01 = new ArrayAdapter<String>(((Activity) context), 
					android.R.layout.simple_dropdown_item_1line, brokerNames);

			searchView01.setAdapter(brokerSearchAdapter01);
			searchView01.setThreshold(1);
			searchView01.setOnItemClickListener(new BrokerPickListener(this));

			brokerSearch.setAdapter(brokerSearchAdapter01);
			brokerSearch.setThreshold(1);
			view = brokerInoutView;
			break;
		}
		
		return view;
	}

    // Builds (or reuses) the content view for the given page and sub page.
    View createPage(int page, int subIndex) {
        // Only the price page sets this; on the loan date page it stays 0.
        int threshold = 0;
        // New list and table adapters on every call; the table adapter carries subIndex.
        listAdapter = new BrokerGridAdapter(this, getContext());
        tableAdapter = new BrokerTableAdapter(this, getContext(), subIndex);
        if (todayStoreAdapter == null) {
            todayStoreAdapter = new BrokerTableAdapter(this, getContext(), 0);
        }
        if (loanAdapter == null) {
            loanAdapter = new DateRangeAdapter(this, getContext());
        }
        if (buySellAdapter == null) {
            buySellAdapter = new BrokerNameAdapter(this, getContext());
        }
        // These four are created together, so refresh checks only the first for null.
        if (branchRankAdapter == null) {
            branchRankAdapter = new BranchTradeAdapter(this, getContext());
            branchRankAdapterTwo = new BrokerAdapter(this, getContext());
            branchRankAdapterThree = new BranchPriceAdapter(this, getContext());
            dayListAdapter = new PriceListAdapter(this, getContext());
        }
        // The selected stock must be in the cache, because its key and detail are read without a
        // null check.
        quoteSource = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        // A different stock key drops the old rows and the query memory before the new stock's
        // data is read.
        if (currentStockId != null && currentStockId.compareTo(quoteSource.getKey()) != 0) {
            clearData();
        }
        if (!quoteSource.getKey().equals(currentStockId) && resetOnStockChange) {
            sortPosition = 0;
        }
        currentStockId = quoteSource.getKey();
        brokerData = quoteSource.detail;
        // Labeled blocks route the switch. break mainPrice reaches the price page, leaving the
        // switch normally reaches the analysis pages, break loanTrading reaches the loan pages,
        // and break brokerBuySell reaches the broker buy/sell page at the end.
        brokerBuySell: {
            loanTrading: {
                mainPrice: {
                    switch (page) {
                        case 0:
                            adapter = FundamentalCategory.Corp_and_Board_Ration;
                            listAdapter.pageMode = adapter;
                            if (dividendView == null) {
                                dividendView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            return dividendView;
                        case 1:
                            adapter = FundamentalCategory.Board_Holding;
                            listAdapter.pageMode = adapter;
                            if (dividendView == null) {
                                dividendView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            // The board pages return no view; boardList holds their list from the
                            // shared layout.
                            boardList = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView1);
                            return null;
                        case 2:
                            adapter = FundamentalCategory.Board_Pledge;
                            listAdapter.pageMode = adapter;
                            if (dividendView == null) {
                                dividendView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            boardList = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView2);
                            return null;
                        case 3:
                            adapter = FundamentalCategory.Today_Store;
                            listAdapter.pageMode = adapter;
                            // Not one of the two fixed index names: stocks get the stock summary
                            // and futures the futures summary. The index names fall through to the
                            // index layout below.
                            if (!indexInfo.getName().equals("\u52a0\u6b0a\u6307\u6578") && !indexInfo.getName().equals("\u6ac3\u6aaf\u6307\u6578")) {
                                if (indexInfo.getCategory() != SecurityType.Future) {
                                    if (priceRowView == null) {
                                        // In trend power mode on main tab 3, sub tab 0, this
                                        // layout is stretched to fill its parent, so it must
                                        // already have layout params. Inflating against this with
                                        // attach false gives the page layout params of this
                                        // layout's type.
                                        if (Quadetec.isTrendPower()) {
                                            if (TabFragment.mainTab == 3 && TabFragment.subTab == 0) {
                                                getLayoutParams().width = -1;
                                                getLayoutParams().height = -1;
                                            }
                                            priceRowView = inflater.inflate(LayoutIds.fundamental_2_4_trendpower,
                                                    this, false);
                                        } else {
                                            priceRowView = inflater.inflate(LayoutIds.fundamental_2_4, null);
                                        }
                                    }
                                    return priceRowView;
                                }
                                if (rootView == null || rootView.findViewById(ResourceIds2.fa_2_4_2_textview02_2) == null) {
                                    rootView = inflater.inflate(LayoutIds.fundamental_2_4_2, null);
                                }
                                return rootView;
                            }
                            if (rootView == null || rootView.findViewById(ResourceIds2.fa_2_4_3_textview01_1) == null) {
                                if (Quadetec.isTrendPower()) {
                                    if (TabFragment.mainTab == 3 && TabFragment.subTab == 0) {
                                        getLayoutParams().width = -1;
                                        getLayoutParams().height = -1;
                                    }
                                    rootView = inflater.inflate(LayoutIds.fundamental_2_4_3_trendpower, this,
                                            false);
                                } else {
                                    rootView = inflater.inflate(LayoutIds.fundamental_2_4_3, null);
                                }
                            }
                            return rootView;
                        case 4:
                            adapter = FundamentalCategory.Three_Corps;
                            listAdapter.pageMode = adapter;
                            // Only sub page 0 builds the three-corps page; any other sub page goes
                            // on to the loan pages.
                            switch (subIndex) {
                                case 0:
                                    currentSubPage = FundamentalCategory.Three_Corps;
                                    if (threeCorpsView == null) {
                                        if (Quadetec.isTrendPower()) {
                                            setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                                            threeCorpsView = inflater.inflate(LayoutIds.fundamental_2_5_1_trendpower,
                                                    this, false);
                                        } else {
                                            threeCorpsView = inflater.inflate(LayoutIds.fundamental_2_5_1, null);
                                        }
                                    }
                                    // The head-scroll row controls the table list and gets this
                                    // build's table adapter.
                                    buyHeadScroll = (ListViewHeadScroll) threeCorpsView.findViewById(ResourceIds2.listHead);
                                    corpList = (ListView) threeCorpsView.findViewById(ResourceIds2.FA_ListView);
                                    buyHeadScroll.setListView((ListView) threeCorpsView.findViewById(ResourceIds2.FA_ListView));
                                    buyHeadScroll.getListView().setAdapter(tableAdapter);
                                    corpTopName = (NameBlock) threeCorpsView.findViewById(ResourceIds2.fa_textview01);
                                    // Header cells 1 to 12 go into corpTopCells, which is
                                    // amountCells; bottom cells 1 to 4 go into corpBottomCells,
                                    // which is headerCells.
                                    corpTopCells[1] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview02);
                                    corpTopCells[2] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview03);
                                    corpTopCells[3] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview04);
                                    corpTopCells[4] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview05);
                                    corpTopCells[5] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview06);
                                    corpTopCells[6] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview07);
                                    corpTopCells[7] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview08);
                                    corpTopCells[8] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview09);
                                    corpTopCells[9] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview10);
                                    corpTopCells[10] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview11);
                                    corpTopCells[11] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview12);
                                    corpTopCells[12] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview13);
                                    corpBottomName = (NameBlock) threeCorpsView.findViewById(ResourceIds2.fa_textview1);
                                    corpBottomCells[1] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview2);
                                    corpBottomCells[2] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview3);
                                    corpBottomCells[3] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview4);
                                    corpBottomCells[4] = (FontFitTextView) threeCorpsView.findViewById(ResourceIds2.fa_textview5);
                                    mainButton = (MainButton) threeCorpsView.findViewById(ResourceIds2.setCorpDate);
                                    // mainButton and bottomSpinner are the mode controls that
                                    // updateBrokerView and selectPortTab use.
                                    mainButton.setOnClickListener(setDateClickListener);
                                    bottomSpinner = (FakeSpinnerButton) threeCorpsView.findViewById(ResourceIds2.button01);
                                    corpUnitText = (TextView) threeCorpsView.findViewById(ResourceIds2.unit_text);
                                    corpSwipeSign = (ImageView) threeCorpsView.findViewById(ResourceIds2.swipe_sign);
                                    // The layout methods (applyTabLayout, applyColumnLayout) read these views under their own names.
                                    nameBlock = corpTopName;
                                    totalView = corpBottomName;
                                    arrowIcon = corpSwipeSign;
                                    // Rows are built so the adapter has data when the page
                                    // appears.
                                    if (indexInfo.getCategory() == SecurityType.Future) {
                                        buildRecordRows();
                                    } else {
                                        buildDailyRows();
                                    }
                                    return threeCorpsView;
                                default:
                                    break loanTrading;
                            }
                        case 5:
                            break loanTrading;
                        case 6:
                            break brokerBuySell;
                        case 7:
                            adapter = FundamentalCategory.Broker_INOUT;
                            listAdapter.pageMode = adapter;
                            if (brokerInoutView == null) {
                                brokerInoutView = inflater.inflate(LayoutIds.fundamental_2_8, null);
                            }
                            gridView = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);
                            return brokerInoutView;
                        case 8:
                            adapter = FundamentalCategory.BrokerBranch_INOUT;
                            listAdapter.pageMode = adapter;
                            switch (subIndex) {
                                case 0:
                                    {
                                        // Branch-stock page: page number 1 and TabFragment's tabs
                                        // set to main tab 3, sub tab 3.
                                        branchPage = 1;
                                        TabFragment.mainTab = 3;
                                        TabFragment.subTab = 3;
                                        if (branchStockView == null) {
                                            branchStockView = inflater.inflate(LayoutIds.fundamental_branch_stock, null);
                                        }
                                        headScrollPage1 = (ListViewHeadScroll) branchStockView.findViewById(ResourceIds2.listHead);
                                        // The list is attached only on the first build; later
                                        // builds keep it and the branchStockList field from then.
                                        if (headScrollPage1.getListView() == null) {
                                            branchStockList = (ListView) branchStockView.findViewById(ResourceIds2.FA_ListView);
                                            headScrollPage1.setListView(branchStockList);
                                        }
                                        branchSortButton = branchStockView.findViewById(ResourceIds2.BranchSort01);
                                        footerView = branchSortButton; // the sort button setOrderSide labels
                                        branchDateButton = (MainButton) branchStockView.findViewById(ResourceIds2.Branch_Button01);
                                        branchButton = (MainButton) branchStockView.findViewById(ResourceIds2.fa_textview01);
                                        firstColumnLabel = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview03);
                                        highCell = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview04);
                                        lowCell = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview05);
                                        buyPriceLabel1 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview06);
                                        sellPriceLabel1 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview07);
                                        branchSortButton.setOnClickListener(sortClickListener);
                                        Log.i("debug", "mainPlus_sort : " + branchIndex);
                                        ((FakeSpinnerButton) branchSortButton)
                                                .setText(getResources()
                                                .getStringArray(ResourceIds.main_merge_fundamental_branch)[branchIndex]);
                                        branchDateButton.setOnClickListener(dateClickListener);
                                        // Equal dates show one date; otherwise 'start - end'.
                                        if (FundamentalBroker.branchCodeA == branchCodeB) {
                                            branchDateButton.setText(PriceFormatter.formatDate(FundamentalBroker.branchCodeA, Quadetec.isTrendPower() ? DateField.Y_M_D
                                                    : DateField.YYYY_MM_DD2));
                                        } else {
                                            branchDateButton.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(FundamentalBroker.branchCodeA, Quadetec.isTrendPower() ? DateField.Y_M_D
                                                    : DateField.YYYY_MM_DD)))
                                                    .append(" - ")
                                                    .append(PriceFormatter.formatDate(branchCodeB, Quadetec.isTrendPower() ? DateField.Y_M_D
                                                    : DateField.YYYY_MM_DD)).toString());
                                        }
                                        swipeSign = (ImageView) branchStockView.findViewById(ResourceIds2.swipe_sign);
                                        swipeSign.setVisibility(View.VISIBLE);
                                        // The swipe sign is a third of viewHeight tall, pinned
                                        // bottom right (85 is Gravity.RIGHT | Gravity.BOTTOM) and
                                        // stretched to fit.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        ListViewScroll scroll = (ListViewScroll) branchStockView.findViewById(ResourceIds2.linear_item_scroll);
                                        headScrollPage1.setListViewScroll(scroll);
                                        scroll.setListViewHeadScroll(headScrollPage1);
                                        // A separate branch name list scrolls in step with the
                                        // data list.
                                        branchNameList = (ListView) branchStockView.findViewById(ResourceIds2.listview_branchName);
                                        branchNameList.setAdapter(new BranchNameAdapter(this, getContext()));
                                        SyncScrollListener scrollSync = new SyncScrollListener();
                                        scrollSync.setLeftList(branchStockList);
                                        scrollSync.setRightList(branchNameList);
                                        branchStockList.setOnScrollListener(scrollSync);
                                        branchNameList.setOnScrollListener(scrollSync);
                                        branchStockShown = true;
                                        // Redraws the three ranking lists with what their adapters
                                        // hold.
                                        refresh();
                                        return branchStockView;
                                    }
                                case 1:
                                    {
                                        branchPage = 2;
                                        if (branchDaysView == null) {
                                            branchDaysView = inflater.inflate(LayoutIds.fundamental_branch_days, null);
                                        }
                                        TabFragment.mainTab = 3;
                                        TabFragment.subTab = 4;
                                        headScrollFour = (ListViewHeadScroll) branchDaysView.findViewById(ResourceIds2.listHead);
                                        branchDaysList = (ListView) branchDaysView.findViewById(ResourceIds2.FA_ListView);
                                        headScrollFour.setListView(branchDaysList);
                                        TextView view = (TextView) branchDaysView.findViewById(ResourceIds2.Branch_Days_HeaderView02);
                                        amountCell = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview01);
                                        amountCell.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
                                        buyOverLabel2 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview02);
                                        rateCell = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview03);
                                        buyCell = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview04);
                                        rateValueLabel2 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview05);
                                        buyPriceLabel2 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview06);
                                        sellPriceLabel2 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview07);
                                        // A query is sent only for a picked branch: a day count by
                                        // default, or explicit dates with useCustomStart. A
                                        // non-zero branchPeriod then takes BrokerBranchTrade's
                                        // dates instead of the stored ones.
                                        if (branchSelection != null) {
                                            if (!useCustomStart) {
                                                DataDispatcher.requestRatios(BrokerBranchCache.getBranch(branchSelection.getCode()),
                                                        quoteSource, branchPeriod.getAmount());
                                            } else {
                                                int startDate = FundamentalBroker.branchCodeA;
                                                int endDate = branchCodeB;
                                                if (branchPeriod.getAmount() != 0) {
                                                    startDate = BrokerBranchTrade.getStartDate();
                                                    endDate = BrokerBranchTrade.getEndDate();
                                                }
                                                DataDispatcher.requestRatios(BrokerBranchCache.getBranch(branchSelection.getCode()),
                                                        quoteSource, 0, startDate, endDate);
                                            }
                                        }
                                        // The header follows the branch on the current chart,
                                        // which may differ from branchSelection. An unknown branch
                                        // returns the page without a header or swipe sign.
                                        branchCode = DataDispatcher.getCurrentChart().getCode();
                                        if (BrokerBranchCache.getBranch(branchCode) == null) {
                                            return branchDaysView;
                                        }
                                        brokerId = BrokerBranchCache.getBranch(branchCode).getLevel();
                                        // If the branch code differs from its broker id and its
                                        // name differs from the broker's, the header joins the
                                        // broker name and the branch name; otherwise it shows the
                                        // broker name.
                                        if (!branchCode.equals(String.valueOf(brokerId))
                                                && !BrokerBranchCache.getBranch(branchCode).getName()
                                                .equals(BrokerCache.getById(brokerId).getName())) {
                                            view.setText(new StringBuilder(String.valueOf(BrokerCache.getById(brokerId)
                                                    .getName())).append(BrokerBranchCache.getBranch(branchCode).getName())
                                                    .toString());
                                        } else {
                                            view.setText(BrokerCache.getById(brokerId).getName());
                                        }
                                        swipeSign = (ImageView) branchDaysView.findViewById(ResourceIds2.swipe_sign);
                                        swipeSign.setVisibility(View.VISIBLE);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        // Until the branch-stock page has been shown, the side
                                        // comes from FundamentalFragment.
                                        if (!branchStockShown) {
                                            tradeSide = FundamentalFragment.buySell;
                                        }
                                        refresh();
                                        return branchDaysView;
                                    }
                                case 2:
                                    {
                                        // Branch-deal page; it reads the branchCode and brokerId
                                        // left by the branch-days page.
                                        branchPage = 3;
                                        TabFragment.mainTab = 3;
                                        TabFragment.subTab = 7;
                                        if (branchDealView == null) {
                                            branchDealView = inflater.inflate(LayoutIds.fundamental_branch_deal, null);
                                        }
                                        headScrollFive = (ListViewHeadScroll) branchDealView.findViewById(ResourceIds2.listHead);
                                        branchDealList = (ListView) branchDealView.findViewById(ResourceIds2.FA_ListView);
                                        headScrollFive.setListView(branchDealList);
                                        avgCell = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview01);
                                        avgCell.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
                                        buyOverLabel3 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview02);
                                        dateCell = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview03);
                                        codeCell = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview04);
                                        nameCell = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview05);
                                        FontFitTextView view = (FontFitTextView) branchDealView.findViewById(ResourceIds2.Branch_Deal_HeaderView02);
                                        // Same test as the days page, but the fallback shows the
                                        // branch name.
                                        if (!branchCode.equals(String.valueOf(brokerId))
                                                && !BrokerCache.getById(brokerId).getName()
                                                .equals(BrokerBranchCache.getBranch(branchCode).getName())) {
                                            view.setText(new StringBuilder(String.valueOf(BrokerCache.getById(brokerId)
                                                    .getName())).append(BrokerBranchCache.getBranch(branchCode).getName())
                                                    .toString());
                                        } else {
                                            view.setText(BrokerBranchCache.getBranch(branchCode).getName());
                                        }
                                        swipeSign = (ImageView) branchDealView.findViewById(ResourceIds2.swipe_sign);
                                        swipeSign.setVisibility(View.VISIBLE);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        if (!branchStockShown) {
                                            tradeSide = FundamentalFragment.buySell;
                                        }
                                        refresh();
                                        return branchDealView;
                                    }
                                case 3:
                                    if (daySelectionView == null) {
                                        daySelectionView = inflater.inflate(LayoutIds.fundamental_day_selection, null);
                                    }
                                    firstDayButton = (MainButton) daySelectionView.findViewById(ResourceIds2.button01);
                                    secondDayButton = (MainButton) daySelectionView.findViewById(ResourceIds2.button02);
                                    thirdDayButton = (MainButton) daySelectionView.findViewById(ResourceIds2.button03);
                                    fourthDayButton = (MainButton) daySelectionView.findViewById(ResourceIds2.button04);
                                    dayOkButton = (MainButton) daySelectionView.findViewById(ResourceIds2.ok_btn);
                                    daysText = (TextView) daySelectionView.findViewById(ResourceIds2.textView03);
                                    // Shows the current span. The four span buttons and OK get
                                    // their own listeners.
                                    daysText.setText(String.valueOf(branchPeriod.getAmount()));
                                    firstDayButton.setOnClickListener(firstDayClickListener);
                                    secondDayButton.setOnClickListener(secondDayClickListener);
                                    thirdDayButton.setOnClickListener(thirdDayClickListener);
                                    fourthDayButton.setOnClickListener(fourthDayClickListener);
                                    dayOkButton.setOnClickListener(dayOkClickListener);
                                    return daySelectionView;
                                default:
                                    break;
                            }
                            break;
                        case 9:
                            break;
                        case 10:
                            break mainPrice;
                        default:
                            return null;
                    }
                    // Analysis pages: each of the three layouts holds three bars, given types 0 to
                    // 8 in page order.
                    adapter = FundamentalCategory.Main_Analysis;
                    switch (subIndex) {
                        case 0:
                            if (analysisFirstView == null) {
                                analysisFirstView = inflater.inflate(LayoutIds.fundamental_2_10_1, null);
                            }
                            analysisBarOne = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar1);
                            analysisBarOne.setType(0);
                            analysisBarTwo = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar2);
                            analysisBarTwo.setType(1);
                            analysisBarThree = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar3);
                            analysisBarThree.setType(2);
                            return analysisFirstView;
                        case 1:
                            if (analysisSecondView == null) {
                                analysisSecondView = inflater.inflate(LayoutIds.fundamental_2_10_2, null);
                            }
                            analysisBarFour = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar1);
                            analysisBarFour.setType(3);
                            amountAnalysisBar = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar2);
                            amountAnalysisBar.setType(4);
                            analysisBarSix = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar3);
                            analysisBarSix.setType(5);
                            return analysisSecondView;
                        case 2:
                            {
                                if (analysisThirdView == null) {
                                    analysisThirdView = inflater.inflate(LayoutIds.fundamental_2_10_3, null);
                                }
                                analysisBarSeven = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar1);
                                analysisBarSeven.setType(6);
                                analysisBarEight = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar2);
                                analysisBarEight.setType(7);
                                analysisBarNine = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar3);
                                analysisBarNine.setType(8);
                                analysisButton = (MainButton) analysisThirdView.findViewById(ResourceIds2.analysisBtn);
                                ButtonUtil.setBackground(analysisButton,
                                        getResources().getDrawable(DrawableResources.spinner_blue));
                                analysisButton.setPadding(0, 2, 0, 0);
                                analysisButton.setOnClickListener(analysisClickListener);
                                // The saved branch indicator entries from PreferenceStore.
                                java.util.Set<String> defaults = PreferenceStore.getInstance(getContext()).getBranchIndicators();
                                if (defaults.isEmpty()) {
                                    // First use: seed "n:name" entries from the default names, as the settings screens do.
                                    String[] names = getResources().getStringArray(ResourceIds.branch_indicators);
                                    for (int i = 0; i < names.length; i++) defaults.add(i + ":" + names[i]);
                                    PreferenceStore.getInstance(getContext()).saveBranchIndicators(defaults);
                                }
                                // A set has no defined order, so each title is searched for by its
                                // prefix.
                                Object[] entries = PreferenceStore.getInstance(getContext()).getBranchIndicators().toArray();
                                analysisTitles = new String[5];
                                // Entries look like "n:title"; collect the titles for n = 1..5 in order.
                                int index = 1;
                                while (index <= 5) {
                                    int before = index;
                                    // Example: entries '0:A', '2:B' and '1:C' give titles C and B,
                                    // then three blanks. A prefix such as '1:' does not match
                                    // '11:x'.
                                    for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
                                        if (entries[entryIndex].toString()
                                                .startsWith(new StringBuilder(String.valueOf(index)).append(":").toString())) {
                                            // Splits on the prefix and keeps the part after it, so
                                            // '1:Vol' gives 'Vol'.
                                            analysisTitles[index - 1] = entries[entryIndex].toString()
                                                    .split(new StringBuilder(String.valueOf(index)).append(":").toString())[1];
                                            index++;
                                            break;
                                        }
                                    }
                                    if (index == before) analysisTitles[index++ - 1] = ""; // no entry for n: leave it blank
                                }
                                // analysisIndex picks which title the button shows.
                                analysisButton.setText(analysisTitles[analysisIndex]);
                                return analysisThirdView;
                            }
                        default:
                            break;
                    }
                }
                adapter = FundamentalCategory.Main_Price;
                if (priceView == null) {
                    priceView = inflater.inflate(LayoutIds.fundamental_branch_price, null);
                }
                priceSortButton = (MainButton) priceView.findViewById(ResourceIds2.button_sort);
                priceSortButton.setOnClickListener(sortClickListener);
                // Only a remainder equal to the BUY or SELL ordinal picks a threshold; every other
                // sort index leaves it at 0. branchIndex must also be a valid index into the label
                // array used below.
                if (branchIndex % 4 == TradeSide.BUY.ordinal()) {
                    threshold = savedVolumeThreshold;
                } else if (branchIndex % 4 == TradeSide.SELL.ordinal()) {
                    threshold = highlightRow;
                }
                // threshold is in hundredths: 0 shows '0' and 5230 shows '52.3'. A value whose
                // whole part exceeds 99999, such as 12345600, shows only '123456'.
                String thresholdText = threshold == 0 ? "0" : threshold / 100 > 99999 ? String.valueOf(threshold / 100) : String.valueOf(threshold / 100.0);
                priceSortButton.setText(new StringBuilder(String.valueOf(getResources()
                        .getStringArray(ResourceIds.main_merge_fundamental_branch)[branchIndex])).append(" ")
                        .append(thresholdText).toString());
                periodLabelButton = (MainButton) priceView.findViewById(ResourceIds2.Branch_Button01);
                historyListView = (ListView) priceView.findViewById(ResourceIds2.FA_ListView);
                periodLabelButton.setOnClickListener(priceBranchClickListener);
                return priceView;
            }
            // Loan pages: sub page 0 is the table and 1 the date picker, 2 returns loanExtraView
            // as it is, and other values go on to the broker buy/sell page.
            adapter = FundamentalCategory.Loan_Trading;
            switch (subIndex) {
                case 0:
                    currentSubPage = FundamentalCategory.Loan_Trading;
                    if (loanView == null) {
                        if (Quadetec.isTrendPower()) {
                            getLayoutParams().width = -1;
                            getLayoutParams().height = -1;
                            loanView = inflater.inflate(LayoutIds.fundamental_2_6_1_trendpower, this, false);
                        } else {
                            loanView = inflater.inflate(LayoutIds.fundamental_2_6_1, null);
                        }
                    }
                    loanHeadScroll = (ListViewHeadScroll) loanView.findViewById(ResourceIds2.listHead);
                    loanList = (ListView) loanView.findViewById(ResourceIds2.FA_ListView);
                    loanHeadScroll.setListView(loanList);
                    loanHeadScroll.getListView().setAdapter(tableAdapter);
                    loanTopName = (NameBlock) loanView.findViewById(ResourceIds2.fa_textview01);
                    // Trend power adds a name list beside the table, kept in step with it by one
                    // scroll listener.
                    if (Quadetec.isTrendPower()) {
                        ListViewScroll scroll = (ListViewScroll) loanView.findViewById(ResourceIds2.linear_item_scroll);
                        loanHeadScroll.setListViewScroll(scroll);
                        scroll.setListViewHeadScroll(loanHeadScroll);
                        tradeDetailListView = (ListView) loanView.findViewById(ResourceIds2.listview_stockName);
                        tradeDetailListView.setAdapter(loanAdapter);
                        SyncScrollListener scrollSync = new SyncScrollListener();
                        scrollSync.setLeftList(loanList);
                        scrollSync.setRightList(tradeDetailListView);
                        loanList.setOnScrollListener(scrollSync);
                        tradeDetailListView.setOnScrollListener(scrollSync);
                    }
                    // Header cells 1 to 12 go into loanTopCells (columnLabels) and bottom cells 1
                    // to 5 into loanBottomCells (priceCells).
                    loanTopCells[1] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview02);
                    loanTopCells[2] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview03);
                    loanTopCells[3] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview04);
                    loanTopCells[4] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview05);
                    loanTopCells[5] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview06);
                    loanTopCells[6] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview07);
                    loanTopCells[7] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview08);
                    loanTopCells[8] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview09);
                    loanTopCells[9] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview10);
                    loanTopCells[10] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview11);
                    loanTopCells[11] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview12);
                    loanTopCells[12] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview13);
                    loanBottomName = (NameBlock) loanView.findViewById(ResourceIds2.fa_textview1);
                    loanBottomCells[1] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview2);
                    loanBottomCells[2] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview3);
                    loanBottomCells[3] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview4);
                    loanBottomCells[4] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview5);
                    loanBottomCells[5] = (FontFitTextView) loanView.findViewById(ResourceIds2.fa_textview6);
                    holdingTab = (MainButton) loanView.findViewById(ResourceIds2.setLoanDate);
                    holdingTab.setOnClickListener(setDateClickListener);
                    periodSpinner = (FakeSpinnerButton) loanView.findViewById(ResourceIds2.button01);
                    loanUnitText = (TextView) loanView.findViewById(ResourceIds2.unit_text);
                    loanSwipeSign = (ImageView) loanView.findViewById(ResourceIds2.swipe_sign);
                    // The layout methods (layoutColumns, applySecondaryLayout) read these views under their own names.
                    leftNameBlock = loanTopName;
                    secondaryTotalView = loanBottomName;
                    // dayText also points at the bottom name block here, so layoutColumns writes
                    // its unit text there. The date picker page later points dayText at its own
                    // text view.
                    dayText = loanBottomName;
                    expandIcon = loanSwipeSign;
                    // Rows are built here so the table has data when the page appears.
                    if (indexInfo.getCategory() == SecurityType.Future) {
                        buildRecordRows();
                    } else {
                        buildDailyRows();
                    }
                    return loanView;
                case 1:
                    if (loanDateView == null) {
                        if (Quadetec.isTrendPower()) {
                            getLayoutParams().width = -1;
                            getLayoutParams().height = -1;
                            loanDateView = inflater.inflate(LayoutIds.fundamental_2_6_2_trendpower, this, false);
                        } else {
                            loanDateView = inflater.inflate(LayoutIds.fundamental_2_6_2, null);
                        }
                    }
                    // Marks that the date picker has been opened.
                    loanDateShown = true;
                    amountRadio = (RadioButton) loanDateView.findViewById(ResourceIds2.radio01);
                    radioPeriod = (RadioButton) loanDateView.findViewById(ResourceIds2.radio02);
                    buyButton = (MainButton) loanDateView.findViewById(ResourceIds2.start_date);
                    rightButton = (MainButton) loanDateView.findViewById(ResourceIds2.end_date);
                    dayText = (TextView) loanDateView.findViewById(ResourceIds2.dayText);
                    durationText = (TextView) loanDateView.findViewById(ResourceIds2.durationDate);
                    dateLabel = (TextView) loanDateView.findViewById(ResourceIds2.calText);
                    calendarView = (CalendarView) loanDateView.findViewById(ResourceIds2.calendarView1);
                    confirmButton = (MainButton) loanDateView.findViewById(ResourceIds2.exitBtn);
                    moreButton = (SecondFloorButton) loanDateView.findViewById(ResourceIds2.increaseBtn);
                    closeButton = (SecondFloorButton) loanDateView.findViewById(ResourceIds2.decreaseBtn);
                    if (Quadetec.isTrendPower()) {
                        // Trend power shows two digits, so 5 becomes '05', and hides the day
                        // selector and the duration text.
                        dayText.setText(String.format("%02d", Integer.valueOf(pageSize)));
                        loanDateView.findViewById(ResourceIds2.select_days).setVisibility(View.GONE);
                        durationText.setVisibility(View.GONE);
                    } else {
                        dayText.setText(String.valueOf(pageSize));
                    }
                    // For non-future commodities, showStockData chooses whether the range comes
                    // from daily trades or from loan rows; futures always use futureItems. When the
                    // chosen list is empty, the duration text keeps its previous value.
                    if (showStockData) {
                        if (indexInfo.getCategory() == SecurityType.Future && futureItems.size() > 0) {
                            // Future rows are read newest first: index 0 gives the end of the
                            // range and index pageSize - 1 the start, or the oldest row when
                            // there are fewer rows. pageSize must be at least 1.
                            durationText.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(((FutureTradeDay) futureItems.get(Math.min(pageSize, futureItems.size())
                                    - 1)).count))).append(" ~ ")
                                    .append(PriceFormatter.formatDate(((FutureTradeDay) futureItems.get(0)).count)).toString());
                        } else if (tradeItems.size() > 0) {
                            // Daily trades are read oldest first, so the range is the last
                            // pageSize entries. With 30 trades and a count of 10, that is
                            // indices 20 to 29. A count above the list size starts at
                            // index 0.
                            durationText.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(((DailyQuote) tradeItems.get(Math.max(0, tradeItems.size()
                                    - pageSize))).getDate()))).append(" ~ ")
                                    .append(PriceFormatter.formatDate(((DailyQuote) tradeItems.get(tradeItems.size()
                                    - 1)).getDate())).toString());
                        }
                    } else if (indexInfo.getCategory() == SecurityType.Future && futureItems.size() > 0) {
                        durationText.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(((FutureTradeDay) futureItems.get(Math.min(pageSize, futureItems.size())
                                - 1)).count))).append(" ~ ")
                                .append(PriceFormatter.formatDate(((FutureTradeDay) futureItems.get(0)).count)).toString());
                    } else if (dailyRows.size() > 0) {
                        // Loan rows follow the same newest-first order as future rows and take the
                        // same clamp on pageSize.
                        durationText.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(((FinancialGroup) dailyRows.get(Math.min(pageSize, dailyRows.size())
                                - 1)).count))).append(" ~ ")
                                .append(PriceFormatter.formatDate(((FinancialGroup) dailyRows.get(0)).count)).toString());
                    }
                    // With no start date the button shows dashes and the day count 0. Otherwise it
                    // shows year/month/day with the 0-based month shifted by one and both parts
                    // zero-padded: startMonth 2 and startDay 5 give 'Y/03/05' for year Y.
                    if (startMonth == 0 && startMonth == 0 && startDay == 0) {
                        buyButton.setText("----/--/--");
                        if (Quadetec.isTrendPower()) {
                            dayText.setText(String.format("%02d", Integer.valueOf(0)));
                        } else {
                            dayText.setText("0");
                        }
                    } else if (startMonth + 1 < 10 && startDay >= 10) {
                        buyButton.setText(new StringBuilder(String.valueOf(startYear)).append("/0").append(startMonth + 1).append("/")
                                .append(startDay).toString());
                    } else if (startDay < 10 && startMonth + 1 >= 10) {
                        buyButton.setText(new StringBuilder(String.valueOf(startYear)).append("/").append(startMonth + 1).append("/0")
                                .append(startDay).toString());
                    } else if (startMonth + 1 < 10 && startDay < 10) {
                        buyButton.setText(new StringBuilder(String.valueOf(startYear)).append("/0").append(startMonth + 1).append("/0")
                                .append(startDay).toString());
                    } else {
                        buyButton.setText(new StringBuilder(String.valueOf(startYear)).append("/").append(startMonth + 1).append("/")
                                .append(startDay).toString());
                    }
                    // The end date follows the same rules and also resets the day count to 0 when
                    // unset.
                    if (endYear == 0 && endMonth == 0 && endDay == 0) {
                        rightButton.setText("----/--/--");
                        if (Quadetec.isTrendPower()) {
                            dayText.setText(String.format("%02d", Integer.valueOf(0)));
                        } else {
                            dayText.setText("0");
                        }
                    } else if (endMonth + 1 < 10 && endDay >= 10) {
                        rightButton.setText(new StringBuilder(String.valueOf(endYear)).append("/0").append(endMonth + 1).append("/")
                                .append(endDay).toString());
                    } else if (endMonth + 1 >= 10 && endDay < 10) {
                        rightButton.setText(new StringBuilder(String.valueOf(endYear)).append("/").append(endMonth + 1).append("/0")
                                .append(endDay).toString());
                    } else if (endMonth + 1 < 10 && endDay < 10) {
                        rightButton.setText(new StringBuilder(String.valueOf(endYear)).append("/0").append(endMonth + 1).append("/0")
                                .append(endDay).toString());
                    } else {
                        rightButton.setText(new StringBuilder(String.valueOf(endYear)).append("/").append(endMonth + 1).append("/")
                                .append(endDay).toString());
                    }
                    // The radios reflect useDayCount.
                    amountRadio.setChecked(useDayCount);
                    radioPeriod.setChecked(!useDayCount);
                    if (Quadetec.isTrendPower()) {
                        // The start and end text colors come from a color state list resource. If
                        // loading fails, the buttons keep their colors.
                        try {
                            XmlResourceParser xml = getResources()
                                    .getXml(DrawableResources.bargin_button_textcolor);
                            ColorStateList colors = ColorStateList.createFromXml(getResources(), xml);
                            buyButton.setTextColor(colors);
                            rightButton.setTextColor(colors);
                        } catch (Exception ignored) {}
                        // With the day-count radio the start button is selected when startSelected
                        // is set and the end button otherwise; threshold is still 0 on this path.
                        if (useDayCount) {
                            buyButton.setSelected(startSelected);
                            rightButton.setSelected(!startSelected ? true : threshold != 0);
                            moreButton.setBackgroundResource(DrawableResources.calendar_choice_button);
                            closeButton.setBackgroundResource(DrawableResources.calendar_choice_button);
                            moreButton.setTextColor(-1);
                            closeButton.setTextColor(-1);
                        } else {
                            moreButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                            closeButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                            moreButton.setTextColor(-16777216);
                            closeButton.setTextColor(-16777216);
                        }
                    }
                    return loanDateView;
                case 2:
                    return loanExtraView;
                default:
                    break;
            }
        }
        // Broker buy/sell page, reached from page 6 or an unknown loan sub page.
        adapter = FundamentalCategory.Broker_Buy_Sell;
        listAdapter.pageMode = adapter;
        if (branchView == null) {
            if (Quadetec.isTrendPower()) {
                branchView = inflater.inflate(LayoutIds.fundamental_2_7_1_trendpower, null);
            } else {
                branchView = inflater.inflate(LayoutIds.fundamental_2_7_1, null);
            }
        }
        headScrollList = (ListViewHeadScroll) branchView.findViewById(ResourceIds2.listHead);
        analysisListView = (ListView) branchView.findViewById(ResourceIds2.FA_ListView);
        headScrollList.setListView(analysisListView);
        // Item clicks open broker details only outside trend power mode.
        if (!Quadetec.isTrendPower()) {
            headScrollList.getListView().setOnItemClickListener(brokerItemClickListener);
        }
        headerCellOne = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview01);
        headerCellTwo = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview02);
        headerCellThree = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview03);
        headerCellFour = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview04);
        brokerCell = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview05);
        headerCellSix = (FontFitTextView) branchView.findViewById(ResourceIds2.fa_textview06);
        if (Quadetec.isTrendPower()) {
            swipeSign = (ImageView) branchView.findViewById(ResourceIds2.swipe_sign);
            swipeSign.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
            params.gravity = 85;
            swipeSign.setLayoutParams(params);
            swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return branchView;
    }

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	// 初始化分點券商部位
	private void initRatioItems() {
		// Default category, so the category switches have a value before any page is built.
		adapter = FundamentalCategory.Corp_and_Board_Ration;

		// Four slots in a fixed order. updateSummary and resetItems write slots 0 to 3 by index,
		// so there must be exactly four.
		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_04), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_05), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_06), "----"));

		items.add(new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_07), "----"));
	}

	// 將部位所有資料歸零
	public void resetItems() {
		// Replaces rather than appends, so it needs the four slots initRatioItems created.
		items.set(0, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_04), "----"));

		items.set(1, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_05), "----"));

		items.set(2, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_06), "----"));

		items.set(3, new BrokerEntry(this, "----", Quadetec.getAppContext()
				.getString(Q98StringIds.fa_2_1_07), "----"));
	}

	// 串資料
	public void refreshRows(int viewPage) {

		// Rebuilds the current category's page through updateBrokerView with viewPage as the page
		// index. Categories without a case do nothing.
		switch (adapter) {
		// Only futures take the second variant here.
		case Today_Store:
			if (indexInfo.getCategory() != SecurityType.Future) {
				updateBrokerView(viewPage, 0);
				break;
			}
			updateBrokerView(viewPage, 1);
			break;
		case Three_Corps:
			updateBrokerView(viewPage, 0);
			break;
		case Loan_Trading:
			updateBrokerView(viewPage, 0);
			break;
		case Broker_Buy_Sell:
			updateBrokerView(viewPage, 0);
		case Broker_INOUT:
			updateBrokerView(viewPage, 0);
			break;
		default:
			break;
		}

	}

	public void updateLabels() {
		// Column titles follow orderSide and the page viewMode names: the side column and the rate
		// column get the buy, sell, total or difference titles.
		switch (orderSide) {
		case BUY:

			// footerView must be the branch sort button createPage set; it is cast to
			// FakeSpinnerButton.
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(StringIds.buy_over);
				lowCell.setText(StringIds.buyRate);
			} else if (viewMode == 2) {
				buyOverLabel2.setText(StringIds.buy_over);
				rateValueLabel2.setText(StringIds.buyRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(StringIds.buy_over);
				nameCell.setText(StringIds.buyRate);
			}

			break;
		case SELL:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(StringIds.sell_over);
				lowCell.setText(StringIds.sellRate);
			} else if (viewMode == 2) {
				buyOverLabel2.setText(StringIds.sell_over);
				rateValueLabel2.setText(StringIds.sellRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(StringIds.sell_over);
				nameCell.setText(StringIds.sellRate);
			}
			break;
		case TOTALBUYSELL:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(Q98StringIds.totalBuySell);
				lowCell.setText(Q98StringIds.totalRate);
			}

			else if (viewMode == 2) {
				buyOverLabel2.setText(Q98StringIds.totalBuySell);
				rateValueLabel2.setText(Q98StringIds.totalRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(Q98StringIds.totalBuySell);
				nameCell.setText(Q98StringIds.totalRate);
			}
			break;
		case DIFFBUYSELL:
			if (viewMode == 1) {
				((FakeSpinnerButton) footerView).setText(Q98StringIds.diffBuySell);
				lowCell.setText(Q98StringIds.diffRate);
			}

			else if (viewMode == 2) {
				buyOverLabel2.setText(Q98StringIds.diffBuySell);
				rateValueLabel2.setText(Q98StringIds.diffRate);
			} else if (viewMode == 3) {
				buyOverLabel3.setText(Q98StringIds.diffBuySell);
				nameCell.setText(Q98StringIds.diffRate);
			}

			break;
		default:
			break;

		}
		// Sizes only the header of the current viewMode. LayoutParams resolves to
		// LinearLayout.LayoutParams through the superclass, which is why the margin casts below
		// work.
		if (viewMode == 1) {
			((FakeSpinnerButton) branchButton).setText(StringIds.branchCompany);
			((FakeSpinnerButton) branchButton).setGravity(Gravity.CENTER);

			firstColumnLabel.setText(StringIds.fa_2_78_03);
			highCell.setText(StringIds.fa_2_78_04);
			buyPriceLabel1.setText(StringIds.buy_price);
			sellPriceLabel1.setText(StringIds.sell_price);

			// FundamentalFragment.activity must be set to read the screen width.
			Display display = FundamentalFragment.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			// q98_text_size 的 6倍
			int textSixWidth = this.getResources().getDimensionPixelSize(
					Dimens.q98_text_size) * 6;
			// q98_text_size 的 4倍
			int textFourWidth = this.getResources().getDimensionPixelSize(
					Dimens.q98_text_size) * 4;

			// Screen width less a six-text-size branch column and a four-text-size sort column,
			// split in two. For 1080 px and a 30 px text size, (1080 - 180 - 120) / 2 = 390 px per
			// column.
			int average = (windowWidth - textSixWidth - textFourWidth) / 2;

			footerView.setLayoutParams(new LayoutParams(textFourWidth,
					LayoutParams.FILL_PARENT));
			footerView.setBackgroundResource(DrawableResources.spinner_blue);
			headScrollPage1.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			branchButton.setLayoutParams(new LayoutParams(
					textSixWidth,
					LayoutParams.FILL_PARENT));
			firstColumnLabel.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			highCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			lowCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyPriceLabel1.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			sellPriceLabel1.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) firstColumnLabel.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) highCell.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) lowCell.getLayoutParams()).setMargins(
					2, 0, 0, 2);
			((LinearLayout.LayoutParams) buyPriceLabel1.getLayoutParams())
					.setMargins(2, 0, 0, 2);
			((LinearLayout.LayoutParams) sellPriceLabel1.getLayoutParams())
					.setMargins(2, 0, 0, 2);

		} else if (viewMode == 2) {
			// Branch-days page: a first column five text sizes wide, with the rest split in three.
			amountCell.setText(Q98StringIds.fa_2_78_01);
			rateCell.setText(StringIds.fa_2_78_03);
			buyCell.setText(StringIds.fa_2_78_04);

			buyPriceLabel2.setText(StringIds.buy_price);
			sellPriceLabel2.setText(StringIds.sell_price);

			Display display = FundamentalFragment.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			int textWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 5.0F);
			// For 1080 px and a 30 px text size, (1080 - 150) / 3 = 310 px per column.
			int average = (windowWidth - textWidth) / 3;

			headScrollFour.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			amountCell.setLayoutParams(new LayoutParams(textWidth,
					LayoutParams.FILL_PARENT));
			buyOverLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			rateCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			rateValueLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			buyPriceLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			sellPriceLabel2.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) amountCell.getLayoutParams())
					.setMargins(0, 2, 0, 2);
			((LinearLayout.LayoutParams) buyOverLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) rateCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) buyCell.getLayoutParams()).setMargins(
					2, 2, 0, 2);
			((LinearLayout.LayoutParams) rateValueLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) buyPriceLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) sellPriceLabel2.getLayoutParams())
					.setMargins(2, 2, 0, 2);
		} else if (viewMode == 3) {
			// Branch-deal page: same split as the days page.
			avgCell.setText(StringIds.deal_price);
			dateCell.setText(StringIds.fa_2_78_03);
			codeCell.setText(StringIds.fa_2_78_04);

			Display display = FundamentalFragment.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			int textWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 5.0F);
			int average = (windowWidth - textWidth) / 3;

			headScrollFive.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			avgCell.setLayoutParams(new LayoutParams(textWidth,
					LayoutParams.FILL_PARENT));
			buyOverLabel3.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			dateCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			codeCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			nameCell.setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			((LinearLayout.LayoutParams) avgCell.getLayoutParams()).setMargins(
					0, 2, 0, 2);
			((LinearLayout.LayoutParams) buyOverLabel3.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) dateCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) codeCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
			((LinearLayout.LayoutParams) nameCell.getLayoutParams())
					.setMargins(2, 2, 0, 2);
		}

	}

	/**
	 * Sizes and labels the loan table header for stocks and indexes: wide mode has eight columns,
	 * narrow mode five, and trend mode restyles it afterwards. The width comes from
	 * FinancingFragment.activity, which must be set.
	 */
	private void layoutColumns() {
		int nameWidth;
		if (loanEnabled == true) {

			Display display = FinancingFragment.activity.getWindowManager()
					.getDefaultDisplay();

			int windowWidth = display.getWidth();
			// Wide mode: the name column is three text sizes wide and the other columns share the
			// rest in thirds. For 1080 px and a 30 px text size, (1080 - 90) / 3 = 330 px each.
			nameWidth = (int) (getResources().getDimension(
					Dimens.q98_text_size) * 3.0F);
			int average = (windowWidth - nameWidth) / 3;
			if (Quadetec.isTrend() == false) {
				leftNameBlock.setLayoutParams(new LayoutParams(
						nameWidth, headerHeight));
				leftNameBlock.setText(this.getResources().getString(
						Q98StringIds.fa_2_6_01));
			}

			columnLabels[1].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[2].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[3].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[4].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[5].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[6].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[7].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[8].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));

			// All columns are shown first; the ones this mode does not use are hidden after.
			for (int i = 1; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.VISIBLE);
			}

			// 大盤指數個字頭排法不同所以要多這行
			if (!indexInfo.getName().equals("加權指數")
					&& !indexInfo.getName().equals("櫃檯指數")) {
				dayText.setText(getResources().getString(Q98StringIds.fa_2_6_18));

			} else {
				// The two index names hide columns 3, 6, 7 and 8 and use a two-part unit text.
				columnLabels[3].setVisibility(View.GONE);
				columnLabels[6].setVisibility(View.GONE);
				columnLabels[7].setVisibility(View.GONE);
				columnLabels[8].setVisibility(View.GONE);
				dayText.setText(getResources().getString(Q98StringIds.fa_2_6_39)
						+ "  " + getResources().getString(Q98StringIds.fa_2_6_40));

			}
			for (int i = 9; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.GONE);
			}
			columnLabels[1].setText(getResources().getString(
					Q98StringIds.fa_2_6_02));
			columnLabels[2].setText(getResources().getString(
					Q98StringIds.fa_2_6_03));
			columnLabels[3].setText(getResources().getString(
					Q98StringIds.fa_2_6_04));
			columnLabels[4].setText(getResources().getString(
					Q98StringIds.fa_2_6_05));

			columnLabels[5].setText(getResources().getString(
					Q98StringIds.fa_2_6_06));
			columnLabels[6].setText(getResources().getString(
					Q98StringIds.fa_2_6_07));
			columnLabels[7].setText(getResources().getString(
					Q98StringIds.fa_2_6_08));
			columnLabels[8].setText(getResources().getString(
					Q98StringIds.fa_2_6_09));

		} else {

			Display display = FinancingFragment.activity.getWindowManager()
					.getDefaultDisplay();
			int windowWidth = display.getWidth();
			// Narrow mode: the name column is a third of the screen and the other columns share
			// the rest in halves; 1080 px gives 360 px each.
			nameWidth = FinancingFragment.activity
					.getWindowManager().getDefaultDisplay().getWidth() / 3;

			int average = (windowWidth - nameWidth) / 2;
			if (Quadetec.isTrend() == false) {
				leftNameBlock.setLayoutParams(new LayoutParams(nameWidth,
						headerHeight));
				leftNameBlock.setText(this.getResources().getString(
						Q98StringIds.fa_2_6_01));
			}

			columnLabels[1].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[2].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[3].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[4].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			columnLabels[5].setLayoutParams(new LayoutParams(average,
					LayoutParams.FILL_PARENT));
			for (int i = 1; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.VISIBLE);
			}
			for (int i = 6; i < columnLabels.length; i++) {
				columnLabels[i].setVisibility(View.GONE);
			}
			// Indexes, market indexes and futures have no fifth column.
			if (indexInfo.getCategory() == SecurityType.Index
					|| indexInfo.getCategory() == SecurityType.MarketIndex
					|| indexInfo.getCategory() == SecurityType.Future) {
				columnLabels[5].setVisibility(View.GONE);
			}

			dayText.setText(getResources().getString(Q98StringIds.fa_2_6_18));
			columnLabels[1].setText(getResources().getString(
					Q98StringIds.fa_2_6_03));
			columnLabels[2].setText(getResources().getString(
					Q98StringIds.fa_2_6_10));

			columnLabels[3].setText(getResources().getString(
					Q98StringIds.fa_2_6_06));
			columnLabels[4].setText(getResources().getString(
					Q98StringIds.fa_2_6_10));
			columnLabels[5].setText(getResources().getString(
					Q98StringIds.fa_2_6_08));
		}

		if (Quadetec.isTrend()) { // 在資訊圖中的界面更改

			// nameWidth from the branch above sizes the spinner, so it lines up with the name
			// column.
			periodSpinner.setLayoutParams(new LayoutParams(nameWidth,
					LayoutParams.FILL_PARENT));
			periodSpinner.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
			periodSpinner.setTextColor(Color.BLACK);

			holdingTab.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			holdingTab
					.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
			holdingTab.setTextColor(Color.BLACK);

			((LinearLayout.LayoutParams) columnLabels[1].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			// Each header cell gets a 2 px left and bottom margin and the gradient background,
			// including cells the mode hides.
			columnLabels[1]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[2].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[2]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[3].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[3]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[4].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[4]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[5].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[5]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[6].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[6]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[7].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[7]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			((LinearLayout.LayoutParams) columnLabels[8].getLayoutParams())
					.setMargins(2, 0, 0, 2);
			columnLabels[8]
					.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);

			// The expand icon is a third of the header height tall and stretched to fit.
			expandIcon.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, headerHeight / 3);
			// 將佈局的右下角留給expandIcon
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

			expandIcon.setLayoutParams(params);
			expandIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		}

	}
    
    /**
     * Widths come from Quadetec.getActiveActivity(), which must be set before this runs. Only the
     * non-trend path sizes nameBlock. The trend path stretches mainButton instead.
     */
    private void applyTabLayout(){
    	int wordWidth;
    	int rowWidth;
    	// Wide mode: a name column three text sizes wide and thirds for the rest, as in
    	// layoutColumns.
    	if (loanEnabled){
    		int windowWidth = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
    		wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		rowWidth = (windowWidth - wordWidth) / 3;
    		if (!Quadetec.isTrend()){
    			nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
    			nameBlock.setText(getResources().getString(Q98StringIds.fa_2_5_01));
    		}
    		else {
    			mainButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    			mainButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    			mainButton.setTextColor(Color.BLACK);
    		}
    		
    		amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
    		amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	
        	// All twelve cells are shown; then the two index names keep cells 1 to 4 and every
        	// other name keeps cells 1 to 6.
        	for (int i = 1; i < amountCells.length;i++)
            	amountCells[i].setVisibility(TextView.VISIBLE);
        		
       		if (indexInfo.getName().equals("加權指數") || indexInfo.getName().equals("櫃檯指數")){
       			for (int i = 5; i < amountCells.length; i++)
       				amountCells[i].setVisibility(TextView.GONE);
       			totalView.setText(getResources().getString(Q98StringIds.fa_2_5_36));
       		}
       		else {
       			for (int i = 7; i < amountCells.length; i++)
       				amountCells[i].setVisibility(TextView.GONE);
       			totalView.setText(getResources().getString(Q98StringIds.fa_2_5_16));
       		}

       		amountCells[1].setText(getResources().getString(Q98StringIds.fa_2_5_02));
        	amountCells[2].setText(getResources().getString(Q98StringIds.fa_2_5_04));
        	amountCells[3].setText(getResources().getString(Q98StringIds.fa_2_5_03));
        	amountCells[4].setText(getResources().getString(Q98StringIds.fa_2_5_05));
        	amountCells[5].setText(getResources().getString(Q98StringIds.fa_2_5_06));
        	amountCells[6].setText(getResources().getString(Q98StringIds.fa_2_5_07));
    	}
    	else{
    		// Narrow mode: a third of the screen for the name and halves for four cells.
    		int windowWidth = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
    		wordWidth = windowWidth / 3;
    		rowWidth = (windowWidth - wordWidth) /2;
    		if (!Quadetec.isTrend()){
	    		nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
		    	nameBlock.setText(getResources().getString(Q98StringIds.fa_2_5_01));
    		}else {
    			mainButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    			mainButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    			mainButton.setTextColor(Color.BLACK);
    		}
	    	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	for (int i = 5; i < amountCells.length;i++)
	    		amountCells[i].setVisibility(TextView.GONE);
	    	
	    	if (indexInfo.getName().equals("加權指數") || indexInfo.getName().equals("櫃檯指數"))
	    		totalView.setText(getResources().getString(Q98StringIds.fa_2_5_36));
	    	else 
	    		totalView.setText(getResources().getString(Q98StringIds.fa_2_5_16));
	    	
	    	amountCells[1].setText(getResources().getString(Q98StringIds.fa_2_5_02));
	    	amountCells[2].setText(getResources().getString(Q98StringIds.fa_2_5_03));
	    	amountCells[3].setText(getResources().getString(Q98StringIds.fa_2_5_04));
	    	amountCells[4].setText(getResources().getString(Q98StringIds.fa_2_5_05));
    	}
    	// Trend styling, applied in both modes.
    	if(Quadetec.isTrend()){
    		bottomSpinner.setLayoutParams(new LinearLayout.LayoutParams(
    				wordWidth, LayoutParams.MATCH_PARENT));
    		bottomSpinner.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    		bottomSpinner.setTextColor(Color.BLACK);
    		bottomSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX
    				, getResources().getDimensionPixelSize(
    						Dimens.q98_text_size));
    		bottomSpinner.setGravity(Gravity.CENTER);
    		
			((LinearLayout.LayoutParams)amountCells[1].getLayoutParams()).setMargins(2,0,0,2);
			amountCells[1].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[2].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[2].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[3].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[3].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[4].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[4].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[5].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[5].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		// Cell 6 is hidden and cell 5 made 1.5 times as wide, so a 300 px rowWidth gives 450
    		// px. This also hides cell 6 in wide mode.
    		amountCells[6].setVisibility(View.GONE);
    		amountCells[5].getLayoutParams().width = (int) (rowWidth * 1.5);
    		
    		((LinearLayout.LayoutParams)amountCells[7].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[7].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[8].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[8].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[9].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[9].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[10].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[10].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[11].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[11].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[12].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[12].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		arrowIcon.setVisibility(View.VISIBLE);
    		
    		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, headerHeight/3);
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			arrowIcon.setLayoutParams(params);
			arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    	}
    }
    
    /**
     * Futures version of the three-corps header: twelve titled cells in wide mode, four in narrow
     * mode. In wide mode the name height is read from the dimension again rather than from
     * headerHeight.
     */
    private void applyColumnLayout() {
    	
    	if (loanEnabled) {
    		int windowWidth = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
    		int wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		int rowWidth = (windowWidth - wordWidth) / 3;
        	nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,(int) getResources().getDimension(Dimens.q98_listview_header_height)));
        	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	
        	// Cells 5 to 12 are made visible; cells 1 to 4 keep whatever visibility they had.
        	for (int i = 5; i < amountCells.length;i++)
        		amountCells[i].setVisibility(TextView.VISIBLE);

        	totalView.setText(getResources().getString(Q98StringIds.fa_2_5_35));
        	nameBlock.setText(getResources().getString(Q98StringIds.fa_2_5_01));
        	amountCells[1].setText(getResources().getString(Q98StringIds.fa_2_5_23));
        	amountCells[2].setText(getResources().getString(Q98StringIds.fa_2_5_24));
        	amountCells[3].setText(getResources().getString(Q98StringIds.fa_2_5_25));
        	amountCells[4].setText(getResources().getString(Q98StringIds.fa_2_5_26));
        	amountCells[5].setText(getResources().getString(Q98StringIds.fa_2_5_27));
        	amountCells[6].setText(getResources().getString(Q98StringIds.fa_2_5_28));
        	amountCells[7].setText(getResources().getString(Q98StringIds.fa_2_5_29));
        	amountCells[8].setText(getResources().getString(Q98StringIds.fa_2_5_30));
        	amountCells[9].setText(getResources().getString(Q98StringIds.fa_2_5_31));
        	amountCells[10].setText(getResources().getString(Q98StringIds.fa_2_5_32));
        	amountCells[11].setText(getResources().getString(Q98StringIds.fa_2_5_33));
        	amountCells[12].setText(getResources().getString(Q98StringIds.fa_2_5_34));
    	}
    	else {
    		int windowWidth = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
    		// Narrow: a third of the screen for the name and half the rest for each cell; 1080 px
    		// gives 360 px.
    		int rowWidth = (windowWidth - (windowWidth/3)) /2;
	    	nameBlock.setLayoutParams(new LinearLayout.LayoutParams(windowWidth/3,headerHeight));
	    	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	for (int i = 5; i < amountCells.length;i++)
	    		amountCells[i].setVisibility(TextView.GONE);
	    	
	    	totalView.setText(getResources().getString(Q98StringIds.fa_2_5_35));
	    	nameBlock.setText(getResources().getString(Q98StringIds.fa_2_5_01));
	    	amountCells[1].setText(getResources().getString(Q98StringIds.fa_2_5_25));
	    	amountCells[2].setText(getResources().getString(Q98StringIds.fa_2_5_31));
	    	amountCells[3].setText(getResources().getString(Q98StringIds.fa_2_5_28));
	    	amountCells[4].setText(getResources().getString(Q98StringIds.fa_2_5_05));
    	}
    }
    
    /**
     * Futures version of the loan header: four columns in narrow mode and twelve in wide mode, all
     * with the fa_2_6 titles.
     */
    private void applySecondaryLayout(){
    	if (!loanEnabled){
    		// Width comes from FinancingFragment.activity, not Quadetec.getActiveActivity(), so that
    		// field must be set first.
    		int windowWidth = FinancingFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
    		int rowWidth = (windowWidth - (windowWidth/3)) /2;
    		leftNameBlock.setLayoutParams(new LinearLayout.LayoutParams(windowWidth/3,headerHeight));
	    	columnLabels[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	for (int i = 5; i < columnLabels.length;i++)
	    		columnLabels[i].setVisibility(TextView.GONE);
	    	
	    	secondaryTotalView.setText(getResources().getString(Q98StringIds.fa_2_6_38));
	    	leftNameBlock.setText(getResources().getString(Q98StringIds.fa_2_6_01));

	    	columnLabels[1].setText(getResources().getString(Q98StringIds.fa_2_6_27));
	    	columnLabels[2].setText(getResources().getString(Q98StringIds.fa_2_6_33));
	    	columnLabels[3].setText(getResources().getString(Q98StringIds.fa_2_6_30));
	    	columnLabels[4].setText(getResources().getString(Q98StringIds.fa_2_6_37));
	    	
    	}
    	else {
    		// Wide: a name column three text sizes wide and thirds for the rest, with cells 5 to
    		// 12 shown again.
    		int windowWidth = FinancingFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
    		int wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		int rowWidth = (windowWidth - wordWidth) / 3;
    		leftNameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
        	columnLabels[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
    	
        	columnLabels[5].setVisibility(TextView.VISIBLE);
        	columnLabels[6].setVisibility(TextView.VISIBLE);
        	columnLabels[7].setVisibility(TextView.VISIBLE);
        	columnLabels[8].setVisibility(TextView.VISIBLE);
    	 	columnLabels[9].setVisibility(TextView.VISIBLE);
        	columnLabels[10].setVisibility(TextView.VISIBLE);
        	columnLabels[11].setVisibility(TextView.VISIBLE);
        	columnLabels[12].setVisibility(TextView.VISIBLE);
        	
        	secondaryTotalView.setText(getResources().getString(Q98StringIds.fa_2_6_38));
        	leftNameBlock.setText(getResources().getString(Q98StringIds.fa_2_6_01));
        	columnLabels[1].setText(getResources().getString(Q98StringIds.fa_2_6_25));
        	columnLabels[2].setText(getResources().getString(Q98StringIds.fa_2_6_26));
        	columnLabels[3].setText(getResources().getString(Q98StringIds.fa_2_6_27));
        	columnLabels[4].setText(getResources().getString(Q98StringIds.fa_2_6_28));
        	columnLabels[5].setText(getResources().getString(Q98StringIds.fa_2_6_29));
        	columnLabels[6].setText(getResources().getString(Q98StringIds.fa_2_6_30));
        	columnLabels[7].setText(getResources().getString(Q98StringIds.fa_2_6_31));
        	columnLabels[8].setText(getResources().getString(Q98StringIds.fa_2_6_32));
        	columnLabels[9].setText(getResources().getString(Q98StringIds.fa_2_6_33));
        	columnLabels[10].setText(getResources().getString(Q98StringIds.fa_2_6_34));
        	columnLabels[11].setText(getResources().getString(Q98StringIds.fa_2_6_35));
        	columnLabels[12].setText(getResources().getString(Q98StringIds.fa_2_6_36));
    	}
    }
    
    /**
     * Returns the one-character weekday name for a Calendar.DAY_OF_WEEK value, written in
     * parentheses after dates. Any other value gives an empty string.
     */
    private String getChineseWeekday(int day){
		String daystr = "";
		
		switch (day) { // Calendar.DAY_OF_WEEK
		case Calendar.MONDAY:
			daystr="一";
			break;
		case Calendar.TUESDAY:
			daystr="二";
			break;
		case Calendar.WEDNESDAY:
			daystr="三";
			break;
		case Calendar.THURSDAY:
			daystr="四";
			break;
		case Calendar.FRIDAY:
			daystr="五";
			break;
		case Calendar.SATURDAY:
			daystr="六";
			break;
		case Calendar.SUNDAY:
			daystr="日";
			break;
		}
		
		return daystr;
	}
    
    // Bubble sort, ascending by rank
    private ArrayList sortByRank(ArrayList input) {
		// Sorts in place by tier and returns the same list. Swaps happen only on strictly smaller
		// tiers, so equal tiers keep their order. Tiers 3, 1, 2 become 1, 2, 3 during the first
		// pass.
		for (int i = 0; i < input.size(); i++) {
			for (int j = 1; j < input.size(); j++) {
				if (((BrokerInfo)(input.get(j))).getTier() 
					< ((BrokerInfo)(input.get(j - 1))).getTier()) {
					BrokerInfo temp = (BrokerInfo)(input.get(j));
					input.set(j, ((BrokerInfo)(input.get(j -1))));
					input.set(j - 1, temp);
				}
			}
		}
		return input;
	}
    
    // Bubble sort by the third code character, then by the fourth one,
    // comparing letters of different case as if they had the same case
    ArrayList sortByCode(ArrayList input) {
    	for (int i = 0; i < input.size(); i++) {
    		for (int j = 1; j < input.size(); j++) {
    			// Every code needs at least four characters, since characters 2 and 3 are read.
    			char tempCode = ((BrokerBranch)input.get(j)).getCode().charAt(3);
    			char next = ((BrokerBranch)input.get(j -1)).getCode().charAt(3);
    			char tempCode1 = ((BrokerBranch)input.get(j)).getCode().charAt(2);
    			char next1 = ((BrokerBranch)input.get(j -1)).getCode().charAt(2);
    			BrokerBranch temp = (BrokerBranch)input.get(j);
    			// A smaller third character moves the current element ahead of the previous one.
    			if(tempCode1 < next1){
    					input.set(j, ((BrokerBranch)input.get(j -1)));
						input.set(j - 1, temp);
    			}
    			else if(tempCode1 <= next1)
    				if(tempCode >= 'A' && tempCode <= 'Z' && next >= 'a' && next <= 'z'){
    					// With equal third characters the fourth characters decide. Upper against
    					// lower: the upper letter is lowered and the pair swaps when it is less or
    					// equal, so 'B' moves ahead of 'b'.
    					tempCode += 'a' - 'A';
    					if(tempCode <= next){
    						input.set(j, ((BrokerBranch)input.get(j -1)));
    						input.set(j - 1, temp);
    					}
    				}
    				else if(tempCode >= 'a' && tempCode <= 'z' && next >= 'A' && next <= 'Z'){
    					// Lower against upper: the lower letter is raised and the pair swaps only
    					// when it is strictly less, so 'b' stays behind 'B'.
    					tempCode -= 'a' - 'A';
    					if(tempCode < next) {
    						input.set(j, ((BrokerBranch)input.get(j -1)));
    						input.set(j - 1, temp);
    					}
    				}
    				else if(tempCode < next) {
    					// Same case or a non-letter: a plain character comparison.
    					input.set(j, ((BrokerBranch)input.get(j -1)));
    					input.set(j - 1, temp);
    				}
    		}
    	}
		return input;
	}


    /**
     * 做 顯示畫面的切換
     */
    final void selectPortTab(int index) {
        // 0 selects wide mode and hides mainButton; 1 selects narrow mode and shows it. Either way
        // the page is rebuilt through createPage(4, 0) and added again. Any other index does
        // nothing.
        if (index == 0) {
            loanEnabled = true;
            removeAllViews();
            // createPage re-reads mainButton and bottomSpinner from the cached view before they
            // are used below.
            View tmp = createPage(3 + 1, 0);
            if (tmp != null) {
                addView(tmp);
            }
            mainButton.setVisibility(View.GONE);
            // bottomSpinner is static, so this label change reaches every instance. Entries 0 and 1 of
            // loan_corp label the two tabs.
            bottomSpinner.setText(getResources().getStringArray(ResourceIds.loan_corp)[0]);
        } else if (index == 1) {
            loanEnabled = false;
            removeAllViews();
            View tmp = createPage(3 + 1, 0);
            if (tmp != null) {
                addView(tmp);
            }
            mainButton.setVisibility(View.VISIBLE);
            bottomSpinner.setText(getResources().getStringArray(ResourceIds.loan_corp)[1]);
        }
    }

    /**
     * Same switch as selectPortTab, but it builds section 3 + 2, toggles holdingTab and labels the
     * shared periodSpinner.
     */
    final void selectHostTab(int index) {
        if (index == 0) {
            loanEnabled = true;
            removeAllViews();
            // createPage(5, 0) builds the loan table, which re-reads holdingTab and periodSpinner.
            View tmp = createPage(3 + 2, 0);
            if (tmp != null) {
                addView(tmp);
            }
            holdingTab.setVisibility(View.GONE);
            periodSpinner.setText(getResources().getStringArray(ResourceIds.loan_corp)[0]);
        } else if (index == 1) {
            loanEnabled = false;
            removeAllViews();
            View tmp = createPage(3 + 2, 0);
            if (tmp != null) {
                addView(tmp);
            }
            holdingTab.setVisibility(View.VISIBLE);
            periodSpinner.setText(getResources().getStringArray(ResourceIds.loan_corp)[1]);
        }
    }

    private void setOrderSide(int position) {
        // Positions 0 to 3 map to buy, sell, total and difference, and dateRange keeps the
        // position for the label lookup. Any other position resets to buy outside trend mode; in
        // trend mode both keep their previous values.
        switch (position) {
            case 0:
                orderSide = TradeSide.BUY;
                dateRange = 0;
                break;
            case 1:
                orderSide = TradeSide.SELL;
                dateRange = 0 + 1;
                break;
            case 2:
                orderSide = TradeSide.TOTALBUYSELL;
                dateRange = 0 + 2;
                break;
            case 3:
                orderSide = TradeSide.DIFFBUYSELL;
                dateRange = 0 + 3;
                break;
            default:
                if (!Quadetec.isTrend()) {
                    orderSide = TradeSide.BUY;
                    dateRange = 0;
                }
        }
        // Sends the profile request with the stored period, day count and paging values, then
        // labels the sort button. footerView must already be the branch sort button.
        DataDispatcher.requestProfile(quoteSource, periodType, selectedDayCount, orderSide, columnCount, scrollPosition);
        ((FakeSpinnerButton) footerView).setText(getResources().getStringArray(ResourceIds.main_merge_fundamental_branch)[dateRange]);
    }

    /**
     * Adds view to list once: a null view, or one already present by equals, changes nothing. The
     * scan does not stop at a match.
     */
    private void addUnique(View view, List list) {
        if (view != null) {
            boolean found = false;
            for (int i = 0; i < list.size(); i++) {
                if (((View) list.get(i)).equals(view)) {
                    found = true;
                }
            }
            if (!found) {
                list.add(view);
            }
        }
    }

    /**
     * 取得日線資料
     */
    public List getDailyQuotes(StockEntry stockvalue) {
        // Daily bars of the stock's quote; a null stock gives an immutable empty list.
        if (stockvalue != null) {
            brokerInfo = Period.DAILY;
            return stockvalue.quote.getBars(brokerInfo);
        }
        return Collections.emptyList();
    }

    public FundamentalCategory getLastMode() {
        return selectedViewType;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setFundamental_2_6_2_invisible(boolean isLoadingValue) {
        this.isLoading = isLoadingValue;
    }

    /**
     * Returns a packed date for the start ('S') or end ('E') of the range a tab index picks,
     * computed from tradeItems, whose last element is the newest trade. tradeItems must not be
     * empty. Combinations without a rule return 0.
     */
    int dateRangeStart(char seperatedType, int onTabIndex) {
        int datasize = tradeItems.size();
        Calendar calendar = new GregorianCalendar();
        // Despite its name this is the newest trade's packed date. The month comes back as ((d >>
        // 5) - 1) & 15: for 33391, 33391 >> 5 = 1043, minus 1 is 1042, and its low four bits give
        // 2, Calendar's March.
        int startYear = ((DailyQuote) tradeItems.get(datasize - 1)).getDate();
        // 日期編碼：((年 - 1960) << 9) + (月 << 5) + 日
        calendar.set((startYear >> 9)
                        + 1960,
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        switch (seperatedType) {
            // Start tabs: 0 to 2 are the Monday of this week, last week and the week before; 3 and
            // 4 the first day of this month and last month; 5 the stored start date.
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        return getWeekStartBack(calendar.getTime(), 0);
                    case 1:
                        return getWeekStartBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekStartBack(calendar.getTime(), 2);
                    case 3:
                        return getMonthStartBack(calendar.getTime(), 0);
                    case 4:
                        return getMonthStartBack(calendar.getTime(), 1);
                    case 5:
                        // startYear, startMonth and startDay act as year, zero-based month and
                        // day, which is why startMonth + 1 is used in the packed value. Example:
                        // 2020, 2, 15 packs to 30720 + 96 + 15 = 30831.
                        calendar.set(FundamentalBroker.startYear, startMonth, startDay);
                        int datevalue = ((FundamentalBroker.startYear - 1960) << 9)
                                + ((startMonth + 1) << 5) + startDay;
                        // Scans from the newest trade back. An exact match wins; at the first
                        // older trade the next newer one is returned, or that trade itself when it
                        // is the newest. So the result is the first trade on or after the date.
                        // Index 0 is never checked, and with no match the method returns 0.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (datevalue == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (datevalue > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                if (j == 0) {
                                    return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                                } else {
                                    return ((DailyQuote) tradeItems.get(datasize - j)).getDate();
                                }
                            }
                        }
                }
                break;
            }
            // End tabs: 0 is the newest trade, 1 and 2 the end of last week and the week before, 3
            // the end of this month, 4 the end of last month, 5 the stored end date.
            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        return ((DailyQuote) tradeItems.get(datasize - 1)).getDate();
                    case 1:
                        return getWeekEndBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekEndBack(calendar.getTime(), 2);
                    case 3:
                        // Returns the first trade at or before this month's end, which the newest
                        // trade normally is. If none qualifies, it falls through to last month's
                        // end.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            }
                        }
                        // 找不到時改用上個月底
                    case 4:
                        return getMonthEndBack(calendar.getTime(), 1);
                    case 5:
                        // Same search as the start date, so the end also resolves to the first
                        // trade on or after it.
                        calendar.set(endYear, endMonth, endDay);
                        int datevalue = ((endYear - 1960) << 9)
                                + ((endMonth + 1) << 5) + endDay;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (datevalue == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (datevalue > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                if (j == 0) {
                                    return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                                } else {
                                    return ((DailyQuote) tradeItems.get(datasize - j)).getDate();
                                }
                            }
                        }
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Same start and end rules as dateRangeStart, but over dailyRows, whose index 0 is the newest.
     * It returns packed dates, not indexes, and dailyRows must not be empty.
     */
    int resolveRangeIndex(char seperatedType, int onTabIndex) {
        int datasize = dailyRows.size();
        int startYear = ((FinancialGroup) dailyRows.get(0)).count;
        Calendar calendar = new GregorianCalendar();
        calendar.set((startYear >> 9)
                        + 1960,
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        switch (seperatedType) {
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        return getWeekStartBack(calendar.getTime(), 0);
                    case 1:
                        return getWeekStartBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekStartBack(calendar.getTime(), 2);
                    case 3:
                        return getMonthStartBack(calendar.getTime(), 0);
                    case 4:
                        return getMonthStartBack(calendar.getTime(), 1);
                    case 5:
                        int datevalue;
                        // With showDetail false the start is the tenth newest row (maxRows - 1),
                        // which needs at least ten rows.
                        if (showDetail) {
                            calendar.set(FundamentalBroker.startYear, startMonth,
                                    startDay);
                            datevalue = ((FundamentalBroker.startYear - 1960) << 9)
                                    + ((startMonth + 1) << 5) + startDay;
                        } else {
                            datevalue = ((FinancialGroup) dailyRows.get(maxRows - 1)).count;
                        }
                        // Scans from newest to oldest. An exact match wins; at the first older row
                        // the row before it, which is newer, is returned, or row 0. A date older
                        // than every row returns the date itself.
                        for (int j = 0; j < datasize; j++) {
                            if (datevalue == ((FinancialGroup) dailyRows.get(j)).count) {
                                return ((FinancialGroup) dailyRows.get(j)).count;
                            } else if (datevalue > ((FinancialGroup) dailyRows.get(j)).count) {
                                return ((FinancialGroup) dailyRows.get(j == 0 ? j : j - 1)).count;
                            }
                        }
                        return datevalue;
                }
                break;
            }

            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        return ((FinancialGroup) dailyRows.get(0)).count;
                    case 1:
                        return getWeekEndBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekEndBack(calendar.getTime(), 2);
                    case 3:
                        // First row at or before this month's end; the last index is not checked.
                        // With no match it falls through to last month's end.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((FinancialGroup) dailyRows
                                    .get(j)).count) {
                                return ((FinancialGroup) dailyRows.get(j)).count;
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((FinancialGroup) dailyRows
                                    .get(j)).count) {
                                return ((FinancialGroup) dailyRows.get(j)).count;
                            }

                        }
                        // 找不到時改用上個月底
                    case 4:
                        return getMonthEndBack(calendar.getTime(), 1);
                    case 5:
                        int datevalue;
                        // With showDetail false, end tab 5 returns 0.
                        if (showDetail) {
                            calendar.set(endYear, endMonth, endDay);
                            datevalue = ((endYear - 1960) << 9)
                                    + ((endMonth + 1) << 5) + endDay;
                            for (int j = 0; j < datasize; j++) {
                                if (datevalue == ((FinancialGroup) dailyRows.get(j)).count) {
                                    return ((FinancialGroup) dailyRows.get(j)).count;
                                } else if (datevalue > ((FinancialGroup) dailyRows.get(j)).count) {
                                    return ((FinancialGroup) dailyRows.get(j == 0 ? j : j - 1)).count;
                                }
                            }
                        }
                }
                break;
            }

        }

        return 0;
    }

    /**
     * 依開始（S）或結束（E）與頁籤取得資料索引；找不到時往下一個頁籤的規則退回
     */
    int futureRangeIndex(char seperatedType, int onTabIndex) {
        // Unlike the two methods above, this returns an index into futureItems, where 0 is the
        // newest. futureItems must not be empty. Most loops stop before the last index, and a loop
        // without a match falls through to the next tab's rule.
        int datasize = futureItems.size();
        Calendar calendar = new GregorianCalendar();
        int startYear = ((FutureTradeDay) futureItems.get(0)).count;
        calendar.set(((startYear >> 9) + 1960),
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        switch (seperatedType) {
            //開始日期
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        // This week's Monday: its row, or the nearest newer row when that day has
                        // no row.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), 0) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;//1當天
                            } else if (getWeekStartBack(calendar.getTime(), 0) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return (j == 0 ? j : j - 1);//2前一個
                            }
                        }
                    case 1:
                        // Last week's Monday, starting tmp weeks back. At the first older row, if
                        // the target's week of year is not below the row's, the nearer newer row
                        // is returned. Otherwise the target moves one more week back and the scan
                        // goes on with the next row.
                        int tmp = 1;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), tmp) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getWeekStartBack(calendar.getTime(), tmp) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar.set((getWeekStartBack(calendar.getTime(), tmp) >> 9)
                                                + 1960,
                                        ((getWeekStartBack(calendar.getTime(), tmp) >> 5) & 0xf) - 1,
                                        getWeekStartBack(calendar.getTime(), tmp) & 0x1f);

                                bycalendar.set((((FutureTradeDay) futureItems.get(j)).count >> 9)
                                                + 1960,
                                        ((((FutureTradeDay) futureItems.get(j)).count >> 5) & 0xf) - 1,
                                        ((FutureTradeDay) futureItems.get(j)).count & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) >= bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    return (j == 0 ? j : j - 1);
                                } else {
                                    tmp++;
                                }
                            }
                        }
                    case 2:
                        // Two weeks back, but never the same index as tab 1's result, which is
                        // computed first by calling this method for tab 1.
                        int weekstart_2 = futureRangeIndex('S', 0 + 1), tmp_2 = 2;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), tmp_2) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                if (weekstart_2 != j) {
                                    return j;
                                }

                            } else if (getWeekStartBack(calendar.getTime(), tmp_2) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar.set((getWeekStartBack(calendar.getTime(), tmp_2) >> 9)
                                                + 1960,
                                        ((getWeekStartBack(calendar.getTime(), tmp_2) >> 5) & 0xf) - 1,
                                        getWeekStartBack(calendar.getTime(), tmp_2) & 0x1f);

                                bycalendar.set((((FutureTradeDay) futureItems.get(j)).count >> 9)
                                                + 1960,
                                        ((((FutureTradeDay) futureItems.get(j)).count >> 5) & 0xf) - 1,
                                        ((FutureTradeDay) futureItems.get(j)).count & 0x1f);

                                // Only a row in the same week of year counts; otherwise the target
                                // moves one more week back.
                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    if (j == 0 && weekstart_2 != j) {
                                        return j;//第一個，與筆資料最後一天同一週
                                    } else if (weekstart_2 != j - 1) {
                                        return j - 1;
                                    }
                                } else {
                                    tmp_2++;
                                }

                            }
                        }
                    case 3:
                        // First day of this month (tab 3) or last month (tab 4): its row or the
                        // nearest newer one.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthStartBack(calendar.getTime(), 0) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getMonthStartBack(calendar.getTime(), 0) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return (j == 0 ? j : j - 1);
                            }

                        }
                    case 4:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthStartBack(calendar.getTime(), 1) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getMonthStartBack(calendar.getTime(), 1) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return (j == 0 ? j : j - 1);
                            }

                        }
                    case 5:
                        int datevalue;
                        // Stored start date, or the tenth newest row when showDetail is false,
                        // which needs at least maxRows rows.
                        if (showDetail) {
                            calendar.set(FundamentalBroker.startYear, startMonth, startDay);
                            datevalue = ((FundamentalBroker.startYear - 1960) << 9)
                                    + ((startMonth + 1) << 5)
                                    + startDay;
                        } else {
                            datevalue = ((FutureTradeDay) futureItems.get(maxRows - 1)).count;
                        }
                        for (int j = 0; j < datasize; j++) {
                            if (datevalue == ((FutureTradeDay) futureItems.get(j)).count) {
                                return j;
                            } else if (datevalue > ((FutureTradeDay) futureItems.get(j)).count) {
                                return (j == 0 ? j : j - 1);
                            }
                        }
                }
                break;
            }
            //結束日期
            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        // The end of the default range is the newest row.
                        return 0;
                    case 1:
                        int tmp = 1;
                        // Last week's end. At the first older row, a row in the same week of year
                        // is returned. Otherwise the target moves one week back and j-- checks the
                        // same row again.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekEndBack(calendar.getTime(), tmp) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getWeekEndBack(calendar.getTime(), tmp) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {

                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar.set((getWeekEndBack(calendar.getTime(), tmp) >> 9)
                                                + 1960,
                                        ((getWeekEndBack(calendar.getTime(), tmp) >> 5) & 0xf) - 1,
                                        getWeekEndBack(calendar.getTime(), tmp) & 0x1f);

                                bycalendar.set((((FutureTradeDay) futureItems.get(j)).count >> 9)
                                                + 1960,
                                        ((((FutureTradeDay) futureItems.get(j)).count >> 5) & 0xf) - 1,
                                        ((FutureTradeDay) futureItems.get(j)).count & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    return j;
                                }
                                tmp++;
                                j--;

                            }
                        }
                    case 2:
                        // Two weeks back, skipping the index tab 1 gives when the week matches.
                        int weekstart_2 = futureRangeIndex('E', 0 + 1), tmp_2 = 2;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekEndBack(calendar.getTime(), tmp_2) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getWeekEndBack(calendar.getTime(), tmp_2) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar
                                        .set((getWeekEndBack(calendar.getTime(), tmp_2) >> 9)
                                                        + 1960,
                                                ((getWeekEndBack(calendar.getTime(), tmp_2) >> 5) & 0xf) - 1,
                                                getWeekEndBack(calendar.getTime(), tmp_2) & 0x1f);

                                bycalendar.set((((FutureTradeDay) futureItems.get(j)).count >> 9)
                                                + 1960,
                                        ((((FutureTradeDay) futureItems.get(j)).count >> 5) & 0xf) - 1,
                                        ((FutureTradeDay) futureItems.get(j)).count & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    if (weekstart_2 != j) {
                                        return j;
                                    }
                                }
                                tmp_2++;
                                j--;
                            }
                        }
                    case 3:
                        // End of this month (tab 3) or last month (tab 4): the first row at or
                        // before it.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            }

                        }
                    case 4:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 1) == ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            } else if (getMonthEndBack(calendar.getTime(), 1) > ((FutureTradeDay) futureItems
                                    .get(j)).count) {
                                return j;
                            }
                        }
                    case 5:
                        int datevalue;
                        // With showDetail false there is no custom end, and the method returns 0.
                        if (showDetail) {
                            calendar.set(endYear, endMonth, endDay);
                            datevalue = ((endYear - 1960) << 9)
                                    + ((endMonth + 1) << 5) + endDay;
                            for (int j = 0; j < datasize; j++) {
                                if (datevalue == ((FutureTradeDay) futureItems.get(j)).count) {
                                    return j;
                                } else if (datevalue > ((FutureTradeDay) futureItems.get(j)).count) {
                                    return (j == 0 ? j : j - 1);
                                }
                            }
                        }
                }
                break;
            }
        }
        return 0;
    }

    /**
     * 回溯週一算法
     *
     * @param backWeek 回溯週
     * @return 回溯週一
     */
    int getWeekStartBack(Date date, int backWeek) {
        // Monday is made the first day, so setting DAY_OF_WEEK to MONDAY moves to the Monday of
        // the same week, even from a Sunday. backWeek weeks are then subtracted and the date is
        // packed with a 1-based month. From a Wednesday with backWeek 1, the result is the Monday
        // nine days earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.WEEK_OF_YEAR, -backWeek);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Debug logging of the input and the packed result.
        Log.d("ss", "daate = " + date);
        Log.d("ss", "return date ="
                + (((year - 1960) << 9) + (month << 5) + day));
        return (((year - 1960) << 9) + ((month) << 5) + day);

    }

    int getWeekStart(Date date) {
        // Sunday-first start of the date's week, packed, with no weeks subtracted.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    int getMonthStartBack(Date date, int backMonth) {
        // Moves back backMonth months first, so one month back from month 1 gives month 12 of the
        // year before. It then sets day 1 and packs the date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -backMonth);

        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    int getWeekEndBack(Date date, int backWeek) {
        // Uses the default locale's week. After moving back backWeek weeks, the day is set to the
        // highest DAY_OF_WEEK value, Saturday.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, -backWeek);
        calendar.set(Calendar.DAY_OF_WEEK,
                calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    final int getMonthEndBack(Date date, int backMonth) {
        // Moves back backMonth months and sets that month's actual last day, 28 to 31, before
        // packing.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -backMonth);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Packs a date as (year - 1960) << 9 | month << 5 | day, the form every broker record uses.
     */
    int getDate(Date date) {
        // The month is 1-based here, unlike the 0-based startMonth and endMonth fields.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return ((calendar.get(Calendar.YEAR) - 1960) << 9) + ((calendar.get(Calendar.MONTH) + 1) << 5)
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Redraws the three branch pages from what their handlers hold.
     */
    void refresh() {
        // The four adapters are created together, so a null first one means none exist yet.
        if (branchRankAdapter != null) {
            branchRankAdapter.notifyDataSetChanged();
            branchRankAdapterTwo.notifyDataSetChanged();
            branchRankAdapterThree.notifyDataSetChanged();
        }
    }

    /**
     * Forgets the rows and the last query of the previous stock, so the next page build loads the
     * new one.
     */
    void clearData() {
        tradeItems = Collections.emptyList();
        dailyRows = Collections.emptyList();
        futureItems = Collections.emptyList();
        // New mutable lists for the price page; the row lists become immutable empties until the
        // next build.
        buyItems = new ArrayList<>();
        itemsBottom = new ArrayList<>();
        // Empty codes and -1 make the next analysis and price builds fail their same-query checks
        // and query again.
        keyword = "";
        label = "";
        lastDataSetId = -1;
    }
}
