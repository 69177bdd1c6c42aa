package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.quadetec.android.resources.ResourceIds2;

/** The chips pages (main tab 3) ask the stand-in for their tables. */
@RunWith(RobolectricTestRunner.class)
public class ChipPagesTest extends StockScreenTest {

    private FragmentTabActivity opensAndAsks(int subTab, String request) throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 3, subTab);
        assertTrue(page(activity, android.app.Fragment.class) != null);
        assertTrue(request + " in " + server.received(), await(() -> server.received().contains(request)));
        return activity;
    }

    /**
     * The market's institutional trades today, in NT$ 100 million, and their share of the
     * day's turnover (the index's volume, in NT$ as the trades).
     */
    @Test
    public void todayStore() throws Exception {
        FragmentTabActivity activity = fromList("^tse01:TW", 3, 0);
        assertTrue("TA/6 in " + server.received(), await(() -> server.received().contains("TA/6")));
        android.widget.TextView foreignBuy = (android.widget.TextView) activity.findViewById(ResourceIds2.fa_2_4_3_textview03_2);
        assertTrue(await(() -> foreignBuy.getText().length() > 0 && Float.parseFloat(foreignBuy.getText().toString()) > 1));
        android.widget.TextView share = (android.widget.TextView) activity.findViewById(ResourceIds2.fa_2_4_3_textview07_2);
        assertTrue(share.getText().toString(), await(() -> share.getText().toString().matches("\\d{1,2}\\.\\d\\d%")));
    }

    /** Margin trading, each day's date beside its values, the columns' header above them. */
    @Test
    public void marginTrading() throws Exception {
        FundamentalBroker broker = page(opensAndAsks(1, "TA/13"), FinancingFragment.class).getBroker();
        android.widget.ListView dates = broker.findViewById(ResourceIds2.listview_stockName);
        android.widget.ListView rows = broker.findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> dates.getChildCount() > 0 && rows.getChildCount() > 0));
        int[] date = new int[2], values = new int[2], header = new int[2];
        dates.getChildAt(0).getLocationOnScreen(date);
        rows.getChildAt(0).getLocationOnScreen(values);
        broker.findViewById(ResourceIds2.fa_textview02).getLocationOnScreen(header);
        assertTrue(date[1] == values[1] && date[0] < values[0] && header[1] < values[1]);
        assertTrue(((android.widget.TextView) rows.getChildAt(0).findViewById(ResourceIds2.fa_textview02)).getWidth() > 0);
    }

    /** Three institutions, each day with the foreign holding and its share of the issue, also on a later stock screen. */
    @Test
    public void threeInstitutions() throws Exception {
        String[] editions = {"TREND_TRADER_TW", "TREND_TRADER_TW", "PATTERN_TRADER_TW"};
        for (int i = 0; i < editions.length; i++) {
            String edition = editions[i];
            if (i == 0) {
                fromList("2330:TW", 3, 2);
            } else {
                login(edition); // a later stock screen, its page tapped
                open("2330:TW", 3, 1).findViewById(ResourceIds2.main_three).performClick();
            }
            // a later screen of the day reads the stored table, which already reaches the quote's date
            assertTrue("TA/7 in " + server.received(), i > 0 || await(() -> server.received().contains("TA/7")));
            assertTrue(await(() -> InstitutionalFragment.hostActivity == controller.get())); // this screen's page, not the last screen's
            FundamentalBroker broker = (FundamentalBroker) InstitutionalFragment.pageViews.get(InstitutionalFragment.pageViews.size() - 1);
            android.widget.ListView rows = (android.widget.ListView) broker.findViewById(ResourceIds2.FA_ListView);
            // trend rows give the foreign holding with its share; the plain ones, the share in a column of its own
            assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                    && ((android.widget.TextView) rows.getAdapter().getView(0, null, rows).findViewById(ResourceIds2.fa_textview06))
                            .getText().toString().matches(edition.startsWith("TREND") ? ".* \\(\\d{1,2}\\.\\d\\d%\\)" : "[\\d,]+")));
            // the day reads white on the table's dark ground, in the plain layouts too
            assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) rows.getAdapter().getView(0, null, rows)
                    .findViewById(ResourceIds2.fa_textview01)).getCurrentTextColor());
            assertEquals(server.received().toString(), i == 0, server.received().contains("TA/7"));
            controller.pause().stop().destroy();
            stopServer();
        }
    }

    /** The trend page's daily-bar listener leaves the shared slot when the screen pauses. */
    @Test
    public void pausedThreeInstitutionsHearNoBars() throws Exception {
        login("TREND_TRADER_TW");
        open("2330:TW", 3, 2);
        controller.pause();
        java.lang.reflect.Field slots = com.quadetec.android.quadetec.data.cache.QuoteCache.class.getDeclaredField("refreshListeners");
        slots.setAccessible(true);
        assertEquals(null, ((Object[]) slots.get(null))[1]);
        controller.stop().destroy();
    }

    /** Moved to a future on the same screen (as its up/down buttons do), the page asks the futures' trades. */
    @Test
    public void threeInstitutionsFollowTheNextSymbol() throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 3, 2);
        PortfolioManager.loadSymbol("TXF:TW", false);
        PortfolioManager.selectSymbol("TXF:TW");
        activity.findViewById(ResourceIds2.main_three).performClick();
        assertTrue("TA/33 in " + server.received(), await(() -> server.received().contains("TA/33")));
        controller.pause().stop().destroy();
    }

    @Before
    public void resetPageStatics() {
        TabFragment.specialMode = 0; // the main button opens the top brokers until a branch option is chosen
        FundamentalBroker.branchIndex = 0;
        FundamentalBroker.selectedRow = 0;
    }

    /** The chips page subTab opened from a list that holds the stock's quote (as the watch lists do). */
    private FragmentTabActivity fromList(String symbol, int mainTab, int subTab) throws Exception {
        login("TREND_TRADER_TW");
        // As the watch list does: the symbol subscribed (its stock id arrives), then its live quote held.
        assertTrue("refreshed", await(() -> server.received().contains("TA/26") && server.received().contains("Command/17")));
        assertTrue(await(() -> PortfolioManager.loadSymbol(symbol, true)));
        StockEntry stock = PortfolioManager.itemCache.get(symbol);
        assertTrue("subscribed", await(() -> stock.getLastPrice() != null && stock.getLastPrice() > 0));
        QuoteData.subscribe(new StockEntry[]{stock}, entry -> { });
        // The broker tables are asked with the quote's trade date and price.
        assertTrue("quote", await(() -> stock.history.getDate() != 0));
        return open(symbol, mainTab, subTab);
    }

    private FragmentTabActivity topBrokersFromList() throws Exception {
        FragmentTabActivity activity = fromList("2330:TW", 3, 3);
        assertTrue(page(activity, BrokerMainFragment.class) != null);
        return activity;
    }

    /** Top brokers, their white names on the page's dark ground. */
    @Test
    public void topBrokers() throws Exception {
        FragmentTabActivity activity = topBrokersFromList();
        assertTrue("TA/30 in " + server.received(), await(() -> server.received().contains("TA/30")));
        View ground = activity.findViewById(ResourceIds2.linear_main);
        View names = activity.findViewById(ResourceIds2.listview_brokerName);
        assertTrue(await(() -> names.getHeight() > 0 && ground.getHeight() >= names.getHeight()));
    }

    /**
     * From the stock's chart, the top brokers' period button picks five days (the screen
     * pausing meanwhile), and the page lists the brokers' trades over them.
     */
    @Test
    public void topBrokersOverFiveDays() throws Exception {
        FragmentTabActivity activity = fromList("2330:TW", 1, 0);
        activity.findViewById(ResourceIds2.bargaing_chip).performClick();
        activity.findViewById(ResourceIds2.main).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView rows = page(activity, BrokerMainFragment.class).brokerView.findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        float oneDay = bought(rows);
        activity.findViewById(ResourceIds2.Button_trading).performClick();
        controller.pause();
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        BranchDaySelection selection = org.robolectric.Robolectric.buildActivity(BranchDaySelection.class, asked).setup().get();
        selection.fiveDayButton.performClick();
        selection.okButton.performClick();
        controller.resume();
        assertTrue(await(() -> rows.getAdapter().getCount() > 0 && bought(rows) > oneDay));
    }

    /** The first broker's bought volume as its row shows it. */
    private static float bought(android.widget.ListView rows) {
        String text = ((android.widget.TextView) rows.getAdapter().getView(0, null, rows).findViewById(ResourceIds2.fa_textview03)).getText().toString();
        return Float.parseFloat(text.replace(",", ""));
    }

    private void branchPage(int branchIndex, Class<?> type, String request) throws Exception {
        FragmentTabActivity activity = topBrokersFromList();
        FundamentalBroker.branchIndex = branchIndex;
        page(activity, BrokerMainFragment.class).brokerView.findViewById(ResourceIds2.Button_branch).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page(activity, type) != null);
        assertTrue(request + " in " + server.received(), await(() -> server.received().contains(request)));
    }

    /** The branch button of the top-brokers page opens the branch in/out page, which shows the branches' trades. */
    @Test
    public void branchInOut() throws Exception {
        branchPage(0, FundamentalFragment.class, "bTA/35");
        android.widget.ListView rows = FundamentalFragment.getBroker().branchStockList;
        assertTrue(await(() -> rows.getChildCount() > 0
                && ((android.widget.TextView) rows.getChildAt(0).findViewById(ResourceIds2.fa_textview03)).getText().length() > 0));
    }

    /** The branch page's sort dialog offers the price options; the first opens the brokers-by-price page. */
    @Test
    public void brokersByPrice() throws Exception {
        branchPage(0, FundamentalFragment.class, "bTA/35");
        FundamentalFragment.getBroker().findViewById(ResourceIds2.BranchSort01).performClick();
        android.widget.ListView options = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        options.getAdapter().getView(4, null, options).performClick();
        ShadowLooper.idleMainLooper();
        FragmentTabActivity activity = (FragmentTabActivity) FundamentalFragment.activity;
        assertTrue(page(activity, PriceFragment.class) != null);
        // the buyers at the price, asked as the quote comes in
        assertTrue(await(() -> server.received().contains("STATEMENT_QUERY/45")));
        android.widget.ListView buyers = page(activity, PriceFragment.class).priceBroker.historyListView;
        assertTrue(await(() -> buyers.getAdapter().getCount() > 0));
    }

    /** A price edited to a lone decimal point keeps its last value. */
    @Test
    public void lonePointKeepsThePrice() throws Exception {
        branchPage(0, FundamentalFragment.class, "bTA/35");
        FundamentalFragment.getBroker().findViewById(ResourceIds2.BranchSort01).performClick();
        android.widget.ListView options = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        android.widget.TextView price = options.getAdapter().getView(4, null, options).findViewById(ResourceIds2.textView2);
        int saved = FundamentalBroker.savedVolumeThreshold;
        price.performClick();
        android.app.AlertDialog edit = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) edit.findViewById(android.R.id.custom)).getChildAt(0)).setText(".");
        edit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(saved, FundamentalBroker.savedVolumeThreshold);
        assertEquals(String.valueOf(saved / 100.0), price.getText().toString());
    }

    /**
     * The bull/bear button opens the main-force analysis, whose pager holds its three
     * pages each time the screen opens; the third page's button opens the branch settings.
     */
    @Test
    public void mainForceAnalysis() throws Exception {
        login("TREND_TRADER_TW");
        for (int opened = 0; opened < 2; opened++) {
            FragmentTabActivity activity = open("2330:TW", 3, 0);
            activity.findViewById(ResourceIds2.bull_bear).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(page(activity, AnalysisConfig.class) != null);
        }
        assertTrue("bTA/46 in " + server.received(), await(() -> server.received().contains("bTA/46")));
        assertEquals(3, AnalysisConfig.pageViews.size());
        ((View) AnalysisConfig.pageViews.get(2)).findViewById(ResourceIds2.analysisBtn).performClick();
        assertEquals(BranchSettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
