package com.quadetec.android.quadetec;

import android.view.View;

class RightBannerWifiClickListener implements View.OnClickListener {

    final Quadetec owner;

    RightBannerWifiClickListener(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to RightBannerWifiLinkRunnable on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new RightBannerWifiLinkRunnable(this));
    }

}
