/*
 * Opens the help_diy screen from Trend_Activity when the view is tapped, passing an int extra
 * key_moveTo of 5 in a Bundle. It uses startActivity, so no result comes back.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.help_diy;

class HelpClickListener implements View.OnClickListener {

	final Trend_Activity activity;

	HelpClickListener(Trend_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Bundle aBundle = new Bundle();
		Intent helpIntent = new Intent();
		aBundle.putInt("key_moveTo", 5);
		helpIntent.setClass(activity, help_diy.class);
		helpIntent.putExtras(aBundle);
		activity.startActivity(helpIntent);
	}

}
