package com.quadetec.android.quadetec.data.stock;

import java.util.List;

/**
 * Callback that receives a list.
 */
public interface CommodityListListener {

	/**
	 * Receives a raw List; the signature fixes no element type.
	 */
	abstract void onListLoaded(List req);
}
