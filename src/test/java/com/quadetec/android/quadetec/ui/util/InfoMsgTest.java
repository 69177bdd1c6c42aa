package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.tick.IndexQuote;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

/** The quote-info panel of the selected symbol, on quotes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InfoMsgTest {
    /** In the trend edition, the DETAIL of a watchlist stock's Immediate page shows the tick list over the panel's pager. */
    @Test
    public void detailShowsTheQuotePanel() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            String symbol = "2330:TW";
            assertTrue(PortfolioManager.containsInAnyPortfolio(symbol));
            FragmentTabActivity tab = openDetail(main, symbol);
            // Its first page, bid/ask/deal, shows the deal price of the stock's quote.
            assertTrue(LoginScreenStart.waitFor(() -> {
                View pager = tab.findViewById(ResourceIds2.info_pager_detail);
                TextView deal = pager == null ? null : (TextView) pager.findViewById(ResourceIds2.info_label07);
                double last = PortfolioManager.itemCache.get(symbol).history.getLastPrice();
                return deal != null && last > 0 && deal.getText().toString().equals(PriceFormatter.formatPrice(symbol, last));
            }, 20000));
            View pager = tab.findViewById(ResourceIds2.info_pager_detail);
            assertTrue(pager.isShown() && pager.getHeight() > 0);
            // its white names and values stand on a grey dark enough to read them
            assertTrue(contrast((TextView) pager.findViewById(ResourceIds2.info_bid_name)) >= 4.5);
            assertTrue(contrast((TextView) pager.findViewById(ResourceIds2.info_label07)) >= 4.5);
            assertTrue(tab.findViewById(ResourceIds2.realtimelist_ListView01).isShown());
            // Its pages, swiped to in turn: BSD names no high or low it does not show; on OHL each
            // value stands beside its name, and every deal (at the bid or the ask) counts as inner
            // or outer; W52 shows the 52-week range of the daily bars and the average daily volume of
            // the three months before today's; Best5 is fed when it shows.
            ViewPager pages = (ViewPager) pager;
            List<?> views = ((InfoMsg) tab.findViewById(ResourceIds2.realtimelist_Liner01)).getViews();
            QuoteData quote = PortfolioManager.itemCache.get(symbol).history;
            assertNull(((View) views.get(0)).findViewById(ResourceIds2.text5));
            // its day before's volume is that of the stock's daily bar before today's, which the app holds
            List<MarketData.Bar> bars = server.data().bars(symbol, 'D');
            assertTrue(LoginScreenStart.waitFor(() -> beside((View) views.get(0), "Prev vol").equals(PriceFormatter.formatVolume(bars.get(bars.size() - 2).volume, 6)), 20000));
            pages.setCurrentItem(1);
            View ohl = (View) views.get(1);
            assertTrue(LoginScreenStart.waitFor(() -> beside(ohl, "Inner").matches("\\d+") && beside(ohl, "Outer").matches("\\d+")
                    && Long.parseLong(beside(ohl, "Inner")) + Long.parseLong(beside(ohl, "Outer")) == (long) quote.getTotalVolume(), 20000));
            assertTrue(Long.parseLong(beside(ohl, "Inner")) > 0 && Long.parseLong(beside(ohl, "Outer")) > 0);
            assertEquals(PriceFormatter.formatPrice(symbol, quote.getHighPrice()), beside(ohl, "High"));
            assertEquals(PriceFormatter.formatPrice(symbol, quote.getOpenPrice()), beside(ohl, "Open"));
            pages.setCurrentItem(2);
            String range = range(server, symbol);
            assertTrue(LoginScreenStart.waitFor(() -> range.equals(beside((View) views.get(2), "52W high") + " " + beside((View) views.get(2), "52W low")), 20000));
            String average = PriceFormatter.formatVolume(averageVolume(bars), 6);
            assertTrue(LoginScreenStart.waitFor(() -> average.equals(beside((View) views.get(2), "3M avg vol")), 20000));
            pages.setCurrentItem(3);
            View best5 = (View) views.get(3);
            assertTrue(LoginScreenStart.waitFor(() -> ((TextView) best5.findViewById(ResourceIds2.info_label01)).getText().toString().matches("[\\d.]+"), 20000));
            pages.setCurrentItem(0);
            // The index's panel opens on its open/high/low page: the value beside the name High is the high.
            String index = "^tse01:TW";
            FragmentTabActivity indexTab = openDetail(main, index);
            assertTrue(LoginScreenStart.waitFor(() -> {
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
            // Its second page shows the buy, sell and deal quantities, each average (a quantity over
            // its orders or deals, which the quote's index section carries) and the rising, falling
            // and flat stocks of its exchange, each beside its name; its third, the 52-week range.
            ViewPager indexPages = (ViewPager) indexTab.findViewById(ResourceIds2.info_pager_detail);
            List<?> indexViews = ((InfoMsg) indexTab.findViewById(ResourceIds2.realtimelist_Liner01)).getViews();
            indexPages.setCurrentItem(1);
            View bsd = (View) indexViews.get(1);
            IndexQuote iq = PortfolioManager.itemCache.get(index).history.getIndexQuote();
            int stocks = 0;
            for (MarketData.Symbol s : server.data().symbols) {
                stocks += s.exchange.equals("TW") && (s.type == SecurityType.Stock || s.type == SecurityType.ETF) ? 1 : 0;
            }
            assertTrue(iq.getRiseCount() > 0 && iq.getFallCount() > 0 && iq.getFlatCount() > 0);
            assertEquals(PriceFormatter.formatPrice(index, iq.getRiseAmount() / iq.getRiseCount()), beside(bsd, "Buy avg"));
            assertEquals(PriceFormatter.formatPrice(index, iq.getFlatAmount() / iq.getFlatCount()), beside(bsd, "Deal avg"));
            assertEquals(stocks, Integer.parseInt(beside(bsd, "Up")) + Integer.parseInt(beside(bsd, "Down")) + Integer.parseInt(beside(bsd, "Even")));
            indexPages.setCurrentItem(2);
            String indexRange = range(server, index);
            assertTrue(LoginScreenStart.waitFor(() -> indexRange.equals(beside((View) indexViews.get(2), "52W high") + " " + beside((View) indexViews.get(2), "52W low")), 20000));
        } finally {
            server.stop();
            LoginScreenStart.reset();
        }
    }

    /** In a US trend edition, each value of a US stock's panel under DETAIL stands beside its name. */
    @Test
    public void usStockPanelNamesItsFigures() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_US");
        QuoteData.setStatusListener(null, 1); // the tick list of an earlier test's Taiwan screen in this JVM
        StandInServer server = LoginScreenStart.login();
        try {
            String symbol = "AAPL:US";
            assertTrue(LoginScreenStart.waitFor(() -> com.quadetec.android.quadetec.data.stock.Sector.sectorsById != null
                    && com.quadetec.android.quadetec.data.stock.Sector.sectorsById.containsKey(5), 15000));
            com.quadetec.android.quadetec.data.stock.Commodity.fetchSecurity(5); // the selector's pick of the sector US Tech
            assertTrue(LoginScreenStart.waitFor(() -> com.quadetec.android.quadetec.data.stock.Commodity.cacheHolder.contains(symbol), 15000));
            PortfolioManager.setPendingSymbol("^DJI:US", false);
            PortfolioManager.setSlotSymbol(0, "^DJI:US");
            PortfolioManager.loadSymbol(symbol, true);
            FragmentTabActivity tab = openDetail(main, symbol);
            assertTrue(LoginScreenStart.waitFor(() -> tab.findViewById(ResourceIds2.realtimelist_Liner01) != null, 20000));
            List<?> views = ((InfoMsg) tab.findViewById(ResourceIds2.realtimelist_Liner01)).getViews();
            QuoteData quote = PortfolioManager.itemCache.get(symbol).history;
            List<MarketData.Bar> minutes = server.data().bars(symbol, '1');
            // the deal and the last deal's volume (the last tick's), the open and the day's range
            assertTrue(LoginScreenStart.waitFor(() -> quote.getLastPrice() > 0 && beside((View) views.get(0), "Deal").equals(PriceFormatter.formatPrice(symbol, quote.getLastPrice())), 20000));
            assertEquals(String.valueOf((int) minutes.get(minutes.size() - 1).volume), beside((View) views.get(0), "Last vol"));
            ((ViewPager) tab.findViewById(ResourceIds2.info_pager_detail)).setCurrentItem(1);
            assertEquals(PriceFormatter.formatPrice(symbol, quote.getOpenPrice()), beside((View) views.get(1), "Open"));
            assertEquals(PriceFormatter.formatPrice(symbol, quote.getHighPrice()), beside((View) views.get(1), "High"));
            assertEquals(PriceFormatter.formatPrice(symbol, quote.getLowPrice()), beside((View) views.get(1), "Low"));
        } finally {
            PortfolioManager.setPendingSymbol("^tse01:TW", false);
            PortfolioManager.setSlotSymbol(0, "^tse01:TW");
            server.stop();
            LoginScreenStart.reset();
        }
    }

    /**
     * In the trend edition an ETF's DETAIL (a Watch List row, Immediate, DETAIL) and a future's
     * stock screen open; each view is one page of the pager and shows its own figures.
     */
    @Test
    public void etfAndFuturePanelsShowTheirOwnFigures() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            String etf = "0050:TW";
            PortfolioManager.portfolios.get(0).addItem(etf);
            List<?> views = pages(openDetail(main, etf));
            QuoteData quote = PortfolioManager.itemCache.get(etf).history;
            String range = range(server, etf);
            assertEquals(5, new HashSet<Object>(views).size());
            assertTrue(LoginScreenStart.waitFor(() -> quote.getLastPrice() > 0
                    && beside((View) views.get(1), "Deal").equals(PriceFormatter.formatPrice(etf, quote.getLastPrice()))
                    && range.equals(beside((View) views.get(2), "52W high") + " " + beside((View) views.get(2), "52W low")), 20000));
            assertEquals(PriceFormatter.formatPrice(etf, quote.getOpenPrice()), beside((View) views.get(0), "Open"));
            // the future's pages: bid/ask, open/high/low, its futures page, best five and the spread chart
            String future = "TXF:TW";
            PortfolioManager.portfolios.get(0).addItem(future);
            List<?> futurePages = pages(openDetail(main, future));
            QuoteData futureQuote = PortfolioManager.itemCache.get(future).history;
            View info = (View) futurePages.get(2);
            assertEquals(5, new HashSet<Object>(futurePages).size());
            assertTrue(LoginScreenStart.waitFor(() -> beside(info, "Inner").matches("\\d+") && beside(info, "Outer").matches("\\d+")
                    && Long.parseLong(beside(info, "Inner")) + Long.parseLong(beside(info, "Outer")) == (long) futureQuote.getTotalVolume(), 20000));
            assertEquals(PriceFormatter.formatPrice(future, futureQuote.getFutureData().getSettlementPrice()), beside(info, "Settlement"));
        } finally {
            server.stop();
            LoginScreenStart.reset();
        }
    }

    /** In Q98_A, "commodity query" finds the ETF 0050, and a tap opens its tick list over its panel. */
    @Test
    public void searchedEtfOpensWithItsPanel() throws Exception {
        Quadetec main = LoginScreenStart.launch("Q98_A");
        StandInServer server = LoginScreenStart.login();
        try {
            MenuConfig.openItem(main, MenuItemId.Commodity_Query);
            Activity picker = LoginScreenStart.next(main, Commodityselector_q98.class);
            ((TextView) picker.findViewById(ResourceIds2.autocompletetv)).setText("0050");
            GridView found = (GridView) picker.findViewById(ResourceIds2.gv_commodity);
            assertTrue(LoginScreenStart.waitFor(() -> found.getAdapter().getCount() > 0, 10000));
            found.getAdapter().getView(0, null, found).findViewById(ResourceIds2.iv_bt).performClick();
            List<?> views = ((InfoMsg) LoginScreenStart.next(picker, FragmentTabActivity.class).findViewById(ResourceIds2.realtimelist_Liner01)).getViews();
            QuoteData quote = PortfolioManager.itemCache.get("0050:TW").history;
            assertEquals(views.size(), new HashSet<Object>(views).size());
            assertTrue(LoginScreenStart.waitFor(() -> quote.getLastPrice() > 0
                    && beside((View) views.get(1), "Deal").equals(PriceFormatter.formatPrice("0050:TW", quote.getLastPrice()))
                    && beside((View) views.get(0), "Open").equals(PriceFormatter.formatPrice("0050:TW", quote.getOpenPrice())), 20000));
        } finally {
            server.stop();
            LoginScreenStart.reset();
        }
    }

    /** The pages of the panel under the tab's DETAIL, once it is made. */
    private static List<?> pages(FragmentTabActivity tab) throws InterruptedException {
        assertTrue(LoginScreenStart.waitFor(() -> tab.findViewById(ResourceIds2.realtimelist_Liner01) != null, 20000));
        return ((InfoMsg) tab.findViewById(ResourceIds2.realtimelist_Liner01)).getViews();
    }

    /** The contrast ratio (WCAG) of a view's text against its background colour. */
    private static double contrast(TextView view) {
        double text = Color.luminance(view.getCurrentTextColor()) + 0.05;
        double back = Color.luminance(((ColorDrawable) view.getBackground()).getColor()) + 0.05;
        return Math.max(text, back) / Math.min(text, back);
    }

    /** The 52-week high and low of the symbol's daily bars on the stand-in, as the panel shows them. */
    private static String range(StandInServer server, String symbol) {
        float yearHigh = 0f;
        float yearLow = Float.MAX_VALUE;
        List<MarketData.Bar> bars = server.data().bars(symbol, 'D');
        for (MarketData.Bar bar : bars.subList(Math.max(0, bars.size() - 260), bars.size())) {
            yearHigh = Math.max(yearHigh, bar.high);
            yearLow = Math.min(yearLow, bar.low);
        }
        return PriceFormatter.formatPrice(symbol, yearHigh) + " " + PriceFormatter.formatPrice(symbol, yearLow);
    }

    /** The average daily volume of the daily bars in the three months before the last one's day. */
    private static float averageVolume(List<MarketData.Bar> bars) {
        java.time.LocalDate today = bars.get(bars.size() - 1).date;
        float volume = 0f;
        int days = 0;
        for (MarketData.Bar bar : bars.subList(0, bars.size() - 1)) {
            if (bar.date.isAfter(today.minusMonths(3))) {
                volume += bar.volume;
                days++;
            }
        }
        return volume / days;
    }

    /** The text beside the view under root that reads name, or "" without one. */
    private static String beside(View root, String name) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(name)) {
            ViewGroup row = (ViewGroup) root.getParent();
            return ((TextView) row.getChildAt(row.indexOfChild(root) + 1)).getText().toString();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String found = beside(((ViewGroup) root).getChildAt(i), name);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    /** A reset of the saved panel state reads back as the first type, channel and page. */
    @Test
    public void resetPanelStateReadsBackCleared() {
        InfoPrefs.load(LoginScreenStart.launch("TREND_TRADER_TW"));
        InfoState state = new InfoState();
        state.set(2, 3, 1, "2330:TW");
        InfoPrefs.save(state);
        InfoPrefs.reset();
        assertEquals("0 0 0", InfoPrefs.getTypeNumber() + " " + InfoPrefs.getChannelNumber() + " " + InfoPrefs.getShowTypeId());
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
