package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A web view for help and explanation pages: a page by address (loadUrl), or a text or HTML file
 * of the app's assets shown with setmsg.
 */
public class ExplanationView extends WebView {

	public ExplanationView(Context context) {
		super(context);
	}

	public ExplanationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExplanationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Shows msg, HTML or plain text, in UTF-8. */
	public void setmsg(String msg) {
		loadDataWithBaseURL("file:///android_asset/", msg, "text/html", "UTF-8", null);
	}

	/** The whole of an asset file as UTF-8 text; an empty string when it cannot be read. */
	public String readTextFile(String fileName, Context context) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
	}
}
