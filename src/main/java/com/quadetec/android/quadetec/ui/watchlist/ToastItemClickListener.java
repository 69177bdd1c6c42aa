/*
 * Item-click handler that shows a short toast of "test" followed by the tapped index, using the
 * activity's activity field as context. The duration 0 equals Toast.LENGTH_SHORT.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ToastItemClickListener implements AdapterView.OnItemClickListener {
    final Q98_ActionPlanActivity activity;

    ToastItemClickListener(Q98_ActionPlanActivity host) {
        activity = host;
    }

    public void onItemClick(AdapterView parent, View view, int index, long id) {
        Toast.makeText(activity.activity, "test" + index, 0).show();
    }
}
