/*
 * Recomputes the alert state of every watched symbol, using a separate condition database that is
 * opened for this pass and closed at its end.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class SaveAlertsRunnable implements Runnable {
    final Q98_ActionPlan plan;

    SaveAlertsRunnable(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    @Override
    public void run() {
        try {
            // threadStarted stays true until the finally block, so other code can tell that a pass
            // is running.
            plan.threadStarted = true;

            if (plan.spareDatabase == null) {
                plan.spareDatabase = new NotifyConditionDb(plan.hostActivity, "db_NotifyAndAlertCondition");
            }

            // Holding the watch list's lock across the loop keeps size and get consistent with
            // respect to any code that locks the same list.
            synchronized (plan.watchSymbols) {
                for(int ip1=0; ip1<plan.watchSymbols.size(); ip1++) {
                    String symbol = plan.watchSymbols.get(ip1);
                    plan.computeAlertState(
                            symbol,
                            plan.spareDatabase,
                            plan.watchSymbols);
                }
            }
        }finally{
            // The finally block closes and drops the database, clears the flag and schedules a
            // refresh even when a recompute throws.
            plan.spareDatabase.close2();
            plan.spareDatabase = null;
            plan.threadStarted = false;

            plan.scheduleDelayedRefresh();
            plan.postRefresh();

        }
    }
}
