package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ActionPlanV2KeyboardListener
        implements DialogInterface.OnShowListener
{
    final Q98_ActionPlan_V2 activity;

    ActionPlanV2KeyboardListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        // The keyboard is requested only once the dialog is shown, when the field has a window.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
