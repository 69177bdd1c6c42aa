/*
 * Keeps the two page dots of a DividendsFragment in step with its pager. The selected index gets
 * the down image and the rest get the up image.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class DividendPageListener implements ViewPager.OnPageChangeListener {
    final DividendsFragment fragment;
    public DividendPageListener(
            DividendsFragment tabfragment) {
        fragment = tabfragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Example: with page 0 selected, dot 0 shows down and dot 1 shows up. The array is sized 2
        // and filled in the fragment's onActivityCreated.
        for (int i = 0 ; i < fragment.pageIndicators.length ; i++ ){
            if (i == arg0){
                fragment.pageIndicators[i] .setImageDrawable(fragment.getResources().getDrawable(
    					DrawableResources.menupagebt_down));
            }else{
                fragment.pageIndicators[i] .setImageDrawable(fragment.getResources().getDrawable(
    					DrawableResources.menupagebt_up));
            }
        }
    }

}
