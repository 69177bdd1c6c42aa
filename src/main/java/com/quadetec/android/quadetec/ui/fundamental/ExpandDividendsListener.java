/*
 * Toggles the dividends list between yearly and quarterly mode. Each toggle rebuilds the panel
 * data for the new mode, sizes the header cells to match DividendAdapter's rows, renames the
 * columns and refreshes the list and the chart.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.Dimens;

final class ExpandDividendsListener implements View.OnClickListener {

	final FundamentalPanel page;

	ExpandDividendsListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View view) {
		page.isDividendsYearly = !page.isDividendsYearly;
		int width = Quadetec.getActiveActivity().getWindowManager()
				.getDefaultDisplay().getWidth();
		int textSize = (int) (page.getResources().getDimension(
				Dimens.q98_text_size) * 6);
		// Uses the same width split as DividendAdapter.getView, so the headers line up with the
		// row cells. Quarterly mode widens colHeader1 to col * 3 and hides the other two headers,
		// just as rows widen cell2 and hide cells 3 and 4.
		int col = (width - textSize) / 3;

		// The flag is flipped first, so buildQuarterlySums runs when entering quarterly mode and
		// buildEpsHistory runs when returning.
		if (!page.isDividendsYearly) {
			page.buildQuarterlySums();
			page.colHeader1.getLayoutParams().width = col * 3;
			page.colHeader2.setVisibility(View.GONE);
			page.colHeader3.setVisibility(View.GONE);
		} else {
			page.buildEpsHistory();
			page.colHeader1.getLayoutParams().width = col;
			page.colHeader2.getLayoutParams().width = col;
			page.colHeader3.getLayoutParams().width = col;
			page.colHeader2.setVisibility(View.VISIBLE);
			page.colHeader3.setVisibility(View.VISIBLE);
		}
		page.setDividendsColumnName(page.isDividendsYearly);
		page.dividendsUsAdapter.notifyDataSetChanged();
		page.dividendsChart.invalidate();
	}
}
