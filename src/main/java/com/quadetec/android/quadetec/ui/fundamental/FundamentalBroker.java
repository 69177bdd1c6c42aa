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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.data.broker.BrokerDirectory;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.event.UpdateListener;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.BrokerSummary;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DataListener;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeDetail;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.price.PriceSeries;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FundamentalBroker extends LinearLayout {
	/**
	 * Static fields are shared by every instance and persist after a view is discarded. Changing
	 * one from one instance changes it for all of them.
	 */
	static FakeSpinnerButton periodSpinner;
	static FakeSpinnerButton bottomSpinner;
	static float itemWidth;
	static int startYear;
	static int startMonth;
	static int startDay;
	static int endYear;
	static int endMonth;
	static int endDay;
	static int selectedYear;
	static int selectedMonth;
	static int selectedDay;
	public static boolean compactMode;
	public static String brokerCode;
	public static String brokerName;
	public static int pageSize;
	public static String branchCode;
	public static int branchIndex;
	static String lastValue = "";
	/**
	 * One five-slot array is shared by all instances.
	 */
	public static double[] priceHistory = new double[5];
	public static boolean isLoaded = true;
	public static boolean isRefreshing = false;
	static int pageCount = 1;
	static int startIndex = 0;
	static int endIndex = 0;
	static int maxRows = 10;
	static boolean showDetail = true;
	static boolean isFirstTab = true;
	public static int viewMode = 1;
	public static LotSize periodType = LotSize.ONE;
	static boolean brokerListLoaded = false;
	public static int selectedRow = 0;
	public static int highlightRow = 0;
	public static int scrollOffset = 0;
	public static boolean isDetailShown = false;
	ArrayList brokerList;
	int firstDate;
	int lastDate;
	MainButton leftButton;
	MainButton rightButton;
	TextView titleView;
	TextView dateView;
	TextView codeView;
	TextView nameView;
	TextView amountView;
	RadioButton volumeRadio;
	RadioButton amountRadio;
	MainButton confirmButton;
	SecondFloorButton moreButton;
	BrokerPageMode pageMode;
	View rootView;
	View holdingRowView;
	View brokerRowView;
	View branchRowView;
	View pledgeRowView;
	View boardRowView;
	View totalRowView;
	View countRowView;
	View todayRowView;
	View footerRowView;
	View rateRowView;
	View avgRowView;
	View netRowView;
	View dividendView;
	View amountRowView;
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
	BrokerListAdapter listAdapter;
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
	FontFitTextView dateLabel;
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
	ListViewHeadScroll threeCorpsHeadScroll;
	ListViewHeadScroll holdingHeadScroll;
	ListViewHeadScroll pledgeHeadScroll;
	ListViewHeadScroll storeHeadScroll;
	ListViewHeadScroll buySellHeadScroll;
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
	RelativeLayout branchLayout;
	MainButton tradeButton;
	BrokerContentAdapter contentAdapter;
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
	BrokerSummary brokerSummary;
	Commodity indexInfo;
	public BrokerPageMode selectedViewType;
	RatioAdapter ratioAdapter;
	TradeDetail tradeDetail;
	private PriceSeries dailyPrices;
	private ImageView arrowIcon;
	private ImageView expandIcon;
	private ImageView filterIcon;
	HoldingAdapter holdingAdapter;
	PledgeAdapter pledgeAdapter;
	StoreAdapter storeAdapter;
	AnalysisAdapter analysisAdapter;
	BarSeries brokerData;
	StockEntry quoteSource;
	int rowCount;
	int selectedColumn;
	private OrderQuantityType valueMode = OrderQuantityType.Amount;
	private InventoryType tradeMode = InventoryType.Trade;
	String keyword = "";
	String label = "";
	/**
	 * -1 means no data set has been recorded yet.
	 */
	int lastDataSetId = -1;
	String selectedCode = null;
	List recordList = new ArrayList<>();
	ArrayList branchList = new ArrayList<>();
	HashMap indexMap = new HashMap<>();
	boolean isFirstLoad = true;
	boolean isLoadingDone = true;
	int pageNumber = 1;
	int selectedPage = 0;
	boolean isActive = true;
	int sortColumn = 0;
	TradeSide orderSide = TradeSide.BUY;
	private LotSize lastPeriod = null;
	private LotSize currentPeriod = null;
	private int periodIndex = 0;
	private final int columnSpan;
	private final int cellPadding;
	int itemHeight;
	private int headerHeight;
	public boolean isReady;
	FontFitTextView[] columnLabels;
	FontFitTextView[] priceCells;
	FontFitTextView[] amountCells;
	FontFitTextView[] headerCells;
	List buyItems;
	List sellItems;
	boolean isSorting;
	List dailyRows;
	List tradeItems;
	List futureItems;
	ArrayList items;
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
	private DataListener firstDataListener;
	private DataListener secondDataListener;
	private DataListener thirdDataListener;
	private View.OnClickListener tradeClickListener;
	private View.OnClickListener holdingClickListener;
	private View.OnClickListener sortClickListener;
	private final UpdateListener updateListener;
	Context context;
	private LayoutInflater inflater;

	/**
	 * Both constructors run the same initialization. A change to one has to be made in the other
	 * as well.
	 */
	public FundamentalBroker(Context paramContext) {
		super(paramContext);
		columnSpan = 3;
		cellPadding = 2;
		// Row and header heights are read once from dimension resources and truncated to whole
		// pixels.
		itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
		headerHeight = (int) getResources().getDimension(Dimens.q98_listview_header_height);
		isReady = false;
		// The array sizes (13, 6, 13, 5) bound the indexes that fill these label cells.
		columnLabels = new FontFitTextView[13];
		priceCells = new FontFitTextView[6];
		amountCells = new FontFitTextView[13];
		headerCells = new FontFitTextView[5];
		buyItems = new ArrayList<>();
		sellItems = new ArrayList<>();
		isSorting = true;
		// These lists start as immutable empty lists and must be replaced, not added to.
		dailyRows = Collections.emptyList();
		tradeItems = Collections.emptyList();
		futureItems = Collections.emptyList();
		items = new ArrayList<>();
		brokerItemClickListener = new BrokerItemClickListener(this);
		branchItemClickListener = new BranchItemClickListener(this);
		listItemClickListener = new ListItemClickListener(this);
		companyClickListener = new CompanyClickListener(this);
		gridItemClickListener = new GridItemClickListener(this);
		dateClickListener = new DateClickListener(this);
		dialogClickListener = new DialogClickListener(this);
		periodClickListener = new PeriodClickListener(this);
		buyClickListener = new BuyClickListener(this);
		sellClickListener = new SellClickListener(this);
		volumeClickListener = new VolumeClickListener(this);
		amountClickListener = new AmountClickListener(this);
		searchClickListener = new SearchClickListener(this);
		backClickListener = new BackClickListener(this);
		nextClickListener = new NextClickListener(this);
		previousClickListener = new PreviousClickListener(this);
		firstDataListener = new FirstDataListener(this);
		secondDataListener = new SecondDataListener(this);
		thirdDataListener = new ThirdDataListener(this);
		tradeClickListener = new TradeClickListener(this);
		holdingClickListener = new HoldingClickListener(this);
		sortClickListener = new SortClickListener(this);
		updateListener = new BrokerUpdateListener(this);
		context = paramContext;
		// The inflater is cloned with a BaseTheme wrapper, so views inflated through it take that
		// theme rather than the caller's theme.
		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(context, R.style.BaseTheme);
		inflater = LayoutInflater.from(paramContext);
		inflater = inflater.cloneInContext(localContextThemeWrapper);
		new ArrayList<>();
		initRatioItems();
	}

	/**
	 * Layout-inflation constructor. It has to mirror the single-argument constructor field for
	 * field.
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
		buyItems = new ArrayList<>();
		sellItems = new ArrayList<>();
		isSorting = true;
		dailyRows = Collections.emptyList();
		tradeItems = Collections.emptyList();
		futureItems = Collections.emptyList();
		items = new ArrayList<>();
		brokerItemClickListener = new BrokerItemClickListener(this);
		branchItemClickListener = new BranchItemClickListener(this);
		listItemClickListener = new ListItemClickListener(this);
		companyClickListener = new CompanyClickListener(this);
		gridItemClickListener = new GridItemClickListener(this);
		dateClickListener = new DateClickListener(this);
		dialogClickListener = new DialogClickListener(this);
		periodClickListener = new PeriodClickListener(this);
		buyClickListener = new BuyClickListener(this);
		sellClickListener = new SellClickListener(this);
		volumeClickListener = new VolumeClickListener(this);
		amountClickListener = new AmountClickListener(this);
		searchClickListener = new SearchClickListener(this);
		backClickListener = new BackClickListener(this);
		nextClickListener = new NextClickListener(this);
		previousClickListener = new PreviousClickListener(this);
		firstDataListener = new FirstDataListener(this);
		secondDataListener = new SecondDataListener(this);
		thirdDataListener = new ThirdDataListener(this);
		tradeClickListener = new TradeClickListener(this);
		holdingClickListener = new HoldingClickListener(this);
		sortClickListener = new SortClickListener(this);
		updateListener = new BrokerUpdateListener(this);
		context = paramContext;
		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(context, R.style.BaseTheme);
		inflater = LayoutInflater.from(paramContext);
		inflater = inflater.cloneInContext(localContextThemeWrapper);
		new ArrayList<>();
		initRatioItems();
	}

	/**
	 * Rebuilds only tab 9 with the given compact flag. Value mode and trade mode are reset to
	 * Amount and Trade on every rebuild, so earlier toggles do not survive it.
	 */
	public void refreshLayout(boolean compactMode) {
		// compactMode is static, so setting it here changes the mode for every instance of this
		// view.
		FundamentalBroker.compactMode = compactMode;
		removeAllViews();
		valueMode = OrderQuantityType.Amount;
		tradeMode = InventoryType.Trade;
		indexInfo = Commodity.registry.get(PortfolioManager.getSelectedSymbol());

		// buildTabView may return null, and in that case nothing is added and the layout stays
		// empty.
		View localView = buildTabView(9);
		if (localView != null)
			addView(localView);
		// Only Broker_INOUT reattaches its adapter here. The other modes keep the adapters they
		// already had.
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
	 * else runs. Indexes 0 to 2 go through attachView with CompanyFragment.pageViews. Indexes 3 to
	 * 8 are added directly, and only when non-null. Any other index builds a view that is never
	 * attached.
	 */
	public void showPage(int index) {
		((Activity) context).setResult(0);
		removeAllViews();
		valueMode = OrderQuantityType.Amount;
		tradeMode = InventoryType.Trade;
		indexInfo = Commodity.registry.get(PortfolioManager.getSelectedSymbol());

		View localView = buildTabView(index);
		switch (index) {
		case 0:
		case 1:
		case 2:
			attachView(localView, CompanyFragment.pageViews);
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

		// The mode switch runs after the tab view is built, so it sees the mode as it stands at
		// that point. pageMode must be non-null, since switching on a null enum throws
		// NullPointerException.
		switch (pageMode) {
		case Three_Corps:
		case Loan_Trading:
			// Three_Corps and Loan_Trading share one case label, but Three_Corps breaks inside
			// this block. The code below it is reached only for Loan_Trading.
			if (pageMode == BrokerPageMode.Three_Corps) {
				// indexInfo comes from Commodity.registry for the selected symbol and is
				// dereferenced without a check. The selected symbol must be registered before this
				// page is shown.
				if (indexInfo.getCategory() == SecurityType.Future) {
					buildRecordRows();
				} else {
					buildDailyRows();
				}
				threeCorpsHeadScroll.getListView().setAdapter(contentAdapter);
				break;
			}
			// Futures fill rows with buildRecordRows. Every other category takes its rows straight
			// from the broker data history.
			if (indexInfo.getCategory() == SecurityType.Future) {
				buildRecordRows();
			} else {
				// The records are copied into a fresh list, so tradeItems is not the history's own
				// list.
				tradeItems = new ArrayList<>(brokerData.getHistory().getRecords());
				// When there are no records, firstDate and lastDate keep whatever values they held
				// before. For example, records dated 20240102 through 20240131 set them to those
				// two ends, and an empty history leaves them unchanged.
				if (tradeItems.size() != 0) {
					firstDate = ((DailyQuote) tradeItems.get(0)).getDate();
					lastDate = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate();
				}
			}
			loanHeadScroll.getListView().setAdapter(contentAdapter);
			break;
		case Broker_Buy_Sell:
			buySellHeadScroll.getListView().setAdapter(listAdapter);
			buySellHeadScroll.getListView().setOnItemClickListener(brokerItemClickListener);
			break;
		case Broker_INOUT:
			gridView.setAdapter(listAdapter);
			break;
		case BrokerBranch_INOUT:
			// The directory list is copied before sorting, so sortByRank works on its own list.
			brokerList = new ArrayList<>(BrokerDirectory.getBrokers());
			brokerList = sortByRank(brokerList);
			// The company grid is shown and the branch panel hidden, so the page always reopens on
			// the company level. The back button is wired to the company listener to match.
			contentLayout.setVisibility(View.VISIBLE);
			branchLayout.setVisibility(View.GONE);
			brokerGrid.setAdapter(listAdapter);
			companyHeader.setText(getResources().getString(StringIds.head_company));
			branchBackButton.setOnClickListener(companyClickListener);
			break;
		default:
			break;
		}
	}
}
