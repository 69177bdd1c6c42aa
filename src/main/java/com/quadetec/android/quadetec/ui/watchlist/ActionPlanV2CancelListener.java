/*
 * Dialog button handler that cancels the dialog it belongs to; the stored activity reference is
 * never read in onClick.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class ActionPlanV2CancelListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    ActionPlanV2CancelListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
