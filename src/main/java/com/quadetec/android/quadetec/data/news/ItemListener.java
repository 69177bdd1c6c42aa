/*
 * Listener told when a news item's content has been filled in.
 */
package com.quadetec.android.quadetec.data.news;

public interface ItemListener {
	void onItemChanged(NewsItem news);
}
