package com.quadetec.android.quadetec.ui.ta;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_performance_managementV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class PageHost extends QuadetecFragment {

	private static EditText inputBox;
	static TextView infoTextView;
	private static TextView dataText;
	private static FakeSpinnerButton detailsSpinner;

	public static CrossInfoView crossInfoView;

	public static BrokerGridAdapter drawTool = BrokerGridAdapter.Trend_Line;
	public static PointSetMode chartMode3 = PointSetMode.System_Support;

	static List barList = new ArrayList();
	ImageButton addFavButton, clearFavButton;
	MainButton communityUpLandButton;

	Activity activity;

	TextView stockLandText;

	MainButton closeButton;

	private ChoiceExpandableList analyzeToolDialog;

	private String[] tags;

	TradeDetailStore detailsDb;

	String[] groups;

	public LinearLayout container;

	final String title;
	final String[] labels;

	List noteCodes;
	List tradeList;
	boolean markerTouched;
	Commodity flagX;

	private final Runnable refreshTask;

	/**
	 * Puts the trend-line chart back to its default state: every mode and drawing flag off,
	 * auto-fit on.
	 */
	public static void resetTrendlineFlags() {
		ChartFlags.divergenceEnabled = false;
		trendlinechart.editMode = false;
		trendlinechart.drawMode = false;
		MainContentChart.trendLineReset = false;
		trendlinechart.autoScroll = false;
		trendlinechart.drawingEnabled = false;
		trendlinechart.isManualZoom = false;
		trendlinechart.isAutoFit = true;
	}

	// implement collapse group
	private void selectGroupItem(int rawGroupPosition) {
		int flatListIndex;
		int childPosition = 0;
		if (Quadetec.isQ98S() || Quadetec.isQ98A()
				|| Quadetec.isQuadetecProduct()) {
			if (rawGroupPosition == 0) {
				analyzeToolDialog.collapseGroup(1);
				analyzeToolDialog.collapseGroup(2);
			} else if (rawGroupPosition == 1) {
				analyzeToolDialog.collapseGroup(0);
				analyzeToolDialog.collapseGroup(2);
				childPosition = drawTool.ordinal();

			} else if (rawGroupPosition == 2) {
				childPosition = MainContentChart.chartKind.ordinal();
				analyzeToolDialog.collapseGroup(0);
				analyzeToolDialog.collapseGroup(1);
			} else {
				analyzeToolDialog.collapseGroup(0);
			}
		} else {
			if (Quadetec.isTrend()) {
				if (rawGroupPosition == 0) {
					childPosition = chartMode3.ordinal();
					analyzeToolDialog.collapseGroup(1);
				} else if (rawGroupPosition == 1) {
					analyzeToolDialog.collapseGroup(0);
					childPosition = drawTool.ordinal();

				} else {
					analyzeToolDialog.collapseGroup(0);
				}
			} else {
				if (rawGroupPosition == 0) {
					analyzeToolDialog.collapseGroup(1);
					childPosition = drawTool.ordinal();
				} else if (rawGroupPosition == 1) {
					childPosition = MainContentChart.chartKind.ordinal();
					analyzeToolDialog.collapseGroup(0);

				} else {
					analyzeToolDialog.collapseGroup(0);
				}
			}
		}
		// The checked item is marked only while the tapped group is expanded. Collapsing a group
		// clears all choices so no stale check stays.
		if (analyzeToolDialog.isGroupExpanded(rawGroupPosition)) {

			// Guards against a group position past the group labels before packing it into a flat
			// position.
			if (rawGroupPosition < groups.length) {
				flatListIndex = analyzeToolDialog
						.getFlatListPosition(ExpandableListView
								.getPackedPositionForChild(rawGroupPosition,
										childPosition));
				analyzeToolDialog.setItemChecked(flatListIndex, true);
			}
		} else {
			analyzeToolDialog.clearChoices();
		}
	}

	/**
	 * Shows the details of the newest trade mark. It does nothing if there are no marks, if marks
	 * are turned off, or in full screen.
	 */
	private void showTradeSummary() {

		if (TradeMarkPainter.getMarks() == null || !TabFragment.tradeMarkEnabled) {
			return;
		}

		if (Quadetec.fullscreenFlag) {
			return;
		}
		// Iterates over a copy of the marks, not the painter's list.
		List list = new ArrayList(TradeMarkPainter.getMarks());

		// 找出日期最新的標記
		int count = Integer.MIN_VALUE;
		int index = 0;
		int m = 0;
		while (m < list.size()) {
			if (count < ((TradeMark) list.get(m)).date) {
				count = ((TradeMark) list.get(m)).date;
				index = m;
			}
			m++;
		}

		inputBox.setEnabled(true);
		inputBox.setFocusable(true);
		inputBox.setFocusableInTouchMode(true);

		int positionFlag = TabFragment.performanceMode ? StockManage_performance_managementV2.assetType
				.getValue()
				: StockManage_portfolio_managementV2.positionType.getValue();

		detailsDb = new TradeDetailStore(activity, "stockmanage_details",
				positionFlag);

		// The index of the newest mark is reused to pick a record, so the query must return
		// records in the same order as the marks.
		List record = detailsDb.query("symbol = ? ",
				new String[] { this.getCurrentStock().getKey() });
		String textDetails = ((TradeRecord) record.get(index)).getTextDetails();

		detailsSpinner.setVisibility(View.VISIBLE);
		noteCodes.clear();

		if (((TradeRecord) record.get(index)).getPattern() != null
				&& !((TradeRecord) record.get(index)).getPattern().equals("")) {

			// The comma-separated pattern becomes the note codes. A null or empty pattern leaves
			// the list empty.
			tags = ((TradeRecord) record.get(index)).getPattern().split(",");

			for (String s : tags) {
				noteCodes.add(s);

			}
		}

		tradeList.clear();
		float pia = 0.0f, cus = 0.0f, maiVol = 0.0f, shouldVol = 0.0f;
		for (int k = 0; k < record.size(); ++k) {
			// Only records on the mark's date count. Buy and Cover add to the buy side, Sell and
			// Short to the sell side, and each only when the mark has that side.
			if (((TradeRecord) record.get(k)).getDate() == ((TradeMark) list
					.get(index)).date) {
				// 累計成交量並求加權平均價
				if ((((TradeRecord) record.get(k)).getType() == TradeType.Buy || ((TradeRecord) record
						.get(k)).getType() == TradeType.Cover) && ((TradeMark) list
						.get(index)).getSide() == TradeSide.buy) {
					// Running weighted average price. For example, 100 shares at 10 and then 300
					// at 12 give (100*10 + 300*12) / 400 = 11.5.
					cus = (float) ((shouldVol * cus + ((TradeRecord) record.get(k))
							.getPrice() * ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
							.get(k)).getVolume() + shouldVol));
					shouldVol += ((TradeRecord) record.get(k)).getVolume();
					tradeList.add((TradeRecord) record.get(k));

				}

				if ((((TradeRecord) record.get(k)).getType() == TradeType.Sell || ((TradeRecord) record
						.get(k)).getType() == TradeType.Short) && ((TradeMark) list
						.get(index)).getSide() == TradeSide.sell) {

					pia = (float) ((maiVol * pia + ((TradeRecord) record.get(k))
							.getPrice() * ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
							.get(k)).getVolume() + maiVol));

					maiVol += ((TradeRecord) record.get(k)).getVolume();

					tradeList.add((TradeRecord) record.get(k));

				}

				inputBox.setText(textDetails);

				// The hint is shown when the details are null or empty, and hidden otherwise.
				if (textDetails == null || textDetails != null
						&& textDetails.equals("")) {
					infoTextView.setVisibility(View.VISIBLE);

				} else if (textDetails != null) {
					infoTextView.setVisibility(View.GONE);
				}
			}

		}

		buildNoteText();

		if (((TradeMark) list.get(index)).getSide() == TradeSide.buy) {

			// Math.floor(100 * cus) / 100 truncates to two decimals, so 11.567 shows as 11.56.
			dataText.setText(PriceFormatter.format(((TradeMark) list.get(index)).date)
					+ "  "
					+ PriceFormatter.format(flagX, Math.floor(100.0f * cus) / 100.0)
					+ "  "
					+ this.getResources().getString(StringIds.k_chart_buy)
					+ " "
					+ (int) shouldVol
					+ " "
					+ this.getResources().getString(StringIds.k_chart_share));
		} else if (((TradeMark) list.get(index)).getSide() == TradeSide.sell) {

			dataText.setText(PriceFormatter.format(((TradeMark) list.get(index)).date)
					+ "  "
					+ PriceFormatter.format(flagX, Math.floor(pia * 100.0f) / 100.0)
					+ "  "
					+ this.getResources().getString(StringIds.k_chart_sell)
					+ " "
					+ (int) maiVol
					+ " "
					+ this.getResources().getString(StringIds.k_chart_share));
		}

	}

	/**
	 * Returns true when the touch hits a trade mark on bar index. Otherwise it moves the crosshair
	 * to the touch x and returns false.
	 */
	private boolean onMarkerTouched(int index, MotionEvent event) {
		// Checks the bar index before barList.get, so out-of-range touches go nowhere.
		if (TradeMarkPainter.getMarks() == null || !TabFragment.tradeMarkEnabled ||  barList.size()<=index || index<0) {
			return false;
		}
		List list = new ArrayList(TradeMarkPainter.getMarks());
		markerTouched = false;

		for (int i = 0; i < list.size(); i++) {
			float top;
			float bottom;
			if (((TradeMark) list.get(i)).getDate() == ((BarData) barList
					.get(index)).getDate()) {

				// 標記的可觸控範圍
				if (((TradeMark) list.get(i)).side == TradeSide.buy) {
					// Screen y grows downward. Dividing top by 1.5 stretches a buy mark's touch
					// area upward (top 90 becomes 60). Multiplying bottom by 1.5 stretches a sell
					// mark's area downward (bottom 200 becomes 300).
					top = (float) ((((TradeMark) list.get(i)).getTop()) / 1.5f);
					bottom = ((TradeMark) list.get(i)).getBottom();
				} else if (((TradeMark) list.get(i)).side == TradeSide.sell) {
					top = ((TradeMark) list.get(i)).getTop();
					bottom = (float) ((((TradeMark) list.get(i)).getBottom()) * 1.5f);
				} else {
					// A mark with neither side gets an empty range, so it can never be hit.
					top = 0.0f;
					bottom = 0.0f;
				}
				// Strict bounds: a touch exactly on top or bottom does not count.
				if (top < event.getY() && bottom > event.getY()) {
					markerTouched = true;

					inputBox.setEnabled(true);
					inputBox.setFocusable(true);
					inputBox.setFocusableInTouchMode(true);

					int positionFlag = TabFragment.performanceMode ? StockManage_performance_managementV2.assetType
							.getValue()
							: StockManage_portfolio_managementV2.positionType.getValue();
					detailsDb = new TradeDetailStore(activity,
							"stockmanage_details", positionFlag);

					List record = detailsDb.query(
							"symbol = ? ",
							new String[] { this.getCurrentStock().getKey() });
					// The mark's loop index i is also used as the record index, so marks and
					// records must be in the same order.
					String textDetails = ((TradeRecord) record.get(i))
							.getTextDetails();

					detailsSpinner.setVisibility(View.VISIBLE);
					noteCodes.clear();
					if (((TradeRecord) record.get(i)).getPattern() != null
							&& !((TradeRecord) record.get(i)).getPattern()
									.equals("")) {

						tags = ((TradeRecord) record.get(i)).getPattern()
								.split(",");

						for (String s : tags) {
							noteCodes.add(s);
						}
					}

					tradeList.clear();

					float shouldVol = 0.0f, cus = 0.0f, maiVol = 0.0f, pia = 0.0f;

					for (int k = 0; k < record.size(); ++k) {

						if (((TradeRecord) record.get(k)).getDate() == ((TradeMark) list
								.get(i)).date) {
							// 累計成交量並求加權平均價
							if ((((TradeRecord) record.get(k)).getType() == TradeType.Buy || ((TradeRecord) record
									.get(k)).getType() == TradeType.Cover) && ((TradeMark) list
									.get(i)).getSide() == TradeSide.buy) {
								cus = (float) ((shouldVol * cus + ((TradeRecord) record
										.get(k)).getPrice()
										* ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
										.get(k)).getVolume() + shouldVol));
								shouldVol += ((TradeRecord) record.get(k)).getVolume();

								tradeList.add((TradeRecord) record.get(k));
							}

							if ((((TradeRecord) record.get(k)).getType() == TradeType.Sell || ((TradeRecord) record
									.get(k)).getType() == TradeType.Short) && ((TradeMark) list
									.get(i)).getSide() == TradeSide.sell) {
								pia = (float) ((maiVol * pia + ((TradeRecord) record
										.get(k)).getPrice()
										* ((TradeRecord) record.get(k)).getVolume()) / (((TradeRecord) record
										.get(k)).getVolume() + maiVol));

								maiVol += ((TradeRecord) record.get(k)).getVolume();

								tradeList.add((TradeRecord) record.get(k));
							}

							inputBox.setText(textDetails);

							if (textDetails == null || textDetails != null
									&& textDetails.equals("")) {
								infoTextView.setVisibility(View.VISIBLE);
							} else if (textDetails != null) {
								infoTextView.setVisibility(View.GONE);
							}
						}

					}
					buildNoteText();

					if (((TradeMark) list.get(i)).getSide() == TradeSide.buy) {
						dataText.setText(PriceFormatter.format(((TradeMark) list
								.get(i)).date)
								+ "  "
								+ (Math.floor(100.0f * cus) / 100.0)
								+ "  "
								+ this.getResources().getString(
										StringIds.k_chart_buy)
								+ " "
								+ (int) shouldVol
								+ " "
								+ this.getResources().getString(
										StringIds.k_chart_share));
					} else if (((TradeMark) list.get(i)).getSide() == TradeSide.sell) {
						dataText.setText(PriceFormatter.format(((TradeMark) list
								.get(i)).date)
								+ "  "
								+ (Math.floor(100.0f * pia) / 100.0)
								+ "  "
								+ this.getResources().getString(
										StringIds.k_chart_sell)
								+ " "
								+ (int) maiVol
								+ " "
								+ this.getResources().getString(
										StringIds.k_chart_share));
					}
					// Stops at the first hit. Later marks on the same bar are not checked.
					return true;
				}

			}
		}

		// Only reached when no mark was hit.
		if (!markerTouched) {
			crossInfoView.showAtX(event.getX());
		}

		return false;
	}

	/**
	 * Puts the view at the top center with a 2dp margin, and the label at the bottom right. A grid
	 * cell is a size by size square; otherwise the cell wraps its content.
	 */
	final View wrapWithLabel(View view, int size, TextView title,
			boolean isGrid) {
		RelativeLayout layout = new RelativeLayout(activity);
		if (isGrid) {
			layout.setLayoutParams(new ActionBar.LayoutParams(size, size));
		} else {
			layout.setLayoutParams(new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// 子元件不取得焦點
		layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		RelativeLayout.LayoutParams viewLp = new RelativeLayout.LayoutParams(size, size);
		viewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		viewLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		int offset = Math.round(getResources().getDimension(Dimens.dip))
				* (isGrid ? 2 : 2);
		viewLp.setMargins(offset, offset, offset, offset);
		view.setLayoutParams(viewLp);
		// The child view gets id 1 inside this layout.
		view.setId(1);

		RelativeLayout.LayoutParams labelStyle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		labelStyle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);

		title.setLayoutParams(labelStyle);

		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);

		title.setBackgroundResource(DrawableResources.textview_shape_background);

		layout.addView(view);
		layout.addView(title);
		return layout;
	}

	public void postToUi(String message) {
		// Runs the dialog task on the UI thread, so this can be called from a background thread.
		activity.runOnUiThread(new MessageDialogTask(this, message));
	}

	/**
	 * A full-size panel with a vertically centered prompt to pick a tool. The text size depends on
	 * the product.
	 */
	private ViewGroup createEmptyPanel() {
		RelativeLayout panel = new RelativeLayout(activity);
		panel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView emptyTitle = new TextView(activity);
		emptyTitle.setText(this.getResources().getString(
				StringIds.select_trendpower_pain_tool));
		emptyTitle.setTextColor(Color.WHITE);
		if (Quadetec.isTrend()) {
			emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this
					.getResources().getDimension(Dimens.q98_text_size));
		} else {
			emptyTitle
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							this.getResources()
									.getDimension(
											Dimens.q98_dialog_title_text_size));
		}
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		panel.addView(emptyTitle, params);
		return panel;
	}
}
