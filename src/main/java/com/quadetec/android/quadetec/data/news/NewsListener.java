/*
 * NewsUpdateHandler calls onNewsUpdated for serial-number replies and onNewsLoaded for content
 * replies.
 */
package com.quadetec.android.quadetec.data.news;

public interface NewsListener {
	public void onNewsUpdated();

	public void onNewsLoaded();
}
