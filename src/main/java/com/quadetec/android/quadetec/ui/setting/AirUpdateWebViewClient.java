/*
 * Drives the update page's WebView by intercepting links that carry download or close markers.
 * While a page loads, it shows a progress dialog guarded by a timeout timer; the timer's task
 * checks the activity's pageFinished flag.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

public class AirUpdateWebViewClient extends WebViewClient {
	final AirUpdatedActivity activity;

	public AirUpdateWebViewClient(AirUpdatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = false;

		// This is a substring match, so a URL holding both markers counts as a download; returning
		// true keeps the WebView from loading it.
		if (url.contains("download=1")) {
			handled = true;
			activity.downloadUpdate(url);
		} else if (url.contains("close=1")) {
			handled = true;
			activity.finish();
		}

		return handled;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!AirUpdatedActivity.skipTimeout) {
			activity.progressDialog.show();
			// Any earlier timer is cancelled, so one page start leaves one pending timeout.
			if (activity.timer != null) activity.timer.cancel();
			activity.timer = new Timer();
			AirUpdateTimeoutTask timeout = new AirUpdateTimeoutTask(this);
			// The first run is after 25000 ms, then every 1 ms until the task cancels the timer.
			activity.timer.schedule(timeout, 25000L, 1L);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pageFinished = true;
		// This skips dismissing when the activity is finishing or the dialog is absent or already
		// hidden, for example after a timeout dismissed it.
		if (!activity.isFinishing()
				&& (activity.progressDialog != null
				&& activity.progressDialog.isShowing())) {
			activity.progressDialog.dismiss();
		}
	}
}
