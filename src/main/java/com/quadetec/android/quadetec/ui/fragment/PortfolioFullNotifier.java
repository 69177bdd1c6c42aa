/*
 * Runnable that shows the portfolioitem_full toast on the fragment's activity.
 * PortfolioSelectListener posts it to the UI thread when the item limit is reached.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class PortfolioFullNotifier implements Runnable {
    final PortfolioSelectListener owner;

    PortfolioFullNotifier(PortfolioSelectListener listener) {
        this.owner = listener;
    }

    public void run() {
        ToastUtil.show(this.owner.owner.getActivity(), Quadetec.getAppContext().getString(StringIds.portfolioitem_full));
    }
}
