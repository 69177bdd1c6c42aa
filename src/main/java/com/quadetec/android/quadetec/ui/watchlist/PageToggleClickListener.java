/*
 * Click listener that advances the shared PortfolioIndex.pageIndex and passes the new page to the
 * panel.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

class PageToggleClickListener implements View.OnClickListener {

    final PortfolioIndex panel;

    PageToggleClickListener(PortfolioIndex panel) {
        this.panel = panel;
    }

    public void onClick(View v) {

        // Advance, then fold back into range. US markets alternate between 2 and 3; others cycle
        // 1, 2, 3, then back to 1, because 3 + 1 = 4 and 4 % 3 = 1 gives page 1.
        PortfolioIndex.pageIndex++;
        if (Quadetec.isUsMarket()) {//US
            if (PortfolioIndex.pageIndex % 2 == 0) {
                PortfolioIndex.pageIndex = 2;
            } else {
                PortfolioIndex.pageIndex = 3;
            }
        } else {
            if (PortfolioIndex.pageIndex % 3 == 0) {
                PortfolioIndex.pageIndex = 3;
            } else if (PortfolioIndex.pageIndex % 3 == 2) {
                PortfolioIndex.pageIndex = 2;
            } else {
                PortfolioIndex.pageIndex = 1;
            }
        }
        panel.setDataChangAndPage(PortfolioIndex.pageIndex);
    }
}
