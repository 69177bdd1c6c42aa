package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

/**
 * The related-news link of the cross box: hides the cross and switches the symbol's tabs to its
 * news, with the related news selected.
 */
class HeadlineClickListener implements View.OnClickListener {
    final CrossInfoView crossInfo;

    HeadlineClickListener(CrossInfoView crossInfo) {
        this.crossInfo = crossInfo;
    }

    @Override
    public void onClick(View view) {
        TabFragment tab = crossInfo.chartPanel.tabFragment;
        ChartActionPanel.hideCross();
        if (tab != null) {
            tab.selectMainButton(4);
            tab.showTabLayout(4);
            tab.selectNewsButton(0);
        }
    }
}
