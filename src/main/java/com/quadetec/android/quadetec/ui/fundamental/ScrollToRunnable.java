/*
 * Runnable that, when run, scrolls the given view horizontally to the stored scrollX with the
 * vertical offset set to 0.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class ScrollToRunnable implements Runnable{
	final BrokerTableAdapter owner;
	
	private final View view;
	private final int scrollX;
	
	ScrollToRunnable(BrokerTableAdapter owner,View view,int scrollX){
		this.owner = owner;
		this.view = view;
		this.scrollX = scrollX;
	}
	
	@Override
	public void run() {
		view.scrollTo(scrollX, 0);
	}
}
