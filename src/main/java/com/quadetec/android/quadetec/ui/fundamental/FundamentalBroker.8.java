package com.quadetec.android.quadetec.ui.fundamental;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.branch.BranchRegistry;
import com.quadetec.android.quadetec.data.broker.BrokerRegistry;
import com.quadetec.android.quadetec.data.common.ConfigStore;
import com.quadetec.android.quadetec.data.common.DateFormatter;
import com.quadetec.android.quadetec.data.common.DateStyle;
import com.quadetec.android.quadetec.data.common.MarketType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.StockRegistry;
import com.quadetec.android.quadetec.data.trade.BranchSortState;
import com.quadetec.android.quadetec.data.trade.BranchTradeLoader;
import com.quadetec.android.quadetec.data.trade.BrokerSelection;
import com.quadetec.android.quadetec.data.trade.DailyTrade;
import com.quadetec.android.quadetec.data.trade.DayCount;
import com.quadetec.android.quadetec.data.trade.TradeDateRange;
import com.quadetec.android.quadetec.data.trade.TradeDetail;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.quadetec.ui.util.ScrollSync;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.ViewUtil;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the fundamental data pages and builds the view for each page on request. The static fields
 * keep dates, sort choices and branch settings across instances of this class. Views and adapters
 * belong to one instance and are reused between calls.
 */
public class FundamentalBroker extends LinearLayout {
    static FakeSpinnerButton loanSpinner;
    static FakeSpinnerButton corpSpinner;
    static int startYear;
    static int startMonth;
    static int startDay;
    static int endYear;
    static int endMonth;
    static int endDay;
    static int branchStartDate;
    static int branchEndDate;
    static int sortIndex;
    public static String selectedCode;
    public static String selectedName;
    public static int analysisIndex;
    static String currentStockId = "";
    /**
     * Default number of rows covered by the loan date range.
     */
    static int loanDayCount = 10;
    static boolean useDayCount = true;
    public static int branchPage = 1;
    public static DayCount branchPeriod = DayCount.ONE;
    static boolean useCustomRange = false;
    public static int sortPosition = 0;
    public static int buyThreshold = 0;
    public static int sellThreshold = 0;
    public static boolean resetOnStockChange = false;
    ArrayList items;
    int selectedIndex;
    MainButton startDateButton;
    MainButton endDateButton;
    TextView dayText;
    TextView durationText;
    TextView calendarText;
    TextView loanUnitText;
    TextView corpUnitText;
    RadioButton firstRadio;
    RadioButton secondRadio;
    MainButton exitButton;
    SecondFloorButton increaseButton;
    FundamentalPage currentPage;
    View boardView;
    View todayStoreView;
    View futureStoreView;
    View indexStoreView;
    View threeCorpsView;
    View loanView;
    View loanDateView;
    View loanExtraView;
    View buySellView;
    View brokerInoutView;
    View analysisFirstView;
    View analysisSecondView;
    View analysisThirdView;
    View priceView;
    View branchStockView;
    View branchDaysView;
    View branchDealView;
    View daySelectionView;
    MainAnalysisBar firstAnalysisBar;
    MainAnalysisBar secondAnalysisBar;
    MainAnalysisBar thirdAnalysisBar;
    MainAnalysisBar fourthAnalysisBar;
    SecondFloorButton decreaseButton;
    CalendarView calendarView;
    boolean branchStockShown;
    FundamentalAdapter pageAdapter;
    MainButton secondDayButton;
    MainButton thirdDayButton;
    MainButton fourthDayButton;
    MainButton dayOkButton;
    MainButton branchDateButton;
    MainButton loanDateButton;
    MainButton corpDateButton;
    MainButton priceBranchButton;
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
    MainAnalysisBar fifthAnalysisBar;
    MainAnalysisBar sixthAnalysisBar;
    MainAnalysisBar seventhAnalysisBar;
    MainAnalysisBar eighthAnalysisBar;
    MainAnalysisBar ninthAnalysisBar;
    MainButton analysisButton;
    ListView boardList;
    ListView priceList;
    ListViewHeadScroll loanHeadScroll;
    ListViewHeadScroll corpHeadScroll;
    ListViewHeadScroll branchStockHeadScroll;
    ListViewHeadScroll branchDaysHeadScroll;
    ListViewHeadScroll branchDealHeadScroll;
    ListViewHeadScroll buySellHeadScroll;
    ListView loanList;
    ListView corpList;
    ListView branchStockList;
    ListView branchDaysList;
    ListView branchDealList;
    ListView buySellList;
    GridView brokerInoutGrid;
    GridView brokerGrid;
    MainButton firstDayButton;
    TableAdapter tableAdapter;
    public boolean loanDateShown;
    ListView stockNameList;
    ListView branchNameList;
    private String[] analysisTitles;
    FontFitTextView branchDealCol3;
    FontFitTextView branchDealCol4;
    FontFitTextView branchDealCol5;
    FontFitTextView buySellCol1;
    FontFitTextView buySellCol2;
    FontFitTextView buySellCol3;
    FontFitTextView buySellCol4;
    FontFitTextView buySellCol5;
    FontFitTextView buySellCol6;
    NameBlock loanTopName;
    NameBlock loanBottomName;
    NameBlock corpTopName;
    NameBlock corpBottomName;
    TextView daysText;
    BrokerSelection branchSelection;
    Commodity commodity;
    public FundamentalPage currentSubPage;
    BrokerPanel panel;
    private ImageView corpSwipeSign;
    private ImageView loanSwipeSign;
    private ImageView swipeSign;
    TodayStoreAdapter todayStoreAdapter;
    LoanAdapter loanAdapter;
    BuySellAdapter buySellAdapter;
    BranchAdapter branchAdapter;
    TradeDetail tradeDetail;
    StockEntry stockEntry;
    int brokerId;
    String label = "";
    String branchCode = null;
    boolean startSelected = true;
    boolean showStockData = true;
    TradeSide tradeSide = TradeSide.BUY;
    private int viewHeight;
    FontFitTextView[] loanTopCells;
    FontFitTextView[] loanBottomCells;
    FontFitTextView[] corpTopCells;
    FontFitTextView[] corpBottomCells;
    List loanRows;
    List dailyTrades;
    List futureRows;
    AdapterView.OnItemClickListener itemClickListener;
    View.OnClickListener sortClickListener;
    View.OnClickListener branchDateClickListener;
    View.OnClickListener dayOkClickListener;
    View.OnClickListener firstDayClickListener;
    View.OnClickListener secondDayClickListener;
    View.OnClickListener thirdDayClickListener;
    View.OnClickListener fourthDayClickListener;
    View.OnClickListener analysisClickListener;
    private View.OnClickListener priceBranchClickListener;
    private View.OnClickListener setDateClickListener;
    private LayoutInflater inflater;

