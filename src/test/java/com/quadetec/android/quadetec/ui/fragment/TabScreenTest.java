package com.quadetec.android.quadetec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.fundamental.RevenueFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** F1, F2: the per-stock tab screen and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TabScreenTest extends StockScreenTest {

    /**
     * F1: opened for a stock, the screen titles it and shows the page the location names (the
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

    /** F2: the income button switches the basic-data page to the monthly revenue. */
    @Test
    public void incomeButtonShowsRevenue() throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 2, 0);
        activity.findViewById(ResourceIds2.income).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, TabFragment.panelIndex);
        assertTrue(page(activity, RevenueFragment.class) != null);
    }
}
