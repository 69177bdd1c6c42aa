/*
 * Dialog button listener that cancels its dialog whichever button was pressed, which also runs the
 * dialog's cancel listener if one is set.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final TrendParametersActivity activity;

    CancelDialogListener(TrendParametersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
