package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class ShowHiddenOptionsListener implements View.OnLongClickListener {
   final SettingConnection connection;

   ShowHiddenOptionsListener(SettingConnection connection) {
      this.connection = connection;
   }

   // Ten taps followed by a long press reveal the server and APN options.
   public boolean onLongClick(View v) {
      // Needs exactly 10. An eleventh tap passes the mark, and nothing is revealed until the count
      // is reset when the options are hidden.
      if (this.connection.accountClickCount == 10) {
         this.connection.runOnUiThread(new ShowHiddenOptionsRunnable(this));
      }

      // Returning false leaves the long press unconsumed.
      return false;
   }
}
