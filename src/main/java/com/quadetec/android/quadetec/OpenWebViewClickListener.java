/*
 * Click handler for the level 2 drawer row, which is shown only in the Taiwan market. It opens
 * WebViewActivity with the URL from WebViewActivity.getServiceUrl, read at click time and stored
 * under the key url.
 */
package com.quadetec.android.quadetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.q98.ui.webview.WebViewActivity;

class OpenWebViewClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OpenWebViewClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		Bundle bundle = new Bundle();
		bundle.putString("url", WebViewActivity.getServiceUrl());
		Intent intent = new Intent(Quadetec.getActiveActivity(), WebViewActivity.class);
		intent.putExtras(bundle);
		
		adapter.quadetec.startActivity(intent);
	}
}
