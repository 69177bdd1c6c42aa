/*
 * When a condition group expands, checks the stored condition again if it lies in that group, so
 * the saved choice stays marked.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.ExpandableListView;

/**
 * 水平選單的類別展開監聽
 */

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final Q98_ActionPlan plan;
    private final int position;
    private final ExpandableListView listView;

    GroupExpandListener(Q98_ActionPlan action_plan, int pos, ExpandableListView lv) {
        this.plan = action_plan;
        this.position = pos;
        this.listView = lv;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition == 4) return;

        // Group 4 is skipped, and position -1 means there is no stored condition to mark.
        if (this.position == -1) return;

        // 每組 12 項，換算成組別與組內位置
        int lev1, lev2;
        // With 12 items per group, position 27 gives group 2 and child 3; every position of 36 or
        // more falls into group 3.
        if (this.position < 12) {
            lev1 = 0;
            lev2 = this.position;
        } else if (this.position < 24) {
            lev1 = 1;
            lev2 = this.position - 12;
        } else if (this.position < 36) {
            lev1 = 2;
            lev2 = this.position - 24;
        } else {
            lev1 = 3;
            lev2 = this.position - 36;
        }

        // Only the group that holds the stored position marks it; expanding any other group leaves
        // the checks as they are.
        if (lev1 == groupPosition) {
            int flatPos = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(lev1, lev2));
            listView.setItemChecked(flatPos, true);
        }
    }
}
