package com.quadetec.android.quadetec.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D29: a stock's news and texts reach its chart (the news edition). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends StockScreenTest {

    @Test
    public void stockNewsReachTheChart() throws Exception { // D29
        login("Q98_F"); // the news edition
        assertTrue(await(() -> server.received().contains("News/1"))); // the news sectors, after the market list
        open("2330:TW", 1, 0); // the chart asks for the stock's news of today
        assertTrue(await(() -> server.received().contains("News/4")));
        assertTrue(await(() -> NewsCache.getCommodityNews("2330:TW", 10).size() == 2));
        NewsItem newest = (NewsItem) NewsCache.getCommodityNews("2330:TW", 10).get(0);
        assertEquals(900003, newest.getSerialNo());
    }
}
