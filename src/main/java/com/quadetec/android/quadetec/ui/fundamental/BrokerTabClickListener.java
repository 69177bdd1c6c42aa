/*
 * Handles a click that switches the shared TabFragment state to the broker page and shows a
 * BrokerMainFragment there. It sets the static tab and panel fields and the dq index, then looks
 * for a fragment tagged "specialFragment3" and reuses it, or creates a new one. The fragment is
 * refreshed and handed to the owner's tabFragment, together with a flag saying whether it was
 * found.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class BrokerTabClickListener implements View.OnClickListener {

    private final FundamentalFragment owner;

    BrokerTabClickListener(FundamentalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {


        TabFragment.subTab = 3;
        TabFragment.panelGroup = 1;

        TabFragment.mainTab = 3;
        TabFragment.panelIndex = 3;

        TabFragment.setDqIndex(3);
        boolean isOld = true;
        owner.bargainFragment = (BrokerMainFragment) owner.getFragmentManager().findFragmentByTag("specialFragment3");
        if (owner.bargainFragment == null) {
            owner.bargainFragment = new BrokerMainFragment();
            isOld = false;
        }
        owner.bargainFragment.refreshBroker();
        owner.tabFragment.showFragment(owner.bargainFragment, "barginFragment", isOld);

    }


}
