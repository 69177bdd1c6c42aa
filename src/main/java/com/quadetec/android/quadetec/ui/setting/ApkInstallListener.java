/*
 * Handles the confirm button of the update-install dialog. If the downloaded APK exists, it is
 * handed to the system package installer through a VIEW intent with the package-archive type.
 * Otherwise the old download record is dropped and AirUpdatedActivity starts the download again.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadetec.android.quadetec.ui.util.ToastUtil;

import java.io.File;

class ApkInstallListener implements DialogInterface.OnClickListener {
   final AirUpdatedActivity activity;
   private final String url;

   ApkInstallListener(AirUpdatedActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   public void onClick(DialogInterface dialog, int which) {
      // The path is built by plain string concatenation, so downloadDir must already end with a
      // separator.
      File apkFile = new File(this.activity.downloadDir + AirUpdatedActivity.apkFileName);
      if (apkFile.exists()) {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
         intent.addFlags(268435456);
         this.activity.startActivity(intent);
      } else {
         ToastUtil.show(AirUpdatedActivity.context, "檔案不存在，重新下載!");
         // The stale id is removed from pendingDownloads before downloadId is reset to 0, because
         // remove reads the current value.
         this.activity.pendingDownloads.remove(AirUpdatedActivity.downloadId);
         AirUpdatedActivity.downloadId = 0L;
         AirUpdatedActivity.redownload(this.activity, this.url);
      }
   }
}
