/*
 * Sets up an activity screen that inflates a layout, looks up its tab buttons, lists and
 * containers, and inserts a WatchlistPage view into a content container. On creation it binds
 * views and then marks the portfolio button selected, hides the add and more buttons, and attaches
 * the page view. Four buttons share one WatchlistActionPlanClickListener built around this
 * activity. The planShown and planHidden flags record whether the page view sits in the container.
 * Boolean settings go through one private preferences file that is opened on first use.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class Watchlist_ActionPlan extends ParentActivity {
	Watchlist_ActionPlan self;
	public ImageView addButton;
	public ImageView questionButton;
	MainButton planButton, portfolioButton, moreButton;
	ListViewHeadScroll planList, portfolioList;
	LinearLayout emptyView, contentLayout, filterLayout;
	WatchlistPage planView;

	Activity activity;
	private SharedPreferences prefs;
	/**
	 * The field initializer runs before onCreate, so the listener holds this activity before any
	 * view exists; it is attached to buttons only in bindViews.
	 */
	private View.OnClickListener clickListener = new WatchlistActionPlanClickListener(this);
	/**
	 * planShown is true while the page root view is attached to contentLayout; planHidden is set
	 * once it has been taken out.
	 */
	boolean planShown = false, planHidden = false;
	String actionPlanOrPortfolioKey = "ActionPlanOrPortfolio", longOrShortKey = "LongOrShort";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.watchlist_action_paln);

		activity = this;
		self = this;

		// bindViews must run first, because selectPortfolioTab and showPlanView use the buttons
		// and contentLayout it assigns.
		bindViews();
		selectPortfolioTab();
	}

	final void selectPortfolioTab() {
		planButton.setSelected(false);
		portfolioButton.setSelected(true);
		addButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
	
		showPlanView();
	}

	final void updateMoreButton() {
		// A key never written reads as true, so on first launch the button shows button_g with the
		// k_more text.
		if (getBooleanPref(longOrShortKey)) {
			moreButton.setBackgroundResource(DrawableResources.button_g);
			moreButton.setText(getResources().getString(StringIds.k_more));
		} else {
			moreButton.setBackgroundResource(DrawableResources.button_h);
			moreButton.setText(getResources().getString(StringIds.k_zero));
		}
	}

	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(ResourceIds2.mview);
		planList = (ListViewHeadScroll) findViewById(ResourceIds2.Q98T_listViewHeadScroll);
		portfolioList = (ListViewHeadScroll) findViewById(ResourceIds2.Q98T_Watchlist_listViewHeadScroll);
		filterLayout = (LinearLayout) findViewById(ResourceIds2.ll1);
		filterLayout.setVisibility(View.GONE);

		planButton = (MainButton) findViewById(ResourceIds2.bt_plan);
		portfolioButton = (MainButton) findViewById(ResourceIds2.bt_portfolio);
		moreButton = (MainButton) findViewById(ResourceIds2.bt_more);
		addButton = (ImageView) findViewById(ResourceIds2.add_btn);
		questionButton = (ImageView) findViewById(ResourceIds2.bt_question);

		planButton.setOnClickListener(clickListener);
		portfolioButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		questionButton.setOnClickListener(clickListener);
	}

	private void showPlanView() {
		// The guard keeps the same root view from being added twice, since adding a view that
		// already has a parent throws.
		if (!planShown) {
			// The page is built once and reused on every later show.
			if (planView == null)
				planView = new WatchlistPage(activity, self);
			if (planHidden && emptyView != null) {
				contentLayout.removeView(emptyView);
			}
			contentLayout.addView(planView.getRootView());
			planShown = true;
			planHidden = false;
		}
	}

	private void hidePlanView() {
		if (planShown && planView != null) {
			contentLayout.removeView(planView.getRootView());
		}
		planHidden = true;
		planShown = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are forwarded only after the page exists; onCreate creates it, so
		// normally it is set here.
		if (planView != null)
			planView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (planView != null)
			planView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void putBooleanPref(String key, boolean value) {
		if (prefs == null)
			prefs = getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		prefs.edit().putBoolean(key, value).commit();
	}

	// Missing keys default to true
	boolean getBooleanPref(String key) {
		// Both pref methods open the same file name, so reads here see values written by
		// putBooleanPref.
		if (prefs == null)
			prefs = getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, true);
	}
}
