/*
 * After a symbol is added to a portfolio, switches the fragment's two add-to-portfolio icons, and
 * the chart panel's iconView2 when that panel exists, to a delete image. PortfolioAddClickListener
 * then sends the next click to removal. Non-trend builds use the q98 delete drawable. Trend builds
 * use the trashcan drawable and also set 10 px of padding on every side.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.resources.DrawableResources;

class PortfolioIconUpdater implements Runnable {
    final PortfolioSelectListener owner;

    PortfolioIconUpdater(PortfolioSelectListener listener) {
        this.owner = listener;
    }

    public void run() {
        if (!Quadetec.isTrend()) {
            this.owner.owner.addPortfolioIcon.setImageResource(DrawableResources.q98_portfolioitem_delete);
            this.owner.owner.techAddPortfolioIcon.setImageResource(DrawableResources.q98_portfolioitem_delete);
            // taChartFragment may still be null; in that case only the two fragment icons change.
            if (this.owner.owner.taChartFragment != null) {
                ((ChartActionPanel)this.owner.owner.taChartFragment).iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
            }
        } else {
            this.owner.owner.addPortfolioIcon.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
            this.owner.owner.techAddPortfolioIcon.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
            // View.setPadding takes pixels, so the 10 px inset does not scale with screen density.
            this.owner.owner.addPortfolioIcon.setPadding(10, 10, 10, 10);
            this.owner.owner.techAddPortfolioIcon.setPadding(10, 10, 10, 10);
            if (this.owner.owner.taChartFragment != null) {
                ((ChartActionPanel)this.owner.owner.taChartFragment).iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
                ((ChartActionPanel)this.owner.owner.taChartFragment).iconView2.setPadding(10, 10, 10, 10);
            }
        }

    }
}
