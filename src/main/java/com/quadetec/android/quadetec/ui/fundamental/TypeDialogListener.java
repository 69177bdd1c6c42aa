/*
 * Applies a choice from the type dialog. Item 0 sets mode 0 and stays on this screen. Item 1 sets
 * mode 1, opens BrokerInOut and closes this screen. Other items do nothing.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadetec.android.quadetec.data.format.AppUtil;

class TypeDialogListener implements DialogInterface.OnClickListener {
	
	final BranchInOutTypeClickListener parent;
	
	TypeDialogListener(BranchInOutTypeClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		
		switch(which) {
			case 0:
				AppUtil.setMode(which);
				dialog.dismiss();
				break;
			case 1:
				AppUtil.setMode(which);
				// The new screen is started before finish so the switch does not end on an empty
				// task.
				BrokerBranchInOut.activity.startActivity(new Intent(BrokerBranchInOut.activity, BrokerInOut.class));
				dialog.dismiss();
				parent.activity.finish();
				break;
			default:
				break;
		}
	}
}
