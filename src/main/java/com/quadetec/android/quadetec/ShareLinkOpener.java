package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class ShareLinkOpener implements Runnable {

    final ShareButtonClickListener owner;

    ShareLinkOpener(ShareButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens leftBanner's link once menuReady is true; unlike news, Wi-Fi is not required.
        if (owner.host.menuReady) {
            Uri uri = Uri.parse(owner.host.leftBanner.getHttp());
            Intent scan = new Intent("android.intent.action.VIEW", uri);
            owner.host.startActivity(scan);
        }
    }
}
