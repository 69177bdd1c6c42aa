/*
 * Listener for the owner's expandable selection list: expanding a group marks it checked, and
 * tapping a child applies that choice to the main chart. Children of group 0 choose a chart type
 * by ordinal, and children of any other group choose a main indicator, the market variant when
 * TabFragment.indicatorModeActive is set. A change that the chart accepts reloads its fake lines,
 * and an accepted indicator change also updates value rows and refreshes values first.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;
import android.widget.ExpandableListView;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ActionListener;

class SectorSelectionListener  implements ActionListener {

	 final MainValueView owner;
	 private final Commodity commodity;
	 SectorSelectionListener(MainValueView owner, Commodity commodity){
		 this.owner=owner;
		 this.commodity = commodity;
	 }
	
	  @Override
	  public void onGroupExpand(ExpandableListView expView, int groupPosition) {

	        owner.setExpandableChecked(groupPosition);
	    }
	  
       @Override
       public void onGroupCollapse(ExpandableListView expView, int groupPosition) {
       }
       @Override
       public void onChildClick(ExpandableListView expView, int groupPosition, int childPosition) {

        	   // The crosshair is hidden on every child tap, before the group is checked.
        	   ChartActionPanel.hideCross();
           if(groupPosition==0){
           Commodity commodity = this.commodity;

					Log.e("tester","commodity.getSectorListBelongTo()"+commodity.getSectors());
					
					boolean flag = false;
					for(Object sectorID:commodity.getSectors())
					{
						Log.e("tester","mSector.sectorID()"+sectorID);
						Sector sector = (Sector) Sector.sectorsById.get(sectorID);
						// Sector ids with no entry in sectorsById are skipped instead of failing.
						if (sector == null) continue;
						Log.e("tester", "mSector.getMSuperID()"+sector.getParentId());
						if(sector.getParentId()==21 || sector.getParentId()==2){
							flag=true;
							break;
						}
					}

                	// Ordinals are CANDLESTICK 0, ReKLine 1 and OHLC 2, so row 0 selects
                	// CANDLESTICK and rows 1 and 2 both select OHLC; any row from 3 up throws
                	// ArrayIndexOutOfBoundsException.
                	if(	childPosition==1)childPosition=2;

					Log.e("tester","flag"+flag);


			  // loadFakeLines runs only when setChartType returns true.
			  if(owner.mainChart.setChartType(ChartType.values()[childPosition]))
                    owner.mainChart.loadFakeLines();
           }else{
               // childPosition indexes MainIndicatorType directly, so row 2 selects SAR in either
               // mode; a row past the last constant throws ArrayIndexOutOfBoundsException.
               if( TabFragment.indicatorModeActive? owner.mainChart.setIndicatorForMarket(MainIndicatorType.values()[childPosition]) : owner.mainChart.setIndicator(MainIndicatorType.values()[childPosition]) ){
                   owner.mainChart.updateValueRows(true);
                   owner.mainChart.refreshValues();
                   owner.mainChart.loadFakeLines();
               }

           }
       }

}
