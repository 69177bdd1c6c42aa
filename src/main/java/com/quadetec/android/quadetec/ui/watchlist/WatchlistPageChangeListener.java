/*
 * Keeps the pager's page indicator icons and WatchlistState.currentPage in step with the selected
 * page, and refreshes content once scrolling settles.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class WatchlistPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final WatchlistState watchlist;

    public WatchlistPageChangeListener(WatchlistState watchlist)
    {
        this.watchlist = watchlist;
    }

    @Override
    public void onPageSelected(int i)
    {
        // Exactly one icon, the one at the selected index, gets the "down" image; every other icon
        // gets the "up" image.
        for(int j = 0; j < watchlist.pageIcons.length; j++)
            if(j == i)
                watchlist.pageIcons[j].setImageDrawable(watchlist.getResources().getDrawable(DrawableResources.menupagebt_down));
            else
                watchlist.pageIcons[j].setImageDrawable(watchlist.getResources().getDrawable(DrawableResources.menupagebt_up));

        WatchlistState.currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        // State 0 is ViewPager's idle state, so content updates only after a swipe or settle has
        // finished.
        if(i == 0)
            watchlist.updateContent();
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }
}
