/*
 * Click handler for the level 5 drawer row. It starts the guide activity with an intent built from
 * the active activity and launched from Quadetec.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.guide;

class OpenGuideClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenGuideClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		adapter.quadetec.startActivity(new Intent(Quadetec.getActiveActivity(), guide.class));
	}
}
