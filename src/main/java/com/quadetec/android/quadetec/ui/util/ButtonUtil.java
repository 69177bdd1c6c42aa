package com.quadetec.android.quadetec.ui.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Background and alpha setters for any view.
 */
public class ButtonUtil {
	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	/**
	 * alpha runs from 0 (clear) to 255 (opaque). An image view dims only its image, as
	 * ImageView.setAlpha(int) did; any other view dims as a whole.
	 */
	public static void setAlpha(View view, int alpha) {
		if (view instanceof ImageView)
			((ImageView) view).setImageAlpha(alpha);
		else
			view.setAlpha(alpha / 255f);
	}
}
