package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.commodityselector.CommoditySelector;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The old watchlist, added by PortfolioActivity into its content view. Its state is static so
 * that the menus can reset it before the screen opens. Quote mode pages through the portfolios,
 * Alert mode lists the symbols that have notify conditions, Edit mode shows the portfolio editor
 * and Setting mode the notify switch.
 */
public class WatchlistState extends Fragment implements StatusListener {
	public static ViewMode mode = ViewMode.Quote;
	public static ViewMode previousMode = ViewMode.Quote;
	/**
	 * The portfolio chosen in the title picker; 0 is "all".
	 */
	public static int selectedIndex = 0;
	/**
	 * True while a finger is down on the quote list.
	 */
	public static boolean isTouching = false;
	public static Activity activity;
	/**
	 * A dialog the screen has open; PortfolioActivity closes it when it pauses.
	 */
	public static Dialog dialog;
	public static boolean dialogBusy = false;
	public static boolean defaultPortfolio = true;
	public static boolean refreshFlag = false;
	/**
	 * The saved sort column and the "show all" switch (PortfolioFragment preferences), and the
	 * alert time range in hours (AlertTrade preferences).
	 */
	public static int sortPosition = 0;
	public static boolean showAll = true;
	public static int timeRange = 6;
	public static int currentPage = 0;
	public static ViewPager viewPager;
	static TextView titleView;
	static WatchlistState current;
	static final List pages = new ArrayList();
	ImageView[] pageIcons = new ImageView[0];
	LinearLayout iconRow;

