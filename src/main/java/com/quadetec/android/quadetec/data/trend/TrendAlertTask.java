/*
 * Calls ActionPlanAlertManager.startAlertScan on whichever thread runs it, keeping the receiver
 * that created it.
 */
package com.quadetec.android.quadetec.data.trend;

class TrendAlertTask implements Runnable {
	final TrendAlertReciver receiver;
		
	TrendAlertTask(TrendAlertReciver receiver){
		this.receiver = receiver;
	}
		
	@Override
	public void run(){
		ActionPlanAlertManager.startAlertScan();
	}
}
