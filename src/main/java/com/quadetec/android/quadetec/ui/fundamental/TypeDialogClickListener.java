/*
 * Shows the single-choice type dialog built from fundamental_brokerInOut when its view is clicked,
 * and TypeChoiceListener acts on the pick.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class TypeDialogClickListener
    implements android.view.View.OnClickListener
{

    TypeDialogClickListener(BrokerInOut brokerinout)
    {
        activity = brokerinout;
    }

    /**
     * Index 1 is always preselected, which is the entry TypeChoiceListener handles by staying on
     * this screen.
     */
    @Override
    public void onClick(View view)
    {
        (new ListDialogBuilder(BrokerInOut.activeActivity)).showSingleChoice(activity.getResources().getStringArray(ResourceIds.fundamental_brokerInOut), 1, activity.getResources().getString(StringIds.branch_type), new TypeChoiceListener(this));
    }

    final BrokerInOut activity;
}
