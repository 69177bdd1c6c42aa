/*
 * Handles Command market info packets. It reads a bit-packed list of markets, updates or adds each
 * one in Market.markets, then reads a list of ids to remove. Afterwards, unless
 * isWebPaymentProduct, it asks for sector and calendar refreshes. When Client.refreshPending is
 * set, it clears the flag and re-requests a range of data sets, chosen by product checks under
 * isTaiwanMarket.
 */
package com.quadetec.android.quadetec.data.stock;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.feed.AlertStore;
import com.quadetec.android.quadetec.data.feed.PortfolioCache;
import com.quadetec.android.quadetec.data.finance.BrokerBranchConfig;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.preload.TaSchedule;
import com.quadetec.android.quadetec.data.tick.EmergingStocks;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class MarketInfoHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet)
	{
		byte data_buf[] = packet.data;
		// Reading starts at bit packet.length * 8. Every field is read with BitUtil.readBits, and
		// offset is advanced by that field's width in bits.
		int offset = packet.length * 8;
		String symbol = "";
		int market_id;
		Boolean isExist = false;
		int startTime1 = 0;
		int stopTime1 = 0;
		int startTime2 = 0;
		int stopTime2 = 0;
		byte[] countryCodeByte = new byte[2];

		// This 16-bit field is read and ignored; stepping past it keeps offset aligned with the
		// 8-bit market count that follows.
		BitUtil.readBits(data_buf, offset, 16);
		offset += 16;
		int marketCount = BitUtil.readBits(data_buf, offset, 8);
		offset += 8;
		for(int i = 0; i < marketCount; i++) {

			market_id = BitUtil.readBits(data_buf, offset, 8);
			offset += 8;
			int name_len = BitUtil.readBits(data_buf, offset, 8);
			offset += 8;
			// The length is an 8-bit value, so it can be up to 255; it is capped at 100 bytes
			// before the array is made.
			if(name_len > 100)
				name_len = 100;
			byte[] name_bytes = new byte[name_len];
			for(int j = 0; j < name_len; j++, offset += 8)
				name_bytes[j] = (byte) BitUtil.readBits(data_buf, offset, 8);
			try {
				symbol = new String (name_bytes, "UTF8");
			} catch (UnsupportedEncodingException e) {
				symbol = "";
				e.printStackTrace();
			}
			
			// The country code is exactly two bytes, decoded as UTF-8. Both bytes of the reused
			// array are overwritten for each market.
			for(int j=0;j<2;j++,offset+=8)
			{
				countryCodeByte[j]=(byte) BitUtil.readBits(data_buf, offset, 8);
			}
			String countryCode1 = "";
			try{
				countryCode1 = new String(countryCodeByte, "UTF8");
			}catch(UnsupportedEncodingException e) {
				countryCode1 ="";
				e.printStackTrace();
			}


			// Four 16-bit times follow. They are passed straight into TimeRange, which the
			// built-in markets fill with minutes after midnight.
			startTime1 = BitUtil.readBits(data_buf, offset, 16);
			offset += 16;
			stopTime1 = BitUtil.readBits(data_buf, offset, 16);
			offset += 16;
			startTime2 = BitUtil.readBits(data_buf, offset, 16);
			offset += 16;
			stopTime2 = BitUtil.readBits(data_buf, offset, 16);
			offset += 16;
			isExist = false;
			// Finds the market by id with a linear scan. A match is renamed, and it gets new
			// ranges only when the first start and stop are both nonzero. A second range is added
			// when either of its ends is nonzero.
			for(Market market : (Collection<Market>) Market.markets.values())
			{
				if(market.getId() != market_id) continue;
				market.setName(symbol);
				if(countryCode1 != "") market.setCountryCode(countryCode1);
				if(startTime1 != 0 && stopTime1 != 0)
				{
					List timeRanges = new ArrayList();
					timeRanges.add(new TimeRange(startTime1, stopTime1));
					if(startTime2 != 0 || stopTime2 != 0)
						timeRanges.add(new TimeRange(startTime2, stopTime2));
					market.setTimeRanges(timeRanges);
				}
				isExist = true;
				break;
			}
			// An unknown id is registered with SecurityType.Null and sort order 0. Only the first
			// time range is kept; startTime2 and stopTime2 are not used for new markets.
			if(!isExist)
				Market.register(new Market(market_id, countryCode1, SecurityType.Null, symbol, 0, new TimeRange(startTime1, stopTime1)));
		}

		// Next comes an 8-bit count of ids to remove, each id 8 bits wide. Market.remove ignores
		// ids that are not registered.
		int countUpdate = BitUtil.readBits(data_buf, offset, 8);
		offset += 8;
		for(int i = 0; i < countUpdate; i++)
		{
			int removeID = BitUtil.readBits(data_buf, offset, 8);
			offset += 8;
			Market.remove(removeID);
		}

		// Web payment builds stop here: the registry is already updated, but no refresh requests
		// are sent.
		if (Quadetec.isWebPaymentProduct())
			return;

		Sector.requestRefresh();

		Log.i("Market","ParserOfMarketInfo");
			
		Market.requestCalendar();
		if (Client.refreshPending)
		{
			// The flag is cleared before the resubscribe calls, so one pending refresh is served
			// by one info packet.
			Client.refreshPending = false;
			PortfolioManager.resubscribeAll();

			Sector.refreshCurrentPage();

			NewsManager.requestNews();

			// Copies the sector values into a new list, so the loops below iterate over that list
			// rather than the live map.
			List sectors = new ArrayList(Sector.sectorsById.values());
			if (Quadetec.isTaiwanMarket())
			{
				if (Quadetec.isQ98A() || Quadetec.isQ98S() || Quadetec.isQuadetecProduct() || Quadetec.isTrend())
				{
					BrokerCache.commit();
					BrokerBranchCache.requestUpdate();
					EmergingStocks.unsubscribe();
					NewsCache.requestNews();
					PortfolioCache.getInstance().resubscribe();
					
					TaSchedule.triggerSync();
					AlertStore.start();

					Iterator iterator = sectors.iterator();
					while (iterator.hasNext())
					{
						Sector sector = (Sector) iterator.next();
						// Only sectors that are both hidden and enabled get a security request.
						if (sector.getHidden() && sector.getEnabled())
						{
							Commodity.requestSecurity(sector);
						}
					}
					
					if (Quadetec.isAsiaRegion())
					{
						Commodity.fetchSecurity(42);
						Commodity.fetchSecurity(228);
					}
				}
				else if (Quadetec.isFreeEdition())
				{
					BrokerCache.commit();
					EmergingStocks.unsubscribe();
					NewsCache.requestNews();

					Iterator iterator = sectors.iterator();
					while (iterator.hasNext())
					{
						Sector sector = (Sector) iterator.next();
						if (sector.getHidden() && sector.getEnabled())
						{
							Commodity.requestSecurity(sector);
						}
					}
				}
				else
				{
					BrokerCache.commit();
				}
				
				// This check runs in every Taiwan-market branch, including the fallback that only
				// commits BrokerCache.
				if (Quadetec.isLpcbSource())
				{
					BrokerBranchConfig.requestBranches();
				}
			}
		}
	}
}
