package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * Toolbar subclass that has the three standard view constructors, so it can be inflated from
 * layout XML.
 */
public class TitleToolBar extends Toolbar {

    public TitleToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleToolBar(Context context, AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
    }

    public TitleToolBar(Context context) {
        super(context);
    }
}
