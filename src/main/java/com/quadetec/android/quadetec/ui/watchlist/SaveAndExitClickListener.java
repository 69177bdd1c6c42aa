/*
 * Dialog button handler that removes the current commodity and saves the paint state. It then
 * closes the activity with result code 1 and an intent carrying an empty bundle.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class SaveAndExitClickListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    SaveAndExitClickListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.removeCommodity();
        activity.savePaintState();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(1, intent);
        activity.finish();
    }
}
