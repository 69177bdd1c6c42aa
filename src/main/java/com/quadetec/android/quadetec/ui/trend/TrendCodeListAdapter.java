/*
 * Feeds the trend list's code panel with one row per entry of the activity's queryItems, padded
 * with blank rows up to a minimum. Each row shows a 1-based index and a scrolling marquee code. A
 * tap on either the row or the code text opens the advanced condition screen for the activity's
 * current query.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.MarqueeTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class TrendCodeListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	final Trend_List_activity activity;
	
	// minimum number of rows shown
	int minCount = 3;
	
	public TrendCodeListAdapter(Trend_List_activity activity, Context context){
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		if(!activity.trendFunction.equals(TrendDisplayMode.TYPED)) {
			minCount = 4;
		}
	}
		
	@Override
	public int getCount() {
		
		// For example, one typed query item gives 3 rows, the last two blank, while six items give
		// 6.
		if(activity.queryItems.size() < minCount)
			return minCount;
		else
			return activity.queryItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View oldView, ViewGroup parent) {
		// A fresh view is inflated on every call, so oldView is never reused.
		View target = null;
		CodeItemHolder holder = new CodeItemHolder(this);
		
		target = inflater.inflate(LayoutIds.trend_list_code_item, null);
		holder.indexView = (TextView)target.findViewById(ResourceIds2.tv_index);
		holder.codeView = (MarqueeTextView)target.findViewById(ResourceIds2.tv_code);
		// Marquee text scrolls only while the view is selected.
		holder.codeView.setSelected(true);
		
		holder.indexView.setText(String.valueOf(index + 1));
		
		if(index < activity.queryItems.size()){
			holder.codeView.setText(activity.queryItems.get(index).getText());
		}else{
			holder.codeView.setText("");
		}
		
		holder.codeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		holder.codeView.setSelected(true);
		
		// Row height is a third of diyList's current height: a 300-pixel list gives 100-pixel
		// rows.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, activity.diyList.getHeight()/3);
		
		holder.codeView.setOnClickListener(new CodeTextClickListener(this));
		target.setOnClickListener(new CodeItemClickListener(this));
		target.setLayoutParams(params);
		
		return target;
	}
}
