/*
 * Builds and fills the fundamental-data pages for the stock selected in PortfolioManager. loadPage
 * maps a page index to a FundamentalType. It lets createPageView inflate or reuse that page's
 * layout and create its adapter, registers the view in a fragment's static list, copies records
 * from the stock's BarSeries through loadPageData, and then attaches the adapter to the page's
 * list. Package-visible formatters turn single fields of that data into display text, with "----"
 * for empty values. The build methods refill static series that every instance shares. All
 * formatters read faData and stockData, which only loadPage sets, so loadPage must run first.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.FloatRecord;
import com.quadetec.android.quadetec.data.finance.HolderEntry;
import com.quadetec.android.quadetec.data.finance.DividendEntry;
import com.quadetec.android.quadetec.data.finance.HolderInfoItem;
import com.quadetec.android.quadetec.data.finance.QuoteRecord;
import com.quadetec.android.quadetec.data.finance.RevenueEntry;
import com.quadetec.android.quadetec.data.finance.TitlePair;
import com.quadetec.android.quadetec.data.finance.TradePriceInfo;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.HeadLinearLayout;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.q98.cipher.ChineseScriptConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * After loadPage the panel holds no children of its own. Page views are cached in fields, reused
 * on later calls and handed to fragment lists, while per-mode list data and display toggles live
 * in instance fields.
 */
