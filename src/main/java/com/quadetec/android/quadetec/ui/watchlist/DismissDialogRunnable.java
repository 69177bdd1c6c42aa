/*
 * Closes the plan's loading dialog only if one exists and is showing, so a run with no dialog on
 * screen does nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class DismissDialogRunnable implements Runnable {
    final Q98_ActionPlan plan;

    DismissDialogRunnable(Q98_ActionPlan act) {
        this.plan = act;
    }

    @Override
    public void run() {
        if (plan.loadingDialog != null && plan.loadingDialog.isShowing()) {
            plan.loadingDialog.dismiss();
        }
    }
}
