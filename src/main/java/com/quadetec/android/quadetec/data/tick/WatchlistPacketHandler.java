/*
 * Decodes a watchlist indicator packet into each stock's QuoteData and then refreshes the trend of
 * every alert item. The packet holds a 16-bit entry count, then for each entry a 32-bit stock id,
 * an unused flag byte, a period byte, a byte length and a period-specific block of band prices.
 * Blocks are read even for unknown stocks, and the reader is repositioned from the stated length
 * after each one. Trends come from the stored bands and the last price, for the period of the
 * final entry read.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

import java.util.List;

class WatchlistPacketHandler implements ResponseCallback {
    public WatchlistPacketHandler() {
    }

    @Override
    public void onResponse(Packet packet) {
        BitReader br = new BitReader(packet.data, packet.length * 8);
        // period survives the loop, so after it every alert item's trend uses the period of the
        // last entry only.
        int period = 0;
        int entryCount = br.readBits(16);
        for (int a = 1; a <= entryCount; ++a) {
            QuoteData quote;
            // An unknown stock id leaves quote null; the section readers still consume their
            // values but store nothing.
            StockEntry stock = QuoteData.findStock(br.readBits(32));
            if (stock != null) {
                quote = stock.history;
            } else {
                quote = null;
            }

            br.readBits(8); // flag, not used
            period = br.readBits(8);
            int bitLen = br.readBits(8);
            // pendingBits is the bit position just after the entry header, and bitLen counts
            // bytes. For pendingBits 56 and bitLen 8, the next entry starts at bit 120 however
            // many bits the reader used.
            int pendingBits = br.position;
            switch (period) {
            case 6:
                readSection6(br, quote, period);
                break;

            case 7:
                readSection7(br, quote, period);
                break;
            case 8:
                readSection8(br, quote, period);
                break;

            case 9:
                readSection9(br, quote, period);
                break;

            case 10:
                readSection10(br, quote, period);
                break;

            case 11:
                readSection11(br, quote, period);
                break;

            case 12:
                readSection12(br, quote, period);
                break;

            default:
                // An unknown period ends the whole method, so the remaining entries and the alert
                // trend update are skipped.
                return;
            }

            // Setting position directly means a reader that consumes fewer or more bits than
            // bitLen cannot misalign the next entry.
            br.position = pendingBits + (bitLen * 8);
        }

        for (WatchlistItem item : (List<WatchlistItem>) WiselyNotifySetting.alertItems) {
            // Items whose code has no cached StockEntry keep their current trend.
            StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(item.getCode());
            if (stock == null) {
                continue;
            }

            // computeTrend reads the band values last stored in stock.history, whether by this
            // packet or an earlier one.
            int trend = computeTrend(stock.history, period);
            item.setTrend(trend);
        }
    }

    /**
     * Period 6 carries four absolute prices, read against base 0; computeTrend has no case for
     * them, so period 6 always yields 0.
     */
    private static void readSection6(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 4; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            // The loop index selects the field: 0 to 3 go to the first through fourth period-6
            // values in order.
            switch (a) {
            case 0:
                quote.firstBand6 = ma;
                break;
            case 1:
                quote.secondBand6 = ma;
                break;
            case 2:
                quote.thirdBand6 = ma;
                break;
            case 3:
                quote.fourthBand6 = ma;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Periods 7 to 12 each carry two absolute prices, read against base 0: the upper band first,
     * then the lower band.
     */
    private static void readSection7(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand7 = ma;
                break;
            case 1:
                quote.lowerBand7 = ma;
                break;
            default:
                break;
            }
        }
    }

    private static void readSection8(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand8 = ma;
                break;
            case 1:
                quote.lowerBand8 = ma;
                break;
            default:
                break;
            }
        }
    }

    private static void readSection9(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand9 = ma;
                break;
            case 1:
                quote.lowerBand9 = ma;
                break;
            default:
                break;
            }
        }
    }

    private static void readSection10(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand10 = ma;
                break;
            case 1:
                quote.lowerBand10 = ma;
                break;
            default:
                break;
            }
        }
    }

    private static void readSection11(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand11 = ma;
                break;
            case 1:
                quote.lowerBand11 = ma;
                break;
            default:
                break;
            }
        }
    }

    private static void readSection12(BitReader br, QuoteData quote, int period) {
        float ma;
        for (int a = 0; a < 2; ++a) {
            ma = br.readRelative(0.0f);
            if (quote == null) {
                continue;
            }

            switch (a) {
            case 0:
                quote.upperBand12 = ma;
                break;
            case 1:
                quote.lowerBand12 = ma;
                break;
            default:
                break;
            }
        }
    }

    /** 0:stable 1:up -1:down */
    private int computeTrend(QuoteData quote, int period) {
        int trend = 0;

        // Picks the band pair for the period and compares the last price with it; period 6 and
        // unknown periods give 0.
        switch (period) {
        case 6:
            // nothing
            break;

        case 7:
            trend = trendSign(quote.upperBand7, quote.lowerBand7, quote.getLastPrice());
            break;

        case 8:
            trend = trendSign(quote.upperBand8, quote.lowerBand8, quote.getLastPrice());
            break;

        case 9:
            trend = trendSign(quote.upperBand9, quote.lowerBand9, quote.getLastPrice());
            break;

        case 10:
            trend = trendSign(quote.upperBand10, quote.lowerBand10, quote.getLastPrice());
            break;

        case 11:
            trend = trendSign(quote.upperBand11, quote.lowerBand11, quote.getLastPrice());
            break;

        case 12:
            trend = trendSign(quote.upperBand12, quote.lowerBand12, quote.getLastPrice());
            break;

        default:
            trend = 0;
            break;
        }

        return trend;
    }

    /** 
     * Post: 1:price above ma, 
     *      -1:price below priceChange, 
     *       0:others, or when ma or priceChange is not positive 
     */
    private static int trendSign(float ma, float priceChange, float price) {
        // With upper band 10.5 and lower band 9.8, price 10.6 gives 1 and 9.7 gives -1. Prices of
        // 10.5 or 9.8 give 0, because both bounds belong to the stable range. A zero or negative
        // band gives 0 whatever the price.
        if ((ma <= 0) || (priceChange <= 0)) {
            return 0; // invalid
        }

        if (price > ma) {
            return 1;
        } else if (price < priceChange) {
            return -1;
        } else {
            return 0;
        }
    }
}
