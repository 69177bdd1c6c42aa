/*
 * Steps the shared day count, FundamentalBroker.pageSize, down by one on touch and shows the date
 * span those days cover. The row list depends on the data state: futureItems for futures,
 * otherwise tradeItems once loading is done, or dailyRows before that. A step is taken only when
 * that list has rows, at least 500 ms have passed since the last accepted step (stored in the
 * static itemWidth), and pageSize is above 1. Each step also clears the custom start date and
 * resets the radios and the trend button styling.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.resources.DrawableResources;

/**
 * Touch listener that lowers the day count by one,
 * at most once every 0.5 s and not below one.
 */
class ScrollDownTouchListener implements View.OnTouchListener {

    final FundamentalBroker broker;
    ScrollDownTouchListener(FundamentalBroker o) {
        broker = o;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean itemsEmpty = true;

        // Check if data exists before trying to handle the scrolling time.
        if (broker.isLoadingDone) {
            // Futures read futureItems in either loading state; other securities read tradeItems
            // here and dailyRows in the else branch.
            if (broker.indexInfo.getCategory() == SecurityType.Future)
                if (broker.futureItems.size() != 0)
                    itemsEmpty = false;
                else
                    itemsEmpty = true;
            else if (broker.tradeItems.size() != 0)
                itemsEmpty = false;
            else
                itemsEmpty = true;
        } else {
            if (broker.indexInfo.getCategory() == SecurityType.Future)
                if (broker.futureItems.size() != 0)
                    itemsEmpty = false;
                else
                    itemsEmpty = true;
            else if (broker.dailyRows.size() != 0)
                itemsEmpty = false;
            else
                itemsEmpty = true;
        }

        // Only if data exists, update the date range
        if(!itemsEmpty) {
            // Ignore touches less than 0.5 s after the previous one
            if (((event.getEventTime() - FundamentalBroker.itemWidth) < 500.0F)){

            } else {
                // At 1 nothing happens, so this listener never takes pageSize below 1.
                if (FundamentalBroker.pageSize == 1) { // stop at one day

                } else {
                    FundamentalBroker.useCustomStart = false;
                    // The event time is stored here and not on ignored touches, so the 500 ms
                    // window is measured from the last accepted step.
                    FundamentalBroker.itemWidth = event.getEventTime();
                    // pageSize is static, so the new count is shared with ScrollUpTouchListener
                    // and with every FundamentalBroker.
                    FundamentalBroker.pageSize--;
                    broker.dateLabel.setVisibility(View.INVISIBLE);

                    // Update the day count
                    if(Quadetec.isTrend()) 
                        broker.dayText.setText(String.format("%02d", FundamentalBroker.pageSize));
                    else
                        broker.dayText.setText(String.valueOf(FundamentalBroker.pageSize));

                    broker.amountRadio.setChecked(false);
                    broker.radioPeriod.setChecked(true);
                    if (broker.isLoadingDone) {
                        // futureItems are read from the front, from row min(pageSize, size)-1 to
                        // row 0, so pageSize 5 with 3 rows reads rows 2 and 0. tradeItems are read
                        // from the back, from size-pageSize (floored at 0) to the last row, so 10
                        // rows with pageSize 4 give rows 6 to 9.
                        if (broker.indexInfo.getCategory() == SecurityType.Future)
                            broker.durationText.setText(PriceFormatter.formatDate(broker.futureItems.get(Math.min(FundamentalBroker.pageSize, broker.futureItems.size()) - 1).count) +
                                    " ~ " + PriceFormatter.formatDate(broker.futureItems.get(0).count));
                        else
                            broker.durationText.setText(PriceFormatter.formatDate(broker.tradeItems.get(Math.max(0, broker.tradeItems.size() - FundamentalBroker.pageSize))
                                    .getDate()) + " ~ " + PriceFormatter.formatDate(broker.tradeItems.get(broker.tradeItems.size() - 1).getDate()));

                    } else { 
                        // Before loading is done, dailyRows are read from the front like
                        // futureItems, from row min(pageSize, size)-1 down to row 0; for example,
                        // pageSize 4 gives rows 3 and 0.
                        if (broker.indexInfo.getCategory() == SecurityType.Future)
                            broker.durationText.setText(PriceFormatter.formatDate(broker.futureItems.get(Math.min(FundamentalBroker.pageSize, broker.futureItems.size()) - 1).count) +
                                    " ~ " + PriceFormatter.formatDate(broker.futureItems.get(0).count));
                        else
                            broker.durationText.setText(PriceFormatter.formatDate(broker.dailyRows.get(Math.min(FundamentalBroker.pageSize, broker.dailyRows.size()) - 1).count) +
                                    " ~ " + PriceFormatter.formatDate(broker.dailyRows.get(0).count));
                    }

                    // Matches the reset in ClearDateSelectListener, since the day count, not a
                    // custom date, now sets the range.
                    if(Quadetec.isTrend()) {
                        broker.moreButton.setTextColor(Color.BLACK);
                        broker.closeButton.setTextColor(Color.BLACK);            			
                        broker.moreButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                        broker.closeButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
                        broker.buyButton.setSelected(false);
                        broker.rightButton.setSelected(false);
                    }
                }

            }
        }

        // Returning false leaves the touch unconsumed, so any other handling of the event still
        // runs.
        return false;
    }
}
