/*
 * Loader callback for BrokerList; onLoaded passes a BrokerListNotifyRunnable to runOnUiThread so
 * the adapter refresh runs on the UI thread.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.LoaderCallback;

class BrokerListDataListener implements LoaderCallback {

  final BrokerList list;
  
  BrokerListDataListener(BrokerList list){
    this.list = list;
  }
  
  @Override
  public void onLoaded() {
    
    list.runOnUiThread(new BrokerListNotifyRunnable(this));

  }

}
