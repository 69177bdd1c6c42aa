/*
 * Click handler for the level 1 drawer row. It starts help_home with a bundle holding key_moveTo
 * set to -1, built against the active activity and launched from Quadetec.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.help_home;

class OpenHelpClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenHelpClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		final Bundle bundle = new Bundle();
		final Intent intent = new Intent();

		bundle.putInt("key_moveTo", -1);

		intent.setClass(Quadetec.getActiveActivity(), help_home.class);
		intent.putExtras(bundle);
		
		adapter.quadetec.startActivity(intent);
	}
}
