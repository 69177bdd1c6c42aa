/*
 * Switches the plan screen's headers to their short-side wording. It shows the loading indicator
 * first, then sets each label's text and scrolls the header list to the top. Last, it marks
 * zeroButton as selected and moreButton as not. It reads and writes views, so it must run on the
 * UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.StringIds;

class ShortLabelsRefresher implements Runnable {
    final ActionButtonClickListener host;

    ShortLabelsRefresher(final ActionButtonClickListener actionbuttonclicklistener) {
        host = actionbuttonclicklistener;
    }

    public void run() {
        // Loading is shown first so it covers the relabel while ShortPlanLoader rebuilds the data.
        host.plan.showLoading();
        host.plan.longBuyText.setText(host.plan.getResources()
                .getString(StringIds.Q98K_item_long_buy));
        host.plan.longSellText.setText(host.plan.getResources()
                .getString(StringIds.Q98K_item_long_sell));
        // The short side swaps the two columns: the first shows Q98K_SL and the second Q98K_SP,
        // the reverse of LongLabelsRefresher.
        host.plan.longSpText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SL));
        host.plan.longSlText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SP));

        // The trend columns get the same swap as the two above.
        host.plan.trendSpText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SL));
        host.plan.trendSlText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SP));

        // Pain labels use the _S strings rather than the plain long-side ones.
        host.plan.painLossText.setText(host.plan.getResources().getString(
                StringIds.Q98K_LBL_S));
        host.plan.painProfitText.setText(host.plan.getResources().getString(
                StringIds.Q98K_LBP_S));

        // Both branches set the same three texts. Only the trend branch also fills the channel
        // labels, with LBL_S above LBP_S, the reverse of the long order.
        if (Quadetec.isTrend()) {
            host.plan.crossText.setText(StringIds.Q98K_cross);
            host.plan.divergeText.setText(StringIds.Q98K_diverge);
            host.plan.biasText.setText(StringIds.Q98K_bias);
            host.plan.channelDownText.setText(host.plan.getResources().getString(
                    StringIds.Q98K_LBL_S));
            host.plan.channelDownTwoText.setText(host.plan.getResources()
                    .getString(StringIds.Q98K_LBP_S));
        } else {
            host.plan.crossText.setText(StringIds.Q98K_cross);
            host.plan.divergeText.setText(StringIds.Q98K_diverge);
            host.plan.biasText.setText(StringIds.Q98K_bias);
        }

        host.plan.headScrollList.scrollTo(0, 0);
        // Button states mirror LongLabelsRefresher, so only zeroButton is selected after this
        // runs.
        host.plan.zeroButton.setSelected(true);
        host.plan.moreButton.setSelected(false);
    }
}
