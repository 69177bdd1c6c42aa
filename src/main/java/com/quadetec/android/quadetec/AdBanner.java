package com.quadetec.android.quadetec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.news.AdListLoader;

import java.io.InputStream;

/**
 * One ad slot of the main screen (left or right). The ad list comes from AdListLoader: slot i
 * shows the image saved as NewsCommercial&lt;i&gt; and links to the i-th uri.
 */
class AdBanner {
    final Quadetec host;
    final int slot;
    ImageView imageView;
    Bitmap image;

    /** Shows the slot's image; run on the UI thread. */
    final Runnable updateTask = new AdBannerUpdate(this);

    AdBanner(Quadetec host, int slot) {
        this.host = host;
        this.slot = slot;
    }

    /** Reads the slot's saved image, when the ad list has one, and shows it. */
    void refreshItems() {
        if (slot >= AdListLoader.count) {
            return;
        }
        InputStream in = AdListLoader.openCachedFile("NewsCommercial" + slot, host);
        if (in != null) {
            image = BitmapFactory.decodeStream(in);
            try {
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            host.runOnUiThread(updateTask);
        }
    }

    /** The link of the slot's ad, empty while there is none. */
    String getHttp() {
        return slot < AdListLoader.uris.size() ? (String) AdListLoader.uris.get(slot) : "";
    }

    /**
     * Fetches the ad list from the ad server (setting "ad_url"); MainHandler hears (code 0) when
     * new images are saved.
     */
    void loadAds() {
        new AdListLoader(host, host.handler, Client.getServiceUrl("ad_url", "http://ads.example/") + "app/ad/android.json").load();
    }
}
