/*
 * An ImageButton whose default style is AttrIds.ImageButtonStyle3. applyTouchFade dims the image
 * and attaches a HalfImageButtonTouchListener.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.quadetec.android.resources.AttrIds;

public class Q98HalfImageButton extends ImageButton {
  public Q98HalfImageButton(Context context) {
    this(context, null);
  }

  public Q98HalfImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, AttrIds.ImageButtonStyle3);
  }

  public Q98HalfImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void applyTouchFade() {
    // The int overload sets ImageView's image alpha on a 0–255 scale, so 150 draws the image at
    // about 59% opacity.
    setAlpha(150);
    setOnTouchListener(new HalfImageButtonTouchListener(this));
  }
}
