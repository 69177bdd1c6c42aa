package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.format.PreferenceStore;

import java.util.HashMap;

class TargetItemClickListener implements AdapterView.OnItemClickListener {

	final TrendEodTargetActivity	activity;

	TargetItemClickListener(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {

		// Before opening the list screen, the current screenerText is saved under this item's key,
		// built from id, TYPED, LONG and 0.
		PreferenceStore.getInstance(activity.context).putString(
				Trend_List_activity.buildKey((Integer) ((HashMap) activity.filteredItems.get(position)).get("id"),
						TrendDisplayMode.TYPED, TrendDirection2.LONG, 0), activity.screenerText);

		Bundle bundle = new Bundle();
		bundle.putInt("mode", 0);
		// Each item map must hold an Integer under "id"; a missing one throws on unboxing.
		bundle.putInt("id", (Integer) ((HashMap) activity.filteredItems.get(position)).get("id"));
		bundle.putInt("type", TrendDirection2.LONG.ordinal());
		bundle.putInt("fun", TrendDisplayMode.TYPED.ordinal());

		// The flag and list mode are set before the list screen starts.
		Trend_List_activity.needsQuery = true;

		PreferenceStore.getInstance(activity.context).setListMode(0);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity.context, Trend_List_activity.class);
		activity.startActivity(intent);

	}
}
