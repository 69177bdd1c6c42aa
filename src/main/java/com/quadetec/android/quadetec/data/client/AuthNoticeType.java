/*
 * Modes AuthPermissions.getAdvType derives from advOn: 1 gives ADS, 2 gives MSG, and anything else
 * gives NONE.
 */
package com.quadetec.android.quadetec.data.client;

public enum AuthNoticeType {
	NONE, ADS, MSG
}
