/*
 * Reacts to clicks on group headers of the condition list. Only the fifth group, position 4, acts,
 * and it does the same clearing as the clear button: it removes the selection, checks the
 * no-condition radio button, writes condition -1 and state "0" to the long or short table, resets
 * both targets, then refreshes, restarts the alert thread and dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

/**
 * 這是水平選單中，策略選單(短/長期)下面 5類的其中一個類別被點選時的反應。
 * ClearGroupClickListener
 */

class ClearGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Q98_ActionPlan plan;

    private final ExpandableListView listView;
    private final RadioButton radioButton;
    private final String conditionColumn, stateColumn, commodityId;
    // `conditionColumn`   條件值
    // `stateColumn`       是否發出
    // `commodityId`       當下修改策略的股票代號

    ClearGroupClickListener(Q98_ActionPlan action_plan, ExpandableListView eListView, RadioButton rd,
                            String condColName1, String condColName2, String commodityID) {
        this.plan = action_plan;
        this.listView = eListView;
        this.radioButton = rd;
        this.conditionColumn = condColName1;
        this.stateColumn = condColName2;
        this.commodityId = commodityID;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Only position 4 clears; clicks on groups 0 to 3 skip the whole block.
        if (groupPosition == 4) {
            listView.clearChoices();
            radioButton.setChecked(true);

            ContentValues values = new ContentValues();
            values.put(conditionColumn, -1);
            values.put(stateColumn, "0");

            String tableName1 = plan.isMoreDown()
                    ? "WatchListNotifyCondition_long"
                    : "WatchListNotifyCondition_short";

            // The update matches on _commodityID, so it targets only this symbol's row.
            plan.conditionDb.updateRows(tableName1, values, "_commodityID=?", new String[]{commodityId});


            if (plan.isMoreDown()) {
                (WiselyNotifySetting.itemMap.get(commodityId)).setLongTargetIn("0");
                (WiselyNotifySetting.itemMap.get(commodityId)).setLongTargetOut("0");
            } else {
                (WiselyNotifySetting.itemMap.get(commodityId)).setShortTargetIn("0");
                (WiselyNotifySetting.itemMap.get(commodityId)).setShortTargetOut("0");
            }

            plan.scheduleDelayedRefresh();
            plan.startAlertThread();

            plan.strategyDialog.dismiss();
        }

        // False is returned in every case, so the list still handles the click itself.
        return false;
    }
}
