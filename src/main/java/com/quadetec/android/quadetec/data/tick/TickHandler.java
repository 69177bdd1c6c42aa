/*
 * Decodes tick packets into a stock's QuoteData. A history reply starts with a stock id, a query
 * method, a record count and a body type, then carries length-prefixed records. A bRT real-time
 * packet names the stock in packet.symbol and carries one record whose kind comes from cmdType.
 * Kind 3 records go through applyTickBody and kind 4 records through applyIndexBody; both merge
 * into the time-sorted ticks list with insertSorted, may thin it with pruneDuplicates, and refresh
 * the latest-price fields through updatePrice. QuoteData.processPacket follows only when
 * packet.status is 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Market;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TickHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		StockEntry stockEntry = null;
		BitReader reader = new BitReader(packet.data, packet.length * 8);
		// In non-bRT packets the stock id sits at the start of the body. bRT packets name the
		// stock in packet.symbol instead.
		if (packet.msgType.intValue() != PacketType.bRT.ordinal()) {
			// History replies look the stock up by integer id. An unknown id ends processing
			// without calling the fallback handler that the bRT path uses.
			stockEntry = QuoteData.findStock(reader.readInt());
			if (stockEntry == null) {
				return;
			}
			QuoteData quoteData = stockEntry.history;
			// queryMethod 'A' (65) selects lastTimeA and 'B' (66) selects lastTimeB. Any other
			// character resets against lastTimeB and advances neither field.
			char queryMethod = (char) reader.readBits(8);
			Log.d("NewTick", "lpcb tick queryMethod = " + queryMethod);
			int count = reader.readBits(32);
			Log.d("NewTick", "lpcb tick   count = " + count);
			// An empty reply returns before resetTicks and processPacket, so the list and the
			// listeners are left untouched.
			if (count == 0) {
				return;
			}
			int bodyType = reader.readBits(8);
			if (queryMethod == 'A') {
				QuoteData.resetTicks(quoteData.ticks, quoteData.lastTimeA);
			} else {
				QuoteData.resetTicks(quoteData.ticks, quoteData.lastTimeB);
			}

			// Clearing rtCount means history records cannot start pruning, because only bRT
			// records raise rtCount. Thinning waits for 200 further real-time ticks.
			quoteData.trimmed = false;
			quoteData.rtCount = 0;

			for (int item = 0; item < count; ++item) {
				// bodyLength counts the bytes after the length byte itself. Example: a 20-byte
				// record starting at bit 104 ends at bit 264. The next record is therefore found
				// even when the body parser reads less or the body type is unknown.
				int bodyLength = reader.readBits(8);
				int start = reader.position;
				switch (bodyType) {
					case 3:
						// A null key skips the portfolio check, so every history record may be
						// stored when no auction is flagged.
						applyTickBody(reader, quoteData, null, packet.msgType, queryMethod);
						break;
					case 4:
						applyIndexBody(reader, quoteData, null, packet.msgType, queryMethod);
						break;
					default:
						break;
				}

				// Each record carries its own length, so jump to the next one from the record start.
				reader.position = start + bodyLength * 8;
			}
		} else {
			stockEntry = QuoteData.findStock(packet.symbol);
			if (stockEntry == null) {
				// An unknown symbol is handed to the fallback handler only for trade-tick packets
				// (cmdType 3).
				if (packet.msgType.intValue() == PacketType.bRT.ordinal() && packet.cmdType.intValue() == 3
						&& QuoteData.fallbackHandler != null) {
					QuoteData.fallbackHandler.onResponse(packet);
				}
				return;
			}

			Log.d("NewTick", "xxx lpcb tick   pi = " + stockEntry.getDisplayName() + "  msgType = " + packet.msgType + "  cmdType = " + packet.cmdType);
			// The value from getLastVolume is looked up as a Market id. Without a match the packet
			// is dropped before any state changes.
			if (Market.findById(stockEntry.getLastVolume()) == null) {
				return;
			}

			QuoteData quoteData = stockEntry.history;
			// cmdType 10, 11 or 12 arriving while auction or auctionMode is 1 ends the auction.
			// Both flags and the phase go to 0, and book gets a new PriceLevels before the record
			// is applied.
			if ((packet.cmdType.intValue() == 10 || packet.cmdType.intValue() == 11 || packet.cmdType.intValue() == 12) && (quoteData.auction == 1 || quoteData.auctionMode == 1)) {
				quoteData.auction = 0;
				quoteData.auctionMode = 0;
				quoteData.auctionPhase = 0;
				quoteData.book = new PriceLevels();
			}

			switch (packet.cmdType) {
				case 3:
					// Passing the stock key turns on the portfolio check. queryMethod 0 matches
					// neither 'A' nor 'B', so real-time records only raise rtCount.
					applyTickBody(reader, quoteData, stockEntry.getKey(), packet.msgType, (char) 0);
					break;
				case 4:
					applyIndexBody(reader, quoteData, stockEntry.getKey(), packet.msgType, (char) 0);
				default:
					break;
			}
		}

		// stockEntry is non-null here, because unknown stocks, empty replies and unmatched markets
		// have already returned without notifying.
		if (packet.status == 0) {
			QuoteData.processPacket(stockEntry, packet);
		}

	}

	/**
	 * Reads one trade record: a 16-bit field mask, a 32-bit time and an 8-bit status byte, then
	 * the doubles the mask selects, in bit order. Status bits 7, 6 and 5 set limitUp, limitDown
	 * and auction. If bit 5 is clear while an auction was flagged, the auction ends and the book
	 * is replaced. The tick is stored only while auction is 0 and, for keyed records, only when
	 * some portfolio holds the stock; updatePrice runs either way.
	 */
	private void applyTickBody(BitReader reader, QuoteData quoteData, String key, Integer msgType, char queryMethod) {
		int flags = reader.readBits(16);
		int time = reader.readBits(32);
		int status = reader.readBits(8);
		if ((status & 128) >> 7 == 1) {
			quoteData.limitUp = 1;
		} else {
			quoteData.limitUp = 0;
		}

		if ((status & 64) >> 6 == 1) {
			quoteData.limitDown = 1;
		} else {
			quoteData.limitDown = 0;
		}

		if ((status & 32) >> 5 == 1) {
			quoteData.auction = 1;
		} else if (quoteData.auction == 1 || quoteData.auctionMode == 1) {
			quoteData.auction = 0;
			quoteData.auctionMode = 0;
			quoteData.auctionPhase = 0;
			quoteData.book = new TickBook();
		}

		float price = 0.0F;
		double refUp = 0.0D;
		double refDown = 0.0D;
		long dealVolume = 0L;
		long accVolume = 0L;
		long bidPrice = 0L;
		long askPrice = 0L;

		// Example: mask 11 (bits 0, 1 and 3) reads the price, the accumulated volume, then the up
		// and down references. Deal volume, bid and ask stay 0.
		if ((flags & 1) == 1) {
			price = (float) reader.readDouble();
		}

		if ((flags & 2) >> 1 == 1) {
			accVolume = (long) reader.readDouble();
		}

		if ((flags & 4) >> 2 == 1) {
			dealVolume = (long) reader.readDouble();
		}

		if ((flags & 8) >> 3 == 1) {
			refUp = (float) reader.readDouble();
			refDown = (float) reader.readDouble();
		}

		if ((flags & 16) >> 4 == 1) {
			bidPrice = (long) reader.readDouble();
			askPrice = (long) reader.readDouble();
		}

		if ((key == null || PortfolioManager.countPortfoliosContaining(key) > 0) && quoteData.auction == 0) {
			// When a tick with this encoded time already exists, insertSorted returns that tick
			// instead. setExtendedValues then overwrites the stored tick, and the cast requires it
			// to be a TickValueSetter.
			PackedTick tick = this.insertSorted(quoteData.ticks, QuoteData.encodeTime(time), new TickValueSetter(), price);
			((TickValueSetter) tick).setExtendedValues(QuoteData.encodeTime(time), price, refUp, refDown, dealVolume, accVolume, bidPrice, askPrice);
			// Thinning needs an rtCount of at least 200 and at least 202 stored ticks; the tick
			// 201 places from the end supplies cutoffTime. Example: with 250 ticks the cutoff is
			// index 49.
			if (quoteData.rtCount >= 200 && quoteData.ticks.size() - 1 - 200 > 0) {
				quoteData.cutoffTime = ((PackedTick) quoteData.ticks.get(quoteData.ticks.size() - 1 - 200)).getBits();
				this.pruneDuplicates(quoteData.ticks, quoteData.cutoffTime);
				quoteData.trimmed = true;
			}

			// Only bSecurities records move lastTimeA or lastTimeB, and only forward. bRT records
			// count towards rtCount instead.
			if (msgType.intValue() == PacketType.bSecurities.ordinal()) {
				if (queryMethod == 65 && quoteData.lastTimeA < time) {
					quoteData.lastTimeA = time;
				} else if (queryMethod == 66 && quoteData.lastTimeB < time) {
					quoteData.lastTimeB = time;
				}
			} else if (msgType.intValue() == PacketType.bRT.ordinal()) {
				quoteData.rtCount = quoteData.rtCount + 1;
			}

			quoteData.tickCount = (short) (quoteData.tickCount + 1);
		}

		// resetTradeState is false, so tradeState keeps its current value.
		this.updatePrice(quoteData, 0, time, price, refUp, refDown, dealVolume, accVolume, false);
	}

	/**
	 * Reads one index record into the stock's IndexQuote, first switching the QuoteData to
	 * MarketIndex so that typeData can be cast. Mask bit 0 carries both the time and the value;
	 * without it time stays 0, so the tick is stored at the time encoded from 0 and updatePrice
	 * acts only if latestTime is negative. Unlike trade records, index records are stored during
	 * an auction.
	 */
	private void applyIndexBody(BitReader reader, QuoteData quoteData, String key, Integer msgType, char queryMethod) {
		QuoteData.setSecurityType(quoteData, SecurityType.MarketIndex);
		IndexQuote indexQuote = (IndexQuote) quoteData.typeData;
		int flags = reader.readBits(16);
		int time = 0;
		float price = 0.0F;
		long accVolume = 0L;
		if ((flags & 1) == 1) {
			time = reader.readBits(32);
			price = (float) reader.readDouble();
		}

		if ((flags & 2) >> 1 == 1) {
			accVolume = (long) reader.readDouble();
		}

		if ((flags & 4) >> 2 == 1) {
			indexQuote.turnover = (long) reader.readDouble();
		}

		if ((flags & 8) >> 3 == 1) {
			indexQuote.highValue = (float) reader.readDouble();
			indexQuote.lowValue = (float) reader.readDouble();
			indexQuote.closeValue = (float) reader.readDouble();
			indexQuote.volumeValue = (long) reader.readDouble();
			indexQuote.amount = (long) reader.readDouble();
		}

		if ((flags & 16) >> 4 == 1) {
			// The counts arrive as doubles and are truncated through int to short.
			indexQuote.riseCount = (short) ((int) reader.readDouble());
			indexQuote.fallCount = (short) ((int) reader.readDouble());
			indexQuote.flatCount = (short) ((int) reader.readDouble());
		}

		if ((flags & 32) >> 5 == 1) {
			indexQuote.upLimitCount = (short) ((int) reader.readDouble());
			indexQuote.downLimitCount = (short) ((int) reader.readDouble());
		}

		// volumeDelta is the growth since the last index record. Example: cumulativeVolume 1000
		// and accVolume 1250 give 250. Without mask bit 1, accVolume is 0, so the delta is
		// negative and the running total resets to 0.
		long volumeDelta = accVolume - quoteData.cumulativeVolume;
		quoteData.cumulativeVolume = accVolume;
		if (key == null || PortfolioManager.countPortfoliosContaining(key) > 0) {
			PackedTick tick = this.insertSorted(quoteData.ticks, QuoteData.encodeTime(time), new PackedTick(), price);
			// For a time already stored, insertSorted returns the existing tick, so updateWide
			// rewrites it instead of adding a second one.
			tick.updateWide(QuoteData.encodeTime(time), price, accVolume, 0L);
			if (quoteData.rtCount >= 200 && quoteData.ticks.size() - 1 - 200 > 0) {
				quoteData.cutoffTime = ((PackedTick) quoteData.ticks.get(quoteData.ticks.size() - 1 - 200)).getBits();
				this.pruneDuplicates(quoteData.ticks, quoteData.cutoffTime);
				quoteData.trimmed = true;
			}

			if (msgType.intValue() == PacketType.bSecurities.ordinal()) {
				if (queryMethod == 65 && quoteData.lastTimeA < time) {
					quoteData.lastTimeA = time;
				} else if (queryMethod == 66 && quoteData.lastTimeB < time) {
					quoteData.lastTimeB = time;
				}
			} else if (msgType.intValue() == PacketType.bRT.ordinal()) {
				quoteData.rtCount = quoteData.rtCount + 1;
			}

			quoteData.tickCount = (short) (quoteData.tickCount + 1);
		}

		// Here the volume delta is passed as the deal volume and the accumulated volume as the day's.
		this.updatePrice(quoteData, 0, time, (double) price, 0.0D, 0.0D, volumeDelta, accVolume, false);
	}

	/**
	 * Applies a tick to the latest-price fields only when its time is later than latestTime, so
	 * replayed or older ticks change nothing. Example: with latestTime 930, a tick at 940 sets
	 * close, volume and range, and a later tick at 935 is ignored. openPrice and lowPrice treat 0
	 * as unset, and highPrice only rises. The references change only when at least one of them is
	 * nonzero.
	 */
	private void updatePrice(QuoteData quoteData, int mode, int time, double price, double refUp, double refDown, long dealVolume, long accVolume, boolean resetTradeState) {
		if (quoteData.latestTime < time) {
			if (quoteData.latestTime < time) {
				quoteData.lastVolume = dealVolume;
			}

			if (resetTradeState) {
				quoteData.tradeState = 0;
			}

			quoteData.latestTime = time;
			quoteData.closePrice = (float) price;
			Log.d("ss", "zero       closePrice = " + quoteData.closePrice);
			quoteData.totalVolume = accVolume;
			if (quoteData.openPrice == 0.0F) {
				quoteData.openPrice = (float) price;
			}

			if (quoteData.highPrice < price) {
				quoteData.highPrice = (float) price;
			}

			if (quoteData.lowPrice > price || quoteData.lowPrice == 0.0F) {
				quoteData.lowPrice = (float) price;
			}

			if (refUp != 0.0D || refDown != 0.0D) {
				quoteData.refPriceUp = (float) refUp;
				quoteData.refPriceDown = (float) refDown;
			}
		}

	}

	// Inserts the tick in time order, or returns the tick already stored for that time.
	private PackedTick insertSorted(List ticks, int time, PackedTick tick, float price) {
		// The merge runs under the list's own lock. cachedTickList is cleared when it is this
		// list, so a cache of the old order is dropped. Example: with stored times 10, 20, 40 and
		// a new tick at 30, 10 and 20 are copied, 30 is added on reaching 40, then the rest is
		// copied, giving 10, 20, 30, 40.
		synchronized (ticks) {
			if (QuoteData.cachedTickList == ticks) {
				QuoteData.cachedTickList = null;
			}

			int index = 0;
			int size = ticks.size();
			List merged = Collections.synchronizedList(new ArrayList());
			if (size == 0) {
				ticks.add(tick);
				return tick;
			} else {

				while (index < size && ticks.get(index) != null) {
					if (((PackedTick) ticks.get(index)).getBits() > time) {
						merged.add(tick);
						break;
					}

					if (((PackedTick) ticks.get(index)).getBits() < time) {
						merged.add(ticks.get(index));
						++index;
						continue;
					}

					if (((PackedTick) ticks.get(index)).getBits() == time) {
						tick = (PackedTick) ticks.get(index);
						return tick;
					}
				}

				// Reaching the end means every stored time is earlier, so the tick goes last.
				if (index == size) {
					merged.add(tick);
				} else {
					for (int rest = index; rest < size; ++rest) {
						merged.add(ticks.get(rest));
					}
				}

				ticks.clear();
				ticks.addAll(merged);
				return tick;
			}
		}
	}

	// Compares two times by minute: "G" greater, "L" less, "E" same minute.
	private String compareMinute(int first, int second) {
		// Integer division makes the comparison coarse. Example: 6000 and 11999 both reduce to 1
		// and compare as "E".
		int firstMinute = first / 100 / 60;
		int secondMinute = second / 100 / 60;
		return firstMinute > secondMinute ? "G" : (firstMinute < secondMinute ? "L" : "E");
	}

	// Drops redundant ticks lying in the same minute just before the cutoff tick.
	private void pruneDuplicates(List ticks, int cutoff) {
		int index;
		synchronized (ticks) {
			// split counts the ticks earlier than cutoff. The list is sorted with one tick per
			// time and cutoff comes from a stored tick, so split is that tick's index and
			// ticks.get(split) is the cutoff tick itself.
			int split = 0;

			for (index = 0; index < ticks.size(); ++index) {
				if (((PackedTick) ticks.get(index)).getBits() < cutoff) {
					++split;
				}
			}

			index = split;
			int sameMinute = 0;

			// sameMinute counts the consecutive ticks just before the cutoff that share its
			// minute. The branches below key on this count, and a count of 0 removes nothing.
			while (index - 1 >= 0 && this.compareMinute(((PackedTick) ticks.get(index - 1)).getBits(), cutoff).equals("E")) {
				--index;
				++sameMinute;
			}

			// pivot is the cutoff tick's price. The earlier same-minute ticks are compared with it
			// and with each other.
			float pivot = ((PackedTick) ticks.get(split)).getPrice();
			if (sameMinute != 0) {
				// A single same-minute tick is dropped when its price equals the cutoff's.
				if (sameMinute == 1) {
					if (((PackedTick) ticks.get(split - 1)).getPrice() == pivot) {
						ticks.remove(split - 1);
					}
				} else if (sameMinute == 2) {
					if (((PackedTick) ticks.get(split - 1)).getPrice() == pivot) {
						ticks.remove(split - 1);
					} else if (((PackedTick) ticks.get(split - 2)).getPrice() == pivot) {
					} else if (((PackedTick) ticks.get(split - 1)).getPrice() > pivot && ((PackedTick) ticks.get(split - 2)).getPrice() > pivot) {
						if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
							;
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
							ticks.remove(split - 1);
						}
					} else if (((PackedTick) ticks.get(split - 1)).getPrice() < pivot && ((PackedTick) ticks.get(split - 2)).getPrice() < pivot) {
						if (((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
							;
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
							ticks.remove(split - 1);
						}
					}
				} else if (sameMinute == 3) {
					if (((PackedTick) ticks.get(split - 1)).getPrice() == pivot) {
						ticks.remove(split - 1);
					} else if (((PackedTick) ticks.get(split - 3)).getPrice() == pivot) {
					} else if (((PackedTick) ticks.get(split - 1)).getPrice() > pivot && ((PackedTick) ticks.get(split - 2)).getPrice() > pivot && ((PackedTick) ticks.get(split - 3)).getPrice() > pivot) {
						if (((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 3)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
							ticks.remove(split - 1);
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice() && ((PackedTick) ticks.get(split - 2)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
							if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
								;
							} else {
								ticks.remove(split - 1);
							}
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
							if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
								ticks.remove(split - 2);
							} else if (((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 1)).getPrice() && ((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
								// Removing split - 1 first keeps split - 2 pointing at the same
								// tick. Example: pivot 10 with prices 13, 11, 12 removes the 12
								// and the 11, and the 13 stays.
								ticks.remove(split - 1);
								ticks.remove(split - 2);
							}
						}
					} else if (((PackedTick) ticks.get(split - 1)).getPrice() < pivot && ((PackedTick) ticks.get(split - 2)).getPrice() < pivot && ((PackedTick) ticks.get(split - 3)).getPrice() < pivot) {
						if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
							ticks.remove(split - 1);
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 3)).getPrice() && ((PackedTick) ticks.get(split - 2)).getPrice() < ((PackedTick) ticks.get(split - 3)).getPrice()) {
							if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
							}
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
							if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
								ticks.remove(split - 2);
							} else if (((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 1)).getPrice() && ((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
								ticks.remove(split - 2);
							}
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 3)).getPrice() || ((PackedTick) ticks.get(split - 1)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice() && ((PackedTick) ticks.get(split - 1)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
							ticks.remove(split - 1);
						} else if ((!(((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 1)).getPrice()) || !(((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()))
								&& (!(((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 1)).getPrice()) || !(((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()))
								&& (!(((PackedTick) ticks.get(split - 1)).getPrice() > pivot) || !(((PackedTick) ticks.get(split - 2)).getPrice() < pivot))
								&& (!(((PackedTick) ticks.get(split - 1)).getPrice() < pivot) || !(((PackedTick) ticks.get(split - 2)).getPrice() > pivot))
								&& ((PackedTick) ticks.get(split - 2)).getPrice() != pivot) {
							ticks.remove(split - 1);
							ticks.remove(split - 2);
						}
					} else if (sameMinute == 4) {
						if (((PackedTick) ticks.get(split - 1)).getPrice() < pivot && ((PackedTick) ticks.get(split - 2)).getPrice() < pivot && ((PackedTick) ticks.get(split - 3)).getPrice() < pivot && ((PackedTick) ticks.get(split - 4)).getPrice() < pivot) {
							if (((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
								ticks.remove(split - 3);
							} else if (((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
								ticks.remove(split - 2);
							}
						} else if (((PackedTick) ticks.get(split - 1)).getPrice() > pivot && ((PackedTick) ticks.get(split - 2)).getPrice() > pivot && ((PackedTick) ticks.get(split - 3)).getPrice() > pivot && ((PackedTick) ticks.get(split - 4)).getPrice() > pivot) {
							if (((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
								ticks.remove(split - 3);
							} else if (((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
								ticks.remove(split - 2);
							}
						} else if (((PackedTick) ticks.get(split - 3)).getPrice() == pivot) {
							if (((PackedTick) ticks.get(split - 3)).getPrice() > ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
							} else if (((PackedTick) ticks.get(split - 3)).getPrice() < ((PackedTick) ticks.get(split - 2)).getPrice()) {
								ticks.remove(split - 1);
							}
						} else if (((PackedTick) ticks.get(split - 2)).getPrice() == pivot) {
							if (((PackedTick) ticks.get(split - 2)).getPrice() > ((PackedTick) ticks.get(split - 3)).getPrice()) {
								ticks.remove(split);
								ticks.remove(split - 1);
							} else if (((PackedTick) ticks.get(split - 2)).getPrice() < ((PackedTick) ticks.get(split - 3)).getPrice()) {
								ticks.remove(split);
								ticks.remove(split - 1);
							}
						} else if (((PackedTick) ticks.get(split - 2)).getPrice() != pivot && ((PackedTick) ticks.get(split - 3)).getPrice() != pivot) {
							ticks.remove(split - 1);
						}
					}
				}
			}

			return;
		}
	}
}
