/*
 * Decides, for one watchlist item, which action-plan buttons to show and highlight. Its inputs are
 * the item's plan levels, held as strings, the live last price and the daily bars. Long or short
 * picks the getters. For each level it either sets the yellow pressed drawable and shows the
 * button and box, or sets the unpressed drawable and hides them. Results go straight into the
 * views held by Q98_ActionPlan_Trade. The StockEntry and quote it looks up are cached on that same
 * object. It touches views, so it has to run on the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

class TradeButtonUpdater implements Runnable {

    /**
     * Shared target; run reads and writes its fields.
     */
    final Q98_ActionPlan_Trade trade;

    TradeButtonUpdater(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    /**
     * Each call recomputes every button from scratch, so it can be posted again whenever prices
     * change.
     */
    @Override
    public void run() {
        // The watchlist item supplies every level string that the checks below read.
        WatchlistItem wi = (WatchlistItem) WiselyNotifySetting.itemMap.get(trade.commodityKey);
        // The entry and its quote are fetched only while the fields are null. Once set, later runs
        // reuse them and do not re-read the cache.
        if (trade.stockEntry == null) {
            trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.commodityKey);
        }
        // Without a cached entry nothing is reset or updated.
        if (trade.stockEntry != null) {
            if (trade.quoteData == null) {
                trade.quoteData = trade.stockEntry.history;
            }
            // All five row backgrounds are cleared on every run before any highlighting is
            // decided.
            trade.linearLayout31.setBackgroundColor(Color.TRANSPARENT);
            trade.linearLayout32.setBackgroundColor(Color.TRANSPARENT);
            trade.linearLayout33.setBackgroundColor(Color.TRANSPARENT);
            trade.linearLayout34.setBackgroundColor(Color.TRANSPARENT);
            trade.linearLayout35.setBackgroundColor(Color.TRANSPARENT);

            // A copy of the daily bars. Only the close of the second-to-last bar, at index size-2,
            // is used.
            List<BarData> barList = new ArrayList<BarData>(
                    trade.stockEntry.quote.getBars(Period.DAILY));

            // Long plans check the long gain and stop levels for row 1. The short branch uses the
            // short levels and reverses which level drives which button.
            if (trade.isLong) {
                // The null checks come before the equals calls, and the "", "0" and "----" checks
                // come before Float.valueOf. Any other non-numeric string still makes
                // Float.valueOf throw NumberFormatException and ends run. barList.size() > 2 needs
                // at least three bars, so index size-2 is valid.
                if (wi.getLongPainGain() != null
                    && !wi.getLongPainGain().equals("")
                    && !wi.getLongPainGain().equals("0")
                    && wi.getLongPainYesterdayGain() != null
                    && !wi.getLongPainYesterdayGain().equals("")
                    && barList.size() > 2
                    && !wi.getLongPainGain()
                            .equals("----")
                    && !wi.getLongPainYesterdayGain()
                            .equals("----")) {
                    // Both parts must hold. Example: gain 10.5 > last 10.2, and yesterday gain
                    // 10.0 < second-to-last close 10.3, lights the sell button. With a last price
                    // of 10.6 the first part fails and the else branch hides it.
                    if (Float.valueOf(wi.getLongPainGain()) > trade.quoteData.getLastPrice()
                        && Float.valueOf(wi.getLongPainYesterdayGain()) < barList.get(
                            barList.size() - 2).getClose()) {
                        // When hideButtons is true the button is set INVISIBLE even though its
                        // level was crossed.
                        trade.sellBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        // Inside the long branch isLong is true, so the label resolves to
                        // Q98K_Sell.
                        trade.sellBtn1
                            .setText(trade.isLong ? trade.getResources().getString(
                                StringIds.Q98K_Sell) : trade.getResources().getString(
                                StringIds.Q98K_short));
                        // The yellow pressed drawable marks the crossed level. It is set whether
                        // or not buttons are hidden.
                        ButtonUtil.setBackground(
                            trade.sellBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        // The box visibility is changed only when buttons are not hidden. With
                        // hideButtons set, the box keeps whatever visibility it had.
                        if (!trade.hideButtons) trade.sellBox1.setVisibility(View.VISIBLE);
                    } else {
                        // Not crossed: unpressed drawable and hidden button. The box is hidden
                        // only when hideButtons is false.
                        ButtonUtil.setBackground(
                            trade.sellBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        trade.sellBtn1.setVisibility(View.INVISIBLE);

                        if (!trade.hideButtons) trade.sellBox1
                            .setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A failed guard (missing, "0", "----" or too few bars) gives the same reset
                    // as a level that was not crossed.
                    ButtonUtil.setBackground(
                        trade.sellBox1,
                        trade.getResources().getDrawable(
                            DrawableResources.actionplan_smallbutton_unpress));
                    trade.sellBtn1.setVisibility(View.INVISIBLE);

                    if (!trade.hideButtons) trade.sellBox1
                        .setVisibility(View.INVISIBLE);
                }
                // The stop level uses the opposite directions: stop below the last price, and
                // yesterday stop above the second-to-last close.
                if (wi.getLongPainStop() != null
                    && !wi.getLongPainStop().equals("")
                    && !wi.getLongPainStop().equals("0")
                    && wi.getLongPainYesterdayStop() != null
                    && !wi.getLongPainYesterdayStop().equals("")
                    && barList.size() > 2
                    && !wi.getLongPainStop()
                            .equals("----")
                    && !wi.getLongPainYesterdayStop()
                            .equals("----")) {
                    // Example: stop 9.5 < last 10.0 and yesterday stop 10.2 > close 10.1
                    // highlights the buy button. A last price of 9.4 fails the first part.
                    if (Float.valueOf(wi.getLongPainStop()) < trade.quoteData.getLastPrice()
                        && Float.valueOf(wi.getLongPainYesterdayStop()) > barList.get(
                            barList.size() - 2).getClose()) {
                        trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        // isLong is true here, so the label is Q98K_Buy.
                        trade.buyBtn1.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Buy) : trade.getResources().getString(
                            StringIds.Q98K_short));
                        ButtonUtil
                            .setBackground(
                                trade.buyBox1,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        if (!trade.hideButtons) trade.buyBox1.setVisibility(View.VISIBLE);
                    } else {
                        ButtonUtil
                            .setBackground(
                                trade.buyBox1,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        // Both branches of the ternary give INVISIBLE, so the button is hidden
                        // whatever hideButtons is.
                        trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);

                        if (!trade.hideButtons) trade.buyBox1.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Same reset as a stop that was not crossed.
                    ButtonUtil
                        .setBackground(
                            trade.buyBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);

                    if (!trade.hideButtons) trade.buyBox1.setVisibility(View.INVISIBLE);
                }
            } else {
                // For a short plan the sell/cover button in row 1 is driven by the short stop
                // level, with the same guards as the long checks.
                if (wi.getShortPainStop() != null
                    && !wi.getShortPainStop().equals("")
                    && !wi.getShortPainStop().equals("0")
                    && wi.getShortPainYesterdayStop() != null
                    && !wi.getShortPainYesterdayStop().equals("")
                    && barList.size() > 2
                    && !wi.getShortPainStop()
                            .equals("----")
                    && !wi.getShortPainYesterdayStop()
                            .equals("----")) {
                    // Example: short stop 20.0 < last 20.5 and yesterday stop 21.0 >
                    // second-to-last close 20.8 highlights the button.
                    if (Float.valueOf(wi.getShortPainStop()) < trade.quoteData.getLastPrice()
                        && Float.valueOf(wi.getShortPainYesterdayStop()) > barList.get(
                            barList.size() - 2).getClose()) {
                        trade.sellBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        // isLong is false here, so the label resolves to Q98K_cover.
                        trade.sellBtn1.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Sell) : trade.getResources().getString(
                            StringIds.Q98K_cover));
                        ButtonUtil.setBackground(
                            trade.sellBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        if (!trade.hideButtons) trade.sellBox1.setVisibility(View.VISIBLE);
                    } else {
                        ButtonUtil.setBackground(
                            trade.sellBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        trade.sellBtn1.setVisibility(View.INVISIBLE);

                        if (!trade.hideButtons) trade.sellBox1
                            .setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Guard failed: unpressed drawable, hidden button, and the box hidden only
                    // when buttons are not hidden.
                    ButtonUtil.setBackground(
                        trade.sellBox1,
                        trade.getResources().getDrawable(
                            DrawableResources.actionplan_smallbutton_unpress));
                    trade.sellBtn1.setVisibility(View.INVISIBLE);

                    if (!trade.hideButtons) trade.sellBox1
                        .setVisibility(View.INVISIBLE);
                }
                // The short gain level drives buyBtn1 and buyBox1, with the same guards.
                if (wi.getShortPainGain() != null
                    && !wi.getShortPainGain().equals("")
                    && !wi.getShortPainGain().equals("0")
                    && wi.getShortPainYesterdayGain() != null
                    && !wi.getShortPainYesterdayGain().equals("")
                    && barList.size() > 2
                    && !wi.getShortPainGain()
                            .equals("----")
                    && !wi.getShortPainYesterdayGain()
                            .equals("----")) {
                    // Example: short gain 19.0 > last 18.5 and yesterday gain 18.0 < close 18.3
                    // highlights the buy row.
                    if (Float.valueOf(wi.getShortPainGain()) > trade.quoteData.getLastPrice()
                        && Float.valueOf(wi.getShortPainYesterdayGain()) < barList.get(
                            barList.size() - 2).getClose()) {
                        // No setText call here, so buyBtn1 shows whatever label it already holds.
                        ButtonUtil
                            .setBackground(
                                trade.buyBox1,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        if (!trade.hideButtons) trade.buyBox1.setVisibility(View.VISIBLE);
                    } else {
                        // Not crossed: the button is hidden in either hideButtons state.
                        ButtonUtil
                            .setBackground(
                                trade.buyBox1,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);

                        if (!trade.hideButtons) trade.buyBox1.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Guard failed: same reset as a gain that was not crossed.
                    ButtonUtil
                        .setBackground(
                            trade.buyBox1,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));

                    trade.buyBtn1.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);

                    if (!trade.hideButtons) trade.buyBox1.setVisibility(View.INVISIBLE);
                }
            }

            // The second part handles rows 2 and 3 from the bearish and bullish levels. Each is a
            // single comparison against the last price, with no yesterday value and no bar-count
            // requirement.
            if (trade.isLong) {
                // These null, "", "0" and "----" checks keep Float.valueOf below from seeing those
                // values.
                if (wi.getLongPainBearish() != null
                    && !wi.getLongPainBearish().equals("")
                    && !wi.getLongPainBearish().equals("0")
                    && !wi.getLongPainBearish().equals(
                        "----")) {
                    // Example: bearish 11.0 > last 10.4 shows sellBtn2 and buyBtn2 and highlights
                    // sellBox2 and sellBox3. A last price of 11.2 resets them.
                    if (Float.valueOf(wi.getLongPainBearish()) > trade.quoteData.getLastPrice()) {

                        trade.sellBtn2.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        trade.sellBtn2.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Sell) : trade.getResources().getString(
                            StringIds.Q98K_cover));
                        // buyBtn2 is shown alongside sellBtn2 when the bearish level is above the
                        // price.
                        trade.buyBtn2.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        trade.buyBtn2.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Buy) : trade.getResources().getString(
                            StringIds.Q98K_short));
                        ButtonUtil.setBackground(
                            trade.sellBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        ButtonUtil
                            .setBackground(
                                trade.sellBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        // Both sell boxes change visibility together, and only when buttons are
                        // not hidden.
                        if (!trade.hideButtons) {
                            trade.sellBox2.setVisibility(View.VISIBLE);
                            trade.sellBox3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Not crossed: both sell boxes get the unpressed drawable and both row-2
                        // buttons are hidden.
                        ButtonUtil.setBackground(
                            trade.sellBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        ButtonUtil
                            .setBackground(
                                trade.sellBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        trade.sellBtn2.setVisibility(View.INVISIBLE);
                        trade.buyBtn2.setVisibility(View.INVISIBLE);
                        if (!trade.hideButtons) {
                            trade.sellBox2.setVisibility(View.INVISIBLE);
                            trade.sellBox3.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Guard failed: same reset as a bearish level that was not crossed.
                    ButtonUtil
                        .setBackground(
                            trade.sellBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    ButtonUtil
                        .setBackground(
                            trade.sellBox3,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    trade.sellBtn2.setVisibility(View.INVISIBLE);
                    trade.buyBtn2.setVisibility(View.INVISIBLE);
                    if (!trade.hideButtons) {
                        trade.sellBox2.setVisibility(View.INVISIBLE);
                        trade.sellBox3.setVisibility(View.INVISIBLE);
                    }
                }

                // The long bullish level drives buyBtn3, sellBtn3, buyBox2 and buyBox3.
                if (wi.getLongPainBullish() != null
                    && !wi.getLongPainBullish().equals("")
                    && !wi.getLongPainBullish().equals("0")
                    && !wi.getLongPainBullish().equals(
                        "----")) {
                    // Example: bullish 9.0 < last 9.8 shows both row-3 buttons and highlights
                    // buyBox2 and buyBox3.
                    if (Float.valueOf(wi.getLongPainBullish()) < trade.quoteData.getLastPrice()) {
                        trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        // isLong is true here, so the labels are Q98K_Buy and, below, Q98K_Sell.
                        trade.buyBtn3.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Buy) : trade.getResources().getString(
                            StringIds.Q98K_short));
                        trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        trade.sellBtn3.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Sell) : trade.getResources().getString(
                            StringIds.Q98K_cover));
                        ButtonUtil.setBackground(
                            trade.buyBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        ButtonUtil
                            .setBackground(
                                trade.buyBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        // Both buy boxes change visibility together, and only when buttons are not
                        // hidden.
                        if (!trade.hideButtons) {
                            trade.buyBox2.setVisibility(View.VISIBLE);
                            trade.buyBox3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Not crossed: both buy boxes get the unpressed drawable and both row-3
                        // buttons end up INVISIBLE.
                        ButtonUtil.setBackground(
                            trade.buyBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        ButtonUtil
                            .setBackground(
                                trade.buyBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        if (!trade.hideButtons) {
                            trade.buyBox2.setVisibility(View.INVISIBLE);
                            trade.buyBox3.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Besides the reset below, linearLayout33's background is cleared again here,
                    // as it already was at the start of the run.
                    trade.linearLayout33.setBackgroundColor(Color.TRANSPARENT);
                    ButtonUtil.setBackground(
                        trade.buyBox2,
                        trade.getResources().getDrawable(
                            DrawableResources.actionplan_smallbutton_unpress));
                    ButtonUtil
                        .setBackground(
                            trade.buyBox3,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);
                    trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);
                    if (!trade.hideButtons) {
                        trade.buyBox2.setVisibility(View.INVISIBLE);
                        trade.buyBox3.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // For a short plan the bearish level drives the row-3 buttons and the buy boxes,
                // the reverse of the long mapping.
                if (wi.getShortPainBearish() != null
                    && !wi.getShortPainBearish().equals("")
                    && !wi.getShortPainBearish().equals("0")
                    && !wi.getShortPainBearish().equals(
                        "----")) {
                    // Example: short bearish 22.0 > last 21.5 shows buyBtn3 and sellBtn3 and
                    // highlights buyBox2 and buyBox3. No labels are set in this branch.
                    if (Float.valueOf(wi.getShortPainBearish()) > trade.quoteData.getLastPrice()) {
                        trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        ButtonUtil.setBackground(
                            trade.buyBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        ButtonUtil
                            .setBackground(
                                trade.buyBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        if (!trade.hideButtons) {
                            trade.buyBox2.setVisibility(View.VISIBLE);
                            trade.buyBox3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Not crossed: both buy boxes get the unpressed drawable and both row-3
                        // buttons end up INVISIBLE.
                        ButtonUtil.setBackground(
                            trade.buyBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        ButtonUtil
                            .setBackground(
                                trade.buyBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        if (!trade.hideButtons) {
                            trade.buyBox2.setVisibility(View.INVISIBLE);
                            trade.buyBox3.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Guard failed: same reset as a short bearish level that was not crossed.
                    ButtonUtil.setBackground(
                        trade.buyBox2,
                        trade.getResources().getDrawable(
                            DrawableResources.actionplan_smallbutton_unpress));
                    ButtonUtil
                        .setBackground(
                            trade.buyBox3,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    trade.buyBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);
                    trade.sellBtn3.setVisibility(trade.hideButtons ? View.INVISIBLE
                        : View.INVISIBLE);
                    if (!trade.hideButtons) {
                        trade.buyBox2.setVisibility(View.INVISIBLE);
                        trade.buyBox3.setVisibility(View.INVISIBLE);
                    }
                }
                // The short bullish level drives sellBtn2 and the sell boxes.
                if (wi.getShortPainBullish() != null
                    && !wi.getShortPainBullish().equals("")
                    && !wi.getShortPainBullish().equals("0")
                    && !wi.getShortPainBullish().equals(
                        "----")) {
                    // Example: short bullish 18.0 < last 18.6 shows sellBtn2 and highlights
                    // sellBox2 and sellBox3.
                    if (Float.valueOf(wi.getShortPainBullish()) < trade.quoteData.getLastPrice()) {
                        trade.sellBtn2.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.VISIBLE);
                        // isLong is false here, so the label is Q98K_cover.
                        trade.sellBtn2.setText(trade.isLong ? trade.getResources().getString(
                            StringIds.Q98K_Sell) : trade.getResources().getString(
                            StringIds.Q98K_cover));
                        // buyBtn2 ends INVISIBLE in both hideButtons states, so only sellBtn2 of
                        // row 2 can show on this path.
                        trade.buyBtn2.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        trade.buyBtn2.setVisibility(trade.hideButtons ? View.INVISIBLE
                            : View.INVISIBLE);
                        ButtonUtil.setBackground(
                            trade.sellBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.earlylearner_smallbutton_press_yellow));
                        ButtonUtil
                            .setBackground(
                                trade.sellBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.earlylearner_smallbutton_press_yellow));
                        // Both sell boxes change visibility together, and only when buttons are
                        // not hidden.
                        if (!trade.hideButtons) {
                            trade.sellBox2.setVisibility(View.VISIBLE);
                            trade.sellBox3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Not crossed: unpressed drawables, and both row-2 buttons hidden.
                        ButtonUtil.setBackground(
                            trade.sellBox2,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                        ButtonUtil
                            .setBackground(
                                trade.sellBox3,
                                trade.getResources().getDrawable(
                                    DrawableResources.actionplan_smallbutton_unpress));
                        trade.sellBtn2.setVisibility(View.INVISIBLE);
                        trade.buyBtn2.setVisibility(View.INVISIBLE);
                        if (!trade.hideButtons) {
                            trade.sellBox2.setVisibility(View.INVISIBLE);
                            trade.sellBox3.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Guard failed: same reset as a short bullish level that was not crossed.
                    ButtonUtil.setBackground(
                        trade.sellBox2,
                        trade.getResources().getDrawable(
                            DrawableResources.actionplan_smallbutton_unpress));
                    ButtonUtil
                        .setBackground(
                            trade.sellBox3,
                            trade.getResources().getDrawable(
                                DrawableResources.actionplan_smallbutton_unpress));
                    trade.sellBtn2.setVisibility(View.INVISIBLE);

                    trade.buyBtn2.setVisibility(View.INVISIBLE);
                    if (!trade.hideButtons) {
                        trade.sellBox2.setVisibility(View.INVISIBLE);
                        trade.sellBox3.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
