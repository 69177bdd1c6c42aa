/*
 * A RelativeLayout subclass whose constructors only pass their arguments on to RelativeLayout. All
 * instances share the public static items list and the NewsManager instance, which is fetched once
 * when the class loads. The other fields hold an empty list, the WRAP_CONTENT constant and an
 * offset that starts at 0.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.data.news.NewsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InfMine extends RelativeLayout {

	private static List placeholderList = Collections.emptyList();

	public static List items = new ArrayList();
	static NewsManager dataSource = NewsManager.getInstance();

	private final int wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT;

	private int offset = 0;

	public InfMine(final Context context) {
		super(context);
	}

	public InfMine(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public InfMine(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

}
