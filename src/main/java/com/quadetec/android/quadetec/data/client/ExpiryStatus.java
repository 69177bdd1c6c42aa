/*
 * States a license can hold; the expiry handler picks NORMAL or EXPIRE.
 */
package com.quadetec.android.quadetec.data.client;

public enum ExpiryStatus {
	NEVER, NORMAL, EXPIRE
}
