/*
 * Builds one horizontal row of item views for TrendAdapter and installs it as panel index of the
 * owning activity. doInBackground turns a list of code strings into ItemViewHolders through the
 * adapter's buildIcon. onPostExecute adds their root views to this task's own LinearLayout, stores
 * the row in panels[index] and posts a redraw of the adapter. The row is hidden in onPreExecute
 * and shown again once it is filled.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemLoadTask extends AsyncTask {

	LinearLayout container;
	List items = new ArrayList();
	final TrendAdapter owner;
	int index;

	public ItemLoadTask(TrendAdapter host, int index) {
		super();
		this.owner = host;
		this.index = index;
		container = new LinearLayout(host.activity.context);
		container.setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	protected Object doInBackground(Object... arrayOfParams) {
		return buildItems((List) arrayOfParams[0]);
	}

	@Override
	protected void onPostExecute(Object items) {
		showResults((List) items);
	}

	protected void showResults(List items) {
		super.onPostExecute(items);

		container.removeAllViews();
		if (items.size() > 0) {
			for (Object item : items) {
				ItemViewHolder iconViewHolder = (ItemViewHolder) item;
				container.addView(iconViewHolder.rootView, owner.marginParams);
				iconViewHolder.nameView.setSelected(true);
			}
		}
		// When panels is null or shorter than index, the row is filled but is neither stored nor
		// announced.
		if (owner.activity.panels != null && index < owner.activity.panels.length) {
			container.setTag(index);
			owner.activity.panels[index] = container;
			owner.activity.runOnUiThread(new NotifyAdapterRunnable(this));
		}
		container.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		container.setVisibility(View.INVISIBLE);
	}

	protected List buildItems(List... data) {
		items.clear();
		List codeList = data[0];
		if (codeList.size() == 0)
			return items;

		for (Object object : codeList) {
			String code = (String)object;
			// Empty codes are skipped, so a list such as ["A", "", "B"] gives two items.
			if (code.length() > 0) {
				ItemViewHolder viewHolder = owner.buildIcon(code, index);
				items.add(viewHolder);
			}
		}
		return items;
	}
}
