/*
 * Handles a tap on a second-level sector button. It stores the position as owner.corIndex and as
 * the saved level-two index, then lists the commodities for that subsector's id through
 * refreshView and refreshList. Finally it redraws the grid so CommodityAdapter highlights the new
 * corIndex.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.data.format.PreferenceStore;

class SubSectorClickListener implements OnClickListener {
	final CommodityAdapter adapter;
    private final int position;

	SubSectorClickListener(CommodityAdapter baseAdapter, int position) {
        adapter = baseAdapter;
        this.position = position;
	}

	@Override
	public void onClick(View view) {
			
		// Taps on buttons bound before subSectorList shrank are ignored.
		if (position < adapter.owner.subSectorList.size()){
			adapter.owner.corIndex = position;
			
			PreferenceStore.getInstance(adapter.owner.getParent()).setSectorLv2Index(adapter.owner.corIndex);

			adapter.owner.currentSectorId = adapter.owner.subSectorList.get(position).getSectorId();
			adapter.owner.refreshView();
        	adapter.owner.refreshList();
        	
			adapter.owner.commodityAdapter.notifyDataSetChanged();
			
			

		} 
		
	}
	
}
