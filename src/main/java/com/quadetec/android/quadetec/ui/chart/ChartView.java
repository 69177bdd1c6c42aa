package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.util.ChartColors;

import java.util.List;

/**
 * The intraday price chart: the last price of each minute of the session against the previous
 * close, with a dashed reference line and a price scale. The compared symbol (secondaryModel) is
 * drawn over it. While drawing it records the deal of each pixel column in the model's dealMap,
 * which the crosshair and the quote panel read.
 */
public class ChartView extends View {
	/** The crosshair is shown (set by the touch overlay). */
	public static boolean crosshairVisible = false;
	public static boolean crosshairEnabled = true;
	/** The crosshair stays where it is while set. */
	public static boolean locked = false;
	public static boolean touching = false;

	public ChartModel primaryModel = new ChartModel();
	public ChartModel secondaryModel;
	/** x of the crosshair, 0 when none. */
	public int crosshairX = 0;
	public Paint linePaint = new Paint();
	public RectF chartRect = new RectF();
	UpdateListener updateListener;
	private OnDrawListener drawListener;
	private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint comparePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float maxPrice;
	private float minPrice;

	/** Told after each draw, once the deals of the columns are known. */
	interface UpdateListener {
		void onChartViewUpdated(ChartView view);
	}

	public ChartView(Context context) {
		super(context);
		init();
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(1);
		pricePaint.setColor(Color.rgb(255, 128, 0));
		pricePaint.setStrokeWidth(2);
		comparePaint.setColor(Color.rgb(96, 200, 255));
		comparePaint.setStrokeWidth(2);
		gridPaint.setColor(Color.GRAY);
		textPaint.setColor(Color.LTGRAY);
		textPaint.setTextSize(18);
		textPaint.setTextAlign(Paint.Align.RIGHT);
	}

	public void setOnDrawListener(OnDrawListener listener) {
		drawListener = listener;
	}

	/** Loads the symbol's ticks and draws them. */
	public void setSymbol(String symbol) {
		primaryModel.load(symbol);
		redraw();
	}

	public void redraw() {
		postInvalidate();
	}

	public RectF getBoundChartRect() {
		return chartRect;
	}

	/** Width kept on the right for the price labels. */
	public int getGridTextWidth() {
		return (int) textPaint.measureText("00000.00") + 4;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chartRect.set(2, 4, w - getGridTextWidth(), h - 4);
	}

	/** The y of a price inside chartRect. */
	float priceToY(float price) {
		if (maxPrice == minPrice) {
			return chartRect.centerY();
		}
		return chartRect.bottom - (price - minPrice) * chartRect.height() / (maxPrice - minPrice);
	}

	/** Sets the price range to the ticks of both models, kept symmetric around the reference. */
	private void updateRange() {
		float reference = primaryModel.getReferencePrice();
		float spread = 0;
		for (ChartModel model : new ChartModel[] {primaryModel, secondaryModel}) {
			if (model == null || model.tickData == null) {
				continue;
			}
			float ref = model.getReferencePrice();
			for (TickView tick : model.tickData.getTicks()) {
				if (ref > 0) {
					spread = Math.max(spread, Math.abs(tick.getOpen() - ref) / ref);
				}
			}
		}
		if (spread == 0) {
			spread = 0.01f;
		}
		maxPrice = reference * (1 + spread);
		minPrice = reference * (1 - spread);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chartRect.width() <= 0) {
			chartRect.set(2, 4, getWidth() - getGridTextWidth(), getHeight() - 4);
		}
		updateRange();
		for (int i = 0; i <= 4; i++) {
			float y = chartRect.top + chartRect.height() * i / 4;
			VolumeChartView.drawDashedLine(chartRect.left, y, chartRect.right, y, 2, canvas, gridPaint);
			float price = maxPrice - (maxPrice - minPrice) * i / 4;
			textPaint.setColor(ChartColors.colorForChange(primaryModel.getReferencePrice(), price));
			canvas.drawText(PriceFormatter.formatPrice(primaryModel.getSymbol(), price), getWidth() - 2, y + 6, textPaint);
		}
		drawModel(canvas, primaryModel, pricePaint, true);
		if (Chart.compareMode && secondaryModel != null) {
			drawModel(canvas, secondaryModel, comparePaint, false);
		}
		if (drawListener != null) {
			drawListener.onDraw(this);
		}
		if (updateListener != null) {
			post(new ChartViewUpdateTask(this));
		}
	}

	/** Draws a model's minutes as a line and records the deal of each column. */
	private void drawModel(Canvas canvas, ChartModel model, Paint paint, boolean primary) {
		model.dealMap.clear();
		if (model.tickData == null) {
			return;
		}
		List<TickView> ticks = model.tickData.getTicks();
		int barCount = Math.max(1, model.getBarCount());
		float scale = primary ? 1 : (model.getReferencePrice() == 0 ? 1 : primaryModel.getReferencePrice() / model.getReferencePrice());
		float lastX = -1, lastY = 0;
		synchronized (ticks) {
			for (TickView tick : ticks) {
				int index = tick.getVolume();
				if (model.isSkipped(index)) {
					continue;
				}
				int x = (int) (chartRect.left + model.getPosition(index) * chartRect.width() / barCount);
				float price = tick.getOpen();
				float y = priceToY(price * scale);
				if (lastX >= 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				model.dealMap.put(x, new DealRecord(x, index, price, tick.getLow(), tick.getHigh(), y));
				lastX = x;
				lastY = y;
			}
		}
	}
}
