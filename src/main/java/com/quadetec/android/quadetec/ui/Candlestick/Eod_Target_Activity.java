package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

/**
 * The end-of-day new targets: the candlestick pattern screen on the typed patterns, where the
 * day's matches are picked as new targets.
 */
public class Eod_Target_Activity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CandlestickActivity.pageMode = 0;
		startActivity(new Intent(this, CandlestickActivity.class));
		finish();
	}
}
