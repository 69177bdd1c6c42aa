/*
 * Records the tapped row as savedPosition on the action plan, then opens the cost-type dialog for
 * that row.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class WatchListRowSelectClick implements View.OnClickListener {

   final ActionPlanHost adapter;
   private final int position;

   WatchListRowSelectClick(ActionPlanHost adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      this.adapter.actionPlan.savedPosition = this.position;
      this.adapter.actionPlan.showCostTypeDialog(this.position);
   }
}
