/*
 * Does the same reset as the selection reset: it posts mode and loading off, re-applies symbols,
 * and clears edit mode and thirdBtn. It does not notify the adapter.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ResetStateTask
    implements Runnable {

    ResetStateTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {
        activity.postModeChange(false);
        activity.postLoading(false, false);
        activity.applySymbols(activity.getSymbols());
        activity.editMode = false;
        activity.thirdBtn.setSelected(false);
        activity.editMode = false;
    }

    final Q98_ActionPlanActivity activity;
}
