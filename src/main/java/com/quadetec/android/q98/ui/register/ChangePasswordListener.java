/*
 * Click handler for the forgot-password link on ActivityLogin. It opens the reset-password page in
 * WebViewActivity with the "url" and "handleBack" extras plus "change_password_flag" set to true.
 * It reads ActivityLogin's activity field, which onCreate sets, so it only works once the screen
 * exists.
 */
package com.quadetec.android.q98.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.q98.ui.webview.WebViewActivity;

class ChangePasswordListener implements View.OnClickListener {
    final ActivityLogin activity;

    ChangePasswordListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", WebViewActivity.getResetPasswordUrl());
        bundle.putBoolean("handleBack", true);
        Intent passwordIntent = new Intent();

        bundle.putBoolean("change_password_flag",true);
        passwordIntent.setClass(this.activity.activity, WebViewActivity.class);
        passwordIntent.putExtras(bundle);
        this.activity.startActivity(passwordIntent);
    }
}
