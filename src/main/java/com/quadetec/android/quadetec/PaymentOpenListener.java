package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * OK on a billing tip opens the payment page on the active screen.
 */
class PaymentOpenListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Quadetec.getActiveActivity() != null) {
            Quadetec.openOnlinePayment(Quadetec.getActiveActivity(), true);
        }
    }
}
