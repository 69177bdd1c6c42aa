/*
 * Click handler for the panel's two mode buttons: bt_more sets mode 0, bt_zero sets mode 1, and
 * any other view keeps the current mode. The panel then refreshes its buttons and is told the
 * mode.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

class ModeButtonListener implements View.OnClickListener {
    final CandlestickModePanel owner;

    ModeButtonListener(CandlestickModePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == ResourceIds2.bt_more) {
            owner.mode = 0;
        } else if (v.getId() == ResourceIds2.bt_zero) {
            owner.mode = 1;
        }
        owner.setButton(owner.mode);
        owner.onModeChanged(Integer.valueOf(owner.mode));
    }
}
