package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

/**
 * Stores the names typed in the rename dialog; an empty name keeps the old one.
 */
class OkClickListener implements DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	OkClickListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < owner.editTexts.size(); i++) {
			String name = ((EditText) owner.editTexts.get(i)).getText().toString().trim();
			if (name.length() > 0) {
				PortfolioManager.updatePortfolioName(i, name);
			}
		}
		owner.refreshPortfolioNames();
		dialog.dismiss();
	}
}
