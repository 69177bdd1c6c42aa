/*
 * Dialog handler that stores the chosen item index in the static offsetCounter shared by every
 * IndicatorView, redraws this view, then closes the dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class LineWidthListener implements DialogInterface.OnClickListener {
	final IndicatorView view;
	LineWidthListener(IndicatorView view) {
		this.view = view;
	}

	public void onClick(DialogInterface dialog, int which) {
			IndicatorView.offsetCounter = which;
			view.invalidate();
			dialog.dismiss();
	}
}
