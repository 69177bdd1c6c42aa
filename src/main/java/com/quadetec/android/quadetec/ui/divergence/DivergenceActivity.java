/*
 * Hosts the divergence screen: a ViewPager of six pages, with the ClickState trend page at
 * position 0 followed by five MenuPage menus built with indices 0 to 4, plus a page indicator and
 * a help button. onCreate builds the pages, the pager adapter and an AdListLoader that reports to
 * a DivergenceHandler. The handler answers loader messages by calling refreshMenus, which redraws
 * the five menus on the UI thread. onResume registers a DivergenceReloadListener and refreshes
 * DivergenceData when connected, or only the trend page otherwise. The static fields are shared
 * with the package's listeners, and activity points at the most recently created instance.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.divergence.DivergenceData;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.gcmClient.PushClient;
import com.quadetec.android.quadetec.data.news.AdListLoader;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuPage;
import com.quadetec.android.quadetec.ui.Q98.util.BaseActivity;
import com.quadetec.android.quadetec.ui.util.PostIndexView;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class DivergenceActivity extends BaseActivity {
	public static ViewPager pager;
	/**
	 * Position selected in onCreate; it is static, so a value set before creation carries into the
	 * new instance.
	 */
	public static int currentItem = 0;

	/**
	 * First pager page. The page listener refreshes it when position 0 is selected, and onResume
	 * refreshes it when offline.
	 */
	public static ClickState trendPage;

	List pages;
	DivergencePagerAdapter adapter;
	PostIndexView indexView;
	TitleBar titleBar;
	ImageView shoppingButton;
	
	MenuPage volumeMenu;
	MenuPage kdMenu;
	MenuPage rsiMenu;
	MenuPage macdMenu;
	MenuPage obvMenu;
	AdListLoader loader;
	static PushClient pushClient;
	private String adUrl = "http://www.tradeapp.example/app/cndivergence/ad/android_defaultcn.json";
	
	/**
	 * DivergenceHandler drops loader messages while this is false; it starts true, so messages
	 * that arrive before the first onResume are still handled.
	 */
	boolean resumed = true;
	/**
	 * Most recent instance, set in onCreate and never cleared; the help listener, the reload
	 * listener and refreshPushClient all use it.
	 */
	static Activity activity;
	/**
	 * Created with the instance, so it already exists when onCreate passes it to AdListLoader.
	 */
	public Handler handler = new DivergenceHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.divergence_stock);
		// Set before the MenuPage.create calls, which are passed this static field.
		activity = this;
		pager = (ViewPager) findViewById(ResourceIds2.divergence_pager);
		shoppingButton = (ImageView) findViewById(ResourceIds2.shopping_btn);
		indexView = (PostIndexView) findViewById(ResourceIds2.postindexview);
		titleBar = (TitleBar) findViewById(ResourceIds2.titlebar);
		
		trendPage = new ClickState();

		pages = new ArrayList();
		pages.add(trendPage);

		// Picks the feed by market: Taiwan first, then China, otherwise the US feed, at the
		// divergence server's address (as the list's). AdListLoader receives this local value.
		String adUrl = Client.getServiceUrl("divergence_url", "http://www.tradeapp.example/")
				+ (Quadetec.isTaiwanMarket() ? "app/twdivergence/ad/android.json"
						: Quadetec.isChinaMarket() ? "app/cndivergence/ad/android_defaultcn.json" : "app/usdivergence/ad/android.json");
		this.loadAd();
		volumeMenu = new MenuPage().create(0, activity);
		kdMenu = new MenuPage().create(1, activity);
		rsiMenu = new MenuPage().create(2, activity);
		macdMenu = new MenuPage().create(3, activity);
		obvMenu = new MenuPage().create(4, activity);
		// The add order fixes pager positions: the trend page at 0, then volume, KD, RSI, MACD and
		// OBV at 1 to 5.
		pages.add(volumeMenu);
		pages.add(kdMenu);
		pages.add(rsiMenu);
		pages.add(macdMenu);
		pages.add(obvMenu);
		// The handler created with this instance receives the loader's result messages.
		loader = new AdListLoader(this, handler, adUrl);
		adapter = new DivergencePagerAdapter(this, getSupportFragmentManager(),
				pages);

		pager.setAdapter(adapter);
		pager.setCurrentItem(currentItem);
		// Six matches the trend page plus the five menus, so change both together.
		indexView.setMaxItemCount(6);
		indexView.setSpacing(15);
		indexView.setCurIndex(0);

		adapter.notifyDataSetChanged();
		// Loading starts only after the loader, menus and adapter exist, because the handler's
		// replies touch the loader and the menus.
		loader.load();
		pager.setOnPageChangeListener(new DivergencePageListener(this));

		// The cast applies to getDimension before the multiply: a 3.5 px dimension becomes 3, then
		// 15.
		int sm_space = (int) this.getResources().getDimension(
				Dimens.q98_buttom_item_margin_top) * 5;

		((RelativeLayout.LayoutParams) shoppingButton.getLayoutParams()).topMargin = sm_space;
		((RelativeLayout.LayoutParams) shoppingButton.getLayoutParams()).bottomMargin = sm_space;
		((RelativeLayout.LayoutParams) shoppingButton.getLayoutParams()).rightMargin = sm_space;

		shoppingButton.setAdjustViewBounds(true);
		shoppingButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		shoppingButton.setImageResource(DrawableResources.position_guid_bg);
		shoppingButton.setOnClickListener(new DivergenceHelpClickListener(this));
	}


	@Override
	protected void onPause() {
		super.onPause();
		// From here until onResume, DivergenceHandler ignores loader messages.
		resumed = false;
	}
	/**
	 * Does nothing while disconnected. The push client is created once, and only if the latest
	 * activity exists and is not finishing; register is called on every connected call, and the
	 * static client outlives instances.
	 */
	static void refreshPushClient() {
		if (Client.isConnected()) {
			if (pushClient == null && activity != null
					&& !activity.isFinishing()) {
				pushClient = new PushClient(activity);
			}
			if (pushClient != null) {
				pushClient.register();
			}
		} 
	}
	
	public void onResume() {
		super.onResume();
        Log.e("devlog", "onresume");
		resumed = true;
		// A new DivergenceReloadListener is registered on every resume.
		Quadetec.setFirstCallback(new DivergenceReloadListener(this));

		// When connected, the divergence data is reloaded for the latest instance; when offline,
		// only the trend page is redrawn.
		if (Client.isConnected()) {
			DivergenceData.refresh(activity);
		} else if (this.trendPage != null) {
			this.trendPage.refresh();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed entirely on Q98S and QuadetecFs builds. Elsewhere the first ACTION_DOWN
		// opens the exit dialog, while repeats and ACTION_UP go on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (Quadetec.isQ98S() || Quadetec.isQuadetecFs()) {
				return true;
			} else if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				// An exception from the dialog is ignored, and the key still counts as handled.
				try {
					Quadetec.showExitDialog(activity);
				} catch (Exception ex) {
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void loadAd() {
		PreferenceStore.getInstance(activity).setAdUrl("");
	}

	/**
	 * Runs RefreshMenusTask through the static latest instance; runOnUiThread runs it at once on
	 * the UI thread and posts it otherwise.
	 */
	final void refreshMenus() {
		activity.runOnUiThread(new RefreshMenusTask(this));
	}
}
