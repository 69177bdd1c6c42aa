/*
 * Dialog button listener that dismisses whatever dialog it is attached to, whichever button was
 * pressed; the broker reference plays no part in it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final FundamentalBroker broker;

    DialogDismissListener(FundamentalBroker paramFundamentalBroker) {
        broker = paramFundamentalBroker;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
