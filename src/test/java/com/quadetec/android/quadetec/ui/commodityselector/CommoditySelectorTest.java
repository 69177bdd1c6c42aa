/*
 * Robolectric tests that drive the commodity pickers through AppDriver. Each test starts an
 * edition and opens a screen from the menu or a button. It then types a code or taps a sector and
 * checks the adapter rows, the activity started and the portfolio group's symbols. The two tests
 * that log in to a StandInServer stop it in a finally block. The helpers tapResult and search work
 * only on the ManagePortfolio_add_q98k screen's portfolioAdapter.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlanSettingActivity;
import com.quadetec.android.quadetec.ui.watchlist.AppDriver;
import com.quadetec.android.quadetec.ui.watchlist.Watchlist_ActionPlan;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommoditySelectorTest {

    /** "commodity query" finds a stock by its code; picking it opens its chart. */
    @Test
    public void searchOpensTheChart() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        Commodityselector_q98 picker = AppDriver.menu(main, MenuItemId.Commodity_Query, Commodityselector_q98.class);
        picker.searchInput.setText("2330");
        // The search answers asynchronously, so the test polls until the adapter has rows; without
        // this wait, getItem(0) would read an empty adapter.
        assertTrue(AppDriver.await(() -> picker.commodityAdapter.getCount() > 0));
        assertEquals("2330:TW", picker.commodityAdapter.getItem(0));
        // getView builds the view for row 0 under the grid, and a click on its iv_bt button stands
        // in for the user's tap on the result.
        picker.commodityAdapter.getView(0, null, (ViewGroup) picker.findViewById(ResourceIds2.gv_commodity))
                .findViewById(ResourceIds2.iv_bt).performClick();
        // Robolectric records the intent rather than launching it, so the test reads the chart's
        // class from the recorded intent.
        Intent chart = shadowOf(picker).getNextStartedActivity();
        assertEquals(FragmentTabActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("2330:TW", PortfolioManager.getSelectedSymbol());
    }

    /**
     * The code must already be among the adapter's codes, since the row index comes from indexOf;
     * getView gets a null parent.
     */
    private static void tapResult(ManagePortfolio_add_q98k add, String code) {
        int row = add.portfolioAdapter.getCodes().indexOf(code);
        add.portfolioAdapter.getView(row, null, null).findViewById(ResourceIds2.iv_bt).performClick();
    }

    private static void search(ManagePortfolio_add_q98k add, String text) throws Exception {
        // A touch on the field is dispatched before the text is set, in the order a user's tap and
        // typing would come.
        add.searchEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.searchEdit.setText(text);
        // The null check comes first because the codes list may not exist until the first answer
        // arrives.
        assertTrue(AppDriver.await(() -> add.portfolioAdapter.getCodes() != null && add.portfolioAdapter.getCodes().size() > 0));
    }

    /**
     * From the watchlist, "add" browses the exchange group's sectors and a tap puts a
     * sector's stock into the group; a searched code is refused past the product's maximum. The
     * group list's and the rename dialog's white titles stand on black bars (the dialog theme is light).
     */
    @Test
    public void addScreenPutsStocksIntoTheGroup() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        StandInServer server = AppDriver.login();
        try {
            Watchlist_ActionPlan watchlist = AppDriver.menu(main, MenuItemId.Watchlist_Action, Watchlist_ActionPlan.class);
            watchlist.findViewById(ResourceIds2.bt_add).performClick();
            ManagePortfolio_add_q98k add = AppDriver.next(watchlist, ManagePortfolio_add_q98k.class);
            PortfolioManager group = PortfolioManager.portfolios.get(add.currentPortfolioIndex());
            // 2317:TW is removed first, so the check after the tap can only pass if the tap put it
            // back.
            group.removeItemAndNotify("2317:TW");
            // The exchange buttons are filled in later, so the loop waits until the array exists
            // and is non-empty.
            AppDriver.await(() -> add.itemButtons != null && add.itemButtons.length > 0);
            for (android.widget.Button exchange : add.itemButtons) {
                if (exchange.getText().equals("集中")) {
                    exchange.performClick();
                }
            }
            assertTrue(AppDriver.await(() -> add.sectorList.size() == 3));
            // The row is found by the Sector object with id 2, so it does not depend on the order
            // of the list.
            int sector = add.sectorList.indexOf(Sector.sectorsById.get(2)); // 電子
            add.sectorAdapter.getView(sector, null, null).findViewById(ResourceIds2.iv_bt).performClick();
            assertTrue(AppDriver.await(() -> add.portfolioAdapter.getCodes() != null && add.portfolioAdapter.getCodes().contains("2317:TW")));
            tapResult(add, "2317:TW");
            assertTrue(group.symbols.contains("2317:TW"));

            // The maximum is set to the current PortfolioManager.getItemCount(), so the add that
            // follows is expected to be refused with the over-limit toast.
            AppSettings.getInstance().setMaxPortfolioItems(PortfolioManager.getItemCount());
            group.removeItemAndNotify("0050:TW");
            search(add, "0050");
            tapResult(add, "0050:TW");
            // The refusal shows twice: the code stays out of the group, and the latest toast holds
            // the over-limit string.
            assertFalse(group.symbols.contains("0050:TW"));
            assertEquals(main.getString(StringIds.WatchList_portfolio_over_limit), ShadowToast.getTextOfLatestToast());
            add.groupButton.performClick();
            android.app.Dialog groups = AppDriver.dialog();
            // The title text's parent carries the black bar, so the test reads the background of
            // the parent, not of the title itself.
            assertEquals(Color.BLACK, ((ColorDrawable) ((android.view.View) AppDriver.find(groups.getWindow().getDecorView(),
                    main.getString(StringResources.Group_)).getParent()).getBackground()).getColor());
            add.groupButton.performClick(); // now in the list's title: renames the groups
            // Here the rename title's own background is the black ColorDrawable.
            assertEquals(Color.BLACK, ((ColorDrawable) AppDriver.find(AppDriver.dialog().getWindow().getDecorView(),
                    main.getString(StringIds.rename)).getBackground()).getColor());
        } finally {
            // The server stops in the finally block, so a failed assertion does not leave it
            // running for the next test.
            server.stop();
        }
    }

    /**
     * The pattern plan's "add stock" opens the selector in mode 1: a sector lists its
     * stocks, a touch on the field turns to the search, and a tapped result joins the group.
     */
    @Test
    public void planAddStockBrowsesSectorsAndSearches() throws Exception {
        Quadetec main = AppDriver.start("PATTERN_TRADER_TW");
        StandInServer server = AppDriver.login();
        try {
            Q98_ActionPlan plan = AppDriver.menu(main, MenuItemId.Action, Q98_ActionPlan.class);
            plan.findViewById(ResourceIds2.add_btn).performClick();
            Q98_ActionPlanSettingActivity settings = AppDriver.next(plan, Q98_ActionPlanSettingActivity.class);
            settings.findViewById(ResourceIds2.add_portfolio).performClick();
            Commodityselector_q98 picker = AppDriver.next(settings, Commodityselector_q98.class);
            // In this mode groupCommodities holds the sectors, and the test waits for all three to
            // arrive.
            assertTrue(AppDriver.await(() -> picker.groupCommodities.size() == 3));
            int sector = picker.groupCommodities.indexOf(Sector.sectorsById.get(2)); // 電子
            picker.sectorAdapter.getView(sector, null, null).findViewById(ResourceIds2.iv_bt).performClick();
            assertTrue(AppDriver.await(() -> picker.commodityAdapter.getItems().contains("2317:TW")));

            // An ACTION_UP touch on the field switches the picker from the sector list to the
            // search before the code is typed.
            picker.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            picker.searchInput.setText("2330");
            assertTrue(AppDriver.await(() -> picker.commodityAdapter.getCount() > 0));
            assertEquals("2330:TW", picker.commodityAdapter.getItem(0));
            picker.commodityAdapter.getView(0, null, (ViewGroup) picker.findViewById(ResourceIds2.gv_commodity)).findViewById(ResourceIds2.iv_bt).performClick();
            // The group is looked up by the picker's own getGroupIndex(), the group the tapped
            // result joins.
            assertTrue(PortfolioManager.portfolios.get(picker.getGroupIndex()).symbols.contains("2330:TW"));
        } finally {
            server.stop();
        }
    }
}
