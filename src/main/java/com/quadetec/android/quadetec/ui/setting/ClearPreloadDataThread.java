/*
 * Background worker that clears the bar series, purges stale quote databases and replaces
 * modifyTime.dat with a fresh copy from AssetCopier.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.preload.AssetCopier;

class ClearPreloadDataThread extends Thread {
   final ClearPreloadDataListener owner;

   ClearPreloadDataThread(ClearPreloadDataListener owner) {
      this.owner = owner;
   }

   public void run() {
      try {
         BarSeries.clear();
         QuoteCache.purgeStaleDatabases();
         // The private file is deleted before AssetCopier copies it again.
         Quadetec.getAppContext().deleteFile("modifyTime.dat");
         AssetCopier.copyModifyTimeFile();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         this.owner.owner.connection.runOnUiThread(new ClearPreloadDataDismissRunnable(this));
      }

   }
}
