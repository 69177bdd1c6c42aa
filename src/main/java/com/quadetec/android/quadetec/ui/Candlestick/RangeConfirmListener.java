package com.quadetec.android.quadetec.ui.Candlestick;

class RangeConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CandlestickRangeSetting setting;

    RangeConfirmListener(CandlestickRangeSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Order is min, max, mid. Float.valueOf throws NumberFormatException on empty or
        // non-numeric text, so nothing is applied then.
        setting.range = new float[]{Float.valueOf(setting.minInput.getText().toString()),
                Float.valueOf(setting.maxInput.getText().toString()), Float.valueOf(setting.midInput.getText().toString())};
        setting.callback.applyRange(setting.rangeId, setting.range);
        setting.finish();
        dialog.cancel();
    }
}
