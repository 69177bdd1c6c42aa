/*
 * Receives the signup-initial HTTP reply and hands the text to ErrorMessageTask on a UI thread. It
 * prefers Quadetec's active activity and falls back to ParentActivity's current one. If neither
 * exists, the reply is dropped.
 */
package com.quadetec.android.quadetec.data.client;

import android.app.Activity;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.http.ApiCallback;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

class ResultCallback implements ApiCallback
{
    /**
     * The handler whose 401 branch created this callback.
     */
    final ResultHandler owner;
    
    ResultCallback(ResultHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResponse(String message)
    {
        Activity activity = null;
        
        if(Quadetec.getActiveActivity() != null)
        {
            activity = Quadetec.getActiveActivity();
        }
        else
        {
            activity = ParentActivity.getCurrentActivity();
        }
        
        if(activity != null)
        {
            activity.runOnUiThread(new ErrorMessageTask(this, message));
        }
    }
}
