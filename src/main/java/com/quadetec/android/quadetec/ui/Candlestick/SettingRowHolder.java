/*
 * Groups a settings row, its label and the RangeData it shows, along with the panel that owns it.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.TableRow;
import android.widget.TextView;

class SettingRowHolder {
    final CandlestickModePanel owner;
    TableRow row;
    RangeData item;
    TextView label;

    SettingRowHolder(CandlestickModePanel owner) {
        this.owner = owner;
    }
}
