package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler
{
    final TrendParametersActivity a;

    AdapterRefreshHandler(TrendParametersActivity trendparametersactivity)
    {
        a = trendparametersactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Only code 1 is handled. DataLoadedListener sends it after data loads. Abbreviations and
        // term ids must load before the adapter is built from them.
        default:
            return;

        case 1:
            a.saveTerms();
            a.loadTerms();
            TrendParametersActivity.listener = new TrendParametersAdapter(a, TrendParametersActivity.appContext, a.abbreviations, a.termIds);
            a.listView.setAdapter(TrendParametersActivity.listener);
            // A transparent cache hint keeps the list background from showing while it scrolls.
            a.listView.setCacheColorHint(Color.parseColor("#00000000"));
            break;
        }
    }
}
