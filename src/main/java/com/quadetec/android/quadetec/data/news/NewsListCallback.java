/*
 * Callback that receives a copy of a loaded news list and its id.
 */
package com.quadetec.android.quadetec.data.news;

import java.util.List;

public interface NewsListCallback {
	void onNewsListLoaded(List newsList, String commodityId);
}
