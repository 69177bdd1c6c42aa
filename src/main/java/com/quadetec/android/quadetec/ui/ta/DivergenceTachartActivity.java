/*
 * Hosts a DivergenceTaFragment in the content container and titles the screen with the selected
 * symbol. onCreate clears FragmentTabActivity.initialized and sets TabFragment.mainTab to 1 before
 * committing the fragment. It then looks the symbol up in the commodity cache. For a US-coded
 * entry the title is its exchange; for other entries it is the name followed by the part of the
 * symbol before the first colon.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class DivergenceTachartActivity extends ParentActivity{
 TextView titleView;
 DivergenceTaFragment chartFragment;
 public static boolean divergenceEnabled = true;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
 	super.onCreate(savedInstanceState);
 	setContentView(LayoutIds.simpletachartactivity);
 	titleView = (TextView) findViewById(ResourceIds2.tv_title);
 	
 	FragmentTabActivity.initialized = false;
 	
 	TabFragment.mainTab = 1;
     FragmentManager fragmentManager = getFragmentManager();
     FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
     chartFragment = new DivergenceTaFragment();
     fragmentTransaction.replace(ResourceIds2.content, chartFragment);
     fragmentTransaction.commit();
     String  STOCK_CODE  = PortfolioManager.getSelectedSymbol();
     // No title is set when no symbol is selected.
     if(STOCK_CODE != null){
         if(Quadetec.isUsMarket())
      	   	titleView.setText(showActionTypeDialog(STOCK_CODE));
      	   else
      		   titleView.setText(showActionTypeDialog(STOCK_CODE)+" "+STOCK_CODE.split(":")[0]);
        }
     
 }
 @Override
 protected void onResume(){
 	super.onResume();
 }
 @Override
 protected void onPause(){
 	super.onPause();
 }
 
 public String showActionTypeDialog(String STOCK_CODE)
  {
  	final Commodity c = Commodity.cacheHolder.get(STOCK_CODE);
  	// A symbol not in the cache gives an empty string, so the non-US title then starts with a
  	// space.
  	if (c == null) 
  		return "";
  	if(c.getCode().equals("US")) 
  		return c.getExchange();
  	else
  		return c.getName();
  }

}
