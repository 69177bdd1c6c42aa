package com.quadetec.android.quadetec.ui.util;

import android.util.Log;

/**
 * Logs an error that the app recovers from, with its stack trace.
 */
public class ErrorReporter {
	public void report(Throwable error) {
		Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
	}
}
