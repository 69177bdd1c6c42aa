/*
 * Fills a menu GridView with one icon-and-label cell for each MenuItemId in a MenuConfig's
 * visibleItems. A bitmap array, sized in setup to the visible item count, caches each icon after
 * its first load. In full-height mode cells use a second layout and share the grid's height four
 * ways after margins; otherwise the layout's own height applies. A null entry in visibleItems
 * yields an invisible cell that still holds its slot.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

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

public class IconGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Indexed by grid position; its length is fixed in setup to the number of visible items at
	 * that time.
	 */
	private Bitmap[] icons;
	private final int columnCount = 4;
	private MenuConfig menuModel;
	GridView gridView;
	int iconMargin;
	boolean fullHeightItems = false;

	/**
	 * Full-height cells only for premium members of the trend, timing or app-product builds; every
	 * other case uses the normal layout.
	 */
	public IconGridAdapter(Context context, GridView gridView,
			MenuConfig menuConfig) {
		if (Quadetec.isAppProduct() || Quadetec.isTrend()
				|| Quadetec.isTiming()) {
			if (Quadetec.isPremiumMembership()) {
				setup(context, gridView, menuConfig, true);
			} else
				setup(context, gridView, menuConfig, false);
		} else
			setup(context, gridView, menuConfig, false);
	}

	public IconGridAdapter(Context context, GridView gridView,
			MenuConfig menuConfig, boolean fullHeight) {
		setup(context, gridView, menuConfig, fullHeight);
	}

	/**
	 * Must run before the grid binds any cell; it sets up the inflater, the margin and a fresh,
	 * empty icon cache.
	 */
	public void setup(Context context, GridView gridView,
			MenuConfig menuConfig, boolean fullHeight) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuModel = menuConfig;
		this.gridView = gridView;
		this.context = context;
		iconMargin = (int) this.context.getResources().getDimension(
				com.quadetec.android.resources.Dimens.q98_menuicon_magin);
		icons = new Bitmap[menuConfig.visibleItems.size()];
		this.fullHeightItems = fullHeight;
	}

	public int getCount() {
		if (menuModel != null)
			return menuModel.visibleItems.size();
		return 0;
	}

	public Object getItem(int position) {
		// Returns null for negative positions, for positions past the end and when there is no
		// model.
		if (menuModel != null && position >= 0 && position < getCount())
			return menuModel.visibleItems.get(position);
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		GridItemHolder holder = null;
		// Only newly created cells choose a layout, so fullHeightItems should not change after
		// cells exist.
		if (view == null) {
			View gridInflated;
			if (fullHeightItems)
				gridInflated = inflater.inflate(
						com.quadetec.android.resources.LayoutIds.grid_item2, parent,
						false);
			else
				gridInflated = inflater
						.inflate(com.quadetec.android.resources.LayoutIds.grid_item,
								parent, false);

			holder = new GridItemHolder(this);
			holder.iconView = (ImageView) gridInflated
					.findViewById(com.quadetec.android.resources.ResourceIds2.grid_image);
			holder.labelView = (FontFitTextView) gridInflated
					.findViewById(com.quadetec.android.resources.ResourceIds2.grid_label);
			gridInflated.setTag(holder);
			view = gridInflated;
		} else {
			holder = (GridItemHolder) view.getTag();
		}
		if (fullHeightItems) {
			// Example: an 800 px grid with a 20 px margin gives (800 - 40) / 4 = 190 px per cell,
			// with integer division dropping any remainder.
			int buttonHeight = (gridView.getHeight() - (iconMargin * 2)) / 4;
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, buttonHeight));
		}
		// A null item hides the cell but keeps its place in the grid.
		if (menuModel.visibleItems.get(position) != null) {
			view.setVisibility(View.VISIBLE);
			// Decodes the icon only on the first bind of this position, then reuses the cached
			// bitmap.
			if (icons[position] == null) {
				icons[position] = BitmapLoader
						.loadBitmap(context, MenuConfig.getIconRes((MenuItemId) menuModel.visibleItems
								.get(position)));
			}
			// A recycled bitmap is skipped and the cell keeps its old image. An OutOfMemoryError
			// shows a message and requests garbage collection instead of crashing.
			try {
				if (!icons[position].isRecycled()) {
					holder.iconView.setImageBitmap(icons[position]);
				}
			} catch (OutOfMemoryError Oom) {
				Quadetec
						.showStringRes(com.quadetec.android.resources.StringIds.memory_error);
				Oom.printStackTrace();
				System.gc();
			}
			holder.labelView.setText(MenuConfig.getTitle(context,
					(MenuItemId) menuModel.visibleItems.get(position)));
		} else {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
