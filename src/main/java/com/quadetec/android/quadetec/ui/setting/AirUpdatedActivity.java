package com.quadetec.android.quadetec.ui.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * Shows the update page of the query server. A link marked download=1 downloads the new APK through the
 * system download manager, and once it is there the user is offered to install it; the
 * installation itself is the system's part.
 */
public class AirUpdatedActivity extends ParentActivity {
	static Context context;
	static final String apkFileName = "update.apk";
	/**
	 * The download manager id of the running or finished update download, 0 for none.
	 */
	static long downloadId = 0L;
	/**
	 * When set, page loads show no progress dialog and no timeout.
	 */
	static boolean skipTimeout = false;

	LoadingDialog progressDialog;
	Timer timer;
	boolean pageFinished = false;
	String downloadDir;
	final Set<Long> pendingDownloads = new HashSet<Long>();
	private final DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.air_updated);
		context = this;
		downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage(getString(StringIds.loading));
		registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
				Context.RECEIVER_EXPORTED);
		WebView webView = (WebView) findViewById(ResourceIds2.webview);
		webView.setWebViewClient(new AirUpdateWebViewClient(this));
		webView.loadUrl(Client.getQueryUrl() + "ota");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(completeReceiver);
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Offers the finished download for installation, or starts it when none is there yet.
	 */
	void downloadUpdate(String url) {
		if (downloadId != 0L && !pendingDownloads.contains(downloadId)) {
			int status = downloadStatus(downloadId);
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				offerInstall(url);
			} else if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
					|| status == DownloadManager.STATUS_PAUSED) {
				pendingDownloads.add(downloadId);
			} else {
				redownload(this, url);
			}
		} else if (downloadId == 0L) {
			redownload(this, url);
		}
	}

	/**
	 * Downloads url into the activity's download folder as the update APK.
	 */
	static void redownload(AirUpdatedActivity activity, String url) {
		new File(activity.downloadDir + apkFileName).delete();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationUri(Uri.fromFile(new File(activity.downloadDir + apkFileName)));
		DownloadManager manager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
		downloadId = manager.enqueue(request);
		activity.pendingDownloads.add(downloadId);
	}

	/**
	 * Called when the download manager reports a finished download.
	 */
	void onDownloadComplete(long id, String url) {
		if (pendingDownloads.remove(id) && id == downloadId) {
			offerInstall(url);
		}
	}

	private int downloadStatus(long id) {
		DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		try {
			return cursor != null && cursor.moveToFirst()
					? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void offerInstall(String url) {
		new CustomDialogBuilder(this, R.style.BaseDialogTheme)
				.setTitleText(getString(StringIds.app_name))
				.setMessageText(getString(R.string.air_update_install))
				.setNegativeButton(StringIds.ok_btn, new ApkInstallListener(this, url)).show();
	}
}
