/*
 * Custom view that draws a quote summary in five rows: the stock code and name, then last price
 * with high, change with low, a percentile line and a volume line. setData() formats the numbers
 * through PriceFormatter for the given Commodity and caches a label width; onDraw() uses it to
 * align a left column of label-value pairs and builds a right column that ends at the view's right
 * edge. initPaints() runs from the constructor; setData() must run before the first draw, since
 * onDraw() measures and compares the stored strings.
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
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

public class fa_item_2r_2
  extends View
{
  String stockId;
  String stockName;
  String lastPrice;
  String highPrice;
  String lowPrice;
  String volume;
  String priceChange;
  String percentile;
  float firstLabelWidth;
  float secondLabelWidth;
  float rightColumnWidth;
  int viewWidth;
  /**
   * Raw pixels, not converted from dp, added to every row's baseline.
   */
  float topPadding = 4.0F;
  private Paint titlePaint = new Paint(1);
  private Paint smallTitlePaint = new Paint(1);
  private Paint labelPaint = new Paint(1);
  private Paint emptyLabelPaint = new Paint(1);
  private Paint valuePaint = new Paint(1);
  /**
   * Starts with labelPaint's color rather than valuePaint's, while matching valuePaint's size and
   * right alignment.
   */
  private Paint emptyValuePaint = new Paint(1);
  
  public fa_item_2r_2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initPaints();
  }
  
  public void initPaints()
  {
    this.titlePaint.setColor(-16776961);
    this.titlePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size1));
    this.titlePaint.setTextAlign(Paint.Align.LEFT);
    this.titlePaint.setStyle(Paint.Style.FILL);
    this.smallTitlePaint.setColor(-16776961);
    this.smallTitlePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size3));
    this.smallTitlePaint.setTextAlign(Paint.Align.LEFT);
    this.smallTitlePaint.setStyle(Paint.Style.FILL);
    this.labelPaint.setColor(-16777216);
    this.labelPaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size2));
    this.labelPaint.setTextAlign(Paint.Align.LEFT);
    this.labelPaint.setStyle(Paint.Style.FILL);
    this.emptyLabelPaint.setColor(-16777216);
    this.emptyLabelPaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size2));
    this.emptyLabelPaint.setTextAlign(Paint.Align.LEFT);
    this.emptyLabelPaint.setStyle(Paint.Style.FILL);
    this.valuePaint.setColor(-65536);
    this.valuePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size2));
    this.valuePaint.setTextAlign(Paint.Align.RIGHT);
    this.valuePaint.setStyle(Paint.Style.FILL);
    this.emptyValuePaint.setColor(-16777216);
    this.emptyValuePaint.setTextSize(getResources()
      .getDimension(Dimens.item2r_text_size2));
    this.emptyValuePaint.setTextAlign(Paint.Align.RIGHT);
    this.emptyValuePaint.setStyle(Paint.Style.FILL);
    // Every paint gets the same color here, so only sizes and alignment still tell the paints
    // apart.
    if (Quadetec.isTrend())
    {
      this.titlePaint.setColor(-1);
      this.smallTitlePaint.setColor(-1);
      this.labelPaint.setColor(-1);
      this.emptyLabelPaint.setColor(-1);
      this.valuePaint.setColor(-1);
      this.emptyValuePaint.setColor(-1);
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
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.AppBaseTheme);
        this.titlePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.smallTitlePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.labelPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.emptyValuePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.valuePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
        this.emptyLabelPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
      }
    }
  }
  
  public void setData(Commodity commodity, String id, String name, float stockLastPrice, float changePrice, float high, float low, int volume, String percentile)
  {
    this.stockId = id;
    this.stockName = name;
    // Width of the first left label; onDraw() places each left-column value right after this
    // width.
    this.firstLabelWidth = this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_5));
    this.lastPrice = PriceFormatter.formatPrice(commodity, stockLastPrice);
    this.priceChange = PriceFormatter.formatChange(commodity, changePrice);
    this.secondLabelWidth = this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_6));
    this.highPrice = PriceFormatter.formatPrice(commodity, high);
    this.lowPrice = PriceFormatter.formatPrice(commodity, low);
    this.volume = PriceFormatter.formatVolume(commodity, volume);
    // Stored as given, unlike the other values, and compared with "----" when drawn.
    this.percentile = percentile;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.viewWidth = getWidth();
    // The right column is as wide as the wider of high and low plus that row's label, a tie taking
    // the low row: with a 300 px view, a 50 px high and a 30 px label, labels start at 300 - 80 =
    // 220 and both values end at 300.
    if (this.valuePaint.measureText(this.highPrice) > this.valuePaint.measureText(this.lowPrice)) {
      this.rightColumnWidth = (this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_6)) + this.valuePaint.measureText(this.highPrice));
    } else {
      this.rightColumnWidth = (this.labelPaint.measureText(getResources().getString(Q98StringIds.fa_1_8_7)) + this.valuePaint.measureText(this.lowPrice));
    }
    // Code and name share the first row with a 5 px gap; if together they exceed the view width
    // both switch to smallTitlePaint, yet the name's x still uses the code's width under
    // titlePaint.
    if (this.titlePaint.measureText(this.stockId) + 5.0F + this.titlePaint.measureText(this.stockName) <= this.viewWidth)
    {
      canvas.drawText(this.stockId, 0.0F, this.titlePaint.getTextSize() + this.topPadding, this.titlePaint);
      canvas.drawText(this.stockName, this.titlePaint.measureText(this.stockId) + 5.0F, this.titlePaint.getTextSize() + this.topPadding, this.titlePaint);
    }
    else
    {
      canvas.drawText(this.stockId, 0.0F, this.titlePaint.getTextSize() + this.topPadding, this.smallTitlePaint);
      canvas.drawText(this.stockName, this.titlePaint.measureText(this.stockId) + 5.0F, this.titlePaint.getTextSize() + this.topPadding, this.smallTitlePaint);
    }
    // Row baselines are multiples of the title text size plus topPadding, so rows 2 to 5 are
    // spaced by titlePaint's size rather than by the size of the text drawn on them.
    canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_5), 0.0F, this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.labelPaint);
    // "----" marks a missing value and is drawn in the neutral paint
    if (this.lastPrice.equals("----")) {
      // valuePaint aligns right, so x = label width + value width puts the value's left edge at
      // the label's end; e.g. a 60 px label and a 40 px price give x = 100, spanning 60 to 100.
      canvas.drawText(this.lastPrice, this.firstLabelWidth + this.valuePaint.measureText(this.lastPrice), this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.emptyValuePaint);
    } else {
      canvas.drawText(this.lastPrice, this.firstLabelWidth + this.valuePaint.measureText(this.lastPrice), this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.valuePaint);
    }
    canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_6), this.viewWidth - this.rightColumnWidth, this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.labelPaint);
    if (this.highPrice.equals("----")) {
      // Right-column values are anchored at viewWidth, so their right edges line up with the
      // view's edge.
      canvas.drawText(this.highPrice, this.viewWidth, this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.emptyValuePaint);
    } else {
      canvas.drawText(this.highPrice, this.viewWidth, this.titlePaint.getTextSize() * 2.0F + this.topPadding, this.valuePaint);
    }
    canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_8), 0.0F, this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.labelPaint);
    if (this.priceChange.equals("----")) {
      // Aligned by firstLabelWidth, the width of the first row's label, so both left-column values
      // start at the same x.
      canvas.drawText(this.priceChange, this.firstLabelWidth + this.valuePaint.measureText(this.priceChange), this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.emptyValuePaint);
    } else {
      canvas.drawText(this.priceChange, this.firstLabelWidth + this.valuePaint.measureText(this.priceChange), this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.valuePaint);
    }
    canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_7), this.viewWidth - this.rightColumnWidth, this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.labelPaint);
    if (this.lowPrice.equals("----")) {
      canvas.drawText(this.lowPrice, this.viewWidth, this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.emptyValuePaint);
    } else {
      canvas.drawText(this.lowPrice, this.viewWidth, this.titlePaint.getTextSize() * 3.0F + this.topPadding, this.valuePaint);
    }
    // Here the check on "----" switches the whole line, label and value together, to
    // emptyLabelPaint, since both are drawn as one joined string.
    if (this.percentile.equals("----")) {
      canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_9) + this.percentile, 0.0F, this.titlePaint.getTextSize() * 4.0F + this.topPadding, this.emptyLabelPaint);
    } else {
      canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_9) + this.percentile, 0.0F, this.titlePaint.getTextSize() * 4.0F + this.topPadding, this.labelPaint);
    }
    if (this.volume.equals("----")) {
      // Volume follows the same rule on the fifth row, the last one drawn.
      canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_10) + this.volume, 0.0F, this.titlePaint.getTextSize() * 5.0F + this.topPadding, this.emptyLabelPaint);
    } else {
      canvas.drawText(getResources().getString(Q98StringIds.fa_1_8_10) + this.volume, 0.0F, this.titlePaint.getTextSize() * 5.0F + this.topPadding, this.labelPaint);
    }
  }
}
