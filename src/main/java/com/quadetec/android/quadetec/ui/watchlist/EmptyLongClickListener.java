/*
 * Long-click handler for the activity's list that does nothing and returns false, which reports
 * the long click as not consumed.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;

class EmptyLongClickListener implements AdapterView.OnItemLongClickListener {
    final Q98_ActionPlanActivity activity;

    EmptyLongClickListener(Q98_ActionPlanActivity host) {
        activity = host;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int index, long id) {
    	return false;
    }
}
