package com.quadetec.android.quadetec.ui.chart;

import android.os.Handler;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.SecurityType;

class PostRefreshRunnable implements Runnable
{
	final ChartFragment f;

	PostRefreshRunnable(ChartFragment f) {
		this.f = f;
	}
	
	@Override
	public void run() {
		// Only non-warrant symbols in news-only builds get a refresh, delayed by 1000 ms.
		if (f.commodity.getCategory() != SecurityType.Warrant) {
			if (Quadetec.isNewsOnly()) {
				// new Handler() binds to the calling thread's Looper.
				Handler handler = new Handler();
				handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
			}
		}
	}
}
