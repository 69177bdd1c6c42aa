/*
 * Lets the user choose the portfolio group that picked commodities join. A tap shows a
 * single-choice list with the current group checked, and picking an entry stores the group index,
 * relabels the button and rebinds the grid so each button's selected state follows the new group.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Picks the portfolio group that picked commodities are added to.
 */
class AddPortfolioGroupClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Commodityselector_q98 screen;
	private final String[] names;

	AddPortfolioGroupClickListener(Commodityselector_q98 screen, String[] names) {
		this.screen = screen;
		this.names = names;
	}

	public void onClick(View v) {
		new ListDialogBuilder(screen).showSingleChoice(names, screen.getGroupIndex(),
				screen.getString(StringIds.option_add_actionlist1), this);
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ScreenInfo.setgropindex(which);
		screen.addPortfolioGroupSpinner.setText(names[which]);
		// Rebinding the grid recomputes each button's selection against the newly chosen group.
		screen.updateCountText();
		screen.commodityAdapter.notifyDataSetChanged();
	}
}
