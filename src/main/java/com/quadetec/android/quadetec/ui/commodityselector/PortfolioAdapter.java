package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

/**
 * The commodities of the chosen sector, or the search results, on the add-to-portfolio screen. A
 * button shows as selected while its commodity is in the current portfolio; a tap adds or removes
 * it.
 */
class PortfolioAdapter extends BaseAdapter {
	final ManagePortfolio_add_q98k owner;
	private List codes;

	PortfolioAdapter(ManagePortfolio_add_q98k context, ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	void setCodes(List list) {
		codes = list;
	}

	List getCodes() {
		return codes;
	}

	public int getCount() {
		return codes == null ? 0 : codes.size();
	}

	public Object getItem(int position) {
		return codes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		CommodityViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(owner).inflate(LayoutIds.commodityselector_bt_item, parent, false);
			holder = new CommodityViewHolder(owner);
			holder.button = (GridViewButton) view.findViewById(ResourceIds2.iv_bt);
			view.setTag(holder);
		} else {
			holder = (CommodityViewHolder) view.getTag();
		}
		String code = (String) codes.get(position);
		holder.button.setText(owner.getDisplayName(code));
		holder.button.setSelected(owner.isInPortfolio(code));
		holder.button.setOnClickListener(new PortfolioItemClickListener(owner, code));
		return view;
	}
}
