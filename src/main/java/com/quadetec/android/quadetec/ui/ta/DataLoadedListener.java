package com.quadetec.android.quadetec.ui.ta;

import android.os.Message;
import com.quadetec.android.quadetec.data.cache.TermsLoadedListener;

class DataLoadedListener
    implements TermsLoadedListener
{
    final TrendParametersActivity a;

    DataLoadedListener(TrendParametersActivity trendparametersactivity)
    {
        a = trendparametersactivity;
    }

    @Override
    public void onDataLoaded()
    {
        // Posting message 1 moves the adapter rebuild onto the handler's thread, off the loader's
        // thread.
        Message message = new Message();
        message.what = 1;
        a.uiHandler.sendMessage(message);
    }
}
