/*
 * Applies moves of the range seek bar to a condition. The bar's tag gives the condition index, the
 * label text comes from ConditionAdapter.formatRange, and the chosen ends are stored on that
 * condition.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.util.Log;

class RangeChangeListener implements RangeChangeCallback{
    final ConditionAdapter fragment;
    private final RangeViewHolder views;
    RangeChangeListener(ConditionAdapter fragment, RangeViewHolder views){
        this.fragment = fragment;
        this.views = views;
    }
    @Override
    public void onRangeChanged(RangeSeekBar seekBar, Object min, Object max) {
        // The casts assume the seek bar reports Integer values; any other type throws
        // ClassCastException.
        updateRange(seekBar,(Integer) min,(Integer) max);
    }
    public void updateRange(RangeSeekBar seekBar,Integer min, Integer max){
        int ridx = (Integer)seekBar.getTag();
        int tempmin = 0;
        int tempmax = 0;
        Condition condition = fragment.activity.conditions.get(ridx);
        views.maxText.setText(fragment.formatRange(min,max,fragment.items[ridx]));
        int [] bounds = fragment.items[ridx].getRange();
        // ends outside the bounds are stored as Integer.MAX_VALUE
        tempmin = (min < bounds[0])? Integer.MAX_VALUE : min;
        // min is compared with bounds[0] and max with bounds[2]; e.g. with bounds {0, x, 100}, max
        // 120 stores Integer.MAX_VALUE while max 80 stores 80.
        tempmax = (max > bounds[2])? Integer.MAX_VALUE : max;
        Log.e("Dana", "mRangeSeekBar-------------min:"+tempmin+", max:"+tempmax) ;
        condition.setMinValue(tempmin);
        condition.setMaxValue(tempmax);
    }
}
