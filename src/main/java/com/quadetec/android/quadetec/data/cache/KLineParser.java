/*
 * Decodes a bit-packed K-line response. It first reads a list of corporate-action records (price
 * reductions and cash or share distributions), then a stock key, a period code, a row count and
 * that many bars. The bars are written into the entry's BarTable for that period. When
 * packet.status is 0, the cached bars are rewritten with prices adjusted by each record, the
 * records are handed to PriceCalculator, old rows are trimmed to the period's limit and listeners
 * are notified. The week and month helpers all mutate the one Monday-first Calendar passed to
 * them.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.tips.ChartType;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

class KLineParser implements ResponseCallback {
	/**
	 * Each set bit in a record's revision byte means one float follows in the stream. For example,
	 * 0x05 brings a reduction float and a share float, and 0x00 brings none, though the record is
	 * still added with all zeros.
	 */
	private static final int MASK_REDUCTION_PRICE = 0x01;
	private static final int MASK_DISTRIBUTION_CASH = 0x02;
	private static final int MASK_DISTRIBUTION_SHARE = 0x04;
	private static final int MASK_DISTRIBUTION_CASH_TAX = 0x08;
	private static final int MASK_DISTRIBUTION_CASH_NO_TAX = 0x10;
	private static final int MASK_DISTRIBUTION_SHARE_TAX = 0x20;
	private static final int MASK_DISTRIBUTION_SHARE_NO_TAX = 0x40;
	private static final int MASK_DISTRIBUTION_ODD_SHARE = 0x80;
	
	@Override public void onResponse(Packet packet) {					
		// The bit limit is the packet's byte length times eight.
		BitReader reader = new BitReader(packet.data, packet.length*8);		
		
		List<Dividend> resotrationList = new ArrayList<Dividend>();
		
		//get reprice data
		String id = reader.readPrefixedString();
		// These two 16-bit fields are read so that the reader reaches the record count at the
		// right bit position.
		short distribute_cash_no_vat = (short)reader.readBits(16);
		short distribute_cash_vat = (short)reader.readBits(16);		
		int reprices = reader.readBits(16);
		short kdata_date = 0;
		short revision = 0;
		for( int i=0; i<reprices; ++i ) {
    		kdata_date = (short)reader.readBits(16);
			// Eight bits between the record date and its revision byte are skipped.
			reader.skipBits(8);
			revision = (short)reader.readBits(8);	
			final int revisionMask = revision & MASK_REDUCTION_PRICE;
			final int distributionCashMask = revision & MASK_DISTRIBUTION_CASH;
			final int distributionCashNoVatMask = revision & MASK_DISTRIBUTION_CASH_NO_TAX;
			final int distributionCashVatMask = revision & MASK_DISTRIBUTION_CASH_TAX;
			final int distributionShareMask = revision & MASK_DISTRIBUTION_SHARE;
			final int distributionShareNoVatMask = revision & MASK_DISTRIBUTION_SHARE_NO_TAX;
			final int distributionShareVatMask = revision & MASK_DISTRIBUTION_SHARE_TAX;
			final int distributionOddShareMask = revision & MASK_DISTRIBUTION_ODD_SHARE;
			float reduction = 0;
			float cashAfter = 0;
			float noVatash = 0;
			float vatCash = 0;
			float shareAfter = 0;
			float noVatShare = 0;
			float vatShare = 0;
			float oddShare = 0;
			/* values are present in the order of their mask bits */
			if( revisionMask> 0 ){
				reduction = reader.readFloat();	
			}
			if( distributionCashMask> 0 ){
				cashAfter = reader.readFloat();
			} 
			if( distributionShareMask> 0 ){
				shareAfter = reader.readFloat();
			}
			if( distributionCashVatMask> 0 ){
				vatCash = reader.readFloat();
			}
			if( distributionCashNoVatMask> 0 ){
				noVatash = reader.readFloat();
			}
			if( distributionShareVatMask> 0 ){	
				vatShare = reader.readFloat();
			}
			if( distributionShareNoVatMask> 0 ){
				noVatShare = reader.readFloat();
			}
			if( distributionOddShareMask> 0 ){
				oddShare = reader.readFloat();
			}
			resotrationList.add(new Dividend(id, kdata_date, PriceFormatter.formatDate(kdata_date), reduction
			,  cashAfter, shareAfter, vatCash, noVatash, vatShare, noVatShare, oddShare));
		}
		
		
		// A second prefixed string names the stock. If it is not cached, the whole packet is
		// dropped, including the records parsed above.
		StockEntry entry = QuoteCache.findStockByKey( reader.readPrefixedString() );			/* get entry and check if it exists */
		if( entry == null ){
			return;
		}
		
		Period period = Period.fromCode((char)reader.readBits(8));			/* get rowCount and check for empty data */
		QuoteCache quote = entry.quote;
		int rowCount = reader.readBits(16); 
		// An empty bar set skips the writes, restoration and trimming. Listeners are notified only
		// if the quote already holds data for this period, but the stock-changed notice is always
		// sent.
		if( rowCount == 0 ) {						
			if( quote.hasData(period) ) 
				QuoteCache.notifyListeners(entry);
			QuoteCache.notifyStockChanged(entry);
			return;
		}		
				
		BarTable dataTable = quote.database;				/* select method based on period */ 
		// All three date-keyed periods share one parser, and only they update the entry's
		// timestamp.
		switch( period ) {
			case DAILY:  /* Exteneded fall-through */
			case WEEKLY: 
			case MONTHLY:
				parseDailyBars(reader, rowCount, period, entry);
				entry.setTimestamp(ChartType.DAILY_K_LINE.getLastDataTime());
				break;
			case MINUTE_1:
				parseOneMinBars(reader, rowCount, dataTable);
				break;
			case MINUTE_5:
				parseFiveMinBars(reader, rowCount, dataTable);
				break;
			// An unrecognised period writes nothing and notifies no one.
			default:
				return;
		}
		quote.invalidate(period);
		// With any status other than 0, the inserted rows stay in the table, but there is no
		// restoration, trimming or notification.
		if( packet.status == 0 ) {
			if( resotrationList.size()>0 ){
				applyRestoration(resotrationList,entry, period);
				PriceCalculator.putDividends(entry.getKey(), resotrationList);
				// Invalidated again because applyRestoration has just replaced the table contents.
				quote.invalidate(period);  
			}
			trimOldRows( quote.database, period); 				/* Keep row count within allowed limit */
			QuoteCache.notifyListeners(entry);
			QuoteCache.notifyStockChanged(entry);
		}
	}
	
	/**
	 * Reads the period's bars and then swaps entry.quote.database for a fresh BarTable on the same
	 * key. It re-inserts every bar, with its prices adjusted by each record dated after it,
	 * applying the records one after another to the running values. The bars are fetched before
	 * the old table is closed.
	 */
	private void applyRestoration(List<Dividend> tempReStockList ,StockEntry entry, Period period) {		
		List<BarData> dataList = entry.quote.getBars(period); 
		BarTable dataTable = entry.quote.database;
		entry.quote.database.close();
		List<PriceBar> priceBarlist = new ArrayList<PriceBar>();		
		entry.quote.database = new BarTable(QuoteCache.context, entry.getKey());
		entry.quote.database.selectTable( period.tableName );
		
		Calendar thisCalendar = new GregorianCalendar();  
		thisCalendar.setFirstDayOfWeek( Calendar.MONDAY); 
		Log.e("devlog", "dataList.size()" + dataList.size());
		Date date_after = null;
		Date detail_Date_after = null;
		float tempOpen = 0;
		float tempClose = 0;
		float tempHigh = 0;
		float tempLow = 0;
		float tempVolumn = 0;
		
		for( int i = 0; i<dataList.size(); ++i){
			String theDate = PriceFormatter.formatDate(dataList.get(i).getDate());
			Integer tempDate2 = (int)dataList.get(i).getDate();
			tempVolumn = dataList.get(i).getVolume();
			tempOpen = dataList.get(i).getOpen();
			tempHigh = dataList.get(i).getHigh();
			tempLow = dataList.get(i).getLow();
			tempClose = dataList.get(i).getClose(); 
			Log.e("devlog", "tempReStockList"+tempReStockList.size());
			for( int i2 = 0; i2<tempReStockList.size(); ++i2 ) {
				// Non-daily bars on the US market are matched by the calendar span the bar covers.
				// Every other case uses a plain comparison of date strings.
				if(!period.equals(Period.DAILY) && Quadetec.isUsMarket()){
					// Only records whose raw integer date is on or after the bar's date are
					// considered.
					if(tempDate2.compareTo(Integer.valueOf(tempReStockList.get(i2).getDate())) <= 0){
						SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
						try {
							  date_after = format.parse(theDate);
							  detail_Date_after = format.parse(tempReStockList.get(i2).getDateString());    
						 } catch (ParseException e) {
							 e.printStackTrace();
						 }
						Date detail_Date1;
						if( period.equals(Period.WEEKLY) ) {
							detail_Date1 = firstDayOfWeek( date_after, thisCalendar);
						}
						else {
							detail_Date1 = firstDayOfMonth( date_after, thisCalendar);
						}
						// The adjustment applies only if the bar's week or month starts before the
						// record's date. Open is always adjusted then, while high and low are
						// first computed as candidates.
						if( detail_Date1.compareTo(detail_Date_after) <0 ) {
							tempOpen = PriceCalculator.adjust( tempOpen, tempReStockList.get(i2));
							float adjustedHigh = PriceCalculator.adjust( tempHigh, tempReStockList.get(i2));
							float adjustedLow = PriceCalculator.adjust( tempLow, tempReStockList.get(i2));
							Date detail_Date2;
							if( period.equals(Period.WEEKLY) ) {
								detail_Date2 = lastDayOfWeek( date_after, thisCalendar);
							}
							else {
								detail_Date2 = lastDayOfMonth( date_after, thisCalendar);
							}
							
							// If the bar's span also ends before the record's date, the whole bar
							// predates it and all four prices take the adjusted values.
							if( detail_Date2.compareTo(detail_Date_after) <0 ) {
								/* whole bar lies before the distribution date */
								tempClose = PriceCalculator.adjust( tempClose, tempReStockList.get(i2));
								tempLow = adjustedLow;
								tempHigh = adjustedHigh;
							}
							else {
								/* bar spans the distribution date, close stays unadjusted */
								if( tempHigh<tempClose ) {
									tempHigh = adjustedHigh;
								}
								else if( adjustedHigh - tempClose < tempHigh - tempClose ) {
									tempHigh = Math.max(tempOpen, tempClose);
									if( adjustedHigh > tempHigh ) {
										tempHigh = adjustedHigh;
									}
								}
								
								// This mirrors the high. With low 9, close 11 and adjusted low
								// 4.5, the gap grows from 2 to 6.5, so the low stays at 9.
								if( tempLow>tempClose ) {
									tempLow = adjustedLow;
								}
								else if( tempClose - adjustedLow < tempClose - tempLow ) {
									tempLow = Math.min(tempOpen, tempClose);
									if(adjustedLow < tempLow) {
										tempLow = adjustedLow;
									}
								}
							}
						}
					}
				}
				else
				{
					// Formatted dates are compared as strings, and the same strings are parsed
					// with the yyyy/MM/dd pattern above. A bar whose string sorts before the
					// record's string gets all four prices adjusted.
					if( theDate.compareTo(tempReStockList.get(i2).getDateString())<0 ) {
						tempOpen = PriceCalculator.adjust( tempOpen, tempReStockList.get(i2));
						tempHigh = PriceCalculator.adjust( tempHigh, tempReStockList.get(i2));
						tempLow = PriceCalculator.adjust( tempLow, tempReStockList.get(i2));
						tempClose = PriceCalculator.adjust( tempClose, tempReStockList.get(i2));
					}
					
				}
			}  
			
			// The date and volume are taken unchanged from the source bar.
			entry.quote.database.insert(new PriceBar(dataList.get(i).getDate(),tempOpen,tempHigh,tempLow,tempClose,tempVolumn));
			
		}
		entry.quote.database.flush();
	}



	/**
	 * Keeps the time of day and sets the day to the month's smallest day. It leaves thisCalendar
	 * moved to that day.
	 */
	public static Date firstDayOfMonth(Date currentDate, Calendar thisCalendar) {			
		  thisCalendar.setTime(currentDate);  
		  thisCalendar.set(Calendar.DATE, thisCalendar.getActualMinimum(Calendar.DATE));  
		  return thisCalendar.getTime();  
		 }  
	
	/**
	 * getActualMaximum follows the month and year, giving for example 28 or 29 for February.
	 */
	public static Date lastDayOfMonth(Date currentDate, Calendar thisCalendar) {				
		  thisCalendar.setTime(currentDate);  
		  thisCalendar.set(Calendar.DAY_OF_MONTH, thisCalendar.getActualMaximum(Calendar.DATE));  
		  return thisCalendar.getTime();  
		 }  
	
	
	/**
	 * Moves back to the week's first day, which is Monday as set in applyRestoration. If that
	 * lands in an earlier month, the result is clamped to the 1st of the bar's month. For example,
	 * a Wednesday that falls on the 2nd yields the 1st rather than the previous month's Monday.
	 */
	public Date firstDayOfWeek(Date currentDate, Calendar thisCalendar) {			
	       thisCalendar.setTime(currentDate);  
	       int month = thisCalendar.get(Calendar.MONTH);  
		
	       thisCalendar.set(Calendar.DAY_OF_WEEK, thisCalendar.getFirstDayOfWeek());  
	       if( thisCalendar.get(Calendar.MONTH) < month ){
	    	   thisCalendar.add(Calendar.MONTH, 1);  
	    	   thisCalendar.set(Calendar.DATE,  1 );  
	       }
	       return thisCalendar.getTime();
	}
	
	public Date lastDayOfWeek(Date currentDate, Calendar thisCalendar) {		
		int month = thisCalendar.get(Calendar.MONTH);  
		thisCalendar.setTime(currentDate); 
		
		thisCalendar.set(Calendar.DAY_OF_WEEK, thisCalendar.getFirstDayOfWeek()+6);
		// The result is stepped back one day at a time while its month is greater than month.
		while( thisCalendar.get(Calendar.MONTH) > month ) {
			thisCalendar.add(Calendar.DAY_OF_MONTH, -1 );  
		}
		return thisCalendar.getTime();
	}
	
	
	/**
	 * A single PriceBar instance is refilled for every row and passed to insert each time.
	 */
	private void parseDailyBars(BitReader reader, int rowCount, Period period, StockEntry entry) {
		BarTable dataTable = entry.quote.database;
		PriceBar bar = new PriceBar();	
		Commodity commodatity = Commodity.cacheHolder.get(entry.getKey());
		// Futures rows carry one extra float after volume. If this flag is wrong, every following
		// field is misread.
		boolean isFuture = (commodatity.getCategory() == SecurityType.Future ? true : false);
		
		short[] years = null; 
		float[] decimalPoints = null;
		
		if(isFuture)
			years = new short[rowCount];
		
		if(isFuture)
			decimalPoints = new float[rowCount];
		
		// Locking the table keeps selectTable, the inserts and the flush together against other
		// code that locks the same object.
		synchronized (dataTable) {
			dataTable.selectTable( period.tableName );	
			
			for(int i=0; i<rowCount; i++) {
				// The open is read against a base of 0, and high, low and close are read against
				// the open.
				bar.date = (short)reader.readBits(16);												
				bar.open = reader.readRelative(0.0f);				
				bar.high = reader.readRelative(bar.open);				
				bar.low = reader.readRelative(bar.open);				
				bar.close = reader.readRelative(bar.open);
				bar.volume = reader.readFloat();																
				if(isFuture){
					years[i] = bar.date;
					decimalPoints[i] = reader.readFloat();
				}
				// Rows dated 0 are still consumed from the stream and, for futures, recorded in
				// the arrays, but they are not inserted.
				if( bar.date == 0 ) continue; 
				
				dataTable.insert(bar);
			}
			dataTable.flush();
		}
		
		if(isFuture)
			entry.detail.setFutureInfo(period, years, decimalPoints);
	}
	
	/**
	 * A leading 1-bit means a 16-bit date follows. Otherwise the bar keeps the previous row's
	 * date, so a day's first row must carry one. The time field is 12 bits wide, from 0 to 4095.
	 */
	private void parseFiveMinBars(BitReader reader, int rowCount, BarTable dataTable) {
		FiveMinuteBar bar = new FiveMinuteBar();
		synchronized (dataTable) {
			dataTable.selectTable( "five_min" );	
			for(int i=0; i<rowCount; i++) {
				if(1 == reader.readBits(1)) /* check if message contains date */
					bar.date = (short)reader.readBits(16);												
				bar.time = (short)reader.readBits(12);												
				bar.open = reader.readRelative(0.0f);				
				bar.high = reader.readRelative(bar.open);				
				bar.low = reader.readRelative(bar.open);				
				bar.close = reader.readRelative(bar.open);
				bar.volume = reader.readFloat();																
				dataTable.insert(bar);									
				
			}
			dataTable.flush();
		}
	}
	
	private void parseOneMinBars(BitReader reader, int rowCount, BarTable dataTable) {				
		OneMinuteBar bar = new OneMinuteBar();
		synchronized (dataTable) {
			dataTable.selectTable( "one_min" );	
			// This uses the same row layout as the five-minute parser, written to one_min.
			for(int i=0; i<rowCount; i++) {
				if(1 == reader.readBits(1)) /* check if message contains date */
					bar.date = (short)reader.readBits(16);												
				bar.time = (short)reader.readBits(12);												
				bar.open = reader.readRelative(0.0f);				
				bar.high = reader.readRelative(bar.open);				
				bar.low = reader.readRelative(bar.open);				
				bar.close = reader.readRelative(bar.open);
				bar.volume = reader.readFloat();																
				dataTable.insert(bar);				
				
			}
			dataTable.flush();
		}
	}
	
	/**
	 * Reads the date in column 0 of the row that lies limit+1 from the end and deletes every row
	 * with that date or earlier. In ascending order, 105 rows with a limit of 100 select position
	 * 4, removing the five oldest. In the intraday tables this removes whole days that share that
	 * date.
	 */
	private void trimOldRows(BarTable dataTable, Period period) {
		String tableName = period.tableName;
		int beyond = period.barLimit;  
		Cursor cursor = dataTable.query( tableName );		
		int rowCount = cursor.getCount();			
		/*
			check if row count > limit, not equal since need space for 1 new row
		*/
		short year = 0;
		
		if(rowCount > beyond) {
		    cursor.moveToPosition(rowCount - beyond -1 );
			year = cursor.getShort(0);
		}
		cursor.close();
		
		if(rowCount > beyond)
			dataTable.deleteRows(tableName, "date<=" + year);
	}
	
}
