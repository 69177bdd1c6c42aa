/*
 * Supplies one row per pattern in the page's pattern list, each with a type icon, a label and a
 * nested grid of result buttons. A holder is built once per inflated row, with its own
 * ResultButtonAdapter, and recycled rows only get new data bound. The page's list is read live on
 * each call, so changes to it must be followed by a notify.
 */
package com.quadetec.android.quadetec.ui.pattern;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.pattern.PatternItem;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class PatternGroupAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	final PatternTipsPage page;

	public PatternGroupAdapter(PatternTipsPage page, Context context) {
		super();
		this.page = page;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Zero while the page has no pattern list yet.
	 */
	public int getCount() {
		int count = 0;
		if (this.page.patterns != null) {
			count = this.page.patterns.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(LayoutIds.pattarntips_item, null);
			holder.icon = (ImageView) convertView
			      .findViewById(ResourceIds2.imageButton1);
			holder.label = (TextView) convertView
			      .findViewById(ResourceIds2.tv_name);
			holder.grid = (GridView) convertView
			      .findViewById(ResourceIds2.gridView1);
			holder.gridAdapter = new ResultButtonAdapter(this, context);
			holder.grid.setAdapter(holder.gridAdapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The pattern's type id maps to one slot index that picks both the icon and the label.
		int index = PatternTipsPage.getSlotIndex(this.page, ((PatternItem) this.page.patterns
		      .get(position)).getTypeId());
		holder.icon.setImageResource(this.page.getIconRes(index));
		holder.label.setText(this.page.getLabel(index));
		holder.label.setSelected(true);
		holder.gridAdapter.setItems(((PatternItem) this.page.patterns
		      .get(position)).getResults());
		// Needed because a recycled row's inner grid would otherwise keep drawing the previous
		// pattern's results.
		holder.gridAdapter.notifyDataSetChanged();
		return convertView;
	}
}
