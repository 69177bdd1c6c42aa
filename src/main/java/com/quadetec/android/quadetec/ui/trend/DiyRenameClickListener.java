/*
 * Forwards each click to the DIY trend screen so that it shows its rename dialog.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class DiyRenameClickListener implements View.OnClickListener {
	
	final DIY_Trend_Acivity activity;
	
	DiyRenameClickListener(DIY_Trend_Acivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRenameDialog();
	}

}
