/*
 * List adapter over the ResolveInfo targets that SharePopup selects. Each row shows the target's
 * label and icon loaded through PackageManager, and inflated rows are recycled via
 * ShareItemViewHolder. Items arrive through setItems after construction; until then the count is
 * 0.
 */
package com.quadetec.android.q98.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

class ShareTargetAdapter extends BaseAdapter {
	Context context;
	/**
	 * Holds the caller's list object itself; it is null until setItems is called.
	 */
	List items;
	final SharePopup owner;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	public void setItems(List items){
		this.items= items;
	}

	public ShareTargetAdapter(SharePopup popup, Context context) {
		super();
		owner = popup;
		this.context = context;
		packageManager = context.getPackageManager();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return items != null ? items.size() : 0;
	}
	
	/**
	 * Returns null when there is no list or the index is at or past the end; share treats null as
	 * nothing to do.
	 */
	public ResolveInfo getItemAt(int index){
		if (items !=null && index < items.size())
			return (ResolveInfo) items.get(index);
		
		return null;
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	PackageManager packageManager;

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, which holds up only while stable ids are not claimed;
		// BaseAdapter's hasStableIds returns false by default.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder;
		
		// A new row is inflated and its child views are cached in a holder stored as the tag. A
		// recycled row gets its holder back from that tag.
		if (convertView == null) {
			holder = new ShareItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(LayoutIds.shareitem, null);
			
			holder.titleView = (TextView) convertView.findViewById(ResourceIds2.title);
			holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.icon);
			
			convertView.setTag(holder);
		}else {
			holder = (ShareItemViewHolder) convertView.getTag();
		}
		
		// Reads the list directly, which assumes it is non-null; that holds whenever getCount is
		// above 0.
		ResolveInfo item = (ResolveInfo)items.get(position);
		holder.titleView.setText(item.loadLabel(packageManager));
		holder.iconView.setImageDrawable(item.activityInfo.loadIcon(packageManager));
		
		return convertView;
	}
}
