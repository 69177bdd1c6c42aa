/*
 * Opens a contact channel chosen by market when the drawer footer's QnA icon is clicked. US builds
 * try a messaging-app deep link first. If starting it throws, they open the matching web page
 * instead. The simplified US build and the other US build use different pages. China builds open a
 * web profile page, and every other market hands off to the adapter's openLine.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	ContactClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		if (Quadetec.isUsMarket()) {
			if(Quadetec.isTrendTraderUsSimplified()) {
				// startActivity throws when no installed app handles the fb scheme, which sends
				// control to the browser URL in the catch.
				try {
					Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/1000000000000001"));

					adapter.quadetec.startActivity(fb);
				} catch (Exception e) {
					Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Sample-Page-1000000000000001"));

					adapter.quadetec.startActivity(fb);
				}
			} else {
				try {
					Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/1000000000000002"));
					
					adapter.quadetec.startActivity(fb);
				} catch (Exception e) {
					Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Sample-Page-1000000000000002"));
					
					adapter.quadetec.startActivity(fb);
				}
			}
		} else if (Quadetec.isChinaMarket()) {
			Intent weChat = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.weibo.com/u/1000000001"));
			
			adapter.quadetec.startActivity(weChat);
		} else {
			adapter.openLine();
		}
	}
}
