/*
 * Handles a refresh tap: it clears search focus, cancels any pending removeTask on removeHandler
 * and runs the task immediately, then sets highlightDisabled back to false.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class WatchListRefreshClick implements View.OnClickListener {

   final ActionPlanHost adapter;

   WatchListRefreshClick(ActionPlanHost adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      if(Q98_ActionPlan.searchInput != null) {
         view.clearFocus();
         Q98_ActionPlan.searchInput.clearFocus();
      }

      // Cancelling first keeps a queued run from repeating the task right after this direct call.
      this.adapter.actionPlan.removeHandler.removeCallbacks(this.adapter.actionPlan.removeTask);
      this.adapter.actionPlan.removeTask.run();
      this.adapter.actionPlan.highlightDisabled = false;
   }
}
