/*
 * Renders the full action list in four groups and ticks each child row whose code is in the
 * panel's noteCodes. Groups 0 and 1 hold twenty-four codes each and groups 2 and 3 twelve each, so
 * codes 1-24, 25-48, 49-60 and above 60 fall in groups 0 to 3. Child and group rows both reuse
 * recycled views. Each child row caches its label and icon container in a FullActionChoiceHolder
 * tag, and names come from the panel's groupItems and childItems under NAME.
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

class FullActionChoiceAdapter extends SimpleExpandableListAdapter {

	final ChartActionPanel owner;
	LayoutInflater factory;

	public FullActionChoiceAdapter(final ChartActionPanel panel,
			Context actChoiceContext,
			List<? extends Map<String, ?>> groupData,
			int groupLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(actChoiceContext, groupData, groupLayout, groupFrom, groupTo,
				childData, childLayout, childFrom, childTo);
		owner = panel;
		factory = LayoutInflater.from(actChoiceContext);

	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild
			, View convertView, ViewGroup parent) {

		FullActionChoiceHolder holder;
		// A recycled row already carries its holder as its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = factory.inflate(
					LayoutIds.expandable_list_item_action_choice,
					null);

			holder = new FullActionChoiceHolder(this);
			holder.iconContainer = (LinearLayout) convertView
					.findViewById(ResourceIds2.linear_action_pic);
			holder.label = (CheckedTextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (FullActionChoiceHolder) convertView.getTag();
		}

		// Text, icon and check state are all rewritten below, because a recycled row still shows
		// the last item bound to it.
		holder.label.setTextColor(Color.parseColor("#000000"));
		holder.label.setText(((CharSequence) ((Map<String, Object>) ((List<Map<String, Object>>) owner.childItems
				.get(groupPosition)).get(childPosition)).get("NAME")));

		// Groups 0-1 take their icons from the first array, groups 2-3 from the second.
		if (groupPosition < 2) {
			// Slot in actionIcons, twenty-four per group: group 1, child 5 gives slot 29.
			int tempSn = groupPosition * 24 + childPosition;

			// Icon views are shared between rows and a view may have only one parent. Each one is
			// therefore removed from its old container before being added, or addView would throw
			// IllegalStateException.
			if (owner.actionIcons[tempSn].getParent() != null)
				((LinearLayout) owner.actionIcons[tempSn].getParent())
						.removeView(owner.actionIcons[tempSn]);

			holder.iconContainer.removeAllViews();
			holder.iconContainer.addView(owner.actionIcons[tempSn]);

		} else if (groupPosition == 2) {

			if (owner.extraActionIcons[childPosition].getParent() != null)
				((LinearLayout) owner.extraActionIcons[childPosition].getParent())
						.removeView(owner.extraActionIcons[childPosition]);

			holder.iconContainer.removeAllViews();
			holder.iconContainer.addView(owner.extraActionIcons[childPosition]);

		} else if (groupPosition == 3) {

			// Group 3 uses the second half of extraActionIcons, so child 4 takes slot 16.
			if (owner.extraActionIcons[childPosition + 12].getParent() != null)
				((LinearLayout) owner.extraActionIcons[childPosition + 12].getParent())
						.removeView(owner.extraActionIcons[childPosition + 12]);

			holder.iconContainer.removeAllViews();
			holder.iconContainer.addView(owner.extraActionIcons[childPosition + 12]);
		}
		for (int i = 0; i < owner.noteCodes.size(); i++) {
			int itemSn;
			int groupSn;
			// Codes are numeric strings, and a non-numeric one throws NumberFormatException. Code
			// 53 gives group 2, item 4, whose icon is extraActionIcons[4]. Code 30 gives group 1,
			// item 5, icon slot 29.
			if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 24) {
				groupSn = 0;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 1;
			} else if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 48) {
				groupSn = 1;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 24 - 1;
			} else if (Integer.parseInt((String) owner.noteCodes.get(i)) <= 60) {
				groupSn = 2;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 48 - 1;
			} else {
				groupSn = 3;
				itemSn = Integer.parseInt((String) owner.noteCodes.get(i)) - 60 - 1;
			}
			// Stops at the first match. Otherwise the tick is cleared after the loop, so no
			// recycled row keeps a stale check.
			if (groupSn == groupPosition && itemSn == childPosition) {				
				holder.label.setChecked(true);
				return convertView;
			}
		}
		holder.label.setChecked(false);
		return convertView;
	}

	/**
	 * Reuses convertView or inflates the base class's group layout, then rewrites the name and the
	 * expanded or collapsed arrow on every call.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = newGroupView(isExpanded, parent);
		}

		TextView label = (TextView) view.findViewById(ResourceIds2.text1);
		label.setTextColor(Color.parseColor("#000000"));
		label.setText((CharSequence) ((Map) owner.groupItems.get(groupPosition))
				.get("NAME"));
		((ImageView) view.findViewById(ResourceIds2.expand_icon))
				.setImageResource(isExpanded ? DrawableResources.expander_ic_maximized
						: DrawableResources.expander_ic_minimized);
		return view;
	}

}
