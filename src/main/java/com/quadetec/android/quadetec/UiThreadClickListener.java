/*
 * Click listener that, on each click, posts a WebLinkRunnable bound to this listener to Quadetec's
 * UI thread.
 */
package com.quadetec.android.quadetec;

import android.view.View;

class UiThreadClickListener implements View.OnClickListener {
	final Quadetec quadetec;

	UiThreadClickListener(Quadetec parent) {
		this.quadetec = parent;
	}

	@Override
	public void onClick(final View v) {
		quadetec.runOnUiThread(new WebLinkRunnable(UiThreadClickListener.this));
	}
}
