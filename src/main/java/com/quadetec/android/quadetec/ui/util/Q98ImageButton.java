/*
 * An ImageButton whose default style is AttrIds.ImageButtonStyle. applyTouchFade dims it and
 * attaches an ImageButtonTouchListener.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.quadetec.android.resources.AttrIds;

public class Q98ImageButton extends ImageButton {
  public Q98ImageButton(Context context) {
    this(context, null);
  }

  public Q98ImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, AttrIds.ImageButtonStyle);
  }

  public Q98ImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void applyTouchFade() {
    // This is the 0–255 image alpha, so 150 out of 255 is about 59% opacity.
    setAlpha(150);

    setOnTouchListener(new ImageButtonTouchListener(this));
  }
}
