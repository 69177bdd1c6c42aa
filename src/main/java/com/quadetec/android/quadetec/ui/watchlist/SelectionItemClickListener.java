/*
 * Handles a pick in the cost-type list. The tapped position becomes the plan's cost type for the
 * current symbol, is applied, and then plan.costTypeDialog is dismissed.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener   {
  
  SelectionItemClickListener(Q98_ActionPlan_V2 q98_ActionPlan_V2) {
    this.plan = q98_ActionPlan_V2;
  }
  
  public void onItemClick(AdapterView<?> adapter, View view, int pos, long id)   {
    String oldSymbol = this.plan.commodityKey;
   
     // setCostType runs before applyCostType, and both get the same position and symbol.
     this.plan.setCostType(pos,oldSymbol);
     this.plan.applyCostType(pos,oldSymbol) ;     
     this.plan.costTypeDialog.dismiss();
  }
  
  final Q98_ActionPlan_V2 plan;
}
