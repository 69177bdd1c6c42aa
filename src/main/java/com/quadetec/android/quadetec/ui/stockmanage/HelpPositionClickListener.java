/*
 * Opens the position-management help screen from the static PortfolioView.context and passes
 * "key_moveTo" as 19.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.help_positionManagement;

class HelpPositionClickListener implements View.OnClickListener {
	final PortfolioView owner;

	HelpPositionClickListener(PortfolioView pv) {
		owner = pv;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle = new Bundle();
		Intent myIntent = new Intent();
		bundle.putInt("key_moveTo", 19);
		myIntent.setClass(PortfolioView.context, help_positionManagement.class);
		myIntent.putExtras(bundle);
		// Needs PortfolioView.context to be set when the click arrives.
		PortfolioView.context.startActivity(myIntent);
	}
}
