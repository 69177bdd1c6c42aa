package com.quadetec.android.quadetec.ui.ta;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import java.util.List;

public class ChartActionPanel extends QuadetecFragment {
	private static final String TACHART_SHARED_PREF = "tachart";
	public static MainValueView mainValueView;
	static SubValueView subValueView1;
	static SubValueView subValueView2;
	static SubValueView subValueView0;
	/**
	 * Embedded trend line chart
	 */
	public static trendlinechart trendLineChart;
	public static MainButton intervalButtonTop;
	private static TaZoomView zoomView;
	private static TextView dataText;
	private static FakeSpinnerButton detailsSpinner;
	private static RelativeLayout inputLayout;
	public static ChartFrame chartFrame;
	public static DateView dateView;
	public static MainContentChart mainChart;
	public static SubChart subChart1;
	public static SubChart subChart2;
	public static SubChart subChart0;
	public static ChartScrollView chartScrollView;
	public static DrawingToolType drawTool = DrawingToolType.Trend_Line;
	public static PointSetMode chartMode3 = PointSetMode.System_Support;
	public static boolean firstLayout = true;
	public static boolean delayedResume = false;
	public static boolean firstOrientation = true;
	public static boolean chartEnabled = true;
	public TextView actionMessage;
	TextView infoText;
	public ImageView iconView2;
	FrameLayout chartContainer;
	Q98ImageButton eraserButtonSmall;
	Activity activity;
	TabFragment tabFragment;
	LinearLayout bottomLayout;
	LinearLayout sideToolbar;
	MainButton buyButton;
	Q98ImageButton alertButton;
	private View leftBackground;
	private View background;
	StockEntry currentStock;
	String[] groups;
	public LinearLayout container;
	final String title;
	final String[] labels;
	RelativeLayout rootLayout;
	boolean stockReady;
	public boolean rescaled;
	/**
	 * Posted after an orientation change.
	 */
	Runnable layoutRunnable;
	Runnable resumeTask;
	private final Runnable refreshTask;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In compare mode with chart mode 1, the compare row is hidden on every configuration
		// change.
		if(TabFragment.compareMode && MainValueView.chartMode == 1)
			mainChart.cmpRow.setVisibility(View.GONE);
		refreshStaticState();
		refreshMarkers();
		// In system-support mode outside edit mode, shown lines are cleared so they are rebuilt
		// for the new size.
		if(chartMode3 == PointSetMode.System_Support && !TabFragment.trendEditMode && trendlinechart.linesShown){
			trendLineChart.lines.clear();
			trendLineChart.refresh();
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The initialized flag doubles as an orientation marker: true in landscape, false in
			// portrait. onResume and applyTrendMode read it to choose the landscape or portrait
			// layout.
			FragmentTabActivity.initialized = true;
			ChartConstants.portraitLocked = false;
			resetChartSizing();
			trendLineChart.setmagbottom(dateView.getHeight());
			ChartConstants.layoutMode = 3;
			if(Quadetec.isTrend() && TabFragment.noteMode) {
				// Landscape subtracts the note row height here, and the portrait branch adds it
				// back. Each landscape switch must be followed by a portrait one, or the root and
				// input heights drift by one note row height per unmatched switch.
				rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height - (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height - (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = 0;
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).leftMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_margin_left);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.dataText);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
			}
			
			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height);
				((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height) + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

				iconView2.setPadding(10,10,10,10);
			}
			mainChart.updateValueRows(true);
			subChart1.updateLabels(true);
			subChart1.hide();
			subChart1.collapseBottom();
			subChart2.hide();
			subChart0.hide();
			subChart1.setValueMarginBottom(subChart2);
			mainChart.hasTrendLineChanged();
			mainChart.recalculate();
			chartFrame.invalidate();
			refreshChartLayout();
			if(tabFragment!=null) {
				tabFragment.getView().setVisibility(View.GONE);
			}
			// The bottom toolbar is the default landscape toolbar. In trend builds the side
			// toolbar replaces it.
			this.bottomLayout.setVisibility(View.VISIBLE);
			if (Quadetec.isTrend()) {
				this.sideToolbar.setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.GONE);
			}
			updateToolButtons();
			refreshMarkers();
			mainChart.setZoomMode(true);
			((com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity)activity).clearButtonTags();
			// The tag marks the bottom layout as the landscape toolbar. The portrait branch resets
			// it to an empty string.
			this.bottomLayout.setTag("toolbar");
			chartContainer.requestLayout();
			adjustChartMargin(true);

			if(trendLineChart!=null){
				trendLineChart.setRedraw(true);
			}

			if(TabFragment.compareMode && MainValueView.chartMode == 1)
			{
				subChart1.hide();
				subChart2.hide();
				subChart0.hide();
				mainChart.isExtended();
			}

			// Alert and buy exclude each other outside the free edition. While one is selected,
			// the other, and for alert also the interval button, is disabled.
			if (alertButton.isSelected() && !Quadetec.isFreeEdition()) {
				buyButton.setEnabled(false);
				intervalButtonTop.setEnabled(false);
			} else {
				buyButton.setEnabled(true);
				intervalButtonTop.setEnabled(true);
			}
			if (buyButton.isSelected() && !Quadetec.isFreeEdition()) {
				alertButton.setEnabled(false);
			} else {
				alertButton.setEnabled(true);
			}

			// In embedded or note mode, the title bar stays visible and both toolbars are hidden,
			// even in landscape.
			if(TabFragment.embeddedMode || TabFragment.noteMode){
				tabFragment.setTitleLayout(newConfig.orientation);
				tabFragment.getView().setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.GONE);
				this.sideToolbar.setVisibility(View.GONE);

				leftBackground.setBackgroundResource(0);
				if(!Quadetec.isTrend()) {
					background.setBackgroundResource(0);
				}
				dataText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.q98_text_size_small));

				if(!Quadetec.isTrend()) {
					detailsSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.quadetec.android.resources.Dimens.q98_text_size_small));
				}
			}

			if(TabFragment.plainBackground) {
				leftBackground.setBackgroundResource(0);
				background.setBackgroundResource(0);
			}

			// The icon offers "add" when the selected symbol is in no portfolio and "delete"
			// otherwise. Warrant builds always take the delete branch.
			if(!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())&&!Quadetec.isWarrant()) {

				if (iconView2 != null) {
					if(!Quadetec.isTrend()) {
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.add_portfolio);
					}else{
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.earlylearner_plus_gray);

						iconView2.setPadding(10, 10, 10, 10);
					}
				}
			}else {
				if (iconView2 != null) {
					if(!Quadetec.isTrend()) {
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.q98_portfolioitem_delete);
					}else{
						iconView2.setImageResource(com.quadetec.android.resources.DrawableResources.earlylearner_trashcan_unpress);
					}
				}
			}
		} else
		{
			FragmentTabActivity.initialized = false;
			if(Quadetec.isTrend() && TabFragment.noteMode) {
				rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
				((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
			}
			
			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = 0;
				((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

				iconView2.setPadding(0,0,0,0);
			}
			resetChartSizing();
			refreshChartLayout();
			if(tabFragment!=null)
				tabFragment.getView().setVisibility(View.VISIBLE);
			this.bottomLayout.setVisibility(View.GONE);

			this.sideToolbar.setVisibility(View.GONE);

			if(trendLineChart!=null){
				trendLineChart.setRedraw(false);
			}

			if(tabFragment!=null) {
				tabFragment.refreshToolbar();
			}
			this.bottomLayout.setTag("");

			chartContainer.requestLayout();
			adjustChartMargin(false);
			((com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity)activity).clearButtonTags();
			// firstOrientation is cleared only on a switch to portrait.
			firstOrientation = false;
			if(TabFragment.embeddedMode || TabFragment.noteMode){
				tabFragment.setTitleLayout(newConfig.orientation);

				dataText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_text_size));

				detailsSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_text_size));
			}
		}
		
		(new Handler()).postDelayed(layoutRunnable, 900);

	}

	/**
	 * isFromCreate skips bar resizing, since the scroll view may have no width yet during
	 * creation.
	 */
	final void applyTrendMode(boolean isFromCreate) {
		// Compare mode keeps its own layout, so trend mode is never applied there.
		if (TabFragment.compareMode)
			return;
		if(!isFromCreate) {
			// Large, tall screens show 100 bars and others 60, each sized to the current scroll
			// width. For example, a width of 600 with 60 bars gives slots of 10 and lines of 8.
			if (TabFragment.screenSize > 60 && TabFragment.tallScreen) {
				TabFragment.barCount = 100;
				LineSize.Size1.setSize((float)chartScrollView.getWidth()/100, (float)chartScrollView.getWidth()/100-2);
			} else {
				TabFragment.barCount = 60;
				LineSize.Size1.setSize((float)chartScrollView.getWidth()/60, (float)chartScrollView.getWidth()/60-2);
			}
			updateQuote(LineSize.Size1, true);
		}
		// Sub-charts are switched to trend-line mode only for period type 2 in portrait.
		if(getPeriodType() == 2 && !FragmentTabActivity.initialized){
			subChart1.setTrendLineMode(chartFrame);
			subChart2.setTrendLineMode(chartFrame);
			subChart1.show();
			subChart1.expandBottom();

			subChart2.show();
			subChart0.hide();

		}
		// A disabled chart keeps its trend-line state; only the sub-chart setup above still runs.
		if (chartEnabled) {
			mainChart.resetTrendlineState();
			mainChart.updateValueRows(true);

			trendlinechart.drawingMode = true;
			ChartConstants.redrawNeeded = true;
			mainChart.invalidate();
		}
	}

	/**
	 * The count is applied only when it is positive, a stock is loaded and ready, and the main
	 * chart has a start offset.
	 */
	public void fitBarCount(int i) {
		if (i > 0 && currentStock != null && stockReady &&
				mainChart.getStartX() > 0) {
			// Any positive count up to 44 is raised to 44, so the chart never shows fewer than 44
			// bars.
			if (i <= 44) {
				i = 44;
			}
			if (i >= 15) {
				Log.e("dana4", "count" + i);
				if (TabFragment.barCount != i) {
					TabFragment.barCount = i;
					rescaled = true;
					// The bar slot is the scroll width split over the count, and the drawn line is
					// two pixels narrower. For example, a width of 880 with 44 bars gives 20 and
					// 18.
					LineSize.Size1.setSize((float) chartScrollView.getWidth() / i, (float) chartScrollView.getWidth() / i - 2.0F);
					updateQuote(LineSize.Size1, true);
					// Further calls are ignored while stockReady is false, so a rescale happens at
					// most once until the stock is marked ready again.
					stockReady = false;
				}
				ActionLine lowLine = null;
				ActionLine highLine = null;
				for (ActionLine line : (List<ActionLine>) trendLineChart.lines) {
					if (line.getAction().equals(ChartOption.Action_More_High)) {
						Log.e("dana4", "Action_More_High");
						highLine = line;
						continue;
					}
					if (line.getAction().equals(ChartOption.Action_More_Low)) {
						Log.e("dana4", "Action_More_Low");
						lowLine = line;
					}
				}
				float highNow = trendLineChart.lineValue(highLine);
				float highAtCount = trendLineChart.lineValueAt(highLine, i);
				float lowNow = trendLineChart.lineValue(lowLine);
				float lowAtCount = trendLineChart.lineValueAt(lowLine, i);
				if (highLine != null && lowLine != null) {
					// Widen the value range so both action lines stay inside it
					if (!(highNow < highAtCount)) {
						highAtCount = highNow;
					}
					if (!(lowNow > lowAtCount)) {
						lowAtCount = lowNow;
					}
					// This must be computed before setValueRange, because afterwards the chart's
					// range already equals the new bounds.
					boolean outOfRange = mainChart.maxValue < highAtCount || mainChart.minValue > lowAtCount;
					mainChart.setValueRange(highAtCount, lowAtCount);
					trendlinechart.rangeDirty = false;
					// Only a range that grew past the old min/max needs a rescale and redraw.
					if (outOfRange) {
						mainChart.refreshScale();
						mainChart.invalidate();
						return;
					}
				}
				return;
			}
		}
	}

	final void rescaleToWidth() {
		// The zoom value sets the bar slot, and the drawn line is two pixels narrower.
		LineSize.Size1.setSize(getChartZoom(), getChartZoom()-2);
		updateQuote(LineSize.Size1, true);
		chartFrame.invalidate();
	}

	/**
	 * Sets the trend line chart's right and bottom margins.
	 * 
	 * @param isHorizontal
	 */
	public void adjustChartMargin(boolean isHorizontal) {
		if (isHorizontal) {
			getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_toolbar_width);
			float h = getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_relative_height);

			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).rightMargin = (int) h;
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).bottomMargin = 0;
		} else {
			float h = getResources().getDimension(
					com.quadetec.android.resources.Dimens.tachart_relative_height);
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).rightMargin = (int) h;
			((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).bottomMargin = 0;
		}
	}

	/**
	 * Looks up a view in this fragment's own view tree. This requires the view to exist, so it is
	 * not usable before onCreateView or after the view is destroyed.
	 */
	public View findView(int id) {
		return getView().findViewById(id);
	}

	/**
	 * Chart settings live in a private preferences file named "tachart".
	 */
	public SharedPreferences preferences() {
		return activity.getSharedPreferences(TACHART_SHARED_PREF, Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Buttons are disabled on destroy so no callback acts on the torn-down chart.
		setButtonsEnabled(false);
	}


	/**
	 * A null runnable or a detached fragment drops the call silently.
	 */
	public void runOnUi(Runnable r) {
		if (r != null && this.activity != null) {
			this.activity.runOnUiThread(r);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (chartEnabled) {
			if (delayedResume) {
				// The flag is cleared so that only the next resume gets the longer 700 ms delay.
				delayedResume = false;
				(new Handler()).postDelayed(resumeTask, 700);
			} else {
				// A zero width means the scroll view is not laid out yet. The task is delayed so
				// that width-based bar sizing does not divide a zero width.
				if (chartScrollView.getWidth() == 0) {
					(new Handler()).postDelayed(resumeTask, 200);

				} else {
					(new Handler()).postDelayed(resumeTask, 0);
				}

			}
			// In edit mode with lines shown and none selected, a prompt replaces the tool
			// container and the draw buttons are disabled until a line is chosen.
			if (TabFragment.trendEditMode) {
				if (drawTool == DrawingToolType.Parallel_Line && trendlinechart.linesShown && !ChartConstants.trendDisabled && !trendlinechart.lineSelected) {
					actionMessage.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									com.quadetec.android.resources.Dimens.tachart_Q98_action_textsize_us_small));
					actionMessage.setText(getString(com.quadetec.android.resources.StringIds.Q98_action_parellel_line_message));
					container.setVisibility(View.INVISIBLE);
					setDrawButtonsEnabled(false);
				} else if (drawTool == DrawingToolType.Trend_Line && trendlinechart.linesShown && !ChartConstants.trendDisabled && !trendlinechart.lineSelected) {
					actionMessage
					.setText(getString(com.quadetec.android.resources.StringIds.Q98_action_two_line_message));
					container.setVisibility(View.INVISIBLE);
					setDrawButtonsEnabled(false);
				}
			}
			if(Quadetec.isTrend()&&TabFragment.noteMode) {
				((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).width = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.reasonTv_button_width);
				// The portrait layout is re-applied on resume, adding the note row height just as
				// the portrait branch of onConfigurationChanged does.
				if (!FragmentTabActivity.initialized) {
					rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
					inputLayout.getLayoutParams().height = inputLayout.getLayoutParams().height + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).bottomMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_note_linear_height);
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).leftMargin = 0;
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
					((RelativeLayout.LayoutParams) detailsSpinner.getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
					((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, com.quadetec.android.resources.ResourceIds2.reasonTv);
					((RelativeLayout.LayoutParams) activity.findViewById(com.quadetec.android.resources.ResourceIds2.scrollImage).getLayoutParams()).addRule(RelativeLayout.BELOW, com.quadetec.android.resources.ResourceIds2.dataText);
				}
			}

			if(Quadetec.isTrend()&&!TabFragment.noteMode&&!TabFragment.embeddedMode){
				if (FragmentTabActivity.initialized) {
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height);
					((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.watchlist_row_height) + (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

					iconView2.setPadding(10,10,10,10);
					refreshChartLayout();
				} else {
					((FrameLayout.LayoutParams) zoomView.getLayoutParams()).topMargin = 0;
					((FrameLayout.LayoutParams) trendLineChart.getLayoutParams()).topMargin = (int) getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

					iconView2.setPadding(0,0,0,0);
					refreshChartLayout();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 206 returns from the main indicator screen, and only the main value view's menu is
		// refreshed.
		if (requestCode == 206) {
			mainValueView.indicatorMenu.refresh();
			refreshPanel();
		} else if (requestCode == 207) {
			if (subValueView0 != null) {
				if (subValueView0.indicatorMenu != null) {
					subValueView0.indicatorMenu.refresh();
				}
				if (subValueView0.indicatorDialog != null) {
					subValueView0.indicatorDialog.dismiss();
				}
			}
			if (subValueView1 != null) {
				if (subValueView1.indicatorMenu != null) {
					subValueView1.indicatorMenu.refresh();
				}
				if (subValueView1.indicatorDialog != null) {
					subValueView1.indicatorDialog.dismiss();
				}
			}
			if (subValueView2 != null) {
				if (subValueView2.indicatorMenu != null) {
					subValueView2.indicatorMenu.refresh();
				}
				if (subValueView2.indicatorDialog != null) {
					subValueView2.indicatorDialog.dismiss();
				}
			}
			refreshPanel();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
