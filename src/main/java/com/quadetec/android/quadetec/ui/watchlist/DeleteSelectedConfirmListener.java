package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DeleteSelectedConfirmListener
    implements android.content.DialogInterface.OnClickListener {

    DeleteSelectedConfirmListener(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Each selected symbol goes through access$1600 and removeItem in list order. The view
        // update then runs on the UI thread.
        for (int j = 0; j < activity.selectedItems.size(); j++) {
            String s = (String) activity.selectedItems.get(j);
            Q98_ActionPlanActivity.access$1600(activity, s);
            activity.removeItem(s);
        }

        activity.runOnUiThread(new DeleteSelectedRefreshTask(this));
    }

    final Q98_ActionPlanActivity activity;
}
