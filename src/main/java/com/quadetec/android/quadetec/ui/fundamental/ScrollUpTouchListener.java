/*
 * Steps the shared day count, FundamentalBroker.pageSize, up by one on touch and shows the date
 * span those days cover, mirroring ScrollDownTouchListener. It reads futureItems for futures,
 * otherwise tradeItems once loading is done, or dailyRows before that. A step needs rows in that
 * list, 500 ms since the last accepted step (held in the static itemWidth), and pageSize below
 * both the build's limit and the row count. Each step clears the custom start date and resets the
 * radios and the trend styling.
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
 * Touch listener that raises the day count by one,
 * at most once every 0.5 s and up to a limit.
 */
class ScrollUpTouchListener implements View.OnTouchListener {
    
    final FundamentalBroker broker;
    ScrollUpTouchListener(FundamentalBroker o) {
        broker = o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean itemsEmpty = true;

        // Check if data exists before trying to handle the scrolling time.
        if(broker.isLoadingDone) {
            // Same emptiness check as the down listener: futures use futureItems in both loading
            // states.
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
            if(((event.getEventTime() - FundamentalBroker.itemWidth) < 500.0F))
            {

            } else { 

                // Upper bound for pageSize: 60 on trend builds and 99 otherwise.
                int pageLimit;
                if(Quadetec.isTrend())
                    pageLimit = 60;
                else
                    pageLimit = 99;

                // Rows available in the list the date range is read from
                int rowCount;
                // rowCount comes from the same list that the span text below indexes, which keeps
                // pageSize-1 a valid index after the increment; for example, with 7 rows pageSize
                // stops at 7.
                if (broker.indexInfo.getCategory() == SecurityType.Future)
                    rowCount = broker.futureItems.size();
                else if (broker.isLoadingDone)
                    rowCount = broker.tradeItems.size();
                else
                    rowCount = broker.dailyRows.size();

                // stop at the upper limit or at the number of loaded rows
                if(FundamentalBroker.pageSize == pageLimit || FundamentalBroker.pageSize >= rowCount) {

                } else {
                    FundamentalBroker.useCustomStart = false;
                    // The time is stored only on an accepted step, so touches within 500 ms of it
                    // are dropped.
                    FundamentalBroker.itemWidth = event.getEventTime();
                    // The guard lets this run only while pageSize is below rowCount, so the new
                    // value is at most rowCount.
                    FundamentalBroker.pageSize++;
                    broker.dateLabel.setVisibility(View.INVISIBLE);

                    // Update the day count
                    if(Quadetec.isTrend()) 
                        broker.dayText.setText(String.format("%02d", FundamentalBroker.pageSize));
                    else
                        broker.dayText.setText(String.valueOf(FundamentalBroker.pageSize));

                    broker.amountRadio.setChecked(false);
                    broker.radioPeriod.setChecked(true);

                    // Show the covered date range
                    if (broker.isLoadingDone) {
                        // futureItems are read from the front, rows pageSize-1 to 0. tradeItems
                        // are read from the back, rows size-pageSize to size-1, so 10 trade rows
                        // with pageSize 3 give rows 7 to 9.
                        if (broker.indexInfo.getCategory() == SecurityType.Future)
                            broker.durationText.setText(PriceFormatter.formatDate(broker.futureItems.get(FundamentalBroker.pageSize - 1).count) +
                                    " ~ " + PriceFormatter.formatDate(broker.futureItems.get(0).count));
                        else
                            broker.durationText.setText(PriceFormatter.formatDate(broker.tradeItems.get(broker.tradeItems.size() - 1 - FundamentalBroker.pageSize + 1)
                                    .getDate()) + " ~ " + PriceFormatter.formatDate(broker.tradeItems.get(broker.tradeItems.size() - 1).getDate()));

                    } else { 
                        // Before loading is done, dailyRows are read from the front like
                        // futureItems, rows pageSize-1 down to 0.
                        if (broker.indexInfo.getCategory() == SecurityType.Future)
                            broker.durationText.setText(PriceFormatter.formatDate(broker.futureItems.get(FundamentalBroker.pageSize - 1).count) +
                                    " ~ " + PriceFormatter.formatDate(broker.futureItems.get(0).count));
                        else
                            broker.durationText.setText(PriceFormatter.formatDate(broker.dailyRows
                                    .get(FundamentalBroker.pageSize - 1).count) + " ~ " + PriceFormatter.formatDate(broker.dailyRows.get(0).count));
                    }

                    // Trend builds drop the custom-date styling that the date listeners apply, as
                    // ClearDateSelectListener does.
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

        // False leaves the event unconsumed for any other handling of the touch.
        return false;
    }
}
