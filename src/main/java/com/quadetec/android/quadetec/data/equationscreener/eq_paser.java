package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the server-side formula screener. The formula text goes out through the
 * EqSearchRequest writers; the replies (EqForMonth/1..12, EqForCoin/1) are read by
 * ScreenerDetailHandler and ScreenerResultHandler into the static state below and handed to the
 * one listener.
 */
public class eq_paser {
	/** The result code the server sends when the screen failed or has no data. */
	public static int expectedCode = 0xFFFE;
	public static int resultCode;
	public static int itemCount;
	public static Commodity currentItem;
	/** Full codes of the last simple reply, at most 100. */
	public static List codes = new ArrayList();
	/** resultitem list of the last detailed reply. */
	public static List results = new ArrayList();
	/** Serial of the last request. */
	public static int requestSn;
	/** True while a query is in flight; a cancel or timeout clears it. */
	public static boolean running;

	private static ScreenerResultListener listener;

	static {
		// Every request sub-id is answered in the detailed form; the coin promotion in the simple
		// form.
		for (int subId = 1; subId <= 12; subId++) {
			CallbackRegistry.register(PacketType.EqForMonth, subId, new ScreenerDetailHandler());
		}
		CallbackRegistry.register(PacketType.EqForCoin, 1, new ScreenerResultHandler());
	}

	public static void setListener(ScreenerResultListener resultListener) {
		listener = resultListener;
	}

	/**
	 * The screening universe: the market ids of the edition's market, joined by "&".
	 */
	public static String getCodesString() {
		if (Quadetec.isUsMarket()) {
			return MarketId.US_NYSE.ordinal() + "&" + MarketId.US_NASD.ordinal() + "&" + MarketId.US_AMEX.ordinal();
		}
		if (Quadetec.isChinaMarket()) {
			return MarketId.CN_SHE.ordinal() + "&" + MarketId.CN_SZE.ordinal();
		}
		return MarketId.TaiwanStockTSE.ordinal() + "&" + MarketId.TaiwanStockOTC.ordinal();
	}

	/**
	 * Sends formula over the markets in codes. condIdx and serial come back in the reply as the
	 * listener's first two values.
	 */
	public static void requestScreen(Integer[] marketCodes, String formula, int condIdx, int serial,
			int period, int market, boolean alert) {
		prepare(serial);
		RequestSender.sendRequestDefault(new EqSearchRequest(), new Object[] { marketCodes,
				formula.length(), formula, condIdx, serial, period, market, alert });
	}

	/**
	 * As requestScreen, with the second flag (bit 0x10) that asks for a descending order.
	 */
	public static void startQuery(Integer[] marketCodes, String formula, int condIdx, int serial,
			int period, int market, boolean alert, boolean descending) {
		prepare(serial);
		RequestSender.sendRequestDefault(new EqSearchRequestDualFlags(), new Object[] { marketCodes,
				formula.length(), formula, condIdx, serial, period, market, alert, descending });
	}

	private static void prepare(int serial) {
		requestSn = serial;
		codes.clear();
		results.clear();
		running = true;
	}

	/** The option byte of a detailed reply's header, as binary digits. */
	public static String readKey(BitReader reader) {
		return Integer.toBinaryString(reader.readBits(8));
	}

	/** Whether bit (0 = lowest) is set in the binary digits of key. */
	public static boolean hasFlag(String key, int bit) {
		int index = key.length() - 1 - bit;
		return index >= 0 && key.charAt(index) == '1';
	}

	static void notifyResult(int header, int index, int level, int code, List items, String extra) {
		running = false;
		if (listener != null) {
			listener.onScreenerResult(header, index, level, code, items, extra);
		}
	}

	/**
	 * The toast text for a finished query of count hits; past 100 hits only the first are listed.
	 */
	public static String buildMessage(Context context, int count, boolean capped) {
		if (capped || count > 100) {
			return context.getString(StringIds.kline_result_over, count);
		}
		return context.getString(StringIds.kline_result, count);
	}

	/**
	 * One matching stock of a detailed reply.
	 */
	public static class resultitem implements Parcelable {
		public static final Parcelable.Creator CREATOR = new EqResultItemCreator();

		private String symbol;
		private float cost;
		private float volume;
		private float changeRange;
		private int dataSession;

		public resultitem(String symbol, float cost) {
			this.symbol = symbol;
			this.cost = cost;
		}

		public resultitem(String symbol, float cost, int dataSession) {
			this(symbol, cost);
			this.dataSession = dataSession;
		}

		resultitem(Parcel in) {
			symbol = in.readString();
			cost = in.readFloat();
			volume = in.readFloat();
			changeRange = in.readFloat();
			dataSession = in.readInt();
		}

		public String getSymbol() {
			return symbol;
		}

		public float getCost() {
			return cost;
		}

		public void setVolume(float volume) {
			this.volume = volume;
		}

		public float getChangeRange() {
			return changeRange;
		}

		public void setChangeRange(float changeRange) {
			this.changeRange = changeRange;
		}

		/** 0 for the data of the session in progress, 1 for the previous session's. */
		public int getDataSession() {
			return dataSession;
		}

		public void setDataSession(int dataSession) {
			this.dataSession = dataSession;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(symbol);
			out.writeFloat(cost);
			out.writeFloat(volume);
			out.writeFloat(changeRange);
			out.writeInt(dataSession);
		}
	}
}
