package com.quadetec.android.quadetec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.chart.ChartFragment;
import com.quadetec.android.quadetec.ui.fundamental.RevenueFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.util.InfoMsg;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The per-stock tab screen and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TabScreenTest extends StockScreenTest {

    /**
     * Opened for a stock, the screen titles it and shows the page the location names (the
     * chart) in the room its rows leave, with the trend edition's chart buttons.
     */
    @Test
    public void opensOnTheStockAndPage() throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 1, 0);
        assertEquals("\u53f0\u7a4d\u96fb", ((TextView) activity.findViewById(ResourceIds2.stock_name)).getText().toString());
        assertTrue(page(activity, ChartActionPanel.class) != null);
        assertTrue(shown(activity, ResourceIds2.trend_daychart));
        assertTrue(activity.findViewById(ResourceIds2.trend_savetrendline).hasOnClickListeners());
        View content = activity.findViewById(ResourceIds2.fragment_content);
        Rect onScreen = new Rect();
        assertTrue(content.getGlobalVisibleRect(onScreen) && onScreen.height() > content.getRootView().getHeight() / 3);
    }

    /** The income button switches the basic-data page to the monthly revenue. */
    @Test
    public void incomeButtonShowsRevenue() throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 2, 0);
        activity.findViewById(ResourceIds2.income).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, TabFragment.panelIndex);
        assertTrue(page(activity, RevenueFragment.class) != null);
    }

    /**
     * From the immediate page the chip tab opens; the quotes that come on it reach the
     * chart page behind it, whose quote panel holds the stock's quote.
     */
    @Test
    public void chipTabOpensOverTheQuotedChartPage() throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 1, 0);
        activity.tabFragment.immediateButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page(activity, ChartFragment.class) != null);
        String last = PriceFormatter.formatPrice("2330:TW", PortfolioManager.itemCache.get("2330:TW").history.getLastPrice());
        activity.tabFragment.bargainChipButton.performClick();
        for (int i = 0; i < 80; i++) { // the chip page's quotes come and are handed on
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(3, TabFragment.mainTab);
        assertTrue(page(activity, ChartFragment.class) == null);
        View bsd = (View) ((InfoMsg) activity.findViewById(ResourceIds2.realtime_info)).getViews().get(0);
        assertEquals(last, ((TextView) bsd.findViewById(ResourceIds2.info_label07)).getText().toString());
    }
}
