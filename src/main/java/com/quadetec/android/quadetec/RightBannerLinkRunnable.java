package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class RightBannerLinkRunnable implements Runnable {

    final RightBannerClickListener owner;

    RightBannerLinkRunnable(RightBannerClickListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Opens the right banner's link whenever the menu is ready, without the Wi-Fi check that
        // RightBannerWifiLinkRunnable makes.
        if (this.owner.owner.menuReady) {
            Uri uri = Uri.parse(this.owner.owner.rightBanner.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.owner.startActivity(intent);
        }
    }

}
