package com.quadetec.android.quadetec.ui.watchlist;

class ResetSelectionTask
    implements Runnable {

    ResetSelectionTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {
        // Resets selection and edit state, then notifies the adapter. ResetStateTask is the same
        // without the notify.
        Q98_ActionPlanActivity.access$1000(activity, false);
        Q98_ActionPlanActivity.access$900(activity, false, false);
        Q98_ActionPlanActivity.access$1100(activity, activity.getSymbols());
        activity.editMode = false;
        activity.editButton.setSelected(false);
        activity.editMode = false;
        activity.adapter.notifyDataSetChanged();
    }

    final Q98_ActionPlanActivity activity;
}
