/*
 * Dialog button handler that cancels the dialog it is attached to and leaves the DIY trend
 * activity and its stored data untouched.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

class DiyCancelClickListener implements DialogInterface.OnClickListener
{
	final DIY_Trend_Acivity activity;
	DiyCancelClickListener(DIY_Trend_Acivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
