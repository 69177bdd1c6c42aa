/*
 * Keeps eight title views at one common text size that fits the measured width. On each layout
 * change it measures the text of title33View and shrinks the size until that text fits, then
 * applies the size to all eight views.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

class AutoFitTextListener
        implements View.OnLayoutChangeListener
{
    final Q98_ActionPlan_V2 activity;

    AutoFitTextListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // The width is stored on the activity before the check. A zero or negative width returns
        // early and leaves every text size unchanged.
        activity.availableWidth = (right - left);
        if (activity.availableWidth <= 0)
        {
            return;
        }
        // A copy of the view's paint is measured, so the view's own paint is not changed while
        // sizes are tried.
        Paint paint = new Paint();
        paint.set(activity.title33View.getPaint());
        float textSize = activity.title33View.getTextSize();
        paint.setTextSize(textSize);
        // shrink the text until the title fits the available width
        for (;;)
        {
            if (paint.measureText((String)activity.title33View.getText()) < activity.availableWidth)
            {
                activity.title21View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title22View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title23View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title24View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title31View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title32View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title33View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                activity.title34View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                return;
            }
            // Sizes are in pixels and drop 3 px per try: a 40 px size that is too wide is tried at
            // 37, then 34, and so on. Only title33View's text is measured, so it stands for all
            // eight views.
            textSize -= 3.0F;
            paint.setTextSize(textSize);
        }
    }
}
