package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class LeftBannerLinkRunnable implements Runnable {

    final LeftBannerClickListener owner;

    LeftBannerLinkRunnable(LeftBannerClickListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Opens the left banner's link whenever the menu is ready, without the Wi-Fi check that
        // LeftBannerWifiLinkRunnable makes.
        if (this.owner.owner.menuReady) {
            Uri uri = Uri.parse(this.owner.owner.leftBanner.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.owner.startActivity(intent);
        }
    }

}
