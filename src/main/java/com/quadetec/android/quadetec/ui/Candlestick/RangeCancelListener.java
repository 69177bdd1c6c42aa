/*
 * Dialog button handler that closes the range-setting screen and then cancels the dialog, without
 * passing any range on.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

class RangeCancelListener implements android.content.DialogInterface.OnClickListener {
    final CandlestickRangeSetting setting;

    RangeCancelListener(CandlestickRangeSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        setting.finish();
        dialog.cancel();
    }
}
