package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class HelpLinkOpener implements Runnable {

    final HelpButtonClickListener owner;

    HelpLinkOpener(HelpButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens rightBanner's link once menuReady is true; Wi-Fi is not checked here.
        if (owner.host.menuReady) {
            Uri uri = Uri.parse(owner.host.rightBanner.getHttp());
            Intent scan = new Intent("android.intent.action.VIEW", uri);
            owner.host.startActivity(scan);
        }
    }
}
