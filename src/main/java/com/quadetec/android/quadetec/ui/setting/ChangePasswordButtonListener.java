/*
 * Puts the connection settings screen into password-change mode by hiding the button, then setting
 * passwordMode, then calling showPasswordChangeView, in that order.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class ChangePasswordButtonListener implements View.OnClickListener {
   final SettingConnection connection;

   ChangePasswordButtonListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onClick(View v) {
      this.connection.changePasswordButton.setVisibility(View.GONE);
      this.connection.passwordMode = true;
      this.connection.showPasswordChangeView();
   }
}
