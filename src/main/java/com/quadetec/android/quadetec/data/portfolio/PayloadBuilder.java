/*
 * Builds one JSON object string by pairing each configList key with the JSONArray at the same
 * index of dataList; a repeated key keeps the last array.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder{

    public static String build(List dataList, List configList) {

        JSONObject object = new JSONObject();

        try {
            for (int i = 0; i < dataList.size(); i++) {
                JSONArray configObj = (JSONArray) dataList.get(i);
                object.put((String) configList.get(i), configObj);
            }
        } catch (JSONException e) {
            // Keys added before the failure are still in the returned string.
            Log.e("jdoe", "erro");
            e.printStackTrace();
        }
        return object.toString();
    }

}
