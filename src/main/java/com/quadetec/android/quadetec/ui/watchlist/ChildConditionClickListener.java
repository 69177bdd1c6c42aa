/*
 * Saves a strategy condition picked from the expandable condition list for one symbol. It marks
 * the clicked child and turns its group and child position into one running index across all
 * groups. It writes that index to the long or short condition table and clears the matching target
 * value in the in-memory setting map. It then schedules a refresh, restarts the alert thread and
 * closes the strategy dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

/**
 * 這是水平選單 5種類別被展開時，各自的子項目被點選時的反應。
 * ChildConditionClickListener
 */

class ChildConditionClickListener implements ExpandableListView.OnChildClickListener {
    final Q98_ActionPlan plan;

    private final RadioButton radioButton;
    private final String valueColumn, stateColumn, commodityId;
    private final int groupIndex;
    //     `valueColumn`   條件值
    //     `stateColumn`   是否發出
    //     `commodityId`   當下修改策略的股票代號
    //	   `groupIndex`    0 為第一組條件，其他為第二組條件

    ChildConditionClickListener(Q98_ActionPlan action_plan, RadioButton rd,
                                String condColName1, String condColName2, String commodityID, int groupIndx) {
        this.plan = action_plan;
        this.radioButton = rd;
        this.valueColumn = condColName1;
        this.stateColumn = condColName2;
        this.commodityId = commodityID;
        this.groupIndex = groupIndx;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The radio button is unchecked because picking a condition replaces the no-condition
        // choice that the clear handlers check.
        radioButton.setChecked(false);

        parent.setItemChecked(
                parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)),
                true);

        // 把組內位置換算成所有條件中的索引
        if (groupPosition == 0) {
            // 第一組不需位移
        } else if (groupPosition == 1) {
            // Each group adds the sizes of the groups before it. With 12 names in each array,
            // group 2 child 3 becomes 12 + 12 + 3 = 27, and any group above 2 uses the three-group
            // offset.
            childPosition += plan.spareNamesOne.length;
        } else if (groupPosition == 2) {
            childPosition += (plan.spareNamesOne.length + plan.spareNamesTwo.length);
        } else {
            childPosition += (plan.spareNamesOne.length + plan.spareNamesTwo.length + plan.spareNamesThree.length);
        }

        String tableName1 = plan.isMoreDown() ?
                "WatchListNotifyCondition_long" :
                "WatchListNotifyCondition_short";

        ContentValues values = new ContentValues();
        values.put(valueColumn, childPosition);
        // The state column goes back to "0", so the new condition starts as not yet issued.
        values.put(stateColumn, "0");

        plan.conditionDb.updateRows(tableName1, values, "_commodityID=?", new String[]{commodityId});

        // Group index 0, the first condition set, clears the TargetIn value, and any other index
        // clears TargetOut, in the long or short variant according to the saved direction.
        if (groupIndex == 0) {
            if (plan.isMoreDown()) {  // 長期(多方)
                (WiselyNotifySetting.itemMap.get(commodityId)).setLongTargetIn("0");
            } else {
                (WiselyNotifySetting.itemMap.get(commodityId)).setShortTargetIn("0");
            }
        } else {
            if (plan.isMoreDown()) {  // 長期(多方)
                (WiselyNotifySetting.itemMap.get(commodityId)).setLongTargetOut("0");
            } else {
                (WiselyNotifySetting.itemMap.get(commodityId)).setShortTargetOut("0");
            }
        }

        plan.scheduleDelayedRefresh();
        plan.startAlertThread();

        plan.strategyDialog.dismiss();

        // Returning false leaves the list's default child-click handling in place.
        return false;
    }


}
