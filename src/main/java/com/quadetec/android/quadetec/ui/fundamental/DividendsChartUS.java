/*
 * Draws a bar chart of up to five entries from the shared FundamentalPanel.quarterlySums list,
 * with entry 0 at the right and each later entry one step further left. onDraw runs a fixed
 * sequence: setChartSize sizes the frame, drawAxes works out the bar spacing and year separators,
 * findMinMax scans the non-zero values, drawValueAxis fixes the zero line and may clamp the
 * minimum or maximum to zero, and drawBars uses that zero line and range. The value labels sit in
 * a rightSpace strip to the right of the plot, and bottomSpace is left free below it. Chart width
 * and height are static, so every instance shares them.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.QuoteRecord;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>美股股利長條圖</p>
 *<p>功能：主要用來繪出美股股利長條圖</p>
 *@see View
 */

public class DividendsChartUS
  extends View
{
	//高、寬、下間距、最大值、最小值、零軸Y座標、右間距、上間距
  private static float chartHeight = 187.0F;
  private static float chartWidth = 318.0F;
  /**
   * Field initializers run after the View super constructor, so getResources() is already
   * available when these spacings are read.
   */
  private float bottomSpace = getResources().getDimension(Dimens.eps_bottom_space);
  private float maxValue = 0.0F;
  private float minValue = 0.0F;
  /**
   * Y coordinate of the zero baseline. drawValueAxis sets it and drawBars measures bars up or down
   * from it.
   */
  private float zeroLineY = 0.0F;
  private float rightSpace = getResources().getDimension(Dimens.eps_right_space);
  private float topSpace = getResources().getDimension(Dimens.eps_top_space);
  /**
   * Set to unitWidth / 4, so it is one sixteenth of the plot width. drawBars also uses it as the
   * drawn width of each bar.
   */
  private int barGap = 0;//柱間距
  /**
   * Horizontal step of each bar beyond barGap: bar j starts (barGap + barWidth) * j further left.
   * drawAxes recomputes it from the number of valid entries.
   */
  private int barWidth = 0;//柱寬度
  private int drawMode = 0;//0：畫出年份分隔線
  /**
   * Filled by drawAxes with Float X positions: the plot's right edge, each year change and the
   * left end of the last bar.
   */
  private List tickPositions = new ArrayList();//記錄分隔線的X座標
  /**
   * A quarter of the plot width (chartWidth - rightSpace), so unitWidth * 4 is the plot's right
   * edge.
   */
  private float unitWidth;
  /**
   * Every loop stops after this many entries, even when the list is longer.
   */
  int maxBars = 5;//最多有幾根柱子，若超過則多的不畫
  RectF chartRect = new RectF();//圖表外框
  //Paint與LinearGradien為繪圖上會使用到的
  private Paint gridPaint = new Paint();
  private Paint barBackPaint = new Paint();
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG, so text and bar paints are anti-aliased, while gridPaint and
   * barBackPaint are not.
   */
  private Paint labelPaint = new Paint(1);
  private Paint valuePaint = new Paint(1);
  /**
   * One paint per colour slot. drawBars indexes these with the same colorIndex that picks the bar
   * gradient, so a year label matches its bar's colour group.
   */
  private Paint[] yearPaints = {new Paint(1), new Paint(1), new Paint(1), new Paint(1), new Paint(1)};
  private Paint[] barPaints = {new Paint(1), new Paint(1), new Paint(1), new Paint(1), new Paint(1)};
  /**
   * Rebuilt for each bar, because each gradient spans that bar's own X range.
   */
  LinearGradient[] gradients = new LinearGradient[5];
  Path barPath = new Path();

  /**
   * Runs once at class load. If Quadetec.pendingNotice is already true then, the shared default
   * width becomes 606.
   */
  static
  {
    if (Quadetec.pendingNotice)
      chartWidth = 606.0F;
  }

  /**
   * Does not call initPaints, so paints keep their default settings unless initPaints is called
   * later.
   */
  public DividendsChartUS(Context context)
  {
    super(context);
  }
/**
 * <p>建構子</p>
 * <p>功能：設計位置與給定之間距</p>
 * @param context
 * @param attrs
 * @see Context
 * @see AttributeSet
 */
  public DividendsChartUS(Context context, AttributeSet attrs)
  {
    // Only this constructor sets up the paints. It derives unitWidth and barGap from the shared
    // static size as it stands when the view is built.
    super(context, attrs);
    unitWidth = ((chartWidth - rightSpace) / 4.0F);
    chartRect.set(1.0F, 1.0F, chartWidth, chartHeight);
    barGap = (int)(unitWidth / 4.0F);
    initPaints();
  }

  /**
   * Like the one-argument constructor, this does not compute spacing or call initPaints. onDraw
   * still recomputes the spacing through setChartSize.
   */
  public DividendsChartUS(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
/**
 * <p>設定寬、高</p>
 * <p>功能：設定圖表的寬高</p>
 * @param width 寬度
 * @param height 高度
 */
  public void setChartSize(float width, float height)
  {
    // Writes the static fields, so the new size applies to every instance. The frame starts at
    // (1,1) so its 1px stroke is not clipped at the view edge.
    chartWidth = width;
    chartHeight = height;
    chartRect.set(1.0F, 1.0F, chartWidth, chartHeight);//設定圖表外框
    // Recomputed here so that bar spacing follows the new width. For example, width 318 with a
    // rightSpace of 38 gives unitWidth 70 and barGap 17.
    unitWidth = ((chartWidth - rightSpace) / 4.0F);
    barGap = (int)(unitWidth / 4.0F);
  }
/**
 * <p>設定畫筆顏色、字體大小及字型</p>
 * <p>功能：設定格線、座標文字及年份文字之顏色、大小及字型</p>
 */
  public void initPaints()
  {
	// Trend mode draws value and label text in one colour. The other branch gives labelPaint the
	// fixed RGB 49,52,181.
	if(Quadetec.isTrend()){
	    valuePaint.setColor(-1);
	    valuePaint.setTextSize(getResources().getDimension(Dimens.eps_paint_text_size2));
	    valuePaint.setTextAlign(Paint.Align.LEFT);
	    valuePaint.setStyle(Paint.Style.FILL);
	    
	    labelPaint.setColor(-1);
	    labelPaint.setTextSize(getResources().getDimension(Dimens.eps_paint_text_size2));
	    labelPaint.setTextAlign(Paint.Align.LEFT);
	    labelPaint.setStyle(Paint.Style.FILL); 
	}else{
	    valuePaint.setColor(-1);
	    valuePaint.setTextSize(getResources().getDimension(Dimens.eps_paint_text_size2));
	    valuePaint.setTextAlign(Paint.Align.LEFT);
	    valuePaint.setStyle(Paint.Style.FILL);
	    
	    labelPaint.setColor(Color.rgb(49, 52, 181));
	    labelPaint.setTextSize(getResources().getDimension(Dimens.eps_paint_text_size2));
	    labelPaint.setTextAlign(Paint.Align.LEFT);
	    labelPaint.setStyle(Paint.Style.FILL);
	}
	
    // Grid lines, the frame and the dashed guides all share this 1px stroke paint.
    gridPaint.setARGB(255, 200, 200, 200);
    gridPaint.setStrokeWidth(1.0F);
    gridPaint.setStyle(Paint.Style.STROKE);
    
    barBackPaint.setColor(-7829368);
    barBackPaint.setAlpha(170);
    barBackPaint.setStyle(Paint.Style.FILL);

    // Outside trend mode, each of the five year slots gets its own colour. In trend mode all five
    // use the same colour as the value text.
    if(!Quadetec.isTrend()){
    	yearPaints[0].setColor(ChartColors.plumColor);
    }
    else{
    	yearPaints[0].setColor(-1);
    }
    yearPaints[0].setStrokeWidth(0.99F);
    yearPaints[0].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
    yearPaints[0].setTextAlign(Paint.Align.LEFT);
    yearPaints[0].setStyle(Paint.Style.FILL);

    if(!Quadetec.isTrend()){
    	yearPaints[1].setColor(ChartColors.brownLightColor);
    }else{
    	yearPaints[1].setColor(-1);
    }
    yearPaints[1].setStrokeWidth(0.99F);
    yearPaints[1].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
    yearPaints[1].setTextAlign(Paint.Align.LEFT);
    yearPaints[1].setStyle(Paint.Style.FILL);

    if(!Quadetec.isTrend()){
    	yearPaints[2].setColor(ChartColors.slateColor);
    }else{
    	yearPaints[2].setColor(-1);
    }
    yearPaints[2].setStrokeWidth(0.99F);
    yearPaints[2].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
    yearPaints[2].setTextAlign(Paint.Align.LEFT);
    yearPaints[2].setStyle(Paint.Style.FILL);
    
    if(!Quadetec.isTrend()){
    	yearPaints[3].setColor(ChartColors.maroonColor);
    }else{
    	yearPaints[3].setColor(-1);
    }
    yearPaints[3].setStrokeWidth(0.99F);
    yearPaints[3].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
    yearPaints[3].setTextAlign(Paint.Align.LEFT);
    yearPaints[3].setStyle(Paint.Style.FILL);
    
    if(!Quadetec.isTrend()){
    	yearPaints[4].setColor(ChartColors.tealDarkColor);
    }else{
    	yearPaints[4].setColor(-1);
    }
    yearPaints[4].setStrokeWidth(0.99F);
    yearPaints[4].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
    yearPaints[4].setTextAlign(Paint.Align.LEFT);
    yearPaints[4].setStyle(Paint.Style.FILL);
    
    // Trend mode only: the typeface comes from a TextView styled with R.style.AppBaseTheme, with
    // the read textStyle applied. The TypedArray is recycled right after reading.
    if(Quadetec.isTrend()){
    	 Context c = getContext();
    	 if(c!=null){
    		 	TypedValue typedvalueattr = new TypedValue();
    		 	int	styleId[] = { android.R.attr.textStyle };
    		    TypedArray array = c.obtainStyledAttributes(typedvalueattr.data, styleId);
    		    int textStyle = array.getInt(0, -1);
    		    array.recycle();
    		    TextView tv = new TextView(c);
    		    tv.setTextAppearance(c, R.style.AppBaseTheme);
    		    // The same base typeface and style are applied to the value, year and label paints
    		    // so all chart text matches.
    		    valuePaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    yearPaints[0].setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    yearPaints[1].setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    yearPaints[2].setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    yearPaints[3].setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    yearPaints[4].setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    		    labelPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
    	 }
    }

  }
/**
 * <p>畫出座標軸</p>
 * <p>功能：依據資料筆數計算柱寬，並畫出外框、年份分隔線及水平格線</p>
 * @param canvas 
 * @param mode 0時畫出年份分隔線
 * @see Canvas
 */
  private void drawAxes(Canvas canvas, int mode)
  {
    // index is declared outside the year loop and counts the bars that loop walks.
    int index = 0;
    canvas.drawRect(chartRect, gridPaint);
    // Recomputed on every draw so spacing follows the size that setChartSize has just set.
    unitWidth = ((chartWidth - rightSpace) / 4.0F);
    barGap = (int)(unitWidth / 4.0F);
    tickPositions.clear();//移除所有已儲存的座標
    // The first entry is the plot's right edge, which is also where bar 0's step starts.
    tickPositions.add(Float.valueOf(chartWidth - rightSpace));//加入右側邊界
    // Starts at the plot's right edge and moves left one bar step (barGap + barWidth) for each
    // entry.
    float f1 = unitWidth * 4.0F;//目前分隔線的X座標
    int barCount = 0;
    //若日期為零則停止計算
    for (int j = 0; (j < FundamentalPanel.quarterlySums.size()) && (j < maxBars)
        && (((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate() != 0); j++)
    {
      // Counts entries until the list ends, maxBars is reached or an entry has date 0. Later
      // entries are ignored even if their dates are non-zero.
      barCount++;
    }
    // Spreads the plot width, after all gaps are removed, over the bars. For example, a plot width
    // of 280, barGap 17 and 5 bars give (280 - 85) / 5 = 39.
    barWidth = ((int)((chartWidth - rightSpace - barGap * barCount) / barCount));
    // Only mode 0 records year changes and draws the dashed line at the left end of the bars.
    if (mode == 0)
    {
      int lastYear = 0;
      int yearBars = 0;
      for (; (index < FundamentalPanel.quarterlySums.size()) && (index < maxBars)
          && (((QuoteRecord)FundamentalPanel.quarterlySums.get(index)).getDate() != 0); index++)
      {
        // The first entry, or any entry in the same year as the one before, takes the else branch
        // and just steps left.
        if ((index != 0)
            && (Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(index)).getDate(), DateField.Year)) != lastYear))
        {
          // lastYear is non-zero after any entry with a real date. So a year change records the
          // current X before stepping, and the year count restarts at 1.
          if ((lastYear != 0)
              && (Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(index)).getDate(), DateField.Year)) != lastYear))
          {
            // For example, with step 56 and years 2024, 2024, 2023, X goes from 280 to 224 to 168.
            // Then 168 is stored, X moves to 112, and the dashed line is drawn at 112.
            tickPositions.add(Float.valueOf(f1));//儲存所有要畫線之數據集
            f1 -= (float)(barGap + barWidth);
            yearBars = 1;
          }
        }
        else
        {
          f1 -= (float)(barGap + barWidth);
          yearBars++;
        }
        // The loop condition already excludes date 0, so the fallback to the old lastYear never
        // changes the value here.
        lastYear = ((QuoteRecord)FundamentalPanel.quarterlySums.get(index)).getDate() != 0
            ? Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(index)).getDate(), DateField.Year)) : lastYear;
      }
      // Only this final left boundary is drawn. The year-change positions are only stored in
      // tickPositions.
      VolumeChartView.drawDashedLine(f1, 2.0F, f1, chartHeight - bottomSpace, 1.0F, canvas, gridPaint);
      tickPositions.add(Float.valueOf(f1));
    }
    // A solid vertical line at the plot's right edge separates the bars from the value-label
    // strip.
    canvas.drawLine(unitWidth * 4.0F, 1.0F, unitWidth * 4.0F, chartHeight - bottomSpace, gridPaint);
    // The base line spans the full width, including the label strip.
    canvas.drawLine(1.0F, chartHeight - bottomSpace, chartWidth, chartHeight - bottomSpace, gridPaint);
    // The lower dashed guide sits topSpace above the base line. drawValueAxis places the zero or
    // minimum label and baseline on it.
    VolumeChartView.drawDashedLine(1.0F, chartHeight - bottomSpace - topSpace, chartWidth - rightSpace, chartHeight - bottomSpace - topSpace, getResources().getDimension(Dimens.dip) * 1.0F, canvas, gridPaint);
    // The upper dashed guide at topSpace marks where the maximum value, or zero, is drawn.
    VolumeChartView.drawDashedLine(1.0F, topSpace, chartWidth - rightSpace, topSpace, 2.0F, canvas, gridPaint);
  }
