/*
 * Posts a RefreshRunnable to the owning BrokerInOut's UI thread through runOnUiThread each time
 * the loader reports completion.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.LoaderCallback;

class DataUpdateListener implements LoaderCallback
{

    DataUpdateListener(BrokerInOut brokerinout)
    {
        activity = brokerinout;
    }

    @Override
    public void onLoaded()
    {
        activity.runOnUiThread(new RefreshRunnable(this));
    }

    final BrokerInOut activity;
}
