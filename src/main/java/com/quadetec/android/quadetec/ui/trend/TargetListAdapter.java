/*
 * Lists the target activity's filteredItems, each a HashMap holding an Integer id and an Integer
 * tol. getView inflates spotlight_item only when no view is given for reuse, and keeps its three
 * views in a TargetViewHolder tag. It then fills the name and icon from the trend and direction
 * the id encodes, and the value text from tol. getItem returns null and getItemId returns 0, so
 * callers read filteredItems by position.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.HashMap;

class TargetListAdapter extends BaseAdapter {

	final TrendEodTargetActivity	activity;
	LayoutInflater					inflater;

	public TargetListAdapter(TrendEodTargetActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// reuse list item views for better memory efficiency
		TargetViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TargetViewHolder(this);
			convertView = inflater.inflate(LayoutIds.spotlight_item, null);
			viewHolder.valueView = (TextView) convertView.findViewById(ResourceIds2.textView1);
			viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds2.tv_name);
			viewHolder.iconView = (ImageView) convertView.findViewById(ResourceIds2.imageButton1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TargetViewHolder) (convertView.getTag());
		}

		// Both keys must hold Integers; a missing key fails when it is unboxed.
		int typeId = ((Integer) ((HashMap) activity.filteredItems.get(position)).get("id")).intValue();
		int tolerance = ((Integer) ((HashMap) activity.filteredItems.get(position)).get("tol")).intValue();

		// The trend of the spotlight id and its direction: id 8 is the short trend 2.
		String name = TrendDataStore.getTrendLongName(activity.context, typeId % 6, typeId / 6);

		viewHolder.nameView.setText(name);
		// A negative tol is shown as 0; for example, -1 displays "0" while 12 displays "12".
		viewHolder.valueView.setText(tolerance < 0 ? "0" : String.valueOf(tolerance));
		viewHolder.iconView.setImageDrawable(TrendDataStore.getTrendDrawable(activity.context, typeId % 6, typeId / 6));

		return convertView;
	}
}
