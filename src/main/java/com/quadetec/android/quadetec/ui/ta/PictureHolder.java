/*
 * Caches the views of one picture row: the layout and radio button that take clicks, the icon
 * container and the name text.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PictureHolder {

	final PictureAdapter adapter;
	RelativeLayout mainLayout;
	LinearLayout iconContainer;
	RadioButton radioButton;
	TextView sortText;

	public PictureHolder(PictureAdapter adapter) {
		this.adapter = adapter;
	}

}
