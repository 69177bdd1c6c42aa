/*
 * Runs on the UI thread after LongPlanLoader finishes. It rebinds the list adapter, closes the
 * loading dialog if shown, and queues removeTask.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

class LongPlanShowRunnable implements Runnable {
    final LongPlanLoader host;

    LongPlanShowRunnable(final LongPlanLoader longplanloader) {
        host = longplanloader;
    }

    public void run() {
        Log.d("20151125", "showshow");
        // Any exception while rebinding is swallowed, so the dialog below is still dismissed.
        try {
            host.host.plan.headScrollList.getListView().setAdapter(host.host.plan.listAdapter);
        } catch (Exception _ex) {
        }
        if (host.host.plan.loadingDialog != null && host.host.plan.loadingDialog.isShowing())
            host.host.plan.loadingDialog.dismiss();
        // removeTask is posted 500 ms after the dialog closes.
        host.host.plan.removeHandler.postDelayed(host.host.plan.removeTask, 500L);
    }
}
