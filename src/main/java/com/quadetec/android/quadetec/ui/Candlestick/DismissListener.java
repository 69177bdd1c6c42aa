/*
 * Dialog button handler that only cancels the dialog it was clicked in; onClick does not use the
 * activity it holds.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

class DismissListener implements android.content.DialogInterface.OnClickListener {
    final CandlestickToolsActivity activity;

    DismissListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
