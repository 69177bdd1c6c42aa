/*
 * Callback that ParentActivity.onResume installs before starting a connection. refresh attaches
 * the owning activity to a new SessionNavigator and then refreshes the owner's marquee, if its
 * layout has one.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.quadetec.Refreshable;
import com.quadetec.android.quadetec.data.format.SessionNavigator;

class ParentActivityCallback implements Refreshable
{
    final ParentActivity owner;
    
    ParentActivityCallback(final ParentActivity aParentActivity)
    {
        owner = aParentActivity;
    }
    
    public void refresh()
    {
        new SessionNavigator().attachActivity(owner);
        if (owner.marqueeView != null)
        {
            owner.marqueeView.refresh();
        }
    }
}
