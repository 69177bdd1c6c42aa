package com.quadetec.android.quadetec.data.divergence;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.divergence.DivergenceActivity;
import com.quadetec.android.quadetec.ui.divergence.DivergenceItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The divergence list of the day: the stocks whose volume, KD, RSI, MACD or OBV diverges from the
 * price. It is downloaded as JSON, one object a stock:
 * {"exchange","code","name","price","close","signals":[1..5],"start":{KEY:date},"end":{KEY:date}}
 * with KEY one of the *_KEY constants and dates as MM/dd/yyyy. Signal codes: 1 volume, 2 KD,
 * 3 RSI, 4 MACD, 5 OBV.
 */
public class DivergenceData {
	public static final String VOLUME_KEY = "VOLUME";
	public static final String KD_KEY = "KD";
	public static final String RSI_KEY = "RSI";
	public static final String MACD_KEY = "MACD";
	public static final String OBV_KEY = "OBV";

	private static List items = new ArrayList();

	/** The address of the list; the market picks the feed as the ad feed does. */
	public static String getUrl() {
		String market = Quadetec.isTaiwanMarket() ? "tw" : Quadetec.isChinaMarket() ? "cn" : "us";
		return Client.getServiceUrl("divergence_url", "http://www.tradeapp.example/") + "app/" + market + "divergence/list.json";
	}

	/** The rows of the last download; empty until one succeeds. */
	public static List getItems() {
		synchronized (DivergenceData.class) {
			return new ArrayList(items);
		}
	}

	/**
	 * Downloads the list again on a worker thread. The divergence screen's handler gets message 0
	 * when the list is in, and 2 when the download fails.
	 */
	public static void refresh(final Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				int what = 0;
				try {
					List list = parse(download(getUrl()));
					synchronized (DivergenceData.class) {
						items = list;
					}
				} catch (Exception e) {
					Log.e("DivergenceData", "refresh failed", e);
					what = 2;
				}
				if (activity instanceof DivergenceActivity) {
					((DivergenceActivity) activity).handler.sendEmptyMessage(what);
				}
			}
		}).start();
	}

	static String download(String address) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** Builds the rows from the downloaded JSON array. */
	public static List parse(String json) throws Exception {
		JSONArray array = new JSONArray(json);
		List list = new ArrayList();
		Commodity.deleteCommodity();
		Commodity.clearUs();
		Commodity.clearCn();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			DivergenceItem item = new DivergenceItem();
			item.setStock(new Commodity(0, o.getString("code"), SecurityType.Stock,
					o.getString("exchange"), o.optString("name", o.getString("code")), 0, 0));
			// A listed stock that the local symbol store lacks is kept there, as a downloaded
			// portfolio's are, so that its chart opens.
			Commodity stock = item.getStock();
			if (!Commodity.cacheHolder.contains(stock.getFullCode())) {
				if (AppUtil.isUS(stock.getCode())) {
					Commodity.saveUs(stock);
				} else if (AppUtil.isChina(stock.getCode())) {
					Commodity.saveCn(stock);
				} else {
					Commodity.saveCommodity(stock);
				}
			}
			item.setPrice(o.getDouble("price"));
			item.setPreviousClose(o.getDouble("close"));
			JSONArray signals = o.getJSONArray("signals");
			int[] codes = new int[signals.length()];
			for (int j = 0; j < codes.length; j++) {
				codes[j] = signals.getInt(j);
			}
			item.setSignals(codes);
			item.setStartDates(toMap(o.optJSONObject("start")));
			item.setEndDates(toMap(o.optJSONObject("end")));
			list.add(item);
		}
		Commodity.clearCommodity();
		Commodity.trimUs();
		Commodity.trimCn();
		return list;
	}

	private static HashMap toMap(JSONObject o) throws Exception {
		HashMap map = new HashMap();
		if (o != null) {
			for (Iterator keys = o.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				map.put(key, o.getString(key));
			}
		}
		return map;
	}
}
