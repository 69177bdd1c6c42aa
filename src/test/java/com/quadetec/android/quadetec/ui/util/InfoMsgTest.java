package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U1: the quote-info panel of the selected symbol, on quotes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InfoMsgTest {
    /** In the trend edition, the DETAIL of a watchlist stock's Immediate page shows the tick list over the panel's pager. */
    @Test
    public void detailShowsTheQuotePanel() throws Exception {
        Quadetec main = TStart.launch("TREND_TRADER_TW");
        StandInServer server = TStart.login();
        try {
            String symbol = "2330:TW";
            assertTrue(PortfolioManager.containsInAnyPortfolio(symbol));
            FragmentTabActivity tab = openDetail(main, symbol);
            // Its first page, bid/ask/deal, shows the deal price of the stock's quote.
            assertTrue(TStart.waitFor(() -> {
                View pager = tab.findViewById(ResourceIds2.info_pager_detail);
                TextView deal = pager == null ? null : (TextView) pager.findViewById(ResourceIds2.info_label07);
                double last = PortfolioManager.itemCache.get(symbol).history.getLastPrice();
                return deal != null && last > 0 && deal.getText().toString().equals(PriceFormatter.formatPrice(symbol, last));
            }, 20000));
            View pager = tab.findViewById(ResourceIds2.info_pager_detail);
            assertTrue(pager.isShown() && pager.getHeight() > 0);
            assertTrue(tab.findViewById(ResourceIds2.realtimelist_ListView01).isShown());
            // The index's panel opens on its open/high/low page: the value beside the name High is the high.
            String index = "^tse01:TW";
            FragmentTabActivity indexTab = openDetail(main, index);
            assertTrue(TStart.waitFor(() -> {
                TextView name = (TextView) indexTab.findViewById(ResourceIds2.info_high);
                if (name == null) {
                    return false;
                }
                ViewGroup row = (ViewGroup) name.getParent();
                TextView value = (TextView) row.getChildAt(row.indexOfChild(name) + 1);
                double high = PortfolioManager.itemCache.get(index).history.getHighPrice();
                return name.getText().toString().equals("High") && high > 0
                        && value.getText().toString().equals(PriceFormatter.formatPrice(index, high));
            }, 20000));
            // Its turnover, in NT$, reads in 億 (10^8) rather than as twelve digits.
            TextView volume = (TextView) indexTab.findViewById(ResourceIds2.info_pager_detail).findViewById(ResourceIds2.info_label03);
            assertEquals(String.format(java.util.Locale.US, "%.2f億", PortfolioManager.itemCache.get(index).history.getTotalVolume() / 1E08),
                    volume.getText().toString());
        } finally {
            server.stop();
            TStart.reset();
        }
    }

    /** Opens the symbol's stock screen, then its Immediate page (the trend row's technology id) and DETAIL. */
    private static FragmentTabActivity openDetail(Quadetec main, String symbol) {
        PortfolioManager.selectSymbol(symbol);
        FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
                new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
        tab.findViewById(ResourceIds2.technology).performClick();
        tab.findViewById(ResourceIds2.trend_detail).performClick();
        return tab;
    }
}
