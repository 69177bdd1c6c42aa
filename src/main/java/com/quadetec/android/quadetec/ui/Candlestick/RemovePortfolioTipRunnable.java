/*
 * Shows the remove-from-portfolio toast for activity.removedSymbol. The field is read when the
 * runnable runs, not when it is created, so the toast names whatever symbol is stored there at
 * that moment.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class RemovePortfolioTipRunnable implements Runnable {

	final ResultRef holder;

	RemovePortfolioTipRunnable(ResultRef ref) {
		holder = ref;
	}

	@Override
	public void run() {
		ToastUtil.show(holder.activity.context,
					holder.activity
							.formatMessage(
									holder.activity.getResources()
											.getString(Q98StringIds.track_tip_removeportfolio),
									holder.activity
											.toDisplayName(holder.activity.removedSymbol)));
	}
}
