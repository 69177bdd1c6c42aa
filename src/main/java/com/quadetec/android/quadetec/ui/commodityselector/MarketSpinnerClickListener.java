/*
 * Lets the user pick the third-level sector. The same object opens the choice dialog for a button
 * tap and then receives the chosen row from that dialog.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

/**
 * Picks the third-level sector from the selector's first spinner.
 */
class MarketSpinnerClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Commodityselector_q98 screen;
	private final String[] names;

	MarketSpinnerClickListener(Commodityselector_q98 screen, String[] names) {
		this.screen = screen;
		this.names = names;
	}

	public void onClick(View v) {
		new ListDialogBuilder(screen).showSingleChoice(names, screen.sectorIndex1, "", this);
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		screen.sectorIndex1 = which;
		// The fourth-level pick is reset to the first entry, because the old index belonged to the
		// previously chosen sector.
		screen.sectorIndex2 = 0;
		screen.refreshSubSectorGrid();
	}
}
