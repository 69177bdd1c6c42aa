package com.quadetec.android.quadetec.data.ta;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.TermsLoadedListener;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the indicator terms of the parameter screen in the background: the list the query server
 * publishes (app/ta/terms.json: [{"term_id":..,"abbreviation":..}]), or, when it cannot be read,
 * one term per indicator of this build. Listeners hear when the list is ready.
 */
public class TermUrlLoader {
	private static final List terms = new ArrayList();
	private static final List listeners = new ArrayList();
	private static boolean loaded = false;

	public static synchronized List getTerms() {
		return new ArrayList(terms);
	}

	/** A listener added once a load has finished hears at once, with the list already in. */
	public static void addDataLoadedListener(TermsLoadedListener listener) {
		synchronized (TermUrlLoader.class) {
			if (!loaded) {
				listeners.add(listener);
				return;
			}
		}
		listener.onDataLoaded();
	}

	public static void startLoadURL(final Context context) {
		new Thread(new Runnable() {
			public void run() {
				List loaded = readServerTerms();
				if (loaded.isEmpty()) {
					for (TaIndicator indicator : TaIndicator.values()) {
						loaded.add(new TermEntry(TaIndicator.getLabel(indicator), indicator.toString()));
					}
				}
				List notify;
				synchronized (TermUrlLoader.class) {
					terms.clear();
					terms.addAll(loaded);
					TermUrlLoader.loaded = true;
					notify = new ArrayList(listeners);
					listeners.clear();
				}
				for (Object listener : notify) {
					((TermsLoadedListener) listener).onDataLoaded();
				}
			}
		}).start();
	}

	private static List readServerTerms() {
		List result = new ArrayList();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(Client.getQueryUrl() + "app/ta/terms.json").openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				result.add(new TermEntry(item.getString("term_id"), item.getString("abbreviation")));
			}
		} catch (Exception e) {
			result.clear();
		}
		return result;
	}
}
