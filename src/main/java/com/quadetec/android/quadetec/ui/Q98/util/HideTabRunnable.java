/*
 * Hides the add-portfolio layout of the tab fragment, reached through the listener's owning
 * ParentActivity; PortfolioClickListener posts it to the UI thread.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ResourceIds2;

class HideTabRunnable implements Runnable
{
    final PortfolioClickListener owner;
    
    HideTabRunnable(final PortfolioClickListener aOwner)
    {
        owner = aOwner;
    }
    
    @Override
	public void run()
    {
        // The cast assumes the fragment with id fragment_tab is a TabFragment.
        TabFragment currentTabFragment = (TabFragment)owner.owner.getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
        currentTabFragment.addPortfolioLayout.setVisibility(View.GONE);
    }
}
