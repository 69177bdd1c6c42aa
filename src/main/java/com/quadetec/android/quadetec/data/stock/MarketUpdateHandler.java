/*
 * Handles bCommand market update packets. It reads, in order, a date and time, markets with
 * opening and closing hour and minute, market ids to remove, symbol-to-market pairs, and symbols
 * to remove. It filters removed ids and symbols out of the added lists and joins each list into a
 * delimited string. It then stores the strings in PreferenceStore and calls Market.loadSettings
 * when at least one symbol remains.
 */
package com.quadetec.android.quadetec.data.stock;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class MarketUpdateHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {

    	String marketIds[] = null;
    	String temp = null;
    	String symbol= null;
    	String relatedMarket = null;
    	int date, time;
    	
    	// BitReader starts at bit packet.length * 8 and moves its own position forward. Every
    	// count and numeric field in this packet is 16 bits wide.
    	BitReader bitReader = new BitReader(packet.data,packet.length*8);
		date = bitReader.readBits(16);
		time = bitReader.readBits(16);

		
		int countAdd = bitReader.readBits(16);
    	Log.i("Market","countAdd = " + countAdd);
    	marketIds = new String[countAdd];
    	int arrayMarketId[] = new int[countAdd];
    	int arrayHourOfOpening[] = new int[countAdd];
    	int arrayMinuteOfOpening[] = new int[countAdd];
    	int arrayHourOfClosing[] = new int[countAdd];
    	int arrayMinuteOfClosing[] = new int[countAdd];
    	for(int i = 0; i < countAdd; i++ )
    	{
    		arrayMarketId[i] = bitReader.readBits(16);
    		arrayHourOfOpening[i] = bitReader.readBits(16);
    		arrayMinuteOfOpening[i] = bitReader.readBits(16);
    		arrayHourOfClosing[i] = bitReader.readBits(16);
    		arrayMinuteOfClosing[i] = bitReader.readBits(16);
    		// temp starts as null. For example, two markets give "null&9:0:13:30&9:30:16:0", which
    		// is stored as "9:0:13:30&9:30:16:0", the '&' and ':' format that loadSettings splits.
    		temp +="&"+arrayHourOfOpening[i] + ":" + arrayMinuteOfOpening[i]
    				+":" + arrayHourOfClosing[i] + ":" + arrayMinuteOfClosing[i];
    		marketIds[i]=String.valueOf(arrayMarketId[i]);
    	}

    	
    	int countRemove = bitReader.readBits(16);
    	Log.i("Market","countRemove = " + countRemove);
    	String remarketId = null;
    	int averageMarketId[] = new int[countRemove];
    	String temp2 = null;
    	for(int i = 0; i < countRemove; i++ )
    	{
    		averageMarketId[i] = bitReader.readBits(16);
    		remarketId = remarketId + ":" +averageMarketId[i];
    		// Compares each removed id, as a decimal string, with every added id. All matches are
    		// set to null, and the join below skips them, so removed ids do not reach the stored
    		// id list.
    		for(int j=0; j<marketIds.length;j++)
    		{
    			temp2 = String.valueOf(averageMarketId[i]);

    			if(temp2.equals(marketIds[j]))
    				marketIds[j] = null;
    		}
    	}
    	Log.i("Market","countRemoveMarketID = " + remarketId);

    	String marketIdString = null;
    	for(int i = 0; i < marketIds.length; i++)
    	{
    		if(marketIds[i] != null)
    			marketIdString = marketIdString + ":" + marketIds[i];
    	}

    	
    	int countSymbolAndMarket = bitReader.readBits(16);
    	Log.i("Market","countSymbolAndMarket = " + countSymbolAndMarket);
    	String[] symbolArray = new String[countSymbolAndMarket];
    	int[] relatedMarketArray = new int[countSymbolAndMarket];

    	for(int i = 0; i < countSymbolAndMarket; i++)
    	{
    		// Each entry is a length-prefixed string followed by a 16-bit market id. The two are
    		// kept in parallel arrays by index.
    		symbolArray[i] = bitReader.readPrefixedString();
    		relatedMarketArray[i] = bitReader.readBits(16);
    		Log.i("Market","symbolArray = " + symbolArray[i]);
    	}
    	
    	int countOfSymbol = bitReader.readBits(16);
    	Log.i("Market","countOfSymbol = " + countOfSymbol);
    	symbol = null;
    	String[] symbolArray2 = new String[countOfSymbol];
    	for(int i = 0; i < countOfSymbol; i++)
    	{
    		symbolArray2[i] = bitReader.readPrefixedString();
    		symbol = symbol+ "&"+ symbolArray2[i];
    		// A removed symbol nulls every equal entry and zeroes its id. The joined symbol and id
    		// strings stay aligned because both skip the same indexes.
    		for(int j = 0; j < symbolArray.length; j++)
    		{
    			if(symbolArray2[i].equals(symbolArray[j]))
    			{
    				symbolArray[j] = null;
    				relatedMarketArray[j] = 0;
    			}
    		}
    	}
    	Log.i("Market", "symbolToRemove = " + symbol);
    	String symbolString = null;
    	for(int  i = 0; i < symbolArray.length; i++)
    	{
    		if(symbolArray[i]!=null)
    		{
    			symbolString = symbolString+"&"+symbolArray[i];
    			relatedMarket = relatedMarket + ":" + relatedMarketArray[i];
    		}
    	}
    	// substring(5) drops the leading "null&" / "null:" left by concatenating onto null
    	if(symbol != null)
    	{
    		symbol = symbol.substring(5);
    		Log.i("Market", "存進的symbolToRemove = " + symbol);
			// Removed symbols and removed market ids are stored as their own lists; loadSettings
			// does not read either of them.
			PreferenceStore.getInstance(Quadetec.getAppContext()).setRemovedSymbols(symbol);
    	}
    	if(remarketId != null)
    	{
    		remarketId = remarketId.substring(5);
    		Log.i("Market", "存進的countRemoveMarketID = " + remarketId);
			PreferenceStore.getInstance(Quadetec.getAppContext()).setRemovedMarketIds(remarketId);
    	}
    	if(temp != null)
    	{
    		temp = temp.substring(5);
    		Log.i("Market", "存進的totalTime = " + temp);
			PreferenceStore.getInstance(Quadetec.getAppContext()).setMarketTimes(temp);
    	}
    	if(marketIdString != null)
    	{
    		marketIdString = marketIdString.substring(5);
    		Log.i("Market", "存進的totalMarketID = " + marketIdString);
			PreferenceStore.getInstance(Quadetec.getAppContext()).setMarketIds(marketIdString);
    	}
    	if(symbolString !=null||relatedMarket !=null)
    	{
    		// Both strings are built in the same loop, so when one is non-null the other is too.
    		symbolString = symbolString.substring(5);
    		relatedMarket = relatedMarket.substring(5);
    		Log.i("Market","存進的symbol = " + symbolString);
    		Log.i("Market","存進的relatedMarket = " + relatedMarket);
			PreferenceStore.getInstance(Quadetec.getAppContext()).setSymbolMarketIds(relatedMarket);
			PreferenceStore.getInstance(Quadetec.getAppContext()).setSymbols(symbolString);
    	}
    	Log.i("Market","date and time = " + date + ":" + time);
		// Stores the raw 16-bit date and time values joined by ':', without converting them.
		PreferenceStore.getInstance(Quadetec.getAppContext()).setUpdateDateTime(date + ":" + time);
    	// loadSettings reads the stored strings written above, so it must run after those setters.
    	if(symbolString!=null)
    		Market.loadSettings();
	}

}
