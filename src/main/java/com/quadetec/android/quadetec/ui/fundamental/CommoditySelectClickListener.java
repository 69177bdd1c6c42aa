/*
 * Opens the commodity selector with mode 0 and request code 1 for the finance section. It then
 * schedules the section's reset through PostDelayRunnable, which waits 500 ms and then runs
 * ClearSelectionRunnable.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

final class CommoditySelectClickListener implements View.OnClickListener {

	final FinanceSection section;

	CommoditySelectClickListener(FinanceSection financeSection) {
		section = financeSection;
	}

	public void onClick(View view) {
		// Nothing happens unless the section has a context and TabFragment.trendCompared is set.
		// The casts assume that the context is an Activity.
		if ((section.context != null && TabFragment.trendCompared)) {
			Bundle bundle = new Bundle();
			bundle.putInt("mode", 0);
			((Activity) section.context).startActivityForResult(
					(new Intent(section.context, Commodityselector_q98.class))
							.putExtras(bundle), 1);
			((Activity) section.context)
					.runOnUiThread(new Thread(new PostDelayRunnable(this)));
		}
	}
}
