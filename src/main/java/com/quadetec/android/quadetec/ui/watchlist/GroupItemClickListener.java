/*
 * Applies a group chosen in the single-choice list: stores its index in the static
 * selectedPortfolio, shows its name on the button, reloads and redraws the watch list, then closes
 * the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class GroupItemClickListener implements DialogInterface.OnClickListener {
  final GroupSelectClickListener clickListener;

  GroupItemClickListener(final GroupSelectClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    Q98_ActionPlanSettingActivity.selectedPortfolio = arg1;
    clickListener.activity.portfolioTypeButton.setText(
        clickListener.activity.portfolioNames[Q98_ActionPlanSettingActivity.selectedPortfolio]);
    // Items are reloaded before refreshView so the view draws the new group.
    clickListener.activity.reloadWatchItems();
    clickListener.activity.refreshView();
    arg0.cancel();
  }
}
