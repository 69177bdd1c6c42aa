/*
 * Opens a single-choice list of portfolio names for the group button, with the current selection
 * checked, and hands the choice to GroupItemClickListener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.q98.StringResources;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

class GroupSelectClickListener implements View.OnClickListener {
  final Q98_ActionPlanSettingActivity activity;

  GroupSelectClickListener(final Q98_ActionPlanSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v1) {
    // Until portfolioNames is set, a click shows nothing.
    if (null != activity.portfolioNames) {
      new ListDialogBuilder(activity.activity).showSingleChoice(
          activity.portfolioNames,
          Q98_ActionPlanSettingActivity.selectedPortfolio,
          activity.getResources().getString(StringResources.Group_),
          new GroupItemClickListener(this));
    }
  }
}
