package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelDialogClickListener2
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    CancelDialogClickListener2(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // cancel, unlike dismiss, also fires the dialog's cancel listener if one is set.
        dialog.cancel();
    }
}
