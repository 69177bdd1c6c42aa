/*
 * Posted to the UI thread by QueryResultCallback when a screen query reports an error. It closes
 * the progress dialog and shows a toast with the query-error text.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class QueryErrorRunnable implements Runnable {
	
	final QueryResultCallback listener;
	
	QueryErrorRunnable(QueryResultCallback listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		//cancel the progress bar
		listener.activity.progressDialog.cancel();
		//show the error message
		ToastUtil.show(listener.activity.context, 
				listener.activity.context.getResources().getString(Q98StringIds.eq_queryerror));
	}

}
