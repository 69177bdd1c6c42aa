/*
 * Callback that receives a symbol string when that symbol changes.
 */
package com.quadetec.android.quadetec.data.company;

public interface StringCallback
{
    public abstract void onSymbolChanged(String s);
}
