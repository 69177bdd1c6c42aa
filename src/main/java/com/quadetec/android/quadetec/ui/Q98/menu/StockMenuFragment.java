/*
 * Shows a grid of menu icons for the activity's static current target. The grid is built in
 * onActivityCreated rather than onCreateView because it needs the host activity. The host activity
 * goes into a static field that GridItemClickListener reads to open items. The under bar appears
 * only in some product builds, and premium members of a wider set of builds get two columns.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.TitleBar;

public class StockMenuFragment extends Fragment {
	private GridView gridView;
	IconGridAdapter adapter;
	/**
	 * Static and shared with GridItemClickListener; overwritten by each fragment that reaches
	 * onActivityCreated.
	 */
	static Activity hostActivity;
	private TitleBar underBar;
	private FontFitTextView underBarTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				com.quadetec.android.resources.LayoutIds.q98_menu_fragment,
				container, false);
		gridView = (GridView) fragmentView
				.findViewById(com.quadetec.android.resources.ResourceIds2.q98_grid_view);
		underBarTitle = (FontFitTextView) fragmentView
				.findViewById(com.quadetec.android.resources.ResourceIds2.underBar1_title2);
		underBar = (TitleBar) fragmentView
				.findViewById(com.quadetec.android.resources.ResourceIds2.underBar1);
		// Hides the under bar and its title in every build except app product, trend and timing.
		if (!(Quadetec.isAppProduct() || Quadetec.isTrend() || Quadetec
				.isTiming())) {
			underBar.setVisibility(View.GONE);
			underBarTitle.setVisibility(View.GONE);
		}
		return fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = getActivity();
		if (hostActivity == null)
			return;

		// With no current target, no title, adapter or click listener is set, and the grid stays
		// empty.
		if (stockmenuActivity.currentTarget != null) {
			stockmenuFrameFragment.setTitleText(MenuConfig.getTitle(hostActivity,
					stockmenuActivity.currentTarget));
			if (Quadetec.isAppProduct() || Quadetec.isTrend()
					|| Quadetec.isDivergenceTrader() || Quadetec.isTiming()) {
				if (Quadetec.isPremiumMembership()) {
					// The divergence-trader build is checked here but not in the under-bar or
					// full-height tests.
					gridView.setNumColumns(2);
				}
			}
			if (Quadetec.isAppTaiwan()) {
				underBarTitle.setText(com.quadetec.android.resources.StringIds.connection_service_phone);
			}
			// Each creation builds a new MenuConfig for the current target, so the adapter's icon
			// cache starts empty.
			adapter = new IconGridAdapter(hostActivity, gridView,
					new MenuConfig(stockmenuActivity.currentTarget));

			gridView.setOnItemClickListener(new GridItemClickListener(
					StockMenuFragment.this));
			if (gridView != null)
				gridView.setAdapter(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
