/*
 * Posted by scheduleLoginTimeout. When it fires, it checks the dialog it was given and, only if
 * that dialog is still showing and the screen is not finishing, closes it and shows a
 * login-failure toast.
 */
package com.quadetec.android.q98.ui.register;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class LoginTimeoutRunnable implements Runnable {
    final ActivityLogin login;
    private final LoadingDialog progressDialog;

    LoginTimeoutRunnable(ActivityLogin loginActivity, LoadingDialog loadingDialog) {
        this.login = loginActivity;
        this.progressDialog = loadingDialog;
    }

    @Override
    public void run() {
        if (!this.login.activity.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            ToastUtil.show(this.login.activity, this.login.getResources().getString(StringIds.login_failure_error));
        }
    }
}
