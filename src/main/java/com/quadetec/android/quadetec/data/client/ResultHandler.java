/*
 * Handles auth results posted to this Handler, with the status code in arg1. Status 200 schedules
 * the token relogin and, if a reconnect is pending, starts a connect. Status 401 sends an
 * RSA-encrypted signup-initial request for the stored account, and ResultCallback handles the
 * reply. Other codes are ignored.
 */
package com.quadetec.android.quadetec.data.client;

import android.os.Handler;
import android.util.Base64;
import android.os.Message;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.SecurityUtil;
import com.quadetec.android.quadetec.data.http.ApiRequest;
import com.quadetec.android.quadetec.data.http.HttpMethod;

import org.json.JSONObject;

import java.io.IOException;

class ResultHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        if(msg.arg1 == 200)
        {
            Client.scheduleTokenRelogin();
            if(Client.reconnectRequested)
            {
                Client.startConnect(true);
            }
        }
        else if(msg.arg1 == 401)
        {
            ApiRequest initialClient = null;
            
            // The Taiwan market uses a different fallback signup base; both read the "signup_url"
            // setting first.
            if(Quadetec.isTaiwanMarket())
            {
                initialClient = new ApiRequest(Quadetec.getActiveActivity(), Client.getServiceUrl("signup_url", "https://www.signup-tw.example/") + "fs_service/apiSignup/initial", HttpMethod.POST);
            }
            else
            {
                initialClient = new ApiRequest(Quadetec.getActiveActivity(), Client.getServiceUrl("signup_url", "https://register.signup.example/") + "fs_service/apiSignup/initial", HttpMethod.POST);
            }
    
            String account = LoginStore.getAccount();
    
            // With no stored account, no request is sent and nothing else happens.
            if( (account != null) && (!account.equals("")) )
            {
                // Only the account is escaped with JSONObject.quote; the app id and the trimmed
                // device id are inserted as-is.
                String jsonString = "{ \"id\":" + JSONObject.quote(account) + ",\"app_id\":\"" + Client.getAppId() + "\",\"mac_id\":\"" + AppUtil.getDeviceOrMacId().trim() + "\"}";
                String encryptedString = null;
                
                try
                {
                    // The JSON is encrypted with the key in the asset SecurityUtil.keyFileName and
                    // then Base64-encoded without line breaks. If reading the asset fails, the
                    // body stays null and the request is still sent.
                    encryptedString = Base64.encodeToString(SecurityUtil.rsaEncrypt(jsonString, Quadetec.getAppContext().getAssets().open(SecurityUtil.keyFileName)), Base64.NO_WRAP);
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
    
                initialClient.setBody(encryptedString);
                initialClient.setCallback(new ResultCallback(this));
                initialClient.send();
            }
        }
    }
}
