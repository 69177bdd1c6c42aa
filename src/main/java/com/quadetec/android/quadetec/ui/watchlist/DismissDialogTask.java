/*
 * Closes the loading dialog only when it is showing, and cancels refreshTimer unless it is null,
 * so either step can be skipped without error.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class DismissDialogTask
    implements Runnable
{

    DismissDialogTask(DismissDialogHandler dismissHandler)
    {
        handler = dismissHandler;
    }

    @Override
    public void run()
    {
        if(handler.activity.loadingDialog.isShowing())
            handler.activity.loadingDialog.dismiss();
        if(handler.activity.refreshTimer != null)
            handler.activity.refreshTimer.cancel();
    }

    final DismissDialogHandler handler;
}
