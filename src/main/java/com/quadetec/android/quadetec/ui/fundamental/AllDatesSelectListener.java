/*
 * Switches the broker screen to a custom start date when clicked by setting the shared static flag
 * on FundamentalBroker; non-trend builds then show the date label, and trend builds restyle the
 * date buttons.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;

/**
 * Listener that turns the custom date range on.
 */
class AllDatesSelectListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    AllDatesSelectListener(FundamentalBroker o) {
        broker = o;
    }

    @Override
    public void onClick(View v) {
        FundamentalBroker.useCustomStart = true;
        // The flag was just set to true, so the period radio always ends unchecked here.
        broker.radioPeriod.setChecked(!FundamentalBroker.useCustomStart);

        if(!Quadetec.isTrend()) {
            broker.dateLabel.setVisibility(View.VISIBLE);
        } else {
           // Exactly one date button ends selected, chosen by isFirstLoad: buyButton when it is
           // true, rightButton otherwise.
           broker.buyButton.setSelected(broker.isFirstLoad);
           broker.rightButton.setSelected(!broker.isFirstLoad);
           broker.moreButton.setBackgroundResource(DrawableResources.calendar_choice_button);
           broker.closeButton.setBackgroundResource(DrawableResources.calendar_choice_button);
           broker.moreButton.setTextColor(Color.WHITE);
           broker.closeButton.setTextColor(Color.WHITE);
        }

    }


}
