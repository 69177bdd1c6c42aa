/*
 * Empties the password field after each edit of the account field, unless SettingConnection's
 * ignoreAccountChange is set. Only afterTextChanged does any work.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

class ClearFieldTextWatcher implements TextWatcher {
   final SettingConnection connection;

   ClearFieldTextWatcher(SettingConnection connection) {
      this.connection = connection;
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   public void afterTextChanged(Editable s) {
      // While ignoreAccountChange is true, edits leave the password untouched.
      if (!this.connection.ignoreAccountChange) {
         String newAccount = this.connection.accountEdit.getText().toString().trim();
         // The trimmed account is compared with currentAccount, and either outcome ends with an
         // empty password field.
         if (!newAccount.equals(this.connection.currentAccount)) {
            this.connection.passwordEdit.setText("");
         } else {
            this.connection.passwordEdit.setText("");
         }

      }
   }
}
