/*
 * Resets a condition row's range when its period control is clicked. It finds the condition by the
 * index stored on the row, sets the bounds and rewrites the min text to fit the mode. Afterwards
 * only the apply button is left selected.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

class PeriodClickListener implements View.OnClickListener {

    private final RangeViewHolder itemHolder;
    final ConditionAdapter parent;

    PeriodClickListener(ConditionAdapter adapter, RangeViewHolder holder) {
        this.parent = adapter;
        this.itemHolder = holder;
    }

    public void onClick(View view) {
        // The row's tag must hold an Integer index into the activity's conditions list.
        int index = ((Integer) this.itemHolder.row2.getTag()).intValue();
        Condition condition = this.parent.activity.conditions.get(index);
        // Five-day mode uses a range of 0 to 3; otherwise the range is 0 to 500.
        if (!condition.fiveDayMode) {
            condition.setMaxValue(500);
        } else {
            condition.setMaxValue(3);
        }
        condition.setMinValue(0);
        String str = (String) this.itemHolder.minText.getText();
        if (!condition.fiveDayMode) {
            // Outside five-day mode every digit from 1 to 5 in the text becomes 5; e.g. "3 to 4"
            // becomes "5 to 5".
            this.itemHolder.minText.setText(str.replaceAll("[1-5]", String.valueOf(5)));
        } else if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
            this.itemHolder.minText.setText(str.substring(0, 19) + " 15 days");
        } else if (str.length() == 10) {
            this.itemHolder.minText.setText(str.substring(0, 2) + "15" + str.substring(3));
        } else if (str.length() == 11) {
            this.itemHolder.minText.setText(str.substring(0, 2) + "15" + str.substring(4));
        }
        this.itemHolder.saveButton.setSelected(false);
        this.itemHolder.resetButton.setSelected(false);
        this.itemHolder.applyButton.setSelected(true);
    }
}
