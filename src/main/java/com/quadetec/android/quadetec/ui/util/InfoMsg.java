/*
 * Drives a paged quote-detail panel for the symbol selected in PortfolioManager. Its pages are
 * bid/ask/deal, open/high/low, 52-week, five-level or broker-queue, futures, warrant and sector.
 * The constructor inflates every page layout once. setupInfo fills infoViews by calling
 * getInfoView for each page that the symbol's code group, category and market flags allow.
 * getInfoView binds a fresh InfoMsgViews (sectorPanel) to the chosen layout and calls updateInfo.
 * updateInfo reads the StockEntry history from PortfolioManager.itemCache and writes text and
 * colours through sectorPanel. updateSelectionIndex and updateShowType translate currentInfoType
 * to and from channelNumber.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.indicator.IndicatorCache;
import com.quadetec.android.quadetec.data.indicator.IndicatorSnapshot;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.stock.TimeRange;
import com.quadetec.android.quadetec.data.stock.TradingHours;
import com.quadetec.android.quadetec.data.tick.BookLevel;
import com.quadetec.android.quadetec.data.tick.DepthBook;
import com.quadetec.android.quadetec.data.tick.DepthLevel;
import com.quadetec.android.quadetec.data.tick.FutureData;
import com.quadetec.android.quadetec.data.tick.IndexQuote;
import com.quadetec.android.quadetec.data.tick.IndexValues;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.data.tick.WarrantLeg;
import com.quadetec.android.quadetec.ui.chart.ChartOverlayView;
import com.quadetec.android.quadetec.ui.chart.CrosshairView;
import com.quadetec.android.quadetec.ui.chart.ChartModel;
import com.quadetec.android.quadetec.ui.chart.PriceZone;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import android.app.Activity;
import android.app.Activity;
import android.app.Activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.chart.ChartOverlayView;
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.List;
import java.util.List;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Commodity;
import android.graphics.Color;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView;
import android.widget.TextView;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.R;
import android.util.Log;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.resources.StringIds;
import android.view.Gravity;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.DepthBook;

/**
 * Quote info panel for the selected symbol: pages of bid/ask/deal, open/high/low, 52-week, best
 * five, sector and future or warrant info, chosen by the symbol's security type. A swipe pages,
 * a double tap opens the page list.
 */
public class InfoMsg extends LinearLayout {

	/**
	 * Static, so every InfoMsg shares it. The broker-queue part of updateInfo's Best5 branch reads
	 * it to decide whether broker names and volumes are written. That branch sets it back to true
	 * at its end, so a false value set from outside lasts for a single refresh pass only.
	 */
	public static boolean enabled = true;
	
	/**
	 * When true, onTouchEvent returns true for every event without paging, tapping or opening a
	 * dialog. setBest5Lock, setBest5Lock1 and setBSDLock are the only writers in this class. The
	 * first and the last of these also switch the page.
	 */
	private boolean best5Locked = false;
	/**
	 * Both listener slots are static. Registering from any instance replaces the one callback that
	 * the whole class uses.
	 */
	private static OnInfoUpdateListener infoUpdateListener;
	private static RunDataListener runDataListener;
	/**
	 * Static and shared by all instances, unlike currentSecurityType2. updateInfo compares it with
	 * the commodity's category to notice a category change and rebuild the child view.
	 * onTouchEvent refuses to page while it is null. It starts as Stock, so the first updateInfo
	 * for any other category takes the rebuild path.
	 */
	static SecurityType currentSecurityType = SecurityType.Stock;
	/**
	 * The category that the switches in getInfoView, updateInfo, updateShowType,
	 * updateSelectionIndex and showSelectionDialog branch on. setupInfo may force it to Stock
	 * before building pages. updateInfo and setStockCode set it to null when the code is missing
	 * from the caches. While it is null, showSelectionDialog and updateSelectionIndex return at
	 * once.
	 */
	private SecurityType currentSecurityType2;
	/**
	 * Created in each constructor with dataListener. Its crossType method decides which rows of
	 * the five-level page get a cross icon during a Best5 refresh.
	 */
	public IndicatorCache dataManager = null;

	/**
	 * Static code of the symbol being shown, so it is shared by every InfoMsg. setupInfo copies it
	 * from PortfolioManager, and updateInfo and setStockCode overwrite it. Every getInfoView
	 * branch passes it to updateInfo, and most PriceFormatter calls receive it as their code
	 * argument.
	 */
	static String currentCode;
	/**
	 * Passed as the second argument of every PriceFormatter.formatVolume call in this class. The
	 * class itself only reads it.
	 */
	static int decimalPlaces = 6;
	private LayoutInflater layoutInflater;
	/**
	 * Holds commodity.getCode(), the group code that setupInfo compares with "TW", "SZ", "SS" and
	 * "HK" to choose a page list. updateInfo fills cells only when this value equals the stock's
	 * getCode(). Otherwise it resyncs the fields and draws nothing in that call.
	 */
	private String currentSymbol;

	/**
	 * Holds the latest dialog from showBrokerDialog or showSelectionDialog. Each call replaces the
	 * reference with a newly built dialog.
	 */
	AlertDialog dialog;
	Handler infoHandler;
	Runnable infoRefresher;
	DisplayMetrics displayMetrics = new DisplayMetrics();

	public String firstLabel;
	public String secondLabel;
	public String thirdLabel;
	public String fourthLabel;
	public String firstValue;
	public String secondValue;
	public String thirdValue;
	public String fourthValue;
	/**
	 * Both arrays are built at construction, while the four String fields above are still null, so
	 * each starts as four nulls. Later writes to firstLabel and the others do not reach them. The
	 * broker-queue fill in updateInfo stores "name code" text at positions 0 to 3, and its loops
	 * cap the index at 3 to fit.
	 */
	String[] labels = {firstLabel, secondLabel, thirdLabel, fourthLabel};
	String[] values = {firstValue, secondValue, thirdValue, fourthValue};

	/**
	 * Page layouts, each inflated once by a constructor and reused for every symbol; getInfoView
	 * only rebinds and refills them. layoutBasic is the ETF bid/ask/deal page, layoutSimple the
	 * futures page and layoutSymbol the warrant page. layoutEmpty is the blank view returned for
	 * SpreadChart.
	 */
	View layoutBasic;
	View layoutSimple;
	View layoutBidAsk;
	View layoutSymbol;
	View layoutEmpty;

	/**
	 * best5View is the five-level page and layoutBidAsk the broker-queue page. Both come from
	 * layout_infobest5_new but are separate inflations, so binding one never touches the cells of
	 * the other. bsdStockView, layoutDealClose and layoutCompact are the stock bid/ask/deal,
	 * open/high/low and 52-week pages. bsdIndexView, layoutOpen and layoutTwoColumn are their
	 * index counterparts, and layoutList hosts the sector ListView.
	 */
	View best5View;
	View bsdStockView;
	View layoutDealClose;
	View layoutCompact;
	View bsdIndexView;
	View layoutOpen;
	View layoutTwoColumn;
	View layoutList;

	/**
	 * Pages built by setupInfo and handed out by getViews. setupInfo never adds them as children
	 * itself. getInfoView returns the shared layout fields, so the same info type added twice puts
	 * the same View object in the list twice.
	 */
	List infoViews = new ArrayList<>();
	/**
	 * updateInfo stores PriceFormatter.fontSizeFor results here and passes them to setTextSize on
	 * the Hong Kong paths. Every read in this class follows such an assignment, so the initial 17
	 * is never read.
	 */
	int gravity = 17;

	/**
	 * The page currently selected. getInfoView writes its argument here on entry, and updateInfo
	 * branches on it. onTouchEvent steps it with getPreviousType and getNextType, and
	 * updateShowType derives it from channelNumber.
	 */
	InfoType currentInfoType = InfoType.BSD_STOCK;

