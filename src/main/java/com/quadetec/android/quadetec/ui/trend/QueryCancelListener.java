/*
 * Cancelling the query progress dialog while the shared eq_paser.running flag is set clears that
 * flag and sets the activity's timeStamp to -1. With timeStamp at -1, QueryResultCallback drops a
 * late result from that query. The dialog is dismissed either way.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.equationscreener.eq_paser;

class QueryCancelListener implements DialogInterface.OnCancelListener {
	
	final Trend_List_activity activity;
	
	QueryCancelListener(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(eq_paser.running){
			activity.timeStamp = -1;
			eq_paser.running = false;
		}
		dialog.dismiss();
	}

}
