package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class ReportLinkOpener implements Runnable {

    final ReportButtonClickListener owner;

    ReportLinkOpener(ReportButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens rightBanner's link only on Wi-Fi and after menuReady; otherwise the tap does
        // nothing.
        if (Quadetec.isWifiOn() && owner.host.menuReady) {
            Uri uri = Uri.parse(owner.host.rightBanner.getHttp());
            Intent scan = new Intent("android.intent.action.VIEW", uri);
            owner.host.startActivity(scan);
        }
    }
}
