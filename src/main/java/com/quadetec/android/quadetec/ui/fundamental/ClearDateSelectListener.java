/*
 * Turns the custom start date off when clicked by clearing the shared static flag on
 * FundamentalBroker, then hides the date label on non-trend builds or resets the date buttons on
 * trend builds.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;

/**
 * A listener that turns the custom date range off.
 */
class ClearDateSelectListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    ClearDateSelectListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onClick(View v) {
        FundamentalBroker.useCustomStart = false;
        // The flag is false at this point, so amountRadio always ends unchecked.
        broker.amountRadio.setChecked(FundamentalBroker.useCustomStart);

        if(!Quadetec.isTrend()) {
            broker.dateLabel.setVisibility(View.INVISIBLE);
        } else {
            // Reverses the trend styling that the date-selection listeners apply: light blue
            // background, black text, and neither date button selected.
            broker.moreButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
            broker.closeButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
            broker.moreButton.setTextColor(Color.BLACK);
            broker.closeButton.setTextColor(Color.BLACK);
            broker.buyButton.setSelected(false);
            broker.rightButton.setSelected(false);
        }
    } // end of onClick

}
