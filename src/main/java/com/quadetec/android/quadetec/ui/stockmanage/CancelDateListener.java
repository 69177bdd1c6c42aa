/*
 * Clears the activity's dateSelected flag when the date dialog's cancel button is pressed, so a
 * later confirm falls back to today.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;

class CancelDateListener implements DialogInterface.OnClickListener {

    final CalendarButtonListener parent;

    CancelDateListener(final CalendarButtonListener a){
        parent = a;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.dateSelected = false;

    }

}
