package com.quadetec.android.quadetec.ui.watchlist;

class ResetStateTask
    implements Runnable {

    ResetStateTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {
        // Same reset as ResetSelectionTask, but the adapter is not notified here.
        Q98_ActionPlanActivity.access$1000(activity, false);
        Q98_ActionPlanActivity.access$900(activity, false, false);
        Q98_ActionPlanActivity.access$1100(activity, activity.getSymbols());
        activity.editMode = false;
        activity.editButton.setSelected(false);
        activity.editMode = false;
    }

    final Q98_ActionPlanActivity activity;
}
