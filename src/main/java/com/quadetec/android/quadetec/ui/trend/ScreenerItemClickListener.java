/*
 * Toggles the tapped screener item and keeps selectedItems, a collection of item names, in step
 * with the flags, then redraws the list.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;
import android.widget.AdapterView;

class ScreenerItemClickListener implements AdapterView.OnItemClickListener
{
	final Trend_Setting_Activity activity;
	ScreenerItemClickListener(Trend_Setting_Activity activity)
	{
	    this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long id)
	{
		boolean selected = activity.trendItems.get(index).isSelected();
        activity.trendItems.get(index).setSelected(!selected);

        if (activity.trendItems.get(index).isSelected())
        {
            // The contains checks keep each name in the collection at most once and skip removal
            // when the name is absent.
            if (!activity.selectedItems.contains(activity.trendItems.get(index).getName()))
                activity.selectedItems.add(activity.trendItems.get(index).getName());
        }
        else
        {
            if (activity.selectedItems.contains(activity.trendItems.get(index).getName()))
                activity.selectedItems.remove(activity.trendItems.get(index).getName());
        }

        activity.listAdapter.notifyDataSetChanged();
	}
}
