/*
 * Sets the row's condition to the middle rank with min 0, and rewrites the row's label to match.
 * The row index comes from row2's tag, and the condition from the activity's list.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

/**
 * The middle rank button of a condition row: top 300, or 10 days for the 52-week criteria.
 * Afterwards only the middle button is left selected.
 */
class Rank200Listener implements View.OnClickListener {
    final ConditionAdapter adapter;
    private final RangeViewHolder holder;

    Rank200Listener(ConditionAdapter adapter, RangeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int index = ((Integer) holder.row2.getTag()).intValue();
        Condition condition = (Condition) adapter.activity.conditions.get(index);
        // For 52-week rows, 2 is the day-count rank for 10 days (1..3 stand for 5, 10 and 15
        // days).
        condition.setMaxValue(condition.fiveDayMode ? 2 : 300);
        condition.setMinValue(0);
        String text = (String) holder.minText.getText();
        if (!condition.fiveDayMode) {
            // Every digit 1 to 5 in the label becomes 3, so a label reading 100 or 500 turns into
            // 300 and its zeros are kept.
            holder.minText.setText(text.replaceAll("[1-5]", String.valueOf(3)));
        } else if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
            holder.minText.setText(text.substring(0, 19) + " 10 days");
        } else if (text.length() == 10) {
            // A 10- or 11-character label keeps its first two characters and puts 10 in place of
            // its one- or two-digit day count. Labels of other lengths are left unchanged.
            holder.minText.setText(text.substring(0, 2) + "10" + text.substring(3));
        } else if (text.length() == 11) {
            holder.minText.setText(text.substring(0, 2) + "10" + text.substring(4));
        }
        holder.saveButton.setSelected(false);
        holder.resetButton.setSelected(true);
        holder.applyButton.setSelected(false);
    }
}
