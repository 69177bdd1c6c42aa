/*
 * Caches the single TextView of a BrokerListHeadAdapter row, stored as that row's tag.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

class BrokerListHeadHolder {

  final BrokerListHeadAdapter owner;
  TextView textView;
  
  BrokerListHeadHolder(BrokerListHeadAdapter owner){
    this.owner = owner;
  }
  
}
