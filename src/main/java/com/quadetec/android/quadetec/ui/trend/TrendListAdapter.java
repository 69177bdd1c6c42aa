/*
 * Shows the activity's resultItems as rows of a code plus an add icon, reusing row views through
 * the TrendItemHolder kept in each view's tag. In bindItem, an item whose exchange matches column
 * 0 of any codeNameTable row gets a yellow icon with no click action. Any other item keeps a gray
 * icon, and a tap on it starts the add-to-watchlist flow through AddWatchlistClickListener.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class TrendListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	final Trend_List_activity activity;
	
	TrendListAdapter(Trend_List_activity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return activity.resultItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Placeholder; callers index activity.resultItems directly.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View oldView, ViewGroup parent) {
		View target = null;
		final TrendItemHolder holder;
		
		if(oldView == null){
			holder = new TrendItemHolder(this);
			target = inflater.inflate(LayoutIds.trend_list_item, null);
			holder.nameView = (TextView)target.findViewById(ResourceIds2.textView1);
			holder.iconView = (ImageView)target.findViewById(ResourceIds2.imageView9);
			holder.position = index;
			target.setTag(holder);
		}else{
			target = oldView;
			holder = (TrendItemHolder)target.getTag();
		}
		
		// Integer division runs first: a 100-pixel row gives 100/3*2 = 66.
		holder.iconView.setMaxHeight(target.getHeight()/3*2);
		bindItem(holder, activity.resultItems.get(index), index);
		return target;
	}
	
	private void bindItem(TrendItemHolder holder, TrendListItem item, int index){
		holder.nameView.setText(item.getCode());
		holder.iconView.setImageResource(DrawableResources.earlylearner_plus_gray);
		// loadCodeNameTable runs on every bind, before codeNameTable is scanned.
		activity.loadCodeNameTable();
		for(int i=0;i<activity.codeNameTable.length;i++){
			if(item.getStock().getExchange().equals(activity.codeNameTable[i][0])){
				holder.iconView.setImageResource(DrawableResources.earlylearner_plus_yellow);
			} 
		}
		//listener for the icon.	
			holder.iconView.setOnClickListener(new AddWatchlistClickListener(this, index, holder));
			for(int i=0;i<activity.codeNameTable.length;i++){
				
				if(item.getStock().getExchange().equals(activity.codeNameTable[i][0])){
					holder.iconView.setImageResource(DrawableResources.earlylearner_plus_yellow);
					// Attaching the listener and then clearing it for matched items stops rows
					// already listed from reopening the add dialog. WatchlistAddedRunnable leaves
					// a newly added row in the same state.
					holder.iconView.setOnClickListener(null);
				} 
			}
	}
}
