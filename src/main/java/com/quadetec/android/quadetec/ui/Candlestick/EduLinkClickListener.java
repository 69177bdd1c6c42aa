/*
 * Opens ExplanationActivity on an education page, passing a title from a string resource and a URL
 * in the extras. When Quadetec.isQ98kFs() is true the URL is fixed. Otherwise the client's product
 * code is placed in the path, so product code X gives a path ending in /X/edu/5.html.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.StringResources;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

class EduLinkClickListener implements View.OnClickListener {

	final Eod_Action_Activity activity;

	EduLinkClickListener(Eod_Action_Activity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		Bundle extras = new Bundle();
		extras.putString("title_bdkey",
					   activity.getString(StringResources.EOD_Action_Check));
		if (Quadetec.isQ98kFs()) {
			extras.putString("url", "http://www.vendor.example/app/twcharttrade/edu/5.html");
		} else {
			extras.putString("url", (new StringBuilder("http://www.vendor.example/app/"))
							   .append(Client.getProductCode())
							   .append("/edu/5.html").toString());
		}

		Intent intent = new Intent();
		intent.putExtras(extras);
		// Both setting the target class and starting the activity go through activity.context, so
		// that field must be set before a click arrives.
		intent.setClass(activity.context, ExplanationActivity.class);
		activity.context.startActivity(intent);
	}
}
