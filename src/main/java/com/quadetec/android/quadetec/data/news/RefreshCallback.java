/*
 * Callback run when news has been reloaded and views should refresh.
 */
package com.quadetec.android.quadetec.data.news;

public interface RefreshCallback {
	void onRefresh();
}
