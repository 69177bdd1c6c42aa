package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.ListView;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;
import com.quadetec.android.resources.R;
import com.quadetec.android.stubs.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScratchWTest {
    @Test
    public void t() throws Exception {
        long t0 = System.currentTimeMillis();
        Quadetec main = WApp.start("PATTERN_TRADER_TW");
        StandInServer server = WApp.login();
        System.err.println("SCR login " + (System.currentTimeMillis() - t0));
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
        Q98_ActionPlan plan = WApp.menu(main, MenuItem2.Action, Q98_ActionPlan.class);
        System.err.println("SCR menu " + (System.currentTimeMillis() - t0));
        for (int i = 0; i < 30; i++) {
            WApp.await(() -> false, 1);
            ListView lv = (ListView) plan.findViewById(R.id.mlistview);
            System.err.println("SCR " + (System.currentTimeMillis() - t0) + " syms=" + plan.watchSymbols + " cache=" + Commodity.cacheHolder.contains("2330:TW")
                + " count=" + plan.listAdapter.getCount() + " lvcount=" + lv.getCount() + " children=" + lv.getChildCount() + " h=" + lv.getHeight());
            if (i == 5 || i == 20) {
                for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    StringBuilder sb = new StringBuilder("SCR THREAD " + e.getKey().getName() + "\n");
                    for (StackTraceElement s : e.getValue()) sb.append("   ").append(s).append('\n');
                    if (sb.indexOf("quadetec") > 0) System.err.println(sb);
                }
            }
        }
        server.stop();
    }
}
