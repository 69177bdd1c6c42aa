/*
 * Dispatches clicks on the settings screen by view id. Server info and password reset act at once.
 * Backup, recover and the three clear actions first show a confirmation dialog whose OK listener
 * does the work and whose cancel listener does nothing. Every listener created here keeps this
 * object as its owner so later steps can reach the shared SettingConnection, and an id matching no
 * branch is ignored.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.ui.webview.WebViewActivity;

class SettingButtonListener implements View.OnClickListener {
   /**
    * Shared screen state that every dialog listener built here reaches through its owner field.
    */
   final SettingConnection connection;

   SettingButtonListener(SettingConnection connection) {
      this.connection = connection;
   }

   /**
    * In each confirmation dialog the cancel text sits on the positive button and the OK text on
    * the negative button. The action listener is attached next to the OK text, so moving one
    * without the other would run the action on cancel.
    */
   public void onClick(View v) {
      if (v.getId() == ResourceIds2.service_info1) {
         // An address of length zero shows the unrestricted string instead. The chosen text is
         // kept in connection.message and shown in a dialog built with connection.activity as
         // context, unlike the confirmations, which use connection itself.
         if (Client.getServerAddress().length() == 0) {
            this.connection.message = this.connection.getString(Q98StringIds.unrestricted);
         } else {
            this.connection.message = Client.getServerAddress();
         }

         (new CustomDialogBuilder(this.connection.activity))
            .setMessageText(this.connection.message)
            .setPositiveButton(StringIds.ok_btn, new ServiceInfoDialogListener(this))
            .show();
      } else if (v.getId() == ResourceIds2.getPassword1) {
         // Builds the same WebViewActivity extras as OpenPasswordPageListener: url, handleBack and
         // change_password_flag.
         String forgetPwUrl = WebViewActivity.getResetPasswordUrl();
         Bundle bundle = new Bundle();
         bundle.putString("url", forgetPwUrl);
         bundle.putBoolean("handleBack", true);
         Intent i = new Intent();
         bundle.putBoolean("change_password_flag", true);
         i.setClass(this.connection.activity, WebViewActivity.class);
         i.putExtras(bundle);
         // The intent's class is set with connection.activity, while the start call goes through
         // connection.
         this.connection.startActivity(i);
      } else if (v.getId() == ResourceIds2.backup) {
         (new CustomDialogBuilder(this.connection))
            .setTitleText(this.connection.getString(StringIds.send_portfolio_sd) + "?")
            .setPositiveButton(StringIds.cancal_btn, new BackupPortfolioCancelListener(this))
            .setNegativeButton(StringIds.ok_btn, new BackupPortfolioListener(this))
            .show();
      } else if (v.getId() == ResourceIds2.recover) {
         (new CustomDialogBuilder(this.connection))
            .setTitleText(this.connection.getString(StringIds.get_portfolio_sd) + "?")
            .setPositiveButton(StringIds.cancal_btn, new RecoverPortfolioCancelListener(this))
            .setNegativeButton(StringIds.ok_btn, new RecoverPortfolioListener(this))
            .show();
      } else if (v.getId() == ResourceIds2.clear_rt) {
         (new CustomDialogBuilder(this.connection))
            .setTitleText(this.connection.getString(StringResources.Ask_clear_data_realtime) + "?")
            .setNegativeButton(StringIds.ok_btn, new ClearRealtimeDataListener(this))
            .setPositiveButton(StringIds.cancal_btn, new ClearRealtimeDataCancelListener(this))
            .show();
      } else if (v.getId() == ResourceIds2.clear_af) {
         (new CustomDialogBuilder(this.connection))
            .setTitleText(this.connection.getString(StringResources.Ask_clear_data_preload) + "?")
            .setNegativeButton(StringIds.ok_btn, new ClearPreloadDataListener(this))
            .setPositiveButton(StringIds.cancal_btn, new ClearPreloadDataCancelListener(this))
            .show();
      } else if (v.getId() == ResourceIds2.clear_trade_data) {
         (new CustomDialogBuilder(this.connection))
            .setTitleText(this.connection.getString(StringResources.Ask_clear_data_trade) + "?")
            .setNegativeButton(StringIds.ok_btn, new ClearTradeDataListener(this))
            .setPositiveButton(StringIds.cancal_btn, new ClearTradeDataCancelListener(this))
            .show();
      }
   }
}
