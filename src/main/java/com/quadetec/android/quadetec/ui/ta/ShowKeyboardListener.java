/*
 * When the dialog appears, asks the input method service to show the soft keyboard for the
 * activity's valueEdit field.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener
    implements android.content.DialogInterface.OnShowListener
{
    final TrendParametersActivity activity;

    ShowKeyboardListener(TrendParametersActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT, and "input_method" is the
     * Context.INPUT_METHOD_SERVICE name.
     */
    @Override
    public void onShow(DialogInterface dialoginterface)
    {
        ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(activity.valueEdit, 1);
    }
}
