/*
 * Moves one code between two portfolios when the dialog is confirmed. It then makes the target
 * portfolio the current one and marks the tapped button as selected.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

/**
 * Moves a commodity from the portfolio that holds it to the current one.
 */
class MoveToPortfolioListener implements DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;
	private final int fromIndex;
	private final String code;
	private final int toIndex;
	private final View view;

	MoveToPortfolioListener(ManagePortfolio_add_q98k owner, int fromIndex, String code, int toIndex, View view) {
		this.owner = owner;
		this.fromIndex = fromIndex;
		this.code = code;
		this.toIndex = toIndex;
		this.view = view;
	}

	public void onClick(DialogInterface dialog, int which) {
		((PortfolioManager) PortfolioManager.portfolios.get(fromIndex)).removeItem(code);
		((PortfolioManager) PortfolioManager.portfolios.get(toIndex)).addItem(code);
		PortfolioManager.selectPortfolio(toIndex);
		view.setSelected(true);
		// The owner's count is refreshed only after both portfolios have changed and the new
		// current portfolio has been selected.
		owner.updateSelectedCount();
		dialog.dismiss();
	}
}
