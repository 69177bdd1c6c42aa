package com.quadetec.android.quadetec.ui.Candlestick;

class RangeConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CandlestickRangeSetting setting;

    RangeConfirmListener(CandlestickRangeSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Order is min, max, mid.
        try {
            setting.range = new float[]{Float.valueOf(setting.minInput.getText().toString()),
                    Float.valueOf(setting.maxInput.getText().toString()), Float.valueOf(setting.midInput.getText().toString())};
            setting.callback.applyRange(setting.rangeId, setting.range);
        } catch (NumberFormatException e) {
            // Empty or non-numeric text: nothing is applied, and the screen closes as on cancel.
        }
        setting.finish();
        dialog.cancel();
    }
}
