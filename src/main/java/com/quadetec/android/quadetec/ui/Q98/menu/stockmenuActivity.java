/*
 * Hosts the stock menu screen for the static currentTarget, which must be set before launch or the
 * activity finishes at once. onCreate picks the content by product. The Quadetec product shows the
 * root menu, or only a title for its service page. The trading-system UI with PATTERN_TRADING
 * shows a two-page pager with an introduction text and a MenuPageView grid, starting on the grid.
 * Every other case shows the root menu fragment. Back on the Order target asks for logout
 * confirmation through a managed dialog, and other Back presses reset resumeState.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationView;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.PostIndexView;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class stockmenuActivity extends ParentActivity {
	/**
	 * Managed-dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final int logoutDialogId = 100;
	ViewPager viewPager;
	PostIndexView postIndexView;
	/**
	 * Static and shared by all instances: 1 after any resume, 0 after a Back press that is passed
	 * on to the superclass.
	 */
	public static int resumeState = 0;
	/**
	 * Static input read in onCreate and onKeyDown; null makes onCreate finish without inflating
	 * anything.
	 */
	public static MenuItemId currentTarget = null;
	MenuPageView menuPageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(currentTarget == null)
		{
			finish();
			return;
		}
		inflateContent(LayoutIds.q98_stockmenu_activity_layout, LayoutIds.parent_main_layout);

        // The navigation bar fragment declared in the inflated layout, used here for showRootMenu.
        stockmenuFrameFragment fragment = (stockmenuFrameFragment) (getFragmentManager().findFragmentById(ResourceIds2.q98_navigationbar_fragment));
        
        if (Quadetec.isQuadetecProduct()) {
        	if (currentTarget.equals(MenuItemId.Quadetec_Service_Page)) {
        		FrameLayout fragmentRootmenu = (FrameLayout) findViewById(ResourceIds2.q98_fragment_rootmenu);
        		// The static helper writes to whichever of the fragment's title views is visible;
        		// it relies on the fragment's onCreateView having already set those static views.
        		stockmenuFrameFragment.setTitleText(MenuConfig.getTitle(this, currentTarget));
        	} else {
        		fragment.showRootMenu();
        	}
        	ColorDrawable cd = new ColorDrawable();
        	cd.setColor(getResources().getColor(ColorResources.q98KTW_bg));
        	getWindow().setBackgroundDrawable(cd);
        } else {
        	getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorResources.q98KTW_bg)));
        	// This variant hides the root menu container and shows tableRow1 with the pager and
        	// its page indicator.
        	if (Quadetec.isTradingSystemUi() && currentTarget == MenuItemId.PATTERN_TRADING) {
				findViewById(ResourceIds2.tableRow1).setVisibility(View.VISIBLE);
				findViewById(ResourceIds2.q98_fragment_rootmenu).setVisibility(View.GONE);
				postIndexView = (PostIndexView) findViewById(ResourceIds2.postindexview);
				viewPager = (ViewPager) findViewById(ResourceIds2.viewpager);
				List views = new ArrayList();
				viewPager.setVisibility(View.VISIBLE);
				ExplanationView explanationView = new ExplanationView(this);
				explanationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				explanationView.setBackgroundColor(Color.TRANSPARENT);
				explanationView.setmsg(explanationView.readTextFile("PatternPowerIntroduction.txt", this));
				views.add(explanationView);
				
				// Two columns with full-screen icons, as MenuPageView uses by default for
				// PATTERN_TRADING.
				menuPageView = new MenuPageView(this, MenuItemId.PATTERN_TRADING, 2, true);
				views.add(menuPageView.getview());
				// The indicator count must match the two pages added to views.
				postIndexView.setMaxItemCount(2);
				postIndexView.setSpacing(15);
				viewPager.setAdapter(new MenuPagerAdapter(this, views));
				//預設在第二頁
				viewPager.setCurrentItem(1);
				// The indicator is moved by hand because the page-change listener is attached only
				// afterwards and does not see this initial move.
				postIndexView.setCurIndex(1);
				viewPager.setOnPageChangeListener(new PageChangeListener(this));
				// Overrides the title styling that the fragment's onCreateView applied, then sets
				// the Q98k app name as the title.
				stockmenuFrameFragment.titleTextView.setTypeface(Typeface.DEFAULT);
				stockmenuFrameFragment.titleTextView.setShadowLayer(0, 0, 0, android.R.color.transparent);
				stockmenuFrameFragment.titleTextView.setBackgroundResource(DrawableResources.title_bar);
	        	stockmenuFrameFragment.setTitleText(getResources().getString(StringIds.app_name_q98k));
			} else {
	        	fragment.showRootMenu();
	        }
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeState = 1;
	}

	@Override
	protected void onStop() {     
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only KEYCODE_BACK can reach the superclass; other keys, and Back on the Order
			// target, return false.
			if(currentTarget == MenuItemId.Order) {
				showDialog(logoutDialogId);
			} else {
				resumeState = 0;
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case logoutDialogId:
			// The confirmation text: OK runs ExitConfirmListener and cancel runs
			// NoOpDialogListener.
			String logout_confirm = "\u8acb\u78ba\u8a8d\u662f\u5426\u8981\u767b\u51fa?";
			dialog = new CustomDialogBuilder(this)
			.setTitleText(logout_confirm)
			.setPositiveButton(StringIds.ok_btn, new ExitConfirmListener(this))
			.setNegativeButton(StringIds.cancal_btn, new NoOpDialogListener(this))
			.create();
			break;
		default:
			// Unknown ids fall back to the platform's handling.
			dialog = super.onCreateDialog(id, args); 
			break;
		}
		return dialog;
	}
}
