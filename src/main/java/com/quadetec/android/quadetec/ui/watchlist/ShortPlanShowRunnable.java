/*
 * Runs on the UI thread after ShortPlanLoader finishes. It rebinds the list adapter, closes the
 * loading dialog if it is showing, and queues removeTask.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

class ShortPlanShowRunnable implements Runnable {
    final ShortPlanLoader host;

    ShortPlanShowRunnable(final ShortPlanLoader shortplanloader) {
        host = shortplanloader;
    }

    public void run() {
        Log.d("20151125", "showshow");
        try {
            // Any exception while rebinding is swallowed, so the dismiss and the post below still
            // run.
            host.host.plan.headScrollList.getListView().setAdapter(
                    host.host.plan.listAdapter);
        } catch (Exception _ex) {
        }
        if (host.host.plan.loadingDialog != null && host.host.plan.loadingDialog.isShowing())
            host.host.plan.loadingDialog.dismiss();
        // removeTask is posted 500 ms after the dialog closes, the same delay as the long side.
        host.host.plan.removeHandler.postDelayed(host.host.plan.removeTask, 500L);
    }
}
