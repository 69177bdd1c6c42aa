/*
 * Dialog button handler with an empty body; the stored activity is never read.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class NoOpClickListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    NoOpClickListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
