/*
 * Walks the broker and branch screens under Robolectric. Each test starts from the menu's
 * broker-tracking item and follows every started intent by hand through start and follow.
 * brokerInOut logs in and waits for the broker and branch directories. It then loads and selects
 * 2330:TW with a live quote, opens BrokerInOut and waits until its list has rows; every test
 * begins there. Statics that BrokerInOut keeps across screens are reset before each test.
 * screenController lets a test pause and resume the screen after it receives a result. Requests
 * such as TA/31, TA/25 and bTA/38 are checked through server.received().
 */
package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.GridView;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.finance.HolderItem;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The broker and branch screens, opened from the menu and from each other. */
@RunWith(RobolectricTestRunner.class)
public class BrokerScreensTest extends StockScreenTest {

    /** Builds the activity that the given one started last, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Returns the built activity itself, for tests that never drive its lifecycle further.
        return start(from, type).get();
    }

    /**
     * Takes the intent that from started last and fails unless it targets type. It then builds the
     * activity through setup() and idles the main looper, so work posted during setup has run
     * before the caller reads views.
     */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /**
     * Set by brokerInOut, so daySelectionChangesThePeriod can pause and resume the screen once the
     * period result has been delivered.
     */
    private ActivityController<BrokerInOut> screenController;

    @Before
    public void resetScreenStatics() {
        BrokerInOut.lastStockKey = 0; // the last load is kept across screens: each test asks afresh
        // The period goes back to one day, so the switch to FIVE in daySelectionChangesThePeriod
        // is a real change.
        BrokerInOut.dayRange = LotSize.ONE;
    }

    /** Logs in, as the lists leave the app, and opens the menu's broker tracking. */
    private BrokerInOut brokerInOut() throws Exception {
        login("TREND_TRADER_TW");
        // Four brokers and seven branches must be cached; the screens name brokers and branches by
        // looking codes up in these caches.
        assertTrue("directories", await(() -> BrokerCache.getAll().size() == 4 && BrokerBranchCache.getAll().size() == 7));
        // The stock last chosen in a list, with its live quote: the lists are asked for its trade date.
        assertTrue(await(() -> PortfolioManager.loadSymbol("2330:TW", true)));
        // After loadSymbol succeeds, the entry is read from itemCache.
        StockEntry stock = PortfolioManager.itemCache.get("2330:TW");
        PortfolioManager.selectSymbol("2330:TW");
        // The listener ignores updates; only the subscription matters, so that the quote's trade
        // date lands in stock.history.
        QuoteData.subscribe(new StockEntry[]{stock}, entry -> { });
        assertTrue("quote", await(() -> stock.history.getDate() != 0));
        // A bare Activity hosts MenuConfig.openItem, whose started intent start then checks is for
        // BrokerInOut.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        MenuConfig.openItem(menu, MenuItemId.Brokers_track);
        screenController = start(menu, BrokerInOut.class);
        BrokerInOut screen = screenController.get();
        ListView list = screen.findViewById(ResourceIds2.FA_ListView);
        // The failure message lists every received request, so a missing TA/31 shows at a glance.
        assertTrue("TA/31 in " + server.received(), await(() -> list.getAdapter().getCount() > 0));
        return screen;
    }

    /** The menu's broker tracking opens one broker's top stocks (stocks, not the index or futures), listed on screen. */
    @Test
    public void brokerInOutListsTheBrokersStocks() throws Exception {
        BrokerInOut screen = brokerInOut();
        // The change button names the broker whose id is BrokerInOut.marketCode.
        assertEquals(BrokerCache.getById(BrokerInOut.marketCode).getName(), screen.changeButton.getText().toString());
        for (Object item : DataManager.getHolderLoader().getHolderItems()) {
            SecurityType type = ((HolderItem) item).getData().getCategory();
            // Every listed holding must be a Stock or an ETF; any other category fails with its
            // name as the message.
            assertTrue(type.toString(), type == SecurityType.Stock || type == SecurityType.ETF);
        }
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // getGlobalVisibleRect returns true only when part of the view is visible, and the height
        // check rules out a zero-height layout.
        assertTrue(screen.findViewById(ResourceIds2.FA_ListView).getGlobalVisibleRect(onScreen) && onScreen.height() > 0);
    }

