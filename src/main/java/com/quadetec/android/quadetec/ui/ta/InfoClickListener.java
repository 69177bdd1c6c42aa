package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

/**
 * A tap on the cross box itself closes it.
 */
class InfoClickListener implements View.OnClickListener {
    final CrossInfoView crossInfo;

    InfoClickListener(CrossInfoView crossInfo) {
        this.crossInfo = crossInfo;
    }

    @Override
    public void onClick(View view) {
        ChartActionPanel.hideCross();
    }
}
