/*
 * Copies the adapter's current list, sorts the copy in the background and swaps it in on the UI
 * thread. With no list yet, it does nothing.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the shown apps by install date again, off the UI thread.
 */
class InstallDateTask extends AsyncTask<String, Void, List> {
	final AppSwitcherAdapter adapter;

	InstallDateTask(AppSwitcherAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected List doInBackground(String... params) {
		List current = adapter.getAppList();
		if (current == null) {
			return null;
		}
		// Sorting a copy leaves the shown list untouched while the adapter may still read it.
		List entries = new ArrayList(current);
		adapter.sortApps(entries);
		return entries;
	}

	@Override
	protected void onPostExecute(List entries) {
		if (entries != null) {
			adapter.setAppList(entries);
			adapter.notifyDataSetChanged();
		}
	}
}
