/*
 * Applies a typed manual price when the dialog's OK button is pressed. It normalises the field
 * into a plain number or an empty string, then writes it as the long or short entry target of the
 * symbol's WatchlistItem according to isMoreDown. After that it records the symbol in
 * changedSymbols, saves, reloads conditions and asks the host to refresh.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Locale;

class ManualPriceConfirmListener implements DialogInterface.OnClickListener {
	
	final ManualPriceClickListener owner;
	
	private final int position;
	private final EditText input;
	
	ManualPriceConfirmListener(final ManualPriceClickListener owner, 
							final int position, final EditText input) {
		this.owner = owner;
		this.position = position;
		this.input = input;
	}


	public void onClick(DialogInterface dialog, int which) {
        // Change MANUAL PRICE
        final String symbol = owner.owner.actionPlan.watchSymbols.get(position);
		
        // A symbol is added to changedSymbols only once, however many times it is edited.
        if(! owner.owner.actionPlan.changedSymbols.contains(symbol)) {
        	owner.owner.actionPlan.changedSymbols.add(symbol);
        }
        
        String s = input.getText().toString();
        // A leading point gets a zero, so ".5" becomes "0.5".
        if (s.length() > 0 && s.charAt(0) == '.') {
        	s = "0" + s;
        	input.setText(s);
        }
        // A trailing point is formatted to two decimals; traced through the next step, "12."
        // becomes "12.00" and then "12.0".
        if(s.length() > 0 && s.charAt(s.length()-1) == '.') {
        	input.setText(String.format(Locale.US, "%.2f", Float.valueOf(s)));
        }
        if (! input.getText().toString().equals("")) {
	        if(input.getText().toString().contains(".")) {
	        	input.setText("" + Float.valueOf(input.getText().toString()));
	        } else {
	        	// Digit-only text is rewritten without leading zeros, so "007" becomes "7"; the
	        	// 7-character limit keeps Integer.valueOf from overflowing.
	        	input.setText("" + Integer.valueOf(input.getText().toString()));
	        }       	
        }
        // Zero is cleared, so "0", "0.0", and even a lone "." (which becomes "0.", then "0.00",
        // then "0.0") all end up as an empty target.
        if (input.getText().length() > 0 && Float.valueOf(input.getText().toString()).floatValue() == 0F) {
        	input.setText("");
        }
            
        if (s.equals("")) {
        	
        } else {
        	
        }
        
        if (symbol != null && WiselyNotifySetting.itemMap.containsKey(symbol)) {
	        if(owner.owner.actionPlan.isMoreDown()) {
	        	((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setLongTargetIn(input.getText().toString());
	        } else {
	        	((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol)).setShortTargetIn(input.getText().toString());
	        }
        }
        owner.owner.actionPlan.saveChangedItems();
		// Reloads conditions with 1 for isMoreDown and 2 otherwise, using the same test that
		// picked the setter above.
		owner.owner.actionPlan.conditionDb.loadConditions(owner.owner.actionPlan.isMoreDown() ? 1 : 2);
        owner.owner.notifyDataSetChanged();
	}
};
