/*
 * Click handler for the level 4 drawer row. It closes the drawer, then shows a share dialog
 * listing the share_list string array. Picking an entry calls DrawerAdapter.shareTo with that
 * entry's index through ShareItemClickListener. The cancel button cancels the dialog through
 * DismissDialogListener.
 */
package com.quadetec.android.quadetec;

import android.view.View;
import android.widget.ArrayAdapter;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class ShareDialogClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	ShareDialogClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		// Closes the drawer only when it is open, so the dialog appears over the main content.
		if(adapter.quadetec.drawerLayout.isDrawerOpen(adapter.quadetec.drawerList)) {
			adapter.quadetec.drawerLayout.closeDrawers();
		}
    	
    	final ArrayAdapter<String> shareAdapter = new ArrayAdapter<String>(Quadetec.getActiveActivity(), LayoutIds.mselect_dialog_item);
    	final String[] share_list = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.share_list);
    	
    	// Entries are added in array order, so the index of a picked row equals its share_list
    	// index, which shareTo receives.
    	for(int i = 0; i < share_list.length; i++) {
        	shareAdapter.add(share_list[i]);
    	}
    	
    	new CustomDialogBuilder(com.quadetec.android.quadetec.ui.Q98.util.ParentActivity.getCurrentActivity(), R.style.BaseDialogTheme)
						.setTitleText(adapter.quadetec.getResources().getString(StringIds.share))
						.setAdapter(shareAdapter, new ShareItemClickListener(ShareDialogClickListener.this))
						.setNegativeButton(StringIds.alert_dialog_cancel, new DismissDialogListener(ShareDialogClickListener.this))
						.show();
	}
}
