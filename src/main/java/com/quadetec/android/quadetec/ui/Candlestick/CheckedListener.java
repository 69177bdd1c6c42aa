package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.CompoundButton;

/**
 * Checks or unchecks the condition of the row whose position is the checkbox tag, and enables the
 * row's seek bar and rank buttons to match.
 */
class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConditionAdapter adapter;
    private final RangeViewHolder holder;

    CheckedListener(ConditionAdapter adapter, RangeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int position = ((Integer) button.getTag()).intValue();
        Condition condition = adapter.getCondition(position);
        if (condition != null) {
            condition.setChecked(isChecked);
        }
        holder.rangeSeekBar.setEnabled(isChecked);
        holder.saveButton.setEnabled(isChecked);
        holder.resetButton.setEnabled(isChecked);
        holder.applyButton.setEnabled(isChecked);
    }
}
