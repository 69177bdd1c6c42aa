package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.q98.KeepAliveTimerTask;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.AppData;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChartActionPanel extends QuadetecFragment {
	MainButton buyButton, closeButton;
	/**
	 * Static fields are shared by every instance, so a newly created panel replaces what an
	 * earlier one set.
	 */
	public static MainButton intervalButtonTop;
	MainButton minuteButtonB, minuteButtonC;
	MainButton extraButton;
	ImageButton clearFavButton;
	public static trendlinechart trendLineChart;
	static ImageButton eraserButtonTrend,actionImageButton;
	Q98ImageButton eraserButtonSmall, actionButtonThree;
	public static MainContentChart mainChart;
	public static SubChart subChart1;
	public static SubChart subChart2;
	public static SubChart subChart0;
	/**
	 * Preselected index for the eraser choice dialog.
	 */
	static int eraserSelection = 0;
	public static DrawingToolType drawTool = DrawingToolType.Trend_Line;
	public static PointSetMode chartMode3 = PointSetMode.System_Support;
	public static boolean analysisVisible = false;
	/**
	 * Preselected index for the paint tool dialog.
	 */
	static int channelIndex = 0;
	/**
	 * Preselected index for the trend paint tool list.
	 */
	static int analyzeToolSelection = 0;
	
	Activity activity;
	TabFragment tabFragment;
	AppData stockInfo;
	FrameLayout contentFrame;
	StockEntry currentStock;
	public static Period period;

	private ChoiceExpandableList analyzeToolDialog;
	AlertDialog activeDialog;
	LoadingDialog loadingDialogFirst;
	LoadingDialog loadingDialogSecond;
	LoadingDialog loadingDialogThird;
	MainButton dailyButton;
	MainButton weekChartButton;
	MainButton monthChartButton;
	Q98ImageButton alertButton;
	TextView stockText;
	TextView stockLandText;
	TextView multiChartMsgLandText;
	TextView multiChartMsgText;
	LinearLayout bottomLayout;
	LinearLayout actionContainer;
	String[] groups;
	String[][] tableData;
	List groupItems;
	final String label;
	final String[] labels;

	private final Runnable refreshTask;

	public void clearSavedSettings(String paramString) {
		this.clearFavButton.setVisibility(View.GONE);
		// Keys are the prefix followed by "isFav", "close" or "date". For example, prefix "AB"
		// gives "ABisFav". A null prefix becomes "null" through String.valueOf. Values are
		// overwritten, not removed.
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(paramString)).append("isFav").toString(), "");
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(paramString)).append("close").toString(), "");
		PreferenceStore.getInstance(this.activity)
				.putString(new StringBuilder(String.valueOf(paramString)).append("date").toString(), "");
		// Set only after all three keys are overwritten.
		WatchlistPage.firstLoad = true;
	}
	
	public void setChartInterval(int paramInt)
	{
		// paramInt is the bar length in minutes. Only 1, 5, 15, 30 and 60 are handled. Any other
		// value changes no label, period or preference, but refreshPeriod still runs.
		switch (paramInt) {
		case 1:
			// Only futures get a 1-minute chart. For any other security, a request for 1 minute
			// falls through to the 5-minute setting.
			if (this.stockInfo.getCategory() == SecurityType.Future) {
				buyButton.setText(getResources().getString(StringIds.oneminutely_chart));// 1分鐘k
				this.intervalButtonTop.setText(getResources().getString(StringIds.oneminutely_chart));// 1分鐘k
				TabFragment.chartPeriod = Period.MINUTE_1;
				// Outside portfolio mode the period is stored as the global default. In portfolio
				// mode it is stored under the selected symbol only, so other symbols keep their
				// own periods.
				if(!TabFragment.portfolioMode) {
					PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_1.name());
				} else {
					PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_1.name());
				}
				

			} else {
				buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
				this.intervalButtonTop.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
				TabFragment.chartPeriod = Period.MINUTE_5;
				
				if(!TabFragment.portfolioMode) {
					PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_5.name());
				} else {
					PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_5.name());
				}
				

			}
			break;
		case 5:
			buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
			this.intervalButtonTop.setText(getResources().getString(StringIds.fiveminutely_chart));// 5分鐘k
			TabFragment.chartPeriod = Period.MINUTE_5;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_5.name());
			} else {
				PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_5.name());
			}
			

			break;
		case 15:
			buyButton.setText(getResources().getString(StringIds.fitteenminutely_chart));// 15分鐘k
			this.intervalButtonTop.setText(getResources().getString(StringIds.fitteenminutely_chart));// 15分鐘k
			TabFragment.chartPeriod = Period.MINUTE_15;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_15.name());
			} else {
				PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_15.name());
			}
			break;
		case 30:
			buyButton.setText(getResources().getString(KeepAliveTimerTask.thirstyminutely_chart));// 30分鐘k
			this.intervalButtonTop.setText(getResources().getString(KeepAliveTimerTask.thirstyminutely_chart));// 30分鐘k
			TabFragment.chartPeriod = Period.MINUTE_30;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_30.name());
			} else {
				PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_30.name());
			}
			break;
		case 60:
			buyButton.setText(getResources().getString(StringIds.sixtyminutely_chart));// 小時k
			this.intervalButtonTop.setText(StringIds.sixtyminutely_chart);// 小時k
			TabFragment.chartPeriod = Period.MINUTE_60;
			
			if(!TabFragment.portfolioMode) {
				PreferenceStore.getInstance(activity).setDefaultChartPeriod(Period.MINUTE_60.name());
			} else {
				PreferenceStore.getInstance(activity).setChartPeriod(PortfolioManager.getSelectedSymbol(), Period.MINUTE_60.name());
			}

		}
		
		refreshPeriod();
	}
	
	public void updateToolButtons() {
		// The exchange is shown instead of the name only for the trend product on the US market,
		// and only in portfolio mode or once the tab activity is initialized.
		if (Quadetec.isTrend() && Quadetec.isUsMarket() && (TabFragment.portfolioMode || FragmentTabActivity.initialized)) {
			updateStockLabel(this.stockInfo.getExchange(),currentStock);
		} else {
			updateStockLabel(this.stockInfo.getName(),currentStock);
		}

		if (TabFragment.trendCompared){
			alertButton.setSelected(true);
			multiChartMsgLandText.setVisibility(View.VISIBLE);
			multiChartMsgText.setVisibility(View.VISIBLE);
			
			// The primary symbol always comes from the first chart. If it is not cached yet,
			// setPrimarySymbol runs before the lookup. If the lookup still returns null, both
			// message views keep their previous text.
			String trendPrimarySymbol = Chart.charts[0].symbol;
			if(!PortfolioManager.itemCache.containsKey(trendPrimarySymbol)) {
				PortfolioManager.setPrimarySymbol(trendPrimarySymbol);
			}
			StockEntry primaryStock = (StockEntry) PortfolioManager.itemCache.get(trendPrimarySymbol);
			
			if(primaryStock != null) {
				multiChartMsgLandText.setText(primaryStock.getDisplayName());
				multiChartMsgText.setText(primaryStock.getDisplayName());
			}
			multiChartMsgLandText.setSelected(true);
			multiChartMsgText.setSelected(true);
		} else {
			alertButton.setSelected(false);
			multiChartMsgLandText.setVisibility(View.GONE);
			multiChartMsgText.setVisibility(View.GONE);
		}
		
		// Drawing mode wins over erasing mode if both flags are set. Each tool has a large and a
		// small button, and both must be kept in the same state.
		if (trendlinechart.drawingMode) {
			actionImageButton.setSelected(true);
			eraserButtonTrend.setSelected(false);
			actionButtonThree.setSelected(true);
			eraserButtonSmall.setSelected(false);
		} else if(trendlinechart.erasingMode){
			actionImageButton.setSelected(false);
			eraserButtonTrend.setSelected(true);
			actionButtonThree.setSelected(false);
			eraserButtonSmall.setSelected(true);
		} else {
			actionImageButton.setSelected(false);
			eraserButtonTrend.setSelected(false);
			actionButtonThree.setSelected(false);
			eraserButtonSmall.setSelected(false);
		}
		
		
		//timeInterval
		switch (TabFragment.chartPeriod) {
			case DAILY: 
					dailyButton.setSelected(true);
					weekChartButton.setSelected(false);
					monthChartButton.setSelected(false);
					buyButton.setSelected(false);
					buyButton.setText(StringIds.minutely_chart);
					closeButton.setSelected(true);
					minuteButtonB.setSelected(false);
					minuteButtonC.setSelected(false);
					intervalButtonTop.setSelected(false);
					intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case WEEKLY: 
					
					dailyButton.setSelected(false);
					weekChartButton.setSelected(true);
					monthChartButton.setSelected(false);
					buyButton.setSelected(false);
					buyButton.setText(StringIds.minutely_chart);
					closeButton.setSelected(false);
					minuteButtonB.setSelected(true);
					minuteButtonC.setSelected(false);
					intervalButtonTop.setSelected(false);
					intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case MONTHLY:
				
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(true);
				buyButton.setSelected(false);
				buyButton.setText(StringIds.minutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(true);
				intervalButtonTop.setSelected(false);
				intervalButtonTop.setText(StringIds.minutely_chart);
			break;
			case MINUTE_1:
				
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.oneminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.oneminutely_chart);
			break;
			case MINUTE_5:
			
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.fiveminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.fiveminutely_chart);
			break;
			case MINUTE_15:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(getResources().getString(StringIds.fitteenminutely_chart));
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.fitteenminutely_chart);
			break;
			case MINUTE_30:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(KeepAliveTimerTask.thirstyminutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(KeepAliveTimerTask.thirstyminutely_chart);
			break;
			case MINUTE_60:
				dailyButton.setSelected(false);
				weekChartButton.setSelected(false);
				monthChartButton.setSelected(false);
				buyButton.setSelected(true);
				buyButton.setText(StringIds.sixtyminutely_chart);
				closeButton.setSelected(false);
				minuteButtonB.setSelected(false);
				minuteButtonC.setSelected(false);
				intervalButtonTop.setSelected(true);
				intervalButtonTop.setText(StringIds.sixtyminutely_chart);
			break;
		}
		
	}
	
	public void updateStockLabel(String paramCommodity,StockEntry stockData) {
		// Only stockText is checked for null, so stockLandText must exist whenever stockText does.
		if (this.stockText != null) {
			this.stockLandText.setText(paramCommodity);
			this.stockLandText.setSelected(true);
			this.stockText.setText(paramCommodity);
			this.stockText.setSelected(true);
		}
	}
	
	public void showLoadingDialog()
	{
		// A new dialog is created only when none exists or the last one is no longer showing, so
		// repeated calls never stack dialogs.
		if ((loadingDialogFirst == null) || (!loadingDialogFirst.isShowing()))
		{
			loadingDialogFirst = new LoadingDialog(activity);
			loadingDialogFirst.setTitle(StringIds.loading);
			loadingDialogFirst.setMessage(activity.getResources().getString(KeepAliveTimerTask.waitting));
			loadingDialogFirst.setProgressStyle(0);
			// Back can cancel the dialog, but a touch outside it cannot.
			loadingDialogFirst.setCancelable(true);
			loadingDialogFirst.setCanceledOnTouchOutside(false);
			loadingDialogFirst.show();
			// The dialog closes itself after 60000 ms, which is 60 s, even if loading never
			// finishes.
			dismissDialogAfter(60000L, loadingDialogFirst);
		}
	}
	public void showLoadingDialogSecond()
	{
		if ((loadingDialogSecond == null) || (!loadingDialogSecond.isShowing()))
		{
			loadingDialogSecond = new LoadingDialog(activity);
			loadingDialogSecond.setTitle(StringIds.loading);
			loadingDialogSecond.setMessage(activity.getResources().getString(KeepAliveTimerTask.waitting));
			loadingDialogSecond.setProgressStyle(0);
			loadingDialogSecond.setCancelable(true);
			loadingDialogSecond.setCanceledOnTouchOutside(false);
			loadingDialogSecond.show();
			dismissDialogAfter(60000L, loadingDialogSecond);
		}
	}
	public void showLoadingDialogThird()
	{
		if ((loadingDialogThird == null) || (!loadingDialogThird.isShowing()))
		{
			loadingDialogThird = new LoadingDialog(activity);
			loadingDialogThird.setTitle(StringIds.loading);
			loadingDialogThird.setMessage(activity.getResources().getString(KeepAliveTimerTask.waitting));
			loadingDialogThird.setProgressStyle(0);
			loadingDialogThird.setCancelable(true);
			loadingDialogThird.setCanceledOnTouchOutside(false);
			loadingDialogThird.show();
			dismissDialogAfter(60000L, loadingDialogThird);
		}
	}
	
	
	public void dismissDialogAfter(long paramLong, final LoadingDialog paramDialog)
	{
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one. The timer dismisses this exact dialog instance, not whichever dialog the
		// field holds later.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				if (paramDialog != null) {
					paramDialog.dismiss();
				}
			}
		}
		, paramLong);
	}
	
	
	public static SubChart getSubChart1() {
		return subChart1;
	}

	public static SubChart getSubChart2() {
		return subChart2;
	}
	
	/**
	 * Returns subChart0.
	 */
	public static SubChart getSubChart3() {
		return subChart0;
	}

	public StockEntry getCurrentStock() {
		return currentStock;
	}

	public void scheduleReset() {
		// The reset is posted to run on the main thread.
		runOnMain(new StateRefreshRunnable(this));
	}
	
	public void eraseTrendlines() {
		if (Quadetec.isTrend()) {
			// While editing, only power lines are filtered and panning is switched off. Otherwise
			// every line is cleared. Markers are cleared and the view is reset in both cases.
			if (TabFragment.trendEditing) {
				trendLineChart.filterPowerLines();
				mainChart.setPanEnabled(false);
			} else {
				trendLineChart.clearLines();
			}
			
			trendLineChart.markers.clear();
			mainChart.resetView();
			trendlinechart.drawingMode = false;
			// Outside portfolio mode only line drawing stops, and erasing mode is not switched on.
			if (!TabFragment.portfolioMode) {
				trendlinechart.lineDrawing = false;
			}else{
				trendLineChart.saveDirectionLines();
				MainContentChart.pendingIndexA = false;
				// System points are re-enabled for the two point-setting modes. Line drawing is
				// turned off only when no point mode is active and a trend or parallel line tool
				// is chosen.
				if (chartMode3 == PointSetMode.System_Support || chartMode3 == PointSetMode.SetHighLowPoint) {
					trendlinechart.systemPointsEnabled=true;
				} else if (chartMode3 == PointSetMode.NONE && (drawTool.equals(DrawingToolType.Trend_Line) || drawTool.equals(DrawingToolType.Parallel_Line))) {
					trendlinechart.lineDrawing = false;
				}			
			// Erasing mode and the disabled buttons apply only in portfolio mode.
			trendlinechart.erasingMode = true;

			setButtonsEnabled(false);
			}
			// The button is dimmed to alpha 150 of 255, about 59% opacity.
			actionButtonThree.setAlpha(150);
			
			// These selection states mirror the flags, so they must be set after the flags change
			// above.
			eraserButtonTrend.setSelected(trendlinechart.erasingMode);
			actionImageButton.setSelected(trendlinechart.drawingMode);
			actionButtonThree.setSelected(trendlinechart.drawingMode);
			
			eraserButtonSmall.setSelected(trendlinechart.erasingMode);
	    	this.tabFragment.deleteToolButton.setSelected(trendlinechart.drawingMode);
			
			mainChart.invalidate();
		} else {
			// This branch runs only when isTrend() is false. The dialog preselects
			// eraserSelection.
			int eraserResId = Quadetec.isTrend() ? ResourceIds.easer_tool_action
					: ResourceIds.easer_tool;
			new ListDialogBuilder(activity).showChoiceDialog(
					getResources().getStringArray(eraserResId),
					eraserSelection,
					getResources().getString(KeepAliveTimerTask.eraser),
					new DrawingOptionClickListener(this), new ClearLinesClickListener(this));
		}
	}
	
	public void showPaintToolDialog() {
		String[] paintOptions = getResources().getStringArray(ResourceIds.paint_tool);
		activeDialog = new ListDialogBuilder(activity).buildChoiceDialog(
				paintOptions, channelIndex, getResources().getString(StringIds.select_pain_tool),
				new AnalysisTypeClickListener(this));
		activeDialog.show();
	}

	public void showAnalyzeToolDialog() {
		if (!Quadetec.isTrend()) {
			groupItems = new ArrayList();
			List childGroups = new ArrayList();
			// The weekly/monthly list for these editions is checked first. Any other non-daily
			// period, or one of the listed editions, gets the plain weekly list. Only a daily
			// period reaches the full lists.
			if ((Quadetec.isQ98S()|| Quadetec.isQ98A() ||Quadetec.isQuadetecProduct()) && (period == Period.WEEKLY || period == Period.MONTHLY)) {
				groups = getResources().getStringArray(
						ResourceIds.analyze_tool_group_week_new);
			} else if ((period != Period.DAILY && !Quadetec.isTrend()) || Quadetec.isWarrant()
						|| Quadetec.isAppProduct() || Quadetec.isFreeEdition() || Quadetec.isStrategy()) {
					groups = getResources().getStringArray(
							ResourceIds.analyze_tool_group_week);
			} else {
				if ((!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct()) || period.isMinute()) {
					// In compared mode this path opens the paint tool dialog instead of the
					// expandable list and returns without building any groups.
					if (TabFragment.trendCompared) {
						showPaintToolDialog();
						return;
					}
					groups = getResources()
							.getStringArray(
									ResourceIds.analyze_tool_group_trendpower_ta);
				} else {
					groups = getResources().getStringArray(
							ResourceIds.analyze_tool_group);
				}
			}

			if (Quadetec.isTrend()) {
				tableData = (new String[][] {
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.paint_tool) });
			} else if ((!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct()) || period.isMinute()) {
				tableData = (new String[][] {
						getResources().getStringArray(ResourceIds.paint_tool),
						getResources().getStringArray(ResourceIds.alert_group),
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.tech_indicator) });
			} else if (stockInfo.getCategory() == SecurityType.Future) {
				if (period.isDaily()) {
					tableData = new String[][] {
							getResources()
									.getStringArray(ResourceIds.interval_statistics_future_day),
							getResources()
									.getStringArray(ResourceIds.paint_tool),
							getResources().getStringArray(ResourceIds.alert_group),
							getResources().getStringArray(ResourceIds.system_set),
							getResources().getStringArray(ResourceIds.tech_indicator) };
				} else {
					tableData = new String[][] {
							getResources()
									.getStringArray(ResourceIds.interval_statistics_future_week),
							getResources()
									.getStringArray(ResourceIds.paint_tool),
							getResources().getStringArray(ResourceIds.alert_group),
							getResources().getStringArray(ResourceIds.system_set),
							getResources().getStringArray(ResourceIds.tech_indicator) };
				}
			} else {
				tableData = (new String[][] {
						getResources()
								.getStringArray(ResourceIds.interval_statistics),
						getResources().getStringArray(ResourceIds.paint_tool),
						getResources().getStringArray(ResourceIds.alert_group),
						getResources().getStringArray(ResourceIds.system_set),
						getResources().getStringArray(ResourceIds.tech_indicator) });
			}

			// Rows of tableData pair with groups by index. A group beyond the last row gets no
			// children.
			for (int i = 0; i < groups.length; i++) {
				Map namePaire = Collections.singletonMap("NAME", groups[i]);
				groupItems.add(namePaire);
				List children = new ArrayList();
				if (i < tableData.length) {
					for (String ee : tableData[i]) {
						Map node = Collections.singletonMap("NAME", ee);
						children.add(node);
					}
					childGroups.add(children);
				}
			}

			analyzeToolDialog = new ChoiceExpandableList(activity,
					getResources().getString(StringIds.select_analyze_tool));
			// The dialog receives groups and tableData directly, not the lists built in the loop
			// above.
			analyzeToolDialog.setData(groups, tableData);
			analyzeToolDialog.setOnActionListener(new ExpandableMenuListener(this));
			analyzeToolDialog.show();
		} else {
				String[] paintOptions = getResources().getStringArray(
						ResourceIds.trendpower_paint_tool);
				// 極力比對時 不能畫出
				String[] values = TabFragment.trendCompared ? Arrays.copyOfRange(
						paintOptions, 1, paintOptions.length) : paintOptions;
				ViewGroup group = createEmptyPanel();
				activeDialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme)
						.setCustomTitle(group)
						.setSingleChoiceItems(values, analyzeToolSelection,
								new LineTypeClickListener(this))
						.setNegativeButton(StringIds.alert_dialog_cancel,
								new ClearTrendlineClickListener(this)).show();
				// The eraser button is added to the title panel after the dialog is shown. It is
				// right-aligned and vertically centered.
				MainButton erase = new MainButton(activity);
				erase.setText(KeepAliveTimerTask.eraser);
				erase.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
				erase.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
				erase.setTextColor(Color.BLACK);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				erase.setOnClickListener(new TrendlineToggleClickListener(this));
				group.addView(erase, params);
		}
	}
	
	public void setToolAlpha(boolean enabled)
	{
		// Alpha 255 is fully opaque and 150 is dimmed. A button that is null is skipped.
		if (enabled)
		{
			if (this.tabFragment.drawToolButton != null) {
				this.tabFragment.drawToolButton.setAlpha(255);
			}
			if (this.eraserButtonSmall != null) {
				this.eraserButtonSmall.setAlpha(255);
			}
		}
		else
		{
			if (this.tabFragment.drawToolButton != null) {
				this.tabFragment.drawToolButton.setAlpha(150);
			}
			if (this.eraserButtonSmall != null) {
				this.eraserButtonSmall.setAlpha(150);
			}
		}
	}

}
