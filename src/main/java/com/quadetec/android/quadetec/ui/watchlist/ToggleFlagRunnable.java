/*
 * Flips plan.showHighlight and redraws while clickEnabled is false, or clears it otherwise. In
 * either case it posts removeTask again after 900 ms.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ToggleFlagRunnable implements Runnable {
    final Q98_ActionPlan plan;

    ToggleFlagRunnable(final Q98_ActionPlan q98_actionplan) {
        plan = q98_actionplan;
    }

    public void run() {
        // While clicks are disabled, each run inverts the highlight flag, so repeated runs
        // alternate it on and off.
        if (!plan.clickEnabled) {
            plan.showHighlight = !plan.showHighlight;
            plan.scheduleDelayedRefresh();
        } else {
            plan.showHighlight = false;
            plan.showHighlight = false;
        }
        plan.removeHandler.postDelayed(plan.removeTask, 900L);
    }
}