public class FundamentalPanel extends LinearLayout {
    /**
     * Label column for one dividend-info group, resolved once when the class loads, so
     * Quadetec.getAppContext() must already return a context by then. Its ten entries match the
     * ten columns, 0 to 9, that formatCellText returns for rows 1 and 2.
     */
    static String[] cancelFixDateLabels = {Quadetec.getAppContext().getString(StringIds.cancel_fix_date),
            Quadetec.getAppContext().getString(StringIds.last_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_start),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_end),
            Quadetec.getAppContext().getString(StringResources.FINANCE_2_date),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_start),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_end),
            Quadetec.getAppContext().getString(StringIds.cashPushDay),
            Quadetec.getAppContext().getString(Q98StringIds.taxCredit)};
    /**
     * Laid out like cancelFixDateLabels except for the first and ninth entries. It also has ten
     * entries, matching the column range of formatCellText rows 1 and 2.
     */
    static String[] cancelPowerDateLabels = {Quadetec.getAppContext().getString(StringIds.cancel_power_date),
            Quadetec.getAppContext().getString(StringIds.last_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_start),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_end),
            Quadetec.getAppContext().getString(StringResources.FINANCE_2_date),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_start),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_end),
            Quadetec.getAppContext().getString(StringIds.stockPushDay),
            Quadetec.getAppContext().getString(Q98StringIds.taxCredit)};
    /**
     * Static, so every constructor call overwrites it, and all instances see the context of the
     * panel constructed last.
     */
    static Context appContext;
    /**
     * Filled from the constructor's context and shared by all instances, like foundDateLabel
     * below.
     */
    static String companyNameLabel;
    static String foundDateLabel;
    /**
     * Shared by all instances. It starts as an immutable empty list. loadPageData replaces it with
     * a fresh ArrayList of revenue items, and buildGrowthSeries may replace it again with trailing
     * four-quarter sums.
     */
    public static List<RevenueEntry> revenueList = Collections.emptyList();
    /**
     * Nine labels, matching the nine columns 0 to 8 that formatCellText handles for row 0.
     */
    static String[] stockholderDateLabels = {Quadetec.getAppContext().getString(StringIds.stockholder_date),
            Quadetec.getAppContext().getString(Q98StringIds.supervisor),
            Quadetec.getAppContext().getString(StringIds.last_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_start),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_end),
            Quadetec.getAppContext().getString(StringResources.FINANCE_2_date),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_start),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_end)};
    /**
     * Thirteen labels, matching columns 0 to 12 of formatCellText row 3. Columns 8 to 11 there are
     * an amount, a price, a ratio and a capital figure rather than dates.
     */
    static String[] cashIncreaseDateLabels = {Quadetec.getAppContext().getString(StringIds.cash_increase_date),
            Quadetec.getAppContext().getString(StringIds.last_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_start),
            Quadetec.getAppContext().getString(Q98StringIds.stop_date_end),
            Quadetec.getAppContext().getString(StringResources.FINANCE_2_date),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_start),
            Quadetec.getAppContext().getString(StringIds.nosalary_date_end),
            Quadetec.getAppContext().getString(StringIds.cash_increase_billion),
            Quadetec.getAppContext().getString(StringIds.buyprice),
            Quadetec.getAppContext().getString(StringIds.cap_inc_stock_ratio),
            Quadetec.getAppContext().getString(StringIds.new_capital),
            Quadetec.getAppContext().getString(StringIds.growPushDay)};
    /**
     * One label for the single column of formatCellText row 4.
     */
    static String[] taxCreditLabels = {Quadetec.getAppContext().getString(Q98StringIds.taxCredit)};
    /**
     * These header views are only looked up and styled in early-learner mode, when the holders and
     * product pages are built.
     */
    private TextView realtimeHeader1;
    private TextView realtimeHeader2;
    private TextView realtimeHeader3;
    private TextView realtimeHeader4;
    private LinearLayout dividerLine1;
    private LinearLayout dividerLine2;
    private LinearLayout mainLayout;
    private TableRow tableRow1;
    private TableRow tableRow2;
    private NameBlock nameBlock;
    private MainButton epsTitleButton;
    private MainButton revTitleButton;
    private MainButton dividendsTitleButton;
    private ImageView swipeSign;
    private TextView unitText;
    /**
     * Shared by all instances. buildEpsChart and buildRevenueChart both clear and refill it, so
     * whichever ran last decides its contents.
     */
    public static ArrayList<IndexedValue> chartEntries = new ArrayList();
    /**
     * Raw list type. buildEpsHistory fills it with TradePriceInfo items and may replace it with a
     * sublist view.
     */
    public static List epsRecords = new ArrayList();
    /**
     * Holds the QuoteRecord per-year sums from buildQuarterlySums and is cleared at the start of
     * each build.
     */
    public static List quarterlySums = new ArrayList();
    /**
     * Index into the revenues string array. It chooses the spinner text and, on the Taiwan market,
     * the revenue chart type. Being static, it carries over between instances.
     */
    static int revenueType = 0;
    View dividendSplitView;
    View dividendInfoView;
    View epsHeaderView;
    View epsChartView;
    View investmentView;
    View dividendsUsView;
    View dividendsUsChartView;
    View dividendsChartView;
    View revenuesView;
    View profileView;
    View holdersView;
    View stockholderView;
    View stockholderSubView;
    View investmentListView;
    View pledgeView;
    FontFitTextView listHeaderCell1;
    FontFitTextView listHeaderCell2;
    FontFitTextView listHeaderCell3;
    FontFitTextView listHeaderCell4;
    FontFitTextView listHeaderCell5;
    FontFitTextView listHeaderCell6;
    FontFitTextView listHeaderCell7;
    FontFitTextView headerCell1;
    FontFitTextView headerCell2;
    FontFitTextView headerCell3;
    FontFitTextView headerCell4;
    FontFitTextView headerCell5;
    FontFitTextView headerCell6;
    FontFitTextView colHeader1;
    FontFitTextView colHeader2;
    FontFitTextView colHeader3;
    private FontFitTextView colHeader4;
    private FontFitTextView colHeader5;
    private FontFitTextView colHeader6;
    private FontFitTextView colHeader7;
    private FontFitTextView colHeader8;
    private FontFitTextView colHeader9;
    private FontFitTextView colHeader10;
    private FontFitTextView colHeader11;
    private FontFitTextView colHeader12;
    private FontFitTextView colHeader13;
    private FontFitTextView colHeader14;
    /**
     * Both chart views are found in their layouts on first inflation and are invalidated on every
     * later createPageView call for their sub-page.
     */
    eps epsChart;
    DividendsChartUS dividendsChart;
    /**
     * Points at the list of the page most recently bound by createPageView. It is the last
     * fallback target for defaultAdapter in loadPage.
     */
    ListView listView;
    ListView dividendsUsListView;
    /**
     * Set by loadPage from PortfolioManager's cache. Its detail block becomes faData, which every
     * formatter and build method reads.
     */
    StockEntry stockData;
    private String currentStockCode;
    Commodity stockType;
    BarSeries faData;
    /**
     * createPageView creates one of these per call: pledgeAdapter for Board_Holding_Pledge,
     * investmentAdapter for Investment, dividendsUsAdapter for Dividend_US and defaultAdapter for
     * every other mode. The other fields keep their previous instances.
     */
    FundamentalListAdapter pledgeAdapter, investmentAdapter, defaultAdapter;
    DividendAdapter dividendsUsAdapter;
    FundamentalType currentMode;
    Revenues revenuesChart;
    /**
     * The constructor sets these lists empty, so any read of their size before loadPageData sees
     * zero. loadPageData replaces only the list or lists for the current mode.
     */
    List epsList;
    List<HolderEntry> dividendList;
    List<DividendEntry> dividendSplitList;
    List<FloatRecord> dividendInfoList;
    List<HolderInfoItem> companyProductList;
    public List holdersList;
    public List boardMemberList;
    public List<com.quadetec.android.quadetec.data.finance.BoardHoldingEntry> pledgeList;
    public List<BrokerPageMode> investmentList;
    private final int listItemCount;
    /**
     * Display toggles. When isQuarterlyRevenue is false, loadPageData folds revenue into
     * four-quarter sums. isQuarterlyEps picks between buildEpsChart and buildRevenueChart and
     * their header labels. isDividendsYearly decides whether buildEpsHistory runs and which
     * dividend headers show.
     */
    boolean isQuarterlyRevenue;
    boolean isQuarterlyEps;
    boolean isDividendsYearly;
    /**
     * Pixel height of one list row, read once in the constructor. The swipe signs use a third of
     * it and some header rows use all of it.
     */
    int listItemHeight;
    /**
     * These stay null until their page has been built. loadPage tests them in a fixed order, so
     * the first non-null one receives an adapter.
     */
    ListViewHeadScroll epsHeadScroll, investmentHeadScroll, holdersHeadScroll;
    private ListViewHeadScroll revenueHeadScroll;
    /**
     * Selected dividend-info tab, 0 to 5. createPageView marks the matching button selected and
     * shows the title row only for 5.
     */
    int selectedTab;
    /**
     * Sub-page index, copied from arg1 by createPageView and read afterwards by loadPageData to
     * choose which board-member list to fill.
     */
    int viewIndex;
    private LayoutInflater viewInflater;
    FakeSpinnerButton revenueSpinner;
    SecondFloorButton capitalIncrementButton;
    SecondFloorButton exDividendButton;
    SecondFloorButton exRightButton;
    SecondFloorButton meetingButton;
    SecondFloorButton taxCreditButton;
    SecondFloorButton dividendDistributionButton;
    TableRow dividendTitleRow;
    private LinearLayout buttonRow, buttonRowAlt;
    private HorizontalScrollView buttonScroll;
    boolean useChineseLabels;
    /**
     * Keys count records or entries from the newest. Each value is the same-quarter value from the
     * previous year, stored only when one was found.
     */
    SparseArray<Float> epsSeriesMap, revenueSeriesMap;
    /**
     * Row label arrays built in the constructor. Their lengths match the data codes accepted by
     * formatCompanyValue (15), formatFinanceValue (9), formatDirectorValue (9) and
     * formatSummaryValue (8).
     */
    String[] profileLabels, websiteLabels, companyInfoLabels, financeLabels;
    /**
     * Same as profileLabels except entry 10, which shows the shares-outstanding label instead.
     */
    private String[] profileLabelsAlt;


    /**
     * Sets every list to an empty list and the toggles to quarterly and yearly, resolves the label
     * arrays and builds a themed inflater. No layout is inflated here; that waits for
     * createPageView.
     */
    public FundamentalPanel(Context context) {
        super(context);
        // Empty, so it never equals a real stock key on the first loadPage.
        currentStockCode = "";
        epsList = Collections.emptyList();
        dividendList = Collections.emptyList();
        dividendSplitList = Collections.emptyList();
        dividendInfoList = Collections.emptyList();
        companyProductList = Collections.emptyList();
        holdersList = Collections.emptyList();
        boardMemberList = Collections.emptyList();
        pledgeList = Collections.emptyList();
        investmentList = Collections.emptyList();
        isQuarterlyRevenue = true;
        isQuarterlyEps = true;
        isDividendsYearly = true;
        listItemCount = 3;
        // getDimension returns pixels as a float, truncated to int here.
        listItemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
        selectedTab = 0;
        // loadPage looks this up again, so this value only matters until the first page load.
        stockType = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
        useChineseLabels = true;
        epsSeriesMap = new SparseArray();
        revenueSeriesMap = new SparseArray();

        // Fifteen labels in formatCompanyValue code order. Code 0 is the company name, 10 the
        // capital, 11 the market value, 13 the price-earnings ratio and 14 the introduction.
        this.profileLabels = new String[]{Quadetec.getAppContext().getString(StringIds.corporation_name), Quadetec.getAppContext().getString(StringIds.chairman), Quadetec.getAppContext().getString(StringIds.gm), Quadetec.getAppContext().getString(StringIds.found_date), Quadetec.getAppContext().getString(StringIds.start_date), Quadetec.getAppContext().getString(StringIds.company_phone), Quadetec.getAppContext().getString(StringIds.company_fax), Quadetec.getAppContext().getString(StringIds.address), Quadetec.getAppContext().getString(Q98StringIds.website), Quadetec.getAppContext().getString(Q98StringIds.employee), Quadetec.getAppContext().getString(Q98StringIds.thisstock), Quadetec.getAppContext().getString(Q98StringIds.total_value), Quadetec.getAppContext().getString(StringIds.last_four_eps), Quadetec.getAppContext().getString(StringIds.pe_ration), Quadetec.getAppContext().getString(StringIds.company_introduce)};
        this.profileLabelsAlt = new String[]{Quadetec.getAppContext().getString(StringIds.corporation_name), Quadetec.getAppContext().getString(StringIds.chairman), Quadetec.getAppContext().getString(StringIds.gm), Quadetec.getAppContext().getString(StringIds.found_date), Quadetec.getAppContext().getString(StringIds.start_date), Quadetec.getAppContext().getString(StringIds.company_phone), Quadetec.getAppContext().getString(StringIds.company_fax), Quadetec.getAppContext().getString(StringIds.address), Quadetec.getAppContext().getString(Q98StringIds.website), Quadetec.getAppContext().getString(Q98StringIds.employee), Quadetec.getAppContext().getString(StringIds.shares_outstanding), Quadetec.getAppContext().getString(Q98StringIds.total_value), Quadetec.getAppContext().getString(StringIds.last_four_eps), Quadetec.getAppContext().getString(StringIds.pe_ration), Quadetec.getAppContext().getString(StringIds.company_introduce)};
        // Nine labels in formatFinanceValue code order. Codes 3 and 6 always yield "----".
        this.websiteLabels = new String[]{Quadetec.getAppContext().getString(Q98StringIds.website), Quadetec.getAppContext().getString(Q98StringIds.employee), Quadetec.getAppContext().getString(StringIds.shares_outstanding), Quadetec.getAppContext().getString(StringIds.numOfSharesOutstanding), Quadetec.getAppContext().getString(Q98StringIds.total_value), Quadetec.getAppContext().getString(StringIds.last_four_eps), Quadetec.getAppContext().getString(StringIds.fwd_eps), Quadetec.getAppContext().getString(StringIds.pe_ration), Quadetec.getAppContext().getString(StringIds.company_introduce)};
        // Nine labels in formatDirectorValue code order, from exchange to employee count.
        this.companyInfoLabels = new String[]{Quadetec.getAppContext().getString(Q98StringIds.exchange), Quadetec.getAppContext().getString(StringIds.address), Quadetec.getAppContext().getString(StringIds.company_phone), Quadetec.getAppContext().getString(StringIds.chairman), Quadetec.getAppContext().getString(StringIds.gm), Quadetec.getAppContext().getString(StringIds.secretary), Quadetec.getAppContext().getString(StringIds.found_date), Quadetec.getAppContext().getString(StringIds.list_date), Quadetec.getAppContext().getString(Q98StringIds.employee)};
        // Eight labels, one per formatSummaryValue code 0 to 7.
        this.financeLabels = new String[]{Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_2), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_3), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_4), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_5), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_6), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_7), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_8), Quadetec.getAppContext().getString(StringIds.fa_cn_1_4_9)};
        appContext = context;
        // Inflating through a clone bound to a ContextThemeWrapper makes every layout this panel
        // inflates use BaseTheme, whatever theme the passed context carries.
        Context knockoffContext = new ContextThemeWrapper(appContext, R.style.BaseTheme);
        this.viewInflater = LayoutInflater.from(context);
        this.viewInflater = this.viewInflater.cloneInContext(knockoffContext);
        companyNameLabel = context.getString(StringIds.company_name);
        foundDateLabel = context.getString(StringIds.found_date);
    }

    /**
     * Loads one fundamental page. pageIndex picks the FundamentalType (0 to 11, anything else
     * falls back to Company_Profile) and arg0 the sub-page. The steps run in a fixed order: stock
     * data is fetched, createPageView builds the view and a new adapter, loadPageData fills the
     * lists, and only then is the adapter attached, so the list sees the freshly copied records.
     */
    public void loadPage(int pageIndex, int arg0) {
        // Precondition: the cache must hold a StockEntry for the selected symbol. A missing entry
        // leaves stockData null, and the getKey call below then throws a NullPointerException.
        stockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        stockType = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
        if (currentStockCode.compareTo(stockData.getKey()) != 0) {
        }
        currentStockCode = stockData.getKey();
        // faData is replaced on every load, so the formatters always describe the stock loaded
        // last.
        faData = stockData.detail;

        // Clears this panel. The page view built below is not added to it but to a fragment's
        // static list.
        this.removeAllViews();
        switch (pageIndex) {
            case 0:
                this.currentMode = FundamentalType.Company_Profile;
                break;
            case 1:
                this.currentMode = FundamentalType.Holders;
                break;
            case 2:
                this.currentMode = FundamentalType.Board_Member_Holding_Transfer;
                break;
            case 3:
                this.currentMode = FundamentalType.Company_Product;
                break;
            case 4:
                this.currentMode = FundamentalType.Dividend_Split;
                break;
            case 5:
                this.currentMode = FundamentalType.Dividend_Info;
                break;
            case 6:
                this.currentMode = FundamentalType.Revenues_In_Millions;
                break;
            case 7:
                this.currentMode = FundamentalType.Quarterly_EPS;
                break;
            case 8:
                this.currentMode = FundamentalType.Board_Holding_Pledge;
                break;
            case 9:
                this.currentMode = FundamentalType.Investment;
                break;
            case 10:
                this.currentMode = FundamentalType.Dividend;
                break;
            case 11:
                this.currentMode = FundamentalType.Dividend_US;
                break;
            default:
                this.currentMode = FundamentalType.Company_Profile;
                break;
        }

        // Must run before loadPageData, because it stores arg0 into viewIndex, which loadPageData
        // reads for the board-member page.
        View view = createPageView(this.currentMode, arg0);
        // addUniqueView ignores null and skips views already present. Page 3 gets null back from
        // createPageView and so registers nothing. Page 4 is registered only outside early-learner
        // mode.
        switch (pageIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
            case 10:
                addUniqueView(view, CompanyFragment.pageTitles);
                break;
            case 4:
                if (!Quadetec.isEarlyLearner()) {
                    addUniqueView(view, DividendFragment.pageViews);
                }
                break;
            case 5:
                addUniqueView(view, DividendFragment.pageViews);
                break;
            case 6:
                addUniqueView(view, RevenueFragment.pageViews);
                break;
            case 7:
                addUniqueView(view, EpsFragment.epsItems);
                break;
            case 11:
                addUniqueView(view, DividendsFragment.dividendItems);
                break;
            default:
                break;
        }

        loadPageData();

        // The board-member header shows the holder-info date only when the entries copied for
        // sub-page 0 are non-empty.
        if ((pageIndex == 2) && (arg0 == 0)) {
            if (companyProductList.size() != 0) {
                ((TextView) stockholderView.findViewById(ResourceIds2.fa_1_8_HearderView))
                        .setText(PriceFormatter.formatDate(faData.getHolderInfo().getDate()));
            }
        }
        // Branches are tried in order. Dividend_US uses its own list. Otherwise epsHeadScroll and
        // then revenueHeadScroll, once non-null, come before the pledge, investment and plain list
        // checks. If nothing matches, no adapter is attached.
        if ((currentMode == FundamentalType.Dividend_US) && (dividendsUsListView != null)) {
            dividendsUsListView.setAdapter(dividendsUsAdapter);
        } else if (epsHeadScroll != null) {
            epsHeadScroll.getListView().setAdapter(defaultAdapter);
        } else if (revenueHeadScroll != null) {
            revenueHeadScroll.getListView().setAdapter(defaultAdapter);
        } else if ((currentMode == FundamentalType.Board_Holding_Pledge) && (holdersHeadScroll != null)) {
            holdersHeadScroll.getListView().setAdapter(pledgeAdapter);
        } else if ((currentMode == FundamentalType.Investment) && (investmentHeadScroll != null)) {
            investmentHeadScroll.getListView().setAdapter(investmentAdapter);
        } else if (listView != null) {
            listView.setAdapter(defaultAdapter);
        }
        Log.d("ss", "finish loaddata");
    }

    /**
     * Copies the records for currentMode out of faData into fresh ArrayLists. Company_Profile,
     * Quarterly_EPS, Dividend and Dividend_US have no case and copy nothing here.
     */
    private void loadPageData() {
        switch (currentMode) {
            case Holders:
                // holdersList is also written by sub-page 1 of the board-member page, so the last
                // load decides its contents.
                holdersList = new ArrayList(faData.getHolders().getRecords());
                break;
            case Board_Member_Holding_Transfer:
                // Sub-page 0 fills companyProductList from holder info, and sub-page 1 fills one
                // of two lists. Any other sub-page copies nothing.
                switch (viewIndex) {
                    case 0:
                        companyProductList = new ArrayList(faData.getHolderInfo().getEntries());
                        return;
                    case 1:
                        // Uses the holder-transfer source only when its date is strictly later
                        // than the new source's; on a tie or otherwise boardMemberList takes the
                        // new source. The list not chosen keeps its previous contents.
                        if (faData.getHolderTransfer().getDate() > faData.getHolderTransferNew().getDate()) {
                            holdersList = new ArrayList(faData.getHolderTransfer().getEntries());
                            return;
                        }
                        boardMemberList = new ArrayList(faData.getHolderTransferNew().getEntries());
                        return;
                    default:
                        return;
                }
            case Company_Product:
                dividendList = new ArrayList(faData.getProducts().getRecords());
                break;
            // Both dividend pages load the same pair: dividend splits and annual EPS records.
            case Dividend_Split:
                dividendSplitList = new ArrayList(faData.getDividendSplits().getRecords());
                dividendInfoList = new ArrayList(faData.getAnnualEps().getRecords());
                break;
            case Dividend_Info:
                dividendSplitList = new ArrayList(faData.getDividendSplits().getRecords());
                dividendInfoList = new ArrayList(faData.getAnnualEps().getRecords());
                break;
            case Revenues_In_Millions:
                // In yearly mode the copied items are folded into trailing four-quarter sums,
                // which replace revenueList again.
                revenueList = new ArrayList(faData.getRevenueHistory().getItems());
                if (!isQuarterlyRevenue) {
                    buildGrowthSeries();
                }
                break;
            case Board_Holding_Pledge:
                pledgeList = new ArrayList(faData.getPledges().getRows());
                break;
            case Investment:
                investmentList = new ArrayList(faData.getInvestments().getRows());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the view for mode and sub-page arg1. Each layout is inflated once and cached in a
     * field, while listView, head scrollers and header cells are pointed at that layout's widgets.
     * An adapter is created on every call before the view, so one exists even when this returns
     * null, as it does for Company_Product, unknown Dividend_US sub-pages and modes without a
     * case.
     */
    private View createPageView(FundamentalType mode, int arg1) {
        viewIndex = arg1;
        if (mode == FundamentalType.Board_Holding_Pledge) {
            pledgeAdapter = new FundamentalListAdapter(this, mode, getContext(), arg1);
        } else if (mode == FundamentalType.Investment) {
            investmentAdapter = new FundamentalListAdapter(this, mode, getContext(), arg1);
        } else if (mode == FundamentalType.Dividend_US) {
            dividendsUsAdapter = new DividendAdapter(this, getContext());
        } else {
            defaultAdapter = new FundamentalListAdapter(this, mode, getContext(), arg1);
        }

        Log.d("ss", "getView  mode = " + mode.name() + "  arg1 = " + arg1);
        // Board member transfers with an unknown sub page fall through to the pledge page below
        pledgePage:
        {
            // Cases either return or leave the switch. Quarterly_EPS, and Revenues_In_Millions
            // with arg1 other than 0 or 1, fall out to the EPS table code after the switch. break
            // pledgePage skips that code and reaches the pledge layout at the end.
            switch (mode) {
                case Company_Profile:
                    // The market decides the layout only on first inflation; a later market change
                    // keeps the cached profile view.
                    if (Quadetec.isChinaMarket()) {
                        if (profileView == null) {
                            profileView = viewInflater.inflate(LayoutIds.fundamental_cn_1_1, null);
                        }
                    } else if (profileView == null) {
                        profileView = viewInflater.inflate(LayoutIds.fundamental_1_1, null);
                    }
                    // Reassigned on every call, so loadPage's fallback attaches the adapter to
                    // this page's list.
                    this.listView = ((ListView) this.profileView.findViewById(ResourceIds2.FA_ListView));
                    if (Quadetec.isEarlyLearner()) {
                        ((LinearLayout) profileView.findViewById(ResourceIds2.linear1)).setBackgroundColor(-16777216);
                    }
                    return this.profileView;
                // In early-learner mode the header row gets the gradient and the partition
                // replaces the divider. Otherwise the partition is hidden and the divider is
                // shown.
                case Holders: {
                    if (this.holdersView == null) {
                        this.holdersView = this.viewInflater.inflate(LayoutIds.fundamental_1_2, null);
                    }
                    // Holders bind the first of the layout's two lists; Company_Product binds the
                    // second.
                    this.listView = ((ListView) this.holdersView.findViewById(ResourceIds2.FA_ListView1));
                    this.dividerLine1 = (LinearLayout) this.holdersView.findViewById(ResourceIds2.lineDivider_1);
                    LinearLayout partition = (LinearLayout) this.holdersView.findViewById(ResourceIds2.partition1);
                    if (Quadetec.isEarlyLearner()) {
                        this.mainLayout = (LinearLayout) this.holdersView.findViewById(ResourceIds2.linear1);
                        this.tableRow1 = (TableRow) this.holdersView.findViewById(ResourceIds2.TableRow01);
                        ButtonUtil.setBackground(this.tableRow1, this.getResources().getDrawable(
                                DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        this.realtimeHeader1 = (TextView) this.holdersView
                                .findViewById(ResourceIds2.realtimecount_HearderView01);
                        this.realtimeHeader2 = (TextView) this.holdersView
                                .findViewById(ResourceIds2.realtimecount_HearderView02);
                        this.applyHeaderStyle(this.realtimeHeader1, true);
                        this.applyHeaderStyle(this.realtimeHeader2, true);
                        this.dividerLine1.setBackgroundColor(this.getResources().getColor(
                                ColorResources.earlylearner_gray));
                        this.mainLayout.setBackgroundColor(-16777216);
                        partition.setVisibility(View.VISIBLE);
                        this.dividerLine1.setVisibility(View.GONE);
                    } else {
                        partition.setVisibility(View.GONE);
                        this.dividerLine1.setVisibility(View.VISIBLE);
                    }
                    return this.holdersView;
                }
                case Board_Member_Holding_Transfer:
                    switch (this.viewIndex) {
                        // Sub-page 0 uses the fundamental_1_8 layout and sub-page 1 uses
                        // fundamental_1_8_2, each cached in its own field.
                        case 0: {
                            if (this.stockholderView == null) {
                                this.stockholderView = this.viewInflater.inflate(LayoutIds.fundamental_1_8, null);
                            }
                            this.listView = ((ListView) this.stockholderView.findViewById(ResourceIds2.FA_ListView));
                            if (Quadetec.isEarlyLearner()) {
                                ButtonUtil.setBackground(((TableRow) this.stockholderView.findViewById(ResourceIds2.TableRow01)),
                                        this.getResources().getDrawable(
                                                DrawableResources.earlylearner_gradientbackground_blacktowhite));
                                TextView headerView = (TextView) this.stockholderView
                                        .findViewById(ResourceIds2.fa_1_8_HearderView);
                                TextView countView = (TextView) this.stockholderView
                                        .findViewById(ResourceIds2.realtimecount_HearderView01);
                                // Early-learner mode also replaces the count header text with its
                                // own string.
                                countView.setText(this.getResources().getString(Q98StringIds.fa_1_8_1_1));
                                this.applyHeaderStyle(headerView, true);
                                this.applyHeaderStyle(countView, true);
                            }
                            return this.stockholderView;
                        }
                        case 1:
                            if (this.stockholderSubView == null) {
                                this.stockholderSubView = this.viewInflater.inflate(LayoutIds.fundamental_1_8_2, null);
                            }
                            this.listView = ((ListView) this.stockholderSubView.findViewById(ResourceIds2.FA_ListView));
                            return this.stockholderSubView;
                        default:
                            break pledgePage;
                    }
                // Shares holdersView with the Holders page but binds its second list. Because this
                // returns null, loadPage registers no view for page 3, and only listView changes.
                case Company_Product:
                    if (this.holdersView == null) {
                        this.holdersView = this.viewInflater.inflate(LayoutIds.fundamental_1_2, null);
                    }
                    this.listView = ((ListView) this.holdersView.findViewById(ResourceIds2.FA_ListView2));
                    if (Quadetec.isEarlyLearner()) {
                        this.mainLayout = (LinearLayout) this.holdersView.findViewById(ResourceIds2.linear1);
                        this.tableRow2 = (TableRow) this.holdersView.findViewById(ResourceIds2.TableRow02);
                        ButtonUtil.setBackground(this.tableRow2, this.getResources().getDrawable(
                                DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        this.realtimeHeader3 = (TextView) this.holdersView
                                .findViewById(ResourceIds2.realtimecount_HearderView03);
                        this.realtimeHeader4 = (TextView) this.holdersView
                                .findViewById(ResourceIds2.realtimecount_HearderView04);
                        this.dividerLine2 = (LinearLayout) this.holdersView.findViewById(ResourceIds2.lineDivider_2);
                        this.applyHeaderStyle(this.realtimeHeader3, true);
                        this.applyHeaderStyle(this.realtimeHeader4, true);
                        this.dividerLine2.setBackgroundColor(this.getResources().getColor(ColorResources.earlylearner_gray));
                        this.mainLayout.setBackgroundColor(-16777216);
                    }
                    return null;
                // The header texts are rewritten on every call, not only on first inflation.
                case Dividend_Split: {
                    if (this.dividendSplitView == null) {
                        this.dividendSplitView = this.viewInflater.inflate(LayoutIds.fundamental_1_4, null);
                    }
                    TextView header2 = (TextView) this.dividendSplitView
                            .findViewById(ResourceIds2.realtimecount_HearderView02);
                    TextView header3 = (TextView) this.dividendSplitView
                            .findViewById(ResourceIds2.realtimecount_HearderView03);
                    TextView header4 = (TextView) this.dividendSplitView
                            .findViewById(ResourceIds2.realtimecount_HearderView04);
                    header2.setText(PriceFormatter.formatLabel(this.getResources().getString(Q98StringIds.fa_1_4_02)));
                    header3.setText(PriceFormatter.formatLabel(this.getResources().getString(Q98StringIds.fa_1_4_03)));
                    header4.setText(PriceFormatter.formatLabel(this.getResources().getString(Q98StringIds.fa_1_4_04)));
                    this.listView = ((ListView) this.dividendSplitView.findViewById(ResourceIds2.FA_ListView));
                    return this.dividendSplitView;
                }
                // The layout holds two button rows, and early-learner mode decides which one is
                // visible. All six button fields point at the visible row's buttons, so the
                // styling and selection below touch only that set.
                case Dividend_Info: {
                    if (this.dividendInfoView == null) {
                        this.dividendInfoView = this.viewInflater.inflate(LayoutIds.fundamental_1_5, null);
                    }
                    this.listView = ((ListView) this.dividendInfoView.findViewById(ResourceIds2.FA_ListView));
                    this.buttonScroll = ((HorizontalScrollView) this.dividendInfoView.findViewById(ResourceIds2.hsr_linear01));
                    this.buttonRowAlt = ((LinearLayout) this.dividendInfoView.findViewById(ResourceIds2.linear01_1));
                    if (!Quadetec.isEarlyLearner()) {
                        this.buttonScroll.setVisibility(View.VISIBLE);
                        this.buttonRowAlt.setVisibility(View.GONE);
                        this.buttonRow = ((LinearLayout) this.dividendInfoView.findViewById(ResourceIds2.linear01));
                        this.capitalIncrementButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.CAPITAL_INCREMENT));
                        this.exDividendButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.EX_DIVIDEND_DATES));
                        this.exRightButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.EX_RIGHT_DATES));
                        this.meetingButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.MEETING_DATES));
                        this.taxCreditButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.TAX_CREDIT));
                        this.dividendDistributionButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.DIVIDEND_DISTRIBUTION));
                    } else {
                        this.buttonScroll.setVisibility(View.GONE);
                        this.buttonRowAlt.setVisibility(View.VISIBLE);
                        this.buttonRow = ((LinearLayout) this.dividendInfoView.findViewById(ResourceIds2.linear01_1));
                        this.capitalIncrementButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.CAPITAL_INCREMENT_1));
                        this.exDividendButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.EX_DIVIDEND_DATES_1));
                        this.exRightButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.EX_RIGHT_DATES_1));
                        this.meetingButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.MEETING_DATES_1));
                        this.taxCreditButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.TAX_CREDIT_1));
                        this.dividendDistributionButton = ((SecondFloorButton) this.dividendInfoView.findViewById(ResourceIds2.DIVIDEND_DISTRIBUTION_1));
                    }

                    this.mainLayout = (LinearLayout) this.dividendInfoView.findViewById(ResourceIds2.linear1);
                    this.dividendTitleRow = (TableRow) this.dividendInfoView.findViewById(ResourceIds2.tr_dividendHistoryTitle);
                    if (Quadetec.isEarlyLearner()) {
                        // Converts 3 dp to pixels with rounding: at density 2.0, 3 * 2 + 0.5 =
                        // 6.5, which truncates to 6.
                        int padding = (int) (this.getResources().getDisplayMetrics().density * 3f + 0.5f);
                        // Pressed and selected share the click color. The empty state set matches
                        // any state, so it must stay last to act as the default.
                        ColorStateList textColors = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected}, new int[0]},
                                new int[]{this.getResources()
                                        .getColor(ColorResources.earlylearner_portfolio_textcolor_click),
                                        this.getResources()
                                                .getColor(ColorResources.earlylearner_portfolio_textcolor_click),
                                        this.getResources()
                                                .getColor(ColorResources.earlylearner_portfolio_textcolor_unclick)});
                        this.mainLayout.setBackgroundColor(-16777216);
                        ButtonUtil.setBackground(this.buttonRow, this.getResources().getDrawable(DrawableResources.title_block_red));
                        ButtonUtil.setBackground(this.capitalIncrementButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.capitalIncrementButton.setTextColor(textColors);
                        this.capitalIncrementButton.setPadding(padding, 0, padding, 0);
                        ButtonUtil.setBackground(this.exDividendButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.exDividendButton.setTextColor(textColors);
                        this.exDividendButton.setPadding(padding, 0, padding, 0);
                        ButtonUtil.setBackground(this.exRightButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.exRightButton.setTextColor(textColors);
                        this.exRightButton.setPadding(padding, 0, padding, 0);
                        ButtonUtil.setBackground(this.meetingButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.meetingButton.setTextColor(textColors);
                        this.meetingButton.setPadding(padding, 0, padding, 0);
                        ButtonUtil.setBackground(this.taxCreditButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.taxCreditButton.setTextColor(textColors);
                        this.taxCreditButton.setPadding(padding, 0, padding, 0);
                        // Early-learner mode hides the tax-credit tab and always shows the
                        // distribution tab.
                        this.taxCreditButton.setVisibility(View.GONE);
                        ButtonUtil.setBackground(this.dividendDistributionButton, this.getResources().getDrawable(DrawableResources.title_block_red));
                        this.dividendDistributionButton.setTextColor(textColors);
                        this.dividendDistributionButton.setPadding(padding, 0, padding, 0);
                        this.dividendDistributionButton.setVisibility(View.VISIBLE);
                    }

                    // Runs after the early-learner styling, so the lite check wins and hides both
                    // buttons in either mode.
                    if (Quadetec.isLiteVersion()) {
                        this.capitalIncrementButton.setVisibility(View.GONE);
                        this.taxCreditButton.setVisibility(View.GONE);
                    }

                    // One button is marked per known tab: 0 meeting, 1 ex-right, 2 ex-dividend, 3
                    // capital increment, 4 tax credit and 5 distribution. Only tab 5 shows the
                    // dividend title row. Any other value leaves the previous states.
                    switch (selectedTab) {
                        case 0:
                            this.capitalIncrementButton.setSelected(false);
                            this.exDividendButton.setSelected(false);
                            this.exRightButton.setSelected(false);
                            this.meetingButton.setSelected(true);
                            this.taxCreditButton.setSelected(false);
                            this.dividendDistributionButton.setSelected(false);
                            this.dividendTitleRow.setVisibility(View.GONE);
                            break;
                        case 1:
                            this.capitalIncrementButton.setSelected(false);
                            this.exDividendButton.setSelected(false);
                            this.exRightButton.setSelected(true);
                            this.meetingButton.setSelected(false);
                            this.taxCreditButton.setSelected(false);
                            this.dividendDistributionButton.setSelected(false);
                            this.dividendTitleRow.setVisibility(View.GONE);
                            break;
                        case 2:
                            this.capitalIncrementButton.setSelected(false);
                            this.exDividendButton.setSelected(true);
                            this.exRightButton.setSelected(false);
                            this.meetingButton.setSelected(false);
                            this.taxCreditButton.setSelected(false);
                            this.dividendDistributionButton.setSelected(false);
                            this.dividendTitleRow.setVisibility(View.GONE);
                            break;
                        case 3:
                            this.capitalIncrementButton.setSelected(true);
                            this.exDividendButton.setSelected(false);
                            this.exRightButton.setSelected(false);
                            this.meetingButton.setSelected(false);
                            this.taxCreditButton.setSelected(false);
                            this.dividendDistributionButton.setSelected(false);
                            this.dividendTitleRow.setVisibility(View.GONE);
                            break;
                        case 4:
                            this.capitalIncrementButton.setSelected(false);
                            this.exDividendButton.setSelected(false);
                            this.exRightButton.setSelected(false);
                            this.meetingButton.setSelected(false);
                            this.taxCreditButton.setSelected(true);
                            this.dividendDistributionButton.setSelected(false);
                            this.dividendTitleRow.setVisibility(View.GONE);
                            break;
                        case 5:
                            this.capitalIncrementButton.setSelected(false);
                            this.exDividendButton.setSelected(false);
                            this.exRightButton.setSelected(false);
                            this.meetingButton.setSelected(false);
                            this.taxCreditButton.setSelected(false);
                            this.dividendDistributionButton.setSelected(true);
                            this.dividendTitleRow.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }

                    // Fresh listeners are set on every call and replace those from the previous
                    // build.
                    this.capitalIncrementButton.setOnClickListener(new CapitalIncrementTabClickListener(this));
                    this.exDividendButton.setOnClickListener(new ExDividendTabClickListener(this));
                    this.exRightButton.setOnClickListener(new ExRightTabClickListener(this));
                    this.meetingButton.setOnClickListener(new MeetingTabClickListener(this));
                    this.taxCreditButton.setOnClickListener(new TaxCreditTabClickListener(this));
                    this.dividendDistributionButton.setOnClickListener(new DividendDistributionTabClickListener(this));
                    return this.dividendInfoView;
                }
                // arg1 0 builds the revenue table and 1 the revenue chart.
                case Revenues_In_Millions:
                    switch (arg1) {
                        case 0:
                            // All wiring happens only on first inflation; later calls return the
                            // cached table as it is.
                            if (this.epsHeaderView == null) {
                                this.epsHeaderView = this.viewInflater.inflate(LayoutIds.fundamental_1_6, null);
                                this.epsHeadScroll = ((ListViewHeadScroll) this.epsHeaderView.findViewById(ResourceIds2.linearHead));
                                this.epsHeadScroll.setListView(((ListView) this.epsHeaderView.findViewById(ResourceIds2.FA_ListView)));
                                this.nameBlock = (NameBlock) this.epsHeaderView.findViewById(ResourceIds2.fa_textview01);
                                this.colHeader1 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview02);
                                this.colHeader2 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview03);
                                this.colHeader3 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview04);
                                this.colHeader4 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview05);
                                this.colHeader5 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview06);
                                this.colHeader6 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview07);
                                this.colHeader7 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview08);
                                this.colHeader8 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview09);
                                this.colHeader9 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview10);
                                this.colHeader10 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview11);
                                this.colHeader11 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview12);
                                this.colHeader12 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview13);
                                this.colHeader13 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview14);
                                this.colHeader14 = (FontFitTextView) this.epsHeaderView.findViewById(ResourceIds2.fa_textview15);
                                this.unitText = (TextView) this.epsHeaderView.findViewById(ResourceIds2.unit_text);
                                this.swipeSign = ((ImageView) this.epsHeaderView.findViewById(ResourceIds2.swipe_sign));
                                // Needs the header cells, unitText, nameBlock and epsHeadScroll
                                // found above, so it must stay after those lookups.
                                this.setupHeaderLayout();
                                if (Quadetec.isEarlyLearner()) {
                                    // On tablets the NameBlock is swapped for a MainButton in the
                                    // same slot, with the same layout params and text, and
                                    // nameBlock becomes null. setRevColumnName relies on
                                    // revTitleButton, which only this path creates.
                                    if (Quadetec.isTabletLayout()) {
                                        this.revTitleButton = new MainButton(appContext);
                                        this.revTitleButton.setLayoutParams(this.nameBlock.getLayoutParams());
                                        this.revTitleButton.setTextColor(-16777216);
                                        this.revTitleButton.setText(this.nameBlock.getText().toString());
                                        ButtonUtil.setBackground(this.revTitleButton, this.getResources().getDrawable(
                                                DrawableResources.earlylearner_function_btn_lightblue));
                                        ((LinearLayout) this.epsHeaderView.findViewById(ResourceIds2.linearTitle))
                                                .addView(this.revTitleButton, 0);
                                        ((LinearLayout) this.epsHeaderView.findViewById(ResourceIds2.linearTitle))
                                                .removeView(this.nameBlock);
                                        this.nameBlock = null;
                                        this.revTitleButton.setOnClickListener(new RevenueToggleListener(this));
                                    }

                                    ((LinearLayout) this.epsHeaderView.findViewById(ResourceIds2.linear1)).setBackgroundColor(-16777216);
                                    LinearLayout contentLayout = (LinearLayout) this.epsHeaderView.findViewById(ResourceIds2.linearLayout2);
                                    contentLayout.setBackgroundColor(-16777216);

                                    ButtonUtil.setBackground(((HeadLinearLayout) this.epsHeaderView
                                            .findViewById(ResourceIds2.headLinearLayout1)), this.getResources().getDrawable(
                                            DrawableResources.earlylearner_gradientbackground_blacktowhite));
                                    ButtonUtil.setBackground(((LinearLayout) this.epsHeaderView
                                            .findViewById(ResourceIds2.linearTitle)), this.getResources().getDrawable(
                                            DrawableResources.earlylearner_gradientbackground_blacktowhite));
                                    ListViewHeadScroll headScroll = (ListViewHeadScroll) this.epsHeaderView.findViewById(ResourceIds2.linearHead);
                                    // On phones the header scroller's height is shrunk to one list
                                    // row.
                                    if (!Quadetec.isTabletLayout()) {
                                        headScroll.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.FILL_PARENT, this.listItemHeight));
                                    }
                                    // Tablets without unit text let the content area fill the
                                    // parent and hide the unit label. Otherwise the label gets the
                                    // plain header style.
                                    if (Quadetec.isTabletLayout() && !Quadetec.showsUnitText()) {
                                        contentLayout.getLayoutParams().height = LinearLayout.LayoutParams.FILL_PARENT;
                                        this.unitText.setVisibility(View.GONE);
                                    } else {
                                        this.applyHeaderStyle(this.unitText, false);
                                    }

                                    this.swipeSign.setVisibility(View.VISIBLE);
                                    // The sign is a third of a row high, so a 90 px row gives a 30
                                    // px sign.
                                    FrameLayout.LayoutParams signParams = new FrameLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, this.listItemHeight / 3);
                                    signParams.gravity = 85;
                                    this.swipeSign.setLayoutParams(signParams);
                                    this.swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                            }
                            return this.epsHeaderView;
                        case 1:
                            // Spinner text comes from the revenues string array at revenueType.
                            // All setup here runs once per panel.
                            if (this.revenuesView == null) {
                                this.revenuesView = this.viewInflater.inflate(LayoutIds.fundamental_1_6_2, null);
                                this.revenueSpinner = ((FakeSpinnerButton) this.revenuesView.findViewById(ResourceIds2.reveButton));
                                this.revenuesChart = ((Revenues) this.revenuesView.findViewById(ResourceIds2.revenues_view));
                                this.revenueSpinner.setText(this.getResources().getStringArray(ResourceIds.revenues)[revenueType]);
                                revenuesChart.setIdentCode(stockData.getExchange());

                                // Outside Taiwan the spinner is hidden and the chart type is fixed
                                // at 1, ignoring revenueType.
                                if (!Quadetec.isTaiwanMarket()) {
                                    this.revenueSpinner.setVisibility(View.GONE);
                                    this.revenuesChart.setType(1);
                                } else {
                                    this.revenuesChart.setType(revenueType);
                                }

                                this.revenueSpinner.setOnClickListener(new RevenueDialogClickListener(this));

                                if (Quadetec.isEarlyLearner()) {
                                    LinearLayout rootLayout = (LinearLayout) this.revenuesView
                                            .findViewById(ResourceIds2.linear1);
                                    LinearLayout topRow = (LinearLayout) this.revenuesView
                                            .findViewById(ResourceIds2.ll_topRow);
                                    TextView revenueLabel = (TextView) this.revenuesView
                                            .findViewById(ResourceIds2.tv_revenue);
                                    TextView growthRateLabel = (TextView) this.revenuesView
                                            .findViewById(ResourceIds2.tv_growthRate);
                                    rootLayout.setBackgroundColor(-16777216);
                                    topRow.setBackgroundColor(-16777216);
                                    revenueLabel.setVisibility(View.GONE);
                                    growthRateLabel.setVisibility(View.GONE);
                                    this.revenueSpinner.setTextColor(-16777216);
                                    ButtonUtil.setBackground(this.revenueSpinner, this.getResources().getDrawable(
                                            DrawableResources.earlylearner_function_btn_lightblue));
                                    LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
                                    spinnerParams.setMargins(1, 0, 1, 0);
                                    this.revenueSpinner.setLayoutParams(spinnerParams);
                                    topRow.setVisibility(View.GONE);
                                }
                            }

                            // Invalidated on every call so the chart redraws with the current
                            // data.
                            this.revenuesChart.invalidate();
                            return this.revenuesView;
                        default:
                            break;
                    }
                    break;
                case Quarterly_EPS:
                    break;
                case Board_Holding_Pledge:
                    break pledgePage;
                // The name column is 4.5 text sizes wide and the rest of the screen is split in
                // three. Cells 5 to 7 get one and a half shares. With a 1080 px screen and 40 px
                // text, the name is 180 px, each column 300 px and the last three 450 px each, so
                // the header is wider than the screen.
                case Investment: {
                    if (investmentView == null) {
                        investmentView = viewInflater.inflate(LayoutIds.fundamental_cn_1_3, null);
                    }
                    this.investmentHeadScroll = ((ListViewHeadScroll) investmentView.findViewById(ResourceIds2.listHead));
                    this.listHeaderCell1 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview01);
                    this.listHeaderCell2 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview02);
                    this.listHeaderCell3 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview03);
                    this.listHeaderCell4 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview04);
                    this.listHeaderCell5 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview05);
                    this.listHeaderCell6 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview06);
                    this.listHeaderCell7 = (FontFitTextView) investmentView.findViewById(ResourceIds2.fa_textview07);
                    this.investmentHeadScroll.setListView((ListView) investmentView.findViewById(ResourceIds2.FA_ListView));

                    // Reads the screen width through CompanyFragment's activity, which must
                    // already be set.
                    int screenWidth = CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
                    int nameWidth = ((int) (this.getResources().getDimension(Dimens.q98_text_size) * 4.5));
                    int colWidth = (screenWidth - nameWidth) / 3;
                    int headerHeight = ((int) this.getResources().getDimension(Dimens.q98_listview_header2_height));

                    this.investmentHeadScroll.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, headerHeight));
                    this.listHeaderCell1.setLayoutParams(new LinearLayout.LayoutParams(nameWidth,
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell2.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell3.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell4.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell5.setLayoutParams(new LinearLayout.LayoutParams((int) (colWidth * 1.5),
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell6.setLayoutParams(new LinearLayout.LayoutParams((int) (colWidth * 1.5),
                            LinearLayout.LayoutParams.FILL_PARENT));
                    this.listHeaderCell7.setLayoutParams(new LinearLayout.LayoutParams((int) (colWidth * 1.5),
                            LinearLayout.LayoutParams.FILL_PARENT));
                    // Early-learner mode replaces the header height set above with one row height
                    // and sets every header cell's background color to 0.
                    if (Quadetec.isEarlyLearner()) {
                        ImageView investmentSwipeSign = ((ImageView) this.investmentView.findViewById(ResourceIds2.swipe_sign));
                        ((LinearLayout) this.investmentView.findViewById(ResourceIds2.linear1)).setBackgroundColor(-16777216);
                        ((RelativeLayout) this.investmentView.findViewById(ResourceIds2.relative1)).setBackgroundColor(-16777216);
                        ((LinearLayout) this.investmentView.findViewById(ResourceIds2.linear2)).setBackgroundColor(-16777216);
                        ButtonUtil.setBackground(((LinearLayout) this.investmentView
                                .findViewById(ResourceIds2.linearTitle)), this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        ButtonUtil.setBackground(((LinearLayout) this.investmentView
                                .findViewById(ResourceIds2.headLinearLayout)), this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        int itemHeight = ((int) this.getResources().getDimension(Dimens.q98_listview_item_height));
                        this.investmentHeadScroll.setLayoutParams(new LinearLayout
                                .LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, itemHeight));
                        ButtonUtil.setBackground(this.investmentHeadScroll, this.getResources().getDrawable(
                                DrawableResources.earlylearner_gradientbackground_blacktowhite));

                        this.listHeaderCell1.setBackgroundColor(0);
                        this.listHeaderCell2.setBackgroundColor(0);
                        this.listHeaderCell3.setBackgroundColor(0);
                        this.listHeaderCell4.setBackgroundColor(0);
                        this.listHeaderCell5.setBackgroundColor(0);
                        this.listHeaderCell6.setBackgroundColor(0);
                        this.listHeaderCell7.setBackgroundColor(0);
                        this.applyHeaderStyle(((TextView) this.investmentView
                                .findViewById(ResourceIds2.unit_text)), false);

                        investmentSwipeSign.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams signParams = new FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, this.listItemHeight / 3);
                        signParams.gravity = 85;
                        investmentSwipeSign.setLayoutParams(signParams);
                        investmentSwipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    return this.investmentView;
                }
                // The Dividend page uses the fundamental_cn_1_4 layout, cached in
                // investmentListView.
                case Dividend:
                    if (this.investmentListView == null) {
                        this.investmentListView = this.viewInflater.inflate(LayoutIds.fundamental_cn_1_4, null);
                    }
                    this.listView = ((ListView) this.investmentListView.findViewById(ResourceIds2.FA_ListView));
                    if (Quadetec.isEarlyLearner()) {
                        ((LinearLayout) this.investmentListView
                                .findViewById(ResourceIds2.linear1)).setBackgroundColor(-16777216);
                        LinearLayout titleRow = (LinearLayout) this.investmentListView
                                .findViewById(ResourceIds2.tableRow1);
                        ButtonUtil.setBackground(titleRow, this.getResources().getDrawable(
                                DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        int itemHeight = (int) this.getResources().getDimension(Dimens.q98_listview_item_height);
                        titleRow.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, itemHeight));
                        this.applyHeaderStyle(((TextView) this.investmentListView
                                .findViewById(ResourceIds2.tv_dividendTitle)), true);
                    }
                    return this.investmentListView;
                // arg1 0 is the table and 1 the chart; any other sub-page returns null.
                case Dividend_US:
                    switch (arg1) {
                        case 0:
                            // Header wiring, the listener and the column names are set only when
                            // the table is first inflated.
                            if (this.dividendsUsView == null) {
                                this.dividendsUsView = this.viewInflater.inflate(LayoutIds.fa_dividends_us, null);
                                this.dividendsUsListView = (ListView) this.dividendsUsView.findViewById(ResourceIds2.FA_ListView);
                                    this.dividendsTitleButton = (MainButton) this.dividendsUsView.findViewById(ResourceIds2.fa_textview01);
                                    // Rebinds colHeader1 to colHeader3 to this layout's cells,
                                    // away from any page built before.
                                    this.colHeader1 = (FontFitTextView) this.dividendsUsView.findViewById(ResourceIds2.fa_textview02);
                                    this.colHeader2 = (FontFitTextView) this.dividendsUsView.findViewById(ResourceIds2.fa_textview03);
                                    this.colHeader3 = (FontFitTextView) this.dividendsUsView.findViewById(ResourceIds2.fa_textview04);
                                if (Quadetec.isEarlyLearner()) {
                                    LinearLayout rootLayout = (LinearLayout) this.dividendsUsView.findViewById(ResourceIds2.linearlayout1);
                                    HeadLinearLayout headLayout = (HeadLinearLayout) this.dividendsUsView.findViewById(ResourceIds2.headLinearLayout1);
                                    LinearLayout titleLayout = (LinearLayout) this.dividendsUsView.findViewById(ResourceIds2.linearTitle);
                                    rootLayout.setBackgroundColor(-16777216);
                                    ButtonUtil.setBackground(headLayout, this.getResources().getDrawable(
                                            DrawableResources.earlylearner_gradientbackground_blacktowhite));
                                    ButtonUtil.setBackground(titleLayout, this.getResources().getDrawable(
                                            DrawableResources.earlylearner_gradientbackground_blacktowhite));
                                    // The title is 6 text sizes wide and the rest is split in
                                    // three. When not yearly, the first column takes all three
                                    // shares and the other two are hidden. At 1080 px with 40 px
                                    // text, the title is 240 px and each column 280 px, or 840 px
                                    // for the single column.
                                    int screenWidth = Quadetec.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
                                    int titleWidth = (int) (this.getResources().getDimension(Dimens.q98_text_size) * 6.0f);
                                    int colWidth = (screenWidth - titleWidth) / 3;
                                    int headerHeight = (int) this.getResources().getDimension(Dimens.q98_listview_header2_height);
                                    titleLayout.getLayoutParams().height = headerHeight;
                                    this.dividendsTitleButton.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, headerHeight));
                                    this.dividendsTitleButton.setTextColor(-16777216);
                                    ButtonUtil.setBackground(this.dividendsTitleButton, this.getResources().getDrawable(
                                            DrawableResources.earlylearner_function_btn_lightblue));
                                    this.dividendsTitleButton.setGravity(17);
                                    this.colHeader1.setGravity(17);
                                    this.colHeader2.setGravity(17);
                                    this.colHeader3.setGravity(17);
                                    if (!isDividendsYearly) {
                                        this.colHeader1.setLayoutParams(new LinearLayout.LayoutParams(colWidth * 3, headerHeight));
                                        this.colHeader2.setVisibility(View.GONE);
                                        this.colHeader3.setVisibility(View.GONE);
                                    } else {
                                        this.colHeader1.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));
                                        this.colHeader2.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));
                                        this.colHeader3.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));
                                        this.colHeader2.setVisibility(View.VISIBLE);
                                        this.colHeader3.setVisibility(View.VISIBLE);
                                    }
                                    this.applyHeaderStyle(this.colHeader1, true);
                                    this.applyHeaderStyle(this.colHeader2, true);
                                    this.applyHeaderStyle(this.colHeader3, true);
                                }
                                this.dividendsTitleButton.setOnClickListener(new ExpandDividendsListener(this));
                                setDividendsColumnName(isDividendsYearly);
                            }
                            // Rebuilt on every call: the per-year sums always, and the filtered
                            // dividend history only in yearly mode. Then the adapter created above
                            // is told that the data changed.
                            this.dividendsUsView.setBackgroundColor(-16777216);
                            this.dividendsUsView.invalidate();
                            buildQuarterlySums();
                            if (isDividendsYearly) {
                                buildEpsHistory();
                            }
                            this.dividendsUsAdapter.notifyDataSetChanged();
                            return this.dividendsUsView;
                        case 1:
                            if (this.dividendsUsChartView == null) {
                                this.dividendsUsChartView = this.viewInflater.inflate(LayoutIds.fa_dividends_chart_us, null);
                                if (Quadetec.isEarlyLearner()) {
                                    this.dividendsUsChartView.setBackgroundColor(-16777216);
                                }
                                this.dividendsChart = (DividendsChartUS) this.dividendsUsChartView.findViewById(ResourceIds2.fundamental_view_dividends);
                            }
                            this.dividendsChart.invalidate();
                            return this.dividendsUsChartView;
                        default:
                            return null;
                    }
                default:
                    return null;
            }
            // EPS table and chart code, reached by Quarterly_EPS. Revenues_In_Millions also
            // arrives here when arg1 is outside 0 and 1, and then falls through to the null at the
            // end.
            switch (arg1) {
                case 0:
                    // dividendsChartView holds the fa_eps table layout. The header cells and
                    // listView are bound to it only on first inflation, so later calls do not
                    // reassign listView.
                    if (this.dividendsChartView == null) {
                        this.dividendsChartView = this.viewInflater.inflate(LayoutIds.fa_eps, null);
                        this.epsTitleButton = (MainButton) this.dividendsChartView.findViewById(ResourceIds2.fa_textview01);
                        this.epsTitleButton.setOnClickListener(new EpsToggleListener(this));
                        this.colHeader1 = (FontFitTextView) this.dividendsChartView.findViewById(ResourceIds2.fa_textview02);
                        this.colHeader2 = (FontFitTextView) this.dividendsChartView.findViewById(ResourceIds2.fa_textview03);
                        this.colHeader3 = (FontFitTextView) this.dividendsChartView.findViewById(ResourceIds2.fa_textview04);
                        this.listView = ((ListView) this.dividendsChartView.findViewById(ResourceIds2.FA_ListView));
                        if (Quadetec.isEarlyLearner()) {
                            ((LinearLayout) dividendsChartView.findViewById(ResourceIds2.linearlayout1)).setBackgroundColor(-16777216);
                            ButtonUtil.setBackground(this.epsTitleButton, getResources().getDrawable(DrawableResources.earlylearner_function_btn_lightblue));
                            this.epsTitleButton.setTextColor(-16777216);

                            // The title is 4 text sizes wide and the rest of the screen is split
                            // into three equal columns. With 1080 px and 40 px text, that gives
                            // 160 px for the title and 920 / 3 = 306 px per column.
                            int screenWidth = Quadetec.getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
                            int titleWidth = ((int) (this.getResources().getDimension(Dimens.q98_text_size) * 4f));
                            int colWidth = (screenWidth - titleWidth) / 3;
                            int headerHeight = ((int) this.getResources().getDimension(Dimens.q98_listview_header2_height));

                            this.epsTitleButton.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, headerHeight));
                            this.colHeader1.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));
                            this.colHeader2.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));
                            this.colHeader3.setLayoutParams(new LinearLayout.LayoutParams(colWidth, headerHeight));

                            this.applyHeaderStyle(this.colHeader1, true);
                            this.applyHeaderStyle(this.colHeader2, true);
                            this.applyHeaderStyle(this.colHeader3, true);
                            ButtonUtil.setBackground(((HeadLinearLayout) this.dividendsChartView
                                    .findViewById(ResourceIds2.headLinearLayout1)), this.getResources().getDrawable(
                                    DrawableResources.earlylearner_gradientbackground_blacktowhite));
                        }
                    }
                    // Column names and chart entries are refreshed on every call. Quarterly mode
                    // builds per-record entries; annual mode builds trailing four-quarter sums.
                    setEPSColumnName(isQuarterlyEps);
                    if (isQuarterlyEps) {
                        buildEpsChart();
                    } else {
                        buildRevenueChart();
                    }
                    return dividendsChartView;
                case 1:
                    // The chart type is set from isQuarterlyEps only when the chart is first
                    // inflated; later calls keep it.
                    if (epsChartView == null) {
                        epsChartView = viewInflater.inflate(LayoutIds.fa_eps_chart, null);
                        epsChart = (eps) epsChartView.findViewById(ResourceIds2.fundamental_view_eps);
                        if (isQuarterlyEps) {
                            epsChart.setType(0);
                        } else {
                            epsChart.setType(1);
                        }
                        if (Quadetec.isEarlyLearner()) {
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
                            epsChartView.setBackgroundColor(-16777216);
                        }
                    }
                    epsChart.invalidate();
                    return epsChartView;
                default:
                    break;
            }
            return null;
        }
        // Pledge layout, reached through break pledgePage. The name column is 4.5 text sizes, the
        // rest of the screen is split in three, and the last two cells are two shares wide. With
        // 1080 px and 40 px text, that is 180, 300 and 600 px.
        if (this.pledgeView == null) {
            this.pledgeView = this.viewInflater.inflate(LayoutIds.fundamental_cn_1_2, null);
        }
        this.holdersHeadScroll = (ListViewHeadScroll) this.pledgeView.findViewById(ResourceIds2.listHead);
        this.headerCell1 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview01);
        this.headerCell2 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview02);
        this.headerCell3 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview03);
        this.headerCell4 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview04);
        this.headerCell5 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview05);
        this.headerCell6 = (FontFitTextView) this.pledgeView.findViewById(ResourceIds2.fa_textview06);
        this.holdersHeadScroll.setListView((ListView) this.pledgeView.findViewById(ResourceIds2.FA_ListView));
        // Reads the width through CompanyFragment's activity, so that activity must be set before
        // this page is built.
        int screenWidth = CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
        int nameWidth = (int) (this.getResources().getDimension(Dimens.q98_text_size) * 4.5);
        int colWidth = (screenWidth - nameWidth) / 3;
        int headerHeight = (int) this.getResources().getDimension(Dimens.q98_listview_header2_height);
        this.holdersHeadScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, headerHeight));
        this.headerCell1.setLayoutParams(new LinearLayout.LayoutParams(nameWidth, LinearLayout.LayoutParams.FILL_PARENT));
        this.headerCell2.setLayoutParams(new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.FILL_PARENT));
        this.headerCell3.setLayoutParams(new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.FILL_PARENT));
        this.headerCell4.setLayoutParams(new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.FILL_PARENT));
        this.headerCell5.setLayoutParams(new LinearLayout.LayoutParams(colWidth * 2, LinearLayout.LayoutParams.FILL_PARENT));
        this.headerCell6.setLayoutParams(new LinearLayout.LayoutParams(colWidth * 2, LinearLayout.LayoutParams.FILL_PARENT));
        // Early-learner mode swaps the header height for one row height and sets the header
        // backgrounds to color 0.
        if (Quadetec.isEarlyLearner()) {
            ImageView pledgeSwipeSign = (ImageView) this.pledgeView.findViewById(ResourceIds2.swipe_sign);
            ((LinearLayout) this.pledgeView.findViewById(ResourceIds2.linear1)).setBackgroundColor(-16777216);
            ButtonUtil.setBackground((LinearLayout) this.pledgeView.findViewById(ResourceIds2.linearTitle),
                    this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
            ((LinearLayout) this.pledgeView.findViewById(ResourceIds2.headLinearLayout)).setBackgroundColor(0);
            int itemHeight = (int) this.getResources().getDimension(Dimens.q98_listview_item_height);
            this.holdersHeadScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, itemHeight));
            this.holdersHeadScroll.setBackgroundColor(0);
            this.headerCell1.setBackgroundColor(0);
            this.headerCell2.setBackgroundColor(0);
            this.headerCell3.setBackgroundColor(0);
            this.headerCell4.setBackgroundColor(0);
            this.headerCell5.setBackgroundColor(0);
            this.headerCell6.setBackgroundColor(0);
            pledgeSwipeSign.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams signParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, this.listItemHeight / 3);
            signParams.gravity = 85;
            pledgeSwipeSign.setLayoutParams(signParams);
            pledgeSwipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return this.pledgeView;
    }

    /**
     * Returns the text of one dividend-info cell. row 0 reads the dividend records, 1 the
     * ex-right, 2 the ex-dividend, 3 the capital-increase and 4 the tax-credit data, and col picks
     * the field. Unknown rows or columns give an empty string. Rows 0 to 3 compare two sources by
     * getDate and read the first only when it is strictly later, so a tie uses the second.
     */
    String formatCellText(int row, int col) {
        switch (row) {
            case 0: {
                // The newer dividend source has no supervisor field, so column 1 shows dashes in
                // this branch.
                if (faData.getLatestDividend().getDate() > faData.getDividend().getDate()) {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return "----";
                        case 2:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getLastTransferDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getStopDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getStopStartDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getStopEndDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getFinanceDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 8:
                            return PriceFormatter.formatDate(faData.getLatestDividend().getNoSalaryEndDate(), DateField.Y_M_D);
                        default:
                            return "";
                    }
                } else {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getDividend().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            // Null or empty supervisor text shows as dashes.
                            if (faData.getDividend().getSupervisor() == null) return "----";
                            if (faData.getDividend().getSupervisor().equals("")) return "----";
                            // On the Taiwan market only a run of digits at the very start changes:
                            // it is parsed, raised by 1911, and followed by the rest of the text
                            // unchanged. Text without leading digits is returned as is. A run too
                            // long for an int makes parseInt throw.
                            if (Quadetec.isTaiwanMarket()) {
                                String pid = faData.getDividend().getSupervisor();
                                Matcher matcher = Pattern.compile("^\\d+").matcher(pid);
                                // leading year number is shifted by 1911
                                if (matcher.find()) {
                                    int endIndex = matcher.end();
                                    int cc = Integer.parseInt(matcher.group()) + 1911;
                                    pid = cc + pid.substring(endIndex);
                                }
                                return pid;
                            }
                            return faData.getDividend().getSupervisor();
                        case 2:
                            return PriceFormatter.formatDate(faData.getDividend().getLastTransferDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getDividend().getStopDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getDividend().getStopStartDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getDividend().getStopEndDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getDividend().getFinanceDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getDividend().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 8:
                            return PriceFormatter.formatDate(faData.getDividend().getNoSalaryEndDate(), DateField.Y_M_D);
                        default:
                            return "";
                    }
                }
            }
            case 1: {
                // Row 1: columns 0 to 7 are dates, 8 a push date and 9 the tax-credit text.
                if (faData.getExRightSchedule().getDate() > faData.getExRightNotice().getDate()) {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getExRightSchedule().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            // The schedule source has no push date, so column 8 is dashes here,
                            // while the notice branch formats getPushDate.
                            return "----";
                        case 9:
                            // A tax-credit date of 0 means no entry. Otherwise the text is the
                            // rate, a percent sign and, in parentheses, (date >> 9) + 1960
                            // followed by 年. For example, a rate of 12.5 with date >> 9 equal to k
                            // gives "12.5% (", then k + 1960, then "年)".
                            if (faData.getTaxCredit().getDate() == 0) {
                                return "----";
                            } else {
                                String percent = faData.getTaxCredit().getRate() + "%";
                                percent += " (" + ((faData.getTaxCredit().getDate() >> 9) + 1960) + "年" + ")";
                                return percent;
                            }
                        default:
                            return "";
                    }
                } else {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            return PriceFormatter.formatDate(faData.getExRightNotice().getPushDate(), DateField.Y_M_D);
                        case 9:
                            if (faData.getTaxCredit().getDate() == 0) {
                                return "----";
                            } else {
                                String percent = faData.getTaxCredit().getRate() + "%";
                                percent += " (" + ((faData.getTaxCredit().getDate() >> 9) + 1960) + "年" + ")";
                                return percent;
                            }
                        default:
                            return "";
                    }
                }
            }
            case 2: {
                // Row 2 uses the same column layout as row 1, with the ex-dividend schedule and
                // notice as the two sources.
                if (faData.getExDividendSchedule().getDate() > faData.getExDividendNotice().getDate()) {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getExDividendSchedule().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            return "----";
                        case 9:
                            if (faData.getTaxCredit().getDate() == 0) {
                                return "----";
                            } else {
                                String percent = faData.getTaxCredit().getRate() + "%";
                                percent += " (" + ((faData.getTaxCredit().getDate() >> 9) + 1960) + "年" + ")";
                                return percent;
                            }
                        default:
                            return "";
                    }
                } else {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            return PriceFormatter.formatDate(faData.getExDividendNotice().getPushDate(), DateField.Y_M_D);
                        case 9:
                            if (faData.getTaxCredit().getDate() == 0) {
                                return "----";
                            } else {
                                String percent = faData.getTaxCredit().getRate() + "%";
                                percent += " (" + ((faData.getTaxCredit().getDate() >> 9) + 1960) + "年" + ")";
                                return percent;
                            }
                        default:
                            return "";
                    }
                }
            }
            case 3: {
                // Row 3 adds money columns. Columns 8 and 11 are divided by 1e8, so 250,000,000
                // reaches the formatter as 2.5. Column 10 multiplies the ratio by 100, so 0.125
                // becomes 12.5 percent.
                if (faData.getCapitalIncreaseSchedule().getDate() > faData.getCapitalIncreaseNotice().getDate()) {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseSchedule().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            return PriceFormatter.formatPrice(stockType, (faData.getCapitalIncreaseSchedule().getIncreaseAmount() / 100000000.0f));
                        case 9:
                            return PriceFormatter.formatPrice(stockType, faData.getCapitalIncreaseSchedule().getSubscriptionPrice());
                        case 10:
                            return PriceFormatter.formatPercent(faData.getCapitalIncreaseSchedule().getIncreaseRatio() * 100.0f, true, false);
                        case 11:
                            // The 億 suffix is added only when the formatter produced a number
                            // rather than its "----" placeholder.
                            if (PriceFormatter.formatPrice(stockType, faData.getCapitalIncreaseSchedule().getNewCapital() / 100000000.0f).equals("----")) {
                                return PriceFormatter.formatPrice(stockType, faData.getCapitalIncreaseSchedule().getNewCapital() / 100000000.0f);
                            } else {
                                return PriceFormatter.formatPrice(stockType, faData.getCapitalIncreaseSchedule().getNewCapital() / 100000000.0f) + " (億)";
                            }
                        case 12:
                            return "----";
                        default:
                            return "";
                    }
                } else {
                    switch (col) {
                        case 0:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getRecordDate(), DateField.Y_M_D);
                        case 1:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getLastTransferDate(), DateField.Y_M_D);
                        case 2:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getStopDate(), DateField.Y_M_D);
                        case 3:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getStopStartDate(), DateField.Y_M_D);
                        case 4:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getStopEndDate(), DateField.Y_M_D);
                        case 5:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getFinanceDate(), DateField.Y_M_D);
                        case 6:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getNoSalaryStartDate(), DateField.Y_M_D);
                        case 7:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getNoSalaryEndDate(), DateField.Y_M_D);
                        case 8:
                            // The notice branch divides in double and casts to float, while the
                            // schedule branch divides in float; both pass the formatter values on
                            // the same scale.
                            return PriceFormatter.formatPrice(stockType, (float) (faData.getCapitalIncreaseNotice().getIncreaseAmount() / 1E08));
                        case 9:
                            return PriceFormatter.formatPrice(stockType, (float) faData.getCapitalIncreaseNotice().getSubscriptionPrice());
                        case 10:
                            return PriceFormatter.formatPercent((float) (faData.getCapitalIncreaseNotice().getIncreaseRatio() * 100.0), true, false);
                        case 11:
                            if (PriceFormatter.formatPrice(stockType, (float) (faData.getCapitalIncreaseNotice().getNewCapital() / 1E08)).equals("----")) {
                                return PriceFormatter.formatPrice(stockType, (float) (faData.getCapitalIncreaseNotice().getNewCapital() / 1E08));
                            } else {
                                return PriceFormatter.formatPrice(stockType, (float) (faData.getCapitalIncreaseNotice().getNewCapital() / 1E08)) + " (億)";
                            }
                        case 12:
                            return PriceFormatter.formatDate(faData.getCapitalIncreaseNotice().getPushDate(), DateField.Y_M_D);
                        default:
                            return "";
                    }
                }
            }
            // Row 4 has a single column, built the same way as column 9 of rows 1 and 2.
            case 4: {
                switch (col) {
                    case 0:
                        if (faData.getTaxCredit().getDate() == 0) {
                            return "----";
                        } else {
                            String percent = faData.getTaxCredit().getRate() + "%";
                            percent += " (" + ((faData.getTaxCredit().getDate() >> 9) + 1960) + "年" + ")";
                            return percent;
                        }
                    default:
                        return "";
                }
            }
            default:
                return "";
        }
    }

    /**
     * Returns the market-summary text for dataCode 0 to 7, read from faData; any other code gives
     * "----".
     */
    final String formatSummaryValue(int dataCode) {
        String result;
        switch (dataCode) {
            case 0:
                result = PriceFormatter.formatValue(faData.getMarketSummary().getAveragePrice());
                break;
            case 1:
                // Trade volume is printed with plain String.valueOf, without the formatter the
                // other rows use.
                result = String.valueOf(faData.getMarketSummary().getTradeVolume());
                break;
            case 2:
                result = String.valueOf(PriceFormatter.formatPercent(faData.getMarketSummary().getTradeAmount(), true, false));
                break;
            case 3:
                result = String.valueOf(PriceFormatter.formatPercent(faData.getMarketSummary().getOpenInterest(), true, false));
                break;
            case 4:
                result = String.valueOf(PriceFormatter.formatPercent(faData.getMarketSummary().getTurnover(), true, false));
                break;
            case 5:
                // Zero prints as a fixed "0.0". Other values get one decimal from String.format in
                // the default locale, so 3.14159 becomes 3.1.
                result = faData.getMarketSummary().getTurnoverRatio() == 0d ?
                        "0.0"
                        : String.valueOf(String.format("%.1f", faData.getMarketSummary().getTurnoverRatio()));
                break;
            case 6:
                // Zero gives "0.0"; other values go through PriceFormatter.formatDigits with 5.
                result = faData.getMarketSummary().getPriceChangeRate() == 0d ?
                        "0.0"
                        : String.valueOf(PriceFormatter.formatDigits(faData.getMarketSummary().getPriceChangeRate(), 5));
                break;
            case 7:
                // DIVIDEND_CN carries no weighted index, so this row shows dashes.
                result = "----";
                break;
            default:
                result = "----";
        }
        return result;
    }

    /**
     * Turns EPS history into trailing four-quarter sums and is called when isQuarterlyEps is
     * false. Records are read from the list's end toward its start. The first entry begins at the
     * last record, and each further record is added to the current sum until one falls on or
     * before the same quarter of the previous year, which opens the next entry keyed by listCursor
     * * 512. Records with sequence 0 are skipped.
     */
    protected void buildRevenueChart() {
        chartEntries.clear();
        // An empty history leaves chartEntries empty.
        if (faData.getEpsHistory().getRecords().size() != 0) {
            int firstValidDate = ((FloatRecord) faData.getEpsHistory().getRecords().get
                    (faData.getEpsHistory().getRecords().size() - 1)).getSequence();
            // The year is taken as sequence / 512, and the quarter as the number after the first
            // character of the DateField.Q text, so non-numeric text there would make parseInt
            // throw.
            int year = firstValidDate / 512;
            int monthId = Integer.parseInt(PriceFormatter.formatDate(firstValidDate, DateField.Q).substring(1));
            float graphValueSum = ((FloatRecord) faData.getEpsHistory().getRecords().get
                    (faData.getEpsHistory().getRecords().size() - 1)).getValue();

            IndexedValue tempRe = new IndexedValue();
            tempRe.index = firstValidDate;
            tempRe.ratio = graphValueSum;
            chartEntries.add(tempRe);

            int resultsIndex = 0;
            // listCursor starts one year before the first record. Example, with the first record
            // in quarter 2 of year y: y Q1, y-1 Q4 and y-1 Q3 add to entry 0. y-1 Q2 lies at or
            // before the cursor's quarter, so entry 1 opens with index (y-1) * 512 and the cursor
            // moves to y-2.
            int listCursor = year - 1;
            int i = 1;
            // the first record is already in chartEntries
            while (i < faData.getEpsHistory().getRecords().size()) {
                int recentDate = ((FloatRecord) faData.getEpsHistory().getRecords().get
                        (faData.getEpsHistory().getRecords().size() - 1 - i)).getSequence();
                float tempRecentValue = ((FloatRecord) faData.getEpsHistory().getRecords().get
                        (faData.getEpsHistory().getRecords().size() - 1 - i)).getValue();
                // Records later than the cursor year's matching quarter are summed into the
                // current entry at resultsIndex.
                if (recentDate != 0) {
                    int recentMonthId = Integer.parseInt(PriceFormatter.formatDate(recentDate, DateField.Q).substring(1));
                    // record lies at or before the cursor year's quarter: step the cursor back a year
                    if (recentDate / 512 <= listCursor && (recentDate / 512 != listCursor || recentMonthId <= monthId)) {
                        // autoDate captures the cursor year before the decrement. If the record is
                        // still older after the step, the loop repeats without advancing i, so a
                        // year with no records yields no entry.
                        int autoDate = listCursor * 512;
                        listCursor--;
                        if (recentDate / 512 <= listCursor && (recentDate / 512 != listCursor || recentMonthId <= monthId)) {
                            // still older: retry the same record against the previous year
                            continue;
                        }
                        IndexedValue tempA = new IndexedValue();
                        tempA.index = autoDate;
                        tempA.ratio = tempRecentValue;
                        chartEntries.add(tempA);
                        resultsIndex++;
                        i++;
                        continue;
                    }
                    ((IndexedValue) chartEntries.get(resultsIndex)).ratio += tempRecentValue;
                    i++;
                    continue;
                }
                i++;
            }
        }
    }

    /**
     * Copies the US dividend list into epsRecords. For each record, counted from the end (i = 0 is
     * the last element), it stores in revenueSeriesMap at key i the value of the first record
     * nearer the list start in the same quarter and dated after 1 January of the previous year. It
     * then drops the first four list elements when there are more than four, so the map keys count
     * from the end while the list keeps its order.
     */
    final void buildEpsHistory() {
        epsRecords.clear();
        epsRecords = new ArrayList(faData.getUsDividends().getList());
        int epsHistorySize = epsRecords.size();
        if (epsHistorySize >= 0) {
            revenueSeriesMap.clear();
            for (int i = 0; i < epsHistorySize; i++) {
                // i counts from the end, so i = 0 is the last element of the list.
                int tradeDate = ((TradePriceInfo) epsRecords.get(epsHistorySize - 1 - i)).getSequence();
                int tradeDateId = Integer.parseInt(PriceFormatter.formatDate(tradeDate,
                        DateField.Q).substring(1));
                if (tradeDate != 0) {
                    // Builds the cut-off by moving the record's date back one year and setting it
                    // to 1 January. A record from year y therefore accepts matches dated after 1
                    // January of y-1.
                    Calendar tempCal = AppUtil.unpackDate(tradeDate);
                    tempCal.add(Calendar.YEAR, -1);
                    tempCal.set(Calendar.MONTH, Calendar.JANUARY);
                    tempCal.set(Calendar.DATE, 1);

                    int limitDate = AppUtil.packDate(tempCal.get(Calendar.YEAR),
                            tempCal.get(Calendar.MONTH), tempCal.get(Calendar.DATE));
                    // Scanning stops at the first record at or before the cut-off, which assumes
                    // sequences ascend along the list, so older records lie at lower indices.
                    for (int j = i + 1; j < epsHistorySize && ((TradePriceInfo) epsRecords
                            .get(epsHistorySize - 1 - j)).getSequence() > limitDate; j++) {
                        // same quarter of the previous year
                        if (tradeDateId == Integer.parseInt(PriceFormatter.formatDate(((TradePriceInfo) epsRecords.get
                                (epsHistorySize - 1 - j)).getSequence(), DateField.Q).substring(1))) {
                            float tempPrice = ((TradePriceInfo) epsRecords.get(epsHistorySize - 1 - j)).getValue();
                            revenueSeriesMap.put(i, tempPrice);
                            break;
                        }
                    }
                }
            }
        }
        // subList returns a view backed by the copied ArrayList. With six records, the result
        // holds elements 4 and 5, the last two.
        int recordCount = epsRecords.size();
        if (recordCount > 4) {
            epsRecords = epsRecords.subList(4, recordCount);
        }
    }

    /**
     * Groups the US dividend records into per-year sums. Reading from the last element backwards,
     * a record whose sequence / 512 differs from the current entry's opens a new QuoteRecord;
     * otherwise its value is added. Records with sequence 0 are skipped. Example, reading order y
     * 0.5, y 0.5, y-1 0.4, y-1 0.4, gives [y: 1.0, y-1: 0.8].
     */
    final void buildQuarterlySums() {
        int lastSequence = 0;
        quarterlySums.clear();
        int size = faData.getUsDividends().getList().size();
        if (size > 0) {
            int firstSequence = ((TradePriceInfo) faData.getUsDividends().getList().get(size - 1))
                    .getSequence();
            float firstValue = ((TradePriceInfo) faData.getUsDividends().getList().get(size - 1))
                    .getValue();
            QuoteRecord first = new QuoteRecord();
            first.setSequence(firstSequence);
            first.setValue(firstValue);
            quarterlySums.add(first);
            int sumIndex = 0;
            for (int i = 1; i < size; i++) {
                int sequence = ((TradePriceInfo) faData.getUsDividends().getList().get(size - 1 - i))
                        .getSequence();
                float value = ((TradePriceInfo) faData.getUsDividends().getList().get(size - 1 - i))
                        .getValue();
                if (sequence != 0) {
                    if (quarterlySums.size() > 0) {
                        // Each entry keeps the sequence of the first record of its year, and later
                        // records are compared against that.
                        lastSequence = ((QuoteRecord) quarterlySums.get(sumIndex)).getSequence();
                    }
                    if (lastSequence / 512 != sequence / 512) {
                        QuoteRecord record = new QuoteRecord();
                        record.setSequence(sequence);
                        record.setValue(value);
                        quarterlySums.add(record);
                        sumIndex++;
                    } else {
                        float sum = ((QuoteRecord) quarterlySums.get(sumIndex)).getValue();
                        ((QuoteRecord) quarterlySums.get(sumIndex)).setValue(sum + value);
                    }
                }
            }
            // The last entry holds the final year read and is dropped when more than one entry
            // exists, so the example above ends as [y: 1.0].
            if (quarterlySums.size() > 1) {
                quarterlySums.remove(quarterlySums.size() - 1);
            }
        }
    }

    /**
     * Appends every non-zero record to chartEntries, reading from the last list element backwards.
     * For each, it looks nearer the list start for the first record in the same quarter dated
     * after 1 January of the previous year, and stores that value in epsSeriesMap at the entry's
     * position. Unlike buildEpsHistory, the key counts only added entries, so zero-sequence
     * records do not shift it.
     */
    protected void buildEpsChart() {
        chartEntries.clear();
        epsSeriesMap.clear();
        List records = faData.getEpsHistory().getRecords();
        if (records.size() != 0) {
            int size = records.size();
            int entryIndex = 0;
            for (int i = 0; i < size; i++) {
                int sequence = ((FloatRecord) records.get(size - 1 - i)).getSequence();
                float value = ((FloatRecord) records.get(size - 1 - i)).getValue();
                if (sequence != 0) {
                    IndexedValue entry = new IndexedValue();
                    entry.index = sequence;
                    entry.ratio = value;
                    chartEntries.add(entry);

                    // The cut-off is one year back, on 1 January. A record from quarter 3 of year
                    // y can match quarter 3 of y-1, but the scan stops before y-2.
                    Calendar calendar = AppUtil.unpackDate(sequence);
                    calendar.add(Calendar.YEAR, -1);
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.set(Calendar.DATE, 1);
                    int limitDate = AppUtil.packDate(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    for (int j = i + 1; j < size
                            && ((FloatRecord) records.get(size - 1 - j)).getSequence() > limitDate; j++) {
                        // same quarter of the previous year
                        if (Integer.parseInt(PriceFormatter.formatDate(sequence, DateField.Q).substring(1)) == Integer
                                .parseInt(PriceFormatter.formatDate(
                                        ((FloatRecord) records.get(size - 1 - j)).getSequence(),
                                        DateField.Q).substring(1))) {
                            epsSeriesMap.put(entryIndex, ((FloatRecord) records.get(size - 1 - j)).getValue());
                            break;
                        }
                    }
                    // Advanced only for added entries, so the epsSeriesMap keys match chartEntries
                    // positions.
                    entryIndex++;
                }
            }
        }
    }

    /**
     * Applies the same trailing four-quarter grouping as buildRevenueChart to revenueList's
     * revenue values, then replaces revenueList with the sums. loadPageData calls it only when
     * isQuarterlyRevenue is false. A null or empty list is left as it is.
     */
    protected void buildGrowthSeries() {
        List localScalar = new ArrayList();

        if (revenueList != null && revenueList.size() > 0) {
            int equalTo = revenueList.size();
            int firstValidDate = ((RevenueEntry) revenueList.get(equalTo - 1)).getSequence();
            int year = firstValidDate / 512;
            int monthId = Integer.parseInt(PriceFormatter.formatDate(firstValidDate, DateField.Q).substring(1));
            float graphValueSum = ((RevenueEntry) revenueList.get(equalTo - 1)).getRevenue();

            RevenueEntry tempRe = new RevenueEntry();
            tempRe.setSequence((short) firstValidDate);
            tempRe.setRevenue(graphValueSum);
            localScalar.add(tempRe);
            // The cursor starts one year before the first record read; the stepping and retry
            // logic match buildRevenueChart, where a traced example is given.
            int listCursor = year - 1;
            int resultsIndex = 0;

            int i = 1;
            // the first record is already in localScalar
            while (i < equalTo) {
                int recentDate = ((RevenueEntry) revenueList.get(equalTo - 1 - i)).getSequence();
                float tempRecentValue = ((RevenueEntry) revenueList.get(equalTo - 1 - i)).getRevenue();
                if (recentDate != 0) {
                    int recentMonthId = Integer.parseInt(PriceFormatter.formatDate(recentDate, DateField.Q).substring(1));
                    // record lies at or before the cursor year's quarter: step the cursor back a year
                    if (recentDate / 512 <= listCursor && (recentDate / 512 != listCursor || recentMonthId <= monthId)) {
                        int autoDate = listCursor * 512;
                        listCursor--;
                        if (recentDate / 512 <= listCursor && (recentDate / 512 != listCursor || recentMonthId <= monthId)) {
                            // still older: retry the same record against the previous year
                            continue;
                        }
                        RevenueEntry tempA = new RevenueEntry();
                        tempA.setSequence((short) autoDate);
                        tempA.setRevenue(tempRecentValue);
                        localScalar.add(tempA);
                        i++;
                        resultsIndex++;
                        continue;
                    }
                    float tempValue = ((RevenueEntry) localScalar.get(resultsIndex)).getRevenue() + tempRecentValue;
                    ((RevenueEntry) localScalar.get(resultsIndex)).setRevenue(tempValue);
                    i++;
                    continue;
                }
                i++;
            }

            // Clearing works because revenueList is the fresh ArrayList that loadPageData made;
            // the sums then take its place.
            revenueList.clear();
            revenueList = new ArrayList(localScalar);
        }
    }

    /**
     * Returns the profile row text for dataCode 0 to 14, in profileLabels order. label supplies
     * the text size used when wrapping long values. Empty values and any other code give "----".
     */
    String formatCompanyValue(int dataCode, TextView label) {
        String result;
        if (dataCode == 0) {
            String a = faData.getCompanyProfile().getCompanyName();
            if (a != null && !a.equals("")) {
                result = faData.getCompanyProfile().getCompanyName();
            } else {
                result = "----";
            }
        } else if (dataCode == 1) {
            result = "----";
            // Row 1 is the value of the first director entry and row 2 the second. A list shorter
            // than needed, or a null entry, yields dashes.
            if (faData.getDirectors().getMembers().isEmpty()) {
                return "----";
            }
            if (faData.getDirectors().getMembers().get(0) != null) {
                result = ((TitlePair) faData.getDirectors().getMembers().get(0)).getValue();
            }
        } else if (dataCode == 2) {
            result = "----";
            if (faData.getDirectors().getMembers().isEmpty() || faData.getDirectors().getMembers().size() < 2) {
                return "----";
            }
            if (faData.getDirectors().getMembers().get(1) != null) {
                result = ((TitlePair) faData.getDirectors().getMembers().get(1)).getValue();
            }
        } else if (dataCode == 3) {
            result = PriceFormatter.formatDate(faData.getCompanyProfile().getFoundDate(),
                    DateField.Y_M_D3);
        } else if (dataCode == 4) {
            Integer.valueOf(0);
            result = PriceFormatter.formatDate(
                    Integer.valueOf(faData.getCompanyProfile().getListDate()).intValue(),
                    DateField.Y_M_D3);
        } else if (dataCode == 5) {
            result = faData.getCompanyProfile().getPhone();
            if (result == null || result.equals(""))
                result = "----";
        } else if (dataCode == 6) {
            result = faData.getCompanyProfile().getFax();
            if (result == null || result.equals(""))
                result = "----";
        } else if (dataCode == 7) {
            result = faData.getCompanyProfile().getAddress();
            if (result != null && !result.equals("")) {
                // Addresses are wrapped to two thirds of the screen width, except for US stocks.
                // The integer division runs first: 1080 px gives 360 * 2 = 720, and 1000 px gives
                // 666. Early-learner mode subtracts the left padding dimension times the density,
                // rounded, so 10 at density 3 gives 30 and leaves 690.
                if (!AppUtil.isUS(stockType.getCode())) {
                    if (!Quadetec.isEarlyLearner()) {
                        result = PriceFormatter.wrapText(
                                result,
                                CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2,
                                label.getTextSize());
                    } else {
                        int left = (int) ((int) getResources().getDimension(Dimens.fundamental_left_padding)
                                * getResources().getDisplayMetrics().density + 0.5f);
                        result = PriceFormatter.wrapText(
                                result,
                                CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2 - left,
                                label.getTextSize());
                    }
                }
            } else {
                result = "----";
            }
        } else if (dataCode == 8) {
            // Websites use PriceFormatter.wrapText normally and wrapLongText in early-learner
            // mode.
            String website = faData.getCompanyProfile().getWebsite();
            if (website != null && !website.equals("")) {
                if (!Quadetec.isEarlyLearner()) {
                    result = PriceFormatter.wrapText(
                            website,
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2,
                            label.getTextSize());
                } else {
                    int left = (int) ((int) getResources().getDimension(Dimens.fundamental_left_padding)
                            * getResources().getDisplayMetrics().density + 0.5f);
                    result = wrapLongText(
                            website,
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2 - left,
                            label.getTextSize());
                }
            } else {
                result = "----";
            }
        } else if (dataCode == 9) {
            Float.valueOf(0.0f);
            // The employee count is truncated to an int, and a result of 0 shows as dashes.
            result = String.valueOf(Float.valueOf(faData.getCompanyProfile().getEmployeeCount()).intValue());
            if (result.compareTo("0") == 0)
                result = "----";
        } else if (dataCode == 10) {
            // Capital above 1e8 is divided by 1e8 and shown with two decimals plus the billion
            // label, so 2.5e9 becomes "25.00" with that label. Smaller values print as they are,
            // with two decimals. String.format uses the default locale.
            if (faData.getCompanyProfile().getCapital() > 1E08f) {
                String amount = "" + String.format("%.2f", Float.valueOf(faData.getCompanyProfile().getCapital() / 1E08f));
                result = amount + Quadetec.getAppContext().getString(StringIds.billion);
            } else {
                result = "" + String.format("%.2f", Float.valueOf(faData.getCompanyProfile().getCapital()));
            }
        } else if (dataCode == 11) {
            float stockCount = faData.getCompanyProfile().getCapital();
            float issuedShares = faData.getCompanyProfile().getSharesOutstanding();
            // Market value uses the last price only, with no fallback to the previous close as the
            // PE row has.
            float brandNewStock = stockData.history.getLastPrice();
            float mValue;

            // US listings multiply shares outstanding by the last price; others multiply capital
            // by the last price and divide by 10. Capital 1e10 at a price of 50 gives 5e10,
            // printed as "500.00" with the billion label.
            if (AppUtil.isUS(stockData.getExchange())) {
                mValue = issuedShares * brandNewStock;
            } else {
                mValue = stockCount * brandNewStock / 10.0f;
            }

            if (mValue > 1E08f) {
                String amount = "" + String.format("%.2f", Float.valueOf(mValue / 1E08f));
                result = amount + Quadetec.getAppContext().getString(StringIds.billion);
            } else {
                result = "" + String.format("%.2f", Float.valueOf(mValue));
            }
        } else if (dataCode == 12) {
            // Needs a finite value and a non-zero financial date.
            float lastValue = faData.getLatestFinancials().getLastFourEps();
            if (!Float.isNaN(lastValue) && !Float.isInfinite(lastValue) && faData.getLatestFinancials().getDate() != 0)
                result = PriceFormatter.formatValue(lastValue);
            else result = "----";
        } else if (dataCode == 13) {
            float brandNewStock = stockData.history.getLastPrice();
            // A last price of zero or less falls back to the previous close.
            if (brandNewStock <= 0f) {
                brandNewStock = stockData.history.getPrevClose();
            }
            float lastValue = faData.getLatestFinancials().getLastFourEps();
            // PE is price over the last four EPS, floored to two decimals: 55 / 3.2 = 17.1875
            // prints 17.18, and -17.1875 floors to -17.19. Zero EPS gives an infinite ratio, or
            // NaN when the price is also zero, and both show as dashes.
            if (!Float.isNaN(brandNewStock / lastValue) && !Float.isInfinite(brandNewStock / lastValue)
                    && faData.getLatestFinancials().getDate() != 0 && brandNewStock != 0f) {
                if ((brandNewStock / lastValue) >= 0f) {
                    result = String.format("%.2f", Double.valueOf(Math.floor(brandNewStock / lastValue * 100.0f) / 100.0));
                } else {
                    result = String.format("%.2f", Double.valueOf(Math.floor(brandNewStock / lastValue * 100.0f) / 100.0));
                }
            } else {
                result = "----";
            }
        } else if (dataCode == 14) {
            // US summaries are returned unwrapped. Others are wrapped like the address, with
            // wrapLongText in early-learner mode.
            if (faData.getCompanyProfile().getSummary() != null && !faData.getCompanyProfile().getSummary().equals("")) {
                if (AppUtil.isUS(stockType.getCode())) {
                    result = faData.getCompanyProfile().getSummary();
                } else if (!Quadetec.isEarlyLearner()) {
                    result = PriceFormatter.wrapText(
                            faData.getCompanyProfile().getSummary(),
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2,
                            label.getTextSize());
                } else {
                    int left = (int) ((int) getResources().getDimension(Dimens.fundamental_left_padding)
                            * getResources().getDisplayMetrics().density + 0.5f);
                    result = wrapLongText(
                            faData.getCompanyProfile().getSummary(),
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2 - left,
                            label.getTextSize());
                }
            } else {
                result = "----";
            }
        } else {
            result = "----";
        }
        return result;
    }

    /**
     * Returns the row text for dataCode 0 to 8, in websiteLabels order. Codes 3 and 6, and any
     * unknown code, give "----".
     */
    String formatFinanceValue(int dataCode, TextView label) {
        String result;
        if (dataCode == 0) {
            String a = faData.getCompanyProfile().getWebsite();
            if (a != null && !a.equals("")) {
                if (!Quadetec.isEarlyLearner()) {
                    result = PriceFormatter.wrapText(
                            a,
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2,
                            label.getTextSize());
                } else {
                    int left = (int) ((int) getResources().getDimension(Dimens.fundamental_left_padding)
                            * getResources().getDisplayMetrics().density + 0.5f);
                    result = wrapLongText(
                            a,
                            CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2 - left,
                            label.getTextSize());
                }
            } else {
                result = "----";
            }
        } else if (dataCode == 1) {
            Float.valueOf(0.0f);
            result = String.valueOf(Float.valueOf(faData.getCompanyProfile().getEmployeeCount()).intValue());
            if (result.compareTo("0") == 0) result = "----";
        } else if (dataCode == 2) {
            // The bands use strict comparisons. 2.5e9 shares print "2.50" with the rev_ten_billion
            // label, 3.4e7 print "34.00" with rev_million, and exactly 1e9 falls to the million
            // band as "1000.00". NaN fails both comparisons and shows as dashes.
            if (faData.getCompanyProfile().getSharesOutstanding() > 1E09f) {
                result = "" + String.format("%.2f", Float.valueOf(faData.getCompanyProfile().getSharesOutstanding() / 1E09f));
                result = result + " " + Quadetec.getAppContext().getString(StringIds.rev_ten_billion);
            } else if (faData.getCompanyProfile().getSharesOutstanding() > 1E06f) {
                result = "" + String.format("%.2f", Float.valueOf(faData.getCompanyProfile().getSharesOutstanding() / 1E06f));
                result = result + " " + Quadetec.getAppContext().getString(StringIds.rev_million);
            } else {
                float num = faData.getCompanyProfile().getSharesOutstanding();
                if (Float.isNaN(num)) {
                    result = "----";
                } else {
                    result = "" + String.format("%.2f", Float.valueOf(num));
                }
            }
        } else if (dataCode == 3) {
            result = "----";
        } else if (dataCode == 4) {
            String result_tmp;
            faData.getCompanyProfile().getCapital();
            float issuedShares = faData.getCompanyProfile().getSharesOutstanding();
            float brandNewStock = stockData.history.getLastPrice();
            // Market value is shares outstanding times the last price, with no previous-close
            // fallback.
            float mValue = issuedShares * brandNewStock;

            // The bands are open intervals. Values of exactly 1000, 1e6, 1e9 or 1e12, values of 1
            // or less, and values of 1e15 or more print as the raw number with two decimals.
            // Example: 3e11 prints "300.00" with rev_ten_billion.
            if (!Float.isNaN(mValue) && brandNewStock != 0f) {
                if (mValue > 1f && mValue < 1000f) {
                    result = "" + String.format("%.2f", Float.valueOf(mValue));
                } else if (mValue > 1000f && mValue < 1E06f) {
                    result_tmp = "" + String.format("%.2f", Float.valueOf(mValue / 1000f));
                    result = result_tmp + " " + Quadetec.getAppContext().getString(StringIds.rev_thousand);
                } else if (mValue > 1E06f && mValue < 1E09f) {
                    result_tmp = "" + String.format("%.2f", Float.valueOf(mValue / 1E06f));
                    result = result_tmp + " " + Quadetec.getAppContext().getString(StringIds.rev_million);
                } else if (mValue > 1E09f && mValue < 1E12f) {
                    result_tmp = "" + String.format("%.2f", Float.valueOf(mValue / 1E09f));
                    result = result_tmp + " " + Quadetec.getAppContext().getString(StringIds.rev_ten_billion);
                } else if (mValue > 1E12f && mValue < 1E15f) {
                    result_tmp = "" + String.format("%.2f", Float.valueOf(mValue / 1E12f));
                    result = result_tmp + " " + Quadetec.getAppContext().getString(StringIds.rev_trillion);
                } else {
                    result = "" + String.format("%.2f", Float.valueOf(mValue));
                }
            } else {
                result = "----";
            }
        } else if (dataCode == 5) {
            float lastValue = faData.getLatestFinancials().getLastFourEps();
            if (!Float.isNaN(lastValue) && !Float.isInfinite(lastValue) && faData.getLatestFinancials().getDate() != 0)
                result = PriceFormatter.formatValue(lastValue);
            else result = "----";
        } else if (dataCode == 6) {
            result = "----";
        } else if (dataCode == 7) {
            float brandNewStock = stockData.history.getLastPrice();
            if (brandNewStock <= 0f) {
                brandNewStock = stockData.history.getPrevClose();
            }
            float lastValue = faData.getLatestFinancials().getLastFourEps();
            if (!Float.isNaN(brandNewStock / lastValue) && !Float.isInfinite(brandNewStock / lastValue)
                    && faData.getLatestFinancials().getDate() != 0 && brandNewStock != 0f) {
                // Non-negative ratios are floored to two decimals, so 17.1875 gives 17.18.
                // Negative ratios are rounded by String.format instead, so -17.1875 gives -17.19.
                if ((brandNewStock / lastValue) >= 0f)
                    result = String.format("%.2f", Double.valueOf(Math.floor(brandNewStock / lastValue * 100.0f) / 100.0));
                else
                    result = String.format("%.2f", Float.valueOf(brandNewStock / lastValue * 100.0f / 100.0f));
            } else {
                result = "----";
            }
        } else {
            // Only US listings return the summary text, with every U+0092 character replaced by an
            // apostrophe. Other exchanges fall through to dashes.
            if (dataCode == 8) {
                if (faData.getCompanyProfile().getSummary() == null || faData.getCompanyProfile().getSummary().equals("")) {
                    return "----";
                }
                if (AppUtil.isUS(stockType.getCode())) {
                    Log.e("Robin", "return faData.getCompanyProfile().getSummary();");
                    return faData.getCompanyProfile().getSummary().replaceAll("\u0092", "'");
                }
            }
            result = "----";
        }
        return result;
    }

    /**
     * Returns the company-info row text for dataCode 0 to 8, in companyInfoLabels order. Text
     * fields fall back to "----" when null or empty.
     */
    final String formatDirectorValue(int dataCode, TextView label) {
        String result;
        switch (dataCode) {
            case 0:
                // Exchange, address and phone are returned raw, without the wrapping that
                // formatCompanyValue applies.
                if (faData.getCompanyProfile().getExchange() != null && !faData.getCompanyProfile().getExchange().equals(""))
                    result = faData.getCompanyProfile().getExchange();
                else result = "----";
                break;
            case 1:
                if (faData.getCompanyProfile().getAddress() != null && !faData.getCompanyProfile().getAddress().equals(""))
                    result = faData.getCompanyProfile().getAddress();
                else result = "----";
                break;
            case 2:
                if (faData.getCompanyProfile().getPhone() != null && !faData.getCompanyProfile().getPhone().equals(""))
                    result = faData.getCompanyProfile().getPhone();
                else result = "----";
                break;
            case 3:
                if (faData.getDirectors().getMembers().isEmpty()) {
                    result = "----";
                    break;
                }
                // Each director key is passed through ChineseScriptConverter and compared with the
                // localized title. The first match wins.
                for (int i = 0; i < faData.getDirectors().getMembers().size(); ++i) {
                    if (getResources().getString(StringIds.chairman).equals(ChineseScriptConverter.getInstance()
                            .convert(((TitlePair) faData.getDirectors().getMembers().get(i)).getKey()))) {
                        result = ((TitlePair) faData.getDirectors().getMembers().get(i)).getValue();
                        return result;
                    }
                }
                result = "----";
                break;
            case 4:
                // The general-manager lookup runs only when at least two members exist, and the
                // secretary lookup below only with three or more, so a shorter list shows dashes
                // even when the title is present.
                if (!faData.getDirectors().getMembers().isEmpty() && faData.getDirectors().getMembers().size() >= 2) {
                    for (int i = 0; i < faData.getDirectors().getMembers().size(); ++i) {
                        if (getResources().getString(StringIds.gm).equals(ChineseScriptConverter.getInstance()
                                .convert(((TitlePair) faData.getDirectors().getMembers().get(i)).getKey()))) {
                            result = ((TitlePair) faData.getDirectors().getMembers().get(i)).getValue();
                            return result;
                        }
                    }
                    result = "----";
                    break;
                }
                result = "----";
                break;
            case 5:
                if (!faData.getDirectors().getMembers().isEmpty() && faData.getDirectors().getMembers().size() >= 3) {
                    for (int i = 0; i < faData.getDirectors().getMembers().size(); ++i) {
                        if (getResources().getString(StringIds.secretary).equals(ChineseScriptConverter.getInstance()
                                .convert(((TitlePair) faData.getDirectors().getMembers().get(i)).getKey()))) {
                            result = ((TitlePair) faData.getDirectors().getMembers().get(i)).getValue();
                            return result;
                        }
                    }
                    result = "----";
                    break;
                }
                result = "----";
                break;
            case 6:
                // Dates that format to an empty string show as dashes.
                if (PriceFormatter.formatDate(faData.getCompanyProfile().getFoundDate(),
                        DateField.Y_M_D3).equals(""))
                    result = "----";
                else result = PriceFormatter.formatDate(faData.getCompanyProfile().getFoundDate(),
                        DateField.Y_M_D3);
                break;
            case 7:
                if (PriceFormatter.formatDate(faData.getCompanyProfile().getListDate(),
                        DateField.Y_M_D3).equals(""))
                    result = "----";
                else result = PriceFormatter.formatDate(faData.getCompanyProfile().getListDate(),
                        DateField.Y_M_D3);
                break;
            case 8:
                // Zero or NaN employee counts give dashes. Others are rounded to a whole number,
                // so 1234.6 shows 1235.
                if (faData.getCompanyProfile().getEmployeeCount() == 0 || Double.isNaN(faData.getCompanyProfile().getEmployeeCount()))
                    result = "----";
                else
                    result = String.format("%.0f", faData.getCompanyProfile().getEmployeeCount());
                break;
            default:
                result = "----";
                break;
        }
        return result;
    }

    /**
     * Sizes and labels the revenue table header. Outside Taiwan, cells 1 to 7 are hidden and the
     * name column is 4 text sizes wide; in Taiwan, cells 8 to 13 are hidden and the name is 3.5
     * text sizes. Every cell gets one third of the remaining width, so a 1080 px screen with 40 px
     * text gives (1080 - 140) / 3 = 313 px in Taiwan.
     */
    private void setupHeaderLayout() {
        int colWidth;
        int newActualHeight;
        int reveNameWidth;
        // Reads the width through RevenueFragment's activity, which must be set before the table
        // is built.
        int mainWidth = RevenueFragment.activity.getWindowManager().getDefaultDisplay().getWidth();

        if (!Quadetec.isTaiwanMarket()) {
            reveNameWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 4f);

            this.colHeader1.setVisibility(View.GONE);
            this.colHeader2.setVisibility(View.GONE);
            this.colHeader3.setVisibility(View.GONE);
            this.colHeader4.setVisibility(View.GONE);
            this.colHeader5.setVisibility(View.GONE);
            this.colHeader6.setVisibility(View.GONE);
            this.colHeader7.setVisibility(View.GONE);
        } else {
            reveNameWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 3.5);

            this.colHeader8.setVisibility(View.GONE);
            this.colHeader9.setVisibility(View.GONE);
            this.colHeader10.setVisibility(View.GONE);
            this.colHeader11.setVisibility(View.GONE);
            this.colHeader12.setVisibility(View.GONE);
            this.colHeader13.setVisibility(View.GONE);
        }
        // Tablets give the unit label the smaller text size, set in pixels.
        if (Quadetec.isTabletLayout()) {
            this.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .getResources().getDimension(Dimens.q98_text_size_small));
        }
        colWidth = (mainWidth - reveNameWidth) / 3;
        newActualHeight = ((int) this.getResources().getDimension(Dimens.q98_listview_header2_height));

        this.epsHeadScroll.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, newActualHeight));
        this.nameBlock.setLayoutParams(new LinearLayout.LayoutParams(reveNameWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader1.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader2.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader3.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader4.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader5.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader6.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader7.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader8.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader9.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader10.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader11.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader12.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.colHeader13.setLayoutParams(new LinearLayout.LayoutParams(colWidth,
                LinearLayout.LayoutParams.FILL_PARENT));
        // China and US stocks use one label set for the name cell and cells 7 and 8; other
        // exchanges use another.
        if (AppUtil.isChina(stockType.getCode()) || AppUtil.isUS(stockType.getCode())) {
            this.nameBlock.setText(this.getResources().getString(Q98StringIds.fa_1_6_15));
            this.colHeader8.setText(this.getResources().getString(Q98StringIds.fa_1_6_16));
            this.colHeader7.setText(this.getResources().getString(Q98StringIds.fa_1_6_19));
        } else {
            this.nameBlock.setText(this.getResources().getString(Q98StringIds.fa_1_6_01));
            this.colHeader8.setText(this.getResources().getString(Q98StringIds.fa_1_6_08));
            this.colHeader7.setText(this.getResources().getString(Q98StringIds.fa_1_6_12));
        }
        this.nameBlock.setNeedResize(false);
        this.colHeader1.setNeedResize(false);
        this.colHeader2.setNeedResize(false);
        this.colHeader3.setNeedResize(false);
        this.colHeader4.setNeedResize(false);
        this.colHeader5.setNeedResize(false);
        this.colHeader6.setNeedResize(false);
        this.colHeader7.setNeedResize(false);
        this.colHeader8.setNeedResize(false);
        this.colHeader9.setNeedResize(false);
        this.colHeader10.setNeedResize(false);
        this.colHeader11.setNeedResize(false);
        this.colHeader12.setNeedResize(false);
        this.colHeader13.setNeedResize(false);

        // Early-learner mode restyles the name block and cells 1 to 13; cell 14 is not touched
        // here.
        if (Quadetec.isEarlyLearner()) {
            applyHeaderStyle(this.nameBlock, true);

            applyHeaderStyle(this.colHeader1, true);
            applyHeaderStyle(this.colHeader2, true);
            applyHeaderStyle(this.colHeader3, true);
            applyHeaderStyle(this.colHeader4, true);
            applyHeaderStyle(this.colHeader5, true);
            applyHeaderStyle(this.colHeader6, true);
            applyHeaderStyle(this.colHeader7, true);
            applyHeaderStyle(this.colHeader8, true);
            applyHeaderStyle(this.colHeader9, true);
            applyHeaderStyle(this.colHeader10, true);
            applyHeaderStyle(this.colHeader11, true);
            applyHeaderStyle(this.colHeader12, true);
            applyHeaderStyle(this.colHeader13, true);
        }
    }

    /**
     * Appends newView to viewList unless it is null or already present. View does not override
     * equals, so presence means the same instance. The scan is linear and continues after a match.
     */
    private void addUniqueView(View newView, List<View> viewList) {
        boolean alreadyIn = false;
        if (newView != null) {
            for (int index = 0; index < viewList.size(); ++index) {
                if (viewList.get(index).equals(newView)) {
                    alreadyIn = true;
                }
            }
            if (alreadyIn == false) {
                viewList.add(newView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private String wrapLongText(String s, int win_size, float tTextSize_px) {
        if (win_size == 0 || s == null) return s;
        s.length();
        List<String> digits = new ArrayList<String>();
        Paint localPaint = new Paint();

        localPaint.setTextSize(tTextSize_px);
        float stringWidth = localPaint.measureText(s);
        for (int i = 0; i < 10; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add(".");
        float density_tmp = Quadetec.getAppContext().getResources().getDimension(Dimens.dip);

        int win_size_mod = (int) (win_size - density_tmp * 2.7);
        if (stringWidth <= win_size_mod) {
            return s;
        }
        // break long links after the scheme
        if ((s.length() > 8) && (s.substring(0, 7).equals("http://")))
            s = s.substring(0, 7) + "\n" + s.substring(7);

        return s;
    }

    /**
     * Gives tv either the gradient header background or a solid background color, sets its text
     * color, and returns the same view so calls can be chained.
     */
    TextView applyHeaderStyle(TextView tv, boolean does_background) {
        if (does_background) {
            ButtonUtil.setBackground(
                    tv, this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
        } else {
            tv.setBackgroundColor(-16777216);
        }
        tv.setTextColor(-1);
        return tv;
    }

    /**
     * Switches the revenue table header between quarterly and annual labels; annual mode hides
     * cells 11 to 13 and the swipe sign. It needs revTitleButton, which only the tablet
     * early-learner path of the revenue table creates.
     */
    final void setRevColumnName(boolean quarterly) {
        if (quarterly) {
            this.revTitleButton.setText(this.getResources().getString(Q98StringIds.fa_1_6_15));
            this.colHeader8.setText(this.getResources().getString(Q98StringIds.fa_1_6_16));
            this.colHeader9.setText(this.getResources().getString(Q98StringIds.fa_1_6_09));
            this.colHeader10.setText(this.getResources().getString(Q98StringIds.fa_1_6_04));
            this.colHeader11.setVisibility(View.VISIBLE);
            this.colHeader12.setVisibility(View.VISIBLE);
            this.colHeader13.setVisibility(View.VISIBLE);
            this.colHeader11.setText(this.getResources().getString(Q98StringIds.fa_1_6_10));
            this.colHeader12.setText(this.getResources().getString(Q98StringIds.fa_1_6_06));
            this.colHeader13.setText(this.getResources().getString(Q98StringIds.fa_1_6_20));
            this.swipeSign.setVisibility(View.VISIBLE);
        } else {
            this.revTitleButton.setText(this.getResources().getString(Q98StringIds.fa_1_6_21));
            this.colHeader8.setText(this.getResources().getString(Q98StringIds.fa_1_6_22));
            this.colHeader9.setText(this.getResources().getString(Q98StringIds.fa_1_6_23));
            this.colHeader10.setText(this.getResources().getString(Q98StringIds.fa_1_6_24));
            this.colHeader11.setVisibility(View.GONE);
            this.colHeader12.setVisibility(View.GONE);
            this.colHeader13.setVisibility(View.GONE);
            this.swipeSign.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the EPS table header. colHeader1 to colHeader3 are shared with the revenue and US
     * dividend pages, so this writes to whichever layout assigned them last. Column 3 keeps the
     * same label in both modes.
     */
    final void setEPSColumnName(boolean quarterly) {
        if (quarterly) {
            this.epsTitleButton.setText(this.getResources().getString(Q98StringIds.eps_quarter));
            this.colHeader1.setText(this.getResources().getString(Q98StringIds.eps_q_1_6_16));
            this.colHeader2.setText(this.getResources().getString(Q98StringIds.eps_q_1_6_09));
            this.colHeader3.setText(this.getResources().getString(Q98StringIds.eps_1_6_04));
        } else {
            this.epsTitleButton.setText(this.getResources().getString(Q98StringIds.eps_annual));
            this.colHeader1.setText(this.getResources().getString(Q98StringIds.eps_y_1_6_16));
            this.colHeader2.setText(this.getResources().getString(Q98StringIds.eps_y_1_6_09));
            this.colHeader3.setText(this.getResources().getString(Q98StringIds.eps_1_6_04));
        }
    }

    /**
     * Labels the US dividend header. When not yearly, only the first column gets text, with line
     * breaks removed. The other two columns are hidden in createPageView, and only in
     * early-learner mode.
     */
    final void setDividendsColumnName(boolean yearly) {
        if (!yearly) {
            this.dividendsTitleButton.setText(this.getResources().getString(Q98StringIds.dividends_us_annual));
            this.colHeader1.setText(this.getResources().getString(Q98StringIds.dividends_us_dividend).replace("\n", ""));
        } else {
            this.dividendsTitleButton.setText(this.getResources().getString(Q98StringIds.dividends_us_div));
            this.colHeader1.setText(this.getResources().getString(Q98StringIds.dividends_us_yearly_1));
            this.colHeader2.setText(this.getResources().getString(Q98StringIds.dividends_us_yearly_2));
            this.colHeader3.setText(this.getResources().getString(Q98StringIds.dividends_us_gr));
        }
    }
}
