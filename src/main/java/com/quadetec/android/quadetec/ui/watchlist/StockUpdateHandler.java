/*
 * Reacts to each quote update by checking that symbol's alerts, then starts service.checkTask on a
 * new thread; free editions skip all of this. It builds today's date in the market's format and
 * the current minute of day. A quote counts as current only when its date matches and it is no
 * more than a minute behind. Alerts come from the shared WiselyNotifySetting.alertItems and are
 * read under that list's lock.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

import java.util.Calendar;
import java.util.List;

class StockUpdateHandler implements StatusListener {
    final WiselyNotifyService service;

    StockUpdateHandler(WiselyNotifyService service) {
        this.service = service;
    }

    public void onStatus(StockEntry entry) {
        if (!Quadetec.isFreeEdition()) {
            SharedPreferences settings2 = WiselyNotifyService.context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
            // Time_Range defaults to 6 when unset and is passed to checkAlertByType.
            int time_range = settings2.getInt("Time_Range", 6);
            String key = entry.getKey();
            QuoteData newQuote = entry.history;

            Calendar c = Calendar.getInstance();
            if (Quadetec.isUsMarket()) {
                // For US markets the local clock is shifted by getUtcOffset hours before the date
                // and minute are read, so both follow that offset.
                c.add(Calendar.HOUR_OF_DAY, service.getUtcOffset());
            }

            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);
            String monthStr = "" + month;
            String dayStr = "" + day;

            // Zero-padding keeps two digits, e.g. month 3 becomes "03" while day 12 stays "12".
            if (month < 10)
                monthStr = "0" + month;

            if (day < 10)
                dayStr = "0" + day;

            String dateStr;
            if (Quadetec.isUsMarket()) {
                dateStr = monthStr + "/" + dayStr + "/"
                        + c.get(Calendar.YEAR);
            } else {
                dateStr = c.get(Calendar.YEAR) + "/"
                        + monthStr + "/" + dayStr;
            }
            // Minute of day, e.g. 09:30 gives 9 * 60 + 30 = 570. A quote passes when getMinute() +
            // 1 >= 570, so minute 569 counts and 568 does not.
            int t = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);

            // Holding the alertItems lock stops code that locks the same list from changing it
            // during the loop.
            synchronized (WiselyNotifySetting.alertItems) {
                for (WatchlistItem alert : (List<WatchlistItem>) WiselyNotifySetting.alertItems) {

                    if (alert.getCode().compareTo(key) == 0) {

                        if (!Quadetec.isTradingSystemUi()) {

                            // Alert state is refreshed on every update, even for stale quotes;
                            // only the price and unusual checks below need a current quote.
                            alert.setAlertState(service.checkAlertByType(newQuote, time_range, alert));

                            if (PriceFormatter.formatDate(newQuote.getDate()).compareTo(dateStr) == 0
                                    && (newQuote.getMinute() + 1) >= t) {
                                service.checkPriceAlerts(newQuote.getLastPrice(), alert, newQuote);
                            }

                            // The unusual value must be empty or numeric text. Its alert fires once
                            // per price, because notifiedPrice records the last price already
                            // notified.
                            if (!alert.getUnusual().equals("") && Float.valueOf(alert.getUnusual()) <= entry.history.getLastPrice()) {
                                if (alert.getNotifiedPrice() != entry.history.getLastPrice()) {
                                    alert.setNotifiedPrice(entry.history.getLastPrice());
                                    if (PriceFormatter.formatDate(newQuote.getDate()).compareTo(dateStr) == 0
                                            && (newQuote.getMinute() + 1) >= t) {
                                        service.notifyVolumeAbnormal(alert);
                                    }
                                }
                            }
                        } else {
                            // Trading-UI checks run only for a current quote and a logged-in
                            // client: all alerts are checked first, then equation alerts are
                            // queued.
                            if (PriceFormatter.formatDate(newQuote.getDate()).compareTo(dateStr) == 0
                                    && ((newQuote.getMinute() + 1) >= t) && Client.isLoggedIn()) {
                                service.checkAllAlerts(newQuote.getLastPrice(), alert, newQuote);
                                service.queueEquationAlerts(newQuote.getLastPrice(), alert, newQuote);
                            }
                        }
                    }
                }
            }

            // A new thread runs checkTask after each update from a non-free edition, outside the
            // lock.
            new Thread(null, service.checkTask).start();
        }
    }
}
