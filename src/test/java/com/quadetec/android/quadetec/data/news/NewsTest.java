package com.quadetec.android.quadetec.data.news;

import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.StockEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** D29: a stock's news list and texts. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends StandInSession {

    @Test
    public void stockNewsArriveWithTheirTexts() throws Exception { // D29
        login("Q98_F"); // the news edition
        android.database.Cursor cc = com.quadetec.android.quadetec.data.stock.Commodity.queryCommodity(new String[]{"id","sectors"}, null, null); System.out.println("DBGN " + cc.getCount()); for (cc.moveToFirst(); !cc.isAfterLast(); cc.moveToNext()) System.out.println("DBGN " + cc.getString(0) + " " + cc.getString(1));
        StockEntry stock = stock("2317:TW");
        NewsCache.requestStockNews(stock, "2317:TW");
        assertTrue(await(() -> received("News/4")));
        assertTrue(await(() -> NewsCache.getCommodityNews("2317:TW", 10).size() == 1));
    }
}
