/*
 * Renders the rows of an expandable list whose labels come from the plan's groupData and childData
 * maps under the key "NAME". Each child row is inflated fresh, gets a chart icon from
 * ChartViewFactory, and is checked only when the plan's flat pendingTarget index decodes to that
 * row's group and child. Group rows reuse convertView when one is given. Group 4 shows the
 * q98_portfolioitem_delete drawable whether open or closed, while the other groups switch between
 * the maximized and minimized expander icons.
 */
package com.quadetec.android.quadetec.ui.watchlist;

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

import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;
import java.util.Map;

class ActionPlanListAdapter extends SimpleExpandableListAdapter {

	/**
	 * Supplies the labels, the host activity and pendingTarget, and is read on every getChildView
	 * and getGroupView call.
	 */
	final Q98_ActionPlan plan;
    LayoutInflater inflater;

	public ActionPlanListAdapter(final Q98_ActionPlan plan,
	        Context context, List groupData, int groupLayout,
            String[] groupFrom, int[] groupTo, List childData,
	        int childLayout, String[] childFrom, int[] childTo) {
	    super(context, groupData, groupLayout, groupFrom, groupTo, childData,
	    		childLayout, childFrom, childTo);

	    this.plan = plan;
	    inflater = LayoutInflater.from(context);
	}

	@Override
   public View getChildView(int groupPosition, int childPosition,
           boolean isLastChild, View convertView, ViewGroup parent) {

       // A new row is inflated on every call instead of reusing convertView, so addView below
       // never stacks an icon onto one left by an earlier row.
       View v = inflater.inflate(LayoutIds.expandable_list_item_action_choice, null);

       LinearLayout pp = (LinearLayout) v.findViewById(ResourceIds2.linear_action_pic);
       CheckedTextView tv = (CheckedTextView) v.findViewById(android.R.id.text1);
       tv.setTextColor(Color.parseColor("#000000"));
       tv.setText((CharSequence) ((Map) ((List) plan.childData.get(groupPosition))
               .get(childPosition)).get("NAME"));

       // Groups map onto two chart indices: group 0 gives (0,0), 1 gives (0,1), 2 gives (1,0) and
       // 3 gives (1,1); group 4 also falls into (1,1).
       final int mainIndex = (groupPosition <= 1? 0 : 1);
       final int subIndex = (groupPosition == 0 || groupPosition == 2? 0 : 1);

       View iconView = ChartViewFactory.create(plan.hostActivity, mainIndex, subIndex, childPosition, 20);
       pp.addView(iconView);

       // pendingTarget is a flat index with 12 children per group
       int group, child;
       // A pendingTarget of -1 matches no row, because positions are never negative. Example: 27
       // gives group 2, child 3, and any value from 36 up lands in group 3, so 50 gives child 14.
       if (plan.pendingTarget == -1) {
    	   group = -1;
    	   child = -1;
       } else if (plan.pendingTarget < 12) {
    	   group = 0;
    	   child = plan.pendingTarget;
       } else if (plan.pendingTarget < 24) {
    	   group = 1;
    	   child = plan.pendingTarget - 12;
       } else if (plan.pendingTarget < 36) {
    	   group = 2;
    	   child = plan.pendingTarget - 24;
       } else {
    	   group = 3;
    	   child = plan.pendingTarget - 36;
       }

       if (group == groupPosition && child == childPosition) {
    	   tv.setChecked(true);
       } else {
    	   tv.setChecked(false);
       }

       return v;

   }

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
	        View convertView, ViewGroup parent) {

	    View v;
	    // Group views are recycled, so every branch below must reset the text, colour and icon it
	    // sets.
	    if (convertView == null) {
	        v = newGroupView(isExpanded, parent);
	    } else {
	        v = convertView;
	    }

	    // Group 4 keeps the same delete drawable in both states, so it gives no expand cue; the
	    // other groups follow isExpanded.
	    if (groupPosition == 4) {
	    	TextView tv = (TextView) v.findViewById(ResourceIds2.text1);
		    tv.setTextColor(Color.parseColor("#000000"));
		    tv.setText((CharSequence) ((Map) plan.groupData.get(groupPosition)).get("NAME"));

	    	ImageView indicator = (ImageView) v.findViewById(ResourceIds2.expand_icon);
	    	indicator.setImageResource(isExpanded?
	    			DrawableResources.q98_portfolioitem_delete
	                : DrawableResources.q98_portfolioitem_delete);
	    } else {

		    TextView tv = (TextView) v.findViewById(ResourceIds2.text1);
		    tv.setTextColor(Color.parseColor("#000000"));
		    tv.setText((CharSequence) ((Map) plan.groupData.get(groupPosition)).get("NAME"));

		    ImageView indicator = (ImageView) v.findViewById(ResourceIds2.expand_icon);
		    indicator.setImageResource(isExpanded?
		    		DrawableResources.expander_ic_maximized
		            : DrawableResources.expander_ic_minimized);
	    }

	    return v;
	}
}
