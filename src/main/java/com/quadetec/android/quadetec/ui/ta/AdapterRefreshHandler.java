/*
 * Runs on the handler's thread and reacts only to message 1, the code DataLoadedListener posts: it
 * saves and reloads the activity's terms, then builds a new adapter and attaches it to the list.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler
{
    final TrendParametersActivity activity;

    AdapterRefreshHandler(TrendParametersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            activity.saveTerms();
            activity.loadTerms();
            // Stored in the static field so that ParamChangeListener refreshes this current
            // adapter.
            TrendParametersActivity.listener = new TrendParametersAdapter(activity, TrendParametersActivity.appContext, activity.abbreviations, activity.termIds);
            activity.listView.setAdapter(TrendParametersActivity.listener);
            activity.listView.setCacheColorHint(Color.parseColor("#00000000"));
            break;
        }
    }
}