/**
 * <p>找最大及最小值</p>
 * <p>功能：找出資料中不為0之最大及最小值</p>
 */
  private void findMinMax()
  {
    // The sentinels are negative and positive infinity. If every scanned value is zero, they
    // remain, and drawValueAxis and drawBars then draw nothing.
    float f1 = (-1.0F / 0.0F);
    float f2 = (1.0F / 0.0F);
    int i = 0;
    // Unlike the other loops, this one does not stop at an entry with date 0. It is bounded only
    // by list size and maxBars.
    while ((i < FundamentalPanel.quarterlySums.size()) && (i < maxBars))
    {
      // Zero values are skipped for both maximum and minimum, so zero never counts as the smallest
      // positive value.
      if ((f1 < ((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue()) && (((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue() != 0.0F))
        f1 = ((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue();
      if ((f2 > ((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue()) && (((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue() != 0.0F))
        f2 = ((QuoteRecord)FundamentalPanel.quarterlySums.get(i)).getValue();
      i++;
    }
    maxValue = f1;
    minValue = f2;
  }
/**
 * <p>畫出Y軸</p>
 * <p>功能：依據傳來的最大及最小值找出上下限，並試著轉換為圖表上之Y軸座標</p>
 * @param canvas
 * @see Canvas
 */
  private void drawValueAxis(Canvas canvas)
  {
    // True whenever at least one non-zero value was found. Both bounds are then real numbers, with
    // minValue <= maxValue.
    if ((maxValue != (-1.0F / 0.0F)) || (minValue != (1.0F / 0.0F)))
    {
      // All values are positive: the range is stretched down to zero so bars grow up from the
      // lower dashed guide. minValue is overwritten, and drawBars depends on that change.
      if ((minValue >= 0.0F) && (maxValue > 0.0F))//當最大、最小值皆為正數時
      {
        if(!Quadetec.isTrend()){
        	valuePaint.setColor(ChartColors.zeroColor);//設定指數的顏色
        }else{
        	valuePaint.setColor(-1);//設定指數的顏色
        }
        // The text baseline is moved down by half the text size so the label is roughly centred on
        // the guide line.
        canvas.drawText("0.00", chartWidth - rightSpace + 1.0F, chartHeight - bottomSpace - topSpace + valuePaint.getTextSize() / 2.0F, valuePaint);
        valuePaint.setColor(ChartColors.upColor);//設定指數的顏色
        canvas.drawText(PriceFormatter.formatPrice(maxValue), 1.0F + (chartWidth - rightSpace), topSpace + valuePaint.getTextSize() / 2.0F, valuePaint);
        minValue = 0.0F;
        // Equals the lower guide at chartHeight - bottomSpace - topSpace. A bar equal to maxValue
        // then reaches exactly topSpace.
        zeroLineY = chartHeight - topSpace - bottomSpace;
      }
      else if ((minValue < 0.0F) && (maxValue <= 0.0F))//當最大、最小值皆不為正數時
      {
        if(!Quadetec.isTrend()){
        	valuePaint.setColor(ChartColors.zeroColor);//設定指數的顏色
        }else{
        	valuePaint.setColor(-1);//設定指數的顏色
        }
        canvas.drawText("0.00", chartWidth - rightSpace + 1.0F, topSpace + valuePaint.getTextSize() / 2.0F, valuePaint);
        valuePaint.setColor(ChartColors.downColor);//設定指數的顏色
        canvas.drawText(PriceFormatter.formatPrice(minValue), 1.0F + (chartWidth - rightSpace), chartHeight - bottomSpace - topSpace + valuePaint.getTextSize() / 2.0F, valuePaint);
        maxValue = 0.0F;
        zeroLineY = topSpace;
      }
      else if ((minValue < 0.0F) && (maxValue > 0.0F))//正負值皆有時
      {
        valuePaint.setColor(ChartColors.downColor);//設定指數的顏色
        canvas.drawText(PriceFormatter.formatPrice(minValue), chartWidth - rightSpace + 1.0F, chartHeight - bottomSpace - topSpace + 4.0F + valuePaint.getTextSize() / 2.0F, valuePaint);//負的
        valuePaint.setColor(ChartColors.upColor);//設定指數的顏色
        canvas.drawText(PriceFormatter.formatPrice(maxValue), chartWidth - rightSpace + 1.0F, topSpace + valuePaint.getTextSize() / 2.0F, valuePaint);//正的
        // The span here is chartHeight - 2 * topSpace - bottomSpace. For example, with span 100,
        // topSpace 10, max 3 and min -1, zeroLineY = 100 * 3 / 4 + 10 = 85.
        zeroLineY = (chartHeight - topSpace - bottomSpace - topSpace) * maxValue / (maxValue - minValue) + topSpace;
        canvas.drawLine(1.0F, zeroLineY, chartWidth - rightSpace, zeroLineY, gridPaint);
        if(!Quadetec.isTrend()){
        	valuePaint.setColor(ChartColors.zeroColor);//設定指數的顏色
        }else{
        	valuePaint.setColor(-1);//設定指數的顏色
        }
        // The 0.00 label is drawn only while its baseline stays more than 1.2 above the minimum
        // label's baseline. When zero is close to the bottom, the label is left out.
        if (chartHeight - bottomSpace - topSpace + 4.0F - (zeroLineY + valuePaint.getTextSize() / 2.0F - 5.0F) > 1.2)
          canvas.drawText("0.00", 1.0F + (chartWidth - rightSpace), zeroLineY + valuePaint.getTextSize() / 2.0F - 5.0F, valuePaint);
      }
    }
  }
/**
 * <p>畫出長條圖</p>
 * <p>功能：依每筆資料之數值畫出長條，並依年份選用漸層顏色，於下方標示年份</p>
 * @param canvas
 * @see Canvas
 */
  private void drawBars(Canvas canvas)
  {
    // Runs only after drawValueAxis, because it depends on the clamped range and the zeroLineY set
    // there.
    if ((maxValue != (-1.0F / 0.0F)) || (minValue != (1.0F / 0.0F)))
    {
      // The ROC_Y year of entry 0 is the reference for colour grouping. A "----" result, such as
      // for a missing date, gives 0.
      int firstYear = !PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(0)).getDate(), DateField.ROC_Y).equals("----")
          ? Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(0)).getDate(), DateField.ROC_Y)) : 0;
      int lastQuarter = 0;
      int quarterCount = 0;
      for (int j = 0; (j < FundamentalPanel.quarterlySums.size()) && (j < maxBars)
          && (((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate() != 0); j++)
      {
        // quarterCount counts consecutive entries whose quarter number, the Q text after its first
        // character, matches the previous entry. A change resets the count to 1.
        if ((j != 0)
            && (Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.Q).substring(1)) != lastQuarter))
        {
          quarterCount = (lastQuarter != 0)
              && (Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.Q).substring(1)) != lastQuarter) ? 1 : quarterCount;
        }
        else
        {
          quarterCount++;
        }
        // The same plot span used for zeroLineY in drawValueAxis, so value / (maxValue - minValue)
        // maps the full range onto this height.
        float f1 = chartHeight - topSpace - bottomSpace - topSpace;
        float barHeight = ((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getValue() * f1 / (maxValue - minValue);
        //依與第一筆資料相差的年數選擇顏色
        int colorIndex = (firstYear
            - Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.ROC_Y))) % 5;
        // A positive height runs from zeroLineY - barHeight down to zeroLineY. A negative height
        // uses the mirrored path, so the rectangle always extends from the zero line.
        if (barHeight >= 0.0F)
        {
          barPath = new Path();
          // The left edge minus the right edge is barGap, so each bar is barGap wide. With a plot
          // edge of 280, barGap 17 and barWidth 39, bar 0 spans X 244 to 261.
          barPath.moveTo(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, zeroLineY - barHeight);
          barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, zeroLineY - barHeight);
          barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, zeroLineY);
          barPath.lineTo(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, zeroLineY);
          barPath.close();
          // Each palette is laid horizontally across the bar's own X range, with CLAMP so that the
          // end colours hold outside it.
          switch (colorIndex)
          {
          case 0:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 1:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 2:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.deepTealPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 3:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.burntOrangePalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 4:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.terracottaPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          default:
            break;
          }
        }
        else
        {
          // The corner order is mirrored, but the path covers the same X range as a positive bar.
          barPath = new Path();
          barPath.moveTo(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, zeroLineY);
          barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, zeroLineY);
          barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, zeroLineY - barHeight);
          barPath.lineTo(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, zeroLineY - barHeight);
          barPath.close();
          switch (colorIndex)
          {
          case 0:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 1:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 2:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.deepTealPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 3:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.burntOrangePalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          case 4:
            gradients[colorIndex] = new LinearGradient(chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2, 0.0F, chartWidth - rightSpace - (barGap + barWidth) * j - barWidth / 2, 0.0F, ChartColors.terracottaPalette, null, Shader.TileMode.CLAMP);
            barPaints[colorIndex].setShader(gradients[colorIndex]);
            canvas.drawPath(barPath, barPaints[colorIndex]);
            break;
          default:
            break;
          }
        }
        // Every bar gets a YYYY label in the colour of its slot, even when several bars share a
        // year.
        String yearText = PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.YYYY);
        float f3 = chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth / 2;
        // Adding barGap / 2 to the bar's left edge and subtracting half the text width centres the
        // label over the bar, which is barGap wide.
        canvas.drawText(yearText,
            barGap / 2 - yearPaints[colorIndex].measureText(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.YYYY)) / 2.0F + f3,
            (float)(chartHeight - bottomSpace - getResources().getDimension(Dimens.dip) * 2.5),
            yearPaints[colorIndex]);
        if (((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate() != 0)
        {
          int date = ((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate();
          float f4 = chartWidth - rightSpace - barGap * (j + 1) - barWidth * j - barWidth
              - labelPaint.measureText(PriceFormatter.formatDate(date, DateField.Q)) / 2.0F;
        }
        // Tracks the previous entry's quarter number for the next iteration's comparison.
        lastQuarter = ((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate() != 0
            ? Integer.parseInt(PriceFormatter.formatDate(((QuoteRecord)FundamentalPanel.quarterlySums.get(j)).getDate(), DateField.Q).substring(1)) : lastQuarter;
      }
    }
  }
/**
 * <p>畫出所有圖表</p>
 * <p>功能：主要繪圖功能，依序畫出座標軸、Y軸數值及長條圖</p>
 */
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);//使用父層繪圖功能繪圖
    // The frame is 2px narrower and 5px shorter than the view. These sizes go into the shared
    // static fields before anything is measured.
    setChartSize(getWidth() - 2, getHeight() - 5);//設定圖表長寬
    drawAxes(canvas, drawMode);//座標軸
    // The order matters: drawValueAxis reads the values found here and changes them, and drawBars
    // then depends on both the changed range and zeroLineY.
    findMinMax();//找最大最小值
    drawValueAxis(canvas);//垂直軸
    drawBars(canvas);//內容
  }
}
