package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;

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
		if (fragment.getActivity() != null) {
			MenuConfig.openItem(fragment.getActivity(), MenuItem2.Connect_setting);
		}
	}
}
