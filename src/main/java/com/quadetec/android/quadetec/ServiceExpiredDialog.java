package com.quadetec.android.quadetec;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.data.format.SessionNavigator;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Non-cancelable notice that the service expired; the user must pick Exit or Continue.
 */
class ServiceExpiredDialog implements Runnable {

    @Override
    public void run() {
        // The string resource is a format pattern, filled with the date from SessionNavigator.
        new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                .setMessageText(
                        String.format(Quadetec.getActiveActivity().getString(StringIds.service_expired),
                                new SessionNavigator().getFormattedDate()))
                .setPositiveButton(Quadetec.getActiveActivity().getString(Q98StringIds.exit), new ServiceExpiredExitListener(this))
                .setNegativeButton(Quadetec.getActiveActivity().getString(StringIds.continue_contract), new ServiceExpiredContinueListener(this))
                .setCancelable(false).show();
    }
}
