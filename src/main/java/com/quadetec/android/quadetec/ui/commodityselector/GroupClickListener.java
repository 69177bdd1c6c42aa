/*
 * Handles a tap on one of the owner's group buttons. It highlights the tapped button, clears the
 * others and records the group's sector id and slot index. It saves the group index in
 * PreferenceStore and resets the saved level-one, level-two and commodity indexes to 0. An enabled
 * group hides the sector row and lists its commodities straight away; any other group shows the
 * sector row and loads its sectors.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class GroupClickListener implements OnClickListener {
	final ManagePortfolio_add_q98k owner;

	GroupClickListener(ManagePortfolio_add_q98k managePortfolio_Add_Q98K) {
		owner = managePortfolio_Add_Q98K;
	}

	@Override
	public void onClick(View v) {
		// owner.slotIndex 是groupsList index via SharedPreferences
		
		for (int i = 0; i < owner.itemButtons.length; i++) {			
			if (v == owner.itemButtons[i]) {
				if ( Quadetec.isChinaMarket() ) owner.suppressSelection = true;
				// The button's tag holds its index into groupList, so it is turned into text and
				// parsed back to an Integer.
				owner.sectorId=owner.groupList.get(Integer.valueOf(""+v.getTag())).getSectorId();
				Log.e("Rowan", "CurrGroupSuperID"+owner.sectorId);
				owner.slotIndex = i;
				owner.itemButtons[i].setSelected(true);
				
				//存放GROUP index
				PreferenceStore.getInstance(owner.getParent()).setGroupIndex(owner.slotIndex);
				//重新選擇GROUP後,預設為0
				PreferenceStore.getInstance(owner.getParent()).setSectorLv1Index(0);
				PreferenceStore.getInstance(owner.getParent()).setSectorLv2Index(0);
				PreferenceStore.getInstance(owner.getParent()).setCommodityIndex(0);
			}
			else {
				owner.itemButtons[i].setSelected(false);
			}
		}
		
		if (owner.groupList.get(owner.slotIndex).getEnabled()) {
			owner.currentSectorId = owner.groupList.get(owner.slotIndex).getSectorId();
			owner.sectorRow.setVisibility(View.GONE);
			owner.refreshView();
			
        	owner.refreshList();
		} else {
			owner.sectorId=owner.groupList.get(owner.slotIndex).getSectorId();
			owner.sectorRow.setVisibility(View.VISIBLE);
			owner.loadSectors();
		}

	}

}
