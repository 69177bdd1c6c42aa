/*
 * Decodes a trend-channel response into QuoteStore's static collections. The collections are reset
 * first. A mask byte then selects the sections that follow: 0x01 brings two header values plus
 * channel segments, each a start date and four boundary prices, and 0x02 brings lists of
 * high-point and low-point dates. 0x03 carries both, channel first, and any other mask leaves the
 * collections empty. When the status is 0 and a pendingListener is set, its onParsed is called.
 */
package com.quadetec.android.quadetec.data.cache;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.trend.TrendSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TrendChannelParser implements ResponseCallback {
	/**
	 * This holds only the most recently built segment and is overwritten for each row.
	 */
	private TrendSegment currentTrend;
	@Override 
	public void onResponse(Packet p) {
		Log.e("devlog4", "channelParser");
		QuoteStore.dailyBars.clear();
		QuoteStore.weeklyBars.clear();
		// monthlyBars is reassigned rather than cleared because it is only ever replaced whole.
		// dailyBars and weeklyBars are cleared and appended to, so they must be mutable lists.
		QuoteStore.monthlyBars = Collections.emptyList();
		
		List<TrendSegment> monthlyTrends = new ArrayList<TrendSegment>();
		BitReader reader = new BitReader(p.data, p.length * 8);
		
		short date;
		float upLeft;
		float upRight;
		float downLeft;
		float downRight;		
		int count;
		int mask;
	
		
		// The id and period are read only for logging, but reading them advances the reader past
		// both fields.
		Log.e("devlog4", "id" + reader.readPrefixedString());				
		Log.e("devlog4", "period" + Period.fromCode( (char)reader.readBits(8) ).name() );
		
		mask= reader.readBits(8);
		Log.e("devlog4", "mask" + mask );
		
		if(mask == 0x01 || mask == 0x03) {
			// A 32-bit field is read past and discarded.
			reader.readBits(32);
			short lastKdate = (short)reader.readBits(16);
			Log.e("devlog4", "lastKdate" + PriceFormatter.formatDate(lastKdate));
			int startKoffset = reader.readBits(16); 
			Log.e("devlog4", "startKoffset" + startKoffset);
			count = reader.readBits(16);
			Log.e("devlog4", "count" + count );
			
			for(int i=0; i<count; i++){
				date = (short)reader.readBits(16);
				Log.e("devlog4", "startDate" + PriceFormatter.formatDate(date) );
				Log.e("devlog4", "startDate" + date );
				upLeft = reader.readFloat();
				downLeft = reader.readFloat();
				upRight = reader.readFloat();
				downRight = reader.readFloat();
				Log.e("devlog4", "upLeft_price" + upLeft );
				Log.e("devlog4", "downLeft_price" + downLeft );
				Log.e("devlog4", "upRigth_price" + upRight );
				Log.e("devlog4", "downRight_price" + downRight );
				currentTrend = new TrendSegment(date, upLeft, downLeft, upRight, downRight);
				monthlyTrends.add(currentTrend);
			}
			// The last K-line date is stored in minuteCount and the start offset in dailyCount.
			QuoteStore.minuteCount = lastKdate;	
			QuoteStore.dailyCount = (short)startKoffset;		
			QuoteStore.monthlyBars = monthlyTrends;	
			
		}
		
		if(mask == 0x02 || mask == 0x03) {
			
			count = reader.readBits(16);
			Log.e("devlog4", "highPointCount" + count );
			for(int i=0; i<count; i++){
				date = (short)reader.readBits(16);
				Log.e("devlog4", "highPointDate" + PriceFormatter.formatDate(date) );
				// High-point dates go into dailyBars, and the low-point dates below go into
				// weeklyBars.
				QuoteStore.dailyBars.add((int)date);
			}
			
			count = reader.readBits(16);
			Log.e("devlog4", "lowPointCount" + count );
			for(int i=0; i<count; i++){
				date = (short)reader.readBits(16);
				Log.e("devlog4", "lowPointDate" + PriceFormatter.formatDate(date) );
				QuoteStore.weeklyBars.add((int)date);
			}
		}
		
		if(p.status == 0 && QuoteStore.pendingListener != null)
			QuoteStore.pendingListener.onParsed();
		
	}

}
