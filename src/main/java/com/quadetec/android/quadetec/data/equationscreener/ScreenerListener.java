/*
 * Callback for a screener reply: the code byte, the accumulated result list, the total count and
 * the status text.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import java.util.List;

public interface ScreenerListener {
	
	public void onResult(int strategyName,List screenerResult,int totalcount, String resultStutas);

}
