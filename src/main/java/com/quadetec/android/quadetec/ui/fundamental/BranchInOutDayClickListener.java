/*
 * Opens BranchDaySelection for result, telling it through the extras that the request comes from
 * BrokerBranchInOut and that a calendar is needed.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BranchInOutDayClickListener implements View.OnClickListener {
	
	final BrokerBranchInOut activity;
	
	BranchInOutDayClickListener(BrokerBranchInOut activity) {
		
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		
		Bundle data = new Bundle();
		data.putString("from", "BrokerBranchInOut");
		data.putBoolean("needCalendar", true);
		
		// Launches from the static BrokerBranchInOut.activity, not from the activity field.
		BrokerBranchInOut.activity.startActivityForResult(new Intent(BrokerBranchInOut.activity, BranchDaySelection.class).putExtras(data), 0);
	}
}
