/*
 * Gives one stock access to a set of static table loaders that every stock shares. A getter such
 * as getCompanyProfile calls load(this) on its loader and returns that same loader object, so two
 * series calling one getter get one object. request sends each DataType's query through its source
 * loader and tells dataListener at once. reset releases the loaders from one series, and clear
 * detaches them from all series and deletes the stored per-stock databases. The first series built
 * with a context fixes the application context that clear uses.
 */
package com.quadetec.android.quadetec.data.finance;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The fundamental tables of one stock (StockEntry.detail) and the shared loaders, one per
 * DataType, that fill them: a request sends each loader's query, the answer is stored in the
 * stock's database, and the listener hears of it; each getter reads its table back for this
 * stock.
 */
public class BarSeries {
    /** The application context that opens the per-stock databases. */
    static Context database;
    /** Told when a table of a stock has been stored. */
    static EventListener dataListener;
    /** Told when the dividend table changes. */
    static Listener dividendListener;
    /**
     * Static, so every BarSeries shares one value; the accessors below only store and return it.
     */
    private static DataType requestType;

    // The loaders are created before DataType reads them.
    static final CompanyProfile companyProfile = new CompanyProfile();
    static final EpsProfile companyProfileEps = new EpsProfile();
    static final TitleProfile companyProfileTitle = new TitleProfile();
    static final CompanyProfileCn companyProfileCn = new CompanyProfileCn();
    static final TitleProfileCn companyProfileTitleCn = new TitleProfileCn();
    static final ShareHolders shareHolders = new ShareHolders();
    static final Products mainProducts = new Products();
    static final DividendRecords historicDividends = new DividendRecords();
    static final QuarterlyEps quarterlyEps = new QuarterlyEps();
    static final AnnualEps annualEps = new AnnualEps();
    static final InstituteForeign instituteForeign = new InstituteForeign();
    static final InstituteFund instituteFund = new InstituteFund();
    static final InstituteBroker instituteBroker = new InstituteBroker();
    static final ThreeMainWeek threeMainWeek = new ThreeMainWeek();
    static final ThreeMainMonth threeMainMonth = new ThreeMainMonth();
    static final BoardHolding boardHolding = new BoardHolding();
    static final BoardPledge boardPledge = new BoardPledge();
    static final BoardHoldingCn boardHoldingCn = new BoardHoldingCn();
    static final InvestmentCn investmentCn = new InvestmentCn();
    static final TradeForeign tradeForeign = new TradeForeign();
    static final TradeFund tradeFund = new TradeFund();
    static final TradeBroker tradeBroker = new TradeBroker();
    static final FuturesTradeForeign futuresTradeForeign = new FuturesTradeForeign();
    static final FuturesTradeFund futuresTradeFund = new FuturesTradeFund();
    static final FuturesTradeBroker futuresTradeBroker = new FuturesTradeBroker();
    static final MarginTrade marginTradeing = new MarginTrade();
    static final MarginTradeWeek marginTradeWeek = new MarginTradeWeek();
    static final MarginTradeMonth marginTradeMonth = new MarginTradeMonth();
    static final RevenueRecords historicRevenue = new RevenueRecords();
    static final MeetingDates meetingDates = new MeetingDates();
    static final ExRight exRightDates = new ExRight();
    static final ExDividend exDividendDates = new ExDividend();
    static final CapitalIncrease capitalIncrement = new CapitalIncrease();
    static final MeetingDatesNew meetingDatesNew = new MeetingDatesNew();
    static final ExRightNew exRightDatesNew = new ExRightNew();
    static final ExDividendNew exDividendDatesNew = new ExDividendNew();
    static final CapitalIncreaseNew capitalIncrementNew = new CapitalIncreaseNew();
    static final TaxCredit taxCreditNew = new TaxCredit();
    static final DividendCn dividendCn = new DividendCn();
    static final BalanceSheet balanceSheet = new BalanceSheet();
    static final CombineBalanceSheet combineBalanceSheet = new CombineBalanceSheet();
    static final AccCombineIncomeStatement accCombineIncomeStatement = new AccCombineIncomeStatement();
    static final AccIncomeStatement accIncomeStatement = new AccIncomeStatement();
    static final CombineIncomeStatement combineIncomeStatement = new CombineIncomeStatement();
    static final IncomeStatement incomeStatement = new IncomeStatement();
    static final KeyRatios keyRatios = new KeyRatios();
    static final CombineKeyRatio combineKeyRatios = new CombineKeyRatio();
    static final AccCombineCashFlowStatement accCombineCashFlowStatement = new AccCombineCashFlowStatement();
    static final AccCashFlowStatement accCashFlowStatement = new AccCashFlowStatement();
    static final CombineCashFlowStatement combineCashFlowStatement = new CombineCashFlowStatement();
    static final CashFlowStatement cashFlowStatement = new CashFlowStatement();
    static final BalanceSheetCn balanceSheetCn = new BalanceSheetCn();
    static final AccIncomeStatementCn accIncomeStatementCn = new AccIncomeStatementCn();
    static final KeyRatiosCn keyRatiosCn = new KeyRatiosCn();
    static final AccCashFlowStatementCn accCashFlowStatementCn = new AccCashFlowStatementCn();
    static final BalanceSheetUs balanceSheetUs = new BalanceSheetUs();
    static final IncomeStatementUs incomeStatementUs = new IncomeStatementUs();
    static final KeyRatiosUs keyRatiosUs = new KeyRatiosUs();
    static final CashFlowStatementUs cashFlowStatementUs = new CashFlowStatementUs();
    static final StockDividend dividendSplit = new StockDividend();
    /**
     * cashDividend and stockSplit are also released in reset and cleared in clear by name, besides
     * the DataType loop.
     */
    static final CashDividend cashDividend = new CashDividend();
    static final StockSplit stockSplit = new StockSplit();
    static final HolderInfoRecords holderInfo = new HolderInfoRecords();
    static final HolderTransferRecords holderTransfer = new HolderTransferRecords();
    static final HolderTransferNewRecords holderTransferNew = new HolderTransferNewRecords();
    /**
     * Shared loader: requestData overwrites its default side and lot size, and the new values stay
     * for later requests of any stock.
     */
    static final BrokerTrades brokerBuySell = new BrokerTrades();
    static final OneDayTrades oneDayTrades = new OneDayTrades();
    static final AccumulatedTradesType accumulatedTrades = new AccumulatedTradesType();
    /**
     * Filled by setFutureInfo from bar data and read back per period by getFutureInterest.
     */
    static final InterestData futureInterest = new InterestData();
    static final KpiDetail kpiDetail = new KpiDetail();

