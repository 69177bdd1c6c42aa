/*
 * Handles a click on a picture row as a single-choice toggle over the panel's noteCodes, keyed by
 * the item's sn as a string. Choosing a new row unticks the radio buttons of rows now on screen,
 * then clears the whole checked array and noteCodes and records only this sn. Clicking the chosen
 * row again removes it, leaving nothing chosen.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quadetec.android.quadetec.data.equationscreener.TrackSummary;
import com.quadetec.android.resources.ResourceIds2;

class PictureClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	private final int position;
	private final ViewGroup parent;
	private final PictureHolder holder;

	PictureClickListener(PictureAdapter adapter, int position, PictureHolder holder, ViewGroup parent) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		int tempSn = ((TrackSummary) adapter.items.get(position)).getSn();
		// Selecting a new item clears every other selection; selecting it again deselects it.
		if (!adapter.owner.noteCodes.contains(String.valueOf(tempSn))) {
			// Only rows on screen exist as children, so N bounds getChildAt. Rows off screen take
			// their state from checked when they are next built.
			int N = parent.getChildCount();
			for (int i = 0; i < adapter.getCount(); i++) {
				if (i < N) {
					((RadioButton) parent.getChildAt(i).findViewById(
							ResourceIds2.radioButtonSort))
							.setChecked(false);
				}
				adapter.checked[i] = false;
			}
			adapter.owner.noteCodes.clear();
			holder.radioButton.setChecked(true);
			adapter.owner.noteCodes.add(String.valueOf(tempSn));
			adapter.checked[position] = true;
		} else {
			holder.radioButton.setChecked(false);
			adapter.owner.noteCodes.remove(String.valueOf(tempSn));
			adapter.checked[position] = false;
		}
	}
}
