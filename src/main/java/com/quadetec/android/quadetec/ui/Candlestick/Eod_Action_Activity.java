package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreenerLauncher;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerAlertItem;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The end-of-day action check: the day's pattern screening of every stock with a pattern alert,
 * long (primary) and short (secondary), with the action each result calls for.
 */
public class Eod_Action_Activity extends ParentActivity {
	Context context;
	final Object lock = new Object();
	boolean activityPaused;
	boolean running;
	final List primaryRefreshers = new ArrayList();
	final List secondaryRefreshers = new ArrayList();
	/** The shown row texts, one a secondary refresher; a null slot is rebuilt from its refresher. */
	String[] results = new String[0];
	BaseAdapter resultAdapter;
	private final List<String> rows = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button check = new Button(this);
		check.setText(StringResources.EOD_Action_Check);
		check.setOnClickListener(new DefaultItemClickListener(this));
		Button help = new Button(this);
		help.setText("?");
		help.setOnClickListener(new EduLinkClickListener(this));
		ListView list = new ListView(this);
		resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
			@Override
			public void notifyDataSetChanged() {
				buildRows();
				super.notifyDataSetChanged();
			}
		};
		list.setAdapter(resultAdapter);
		layout.addView(check);
		layout.addView(help);
		layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		onActionButtonClick();
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityPaused = false;
		resultAdapter.notifyDataSetChanged();
	}

	private void buildRows() {
		rows.clear();
		synchronized (lock) {
			for (int i = 0; i < secondaryRefreshers.size(); i++) {
				StateRefreshRunnable row = (StateRefreshRunnable) secondaryRefreshers.get(i);
				if (results[i] == null) {
					results[i] = row.getSymbol() + "  " + (row.isPending() ? "..." : row.getResult());
				}
				rows.add(results[i]);
			}
		}
	}

	/** Screens every portfolio symbol again, unless a screening is running. */
	void onActionButtonClick() {
		if (running) {
			return;
		}
		// The stocks with a pattern alert, each with the patterns to check, as of the last
		// trading date (as the daily screening takes them).
		int date = ScreenerDb.getLastTradingDate();
		List items = ScreenerDb.buildAlertList(date, ScreenerMode.PATTERN);
		primaryRefreshers.clear();
		secondaryRefreshers.clear();
		for (Object item : items) {
			String symbol = ((ScreenerAlertItem) item).getCommodityId();
			primaryRefreshers.add(new StateRefreshRunnable(symbol));
			secondaryRefreshers.add(new StateRefreshRunnable(symbol));
		}
		synchronized (lock) {
			results = new String[secondaryRefreshers.size()];
		}
		resultAdapter.notifyDataSetChanged();
		// An empty list ends at once, with no callback.
		running = items.size() > 0;
		EquationScreenerLauncher.setListener(new EquationScreenerListener(this));
		EquationScreenerLauncher.runScreen(this, Period.DAILY, items, date);
	}

	/**
	 * The text of a screening result (keys joined with '&', e.g. typed_long_3&custom_short_0): the
	 * patterns it names, one a line; a typed pattern by its name.
	 */
	String parseActionString(String actionText) {
		if (actionText == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (String key : actionText.split("&")) {
			if (key.startsWith("typed_")) {
				int id = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
				key = getString(KlineQueryHelper.getLabelTextId(key.startsWith("typed_long_") ? id : id + 100));
			}
			text.append(text.length() > 0 ? "\n" : "").append(key);
		}
		return text.toString();
	}
}
