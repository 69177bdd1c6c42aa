package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class ContactLinkOpener implements Runnable {

    final ContactButtonClickListener owner;

    ContactLinkOpener(ContactButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens leftBanner's link once menuReady is true; before that the tap is ignored.
        if (owner.host.menuReady) {
            Uri uri = Uri.parse(owner.host.leftBanner.getHttp());
            Intent scan = new Intent("android.intent.action.VIEW", uri);
            owner.host.startActivity(scan);
        }
    }
}
