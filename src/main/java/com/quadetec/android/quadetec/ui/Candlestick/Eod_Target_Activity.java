/*
 * Hosts one CandlestickPanel fragment in a frame that takes the whole screen.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.ResourceIds2;

/**
 * The end-of-day new targets of the candlestick patterns (MenuConfig Pattern_EOD_New_Target): the
 * screen of CandlestickPanel.
 */
public class Eod_Target_Activity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setId(ResourceIds2.parentContentFrame);
		setContentView(frame);
		// The panel is added only on a fresh start, because after a recreation the fragment
		// manager restores the panel itself, and replacing it would throw that restored state
		// away.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(ResourceIds2.parentContentFrame, new CandlestickPanel()).commit();
		}
	}
}
