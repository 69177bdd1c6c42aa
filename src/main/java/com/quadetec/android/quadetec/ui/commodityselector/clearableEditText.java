/*
 * A plain EditText with the two standard constructors; the second is the one used when the view is
 * inflated from a layout.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of the commodity screens.
 */
public class clearableEditText extends EditText {
	public clearableEditText(Context context) {
		super(context);
	}

	public clearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
