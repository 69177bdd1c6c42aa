package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Base of the app's list views that handle touches themselves (WatchListViewForTouch).
 */
public class ParentListView extends ListView {
	public ParentListView(Context context) {
		super(context);
	}

	public ParentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
