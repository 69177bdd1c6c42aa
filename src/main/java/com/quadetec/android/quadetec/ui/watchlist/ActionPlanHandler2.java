package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Handler;
import android.os.Message;

class ActionPlanHandler2 extends Handler
{

    ActionPlanHandler2(Q98_ActionPlanActivity q98_actionplanactivity)
    {
        super();
        activity = q98_actionplanactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Any message, whatever its what code, posts the dismiss task to the UI thread.
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    final Q98_ActionPlanActivity activity;
}
