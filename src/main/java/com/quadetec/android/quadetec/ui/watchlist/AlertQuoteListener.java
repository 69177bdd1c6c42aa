/*
 * Applies each quote in a batch to the watchlist alert items. For each quote it finds the first
 * item whose match key equals the quote's stock key and maps the quote's type to one of fourteen
 * setting slots. If that slot is enabled, it writes the quote's value at the type's position in
 * the item's alert lists and as the item's latest value. An item's key is filled on first use from
 * the PortfolioManager.itemCache entry for its code. All writes happen while holding
 * WiselyNotifyService.lock and then the alertItems list, and the refresh goes out once, after the
 * whole batch.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.feed.DataSource;
import com.quadetec.android.quadetec.data.feed.QuoteEntry;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.List;

/**
 * Applies incoming alert quotes to the matching watchlist alert items, then asks notifyState to
 * refresh once per batch.
 */
class AlertQuoteListener implements DataSource {
    /**
     * msgs is a raw list, and each element is cast to QuoteEntry only when it is reached. An
     * element of another type throws ClassCastException after the earlier quotes have already been
     * applied. When alertItems has items but the batch is empty, no item changes and the refresh
     * is still sent.
     */
    @Override
    public void onQuotes(List msgs) {
        // With no alert items, nothing is locked and no refresh is sent.
        if (WiselyNotifySetting.alertItems.size() != 0) {
            // The locks are taken in a fixed order: the service lock first, then alertItems. Code
            // that takes both should use the same order so the two cannot wait on each other.
            synchronized (WiselyNotifyService.lock) {
                // The service lock is held across the whole batch, so any other block synchronized
                // on it runs either before or after all of these quotes are applied.
                for (QuoteEntry entry : (List<QuoteEntry>) msgs) {

                    // alertItems is locked again for each quote and released between quotes. Code
                    // that holds only this lock, and not the service lock, can change the list
                    // between two quotes of one batch.
                    synchronized (WiselyNotifySetting.alertItems) {
                        // state is decided for each matching item by the slot switch below, and
                        // only a true value lets the quote's value be written.
                        boolean state;

                        // Items are tried in list order. When two items share a key, the earlier
                        // one always takes the quote and the later one is never reached.
                        for (WatchlistItem alert : (List<WatchlistItem>) WiselyNotifySetting.alertItems) {

                            // l is the key the quote is tested against: the stored key, or the
                            // looked-up value when the stored one is 0.
                            Integer l;

                            // getStockId is the match key, and 0 means it has not been set yet.
                            l = alert.getStockId();

                            // When unset, the key is filled from the cached entry's last price and
                            // stored, so later quotes skip the lookup. The symbol must have an
                            // itemCache entry.
                            if (alert.getStockId() == 0) {
                                l = ((StockEntry) PortfolioManager.itemCache.get(alert.getCode())).getLastPrice();
                                // The key is written back to the item before the comparison, so it
                                // is kept even when this quote does not match.
                                alert.setStockId(l);
                            }

                            // Integer.compareTo compares values, not references.
                            if (l.compareTo(entry.getStockId()) == 0) {
                                // key stays 0 for any type the switch below does not list, such as
                                // 0 or 31. Those types follow the enabled flag of slot 0, the slot
                                // of types 1 and 2.
                                int key = 0;

                                // Map the alert type to its setting slot
                                switch (entry.getType()) {
                                    // Types pair up into slots. For example, type 4 gives key 1,
                                    // the slot shared by types 3 to 6.
                                    case 1:
                                    case 2:
                                        key = 0;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        key = 1;
                                        break;
                                    // Types 7 to 10 and 11 to 14 share slots 2 to 5 in order, so
                                    // type n and type n + 4 read the same flag: 8 and 12 both give
                                    // 3.
                                    case 7:
                                    case 11:
                                        key = 2;
                                        break;
                                    case 8:
                                    case 12:
                                        key = 3;
                                        break;
                                    case 9:
                                    case 13:
                                        key = 4;
                                        break;
                                    case 10:
                                    case 14:
                                        key = 5;
                                        break;
                                    // Here the pairs interleave: 15 and 17 give slot 6, while 16
                                    // and 18 give slot 7.
                                    case 15:
                                    case 17:
                                        key = 6;
                                        break;
                                    case 16:
                                    case 18:
                                        key = 7;
                                        break;
                                    // From 19 up, each pair of consecutive types takes the next
                                    // slot, so key equals (type - 3) / 2 in integer division: 19
                                    // and 20 give 8, and 29 and 30 give 13.
                                    case 19:
                                    case 20:
                                        key = 8;
                                        break;
                                    case 21:
                                    case 22:
                                        key = 9;
                                        break;
                                    case 23:
                                    case 24:
                                        key = 10;
                                        break;
                                    case 25:
                                    case 26:
                                        key = 11;
                                        break;
                                    case 27:
                                    case 28:
                                        key = 12;
                                        break;
                                    case 29:
                                    case 30:
                                        key = 13;
                                        break;
                                }

                                state = true;
                                // Every case reduces to state = alertTypeEnabled[key]. Since key
                                // is always 0 to 13, one case always runs and the initial true
                                // never survives.
                                switch (key) {
                                    // alertTypeEnabled is read at indices 0 to 13, so it must hold
                                    // at least fourteen entries. A shorter array throws
                                    // ArrayIndexOutOfBoundsException on the first quote whose slot
                                    // lies past its end.
                                    case 0:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 1:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 2:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 3:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 4:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 5:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 6:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 7:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 8:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 9:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 10:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 11:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 12:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                    case 13:
                                        if (WiselyNotifySetting.alertTypeEnabled[key]) {
                                            state = true;
                                        } else {
                                            state = false;
                                        }
                                        break;
                                }

                                // Types that are turned off are ignored. An unknown type is
                                // appended first, so indexOf finds its position before the value
                                // is written.
                                if (state) {
                                    // contains and indexOf both match by equals, and indexOf
                                    // returns the first position. If a type appears twice in
                                    // getAlertTypes, only its first position is written.
                                    if (alert.getAlertTypes().contains(entry.getType()) == true) {
                                        // Values are stored at the type's position in
                                        // getAlertTypes, so the two lists stay aligned.
                                        alert.setAlertValue(alert.getAlertTypes().indexOf(entry.getType()), entry.getValue());
                                        // The latest value is set on every enabled match, so after
                                        // a batch it holds the value of the last such quote for
                                        // this item, whatever that quote's type.
                                        alert.setLatestValue(entry.getValue());
                                    } else {
                                        alert.addAlertType(entry.getType());
                                        alert.setAlertValue(alert.getAlertTypes().indexOf(entry.getType()), entry.getValue());
                                        alert.setLatestValue(entry.getValue());
                                    }
                                }
                                // Only the first alert whose key matches is updated for each
                                // quote.
                                break;
                            }
                        }
                    }
                }
            }
            // Runs after both locks are released, and only when notifyState is set.
            if (WiselyNotifyService.notifyState != null)
                WiselyNotifyService.notifyState.onRefresh();
        }
    }
}
