package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class LeftBannerWifiLinkRunnable implements Runnable {

    final LeftBannerWifiClickListener owner;

    LeftBannerWifiLinkRunnable(LeftBannerWifiClickListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Opens the left banner's link only when isWifiOn() is true and the menu is ready; otherwise
        // nothing happens.
        if (Quadetec.isWifiOn() && this.owner.owner.menuReady) {
            Uri uri = Uri.parse(this.owner.owner.leftBanner.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.owner.startActivity(intent);
        }
    }

}
