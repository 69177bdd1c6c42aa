/*
 * Fetches performance-tracking data for a list of commodity and date maps. fetch records sn, type,
 * datetype and context, builds an XML request into the static requestBody, and starts a thread
 * running TrackRequestTask. That task posts the body and passes the response stream back to
 * parseResponse. parseResponse pull-parses each result element into a string map, adds a winprofit
 * ratio, and hands the results list to the listener. When the client is not logged in, onError(-1)
 * is delivered at once and no request is made.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;

import com.quadetec.android.quadetec.data.client.Client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TrackFetcher {
	/**
	 * The field is static, so it holds whatever the most recent fetch on any instance built.
	 */
	static String requestBody = "";
	String commodities = "";	
	TrackFetchListener listener;
	int sn, type;
	int datetype;
	Context context;
	
	/**
	 * One Runnable per fetcher; each fetch starts a new Thread on it.
	 */
	private Runnable task = new TrackRequestTask(this);
	/**
	 * This same list object is cleared at each parse and passed to the listener every time.
	 */
	List results = new ArrayList();
	
	public void notifyResults(List aList) {
		if (listener != null) {
			listener.onResults(aList);
		}
	}
	
	public void notifyError(int statusCode) {
		if (listener != null)
			listener.onError(statusCode);
	}
	
	public void setListener(TrackFetchListener value) {
		listener = value;
	}
	
	public void fetch(Context context, List alist, int sn, int type, int datetype) {
		
		this.sn = sn;
		this.type = type;
		this.datetype = datetype;
		this.context = context;
		
		if (Client.isLoggedIn()) {
			requestBody = buildRequestXml(alist);
			
			// fetch returns at once; the results arrive through the listener on the worker thread.
			new Thread(task).start();
		} else
			notifyError(-1);
	}
	
	public void parseResponse(InputStream is) {
		if (null != is) {
			try {
				XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
				xmlFactoryObject.setNamespaceAware(true);
				XmlPullParser myparser = xmlFactoryObject.newPullParser();
				
				Map<String, String> item = null;
				myparser.setInput(is, "UTF-8");
				int event = myparser.getEventType();
				// If the parser factory fails before this line, the previous results are not
				// cleared and are delivered again at the end.
				results.clear();
				
				while (event != XmlPullParser.END_DOCUMENT) {
					String name = myparser.getName();
					switch (event) {
					case XmlPullParser.START_TAG:
						// Each result element starts a new map, and its child tags fill it with
						// their text.
						if (name.equals("result")) {
							item = new HashMap();
						} else if (name.equals("ident_code")) {
							item.put("ident_code", myparser.nextText());
						} else if (name.equals("symbol")) {
							item.put("symbol", myparser.nextText());
						} else if (name.equals("type_id")) {
							item.put("type_id", myparser.nextText());
						} else if (name.equals("track_date")) {
							item.put("track_date", myparser.nextText());
						} else if (name.equals("start_close")) {
							item.put("start_close", myparser.nextText());
						} else if (name.equals("high")) {
							item.put("high", myparser.nextText());
						} else if (name.equals("low")) {
							item.put("low", myparser.nextText());
						} else if (name.equals("current")) {
							item.put("current", myparser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if (name.equals("result")) {
							// Example: current 11 and start_close 10 give (11 - 10) / 10 = 0.1,
							// and either value at or below 0 gives "0.0"; a missing or non-numeric
							// value throws out of parseResponse, and TrackRequestTask turns that
							// into onError(-1).
							float fLast = Float.valueOf(item.get("current"));
							float fCost= Float.valueOf(item.get("start_close"));
							String winprofit = "";
							if (fLast <= 0 || fCost <= 0) {
								winprofit = String.valueOf(0.0F);
							} else {
								winprofit = String.valueOf((fLast - fCost) / fCost);
							}
							item.put("winprofit", winprofit);
							results.add(item);
						}
						break;
					}
					event = myparser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			
			
			// A parse error is printed and whatever was collected up to that point is still
			// delivered.
			notifyResults(results);
		}
	}
	
	public static String[] splitCommodity(String ident) {
		// "AAA:BBB" becomes {"AAA", "BBB"}, while a code with no colon gives null.
		String[] result = ident.split(":");
		if (result != null && result.length <= 1)
			result = null;
		return result;
	}
	
	public String buildRequestXml(List list) {
		String result = "";
		// An empty list yields an empty body, which TrackRequestTask treats as nothing to send, so
		// no callback follows.
		if (list.size() == 0)
			return result;
		
		/*
		 * <performance_tracking_up>
		 *   <track_stocks>
		 *     <track_stock_count>n</track_stock_count>
		 *   </track_stocks>
		 * </performance_tracking_up>
		 */
		int count = 0;
		
		String[] item;
		String commodity;
		String date;
		result += "<performance_tracking_up><track_stocks>";
		// "&count" is a placeholder, replaced after the loop with the number of entries actually
		// written.
		result += "<track_stock_count>&count</track_stock_count>";
		for (int i = 0; i < list.size(); i++) {
			HashMap m = (HashMap) list.get(i);
			commodity = (String) m.get("commodity");
			item = splitCommodity(commodity);
			date = (String) m.get("date");
			
			// Entries with an empty date or a code without a colon are skipped and left out of the
			// count; for example, three maps with one bad code give a count of 2.
			if (date.length() == 0 || item == null)
				continue;
			
			result += "<track_stock>";
			
			result += "<security>";
			// The code is split as "symbol:ident_code", the same shape TrackStore.updatePrices
			// rebuilds from the response.
			result += "<ident_code>" + item[1] + "</ident_code>";
			result += "<symbol>" + item[0] + "</symbol>";
			result += "</security>";

			result += "<date>" + date + "</date>";
			result += "</track_stock>";
			
			count++;

		}
		String strCount = String.valueOf(count);
		result = result.replace("&count", strCount);
		
		result += "</track_stocks>";
		result += "</performance_tracking_up>";

		return result;
	}
}
