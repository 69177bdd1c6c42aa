/*
 * Item handler for the list popup that SharePopup.createListPopup builds. It reads the tapped
 * row's target from the popup's current adapter and shares to it as an image, because shareTo
 * always uses mode 0.
 */
package com.quadetec.android.q98.share;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final SharePopup owner;

	PopupItemClickListener(SharePopup popup) {
		owner = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.shareTo(owner.adapter.getItemAt(position));		
	}
}
