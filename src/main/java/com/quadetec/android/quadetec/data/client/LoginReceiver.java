/*
 * On broadcast, starts an automatic connection when the app is not the main product or is the
 * default launcher, the default APN is active and auto login is allowed.
 */
package com.quadetec.android.quadetec.data.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;

public class LoginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!Quadetec.isMainProduct() || Quadetec.isDefaultLauncher(context)) {
			Quadetec.setAppContext(context);
			if (SettingConnection.isDefaultApn(context) && Client.isAutoLoginAllowed(context)) {
				Client.startConnect(true);
			}
		}
	}
}
