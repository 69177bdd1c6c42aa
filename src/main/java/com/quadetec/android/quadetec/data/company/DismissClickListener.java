/*
 * Dialog click listener that takes no action and ignores both the dialog and the button index.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener
{

    DismissClickListener()
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
