/*
 * Click handler for the share button. It fills an adapter with the share_list string array and
 * shows a titled dialog listing those entries. Picking a row goes to ShareTypeListener, which
 * opens SharePopup's target popup for the chosen mode. The cancel button goes to
 * CancelClickListener. The popup owner is kept here so that both dialog listeners can reach it
 * through this object.
 */
package com.quadetec.android.q98.share;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class ShareButtonListener implements View.OnClickListener {
	final SharePopup owner;
	private final Context context;

	ShareButtonListener(SharePopup popup, Context context) {
		owner = popup;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The adapter and the dialog are built on the active activity, while the title string is
		// read through the context stored at construction.
		ArrayAdapter<String> typeAdapter=new ArrayAdapter<String>(Quadetec.getActiveActivity(), LayoutIds.mselect_dialog_item);
		String[] shareTypes = Quadetec.getActiveActivity().getResources().getStringArray(
				ResourceIds.share_list);
		// Row order matters: ShareTypeListener maps the first row (index 0) to image mode and
		// every other row to text mode.
		for (int i = 0; i < shareTypes.length; i++){
			typeAdapter.add(shareTypes[i]);
		}
		CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(
				Quadetec.getActiveActivity(), R.style.BaseDialogTheme);
		dialogBuilder.setTitleText(context.getResources().getString(
				StringIds.share))
				.setAdapter(typeAdapter, new ShareTypeListener(this))
				.setNegativeButton(StringIds.alert_dialog_cancel,new CancelClickListener(this)).show();
	}
}
