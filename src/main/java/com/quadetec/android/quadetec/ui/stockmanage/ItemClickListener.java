/*
 * Forwards a tap on a picker list row to the activity's onPickerItemSelected with that row's
 * position, the same path a radio-button click takes.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final StockManage_addPortfolioV2 activity;

    ItemClickListener(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        activity.onPickerItemSelected(arg2);

    }

}
