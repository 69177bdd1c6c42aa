/*
 * Image button that shows the news icon and stores two integer values. When its flag is set, each
 * touch-down copies ChartInfoMineLayout.pendingLeftKeys into selectedIds.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;

public class NewsButton extends ImageButton {
	private Integer primaryValue;
	private Integer secondaryValue;
	public boolean collectIds = false;
	public int[] selectedIds;

	public NewsButton(Context context) {
		super(context);
	}

	/**
	 * Sets the icon and values first, then decides whether touches collect ids.
	 */
	public void setNewsIconWithFlag(int value, int secondaryGroup, boolean isClick) {
		setNewsIcon(value, secondaryGroup);
		this.collectIds = isClick;
	}

	public void setNewsIcon(int value, int secondaryGroup) {
		primaryValue = value;
		setBackgroundDrawable(Quadetec.getAppContext().getResources().getDrawable(DrawableResources.news_icon));
		secondaryValue = secondaryGroup;
		this.setClickable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The superclass runs first so normal press and click handling still happens; returning
		// true then consumes every event.
		super.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (collectIds == true) {
				// The array is rebuilt on each touch-down, sized to the list's current length;
				// every element must be an Integer or the cast throws.
				selectedIds = new int[ChartInfoMineLayout.pendingLeftKeys.size()];
				for (int i = 0; i < ChartInfoMineLayout.pendingLeftKeys.size(); i++) {
					ChartInfoMineLayout.pendingLeftKeys.get(i);
					selectedIds[i] = (Integer) ChartInfoMineLayout.pendingLeftKeys.get(i);
				}
			}
			Log.d("test", "intouch");
		}
		return true;
	}
}
