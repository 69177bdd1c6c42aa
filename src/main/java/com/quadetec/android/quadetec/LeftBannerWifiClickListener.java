package com.quadetec.android.quadetec;

import android.view.View;

class LeftBannerWifiClickListener implements View.OnClickListener {

    final Quadetec owner;

    LeftBannerWifiClickListener(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to LeftBannerWifiLinkRunnable on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new LeftBannerWifiLinkRunnable(this));
    }

}
