package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.RadioButton;

/**
 * Keeps the three mode radios mutually exclusive by unchecking the others, and lets only the
 * chosen option's input take focus. It must be attached only to RadioButtons because of the cast.
 */
class ModeRadioClickListener
        implements View.OnClickListener {
    ModeRadioClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(View view) {
        if (((RadioButton) view).getId() == trade.firstOptionRadio.getId()) {
            trade.noInputOptionRadio.setChecked(false);
            trade.secondOptionRadio.setChecked(false);
            // The other input is made unfocusable and cleared before the chosen one requests
            // focus, so focus cannot stay behind.
            trade.secondOptionInput.setFocusable(false);
            trade.secondOptionInput.setFocusableInTouchMode(false);
            trade.secondOptionInput.clearFocus();
            trade.firstOptionInput.setFocusable(true);
            trade.firstOptionInput.setFocusableInTouchMode(true);
            trade.firstOptionInput.requestFocus();
            // selectedOption: 0 first, 1 second, 2 no input.
            trade.selectedOption = 0;
        } else if (((RadioButton) view).getId() == trade.secondOptionRadio.getId()) {
            trade.noInputOptionRadio.setChecked(false);
            trade.firstOptionRadio.setChecked(false);
            trade.firstOptionInput.setFocusable(false);
            trade.firstOptionInput.setFocusableInTouchMode(false);
            trade.firstOptionInput.clearFocus();
            trade.secondOptionInput.setFocusable(true);
            trade.secondOptionInput.setFocusableInTouchMode(true);
            trade.secondOptionInput.requestFocus();
            trade.selectedOption = 1;
        } else if (((RadioButton) view).getId() == trade.noInputOptionRadio.getId()) {
            // With no input selected, neither field can take focus.
            trade.secondOptionRadio.setChecked(false);
            trade.secondOptionInput.setFocusable(false);
            trade.secondOptionInput.setFocusableInTouchMode(false);
            trade.secondOptionInput.clearFocus();
            trade.firstOptionRadio.setChecked(false);
            trade.firstOptionInput.setFocusable(false);
            trade.firstOptionInput.setFocusableInTouchMode(false);
            trade.firstOptionInput.clearFocus();
            trade.selectedOption = 2;
        }
    }

    private final Q98_ActionPlan_Trade trade;
}
