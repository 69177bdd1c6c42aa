package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label of the menu frame's bottom edge; MenuFrameFragment shows or hides it with a text.
 */
public class BottomLabel extends TextView {
	public BottomLabel(Context context) {
		super(context);
	}

	public BottomLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
