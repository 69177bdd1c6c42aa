/*
 * A single-line text view that has a MarqueeClickListener attached. On every text change it clears
 * its selected state and ellipsizes at the end, so new text shows cut off with an ellipsis rather
 * than scrolling.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
  View.OnClickListener clickListener = new MarqueeClickListener(this);

  public MarqueeTextView(Context context) {
    this(context, null);
    setOnClickListener(clickListener);
    setSingleLine(true);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setOnClickListener(clickListener);
    setSingleLine(true);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnClickListener(clickListener);
    setSingleLine(true);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before,
      int after) {
    // The superclass onTextChanged is not called; only these two settings are applied.
    setSelected(false);
    setEllipsize(TextUtils.TruncateAt.END);
  }
}
