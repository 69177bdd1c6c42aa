package com.quadetec.android.quadetec.data.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.stubs.MarketData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The per-stock fundamental tables, statements, branch analytics, broker holdings, branch list. */
@RunWith(RobolectricTestRunner.class)
public class FundamentalsTest extends StandInSession {
    /**
     * Collects each `DataType` that the `BarSeries` listener reports. JUnit makes a new instance
     * per test, so the set starts empty in each test.
     */
    private final Set<DataType> loaded = new HashSet<>();

    /**
     * Loads the stock, subscribes its quotes with a no-op callback, and waits until `history` has
     * a nonzero date. It installs the `BarSeries` listener only after that wait, before the test's
     * own requests.
     */
    private StockEntry quoted(String symbol) throws Exception {
        StockEntry stock = stock(symbol);
        com.quadetec.android.quadetec.data.tick.QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        assertTrue(await(() -> stock.history.getDate() != 0));
        BarSeries.setListener((s, type) -> loaded.add(type));
        return stock;
    }

    @Test
    public void profileRevenueAndEpsArriveAndAreStored() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        // Asks for three data types in one call.
        BarSeries.request(stock, DataType.COMPANY_PROFILE, DataType.HISTORIC_REVENUE, DataType.QUARTERLY_EPS);
        // One condition waits for all three answers at once: a company name, 24 revenue items and
        // 9 EPS records.
        assertTrue(await(() -> stock.detail.getCompanyProfile().getCompanyName() != null
                && stock.detail.getRevenueHistory().getItems().size() == 24
                && stock.detail.getEpsHistory().getRecords().size() == 9));
        assertEquals("台灣積體電路製造股份有限公司", stock.detail.getCompanyProfile().getCompanyName());
        assertTrue(loaded.contains(DataType.HISTORIC_REVENUE));
        List eps = stock.detail.getEpsHistory().getRecords();
        assertEquals(8.70f, ((FloatRecord) eps.get(eps.size() - 1)).getValue(), 0.001f);
        // The trade list is read back with the same side and lot size it was requested with.
        BarSeries.requestData(stock, TradeSide.SELL, LotSize.FIVE, DataType.BROKER_BUY_SELL); // the top brokers
        assertTrue(await(() -> stock.detail.getTradeList(TradeSide.SELL, LotSize.FIVE).getItems().size() == 4));
    }

    @Test
    public void statementsComeInTheRequestedRange() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        BarSeries.request(stock, DataType.BALANCE_SHEET);
        // The balance sheet is expected to hold four records. The last one, index 3, is the one
        // checked below.
        assertTrue(await(() -> stock.detail.getPrices().getRecords().size() == 4));
        PriceRecord last = (PriceRecord) stock.detail.getPrices().getRecords().get(3);
        // The indexed accessor at 15 and the named total-assets getter must agree within 0.5.
        assertEquals(last.getValue(15), last.getTotalAssets(), 0.5f);
        // the quarter of 2024-03-31 in the session's calendar; 16-bit keys from 2024 on read unsigned
        assertEquals(MarketData.packDate(server.data().redate(LocalDate.of(2024, 3, 31))), last.getPeriod());
        assertTrue(received("TA/2"));
        // the report's income statement: the year to date of the quarterly statements
        BarSeries.request(stock, DataType.ACC_INCOME_STATEMENT);
        assertTrue(await(() -> stock.detail.getIncomeStatements().getRecords().size() == 4));
        List income = stock.detail.getIncomeStatements().getRecords();
        // Q2 to Q4 summed: 480841 + 546733 = 1027574, plus 625529 = 1653103, expected within 1.
        assertEquals(480841 + 546733 + 625529, ((IncomeRecord) income.get(2)).getRevenue(), 1f); // Q2-Q4 of a year
        // The next year restarts its year to date, so its Q1 stands alone at 592644.
        assertEquals(592644, ((IncomeRecord) income.get(3)).getRevenue(), 1f); // Q1 of the next, alone
    }

    @Test
    public void storedHolderTransfersKeepTheirTexts() throws Exception { // the skippers store whole items
        login();
        StockEntry stock = quoted("2330:TW");
        BarSeries.request(stock, DataType.HOLDER_TRANSFER_New);
        // Waits for exactly one holder-transfer entry; its price and remark must survive storage.
        assertTrue(await(() -> stock.detail.getHolderTransferNew().getEntries().size() == 1));
        HolderTransferNewItem item = (HolderTransferNewItem) stock.detail.getHolderTransferNew().getEntries().get(0);
        assertEquals(580f, item.getPrice(), 0.001f);
        assertEquals("贈與", item.getRemark());
    }

    @Test
    public void branchRankingOfAStock() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        // A no-op callback stands for a page that is listening.
        DataDispatcher.setCallback(() -> { });
        DataDispatcher.requestProfile(stock, LotSize.FIVE, 0, TradeSide.BUY);
        // The branch ranking is expected to hold 7 records.
        assertTrue(await(() -> DataDispatcher.getProfileHandler().getBranchRecords().size() == 7));
    }

    @Test
    public void branchNetPositionsArriveWhileNoPageListens() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        PortfolioManager.selectSymbol("2330:TW");
        DataDispatcher.setCallback(null); // the analysis page has paused
        DataDispatcher.requestDividend(stock, LotSize.FIVE, 5);
        // With no callback set, the handler must still fill its 7 branches.
        assertTrue(await(() -> DataDispatcher.getDividendHandler().getBranches().size() == 7));
    }

    @Test
    public void olderStockDatabasesOpenWithTheCurrentTables() throws Exception {
        // This test skips login, so the app context is set here.
        com.quadetec.android.quadetec.Quadetec.setAppContext(app);
        // Each pass creates an empty database stamped with an older version (13, then 8).
        // `DatabaseHelper` must then bring it up to the current tables.
        for (int version : new int[] {13, 8}) {
            String name = "2330:TW" + version + "_2.db";
            app.getDatabasePath(name).getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
            old.setVersion(version);
            old.close();
            SQLiteDatabase db = new DatabaseHelper(app, name, false).getWritableDatabase();
            // `rawQuery` throws if `balance_us` is missing, so the test passes only when the
            // upgrade created it.
            db.rawQuery("SELECT * FROM balance_us", null).close();
            db.close();
        }
    }

    @Test
    public void defaultBranchesAreSaved() throws Exception {
        login();
        BrokerBranchConfig.requestBranches();
        // The default branch list is expected to hold 4 entries.
        assertTrue(await(() -> BrokerBranchConfig.getBranchMap().size() == 4));
    }
}
