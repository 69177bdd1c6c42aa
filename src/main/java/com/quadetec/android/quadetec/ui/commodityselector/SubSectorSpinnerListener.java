/*
 * Opens a single-choice dialog of sector names with the screen's corIndex preselected. Choosing a
 * name closes the dialog, saves its index under "cor_index" and has the screen reload its
 * sub-sectors.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

/**
 * Picks a sector from a spinner of the add-to-portfolio screen and shows its commodities.
 */
class SubSectorSpinnerListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;
	private final String[] names;

	SubSectorSpinnerListener(ManagePortfolio_add_q98k owner, String[] names) {
		this.owner = owner;
		this.names = names;
	}

	public void onClick(View v) {
		new ListDialogBuilder(owner).showSingleChoice(names, owner.corIndex, "", this);
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The index is stored before loadSubSectors runs. which is the position in names.
		PreferenceStore.getInstance(owner).putInt("cor_index", which);
		owner.loadSubSectors();
	}
}
