package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label of the menu frame's top edge; MenuFrameFragment shows or hides it with a text.
 */
public class TopLabel extends TextView {
	public TopLabel(Context context) {
		super(context);
	}

	public TopLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