	/**
	 * Puts the watchlist back to its quote view, so the next opening starts there.
	 */
	public static void reset() {
		mode = ViewMode.Quote;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		current = this;
		activity = getActivity();
		SharedPreferences pre = activity.getSharedPreferences("PortfolioFragment", Context.MODE_PRIVATE);
		sortPosition = pre.getInt("sortposition", 0);
		showAll = pre.getBoolean("isAll", true);
		timeRange = activity.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE).getInt("Time_Range", 6);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(activity);
		root.addView(titleView);
		LinearLayout buttons = new LinearLayout(activity);
		addButton(buttons, StringIds.WatchList_menu_NotifycationHistory, new AlertClickListener(this));
		addButton(buttons, StringIds.WatchList_menu_EditPortfolio, new EditModeClickListener(this));
		addButton(buttons, StringIds.add_portfolio, new AddPortfolioClickListener(this));
		addButton(buttons, StringIds.WatchList_menu_NotifycationSetting, new SettingClickListener(this));
		addButton(buttons, StringIds.WatchList_title_Time, new TimeRangeClickListener(this));
		addButton(buttons, StringIds.WatchList_menu_ChangePortfolio, new ManagePortfolioClickListener(this));
		HorizontalScrollView buttonScroll = new HorizontalScrollView(activity);
		buttonScroll.addView(buttons);
		root.addView(buttonScroll);
		viewPager = new ViewPager(activity);
		viewPager.setOnPageChangeListener(new WatchlistPageChangeListener(this));
		root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		iconRow = new LinearLayout(activity);
		root.addView(iconRow);
		setupWatchlist(activity);
		updateContent();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		QuoteData.setStatusListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		QuoteData.setStatusListener((StatusListener) null);
	}

	/**
	 * A quote that arrives refreshes the pages at once, as the refresh task does every ten seconds.
	 */
	public void onStatus(StockEntry entry) {
		PortfolioActivity.handler.removeCallbacks(PortfolioActivity.refreshTask);
		PortfolioActivity.handler.post(PortfolioActivity.refreshTask);
	}

	private void addButton(LinearLayout row, int text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		row.addView(button);
	}

	/**
	 * Rebuilds the pages for the current mode: one quote page per portfolio (the first shows all
	 * of them), one alert page, the portfolio editor or the notify switch.
	 */
	public static void setupWatchlist(Activity host) {
		activity = host;
		pages.clear();
		if (mode == ViewMode.Edit) {
			pages.add(new CommoditySelector(host, null).getView());
		} else if (mode == ViewMode.Setting) {
			CheckBox notify = new CheckBox(host);
			notify.setText(StringIds.WatchList_menu_NotifycationSetting);
			notify.setChecked(WiselyNotifySetting.isNotifyEnabled());
			notify.setOnCheckedChangeListener(new NotifyCheckChangeListener(new WiselyNotifySetting()));
			pages.add(notify);
		} else if (mode == ViewMode.Alert) {
			pages.add(new PortfolioIndex(host, 0));
		} else {
			pages.add(new PortfolioIndex(host, 0));
			for (int i = 1; i <= PortfolioManager.portfolios.size(); i++) {
				pages.add(new PortfolioIndex(host, i));
			}
		}
		if (viewPager != null) {
			viewPager.setAdapter(new WatchlistPagerAdapter(current, new ArrayList(pages)));
			if (currentPage >= pages.size()) {
				currentPage = 0;
			}
			viewPager.setCurrentItem(currentPage);
		}
		if (current != null) {
			current.buildPageIcons();
		}
		refreshTitle();
	}

	private void buildPageIcons() {
		if (iconRow == null) {
			return;
		}
		iconRow.removeAllViews();
		pageIcons = new ImageView[pages.size()];
		for (int i = 0; i < pageIcons.length; i++) {
			pageIcons[i] = new ImageView(activity);
			pageIcons[i].setImageResource(i == currentPage ? DrawableResources.menupagebt_down
					: DrawableResources.menupagebt_up);
			iconRow.addView(pageIcons[i]);
		}
	}

	/**
	 * Shows the views of the current mode; the page list is rebuilt by setupWatchlist.
	 */
	public static void updateViewMode() {
		if (mode != ViewMode.Edit) {
			CommoditySelector.clearSelection();
		}
	}

	public static void refreshPortfolios() {
		if (mode == ViewMode.Quote && activity != null) {
			setupWatchlist(activity);
		}
	}

	public static void refreshAlertPage() {
		for (Object page : pages) {
			if (page instanceof PortfolioIndex) {
				((PortfolioIndex) page).refresh();
			}
		}
	}

	/**
	 * The title names the portfolio of the page shown, or the mode outside Quote mode.
	 */
	public static void refreshTitle() {
		if (titleView == null || activity == null) {
			return;
		}
		if (mode == ViewMode.Quote && currentPage > 0 && currentPage <= PortfolioManager.portfolios.size()) {
			titleView.setText(PortfolioManager.portfolios.get(currentPage - 1).getPortfolioName());
		} else if (mode == ViewMode.Quote) {
			titleView.setText(PortfolioManager.getAllPortfolio().getPortfolioName());
		} else {
			titleView.setText(mode.name());
		}
	}

	public static void refreshMenu() {
		if (activity != null) {
			activity.invalidateOptionsMenu();
		}
	}

	/**
	 * Rereads the notify settings and shows them again.
	 */
	public static void reloadSettings() {
		WiselyNotifySetting.loadSettings();
		refreshAlertPage();
	}

	/**
	 * Refreshes the quotes of the pages and the title, and subscribes the quotes of the page
	 * shown when it is not the page subscribed (Sector's page subscription, as the watchlist page's).
	 */
	void updateContent() {
		if (mode == ViewMode.Quote && currentPage < pages.size()) {
			List symbols = ((PortfolioIndex) pages.get(currentPage)).symbols;
			if (!symbols.equals(Sector.pageItems)) {
				Sector.showPage(0, symbols.size(), symbols);
			}
		}
		refreshAlertPage();
		refreshTitle();
		// the first start's loading dialog (PortfolioActivity) closes once the quotes are in
		for (Object page : pages) {
			if (page instanceof PortfolioIndex && ((PortfolioIndex) page).quoted && PortfolioActivity.progressDialog != null) {
				PortfolioActivity.progressDialog.dismiss();
			}
		}
	}

	void refreshData() {
		updateContent();
	}
}
