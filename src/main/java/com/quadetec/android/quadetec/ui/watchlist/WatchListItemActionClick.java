/*
 * Forwards a tap on a row's action control to the action plan's showRemoveDialog, passing that
 * row's position.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class WatchListItemActionClick implements View.OnClickListener {

   final ActionPlanHost adapter;
   private final int position;

   WatchListItemActionClick(ActionPlanHost adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      this.adapter.actionPlan.showRemoveDialog(this.position);
   }
}
