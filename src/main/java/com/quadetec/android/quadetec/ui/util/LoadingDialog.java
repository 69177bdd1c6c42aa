package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.app.ProgressDialog;

/**
 * Spinning progress dialog shown while a screen loads or saves.
 */
public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_SPINNER);
		setIndeterminate(true);
	}

	/** Shows a dialog that the back key does not close. */
	public static LoadingDialog show(Context context, CharSequence title, CharSequence message) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
