/*
 * Robolectric tests of the action-plan screens: the plan grid, one stock's plan, the plan settings
 * list and the auto-trade set-up. Most tests start the launcher in an edition through AppDriver,
 * log in to a StandInServer, mark stocks in the condition database with
 * NotifyConditionDb.updateAction, and then click through the screens. Each started activity is
 * taken with AppDriver.next and each dialog with AppDriver.dialog. Assertions read activity
 * fields, the static WiselyNotifySetting.itemMap, shared preferences and the condition tables. The
 * main and server fields are shared by the helpers and the tests, and stop() shuts the server
 * after every test.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_add_or_reduce_itemV2;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ActionPlanTest {
    /**
     * Set only by tests that log in, through grid or directly; it stays null otherwise.
     */
    private StandInServer server;
    /**
     * The launcher of the current test; strings are read and condition databases are opened
     * against it.
     */
    private Quadetec main;

    @After
    public void stop() {
        // Tests that never log in leave server null, so there is nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    /** The trend plan grid of a logged-in account, once its stocks are loaded. */
    private Q98_ActionPlanActivity grid(String... longPlan) throws Exception {
        // Only TREND_TRADER_TW reaches the trend plan grid here; the pattern edition is used just
        // for the strategy picker test.
        main = AppDriver.start("TREND_TRADER_TW");
        server = AppDriver.login();
        // This is the same database name that every test queries after the screens have written to
        // it.
        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        for (String code : longPlan) {
            // Each code is added to the first group and given action 1, which puts it in the long
            // plan the grid lists.
            PortfolioManager.portfolios.get(0).addItem(code);
            conditions.updateAction(code, 1);
        }
        // The grid is opened by clicking the launcher's visible view whose text is the ActionPlan
        // string. AppDriver.find returns null when there is no such view, so the click would
        // throw.
        AppDriver.find(main.getWindow().getDecorView(), main.getString(StringIds.Q98K_ActionPlan)).performClick();
        final Q98_ActionPlanActivity grid = AppDriver.next(main, Q98_ActionPlanActivity.class);
        // Stocks load asynchronously. await idles the main looper for up to 20 s, and the size
        // check returns only once every requested code is listed; for example, grid("2330:TW")
        // waits for exactly one stock.
        assertTrue(AppDriver.await(() -> grid.adapter.stocks != null && grid.adapter.stocks.size() == longPlan.length));
        return grid;
    }

    /**
     * Clicking cell n of gridView1, passing n as both position and id, starts that stock's plan
     * screen, which is returned created and resumed.
     */
    private Q98_ActionPlan_V2 openPlan(Q98_ActionPlanActivity grid, int cell) {
        ((GridView) grid.findViewById(ResourceIds2.gridView1)).performItemClick(null, cell, cell);
        return AppDriver.next(grid, Q98_ActionPlan_V2.class);
    }

    /**
     * The grid shows the long plan under its long and short buttons; a cell opens that
     * stock's plan with the default targets, whose price follows the stock's quote.
     */
    @Test
    public void planGridOpensAStocksPlan() throws Exception {
        Q98_ActionPlanActivity grid = grid("2330:TW");
        assertEquals("2330:TW", grid.adapter.stocks.get(0));
        String cells = AppDriver.texts(grid.getWindow().getDecorView());
        // The collected text is the failure message, so a failing run prints everything the grid
        // showed.
        assertTrue(cells, cells.contains(grid.getString(StringIds.k_more)) && cells.contains(grid.getString(StringIds.k_zero)) && cells.contains("台積電"));
        Q98_ActionPlan_V2 plan = openPlan(grid, 0);
        assertEquals("2330:TW", plan.commodityKey);
        String shown = AppDriver.texts(plan.getWindow().getDecorView());
        // +15.0% and -8.0% are the default profit and loss targets of a fresh plan.
        assertTrue(shown, shown.contains("台積電") && shown.contains("+15.0%") && shown.contains("-8.0%"));
        // Changing the server's last close for the stock must reach the open plan; "700.00" shows
        // the price is drawn with two decimals.
        server.data().last("2330:TW").close = 700f;
        assertTrue(AppDriver.await(() -> "700.00".equals(plan.stockPriceView.getText().toString())));
    }

    /** A manual entry price is tidied ("012" is 12) and stored in the long plan. */
    @Test
    public void manualPriceIsStored() throws Exception {
        Q98_ActionPlan_V2 plan = openPlan(grid("2330:TW"), 0);
        // The manual button opens a one-field dialog; typing "012" checks that the leading zero is
        // dropped.
        plan.findViewById(ResourceIds2.item1_Manual).performClick();
        android.app.AlertDialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(ResourceIds2.edit_text_1)).setText("012");
        // In these plan dialogs, the negative button is the one that confirms the entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // This second dialog() call idles the main looper so the confirm handler runs before the
        // assertions.
        AppDriver.dialog();
        // The price must land both in the in-memory item and in the _manual column of the long
        // table.
        assertEquals("12", ((WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW")).getLongManual());
        Cursor row = new NotifyConditionDb(plan, "db_NotifyAndAlertCondition").queryByCommodity("WatchListNotifyCondition_long", "2330:TW");
        assertTrue(row.moveToFirst());
        assertEquals("12", row.getString(row.getColumnIndex("_manual")));
        row.close();
    }

    /** A stock in both plans opened on the short side leaves its long plan as stored. */
    @Test
    public void shortPlanLeavesTheLongPlan() throws Exception {
        Q98_ActionPlanActivity grid = grid("2330:TW");
        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        // Action 2 on a stock that already has action 1 puts it on both sides.
        conditions.updateAction("2330:TW", 2);
        // The long row's _at_loss is written straight to the table, so the later read can show
        // whether opening the short side overwrote it.
        conditions.updateColumn("WatchListNotifyCondition_long", "_at_loss", "5", "2330:TW");
        // bt_zero switches the grid to the side on which plans open with shortOrLong false.
        grid.findViewById(ResourceIds2.bt_zero).performClick();
        // The loading dialog is awaited so that the cell clicked belongs to the reloaded list.
        assertTrue(AppDriver.await(() -> !grid.loadingDialog.isShowing()));
        Q98_ActionPlan_V2 plan = openPlan(grid, 0);
        assertFalse(plan.shortOrLong);
        assertEquals("5", ((WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW")).getLongAtLoss());
    }

    /** The add cell opens the plan settings; a stock is toggled in, but not past 30 conditions. */
    @Test
    public void planSettingsAddUpToThirty() throws Exception {
        Q98_ActionPlanActivity grid = grid("2330:TW");
        // 2317:TW and 0050:TW are only in the group and not in a plan, so the settings list offers
        // them as candidates.
        PortfolioManager.portfolios.get(0).addItem("2317:TW");
        PortfolioManager.portfolios.get(0).addItem("0050:TW");
        ((GridView) grid.findViewById(ResourceIds2.gridView1)).performItemClick(null, 1, 1);
        Q98_ActionPlanSettingActivity settings = AppDriver.next(grid, Q98_ActionPlanSettingActivity.class);
        toggle(settings, "2317:TW");
        assertTrue(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("2317:TW"));

        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        // Dummy codes X0:TW, X1:TW and so on are added until countConditions reports 30. Because
        // the count already includes the stored stocks, the loop adds only the remainder.
        for (int i = 0; conditions.countConditions() < 30; i++) {
            conditions.updateAction("X" + i + ":TW", 2);
        }
        toggle(settings, "0050:TW");
        // At 30 conditions, toggling another stock shows the over-limit notice and leaves the
        // stock out of the long list.
        assertTrue(AppDriver.texts(AppDriver.dialog()).contains(main.getString(StringIds.Q98K_Over_Limit)));
        assertFalse(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("0050:TW"));
        settings.onBackPressed();
        // Leaving the settings screen returns RESULT_FIRST_USER with an intent, which the grid can
        // use to reload.
        assertEquals(android.app.Activity.RESULT_FIRST_USER, org.robolectric.Shadows.shadowOf(settings).getResultCode());
        assertTrue(org.robolectric.Shadows.shadowOf(settings).getResultIntent() != null);
    }

    /** The plan settings, once left, no longer redraw their list on each quote. */
    @Test
    public void planSettingsStopRedrawingWhenLeft() throws Exception {
        // No login is needed here, because the quote is published directly.
        main = AppDriver.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        // setup() followed by pause() leaves the settings screen in the state it has after the
        // user leaves.
        Q98_ActionPlanSettingActivity settings = org.robolectric.Robolectric.buildActivity(Q98_ActionPlanSettingActivity.class).setup().pause().get();
        // A one-element array lets the anonymous observer count redraws.
        final int[] redraws = { 0 };
        settings.adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // A quote is published for the stock as if it had come from the server, and idling the
        // looper delivers it.
        com.quadetec.android.quadetec.data.tick.QuoteData.publish((com.quadetec.android.quadetec.data.company.StockEntry) PortfolioManager.itemCache.get("2330:TW"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, redraws[0]);
    }

    /**
     * Builds the stock's row through the adapter with no recycled view and clicks its
     * select_action control, as a tap on that row would.
     */
    static void toggle(Q98_ActionPlanSettingActivity settings, String code) {
        int row = settings.watchItems.indexOf(code);
        View item = settings.adapter.getView(row, null, settings.listView);
        item.findViewById(R.id.select_action).performClick();
    }

    /**
     * Trade in from a plan opens the auto-trade set-up, its entry volume on the first screen;
     * cash deposited from it shows at the inventory's size (text measured as drawn); a changed
     * volume is kept on leaving.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tradeSetupKeepsItsVolumes() throws Exception {
        Q98_ActionPlanActivity grid = grid("2330:TW");
        Q98_ActionPlan_V2 plan = openPlan(grid, 0);
        // A manual price of 600 is set first, so the trade set-up has a price to work with.
        plan.findViewById(ResourceIds2.item1_Manual).performClick();
        android.app.AlertDialog price = AppDriver.dialog();
        ((EditText) price.findViewById(ResourceIds2.edit_text_1)).setText("600");
        price.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        plan.findViewById(ResourceIds2.btn_trade_in).performClick();
        Q98_ActionPlan_Trade trade = AppDriver.next(plan, Q98_ActionPlan_Trade.class);

        // cash for the lots at the quoted price (the set-up checks the funds), deposited from the manual button's notice
        trade.findViewById(ResourceIds2.block_3_maunal_1).performClick();
        // The neutral button of the manual button's notice is the one that leads to the cash
        // screen.
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.dialog();
        StockManage_add_or_reduce_itemV2 cash = AppDriver.next(trade, StockManage_add_or_reduce_itemV2.class);
        ((EditText) cash.findViewById(ResourceIds2.amount_cash)).setText("2000000");
        cash.findViewById(ResourceIds2.button4).performClick();
        assertTrue(cash.isFinishing());
        // The cash screen's finish is fed back to the trade screen as RESULT_CANCELED, and the
        // trade screen refreshes the funds from that.
        org.robolectric.Shadows.shadowOf(trade).receiveResult(cash.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        AppDriver.dialog();
        TextView overage = (TextView) trade.findViewById(ResourceIds2.overage);
        // The 2000000 deposit is shown with thousands separators as "2,000,000".
        assertEquals("2,000,000", overage.getText().toString());
        // A delta of 0 requires the balance to be drawn at exactly the inventory's text size.
        assertEquals(((TextView) trade.findViewById(ResourceIds2.item_inventory)).getTextSize(), overage.getTextSize(), 0);

        // the entry volume lies on the first screen
        View entry = trade.findViewById(ResourceIds2.block_2_4_1);
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        // The view counts as on the first screen when its top y plus its height is no greater than
        // the window height, so it is reachable without scrolling.
        assertTrue(entry.isShown() && at[1] + entry.getHeight() <= trade.getWindow().getDecorView().getHeight());
        entry.performClick();
        android.app.AlertDialog volume = AppDriver.dialog();
        ((EditText) volume.findViewById(ResourceIds2.edit_text_1)).setText("2");
        volume.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        // Going back after a change asks whether to save, and the negative button confirms the
        // save.
        trade.onBackPressed();
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        assertTrue(trade.isFinishing());
        // The volume is stored in the q98_auto_trade preferences under "volume_prePrice0" followed
        // by the code, giving the key "volume_prePrice02330:TW".
        assertEquals(2, trade.getSharedPreferences("q98_auto_trade", 0).getInt("volume_prePrice0" + "2330:TW", 0));
        // Reloading fills the static tradeSettings map, where the long side's volume_prePrice must
        // read back as 2.
        Q98_ActionPlan_Trade.loadVolumeSettings("2330:TW", true);
        assertEquals(2, ((java.util.Map) ((java.util.Map) Q98_ActionPlan_Trade.tradeSettings.get("2330:TW")).get("long")).get("volume_prePrice"));
    }

    /**
     * The exit strategy picker open for the plan's second stock is open for that stock again
     * once the screen is rebuilt (turned), not for the first row bound.
     */
    @Test
    public void strategyPickerReopensForItsStock() throws Exception {
        // The pattern edition opens Q98_ActionPlan, a list screen, rather than the trend grid.
        main = AppDriver.start("PATTERN_TRADER_TW");
        server = AppDriver.login();
        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        for (String code : new String[] { "2330:TW", "2317:TW" }) {
            PortfolioManager.portfolios.get(0).addItem(code);
            conditions.updateAction(code, 1);
            WiselyNotifySetting.addNotify(code); // the static store may hold an earlier test's database
        }
        android.content.ContentValues strategy = new android.content.ContentValues();
        // Only the second stock gets strategy 2, so after the rebuild an index of 2 can only have
        // come from that stock, not from the first row.
        strategy.put("_strategy_out", "2");
        conditions.updateCondition("WatchListNotifyCondition_long", strategy, "2317:TW");
        // openItem records a start on the launcher. started(main) takes that intent so the screen
        // is built through a controller that can later recreate it.
        com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig.openItem(main, com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId.Action);
        org.robolectric.android.controller.ActivityController<Q98_ActionPlan> opened =
                org.robolectric.Robolectric.buildActivity(Q98_ActionPlan.class, AppDriver.started(main)).setup();
        Q98_ActionPlan plan = opened.get();
        // Both symbols and spareNamesOne are needed before a row's picker can open.
        assertTrue(AppDriver.await(() -> plan.watchSymbols.size() == 2 && plan.spareNamesOne != null));
        int second = plan.watchSymbols.indexOf("2317:TW");
        plan.listAdapter.getView(second, null, (android.widget.ListView) plan.findViewById(R.id.mlistview))
                .findViewById(ResourceIds2.item2_7).performClick();
        assertTrue(plan.strategyDialog.isShowing());

        // recreate() rebuilds the activity as a rotation would, and the picker must reopen on its
        // own.
        Q98_ActionPlan turned = opened.recreate().get();
        assertTrue(AppDriver.await(() -> turned.strategyDialog != null && turned.strategyDialog.isShowing()));
        assertEquals(2, turned.sellTpDiyIndex);
    }

    /**
     * Opens the dialog behind opener, types text, confirms with the negative button, and idles the
     * looper so the value is stored before the caller asserts.
     */
    private static void confirm(Q98_ActionPlan_V2 plan, int opener, String text) {
        plan.findViewById(opener).performClick();
        android.app.AlertDialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(ResourceIds2.edit_text_1)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
    }

    /**
     * Under a decimal-comma locale the price and percent dialogs still store dot decimals;
     * a percent with a trailing dot falls back to the stored one.
     */
    @Test
    public void planDialogsStoreDotDecimalsUnderACommaLocale() throws Exception {
        Q98_ActionPlan_V2 plan = openPlan(grid("2330:TW"), 0);
        java.util.Locale locale = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma. The finally block restores the old
        // default so that later tests parse numbers as before.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            // "12." is stored as "12.0", "0" stays "0", and the trailing-dot loss "9." is
            // rejected, keeping the stored 8.0 from the default -8.0%.
            confirm(plan, ResourceIds2.item1_Manual, "12.");
            confirm(plan, ResourceIds2.Profit, "0");
            confirm(plan, ResourceIds2.Loss, "9.");
        } finally {
            java.util.Locale.setDefault(locale);
        }
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW");
        assertEquals("12.0", item.getLongManual());
        assertEquals("0", item.getLongAtProfitIn());
        assertEquals("8.0", item.getLongAtLossIn());
    }

    /** In the manual trade set-up a cleared exit volume is stored as none, with its sell mode. */
    @Test
    public void manualTradeClearsTheExitVolume() throws Exception {
        Q98_ActionPlan_V2 plan = openPlan(grid("2330:TW"), 0);
        // The trade-out button opens the set-up in its manual mode, where the exit volume block is
        // block_3_4_0.
        plan.findViewById(ResourceIds2.btn_trade_out).performClick();
        Q98_ActionPlan_Trade trade = AppDriver.next(plan, Q98_ActionPlan_Trade.class);
        View exit = trade.findViewById(ResourceIds2.block_3_4_0);
        exit.performClick();
        android.app.AlertDialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(ResourceIds2.edit_text_1)).setText("3");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        assertEquals(3, trade.prePriceOutVolume);
        exit.performClick();
        dialog = AppDriver.dialog();
        // radio02 is the choice that clears the volume. The field drops from 3 to 0, and the
        // stored value read by getVolumeFor is asserted as 1.
        dialog.findViewById(ResourceIds2.radio02).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        assertEquals(0, trade.prePriceOutVolume);
        assertEquals(1, trade.getVolumeFor("volume_prePrice_out", "2330:TW"));
    }

    /** On the short side the entry quick-price button of the bearish column trades that column's volume. */
    @Test
    public void shortQuickPriceTradesItsColumnsVolume() throws Exception {
        grid("2330:TW");
        // The set-up is built directly for the short side, with both extras false, rather than
        // through a plan screen.
        Intent intent = new Intent(main, Q98_ActionPlan_Trade.class).putExtra("CommodityKeyId", "2330:TW")
                .putExtra("shortOrlong", false).putExtra("actionPlan_trade_mode", false);
        Q98_ActionPlan_Trade trade = org.robolectric.Robolectric.buildActivity(Q98_ActionPlan_Trade.class, intent).setup().get();
        trade.findViewById(ResourceIds2.block_2_5_3).performClick();
        // The click must select type 6, the value the test expects for this column's quick-price
        // entry.
        assertEquals(6, trade.selectedType);
    }
}
