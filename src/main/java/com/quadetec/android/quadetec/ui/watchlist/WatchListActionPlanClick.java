/*
 * Handles a tap on a watch-list row's action-plan control by opening a strategy-choice dialog for
 * that row's symbol. It first checks that the row still exists and that the user is logged in,
 * then records the row and builds one of two lists. In trend mode the list is flat, with six trend
 * names and a "none" entry. Otherwise the list is grouped and backed by the shared alertParamsMap.
 * Both paths store a PlanListAdapter in the host's stateHelper and the shown dialog in tempDialog,
 * then clear search focus and save changed items.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance is built per row, and the host reference gives access to the shared action-plan
 * state that every branch reads and writes.
 */
class WatchListActionPlanClick implements View.OnClickListener {

   final ActionPlanHost adapter;
   private final int position;

   WatchListActionPlanClick(ActionPlanHost adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // A position at or beyond the current watchSymbols size returns without doing anything, so a
      // listener bound to a row that no longer exists cannot index past the list.
      if (this.position >= this.adapter.actionPlan.watchSymbols.size()) {
         return;
      }
      // Logged-out users only get the login prompt; nothing on the host is changed.
      if(!Client.isLoggedIn()) {
         Quadetec.showLoginPrompt(this.adapter.actionPlan.hostActivity);
      } else {
         // The row is recorded on the host before any dialog opens, so it stays available after
         // this listener returns.
         this.adapter.actionPlan.savedPosition = this.position;
         String code = this.adapter.actionPlan.watchSymbols.get(this.position);
         if(Quadetec.isTrend()) {
            String[] names = new String[7];
            TrendDataStore.getTrendLongName(this.adapter.actionPlan.hostActivity, 0, 0);

            // Slots 0 to 5 take the trend long name for that index, and slot 6 takes the localized
            // "none" string, giving seven entries.
            for(int index = 0; index < 7; ++index) {
               if(index == 6) {
                  String noneName = this.adapter.actionPlan.getResources().getString(StringIds.Q98K_SelectAction_none);
                  names[6] = noneName;
               } else {
                  String trendName = TrendDataStore.getTrendLongName(this.adapter.actionPlan.hostActivity, index, 0);
                  names[index] = trendName;
               }
            }

            // A buyTpDiyIndex of -1 maps to 6, so the "none" entry is preselected; a stored 2
            // preselects the third trend name.
            int selected = this.adapter.actionPlan.buyTpDiyIndex;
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
            // Item taps go to the host's itemClickListener, so the choice itself is handled there
            // and not here.
            listView.setOnItemClickListener(this.adapter.actionPlan.itemClickListener);
            // The shown dialog is kept on the host in tempDialog.
            this.adapter.actionPlan.tempDialog = (new ListDialogBuilder(this.adapter.actionPlan.hostActivity)).showView(this.adapter.actionPlan.getResources().getString(StringIds.Q98K_select_strategy), layout);
         } else {

            String[][] rows;
            // When the third and fourth spare groups both have entries, the list uses the
            // action_plan_group_ titles with five row groups; otherwise it uses the
            // action_plan_group1 titles with only the first two groups.
            if(this.adapter.actionPlan.spareNamesThree.length > 0 && this.adapter.actionPlan.spareNamesFour.length > 0) {
               this.adapter.actionPlan.pendingNames = this.adapter.actionPlan.hostActivity.getResources().getStringArray(ResourceIds.action_plan_group_);
               rows = new String[][]{this.adapter.actionPlan.spareNamesOne, this.adapter.actionPlan.spareNamesTwo, this.adapter.actionPlan.spareNamesThree, this.adapter.actionPlan.spareNamesFour, this.adapter.actionPlan.spareNamesFour};
               this.adapter.actionPlan.pendingRows = rows;
            } else {
               this.adapter.actionPlan.pendingNames = this.adapter.actionPlan.hostActivity.getResources().getStringArray(ResourceIds.action_plan_group1);
               rows = new String[][]{this.adapter.actionPlan.spareNamesOne, this.adapter.actionPlan.spareNamesTwo};
               this.adapter.actionPlan.pendingRows = rows;
            }

            // The lock is taken on the static alertParamsMap itself. The lookup expects an entry
            // for code that holds a "patternItems" list, which goes to the adapter with initial
            // selection 0.
            synchronized (Q98_ActionPlan.alertParamsMap) {
               HashMap params = (HashMap)Q98_ActionPlan.alertParamsMap.get(code);
               ArrayList patternItems = (ArrayList)params.get("patternItems");
               this.adapter.actionPlan.stateHelper = new PlanListAdapter(this.adapter.actionPlan, this.adapter.actionPlan.hostActivity, this.adapter.actionPlan.pendingRows, 0, this.adapter.actionPlan.isMoreDown(), false, patternItems);
               ListView listView = new ListView(this.adapter.actionPlan.hostActivity);
               listView.setAdapter(this.adapter.actionPlan.stateHelper);
               listView.setCacheColorHint(Color.parseColor("#FFFFFF"));
               listView.setFocusable(true);
               LinearLayout layout = new LinearLayout(this.adapter.actionPlan.hostActivity);
               layout.setBackgroundColor(-1);
               layout.addView(listView);
               // The dialog title is the commodity's name followed by its exchange in parentheses,
               // both read from Commodity.cacheHolder for this code.
               Commodity commodity = Commodity.cacheHolder.get(code);
               this.adapter.actionPlan.tempDialog = (new ListDialogBuilder(this.adapter.actionPlan.hostActivity)).showView(commodity.getName() + "(" + commodity.getExchange() + ")", layout, true);
            }
         }

         // Focus is cleared on both the tapped view and the static search field, and only when
         // that field exists.
         if(Q98_ActionPlan.searchInput != null) {
            view.clearFocus();
            Q98_ActionPlan.searchInput.clearFocus();
         }

         // Runs on both logged-in paths, after the dialog has been shown.
         this.adapter.actionPlan.saveChangedItems();
      }
   }
}
