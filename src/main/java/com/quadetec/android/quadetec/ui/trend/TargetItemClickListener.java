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

		// The spotlight id holds the trend (id % 6) and its direction (id / 6). Before opening the
		// list screen, the current screenerText is saved under the trend's key.
		int spotlightId = (Integer) ((HashMap) activity.filteredItems.get(position)).get("id");
		PreferenceStore.getInstance(activity.context).putString(
				Trend_List_activity.buildKey(spotlightId % 6,
						TrendDisplayMode.TYPED, TrendModuleDirection.values()[spotlightId / 6], 0), activity.screenerText);

		Bundle bundle = new Bundle();
		bundle.putInt("mode", 0);
		bundle.putInt("id", spotlightId % 6);
		bundle.putInt("type", spotlightId / 6);
		bundle.putInt("fun", TrendDisplayMode.TYPED.ordinal());

		// The flag, the tapped count and list mode are set before the list screen starts, as the
		// trend grid does.
		Trend_List_activity.needsQuery = true;
		Trend_List_activity.currentPeriod = (Integer) ((HashMap) activity.filteredItems.get(position)).get("tol");

		PreferenceStore.getInstance(activity.context).setListMode(0);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity.context, Trend_List_activity.class);
		activity.startActivity(intent);

	}
}
