/*
 * Runs on the UI thread after a refresh tick. It clears the activity's delayed flag, then tells
 * one adapter its data changed.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

  class PortfolioNotifyRunnable implements Runnable {
      final PortfolioRefreshRunnable task;

	PortfolioNotifyRunnable(
		final PortfolioRefreshRunnable task) {
	   this.task = task;
	}

	@Override
	public void run() {
	  task.activity.delayed = false;
		// Checked in order long, short, then the main list, so only one adapter is notified even
		// when both static flags are set.
		if(PortfolioView.longShown){
		    task.activity.portfolioView.longAdapter.notifyDataSetChanged();
		}else if(PortfolioView.shortShown){
		    task.activity.portfolioView.shortAdapter.notifyDataSetChanged();
		}else{
		    task.activity.listAdapter.notifyDataSetChanged();
		}
	}
  }
