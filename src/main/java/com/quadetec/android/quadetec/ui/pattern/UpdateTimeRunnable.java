/*
 * Builds the last-update caption from the update source's URL and writes it to the activity's time
 * view. Nothing happens unless the URL contains "http".
 */
package com.quadetec.android.quadetec.ui.pattern;

import com.quadetec.android.q98.Q98StringIds;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;

class UpdateTimeRunnable implements Runnable {

	final WorkerTask task;

	UpdateTimeRunnable(WorkerTask task) {
		this.task = task;
	}

	public void run() {
		String url = PatternTipsPage.updateSource.getUrl();
		Log.e("jdoe", ""+url);
		if (url.contains("http")) {
			// Pull the date and the time parts out of the update URL
			if (url.split("/").length > 4) {
				url = url.split("/")[4];
			}
			if (url.split("_").length > 2) {
				// Third underscore piece, whose dashes become slashes on the next line.
				url = url.split("_")[2];
			}
			url = url.replace("-", "/");
			String time = "";
			// With parts p0/p1/p2/hhmm, the fourth is the time and the rest reorder to p1/p2/p0 on
			// the US market, p0/p1/p2 elsewhere.
			if (url.split("/").length > 3) {
				time = url.split("/")[3];
				if (Quadetec.isUsMarket()) {
					url = url.split("/")[1] + "/" + url.split("/")[2] + "/"
					      + url.split("/")[0];
				} else {
					url = url.split("/")[0] + "/" + url.split("/")[1] + "/"
					      + url.split("/")[2];
				}
			}
			String text = this.task.activity.getResources().getString(
			      Q98StringIds.divergence_update_time2);
			if (!time.equals("")) {
				// For example "0930" becomes "09:30".
				String hour = time.substring(0, 2);
				String minute = time.substring(time.length() - 2);
				time = hour + ":" + minute;
			}
			this.task.activity.timeView.setNeedResize(true);
			if (Quadetec.isUsMarket()) {
				this.task.activity.timeView.setText(text + ' ' + url + ' '
				      + time);
			} else {
				this.task.activity.timeView.setText(text + url + ' ' + time);
			}
			this.task.activity.timeView.invalidate();
		}
	}
}