    // Builds (or reuses) the content view for the given page and sub page.
    View createPage(int pageIndex, int subIndex) {
        int threshold = 0;
        // The page adapter and the table adapter for this subIndex are rebuilt on every call. The
        // four list adapters below are created once per instance and then reused.
        pageAdapter = new FundamentalAdapter(this, getContext());
        tableAdapter = new TableAdapter(this, getContext(), subIndex);
        if (todayStoreAdapter == null) {
            todayStoreAdapter = new TodayStoreAdapter(this, getContext());
        }
        if (loanAdapter == null) {
            loanAdapter = new LoanAdapter(this, getContext());
        }
        if (buySellAdapter == null) {
            buySellAdapter = new BuySellAdapter(this, getContext());
        }
        if (branchAdapter == null) {
            branchAdapter = new BranchAdapter(this, getContext());
        }
        stockEntry = (StockEntry) StockRegistry.stocks.get(StockRegistry.currentKey());
        // These two checks must run before currentStockId is updated below. A change of stock
        // clears the cached data, and sortPosition is reset only when resetOnStockChange is set.
        if (currentStockId != null && currentStockId.compareTo(stockEntry.getId()) != 0) {
            clearData();
        }
        if (!stockEntry.getId().equals(currentStockId) && resetOnStockChange) {
            sortPosition = 0;
        }
        // From here on currentStockId names the stock whose detail is cached in tradeDetail.
        currentStockId = stockEntry.getId();
        tradeDetail = stockEntry.detail;
        // The three labeled blocks route the outer switch to shared code. "break mainPrice" jumps
        // to the Main_Price section, "break loanTrading" to the Loan_Trading section, and "break
        // brokerBuySell" to the Broker_Buy_Sell section at the end. A plain "break" out of the
        // outer switch lands on the Main_Analysis section. A case that does not return runs on
        // through these sections in that order, so moving code across a block boundary changes
        // which page an index opens.
        brokerBuySell: {
            loanTrading: {
                mainPrice: {
                    // Page index map: 0–2 are the board pages, 3 today store, 4 three corps (sub
                    // page 0 only), 5 loan trading, 6 broker buy/sell, 7 broker in/out, 8 branch
                    // pages (sub pages 0–3), 9 main analysis and 10 main price. Any other index
                    // returns null without touching the views.
                    switch (pageIndex) {
                        case 0:
                            currentPage = FundamentalPage.Corp_and_Board_Ration;
                            pageAdapter.page = currentPage;
                            if (boardView == null) {
                                boardView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            return boardView;
                        case 1:
                            currentPage = FundamentalPage.Board_Holding;
                            pageAdapter.page = currentPage;
                            if (boardView == null) {
                                boardView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            // Pages 1 and 2 return no view. They only point boardList at one of
                            // the lists inside the shared board layout, inflating that layout
                            // first if page 0 has not.
                            boardList = (ListView) boardView.findViewById(ResourceIds2.FA_ListView1);
                            return null;
                        case 2:
                            currentPage = FundamentalPage.Board_Pledge;
                            pageAdapter.page = currentPage;
                            if (boardView == null) {
                                boardView = inflater.inflate(LayoutIds.fundamental_2_1, null);
                            }
                            boardList = (ListView) boardView.findViewById(ResourceIds2.FA_ListView2);
                            return null;
                        case 3:
                            currentPage = FundamentalPage.Today_Store;
                            pageAdapter.page = currentPage;
                            // Commodities with either of these two names get the index store
                            // layout whatever their market type. All others get the future or the
                            // stock layout, chosen by market type.
                            if (!commodity.getName().equals("\u52a0\u6b0a\u6307\u6578") && !commodity.getName().equals("\u6ac3\u6aaf\u6307\u6578")) {
                                if (commodity.getMarketType() != MarketType.Future) {
                                    if (todayStoreView == null) {
                                        if (Quadetec.isTrendPower()) {
                                            if (TabFragment.mainTab == 3 && TabFragment.subTab == 0) {
                                                // -1 is MATCH_PARENT. This runs only when the view
                                                // is first inflated, and it needs this layout to
                                                // already have layout params.
                                                getLayoutParams().width = -1;
                                                getLayoutParams().height = -1;
                                            }
                                            // Inflating against this parent without attaching
                                            // keeps the root layout params from the XML; inflating
                                            // with a null root drops them.
                                            todayStoreView = inflater.inflate(LayoutIds.fundamental_2_4_trendpower,
                                                    this, false);
                                        } else {
                                            todayStoreView = inflater.inflate(LayoutIds.fundamental_2_4, null);
                                        }
                                    }
                                    return todayStoreView;
                                }
                                if (futureStoreView == null) {
                                    futureStoreView = inflater.inflate(LayoutIds.fundamental_2_4_2, null);
                                }
                                return futureStoreView;
                            }
                            if (indexStoreView == null) {
                                if (Quadetec.isTrendPower()) {
                                    if (TabFragment.mainTab == 3 && TabFragment.subTab == 0) {
                                        getLayoutParams().width = -1;
                                        getLayoutParams().height = -1;
                                    }
                                    indexStoreView = inflater.inflate(LayoutIds.fundamental_2_4_3_trendpower, this,
                                            false);
                                } else {
                                    indexStoreView = inflater.inflate(LayoutIds.fundamental_2_4_3, null);
                                }
                            }
                            return indexStoreView;
                        case 4:
                            currentPage = FundamentalPage.Three_Corps;
                            pageAdapter.page = currentPage;
                            switch (subIndex) {
                                case 0:
                                    currentSubPage = FundamentalPage.Three_Corps;
                                    if (threeCorpsView == null) {
                                        if (Quadetec.isTrendPower()) {
                                            // Here the params are replaced outright rather than
                                            // edited, so this also works when none are set yet.
                                            setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                                            threeCorpsView = inflater.inflate(LayoutIds.fundamental_2_5_1_trendpower,
                                                    this, false);
                                        } else {
                                            threeCorpsView = inflater.inflate(LayoutIds.fundamental_2_5_1, null);
                                        }
                                    }
                                    corpHeadScroll = (ListViewHeadScroll) threeCorpsView.findViewById(ResourceIds2.listHead);
                                    corpList = (ListView) threeCorpsView.findViewById(ResourceIds2.FA_ListView);
                                    corpHeadScroll.setListView((ListView) threeCorpsView.findViewById(ResourceIds2.FA_ListView));
                                    corpHeadScroll.getListView().setAdapter(tableAdapter);
                                    corpTopName = (NameBlock) threeCorpsView.findViewById(ResourceIds2.fa_textview01);
                                    // Slot 0 is never filled, because the first column is the
                                    // NameBlock above. corpTopCells needs at least 13 slots and
                                    // corpBottomCells at least 5.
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
                                    corpDateButton = (MainButton) threeCorpsView.findViewById(ResourceIds2.setCorpDate);
                                    corpDateButton.setOnClickListener(setDateClickListener);
                                    corpSpinner = (FakeSpinnerButton) threeCorpsView.findViewById(ResourceIds2.button01);
                                    corpUnitText = (TextView) threeCorpsView.findViewById(ResourceIds2.unit_text);
                                    corpSwipeSign = (ImageView) threeCorpsView.findViewById(ResourceIds2.swipe_sign);
                                    // Futures load their own corp data; every other market type
                                    // uses the stock loader.
                                    if (commodity.getMarketType() == MarketType.Future) {
                                        loadFutureCorpData();
                                    } else {
                                        loadCorpData();
                                    }
                                    return threeCorpsView;
                                default:
                                    // Any other sub page of page 4 goes to the Loan_Trading
                                    // section, which picks its view by the same subIndex. So 1
                                    // gives the loan date view, 2 the extra view, and anything
                                    // else the buy/sell view.
                                    break loanTrading;
                            }
                        case 5:
                            break loanTrading;
                        case 6:
                            break brokerBuySell;
                        case 7:
                            currentPage = FundamentalPage.Broker_INOUT;
                            pageAdapter.page = currentPage;
                            if (brokerInoutView == null) {
                                brokerInoutView = inflater.inflate(LayoutIds.fundamental_2_8, null);
                            }
                            brokerInoutGrid = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);
                            return brokerInoutView;
                        case 8:
                            currentPage = FundamentalPage.BrokerBranch_INOUT;
                            pageAdapter.page = currentPage;
                            switch (subIndex) {
                                case 0:
                                    {
                                        // branchPage follows the branch sub page shown, 1–3 for
                                        // sub pages 0–2. The day selection page leaves it
                                        // unchanged.
                                        branchPage = 1;
                                        // Each branch sub page writes its tab pair into
                                        // TabFragment's static fields: 3/3 here, 3/4 for days and
                                        // 3/7 for deals.
                                        TabFragment.mainTab = 3;
                                        TabFragment.subTab = 3;
                                        if (branchStockView == null) {
                                            branchStockView = inflater.inflate(LayoutIds.fundamental_branch_stock, null);
                                        }
                                        branchStockHeadScroll = (ListViewHeadScroll) branchStockView.findViewById(ResourceIds2.listHead);
                                        // The list is wired to the header scroller only on first
                                        // use. Later calls keep branchStockList from that first
                                        // call, which still points into the same reused view.
                                        if (branchStockHeadScroll.getListView() == null) {
                                            branchStockList = (ListView) branchStockView.findViewById(ResourceIds2.FA_ListView);
                                            branchStockHeadScroll.setListView(branchStockList);
                                        }
                                        branchSortButton = branchStockView.findViewById(ResourceIds2.BranchSort01);
                                        branchDateButton = (MainButton) branchStockView.findViewById(ResourceIds2.Branch_Button01);
                                        branchHeaderCell = branchStockView.findViewById(ResourceIds2.fa_textview01);
                                        branchStockCol3 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview03);
                                        branchStockCol4 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview04);
                                        branchStockCol5 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview05);
                                        branchStockCol6 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview06);
                                        branchStockCol7 = (FontFitTextView) branchStockView.findViewById(ResourceIds2.fa_textview07);
                                        branchSortButton.setOnClickListener(sortClickListener);
                                        Log.i("debug", "mainPlus_sort : " + sortIndex);
                                        ((FakeSpinnerButton) branchSortButton)
                                                .setText(getResources()
                                                .getStringArray(ResourceIds.main_merge_fundamental_branch)[sortIndex]);
                                        branchDateButton.setOnClickListener(branchDateClickListener);
                                        // Equal start and end dates show one date in the
                                        // single-date style; otherwise both ends are shown as a
                                        // range.
                                        if (FundamentalBroker.branchStartDate == branchEndDate) {
                                            branchDateButton.setText(DateFormatter.format(FundamentalBroker.branchStartDate,
                                                    Quadetec.isTrendPower() ? DateStyle.Y_M_D
                                                    : DateStyle.YYYY_MM_DD2));
                                        } else {
                                            branchDateButton.setText(new StringBuilder(String.valueOf(DateFormatter.format(FundamentalBroker.branchStartDate,
                                                    Quadetec.isTrendPower() ? DateStyle.Y_M_D
                                                    : DateStyle.YYYY_MM_DD)))
                                                    .append(" - ")
                                                    .append(DateFormatter.format(branchEndDate,
                                                    Quadetec.isTrendPower() ? DateStyle.Y_M_D
                                                    : DateStyle.YYYY_MM_DD)).toString());
                                        }
                                        swipeSign = (ImageView) branchStockView.findViewById(ResourceIds2.swipe_sign);
                                        // 0 is View.VISIBLE.
                                        swipeSign.setVisibility(0);
                                        // -2 is WRAP_CONTENT and gravity 85 is BOTTOM | RIGHT. The
                                        // swipe hint therefore sits in the lower right corner at a
                                        // third of viewHeight.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        ListViewScroll scroll = (ListViewScroll) branchStockView.findViewById(ResourceIds2.linear_item_scroll);
                                        branchStockHeadScroll.setListViewScroll(scroll);
                                        scroll.setListViewHeadScroll(branchStockHeadScroll);
                                        branchNameList = (ListView) branchStockView.findViewById(ResourceIds2.listview_branchName);
                                        branchNameList.setAdapter(new BranchNameAdapter(this, BranchData.branchNames));
                                        ScrollSync scrollSync = new ScrollSync();
                                        scrollSync.setFirst(branchStockList);
                                        scrollSync.setSecond(branchNameList);
                                        // Both lists share one ScrollSync listener, so scrolling
                                        // either one moves the other and the name column stays
                                        // level with its rows.
                                        branchStockList.setOnScrollListener(scrollSync);
                                        branchNameList.setOnScrollListener(scrollSync);
                                        // Once this instance has shown the stock list, the days
                                        // and deal pages keep the current tradeSide instead of
                                        // reading it from BranchSortState.
                                        branchStockShown = true;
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
                                        branchDaysHeadScroll = (ListViewHeadScroll) branchDaysView.findViewById(ResourceIds2.listHead);
                                        branchDaysList = (ListView) branchDaysView.findViewById(ResourceIds2.FA_ListView);
                                        branchDaysHeadScroll.setListView(branchDaysList);
                                        TextView view = (TextView) branchDaysView.findViewById(ResourceIds2.Branch_Days_HeaderView02);
                                        branchDaysCol1 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview01);
                                        branchDaysCol1.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
                                        branchDaysCol2 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview02);
                                        branchDaysCol3 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview03);
                                        branchDaysCol4 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview04);
                                        branchDaysCol5 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview05);
                                        branchDaysCol6 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview06);
                                        branchDaysCol7 = (FontFitTextView) branchDaysView.findViewById(ResourceIds2.fa_textview07);
                                        // Without a selected branch nothing is loaded, and the
                                        // code below reads whatever the loader holds from its last
                                        // load.
                                        if (branchSelection != null) {
                                            // The day-count path loads by the length of
                                            // branchPeriod. The custom-range path passes 0 days
                                            // plus explicit dates. It uses the stored branch
                                            // range, or TradeDateRange's dates when branchPeriod
                                            // has a non-zero length.
                                            if (!useCustomRange) {
                                                BranchTradeLoader.load(BranchRegistry.find(branchSelection.getCode()),
                                                        stockEntry, branchPeriod.getDays());
                                            } else {
                                                int startDate = FundamentalBroker.branchStartDate;
                                                int endDate = branchEndDate;
                                                if (branchPeriod.getDays() != 0) {
                                                    startDate = TradeDateRange.getStartDate();
                                                    endDate = TradeDateRange.getEndDate();
                                                }
                                                BranchTradeLoader.load(BranchRegistry.find(branchSelection.getCode()),
                                                        stockEntry, 0, startDate, endDate);
                                            }
                                        }
                                        branchCode = BranchTradeLoader.getCurrent().getCode();
                                        // An unknown branch returns the view early, with no title,
                                        // swipe hint or refresh.
                                        if (BranchRegistry.find(branchCode) == null) {
                                            return branchDaysView;
                                        }
                                        brokerId = BranchRegistry.find(branchCode).getBrokerId();
                                        // When the branch code differs from the broker id and the
                                        // two names differ, the title joins the broker and branch
                                        // names. Otherwise the broker name alone is shown.
                                        if (!branchCode.equals(String.valueOf(brokerId))
                                                && !BranchRegistry.find(branchCode).getName()
                                                .equals(BrokerRegistry.find(brokerId).getName())) {
                                            view.setText(new StringBuilder(String.valueOf(BrokerRegistry.find(brokerId)
                                                    .getName())).append(BranchRegistry.find(branchCode).getName())
                                                    .toString());
                                        } else {
                                            view.setText(BrokerRegistry.find(brokerId).getName());
                                        }
                                        swipeSign = (ImageView) branchDaysView.findViewById(ResourceIds2.swipe_sign);
                                        swipeSign.setVisibility(0);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        if (!branchStockShown) {
                                            tradeSide = BranchSortState.getTradeSide();
                                        }
                                        refresh();
                                        return branchDaysView;
                                    }
                                case 2:
                                    {
                                        branchPage = 3;
                                        TabFragment.mainTab = 3;
                                        TabFragment.subTab = 7;
                                        if (branchDealView == null) {
                                            branchDealView = inflater.inflate(LayoutIds.fundamental_branch_deal, null);
                                        }
                                        branchDealHeadScroll = (ListViewHeadScroll) branchDealView.findViewById(ResourceIds2.listHead);
                                        branchDealList = (ListView) branchDealView.findViewById(ResourceIds2.FA_ListView);
                                        branchDealHeadScroll.setListView(branchDealList);
                                        branchDealCol1 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview01);
                                        branchDealCol1.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
                                        branchDealCol2 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview02);
                                        branchDealCol3 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview03);
                                        branchDealCol4 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview04);
                                        branchDealCol5 = (FontFitTextView) branchDealView.findViewById(ResourceIds2.fa_textview05);
                                        FontFitTextView view = (FontFitTextView) branchDealView.findViewById(ResourceIds2.Branch_Deal_HeaderView02);
                                        // This relies on branchCode and brokerId having been set
                                        // by sub page 1 in this instance. branchCode starts null,
                                        // so this sub page must not be the first branch page
                                        // built.
                                        if (!branchCode.equals(String.valueOf(brokerId))
                                                && !BrokerRegistry.find(brokerId).getName()
                                                .equals(BranchRegistry.find(branchCode).getName())) {
                                            view.setText(new StringBuilder(String.valueOf(BrokerRegistry.find(brokerId)
                                                    .getName())).append(BranchRegistry.find(branchCode).getName())
                                                    .toString());
                                        } else {
                                            // In this fallback the deal page shows the branch
                                            // name, whereas sub page 1 shows the broker name.
                                            view.setText(BranchRegistry.find(branchCode).getName());
                                        }
                                        swipeSign = (ImageView) branchDealView.findViewById(ResourceIds2.swipe_sign);
                                        swipeSign.setVisibility(0);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
                                        params.gravity = 85;
                                        swipeSign.setLayoutParams(params);
                                        swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                        if (!branchStockShown) {
                                            tradeSide = BranchSortState.getTradeSide();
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
                                    // Shows the length of the current branchPeriod. The four day
                                    // buttons and the OK button act only through their listeners.
                                    daysText.setText(String.valueOf(branchPeriod.getDays()));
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
                    // Reached from page 9, and from page 8 with a sub page outside 0–3.
                    currentPage = FundamentalPage.Main_Analysis;
                    switch (subIndex) {
                        case 0:
                            if (analysisFirstView == null) {
                                analysisFirstView = inflater.inflate(LayoutIds.fundamental_2_10_1, null);
                            }
                            firstAnalysisBar = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar1);
                            // Each analysis sub page holds three bars, typed 0–2, 3–5 and 6–8 on
                            // sub pages 0, 1 and 2.
                            firstAnalysisBar.setType(0);
                            secondAnalysisBar = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar2);
                            secondAnalysisBar.setType(1);
                            thirdAnalysisBar = (MainAnalysisBar) analysisFirstView.findViewById(ResourceIds2.analysisBar3);
                            thirdAnalysisBar.setType(2);
                            return analysisFirstView;
                        case 1:
                            if (analysisSecondView == null) {
                                analysisSecondView = inflater.inflate(LayoutIds.fundamental_2_10_2, null);
                            }
                            fourthAnalysisBar = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar1);
                            fourthAnalysisBar.setType(3);
                            fifthAnalysisBar = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar2);
                            fifthAnalysisBar.setType(4);
                            sixthAnalysisBar = (MainAnalysisBar) analysisSecondView.findViewById(ResourceIds2.analysisBar3);
                            sixthAnalysisBar.setType(5);
                            return analysisSecondView;
                        case 2:
                            {
                                if (analysisThirdView == null) {
                                    analysisThirdView = inflater.inflate(LayoutIds.fundamental_2_10_3, null);
                                }
                                seventhAnalysisBar = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar1);
                                seventhAnalysisBar.setType(6);
                                eighthAnalysisBar = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar2);
                                eighthAnalysisBar.setType(7);
                                ninthAnalysisBar = (MainAnalysisBar) analysisThirdView.findViewById(ResourceIds2.analysisBar3);
                                ninthAnalysisBar.setType(8);
                                analysisButton = (MainButton) analysisThirdView.findViewById(ResourceIds2.analysisBtn);
                                ViewUtil.setBackground(analysisButton,
                                        getResources().getDrawable(DrawableResources.spinner_blue));
                                analysisButton.setPadding(0, 2, 0, 0);
                                analysisButton.setOnClickListener(analysisClickListener);
                                Object[] entries = ConfigStore.get(AnalysisSettings.analysisKey).getEntries().toArray();
                                analysisTitles = new String[5];
                                // Entries look like "n:title"; collect the titles for n = 1..5 in order.
                                int index = 1;
                                // The outer loop advances only when an entry for the current n is
                                // found. The stored list must therefore hold an entry for every n
                                // from 1 to 5, or this loop never finishes. Entries may come in
                                // any order, because each pass rescans the whole array.
                                while (index <= 5) {
                                    for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
                                        if (entries[entryIndex].toString()
                                                .startsWith(new StringBuilder(String.valueOf(index)).append(":").toString())) {
                                            // Splitting on "n:" keeps the text after the first
                                            // marker, so "3:Volume" yields "Volume". The title
                                            // must be non-empty and must not itself contain the
                                            // marker, or element [1] is missing or cut short.
                                            analysisTitles[index - 1] = entries[entryIndex].toString()
                                                    .split(new StringBuilder(String.valueOf(index)).append(":").toString())[1];
                                            index++;
                                            break;
                                        }
                                    }
                                }
                                // analysisIndex must be 0–4 to index the five titles.
                                analysisButton.setText(analysisTitles[analysisIndex]);
                                return analysisThirdView;
                            }
                        default:
                            break;
                    }
                }
                // Reached from page 10, and from analysis sub pages outside 0–2.
                currentPage = FundamentalPage.Main_Price;
                if (priceView == null) {
                    priceView = inflater.inflate(LayoutIds.fundamental_branch_price, null);
                }
                priceSortButton = (MainButton) priceView.findViewById(ResourceIds2.button_sort);
                priceSortButton.setOnClickListener(sortClickListener);
                // Only a remainder equal to the BUY or SELL ordinal picks a threshold; every other
                // sort index leaves it at 0. sortIndex must also be a valid index into the label
                // array used below.
                if (sortIndex % 4 == TradeSide.BUY.ordinal()) {
                    threshold = buyThreshold;
                } else if (sortIndex % 4 == TradeSide.SELL.ordinal()) {
                    threshold = sellThreshold;
                }
                // Thresholds are held in hundredths. Up to 99999 whole units the text keeps the
                // fraction: 12345 gives "123.45" and 12300 gives "123.0". Above that, integer
                // division drops the fraction: 12345678 gives "123456". Zero prints as "0".
                String thresholdText = threshold == 0 ? "0" : threshold / 100 > 99999 ? String.valueOf(threshold / 100) : String.valueOf(threshold / 100.0);
                priceSortButton.setText(new StringBuilder(String.valueOf(getResources()
                        .getStringArray(ResourceIds.main_merge_fundamental_branch)[sortIndex])).append(" ")
                        .append(thresholdText).toString());
                priceBranchButton = (MainButton) priceView.findViewById(ResourceIds2.Branch_Button01);
                priceList = (ListView) priceView.findViewById(ResourceIds2.FA_ListView);
                priceBranchButton.setOnClickListener(priceBranchClickListener);
                return priceView;
            }
            // Reached from page 5, and from page 4 with any sub page other than 0.
            currentPage = FundamentalPage.Loan_Trading;
            switch (subIndex) {
                case 0:
                    currentSubPage = FundamentalPage.Loan_Trading;
                    if (loanView == null) {
                        // Unlike the store pages, the loan pages resize this layout without
                        // checking the tab.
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
                    // In TrendPower a separate stock name column scrolls with the loan rows, kept
                    // in step by a shared ScrollSync.
                    if (Quadetec.isTrendPower()) {
                        ListViewScroll scroll = (ListViewScroll) loanView.findViewById(ResourceIds2.linear_item_scroll);
                        loanHeadScroll.setListViewScroll(scroll);
                        scroll.setListViewHeadScroll(loanHeadScroll);
                        stockNameList = (ListView) loanView.findViewById(ResourceIds2.listview_stockName);
                        stockNameList.setAdapter(new StockNameAdapter(this, LoanData.stockNames));
                        ScrollSync scrollSync = new ScrollSync();
                        scrollSync.setFirst(loanList);
                        scrollSync.setSecond(stockNameList);
                        loanList.setOnScrollListener(scrollSync);
                        stockNameList.setOnScrollListener(scrollSync);
                    }
                    // As with the corp cells, slot 0 is left to the NameBlock. loanTopCells needs
                    // at least 13 slots and loanBottomCells at least 6.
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
                    loanDateButton = (MainButton) loanView.findViewById(ResourceIds2.setLoanDate);
                    loanDateButton.setOnClickListener(setDateClickListener);
                    loanSpinner = (FakeSpinnerButton) loanView.findViewById(ResourceIds2.button01);
                    loanUnitText = (TextView) loanView.findViewById(ResourceIds2.unit_text);
                    loanSwipeSign = (ImageView) loanView.findViewById(ResourceIds2.swipe_sign);
                    if (commodity.getMarketType() == MarketType.Future) {
                        loadFutureLoanData();
                    } else {
                        loadLoanData();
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
                    // Marks that the loan date view has been built at least once.
                    loanDateShown = true;
                    firstRadio = (RadioButton) loanDateView.findViewById(ResourceIds2.radio01);
                    secondRadio = (RadioButton) loanDateView.findViewById(ResourceIds2.radio02);
                    startDateButton = (MainButton) loanDateView.findViewById(ResourceIds2.start_date);
                    endDateButton = (MainButton) loanDateView.findViewById(ResourceIds2.end_date);
                    dayText = (TextView) loanDateView.findViewById(ResourceIds2.dayText);
                    durationText = (TextView) loanDateView.findViewById(ResourceIds2.durationDate);
                    calendarText = (TextView) loanDateView.findViewById(ResourceIds2.calText);
                    calendarView = (CalendarView) loanDateView.findViewById(ResourceIds2.calendarView1);
                    exitButton = (MainButton) loanDateView.findViewById(ResourceIds2.exitBtn);
                    increaseButton = (SecondFloorButton) loanDateView.findViewById(ResourceIds2.increaseBtn);
                    decreaseButton = (SecondFloorButton) loanDateView.findViewById(ResourceIds2.decreaseBtn);
                    if (Quadetec.isTrendPower()) {
                        // TrendPower shows the count as two digits (7 as "07") and hides the day
                        // selector and the duration text; 8 is View.GONE.
                        dayText.setText(String.format("%02d", Integer.valueOf(loanDayCount)));
                        loanDateView.findViewById(ResourceIds2.select_days).setVisibility(8);
                        durationText.setVisibility(8);
                    } else {
                        dayText.setText(String.valueOf(loanDayCount));
                    }
                    // For non-future commodities, showStockData chooses whether the range comes
                    // from daily trades or from loan rows; futures always use futureRows. When the
                    // chosen list is empty, the duration text keeps its previous value.
                    if (showStockData) {
                        if (commodity.getMarketType() == MarketType.Future && futureRows.size() > 0) {
                            // Future rows are read newest first: index 0 gives the end of the
                            // range and index loanDayCount - 1 the start. loanDayCount must be at
                            // least 1 and no more than the row count, or get() throws.
                            durationText.setText(new StringBuilder(String.valueOf(DateFormatter.formatDate(((FutureLoanRow) futureRows.get(loanDayCount
                                    - 1)).date))).append(" ~ ")
                                    .append(DateFormatter.formatDate(((FutureLoanRow) futureRows.get(0)).date)).toString());
                        } else if (dailyTrades.size() > 0) {
                            // Daily trades are read oldest first, so the range is the last
                            // loanDayCount entries. With 30 trades and a count of 10, that is
                            // indices 20 to 29. A count above the list size gives a negative
                            // index.
                            durationText.setText(new StringBuilder(String.valueOf(DateFormatter.formatDate(((DailyTrade) dailyTrades.get(dailyTrades.size()
                                    - 1 - loanDayCount + 1)).getDate()))).append(" ~ ")
                                    .append(DateFormatter.formatDate(((DailyTrade) dailyTrades.get(dailyTrades.size()
                                    - 1)).getDate())).toString());
                        }
                    } else if (commodity.getMarketType() == MarketType.Future && futureRows.size() > 0) {
                        durationText.setText(new StringBuilder(String.valueOf(DateFormatter.formatDate(((FutureLoanRow) futureRows.get(loanDayCount
                                - 1)).date))).append(" ~ ")
                                .append(DateFormatter.formatDate(((FutureLoanRow) futureRows.get(0)).date)).toString());
                    } else if (loanRows.size() > 0) {
                        // Loan rows follow the same newest-first order as future rows and need the
                        // same bounds on loanDayCount.
                        durationText.setText(new StringBuilder(String.valueOf(DateFormatter.formatDate(((LoanRow) loanRows.get(loanDayCount
                                - 1)).date))).append(" ~ ")
                                .append(DateFormatter.formatDate(((LoanRow) loanRows.get(0)).date)).toString());
                    }
                    // When this check holds, the start button shows dashes and the day text set
                    // above is overwritten with zero.
                    if (startMonth == 0 && startMonth == 0 && startDay == 0) {
                        startDateButton.setText("----/--/--");
                        if (Quadetec.isTrendPower()) {
                            dayText.setText(String.format("%02d", Integer.valueOf(0)));
                        } else {
                            dayText.setText("0");
                        }
                    } else if (startMonth + 1 < 10 && startDay >= 10) {
                        startDateButton.setText(new StringBuilder(String.valueOf(startYear)).append("/0").append(startMonth + 1).append("/")
                                .append(startDay).toString());
                    } else if (startDay < 10 && startMonth + 1 >= 10) {
                        startDateButton.setText(new StringBuilder(String.valueOf(startYear)).append("/").append(startMonth + 1).append("/0")
                                .append(startDay).toString());
                    } else if (startMonth + 1 < 10 && startDay < 10) {
                        startDateButton.setText(new StringBuilder(String.valueOf(startYear)).append("/0").append(startMonth + 1).append("/0")
                                .append(startDay).toString());
                    } else {
                        startDateButton.setText(new StringBuilder(String.valueOf(startYear)).append("/").append(startMonth + 1).append("/")
                                .append(startDay).toString());
                    }
                    // An all-zero end date likewise shows dashes and zeroes the day text, even if
                    // a start date is shown.
                    if (endYear == 0 && endMonth == 0 && endDay == 0) {
                        endDateButton.setText("----/--/--");
                        if (Quadetec.isTrendPower()) {
                            dayText.setText(String.format("%02d", Integer.valueOf(0)));
                        } else {
                            dayText.setText("0");
                        }
                    } else if (endMonth + 1 < 10 && endDay >= 10) {
                        endDateButton.setText(new StringBuilder(String.valueOf(endYear)).append("/0").append(endMonth + 1).append("/")
                                .append(endDay).toString());
                    } else if (endMonth + 1 >= 10 && endDay < 10) {
                        endDateButton.setText(new StringBuilder(String.valueOf(endYear)).append("/").append(endMonth + 1).append("/0")
                                .append(endDay).toString());
                    } else if (endMonth + 1 < 10 && endDay < 10) {
                        endDateButton.setText(new StringBuilder(String.valueOf(endYear)).append("/0").append(endMonth + 1).append("/0")
                                .append(endDay).toString());
                    } else {
                        endDateButton.setText(new StringBuilder(String.valueOf(endYear)).append("/").append(endMonth + 1).append("/")
                                .append(endDay).toString());
                    }
                    // Exactly one radio is checked, following useDayCount.
                    firstRadio.setChecked(useDayCount);
                    secondRadio.setChecked(!useDayCount);
                    if (Quadetec.isTrendPower()) {
                        // If the colour list cannot be read, the exception is dropped and both
                        // date buttons keep their current colours.
                        try {
                            XmlResourceParser xml = getResources()
                                    .getXml(DrawableResources.bargin_button_textcolor);
                            ColorStateList colors = ColorStateList.createFromXml(getResources(), xml);
                            startDateButton.setTextColor(colors);
                            endDateButton.setTextColor(colors);
                        } catch (Exception ignored) {}
                        if (useDayCount) {
                            startDateButton.setSelected(startSelected);
                            // threshold is assigned only in the Main_Price section, which returns
                            // before this point, so it is always 0 here. The end button is
                            // therefore selected exactly when the start button is not.
                            endDateButton.setSelected(!startSelected ? true : threshold != 0);
                            increaseButton.setBackgroundResource(DrawableResources.calendar_choice_button);
                            decreaseButton.setBackgroundResource(DrawableResources.calendar_choice_button);
                            // -1 is opaque white and -16777216 is opaque black in ARGB.
                            increaseButton.setTextColor(-1);
                            decreaseButton.setTextColor(-1);
                        } else {
                            increaseButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                            decreaseButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                            increaseButton.setTextColor(-16777216);
                            decreaseButton.setTextColor(-16777216);
                        }
                    }
                    return loanDateView;
                case 2:
                    // Returned as is; this method never inflates loanExtraView.
                    return loanExtraView;
                default:
                    break;
            }
        }
        // Reached from page 6, and from loan sub pages outside 0–2.
        currentPage = FundamentalPage.Broker_Buy_Sell;
        pageAdapter.page = currentPage;
        if (buySellView == null) {
            if (Quadetec.isTrendPower()) {
                buySellView = inflater.inflate(LayoutIds.fundamental_2_7_1_trendpower, null);
            } else {
                buySellView = inflater.inflate(LayoutIds.fundamental_2_7_1, null);
            }
        }
        buySellHeadScroll = (ListViewHeadScroll) buySellView.findViewById(ResourceIds2.listHead);
        buySellList = (ListView) buySellView.findViewById(ResourceIds2.FA_ListView);
        buySellHeadScroll.setListView(buySellList);
        // Row taps are handled only outside TrendPower.
        if (!Quadetec.isTrendPower()) {
            buySellHeadScroll.getListView().setOnItemClickListener(itemClickListener);
        }
        buySellCol1 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview01);
        buySellCol2 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview02);
        buySellCol3 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview03);
        buySellCol4 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview04);
        buySellCol5 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview05);
        buySellCol6 = (FontFitTextView) buySellView.findViewById(ResourceIds2.fa_textview06);
        if (Quadetec.isTrendPower()) {
            swipeSign = (ImageView) buySellView.findViewById(ResourceIds2.swipe_sign);
            swipeSign.setVisibility(0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, viewHeight / 3);
            params.gravity = 85;
            swipeSign.setLayoutParams(params);
            swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return buySellView;
    }
}
