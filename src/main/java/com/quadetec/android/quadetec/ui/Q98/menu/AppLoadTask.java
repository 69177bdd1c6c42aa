/*
 * Builds one entry per launchable app off the UI thread, each holding its ResolveInfo and its
 * loaded label. It sorts the entries with the adapter's sortApps and hands the list to the
 * adapter, where it is shown.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every launchable app, newest install first, and shows the list.
 */
class AppLoadTask extends AsyncTask<String, Void, List> {
	final AppSwitcherAdapter adapter;

	AppLoadTask(AppSwitcherAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected List doInBackground(String... params) {
		List entries = new ArrayList();
		List infos = adapter.queryLauncherApps();
		for (int i = 0; i < infos.size(); i++) {
			ResolveInfo info = (ResolveInfo) infos.get(i);
			AppEntry entry = new AppEntry();
			entry.resolveInfo = info;
			entry.label = String.valueOf(info.loadLabel(adapter.packageManager));
			entries.add(entry);
		}
		adapter.sortApps(entries);
		return entries;
	}

	@Override
	protected void onPostExecute(List entries) {
		// onPostExecute runs on the UI thread, so the list is swapped and the adapter notified
		// there.
		adapter.setAppList(entries);
		adapter.notifyDataSetChanged();
	}
}