    /** A stock of that list opens the broker's daily dealings in it, each row labelled by its day, each column headed. */
    @Test
    public void brokerListShowsTheDailyDealings() throws Exception {
        BrokerInOut screen = brokerInOut();
        ListView list = screen.findViewById(ResourceIds2.FA_ListView);
        int row = 0; // the watched stock: the dealings are asked for watched stocks only
        // Scans for the row of 2330:TW; if it is absent, get runs past the end and throws.
        while (!"2330:TW".equals(((HolderItem) DataManager.getHolderLoader().getHolderItems().get(row)).getData().getFullCode()))
            row++;
        // The row index serves as both position and id for the click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        BrokerList dealings = follow(screen, BrokerList.class);
        assertTrue("TA/25 in " + server.received(), await(() -> server.received().contains("TA/25")
                && DataManager.getSymbolLoader().getSymbolItems().size() > 0));
        // The header shows the broker code that FundamentalBroker holds.
        assertEquals(FundamentalBroker.brokerCode, dealings.headerChange.getText().toString());
        // the buy and sell volumes and their average prices headed as on the broker page
        assertEquals(dealings.getString(StringIds.fa_2_78_03) + dealings.getString(StringIds.fa_2_78_04) + dealings.getString(StringIds.buy_price)
                + dealings.getString(StringIds.sell_price), "" + dealings.buyColumn.getText() + dealings.sellColumn.getText()
                + dealings.netColumn.getText() + dealings.volumeColumn.getText());
        android.graphics.Rect onScreen = new android.graphics.Rect();
        assertTrue(dealings.findViewById(ResourceIds2.FA_ListView).getGlobalVisibleRect(onScreen) && onScreen.height() > 0);
        ListView labels = dealings.findViewById(ResourceIds2.listview_branchName);
        // The first child of the first label row holds the day, written as two digits, a slash and
        // two digits.
        String day = ((android.widget.TextView) ((android.view.ViewGroup) labels.getAdapter().getView(0, null, labels)).getChildAt(0)).getText().toString();
        assertTrue(day, day.matches("\\d{2}/\\d{2}"));
        // the day's volumes white on the dark page
        ListView days = dealings.findViewById(ResourceIds2.FA_ListView);
        // The volume cell must be white, as the page's ground is dark.
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) days.getAdapter().getView(0, null, days)
                .findViewById(ResourceIds2.fa_textview03)).getCurrentTextColor());
    }

    /** The date button picks a period, and the list is asked again for it. */
    @Test
    public void daySelectionChangesThePeriod() throws Exception {
        BrokerInOut screen = brokerInOut();
        screen.dateButton.performClick();
        // Peeking leaves the intent queued for follow, and keeps the request that receiveResult
        // answers later.
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        BranchDaySelection selection = follow(screen, BranchDaySelection.class);
        selection.fiveDayButton.performClick();
        selection.okButton.performClick();
        // Pressing OK must finish the selection screen, which is what makes its result code and
        // intent readable.
        assertTrue(selection.isFinishing());
        // The TA/31 count is taken before the result arrives, so the final check sees only new
        // requests.
        int asks = Collections.frequency(server.received(), "TA/31");
        // Hands the selection's result to BrokerInOut, since Robolectric does not deliver it
        // itself.
        shadowOf(screen).receiveResult(asked, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        // The screen applies the new period across this pause and resume.
        screenController.pause().resume();
        assertEquals(LotSize.FIVE, BrokerInOut.dayRange);
        // The button's label is the fundamental_day entry at FIVE's ordinal.
        assertEquals(screen.getResources().getStringArray(ResourceIds.fundamental_day)[LotSize.FIVE.ordinal()], screen.dateButton.getText().toString());
        assertTrue("asked again", await(() -> Collections.frequency(server.received(), "TA/31") > asks));
    }

    /** The type switch opens one branch's stocks; its search picks broker, then branch. */
    @Test
    public void branchInOutListsThePickedBranchsStocks() throws Exception {
        BrokerInOut screen = brokerInOut();
        screen.brokerButton.performClick();
        // Item 0 of the type dialog must finish BrokerInOut and start BrokerBranchInOut.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(screen.isFinishing());
        ActivityController<BrokerBranchInOut> branchScreen = start(screen, BrokerBranchInOut.class);
        branchScreen.get().changeButton.performClick();
        // Peeked, as in daySelectionChangesThePeriod, so follow can still take the intent and the
        // result can answer it.
        Intent asked = shadowOf(branchScreen.get()).peekNextStartedActivityForResult().intent;
        stockerActivity picker = follow(branchScreen.get(), stockerActivity.class);
        FundamentalBroker broker = picker.broker;
        GridView brokers = broker.brokerGrid;
        // Picking the first broker must bring up the branch grid before a branch can be picked.
        brokers.getAdapter().getView(0, null, brokers).findViewById(ResourceIds2.FA_textview01).performClick();
        assertTrue(broker.branchRelative.isShown());
        GridView branches = broker.branchGrid;
        // Picking a branch ends the search, finishing the picker with its result.
        branches.getAdapter().getView(0, null, branches).findViewById(ResourceIds2.FA_textview01).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(branchScreen.get()).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        branchScreen.pause().resume();
        // The picked branch is read as item 0 of the picker's item cache, matching the first grid
        // cell clicked.
        String code = ((BrokerBranch) broker.itemCache.get(0)).getCode();
        assertEquals(code, BrokerBranchInOut.selectedBranch);
        assertEquals(BrokerBranchCache.getBranch(code).getName(), branchScreen.get().changeButton.getText().toString());
        ListView list = branchScreen.get().findViewById(ResourceIds2.FA_ListView);
        assertTrue("bTA/38 in " + server.received(), await(() -> list.getAdapter().getCount() > 0));
        // the first stock's bought and sold lots (the answer's shares divided into lots)
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The first stock's bought and sold lots together must exceed 100.
        assertTrue(lots(row, ResourceIds2.fa_textview03) + lots(row, ResourceIds2.fa_textview04) > 100);
    }

    /**
     * Reads a cell as a whole number after removing thousands separators, so "1,234" gives 1234;
     * any other text throws NumberFormatException.
     */
    private static int lots(android.view.View row, int cell) {
        return Integer.parseInt(((android.widget.TextView) row.findViewById(cell)).getText().toString().replace(",", ""));
    }
}
