package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.List;

/**
 * Strip beside a chart that steps through the symbols the chart was opened from (the filtered
 * symbols, else the current portfolio's): a vertical fling moves to the previous or next symbol and
 * tells the listener.
 */
public class CommodityUpDownView extends View {
	private StateChangeListener listener;
	private final GestureDetector detector;

	public CommodityUpDownView(Context context) {
		this(context, null);
	}

	public CommodityUpDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityY) <= Math.abs(velocityX))
					return false;
				// A fling upwards brings the next symbol, as when a list scrolls on.
				if (setUpDownEnabled(velocityY < 0) && listener != null)
					listener.onStateChanged();
				return true;
			}
		});
	}

	public void setOnCommodityChangedListener(StateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/**
	 * Selects the symbol after (down) or before the selected one, wrapping at the ends. Returns
	 * whether the selection changed.
	 */
	public static boolean setUpDownEnabled(boolean down) {
		List symbols = PortfolioManager.getFilteredSymbols();
		if (symbols == null && PortfolioManager.getCurrentPortfolio() != null)
			symbols = PortfolioManager.getCurrentPortfolio().symbols;
		if (symbols == null || symbols.isEmpty())
			return false;
		int index = symbols.indexOf(PortfolioManager.getSelectedSymbol());
		int next = index < 0 ? 0 : (index + (down ? 1 : symbols.size() - 1)) % symbols.size();
		if (next == index)
			return false;
		PortfolioManager.selectSymbol((String) symbols.get(next));
		return true;
	}
}
