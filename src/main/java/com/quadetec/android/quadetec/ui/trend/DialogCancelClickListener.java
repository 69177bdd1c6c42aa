/*
 * Click handler installed on the name dialog's positive button by DiyNameDialogShowListener; a tap
 * cancels the dialog and saves nothing.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener
{
	final DiyNameDialogShowListener showListener;
	DialogCancelClickListener(DiyNameDialogShowListener listener, AlertDialog alertDialog)
	{
	    this.showListener = listener;
	    this.dialog = alertDialog;
	}
	
	private final AlertDialog dialog;

	@Override
	public void onClick(View view)
	{
		dialog.cancel();
	}
}
