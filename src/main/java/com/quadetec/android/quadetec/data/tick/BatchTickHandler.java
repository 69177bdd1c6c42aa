/*
 * Decodes a batched quote packet that carries one kind of update for several symbols and applies
 * it to each symbol's shared QuoteData. onResponse reads a header (one discarded byte, a type byte
 * and a count byte), then, for each entry, a prefixed code and an active byte. It looks up the
 * StockEntry and either clears its data or hands the same BitReader to the apply method chosen by
 * type. Each apply method reads a presence bitmask and consumes only the fields whose bits are
 * set, in a fixed order, so the reads must match the packet layout exactly. Updated entries are
 * published through QuoteData when the packet status is 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class BatchTickHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet pi) {
		Log.d("NewTick", "9-1");

		// The reader's limit is given in bits, so the byte length is multiplied by 8.
		BitReader br = new BitReader(pi.data, pi.length * 8);

		int count;

		// The first byte is read only to advance the cursor to the type byte.
		br.readBits(8); // skipped

		int type = br.readBits(8);
		// The count is one byte, so a packet holds at most 255 entries.
		count = br.readBits(8);

		for (int i = 0; i < count; i++) {
			String code = br.readPrefixedString();
			int active = br.readBits(8); // active

			// For an unknown code, the whole packet goes to fallbackHandler only when the code
			// splits into exactly six colon-separated parts (for example "a:b:c:d:e:f"). Either
			// way the loop stops, because this entry's fields were never read and the cursor is
			// not at the next code.
			StockEntry pie = QuoteData.findStock(code);
			if (pie == null) {
				if (QuoteData.fallbackHandler != null && code.split(":").length == 6) {
					QuoteData.fallbackHandler.onResponse(pi);
				}
				break;
			}
			QuoteData md = pie.history;

			Log.d("NewTick", "9-1   type = " + type + "   pi.getName() = " + pie.getDisplayName());
			// When active is 0, the data is cleared and no field bytes are read for this entry.
			if (active == 0) {
				md.clearData();
			} else {

				switch (type) {
				case 1:
					applyQuoteFlags(br, md);
					break;
				case 2:
					applyBidAsk(br, md);
					break;
				case 3:
					applyLevelPrices(br, md);
					break;
				case 4:
					applyWarrantQuote(br, md);
					break;
				case 5:
					applyFutureQuote(br, md);
					break;
				// An unrecognised type leaves onResponse at once, without publishing this entry or
				// reading any later ones.
				default:
					return;
				}

				// Stamps are indexed from type 2, so type 2 writes sectionStamps[0] and type 5
				// writes sectionStamps[3]. Type 1 writes no stamp.
				if (type >= 2 && type <= 6) {
					md.sectionStamps[type - 2] = md.updateStamp;
				}

			}

			if (pie != null && active != 0) {
				if (pi.status == 0)
					QuoteData.publish(pie);
			}

		}

	}

	/**
	 * Reads a 32-bit mask whose bits 0 to 16 each gate a group of fields. The bits are tested in
	 * ascending order because the reader is sequential. After decoding, the method notifies
	 * listeners for entries that share this QuoteData.
	 */
	private static void applyQuoteFlags(BitReader br, QuoteData md) {
		int flag = br.readBits(32);

        // On every type-1 update, whatever bits are set, the bid and ask indexes are reset to -1
        // and every has* flag is cleared.
        md.bidIndex = -1;
        md.askIndex = -1;

        md.hasQuote = false;
        md.hasDepth= false;
        md.hasLevel= false;
        md.hasWarrant= false;
        md.hasFuture= false;

		// All ten bit-0 values are read before any is stored, so the cursor advances even when
		// statusG blocks the assignments below.
		if (((flag >> 0) & 0x01) == 1) {
			int DealQty2 = br.readBits(16);
			int limit2 = br.readBits(32);
			float close2 = (float) br.readDouble();
			float open = (float) br.readDouble();
			float high = (float) br.readDouble();
			float low = (float) br.readDouble();
			float dealPrice2 = (float) br.readDouble();
			long dealVolume2 = (long) br.readDouble();
			long totalVolume2 = (long) br.readDouble();
			long serverTime2 = (long) br.readDouble();

			// applyFlags runs first, and applyPrice gets the new close only if md.committed is set
			// afterwards.
			QuoteData.applyFlags(md, DealQty2);
            if (md.committed)
                QuoteData.applyPrice(md, close2);
			// sizeLimit only ever grows; a smaller limit2 is ignored.
			if (md.sizeLimit < limit2)
				md.sizeLimit = limit2;
			md.closePrice = close2;

            // Bit 12 is decoded later in this method, so statusG here still holds the value from
            // the previous update.
            if (md.statusG == 0)
            {
    			md.openPrice = open;
    			md.highPrice = high;
    			md.lowPrice = low;
    			md.dealPrice = dealPrice2;
    			md.lastVolume = dealVolume2;
                md.totalVolume = totalVolume2;
            }

			Log.d("ss", "zero  dealVolume = " + md.lastVolume);
			md.serverTime = serverTime2;


		}

		if (((flag >> 1) & 0x01) == 1) {
			md.sellVolume = (float) br.readDouble();
			md.buyVolume = (float) br.readDouble();
		}
		if (((flag >> 2) & 0x01) == 1) {
			md.limitUpPrice = (float) br.readDouble();
			md.limitDownPrice = (float) br.readDouble();
		}
		if (((flag >> 3) & 0x01) == 1) {
			md.buyAmount = br.readDouble();
			md.sellAmount = br.readDouble();
		}
		if (((flag >> 4) & 0x01) == 1) {
			// The cast on the next line relies on setSecurityType leaving an IndexQuote in
			// typeData. Bits 4 to 7 all call it before casting.
			QuoteData.setSecurityType(md, SecurityType.MarketIndex);
			((IndexQuote) md.typeData).tradeCount = (long) br.readDouble();
		}
		if (((flag >> 5) & 0x01) == 1) {
			QuoteData.setSecurityType(md, SecurityType.MarketIndex);
			IndexQuote md2 = (IndexQuote) md.typeData;
			md2.riseValue = (float) br.readDouble();
			md2.fallValue = (float) br.readDouble();
			md2.flatValue = (float) br.readDouble();
			md2.riseVolume = (long) br.readDouble();
			md2.fallVolume = (long) br.readDouble();
		}

		if (((flag >> 6) & 0x01) == 1) {
			QuoteData.setSecurityType(md, SecurityType.MarketIndex);
			IndexQuote md2 = (IndexQuote) md.typeData;
			md2.riseCount = (short) br.readDouble();
			md2.fallCount = (short) br.readDouble();
			md2.flatCount = (short) br.readDouble();
		}
		if (((flag >> 7) & 0x01) == 1) {
			QuoteData.setSecurityType(md, SecurityType.MarketIndex);
			IndexQuote md2 = (IndexQuote) md.typeData;
			md2.buyAmount = br.readDouble();
			md2.sellAmount = br.readDouble();
		}
		if (((flag >> 8) & 0x01) == 1) {
			md.yearHigh = br.readDouble();
			md.yearLow = br.readDouble();
		}
		if (((flag >> 9) & 0x01) == 1) {
			md.priceFlag = br.readBits(16);
		}
        if (((flag >> 10) & 0x01) == 1) {
            md.marketFlag = (byte) br.readBits(8);
        }
        if (((flag >> 11) & 0x01) == 1) {
            md.buy5= br.readDouble();
        }
        if (((flag >> 12) & 0x01) == 1) {
			// Bits 8 down to 0 map to statusA through statusH. For statusD, bit 5 wins over bit 4:
			// 0x0030 gives 1, and 0x0010 gives 2.
			int transactionFlag = br.readBits(16);
			if (((transactionFlag >> 8) & 0x01) == 1) {
				md.statusA = 1;
			} else {
				md.statusA = 0;
			}
			if (((transactionFlag >> 7) & 0x01) == 1) {
				md.statusB = 1;
			} else {
				md.statusB = 0;
			}
			if (((transactionFlag >> 6) & 0x01) == 1) {
				md.statusC = 1;
			} else {
				md.statusC = 0;
			}
			if (((transactionFlag >> 5) & 0x01) == 1) {
                md.statusD = 1;
			} else if (((transactionFlag >> 4) & 0x01) == 1) {
                md.statusD = 2;
			} else {
                md.statusD = 0;
			}
			if (((transactionFlag >> 3) & 0x01) == 1) {
                md.statusE = 1;
			} else {
                md.statusE = 0;
			}
			if (((transactionFlag >> 2) & 0x01) == 1) {
                md.statusF = 1;
			} else {
                md.statusF = 0;
			}
			if (((transactionFlag >> 1) & 0x01) == 1) {
                md.statusG = 1;
			} else {
                md.statusG = 0;
			}
			if (((transactionFlag >> 0) & 0x01) == 1) {
                md.statusH = 1;
			} else {
                md.statusH = 0;
			}
		}
		else
		{
            // When bit 12 is absent, all eight statuses fall back to 0 rather than keeping their
            // old values.
            md.statusA = 0;
            md.statusB = 0;
            md.statusC = 0;
            md.statusD = 0;
            md.statusE = 0;
            md.statusF = 0;
            md.statusG = 0;
            md.statusH = 0;
		}

        if (((flag >> 13) & 0x01) == 1)
        {
            // Each broker is carried as a 32-bit integer and converted with toBrokerCode.
            md.brokerBuy = QuoteData.toBrokerCode(br.readBits(32));
            md.brokerSell = QuoteData.toBrokerCode(br.readBits(32));
        }
        if (((flag >> 14) & 0x01) == 1)
        {
            md.turnover = br.readDouble();
        }

        if (((flag >> 15) & 0x01) == 1)
        {
            // The ETF value is read relative to closePrice, which bit 0 may have replaced earlier
            // in this same call.
            QuoteData.setSecurityType(md, SecurityType.ETF);
            ((EtfData) md.typeData).value= br.readRelative(md.closePrice);
        }
        if (((flag >> 16) & 0x01) == 1)
        {
            QuoteData.setSecurityType(md, SecurityType.Future);
            FutureData md2 = (FutureData) md.typeData;

            // Within bit 16, the five future fields are read only when bit 0 is also set, so both
            // bits must be present in the same update.
            if (((flag >> 0) & 0x01) == 1)
            {
                md2.settlementPrice = (float)br.readDouble();
                md2.previousSettlement = (float)br.readDouble();
                md2.upperLimit = (float)br.readDouble();
                md2.lowerLimit = (float)br.readDouble();
                md2.openInterest = (float)br.readDouble();
            }
        }


	    // Only the first primary entry that shares this QuoteData triggers the primary listeners,
	    // and break stops the search, so each listener fires at most once. The secondary list
	    // below works the same way.
	    for (StockEntry stock : QuoteData.primaryEntries)
	    {
            if (stock == null) continue;
            if (stock.history != md) continue;

	        for( QuoteListener listener : QuoteData.primaryListeners)
            {
	            if (listener == null) continue;
                listener.onQuote(stock);
            }
            break;
        }

        for (StockEntry stock : QuoteData.secondaryEntries)
        {
            if (stock == null) continue;
            if (stock.history != md) continue;

            for (QuoteListener listener : QuoteData.secondaryListeners)
            {
                if (listener == null) continue;
                listener.onQuote(stock);
            }
            break;
        }


        // The focus entry is published whenever it shares this QuoteData, independently of the
        // packet status check in onResponse.
        if (QuoteData.focusEntry != null) {
            if (QuoteData.focusEntry.history == md) {
                QuoteData.publish(QuoteData.focusEntry);
            }

        }

	}

	/**
	 * Uses only bit 0 of its 16-bit mask, which gates three values read in a fixed order.
	 */
	private static void applyBidAsk(BitReader br, QuoteData md) {
		int flag = br.readBits(16);
		if (((flag >> 0) & 0x01) == 1) {
			md.bidPrice = (float) br.readDouble();
			md.askPrice = (float) br.readDouble();
			md.bidAskVolume = (long) br.readDouble();
		}
	}

	/**
	 * Only bit 0 of the 16-bit mask is used, and it gates five consecutive level prices.
	 */
	private static void applyLevelPrices(BitReader br, QuoteData md) {
		int flag = br.readBits(16);
		if (((flag >> 0) & 0x01) == 1) {
			md.level1Price = (float) br.readDouble();
			md.level2Price = (float) br.readDouble();
			md.level3Price = (float) br.readDouble();
			md.level4Price = (float) br.readDouble();
			md.level5Price = (float) br.readDouble();
		}
	}

	/**
	 * Creates an IndexValues when typeData is empty. If typeData holds another type, the method
	 * returns before reading the four values.
	 */
	private static void applyWarrantQuote(BitReader br, QuoteData md) {
		int flag = br.readBits(16);

		if (((flag >> 0) & 0x01) == 1) {
			IndexValues md2 = null;
			if (md.typeData == null) {
				md2 = new IndexValues();
				md.typeData = (IndexValues) md2;
			} else if (md.typeData instanceof IndexValues) {
				md2 = (IndexValues) md.typeData;
			} else {
				return; // invalid data, reject it!
			}
			md2.impliedVolatility = (float) br.readDouble();
			md2.delta = (float) br.readDouble();
			md2.leverage = (float) br.readDouble();
			md2.premium = (float) br.readDouble();
		}
	}

	/**
	 * setSecurityType runs before the mask is tested, so the type becomes Future even when bit 0
	 * is clear and nothing else is read.
	 */
	private static void applyFutureQuote(BitReader br, QuoteData md) {
		int flag = br.readBits(16);

		QuoteData.setSecurityType(md, SecurityType.Future);
		FutureData md2 = (FutureData) md.typeData;

		if (((flag >> 0) & 0x01) == 1) {
			md2.settlementPrice = (float) br.readDouble();
			md2.previousSettlement = (float) br.readDouble();
			md2.upperLimit = (float) br.readDouble();
			md2.lowerLimit = (float) br.readDouble();
			md2.openInterest = (float) br.readDouble();
		}
	}
}
