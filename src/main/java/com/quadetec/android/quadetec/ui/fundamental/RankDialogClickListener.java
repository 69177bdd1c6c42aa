/*
 * Shows the single-choice rank dialog when its view is clicked, and passes each pick to a new
 * RankChoiceListener that reaches the screen through this listener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class RankDialogClickListener
    implements android.view.View.OnClickListener
{

    RankDialogClickListener(BrokerInOut brokerinout)
    {
        activity = brokerinout;
    }

    /**
     * Offers the fundamental_broker_7 choices with BrokerInOut.sortColumn preselected.
     * RankChoiceListener applies the pick.
     */
    @Override
    public void onClick(View view)
    {
        (new ListDialogBuilder(BrokerInOut.activeActivity)).showSingleChoice(activity.getResources().getStringArray(ResourceIds.fundamental_broker_7), BrokerInOut.sortColumn, activity.getResources().getString(StringIds.branch_rank), new RankChoiceListener(this));
    }

    /**
     * RankChoiceListener reaches this field through parent.activity to load data and update the
     * owning screen's views.
     */
    final BrokerInOut activity;
}
