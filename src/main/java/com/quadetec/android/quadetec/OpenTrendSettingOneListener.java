/*
 * Click handler for the level 3 drawer row; it starts SettingConnection with trendmode 1 in its
 * extras.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.setting.SettingConnection;

class OpenTrendSettingOneListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenTrendSettingOneListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
        Bundle forLogin = new Bundle();
        
        // Mode 1 marks the menu-row entry. The footer's setting icon uses
        // OpenTrendSettingTwoListener, which differs only by passing 2.
        forLogin.putInt("trendmode", 1);
        
        Intent goToLogin = new Intent(Quadetec.getActiveActivity(), SettingConnection.class);
        
        goToLogin.putExtras(forLogin);
       
        adapter.quadetec.startActivity(goToLogin);
	}
}
