/*
 * Opens the advanced condition screen when the view is tapped. It passes the key "eodsearchadv"
 * and the condition text last saved under that key, so the screen starts from the previous
 * conditions.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Candlestick.AdvancedConditionActivity;

public class AdvancedSearchClickListener implements View.OnClickListener {

	final TrendEodTargetActivity activity;

	public AdvancedSearchClickListener(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("key", "eodsearchadv");

		// retrieve saved screen data
		bundle.putString("code", PreferenceStore.getInstance(activity.activity).getString("eodsearchadv"));

		intent.putExtras(bundle);
		intent.setClass(activity.activity, AdvancedConditionActivity.class);

		// Started for a result, so the outcome comes back to the hosting activity tagged with
		// CODE_SCREENER_REQUEST.
		activity.activity.startActivityForResult(intent, TrendEodTargetActivity.CODE_SCREENER_REQUEST);
	}

}
