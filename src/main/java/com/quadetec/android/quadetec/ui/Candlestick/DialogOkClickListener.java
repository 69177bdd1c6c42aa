package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
    final AdvancedConditionActivity activity;

    DialogOkClickListener(AdvancedConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The hint dialog cannot be cancelled; OK only closes it.
        dialog.dismiss();
    }
}
