/*
 * Handles a tap on a first-level sector button. The position becomes the owner's sectorIndex, and
 * its sector id becomes parentSectorId. It is saved as the level-one index, with the level-two and
 * commodity indexes reset to 0. Subsectors are then loaded and the sector grid is redrawn so the
 * highlight moves.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.data.format.PreferenceStore;

class SectorClickListener implements OnClickListener {
	final SectorAdapter adapter;
    private final int position;

	SectorClickListener(SectorAdapter baseAdapter, int position) {
        adapter = baseAdapter;
        this.position = position;
	}

	@Override
	public void onClick(View view) {
			
		// The position check ignores taps on buttons bound before sectorList shrank.
		if (position < adapter.owner.sectorList.size()){
			
			adapter.owner.suppressSelection = false;			
			adapter.owner.sectorIndex = position;
			
			adapter.owner.parentSectorId = adapter.owner.sectorList.get(adapter.owner.sectorIndex).getSectorId();
			
			PreferenceStore.getInstance(adapter.owner.getParent()).setSectorLv1Index(adapter.owner.sectorIndex);
			PreferenceStore.getInstance(adapter.owner.getParent()).setSectorLv2Index(0);
			PreferenceStore.getInstance(adapter.owner.getParent()).setCommodityIndex(0);
			
			adapter.owner.loadSubSectors();

			adapter.owner.sectorAdapter.notifyDataSetChanged();
			
			

		}
		
	}
	
}
