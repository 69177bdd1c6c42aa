/*
 * Runs the plan's pending remove task at once, showing the loading dialog first when
 * reloadOnResume is set. The posted callback is cancelled first so the task does not run again.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RemoveTaskNowRunnable implements Runnable {
    final Q98_ActionPlan plan;


    RemoveTaskNowRunnable(Q98_ActionPlan action_plan){ this.plan = action_plan;}

    @Override
    public void run() {
        if(plan.reloadOnResume){
            plan.showLoading();
        }
        plan.removeHandler.removeCallbacks(plan.removeTask);
        plan.removeTask.run();
    }
}
