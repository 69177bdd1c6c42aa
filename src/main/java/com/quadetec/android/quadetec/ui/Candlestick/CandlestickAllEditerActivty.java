package com.quadetec.android.quadetec.ui.Candlestick;

import android.os.Bundle;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

/**
 * The editor of one candlestick pattern (extra "Id"). While it is open a pattern search is under
 * way (searchActive); resultActive is set once its results are shown. Leaving it ends both.
 */
public class CandlestickAllEditerActivty extends ParentActivity {
	public static boolean searchActive = false;
	public static boolean resultActive = false;
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getIntExtra("Id", 0);
		searchActive = true;
		TextView view = new TextView(this);
		view.setText(String.valueOf(id));
		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		searchActive = false;
		resultActive = false;
		super.onDestroy();
	}
}
