package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;

class WebLinkClickRunnableSecond implements Runnable {

    final WebLinkClickListenerSecond owner;

    WebLinkClickRunnableSecond(WebLinkClickListenerSecond owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Opens the left menu's link whenever the menu is ready, without the Wi-Fi check the other
        // left-menu runnable makes.
        if (this.owner.owner.menuReady) {
            Uri uri = Uri.parse(this.owner.owner.leftMenu.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.owner.owner.startActivity(intent);
        }
    }

}
