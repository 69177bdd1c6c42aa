/*
 * Runs on a worker thread started by AdListLoader.downloadAll. It saves each image URL to an
 * app-private file, then posts one message with what 0 to the loader's handler.
 */
package com.quadetec.android.quadetec.data.news;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

class CommercialDownloader implements Runnable {
	private final List urls;
	final AdListLoader loader;

	CommercialDownloader(AdListLoader loader, List image) {
		this.loader = loader;
		this.urls = image;
	}

	@Override
	public void run() {
		// The saved name's index equals the URL's list index, so a URL that fails leaves any older
		// image at that index in place.
		for (int i = 0; i < urls.size(); i++) {

			try {
				URLConnection conn = new URL((String) urls.get(i))
						.openConnection();
				conn.connect();
				BufferedInputStream bis = new BufferedInputStream(conn
						.getInputStream());

				if (loader.pop)
					loader.saveStream(bis, "NewsCommercial_pop" + i,
							loader.context);
				else
					loader.saveStream(bis, "NewsCommercial" + i, loader.context);
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// This message is sent after the loop whether or not any download succeeded.
		Message ms = new Message();
		ms.what = 0;
		loader.handler.sendMessage(ms);
	}
}
