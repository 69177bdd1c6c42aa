package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.data.net.HttpRequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's product ids (a JSON list, or an object with the list under "product_id"): they
 * are kept and the store is asked about them.
 */
class ProductIdResponseHandler implements HttpRequestTask.ResponseListener {
	final WebViewActivity activity;

	ProductIdResponseHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int statusCode, String body) {
		if (statusCode != 200 || body == null) {
			return;
		}
		try {
			String text = body.trim();
			JSONArray ids = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("product_id");
			activity.productIds.clear();
			for (int i = 0; i < ids.length(); i++) {
				activity.productIds.add(ids.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (activity.iabHelper != null) {
			activity.iabHelper.queryInventoryAsync(activity.productIds, activity.purchaseListener);
		}
	}
}
