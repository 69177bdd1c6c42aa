/*
 * Splash-time background work: after a 4.5-second pause it caches the asset list, copies the seq
 * file when no preload entries exist, then copies the modify-time file.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.data.preload.AssetCopier;
import com.quadetec.android.quadetec.data.preload.DataPreload;
import com.quadetec.android.quadetec.data.preload.PreloadDataLoader;

import java.io.IOException;

class SplashLoadRunnable implements Runnable {

    final Quadetec owner;

    SplashLoadRunnable(Quadetec quadetec) {
        this.owner = quadetec;
    }

    public void run() {
        try {
            // An interrupted sleep is only logged, and loading goes on.
            try {
                Thread.sleep(4500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The root asset list is shared through DataPreload with AlertStore, so it is listed
            // only once.
            if (DataPreload.assetFiles == null) {
                DataPreload.assetFiles = Quadetec.getAppContext().getAssets().list("");
            }
            if (PreloadDataLoader.entries.size() == 0) {
                AssetCopier.copySeqFile();
            }
            AssetCopier.copyModifyTimeFile();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

}
