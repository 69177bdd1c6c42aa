/*
 * Requests a trial account over HTTP off the UI thread. It posts the current account and app id as
 * JSON to the CreateTrial endpoint and, on a 200 reply, hands the body to TrialResponseTask on the
 * active activity's UI thread. Non-200 replies, a missing activity and I/O errors end the run with
 * no account callback; exceptions are only printed.
 */
package com.quadetec.android.quadetec.data.client;

import android.app.Activity;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.LoginStore;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class CreateTrialTask implements Runnable
{
    public void run()
    {
        try
        {
            // The base address comes from the "trial_url" service setting, with a built-in
            // fallback when the setting is absent.
            HttpPost httpPost = new HttpPost(Client.getServiceUrl("trial_url", "http://203.0.113.10/") + "api/CreateTrial");
            httpPost.setHeader("Content-Type", "application/json");
            
            String account = LoginStore.getCurrentAccount();
            // JSONObject.quote escapes the account and adds its quotes, while the app id is
            // inserted raw. For example, account ab"c becomes "account":"ab\"c".
            String jsonString = "{\"account\":" + JSONObject.quote(account) + ",\"app_id\":\"" + Client.getAppId() + "\"}";
            
            httpPost.setEntity(new StringEntity(jsonString));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
            
            if(httpResponse.getStatusLine().getStatusCode() == 200)
            {
                String responseInfo = EntityUtils.toString(httpResponse.getEntity());
                Activity currentActivity = Quadetec.getActiveActivity();
                
                if(currentActivity != null)
                {
                    // The JSON result must be handled on the UI thread, so the task is posted to
                    // the activity rather than run here.
                    currentActivity.runOnUiThread(new TrialResponseTask(this, responseInfo));
                }
            }
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch(ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
}
