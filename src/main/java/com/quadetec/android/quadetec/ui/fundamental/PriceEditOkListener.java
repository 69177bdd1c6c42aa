/*
 * Handles the OK button of the price dialog. It turns blank input back into the old text, puts the
 * entry on the tapped view, and stores it scaled by 100 as an int. The view's tag decides which
 * FundamentalBroker static receives the value.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.finance.TradeSide;

class PriceEditOkListener implements DialogInterface.OnClickListener {

		final PriceEditClickListener owner;
		private final EditText input;
		/**
		 * Text the tapped view showed when the dialog opened.
		 */
		private final String oldText;
		private final View v;

		PriceEditOkListener(PriceEditClickListener priceEditClickListener, EditText input, String oldText, View v) {
			this.owner=priceEditClickListener;
			this.input = input;
			this.oldText = oldText;
			this.v = v;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Blank or whitespace-only input, or a lone decimal point, falls back to oldText.
			String valueString = input.getText().toString();
			if(valueString.trim().length() == 0 || valueString.trim().equals("."))
				valueString = oldText;
			((TextView) v).setText(valueString);
			
			// The tag must be a non-null Integer. A tag matching neither ordinal updates only the
			// text, and a non-numeric string throws from parseFloat.
			if((Integer)v.getTag() == TradeSide.BUY.ordinal()){
				// "12.34" becomes 1234. The +0.1 stops a product that float rounding leaves just
				// below a whole number, such as 1233.9999, from truncating to 1233.
				FundamentalBroker.savedVolumeThreshold = (int) (Float.parseFloat(valueString) * 100 +0.1);
			}else if((Integer)v.getTag() == TradeSide.SELL.ordinal()){
				FundamentalBroker.highlightRow = (int) (Float.parseFloat(valueString) * 100 +0.1);
			}
			
			// Cancelling closes the dialog once the value is stored.
			dialog.cancel();
		}
	}
