package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

/**
 * The plain indicator list of a sub chart: the picked row becomes the chart's indicator.
 */
class IndicatorPickListener implements DialogInterface.OnClickListener {
    final SubValueView owner;

    IndicatorPickListener(SubValueView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onIndicatorSelected(0, which);
        dialog.dismiss();
    }
}
