package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Paint;
import android.view.View;

/**
 * Sizes all eight row text views to one size: the largest size, stepping down from the title's
 * current size, at which the title fits the laid-out width.
 */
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
        activity.availableWidth = (right - left);
        Paint paint = new Paint();
        paint.set(activity.titleText.getPaint());
        float textSize = activity.titleText.getTextSize();
        paint.setTextSize(textSize);
        // shrink the text until the title fits the available width
        for (;;)
        {
            // The title must measure strictly less than the width. Each failed pass lowers the
            // size by 3 pixels, e.g. 30, 27, 24.
            if (paint.measureText((String)activity.titleText.getText()) < activity.availableWidth)
            {
                // Unit 0 is pixels, the same unit getTextSize returns.
                activity.nameText.setTextSize(0, textSize);
                activity.codeText.setTextSize(0, textSize);
                activity.priceText.setTextSize(0, textSize);
                activity.changeText.setTextSize(0, textSize);
                activity.volumeText.setTextSize(0, textSize);
                activity.ratioText.setTextSize(0, textSize);
                activity.titleText.setTextSize(0, textSize);
                activity.detailText.setTextSize(0, textSize);
                return;
            }
            textSize -= 3.0F;
            paint.setTextSize(textSize);
        }
    }
}
