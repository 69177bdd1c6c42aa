/*
 * Makes three radio buttons act as one exclusive group by unchecking the other two on each click.
 * Each choice also sets which of two text fields can take focus, and trade.sellType records the
 * mode as 0, 1 or 2.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.RadioButton;

class ModeRadioClickListener
        implements View.OnClickListener {
    ModeRadioClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(View view) {
        // The view is cast to RadioButton, so this listener belongs only on radio buttons; a click
        // from any other id matches no branch and changes nothing.
        if (((RadioButton) view).getId() == trade.radio01.getId()) {
            trade.radio03.setChecked(false);
            trade.radio02.setChecked(false);
            // Focusability is switched off as well as focus cleared, so the inactive field cannot
            // be tapped back into focus.
            trade.edit2.setFocusable(false);
            trade.edit2.setFocusableInTouchMode(false);
            trade.edit2.clearFocus();
            trade.edit1.setFocusable(true);
            trade.edit1.setFocusableInTouchMode(true);
            trade.edit1.requestFocus();
            trade.sellType = 0;
        } else if (((RadioButton) view).getId() == trade.radio02.getId()) {
            trade.radio03.setChecked(false);
            trade.radio01.setChecked(false);
            trade.edit1.setFocusable(false);
            trade.edit1.setFocusableInTouchMode(false);
            trade.edit1.clearFocus();
            trade.edit2.setFocusable(true);
            trade.edit2.setFocusableInTouchMode(true);
            trade.edit2.requestFocus();
            trade.sellType = 1;
        } else if (((RadioButton) view).getId() == trade.radio03.getId()) {
            trade.radio02.setChecked(false);
            trade.edit2.setFocusable(false);
            trade.edit2.setFocusableInTouchMode(false);
            trade.edit2.clearFocus();
            trade.radio01.setChecked(false);
            trade.edit1.setFocusable(false);
            trade.edit1.setFocusableInTouchMode(false);
            trade.edit1.clearFocus();
            trade.sellType = 2;
        }
    }

    private final Q98_ActionPlan_Trade trade;
}
