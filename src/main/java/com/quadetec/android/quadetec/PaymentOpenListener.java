package com.quadetec.android.quadetec;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;

/**
 * OK on a billing tip opens the payment item on the active screen.
 */
class PaymentOpenListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Quadetec.getActiveActivity() != null) {
            MenuConfig.openItem(Quadetec.getActiveActivity(), MenuItem2.Online_Payment);
        }
    }
}
