/*
 * Handles message 1 by showing the stored end-of-day update time in the panel's time view, after a
 * localized label. Every message, including 1, is then passed to the base Handler.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.os.Handler;
import android.os.Message;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.resources.R;

class EodTimeHandler extends Handler {
    final CandlestickPanel panel;

    EodTimeHandler(CandlestickPanel panel) {
        this.panel = panel;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:

                String str = PreferenceStore.getInstance(this.panel.activity).getString("Eod_Target_UpdateTime");
                // Keeps only the last 16 characters of a longer value; e.g. a 20-character value
                // loses its first 4.
                if (str.length() > 16) {
                    str = str.substring(str.length() - 16, str.length());
                }
                this.panel.eodTimeView.setText(this.panel.getResources().getString(R.string.eod_updatetime) + " " + str);
                break;
            default:
        }
        super.handleMessage(message);
    }
}