    /**
     * The stock each load is made for, and the stock named in the events that queueLoad sends.
     */
    final StockEntry stock;

    public BarSeries(Context context, StockEntry stock) {
        this.stock = stock;
        // Only the first non-null context is kept, as its application context; later ones are
        // ignored. With a null context and none before it, database stays null and clear deletes
        // no files.
        if (database == null && context != null) {
            database = context.getApplicationContext();
        }
    }

    public static void setListener(EventListener listener) {
        // One listener at a time: a new call replaces the old one, and null stops the events,
        // since every notify checks for null.
        dataListener = listener;
    }

    /** Told when the cash dividends (the table DIVIDEND_SPLIT's answer brings) are stored. */
    public static void setLoadListener(Listener listener) {
        // Replaces any earlier dividend listener; the code shown here only stores it.
        dividendListener = listener;
    }

    public static DataType getRequestType() {
        return requestType;
    }

    public static void setRequestType(DataType type) {
        requestType = type;
    }

    /**
     * Sends the query of each type for the stock; the tables it already holds are read first, so
     * the listener hears of each type at once and again when the answer is stored.
     */
    public static void request(StockEntry stock, DataType... types) {
        // An empty types array does nothing. Each type is handled on its own, so one type without
        // a loader does not stop the rest.
        for (DataType type : types) {
            CachedDataLoader source = type.source;
            // Types with no source loader are skipped and send no event.
            if (source == null) {
                continue;
            }
            // The query goes out before dataListener is told. The event therefore means only that
            // the request was sent, not that rows have arrived.
            source.sendRequest(stock);
            if (dataListener != null) {
                dataListener.onEvent(stock, type);
            }
        }
    }

