package com.quadetec.android.quadetec.data.trend;

/**
 * Progress of a TrendScreener run. In this flow onError comes only from start while a scan is
 * running.
 */
public interface TrendCallback {
	
	//	call when finished all data scan
	void onFinished();
	//	if stock need was marked then call back on result string
	void onResult(String id, String alert);
	//	err happen
	void onError();		
}
