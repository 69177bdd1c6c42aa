/*
 * Holds the listener and result list shared by screener searches. The static block registers one
 * ScreenerResponseHandler for EOD packets under market code 1, 2 or 3. search empties the results
 * and sends a request whose arguments ScreenerRequestSender reads back by position.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.ArrayList;
import java.util.List;

public class EquationScreener {

	static ScreenerListener listener;
	/**
	 * Raw list of ScreenerResult objects that ScreenerResponseHandler appends to across reply
	 * packets until the next search clears it.
	 */
	static List results;

	static {
		if(Quadetec.isUsMarket())
			CallbackRegistry.register(PacketType.EOD, 1, new ScreenerResponseHandler());
		else if(Quadetec.isTaiwanMarket())
			CallbackRegistry.register(PacketType.EOD, 2, new ScreenerResponseHandler());
		else if(Quadetec.isChinaMarket())
			CallbackRegistry.register(PacketType.EOD, 3, new ScreenerResponseHandler());
		results = new ArrayList();
	}
	public static void setListener(ScreenerListener listener) {
		EquationScreener.listener = listener;
	}

	
	/**
	 * The argument order (type, symbols as a String array, expression) must match indices 0, 1 and
	 * 2, which ScreenerRequestSender.writeRequest casts back.
	 */
	public static void search(int type, List symbol_a, String expression) {
		results.clear();

		RequestSender.sendRequestDefault(new ScreenerRequestSender(),
							new Object[] { type, symbol_a.toArray(new String[symbol_a.size()]), expression });
	}
}
