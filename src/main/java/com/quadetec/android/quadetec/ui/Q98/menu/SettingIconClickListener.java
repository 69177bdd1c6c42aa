/*
 * Starts the SettingConnection activity from the fragment's host activity when the icon is tapped.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.ui.setting.SettingConnection;

/**
 * The header's settings icon opens the connection settings.
 */
class SettingIconClickListener implements View.OnClickListener {
	final MenuFrameFragment fragment;

	SettingIconClickListener(MenuFrameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// getActivity returns null once the fragment is detached, so a late tap does nothing
		// instead of throwing.
		if (fragment.getActivity() != null) {
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SettingConnection.class));
		}
	}
}
