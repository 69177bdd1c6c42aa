/*
 * Turns the terms-loaded callback into message 1 on the activity's uiHandler, so the list refresh
 * runs on that handler's thread, not the caller's.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.os.Message;
import com.quadetec.android.quadetec.data.cache.TermsLoadedListener;

class DataLoadedListener
    implements TermsLoadedListener
{
    final TrendParametersActivity activity;

    DataLoadedListener(TrendParametersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded()
    {
        Message message = new Message();
        message.what = 1;
        activity.uiHandler.sendMessage(message);
    }
}
