/*
 * Toggles a clicked TextView between a scrolling marquee and an end ellipsis on each click.
 */
package com.quadetec.android.quadetec.ui.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class MarqueeClickListener implements View.OnClickListener
{
    final MarqueeTextView marqueeView;

    MarqueeClickListener(MarqueeTextView view)
    {
        marqueeView = view;
    }

    @Override
    public void onClick(View view)
    {
        // A TextView runs its marquee only while selected, so flipping the selected state starts
        // and stops the scroll; the casts below require a TextView.
        view.setSelected(!view.isSelected());

        if (view.isSelected())
        {
            ((TextView) view).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of 1 lets the text scroll across once per click.
            marqueeView.setMarqueeRepeatLimit(1);
        }
        else
        {
            ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