	// Info panels offered for each kind of security
	InfoType[] stockTabs = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector};
	/**
	 * The first three entries of stockTabs, without Best5 and Sector.
	 */
	InfoType[] stockTabsBasic = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK};
	/**
	 * Indexed by channelNumber in updateShowType for futures, clamped to index 3. Its positions
	 * match the Future case of updateSelectionIndex, so BSD_STOCK, OHL_STOCK, INFO_FUTURE and
	 * Best5 map to channels 0 to 3 and back again.
	 */
	InfoType[] futureTabs = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.INFO_FUTURE, InfoType.Best5};
	/**
	 * Used for MarketIndex. Positions 0 to 2 match the MarketIndex case of updateSelectionIndex,
	 * and updateShowType folds channels 3 and 4 onto the last entry.
	 */
	InfoType[] indexTabs = {InfoType.BSD_INDEX, InfoType.OHL_INDEX, InfoType.W52_INDEX};
	/**
	 * NULL takes the place of BSD_INDEX, so OHL_INDEX and W52_INDEX keep the same positions as in
	 * indexTabs.
	 */
	InfoType[] indexTabsAlt = {InfoType.NULL, InfoType.OHL_INDEX, InfoType.W52_INDEX};
	/**
	 * Indexed directly by channelNumber for warrants, so the channel must lie in 0 to 4. The
	 * Warrant case of updateSelectionIndex writes exactly those five positions.
	 */
	InfoType[] warrantTabs = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.INFO_WARRANT, InfoType.Best5, InfoType.Sector};
	/**
	 * Used for Forex, clamped to index 2. Its third entry is the index 52-week page, which matches
	 * the default case of updateSelectionIndex, where W52_INDEX gets channel 2.
	 */
	InfoType[] indexTabsBasic = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_INDEX};
	/**
	 * Holds the same entries in the same order as stockTabs.
	 */
	InfoType[] stockTabsSector = {InfoType.BSD_STOCK, InfoType.OHL_STOCK, InfoType.W52_STOCK, InfoType.Best5, InfoType.Sector};

	/**
	 * Parallel lists rebuilt by the Sector case of updateInfo. Entry i of sectorLabels is a parent
	 * sector name, and entry i of sectorValues holds the comma-joined names under it. The merge
	 * step removes from both lists at the same index, so the pairing holds.
	 */
	List<String> sectorLabels = new ArrayList<>();
	List<String> sectorValues = new ArrayList<>();
	/**
	 * Gesture state for onTouchEvent. It is 1 while idle and 2 once an ACTION_MOVE has been seen,
	 * and the following ACTION_UP resets it to 1.
	 */
	int page = 1;
	View.OnTouchListener touchListener = new InfoTouchListener(this);
	int direction = 1;
	/**
	 * These listeners are attached only on the broker-queue page that the generic Best5 case
	 * builds, which Stock and ETF reach when lotSize is 28. bsdClickListener goes to info_label02
	 * and ohlClickListener to label03. onLabel13Click goes to label13 and best5ClickListener to
	 * label14. onLabel08Click goes to label08 and indexClickListener to label09. onLabel17Click
	 * goes to label17 and closeClickListener to label18.
	 */
	public View.OnClickListener bsdClickListener = new BrokerDetailClickListener(this, true, 0);
	public View.OnClickListener ohlClickListener = new BrokerDetailClickListener(this, true, 1);
	public View.OnClickListener onLabel13Click = new BrokerDetailClickListener(this, true, 2);
	public View.OnClickListener best5ClickListener = new BrokerDetailClickListener(this, true, 3);
	public View.OnClickListener onLabel08Click = new BrokerDetailClickListener(this, false, 0);
	public View.OnClickListener indexClickListener = new BrokerDetailClickListener(this, false, 1);
	public View.OnClickListener closeClickListener = new BrokerDetailClickListener(this, false, 3);
	public View.OnClickListener onLabel17Click = new BrokerDetailClickListener(this, false, 2);
	HashMap infoMap = null;
	public DataListener dataListener = new InfoDataListener(this);

	/**
	 * downX and downY record where the first ACTION_MOVE of a gesture happened, not the
	 * ACTION_DOWN point. lastX and lastY record the ACTION_UP. onTouchEvent compares the two pairs
	 * to tell a swipe from a tap.
	 */
	float downX;

	float downY;

	float lastX;

	float lastY;

	Activity activity;

	/**
	 * Set by setupInfo on every call. updateInfo's Best5 refresh calls isFinishing and
	 * getResources on it, so setupInfo must run before that page is refreshed.
	 */
	Activity hostActivity;
	/**
	 * selectedIndex is the checked row of the selection dialog. channelNumber is the position in
	 * the tab arrays that updateShowType indexes. updateSelectionIndex sets both together, and
	 * they are equal except for Index, where selectedIndex is channelNumber plus 1. setFormPref
	 * restores both from an InfoState.
	 */
	private int selectedIndex = 0;
	private int channelNumber = 0;
	/**
	 * Both flags are passed on to the formatters. isIndex is the boolean argument of fontSizeFor,
	 * formatHkPrice, formatChange and most formatRatio calls. isHongKong selects formatHkPrice and
	 * explicit text sizes. setupInfo, updateInfo and setStockCode set them when they see an index
	 * category or the "HK" code.
	 */
	private boolean isIndex = false;
	private boolean isHongKong = false;
	/**
	 * Holds commodity.getSector(). getInfoView and updateInfo both compare it with 28 to choose
	 * between the five-level page and the broker-queue page, so the two must read the same value.
	 * It is an Integer, so updateInfo and setStockCode can clear it to null.
	 */
	Integer lotSize = 0;

	/**
	 * Tap state. The first tap sets dragging and schedules a TapTimerTask. A second tap that
	 * arrives while dragging is still true opens showSelectionDialog.
	 */
	boolean dragging = false;
	boolean scrolled = false;

	private boolean compact = false;

	/**
	 * The StockEntry history of currentCode, assigned by updateInfo and by setDealOrCloseTextView.
	 * applyTextColor and applySimpleTextColor read its previous close and limit prices for any
	 * non-zero value. showBrokerDialog reads its depth book. It must be set before any of these
	 * run.
	 */
	QuoteData quoteData;

	public ChartOverlayView ohlPanel;

	public CrosshairView bestPanel;
	public ChartModel bsdPanel;
	/**
	 * Created the first time a Sector page is built and then reused. Later Sector pages only call
	 * notifyDataSetChanged on it.
	 */
	InfoSectorAdapter infoListener;
	/**
	 * The InfoMsgViews bound by the latest getInfoView call. updateInfo, applyStaticStyle,
	 * initBest5Symbols and initBidAskLabels all work through this single reference, so a refresh
	 * always targets the page bound last.
	 */
	InfoMsgViews sectorPanel;
	IndicatorSnapshot dataCache = new IndicatorSnapshot();

	/**
	 * Inflates every page layout once, each with a null parent so the view is detached and can
	 * later be passed to addView or stored in infoViews. The Taiwan-market flag is read only here,
	 * so the layout variant chosen stays for the life of the view.
	 */
	public InfoMsg(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutInflater = LayoutInflater.from(context);
		best5View = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		layoutBidAsk = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		// Outside the Taiwan market the _k_new files are used, and the index pages reuse the same
		// stock files. In the Taiwan market the index pages get their own layout_info_*_index
		// files.
		if (!Quadetec.isTaiwanMarket()) {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutBasic = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
		} else {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
			layoutBasic = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
		} else {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_52w_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_index, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_index, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_52w_index, null);
		}
		// The sector, futures and warrant pages and the blank view do not depend on the market
		// flag.
		layoutList = layoutInflater.inflate(LayoutIds.layout_info_sector_classification, null);
		layoutSimple = layoutInflater.inflate(R.layout.layout_info_future, null);
		layoutSymbol = layoutInflater.inflate(R.layout.layout_info_warrant, null);
		layoutEmpty = new LinearLayout(context);
		// dataListener is already set here because field initializers run before the constructor
		// body; moving it below this line would hand IndicatorCache a null.
		dataManager = new IndicatorCache(context, dataListener);

	}

	/**
	 * Performs the same steps as the two-argument constructor. getInfoView expects every layout
	 * field to be non-null whichever constructor ran, so a change to one body has to be made in
	 * the other as well.
	 */
	public InfoMsg(Context context) {
		super(context);
		layoutInflater = LayoutInflater.from(context);
		best5View = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		layoutBidAsk = layoutInflater.inflate(LayoutIds.layout_infobest5_new, null);
		if (!Quadetec.isTaiwanMarket()) {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutBasic = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
		} else {
			bsdStockView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
			layoutBasic = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
		} else {
			layoutDealClose = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			layoutCompact = layoutInflater.inflate(LayoutIds.layout_info_52w_stock, null);
		}
		if (!Quadetec.isTaiwanMarket()) {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_stock_k_new, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_stock_k_new, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_vol_stock_k_new, null);
		} else {
			bsdIndexView = layoutInflater.inflate(LayoutIds.layout_info_bsd_index, null);
			layoutOpen = layoutInflater.inflate(LayoutIds.layout_info_ohl_index, null);
			layoutTwoColumn = layoutInflater.inflate(LayoutIds.layout_info_52w_index, null);
		}
		layoutList = layoutInflater.inflate(LayoutIds.layout_info_sector_classification, null);
		layoutSimple = layoutInflater.inflate(R.layout.layout_info_future, null);
		layoutSymbol = layoutInflater.inflate(R.layout.layout_info_warrant, null);
		layoutEmpty = new LinearLayout(context);
		dataManager = new IndicatorCache(context, dataListener);
	}

	/**
	 * Replaces the class-wide callback that notifyInfoUpdate uses. Passing null turns the
	 * notification off.
	 */
	public static void setOnInfoUpdateListener(OnInfoUpdateListener infobox) {
		infoUpdateListener = infobox;
	}

	private static void notifyInfoUpdate(final int chNumber, final String code) {
		if (infoUpdateListener != null) {
			infoUpdateListener.onInfoUpdate(chNumber, code);
		}
	}

	/**
	 * Returns selectedIndex, the dialog row. setFormPref restores that field from
	 * InfoState.getTypeNumber.
	 */
	public int getTypeNumber() {
		return selectedIndex;
	}

	/**
	 * Returns channelNumber. setFormPref restores it from InfoState.getChannelNumber before
	 * setStockCode runs updateShowType on it.
	 */
	public int getChannelNumber() {
		return channelNumber;
	}

	/**
	 * Switches to the Best5 panel whatever the flag is. The child views are replaced only after
	 * updateSelectionIndex runs.
	 */
	public void setBest5Lock(boolean flag) {
		this.best5Locked = flag;
		this.currentInfoType = InfoType.Best5;
		updateSelectionIndex();
		removeAllViews();
		// getInfoView binds a fresh sectorPanel to a Best5 layout and fills it before that layout
		// becomes the only child.
		addView(getInfoView(this.currentInfoType));
	}

	/**
	 * Toggles the gesture lock alone, leaving the page and the children untouched.
	 */
	public void setBest5Lock1(boolean flag) {
		this.best5Locked = flag;
	}

	/**
	 * Moves to the bid/ask/deal page and removes the children but adds no view, so the panel stays
	 * empty until a caller adds one.
	 */
	public void setBSDLock(boolean flag) {
		this.best5Locked = flag;
		this.currentInfoType = InfoType.BSD_STOCK;
		updateSelectionIndex();
		removeAllViews();
	}

	/**
	 * Builds the pages with compact mode off and with no category filter.
	 */
	public void show(Activity activity) {
		show(activity, false);
	}

	/**
	 * Passes -1, so setupInfo accepts any category.
	 */
	public void show(Activity activity, boolean flag) {
		setupInfo(activity, flag, -1);
	}
	/**
	 * Returns the live list, not a copy. The next setupInfo clears and refills the same object.
	 */
	public List getViews() {
		return infoViews;
	}
	
	/**
	 * Rebuilds infoViews for the symbol currently selected in PortfolioManager. The layout depends
	 * on the symbol code group ("TW", then "SZ"/"SS"/"HK", then everything else), the commodity
	 * category, compact mode, Quadetec.isTaiwanMarket() and Quadetec.isLpcbSource(). Each
	 * infoViews.add call gets its InfoType right after currentInfoType is set. The last assignment
	 * to currentInfoType is where swiping in onTouchEvent starts.
	 */
	public void setupInfo(Activity activity, boolean compact, int forStockOrFuture) {
	    // Stored before any early return. Even a call that builds no pages leaves an activity in
	    // place for updateInfo's Best5 refresh.
	    this.hostActivity = activity;
	    this.setOrientation(VERTICAL);
	    this.compact = compact;
	    
	    // 重抓PM的Symbol
	    currentCode = PortfolioManager.getSelectedSymbol();
	    
	    // null when the code is missing from the cache. With no commodity the layout selection
	    // below is skipped. infoViews then keeps its previous content unless the compact fallback
	    // replaced it.
	    Commodity commodity =Commodity.cacheHolder.get(currentCode);	    
	    
	    // -1 accepts any category, 0 only stocks, 1 only futures
	    boolean isTypeMatch = true;
	    if (forStockOrFuture != -1 && commodity != null) {
	    	// For example, forStockOrFuture 1 with a Stock commodity gives false, and so does
	    	// forStockOrFuture 0 with an Index commodity. A null commodity leaves the match true.
	    	if (commodity.getCategory() == SecurityType.Stock && forStockOrFuture == 0)
	    		isTypeMatch = true;
	    	else if (commodity.getCategory() == SecurityType.Future && forStockOrFuture == 1)
	    		isTypeMatch = true;
	    	else
	    		isTypeMatch = false;
	    }
	    	   
	    // A blank code or a category mismatch. In compact mode a single Best5 page is prepared,
	    // otherwise the method returns here. The compact path does not return, so when a commodity
	    // exists the code-group branches below run next, and most of them clear infoViews again.
	    if (currentCode == null || currentCode.compareTo("") == 0 || !isTypeMatch) {
		    if (compact) {
		    	if (commodity != null && commodity.getCategory() == SecurityType.Future) {
		    		currentSecurityType2 = SecurityType.Future;
		    	} else {
		    		currentSecurityType2 = SecurityType.Stock;
			    }
			    // For an empty selected symbol the Best5 page is built from placeholders. A Stock
			    // category with getSelectedSymbol() equal to "" reaches the generic Best5 case.
			    // That case fills all twenty cells with "----" and never calls updateInfo.
			    this.currentInfoType = InfoType.Best5;
			    infoViews.clear();
			    infoViews.add(getInfoView(InfoType.Best5));
		    } else {
		    	return;
		    }
	    } 
	    
	    if (commodity != null) {
    		// Both type fields take the commodity's category. The static one is what updateInfo
    		// compares against, so the two agree when updateInfo first runs inside getInfoView.
    		currentSecurityType = commodity.getCategory();
    		currentSecurityType2 = currentSecurityType;
	    	if (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex) {
	    		isIndex = true;
	    	} 
	    	
	    	currentSymbol = commodity.getCode();
	    	if (currentSymbol.equals("HK")) {
	    		isHongKong = true;
	    	}
	    	lotSize = commodity.getSector();
	    	
		    // The old children are removed here and this method adds none back. The rebuilt pages
		    // reach the screen only through getViews or later addView calls.
		    removeAllViews();

		    if (currentSecurityType2 != null) {
			    // Page order for the "TW" code, stock outside compact mode. Taiwan market without
			    // Lpcb: BSD_STOCK, OHL_STOCK, W52_STOCK, Best5, Sector. Taiwan market with Lpcb:
			    // BSD_STOCK, Best5, OHL_STOCK, Sector. Outside the Taiwan market: BSD_STOCK,
			    // OHL_STOCK and W52_STOCK, with Lpcb dropping W52_STOCK. In compact mode only the
			    // Taiwan market adds a page, Best5; otherwise infoViews stays empty after the
			    // clear.
			    if (currentSymbol.equals("TW")) {
				    //Symbol is TW
				    if (currentSecurityType2 == SecurityType.Stock){
				    	this.infoViews.clear();
				    	if(!compact){
					    	if(!(Quadetec.isTaiwanMarket())){
					    		this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
					    	}else{
							    this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    // Outside Lpcb the pages take stockTabs' order, so Best5 is the
							    // page 3 where ChartPageChangeListener starts the bid/ask stream.
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.OHL_STOCK;
								    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
							    this.currentInfoType = InfoType.Best5;
						        this.infoViews.add(getInfoView(InfoType.Best5));
							    if (Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.OHL_STOCK;
								    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    }
							    this.currentInfoType = InfoType.Sector;
							    this.infoViews.add(getInfoView(InfoType.Sector));
					    	}
				    	}else{
					    	if(Quadetec.isTaiwanMarket()){
						        this.currentInfoType = InfoType.Best5;
						        this.infoViews.add(getInfoView(InfoType.Best5));					
					    	}
				    	}
				    } else if (currentSecurityType2 == SecurityType.MarketIndex) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}else{
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));			    	
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}
				    } else if (currentSecurityType2 == SecurityType.Index) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}else{
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }			    		
				    	}
				    }else if (currentSecurityType2 == SecurityType.Forex) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
							    this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }
				    	}else{
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
							    this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }				    		
				    	}
				    } else if (currentSecurityType2 == SecurityType.Future) {
				    	this.infoViews.clear();
				    	if(!compact){
					    	if(Quadetec.isTaiwanMarket()){
						    	this.currentInfoType = InfoType.BSD_INDEX;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_INDEX;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    this.currentInfoType = InfoType.INFO_FUTURE;
							    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
							    this.currentInfoType = InfoType.Best5;
							    this.infoViews.add(getInfoView(InfoType.Best5));
							    
							    if (!AppUtil.getFuturesQuoteSymbol().equals("")){
								    currentInfoType = InfoType.SpreadChart;
								    this.infoViews.add(getInfoView(InfoType.SpreadChart));
							    }
					    	}
				    	}else{
					    	if(Quadetec.isTaiwanMarket()){
							    this.currentInfoType = InfoType.Best5;
							    this.infoViews.add(getInfoView(InfoType.Best5));
					    	}
				    	}
				    } else {
				    	// Outside the Taiwan market this branch does nothing, so infoViews keeps
				    	// whatever the earlier step left, such as the compact Best5 fallback. An
				    	// ETF keeps its category, which updateInfo checks before it draws a page.
				    	if(Quadetec.isTaiwanMarket()){
					    	this.infoViews.clear();
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.W52_STOCK;
						    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));				    		
				    	}
				    }			    	
			    }else if (currentSymbol.equals("SZ")||currentSymbol.equals("SS")||currentSymbol.equals("HK")){
				    //Symbol is SZ, SS or HK
				    if (currentSecurityType2 == SecurityType.Stock){
				    	this.infoViews.clear();
				    	if(!compact){
						    this.currentSecurityType2 = SecurityType.Stock;
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_STOCK;
							    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));
				    	}
				    } else if (currentSecurityType2 == SecurityType.MarketIndex) {
				    	// Both index categories get OHL_INDEX, BSD_INDEX and, outside Lpcb,
				    	// W52_INDEX, in that order.
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
					        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Index) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
					        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Forex) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.BSD_STOCK;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    this.currentInfoType = InfoType.OHL_STOCK;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
							this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Future) {
				    	// Futures here get BSD_STOCK, OHL_STOCK, INFO_FUTURE and Best5 whether
				    	// compact mode is on or off.
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    this.currentInfoType = InfoType.INFO_FUTURE;
					    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
					    this.currentInfoType = InfoType.Best5;
					    this.infoViews.add(getInfoView(InfoType.Best5));
				    } else {
				    	this.infoViews.clear();
					    // Forcing Stock routes these getInfoView calls to the generic stock
					    // switch, while the static currentSecurityType keeps the real category.
					    // For a code in both caches, the first nested updateInfo finds
					    // currentSecurityType2 different from the category. It then resets both
					    // fields to the category and calls updateShowType. The remaining pages,
					    // for an ETF for instance, are built through that category's branch.
					    this.currentSecurityType2 = SecurityType.Stock;
					    this.currentInfoType = InfoType.OHL_STOCK;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    this.currentInfoType = InfoType.BSD_STOCK;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_STOCK;
					        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
					    }
					    this.currentInfoType = InfoType.Best5;
					    this.infoViews.add(getInfoView(InfoType.Best5));
					    this.currentInfoType = InfoType.Sector;
					    this.infoViews.add(getInfoView(InfoType.Sector));
				    }			    	
			    }else{	    	
				    //Symbol is not TW, SZ, SS or HK
			    	if(currentSecurityType2 == SecurityType.Stock){
			    		// Codes outside TW, SZ, SS and HK. A stock outside compact mode gets
			    		// BSD_STOCK, OHL_STOCK and W52_STOCK outside the Taiwan market. In it the
			    		// order is OHL_STOCK, BSD_STOCK, W52_STOCK, Sector. Lpcb drops W52_STOCK
			    		// in both, and compact mode leaves a stock with no pages.
			    		this.infoViews.clear();
				    	if(!compact){
					    	if(!(Quadetec.isTaiwanMarket())){
					    		this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
					    	}else{
						        this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
							    this.currentInfoType = InfoType.Sector;
							    this.infoViews.add(getInfoView(InfoType.Sector));					    		
					    	}
				    	}
			    	} else if (currentSecurityType2 == SecurityType.MarketIndex) {
			    		// MarketIndex: BSD_INDEX leads outside the Taiwan market, and OHL_INDEX
			    		// leads in it.
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket())){			    		
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }				    		
			    		}else{			    				    		
							this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));			    	
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }				    		
			    		}
			    	} else if (currentSecurityType2 == SecurityType.Index) {
			    		// Index: outside the Taiwan market BSD_INDEX is included. In it only
			    		// OHL_INDEX and W52_INDEX are built.
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket())){
							this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }			    		
			    		}else{			    				    		
							this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }		    		
			    		}
			    	} else if (currentSecurityType2 == SecurityType.Forex) {
			    		// Forex and futures get pages only in the Taiwan market. Elsewhere
			    		// infoViews stays empty after the clear.
			    		this.infoViews.clear();
			    		if(Quadetec.isTaiwanMarket()){			    		
				    		this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }			    	
			    		}
			    	}else if (currentSecurityType2 == SecurityType.Future) {
			    		this.infoViews.clear();
			    		if(Quadetec.isTaiwanMarket()){			    		
				    		this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.INFO_FUTURE;
						    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
			    		}
			    		
			    	} else {
			    		// Other categories are shown as stocks. Outside the Taiwan market the
			    		// pages are OHL_STOCK, BSD_STOCK and W52_STOCK (unless Lpcb). In the
			    		// Taiwan market Best5 and Sector follow them.
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket()))	{				    		
						    this.currentSecurityType2 = SecurityType.Stock;
						    currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_STOCK;
						        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.Best5;
			    		}else{
						    this.currentSecurityType2 = SecurityType.Stock;
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_STOCK;
						        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));					    		
			    		}				    		
			    	}			    				    				    	
			    }			    	
		    } else if (currentSecurityType2 == SecurityType.Stock) {
			    this.activity = activity;
		    }

		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While locked, every event is consumed without paging. While unlocked, only the ACTION_UP
		// that follows a move returns keepOn. Every other event, ACTION_DOWN included, reaches the
		// final return true, and returning true for ACTION_DOWN keeps the later MOVE and UP events
		// of the gesture coming to this view.
		if (!best5Locked) {
			// A gesture counts only after at least one ACTION_MOVE. An UP with no MOVE before it
			// leaves page at 1 and is ignored, even for a tap.
			if (page == 1 && ev.getAction() == MotionEvent.ACTION_MOVE) {
				page = 2;
				downX = ev.getX();
				downY = ev.getY();
			}
			if (page == 2&& ev.getAction() == MotionEvent.ACTION_UP) {
				boolean keepOn = true;
				page = 1;
				lastX = ev.getX();
				lastY = ev.getY();
				// swipe right: previous info page
				if (lastX - downX > 50 && downY-lastY<120)
				{
					// The swipe test is a horizontal travel of more than 50 pixels with the finger
					// rising less than 120. For example, a move at (100, 200) and an up at (180,
					// 150) give dx 80 and a rise of 50, so the previous page is chosen. A drag
					// that ends lower than it started passes the vertical test, because downY
					// minus lastY is then negative.
					if (currentSecurityType == null)
						keepOn = false;
                    else {
        				// InfoType supplies the ordering, and updateSelectionIndex then records
        				// the new channel. removeAllViews empties the panel without adding the new
        				// page, so the view stays blank until something adds one. Right after
        				// removeAllViews the child count is 0, so keepOn turns false only when
        				// currentSecurityType2 is null.
        				currentInfoType = currentInfoType.getPreviousType();
				    	updateSelectionIndex();
					    removeAllViews();
					    if (this.getChildCount() != 0 || currentSecurityType2 == null)
						   keepOn = false;
                    }

				}
				// swipe left: next info page
				else if (lastX - downX < -50 && downY-lastY<120)
				{
					if (currentSecurityType == null)
						keepOn = false;	
					else {
                        // Mirrors the previous-page branch with getNextType. For example, a move
                        // at x 300 and an up at x 220 give dx -80 and choose the next page.
                        currentInfoType = currentInfoType.getNextType();
                        updateSelectionIndex();
                        removeAllViews();
                        if (this.getChildCount() != 0 || currentSecurityType2 == null)
                            keepOn = false;
                    }
				}
				// tap: a second tap before the timer task runs opens the selection dialog
				else if ((-5 < (lastX - downX)) && ((lastX - downX) < 5)){

					// A tap needs a horizontal travel strictly between -5 and 5 pixels, and
					// vertical travel is not checked. A gesture of, say, 20 pixels is neither a
					// tap nor a swipe: nothing changes and the method returns true.
					if(dragging == false){
						dragging = true;
						// scrolled is true while a single tap is pending and is set to false once the
						// second tap is handled.
						scrolled = true;
						// Each first tap creates its own Timer and schedules a TapTimerTask 500 ms
						// later. The task receives this view and that timer.
						Timer timerF = new Timer();
						TapTimerTask TapTask = new TapTimerTask(this,timerF);
						timerF.schedule(TapTask, 500);
					}else if(dragging == true){
						scrolled = false;
						showSelectionDialog();
					}

				}
			// A swipe while the security type is null returns false, telling the dispatcher that
			// the ACTION_UP was not handled.
			return keepOn;

			}
			
		}
		
		return true;
	}

	/**
	 * Picks one of the pre-built layout fields from the current security type and the requested
	 * info type. It binds a fresh InfoMsgViews to that layout's child views, stores the panel as
	 * the layout's tag, fills it through updateInfo(currentCode) and returns the layout. Every
	 * branch calls findViewById on the layout it picks, so that field must already hold a view or
	 * the call throws NullPointerException. paramInfoType must not be null because its ordinal()
	 * is read. The result is null when no switch on the path has a case for the info type.
	 */
	public View getInfoView(InfoType paramInfoType) {
		// A fresh InfoMsgViews is made on every call; the previous one survives only as the tag of
		// the layout it was bound to. updateInfo writes through sectorPanel, so after several
		// pages are built in a row, later refreshes go to the last of them.
		sectorPanel = new InfoMsgViews(this);
		// Recorded before the switch.
		this.currentInfoType = paramInfoType;
		// The security type decides which of the layout switches below is
		// tried for the requested info type; unmatched types fall through to
		// the next switch.
		fallbackLayouts: {
			// Leaving this block lands on the switch after its closing brace, which again handles
			// only BSD_INDEX, OHL_INDEX and W52_INDEX. Its default drops to the last switch, and that
			// one handles only 1, 2 and 8.
			secondaryLayouts: {
				// Leaving this block, whether by break primaryLayouts or by running off the end of
				// the info-type switch inside it, lands on the next switch. That switch returns
				// only for BSD_INDEX, OHL_INDEX and W52_INDEX. For any other value it runs off its own
				// block and continues to the switch after that.
				primaryLayouts: {
					// A null currentSecurityType2 throws NullPointerException here, so the security
					// type must be set before the first call. Control
					// leaves this switch in one of three ways. It returns directly. It uses a
					// plain break or break securityTypeSwitch, which continues at the info-type
					// switch just below. Or it breaks one of the enclosing labelled blocks, which
					// skips one or more of the later switches.
					securityTypeSwitch: switch (currentSecurityType2) {
					// Stock skips the category-specific layouts and continues at the generic
					// info-type switch below.
					case Stock:
						break;
					case ETF:
						// An ETF's bid/ask/deal page is layoutBasic: only nine labels are bound,
						// and applyStaticStyle is not run. Its other pages (stockTabsSector) are
						// the stock pages of the generic switch, so each view is one page.
						if (paramInfoType != InfoType.BSD_STOCK)
							break;
						this.currentInfoType = InfoType.BSD_STOCK;
						sectorPanel.fitTextLowA = (FontFitTextView) layoutBasic.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutBasic.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutBasic.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutBasic.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutBasic.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutBasic.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) layoutBasic.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) layoutBasic.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) layoutBasic.findViewById(R.id.info_label09);
						layoutBasic.setTag(sectorPanel);
						updateInfo(currentCode);
						return layoutBasic;
					case Index:
						// Skips the generic stock layouts. Control goes straight to the switch
						// that handles BSD_INDEX, OHL_INDEX and W52_INDEX, and any other value continues
						// down to the last switch.
						break primaryLayouts;
					case Future:
					case Warrant:
						// Every case here returns, so control never falls into the MarketIndex case
						// of the outer switch. Only the default leaves, through break securityTypeSwitch, and
						// continues at the generic info-type switch.
						switch (paramInfoType) {
						// Bid/ask/deal page for futures and warrants: nine labels on bsdStockView,
						// filled by updateInfo and then centred. The isTrend styling runs after
						// updateInfo, so the grey background from applyViewStyle replaces the
						// colours updateInfo chose. Header calls also turn the text white.
						case BSD_STOCK:
							sectorPanel.fitTextLowA = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
							bsdStockView.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							if (Quadetec.isTrend()) {
								sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
								TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
								TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
								TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
								applyViewStyle(bidName, true, true);
								applyViewStyle(askName, true, true);
								applyViewStyle(change, true, true);
								applyViewStyle(increase, true, true);
								// The Taiwan branch casts layout_info_best5_TableLayout01 to
								// TableLayout and the other branch casts it to LinearLayout. Each
								// cast follows which layout file the constructor inflated for
								// bsdStockView.
								if (Quadetec.isTaiwanMarket()) {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, true);
									applyViewStyle(sectorPanel.fitTextLowD, true, true);
									applyViewStyle(sectorPanel.fitTextLowE, true, false);
									applyViewStyle(sectorPanel.fitTextLowF, true, true);
									applyViewStyle(sectorPanel.fitTextLowG, true, true);
									applyViewStyle(sectorPanel.fitTextLowH, true, false);
									applyViewStyle(sectorPanel.fitTextLowI, true, true);
									sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
									TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
									TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
									TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
									TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
									applyViewStyle(sell, true, true);
									applyViewStyle(amount, true, true);
									applyViewStyle(total, true, true);
									applyViewStyle(lastAmount, true, true);
									applyViewStyle(compare, true, true);
								} else {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, false);
									applyViewStyle(sectorPanel.fitTextLowD, true, false);
									applyViewStyle(sectorPanel.fitTextLowE, true, true);
									applyViewStyle(sectorPanel.fitTextLowF, true, true);
									((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
									TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
									// INVISIBLE rather than GONE keeps the space of the hidden
									// cells, so the remaining cells keep their positions.
									sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
									sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
									text5.setVisibility(View.INVISIBLE);
									text6.setVisibility(View.INVISIBLE);
									applyViewStyle(text5, true, true);
									applyViewStyle(text6, true, true);
								}
							}
							return bsdStockView;
						// Open/high/low page for futures and warrants: nine labels plus the
						// deal/close caption. setDealOrCloseTextView runs after updateInfo and
						// sets that caption by comparing the current time with the market's
						// sessions.
						case OHL_STOCK:
							sectorPanel.fitTextLowA = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							setDealOrCloseTextView(sectorPanel.dealClose);
							if (Quadetec.isTrend()) {
								sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
								TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
								TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
								TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
								applyViewStyle(high, true, true);
								applyViewStyle(low, true, true);
								applyViewStyle(change, true, true);
								applyViewStyle(total, true, true);
								if (Quadetec.isTaiwanMarket()) {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, true);
									applyViewStyle(sectorPanel.fitTextLowD, true, true);
									applyViewStyle(sectorPanel.fitTextLowE, true, false);
									applyViewStyle(sectorPanel.fitTextLowF, true, true);
									applyViewStyle(sectorPanel.fitTextLowG, true, true);
									applyViewStyle(sectorPanel.fitTextLowH, true, false);
									applyViewStyle(sectorPanel.fitTextLowI, true, true);
									sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
											(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
									((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
									TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
									TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
									TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
									TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
									applyViewStyle(open, true, true);
									applyViewStyle(dealClose, true, true);
									applyViewStyle(outer, true, false);
									applyViewStyle(inner, true, false);
									applyViewStyle(compare, true, true);
									// These colours are set after applyViewStyle, so outer and
									// inner keep their buy and sell colours on the grey
									// background.
									outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
									inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
								} else {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, true);
									applyViewStyle(sectorPanel.fitTextLowD, true, true);
									applyViewStyle(sectorPanel.fitTextLowE, true, false);
									applyViewStyle(sectorPanel.fitTextLowF, true, false);
									((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
											.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
									TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
									applyViewStyle(bidName, true, true);
									applyViewStyle(askName, true, true);
									sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
									sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
									// In the non-Taiwan trend style the change and total captions
									// are hidden together with cells E and F.
									TextView hiddenChange = (TextView) layoutDealClose.findViewById(R.id.info_change);
									TextView hiddenTotal = (TextView) layoutDealClose.findViewById(R.id.info_total);
									hiddenChange.setVisibility(View.INVISIBLE);
									hiddenTotal.setVisibility(View.INVISIBLE);
								}
							}
							return layoutDealClose;
						// The 52-week page for futures and warrants binds six labels in their
						// natural order and has no trend styling.
						case W52_STOCK:
							sectorPanel.fitTextLowA = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutCompact.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutCompact.findViewById(R.id.info_label06);
							layoutCompact.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							return layoutCompact;
						// A lotSize other than 28 selects best5View, with twenty cells, ten icons
						// and ten deal-tip rows. A lotSize of 28 selects layoutBidAsk.
						// initBest5Symbols hides every icon before updateInfo runs, so only the
						// icons that updateInfo turns on are visible.
						case Best5:
							if (lotSize.intValue() != 28) {
								sectorPanel.fitTextLowA = (FontFitTextView) best5View.findViewById(R.id.info_label01);
								sectorPanel.fitTextLowB = (FontFitTextView) best5View.findViewById(R.id.info_label02);
								sectorPanel.fitTextLowC = (FontFitTextView) best5View.findViewById(R.id.info_label03);
								sectorPanel.fitTextLowD = (FontFitTextView) best5View.findViewById(R.id.info_label04);
								sectorPanel.fitTextLowE = (FontFitTextView) best5View.findViewById(R.id.info_label05);
								sectorPanel.fitTextLowF = (FontFitTextView) best5View.findViewById(R.id.info_label06);
								sectorPanel.fitTextLowG = (FontFitTextView) best5View.findViewById(R.id.info_label07);
								sectorPanel.fitTextLowH = (FontFitTextView) best5View.findViewById(R.id.info_label08);
								sectorPanel.fitTextLowI = (FontFitTextView) best5View.findViewById(R.id.info_label09);
								sectorPanel.fitTextLowJ = (FontFitTextView) best5View.findViewById(R.id.info_label10);
								sectorPanel.fitTextLowK = (FontFitTextView) best5View.findViewById(R.id.info_label11);
								sectorPanel.fitTextLowL = (FontFitTextView) best5View.findViewById(R.id.info_label12);
								sectorPanel.fitTextLowM = (FontFitTextView) best5View.findViewById(R.id.info_label13);
								sectorPanel.fitTextLowN = (FontFitTextView) best5View.findViewById(R.id.info_label14);
								sectorPanel.fitTextLowO = (FontFitTextView) best5View.findViewById(R.id.info_label15);
								sectorPanel.fitTextLowP = (FontFitTextView) best5View.findViewById(R.id.info_label16);
								sectorPanel.fitTextLowQ = (FontFitTextView) best5View.findViewById(R.id.info_label17);
								sectorPanel.fitTextLowR = (FontFitTextView) best5View.findViewById(R.id.info_label18);
								sectorPanel.fitTextLowS = (FontFitTextView) best5View.findViewById(R.id.info_label19);
								sectorPanel.fitTextLowT = (FontFitTextView) best5View.findViewById(R.id.info_label20);
								sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
								sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
								sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
								sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
								sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
								sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
								sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
								sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
								sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
								sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
								sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
								sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
								sectorPanel.dealTipBid = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid);
								sectorPanel.dealTipAsk = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask);
								sectorPanel.dealTipBid1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid1);
								sectorPanel.dealTipAsk1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask1);
								sectorPanel.dealTipBid2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid2);
								sectorPanel.dealTipAsk2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask2);
								sectorPanel.dealTipBid3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid3);
								sectorPanel.dealTipAsk3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask3);
								sectorPanel.dealTipBid4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid4);
								sectorPanel.dealTipAsk4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask4);
								initBest5Symbols();
								best5View.setTag(sectorPanel);
								updateInfo(currentCode);
								applyStaticStyle();
								// Trend style for the five-level page: all twenty cells become
								// headers with white text on grey. The containers are recoloured
								// below.
								if (Quadetec.isTrend()) {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, true);
									applyViewStyle(sectorPanel.fitTextLowD, true, true);
									applyViewStyle(sectorPanel.fitTextLowE, true, true);
									applyViewStyle(sectorPanel.fitTextLowF, true, true);
									applyViewStyle(sectorPanel.fitTextLowG, true, true);
									applyViewStyle(sectorPanel.fitTextLowH, true, true);
									applyViewStyle(sectorPanel.fitTextLowI, true, true);
									applyViewStyle(sectorPanel.fitTextLowJ, true, true);
									applyViewStyle(sectorPanel.fitTextLowK, true, true);
									applyViewStyle(sectorPanel.fitTextLowL, true, true);
									applyViewStyle(sectorPanel.fitTextLowM, true, true);
									applyViewStyle(sectorPanel.fitTextLowN, true, true);
									applyViewStyle(sectorPanel.fitTextLowO, true, true);
									applyViewStyle(sectorPanel.fitTextLowP, true, true);
									applyViewStyle(sectorPanel.fitTextLowQ, true, true);
									applyViewStyle(sectorPanel.fitTextLowR, true, true);
									applyViewStyle(sectorPanel.fitTextLowS, true, true);
									applyViewStyle(sectorPanel.fitTextLowT, true, true);
									LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
									LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
									LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
									LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
									LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
									LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
									LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
									LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
									LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
									LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
									LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
									LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
									LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
									LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
									LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
									LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
									LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
									LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
									LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
									LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
									LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
									TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
									TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
									TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
									TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
									// The bid and ask columns get light blue. The middle column,
									// the rows and the icon holders get grey.
									best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									// Both the info_bid3/info_ask3 cells and their _1 counterparts
									// get black text in the trend style.
									bid3Alt.setTextColor(Color.BLACK);
									bid3.setTextColor(Color.BLACK);
									ask3Alt.setTextColor(Color.BLACK);
									ask3.setTextColor(Color.BLACK);
								}
								return best5View;
							}
							// For futures and warrants a lotSize of 28 gives the broker-queue
							// page, layoutBidAsk, with its first twelve cells and the two deal
							// tips bound.
							sectorPanel.fitTextLowA = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label09);
							sectorPanel.fitTextLowJ = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label10);
							sectorPanel.fitTextLowK = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label11);
							sectorPanel.fitTextLowL = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label12);
							sectorPanel.dealTipBid = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_bid);
							sectorPanel.dealTipAsk = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_ask);
							layoutBidAsk.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							return layoutBidAsk;
						case INFO_FUTURE:
							sectorPanel.fitTextLowA = (FontFitTextView) layoutSimple.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutSimple.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutSimple.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutSimple.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutSimple.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutSimple.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutSimple.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutSimple.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutSimple.findViewById(R.id.info_label09);
							layoutSimple.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							return layoutSimple;
						case INFO_WARRANT:
							sectorPanel.fitTextLowA = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label09);
							layoutSymbol.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							return layoutSymbol;
						// updateInfo runs before the adapter is created or notified, so the
						// adapter sees sectorLabels and sectorValues already rebuilt for this
						// symbol. setAdapter runs only once, on the ListView of layoutList, which
						// every Sector page shares.
						case Sector:
							sectorPanel.listView = (ListView) layoutList.findViewById(R.id.mlistview);
							layoutList.setTag(sectorPanel);
							updateInfo(currentCode);
							if (infoListener == null) {
								infoListener = new InfoSectorAdapter(this);
								sectorPanel.listView.setAdapter(infoListener);
							} else {
								infoListener.notifyDataSetChanged();
							}
							applyStaticStyle();
							if (Quadetec.isTrend()) {
								((LinearLayout) layoutList.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							}
							return layoutList;
						// SpreadChart gets the blank view with no binding and no updateInfo call.
						case SpreadChart:
							return layoutEmpty;
						default:
							break securityTypeSwitch;
						}
					// MarketIndex skips both the generic switch and the first index switch and
					// continues at the second index switch.
					case MarketIndex:
						break secondaryLayouts;
					default:
						// Any security type not listed above goes straight to the final
						// switch. That switch returns a view only for BSD_STOCK, OHL_STOCK and
						// W52_INDEX, and null otherwise.
						break fallbackLayouts;
					}
					// Reached for Stock, and from Future and Warrant when their own
					// info-type switch has no match. Any info type not listed here breaks
					// out of this switch and runs off the end of primaryLayouts into the index,
					// open and two-column switch.
					switch (paramInfoType) {
					// Outside the Taiwan market only six labels are bound and the cells are not
					// centred. In it nine labels are bound and centred. The trend block below
					// applies to both cases.
					case BSD_STOCK:
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.fitTextLowA = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							bsdStockView.setTag(sectorPanel);
							updateInfo(currentCode);
						} else {
							sectorPanel.fitTextLowA = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
							bsdStockView.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
						}
						if (Quadetec.isTrend()) {
							sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
							TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
							TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(increase, true, true);
							if (Quadetec.isTaiwanMarket()) {
								applyViewStyle(sectorPanel.fitTextLowA, true, true);
								applyViewStyle(sectorPanel.fitTextLowB, true, true);
								applyViewStyle(sectorPanel.fitTextLowC, true, true);
								applyViewStyle(sectorPanel.fitTextLowD, true, true);
								applyViewStyle(sectorPanel.fitTextLowE, true, false);
								applyViewStyle(sectorPanel.fitTextLowF, true, true);
								applyViewStyle(sectorPanel.fitTextLowG, true, true);
								applyViewStyle(sectorPanel.fitTextLowH, true, false);
								applyViewStyle(sectorPanel.fitTextLowI, true, true);
								sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
								TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
								TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
								TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
								TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
								applyViewStyle(sell, true, true);
								applyViewStyle(amount, true, true);
								applyViewStyle(total, true, true);
								applyViewStyle(lastAmount, true, true);
								applyViewStyle(compare, true, true);
							} else {
								applyViewStyle(sectorPanel.fitTextLowA, true, true);
								applyViewStyle(sectorPanel.fitTextLowB, true, true);
								applyViewStyle(sectorPanel.fitTextLowC, true, false);
								applyViewStyle(sectorPanel.fitTextLowD, true, false);
								applyViewStyle(sectorPanel.fitTextLowE, true, true);
								applyViewStyle(sectorPanel.fitTextLowF, true, true);
								((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
								TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
								sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
								sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
								text5.setVisibility(View.INVISIBLE);
								text6.setVisibility(View.INVISIBLE);
								applyViewStyle(text5, true, true);
								applyViewStyle(text6, true, true);
							}
						}
						return bsdStockView;
					case OHL_STOCK:
						// Outside the Taiwan market the caption that setDealOrCloseTextView writes
						// is info_ask_name of the _k_new layout. Cells E and F and the change and
						// total captions are hidden before updateInfo fills the rest.
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.fitTextLowA = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
							sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
							sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
							TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
							TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
							change.setVisibility(View.INVISIBLE);
							total.setVisibility(View.INVISIBLE);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(currentCode);
							setDealOrCloseTextView(sectorPanel.dealClose);
						} else {
							sectorPanel.fitTextLowA = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
							sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
							layoutDealClose.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							setDealOrCloseTextView(sectorPanel.dealClose);
						}
						if (Quadetec.isTrend()) {
							sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
							TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
							TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
							TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
							applyViewStyle(high, true, true);
							applyViewStyle(low, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(total, true, true);
							if (Quadetec.isTaiwanMarket()) {
								applyViewStyle(sectorPanel.fitTextLowA, true, true);
								applyViewStyle(sectorPanel.fitTextLowB, true, true);
								applyViewStyle(sectorPanel.fitTextLowC, true, true);
								applyViewStyle(sectorPanel.fitTextLowD, true, true);
								applyViewStyle(sectorPanel.fitTextLowE, true, false);
								applyViewStyle(sectorPanel.fitTextLowF, true, true);
								applyViewStyle(sectorPanel.fitTextLowG, true, true);
								applyViewStyle(sectorPanel.fitTextLowH, true, false);
								applyViewStyle(sectorPanel.fitTextLowI, true, true);
								sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
										(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
								((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
								TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
								TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
								TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
								TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
								applyViewStyle(open, true, true);
								applyViewStyle(dealClose, true, true);
								applyViewStyle(outer, true, false);
								applyViewStyle(inner, true, false);
								applyViewStyle(compare, true, true);
								outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
								inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
							} else {
								applyViewStyle(sectorPanel.fitTextLowA, true, true);
								applyViewStyle(sectorPanel.fitTextLowB, true, true);
								applyViewStyle(sectorPanel.fitTextLowC, true, true);
								applyViewStyle(sectorPanel.fitTextLowD, true, true);
								applyViewStyle(sectorPanel.fitTextLowE, true, false);
								applyViewStyle(sectorPanel.fitTextLowF, true, false);
								((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
										.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
								TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
								TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
								applyViewStyle(bidName, true, true);
								applyViewStyle(askName, true, true);
							}
						}
						return layoutDealClose;
					case W52_STOCK:
						// Outside the Taiwan market the four cells bind out of order: A to
						// info_label01, B to 04, C to 02 and D to 05. updateInfo writes total
						// volume, previous volume, their ratio and average volume to A to D, so
						// these values appear in labels 01, 04, 02 and 05.
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.fitTextLowA = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
							layoutCompact.setTag(sectorPanel);
							updateInfo(currentCode);
							applyStaticStyle();
							return layoutCompact;
						}
						sectorPanel.fitTextLowA = (FontFitTextView) layoutCompact.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutCompact.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutCompact.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutCompact.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutCompact.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutCompact.findViewById(R.id.info_label06);
						layoutCompact.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
						return layoutCompact;
					case Best5: {
						// Three outcomes are possible here. With lotSize set and a symbol
						// selected, a lotSize other than 28 builds the five-level page and 28
						// builds the broker-queue page. Otherwise the five-level page is filled
						// with placeholders and updateInfo is not called.
						if (lotSize != null && !PortfolioManager.getSelectedSymbol().equals("")) {
							if (lotSize.intValue() != 28) {
								sectorPanel.fitTextLowA = (FontFitTextView) best5View.findViewById(R.id.info_label01);
								sectorPanel.fitTextLowB = (FontFitTextView) best5View.findViewById(R.id.info_label02);
								sectorPanel.fitTextLowC = (FontFitTextView) best5View.findViewById(R.id.info_label03);
								sectorPanel.fitTextLowD = (FontFitTextView) best5View.findViewById(R.id.info_label04);
								sectorPanel.fitTextLowE = (FontFitTextView) best5View.findViewById(R.id.info_label05);
								sectorPanel.fitTextLowF = (FontFitTextView) best5View.findViewById(R.id.info_label06);
								sectorPanel.fitTextLowG = (FontFitTextView) best5View.findViewById(R.id.info_label07);
								sectorPanel.fitTextLowH = (FontFitTextView) best5View.findViewById(R.id.info_label08);
								sectorPanel.fitTextLowI = (FontFitTextView) best5View.findViewById(R.id.info_label09);
								sectorPanel.fitTextLowJ = (FontFitTextView) best5View.findViewById(R.id.info_label10);
								sectorPanel.fitTextLowK = (FontFitTextView) best5View.findViewById(R.id.info_label11);
								sectorPanel.fitTextLowL = (FontFitTextView) best5View.findViewById(R.id.info_label12);
								sectorPanel.fitTextLowM = (FontFitTextView) best5View.findViewById(R.id.info_label13);
								sectorPanel.fitTextLowN = (FontFitTextView) best5View.findViewById(R.id.info_label14);
								sectorPanel.fitTextLowO = (FontFitTextView) best5View.findViewById(R.id.info_label15);
								sectorPanel.fitTextLowP = (FontFitTextView) best5View.findViewById(R.id.info_label16);
								sectorPanel.fitTextLowQ = (FontFitTextView) best5View.findViewById(R.id.info_label17);
								sectorPanel.fitTextLowR = (FontFitTextView) best5View.findViewById(R.id.info_label18);
								sectorPanel.fitTextLowS = (FontFitTextView) best5View.findViewById(R.id.info_label19);
								sectorPanel.fitTextLowT = (FontFitTextView) best5View.findViewById(R.id.info_label20);
								sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
								sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
								sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
								sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
								sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
								sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
								sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
								sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
								sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
								sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
								sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
								sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
								sectorPanel.dealTipBid = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid);
								sectorPanel.dealTipAsk = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask);
								sectorPanel.dealTipBid1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid1);
								sectorPanel.dealTipAsk1 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask1);
								sectorPanel.dealTipBid2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid2);
								sectorPanel.dealTipAsk2 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask2);
								sectorPanel.dealTipBid3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid3);
								sectorPanel.dealTipAsk3 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask3);
								sectorPanel.dealTipBid4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_bid4);
								sectorPanel.dealTipAsk4 = (LinearLayout) best5View.findViewById(R.id.deal_tip_ask4);
								// Here the tag is set before the icons are hidden. Both steps
								// touch only sectorPanel and its icons, so their order does not
								// change the result.
								best5View.setTag(sectorPanel);
								initBest5Symbols();
								updateInfo(currentCode);
								applyStaticStyle();
								if (Quadetec.isTrend()) {
									applyViewStyle(sectorPanel.fitTextLowA, true, true);
									applyViewStyle(sectorPanel.fitTextLowB, true, true);
									applyViewStyle(sectorPanel.fitTextLowC, true, true);
									applyViewStyle(sectorPanel.fitTextLowD, true, true);
									applyViewStyle(sectorPanel.fitTextLowE, true, true);
									applyViewStyle(sectorPanel.fitTextLowF, true, true);
									applyViewStyle(sectorPanel.fitTextLowG, true, true);
									applyViewStyle(sectorPanel.fitTextLowH, true, true);
									applyViewStyle(sectorPanel.fitTextLowI, true, true);
									applyViewStyle(sectorPanel.fitTextLowJ, true, true);
									applyViewStyle(sectorPanel.fitTextLowK, true, true);
									applyViewStyle(sectorPanel.fitTextLowL, true, true);
									applyViewStyle(sectorPanel.fitTextLowM, true, true);
									applyViewStyle(sectorPanel.fitTextLowN, true, true);
									applyViewStyle(sectorPanel.fitTextLowO, true, true);
									applyViewStyle(sectorPanel.fitTextLowP, true, true);
									applyViewStyle(sectorPanel.fitTextLowQ, true, true);
									applyViewStyle(sectorPanel.fitTextLowR, true, true);
									applyViewStyle(sectorPanel.fitTextLowS, true, true);
									applyViewStyle(sectorPanel.fitTextLowT, true, true);
									LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
									LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
									LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
									LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
									LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
									LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
									LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
									LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
									LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
									LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
									LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
									LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
									LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
									LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
									LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
									LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
									LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
									LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
									LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
									LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
									LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
									TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
									TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
									TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
									TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
									best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
									best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
									bid3Alt.setTextColor(Color.BLACK);
									bid3.setTextColor(Color.BLACK);
									ask3Alt.setTextColor(Color.BLACK);
									ask3.setTextColor(Color.BLACK);
								}
								return best5View;
							}
							sectorPanel.fitTextLowA = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label01);
							sectorPanel.fitTextLowB = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label02);
							sectorPanel.fitTextLowC = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label03);
							sectorPanel.fitTextLowD = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label04);
							sectorPanel.fitTextLowE = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label05);
							sectorPanel.fitTextLowF = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label06);
							sectorPanel.fitTextLowG = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label07);
							sectorPanel.fitTextLowH = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label08);
							sectorPanel.fitTextLowI = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label09);
							sectorPanel.fitTextLowJ = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label10);
							sectorPanel.fitTextLowK = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label11);
							sectorPanel.fitTextLowL = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label12);
							sectorPanel.dealTipBid = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_bid);
							sectorPanel.dealTipAsk = (LinearLayout) layoutBidAsk.findViewById(R.id.deal_tip_ask);
							layoutBidAsk.setTag(sectorPanel);
							// Binds cells M to T of layoutBidAsk before updateInfo runs. The
							// broker-queue fill can then write them, and the click listeners below
							// attach to real views.
							initBidAskLabels();
							updateInfo(currentCode);
							applyStaticStyle();
							sectorPanel.fitTextLowB.setOnClickListener(bsdClickListener);
							sectorPanel.fitTextLowC.setOnClickListener(ohlClickListener);
							sectorPanel.fitTextLowM.setOnClickListener(onLabel13Click);
							sectorPanel.fitTextLowN.setOnClickListener(best5ClickListener);
							sectorPanel.fitTextLowH.setOnClickListener(onLabel08Click);
							sectorPanel.fitTextLowI.setOnClickListener(indexClickListener);
							sectorPanel.fitTextLowQ.setOnClickListener(onLabel17Click);
							sectorPanel.fitTextLowR.setOnClickListener(closeClickListener);
							return layoutBidAsk;
						}
						sectorPanel.fitTextLowA = (FontFitTextView) best5View.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) best5View.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) best5View.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) best5View.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) best5View.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) best5View.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) best5View.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) best5View.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) best5View.findViewById(R.id.info_label09);
						sectorPanel.fitTextLowJ = (FontFitTextView) best5View.findViewById(R.id.info_label10);
						sectorPanel.fitTextLowK = (FontFitTextView) best5View.findViewById(R.id.info_label11);
						sectorPanel.fitTextLowL = (FontFitTextView) best5View.findViewById(R.id.info_label12);
						sectorPanel.fitTextLowM = (FontFitTextView) best5View.findViewById(R.id.info_label13);
						sectorPanel.fitTextLowN = (FontFitTextView) best5View.findViewById(R.id.info_label14);
						sectorPanel.fitTextLowO = (FontFitTextView) best5View.findViewById(R.id.info_label15);
						sectorPanel.fitTextLowP = (FontFitTextView) best5View.findViewById(R.id.info_label16);
						sectorPanel.fitTextLowQ = (FontFitTextView) best5View.findViewById(R.id.info_label17);
						sectorPanel.fitTextLowR = (FontFitTextView) best5View.findViewById(R.id.info_label18);
						sectorPanel.fitTextLowS = (FontFitTextView) best5View.findViewById(R.id.info_label19);
						sectorPanel.fitTextLowT = (FontFitTextView) best5View.findViewById(R.id.info_label20);
						TextView[] labels = { sectorPanel.fitTextLowA, sectorPanel.fitTextLowB, sectorPanel.fitTextLowC,
								sectorPanel.fitTextLowD, sectorPanel.fitTextLowE, sectorPanel.fitTextLowF,
								sectorPanel.fitTextLowG, sectorPanel.fitTextLowH, sectorPanel.fitTextLowI,
								sectorPanel.fitTextLowJ, sectorPanel.fitTextLowK, sectorPanel.fitTextLowL,
								sectorPanel.fitTextLowM, sectorPanel.fitTextLowN, sectorPanel.fitTextLowO,
								sectorPanel.fitTextLowP, sectorPanel.fitTextLowQ, sectorPanel.fitTextLowR,
								sectorPanel.fitTextLowS, sectorPanel.fitTextLowT };
						// No symbol selected yet: show placeholders in every cell.
						for (int i = 0; i < labels.length; i++) {
							// applyTextColor with 0 takes its blue-on-pale-yellow path, which
							// never reads quoteData. No symbol is selected here, so quoteData may
							// not have been set yet.
							applyTextColor(0.0F, labels[i]);
							labels[i].setText("----");
							labels[i].setTextColor(Color.BLUE);
						}
						sectorPanel.bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
						sectorPanel.ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
						sectorPanel.symbol01 = (ImageView) best5View.findViewById(R.id.info_Symbol01);
						sectorPanel.symbol02 = (ImageView) best5View.findViewById(R.id.info_Symbol02);
						sectorPanel.symbol03 = (ImageView) best5View.findViewById(R.id.info_Symbol03);
						sectorPanel.symbol04 = (ImageView) best5View.findViewById(R.id.info_Symbol04);
						sectorPanel.symbol05 = (ImageView) best5View.findViewById(R.id.info_Symbol05);
						sectorPanel.symbol11 = (ImageView) best5View.findViewById(R.id.info_Symbol11);
						sectorPanel.symbol12 = (ImageView) best5View.findViewById(R.id.info_Symbol12);
						sectorPanel.symbol13 = (ImageView) best5View.findViewById(R.id.info_Symbol13);
						sectorPanel.symbol14 = (ImageView) best5View.findViewById(R.id.info_Symbol14);
						sectorPanel.symbol15 = (ImageView) best5View.findViewById(R.id.info_Symbol15);
						// The icons are hidden and the tag is set. With no updateInfo call, the
						// cells keep their placeholders.
						initBest5Symbols();
						best5View.setTag(sectorPanel);
						if (Quadetec.isTrend()) {
							applyViewStyle(sectorPanel.fitTextLowA, true, true);
							applyViewStyle(sectorPanel.fitTextLowB, true, true);
							applyViewStyle(sectorPanel.fitTextLowC, true, true);
							applyViewStyle(sectorPanel.fitTextLowD, true, true);
							applyViewStyle(sectorPanel.fitTextLowE, true, true);
							applyViewStyle(sectorPanel.fitTextLowF, true, true);
							applyViewStyle(sectorPanel.fitTextLowG, true, true);
							applyViewStyle(sectorPanel.fitTextLowH, true, true);
							applyViewStyle(sectorPanel.fitTextLowI, true, true);
							applyViewStyle(sectorPanel.fitTextLowJ, true, true);
							applyViewStyle(sectorPanel.fitTextLowK, true, true);
							applyViewStyle(sectorPanel.fitTextLowL, true, true);
							applyViewStyle(sectorPanel.fitTextLowM, true, true);
							applyViewStyle(sectorPanel.fitTextLowN, true, true);
							applyViewStyle(sectorPanel.fitTextLowO, true, true);
							applyViewStyle(sectorPanel.fitTextLowP, true, true);
							applyViewStyle(sectorPanel.fitTextLowQ, true, true);
							applyViewStyle(sectorPanel.fitTextLowR, true, true);
							applyViewStyle(sectorPanel.fitTextLowS, true, true);
							applyViewStyle(sectorPanel.fitTextLowT, true, true);
							LinearLayout best5Main = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_main);
							LinearLayout best5Left = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_left);
							LinearLayout best5Mid = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_mid);
							LinearLayout best5Right = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_right);
							LinearLayout best5Row0 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_0);
							LinearLayout best5Row1 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_1);
							LinearLayout best5Row2 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_2);
							LinearLayout best5Row3 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_3);
							LinearLayout best5Row4 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_4);
							LinearLayout best5Row5 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_5);
							LinearLayout best5Row6 = (LinearLayout) best5View.findViewById(R.id.linearLayout_best5_6);
							LinearLayout symbolLayout01 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol01);
							LinearLayout symbolLayout02 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol02);
							LinearLayout symbolLayout03 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol03);
							LinearLayout symbolLayout04 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol04);
							LinearLayout symbolLayout05 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol05);
							LinearLayout symbolLayout11 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol11);
							LinearLayout symbolLayout12 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol12);
							LinearLayout symbolLayout13 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol13);
							LinearLayout symbolLayout14 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol14);
							LinearLayout symbolLayout15 = (LinearLayout) best5View.findViewById(R.id.ll_info_Symbol15);
							TextView bid3Alt = (TextView) best5View.findViewById(R.id.info_bid3_1);
							TextView bid3 = (TextView) best5View.findViewById(R.id.info_bid3);
							TextView ask3Alt = (TextView) best5View.findViewById(R.id.info_ask3_1);
							TextView ask3 = (TextView) best5View.findViewById(R.id.info_ask3);
							best5Left.setBackgroundColor(getResources().getColor(R.color.light_blue));
							best5Right.setBackgroundColor(getResources().getColor(R.color.light_blue));
							best5Main.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Mid.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row0.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row1.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row2.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row3.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row4.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row5.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							best5Row6.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout01.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout02.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout03.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout04.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout05.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout11.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout12.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout13.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout14.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							symbolLayout15.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
							bid3Alt.setTextColor(Color.BLACK);
							bid3.setTextColor(Color.BLACK);
							ask3Alt.setTextColor(Color.BLACK);
							ask3.setTextColor(Color.BLACK);
						}
						return best5View;
					}
					// INFO_FUTURE, INFO_WARRANT and Sector repeat the cases of the Future and
					// Warrant switch. They are reached here for Stock and for any ETF page other
					// than BSD_STOCK.
					case INFO_FUTURE:
						sectorPanel.fitTextLowA = (FontFitTextView) layoutSimple.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutSimple.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutSimple.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutSimple.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutSimple.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutSimple.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) layoutSimple.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) layoutSimple.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) layoutSimple.findViewById(R.id.info_label09);
						layoutSimple.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
						return layoutSimple;
					case INFO_WARRANT:
						sectorPanel.fitTextLowA = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) layoutSymbol.findViewById(R.id.info_label09);
						layoutSymbol.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
						return layoutSymbol;
					case Sector:
						sectorPanel.listView = (ListView) layoutList.findViewById(R.id.mlistview);
						layoutList.setTag(sectorPanel);
						updateInfo(currentCode);
						if (infoListener == null) {
							infoListener = new InfoSectorAdapter(this);
							sectorPanel.listView.setAdapter(infoListener);
						} else {
							infoListener.notifyDataSetChanged();
						}
						applyStaticStyle();
						if (Quadetec.isTrend()) {
							((LinearLayout) layoutList.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
						return layoutList;
					default:
						break;
					}
				}
				// Reached by break primaryLayouts (Index) or when the generic
				// info-type switch found no case. Values other than 6, 7 and 8 run off
				// secondaryLayouts into the next switch.
				switch (paramInfoType) {
				// Reached for Index, and for Stock, Future or Warrant when an index type is
				// requested. Outside the Taiwan market six labels plus text5 and text6 are bound.
				// updateInfo's BSD_INDEX branch writes the high and low captions into text5 and
				// text6.
				case BSD_INDEX:
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.fitTextLowA = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
						sectorPanel.text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
						sectorPanel.text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
						bsdStockView.setTag(sectorPanel);
						updateInfo(currentCode);
					} else {
						sectorPanel.fitTextLowA = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label09);
						bsdIndexView.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
					}
					if (Quadetec.isTrend()) {
						applyViewStyle(sectorPanel.fitTextLowA, true, true);
						applyViewStyle(sectorPanel.fitTextLowB, true, true);
						applyViewStyle(sectorPanel.fitTextLowE, true, true);
						applyViewStyle(sectorPanel.fitTextLowF, true, true);
						sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						if (Quadetec.isTaiwanMarket()) {
							applyViewStyle(sectorPanel.fitTextLowC, true, true);
							applyViewStyle(sectorPanel.fitTextLowD, true, true);
							applyViewStyle(sectorPanel.fitTextLowG, true, true);
							applyViewStyle(sectorPanel.fitTextLowH, true, true);
							applyViewStyle(sectorPanel.fitTextLowI, true, true);
							sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView buyQty = (TextView) bsdIndexView.findViewById(R.id.info_buy_qty);
							TextView sellQty = (TextView) bsdIndexView.findViewById(R.id.info_sell_qty);
							TextView dealQty = (TextView) bsdIndexView.findViewById(R.id.info_deal_qty);
							TextView buyAvg = (TextView) bsdIndexView.findViewById(R.id.info_buy_avg);
							TextView sellAvg = (TextView) bsdIndexView.findViewById(R.id.info_sell_avg);
							TextView dealAvg = (TextView) bsdIndexView.findViewById(R.id.info_deal_avg);
							TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
							TextView decrease = (TextView) bsdIndexView.findViewById(R.id.info_decrease);
							TextView even = (TextView) bsdIndexView.findViewById(R.id.info_even);
							applyViewStyle(buyQty, true, true);
							applyViewStyle(sellQty, true, true);
							applyViewStyle(dealQty, true, true);
							applyViewStyle(buyAvg, true, true);
							applyViewStyle(sellAvg, true, true);
							applyViewStyle(dealAvg, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(decrease, true, true);
							applyViewStyle(even, true, true);
							((TableLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						} else {
							applyViewStyle(sectorPanel.fitTextLowC, true, false);
							applyViewStyle(sectorPanel.fitTextLowD, true, false);
							TextView bidName = (TextView) bsdIndexView.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) bsdIndexView.findViewById(R.id.info_ask_name);
							TextView change = (TextView) bsdIndexView.findViewById(R.id.info_change);
							TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
							TextView text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
							TextView text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							applyViewStyle(change, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(text5, true, true);
							applyViewStyle(text6, true, true);
							sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
							sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
							sectorPanel.text5.setVisibility(View.INVISIBLE);
							sectorPanel.text6.setVisibility(View.INVISIBLE);
							((LinearLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
					}
					return bsdIndexView;
				// Same shape as the generic OHL_STOCK case but on layoutOpen. Outside the Taiwan
				// market info_ask_name serves as the deal/close caption, and E, F and the change
				// and total captions are hidden.
				case OHL_INDEX:
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.fitTextLowA = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
						sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
						sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
						sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
						TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
						TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
						change.setVisibility(View.INVISIBLE);
						total.setVisibility(View.INVISIBLE);
						layoutDealClose.setTag(sectorPanel);
						updateInfo(currentCode);
						setDealOrCloseTextView(sectorPanel.dealClose);
					} else {
						sectorPanel.fitTextLowA = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowE = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
						sectorPanel.fitTextLowF = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
						sectorPanel.fitTextLowG = (FontFitTextView) layoutOpen.findViewById(R.id.info_label07);
						sectorPanel.fitTextLowH = (FontFitTextView) layoutOpen.findViewById(R.id.info_label08);
						sectorPanel.fitTextLowI = (FontFitTextView) layoutOpen.findViewById(R.id.info_label09);
						sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
						layoutOpen.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
						setDealOrCloseTextView(sectorPanel.dealClose);
					}
					if (Quadetec.isTrend()) {
						sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						TextView high = (TextView) layoutOpen.findViewById(R.id.info_high);
						TextView low = (TextView) layoutOpen.findViewById(R.id.info_low);
						TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
						TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
						applyViewStyle(high, true, true);
						applyViewStyle(low, true, true);
						applyViewStyle(change, true, true);
						applyViewStyle(total, true, true);
						if (Quadetec.isTaiwanMarket()) {
							applyViewStyle(sectorPanel.fitTextLowA, true, true);
							applyViewStyle(sectorPanel.fitTextLowB, true, true);
							applyViewStyle(sectorPanel.fitTextLowC, true, true);
							applyViewStyle(sectorPanel.fitTextLowD, true, true);
							applyViewStyle(sectorPanel.fitTextLowE, true, false);
							applyViewStyle(sectorPanel.fitTextLowF, true, true);
							applyViewStyle(sectorPanel.fitTextLowG, true, true);
							applyViewStyle(sectorPanel.fitTextLowH, true, false);
							applyViewStyle(sectorPanel.fitTextLowI, true, true);
							sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
									(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
							TextView open = (TextView) layoutOpen.findViewById(R.id.info_open);
							TextView dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
							TextView increase = (TextView) layoutOpen.findViewById(R.id.info_increase);
							TextView last = (TextView) layoutOpen.findViewById(R.id.info_last);
							TextView compare = (TextView) layoutOpen.findViewById(R.id.info_compare);
							applyViewStyle(open, true, true);
							applyViewStyle(dealClose, true, true);
							applyViewStyle(increase, true, true);
							applyViewStyle(last, true, true);
							applyViewStyle(compare, true, true);
							((TableLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						} else {
							applyViewStyle(sectorPanel.fitTextLowA, true, true);
							applyViewStyle(sectorPanel.fitTextLowB, true, true);
							applyViewStyle(sectorPanel.fitTextLowC, true, true);
							applyViewStyle(sectorPanel.fitTextLowD, true, true);
							applyViewStyle(sectorPanel.fitTextLowE, true, false);
							applyViewStyle(sectorPanel.fitTextLowF, true, false);
							TextView bidName = (TextView) layoutOpen.findViewById(R.id.info_bid_name);
							TextView askName = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
							applyViewStyle(bidName, true, true);
							applyViewStyle(askName, true, true);
							((LinearLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
									.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
						}
					}
					return layoutOpen;
				case W52_INDEX:
					// Outside the Taiwan market four cells bind in the order 01, 04, 02, 05, as on
					// the stock 52-week page. In it three cells bind in order, matching the three
					// values written by the Taiwan branch of updateInfo.
					if (!Quadetec.isTaiwanMarket()) {
						sectorPanel.fitTextLowA = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
						sectorPanel.fitTextLowB = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label04);
						sectorPanel.fitTextLowC = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
						sectorPanel.fitTextLowD = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label05);
						layoutCompact.setTag(sectorPanel);
						updateInfo(currentCode);
						applyStaticStyle();
						return layoutTwoColumn;
					}
					sectorPanel.fitTextLowA = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowC = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
					layoutTwoColumn.setTag(sectorPanel);
					updateInfo(currentCode);
					applyStaticStyle();
					return layoutTwoColumn;
				default:
					break;
				}
			}
			// Reached directly for MarketIndex, or when the previous switch found no
			// match. A value that reaches here unmatched continues to the final switch.
			switch (paramInfoType) {
			// Matches the BSD_INDEX case of the switch above step for step. MarketIndex reaches
			// only this copy and Index only the one above, so a change to one has to be made in
			// both.
			case BSD_INDEX:
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.fitTextLowA = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowC = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
					sectorPanel.fitTextLowD = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
					sectorPanel.fitTextLowE = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
					sectorPanel.fitTextLowF = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
					sectorPanel.text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
					sectorPanel.text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
					bsdStockView.setTag(sectorPanel);
					updateInfo(currentCode);
				} else {
					sectorPanel.fitTextLowA = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowC = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label03);
					sectorPanel.fitTextLowD = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label04);
					sectorPanel.fitTextLowE = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label05);
					sectorPanel.fitTextLowF = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label06);
					sectorPanel.fitTextLowG = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label07);
					sectorPanel.fitTextLowH = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label08);
					sectorPanel.fitTextLowI = (FontFitTextView) bsdIndexView.findViewById(R.id.info_label09);
					bsdIndexView.setTag(sectorPanel);
					updateInfo(currentCode);
					applyStaticStyle();
				}
				if (Quadetec.isTrend()) {
					applyViewStyle(sectorPanel.fitTextLowA, true, true);
					applyViewStyle(sectorPanel.fitTextLowB, true, true);
					applyViewStyle(sectorPanel.fitTextLowE, true, true);
					applyViewStyle(sectorPanel.fitTextLowF, true, true);
					sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					if (Quadetec.isTaiwanMarket()) {
						applyViewStyle(sectorPanel.fitTextLowC, true, true);
						applyViewStyle(sectorPanel.fitTextLowD, true, true);
						applyViewStyle(sectorPanel.fitTextLowG, true, true);
						applyViewStyle(sectorPanel.fitTextLowH, true, true);
						applyViewStyle(sectorPanel.fitTextLowI, true, true);
						sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						TextView buyQty = (TextView) bsdIndexView.findViewById(R.id.info_buy_qty);
						TextView sellQty = (TextView) bsdIndexView.findViewById(R.id.info_sell_qty);
						TextView dealQty = (TextView) bsdIndexView.findViewById(R.id.info_deal_qty);
						TextView buyAvg = (TextView) bsdIndexView.findViewById(R.id.info_buy_avg);
						TextView sellAvg = (TextView) bsdIndexView.findViewById(R.id.info_sell_avg);
						TextView dealAvg = (TextView) bsdIndexView.findViewById(R.id.info_deal_avg);
						TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
						TextView decrease = (TextView) bsdIndexView.findViewById(R.id.info_decrease);
						TextView even = (TextView) bsdIndexView.findViewById(R.id.info_even);
						applyViewStyle(buyQty, true, true);
						applyViewStyle(sellQty, true, true);
						applyViewStyle(dealQty, true, true);
						applyViewStyle(buyAvg, true, true);
						applyViewStyle(sellAvg, true, true);
						applyViewStyle(dealAvg, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(decrease, true, true);
						applyViewStyle(even, true, true);
						((TableLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					} else {
						applyViewStyle(sectorPanel.fitTextLowC, true, false);
						applyViewStyle(sectorPanel.fitTextLowD, true, false);
						TextView bidName = (TextView) bsdIndexView.findViewById(R.id.info_bid_name);
						TextView askName = (TextView) bsdIndexView.findViewById(R.id.info_ask_name);
						TextView change = (TextView) bsdIndexView.findViewById(R.id.info_change);
						TextView increase = (TextView) bsdIndexView.findViewById(R.id.info_increase);
						TextView text5 = (TextView) bsdIndexView.findViewById(R.id.text5);
						TextView text6 = (TextView) bsdIndexView.findViewById(R.id.text6);
						applyViewStyle(bidName, true, true);
						applyViewStyle(askName, true, true);
						applyViewStyle(change, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(text5, true, true);
						applyViewStyle(text6, true, true);
						sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
						sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
						sectorPanel.text5.setVisibility(View.INVISIBLE);
						sectorPanel.text6.setVisibility(View.INVISIBLE);
						((LinearLayout) bsdIndexView.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					}
				}
				return bsdIndexView;
			// Copy of the OHL_INDEX case above, reached by MarketIndex.
			case OHL_INDEX:
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.fitTextLowA = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowC = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
					sectorPanel.fitTextLowD = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
					sectorPanel.fitTextLowE = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
					sectorPanel.fitTextLowF = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
					sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
					sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
					sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
					TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
					TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
					change.setVisibility(View.INVISIBLE);
					total.setVisibility(View.INVISIBLE);
					layoutDealClose.setTag(sectorPanel);
					updateInfo(currentCode);
					setDealOrCloseTextView(sectorPanel.dealClose);
				} else {
					sectorPanel.fitTextLowA = (FontFitTextView) layoutOpen.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) layoutOpen.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowC = (FontFitTextView) layoutOpen.findViewById(R.id.info_label03);
					sectorPanel.fitTextLowD = (FontFitTextView) layoutOpen.findViewById(R.id.info_label04);
					sectorPanel.fitTextLowE = (FontFitTextView) layoutOpen.findViewById(R.id.info_label05);
					sectorPanel.fitTextLowF = (FontFitTextView) layoutOpen.findViewById(R.id.info_label06);
					sectorPanel.fitTextLowG = (FontFitTextView) layoutOpen.findViewById(R.id.info_label07);
					sectorPanel.fitTextLowH = (FontFitTextView) layoutOpen.findViewById(R.id.info_label08);
					sectorPanel.fitTextLowI = (FontFitTextView) layoutOpen.findViewById(R.id.info_label09);
					sectorPanel.dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
					layoutOpen.setTag(sectorPanel);
					updateInfo(currentCode);
					applyStaticStyle();
					setDealOrCloseTextView(sectorPanel.dealClose);
				}
				if (Quadetec.isTrend()) {
					sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					TextView high = (TextView) layoutOpen.findViewById(R.id.info_high);
					TextView low = (TextView) layoutOpen.findViewById(R.id.info_low);
					TextView change = (TextView) layoutOpen.findViewById(R.id.info_change);
					TextView total = (TextView) layoutOpen.findViewById(R.id.info_total);
					applyViewStyle(high, true, true);
					applyViewStyle(low, true, true);
					applyViewStyle(change, true, true);
					applyViewStyle(total, true, true);
					if (Quadetec.isTaiwanMarket()) {
						applyViewStyle(sectorPanel.fitTextLowA, true, true);
						applyViewStyle(sectorPanel.fitTextLowB, true, true);
						applyViewStyle(sectorPanel.fitTextLowC, true, true);
						applyViewStyle(sectorPanel.fitTextLowD, true, true);
						applyViewStyle(sectorPanel.fitTextLowE, true, false);
						applyViewStyle(sectorPanel.fitTextLowF, true, true);
						applyViewStyle(sectorPanel.fitTextLowG, true, true);
						applyViewStyle(sectorPanel.fitTextLowH, true, false);
						applyViewStyle(sectorPanel.fitTextLowI, true, true);
						sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
								(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
						TextView open = (TextView) layoutOpen.findViewById(R.id.info_open);
						TextView dealClose = (TextView) layoutOpen.findViewById(R.id.infoMsg_deal_close);
						TextView increase = (TextView) layoutOpen.findViewById(R.id.info_increase);
						TextView last = (TextView) layoutOpen.findViewById(R.id.info_last);
						TextView compare = (TextView) layoutOpen.findViewById(R.id.info_compare);
						applyViewStyle(open, true, true);
						applyViewStyle(dealClose, true, true);
						applyViewStyle(increase, true, true);
						applyViewStyle(last, true, true);
						applyViewStyle(compare, true, true);
						((TableLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					} else {
						applyViewStyle(sectorPanel.fitTextLowA, true, true);
						applyViewStyle(sectorPanel.fitTextLowB, true, true);
						applyViewStyle(sectorPanel.fitTextLowC, true, true);
						applyViewStyle(sectorPanel.fitTextLowD, true, true);
						applyViewStyle(sectorPanel.fitTextLowE, true, false);
						applyViewStyle(sectorPanel.fitTextLowF, true, false);
						TextView bidName = (TextView) layoutOpen.findViewById(R.id.info_bid_name);
						TextView askName = (TextView) layoutOpen.findViewById(R.id.info_ask_name);
						applyViewStyle(bidName, true, true);
						applyViewStyle(askName, true, true);
						((LinearLayout) layoutOpen.findViewById(R.id.layout_info_best5_TableLayout01))
								.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					}
				}
				return layoutOpen;
			// Copy of the W52_INDEX case above, reached by MarketIndex.
			case W52_INDEX:
				if (!Quadetec.isTaiwanMarket()) {
					sectorPanel.fitTextLowA = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
					sectorPanel.fitTextLowB = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label04);
					sectorPanel.fitTextLowC = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
					sectorPanel.fitTextLowD = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label05);
					layoutCompact.setTag(sectorPanel);
					updateInfo(currentCode);
					applyStaticStyle();
					return layoutTwoColumn;
				}
				sectorPanel.fitTextLowA = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
				sectorPanel.fitTextLowB = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
				sectorPanel.fitTextLowC = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
				layoutTwoColumn.setTag(sectorPanel);
				updateInfo(currentCode);
				applyStaticStyle();
				return layoutTwoColumn;
			default:
				break;
			}
		}
		View target;
		// Last stop for every path. Only BSD_STOCK, OHL_STOCK and W52_INDEX get a view here. Any other
		// value leaves target null, and the caller receives null. applyStaticStyle is not called
		// in any of these three cases.
		switch (paramInfoType) {
		// Nine labels are bound whatever the market flag, unlike in the generic switch. This is
		// the path a Forex symbol takes: its category hits the default of the security-type
		// switch, so BSD_STOCK and OHL_STOCK come here directly.
		case BSD_STOCK:
			sectorPanel.fitTextLowA = (FontFitTextView) bsdStockView.findViewById(R.id.info_label01);
			sectorPanel.fitTextLowB = (FontFitTextView) bsdStockView.findViewById(R.id.info_label02);
			sectorPanel.fitTextLowC = (FontFitTextView) bsdStockView.findViewById(R.id.info_label03);
			sectorPanel.fitTextLowD = (FontFitTextView) bsdStockView.findViewById(R.id.info_label04);
			sectorPanel.fitTextLowE = (FontFitTextView) bsdStockView.findViewById(R.id.info_label05);
			sectorPanel.fitTextLowF = (FontFitTextView) bsdStockView.findViewById(R.id.info_label06);
			sectorPanel.fitTextLowG = (FontFitTextView) bsdStockView.findViewById(R.id.info_label07);
			sectorPanel.fitTextLowH = (FontFitTextView) bsdStockView.findViewById(R.id.info_label08);
			sectorPanel.fitTextLowI = (FontFitTextView) bsdStockView.findViewById(R.id.info_label09);
			bsdStockView.setTag(sectorPanel);
			updateInfo(currentCode);
			if (Quadetec.isTrend()) {
				sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				TextView bidName = (TextView) bsdStockView.findViewById(R.id.info_bid_name);
				TextView askName = (TextView) bsdStockView.findViewById(R.id.info_ask_name);
				TextView change = (TextView) bsdStockView.findViewById(R.id.info_change);
				TextView increase = (TextView) bsdStockView.findViewById(R.id.info_increase);
				applyViewStyle(bidName, true, true);
				applyViewStyle(askName, true, true);
				applyViewStyle(change, true, true);
				applyViewStyle(increase, true, true);
				if (Quadetec.isTaiwanMarket()) {
					applyViewStyle(sectorPanel.fitTextLowA, true, true);
					applyViewStyle(sectorPanel.fitTextLowB, true, true);
					applyViewStyle(sectorPanel.fitTextLowC, true, true);
					applyViewStyle(sectorPanel.fitTextLowD, true, true);
					applyViewStyle(sectorPanel.fitTextLowE, true, false);
					applyViewStyle(sectorPanel.fitTextLowF, true, true);
					applyViewStyle(sectorPanel.fitTextLowG, true, true);
					applyViewStyle(sectorPanel.fitTextLowH, true, false);
					applyViewStyle(sectorPanel.fitTextLowI, true, true);
					sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					((TableLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView sell = (TextView) bsdStockView.findViewById(R.id.info_sell);
					TextView amount = (TextView) bsdStockView.findViewById(R.id.info_amount);
					TextView total = (TextView) bsdStockView.findViewById(R.id.info_total);
					TextView lastAmount = (TextView) bsdStockView.findViewById(R.id.info_last_amount);
					TextView compare = (TextView) bsdStockView.findViewById(R.id.info_compare);
					applyViewStyle(sell, true, true);
					applyViewStyle(amount, true, true);
					applyViewStyle(total, true, true);
					applyViewStyle(lastAmount, true, true);
					applyViewStyle(compare, true, true);
				} else {
					applyViewStyle(sectorPanel.fitTextLowA, true, true);
					applyViewStyle(sectorPanel.fitTextLowB, true, true);
					applyViewStyle(sectorPanel.fitTextLowC, true, false);
					applyViewStyle(sectorPanel.fitTextLowD, true, false);
					applyViewStyle(sectorPanel.fitTextLowE, true, true);
					applyViewStyle(sectorPanel.fitTextLowF, true, true);
					((LinearLayout) bsdStockView.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView text5 = (TextView) bsdStockView.findViewById(R.id.text5);
					TextView text6 = (TextView) bsdStockView.findViewById(R.id.text6);
					sectorPanel.fitTextLowE.setVisibility(View.INVISIBLE);
					sectorPanel.fitTextLowF.setVisibility(View.INVISIBLE);
					text5.setVisibility(View.INVISIBLE);
					text6.setVisibility(View.INVISIBLE);
					applyViewStyle(text5, true, true);
					applyViewStyle(text6, true, true);
				}
			}
			target = bsdStockView;
			break;
		// Nine labels plus infoMsg_deal_close. As in the other open/high/low cases, the caption is
		// set after updateInfo.
		case OHL_STOCK:
			sectorPanel.fitTextLowA = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label01);
			sectorPanel.fitTextLowB = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label02);
			sectorPanel.fitTextLowC = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label03);
			sectorPanel.fitTextLowD = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label04);
			sectorPanel.fitTextLowE = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label05);
			sectorPanel.fitTextLowF = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label06);
			sectorPanel.fitTextLowG = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label07);
			sectorPanel.fitTextLowH = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label08);
			sectorPanel.fitTextLowI = (FontFitTextView) layoutDealClose.findViewById(R.id.info_label09);
			sectorPanel.dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
			layoutDealClose.setTag(sectorPanel);
			updateInfo(currentCode);
			setDealOrCloseTextView(sectorPanel.dealClose);
			if (Quadetec.isTrend()) {
				sectorPanel.fitTextLowA.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowB.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowC.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowD.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowE.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				sectorPanel.fitTextLowF.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
						(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
				TextView high = (TextView) layoutDealClose.findViewById(R.id.info_high);
				TextView low = (TextView) layoutDealClose.findViewById(R.id.info_low);
				TextView change = (TextView) layoutDealClose.findViewById(R.id.info_change);
				TextView total = (TextView) layoutDealClose.findViewById(R.id.info_total);
				applyViewStyle(high, true, true);
				applyViewStyle(low, true, true);
				applyViewStyle(change, true, true);
				applyViewStyle(total, true, true);
				if (Quadetec.isTaiwanMarket()) {
					applyViewStyle(sectorPanel.fitTextLowA, true, true);
					applyViewStyle(sectorPanel.fitTextLowB, true, true);
					applyViewStyle(sectorPanel.fitTextLowC, true, true);
					applyViewStyle(sectorPanel.fitTextLowD, true, true);
					applyViewStyle(sectorPanel.fitTextLowE, true, false);
					applyViewStyle(sectorPanel.fitTextLowF, true, true);
					applyViewStyle(sectorPanel.fitTextLowG, true, true);
					applyViewStyle(sectorPanel.fitTextLowH, true, false);
					applyViewStyle(sectorPanel.fitTextLowI, true, true);
					sectorPanel.fitTextLowG.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowH.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					sectorPanel.fitTextLowI.setPadding((int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0,
							(int) getResources().getDimension(R.dimen.q98_infoMsg_padding), 0);
					((TableLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView open = (TextView) layoutDealClose.findViewById(R.id.info_open);
					TextView dealClose = (TextView) layoutDealClose.findViewById(R.id.infoMsg_deal_close);
					TextView outer = (TextView) layoutDealClose.findViewById(R.id.info_outer);
					TextView inner = (TextView) layoutDealClose.findViewById(R.id.info_inner);
					TextView compare = (TextView) layoutDealClose.findViewById(R.id.info_compare);
					applyViewStyle(open, true, true);
					applyViewStyle(dealClose, true, true);
					applyViewStyle(outer, true, false);
					applyViewStyle(inner, true, false);
					applyViewStyle(compare, true, true);
					outer.setTextColor(getResources().getColor(R.color.outer_buy_color));
					inner.setTextColor(getResources().getColor(R.color.inner_sell_color));
				} else {
					applyViewStyle(sectorPanel.fitTextLowA, true, true);
					applyViewStyle(sectorPanel.fitTextLowB, true, true);
					applyViewStyle(sectorPanel.fitTextLowC, true, true);
					applyViewStyle(sectorPanel.fitTextLowD, true, true);
					applyViewStyle(sectorPanel.fitTextLowE, true, false);
					applyViewStyle(sectorPanel.fitTextLowF, true, false);
					((LinearLayout) layoutDealClose.findViewById(R.id.layout_info_best5_TableLayout01))
							.setBackgroundColor(getResources().getColor(R.color.earlylearner_gray));
					TextView bidName = (TextView) layoutDealClose.findViewById(R.id.info_bid_name);
					TextView askName = (TextView) layoutDealClose.findViewById(R.id.info_ask_name);
					applyViewStyle(bidName, true, true);
					applyViewStyle(askName, true, true);
				}
			}
			target = layoutDealClose;
			break;
		// For example, a Forex W52_INDEX page lands here and gets layoutTwoColumn with three
		// cells. The default-category W52_INDEX branch of updateInfo fills them with the 52-week
		// high, the 52-week low and the average volume.
		case W52_INDEX:
			sectorPanel.fitTextLowA = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label01);
			sectorPanel.fitTextLowB = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label02);
			sectorPanel.fitTextLowC = (FontFitTextView) layoutTwoColumn.findViewById(R.id.info_label03);
			layoutTwoColumn.setTag(sectorPanel);
			updateInfo(currentCode);
			target = layoutTwoColumn;
			break;
		default:
			// For example, a MarketIndex asked for Best5 finds no case in either index switch or
			// here, so the result is null.
			target = null;
			break;
		}
		return target;
	}

    /**
     * Writes the deal caption while the market is before its first session on the quote's own date
     * or inside a session, and the end caption otherwise. The device clock is first shifted to the
     * market's zone. When the selected stock's getLastVolume() is 0 it returns early and leaves
     * the text unchanged.
     */
    public void setDealOrCloseTextView(TextView textView) {
        // Calendar.getInstance() uses the device's default zone. The shift below moves it toward
        // the market's zone.
        Calendar gmt8 = Calendar.getInstance();

        Time t = new Time("GMT+8");
        t.setToNow();

        String symbol = PortfolioManager.getSelectedSymbol();
        // getLastVolume() is both the early-out test and the key into Market.markets. Assigning
        // quoteData here also changes what applyTextColor reads afterwards.
        StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(symbol);

        if (stock.getLastVolume() != 0) {
            quoteData = stock.history;
        } else {
            return;
        }

        // The quote's date, packed in the same form as today below.
        int dateKey = quoteData.getDate();
        Market mm = (Market) Market.markets.get(stock.getLastVolume());
        List<TimeRange> tr = mm.getTimeRanges();

        // Session bounds in minutes since midnight; for example 9:00 is 540 and 13:30 is 810.
        // timePM_end stays 0 when there is only one range.
        int timeAM_end = 0;
        int timePM_end = 0;
        int timeAM_start = 0;

        if ((TradingHours.matchSymbol(stock.getExchange() + stock.getCode(), stock.getLastVolume()))) {
            // The symbol has one session; timePM_end stays 0 as for a one-range market.
            timeAM_start = TradingHours.getStartHour() * 60 + TradingHours.getStartMinute();
            timeAM_end = TradingHours.getEndHour() * 60 + TradingHours.getEndMinute();
        } else {
            // Only the first two ranges are used. The first gives the start and the first end, and
            // the second gives timePM_end.
            timeAM_start = tr.get(0).getStartMinute();
            if (tr.size() == 1) {
                timeAM_end = tr.get(0).getEndMinute();
            } else {
                timeAM_end = tr.get(0).getEndMinute();
                tr.get(1).getStartMinute();
                timePM_end = tr.get(1).getEndMinute();
            }
        }

        // Taiwan and China use the device's own raw offset, so no shift happens for them. The US
        // uses a fixed minus five hours, and any other market uses zero. getRawOffset excludes
        // daylight saving, so the shift ignores it.
        int gmtOffset = 0;
        if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
            gmtOffset = gmt8.getTimeZone().getRawOffset();
        } else if (Quadetec.isUsMarket()) {
            gmtOffset = -5 * 60 * 60 * 1000;
        }

        // Shift the calendar to the market's time zone
        if (gmt8.getTimeZone().getRawOffset() != gmtOffset) {
            // The shift is the offset difference in whole hours. For example, a device at plus
            // eight showing the US gives a difference of thirteen hours and adds -13 hours. A
            // device at plus 5:30 against zero is shifted by 5 hours, because integer division
            // drops the half hour.
            if (gmt8.getTimeZone().getRawOffset() > gmtOffset) {
                int d = gmt8.getTimeZone().getRawOffset() - gmtOffset;
                int hours = -(d / (1000 * 60 * 60));
                gmt8.add(Calendar.HOUR_OF_DAY, hours);
                gmt8.get(Calendar.HOUR_OF_DAY);
            } else {
                int d = gmtOffset - gmt8.getTimeZone().getRawOffset();
                int hours = d / (1000 * 60 * 60);
                gmt8.add(Calendar.HOUR_OF_DAY, hours);
                gmt8.get(Calendar.HOUR_OF_DAY);
            }
        }

        int hr = gmt8.get(Calendar.HOUR_OF_DAY);
        int mn = gmt8.get(Calendar.MINUTE);
        int mo = gmt8.get(Calendar.MONTH) + 1;
        int dy = gmt8.get(Calendar.DAY_OF_MONTH);
        int yr = gmt8.get(Calendar.YEAR) - 1960;

        // Packed date: years since 1960 in the high bits, then month and day
        int today = (yr << 9) + (mo << 5) + dy;
        int now = hr * 60 + mn;

        // The branches are tried in order. With ranges 540-720 and 810-900 and now at 500 on a day
        // other than dateKey, none of them matches and the caption keeps its old text; now at 950
        // gives the end caption. With a single range timePM_end is 0, so the third branch never
        // matches.
        if ((now < timeAM_start) && (dateKey == today)) { //today time < first time range
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第一區間\t成交");
        } else if ((now >= timeAM_start) && (now < timeAM_end)) { //today time > first time range start
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第二區間\t成交");
        } else if ((now >= timeAM_end) && (now < timePM_end)) { //today time > first time range end
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第三區間\t成交");
        } else if ((now >= timePM_end) || (now >= timeAM_end)) { //today time > stock time range
            textView.setText(StringResources.InfoMsg_end);
            Log.i("time", "收盤");
        }
    }

	/**
	 * Refreshes the cells of the page bound last, for the given code. It runs only when the code
	 * is in PortfolioManager.itemCache and Commodity.cacheHolder and a symbol is selected.
	 * Otherwise it empties the panel, clears the type fields and sets currentInfoType to NULL.
	 * Every value comes from the code's StockEntry history, and every write goes through
	 * sectorPanel.
	 */
	public void updateInfo(String code) {
		if (code != null
				&& PortfolioManager.itemCache.containsKey(code)
				&& PortfolioManager.getSelectedSymbol().compareTo("") != 0
				&& Commodity.cacheHolder.contains(code)) {

			currentCode = code;
			Commodity stock = Commodity.cacheHolder.get(currentCode);
			// A category change rebuilds the page: updateShowType picks the page from
			// channelNumber, and getInfoView binds and fills it. That getInfoView calls updateInfo
			// again. By then the static type equals the category, so the nested call skips this
			// block and only fills cells.
			if (currentSecurityType.compareTo(stock.getCategory()) != 0) {
				currentSecurityType = currentSecurityType2 = stock.getCategory();
				if (stock.getCategory() == SecurityType.Index
						|| stock.getCategory() == SecurityType.MarketIndex) {
					isIndex = true;
				}
				currentSymbol = stock.getCode();
				if (currentSymbol.equals("HK")) {
					isHongKong = true;
				}
				lotSize = stock.getSector();
				updateShowType();
				this.removeAllViews();
				this.addView(getInfoView(currentInfoType));

			}
			// Cells are filled only when the stored code group, category and lotSize all match the
			// commodity. Any mismatch takes the else branch at the end, which resyncs the fields
			// without drawing.
			if (currentSymbol != null
					&& currentSymbol.compareTo(stock.getCode()) == 0
					&& currentSecurityType2 == stock.getCategory()
					&& lotSize != null && lotSize == stock.getSector()) {

				this.quoteData = ((StockEntry) PortfolioManager.itemCache
						.get(currentCode)).history;

				// For warrants this block runs before the page switch below fills the page cells.
				// A lotSize other than 28 writes one best-five row per level into the fitTextLowZ
				// and fitTextUp cells. It then blanks the rows from index 4 down to the list size;
				// three levels, for example, blank rows 4 and 3.
				if (currentSecurityType2 == SecurityType.Warrant) {
					if (lotSize.intValue() != 28) {
						List report = this.quoteData.getBestFive();
						TextView[] BZ = { sectorPanel.fitTextLowZ,
								sectorPanel.fitTextUpA, sectorPanel.fitTextUpB,
								sectorPanel.fitTextUpC, sectorPanel.fitTextUpD };
						TextView[] BP = { sectorPanel.fitTextUpE,
								sectorPanel.fitTextUpF, sectorPanel.fitTextUpG,
								sectorPanel.fitTextUpH, sectorPanel.fitTextUpI };
						TextView[] SP = { sectorPanel.fitTextUpJ,
								sectorPanel.fitTextUpK, sectorPanel.fitTextUpL,
								sectorPanel.fitTextUpM, sectorPanel.fitTextUpN };
						TextView[] SZ = { sectorPanel.fitTextUpO,
								sectorPanel.fitTextUpP, sectorPanel.fitTextUpQ,
								sectorPanel.fitTextUpR, sectorPanel.fitTextUpS };
						// The list's monitor is held while the list is read. Writers that lock the
						// same list cannot change it between the size check and the get calls.
						synchronized (report) {
							for (int j = 0; j < report.size(); j++) {
								if (this.isHongKong) {
									BP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getBidPrice()));
								} else {
									BP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getBidPrice()));
								}
								applyTextColor(((BookLevel) report.get(j))
										.getBidPrice(), BP[j]);
								BZ[j].setText(PriceFormatter.formatVolume(
										((BookLevel) report.get(j)).getBidVolume(),
										decimalPlaces));
								if (this.isHongKong) {
									SP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getAskPrice()));
								} else {
									SP[j].setText(PriceFormatter.formatPrice(
											currentCode,
											((BookLevel) report.get(j)).getAskPrice()));
								}
								applyTextColor(((BookLevel) report.get(j))
										.getAskPrice(), SP[j]);
								SZ[j].setText(PriceFormatter.formatVolume(
										((BookLevel) report.get(j)).getAskVolume(),
										decimalPlaces));
							}
							for (int j = 4; j >= report.size(); j--) {
								BP[j].setText("");
								applyTextColor(0.0F, BP[j]);
								BZ[j].setText("");
								SP[j].setText("");
								applyTextColor(0.0F, SP[j]);
								SZ[j].setText("");
							}
						}
					} else {

						sectorPanel.fitTextLowZ.setText("");
						sectorPanel.fitTextUpA.setText("");
						sectorPanel.fitTextUpB.setText("");
						sectorPanel.fitTextUpD.setText("");
						sectorPanel.fitTextUpE.setText("");
						sectorPanel.fitTextUpG.setText("");
						sectorPanel.fitTextUpF.setText("");
						sectorPanel.fitTextUpH.setText("");
						sectorPanel.fitTextUpJ.setText("");
						sectorPanel.fitTextUpK.setText("");
						sectorPanel.fitTextUpC.setText("----");
						sectorPanel.fitTextUpI.setText("----");

						float sumA = 0;
						float sumD = 0;
						float maxA = 0;
						float maxD = 0;
						int indexMaxA = 0;
						int indexMaxATwo = 0;
						int indexMaxD = 0;
						int indexMaxDTwo = 0;

						if (this.quoteData.getDepthBook() != null) {

							DepthBook db2 = this.quoteData.getDepthBook();

							sectorPanel.fitTextLowZ.setText(PriceFormatter.formatPrice(currentCode,
									db2.getFirstValue()));
							applyTextColor(db2.getFirstValue(), sectorPanel.fitTextLowZ);

							sectorPanel.fitTextUpF.setText(PriceFormatter.formatPrice(currentCode,
									db2.getSecondValue()));
							applyTextColor(db2.getSecondValue(), sectorPanel.fitTextUpF);

							for (int q = 0; q < db2.getFirstLevels().size(); q++) {
								sumA = sumA
										+ ((DepthLevel) db2.getFirstLevels().get(q)).getValue();
								// Because of <=, a tie moves the maximum to the later level.
								// indexMaxATwo is the level with the second-largest volume. For
								// example, volumes 5, 9, 7 give indexMaxA 1 and indexMaxATwo 2, and
								// 9, 5, 7 give 0 and 2. With one level both stay 0, which is why
								// the size check guards the second row.
								if (maxA <= ((DepthLevel) db2.getFirstLevels().get(q)).getValue()) {
									maxA = ((DepthLevel) db2.getFirstLevels().get(q)).getValue();
									indexMaxATwo = indexMaxA;
									indexMaxA = q;
								} else if (indexMaxATwo == indexMaxA
										|| ((DepthLevel) db2.getFirstLevels().get(indexMaxATwo)).getValue() <= ((DepthLevel) db2.getFirstLevels().get(q)).getValue()) {
									indexMaxATwo = q;
								}
							}

							if (db2.getFirstLevels().size() > 0) {
								sectorPanel.fitTextUpD.setText(PriceFormatter.formatVolume(
										((DepthLevel) db2.getFirstLevels()
												.get(indexMaxA)).getValue(), decimalPlaces));
								sectorPanel.fitTextUpA
										.setText(((DepthLevel) db2.getFirstLevels().get(indexMaxA)).getType() == null
												? "" : ((DepthLevel) db2.getFirstLevels().get(indexMaxA)).getType().getName());

								if (db2.getFirstLevels().size() > 1) {
									sectorPanel.fitTextUpE
											.setText(PriceFormatter.formatVolume(
													((DepthLevel) db2.getFirstLevels()
															.get(indexMaxATwo)).getValue(),
													decimalPlaces));
									sectorPanel.fitTextUpB
											.setText(((DepthLevel) db2.getFirstLevels().get(indexMaxATwo)).getType() == null
													? "" : ((DepthLevel) db2.getFirstLevels().get(indexMaxATwo)).getType().getName());
								}
							}

							for (int q = 0; q < db2.getSecondLevels().size(); q++) {
								sumD = sumD
										+ ((DepthLevel) db2.getSecondLevels().get(q)).getValue();
								if (maxD <= ((DepthLevel) db2.getSecondLevels().get(q)).getValue()) {
									maxD = ((DepthLevel) db2.getSecondLevels().get(q)).getValue();
									indexMaxDTwo = indexMaxD;
									indexMaxD = q;
								} else if (indexMaxDTwo == indexMaxD
										|| ((DepthLevel) db2.getSecondLevels().get(indexMaxDTwo)).getValue() <= ((DepthLevel) db2.getSecondLevels().get(q)).getValue()) {
									indexMaxDTwo = q;
								}
							}

							if (db2.getSecondLevels().size() > 0) {
								sectorPanel.fitTextUpJ.setText(PriceFormatter.formatVolume(
										((DepthLevel) db2.getSecondLevels()
												.get(indexMaxD)).getValue(), decimalPlaces));

								sectorPanel.fitTextUpG.setText(((DepthLevel) db2.getSecondLevels().get(indexMaxD)).getType() == null
										? "" : ((DepthLevel) db2.getSecondLevels().get(indexMaxD)).getType().getName());

								if (db2.getSecondLevels().size() > 1) {
									sectorPanel.fitTextUpK
											.setText(PriceFormatter.formatVolume(
													((DepthLevel) db2
															.getSecondLevels().get(
																	indexMaxDTwo)).getValue(),
													decimalPlaces));

									sectorPanel.fitTextUpH
											.setText(((DepthLevel) db2.getSecondLevels().get(indexMaxDTwo)).getType() == null
													? "" : ((DepthLevel) db2.getSecondLevels().get(indexMaxDTwo)).getType().getName());
								}
							}

							sectorPanel.fitTextUpC.setText(PriceFormatter.formatVolume(sumA,
									decimalPlaces));
							sectorPanel.fitTextUpI.setText(PriceFormatter.formatVolume(sumD,
									decimalPlaces));
						}
					}
				}

				// Stock, ETF, Future and Warrant share one set of page fillers. interval is the
				// last price minus the previous close; for example 52.5 - 50 = 2.5.
				switch (currentSecurityType2) {
				case Stock:
				case ETF:
				case Future:
				case Warrant: {
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (currentInfoType) {
					case BSD_STOCK:
						// Outside the Taiwan market, a previous close of 0 blanks all six cells.
						// Otherwise each cell is first primed with "----". Then A gets the last
						// price, B the trade volume, E the high, F the low, C the change and D the
						// change percent.
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");

									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");

									applyTextColor(0.0F, tv[i]);
								}

								// flag is true when the last price formats to something other than
								// "----". It gates the change and percent cells.
								boolean flag = false;
								String lastPriceText = "";

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (isHongKong) {
									lastPriceText = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
											this.isIndex);

									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									lastPriceText = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								if (lastPriceText.compareTo("----") != 0) {
									flag = true;
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getBidPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getTradeVolume(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getTradeVolume()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else if (Quadetec.isLpcbSource()
										&& (Quadetec.isUsMarket() || Quadetec.isChinaMarket())) {
									// With Lpcb in the US or China market, B shows the accumulated
									// total volume as an amount. The info_ask_name caption on
									// bsdStockView is renamed to match.
									sectorPanel.fitTextLowB
											.setText(PriceFormatter
													.formatAmount(PortfolioManager
															.getSelectedSymbol(),
															this.quoteData
																	.getTotalVolume()));
									((TextView) bsdStockView
											.findViewById(R.id.info_ask_name))
											.setText(getResources()
													.getString(
															R.string.InfoMsg_AccumulatedVolume));
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowE);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowF.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowF);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, this.isIndex));
										sectorPanel.fitTextLowC
												.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowC
												.setText(PriceFormatter
														.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowC
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowC.setText("----");
									sectorPanel.fitTextLowC.setTextColor(-16776961);
								}

								// The percent is computed from the formatted strings parsed back
								// to floats. It therefore uses the displayed rounding of the
								// change and the previous close, not the raw values.
								if (flag) {
									sectorPanel.fitTextLowD
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowD);
								} else {
									sectorPanel.fitTextLowD.setText("----");
									sectorPanel.fitTextLowD.setTextColor(-16776961);
								}

							}
						} else if (this.quoteData.getPrevClose() == 0.0F) {
							// In the Taiwan market, a previous close of 0 blanks all nine cells.
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {

							boolean flag = false;
							String lastPriceText = "";

							gravity = PriceFormatter
									.fontSizeFor(this.quoteData.getLastPrice(), this.isIndex);

							if (this.isHongKong) {
								lastPriceText = PriceFormatter
										.formatHkPrice(this.quoteData.getLastPrice(), this.isIndex);

								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								lastPriceText = PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice());
							}

							if (lastPriceText.compareTo("----") != 0) {
								flag = true;
							}

							gravity = PriceFormatter
									.fontSizeFor(this.quoteData.getBidPrice(), this.isIndex);

							if (this.isHongKong) {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getBidPrice()));
								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getBidPrice()));
							}
							applyTextColor(this.quoteData.getBidPrice(),
									sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
							sectorPanel.fitTextLowB
									.setBackgroundColor(ChartColors.pale_yellow_color);

							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
							sectorPanel.fitTextLowC
									.setBackgroundColor(ChartColors.pale_yellow_color);

							gravity = PriceFormatter.fontSizeFor(this.quoteData.getAskPrice(),
									this.isIndex);

							if (this.isHongKong) {
								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getAskPrice()));
								sectorPanel.fitTextLowD.setTextSize(gravity);
							} else {
								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getAskPrice()));
							}
							applyTextColor(this.quoteData.getAskPrice(),
									sectorPanel.fitTextLowD);

							if (flag) {
								gravity = PriceFormatter
										.fontSizeFor(interval, this.isIndex);

								if (currentSymbol.equals("HK")) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatChange(interval, this.isIndex));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE
											.setText(PriceFormatter.formatChange(
													stock,
													interval));
								}

								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowF.setText(PriceFormatter.formatVolume(
									this.quoteData.getTotalVolume(), decimalPlaces));
							sectorPanel.fitTextLowF
									.setBackgroundColor(ChartColors.pale_yellow_color);

							sectorPanel.fitTextLowG.setText(lastPriceText);
							applySimpleTextColor(this.quoteData.getLastPrice(),
									sectorPanel.fitTextLowG);

							if (flag) {
								sectorPanel.fitTextLowH
										.setText(PriceFormatter
												.formatPercent(Float.parseFloat(PriceFormatter
														.formatChange(interval, currentCode)),
														Float.parseFloat(PriceFormatter
																.formatPrice(currentCode,
																		this.quoteData
																				.getPrevClose())),
																				true, true));
								applySimpleTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowH);
							} else {
								sectorPanel.fitTextLowH.setText("----");
								sectorPanel.fitTextLowH.setTextColor(-16776961);
							}

							// For example, a total of 3000 and a previous volume of 2000 pass 1.5
							// to formatRatio. A previous volume of 0 shows "----" and skips the
							// division.
							if (this.quoteData.getPrevVolume() == 0.0F) {
								sectorPanel.fitTextLowI.setText("----");
							} else {
								sectorPanel.fitTextLowI.setText(PriceFormatter
										.formatRatio(this.quoteData.getTotalVolume()
												/ this.quoteData.getPrevVolume(), this.isIndex));
								sectorPanel.fitTextLowI
										.setBackgroundColor(ChartColors.pale_yellow_color);
							}
						}
						break;
					case OHL_STOCK:
						// Outside the Taiwan market the deal/close caption is set first. Then A
						// gets the open, B the last, C the high, D the low, E the change and F the
						// percent. Without a previous close the six cells are blanked.
						if (!Quadetec.isTaiwanMarket()) {
							setDealOrCloseTextView(sectorPanel.dealClose);
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(),
										sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowB);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowC.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowC);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowD);

								String lastPriceText = "";
								if (this.isHongKong) {
									lastPriceText = PriceFormatter.formatHkPrice(
											this.quoteData.getLastPrice(), this.isIndex);
								} else {
									lastPriceText = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								boolean flag = lastPriceText.compareTo("----") != 0;
								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														this.isIndex));
										sectorPanel.fitTextLowE
												.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														currentCode));
									}

									sectorPanel.fitTextLowE
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowF
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowF);
								} else {
									sectorPanel.fitTextLowF.setText("----");
									sectorPanel.fitTextLowF.setTextColor(-16776961);
								}
							}
						} else {
							setDealOrCloseTextView(sectorPanel.dealClose);

							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}

								sectorPanel.fitTextLowC
										.setTextColor(Color.parseColor("#636363"));
								sectorPanel.fitTextLowF
										.setTextColor(Color.parseColor("#DF7138"));
							} else {

								List report = this.quoteData.getTicks();

								double totalInVolume = 0.0D;
								double totalOutVolume = 0.0D;

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(),
										sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),
										sectorPanel.fitTextLowB);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),
										sectorPanel.fitTextLowD);

								if (PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice()).compareTo("----") != 0) {
									if (this.isHongKong) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,
														this.isIndex));
									} else {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(
														stock, interval));
									}

									sectorPanel.fitTextLowE
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowG.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowG.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowG.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),
										sectorPanel.fitTextLowG);

								if ((this.isHongKong)
										&& (PriceFormatter.formatPrice(currentCode,
												this.quoteData.getLastPrice())
												.compareTo("----") != 0)) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowH);
								} else if ((!this.isHongKong)
										&& (PriceFormatter.formatHkPrice(
												this.quoteData.getLastPrice(), this.isIndex)
												.compareTo("----") != 0)) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowH);
								} else {
									sectorPanel.fitTextLowH.setText("----");
									sectorPanel.fitTextLowH.setTextColor(-16776961);
								}

								// With Lpcb the inside and outside totals come ready from the
								// quote. Otherwise each tick's getOpenInterest is added to the
								// inside or outside total according to PriceZone.zoneOf of its
								// open, low and high. Ticks in any other zone are left out.
								if (Quadetec.isLpcbSource()) {
									totalInVolume = this.quoteData.getInVolume();
									totalOutVolume = this.quoteData.getOutVolume();
								} else {

									int count = report.size();
									if (count != 0) {
										synchronized (report) {
											for (int i = 0; i < count; i++) {
												TickView tick = (TickView) report.get(i);
												if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.IN) {
													totalInVolume += tick.getOpenInterest();
												} else if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.OUT) {
													totalOutVolume += tick.getOpenInterest();
												}
											}
										}
									}
								}

								sectorPanel.fitTextLowC
										.setText(totalInVolume == 0.0D ? "0"
												: PriceFormatter.formatVolume(
														totalInVolume, decimalPlaces));
								sectorPanel.fitTextLowC
										.setBackgroundColor(ChartColors.pale_yellow_color);
								sectorPanel.fitTextLowC
										.setTextColor(Color.parseColor("#636363"));

								sectorPanel.fitTextLowF
										.setText(totalOutVolume == 0.0D ? "0"
												: PriceFormatter.formatVolume(
														totalOutVolume,
														decimalPlaces));
								sectorPanel.fitTextLowF
										.setBackgroundColor(ChartColors.pale_yellow_color);
								sectorPanel.fitTextLowF
										.setTextColor(Color.parseColor("#DF7138"));
								String value = "";

								if ((totalOutVolume == 0.0D)
										&& (totalInVolume != 0.0D)) {
									value = "0.00";
								} else {
									value = PriceFormatter
											.formatRatio(totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
													: 0.0F, this.isIndex);
								}

								sectorPanel.fitTextLowI.setText(value);
								sectorPanel.fitTextLowI
										.setBackgroundColor(ChartColors.pale_yellow_color);
							}
						}
						break;
					case W52_STOCK:
						// Outside the Taiwan market: A total volume, B previous volume, C their
						// ratio and D average volume, each on pale yellow. A previous close of 0
						// blanks them.
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applyTextColor(0.0F, sectorPanel.fitTextLowA);

								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applyTextColor(0.0F, sectorPanel.fitTextLowB);

								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowC.setText("----");
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(),
													this.isIndex));
									sectorPanel.fitTextLowC
											.setBackgroundColor(ChartColors.pale_yellow_color);
								}

								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowD
										.setBackgroundColor(ChartColors.pale_yellow_color);
							}
						} else {
							// Taiwan-market 52-week page: A and B get the 52-week high and low,
							// and C the average volume. When getFundamentals returns data, D gets
							// its getHigh, E the last price divided by that value and F its
							// getLow.
							IndexValues stockdata = this.quoteData
									.getFundamentals();

							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								Log.d("W52_STOCK",
										"52週最高 = "
												+ PriceFormatter.formatPrice(currentCode,
														this.quoteData.getWeek52High()));
								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52High()));
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52High()));

								}
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applySimpleTextColor(this.quoteData.getWeek52High(),
										sectorPanel.fitTextLowA);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52Low()));
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getWeek52Low()));
								}
								Log.d("W52_STOCK",
										"52週最低 ) = "
												+ PriceFormatter.formatPrice(currentCode,
														this.quoteData.getWeek52Low()));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applySimpleTextColor(this.quoteData.getWeek52Low(),
										sectorPanel.fitTextLowB);

								Log.d("W52_STOCK",
										"3月軍亮 = "
												+ PriceFormatter.formatVolume(
														this.quoteData.getAverageVolume(),
														decimalPlaces));
								sectorPanel.fitTextLowC.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowC
										.setBackgroundColor(ChartColors.pale_yellow_color);
								Log.d("W52_STOCK", "W52_STOCK come =   stockdata = "
										+ stockdata);
								if (stockdata != null) {
									Log.d("W52_STOCK",
											"ＥＰＳ come =   stockdata = "
													+ PriceFormatter.formatPrice(
															currentCode,
															stockdata.getHigh()));
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, stockdata.getHigh()));
									sectorPanel.fitTextLowD
											.setBackgroundColor(ChartColors.pale_yellow_color);

									// E is written only when getHigh is not zero, and it shows
									// "----" for a non-positive quotient; last 60 and getHigh 4,
									// for example, give 15. When getHigh is zero, E keeps the
									// "----" it was primed with.
									if (stockdata.getHigh() != 0) {
										float 本益比 = this.quoteData.getLastPrice()
												/ stockdata.getHigh();
										sectorPanel.fitTextLowE.setText((本益比 > 0) ? (PriceFormatter
												.formatPrice(currentCode, 本益比)) : "----");
									}
									sectorPanel.fitTextLowE
											.setBackgroundColor(ChartColors.pale_yellow_color);

									// For an index, F is formatted as a price. Otherwise it goes
									// through formatPlain and shows "----" unless the value is
									// positive.
									if (this.isIndex) {
										sectorPanel.fitTextLowF.setText(PriceFormatter
												.formatPrice(currentCode, stockdata.getLow()));
									} else {
										float 股淨比 = stockdata.getLow();
										sectorPanel.fitTextLowF.setText((股淨比 > 0) ? (PriceFormatter
												.formatPlain(股淨比)) : "----");
									}
									sectorPanel.fitTextLowF
											.setBackgroundColor(ChartColors.pale_yellow_color);
								}
							}
						}
						break;
					case Best5:
						// Five-level page. The arrays group the cells as bid price, bid volume,
						// ask price and ask volume, with icons and deal-tip rows for each side.
						// Every row's tips and icons are reset first, so no highlight from the
						// previous refresh survives.
						if (this.lotSize.intValue() != 28) {

							List report = this.quoteData.getBestFive();
							TextView[] BP = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE };

							TextView[] BZ = { sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI,
									sectorPanel.fitTextLowJ };

							TextView[] SP = { sectorPanel.fitTextLowK,
									sectorPanel.fitTextLowL,
									sectorPanel.fitTextLowM,
									sectorPanel.fitTextLowN,
									sectorPanel.fitTextLowO };

							TextView[] SZ = { sectorPanel.fitTextLowP,
									sectorPanel.fitTextLowQ,
									sectorPanel.fitTextLowR,
									sectorPanel.fitTextLowS,
									sectorPanel.fitTextLowT };

							ImageView[] IB = { sectorPanel.symbol01,
									sectorPanel.symbol02, sectorPanel.symbol03,
									sectorPanel.symbol04, sectorPanel.symbol05 };

							ImageView[] IS = { sectorPanel.symbol11,
									sectorPanel.symbol12, sectorPanel.symbol13,
									sectorPanel.symbol14, sectorPanel.symbol15 };

							LinearLayout[] LB = { sectorPanel.dealTipBid,
									sectorPanel.dealTipBid1, sectorPanel.dealTipBid2,
									sectorPanel.dealTipBid3, sectorPanel.dealTipBid4 };
							LinearLayout[] LS = { sectorPanel.dealTipAsk,
									sectorPanel.dealTipAsk1, sectorPanel.dealTipAsk2,
									sectorPanel.dealTipAsk3, sectorPanel.dealTipAsk4 };

							for (int i = 0; i < 5; i++) {
								LB[i].setBackgroundColor(Color.TRANSPARENT);
								LS[i].setBackgroundColor(Color.TRANSPARENT);
								IB[i].setVisibility(View.GONE);
								IS[i].setVisibility(View.GONE);
							}
							synchronized (report) {

								for (int j = 0; j < report.size(); j++) {

									// For futures, a price that QuoteData.isMarketPrice accepts
									// after rounding half up with floor(p + 0.5) is shown as the
									// market-price string instead of a number. For example, 12.5
									// rounds to 13.
									if (stock.getCategory() == SecurityType.Future
											&& QuoteData.isMarketPrice((int) Math
													.floor(((BookLevel) report
															.get(j)).getBidPrice() + 0.5D))) {
										// Resource lookups through hostActivity are skipped while
										// it is finishing, and the cell then keeps its previous
										// text.
										if (!(hostActivity.isFinishing()))
											BP[j].setText(hostActivity
													.getResources().getString(
															R.string.marketprice));
									}

									else if (this.isHongKong) {
										BP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getBidPrice()));
									} else {
										BP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getBidPrice()));

										// Outside Hong Kong, a bid equal to the last trade price
										// turns its tip row orange when both are non-zero and the
										// bid is finite. The ask side does the same below.
										if ((((BookLevel) (report.get(j))).getBidPrice() == this.quoteData
												.getLastPrice()) && (this.quoteData.getLastPrice() > 0.0f)
												&& (((BookLevel) (report.get(j)))
														.getBidPrice() != 0.0f)
												&& !Double.isNaN(((BookLevel) (report
														.get(j))).getBidPrice())
												&& !Double
														.isInfinite(((BookLevel) (report
																.get(j))).getBidPrice())) {
											if (!(hostActivity.isFinishing()))
												LB[j].setBackgroundColor(hostActivity
														.getResources()
														.getColor(
																R.color.orange));
										}
									}

									applyTextColor(((BookLevel) report.get(j))
											.getBidPrice(), BP[j]);

									BZ[j].setText(PriceFormatter.formatVolume(
											((BookLevel) report.get(j)).getBidVolume(),
											decimalPlaces));

									if (stock.getCategory() == SecurityType.Future
											&& QuoteData.isMarketPrice((int) Math
													.floor(((BookLevel) report
															.get(j)).getAskPrice() + 0.5D))) {
										if (!(hostActivity.isFinishing()))
											SP[j].setText(hostActivity
													.getResources().getString(
															R.string.marketprice));
									}

									else if (this.isHongKong) {
										SP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getAskPrice()));
									} else {
										SP[j].setText(PriceFormatter.formatPrice(
												currentCode,
												((BookLevel) report.get(j)).getAskPrice()));
										if ((((BookLevel) (report.get(j))).getAskPrice() == this.quoteData
												.getLastPrice()) && (this.quoteData.getLastPrice() > 0.0f)
												&& (((BookLevel) (report.get(j)))
														.getAskPrice() != 0.0f)
												&& !Double.isNaN(((BookLevel) (report
														.get(j))).getAskPrice())
												&& !Double
														.isInfinite(((BookLevel) (report
																.get(j))).getAskPrice())) {
											if (!(hostActivity.isFinishing()))
												LS[j].setBackgroundColor(hostActivity
														.getResources()
														.getColor(
																R.color.orange));
										}
									}

									applyTextColor(((BookLevel) report.get(j))
											.getAskPrice(), SP[j]);

									SZ[j].setText(PriceFormatter.formatVolume(
											((BookLevel) report.get(j)).getAskVolume(),
											decimalPlaces));

									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty()) {
										IndicatorCache.cache.get(currentCode);
									}
								}

								// dead-cross marker on the bid side
								for (int j = 0; j < report.size(); j++)
								{
									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty() && IndicatorCache.cache.get(currentCode) != null) {
										// The four crossType inputs are read by key from the
										// IndicatorCache.cache entry for currentCode. The loop
										// stops at the first bid level whose crossType is 1 with a
										// non-zero price. Levels before it that give a non-zero
										// result, or have a zero price, get their icon hidden.
										float hightPrice = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("MAX8(D1HIGH)");
										float lowPrice = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("MIN8(D1LOW)");
										float _KValue = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("D1KD_K9");
										float _DValue = ((HashMap<String, Float>) IndicatorCache.cache
												.get(currentCode))
												.get("D1KD_D9");

										int cross = dataManager.crossType(((BookLevel) report.get(j))
												.getBidPrice(), hightPrice, lowPrice, _KValue,
												_DValue);
										if (cross != 0 || ((BookLevel) report.get(j)).getBidPrice() == 0.0F) {
											if (cross == 1 && ((BookLevel) report.get(j)).getBidPrice() != 0.0F) {
												int A = 0;

												for (int j2 = 0; j2 < report.size(); j2++)
												{
													if (dataManager.crossType(
															((BookLevel) report.get(j2))
																	.getAskPrice(), hightPrice,
															lowPrice, _KValue, _DValue) == 1)
													{
														A = 1;
														break;
													}
												}

												// The dead-cross icon is shown only when no ask
												// level also gives 1, and the day low either does
												// not give 1 or equals this bid.
												if (A == 0
														&& ((dataManager.crossType(this.quoteData.getLowPrice(), hightPrice, lowPrice, _KValue, _DValue) != 1)
														|| this.quoteData.getLowPrice() == ((BookLevel) report.get(j)).getBidPrice()))
												{
													IB[j].setVisibility(View.VISIBLE);

													if (!(hostActivity.isFinishing()))
														IB[j].setImageDrawable(hostActivity
																.getResources().getDrawable(
																		R.drawable.q98_deadcross_icon));
												}

												break;
											}
											IB[j].setVisibility(View.GONE);
										}
									}
								}

								// gold-cross marker on the ask side
								for (int j = 0; j < report.size(); j++)
								{
									if (IndicatorCache.cache != null && !IndicatorCache.cache.isEmpty() && IndicatorCache.cache.get(currentCode) != null) {
										float hightPrice = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("MAX8(D1HIGH)");
										float lowPrice = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("MIN8(D1LOW)");
										float _KValue = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("D1KD_K9");
										float _DValue = ((HashMap<String, Float>) IndicatorCache.cache.get(currentCode)).get("D1KD_D9");

										// Ask side: the loop stops at the first non-zero ask whose
										// crossType is 0. The gold-cross icon is shown only when
										// no bid level gives 0 and the high-price test passes.
										// Levels before it whose result is not 1, or whose price
										// is zero, get their icon hidden.
										int cross = dataManager.crossType(((BookLevel) report.get(j)).getAskPrice(), hightPrice, lowPrice, _KValue, _DValue);
										if (cross == 0 && ((BookLevel) report.get(j)).getAskPrice() != 0.0F)
										{
											int A = 0;

											for (int j2 = 0; j2 < report.size(); j2++)
											{
												if (dataManager.crossType(((BookLevel) report.get(j2)).getBidPrice(), hightPrice, lowPrice, _KValue, _DValue) == 0)
												{
													A = 1;
													break;
												}
											}

											if (A == 0 &&
													(dataManager.crossType(
															this.quoteData.getHighPrice(),
															hightPrice, lowPrice,
															_KValue, _DValue) != 0 || (this.quoteData.getHighPrice() == ((BookLevel) report.get(j)).getBidPrice())))
											{
												IS[j].setVisibility(View.VISIBLE);

												if (!(hostActivity.isFinishing()))
													IS[j].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.q98_goldcross_icon));
											}

											break;
										}
										if (cross != 1 || ((BookLevel) report.get(j)).getAskPrice() == 0.0F)
										{
											IS[j].setVisibility(View.GONE);
										}
									}
								}

								// Rows from index 4 down to the level count get "----" and clear
								// tips. For example, two levels reset rows 4, 3 and 2.
								for (int j = 4; j >= report.size(); j--) {
									BP[j].setText("----");
									applyTextColor(0.0F, BP[j]);
									BZ[j].setText("----");
									SP[j].setText("----");
									applyTextColor(0.0F, SP[j]);
									SZ[j].setText("----");
									LB[j].setBackgroundColor(Color.TRANSPARENT);
									LS[j].setBackgroundColor(Color.TRANSPARENT);
								}
							}
						} else {
							// Broker-queue page (lotSize 28): every cell is cleared, and D and J
							// get "----" until the totals replace them.
							sectorPanel.fitTextLowA.setText("");
							sectorPanel.fitTextLowB.setText("");
							sectorPanel.fitTextLowC.setText("");
							sectorPanel.fitTextLowD.setText("----");
							sectorPanel.fitTextLowE.setText("");
							sectorPanel.fitTextLowF.setText("");
							sectorPanel.fitTextLowG.setText("");
							sectorPanel.fitTextLowH.setText("");
							sectorPanel.fitTextLowI.setText("");
							sectorPanel.fitTextLowJ.setText("----");
							sectorPanel.fitTextLowK.setText("");
							sectorPanel.fitTextLowL.setText("");
							sectorPanel.fitTextLowM.setText("");
							sectorPanel.fitTextLowN.setText("");
							sectorPanel.fitTextLowO.setText("");
							sectorPanel.fitTextLowP.setText("");
							sectorPanel.fitTextLowQ.setText("");
							sectorPanel.fitTextLowR.setText("");
							sectorPanel.fitTextLowS.setText("");
							sectorPanel.fitTextLowT.setText("");

							sectorPanel.dealTipBid.setBackgroundColor(Color.TRANSPARENT);
							sectorPanel.dealTipAsk.setBackgroundColor(Color.TRANSPARENT);

							// For slot q, the first side writes the broker name to SB[q] and the
							// volume to SS[q]. The second side writes them to PB[q] and PS[q].
							// Slot q is the level index, so a level with no type leaves its slot
							// empty instead of shifting later levels up.
							TextView[] SB = { sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC, sectorPanel.fitTextLowM,
									sectorPanel.fitTextLowN };
							TextView[] SS = { sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF, sectorPanel.fitTextLowO,
									sectorPanel.fitTextLowP };
							TextView[] PB = { sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI, sectorPanel.fitTextLowQ,
									sectorPanel.fitTextLowR };
							TextView[] PS = { sectorPanel.fitTextLowK,
									sectorPanel.fitTextLowL, sectorPanel.fitTextLowS,
									sectorPanel.fitTextLowT };

							float sumA = 0;
							float sumD = 0;
							float maxA = 0;
							float maxD = 0;

							if (this.quoteData.getDepthBook() != null) {
								DepthBook db2 = this.quoteData.getDepthBook();
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, db2.getFirstValue()));
								applyTextColor(db2.getFirstValue(),
										sectorPanel.fitTextLowA);

								// A tip row turns orange when its side's first value equals the
								// last trade price, that price is not zero and the host activity
								// is not finishing.
								if ((db2.getFirstValue() == this.quoteData.getLastPrice())
										&& (this.quoteData.getLastPrice() != 0.0F)
										&& !(hostActivity.isFinishing())) {
									sectorPanel.dealTipBid
											.setBackgroundColor(hostActivity
													.getResources().getColor(
															R.color.orange));
								}

								sectorPanel.fitTextLowG.setText(PriceFormatter
										.formatPrice(currentCode, db2.getSecondValue()));
								applyTextColor(db2.getSecondValue(),
										sectorPanel.fitTextLowG);

								if ((db2.getSecondValue() == this.quoteData.getLastPrice())
										&& (this.quoteData.getLastPrice() != 0.0F)
										&& !(hostActivity.isFinishing())) {
									sectorPanel.dealTipAsk
											.setBackgroundColor(hostActivity
													.getResources().getColor(
															R.color.orange));
								}

								for (int q = 0; q < db2.getFirstLevels().size(); q++) {
									sumA += ((DepthLevel) db2.getFirstLevels().get(
											q)).getValue();
									if (maxA <= ((DepthLevel) db2.getFirstLevels()
											.get(q)).getValue()) {
										maxA = ((DepthLevel) db2.getFirstLevels()
												.get(q)).getValue();
									}
								}

								// With enabled true, those of the first four first-side levels
								// that have a type are written, and their "name code" source text
								// is stored in labels. A missing source or source name gives "No
								// Information".
								if (enabled) {
									for (int q = 0; q < (db2.getFirstLevels().size() > 4 ? 4
											: db2.getFirstLevels().size()); q++) {
										if (((DepthLevel) db2.getFirstLevels().get(
												q)).getType() != null) {

											SS[q].setText(PriceFormatter
													.formatVolume(
															((DepthLevel) db2
																	.getFirstLevels()
																	.get(q)).getValue(),
																	decimalPlaces));

											SB[q].setText(((DepthLevel) db2
													.getFirstLevels().get(q)).getType()
													.getName());

											String V = "";
											String S = "";
											if (((DepthLevel) db2.getFirstLevels()
													.get(q)).getSource() != null) {
												V = ((DepthLevel) db2
														.getFirstLevels().get(q)).getSource().getName() != null ? ((DepthLevel) db2
																.getFirstLevels().get(q)).getSource().getName() : "No Information";
																S = ((DepthLevel) db2
																		.getFirstLevels().get(q)).getSource().getCode() != null ? ((DepthLevel) db2
																				.getFirstLevels().get(q)).getSource().getCode()
																				: " ";
											} else {
												V = "No Information";
												S = " ";
											}
											labels[q] = new StringBuilder(String.valueOf(V))
													.append(" ").append(S).toString();
										}
									}
								} else {
									sectorPanel.fitTextLowB.setText("");
									sectorPanel.fitTextLowC.setText("");
									sectorPanel.fitTextLowE.setText("");
									sectorPanel.fitTextLowF.setText("");
								}
								for (int q = 0; q < db2.getSecondLevels().size(); q++) {
									sumD += ((DepthLevel) db2.getSecondLevels().get(
											q)).getValue();
									if (maxD <= ((DepthLevel) db2.getSecondLevels()
											.get(q)).getValue()) {
										maxD = ((DepthLevel) db2.getSecondLevels()
												.get(q)).getValue();
									}
								}

								// The second side follows the same rules and stores its text in
								// values.
								if (enabled) {
									for (int q = 0; q < (db2.getSecondLevels().size() > 4 ? 4
											: db2.getSecondLevels().size()); q++) {
										if (((DepthLevel) db2.getSecondLevels().get(
												q)).getType() != null) {
											PS[q].setText(PriceFormatter
													.formatVolume(
															((DepthLevel) db2
																	.getSecondLevels()
																	.get(q)).getValue(),
																	decimalPlaces));

											PB[q].setText(((DepthLevel) db2
													.getSecondLevels().get(q)).getType()
													.getName());

											String V = "";
											String S = "";
											if (((DepthLevel) db2.getSecondLevels()
													.get(q)).getSource() != null) {
												V = ((DepthLevel) db2
														.getSecondLevels().get(q)).getSource().getName() != null ? ((DepthLevel) db2
																.getSecondLevels().get(q)).getSource().getName() : "No Information";
																S = ((DepthLevel) db2
																		.getSecondLevels().get(q)).getSource().getCode() != null ? ((DepthLevel) db2
																				.getSecondLevels().get(q)).getSource().getCode()
																				: " ";
											} else {
												V = "No Information";
												S = " ";
											}
											values[q] = new StringBuilder(String
													.valueOf(V)).append(" ").append(S)
													.toString();
										}

									}
								} else {
									sectorPanel.fitTextLowH.setText("");
									sectorPanel.fitTextLowI.setText("");
									sectorPanel.fitTextLowK.setText("");
									sectorPanel.fitTextLowL.setText("");
								}

								// D and J end up with the totals of all levels on each side,
								// including levels beyond the four shown.
								sectorPanel.fitTextLowD.setText(PriceFormatter.formatVolume(sumA,
										decimalPlaces));
								sectorPanel.fitTextLowJ.setText(PriceFormatter.formatVolume(sumD,
										decimalPlaces));
							}

							// Runs after every broker-queue refresh that reaches this branch, so
							// enabled is true again for the next one.
							enabled = true;
						}
						break;
					case INFO_FUTURE: {
						FutureData futureData = this.quoteData.getFutureData();
						List report = this.quoteData.getTicks();

						double totalInVolume = 0.0D;
						double totalOutVolume = 0.0D;

						if (this.quoteData.getFutureData() == null) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
							sectorPanel.fitTextLowC
									.setTextColor(Color.parseColor("#636363"));
							sectorPanel.fitTextLowF
									.setTextColor(Color.parseColor("#DF7138"));
						} else {
							sectorPanel.fitTextLowA.setText(PriceFormatter.formatPrice(
									currentCode, this.quoteData.getOpenPrice()));
							applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);

							sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(
									currentCode, this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);

							sectorPanel.fitTextLowD.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getSettlementPrice()));
							applyTextColor(futureData.getSettlementPrice(), sectorPanel.fitTextLowD);

							sectorPanel.fitTextLowE.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getLimitUp()));
							applyTextColor(futureData.getLimitUp(), sectorPanel.fitTextLowE);

							sectorPanel.fitTextLowG.setText(PriceFormatter.formatPrice(
									currentCode, futureData.getLimitDown()));
							applyTextColor(futureData.getLimitDown(), sectorPanel.fitTextLowG);

							if (futureData.getOpenInterest() != 0) {
								sectorPanel.fitTextLowH.setText(PriceFormatter.formatVolume(
										futureData.getOpenInterest(), decimalPlaces));
								sectorPanel.fitTextLowH
										.setBackgroundColor(ChartColors.pale_yellow_color);
							} else {
								sectorPanel.fitTextLowH.setText("----");
							}

							int count = report.size();
							if (Quadetec.isLpcbSource()) {
								totalInVolume = this.quoteData.getInVolume();
								totalOutVolume = this.quoteData.getOutVolume();
							} else {
								if (count != 0) {
									synchronized (report) {
										for (int z = 0; z < count; z++) {
											TickView tick = (TickView) report.get(z);
											if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.IN) {
												totalInVolume += tick.getOpenInterest();
											} else if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.OUT) {
												totalOutVolume += tick.getOpenInterest();
											}
										}
									}
								}
							}

							sectorPanel.fitTextLowC.setText(totalInVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalInVolume, decimalPlaces));
							sectorPanel.fitTextLowC
									.setBackgroundColor(ChartColors.pale_yellow_color);
							sectorPanel.fitTextLowC
									.setTextColor(Color.parseColor("#636363"));

							sectorPanel.fitTextLowF.setText(totalOutVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalOutVolume, decimalPlaces));
							sectorPanel.fitTextLowF
									.setBackgroundColor(ChartColors.pale_yellow_color);
							sectorPanel.fitTextLowF.setTextColor(Color.parseColor("#DF7138"));
							String value = "";
							if ((totalOutVolume == 0.0D) && (totalInVolume != 0.0D)) {
								value = "0.00";
							} else {
								value = PriceFormatter.formatRatio(
										totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
												: 0.0F, false);
							}

							sectorPanel.fitTextLowI.setText(value);
						}
						break;
					}
					case INFO_WARRANT:
						if ((this.quoteData.getWarrantQuote() != null)
								&& (this.quoteData.getWarrantQuote().getLegs() != null)
								&& (this.quoteData.getWarrantQuote().getLegs().size() != 0)
								&& (this.quoteData.getWarrantQuote().getLegs().get(0) != null)
								&& (((WarrantLeg) this.quoteData.getWarrantQuote().getLegs().get(0)).getUnderlying() != null)) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
							}

							WarrantLeg leg = (WarrantLeg) this.quoteData.getWarrantQuote().getLegs().get(0);

							// As a side effect, the underlying's full code becomes
							// PortfolioManager's tertiary symbol. The underlying's own quote is
							// then read from itemCache under that code.
							PortfolioManager
									.setTertiarySymbol(leg.getUnderlying().getFullCode());

							// This local shadows the field, so the underlying's quote is used only
							// inside this branch. applyTextColor keeps reading the warrant's own
							// quote.
							QuoteData quoteData = ((StockEntry) PortfolioManager.itemCache
									.get(leg.getUnderlying().getFullCode())).history;

							sectorPanel.fitTextLowA.setText(PriceFormatter.formatPrice(currentCode,
									quoteData.getLastPrice()));

							sectorPanel.fitTextLowD.setText(PriceFormatter.formatPrice(currentCode,
									this.quoteData.getWarrantQuote().getStrikePrice()));

							// G is the underlying's last price times the leg ratio, divided by the
							// warrant's last price; for example 95 x 0.1 / 0.8 = 11.875.
							sectorPanel.fitTextLowG
									.setText(PriceFormatter.formatPrice(currentCode, quoteData.getLastPrice()
											* leg.getRatio() / this.quoteData.getLastPrice()));

							sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(currentCode,
									this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);

							// The ratio is shown with four decimals, so 0.1 appears as 0.1000.
							sectorPanel.fitTextLowE.setText(String.format("%.4f",
									new Object[] { Float.valueOf(leg.getRatio()) }));

							if (quoteData.getLastPrice() != 0) {
								// The premium comes from the first leg and splits on whether the
								// code contains a "P". Without one: (warrant / ratio - (underlying
								// - strike)) / underlying * 100. With one: (warrant / ratio - (strike -
								// underlying)) / underlying * 100. For example, warrant 0.8, ratio
								// 0.1, strike 100 and underlying 95 with a "P" give (8 - 5) / 95 *
								// 100, about 3.16. The zero check above guards only the underlying
								// price.
								sectorPanel.fitTextLowH
										.setText(PriceFormatter.formatRatio(currentCode
												.lastIndexOf("P") == -1 ? (this.quoteData
														.getLastPrice()
														/ leg.getRatio()
														-
														(quoteData.getLastPrice() - this.quoteData.getWarrantQuote().getStrikePrice()))
														/ quoteData.getLastPrice() * 100.0F
														: (this.quoteData
																.getLastPrice() / leg.getRatio() - (this.quoteData.getWarrantQuote()
																.getStrikePrice() - quoteData.getLastPrice())) / quoteData
																.getLastPrice() * 100.0F,
																this.isIndex));
							} else {
								sectorPanel.fitTextLowH.setText("----");
							}

							sectorPanel.fitTextLowC.setText(leg.getUnderlying().getName());

							sectorPanel.fitTextLowF.setText("----" /* the warrant quote carries no expiry date */);

							// The call or put label depends only on whether currentCode contains
							// "P".
							sectorPanel.fitTextLowI.setText(currentCode
									.lastIndexOf("P") == -1 ? "認購" : "認售");
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("---");
								applyTextColor(0.0F, tv[i]);
							}
						}
						break;
					case Sector:
						sectorLabels.clear();
						sectorValues.clear();
						// For each visible sector of the stock, this collects entries whose parent
						// is known and whose parent's parentId is not 2610. The parent name goes
						// into sectorLabels and the sector name into sectorValues at the same index.
						for (int i = 0; i < stock.getSectors().size(); i++) {
							Sector s = (Sector) Sector.sectorsById
									.get(stock.getSectors().get(i));
							if (s != null && !Boolean.TRUE.equals(s.getHidden())) {
								String name = s.getName();
								s = (Sector) Sector.sectorsById
										.get(s.getParentId());
								if (s != null && s.getParentId() != 2610) {
									String nameP = s.getName();
									sectorLabels.add(nameP);
									sectorValues.add(name);
								}
							}
						}
						// Merge step: a later entry with the same parent name is appended to the
						// earlier value with a comma and removed from both lists. For example,
						// labels A, B, A with values x, y, z become A, B with "x,z" and y.
						for (int i = 0; i < sectorLabels.size() - 1; i++) {
							for (int j = 1; j < sectorLabels.size(); j++) {
								if (((String) sectorLabels.get(i)).equals(sectorLabels.get(j))
										&& i != j) {
									sectorLabels.remove(j);
									sectorValues.set(i, new StringBuilder(String
											.valueOf((String) sectorValues.get(i)))
											.append(",")
											.append((String) sectorValues.get(j))
											.toString());
									sectorValues.remove(j);

								}
							}
						}
						break;
					default:
						break;
					}

					break;
				}
				case Index:
				case MarketIndex: {
					// Index categories. interval is again the last price minus the previous close.
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (currentInfoType) {
					case BSD_INDEX:
						// Outside the Taiwan market, text5 and text6 get the high and low
						// captions, and six cells follow the stock layout. B shows total volume
						// except for Hong Kong codes. With Lpcb in the US market, the
						// info_ask_name caption on bsdStockView is renamed to accumulated volume.
						if (!Quadetec.isTaiwanMarket()) {
							sectorPanel.text5
									.setText(R.string.InfoMsg_high);
							sectorPanel.text6
									.setText(R.string.InfoMsg_low);
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								boolean flag = false;
								String lastPriceText = "";

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									lastPriceText = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
											this.isIndex);
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									lastPriceText = PriceFormatter.formatPrice(currentCode,
											this.quoteData.getLastPrice());
								}

								if (lastPriceText.compareTo("----") != 0) {
									flag = true;
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getBidPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getTradeVolume(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getTradeVolume()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {

									if (Quadetec.isLpcbSource()) {
										if (Quadetec.isUsMarket()) {
											((TextView) bsdStockView
													.findViewById(R.id.info_ask_name))
													.setText(getResources()
															.getString(
																	R.string.InfoMsg_AccumulatedVolume));

											sectorPanel.fitTextLowB.setText(PriceFormatter
													.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
										}
										else {
											sectorPanel.fitTextLowB.setText(PriceFormatter
													.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
										}
									} else {
										sectorPanel.fitTextLowB.setText(PriceFormatter
												.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
									}
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowE.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowE.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(), sectorPanel.fitTextLowE);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowF.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowF.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowF);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, this.isIndex));
										sectorPanel.fitTextLowC.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowC.setText(PriceFormatter
												.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowC
											.setTextColor(ChartColors
													.colorForChange(
															this.quoteData.getPrevClose(),
															this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowC.setText("----");
									sectorPanel.fitTextLowC.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowD
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())),
																	true, true));
									applySimpleTextColor(
											this.quoteData.getLastPrice(),
											sectorPanel.fitTextLowD);
								} else {
									sectorPanel.fitTextLowD.setText("----");
									sectorPanel.fitTextLowD.setTextColor(-16776961);
								}
							}
						} else {
							IndexQuote iq = this.quoteData.getIndexQuote();

							if (iq == null) {
								Log.d("Rtest", "InfoMsg.java_MarketIndex==null");
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
								}

								sectorPanel.fitTextLowA.setText(PriceFormatter.formatAmount(
										stock, iq.getRiseAmount()));

								sectorPanel.fitTextLowB.setText(PriceFormatter.formatPrice(
										currentCode, iq.getRiseAmount() / iq.getRiseCount()));

								sectorPanel.fitTextLowC.setText(PriceFormatter.formatVolume(
										(float) iq.getRiseVolume(), decimalPlaces));

								sectorPanel.fitTextLowD.setText(PriceFormatter.formatAmount(
										stock, iq.getFallAmount()));

								sectorPanel.fitTextLowE.setText(PriceFormatter.formatPrice(
										currentCode, iq.getFallAmount() / iq.getFallCount()));

								sectorPanel.fitTextLowF.setText(PriceFormatter.formatVolume(
										(float) iq.getFallVolume(), decimalPlaces));

								sectorPanel.fitTextLowG.setText(PriceFormatter.formatVolume(
										(float) iq.getFlatAmount(), decimalPlaces));

								sectorPanel.fitTextLowH.setText(PriceFormatter.formatPrice(
										currentCode, iq.getFlatAmount() / iq.getFlatCount()));

								sectorPanel.fitTextLowI.setText(PriceFormatter.formatVolume(
										(float) iq.getFlatVolume(), decimalPlaces));
							}
						}
						break;
					case OHL_INDEX:
						if (!Quadetec.isTaiwanMarket()) {
							// Outside the Taiwan market the last-price check runs before the
							// previous-close test. The cells follow the stock open/high/low page.
							setDealOrCloseTextView(sectorPanel.dealClose);

							boolean flag = false;
							String lastPriceText = "";

							gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
									this.isIndex);

							if (this.isHongKong) {
								lastPriceText = PriceFormatter.formatHkPrice(this.quoteData.getLastPrice(),
										this.isIndex);
								sectorPanel.fitTextLowA.setTextSize(gravity);
							} else {
								lastPriceText = PriceFormatter.formatPrice(currentCode,
										this.quoteData.getLastPrice());
							}

							if (lastPriceText.compareTo("----") != 0) {
								flag = true;
							}

							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF };
								for (int j = 0; j < tv.length; j++) {
									tv[j].setText("");
									applyTextColor(0.0F, tv[j]);
								}
							} else {
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowB);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
									sectorPanel.fitTextLowC.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),sectorPanel.fitTextLowC);
								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowD);

								if (flag) {
									gravity = PriceFormatter.fontSizeFor(interval,
											this.isIndex);

									if (currentSymbol.equals("HK")) {
										sectorPanel.fitTextLowE
												.setText(PriceFormatter.formatChange(interval,this.isIndex));
										sectorPanel.fitTextLowE.setTextSize(gravity);
									} else {
										sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval, currentCode));
									}

									sectorPanel.fitTextLowE.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}
								if (flag) {
									sectorPanel.fitTextLowF
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())), true, true));
									applySimpleTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowF);
								} else {
									sectorPanel.fitTextLowF.setText("----");
									sectorPanel.fitTextLowF.setTextColor(-16776961);
								}
							}
						} else {
							setDealOrCloseTextView(sectorPanel.dealClose);
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };

								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD,
										sectorPanel.fitTextLowE,
										sectorPanel.fitTextLowF,
										sectorPanel.fitTextLowG,
										sectorPanel.fitTextLowH,
										sectorPanel.fitTextLowI };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
								}

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getOpenPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getOpenPrice(), this.isIndex));
									sectorPanel.fitTextLowA.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowA.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getOpenPrice()));
								}
								applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLastPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getLastPrice(), this.isIndex));
									sectorPanel.fitTextLowB.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowB.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getLastPrice()));
								}
								applyTextColor(this.quoteData.getLastPrice(),sectorPanel.fitTextLowB);

								sectorPanel.fitTextLowC.setText(PriceFormatter
										.formatAmount(currentCode, this.quoteData.getTotalVolume()));

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getHighPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatHkPrice(this.quoteData.getHighPrice(), this.isIndex));
									sectorPanel.fitTextLowD.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowD.setText(PriceFormatter
											.formatPrice(currentCode, this.quoteData.getHighPrice()));
								}
								applyTextColor(this.quoteData.getHighPrice(),sectorPanel.fitTextLowD);

								gravity = PriceFormatter.fontSizeFor(interval, this.isIndex);

								if (PriceFormatter.formatPrice(currentCode,this.quoteData.getLastPrice()).compareTo("----") != 0) {
									if (this.isHongKong) {
										sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval,this.isIndex));
									} else {
										sectorPanel.fitTextLowE.setText(PriceFormatter
												.formatChange(interval, currentCode));
									}
									sectorPanel.fitTextLowE.setTextSize(gravity);
									sectorPanel.fitTextLowE.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowE.setText("----");
									sectorPanel.fitTextLowE.setTextColor(-16776961);
								}

								sectorPanel.fitTextLowF.setText(PriceFormatter.formatAmount(currentCode,this.quoteData.getPrevVolume()));

								gravity = PriceFormatter.fontSizeFor(this.quoteData.getLowPrice(),
										this.isIndex);

								if (this.isHongKong) {
									sectorPanel.fitTextLowG.setText(PriceFormatter.formatHkPrice(this.quoteData.getLowPrice(),this.isIndex));
									sectorPanel.fitTextLowG.setTextSize(gravity);
								} else {
									sectorPanel.fitTextLowG.setText(PriceFormatter.formatPrice(currentCode,this.quoteData.getLowPrice()));
								}
								applyTextColor(this.quoteData.getLowPrice(),sectorPanel.fitTextLowG);

								if (PriceFormatter.formatPrice(currentCode,this.quoteData.getLastPrice()).compareTo("----") != 0) {
									sectorPanel.fitTextLowH
											.setText(PriceFormatter
													.formatPercent(Float.parseFloat(PriceFormatter
															.formatChange(interval, currentCode)),
															Float.parseFloat(PriceFormatter
																	.formatPrice(currentCode,
																			this.quoteData
																					.getPrevClose())), true, true));
									sectorPanel.fitTextLowH.setTextColor(ChartColors.colorForChange(this.quoteData.getPrevClose(),this.quoteData.getLastPrice()));
								} else {
									sectorPanel.fitTextLowH.setText("----");
									sectorPanel.fitTextLowH.setTextColor(-16776961);
								}
								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowI.setText("----");
								} else {
									sectorPanel.fitTextLowI.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(), false));
								}
							}
						}
						break;
					case W52_INDEX:
						// Outside the Taiwan market the index 52-week page shows volumes, as the
						// stock one does. In it, a zero 52-week high blanks the three cells.
						// Otherwise A and B get the 52-week high and low, and C the average
						// volume.
						if (!Quadetec.isTaiwanMarket()) {
							this.quoteData.getFundamentals();
							if (this.quoteData.getPrevClose() == 0.0F) {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("");
									applyTextColor(0.0F, tv[i]);
								}
							} else {
								TextView[] tv = { sectorPanel.fitTextLowA,
										sectorPanel.fitTextLowB,
										sectorPanel.fitTextLowC,
										sectorPanel.fitTextLowD };
								for (int i = 0; i < tv.length; i++) {
									tv[i].setText("----");
									applyTextColor(0.0F, tv[i]);
								}

								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
								sectorPanel.fitTextLowA
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applyTextColor(0F,sectorPanel.fitTextLowA);

								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
								sectorPanel.fitTextLowB
										.setBackgroundColor(ChartColors.pale_yellow_color);
								applyTextColor(0F,sectorPanel.fitTextLowB);

								if (this.quoteData.getPrevVolume() == 0.0F) {
									sectorPanel.fitTextLowC.setText("----");
								} else {
									sectorPanel.fitTextLowC.setText(PriceFormatter
											.formatRatio(this.quoteData.getTotalVolume()
													/ this.quoteData.getPrevVolume(),this.isIndex));
									sectorPanel.fitTextLowC
											.setBackgroundColor(ChartColors.pale_yellow_color);
								}

								sectorPanel.fitTextLowD.setText(PriceFormatter
										.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
								sectorPanel.fitTextLowD
										.setBackgroundColor(ChartColors.pale_yellow_color);
							}
						} else if (this.quoteData.getWeek52High() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
							}
							if (this.isHongKong) {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatHkPrice(this.quoteData.getWeek52High(), this.isIndex));
							} else {
								sectorPanel.fitTextLowA.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getWeek52High()));
							}
							if (this.isHongKong) {
								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatHkPrice(this.quoteData.getWeek52Low(), this.isIndex));
							} else {
								sectorPanel.fitTextLowB.setText(PriceFormatter
										.formatPrice(currentCode, this.quoteData.getWeek52Low()));
							}

							sectorPanel.fitTextLowC.setText(PriceFormatter.formatVolume(
									this.quoteData.getAverageVolume(), decimalPlaces));
						}
						break;
					default:
						break;
					}
					break;
				}
				default: {
					// Every other category, such as Forex. setupInfo builds BSD_STOCK, OHL_STOCK
					// and W52_INDEX pages for these categories, and only those three are filled
					// here.
					float interval = this.quoteData.getLastPrice() - this.quoteData.getPrevClose();
					switch (currentInfoType) {
					case BSD_STOCK:
						// The same nine cells as the Taiwan-market stock bid/ask/deal page,
						// without Hong Kong sizing. The change is formatted with the selected
						// symbol as its code.
						if (this.quoteData.getPrevClose() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
							}

							boolean flag = false;
							String lastPriceText = PriceFormatter.formatPrice(currentCode,
									this.quoteData.getLastPrice());
							if (lastPriceText.compareTo("----") != 0) {
								flag = true;
							}

							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getBidPrice()));
							applyTextColor(this.quoteData.getBidPrice(), sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatVolume(this.quoteData.getTradeVolume(), decimalPlaces));
							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getPrevVolume(), decimalPlaces));
							sectorPanel.fitTextLowD.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getAskPrice()));
							applyTextColor(this.quoteData.getAskPrice(), sectorPanel.fitTextLowD);

							if (flag) {
								sectorPanel.fitTextLowE.setText(PriceFormatter
										.formatChange(interval, PortfolioManager.getSelectedSymbol()));
								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowF.setText(PriceFormatter
									.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));
							sectorPanel.fitTextLowG.setText(lastPriceText);
							applySimpleTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowG);

							if (flag) {
								sectorPanel.fitTextLowH
										.setText(PriceFormatter
												.formatPercent(Float.parseFloat(PriceFormatter
														.formatChange(interval, currentCode)),
														Float.parseFloat(PriceFormatter
																.formatPrice(currentCode,
																		this.quoteData
																				.getPrevClose())), true, true));
								applySimpleTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowH);
							} else {
								sectorPanel.fitTextLowH.setText("----");
								sectorPanel.fitTextLowH.setTextColor(-16776961);
							}

							if (this.quoteData.getPrevVolume() == 0.0F) {
								sectorPanel.fitTextLowI.setText("----");
							} else {
								sectorPanel.fitTextLowI.setText(PriceFormatter
										.formatRatio(this.quoteData.getTotalVolume()
												/ this.quoteData.getPrevVolume(), false));
							}
						}
						break;
					case OHL_STOCK:
						// For these categories the open/high/low page sums ticks for the inside
						// and outside totals whatever the Lpcb flag. H shows total volume here
						// rather than a percent.
						setDealOrCloseTextView(sectorPanel.dealClose);
						if (this.quoteData.getPrevClose() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							List report = this.quoteData.getTicks();

							double totalInVolume = 0.0D;
							double totalOutVolume = 0.0D;

							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC,
									sectorPanel.fitTextLowD,
									sectorPanel.fitTextLowE,
									sectorPanel.fitTextLowF,
									sectorPanel.fitTextLowG,
									sectorPanel.fitTextLowH,
									sectorPanel.fitTextLowI };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setBackgroundColor(ChartColors.pale_yellow_color);
							}

							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getOpenPrice()));
							applyTextColor(this.quoteData.getOpenPrice(), sectorPanel.fitTextLowA);
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getLastPrice()));
							applyTextColor(this.quoteData.getLastPrice(), sectorPanel.fitTextLowB);
							sectorPanel.fitTextLowD.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getHighPrice()));
							applyTextColor(this.quoteData.getHighPrice(), sectorPanel.fitTextLowD);

							// The change cell is written only when formatRatio of the last price
							// gives something other than "----".
							if (PriceFormatter.formatRatio(this.quoteData.getLastPrice(), this.isIndex)
									.compareTo("----") != 0) {
								sectorPanel.fitTextLowE.setText(PriceFormatter.formatChange(interval));
								sectorPanel.fitTextLowE.setTextColor(ChartColors
										.colorForChange(this.quoteData.getPrevClose(),
												this.quoteData.getLastPrice()));
							} else {
								sectorPanel.fitTextLowE.setText("----");
								sectorPanel.fitTextLowE.setTextColor(-16776961);
							}

							sectorPanel.fitTextLowG.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getLowPrice()));
							applyTextColor(this.quoteData.getLowPrice(), sectorPanel.fitTextLowG);
							sectorPanel.fitTextLowH.setText(PriceFormatter
									.formatVolume(this.quoteData.getTotalVolume(), decimalPlaces));

							int count = report.size();
							if (count != 0) {
								synchronized (report) {
									for (int i = 0; i < count; i++) {
										TickView tick = (TickView) report.get(i);
										if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.IN) {
											totalInVolume += tick.getOpenInterest();
										} else if (PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh()) == PriceZone.OUT) {
											totalOutVolume += tick.getOpenInterest();
										}
									}
								}
							}

							sectorPanel.fitTextLowC.setText(totalInVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalInVolume, decimalPlaces));
							sectorPanel.fitTextLowF.setText(totalOutVolume == 0.0D ? "0"
									: PriceFormatter.formatVolume(totalOutVolume, decimalPlaces));
							String value = "";
							if ((totalOutVolume == 0.0D) && (totalInVolume != 0.0D)) {
								value = "0.00";
							} else {
								value = PriceFormatter.formatRatio(
										totalInVolume != 0.0D ? (float) (totalOutVolume / totalInVolume)
												: 0.0F, false);
							}
							sectorPanel.fitTextLowI.setText(value);
						}
						break;
					case W52_INDEX:
						if (this.quoteData.getWeek52High() == 0.0F) {
							TextView[] tv = { sectorPanel.fitTextLowA,
									sectorPanel.fitTextLowB,
									sectorPanel.fitTextLowC };
							for (int i = 0; i < tv.length; i++) {
								tv[i].setText("");
								applyTextColor(0.0F, tv[i]);
							}
						} else {
							sectorPanel.fitTextLowA.setBackgroundColor(ChartColors.pale_yellow_color);
							sectorPanel.fitTextLowB.setBackgroundColor(ChartColors.pale_yellow_color);
							sectorPanel.fitTextLowC.setBackgroundColor(ChartColors.pale_yellow_color);
							sectorPanel.fitTextLowA.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getWeek52High()));
							sectorPanel.fitTextLowB.setText(PriceFormatter
									.formatPrice(currentCode, this.quoteData.getWeek52Low()));
							sectorPanel.fitTextLowC.setText(PriceFormatter
									.formatVolume(this.quoteData.getAverageVolume(), decimalPlaces));
						}
						break;
					default:
						break;
					}
					break;
				}
				}
			} else {
				// Mismatch path: the fields are brought in line with the commodity and
				// updateShowType picks a page. No view is rebuilt and no cell is written in this
				// call.
				currentSecurityType = currentSecurityType2 = stock.getCategory();
				currentSymbol = stock.getCode();
				lotSize = stock.getSector();
				updateShowType();
			}
		} else {
			// Invalid code or no selection: the panel is emptied and the type state cleared.
			// showSelectionDialog and updateSelectionIndex then do nothing until a valid code
			// arrives.
			this.removeAllViews();
			currentSecurityType2 = null;
			currentSymbol = null;
			lotSize = null;
			currentInfoType = InfoType.NULL;
		}
	}

	/**
	 * Derives currentInfoType from channelNumber and is the inverse of updateSelectionIndex; a
	 * channel kept from a longer array (warrantTabs and stockTabs 5) than the chosen one
	 * (futureTabs 4, the index and basic arrays 3) falls back to the chosen array's last entry.
	 */
	private void updateShowType() {
		// currentSecurityType2 must be non-null here, because a switch on a null enum throws
		// NullPointerException.
		switch (currentSecurityType2) {
		case MarketIndex:
			// indexTabs has three entries, so channels 3 and 4 fold onto the last one, W52_INDEX.
			if (channelNumber >= 3) {
				currentInfoType = indexTabs[2];
			} else
				currentInfoType = indexTabs[channelNumber];

			break;
		case Index:

			// Index channels 0 and 1 map to OHL_INDEX and W52_INDEX, and any higher channel is
			// clamped to W52_INDEX. This inverts updateSelectionIndex, which gives Index only
			// channels 0 and 1.
			switch (channelNumber) {
			case 0:
				currentInfoType = indexTabsAlt[1];
				break;
			case 1:
				currentInfoType = indexTabsAlt[2];
				break;
			default:
				currentInfoType = indexTabsAlt[Math.min(channelNumber, indexTabsAlt.length - 1)];
				break;
			}
			break;
		case Warrant:
			// Indexed directly: channels 0 to 4 fit the five entries of warrantTabs.
			currentInfoType = warrantTabs[channelNumber];
			break;
		case Stock:
			// The US check reads the commodity of the selected symbol from the cache, not
			// currentSymbol.
			if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol())
					.getCode().compareTo("US") != 0)
			{
				currentInfoType = stockTabs[channelNumber];
			} else {
				// US stocks only have the three basic tabs
				if (channelNumber >= 3) {
					// Channels 3 and 4 are Best5 and Sector in the full list; US stocks have no
					// such tabs, so they fall back to W52_STOCK.
					currentInfoType = stockTabsBasic[2];
				} else {
					currentInfoType = stockTabsBasic[channelNumber];
				}

			}
			break;
		case Future:
			// For example, channel 4 left over from a five-page list is clamped to index 3, Best5.
			currentInfoType = futureTabs[Math.min(channelNumber, futureTabs.length - 1)];
			break;
		case Forex:
			currentInfoType = indexTabsBasic[Math.min(channelNumber, indexTabsBasic.length - 1)];
			break;
		case ETF:
			// ETF channels index stockTabsSector directly, so channels 0 to 4 give BSD_STOCK
			// through Sector.
			currentInfoType = stockTabsSector[channelNumber];
			break;
		// Any other category leaves currentInfoType unchanged.
		default:
			break;
		}

	}

	/**
	 * Colours a price cell. A value of exactly 0 gets blue text on pale yellow and does not touch
	 * quoteData. Any other value gets text and background colours from ChartColors, which compares
	 * it with quoteData's previous close, limit-up price and limit-down price.
	 */
	private void applyTextColor(float value, TextView v) {
		if (value == 0) {
			v.setTextColor(Color.BLUE);
			v.setBackgroundColor(ChartColors.pale_yellow_color);
		} else {
			float referencePrice = quoteData.getPrevClose();
			float upperLimit = quoteData.getLimitUpPrice();
			float lowerLimit = quoteData.getLimitDownPrice();
			v.setTextColor(ChartColors.colorForPrices(referencePrice,
					upperLimit, lowerLimit, value));
			v.setBackgroundColor(ChartColors.colorForFlagged(referencePrice,
					upperLimit, lowerLimit, value, false));
		}
	}

	/**
	 * Like applyTextColor, but for a non-zero value only the text colour changes, through
	 * colorForDelta. The background stays as it was.
	 */
	private void applySimpleTextColor(float value, TextView v) {
		if (value == 0) {
			v.setTextColor(Color.BLUE);
			v.setBackgroundColor(ChartColors.pale_yellow_color);
		} else {
			v.setTextColor(ChartColors.colorForDelta(quoteData.getPrevClose(),
					quoteData.getLimitUpPrice(), quoteData.getLimitDownPrice(), value));
		}

	}

	/** Shows the brokers of the tapped half (left: buy, right: sell) in a dialog. */
	void showBrokerDialog(float x) {
		// The halves split at getWidth() / 2 with integer division. For example, with width 400, x
		// 250 selects the sell side and x 200 the buy side.
		boolean isSelltxt = x > (getWidth() / 2);
		if (quoteData.getDepthBook() == null) {
			return;
		}
		DepthBook book = quoteData.getDepthBook();
		int length = book.getFirstLevels().size();
		String buy = "";
		// Each entry with a broker gives broker name, volume with the lot unit, then branch code
		// and name (or "No Information"), followed by a blank line.
		for (int i = 0; i < length; i++) {
			if (((DepthLevel) book.getFirstLevels().get(i)).getType() == null)
				continue;
			buy += ((DepthLevel) book.getFirstLevels().get(i)).getType().getName() + "\t";
			buy += PriceFormatter.formatVolume(((DepthLevel) book.getFirstLevels().get(i)).getValue(), decimalPlaces)
					+ "張" + "\n";
			if (((DepthLevel) book.getFirstLevels().get(i)).getSource() == null) {
				buy += "No Information" + "\n\n";
				continue;
			}
			buy += ((DepthLevel) book.getFirstLevels().get(i)).getSource().getCode() + " ";
			buy += ((DepthLevel) book.getFirstLevels().get(i)).getSource().getName() + "\n\n";
		}
		int length2 = book.getSecondLevels().size();
		String sell = "";
		for (int i = 0; i < length2; i++) {
			if (((DepthLevel) book.getSecondLevels().get(i)).getType() == null)
				continue;
			sell += ((DepthLevel) book.getSecondLevels().get(i)).getType().getName() + "\t";
			sell += PriceFormatter.formatVolume(((DepthLevel) book.getSecondLevels().get(i)).getValue(), decimalPlaces)
					+ "張" + "\n";
			if (((DepthLevel) book.getSecondLevels().get(i)).getSource() == null) {
				sell += "No Information" + "\n\n";
				continue;
			}
			sell += ((DepthLevel) book.getSecondLevels().get(i)).getSource().getCode() + " ";
			sell += ((DepthLevel) book.getSecondLevels().get(i)).getSource().getName() + "\n\n";
		}

		// The dialog is built for either side but shown only when the chosen side has at least one
		// level. A side whose levels all lack a type still shows, with an empty message.
		dialog = new AlertDialog.Builder(getContext())
				.setTitle(
						isSelltxt ? getResources().getString(
								R.string.InfoMsg_BrokerSell) : getResources()
								.getString(R.string.InfoMsg_BrokerBuy))
				.setMessage(isSelltxt ? sell : buy)
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();

		if (isSelltxt == true && book.getSecondLevels().size() > 0) {
			dialog.show();
		} else if (isSelltxt == false && book.getFirstLevels().size() > 0) {
			dialog.show();
		}
	}

	/**
	 * Opens a single-choice dialog listing the rows for the current category, with selectedIndex
	 * checked. Choosing a row records selectedIndex. Only the Stock list also changes
	 * currentInfoType, and no handler updates channelNumber or the child views.
	 */
	public void showSelectionDialog() {
		if (currentSecurityType2 == null) {
			return;
		}
		switch (currentSecurityType2) {
		case Stock:
			// The row list depends on whether the selected symbol's code is "US". Rows 0 to 4 map
			// to BSD_STOCK, OHL_STOCK, W52_STOCK, Best5 and Sector, and choosing Sector also calls
			// notifyRunDataListener.
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(
							Commodity.cacheHolder.get(
									PortfolioManager.getSelectedSymbol()).getCode()
									.compareTo("US") != 0 ? ResourceIds.select_dialog_stock
									: ResourceIds.select_dialog_stock_us,

							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									// The dialog is dismissed before the page type changes.
									dialog.dismiss();
									switch (selectedIndex) {
									case 0:
										currentInfoType = InfoType.BSD_STOCK;

										break;
									case 1:
										currentInfoType = InfoType.OHL_STOCK;

										break;
									case 2:
										currentInfoType = InfoType.W52_STOCK;
										break;
									case 3:
										currentInfoType = InfoType.Best5;
										break;
									case 4:
										currentInfoType = InfoType.Sector;
										notifyRunDataListener();
										break;
									}

								}
							})
					.setNegativeButton(R.string.cancal_btn,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();

			dialog.show();
			break;

		case Index:

			// The other categories only record the chosen row.
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_index,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();

			break;
		case MarketIndex:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(
							ResourceIds.select_dialog_marketindex,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();

			break;
		case Future:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_future,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		case Warrant:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_warrant,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		default:
			dialog = new AlertDialog.Builder(getContext())
					.setSingleChoiceItems(ResourceIds.select_dialog_defalut,
							selectedIndex, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									selectedIndex = whichButton;

									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();
			break;
		}

	}

	/**
	 * Maps currentInfoType back to selectedIndex and channelNumber for the current category. A
	 * type not listed for that category leaves both unchanged. The method does nothing while
	 * currentSecurityType2 is null.
	 */
	final void updateSelectionIndex() {
		if (currentSecurityType2 == null) {
			return;
		}
		switch (currentSecurityType2) {
		case MarketIndex:
			switch (currentInfoType) {
			case BSD_INDEX:
				selectedIndex = 0;
				channelNumber = 0;
				break;

			case OHL_INDEX:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 2;
				break;

			}
			break;
		case Future:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case INFO_FUTURE:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			case Best5:
				selectedIndex = 3;
				channelNumber = 3;
				break;
			}
			break;

		case Warrant:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case INFO_WARRANT:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			case Best5:
				selectedIndex = 3;
				channelNumber = 3;
				break;
			case Sector:
				selectedIndex = 4;
				channelNumber = 4;
				break;
			}
			break;
		case Index:
			// the index tabs start at the second entry of the selection list
			switch (currentInfoType) {
			case OHL_INDEX:
				selectedIndex = 1;
				channelNumber = 0;
				break;

			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 1;
				break;
			}
			break;
		// Stock and ETF share this mapping. For a US code only the first three types are mapped,
		// so Best5 or Sector leave the previous indexes in place.
		case Stock:
		case ETF:
			if (Commodity.cacheHolder
					.get(PortfolioManager.getSelectedSymbol()).getCode().compareTo("US") != 0)
			{
				switch (currentInfoType) {
				case BSD_STOCK:
					selectedIndex = 0;
					channelNumber = 0;
					break;
				case OHL_STOCK:
					selectedIndex = 1;
					channelNumber = 1;
					break;
				case W52_STOCK:
					selectedIndex = 2;
					channelNumber = 2;
					break;
				case Best5:
					selectedIndex = 3;
					channelNumber = 3;
					break;

				case Sector:
					selectedIndex = 4;
					channelNumber = 4;
					break;
				}
			} else {
				switch (currentInfoType) {
				case BSD_STOCK:
					selectedIndex = 0;
					channelNumber = 0;
					break;
				case OHL_STOCK:
					selectedIndex = 1;
					channelNumber = 1;
					break;
				case W52_STOCK:
					selectedIndex = 2;
					channelNumber = 2;
					break;
				}
			}
			break;

		// Other categories, such as Forex, map BSD_STOCK, OHL_STOCK and W52_INDEX to 0, 1 and 2,
		// the order of indexTabsBasic.
		default:
			switch (currentInfoType) {
			case BSD_STOCK:
				selectedIndex = 0;
				channelNumber = 0;
				break;
			case OHL_STOCK:
				selectedIndex = 1;
				channelNumber = 1;
				break;
			case W52_INDEX:
				selectedIndex = 2;
				channelNumber = 2;
				break;
			}
			break;

		}
	}

	/**
	 * Returns the InfoType's own index. setFormPref turns such an index back into a type with
	 * InfoType.fromIndex.
	 */
	public int getShowTypeID() {
		return currentInfoType.getIndex();
	}

	/**
	 * Binds the instance to a code without building views. The guard is the same as updateInfo's.
	 * Both type fields take the commodity's category, and updateShowType derives the page from the
	 * current channelNumber. An invalid code clears the children, the category, the code group and
	 * lotSize, but leaves currentInfoType as it was.
	 */
	public void setStockCode(String sec) {
		if (sec != null && PortfolioManager.itemCache.containsKey(sec)
				&& PortfolioManager.getSelectedSymbol().compareTo("") != 0
				&& Commodity.cacheHolder.contains(sec)) {
			currentCode = sec;
			Commodity commodity = Commodity.cacheHolder
					.get(currentCode);
			currentSecurityType2 = commodity.getCategory();
			currentSecurityType = currentSecurityType2;
			// updateShowType runs before isIndex, currentSymbol and lotSize are updated. It reads
			// only the category, channelNumber and the code of the selected symbol.
			updateShowType();
			if (commodity.getCategory() == SecurityType.Index
					|| commodity.getCategory() == SecurityType.MarketIndex) {
				isIndex = true;

			}
			currentSymbol = commodity.getCode();

			if (currentSymbol.equals("HK")) {
				isHongKong = true;

			}

			lotSize = commodity.getSector();

		} else {
			removeAllViews();
			currentSecurityType2 = null;
			currentSymbol = null;
			lotSize = null;

		}

	}

	/**
	 * Restores a saved page only when the saved commodity is the one selected now. setStockCode
	 * calls updateShowType, so for every category that method handles, the saved channel number
	 * decides the page rather than the saved type id. The children are removed and none are added
	 * back.
	 */
	public void setFormPref(InfoState state) {
		String selectedSymbol = PortfolioManager
				.getSelectedSymbol();
		if (state.getCommodity().compareTo(selectedSymbol) == 0) {
			currentInfoType = InfoType.fromIndex(state.getShowTypeId());
			selectedIndex = state.getTypeNumber();
			channelNumber = state.getChannelNumber();
			setStockCode(state.getCommodity());
			removeAllViews();
			if (currentSecurityType != null
					&& currentSecurityType != SecurityType.ETF
					&& !Commodity.cacheHolder.contains(selectedSymbol)) {
			}
		}
	}

	/**
	 * A static slot, replaced on each call. notifyRunDataListener fires it when Sector is chosen
	 * in the stock selection dialog.
	 */
	public static void setOnRunDataListener(RunDataListener runDataListener) {
		InfoMsg.runDataListener = runDataListener;
	}

	private static void notifyRunDataListener() {
		if (runDataListener != null)
			runDataListener.onRunData();
	}

	private void reset() {

	}

	/**
	 * Makes the eight row containers of the current sectorPanel visible.
	 */
	private void showAllViews() {
		sectorPanel.firstRow.setVisibility(View.VISIBLE);
		sectorPanel.secondRow.setVisibility(View.VISIBLE);
		sectorPanel.thirdRow.setVisibility(View.VISIBLE);
		sectorPanel.fourthRow.setVisibility(View.VISIBLE);
		sectorPanel.fifthRow.setVisibility(View.VISIBLE);
		sectorPanel.sixthRow.setVisibility(View.VISIBLE);
		sectorPanel.seventhRow.setVisibility(View.VISIBLE);
		sectorPanel.eighthRow.setVisibility(View.VISIBLE);
		boolean simpleMode = TabFragment.simpleMode;
	}

	/**
	 * Uses the application context of FragmentTabActivity.currentActivity2, not this view's own
	 * context.
	 */
	public void showToast(String msg) {
		ToastUtil.show(FragmentTabActivity.currentActivity2
				.getApplicationContext(), msg);
	}

	/**
	 * Trend-style helper: b chooses a grey or a black background, and isHeader also makes the text
	 * white. Every call in this class passes true for b, and the view is returned for chaining.
	 */
	TextView applyViewStyle(TextView v, boolean b, boolean isHeader) {
		if (b) {
			v.setBackgroundColor(getResources().getColor(
					ColorResources.earlylearner_gray));
		} else {
			v.setBackgroundColor(Color.BLACK);
		}
		if (isHeader) {
			v.setTextColor(Color.WHITE);

		}
		return v;

	}

	/**
	 * Centres the text of every label the current panel bound.
	 */
	private void applyStaticStyle() {
		TextView[] cells = { sectorPanel.fitTextLowA, sectorPanel.fitTextLowB, sectorPanel.fitTextLowC,
				sectorPanel.fitTextLowD, sectorPanel.fitTextLowE, sectorPanel.fitTextLowF, sectorPanel.fitTextLowG,
				sectorPanel.fitTextLowH, sectorPanel.fitTextLowI, sectorPanel.fitTextLowJ, sectorPanel.fitTextLowK,
				sectorPanel.fitTextLowL, sectorPanel.fitTextLowM, sectorPanel.fitTextLowN, sectorPanel.fitTextLowO,
				sectorPanel.fitTextLowP, sectorPanel.fitTextLowQ, sectorPanel.fitTextLowR, sectorPanel.fitTextLowS,
				sectorPanel.fitTextLowT };
		// Cells that the current page did not bind are skipped when they are null.
		for (TextView cell : cells) {
			if (cell != null)
				cell.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * The cross icons of the best-five rows start hidden; updateInfo shows the one that applies.
	 */
	private void initBest5Symbols() {
		ImageView[] icons = { sectorPanel.symbol01, sectorPanel.symbol02, sectorPanel.symbol03, sectorPanel.symbol04,
				sectorPanel.symbol05, sectorPanel.symbol11, sectorPanel.symbol12, sectorPanel.symbol13, sectorPanel.symbol14,
				sectorPanel.symbol15 };
		// Null icons are skipped.
		for (ImageView icon : icons) {
			if (icon != null)
				icon.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the second half of the broker-queue cells, info_label13 to info_label20.
	 */
	private void initBidAskLabels() {
		// Must run after cells A to L of layoutBidAsk are bound and before updateInfo, the order
		// that getInfoView's generic broker-queue case follows.
		sectorPanel.fitTextLowM = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label13);
		sectorPanel.fitTextLowN = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label14);
		sectorPanel.fitTextLowO = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label15);
		sectorPanel.fitTextLowP = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label16);
		sectorPanel.fitTextLowQ = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label17);
		sectorPanel.fitTextLowR = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label18);
		sectorPanel.fitTextLowS = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label19);
		sectorPanel.fitTextLowT = (FontFitTextView) layoutBidAsk.findViewById(R.id.info_label20);
	}
}
