/*
 * Hides the static chart container and shows the list container in its place on any click.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
	
	final FinanceFragment owner;
	SwitchPanelClickListener(FinanceFragment owner) {
		this.owner = owner;
	}
	
	public void onClick(View v) {
		FinanceFragment.chartContainer.setVisibility(View.GONE);
		FinanceFragment.listContainer.setVisibility(View.VISIBLE);
	}
}
