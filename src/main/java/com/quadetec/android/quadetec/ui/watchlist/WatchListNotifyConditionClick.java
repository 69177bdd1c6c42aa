/*
 * Handles a tap on a row's notify-condition control by loading the stored exit strategy for that
 * row's symbol and opening a dialog to choose one. After the position and login checks, it reads
 * _strategy_out from the long or short condition table into sellTpDiyIndex. Pattern editions
 * outside trend mode go through showStrategyDialog with grouped names. Every other case builds a
 * flat seven-entry trend list with a "none" entry, wired to optionItemListener. Both paths end by
 * clearing search focus and saving changed items.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class WatchListNotifyConditionClick implements View.OnClickListener {

   final ActionPlanHost adapter;
   private final int position;

   WatchListNotifyConditionClick(ActionPlanHost adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      // A position at or beyond the current watchSymbols size returns without doing anything.
      if (this.position >= this.adapter.actionPlan.watchSymbols.size()) {
         return;
      }
      if(!Client.isLoggedIn()) {
         Quadetec.showLoginPrompt(this.adapter.actionPlan.hostActivity);
      } else {
         // The row is recorded on the host before the table read and the dialog.
         this.adapter.actionPlan.savedPosition = this.position;
         String code = this.adapter.actionPlan.watchSymbols.get(this.position);
         String tableName;
         // The table is chosen by side: the _long table when isMoreDown is true, the _short table
         // otherwise.
         if(this.adapter.actionPlan.isMoreDown()) {
            tableName = "WatchListNotifyCondition_long";
         } else {
            tableName = "WatchListNotifyCondition_short";
         }

         // Only the first matching row is read, and the cursor is closed as soon as the one column
         // has been taken.
         Cursor c = this.adapter.actionPlan.conditionDb.queryByCommodity(tableName, code);
         c.moveToFirst();
         this.adapter.actionPlan.sellTpDiyIndex = c.getInt(c.getColumnIndex("_strategy_out"));
         c.close();
         if(Quadetec.isPatternEdition() && !Quadetec.isTrend()) {
            // The expandable list is created on first use and then kept on the host for later
            // taps.
            if(this.adapter.actionPlan.helperPanel == null) {
               this.adapter.actionPlan.helperPanel = new ChoiceExpandableList(this.adapter.actionPlan.hostActivity);
            }

            String[][] rows;
            if(this.adapter.actionPlan.spareNamesThree.length > 0 && this.adapter.actionPlan.spareNamesFour.length > 0) {
               // With all four groups present, a stored index of -1 gives four groups under
               // action_plan_group; any other index adds a fifth group under action_plan_group_.
               if(this.adapter.actionPlan.sellTpDiyIndex == -1) {
                  this.adapter.actionPlan.pendingNames = this.adapter.actionPlan.hostActivity.getResources().getStringArray(ResourceIds.action_plan_group);
                  rows = new String[][]{this.adapter.actionPlan.spareNamesOne, this.adapter.actionPlan.spareNamesTwo, this.adapter.actionPlan.spareNamesThree, this.adapter.actionPlan.spareNamesFour};
                  this.adapter.actionPlan.pendingRows = rows;
               } else {
                  this.adapter.actionPlan.pendingNames = this.adapter.actionPlan.hostActivity.getResources().getStringArray(ResourceIds.action_plan_group_);
                  rows = new String[][]{this.adapter.actionPlan.spareNamesOne, this.adapter.actionPlan.spareNamesTwo, this.adapter.actionPlan.spareNamesThree, this.adapter.actionPlan.spareNamesFour, this.adapter.actionPlan.spareNamesFour};
                  this.adapter.actionPlan.pendingRows = rows;
               }
            } else {
               // If either the third or fourth spare group is empty, only the first two groups are
               // shown, under action_plan_group1.
               this.adapter.actionPlan.pendingNames = this.adapter.actionPlan.hostActivity.getResources().getStringArray(ResourceIds.action_plan_group1);
               rows = new String[][]{this.adapter.actionPlan.spareNamesOne, this.adapter.actionPlan.spareNamesTwo};
               this.adapter.actionPlan.pendingRows = rows;
            }

            // pendingNames and pendingRows are stored on the host before they are passed on here.
            this.adapter.actionPlan.showStrategyDialog(this.adapter.actionPlan.pendingNames, this.adapter.actionPlan.pendingRows, code, 1);
         } else {

            // Slots 0 to 5 take the trend long name for that index, and slot 6 takes the localized
            // "none" string.
            String[] names = new String[7];
            TrendDataStore.getTrendLongName(this.adapter.actionPlan.hostActivity, 0, 0);

            for(int index = 0; index < 7; ++index) {
               if(index == 6) {
                  String name = this.adapter.actionPlan.getResources().getString(StringIds.Q98K_SelectAction_none);
                  names[6] = name;
               } else {
                  String name = TrendDataStore.getTrendLongName(this.adapter.actionPlan.hostActivity, index, 0);
                  names[index] = name;
               }
            }

            // An index of -1 preselects the "none" entry at slot 6.
            int selected = this.adapter.actionPlan.sellTpDiyIndex;
            if(selected == -1) {
               selected = 6;
            }

            this.adapter.actionPlan.selectedCode = this.adapter.actionPlan.watchSymbols.get(this.position);
            this.adapter.actionPlan.stateHelper = new PlanListAdapter(this.adapter.actionPlan, this.adapter.actionPlan.hostActivity, names, selected, this.adapter.actionPlan.isMoreDown());
            ListView listView = new ListView(this.adapter.actionPlan.hostActivity);
            listView.setAdapter(this.adapter.actionPlan.stateHelper);
            listView.setCacheColorHint(Color.parseColor("#FFFFFF"));
            listView.setFocusable(true);
            LinearLayout layout = new LinearLayout(this.adapter.actionPlan.hostActivity);
            layout.setBackgroundColor(-1);
            layout.addView(listView);
            // Item taps go to optionItemListener, while the entry-strategy dialog uses
            // itemClickListener.
            listView.setOnItemClickListener(this.adapter.actionPlan.optionItemListener);
            this.adapter.actionPlan.tempDialog = (new ListDialogBuilder(this.adapter.actionPlan.hostActivity)).showView(this.adapter.actionPlan.getResources().getString(StringIds.Q98K_select_strategy), layout);
         }

         if(Q98_ActionPlan.searchInput != null) {
            v.clearFocus();
            Q98_ActionPlan.searchInput.clearFocus();
         }

         // Runs on both logged-in paths, after the dialog has been requested.
         this.adapter.actionPlan.saveChangedItems();
      }
   }
}
