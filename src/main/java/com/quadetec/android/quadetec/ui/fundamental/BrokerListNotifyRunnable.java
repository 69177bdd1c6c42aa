package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.Quadetec;

class BrokerListNotifyRunnable implements Runnable {

  final BrokerListDataListener parent;
  
  BrokerListNotifyRunnable(BrokerListDataListener listener){
    this.parent = listener;
  }
  
  @Override
  public void run() {
    // Only one adapter is refreshed, chosen by Quadetec.isTrend(). The other one gets no
    // notification.
    if(Quadetec.isTrend()){
      parent.list.branchAdapter.notifyDataSetChanged();
    }else{
      parent.list.brokerAdapter.notifyDataSetChanged();
    }
    
    
  }

}
