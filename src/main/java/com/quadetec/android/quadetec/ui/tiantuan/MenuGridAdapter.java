/*
 * Feeds the menu grid: each cell is inflated once and then recycled through a MenuViewHolder
 * stored as its tag, sized so three rows fill the grid's current height, and filled with an item's
 * icon and name. Icons are decoded on first display and cached per position in an array parallel
 * to the item list. A null item still occupies its cell but is made invisible.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class MenuGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private final int columns=3;
	List items;
	/**
	 * One decoded icon per position, filled lazily by getView; its length matches items because
	 * both are set from the same list in init.
	 */
	private Bitmap[] bitmaps;
	int margin;//上下两个格子的margin
	GridView gridView;//格子的父容器

	public MenuGridAdapter(Context context,GridView gridView, List items) {
		init(context,gridView,items);
	}

	public void init(Context context,GridView gridView,List items){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView=gridView;
		this.context=context;
		margin=(int)context.getResources().getDimension(Dimens.q98_menuicon_magin);
		bitmaps=new Bitmap[items.size()];
		// Keeps a private copy, so later changes to the caller's list do not change getCount or
		// get out of step with the bitmaps array.
		this.items=new ArrayList(items);
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null && position >= 0 && position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.grid_item2, parent, false);
			holder = new MenuViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(ResourceIds2.grid_image);
			holder.label=(FontFitTextView)convertView.findViewById(ResourceIds2.grid_label);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		/*将网格高度减去上下边距后平分为3行*/
		int rows=3;
		// Example: a grid 900 px high with a margin of 30 gives (900 - 60) / 3 = 280 px per cell;
		// the height is read on every call, so cells follow the grid's size at bind time.
		int newHeight=(gridView.getHeight()-2*margin)/rows;
		// Width -1 is MATCH_PARENT, so the cell fills its column.
		AbsListView.LayoutParams newParams = new  AbsListView.LayoutParams(-1,newHeight);
		convertView.setLayoutParams(newParams);
		
		if (items.get(position) != null) {
			convertView.setVisibility(View.VISIBLE);
			// Decoding happens at most once per position while the bitmap stays cached, so
			// scrolling back reuses it.
			if(bitmaps[position]==null) {
				bitmaps[position] = BitmapLoader.loadBitmap(context, ((TianTuanMenuItem) items.get(position)).getIconResId());
			}
			try {
				// A recycled bitmap is not drawn, since setting it on the view would fail.
				if(!bitmaps[position].isRecycled()) {
					holder.icon.setImageBitmap(bitmaps[position]);
				}
			}catch(OutOfMemoryError e) {
				Quadetec.showStringRes(StringIds.memory_error);
				e.printStackTrace();
				System.gc();
			}
			holder.label.setText(((TianTuanMenuItem)items.get(position)).getName());
		}else {
			convertView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
