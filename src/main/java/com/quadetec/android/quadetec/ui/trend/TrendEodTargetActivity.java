/*
 * Lists new trend targets from the screener's stored spotlight rows for the Long or Short
 * direction. onCreate loads the rows, builds the list, reads the saved advanced condition from
 * preferences and calls search(true). search sends twelve trend ids with the parsed condition to
 * EquationScreener and starts a waiting thread; results arrive through the ScreenerListener field.
 * A new condition comes back through onActivityResult, is saved, and forces a fresh search.
 * onPause clears the screener and criteria listeners.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.equationscreener.EquationCriteriaBuilder;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerCallback;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerListener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendEodTargetActivity extends ParentActivity {
	/**
	 * Only activity results carrying this request code are handled.
	 */
	static final int CODE_SCREENER_REQUEST = 9999;
	/**
	 * Used both as the preference key and as the name of the result intent's extra.
	 */
	private final String prefKey = "eodsearchadv";
	Context context;
	Activity activity;
	MainButton longButton;
	MainButton shortButton;
	TextView titleText;
	ListView list;
	LinearLayout layout;
	SecondFloorButton settingButton;
	MainButton screenerButton;
	List selectedItems;
	List allItems;
	List filteredItems;
	/**
	 * One slot per filtered row; rebuildList recycles the old bitmaps before the array is resized.
	 */
	Bitmap[] bitmaps;
	TargetListAdapter adapter;
	LoadingDialog progressDialog;
	TargetDirection direction = TargetDirection.Long;
	String screenerText;
	Period timeframe = Period.DAILY;
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.activity = getCurrentActivity(); 
		setContentView(LayoutIds.candlestick_quick_activity);
		this.longButton = (MainButton) findViewById(ResourceIds2.bt_more);
		this.shortButton = (MainButton) findViewById(ResourceIds2.bt_zero);
		this.titleText = (TextView) findViewById(ResourceIds2.TextView01);
		this.list = (ListView) findViewById(ResourceIds2.listView1);
		this.screenerButton = (MainButton) findViewById(ResourceIds2.bt_adsetting);
		this.layout = (LinearLayout) findViewById(ResourceIds2.ll1);
		this.settingButton = (SecondFloorButton) findViewById(ResourceIds2.setting_button);
		this.longButton.setText(getResources().getString(StringIds.k_more));
		this.shortButton.setText(getResources().getString(StringIds.k_zero));
		this.screenerButton.setVisibility(View.VISIBLE);
		this.screenerButton.setOnClickListener(new AdvancedSearchClickListener(this));
		this.settingButton.setVisibility(View.GONE);
		this.longButton.setOnClickListener(new TargetDirectionClickListener(this));
		this.shortButton.setOnClickListener(new TargetDirectionClickListener(this));
		updateTypeButtons();
		this.titleText.setText(getResources().getString(StringResources.EOD_New_Target));
		this.progressDialog = new LoadingDialog(this.context);
		this.progressDialog.setProgressStyle(0);
		this.progressDialog.setTitle(getResources().getString(StringResources.EOD_New_Target));
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.allItems = new ArrayList();
		this.filteredItems = new ArrayList();
		// Each row is a HashMap whose "id" and "type" are Integers, as rebuildList casts them.
		this.allItems.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
		this.adapter = new TargetListAdapter(this, this);
		this.list.setAdapter(this.adapter);
		this.list.setOnItemClickListener(new TargetItemClickListener(this));
		rebuildList();
		this.layout.setVisibility(View.GONE);
		this.screenerText = PreferenceStore.getInstance(this).getString(prefKey);
		// The screener button shows selected only when the saved condition parses to non-empty
		// text.
		if (!EquationCriteriaBuilder.parseAllConditions(this.screenerText, 0).equals(""))
			this.screenerButton.setSelected(true);
		// With true, a search is sent only if the stored results are out of date; otherwise the
		// rows loaded above stay.
		search(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EquationCriteriaBuilder.setCallback(new TargetSearchListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		eq_paser.setListener((ScreenerResultListener) null);
		EquationScreener.setListener(null);
		EquationCriteriaBuilder.setCallback((ScreenerCallback) null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleBitmaps();
		if (selectedItems != null) {
			selectedItems.clear();
			selectedItems = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CODE_SCREENER_REQUEST) {
			if (resultCode == RESULT_OK) {
				String strMsg = data.getStringExtra(prefKey);
				PreferenceStore.getInstance(context).putString(prefKey, strMsg);
				this.screenerText = strMsg;
				this.screenerButton.setSelected(EquationCriteriaBuilder.hasTrendCondition(this.screenerText));
				// false forces a new search whatever the stored date.
				search(false);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public String getScreenerCondition() {
		// An empty condition yields "" without calling the parser.
		return screenerText.length() > 0 ? EquationCriteriaBuilder.parseAllConditions(screenerText, 0) : "";
	}

	// runCache: only search when the stored result is older than the last trading date
	void search(boolean runCache) {
		// When not logged in, only a toast is shown and no search is sent.
		if (!Client.isLoggedIn()) {
			ToastUtil.show(this.context, this.context.getResources().getString(StringIds.login_failure_error));
		} else {
			List ids = new ArrayList();
			int date = ScreenerDb.getLastTradingDate();
			// Installed before search so results reach TargetQueryResponseHandler; onPause removes
			// it.
			EquationScreener.setListener(listener);
			if (!runCache) {
				this.progressDialog.setMessage(getResources().getString(Q98StringIds.eq_searchingforwaiting));
				this.progressDialog.show();
				// Twelve ids, "TPN25" through "TPN36": the long trends, then the short ones.
				for (int index = 25; index <= 36; ++index)
					ids.add("TPN" + index);
				EquationScreener.search(date, ids, getScreenerCondition());
				startSearchThread();
			} else {
				// When the last trading date is not later than the stored spotlight value, no
				// dialog is shown and nothing is sent.
				if (date > ScreenerDb.getSpotlightValue(ScreenerMode.TREN, 1)) {
					this.progressDialog.setMessage(getResources().getString(Q98StringIds.eq_searchingforwaiting));
					this.progressDialog.show();
					for (int index = 25; index <= 36; ++index)
						ids.add("TPN" + index);
					EquationScreener.search(date, ids, getScreenerCondition());
					startSearchThread();
				}
			}
		}
	}

	/**
	 * Waiting happens on a separate thread so the calling thread is not blocked.
	 */
	private void startSearchThread() {
		Thread st = new Thread(new WaitTimeoutRunnable(this));
		st.start();
	}

	final void refresh() {
		updateTypeButtons();
		rebuildList();
	}

	/**
	 * Bitmaps already recycled are not recycled again; every slot is nulled either way.
	 */
	private void recycleBitmaps() {
		if (bitmaps != null) {
			for (int index = 0; index < bitmaps.length; ++index) {
				if (bitmaps[index] != null) {
					if (!bitmaps[index].isRecycled())
						bitmaps[index].recycle();
					bitmaps[index] = null;
				}
			}
		}
		System.gc();
	}

	private void updateTypeButtons() {
		longButton.setSelected(direction.equals(TargetDirection.Long));
		shortButton.setSelected(direction.equals(TargetDirection.Short));
	}

	/**
	 * Integer division picks the direction: id 8 gives 8 / 6 = 1, which matches the direction
	 * whose ordinal is 1.
	 */
	final void rebuildList() {
		filteredItems.clear();
		// Keeps the new-target rows (type 1) of the current direction: spotlight ids 0 to 5 are
		// long, 6 to 11 short.
		for (int index = 0; index < allItems.size(); ++index)
			if (((Integer) ((HashMap) allItems.get(index)).get("id"))
					.intValue() / 6 == direction.ordinal() && ((Integer) ((HashMap) allItems.get(index)).get("type")) == 1)
				filteredItems.add((HashMap) allItems.get(index));
		recycleBitmaps();
		// Sized to the new row count, e.g. four kept rows give four empty slots.
		bitmaps = new Bitmap[filteredItems.size()];
		// The adapter is notified on the UI thread, so rebuildList can be called from another
		// thread.
		runOnUiThread(new NotifyDataRunnable(this));
	}

	/**
	 * Field initializers run during construction, so this handler exists before onCreate calls
	 * search.
	 */
	private ScreenerListener listener = new TargetQueryResponseHandler(this);
}
