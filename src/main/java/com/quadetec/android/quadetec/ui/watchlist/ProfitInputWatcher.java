/*
 * Keeps the stop-profit field to at most one decimal digit and no more than 999 while the user
 * types, rewriting actionPlan.inputEdit and moving the cursor to the end whenever the new text
 * breaks a rule.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.Editable;
import android.text.TextWatcher;

class ProfitInputWatcher implements TextWatcher {
	final StopProfitClickListener owner;
	
	ProfitInputWatcher(final StopProfitClickListener owner){
		this.owner = owner;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text is checked as "0", which passes every rule, so clearing the field leaves it
		// empty.
		if(s.toString().equals("")){
			s = "0";
		}else {
			s = s.toString();
		}
		if(((s.toString()).contains("."))){
			// "999." is cut back to "999" because 999 is the ceiling.
			if(s.toString().equals("999.")){
				s = "999";
				owner.owner.actionPlan.inputEdit.setText(s.toString());
				owner.owner.actionPlan.inputEdit.setSelection(s.toString().length());
			}else{
				// keep at most one digit after the decimal point
				int index = s.toString().indexOf(".");
				// Example: in "12.345" the point is at index 2, so the text is cut to "12.3".
				if((index + 2)<(s.toString().length())){
					s = s.toString().substring(0, index + 2);
					owner.owner.actionPlan.inputEdit.setText(s.toString());
					owner.owner.actionPlan.inputEdit.setSelection(s.toString().length());
				}
			}
		}
		try{
			// Only digit-only text parses here; decimal text such as "1000.5" throws and is
			// skipped. "1234" is cut to "123". Each setText re-enters this watcher, but the
			// shortened text passes every check, so the second pass changes nothing.
			int num = Integer.parseInt(s.toString());
			if(num > 999){
				s = s.toString().substring(0, 3);
				owner.owner.actionPlan.inputEdit.setText(s.toString());
				owner.owner.actionPlan.inputEdit.setSelection(s.toString().length());
			}
		}catch(NumberFormatException e) {

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	

};
