/*
 * Shows the help text for positions in an ExplanationView, zoomed for the screen's smallest width.
 * The text file depends on the market, Taiwan or US.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

@SuppressLint("WorldWriteableFiles")
public class StockManage_userGuidV2 extends
		com.quadetec.android.quadetec.ui.Q98.util.ParentActivity {
	int screenWidthDp;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.stockmanage_userguidpagev2);
		ExplanationView view = (ExplanationView) findViewById(ResourceIds2.webView1);
		float screenscale = (float) 2.5;
		// Scale follows the smallest width: 300 dp gives 1.5 (150), 340 dp gives 2.2 (220), and
		// anything over 360 dp keeps 2.5, which setInitialScale receives as 250.
		screenWidthDp = this.getResources().getConfiguration().smallestScreenWidthDp;
		if (screenWidthDp <= 320) {
			screenscale = (float) 1.5;
		} else if (screenWidthDp <= 360) {
			screenscale = (float) 2.2;
		}
		view.setInitialScale((int) (screenscale * 100));
		// If the market is neither Taiwan nor US, no text is loaded and the view shows only what
		// the layout gives it.
		if (Quadetec.isTaiwanMarket()) {
			String result = view.readTextFile("position_guid.txt", context);
			view.setmsg(result);
		} else if (Quadetec.isUsMarket()) {
			String result = view.readTextFile("position_guid_us.txt", context);
			view.setmsg(result);
		}

	}
}
