package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DeleteSelectedConfirmListener
    implements android.content.DialogInterface.OnClickListener {

    DeleteSelectedConfirmListener(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Each selected symbol goes through clearSymbolAlerts and removeSymbol in list order. The view
        // update then runs on the UI thread.
        for (int j = 0; j < activity.pendingSymbols.size(); j++) {
            String s = (String) activity.pendingSymbols.get(j);
            activity.clearSymbolAlerts(s);
            activity.removeSymbol(s);
        }

        activity.runOnUiThread(new DeleteSelectedRefreshTask(this));
    }

    final Q98_ActionPlanActivity activity;
}
