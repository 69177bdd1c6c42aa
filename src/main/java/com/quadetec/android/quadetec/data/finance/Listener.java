/*
 * A callback with no arguments; implementers react in onUpdate.
 */
package com.quadetec.android.quadetec.data.finance;

public interface Listener
{
    public abstract void onUpdate();
}
