/*
 * Opens ExplanationActivity on a tap, passing the app name as the title and an education page URL.
 * The isQ98kFs edition gets one fixed page; every other edition gets a page whose path includes
 * Client.getProductCode().
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;

class ChartTradeTipsClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString("title_bdkey", Quadetec.getAppName(Quadetec.getActiveActivity()));
		if (Quadetec.isQ98kFs()) {
			String url = "http://www.stockapp.example/app/twcharttrade/edu/1.html";
			data.putString("url", url);
		} else {
			String url = "http://www.stockapp.example/app/" + Client.getProductCode() + "/edu/1.html";
			data.putString("url", url);
		}
		
		Intent intent = new Intent();
		// FLAG_ACTIVITY_SINGLE_TOP reuses an ExplanationActivity already at the top of the stack
		// instead of starting a second one over it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(data);
		intent.setClass(Quadetec.getActiveActivity(), ExplanationActivity.class);
		Quadetec.getActiveActivity().startActivity(intent);
	}
}
