/*
 * Builds a menu page by inflating a layout that holds a title bar and a GridView. For the
 * Common_App and Apps targets the grid lists installed apps through AppSwitcherAdapter; for every
 * other target it shows menu-item icons through IconGridAdapter. Taps come back through
 * ResolveItemClickListener or AppItemClickListener to onResolveItemClick or onAppItemClick, which
 * launch the item and show a toast if the launch fails. The view to display is the root returned
 * by getview(), not this View itself. setAdapterLabels, resumeAdapter and pauseAdapter act only on
 * the app-switcher variant.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

public class MenuPageView extends View {
    private TitleBar titleBar;
    private FontFitTextView titleText;
    private GridView gridView;
    private Activity activity;
    private MenuItemId target;
	private MenuConfig launcher;
    private View rootView;
	private AppSwitcherAdapter appListAdapter;
	private IconGridAdapter gridAdapter;
    
	public MenuPageView(Context context, MenuItemId target) {
		super(context);
		
		// Premium users of the App or Trend products, outside the two Fs editions, get two columns
		// with full-screen icons. Everyone else gets three columns, except that PATTERN_TRADING
		// always gets two full-screen columns.
		if (!(Quadetec.isAppProduct() || Quadetec.isTrend())
				|| Quadetec.isTrendFs() || Quadetec.isQ98kFs()
				|| !Quadetec.isPremiumMembership()) {
			if (target.equals(MenuItemId.PATTERN_TRADING)) {
				setUp(context, target, 2, true);
			} else {
				setUp(context, target, 3, false);
			}
		} else {
			setUp(context, target, 2, true);
		}
	}
	
	public MenuPageView(Context context, MenuItemId target, int collum, boolean fullScreen) {
		super(context);
		setUp(context, target, collum, fullScreen);
		
	}

	public void setUp(Context context, MenuItemId target, int collum, boolean fullScreen) {
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		rootView = inflate(context, LayoutIds.q98_menu_fragment, null);
		gridView = (GridView) rootView.findViewById(ResourceIds2.q98_grid_view);
        titleBar = (TitleBar) rootView.findViewById(ResourceIds2.underBar1);
        titleText = (FontFitTextView) rootView.findViewById(ResourceIds2.underBar1_title2);
        
        // The title bar and title are kept only for the App or Trend products outside the Q98k and
        // Trend Fs editions.
        if (!(Quadetec.isAppProduct() || Quadetec.isTrend()) || Quadetec.isQ98kFs() || Quadetec.isTrendFs()) {
        	titleBar.setVisibility(View.GONE);
        	titleText.setVisibility(View.GONE);
        }

		this.target = target;
		launcher = new MenuConfig(this.target);

		gridView.setNumColumns(collum);
		
		if (activity != null) {
			// Common_App and Apps list installed applications; every other target shows menu-item
			// icons.
			if ((this.target != MenuItemId.Common_App) && (this.target != MenuItemId.Apps)) {
				gridAdapter = new IconGridAdapter(activity, gridView, launcher, fullScreen);
				if (gridView != null) {
					gridView.setAdapter(gridAdapter);
				}
				gridView.setOnItemClickListener(new AppItemClickListener(this));
			} else {
				appListAdapter = new AppSwitcherAdapter(activity, this.target, gridView);
		        if (gridView != null) {
		        	gridView.setAdapter(appListAdapter);
		        	appListAdapter.setGridView(gridView);
		        }
		        
		        if (Quadetec.isQ98kFs()) {
		        	gridView.setBackgroundColor(getResources().getColor(ColorResources.q98KTW_bg));
		        }
		        gridView.setOnItemClickListener(new ResolveItemClickListener(this));
			}
		}
	}
	
	public View getview(){
		return rootView;
	}
	
	/**
	 * Hands the labels to the app-switcher adapter, which starts loading; on icon-grid pages
	 * appListAdapter is null and nothing happens.
	 */
	public void setAdapterLabels(String leftLabel, String rightLabel) {
		if (activity != null && appListAdapter != null) {
	        appListAdapter.startLoading(activity, leftLabel, rightLabel);
		}
	}
	
	public void resumeAdapter() {
		if (activity != null && appListAdapter != null) {
			appListAdapter.loadAppsAsync();
		}
	}
	
	/**
	 * An app was installed or removed: the launcher grid lists the apps again.
	 */
	public void onPackageChanged(String packageName, String action) {
		// Any package change, whatever its name or action, triggers an asynchronous reload of the
		// app list.
		resumeAdapter();
	}
	
	public void pauseAdapter() {
		if (activity != null && appListAdapter != null) {
	        appListAdapter.loadInstallDates();
		}
	}
	
	public void onAppItemClick(GridView gridView, View view, int position, long id) {
		if (activity != null) {
			// The icon adapter's item at the tapped position is the MenuItemId to open; openItem
			// returns false when it cannot start the item, and that failure shows the
			// start-activity error toast.
			MenuItemId targetIdentifier = (MenuItemId) gridAdapter.getItem(position);
			if (!MenuConfig.openItem(activity, targetIdentifier)) {
				String error = activity.getResources().getString(StringIds.startactivity_error);
				ToastUtil.show(activity.getApplicationContext(), error);
			}
		}
	}
	
	public void onResolveItemClick(GridView gridView, View view, int position) {
		if (activity != null) {
			// The entry at the tapped position supplies the app's ResolveInfo. A null resolveInfo
			// is ignored without a message, while a failed launch shows the same error toast as
			// onAppItemClick.
			ResolveInfo info = appListAdapter.getAppEntry(position).resolveInfo;
			if (info != null) {
				if (!AppSwitcherAdapter.startActivitySafely(AppSwitcherAdapter.createLaunchIntent(info), activity)) {
					String error = activity.getResources().getString(StringIds.startactivity_error);
					ToastUtil.show(activity.getApplicationContext(), error);
				}
			}
		}
	}
}
