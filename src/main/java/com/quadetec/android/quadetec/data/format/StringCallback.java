/*
 * Receives a single string result through onResult.
 */
package com.quadetec.android.quadetec.data.format;

public interface StringCallback {

	public abstract void onResult(String s);
}
