/*
 * Feeds the EpsFragment's ViewPager from a list of views that are already built. The list is held
 * by reference, so clearing or refilling it elsewhere changes getCount. Each page's key object is
 * the view itself.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class EpsItemsAdapter extends PagerAdapter {
    List views;
    final EpsFragment fragment;
    public EpsItemsAdapter(EpsFragment tabfragment,
            List list) {
       fragment = tabfragment;
       views = list;
    }
    
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Adds the view at this position to the pager and returns that same view, which lets
     * isViewFromObject match by identity.
     */
    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) views.get(arg1));  
        return views.get(arg1);
    }
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    @Override
    public void restoreState(Parcelable p, ClassLoader c){
    }

    
    @Override  
    public void finishUpdate(View arg0) {  
  
    }  
  
    @Override  
    public void startUpdate(View arg0) {  
  
    }
    /**
     * Removes the view by looking up the position in the list; the passed object is not used.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) views.get(arg1));  
    }
    /**
     * Returning null, together with the empty restoreState, means no pager state is kept.
     */
    @Override  
    public Parcelable saveState() {  
        return null;  
    }    
}
