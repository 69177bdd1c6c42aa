/*
 * Raises the soft keyboard for the price dialog's input as soon as the dialog is shown. The input
 * method service comes from the owning click listener's broker Context.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class PriceEditShowListener implements DialogInterface.OnShowListener {

		final PriceEditClickListener owner;
		private final EditText input;

		PriceEditShowListener(PriceEditClickListener priceEditClickListener, EditText input) {
			this.owner=priceEditClickListener;
			this.input = input;
		}

		@Override
		public void onShow(DialogInterface dialog) {
			// Waiting for onShow means the EditText is already in a visible window when the
			// keyboard is requested.
			InputMethodManager keyboard = (InputMethodManager) owner.broker.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_IMPLICIT marks the request as not directly asked for by the user.
			keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
		}
	}
