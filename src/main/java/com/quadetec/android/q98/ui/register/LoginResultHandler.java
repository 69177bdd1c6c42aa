/*
 * Error listener that startLogin registers with Client: it closes the login spinner and posts a
 * LoginResultRunnable with the code and message to the UI thread.
 */
package com.quadetec.android.q98.ui.register;

import com.quadetec.android.quadetec.data.client.ServerListener;

class LoginResultHandler implements ServerListener {
    final ActivityLogin login;

    LoginResultHandler(ActivityLogin loginActivity) {
        this.login = loginActivity;
    }


    @Override
    public void onServerInfo(String message, int n, int extra) {
        this.login.dismissLoading();
        this.login.runOnUiThread(new LoginResultRunnable(this, n, message));
    }
}