    /**
     * Requests the types for the stock after choosing the side and day count of the broker
     * buy/sell table (BROKER_BUY_SELL asks for that side and lot size).
     */
    public static void requestData(StockEntry stock, TradeSide side, LotSize lotSize, DataType... types) {
        // Set before request so the broker query carries them. They persist on the shared loader
        // after this call.
        brokerBuySell.defaultSide = side;
        brokerBuySell.defaultLotSize = lotSize;
        request(stock, types);
    }

    /** Reads the cached table of a local loader into memory and tells the listener. */
    static void queueLoad(BarSeries series, String table, CachedDataLoader source) {
        // load runs before the listener is told, so a listener that reads the table sees the
        // loaded rows. The event names source.getType().
        source.load(series);
        if (dataListener != null) {
            dataListener.onEvent(series.stock, source.getType());
        }
    }

    /**
     * Serves the table from the database when it already reaches the stock's latest date, so no
     * query is needed; returns false when the query must be sent.
     */
    static boolean tryQueueLoad(BarSeries series, String table, CachedDataLoader source) {
        // Only a last index of exactly Integer.MAX_VALUE leads to the load and true. Any other
        // value returns false at once and loads nothing.
        if (source.getLastIndex(series.stock) != Integer.MAX_VALUE) {
            return false;
        }
        queueLoad(series, table, source);
        return true;
    }

    /** Drops the tables of this stock held in memory. */
    public void reset() {
        // Every loader is released with this series as the argument, so only this series' hold is
        // dropped. clear, by contrast, nulls currentOwner for all series.
        for (DataType type : DataType.values()) {
            if (type.source != null) {
                type.source.releaseOwner(this);
            }
        }
        cashDividend.releaseOwner(this);
        stockSplit.releaseOwner(this);
    }

    /**
     * The records of a statement table of this stock, oldest first (StatementRecord items): a copy
     * read under the table's lock, as an answer reloads the shared list on another thread.
     */
    public List getStatement(DataType type) {
        // The cast requires the type's source to be a HistoricRecordSet; any other loader throws
        // ClassCastException. A type with no source throws NullPointerException when its lock is
        // read.
        HistoricRecordSet table = (HistoricRecordSet) type.source;
        synchronized (table.lockObject) {
            // Loading and copying under one lock keeps the copy consistent with this load. The
            // list is new, but its records are the same objects the table holds.
            table.load(this);
            return new ArrayList(table.items);
        }
    }

    /**
     * Drops every fundamental table held in memory and deletes the stored per-stock databases
     * ("key_.db" and "key_2.db"), so each table is fetched again.
     */
    public static void clear() {
        for (DataType type : DataType.values()) {
            if (type.source != null) {
                // Detaches each loader from whatever series owned it, without calling
                // releaseOwner.
                type.source.currentOwner = null;
            }
        }
        cashDividend.currentOwner = null;
        stockSplit.currentOwner = null;
        // Skipped when no BarSeries was built with a context, so the files stay.
        if (database != null) {
            for (String name : database.databaseList()) {
                // Only names ending in "_.db" or "_2.db" are deleted. A name ending "2.db" without
                // the underscore, like any other database of the app, stays.
                if (name.endsWith("_.db") || name.endsWith("_2.db")) {
                    database.deleteDatabase(name);
                }
            }
        }
    }

    /** Stores the futures open interest that came with the stock's bars of one period. */
    public void setFutureInfo(Period period, short[] dates, float[] values) {
        // Goes through the shared futureInterest loader for this series and the given period;
        // getFutureInterest reads it back by period.
        futureInterest.saveInterval(this, period, dates, values);
    }

