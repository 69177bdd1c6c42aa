/*
 * Draws a grey zero axis across the middle and up to eight bars, scaled to the largest magnitude,
 * with a period label under each bar and a value label at each bar's end. The static
 * FinanceFragment.previousChartItems is read on every draw, and the setters do not redraw, so a
 * new type or drawType shows at the next draw.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;

/**
 * Bar chart of the finance metric FinanceFragment put in previousChartItems: up to eight periods,
 * oldest on the left, labelled by quarter (type 1) or year (type 0). Draw type 0 shows amounts,
 * draw type 1 percentages. Positive bars use the up colour and negative ones the down colour.
 */
public class FinanceChart extends View {
    private static final int MAX_BARS = 8;
    private int type;
    private int drawType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FinanceChart(Context context) {
        super(context);
    }

    public FinanceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FundamentalDataPoint[] items = FinanceFragment.previousChartItems;
        int count = 0;
        float max = 0;
        // Counting stops at the first point whose period is 0, so points after it are not drawn.
        // Float.MIN_VALUE marks a missing value: that point still gets a slot and a label but is
        // left out of max.
        while (count < MAX_BARS && count < items.length && items[count].period != 0) {
            if (items[count].value != Float.MIN_VALUE) {
                max = Math.max(max, Math.abs(items[count].value));
            }
            count++;
        }
        float textSize = getResources().getDimension(Dimens.q98_text_size);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float width = getWidth();
        float height = getHeight();
        float axis = height / 2;
        // The count == 0 guard avoids dividing by zero.
        float slot = count == 0 ? width : width / count;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, axis, width, axis, paint);
        // When every value is missing or zero, only the axis is drawn, with no period labels.
        if (max == 0) {
            return;
        }
        // The largest bar stops two text heights short of the edge, leaving room for its value.
        // For example, height 400, textSize 20 and max 50 give axis 200 and scale 3.2, so 50
        // reaches y 40.
        float scale = (axis - 2 * textSize) / max;
        // items hold the newest period first, so bar 0 is drawn at the right.
        for (int i = 0; i < count; i++) {
            FundamentalDataPoint item = items[i];
            // Each bar is half a slot wide and centred in it: width 800 and count 4 give slot 200,
            // so bar 0 spans 650 to 750.
            float left = width - (i + 1) * slot + slot / 4;
            float right = left + slot / 2;
            String label = PriceFormatter.formatDate(item.period, type == 0 ? DateField.YYYY : DateField.YYYY_Q);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, (left + right) / 2, height - 2, paint);
            if (item.value == Float.MIN_VALUE) {
                continue;
            }
            float top = axis - item.value * scale;
            paint.setColor(item.value >= 0 ? ChartColors.upColor : ChartColors.downColor);
            // A negative value puts top below the axis, so min and max keep the rectangle's top
            // above its bottom.
            canvas.drawRect(left, Math.min(top, axis), right, Math.max(top, axis), paint);
            String value = drawType == 1 ? PriceFormatter.formatPercent(item.value, true, false)
                    : PriceFormatter.formatNumber(item.value, 2);
            // The value text sits above a positive bar and below a negative one.
            canvas.drawText(value, (left + right) / 2, item.value >= 0 ? top - 2 : top + textSize, paint);
        }
    }
}
