package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener
    implements android.content.DialogInterface.OnShowListener
{
    final TrendParametersActivity a;

    ShowKeyboardListener(TrendParametersActivity trendparametersactivity)
    {
        a = trendparametersactivity;
    }

    @Override
    public void onShow(DialogInterface dialoginterface)
    {
        ((InputMethodManager)a.getSystemService("input_method")).showSoftInput(a.valueEdit, 1);
    }
}
