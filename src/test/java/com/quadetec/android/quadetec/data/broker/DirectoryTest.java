/*
 * Logs in on the test server and checks the broker and branch directories that the login's refresh
 * chain fills. It then asks for one broker's holders of a stock. Each result arrives
 * asynchronously, so every check polls through await.
 */
package com.quadetec.android.quadetec.data.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broker and branch directories that login fills, and one broker's holdings. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends StandInSession {

    @Test
    public void brokersAndBranchesArriveAtLogin() throws Exception {
        login();
        // The server holds 4 brokers and 7 branches; the test polls because both lists can still
        // be filling after login returns.
        assertTrue(await(() -> BrokerCache.getAll().size() == 4 && BrokerBranchCache.getAll().size() == 7));
        assertEquals("元大", BrokerCache.getById(9800).getName());
    }

    @Test
    public void oneBrokersHoldings() throws Exception {
        login();
        com.quadetec.android.quadetec.data.company.StockEntry stock = stock("2330:TW");
        com.quadetec.android.quadetec.data.company.PortfolioManager.selectSymbol("2330:TW");
        com.quadetec.android.quadetec.data.tick.QuoteData.subscribe(new com.quadetec.android.quadetec.data.company.StockEntry[] {stock}, s -> { });
        // The test waits until the stock has a history date and the broker list is complete before
        // it asks for holders.
        assertTrue(await(() -> stock.history.getDate() != 0 && BrokerCache.getAll().size() == 4));
        boolean[] loaded = {false};
        // The flag is a one-element array so the lambda can set it; the listener fires once the
        // holder load ends.
        DataManager.setListener(() -> loaded[0] = true);
        // Broker 1020 is asked for its buy-side holders at the FIVE lot size.
        DataManager.loadHolders(BrokerCache.getById(1020), TradeSide.BUY, LotSize.FIVE);
        assertTrue(await(() -> loaded[0]));
        assertTrue(DataManager.getHolderLoader().getHolderItems().size() > 0);
    }
}
