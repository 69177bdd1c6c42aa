/*
 * Backs the grid of equation-screener results in the result activity. It reads
 * owner.equationResults directly, so that list's size and order decide the row count and
 * positions. Each row is a newly inflated button labelled with the display name of its result's
 * symbol. The button gets click and long-press listeners that carry the row position.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.equationscreener.eq_paser.resultitem;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class EquationResultGridAdapter extends BaseAdapter {

	LayoutInflater inflater;
	final Candlestick_Result_Activity owner;

	EquationResultGridAdapter(Candlestick_Result_Activity activity, Context context) {
		super();
		owner = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return owner.equationResults.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the result; callers index equationResults
		// themselves.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and view are created on every call and convertView is not used, so each
		// refresh produces buttons with fresh visibility and listeners.
		GridButtonHolder holder = new GridButtonHolder(owner);
		// Inflated with a null parent, so the item root's layout params are not resolved against
		// the grid.
		View itemView = inflater.inflate(LayoutIds.commodityselector_bt_item, (ViewGroup) null);
		holder.button = (GridViewButton) itemView.findViewById(ResourceIds2.iv_bt);
		// A position beyond the list's current end gives a bare item with no text and no
		// listeners.
		if (position < owner.equationResults.size()) {
			holder.button.setText(owner.toDisplayName((
															(resultitem) owner
																	.equationResults.get(
																	position)).getSymbol()));
			holder.button.setVisibility(0);
			EquationResultClickListener clickListener = new EquationResultClickListener(this, position);
			holder.button.setOnClickListener(clickListener);
			EquationResultLongClickListener longClickListener = new EquationResultLongClickListener(
					this, position);
			holder.button.setOnLongClickListener(longClickListener);
		}

		return itemView;
	}
}
