package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message cancels the toast still on screen. A call from another
 * thread shows it from the main thread.
 */
public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void show(final Context context, final String text, final int duration) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(context, text, duration);
				}
			});
			return;
		}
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
