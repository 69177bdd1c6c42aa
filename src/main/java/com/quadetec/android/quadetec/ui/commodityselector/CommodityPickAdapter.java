/*
 * Binds a list of commodity codes to buttons in the selector grid. Each button shows the cached
 * commodity's name or, if none is cached, the raw code. In layouts 3 and 4 a button is marked
 * selected when its code is in the current portfolio group, and each bind attaches a
 * CommodityPickListener for that row's commodity.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * The commodity grid of the selector: one button a code, named after the commodity; a tap picks
 * it.
 */
class CommodityPickAdapter extends BaseAdapter {
	final Commodityselector_q98 screen;
	private List items = new ArrayList();

	CommodityPickAdapter(Commodityselector_q98 context, Commodityselector_q98 screen) {
		this.screen = screen;
	}

	void setItems(List list) {
		// A null list becomes an empty one, so getCount and getItem never dereference null.
		items = list == null ? new ArrayList() : list;
	}

	List getItems() {
		return items;
	}

	/**
	 * The chart slot that a picked commodity goes into.
	 */
	int getSelectedSlot() {
		// The slot is read from PreferenceStore on every call rather than cached.
		return PreferenceStore.getInstance(screen).getSlotIndex();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(screen).inflate(LayoutIds.commodityselector_bt_item, parent, false);
		TextView button = (TextView) view.findViewById(ResourceIds2.iv_bt);
		Commodity commodity = Commodity.cacheHolder.get((String) items.get(position));
		button.setText(commodity == null ? (String) items.get(position) : commodity.getName());
		button.setSelected((screen.currentMode == 3 || screen.currentMode == 4) && screen.isInPortfolioGroup((String) items.get(position)));
		// A new listener is set on each bind, so a recycled button never keeps the commodity of
		// its earlier row; when the code is not cached the commodity is null and the tap does
		// nothing.
		button.setOnClickListener(new CommodityPickListener(screen, commodity));
		return view;
	}
}
