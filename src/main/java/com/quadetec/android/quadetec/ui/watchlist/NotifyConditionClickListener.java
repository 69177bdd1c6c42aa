/*
 * Handles a pick in the notify-condition list. It writes the chosen strategy, with its target
 * reset to "0", into the long or short condition table for the selected code. It mirrors the
 * target reset on the in-memory watchlist item, then refreshes the screen, restarts alerts and
 * closes the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

class NotifyConditionClickListener implements AdapterView.OnItemClickListener {
    final Q98_ActionPlan plan;

    NotifyConditionClickListener(final Q98_ActionPlan q98_actionplan) {
        plan = q98_actionplan;
    }

    public void onItemClick(final AdapterView adapterview, final View view, int position, final long l) {
        // Row 6 is stored as -1, and other rows are stored as their own index. For example,
        // tapping row 2 stores 2 and tapping row 6 stores -1.
        if (position == 6) {
            position = -1;
        }
        final String selectedCode = plan.selectedCode;
        // The table follows the side: the _long table when isMoreDown() is true, otherwise _short.
        final String s = plan.isMoreDown() ? "WatchListNotifyCondition_long"
                : "WatchListNotifyCondition_short";

        final ContentValues contentvalues = new ContentValues();
        contentvalues.put("_strategy_in", Integer.valueOf(position));
        // Picking any strategy also resets the target to "0".
        contentvalues.put("_target_in", "0");

        // Only rows whose _commodityID equals the selected code change.
        plan.conditionDb.updateRows(s, contentvalues,
                "_commodityID=?", new String[]{selectedCode});

        // The cached item is set to the same "0" target on the matching side, so it agrees with
        // the database without a reload.
        if (plan.isMoreDown()) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(selectedCode)).setLongTargetIn("0");
        } else {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(selectedCode)).setShortTargetIn("0");
        }
        // Redraw, alert restart and list refresh follow the write, so they see the new condition
        // before the dialog closes.
        plan.scheduleDelayedRefresh();
        plan.startAlertThread();
        plan.stateHelper.notifyDataSetChanged();
        plan.tempDialog.dismiss();
    }
}
