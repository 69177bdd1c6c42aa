/*
 * Replaces the stored results of one screener condition with the page just received, then starts
 * the next condition, so the conditions run in a loop.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerCallback;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;

import java.util.List;

class ScreenerResultListener implements com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener {
    final Q98_ActionPlan plan;

    ScreenerResultListener(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    @Override
    public void onScreenerResult(int id, int totalCount, int total, int pageNo,
                                 List items, String searchCmp) {
        Q98_ActionPlan.equationIndexLimit = total;

        Log.e("Milo", "更新提示  " + id +":totalcount");

        // Old results for this id are deleted before the page's symbols are saved, so each call
        // replaces the results rather than adding to them.
        ScreenerDb.deleteDivergence(id);
        for (int j = 0; j < items.size(); j++) {
            ScreenerDb.saveDivergence(id, ((eq_paser.resultitem) items.get(j)).getSymbol(), total, pageNo);
        }

        if (pageNo == 0) {
            // Page 0 also stores a row with an empty symbol together with the total.
            ScreenerDb.saveDivergence(id, "", total, pageNo);
        }

        // With five conditions, id 3 moves on to 4 and id 4 wraps to 0; an id past the last one
        // starts nothing.
        if (id < ScreenerDb.CONDITIONS.length - 1) {
            plan.cycleEquation(id+1, true);
        } else if (id == ScreenerDb.CONDITIONS.length - 1) {
            plan.cycleEquation(0, true);
        }
    }
}
