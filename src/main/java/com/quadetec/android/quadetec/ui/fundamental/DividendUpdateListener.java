/*
 * Receives data events and passes them to the UI thread as a CompanyUpdateTask carrying the data
 * type's ordinal. Only events about the stock entry the DividendFragment currently shows are
 * passed on.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

/**
 * 公司資訊
 */
class DividendUpdateListener implements EventListener {

    final DividendFragment onDataUpdate;

    DividendUpdateListener(DividendFragment pages) {
        onDataUpdate = pages;
    }

    @Override
    public void onEvent(StockEntry stockentry, DataType datatype) {
        Log.d("come", (new StringBuilder("update company"))
                .append(stockentry == onDataUpdate.stock).toString());
        Log.d("come", "OptionNumber =" + onDataUpdate.pageIndex);
        int i = datatype.ordinal();
        // The test is object identity, so an event for a different entry object is dropped, even
        // if that object is equal.
        if (stockentry == onDataUpdate.stock) {
            Log.d("come", "update pi = 0");
            Activity activity = onDataUpdate.getActivity();
            // getActivity returns null once the fragment is detached, and the event is then
            // dropped.
            if (activity != null) {
                activity.runOnUiThread(new CompanyUpdateTask(this, i));
            }
        }
    }

}
