/*
 * Custom view that draws one list row on two lines: setData() stores a code, a name, a
 * whole-number value and a formatted percentage, and onDraw() places the code and name at the left
 * and a resource label with right-aligned numbers at the right. initPaints() runs once from the
 * constructor, and onDraw() picks between paints by measuring whether text fits. The text fields
 * stay null until setData() runs, so it has to be called before the view is first drawn.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

public class fa_item_2r
  extends View
{
  String title;
  String subtitle;
  String value;
  String amount;
  float measuredWidth;
  int viewWidth;
  /**
   * Gap above the first baseline in pixels, set from 6 dp in the constructor.
   */
  float topPadding;
  private Paint titlePaint = new Paint(1);
  private Paint valuePaint = new Paint(1);
  private Paint subtitlePaint = new Paint(1);
  private Paint labelPaint = new Paint(1);
  private Paint alertPaint = new Paint(1);
  private Paint highlightPaint = new Paint(1);
  
  public fa_item_2r(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initPaints();
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 6 dp become pixels by screen density, for example
    // 12 px at density 2.0.
    this.topPadding = TypedValue.applyDimension(1, 6.0F, getResources().getDisplayMetrics());
  }
  
  public void initPaints()
  {
    this.titlePaint.setColor(-16776961);
    this.titlePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size1));
    this.titlePaint.setTextAlign(Paint.Align.LEFT);
    this.titlePaint.setStyle(Paint.Style.FILL);
    this.highlightPaint.setColor(-16776961);
    this.highlightPaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size3));
    this.highlightPaint.setTextAlign(Paint.Align.LEFT);
    this.highlightPaint.setStyle(Paint.Style.FILL);
    this.subtitlePaint.setColor(-16777216);
    this.subtitlePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size2));
    this.subtitlePaint.setTextAlign(Paint.Align.LEFT);
    this.subtitlePaint.setStyle(Paint.Style.FILL);
    this.labelPaint.setColor(-16777216);
    this.labelPaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size4));
    this.labelPaint.setTextAlign(Paint.Align.LEFT);
    this.labelPaint.setStyle(Paint.Style.FILL);
    this.alertPaint.setColor(-16777216);
    this.alertPaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size4));
    this.alertPaint.setTextAlign(Paint.Align.LEFT);
    this.alertPaint.setStyle(Paint.Style.FILL);
    this.valuePaint.setColor(-65536);
    this.valuePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size4));
    this.valuePaint.setTextAlign(Paint.Align.RIGHT);
    this.valuePaint.setStyle(Paint.Style.FILL);
    // Under isTrend every paint gets color -1, so in that mode the paint chosen in onDraw changes
    // only size and alignment, not color.
    if (Quadetec.isTrend())
    {
      this.titlePaint.setColor(-1);
      this.highlightPaint.setColor(-1);
      this.subtitlePaint.setColor(-1);
      this.labelPaint.setColor(-1);
      this.alertPaint.setColor(-1);
      this.valuePaint.setColor(-1);
    }
    // Apply the theme's text style to all paints
    if (Quadetec.isTrend())
    {
      Context context = getContext();
      if (context != null)
      {
        TypedValue tvAppFontStyle = new TypedValue();
        int[] textStyleAttr = { android.R.attr.textStyle };
        TypedArray tArray = context.obtainStyledAttributes(tvAppFontStyle.data, textStyleAttr);
        // getInt() returns -1 when the attribute is absent, and that value goes unchanged into
        // Typeface.create() below.
        int textStyle = tArray.getInt(0, -1);
        tArray.recycle();
        // This TextView is created only to resolve the typeface of R.style.AppBaseTheme for the
        // paints.
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.AppBaseTheme);
        this.titlePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.highlightPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.labelPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.valuePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.subtitlePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.alertPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
      }
    }
  }
  
  public void setData(String id, String name, float price, float changePerChg)
  {
    this.measuredWidth = this.subtitlePaint.measureText(getResources().getString(Q98StringIds.fa_1_8_2));
    this.title = id;
    this.subtitle = name;
    // The cast truncates toward zero, so 12.9 shows as "12" and -3.7 as "-3".
    this.value = String.valueOf((int)price);
    // The change arrives as a fraction and is scaled to percent before formatting: 0.0125 becomes
    // 1.25.
    this.amount = PriceFormatter.formatPercent(changePerChg * 100.0F, true, false);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.viewWidth = getWidth();
    // This string is only measured, never drawn; its width reserves the right-hand block where the
    // label and numbers sit.
    String share = getResources().getString(Q98StringIds.fa_1_8_4);
    // The title keeps titlePaint only when it fits left of the label and value; otherwise
    // highlightPaint, sized by item2r_text_size3, draws it at the same spot.
    if (this.titlePaint.measureText(this.title) < this.viewWidth - this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_3)) - this.valuePaint.measureText(this.value)) {
      canvas.drawText(this.title, 0.0F, this.titlePaint.getTextSize() + this.topPadding, this.titlePaint);
    } else {
      canvas.drawText(this.title, 0.0F, this.titlePaint.getTextSize() + this.topPadding, this.highlightPaint);
    }
    // The label starts at viewWidth minus the reserved width, e.g. 300 - 80 = 220 when the
    // reserved string measures 80 px.
    canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_3), this.viewWidth - this.labelPaint.measureText(share), this.titlePaint.getTextSize() + this.topPadding, this.labelPaint);
    // valuePaint aligns right, so adding the value's own width puts its left edge at the label's
    // end: with the label 40 px wide and the value 30 px, it spans 260 to 290.
    canvas.drawText(this.value, this.viewWidth - this.labelPaint.measureText(share) + this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_3)) + this.valuePaint.measureText(this.value), this.titlePaint.getTextSize() + this.topPadding, this.valuePaint);
    // The percentage goes on the second line, one value-text height plus 4 px lower, aligned the
    // same way by its own width.
    canvas.drawText(this.amount, this.viewWidth - this.labelPaint.measureText(share) + this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_3)) + this.valuePaint.measureText(this.amount), this.titlePaint.getTextSize() + this.valuePaint.getTextSize() + 4.0F + this.topPadding, this.valuePaint);
    // A subtitle wider than the space left of the reserved block switches to alertPaint, which
    // uses item2r_text_size4 instead of item2r_text_size2.
    if (this.subtitlePaint.measureText(this.subtitle) > this.viewWidth - this.labelPaint.measureText(share)) {
      canvas.drawText(this.subtitle, 0.0F, this.titlePaint.getTextSize() + this.subtitlePaint.getTextSize() + 6.0F + this.topPadding, this.alertPaint);
    } else {
      canvas.drawText(this.subtitle, 0.0F, this.titlePaint.getTextSize() + this.subtitlePaint.getTextSize() + 6.0F + this.topPadding, this.subtitlePaint);
    }
  }
}
