/*
 * Wraps the three backup arrays in one JSON object under the given keys and returns its text,
 * which PortfolioUploadTask then encrypts.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioJsonBuilder {

	public static String buildPortfolioJson(String portfoliosKey, Object portfoliosValue, String itemsKey,
			Object itemsValue, String notifyKey, Object notifyValue) {
		 JSONObject jobj = new JSONObject();
		    try {
		    
		        
		        // On a JSONException the keys already put stay, and that partial object's text is
		        // still returned.
		        jobj.put(notifyKey,notifyValue);
		        jobj.put(itemsKey,itemsValue);
		        jobj.put(portfoliosKey,portfoliosValue);
		    } catch (JSONException e) {
		    	Log.e("devlog","erro");
		        e.printStackTrace();
		    }

		    return jobj.toString();
	}
}
