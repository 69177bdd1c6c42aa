package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the known apps that are installed: the system ones (phone, camera, settings ...) in the
 * order of systemActivityNames, then the known third-party ones. params[0] and params[1] are the
 * labels of the two groups; a null label leaves its group out.
 */
class AppLaunchLoadTask extends AsyncTask<String, Void, List> {
	final AppSwitcherAdapter adapter;
	private final Context context;
	private final String thirdApps;

	AppLaunchLoadTask(AppSwitcherAdapter adapter, Context context, String thirdApps) {
		this.adapter = adapter;
		this.context = context;
		this.thirdApps = thirdApps;
	}

	@Override
	protected List doInBackground(String... params) {
		List infos = adapter.queryLauncherApps();
		List entries = new ArrayList();
		if (params.length > 0 && params[0] != null) {
			addKnown(infos, AppSwitcherAdapter.systemActivityNames, entries);
		}
		if (thirdApps != null) {
			addKnown(infos, AppSwitcherAdapter.thirdPartyActivityNames, entries);
		}
		return entries;
	}

	private void addKnown(List infos, String[] names, List entries) {
		for (int n = 0; n < names.length && !isCancelled(); n++) {
			for (int i = 0; i < infos.size(); i++) {
				ResolveInfo info = (ResolveInfo) infos.get(i);
				if (info.activityInfo != null && names[n].equals(info.activityInfo.name)) {
					AppEntry entry = new AppEntry();
					entry.resolveInfo = info;
					entry.label = String.valueOf(info.loadLabel(context.getPackageManager()));
					entries.add(entry);
					break;
				}
			}
		}
	}

	@Override
	protected void onPostExecute(List entries) {
		adapter.setAppList(entries);
		adapter.notifyDataSetChanged();
	}
}
