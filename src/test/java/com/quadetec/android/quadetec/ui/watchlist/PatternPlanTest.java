package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The plan screen first: ScreenerDb keeps the context that the app had when the class was first
 * loaded, and the static trailing-stop test would load it before any screen set one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class PatternPlanTest {
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static String stored(Quadetec main, String column) {
        Cursor row = new NotifyConditionDb(main, "db_NotifyAndAlertCondition").queryByCommodity("WatchListNotifyCondition_long", "2330:TW");
        row.moveToFirst();
        String value = row.getString(row.getColumnIndex(column));
        row.close();
        return value;
    }

    /** The left and right of the view in its window. */
    private static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] { at[0], at[0] + view.getWidth() };
    }

    /**
     * In the pattern edition a stock of the group is put into the plan from the plan's
     * settings, and the plan then lists it, its row's cells scrolled beside the name, each figure
     * under its heading; a new stop is stored, and a reset restores 15/8.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void actionPlanEditsAndResetsTheStops() throws Exception {
        Quadetec main = AppDriver.start("PATTERN_TRADER_TW");
        server = AppDriver.login();
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        MenuConfig.openItem(main, MenuItemId.Action);
        ActivityController<Q98_ActionPlan> opened = Robolectric.buildActivity(Q98_ActionPlan.class, AppDriver.started(main)).setup();
        Q98_ActionPlan plan = opened.get();
        plan.findViewById(ResourceIds2.add_btn).performClick();
        Q98_ActionPlanSettingActivity settings = AppDriver.next(plan, Q98_ActionPlanSettingActivity.class);
        ActionPlanTest.toggle(settings, "2330:TW");
        settings.onBackPressed();
        plan.onActivityResult(0, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        opened.pause().resume();
        AppDriver.await(() -> AppDriver.texts(plan.getWindow().getDecorView()).contains("台積電"));
        String shown = AppDriver.texts(plan.getWindow().getDecorView());
        assertTrue(shown, shown.contains("台積電") && shown.contains("+15.0%") && shown.contains("-8.0%"));

        // each figure stands under its heading: the cost under long buy, the price and its change under long sell, the stops under SP and SL
        View first = ((ListView) plan.findViewById(R.id.mlistview)).getChildAt(0);
        int[][] under = { { R.id.item1_1, R.id.item2_3 }, { R.id.item1_4, R.id.item2_4 }, { R.id.item1_4, R.id.item2_4_1 },
                { R.id.item2_5, R.id.item2_5 }, { R.id.item2_6, R.id.item2_6 } };
        for (int[] pair : under) {
            int[] heading = span(plan.headScrollList.findViewById(pair[0])), cell = span(first.findViewById(pair[1]));
            assertTrue(heading[0] + "-" + heading[1] + " " + cell[0] + "-" + cell[1], heading[0] <= cell[0] && cell[1] <= heading[1]);
        }
        int row = plan.watchSymbols.indexOf("2330:TW");
        View item = plan.listAdapter.getView(row, null, (ListView) plan.findViewById(R.id.mlistview));
        // the row's cells scroll with the header: where they pass the screen's edge, the buy button keeps its word's width
        item.measure(View.MeasureSpec.makeMeasureSpec(plan.getResources().getDisplayMetrics().widthPixels / 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        TextView buy = (TextView) item.findViewById(ResourceIds2.item_trade);
        assertTrue(buy.getMeasuredWidth() >= buy.getPaint().measureText(buy.getText().toString()));
        item.findViewById(ResourceIds2.item2_6_out).performClick();
        AlertDialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(ResourceIds2.edit_text_1)).setText("5");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        assertEquals("5.0", ((WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW")).getLongAtLoss());
        assertEquals("5.0", stored(main, "_at_loss"));

        // what the portfolio screens and auto-trade do once the position is closed
        Q98_ActionPlan.clearConditions("2330:TW", null, plan, true);
        assertEquals("8", stored(main, "_at_loss"));
        assertEquals("15", stored(main, "_at_profit"));
        assertEquals("8", ((WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW")).getLongAtLoss());
    }

    /** After the settings come back unchanged, a later return to the plan loads it again. */
    @Test
    public void planReloadsAfterUnchangedSettings() throws Exception {
        Quadetec main = AppDriver.start("PATTERN_TRADER_TW");
        server = AppDriver.login();
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        MenuConfig.openItem(main, MenuItemId.Action);
        ActivityController<Q98_ActionPlan> opened = Robolectric.buildActivity(Q98_ActionPlan.class, AppDriver.started(main)).setup();
        opened.get().onActivityResult(0, android.app.Activity.RESULT_FIRST_USER, null);
        opened.pause().resume();
        new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
        opened.pause().resume();
        assertTrue(AppDriver.await(() -> AppDriver.texts(opened.get().getWindow().getDecorView()).contains("台積電")));
    }

    /**
     * The short side alike on the three plan screens: a new trailing stop, stored as -2, takes the
     * trailed price past the trigger and the fixed stop short of it.
     */
    @Test
    public void shortTrailingStopStartsFromTheMarker() {
        // short: entry 100, trail 10 %, trigger 20 %; at 70 the stop trails to 77, at 95 it is 110
        for (float[] priceAndStop : new float[][] { { 70, 77 }, { 95, 110 } }) {
            float price = priceAndStop[0], stop = priceAndStop[1];
            assertEquals(stop, Q98_ActionPlan.computeTrailingStop(100, price, 10, 20, -2, false), 0.01f);
            assertEquals(stop, Q98_ActionPlan_V2.computeTrailingStop(100, price, 10, 20, -2, false), 0.01f);
            assertEquals(stop, Q98_ActionPlan_Trade.calcTrailingPrice(100, price, 10, 20, -2, false), 0.01f);
        }
    }

    /**
     * The trailing stop of the three plan screens: below the trigger it is the fixed stop; past it
     * the stop follows the price by the trail percent and never moves back; the short side mirrors it.
     */
    @Test
    public void trailingStopFollowsThePriceOneWay() {
        // long: entry 100, trail 10 %, trigger 20 %
        assertEquals(90f, Q98_ActionPlan.computeTrailingStop(100, 110, 10, 20, 0, true), 0.01f);
        assertEquals(117f, Q98_ActionPlan.computeTrailingStop(100, 130, 10, 20, 0, true), 0.01f);
        assertEquals(117f, Q98_ActionPlan.computeTrailingStop(100, 125, 10, 20, 117, true), 0.01f);
        // short: entry 100, the price falls to 70, later rises to 75
        assertEquals(77f, Q98_ActionPlan.computeTrailingStop(100, 70, 10, 20, 0, false), 0.01f);
        assertEquals(77f, Q98_ActionPlan.computeTrailingStop(100, 75, 10, 20, 77, false), 0.01f);
        for (float price : new float[] { 95, 110, 130 }) {
            float pattern = Q98_ActionPlan.computeTrailingStop(100, price, 10, 20, 0, true);
            assertEquals(pattern, Q98_ActionPlan_V2.computeTrailingStop(100, price, 10, 20, 0, true), 0.01f);
            assertEquals(pattern, Q98_ActionPlan_Trade.calcTrailingPrice(100, price, 10, 20, 0, true), 0.01f);
        }
    }
}
