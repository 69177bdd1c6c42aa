package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class RightBannerWifiLinkRunnable implements Runnable {

    final RightBannerWifiClickListener owner;

    RightBannerWifiLinkRunnable(RightBannerWifiClickListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Opens the right banner's link only when isWifiOn() is true and the menu is ready;
        // otherwise nothing happens.
        if (Quadetec.isWifiOn() && this.owner.owner.menuReady) {
            Uri uri = Uri.parse(this.owner.owner.rightBanner.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.owner.startActivity(intent);
        }
    }

}
