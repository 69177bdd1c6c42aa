/*
 * Serves a fixed list of ready-made page Views to a ViewPager. instantiateItem attaches the stored
 * View and returns that same View as the page key, isViewFromObject matches keys by identity, and
 * destroyItem detaches the View. The list keeps every View, so a page removed and later added back
 * is the same object with its state.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of CandlestickActivity, each a panel's view.
 */
class CandlestickPagerAdapter extends PagerAdapter {
    final CandlestickActivity activity;
    private final List pages;

    CandlestickPagerAdapter(CandlestickActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page View itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
