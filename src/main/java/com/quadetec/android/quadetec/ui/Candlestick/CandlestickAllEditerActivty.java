/*
 * Shows and edits one stored candlestick strategy through CandlestickDataProvider. onCreate reads
 * the id, sets the static searchActive flag and opens the provider. onResume rereads the name and
 * candles each time the screen returns to the front and draws them. The buttons open the
 * flat-trend screen or save the name, and onDestroy clears both static flags and closes the
 * provider.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.data.equationscreener.Candle;
import com.quadetec.android.quadetec.data.equationscreener.CandlestickDataProvider;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor of one user candlestick strategy (extra "Id": 0-11 long, 100-111 short): its name,
 * its candles, and the flat-trend rates (CandleStickFlatTrendActivity). While it is open a pattern
 * search is under way (searchActive); resultActive is set once its results are shown. Leaving it
 * ends both.
 */
public class CandlestickAllEditerActivty extends ParentActivity implements View.OnClickListener {
	/**
	 * Static so other screens can read it without a reference to this activity.
	 */
	public static boolean searchActive = false;
	public static boolean resultActive = false;
	int id;
	EditText nameInput;
	IconView iconView;
	CandlestickDataProvider provider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra falls back to id 0.
		id = getIntent().getIntExtra("Id", 0);
		searchActive = true;
		setContentView(LayoutIds.candlestick_all_editer);
		nameInput = (EditText) findViewById(ResourceIds2.et_name);
		iconView = (IconView) findViewById(ResourceIds2.imageView1);
		findViewById(ResourceIds2.button1).setOnClickListener(this);
		findViewById(ResourceIds2.button2).setOnClickListener(this);
		provider = new CandlestickDataProvider(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Cursor row = provider.getCandlestick(id);
		// Only a stored, non-null name is copied in; when one is, it replaces any text typed
		// before the screen left the front.
		if (row.moveToFirst() && !row.isNull(row.getColumnIndex("CNAME"))) {
			nameInput.setText(row.getString(row.getColumnIndex("CNAME")));
		}
		row.close();
		List candles = new ArrayList();
		Cursor items = provider.getItems(id);
		while (items.moveToNext()) {
			// Any nonzero "empty" column value means true.
			candles.add(new Candle(items.getInt(items.getColumnIndex("type")),
					items.getFloat(items.getColumnIndex("OPEN")), items.getFloat(items.getColumnIndex("CLOSE")),
					items.getFloat(items.getColumnIndex("High")), items.getFloat(items.getColumnIndex("LOW")),
					items.getInt(items.getColumnIndex("empty")) != 0));
		}
		items.close();
		// With no stored candles a placeholder is shown and setData is not called.
		if (candles.isEmpty()) {
			iconView.showPlaceholder();
		} else {
			iconView.setData((Candle[]) candles.toArray(new Candle[0]), 100f, new int[candles.size()][4]);
		}
	}

	/** button1 opens the flat-trend rates; button2 stores the name and closes the editor. */
	@Override
	public void onClick(View view) {
		// Any view other than button1 is handled as the save button.
		if (view.getId() == ResourceIds2.button1) {
			startActivity(new Intent(this, CandleStickFlatTrendActivity.class).putExtra("Id", id));
			return;
		}
		String name = nameInput.getText().toString().trim();
		// The name is trimmed first, so "  " becomes empty, shows the toast and leaves the editor
		// open; the saved name is the trimmed one.
		if (name.length() == 0) {
			ToastUtil.show(this, getString(StringResources.Kline_tip_name_notempty));
			return;
		}
		provider.setCandlestickName(id, name);
		ToastUtil.show(this, getString(StringIds.kline_store_success));
		finish();
	}

	@Override
	protected void onDestroy() {
		searchActive = false;
		resultActive = false;
		provider.close();
		super.onDestroy();
	}
}
