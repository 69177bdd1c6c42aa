package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** U1: the quote-info panel of the selected symbol, on quotes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InfoMsgTest {
    @Test
    public void panelPagesShowTheSelectedSymbolsQuote() throws Exception {
        TStart.launch("TREND_TRADER_TW");
        StandInServer server = TStart.login();
        try {
            PortfolioManager.loadSymbol("2330:TW", true);
            final StockEntry stock = PortfolioManager.itemCache.get("2330:TW");
            // The subscription needs the stock id that the server gives the symbol first.
            assertTrue(TStart.waitFor(() -> stock.getLastPrice() != null && stock.getLastPrice() > 0, 10000));
            QuoteData.subscribe(new StockEntry[] { stock }, s -> { });
            assertTrue(TStart.waitFor(() -> stock.history.getLastPrice() != 0, 10000));
            PortfolioManager.selectSymbol("2330:TW");

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            InfoMsg info = new InfoMsg(host);
            host.setContentView(info);
            info.show(host);
            List pages = info.getViews();
            // A Taiwan stock pages through bid/ask/deal, best five, 52 weeks, open/high/low and sector.
            assertEquals(5, pages.size());
            info.updateInfo("2330:TW");
            View bsd = (View) pages.get(0);
            assertEquals(PriceFormatter.formatPrice("2330:TW", stock.history.getLastPrice()),
                    ((TextView) bsd.findViewById(ResourceIds2.info_label07)).getText().toString());
            assertEquals(PriceFormatter.formatPrice("2330:TW", stock.history.getBidPrice()),
                    ((TextView) bsd.findViewById(ResourceIds2.info_label01)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
