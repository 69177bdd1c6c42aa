/*
 * Shows a no-data toast only when the last BarSeries request type was DIVIDEND_SPLIT and the
 * company's dividend split list has no entries.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;

import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class EmptyDataTask implements Runnable {
	private final Activity activity;
	final DividendsLoadListener owner;

	EmptyDataTask(DividendsLoadListener listener, Activity activitys) {
		owner = listener;
		activity = activitys;
	}

	@Override
	public void run() {
		if (BarSeries.getRequestType() != null && (BarSeries.getRequestType().ordinal() == DataType.DIVIDEND_SPLIT.ordinal())) {
		    // company is set by refreshDividends before that method registers the load listener
		    // that posts this task.
		    if (owner.owner.company.detail.getDividendSplitData().getList().size() == 0) {
		        ToastUtil.show(activity, activity.getString(StringIds.server_respond_no_data));
		    }
		}
	}
}
