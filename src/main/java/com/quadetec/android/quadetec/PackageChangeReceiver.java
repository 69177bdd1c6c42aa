package com.quadetec.android.quadetec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class PackageChangeReceiver extends BroadcastReceiver {

    final Quadetec host;

    PackageChangeReceiver(Quadetec quadetec) {
        host = quadetec;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these product flavours react, and only to package added or removed broadcasts.
        if (((Quadetec.isQ98S() || (Quadetec.isQuadetecFs())
                || (Quadetec.isQ98kFs())))
                && ((intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
                || (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")))) {
            Uri data = intent.getData();
            // For package:com.example.app the scheme-specific part is com.example.app. With no
            // data, null is passed on.
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            if (host.appsMenu != null) {
                host.appsMenu.onPackageChanged(packageName, intent.getAction());
            }
        }
    }
}
