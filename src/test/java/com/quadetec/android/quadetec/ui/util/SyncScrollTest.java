/*
 * Holds two scroll-sync checks. The first logs into the trend edition, seeds one holding so the
 * portfolio list has a row, drags that row's figures to the left, and compares header and row
 * positions. The second wires two plain ListViews to one SyncScrollListener and scrolls only the
 * left one. The first test stops the server in finally, so a failed assertion does not leave it
 * running.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A table's header and row scrollers stay at one horizontal offset, and two side-by-side lists at one row. */
@RunWith(RobolectricTestRunner.class)
public class SyncScrollTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity; only
     * the list test uses it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** The left edge of view on the screen. */
    private static int left(View view) {
        // Index 0 holds x and index 1 holds y. Window coordinates include the parents' scroll, so
        // a heading and a cell land at the same x only when both have scrolled alike.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * In the holdings of the trend edition (one lot of 2330 at 900), a finger drags a row's
     * figures as far as they go: the header follows to the last column, each heading over its
     * figures, the gain and risk columns' headings too.
     */
    @Test
    public void headerAndRowsScrollTogether() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            PortfolioManager.loadSymbol("2330:TW", true);
            StockEntry stock = PortfolioManager.itemCache.get("2330:TW");
            // Waits up to 10000 ms for a positive last price, so the row shows figures rather than
            // empty cells.
            assertTrue(LoginScreenStart.waitFor(() -> stock.getLastPrice() != null && stock.getLastPrice() > 0, 10000));
            // Seeds the stores the portfolio screen reads: a cash entry, then the one lot bought
            // at 900, then the summed position for 2330:TW.
            TradeDetailStore trades = new TradeDetailStore(main, "stockmanage_details", 0);
            trades.addTradeWithTime(AppUtil.packDate(2024, 1, 2), null, TradeType.Cash, 0, 1000000, 1);
            trades.addTradeWithTime(AppUtil.packDate(2024, 1, 3), "2330:TW", TradeType.Buy, 1, 900, 2);
            new PositionStore(main, "stockmanage_sum", 0).insertPosition("2330:TW", 1, 900, 0, 0, 0);
            new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
            // The menu item starts the holdings screen, which next() returns; the one-second idle
            // lets the list build its first row.
            assertTrue(MenuConfig.openItem(main, MenuItemId.Portfolio));
            Activity screen = LoginScreenStart.next(main, StockManage_portfolio_managementV2.class);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View header = screen.findViewById(ResourceIds2.linearHead);
            ViewGroup row = (ViewGroup) ((ListView) screen.findViewById(ResourceIds2.mlistview)).getChildAt(0);
            // The drag goes to the row's second child, and the header's scrollX must match that
            // child's.
            View cells = row.getChildAt(1);

            // All events share downTime t. The finger goes down at x 170, makes ten moves of 30 px
            // half a second apart to reach x -130, then lifts at t+6000, which makes a 300 px drag
            // to the left.
            long t = SystemClock.uptimeMillis();
            cells.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 170, 10, 0));
            for (int step = 1; step <= 10; step++)
                cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * step, MotionEvent.ACTION_MOVE, 170 - 30 * step, 10, 0));
            cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, -130, 10, 0));
            // Idling 100 ms lets posted scroll work run before the offsets are read.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

            assertEquals(cells.getScrollX(), header.getScrollX());
            View risk = header.findViewById(ResourceIds2.stockmanage_portfolio_management_risk_cash);
            // The risk heading's right edge in window coordinates equals the header width, which
            // shows the header scrolled to its last column.
            assertEquals(header.getWidth(), left(risk) + risk.getWidth());
            // Each heading's window x must equal its cell's x, so every heading sits over its
            // figures after the scroll.
            for (int id : new int[] {ResourceIds2.stockmanage_portfolio_management_qty, ResourceIds2.stockmanage_portfolio_management_cost_avg,
                    ResourceIds2.stockmanage_portfolio_management_last, ResourceIds2.stockmanage_portfolio_management_gain_cash,
                    ResourceIds2.stockmanage_portfolio_management_risk_cash})
                assertEquals(left(header.findViewById(id)), left(row.findViewById(id)));
            // The gain and risk headings come from two different string tables, so each is checked
            // against its own table.
            assertEquals(screen.getString(StringIds.stockmanage_portfolio_management_gain_cash),
                    ((TextView) header.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash)).getText().toString());
            assertEquals(screen.getString(Q98StringIds.stockmanage_portfolio_management_risk_cash), ((TextView) risk).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOtherListFollowsAndLayoutSettles() {
        ListView left = new ListView(activity);
        ListView right = new ListView(activity);
        String[] rows = new String[100];
        for (int i = 0; i < rows.length; i++)
            rows[i] = "row " + i;
        left.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        right.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        // One listener instance serves both lists and knows each by side, so a scroll in either
        // list can be passed to the other.
        SyncScrollListener sync = new SyncScrollListener();
        sync.setLeftList(left);
        sync.setRightList(right);
        left.setOnScrollListener(sync);
        right.setOnScrollListener(sync);
        LinearLayout table = new LinearLayout(activity);
        // Fixed 200 by 400 px boxes show only a few of the 100 rows, so both lists have room to
        // scroll. The idle below lays them out so a row height can be read.
        table.addView(left, new LinearLayout.LayoutParams(200, 400));
        table.addView(right, new LinearLayout.LayoutParams(200, 400));
        activity.setContentView(table);
        ShadowLooper.idleMainLooper();

        // A finger drags the left list by 5 rows' height (one drag moves at most a list height).
        int rowHeight = left.getChildAt(0).getHeight();
        left.scrollListBy(5 * rowHeight);
        // Returns only if the two lists stop laying each other out (the other list follows in
        // the next frame).
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Requiring at least 4 rather than exactly 5 leaves a row of slack for row spacing, while
        // still proving the left list moved.
        assertTrue(left.getFirstVisiblePosition() >= 4);
        assertEquals(left.getFirstVisiblePosition(), right.getFirstVisiblePosition());
        // Equal first positions and equal first-child tops mean the right list matches to the
        // pixel, not just to the row.
        assertEquals(left.getChildAt(0).getTop(), right.getChildAt(0).getTop());
    }
}
