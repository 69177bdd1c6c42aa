/*
 * Reads the CreateTrial reply on the UI thread. A status of 0 or 1 with a non-empty "pw" stores
 * the password and marks the account ready. Anything else marks the account failed, including a
 * missing key or bad JSON.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.LoginStore;

import org.json.JSONException;
import org.json.JSONObject;

class TrialResponseTask implements Runnable
{
    final CreateTrialTask owner;
    private final String body;
    
    TrialResponseTask(CreateTrialTask owner, String body)
    {
        this.owner = owner;
        this.body = body;
    }
    
    public void run()
    {
        JSONObject jsonObj;
        
        try
        {
            jsonObj = new JSONObject(body);
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type, which leads to the failure branch.
            int status = jsonObj.getInt("status");
            String password = jsonObj.getString("pw");
            
            if(((status == 0) || (status == 1))
            && (password != null)
            && (password.length() > 0))
            {
                LoginStore.storeCredentials(password);
                Client.onAccountReady();
            }
            else
            {
                Client.onAccountFailed();
            }
        }
        catch(JSONException e1)
        {
            Client.onAccountFailed();
        }
    }
}
