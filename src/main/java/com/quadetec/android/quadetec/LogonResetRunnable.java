/*
 * Finishes the UI side of a logon: it clears the sync flag, toasts the logon message, hides the
 * menu progress and reloads quotes when isLpcbSource() holds and isWebPaymentProduct() does not.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuFrameFragment;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.resources.StringIds;

class LogonResetRunnable implements Runnable {

    LogonResetRunnable() {
    }

    public void run() {
        // With no active activity the UI steps are skipped, but invokeFirstCallbacks below still
        // runs.
        if (Quadetec.activeActivity != null) {
            SettingConnection.needsSync = false;
            ToastUtil.show(Quadetec.activeActivity, Quadetec.activeActivity.getString(StringIds.logon));
            MenuFrameFragment.hideProgress();
            if (Quadetec.isLpcbSource() && !Quadetec.isWebPaymentProduct()) {
                QuoteData.reload();
            }
        }
        Quadetec.invokeFirstCallbacks();
    }

}
