package com.quadetec.android.quadetec.ui.chart;

import android.view.View;

/**
 * Told each time the intraday chart has drawn.
 */
interface OnDrawListener {
	void onDraw(View view);
}
