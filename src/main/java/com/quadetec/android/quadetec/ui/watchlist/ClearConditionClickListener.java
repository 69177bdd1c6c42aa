/*
 * Clears every strategy condition of one symbol for the current direction. It empties the list
 * selection, checks the no-condition radio button and stores -1 as the condition, with state "0",
 * in the long or short table. It resets both target values in the setting map, then refreshes,
 * restarts the alert thread and closes the strategy dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

/**
 * 這是水平選單中，策略選單(短/長期)點選後，操作次選單「清除所有策略」的反應。
 * ClearConditionClickListener
 */

class ClearConditionClickListener implements View.OnClickListener {
    final Q98_ActionPlan plan;
    private final ExpandableListView listView;
    private final RadioButton radioButton;
    private final String conditionColumn, stateColumn, commodityId;
    //   `conditionColumn` 條件值
    //   `stateColumn`     是否發出
    //	 `commodityId`     當下修改策略的股票代號

    ClearConditionClickListener(Q98_ActionPlan action_plan, ExpandableListView eList, RadioButton rd,
                                String conditColName1, String conditColName2, String commodityID) {
        this.plan = action_plan;
        this.listView = eList;
        this.radioButton = rd;
        this.conditionColumn = conditColName1;
        this.stateColumn = conditColName2;
        this.commodityId = commodityID;
    }

    @Override
    public void onClick(View v) {
        listView.clearChoices();
        radioButton.setChecked(true);

        ContentValues values = new ContentValues();
        // -1 goes where the child handler stores a running index of zero or more, so it never
        // matches a real condition.
        values.put(conditionColumn, -1);
        values.put(stateColumn, "0");
        String tableName1 = plan.isMoreDown() ?
                "WatchListNotifyCondition_long" :
                "WatchListNotifyCondition_short";

        plan.conditionDb.updateRows(tableName1, values, "_commodityID=?", new String[]{commodityId});

        // Unlike a single condition pick, this resets both the in and the out target, because
        // every condition is cleared.
        if (plan.isMoreDown()) {  // 長期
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
}
