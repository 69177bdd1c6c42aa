/*
 * Runs once the DIY name dialog is shown. It asks for the soft keyboard on the name field, then
 * rewires both dialog buttons with plain view click listeners. A button wired through its view
 * rather than the dialog builder no longer dismisses the dialog by itself, so the save path can
 * keep the dialog open when the name is empty.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

class DiyNameDialogShowListener implements DialogInterface.OnShowListener
{
	final DIY_Trend_Acivity activity;
	DiyNameDialogShowListener(DIY_Trend_Acivity activity, EditText nameField, AlertDialog alertDialog)
	{
	    this.activity = activity;
	    this.nameField = nameField;
	    this.dialog = alertDialog;
	}
	
	private final EditText nameField;
	private final AlertDialog dialog;

	@Override
	public void onShow(DialogInterface dialogInterface)
	{
	    ((InputMethodManager)activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(nameField, InputMethodManager.SHOW_IMPLICIT);

        // getButton returns the buttons only after the dialog has been shown, which is why the
        // wiring is done in onShow.
        final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
        negativeButton.setOnClickListener(new DiyNameSaveClickListener(this, nameField, dialog));
	}
}
