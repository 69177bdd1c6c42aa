/*
 * Click handler for a row's select icon that adds or removes the row's symbol in the notify plan
 * for the current mode. A symbol that already has a condition, and no position, is cleared through
 * resetPainSettings, clearPlan and refreshAction. A symbol without a condition is added with
 * updateAction. Both of these paths set changed and call refreshView so the row icons follow. When
 * no condition exists and actionItems is null, the click does nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

class WatchItemToggleListener
    implements android.view.View.OnClickListener {

    WatchItemToggleListener(WatchListAdapter watchlistadapter, int i) {
        adapter = watchlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        int i = 1;
        // The symbol already has a condition for this mode. If hasPosition holds, only a toast
        // shows; otherwise changes are flagged and the action dialog opens.
        if (adapter.hasNotifyCondition((String) adapter.activity.watchItems.get(position))) {
            if (adapter.activity.hasPosition((String) adapter.activity.watchItems.get(position), adapter.activity.shortOrLong)) {
                ToastUtil.show(adapter.activity.activity, adapter.activity.getResources().getString(R.string.Q98K_DeleteAction_Alert_3));
            } else {
                // The changed flag records that the plan was edited; it is set before the stored
                // data is changed.
                adapter.activity.changed = true;
                adapter.activity.resetPainSettings((String) adapter.activity.watchItems.get(position));
                adapter.activity.clearPlan((String) adapter.activity.watchItems.get(position));
                adapter.activity.refreshAction((String) adapter.activity.watchItems.get(position));
                adapter.activity.refreshView();
            }
        } else if (adapter.activity.actionItems != null) {
            // Adding is refused once countConditions reaches 30. With 29 stored, one more is
            // accepted, so at most 30 are reached this way.
            if (adapter.activity.notifyDb.countConditions() >= 30) {
                adapter.activity.showOverLimit();
            } else {
                adapter.activity.changed = true;
                int j;
                // The code follows shortOrLong. Example: false gives 2, and true gives i, which is
                // 1.
                if (!adapter.activity.shortOrLong)
                    j = 2;
                else
                    j = i;
                adapter.activity.notifyDb.updateAction((String) adapter.activity.watchItems.get(position), j);
                adapter.activity.refreshAction((String) adapter.activity.watchItems.get(position));
                adapter.activity.refreshView();
            }
        }
    }

    final WatchListAdapter adapter;
    private final int position;
}
