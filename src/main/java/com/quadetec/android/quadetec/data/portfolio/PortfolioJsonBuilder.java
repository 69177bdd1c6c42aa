package com.quadetec.android.quadetec.data.portfolio;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class is used to conduct Json format , Json Array
 * save all information into json
 */
public class PortfolioJsonBuilder
{
	/**
	 * Puts each array under the title at the same index. Every element must be a JSONArray, and
	 * jsonTitles must be at least as long as jsonList. A repeated title keeps the last array.
	 */
	public static String toJson(List jsonList, List jsonTitles)
	{
		JSONObject wholeJson = new JSONObject();
		JSONArray arraydata;
		try
        {
			for(int i = 0; i < jsonList.size(); i++)
			{
				arraydata = (JSONArray) jsonList.get(i);

				//save data into json 
				wholeJson.put((String) jsonTitles.get(i), arraydata);
			}

        }
		catch (JSONException e)
        {	
			// A null title throws JSONException, and entries added before it remain in the
			// returned text.
			Log.e("jdoe","erro");
			e.printStackTrace();
        }
		return wholeJson.toString();
	}
}
