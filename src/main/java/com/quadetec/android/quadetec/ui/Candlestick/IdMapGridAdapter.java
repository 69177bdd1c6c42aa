/*
 * Backs the id-map grid of the result activity from owner.idMapList, where each entry is a map
 * holding a symbol under "Id". Each row inflates a new button and labels it with the symbol's
 * display name. Index and MarketIndex commodities get a marquee. Click and long-press listeners
 * carrying the row position are attached, and getItem and getItemId return just the position.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.HashMap;

class IdMapGridAdapter extends BaseAdapter {

	LayoutInflater inflater;
	final Candlestick_Result_Activity owner;

	IdMapGridAdapter(Candlestick_Result_Activity activity, Context context) {
		super();
		owner = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return owner.idMapList.size();
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridButtonHolder holder = new GridButtonHolder(owner);
		View itemView = inflater.inflate(LayoutIds.commodityselector_bt_item, (ViewGroup) null);
		holder.button = (GridViewButton) itemView.findViewById(ResourceIds2.iv_bt);
		// The holder is stored as the item view's tag.
		itemView.setTag(holder);
		// A position beyond the list's current end gives a bare item with no text and no
		// listeners.
		if (position < owner.idMapList.size()) {
			holder.button.setText(owner.toDisplayName((String) ((HashMap) owner
										  .idMapList.get(position)).get("Id")));
			// This lookup relies on the symbol already being cached in Commodity.cacheHolder,
			// since its category is read right away.
			Commodity commodity = Commodity.cacheHolder
					.get((String) ((HashMap) owner.idMapList
											.get(position)).get("Id"));
			// Index and MarketIndex names get a marquee limited to one repeat; other categories
			// keep their default ellipsize setting.
			if (commodity.getCategory() == SecurityType.Index || commodity.getCategory() ==
					SecurityType.MarketIndex) {
				holder.button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				holder.button.setMarqueeRepeatLimit(1);
			}

			holder.button.setVisibility(0);
			IdMapItemClickListener clickListener = new IdMapItemClickListener(this, position);
			holder.button.setOnClickListener(clickListener);
			IdMapItemLongClickListener longClickListener = new IdMapItemLongClickListener(this,
					position);
			holder.button.setOnLongClickListener(longClickListener);
		}

		return itemView;
	}
}
