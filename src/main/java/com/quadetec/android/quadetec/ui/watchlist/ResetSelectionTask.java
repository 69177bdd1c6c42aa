/*
 * Puts the action plan screen back into normal viewing. It posts mode change and loading as false,
 * re-applies the current symbols, clears edit mode and thirdBtn's selection, and notifies the
 * adapter.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ResetSelectionTask
    implements Runnable {

    ResetSelectionTask(Q98_ActionPlanActivity q98_actionplanactivity) {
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
        activity.adapter.notifyDataSetChanged();
    }

    final Q98_ActionPlanActivity activity;
}
