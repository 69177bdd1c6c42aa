package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.portfolio.PortfolioSyncTask;

class RecoverPortfolioListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   RecoverPortfolioListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   /**
    * Starts PortfolioDownloadTask and then PortfolioSyncTask with an empty argument; neither waits
    * for the other.
    */
   public void onClick(DialogInterface dialog, int which) {
      (new PortfolioDownloadTask(this.owner.connection, "")).execute();
      (new PortfolioSyncTask(this.owner.connection, "")).execute();
   }
}
