/*
 * Receives BarSeries events and reacts only when the updated StockEntry is the same object as
 * owner.company, compared by identity, so an equal but distinct entry is ignored. It then posts a
 * CompanyUpdateRunnable to the UI thread of the static FundamentalFragment.activity, and posts
 * nothing while no activity has been set.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class FundamentalUpdateListener implements EventListener {

    final FundamentalFragment owner;


    FundamentalUpdateListener(FundamentalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(StockEntry updatedCompany, DataType dataType) {
        Log.d("come", "update company" + (updatedCompany == owner.company));
        Log.d("come", "OptionNumber =" + owner.optionNumber);
        if (updatedCompany == owner.company) {
            Log.d("come", "update pi = " + 0);
            if (FundamentalFragment.activity != null) {
                FundamentalFragment.activity.runOnUiThread(new CompanyUpdateRunnable(this));
            }
        }
    }

}
