/*
 * Receives one screener group's results and replaces that group's stored divergence rows with the
 * returned symbols. It then starts the next group, so the groups run in a loop that wraps from the
 * last group back to the first.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;

import java.util.List;

class ActionPlanV2ScreenerListener
        implements ScreenerResultListener
{
    final Q98_ActionPlan_V2 activity;

    ActionPlanV2ScreenerListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScreenerResult(int group, int page, int count, int totalCount, List results, String message)
    {
        // count is kept in the shared maxScreenerLevel and is also stored with each saved row.
        Q98_ActionPlan_V2.maxScreenerLevel = count;
        Log.e("Jordan", "更新提示  " + group + ":totalcount:" + totalCount);
        ScreenerDb.deleteDivergence(group);
        for (int i = 0; i < results.size(); i++) {
            ScreenerDb.saveDivergence(group, ((eq_paser.resultitem)results.get(i)).getSymbol(), count, totalCount);
        }
        // With a total of zero, one row with an empty symbol is stored, so the group still has a
        // row after its old rows were deleted.
        if (totalCount == 0) {
            ScreenerDb.saveDivergence(group, "", count, totalCount);
        }
        // load the next group, wrapping around to the first one
        if (group < ScreenerDb.CONDITIONS.length - 1) {
            activity.cycleEquation(group + 1, true);
        } else if (group == ScreenerDb.CONDITIONS.length - 1) {
            activity.cycleEquation(0, true);
        }
    }
}
