/*
 * Broadcast receiver that AirUpdatedActivity registers for download-complete broadcasts. It looks
 * up the finished download's source URI and passes the id and the URI on to the activity.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * Tells the update screen when one of its downloads has finished.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final AirUpdatedActivity activity;

	DownloadCompleteReceiver(AirUpdatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the id extra yields 0.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
		// The URL stays empty when the query returns no cursor or no row, and the activity is
		// still told about the id.
		String url = "";
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
			}
			cursor.close();
		}
		activity.onDownloadComplete(id, url);
	}
}
