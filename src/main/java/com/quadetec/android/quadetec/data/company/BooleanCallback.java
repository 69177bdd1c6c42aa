/*
 * Callback that receives one boolean each time the reported state changes.
 */
package com.quadetec.android.quadetec.data.company;

public interface BooleanCallback
{
    public abstract void onStateChanged(boolean flag);
}
