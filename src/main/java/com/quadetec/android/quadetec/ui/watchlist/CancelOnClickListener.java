/*
 * Dialog button handler that only cancels its dialog; the stored activity is never read.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelOnClickListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    CancelOnClickListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
