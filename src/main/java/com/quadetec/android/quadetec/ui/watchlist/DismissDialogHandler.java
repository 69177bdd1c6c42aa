package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Handler;
import android.os.Message;

/**
 * Handler built with the no-argument constructor, so it is bound to the looper of the thread that
 * creates it. It ignores message contents.
 */
class DismissDialogHandler extends Handler
{

    DismissDialogHandler(Q98_ActionPlanActivity q98_actionplanactivity)
    {
        super();
        activity = q98_actionplanactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Any message, whatever its what value, posts a DismissDialogTask to the UI thread.
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    final Q98_ActionPlanActivity activity;
}
