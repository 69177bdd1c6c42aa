/*
 * Starts DIY_Trend_Acivity when tapped, passing the trend list's current trendId in a bundle under
 * the "id" key.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NewDiyTrendClickListener implements View.OnClickListener {
	
	final Trend_List_activity activity;
	
	NewDiyTrendClickListener(Trend_List_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("id", activity.trendId);
		activity.startActivity(
				new Intent(activity, DIY_Trend_Acivity.class)
				.putExtras(b));
	}

}
