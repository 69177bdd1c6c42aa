package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * Told by RangeSeekBar when a thumb moves; min and max are Integers.
 */
interface RangeChangeCallback {
    void onRangeChanged(RangeSeekBar seekBar, Object min, Object max);
}
