package com.quadetec.android.quadetec;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Go to Google Play" when LINE is not installed: opens LINE's store page.
 */
class ItemClickListener implements DialogInterface.OnClickListener {
	final DrawerAdapter adapter;

	ItemClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int position) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.naver.line.android"));
		adapter.quadetec.startActivity(intent);
	}
}
