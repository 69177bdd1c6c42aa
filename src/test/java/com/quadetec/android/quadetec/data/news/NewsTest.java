package com.quadetec.android.quadetec.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D29: a stock's news list and texts. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends StandInSession {

    @Test
    public void stockNewsArriveWithTheirTexts() throws Exception { // D29
        login("Q98_F"); // the news edition
        // the news edition's symbols come with their sector's page
        assertTrue(await(() -> Sector.sectorsById.containsKey(2)));
        Commodity.fetchSecurity(2);
        assertTrue(await(() -> PortfolioManager.loadSymbol("2317:TW", false))); // opened, not a portfolio item
        StockEntry stock = stock("2317:TW");
        NewsCache.requestStockNews(stock, "2317:TW");
        assertTrue(await(() -> received("News/4")));
        assertTrue(await(() -> NewsCache.getCommodityNews("2317:TW", 10).size() == 1));
        assertEquals(900002, ((NewsItem) NewsCache.getCommodityNews("2317:TW", 10).get(0)).getSerialNo());
    }
}
