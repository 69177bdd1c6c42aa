/*
 * Switches the finance chart between quarterly and annual views. The matching button is marked
 * selected and the other cleared. The chart type and the static chartMode are set together, and
 * the chart items are rebuilt and redrawn. Quarterly uses mode 1 and fillChartItems; annual uses
 * mode 0 and copyChartItems. Clicks from any other view id are ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.resources.R;

class QuarterAnnualClickListener implements View.OnClickListener {
	
	final FinanceFragment owner;
	QuarterAnnualClickListener(FinanceFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.fin_quarter) {
			owner.quarterButton.setSelected(true);
			owner.annualButton.setSelected(false);
			
			FinanceFragment.financeChart.setType(1);
			FinanceFragment.chartMode = 1;
			
			FinanceFragment.fillChartItems();
			// Redraws only after the items have been rebuilt, so the chart paints the new data.
			FinanceFragment.financeChart.invalidate();
			
		}else if (v.getId() == R.id.fin_annual) {
			owner.quarterButton.setSelected(false);
			owner.annualButton.setSelected(true);
			
			FinanceFragment.financeChart.setType(0);
			FinanceFragment.chartMode = 0;
			
			FinanceFragment.copyChartItems();
			FinanceFragment.financeChart.invalidate();
		}
	}
}
