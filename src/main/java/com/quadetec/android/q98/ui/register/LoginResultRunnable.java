/*
 * Handles a failed login on the UI thread. It closes the spinner if it is still showing, shows an
 * error, updates the login-required flag and may clear the saved last account.
 */
package com.quadetec.android.q98.ui.register;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class LoginResultRunnable implements Runnable {
    final LoginResultHandler loginCallback;
    private final String message;
    private final int resultCode;

    LoginResultRunnable(LoginResultHandler loginResultHandler, int n, String message) {
        this.loginCallback = loginResultHandler;
        this.resultCode = n;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.loginCallback.login.loadingDialog != null && this.loginCallback.login.loadingDialog.isShowing()) {
            this.loginCallback.login.loadingDialog.dismiss();
        }
        // Non-V2 builds show every error and mark login as required only for code 4. V2 builds
        // clear the session, skip the dialog for code 402 or an empty message, and always mark
        // login as required.
        if (!Quadetec.isV2()) {
            if (this.resultCode == 4) {
                this.loginCallback.login.showLoginError(this.message, this.resultCode);
                PreferenceStore.getInstance (this.loginCallback.login).setLoginRequired( true );
            }
            else {
                this.loginCallback.login.showLoginError(this.message, this.resultCode);
            }
        } else {
            Client.clearSession();
            if (this.resultCode != 402 && !this.message.equals("")) {
                this.loginCallback.login.showLoginError(this.message, this.resultCode);
            }
            (PreferenceStore.getInstance(this.loginCallback.login)).setLoginRequired(true);
        }
        // Codes 402 and 4 keep the last account; any other code, say 500, sets it to an empty
        // string.
        if (this.resultCode != 402 && this.resultCode != 4) {
            (PreferenceStore.getInstance(this.loginCallback.login)).setLastAccount("");
        }
    }
}
