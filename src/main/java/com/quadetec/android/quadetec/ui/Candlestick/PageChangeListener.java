/*
 * Listens to a ViewPager and forwards only page selection: the selected position goes to
 * setCurIndex on the activity's pager. Scroll progress and scroll-state changes are ignored.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

public class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final CandlestickToolsActivity activity;

    public PageChangeListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // Keeps the page indicator in step with the shown page
    @Override
    public void onPageSelected(int position) {
        activity.pager.setCurIndex(position);
    }
}
