package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.portfolio.PortfolioBackupTask;

class BackupPortfolioListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   BackupPortfolioListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   /**
    * Starts PortfolioUploadTask and a PortfolioBackupTask with an empty argument; neither waits for the
    * other.
    */
   public void onClick(DialogInterface dialog, int which) {
      (new PortfolioUploadTask("")).execute();
      (new PortfolioBackupTask("")).execute();
   }
}
