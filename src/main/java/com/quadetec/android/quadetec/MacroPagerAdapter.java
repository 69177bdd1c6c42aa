package com.quadetec.android.quadetec;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MacroPagerAdapter extends PagerAdapter {

    final Quadetec host;

    private final String title = "MACROECONOMICS";

    /**
     * Each element must be a View; that View is also the page key object.
     */
    private List pages;

    public MacroPagerAdapter(Quadetec host, List pages) {
        this.host = host;
        // The caller's list is held by reference, so changes to it need notifyDataSetChanged.
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // -1 is MATCH_PARENT for both width and height.
        container.addView((View) pages.get(position), new ViewGroup.LayoutParams(-1, -1));

        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page View itself.
        return view == object;
    }
}
