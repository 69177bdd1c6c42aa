/*
 * Draws a small candlestick glyph on a View. setData stores candles, a height factor and
 * per-candle color flags, then repaints; showPlaceholder switches to a fixed generic candle shape.
 * onDraw first handles the placeholder, then scans the candles from the last array element to the
 * first, stacking each candle on the running sum of the closes visited before it to find the
 * largest absolute high or low. That value sets a vertical range symmetric around zero. A second
 * pass in the same order draws each non-empty candle as an upper wick, an outer body, an inset
 * inner body and a lower wick, each colored or gray according to its flag.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.quadetec.data.equationscreener.Candle;
import com.quadetec.android.resources.Dimens;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IconView extends View {
    /**
     * When true, onDraw draws only the generic shape and ignores candles; setData clears it and
     * showPlaceholder sets it.
     */
    boolean placeholder = false;

    Candle[] candles;
    /**
     * Indexed per candle as colorFlags[i][0..3] for upper wick, outer body, inner body and lower
     * wick; onDraw reads all four for every non-empty candle, so it needs a row for each candle.
     */
    int[][] colorFlags;
    /**
     * Scale factor: onDraw keeps height / 10 × max at least 7, so tiny moves still get a wider
     * visible range.
     */
    float height;
    Paint paint;

    public IconView(Context context) {
        super(context);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * One Paint is shared by every draw call, and its stroke width is the pixel size of the
     * Dimens.dip dimension resource. Style and color are set again before each shape.
     */
    public void initPaint() {
        this.paint = new Paint();
        this.paint.setStrokeWidth(getResources().getDimension(Dimens.dip));
        this.paint.setAntiAlias(true);
    }

    /**
     * Stores the arrays as given, without copying, and leaves placeholder mode; invalidate
     * schedules onDraw.
     */
    public void setData(Candle[] candles, float height, int[][] flags) {
        this.candles = candles;
        this.height = height;
        this.colorFlags = flags;
        this.placeholder = false;

        invalidate();
    }

    public void showPlaceholder() {
        this.placeholder = true;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int viewHeight = getHeight();
        int viewWidth = getWidth();

        // Generic shape in fixed proportions: with viewHeight 100 the wicks run from 10 to 30 and
        // from 70 to 90, and the body spans 30 to 70 vertically and the middle fifth horizontally.
        // The paint stays in STROKE style, so the body is an outline, and integer division
        // truncates each coordinate.
        if (placeholder) {
            int start = viewHeight * 1 / 10;
            int end = viewHeight * 3 / 10;
            int center = viewWidth / 2;

            paint.setStyle(Style.STROKE);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(center, start - 0.5f, center, end + 0.5f, paint);
            canvas.drawLine(center, viewHeight * 7 / 10 + 0.5f, center, viewHeight * 9 / 10 - 0.5f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawRect(viewWidth * 2 / 5, viewHeight * 3 / 10 + 0.5f, viewWidth * 3 / 5, viewHeight * 7 / 10 - 0.5f, paint);

            return;
        }

        // No data has been set yet, so the view stays blank.
        if (candles == null) return;

        int doji_counter = 0;
        float max = 0;
        float open_base = 0;

        // Walks from the last element to the first; open_base is the sum of closes already
        // visited, so each candle is measured relative to the ones before it. Example: visited
        // closes 0.5 then 0.3 give the next candle an offset of 0.5 and the one after it 0.8.
        // Empty candles add nothing to the offset but are counted.
        for (int i = candles.length - 1; i >= 0; i--) {
            Candle candle = candles[i];
            if (candle.isEmpty()) {
                doji_counter++;
                continue;
            }
            if (max == 0) {
                max = Math.max(Math.abs(candle.getHigh() + open_base), Math.abs(candle.getLow() + open_base));
            } else {
                float float_temp = Math.max(Math.abs(candle.getHigh() + open_base), Math.abs(candle.getLow() + open_base));
                if (float_temp > max) {
                    max = float_temp;
                }
            }
            open_base += candle.getClose();
        }

        // Too many empty candles: draw the generic icon instead
        if (doji_counter >= 7) {
            float start = viewHeight * 1 / 10;
            float end = viewHeight * 3 / 10;
            float center = viewWidth / 2;

            paint.setStyle(Style.STROKE);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(center, start - 0.5f, center, end + 0.5f, paint);
            canvas.drawLine(center, viewHeight * 7 / 10 + 0.5f, center, viewHeight * 9 / 10 - 0.5f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawRect(viewWidth * 2 / 5, viewHeight * 3 / 10 + 0.5f, viewWidth * 3 / 5, viewHeight * 7 / 10 - 0.5f, paint);

            return;
        }

        // Minimum range: with height 100 and max 0.5, 10 × 0.5 = 5 is below 7, so max becomes 10 /
        // 100 × 7 = 0.7. When every candle is empty and max is still 0, this also lifts it above
        // zero.
        if ((height / 10F) * max < 7) {
            max = (10F / height) * 7F;
        }
        // min is −max, so the range is symmetric around zero and a value v maps to y = viewHeight
        // × (max − v) / (2 × max). With viewHeight 100 and max 1, v = 0.5 lands at y 25 and v = 0
        // in the middle at 50.
        float min = 0 - max;
        float base = 0;

        // Same order and running base as the scan above, so positions match the range found there;
        // this pass rounds prices to two decimals first.
        for (int i = candles.length - 1; i >= 0; i--) {
            Candle candle = candles[i];

            if (candle.isEmpty()) {
                continue;
            }

            int index = candle.getIndex();
            // The horizontal slot comes from the candle's own index, not its array position: slot
            // (6 − index) of candles.length equal slices. With width 70, seven candles and index
            // 6, l = 0 and r = 10, so index 6 sits at the left edge.
            int l = (6 - index) * viewWidth / candles.length;
            int r = l + viewWidth / candles.length;
            int m = (l + r) / 2;

            int h = (int) ((viewHeight * (max - (this.roundToTwoDecimals(candle.getHigh()) + base))) / (max - min));
            int l_ = (int) ((viewHeight * (max - (this.roundToTwoDecimals(candle.getLow()) + base))) / (max - min));
            int o = (int) ((viewHeight * (max - (this.roundToTwoDecimals(candle.getOpen()) + base))) / (max - min));
            int c = (int) ((viewHeight * (max - (this.roundToTwoDecimals(candle.getClose()) + base))) / (max - min));

            int body_begin;
            int body_end;
            int stick_line = Color.BLUE;

            // Falling candles (open above close) take downColor with the body from the open y down
            // to the close y; rising ones take upColor with the body from the close y, since a
            // smaller y is higher on screen.
            if (candle.getOpen() > candle.getClose()) {
                body_begin = o;
                body_end = c;
                paint.setStyle(Style.FILL);
                stick_line = com.quadetec.android.quadetec.ui.util.ChartColors.downColor;
            } else if (candle.getOpen() < candle.getClose()) {
                body_begin = c;
                body_end = o;
                stick_line = com.quadetec.android.quadetec.ui.util.ChartColors.upColor;
                paint.setStyle(Style.FILL);
            } else {
                // Open equals close: the body is a 2-pixel bar starting at the close, moved up by
                // 2 when the open sits exactly on the bottom edge so it stays inside the view. Its
                // color stays blue.
                paint.setStyle(Style.STROKE);
                if (c == 0) {
                    body_begin = c;
                    body_end = (int) (o + 2F);
                } else if (o == viewHeight) {
                    body_begin = (int) (c - 2F);
                    body_end = o;
                } else {
                    body_begin = c;
                    body_end = (int) (o + 2F);
                }
            }

            // Each part is drawn in blue or the body color when its flag is under the threshold
            // and in gray otherwise; the inner body uses a threshold of 2, the other parts 3. The
            // style is set before each draw because the body branches above leave either STROKE or
            // FILL.
            if (colorFlags[i][0] < 3) {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.BLUE);
                canvas.drawLine(m, h, m, body_begin, paint);
            } else {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(m, h, m, body_begin, paint);
            }
            if (colorFlags[i][1] < 3) {
                paint.setStyle(Style.FILL);
                paint.setColor(stick_line);
                canvas.drawRect(l + 1, body_begin, r - 1, body_end, paint);
            } else {
                paint.setStyle(Style.FILL);
                paint.setColor(Color.GRAY);
                canvas.drawRect(l + 1, body_begin, r - 1, body_end, paint);
            }
            if (colorFlags[i][2] < 2) {
                paint.setStyle(Style.FILL);
                paint.setColor(stick_line);
                // The inner body is inset by 2 pixels on every side from the outer body drawn just
                // before, so the two flags show as a border and a core.
                canvas.drawRect(l + 2, body_begin + 2, r - 2, body_end - 2, paint);
            } else {
                paint.setStyle(Style.FILL);
                paint.setColor(Color.GRAY);
                canvas.drawRect(l + 2, body_begin + 2, r - 2, body_end - 2, paint);
            }
            if (colorFlags[i][3] < 3) {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.BLUE);
                canvas.drawLine(m, body_end, m, l_, paint);
            } else {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(m, body_end, m, l_, paint);
            }

            // Advances the offset for the next candle toward the start of the array.
            base += candle.getClose();
        }
    }

    /**
     * Formats with a US-locale pattern so the decimal separator is always a point, which
     * Float.valueOf can parse whatever the device locale. Example: 1.236 becomes "1.24" and then
     * 1.24. A new formatter is built on each call.
     */
    public float roundToTwoDecimals(float d) {
        DecimalFormat twoDForm = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.valueOf(twoDForm.format(d));
    }
}
