/*
 * Resets a range condition to its widest bounds when its day-range control is tapped, then
 * rewrites the holder's label to match. The condition is found through the row tag, which holds
 * its index in the activity's condition list. fiveDayMode chooses both the new maximum (100 when
 * off, 1 when on) and which label rewrite applies. At the end, save is marked selected and reset
 * and apply are cleared.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

class DayRangeClickListener implements View.OnClickListener {

	final ConditionAdapter adapter;
	private final RangeViewHolder holder;

	DayRangeClickListener(ConditionAdapter owner, RangeViewHolder viewHolder) {
		adapter = owner;
		holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		// The tag must be the Integer index set when the row was bound; any other type throws
		// ClassCastException here.
		int conditionIndex = ((Integer) holder.row2.getTag()).intValue();
		String text = (String) holder.minText.getText();
		Condition condition = (Condition) adapter.activity.conditions.get(conditionIndex);
		if (!condition.fiveDayMode) {
			condition.setMaxValue(100);
		} else {
			condition.setMaxValue(1);
		}

		condition.setMinValue(0);
		String label;
		if (!condition.fiveDayMode) {
			// Every digit from 1 to 5 becomes 1, e.g. "within 3 of 5" becomes "within 1 of 1".
			label = text.replaceAll("[1-5]", String.valueOf(1));
			holder.minText.setText(label);
		} else if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
			// On the full US market layout, the first 19 characters are kept and " 5 days" is
			// appended in place of the rest.
			label = text.substring(0, 19);
			holder.minText
					.setText((new StringBuilder(String.valueOf(label))).append(" 5 days")
									 .toString());
		} else if (text.length() == 10) {
			// For a 10-character label, character 2 is swapped for "5", e.g. "ab3cdefghi" becomes
			// "ab5cdefghi".
			label = text.substring(0, 2);
			label = (new StringBuilder(String.valueOf(label))).append("5").append(text.substring(3))
					.toString();
			holder.minText.setText(label);
		} else if (text.length() == 11) {
			// For an 11-character label, characters 2 and 3 are both replaced by a single "5", so
			// the result has 10 characters; labels of other lengths are left as they are.
			label = text.substring(0, 2);
			label = (new StringBuilder(String.valueOf(label))).append("5").append(text.substring(4))
					.toString();
			holder.minText.setText(label);
		}

		holder.saveButton.setSelected(true);
		holder.resetButton.setSelected(false);
		holder.applyButton.setSelected(false);
	}
}
