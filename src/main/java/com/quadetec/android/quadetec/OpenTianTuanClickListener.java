/*
 * Click handler for the level 6 drawer row. It starts tianTuanActivity with an intent built from
 * the active activity and launched through the adapter's Quadetec.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.ui.tiantuan.tianTuanActivity;

class OpenTianTuanClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenTianTuanClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		adapter.quadetec.startActivity(new Intent(Quadetec.getActiveActivity(), tianTuanActivity.class));
	}
}
