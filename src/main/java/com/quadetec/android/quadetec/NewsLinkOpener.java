package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class NewsLinkOpener implements Runnable {

    final NewsButtonClickListener owner;

    NewsLinkOpener(NewsButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens leftBanner's link only on Wi-Fi and after MainHandler sets menuReady.
        if (Quadetec.isWifiOn() && owner.host.menuReady) {
            Uri uri = Uri.parse(owner.host.leftBanner.getHttp());
            Intent scan = new Intent("android.intent.action.VIEW", uri);
            owner.host.startActivity(scan);
        }
    }
}
