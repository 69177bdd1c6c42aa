/*
 * List adapter for the trend setting screen. It draws each entry of the activity's trendItems as a
 * colored label with a radio button that shows its selection.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class TrendSettingAdapter extends BaseAdapter
{
	final Trend_Setting_Activity activity;
	LayoutInflater inflater;

	public TrendSettingAdapter(Trend_Setting_Activity activity, Context context)
    {
		this.activity = activity;
        inflater = LayoutInflater.from(context);
    }
	
	@Override
    public int getCount()
    {
        return activity.trendItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item object or id is exposed, so click handling reads trendItems by position instead.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	TrendSettingViewHolder viewHolder;
    	
        // Rows are inflated once and then recycled, with the two child views cached in a
        // TrendSettingViewHolder on the row's tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(LayoutIds.trend_listview_item, null);
            viewHolder = new TrendSettingViewHolder(this);
            viewHolder.textView = (TextView)convertView.findViewById(ResourceIds2.textView1);
            viewHolder.radioButton = (RadioButton)convertView.findViewById(ResourceIds2.radioButton1);
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (TrendSettingViewHolder)convertView.getTag();

        // Color, text and checked state are set on every call because a recycled row still carries
        // the previous entry's values. A LONG item gets the up color, and any other type gets the
        // down color.
        if (activity.trendItems.get(position).getType() == TrendModuleDirection.LONG.ordinal())
            viewHolder.textView.setTextColor(ChartColors.upColor);
        else
            viewHolder.textView.setTextColor(ChartColors.downColor);
        viewHolder.textView.setText(activity.trendItems.get(position).getLabel());
        viewHolder.radioButton.setChecked(activity.trendItems.get(position).isSelected());
        
        return convertView;
    }
}
