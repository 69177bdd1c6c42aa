/*
 * Click handler that opens StockManage_add_or_reduce_itemV2 from the cash screen using an explicit
 * intent with no extras or flags, so the new screen opens on top of this one.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.view.View;

class OpenAddOrReduceItemListener implements View.OnClickListener{

    final StockManage_add_or_reduceCashV2 activity;

    OpenAddOrReduceItemListener(final StockManage_add_or_reduceCashV2 a){
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent=new Intent(activity,StockManage_add_or_reduce_itemV2.class);
        activity.startActivity(intent);
    }
}
