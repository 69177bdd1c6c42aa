package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message cancels the toast still on screen.
 */
public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String text, int duration) {
		cancel(context);
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		toast.show();
	}

	public static void cancel(Context context) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
