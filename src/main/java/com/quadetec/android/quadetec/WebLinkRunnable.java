package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class WebLinkRunnable implements Runnable {

    final UiThreadClickListener owner;

    WebLinkRunnable(UiThreadClickListener owner) {
        this.owner = owner;
    }

    /**
     * Opens the right banner's link in a browser only once menuReady is set; before that, a tap does
     * nothing.
     */
    public void run() {
        if (this.owner.quadetec.menuReady) {
            Uri uri = Uri.parse(this.owner.quadetec.rightBanner.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.quadetec.startActivity(intent);
        }
    }

}