    /**
     * Each getter below runs load(this) on its shared loader and returns the loader itself, not a
     * copy. Two series using one getter therefore get the same object.
     */
    public CompanyProfile getCompanyProfile() { companyProfile.load(this); return companyProfile; }
    public EpsProfile getLatestFinancials() { companyProfileEps.load(this); return companyProfileEps; }
    public TitleProfile getDirectors() { companyProfileTitle.load(this); return companyProfileTitle; }
    public CompanyProfileCn getCompanyProfileCn() { companyProfileCn.load(this); return companyProfileCn; }
    public TitleProfileCn getCompanyProfileTitleCn() { companyProfileTitleCn.load(this); return companyProfileTitleCn; }
    public ShareHolders getHolders() { shareHolders.load(this); return shareHolders; }
    public Products getProducts() { mainProducts.load(this); return mainProducts; }
    public DividendRecords getDividendSplits() { historicDividends.load(this); return historicDividends; }
    public QuarterlyEps getEpsHistory() { quarterlyEps.load(this); return quarterlyEps; }
    public AnnualEps getAnnualEps() { annualEps.load(this); return annualEps; }
    public InstituteForeign getFirstSeries() { instituteForeign.load(this); return instituteForeign; }
    public InstituteFund getSecondSeries() { instituteFund.load(this); return instituteFund; }
    public InstituteBroker getThirdSeries() { instituteBroker.load(this); return instituteBroker; }
    public ThreeMainWeek getThreeMainWeek() { threeMainWeek.load(this); return threeMainWeek; }
    public ThreeMainMonth getThreeMainMonth() { threeMainMonth.load(this); return threeMainMonth; }
    public BoardHolding getMarketSeries() { boardHolding.load(this); return boardHolding; }
    public BoardPledge getFinancialSeries() { boardPledge.load(this); return boardPledge; }
    public BoardHoldingCn getPledges() { boardHoldingCn.load(this); return boardHoldingCn; }
    public InvestmentCn getInvestments() { investmentCn.load(this); return investmentCn; }
    public TradeForeign getFirstRecords() { tradeForeign.load(this); return tradeForeign; }
    public TradeFund getSecondRecords() { tradeFund.load(this); return tradeFund; }
    public TradeBroker getThirdRecords() { tradeBroker.load(this); return tradeBroker; }
    public FuturesTradeForeign getForeignSeries() { futuresTradeForeign.load(this); return futuresTradeForeign; }
    public FuturesTradeFund getRestSeries() { futuresTradeFund.load(this); return futuresTradeFund; }
    public FuturesTradeBroker getDealerSeries() { futuresTradeBroker.load(this); return futuresTradeBroker; }
    public MarginTrade getQuotes() { marginTradeing.load(this); return marginTradeing; }
    public MarginTradeWeek getMarginTradeWeek() { marginTradeWeek.load(this); return marginTradeWeek; }
    public MarginTradeMonth getMarginTradeMonth() { marginTradeMonth.load(this); return marginTradeMonth; }
    public RevenueRecords getRevenueHistory() { historicRevenue.load(this); return historicRevenue; }
    public MeetingDates getLatestDividend() { meetingDates.load(this); return meetingDates; }
    public ExRight getExRightSchedule() { exRightDates.load(this); return exRightDates; }
    public ExDividend getExDividendSchedule() { exDividendDates.load(this); return exDividendDates; }
    public CapitalIncrease getCapitalIncreaseSchedule() { capitalIncrement.load(this); return capitalIncrement; }
    public MeetingDatesNew getDividend() { meetingDatesNew.load(this); return meetingDatesNew; }
    public ExRightNew getExRightNotice() { exRightDatesNew.load(this); return exRightDatesNew; }
    public ExDividendNew getExDividendNotice() { exDividendDatesNew.load(this); return exDividendDatesNew; }
    public CapitalIncreaseNew getCapitalIncreaseNotice() { capitalIncrementNew.load(this); return capitalIncrementNew; }
    public TaxCredit getTaxCredit() { taxCreditNew.load(this); return taxCreditNew; }
    public DividendCn getMarketSummary() { dividendCn.load(this); return dividendCn; }
    public BalanceSheet getPrices() { balanceSheet.load(this); return balanceSheet; }
    public CombineBalanceSheet getCombinedPrices() { combineBalanceSheet.load(this); return combineBalanceSheet; }
    public AccCombineIncomeStatement getAccIncomeStatements() { accCombineIncomeStatement.load(this); return accCombineIncomeStatement; }
    public AccIncomeStatement getIncomeStatements() { accIncomeStatement.load(this); return accIncomeStatement; }
    public CombineIncomeStatement getCombineIncomeStatement() { combineIncomeStatement.load(this); return combineIncomeStatement; }
    public IncomeStatement getIncomeStatement() { incomeStatement.load(this); return incomeStatement; }
    public KeyRatios getKeyRatios() { keyRatios.load(this); return keyRatios; }
    public CombineKeyRatio getCombinedKeyRatios() { combineKeyRatios.load(this); return combineKeyRatios; }
    public AccCombineCashFlowStatement getAccCombineCashFlowStatement() { accCombineCashFlowStatement.load(this); return accCombineCashFlowStatement; }
    public AccCashFlowStatement getAccCashFlowStatement() { accCashFlowStatement.load(this); return accCashFlowStatement; }
    public CombineCashFlowStatement getCombineCashFlowStatement() { combineCashFlowStatement.load(this); return combineCashFlowStatement; }
    public CashFlowStatement getCashFlowStatement() { cashFlowStatement.load(this); return cashFlowStatement; }
    public BalanceSheetCn getBalanceSheetCn() { balanceSheetCn.load(this); return balanceSheetCn; }
    public AccIncomeStatementCn getAccIncomeStatementCn() { accIncomeStatementCn.load(this); return accIncomeStatementCn; }
    public KeyRatiosCn getKeyRatiosCn() { keyRatiosCn.load(this); return keyRatiosCn; }
    public AccCashFlowStatementCn getAccCashFlowStatementCn() { accCashFlowStatementCn.load(this); return accCashFlowStatementCn; }
    public BalanceSheetUs getBalanceSheetUs() { balanceSheetUs.load(this); return balanceSheetUs; }
    public IncomeStatementUs getIncomeStatementUs() { incomeStatementUs.load(this); return incomeStatementUs; }
    public KeyRatiosUs getKeyRatiosUs() { keyRatiosUs.load(this); return keyRatiosUs; }
    public CashFlowStatementUs getCashFlowStatementUs() { cashFlowStatementUs.load(this); return cashFlowStatementUs; }
    public StockDividend getDividendSplitData() { dividendSplit.load(this); return dividendSplit; }
    public CashDividend getUsDividends() { cashDividend.load(this); return cashDividend; }
    public StockSplit getStockSplit() { stockSplit.load(this); return stockSplit; }
    public HolderInfoRecords getHolderInfo() { holderInfo.load(this); return holderInfo; }
    public HolderTransferRecords getHolderTransfer() { holderTransfer.load(this); return holderTransfer; }
    public HolderTransferNewRecords getHolderTransferNew() { holderTransferNew.load(this); return holderTransferNew; }
    public KpiDetail getKpiDetail() { kpiDetail.load(this); return kpiDetail; }

    /** The buy/sell list of the brokers for one side and lot size. */
    public BrokerTrades getTradeList(TradeSide side, LotSize lotSize) {
        // Loads the side and lot size passed here, not the defaults that requestData stored.
        brokerBuySell.load(this, side, lotSize);
        return brokerBuySell;
    }

    /** One day's trades for a DayOffset. */
    public OneDayTrades getOneDayTrades(DayOffset dayOffset) {
        oneDayTrades.load(this, dayOffset);
        return oneDayTrades;
    }

    /** Accumulated trades for one of AccumulatedTradesType's periods. */
    public AccumulatedTradesType getAccumulatedTrades(Object period) {
        // period is typed Object, so any value compiles; AccumulatedTradesType's load decides what
        // it accepts.
        accumulatedTrades.load(this, period);
        return accumulatedTrades;
    }

    /** The futures open interest of one period, with the live value appended. */
    public InterestData getFutureInterest(Period period) {
        // Loaded per period from the shared loader; setFutureInfo stores what this reads.
        futureInterest.loadInterval(this, period);
        return futureInterest;
    }
}
