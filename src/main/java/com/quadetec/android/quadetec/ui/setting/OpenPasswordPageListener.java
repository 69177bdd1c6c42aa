/*
 * Opens WebViewActivity on the reset-password URL, passing url, handleBack and
 * change_password_flag in the extras. SettingButtonListener builds the same bundle for its
 * getPassword1 button.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.q98.ui.webview.WebViewActivity;

class OpenPasswordPageListener implements View.OnClickListener {
   final SettingConnection connection;

   OpenPasswordPageListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onClick(View v) {
      String forgetPwUrl = WebViewActivity.getResetPasswordUrl();
      Bundle bundle = new Bundle();
      bundle.putString("url", forgetPwUrl);
      bundle.putBoolean("handleBack", true);
      Intent i = new Intent();
      // The flag is added before putExtras copies the bundle into the intent, so it still arrives.
      bundle.putBoolean("change_password_flag", true);
      i.setClass(this.connection.activity, WebViewActivity.class);
      i.putExtras(bundle);
      this.connection.startActivity(i);
   }
}
