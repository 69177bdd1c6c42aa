/*
 * Feeds one pattern's results to a grid of buttons, one per result. The owning row swaps the list
 * with setItems and then notifies. One click listener is shared by every button and finds the
 * tapped result from the position stored in the button's tag. The inflated layout depends on
 * market, and the text is the localized name on the US market and the plain name elsewhere.
 */
package com.quadetec.android.quadetec.ui.pattern;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.pattern.PatternResult;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

class ResultButtonAdapter extends BaseAdapter {

	private View.OnClickListener clickListener;
	List items;
	LayoutInflater inflater;
	final PatternGroupAdapter groupAdapter;

	public ResultButtonAdapter(PatternGroupAdapter groupAdapter, Context context) {
		super();
		clickListener = new ResultClickListener(this);
		this.groupAdapter = groupAdapter;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		int count = 0;
		if (items != null) {
			count = items.size();
		}
		return count;
	}

	public Object getItem(int position) {
		Object item = null;
		// Out-of-range positions give null instead of throwing.
		if ((items != null) && (position < items.size())) {
			item = items.get(position);
		}
		return item;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewButton button;
		if (convertView == null) {
			View itemView;
			if (Quadetec.isChinaMarket()) {
				itemView = inflater.inflate(
				      LayoutIds.patterntips_result_item, null);
			} else {
				itemView = inflater.inflate(
				      LayoutIds.commodityselector_bt_item, null);
			}
			button = (GridViewButton) itemView
			      .findViewById(ResourceIds2.iv_bt);
			button.setOnClickListener(clickListener);
			// The row view's tag holds the button, while the button's own tag holds the position.
			itemView.setTag(button);
			convertView = itemView;
		} else {
			button = (GridViewButton) convertView.getTag();
		}
		if (Quadetec.isUsMarket()) {
			button.setText(((PatternResult) items.get(position))
			      .getLocalizedName());
		} else {
			button.setText(((PatternResult) items.get(position)).getName());
		}
		// Rewritten on every bind so a recycled button reports its current position.
		button.setTag(position);
		return convertView;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
