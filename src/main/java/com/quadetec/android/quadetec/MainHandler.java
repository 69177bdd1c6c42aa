package com.quadetec.android.quadetec;

import android.os.Handler;
import android.os.Message;

/**
 * Reacts to message codes 0 to 3; any other code is ignored.
 */
class MainHandler extends Handler {

    final Quadetec quadetec;

    MainHandler(Quadetec quadetec) {
        this.quadetec = quadetec;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 0 and 1 do identical work.
            case 0:
                quadetec.runOnUiThread(quadetec.leftBanner.updateTask);
                quadetec.leftBanner.refreshItems();
                quadetec.runOnUiThread(quadetec.rightBanner.updateTask);
                quadetec.rightBanner.refreshItems();
                quadetec.adLoader.loadAds();
                // menuReady is set last; the link openers act only once it is true.
                quadetec.menuReady = true;
                break;
            case 1:
                quadetec.runOnUiThread(quadetec.leftBanner.updateTask);
                quadetec.leftBanner.refreshItems();
                quadetec.runOnUiThread(quadetec.rightBanner.updateTask);
                quadetec.rightBanner.refreshItems();
                quadetec.adLoader.loadAds();
                quadetec.menuReady = true;
                break;
            // Codes 2 and 3 only reload ads.
            case 2:
                quadetec.adLoader.loadAds();
                break;
            case 3:
                quadetec.adLoader.loadAds();
                break;
        }

    }
}
