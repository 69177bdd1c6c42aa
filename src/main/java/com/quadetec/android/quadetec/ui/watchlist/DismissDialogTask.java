package com.quadetec.android.quadetec.ui.watchlist;

class DismissDialogTask
    implements Runnable
{

    DismissDialogTask(ActionPlanHandler2 actionplanhandler2)
    {
        handler = actionplanhandler2;
    }

    @Override
    public void run()
    {
        // Dismiss only when showing. refreshTimer may be null and is cancelled only when present.
        if(handler.activity.loadingDialog.isShowing())
            handler.activity.loadingDialog.dismiss();
        if(handler.activity.refreshTimer != null)
            handler.activity.refreshTimer.cancel();
    }

    final ActionPlanHandler2 handler;
}
