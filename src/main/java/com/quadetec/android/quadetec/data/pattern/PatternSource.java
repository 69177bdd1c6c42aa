package com.quadetec.android.quadetec.data.pattern;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The latest pattern tips of the market. The index app/{tw|cn|us}patterntips/list.json names the
 * latest update, {"url": ".../app/<name>_<market>_<yyyy-MM-dd-HHmm>"}; that address holds the
 * patterns as a JSON array of {"type", "sort", "results": [{"symbol", "name", "en"}]}.
 */
public class PatternSource {
	private String url = "";
	private List items = new ArrayList();

	/** The address of the latest update; "" until one has been read. */
	public String getUrl() {
		return url;
	}

	/** The PatternItems of the latest update. */
	public synchronized List getItems() {
		return new ArrayList(items);
	}

	/** The index address; the market picks the feed. */
	public static String getIndexUrl() {
		String market = Quadetec.isTaiwanMarket() ? "tw" : Quadetec.isChinaMarket() ? "cn" : "us";
		return Client.getServiceUrl("patterntips_url", "http://www.tradeapp.example/") + "app/" + market
				+ "patterntips/list.json";
	}

	/** Reads the index and the update it names; blocks, so it runs off the UI thread. */
	public void load() throws Exception {
		String latest = new JSONObject(download(getIndexUrl())).getString("url");
		List list = parse(download(latest));
		synchronized (this) {
			items = list;
			url = latest;
		}
	}

	public static List parse(String json) throws Exception {
		JSONArray array = new JSONArray(json);
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			JSONArray hits = o.getJSONArray("results");
			List results = new ArrayList();
			for (int j = 0; j < hits.length(); j++) {
				JSONObject hit = hits.getJSONObject(j);
				String symbol = hit.getString("symbol");
				String name = hit.optString("name", symbol);
				results.add(new PatternResult(symbol, name, hit.optString("en", name)));
			}
			list.add(new PatternItem(o.getInt("type"), o.optInt("sort", i), results));
		}
		return list;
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
}
