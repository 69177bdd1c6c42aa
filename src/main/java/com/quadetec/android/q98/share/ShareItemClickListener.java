/*
 * Item handler for the list shown by SharePopup.showPopupWindow. It shares to the tapped target
 * using the mode that list was queried with, then closes that popup window.
 */
package com.quadetec.android.q98.share;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final SharePopup owner;
	private final int pack;

	ShareItemClickListener(SharePopup popup, int mode) {
		owner = popup;
		this.pack = mode;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.share(owner.adapter.getItemAt(position), pack);
		// share only dismisses the list popup, so the PopupWindow opened by showPopupWindow has to
		// be closed here.
		owner.popupWindow.dismiss();
	}
}
