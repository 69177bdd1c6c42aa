/*
 * Switches the plan screen's headers to their long-side wording. It shows the loading indicator
 * first, then sets each label's text and scrolls the header list to the top. Last, it marks
 * moreButton as selected and zeroButton as not. It reads and writes views, so it must run on the
 * UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.StringIds;

class LongLabelsRefresher implements Runnable {
    final ActionButtonClickListener host;

    LongLabelsRefresher(final ActionButtonClickListener actionbuttonclicklistener) {
        host = actionbuttonclicklistener;
    }

    public void run() {
        // Loading is shown before the relabel, so the indicator covers the screen while the
        // matching loader rebuilds the data.
        host.plan.showLoading();
        host.plan.longBuyText.setText(host.plan.getResources()
                .getString(StringIds.Q98K_item_long_buy));
        host.plan.longSellText.setText(host.plan.getResources()
                .getString(StringIds.Q98K_item_long_sell));
        // Long side puts Q98K_SP on the first column and Q98K_SL on the second.
        // ShortLabelsRefresher swaps these two pairs.
        host.plan.longSpText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SP));
        host.plan.longSlText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SL));
        host.plan.trendSpText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SP));
        host.plan.trendSlText.setText(host.plan.getResources().getString(
                StringIds.Q98K_SL));
        // The pain labels use the plain LBL and LBP strings. The short side uses the _S forms.
        host.plan.painLossText.setText(host.plan.getResources().getString(
                StringIds.Q98K_LBL));
        host.plan.painProfitText.setText(host.plan.getResources().getString(
                StringIds.Q98K_LBP));
        // Both branches set the same cross, diverge and bias texts. Only the trend branch also
        // sets the two channel labels, with LBP above LBL.
        if (Quadetec.isTrend()) {
            // These calls pass a resource id, so the view looks up the string itself.
            host.plan.crossText.setText(StringIds.Q98K_cross);
            host.plan.divergeText.setText(StringIds.Q98K_diverge);
            host.plan.biasText.setText(StringIds.Q98K_bias);
            host.plan.channelDownText.setText(host.plan.getResources().getString(
                    StringIds.Q98K_LBP));
            host.plan.channelDownTwoText.setText(host.plan.getResources()
                    .getString(StringIds.Q98K_LBL));
        } else {
            host.plan.crossText.setText(StringIds.Q98K_cross);
            host.plan.divergeText.setText(StringIds.Q98K_diverge);
            host.plan.biasText.setText(StringIds.Q98K_bias);
        }
        host.plan.headScrollList.scrollTo(0, 0);
        // Button states mirror the ones ShortLabelsRefresher sets, so exactly one of the two
        // buttons is selected after either runs.
        host.plan.moreButton.setSelected(true);
        host.plan.zeroButton.setSelected(false);
    }
}
