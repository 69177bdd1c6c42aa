/*
 * Interprets the signup-initial reply on the UI thread. A reply containing "init.ok" marks the
 * account ready. Any other reply is read as JSON, its "message" is shown as an alert, and the
 * account is marked failed with error 401 reported.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorMessageTask implements Runnable
{
    final ResultCallback owner;
    private final String message;
    
    ErrorMessageTask(ResultCallback owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }
    
    @Override
    public void run()
    {
        // This is a substring test, so "init.ok" anywhere in the text counts as success.
        if(message.contains("init.ok"))
        {
            Client.onAccountReady();
        }
        else
        {
            JSONObject jsonObj;
            
            try
            {
                jsonObj = new JSONObject(message);
                Quadetec.showAlert((String)jsonObj.get("message"));
                Client.onAccountFailed();
                Client.notifyError("", 401);
            }
            catch(JSONException e1)
            {
                // An unparsable reply still fails the account and reports 401, but shows no alert.
                e1.printStackTrace();
                Client.onAccountFailed();
                Client.notifyError("", 401);
            }
        }
    }
}
