package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.quadetec.android.resources.AttrIds;

/**
 * Button drawn as a spinner (the theme's spinnerButtonStyle); a click opens a choice dialog.
 */
public class FakeSpinnerButton extends MainButton {
	public FakeSpinnerButton(Context context) {
		this(context, null);
	}

	public FakeSpinnerButton(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.spinnerButtonStyle);
	}

	public FakeSpinnerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
