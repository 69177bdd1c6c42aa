/*
 * Callback that receives a new integer status value.
 */
package com.quadetec.android.quadetec.data.client;

public interface StatusListener
{
    void onStatusChanged(int status);
}
