/*
 * Receives one screener result per condition index and copies it into ScreenerDb, then asks the
 * activity to schedule the next condition. The static actionLimit on the activity always holds the
 * limit from the latest result. An index beyond the last condition schedules nothing, which stops
 * the cycle.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;

import java.util.List;

class ActionPlanActivityScreenerListener
    implements ScreenerResultListener
{

    ActionPlanActivityScreenerListener(Q98_ActionPlanActivity q98_actionplanactivity)
    {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onScreenerResult(int condition_nums, int token, int limit, int total_pages, List result, String tag)
    {
        Q98_ActionPlanActivity.actionLimit = limit;
        // Logs the condition index and the total page count of this result.
        Log.e("Rowan", (new StringBuilder()).append("\u66F4\u65B0\u63D0\u793A  ").append(condition_nums).append(":totalcount:").append(total_pages).toString());
        // Deleting before saving makes each result replace, not add to, the stored rows for this
        // condition index.
        ScreenerDb.deleteDivergence(condition_nums);
        for(int i = 0; i < result.size(); i++)
            ScreenerDb.saveDivergence(condition_nums, ((eq_paser.resultitem)result.get(i)).getSymbol(), limit, total_pages);

        // With zero pages a row with an empty symbol is still saved, so the condition keeps a
        // record of its limit and page count even when nothing matched.
        if(total_pages == 0)
            ScreenerDb.saveDivergence(condition_nums, "", limit, total_pages);
        // Request the next condition, wrapping back to the first after the last one
        if(condition_nums < ScreenerDb.CONDITIONS.length - 1)
            activity.scheduleScreening(condition_nums + 1, true);
        else
        if(condition_nums == ScreenerDb.CONDITIONS.length - 1)
            activity.scheduleScreening(0, true);
    }

    final Q98_ActionPlanActivity activity;
}
