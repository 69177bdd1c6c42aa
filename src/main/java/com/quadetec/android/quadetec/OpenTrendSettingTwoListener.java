/*
 * Click handler for the drawer footer's setting icon; it starts SettingConnection with trendmode 2
 * in its extras.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.setting.SettingConnection;

class OpenTrendSettingTwoListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenTrendSettingTwoListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
        Bundle forLogin = new Bundle();
        
        // This value is the only difference from OpenTrendSettingOneListener, which the level 3
        // menu row uses with trendmode 1.
        forLogin.putInt("trendmode", 2);
        
        Intent goToLogin = new Intent(Quadetec.getActiveActivity(), SettingConnection.class);
        
        goToLogin.putExtras(forLogin);
       
        adapter.quadetec.startActivity(goToLogin);
	}
}
