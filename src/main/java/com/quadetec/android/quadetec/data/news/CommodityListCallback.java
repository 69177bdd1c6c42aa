/*
 * Callback that receives a commodity's loaded news list and its commodity id.
 */
package com.quadetec.android.quadetec.data.news;

import java.util.List;

public interface CommodityListCallback {
	void onCommodityListLoaded(List newsList, String commodityId);
}
