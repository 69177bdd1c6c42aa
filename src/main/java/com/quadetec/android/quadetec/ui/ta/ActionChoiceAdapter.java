/*
 * Renders a two-level list of actions in which each child row shows a shared icon view owned by
 * the panel and is ticked when its code is in the panel's noteCodes. Row text comes from the
 * panel's groupItems and childItems lists under the key NAME. Icons come from the panel's
 * actionIcons array, twelve per group. Group rows reuse recycled views, while child rows are
 * inflated fresh on every call.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;
import java.util.Map;

class ActionChoiceAdapter extends SimpleExpandableListAdapter {

	/**
	 * Supplies the row names, the icon views and the selected codes, and is read on every bind.
	 * Its lists must therefore cover every group and child the list shows.
	 */
	final ChartActionPanel owner;
	LayoutInflater factory;

	public ActionChoiceAdapter(final ChartActionPanel panel,
			Context context, List<? extends Map<String, ?>> groupData,
			int groupLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo,
				childData, childLayout, childFrom, childTo);
		owner = panel;
		factory = LayoutInflater.from(context);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view;
		ActionChoiceHolder holder;
		// A new row is inflated on each call and convertView is ignored, so the holder set as the
		// tag is never read back here.
		holder = new ActionChoiceHolder(this);
		view = factory.inflate(
				LayoutIds.expandable_list_item_action_choice,
				null);

		holder.iconContainer = (LinearLayout) view
				.findViewById(ResourceIds2.linear_action_pic);
		holder.label = (CheckedTextView) view
				.findViewById(android.R.id.text1);
		view.setTag(holder);

		holder.label.setTextColor(Color.parseColor("#000000"));
		holder.label.setText(((CharSequence) ((Map<String, Object>) ((List<Map<String, Object>>) owner.childItems
				.get(groupPosition)).get(childPosition)).get("NAME")));

		// Icon slot for this row, twelve per group: group 2, child 3 gives slot 27.
		int tempSn = groupPosition * 12 + childPosition;

		// Icon views belong to the panel and may still sit in another row's container. Android
		// allows a view only one parent, so it is detached first; otherwise addView would throw
		// IllegalStateException.
		if (owner.actionIcons[tempSn].getParent() != null)
			((LinearLayout) owner.actionIcons[tempSn].getParent())
					.removeView(owner.actionIcons[tempSn]);

		holder.iconContainer.removeAllViews();
		holder.iconContainer.addView(owner.actionIcons[tempSn]);
		
		// Codes 1-12, 13-24, 25-36 and above map to groups 0-3, twelve items each.
		for (int i = 0; i < owner.noteCodes.size(); i++) {
			int itemSn;
			int groupSn;
			// Each code is a numeric string parsed in every branch, and a non-numeric entry throws
			// NumberFormatException. For example, code 15 gives group 1, item 2, the row whose
			// icon slot is 14.
			if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 12) {
				groupSn = 0;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 1;
			} else if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 24) {
				groupSn = 1;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 12 - 1;
			} else if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 36) {
				groupSn = 2;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 24 - 1;
			} else {
				groupSn = 3;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 36 - 1;
			}
			// The first matching code ticks the row and returns; the tick is cleared only when no
			// code matches.
			if (groupSn == groupPosition && itemSn == childPosition) {
				holder.label.setChecked(true);
				return view;
			}
		}
		holder.label.setChecked(false);
		return view;
	}

	/**
	 * Reuses convertView when given, otherwise inflates the group layout through the base class.
	 * The name and the expanded or collapsed arrow are then set on every call, so a recycled view
	 * shows the current group.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = newGroupView(isExpanded, parent);
		}

		TextView label= (TextView) view.findViewById(ResourceIds2.text1);
		label.setTextColor(Color.parseColor("#000000"));
		label.setText((CharSequence) ((Map) owner.groupItems.get(groupPosition))
				.get("NAME"));
		((ImageView) view.findViewById(ResourceIds2.expand_icon))
				.setImageResource(isExpanded ? DrawableResources.expander_ic_maximized
						: DrawableResources.expander_ic_minimized);
		return view;
	}

}
