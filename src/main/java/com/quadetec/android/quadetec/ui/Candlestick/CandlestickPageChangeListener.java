/*
 * Forwards each page selection of the ViewPager to the activity's page indicator, so the marked
 * index follows the shown page; scroll offsets and scroll state changes are ignored.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator of CandlestickActivity on the shown page.
 */
class CandlestickPageChangeListener implements ViewPager.OnPageChangeListener {
    final CandlestickActivity activity;

    CandlestickPageChangeListener(CandlestickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is the zero-based page index, the same index the indicator uses.
        activity.postIndexView.setCurIndex(position);
    }
}
