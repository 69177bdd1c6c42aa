/*
 * Turns clicks on the stock tab screen into changes of the shared tab state kept in static fields
 * of TabFragment, and into swaps of the child pages that fragment hosts. onClick takes the clicked
 * view's id, swapping the immediate and technology ids in the trend product, and runs the matching
 * handler from one long if/else chain under fragment.lockKey. Most page handlers set mainTab,
 * subTab, panelGroup and panelIndex, mark the matching button, create the child fragment on first
 * use, ask it to reload, and pass it to showFragment with a flag saying whether it already
 * existed. The chart tools act on static flags of trendlinechart and ChartActionPanel, so their
 * state is shared with the chart views rather than held here. After the chosen handler, a last
 * step may re-enable the compare toggle and then refreshes the status icon, unless the handler
 * returned early.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.chart.ChartFragment;
import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig;
import com.quadetec.android.quadetec.ui.fundamental.BrokerMainFragment;
import com.quadetec.android.quadetec.ui.fundamental.CompanyFragment;
import com.quadetec.android.quadetec.ui.fundamental.DividendFragment;
import com.quadetec.android.quadetec.ui.fundamental.DividendsFragment;
import com.quadetec.android.quadetec.ui.fundamental.EpsFragment;
import com.quadetec.android.quadetec.ui.fundamental.FinanceFragment;
import com.quadetec.android.quadetec.ui.fundamental.FinancingFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalFragment;
import com.quadetec.android.quadetec.ui.fundamental.InstitutionalFragment;
import com.quadetec.android.quadetec.ui.fundamental.InventoryFragment;
import com.quadetec.android.quadetec.ui.fundamental.PriceFragment;
import com.quadetec.android.quadetec.ui.fundamental.RevenueFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.DrawingToolType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.MainValueView;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.TrendLine;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.CommodityUpDownView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.List;

/**
 * One listener serves the many buttons named in onClick: the clicked view's id alone picks the
 * handler, and all state it changes lives on the wrapped TabFragment or in static fields.
 */
class ClickListener implements View.OnClickListener
{
	/**
	 * The owning fragment. Handlers read its views and child-page fields, and replace those fields
	 * when a page is created or looked up by tag. TimeLineSelectListener and CompareToggleListener
	 * receive this listener rather than the fragment.
	 */
	final TabFragment fragment;

	/**
	 * Keeps the fragment by reference; nothing is read from it until a click arrives.
	 */
	ClickListener(TabFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Dispatches one click. The data-source check runs before the lock is taken and everything
	 * else runs inside it. An id that matches no branch changes nothing, but it still reaches the
	 * trailing compare-toggle and status-icon steps.
	 */
	@Override
	public void onClick(View paramView) {
		// When the current data source is not the same object as the last one (a reference
		// comparison, not equals), the static listener and request type of BarSeries are both set
		// to null before any handler runs. When the two are the same object, both are left as they
		// are.
		if (fragment.currentDataSource != fragment.lastDataSource) {
			BarSeries.setListener(null);
			BarSeries.setRequestType(null);
		}
		// The whole dispatch runs under fragment.lockKey. Every change to the static tab state
		// (mainTab, subTab, panelGroup, panelIndex, chartPeriod) made by one click therefore lands
		// together. The early returns below leave the lock normally and skip the trailing
		// compareToggle and refreshTabState steps.
		synchronized (fragment.lockKey) {
			// The id is copied into a local so the trend swap below can change it without touching
			// the view.
			int id = paramView.getId();
			// In the trend product the two top tabs trade ids: a press on the immediate button
			// runs the technology handler, and a press on the technology button runs the immediate
			// handler. Other products dispatch the ids unchanged.
			if (Quadetec.isTrend()) {

				if (id == ResourceIds2.immediate) {

					id = ResourceIds2.technology;

				} else if (id == ResourceIds2.technology) {

					id = ResourceIds2.immediate;

				}

			}
			/* 即時 */
			if (id == ResourceIds2.immediate) {
				// Leaving the technical chart (mainTab 1, subTab 0) first ends any trend line
				// still being drawn on its panel. On any other tab the chart panel is not touched.
				if (TabFragment.mainTab == 1 && TabFragment.subTab == 0) {
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.trendLineChart.finishDrawing();
				}
				// The portrait request is skipped when the static activityRef is null; the tab
				// switch itself still goes ahead.
				if (TabFragment.activityRef != null) {
					TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				// mainTab 0 with subTab 0 marks the quote tab as current. Because the tab handlers
				// test for mainTab 1 with subTab 0 before finishing a trend line, the next tab
				// switch will not touch the chart panel.
				TabFragment.mainTab = 0;
				TabFragment.subTab = 0;
				fragment.selectMainButton(0);
				fragment.showTabLayout(0);
				fragment.selectTredButton(0);
				fragment.updateTredToggles(1);
				fragment.updateCompareButtons(0);
				fragment.updateTredToggles(5);
				fragment.updateCompareButtons(21);
				fragment.updateCompareButtons(31);
				fragment.updateHighLowButtons(4);
				// The trend product shows the full tred column, whose panel and compare button
				// follow trendCompared. Other products show a shorter set that includes
				// distributeButton and leave tredPanel alone here.
				if (Quadetec.isTrend()) {
					TabFragment.leftPanel.setVisibility(View.VISIBLE);
					TabFragment.communityDownButton.setVisibility(View.VISIBLE);
					fragment.trendCompareButton.setVisibility(View.VISIBLE);
					// The alpha runs from 0 to 255: 255 draws the compare button fully opaque
					// while comparison is on, and 150 (about 59 percent) dims it while it is off.
					// The compare panel is shown or removed from the layout to match.
					if (TabFragment.trendCompared) {
						fragment.trendCompareButton.setAlpha(255);
						fragment.tredPanel.setVisibility(View.VISIBLE);
					} else {
						fragment.trendCompareButton.setAlpha(150);
						fragment.tredPanel.setVisibility(View.GONE);
					}
					fragment.cdpButton.setVisibility(View.VISIBLE);
					fragment.avlButton.setVisibility(View.VISIBLE);
					fragment.tredDetailView.setVisibility(View.VISIBLE);
					fragment.tredPriceView.setVisibility(View.VISIBLE);
					fragment.trendCompareRefButton.setVisibility(View.VISIBLE);
					fragment.tredMarkerView.setVisibility(View.VISIBLE);
					fragment.dividerTred.setVisibility(View.VISIBLE);
				} else {
					TabFragment.leftPanel.setVisibility(View.VISIBLE);
					TabFragment.communityDownButton.setVisibility(View.VISIBLE);
					fragment.trendCompareButton.setVisibility(View.VISIBLE);
					fragment.cdpButton.setVisibility(View.VISIBLE);
					fragment.avlButton.setVisibility(View.VISIBLE);
					fragment.distributeButton.setVisibility(View.VISIBLE);
				}

				// showTredFragment puts the quote page in place before the chart child is resumed.
				// When cdpButton is selected, the chart is first pointed at the symbol chosen in
				// PortfolioManager, so it resumes on that stock; otherwise it resumes with
				// whatever stock it had.
				fragment.showTredFragment();
				if (fragment.chartFragment != null) {
					if (fragment.cdpButton.isSelected()) {
						((ChartFragment) fragment.chartFragment).setStock(PortfolioManager.getSelectedSymbol());
						((ChartFragment) fragment.chartFragment).setStockDetail(PortfolioManager.getSelectedSymbol());
					}
					((ChartFragment) fragment.chartFragment).onResume();
				}
				// fixedFlag on FragmentTabActivity is cleared before the query for the selected
				// symbol starts. This is the only tab handler that starts a query; the technology,
				// basic, news and chip handlers call stopQuery instead.
				FragmentTabActivity.fixedFlag = false;
				TabFragment.startQueryFor(fragment, PortfolioManager.getSelectedSymbol());

			/* 技術 */
			} else if (id == ResourceIds2.technology) {
				// altPeriodStore picks which stored period the chart opens with, the secondary one
				// or the primary one. Period.valueOf throws IllegalArgumentException for a stored
				// name that is not a Period constant and NullPointerException for null; the lock
				// is released as the exception leaves.
				if (TabFragment.altPeriodStore) {
					TabFragment.chartPeriod = Period.valueOf(PreferenceStore.getInstance(TabFragment.activityRef).getSecondaryPeriod());
				} else {
					TabFragment.chartPeriod = Period.valueOf(PreferenceStore.getInstance(TabFragment.activityRef).getPeriod());
				}
				fragment.closeTrendLine();
				// Worked case: trendCompared is true, the stored period is MINUTE_15 and this is
				// not the free edition. The interval row and trend buttons are switched off,
				// chartPeriod becomes DAILY, and DAILY is written back with setPeriod, the primary
				// store, whichever store it was read from.
				if (TabFragment.trendCompared && (TabFragment.chartPeriod == Period.MINUTE_1 || TabFragment.chartPeriod == Period.MINUTE_15
						|| TabFragment.chartPeriod == Period.MINUTE_5 || TabFragment.chartPeriod == Period.MINUTE_30
						|| TabFragment.chartPeriod == Period.MINUTE_60) && !Quadetec.isFreeEdition()) {
					// 分線與比較 都不能用 轉為日線
					fragment.cutChartButton.setSelected(false);
					// This path uses taChartFragment as a ChartActionPanel before the null test
					// further down, so it expects the chart panel to exist already.
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.intervalButtonTop.setSelected(false); //關閉最上方的頻率選擇
					fragment.setTrendButtonsEnabled(false); //關閉比較回頭選項 及 左邊其他週期選項
					if ((TabFragment.chartPeriod == Period.MINUTE_1 || TabFragment.chartPeriod == Period.MINUTE_15
							|| TabFragment.chartPeriod == Period.MINUTE_5 || TabFragment.chartPeriod == Period.MINUTE_30
							|| TabFragment.chartPeriod == Period.MINUTE_60) && !Quadetec.isFreeEdition()) {
						fragment.compareToggle.setEnabled(false);
					}
					// The chart tab, its layout and period button 0 are selected before the period
					// is replaced; 0 is also the button the day-bar handler selects.
					fragment.selectMainButton(1);
					fragment.showTabLayout(1);
					fragment.selectPeriodButton(0);
					if (TabFragment.chartPeriod == Period.MINUTE_1
							|| TabFragment.chartPeriod == Period.MINUTE_15
							|| TabFragment.chartPeriod == Period.MINUTE_5 || TabFragment.chartPeriod == Period.MINUTE_30
							|| TabFragment.chartPeriod == Period.MINUTE_60) {
						TabFragment.chartPeriod = Period.DAILY;
					}
					PreferenceStore.getInstance(TabFragment.activityRef).setPeriod(TabFragment.chartPeriod.name());
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.refreshChartButtons();
					// A missing panel is only created here, not shown. An existing one is
					// refreshed after the new period has been applied.
					if (fragment.taChartFragment == null) {

						fragment.taChartFragment = new ChartActionPanel();

					} else {

						ChartActionPanel chartAction1 = (ChartActionPanel)fragment.taChartFragment;
						chartAction1.refresh();

					}
					fragment.stopQuery();
				} else {
					// Without the forced switch, the stored period is applied and the buttons are
					// then adjusted by three checks whose order matters, because each later check
					// can overwrite what an earlier one set.
					fragment.selectMainButton(1);
					fragment.showTabLayout(1);
					fragment.selectPeriodButton(0);
					// The period is re-read from the same store it was chosen from above.
					TabFragment.chartPeriod = Period.valueOf(TabFragment.altPeriodStore ? PreferenceStore.getInstance(TabFragment.activityRef).getSecondaryPeriod() : PreferenceStore.getInstance(TabFragment.activityRef).getPeriod());
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.refreshChartButtons();
					if (fragment.taChartFragment != null) {
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.refresh();
					}
					// In a paid edition, a minute period marks the cut-chart button selected and
					// disables the compare toggle.
					if ((TabFragment.chartPeriod == Period.MINUTE_1 || TabFragment.chartPeriod == Period.MINUTE_15
							|| TabFragment.chartPeriod == Period.MINUTE_5 || TabFragment.chartPeriod == Period.MINUTE_30
							|| TabFragment.chartPeriod == Period.MINUTE_60) && !Quadetec.isFreeEdition()) {
						fragment.cutChartButton.setSelected(true);
						fragment.compareToggle.setEnabled(false);
					}
					// In a paid edition with comparison on, the cut-chart and interval buttons are
					// turned off and the trend buttons disabled, even if the check above has just
					// selected cut-chart.
					if (TabFragment.trendCompared && !Quadetec.isFreeEdition()) {
						// 分線與比較 都不能用 轉為日線
						fragment.cutChartButton.setSelected(false);
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.intervalButtonTop.setSelected(false); //關閉最上方的頻率選擇
						fragment.setTrendButtonsEnabled(false); //關閉比較回頭選項 及 左邊其他週期選項
					}

					// The compare toggle's selected state has the last word on the trend buttons.
					// Example: trendCompared is true but compareToggle is not selected; the check
					// above disables the buttons and the else here enables them again.
					if (fragment.compareToggle.isSelected() && !Quadetec.isFreeEdition()) {
						fragment.cutChartButton.setSelected(false);
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.intervalButtonTop.setSelected(false);
						fragment.setTrendButtonsEnabled(false);
					} else {
						fragment.setTrendButtonsEnabled(true);
					}
					fragment.stopQuery();
				}

			} else if (id == ResourceIds2.basic) {

				// The basic tab reopens the page last chosen in it: subTab takes lastBasicTab, and
				// panelGroup 0 with panelIndex equal to subTab names that page. Before that, any
				// trend line being drawn on the chart is finished and portrait is requested.
				if ((TabFragment.mainTab == 1) && (TabFragment.subTab == 0)) {

					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.trendLineChart.finishDrawing();

				}

				if (TabFragment.activityRef != null) {

					TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				}

				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(TabFragment.lastBasicTab);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 0;
				TabFragment.mainTab = 2;
				TabFragment.subTab = TabFragment.lastBasicTab;
				// chartKept is set true here, and false by the chip and warrant-summary handlers.
				fragment.chartKept = true;

				// A warrant shows the warrant panel instead of any basic page, and panelIndex
				// stays 0 whatever lastBasicTab holds.
				if (fragment.stockInfo.getCategory() == SecurityType.Warrant) {

					fragment.showWarrantPanel();

				} else if (TabFragment.subTab == 0) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 0;
					// This lazy page pattern recurs throughout. exists starts true, turns false
					// only when the page field is null and a new fragment is made, and is passed
					// to showFragment so that it can tell a first show from a repeat. Here the
					// page's reload call comes before showFragment for both new and kept pages.
					boolean exists = true;

					if (fragment.companyFragment == null) {

						fragment.companyFragment = new CompanyFragment();
						exists = false;

					}

					((CompanyFragment) fragment.companyFragment).reloadData();
					fragment.showFragment(fragment.companyFragment, "basicFragment", exists);

				} else if (TabFragment.subTab == 1) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 1;
					boolean exists = true;

					if (fragment.revenueFragment == null) {

						fragment.revenueFragment = new RevenueFragment();
						exists = false;

					}

					((RevenueFragment) fragment.revenueFragment).reloadPages();
					fragment.showFragment(fragment.revenueFragment, "basicFragment", exists);

				} else if (TabFragment.subTab == 2) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 2;
					boolean exists = true;

					if (fragment.dividendFragment == null) {
						fragment.dividendFragment = new DividendFragment();
						exists = false;
					}
					((DividendFragment) fragment.dividendFragment).reloadData();
					fragment.showFragment(fragment.dividendFragment, "basicFragment", exists);

				} else if (TabFragment.subTab == 3) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 3;
					boolean exists = true;

					if (fragment.epsFragment == null) {

						fragment.epsFragment = new EpsFragment();
						exists = false;

					}

					((EpsFragment) fragment.epsFragment).refreshEps();
					fragment.showFragment(fragment.epsFragment, "basicFragment", exists);

				} else if (TabFragment.subTab == 4) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 4;
					boolean exists = true;

					if (fragment.financeFragment == null) {

						fragment.financeFragment = new FinanceFragment();
						exists = false;

					}

					((FinanceFragment) fragment.financeFragment).reloadData();
					fragment.showFragment(fragment.financeFragment, "basicFragment", exists);

				} else if (TabFragment.subTab == 5) {

					TabFragment.panelGroup = 0;
					TabFragment.panelIndex = 5;
					boolean exists = true;

					if (fragment.dividendsFragment == null) {

						fragment.dividendsFragment = new DividendsFragment();
						exists = false;

					}

					((DividendsFragment) fragment.dividendsFragment).refreshDividends();
					fragment.showFragment(fragment.dividendsFragment, "basicFragment", exists);
				}

				// Only subTab values 0 to 5 open a page. Any other value leaves the basic area as
				// it was, and the query is stopped either way.
				fragment.stopQuery();

			// 新闻公告
			} else if (id == ResourceIds2.news) {

				// News opens with its first button selected. Unlike the basic and chip handlers,
				// it does not finish a trend line in progress, and it leaves mainTab and subTab
				// unchanged.
				if (TabFragment.activityRef != null) {
					TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				fragment.selectMainButton(4);
				fragment.showTabLayout(4);
				fragment.selectNewsButton(0);
				fragment.setWarrantTab();
				fragment.stopQuery();

			/* 籌碼 */
			} else if (id == ResourceIds2.bargaing_chip) {
				if (TabFragment.mainTab == 1 && TabFragment.subTab == 0) {
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.trendLineChart.finishDrawing();
				}

				if (TabFragment.activityRef != null) {

					TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				}

				fragment.selectMainButton(3);
				fragment.showTabLayout(3);

				// A warrant selects basic button 0, the trend product selects chip button 7, and
				// other products select chip button 0. The starting panelIndex follows the same
				// product split: 5 for the trend product, 0 otherwise.
				if (fragment.stockInfo.getCategory() == SecurityType.Warrant) {

					fragment.selectBasicButton(0);

				} else if (!Quadetec.isTrend()) {

					fragment.selectBarginButton(0);

				} else {
					fragment.selectBarginButton(7);
				}

				if (!Quadetec.isTrend()) {

					TabFragment.panelIndex = 0;

				} else {

					TabFragment.panelIndex = 5;

				}

				TabFragment.panelGroup = 1;
				TabFragment.mainTab = 3;
				// subTab comes back from lastBargainTab, which the individual chip buttons store,
				// so the tab reopens the last chip page. Example: after bull_bear has stored 6,
				// this handler takes subTab 6 and, outside the special sectors, opens the analysis
				// page with button 7.
				TabFragment.subTab = TabFragment.lastBargainTab;
				fragment.chartKept = false;
				// stopQuery runs before the page is picked, including when the stock is a warrant.
				fragment.stopQuery();

				if (fragment.stockInfo.getCategory() == SecurityType.Warrant) {

					fragment.showWarrantPanel();

				} else {

					// updateBargainButtons receives the stock data before the sector test decides
					// which set of chip pages applies.
					fragment.updateBargainButtons(fragment.stockData);
					List list = fragment.stockInfo.getSectors();

					// For symbol lists that pass containsStockCode599, any subTab other than 3, 5,
					// 6, 8 or 9 falls through to InstitutionalFragment, including 0 and 1.
					if (fragment.isInSpecialSector(list)) {

						if (TabFragment.subTab == 3) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 3;
							fragment.selectBarginButton(3);
							boolean exists = true;

							if (fragment.brokerMainFragment == null) {

								fragment.brokerMainFragment = new BrokerMainFragment();
								exists = false;

							}

							((BrokerMainFragment) fragment.brokerMainFragment).refreshBroker();
							fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);

						} else if (TabFragment.subTab == 5) {

							// subTab 5, 8 and 9 only move the selection and the panel indexes;
							// this handler shows no page fragment for them. Button numbers differ
							// from subTab: 5 selects button 4, 6 selects button 7, 8 selects
							// button 5 and 9 selects button 6.
							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 5;
							fragment.selectBarginButton(4);
						} else if (TabFragment.subTab == 6) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 5;
							fragment.selectBarginButton(7);
							boolean exists = true;

							if (fragment.analysisConfig == null) {
								fragment.analysisConfig = new AnalysisConfig();
								exists = false;
							}

							((AnalysisConfig) fragment.analysisConfig).loadAnalysis();
							fragment.showFragment(fragment.analysisConfig, "barginFragment", exists);

						} else if (TabFragment.subTab == 8) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 7;
							fragment.selectBarginButton(5);

						} else if (TabFragment.subTab == 9) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 8;
							fragment.selectBarginButton(6);

						} else {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 2;
							fragment.selectBarginButton(2);
							boolean exists = true;

							if (fragment.institutionalFragment == null) {

								fragment.institutionalFragment = new InstitutionalFragment();
								exists = false;

							}

							((InstitutionalFragment) fragment.institutionalFragment).updateData();
							fragment.showFragment(fragment.institutionalFragment, "barginFragment", exists);

						}

					} else {

						// Outside the special sectors, subTab 0, 1, 2, 3, 5, 6, 8 and 9 each have
						// a branch. The values 4 and 7, and any value above 9, match none, so only
						// the state set above remains.
						if (TabFragment.subTab == 0) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 0;
							fragment.selectBarginButton(0);
							boolean exists = true;

							if (fragment.inventoryFragment == null) {

								fragment.inventoryFragment = new InventoryFragment();
								exists = false;

							}

							((InventoryFragment) fragment.inventoryFragment).refreshInventory();
							fragment.showFragment(fragment.inventoryFragment, "barginFragment", exists);

						} else if (TabFragment.subTab == 1) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 1;
							fragment.selectBarginButton(1);
							boolean exists = true;

							if (fragment.financingFragment == null) {

								fragment.financingFragment = new FinancingFragment();
								exists = false;

							}

							((FinancingFragment) fragment.financingFragment).refreshFinancing();
							fragment.showFragment(fragment.financingFragment, "barginFragment", exists);

						} else if (TabFragment.subTab == 2) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 2;
							fragment.selectBarginButton(2);
							boolean exists = true;

							if (fragment.institutionalFragment == null) {

								fragment.institutionalFragment = new InstitutionalFragment();
								exists = false;

							}

							((InstitutionalFragment) fragment.institutionalFragment).updateData();
							fragment.showFragment(fragment.institutionalFragment, "barginFragment", exists);

						} else if (TabFragment.subTab == 3) {

							fragment.selectBarginButton(3);

							// In the trend product the broker page takes one of three forms,
							// chosen by the static specialMode: 5, 8, or any other value, which
							// also resets specialMode to 3.
							if (Quadetec.isTrend()) {

								// Switching to another stock key resets the three
								// FundamentalBroker statics to 0 and records the new key.
								// Reopening the same stock keeps the row and threshold chosen
								// before.
								if (!TabFragment.lastStockCode.equals(fragment.stockData.getKey())) {

									FundamentalBroker.selectedRow = 0;
									FundamentalBroker.savedVolumeThreshold = 0;
									FundamentalBroker.highlightRow = 0;
									TabFragment.lastStockCode = fragment.stockData.getKey();

								}

								if (TabFragment.specialMode == 5) {

									TabFragment.panelGroup = 1;
									TabFragment.specialMode = 5;
									TabFragment.mainTab = 3;
									TabFragment.subTab = 3;
									TabFragment.lastBargainTab = 3;
									// The page is first looked up in the FragmentManager by its
									// own tag, so a fragment the manager still holds is reused; a
									// new one is made only when the lookup returns null. The field
									// is overwritten by the lookup either way.
									fragment.fundamentalFragment = fragment.getFragmentManager()
											.findFragmentByTag("specialFragment5");

									boolean exists = true;

									if (fragment.fundamentalFragment == null) {

										fragment.fundamentalFragment = new FundamentalFragment();
										exists = false;

									}

									((FundamentalFragment) fragment.fundamentalFragment).refreshBranchState();
									fragment.showFragment(fragment.fundamentalFragment, "barginFragment", exists);

								} else if (TabFragment.specialMode == 8) {

									TabFragment.panelGroup = 1;
									TabFragment.specialMode = 8;
									TabFragment.mainTab = 3;
									TabFragment.subTab = 3;
									TabFragment.lastBargainTab = 3;
									fragment.fundamentalFragment2 = fragment.getFragmentManager()
											.findFragmentByTag("specialFragment4");

									boolean exists = true;

									if (fragment.fundamentalFragment2 == null) {

										fragment.fundamentalFragment2 = new PriceFragment();
										exists = false;

									}

									((PriceFragment) fragment.fundamentalFragment2).refreshPrice();
									fragment.showFragment(fragment.fundamentalFragment2, "barginFragment", exists);

								} else {

									// Any other specialMode falls back to the broker page under
									// tag specialFragment3. This path sets specialMode to 3 but
									// leaves lastBargainTab as it was.
									TabFragment.panelGroup = 1;
									TabFragment.panelIndex = 3;
									TabFragment.subTab = 3;
									TabFragment.specialMode = 3;

									fragment.brokerMainFragment = fragment.getFragmentManager().findFragmentByTag("specialFragment3");
									boolean exists = true;
									if (fragment.brokerMainFragment == null) {

										fragment.brokerMainFragment = new BrokerMainFragment();
										exists = false;

									}

									((BrokerMainFragment) fragment.brokerMainFragment).refreshBroker();
									fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);

								}

							} else {

								// Other products use the kept brokerMainFragment field without any
								// tag lookup.
								TabFragment.panelGroup = 1;
								TabFragment.panelIndex = 3;
								TabFragment.lastBargainTab = 3;
								TabFragment.subTab = 3;
								boolean exists = true;

								if (fragment.brokerMainFragment == null) {

									fragment.brokerMainFragment = new BrokerMainFragment();
									exists = false;

								}

								((BrokerMainFragment) fragment.brokerMainFragment).refreshBroker();
								fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);

							}

						} else if (TabFragment.subTab == 5) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 5;
							fragment.selectBarginButton(4);

						} else if (TabFragment.subTab == 6) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 5;
							fragment.selectBarginButton(7);
							boolean exists = true;

							if (fragment.analysisConfig == null) {

								fragment.analysisConfig = new AnalysisConfig();
								exists = false;

							}

							((AnalysisConfig) fragment.analysisConfig).loadAnalysis();
							fragment.showFragment(fragment.analysisConfig, "barginFragment", exists);

						} else if (TabFragment.subTab == 8) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 7;
							fragment.selectBarginButton(5);

						} else if (TabFragment.subTab == 9) {

							TabFragment.panelGroup = 1;
							TabFragment.panelIndex = 8;
							fragment.selectBarginButton(6);

						}

					}

				}

			} else if ((id == ResourceIds2.tred) || (id == ResourceIds2.trend_tred)) {
				// The four top modes (tred, detail, price, distribute) set lastTopMode to 0, 1, 2
				// and 3, select the matching tred button, and put the same number into
				// lastBasicTab.
				TabFragment.mainTab = 0;
				TabFragment.subTab = 0;
				TabFragment.lastTopMode = 0;
				fragment.selectTredButton(0);
				// lastBasicTab is the value the basic tab later restores as its subTab, so the top
				// mode chosen here decides which basic page opens next. Example: after this
				// handler stores 0, basic opens the company page; after distribute stores 3, it
				// opens the EPS page.
				TabFragment.lastBasicTab = 0;
				((ChartFragment) fragment.chartFragment).onResume();
				TabFragment.showTopBar = true;
				TabFragment.leftPanel.setVisibility(View.VISIBLE);
				TabFragment.communityDownButton.setVisibility(View.VISIBLE);
				fragment.trendCompareButton.setVisibility(View.VISIBLE);

				if (TabFragment.trendCompared) {
					fragment.trendCompareButton.setAlpha(255);
					fragment.tredPanel.setVisibility(View.VISIBLE);
					// The trend_tred id also makes the reference compare button follow
					// trendCompared; the plain tred id leaves that button alone.
					if (id == ResourceIds2.trend_tred) {
						fragment.trendCompareRefButton.setVisibility(View.VISIBLE);
					}
				} else {
					fragment.trendCompareButton.setAlpha(150);
					fragment.tredPanel.setVisibility(View.GONE);
					if (id == ResourceIds2.trend_tred) {
						fragment.trendCompareRefButton.setVisibility(View.GONE);
					}
				}

				fragment.cdpButton.setVisibility(View.VISIBLE);
				fragment.avlButton.setVisibility(View.VISIBLE);
				if (id == ResourceIds2.trend_tred) {
					fragment.tredDetailView.setVisibility(View.VISIBLE);
					fragment.tredPriceView.setVisibility(View.VISIBLE);
					fragment.tredSplitView.setVisibility(View.VISIBLE);
					fragment.tredMarkerView.setVisibility(View.VISIBLE);
					fragment.dividerTred.setVisibility(View.VISIBLE);
					// The tred layout's width is switched to WRAP_CONTENT by editing its
					// LinearLayout.LayoutParams and setting them back, because setLayoutParams
					// makes the view lay itself out again. The cast requires the layout's parent
					// to be a LinearLayout.
					fragment.fullLayoutParams = (LinearLayout.LayoutParams) fragment.layoutTred.getLayoutParams();
					fragment.fullLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
					fragment.layoutTred.setLayoutParams(fragment.fullLayoutParams);
				} else if (!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
					fragment.distributeButton.setVisibility(View.VISIBLE);
				} else {
					fragment.distributeButton.setVisibility(View.GONE);
				}
				fragment.showTredFragment();
			} else if ((id == ResourceIds2.detail) || (id == ResourceIds2.trend_detail)) {
				// Detail hides the left panel, the community down button and the tred controls,
				// records in showTopBar that the top bar is off, and shows the overlay page.
				TabFragment.mainTab = 0;
				TabFragment.subTab = 0;
				TabFragment.lastTopMode = 1;
				fragment.selectTredButton(1);
				TabFragment.lastBasicTab = 1;
				TabFragment.showTopBar = false;
				TabFragment.leftPanel.setVisibility(View.GONE);
				TabFragment.communityDownButton.setVisibility(View.GONE);
				fragment.trendCompareButton.setVisibility(View.GONE);
				fragment.tredPanel.setVisibility(View.GONE);
				fragment.cdpButton.setVisibility(View.GONE);
				fragment.avlButton.setVisibility(View.GONE);
				if (id == ResourceIds2.trend_detail) {
					fragment.tredDetailView.setVisibility(View.GONE);
					fragment.tredPriceView.setVisibility(View.GONE);
					fragment.trendCompareRefButton.setVisibility(View.GONE);
					fragment.tredSplitView.setVisibility(View.GONE);
					fragment.tredMarkerView.setVisibility(View.GONE);
				} else {
					fragment.distributeButton.setVisibility(View.GONE);
				}
				fragment.showOverlayFragment();
			} else if ((id == ResourceIds2.price) || (id == ResourceIds2.trend_price)) {
				// Price shows the same trend page as distribute. The two differ only in
				// bottomBarOn (true here, false there) and lastTopMode (2 here, 3 there).
				TabFragment.mainTab = 0;
				TabFragment.subTab = 0;
				TabFragment.lastTopMode = 2;
				fragment.selectTredButton(2);
				TabFragment.lastBasicTab = 2;
				TabFragment.showTopBar = false;
				TabFragment.bottomBarOn = true;
				TabFragment.leftPanel.setVisibility(View.GONE);
				TabFragment.communityDownButton.setVisibility(View.GONE);
				fragment.trendCompareButton.setVisibility(View.GONE);
				fragment.tredPanel.setVisibility(View.GONE);
				fragment.cdpButton.setVisibility(View.GONE);
				fragment.avlButton.setVisibility(View.GONE);
				if (id == ResourceIds2.trend_price) {
					fragment.tredDetailView.setVisibility(View.GONE);
					fragment.tredPriceView.setVisibility(View.GONE);
					fragment.trendCompareRefButton.setVisibility(View.GONE);
					fragment.tredSplitView.setVisibility(View.GONE);
					fragment.tredMarkerView.setVisibility(View.GONE);
				} else {
					fragment.distributeButton.setVisibility(View.GONE);
				}
				fragment.showTrendFragment();

			} else if (id == ResourceIds2.distribute) {
				// When the service is not available in the app product, a billing tip is shown and
				// neither the screen nor the tab state changes.
				if (!Client.isServiceAvailable() && Quadetec.isAppProduct()) {
					Quadetec.showBillingTip(TabFragment.activityRef);
					return;
				}
				TabFragment.leftPanel.setVisibility(View.GONE);
				TabFragment.communityDownButton.setVisibility(View.GONE);
				fragment.trendCompareButton.setVisibility(View.GONE);
				fragment.tredPanel.setVisibility(View.GONE);
				fragment.cdpButton.setVisibility(View.GONE);
				fragment.avlButton.setVisibility(View.GONE);
				fragment.distributeButton.setVisibility(View.GONE);
				TabFragment.mainTab = 0;
				TabFragment.subTab = 0;
				TabFragment.lastTopMode = 3;
				fragment.selectTredButton(3);
				TabFragment.lastBasicTab = 3;
				TabFragment.showTopBar = false;
				TabFragment.bottomBarOn = false;
				fragment.showTrendFragment();

			} else if ((id == ResourceIds2.tred_compard) || (id == ResourceIds2.trend_tred_compard)) {
				// The compare, high-low, cdp and AVL buttons only update their toggles, resume the
				// chart child and show the quote page; they leave mainTab and subTab alone.
				fragment.updateTredToggles(0);
				fragment.updateCompareButtons(0);
				((ChartFragment) fragment.chartFragment).onResume();
				fragment.showTredFragment();
			} else if (id == ResourceIds2.show_high_low) {
				fragment.updateHighLowButtons(2);
				fragment.updateCompareButtons(2);
				((ChartFragment) fragment.chartFragment).onResume();
				fragment.showTredFragment();
			} else if ((id == ResourceIds2.cdp) || (id == ResourceIds2.trend_cdp)) {
				// cdp points the chart at the selected symbol only while chartSynced is false, and
				// sets chartVisible before the chart resumes.
				fragment.updateHighLowButtons(3);
				fragment.updateCompareButtons(3);
				if (!TabFragment.chartSynced) {
					((ChartFragment) fragment.chartFragment).setStock(PortfolioManager.getSelectedSymbol());
					((ChartFragment) fragment.chartFragment).setStockDetail(PortfolioManager.getSelectedSymbol());
				}
				TabFragment.chartVisible = true;
				((ChartFragment) fragment.chartFragment).onResume();
				fragment.showTredFragment();
			} else if ((id == ResourceIds2.AVL) || (id == ResourceIds2.trend_AVL)) {
				fragment.updateTredToggles(6);
				((ChartFragment) fragment.chartFragment).onResume();
				fragment.showTredFragment();
			} else if (id == ResourceIds2.search_warrants) {
				// search_warrants changes one tred toggle and shows no page.
				fragment.updateTredToggles(4);
			} else if ((id == ResourceIds2.daychart)
					|| (id == ResourceIds2.daychart_trend_line)
					|| (id == ResourceIds2.trend_daychart)) {
				// Day, week and month bars share one shape. The period button is selected and
				// chartPeriod is set. The period name is written under key Period through
				// prefEditor and into PreferenceStore (the secondary store when altPeriodStore is
				// set, the primary otherwise). The edit is committed, and only then is the period
				// applied.
				fragment.selectPeriodButton(0);
				TabFragment.chartPeriod = Period.DAILY;
				fragment.prefEditor.putString("Period", TabFragment.chartPeriod.name());
				if (TabFragment.altPeriodStore) {
					PreferenceStore.getInstance(TabFragment.activityRef).setSecondaryPeriod(TabFragment.chartPeriod.name());
				} else {
					PreferenceStore.getInstance(TabFragment.activityRef).setPeriod(TabFragment.chartPeriod.name());
				}
				fragment.prefEditor.commit();
				fragment.applyPeriod(TabFragment.chartPeriod);
				// mainTab 1 with subTab 0 marks the chart as current, which the tab handlers test
				// before finishing a trend line.
				TabFragment.mainTab = 1;
				TabFragment.subTab = 0;
				fragment.closeTrendLine();
				// The trend_daychart id brings up the full chart toolbar with its dividers and
				// indicators. The other two ids show only the field buttons, the lower bar, the
				// compare toggle, and the drawing and zoom buttons.
				if (id == ResourceIds2.trend_daychart) {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
							TabFragment.fieldButton.setVisibility(View.GONE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					fragment.periodView.setVisibility(View.VISIBLE);
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					if (TabFragment.trendCompared) {
						fragment.tvMultiChartMsg.setVisibility(View.VISIBLE);
						fragment.dividerMultiChart.setVisibility(View.VISIBLE);
					}
					// showExtraRows decides whether both trend rows, with their paint and compare
					// buttons, are shown.
					if (TabFragment.showExtraRows) {
						fragment.paintButton.setVisibility(View.VISIBLE);
						fragment.trendRowA.setVisibility(View.VISIBLE);
						fragment.trendRowB.setVisibility(View.VISIBLE);
						fragment.compareToggle.setVisibility(View.VISIBLE);
					} else {
						// The trend compare stands in row 3, which stays: only the plain row goes.
						fragment.trendRowA.setVisibility(View.GONE);
					}
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
					fragment.dividerMsg.setVisibility(View.VISIBLE);
					fragment.dividerPaint.setVisibility(View.VISIBLE);
					fragment.dividerCut.setVisibility(View.VISIBLE);
					fragment.dividerEraser.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.indicatorE.setVisibility(View.VISIBLE);
					}
					fragment.indicatorF.setVisibility(View.VISIBLE);
					fragment.dividerField.setVisibility(View.VISIBLE);

				} else {
					// In the plain variant, the trend product and the US market use the
					// field-pattern button and other markets use the field button.
					if (Quadetec.isTrend()) {
						TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
					} else if (Quadetec.isUsMarket()) {
						TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
					} else {
						TabFragment.fieldButton.setVisibility(View.VISIBLE);
					}
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					fragment.compareToggle.setVisibility(View.VISIBLE);
					fragment.paintButton.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
				}
				// The orientation is left to the system (UNSPECIFIED) unless isLandscape or
				// landscapeKeyFlag is set, in which case landscape is forced.
				if (TabFragment.activityRef != null) {
					if (!TabFragment.isLandscape && !TabFragment.landscapeKeyFlag) {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				// reused is true when the existing panel is reset and reused, and false when a new one
				// is created, so showFragment can tell the two apart.
				boolean reused = false;
				if (fragment.taChartFragment == null) {
					fragment.taChartFragment = new ChartActionPanel();
				} else {
					((ChartActionPanel)fragment.taChartFragment).refresh();
					reused = true;
				}
				fragment.showFragment(fragment.taChartFragment, "TaChartFragment", reused);

				// Outside the trend product a period change ends drawing and erasing; in the trend
				// product both modes carry over. Either way, the eraser and paint buttons are then
				// set from the static flags so that they match trendlinechart.
				if (!Quadetec.isTrend()) {
					trendlinechart.eraseMode = false;
					trendlinechart.drawMode = false;
				}
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
			} else if ((id == ResourceIds2.weekchart)
					|| (id == ResourceIds2.weekchart_trend_line)
					|| (id == ResourceIds2.trend_weekchart)) {
				// Same flow as the day bars, with WEEKLY and period button 1.
				fragment.selectPeriodButton(1);
				TabFragment.chartPeriod = Period.WEEKLY;
				fragment.prefEditor.putString("Period", TabFragment.chartPeriod.name());
				if (TabFragment.altPeriodStore) {
					PreferenceStore.getInstance(TabFragment.activityRef).setSecondaryPeriod(TabFragment.chartPeriod.name());
				} else {
					PreferenceStore.getInstance(TabFragment.activityRef).setPeriod(TabFragment.chartPeriod.name());
				}
				fragment.prefEditor.commit();
				fragment.applyPeriod(TabFragment.chartPeriod);
				TabFragment.mainTab = 1;
				TabFragment.subTab = 0;
				fragment.closeTrendLine();
				if (id == ResourceIds2.trend_weekchart) {
					// Here the US-market case only hides fieldButton and leaves fieldPatternButton
					// as it was. In the trend product the plain variant below shows neither field
					// button.
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldButton.setVisibility(View.GONE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					fragment.periodView.setVisibility(View.VISIBLE);
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					if (TabFragment.trendCompared) {
						fragment.tvMultiChartMsg.setVisibility(View.VISIBLE);
						fragment.dividerMultiChart.setVisibility(View.VISIBLE);
					}
					if (TabFragment.showExtraRows) {
						fragment.paintButton.setVisibility(View.VISIBLE);
						fragment.trendRowA.setVisibility(View.VISIBLE);
						fragment.trendRowB.setVisibility(View.VISIBLE);
						fragment.compareToggle.setVisibility(View.VISIBLE);
					} else {
						// The trend compare stands in row 3, which stays: only the plain row goes.
						fragment.trendRowA.setVisibility(View.GONE);
					}
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
					fragment.dividerMsg.setVisibility(View.VISIBLE);
					fragment.dividerPaint.setVisibility(View.VISIBLE);
					fragment.dividerCut.setVisibility(View.VISIBLE);
					fragment.dividerEraser.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.indicatorE.setVisibility(View.VISIBLE);
					}
					fragment.indicatorF.setVisibility(View.VISIBLE);
					fragment.dividerField.setVisibility(View.VISIBLE);

				} else {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					fragment.compareToggle.setVisibility(View.VISIBLE);
					fragment.paintButton.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
				}
				if (TabFragment.activityRef != null) {
					if (!TabFragment.isLandscape && !TabFragment.landscapeKeyFlag) {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				boolean reused = false;
				if (fragment.taChartFragment == null) {
					fragment.taChartFragment = new ChartActionPanel();
				} else {
					((ChartActionPanel)fragment.taChartFragment).refresh();
					reused = true;
				}

				fragment.showFragment(fragment.taChartFragment, "TaChartFragment", reused);

				if (!Quadetec.isTrend()) {
					trendlinechart.eraseMode = false;
					trendlinechart.drawMode = false;
				}
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
			} else if ((id == ResourceIds2.monthchart)
					|| (id == ResourceIds2.monthchart_trend_line)
					|| (id == ResourceIds2.trend_monthchart)) {
				// Same flow as the day bars, with MONTHLY and period button 2. In both variants
				// the trend product shows neither field button, the US market shows the
				// field-pattern button and other markets show the field button.
				fragment.selectPeriodButton(2);
				TabFragment.chartPeriod = Period.MONTHLY;
				fragment.prefEditor.putString("Period", TabFragment.chartPeriod.name());
				if (TabFragment.altPeriodStore) {
					PreferenceStore.getInstance(TabFragment.activityRef).setSecondaryPeriod(TabFragment.chartPeriod.name());
				} else {
					PreferenceStore.getInstance(TabFragment.activityRef).setPeriod(TabFragment.chartPeriod.name());
				}
				fragment.prefEditor.commit();
				fragment.applyPeriod(TabFragment.chartPeriod);
				TabFragment.mainTab = 1;
				TabFragment.subTab = 0;
				fragment.closeTrendLine();
				if (id == ResourceIds2.trend_monthchart) {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					fragment.periodView.setVisibility(View.VISIBLE);
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					if (TabFragment.trendCompared) {
						fragment.tvMultiChartMsg.setVisibility(View.VISIBLE);
						fragment.dividerMultiChart.setVisibility(View.VISIBLE);
					}
					if (TabFragment.showExtraRows) {
						fragment.paintButton.setVisibility(View.VISIBLE);
						fragment.compareToggle.setVisibility(View.VISIBLE);
						fragment.trendRowA.setVisibility(View.VISIBLE);
						fragment.trendRowB.setVisibility(View.VISIBLE);
					} else {
						// The trend compare stands in row 3, which stays: only the plain row goes.
						fragment.trendRowA.setVisibility(View.GONE);
					}
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
					fragment.dividerMsg.setVisibility(View.VISIBLE);
					fragment.dividerPaint.setVisibility(View.VISIBLE);
					fragment.dividerCut.setVisibility(View.VISIBLE);
					fragment.dividerEraser.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.indicatorE.setVisibility(View.VISIBLE);
					}
					fragment.indicatorF.setVisibility(View.VISIBLE);
					fragment.dividerField.setVisibility(View.VISIBLE);
				} else {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					fragment.compareToggle.setVisibility(View.VISIBLE);
					fragment.paintButton.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
				}
				if (TabFragment.activityRef != null) {
					if (!TabFragment.isLandscape && !TabFragment.landscapeKeyFlag) {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				boolean reused = false;
				if (fragment.taChartFragment == null) {
					fragment.taChartFragment = new ChartActionPanel();
				} else {
					((ChartActionPanel)fragment.taChartFragment).refresh();
					reused = true;
				}
				fragment.showFragment(fragment.taChartFragment, "TaChartFragment", reused);

				if (!Quadetec.isTrend()) {
					trendlinechart.eraseMode = false;
					trendlinechart.drawMode = false;
				}
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
			} else if (id == ResourceIds2.cutchart_trend_line) {
				// The cut-chart trend-line button skips the interval dialog: it selects period
				// button 3 and asks setMinutePeriod for 60 directly, then shows the chart page as
				// the day, week and month handlers do.
				fragment.selectPeriodButton(3);
				fragment.setMinutePeriod(60);
				TabFragment.mainTab = 1;
				TabFragment.subTab = 0;
				fragment.closeTrendLine();
				if (TabFragment.activityRef != null) {
					if (!TabFragment.isLandscape && !TabFragment.landscapeKeyFlag) {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						TabFragment.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				if (!Quadetec.isTrend()) {
					// bottomRow is shown outside the trend product; the trend product leaves it as
					// it was.
					fragment.bottomRow.setVisibility(View.VISIBLE);
				}
				boolean exists = true;
				if (fragment.taChartFragment == null) {
					fragment.taChartFragment = new ChartActionPanel();
					exists = false;
				} else if (fragment.taChartFragment != null) {
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.refresh();
				}
				fragment.showFragment(fragment.taChartFragment, "TaChartFragment", exists);

				// The compare toggle is disabled in paid editions. The step after the dispatch
				// turns it back on unless the primary stored period is a minute period, so this
				// disable holds only when such a period is stored there.
				if (!Quadetec.isFreeEdition()) {
					fragment.compareToggle.setEnabled(false);
				}
				if (!Quadetec.isTrend()) {
					trendlinechart.eraseMode = false;
					trendlinechart.drawMode = false;
				}
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
			} else if ((id == ResourceIds2.cutchart) || (id == ResourceIds2.trend_cutchart)) {
				// selectedIndex preselects an item of the interval list from chartPeriod's
				// position in the Period enum. A null period is first set to MINUTE_5, which for a
				// non-future gives MINUTE_5's position minus itself, index 0. Any period ordered
				// before MINUTE_5 keeps index 0. For a Future the index is measured from
				// MINUTE_1's position instead.
				int selectedIndex = 0;
				if (TabFragment.chartPeriod == null) {
					TabFragment.chartPeriod = Period.MINUTE_5;
				}
				int temp = TabFragment.chartPeriod.ordinal();

				if (temp >= Period.MINUTE_5.ordinal()) {
					if (fragment.stockInfo.getCategory() == SecurityType.Future) {
						selectedIndex = temp - Period.MINUTE_1.ordinal();
					} else {
						selectedIndex = temp - Period.MINUTE_5.ordinal();
					}
				}
				if (id == ResourceIds2.trend_cutchart) {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}

					fragment.periodView.setVisibility(View.VISIBLE);
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					if (TabFragment.trendCompared) {
						fragment.tvMultiChartMsg.setVisibility(View.VISIBLE);
						fragment.dividerMultiChart.setVisibility(View.VISIBLE);
					}
					if (TabFragment.showExtraRows) {
						fragment.paintButton.setVisibility(View.VISIBLE);
						fragment.compareToggle.setVisibility(View.VISIBLE);
						fragment.trendRowA.setVisibility(View.VISIBLE);
						fragment.trendRowB.setVisibility(View.VISIBLE);
					} else {
						// The trend compare stands in row 3, which stays: only the plain row goes.
						fragment.trendRowA.setVisibility(View.GONE);
					}
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
					fragment.dividerMsg.setVisibility(View.VISIBLE);
					fragment.dividerPaint.setVisibility(View.VISIBLE);
					fragment.dividerCut.setVisibility(View.VISIBLE);
					fragment.dividerEraser.setVisibility(View.VISIBLE);

					if (!Quadetec.isTrend()) {
						fragment.indicatorE.setVisibility(View.VISIBLE);
					}
					fragment.indicatorF.setVisibility(View.VISIBLE);
					fragment.dividerField.setVisibility(View.VISIBLE);
				} else {
					if (!Quadetec.isTrend()) {
						if (Quadetec.isUsMarket()) {
							TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
						} else {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
						}
					}
					TabFragment.relativeLayout.setVisibility(View.VISIBLE);
					TabFragment.lowerBarB.setVisibility(View.VISIBLE);
					fragment.compareToggle.setVisibility(View.VISIBLE);
					fragment.paintButton.setVisibility(View.VISIBLE);
					if (!Quadetec.isTrend()) {
						fragment.eraserButton.setVisibility(View.VISIBLE);
					}
					fragment.zoomInButton.setVisibility(View.VISIBLE);
					fragment.reduceButton.setVisibility(View.VISIBLE);
				}
				// Futures and other securities get different interval lists. The array resource
				// chosen here feeds the dialog and is also handed to TimeLineSelectListener.
				int timeLineId;
				if (fragment.stockInfo.getCategory() == SecurityType.Future) {
					timeLineId = ResourceIds.future_time_line;
				} else {
					timeLineId = ResourceIds.time_line;
				}

				// The dialog needs a context, so the static activityRef is filled from getActivity
				// when it is still null; it then stays set for later handlers.
				if (TabFragment.activityRef == null) {
					TabFragment.activityRef = fragment.getActivity();
				}

				// This branch itself changes no period or tab state; the chosen item goes to
				// TimeLineSelectListener, which receives this listener and, through it, the
				// fragment field.
				new ListDialogBuilder(TabFragment.activityRef).showSingleChoice(fragment.getResources().getStringArray(timeLineId),
						selectedIndex, fragment.getResources().getString(StringIds.cutline), new TimeLineSelectListener(this, timeLineId));
			} else if ((id == ResourceIds2.field_pattern) || (id == ResourceIds2.trend_field_pattern)) {
				// Without a chart panel, the button only loads the period saved under Period in
				// the activity's own preferences (getPreferences(0), where 0 is MODE_PRIVATE),
				// defaulting to DAILY, and applies it. The period type is not stepped in this
				// case.
				if (fragment.taChartFragment == null) {
					TabFragment.chartPeriod = Period.valueOf(TabFragment.activityRef.getPreferences(0).getString("Period", Period.DAILY.name()));
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.refreshChartButtons();
					fragment.closeTrendLine();
				} else if (fragment.taChartFragment != null) {
					fragment.closeTrendLine();
					ChartActionPanel fragment1 = (ChartActionPanel)fragment.taChartFragment;
					// Each press steps the period type down by one and wraps at 0. Products that
					// pass the Q98A, Q98S or Quadetec checks wrap to 3 (3 → 2 → 1 → 0 → 3), the
					// rest wrap to 2 (2 → 1 → 0 → 2). A value below 0 is treated like 0.
					int i = fragment1.getPeriodType();
					if (i <= 0) {
						if (!Quadetec.isQ98A() && !Quadetec.isQ98S()
								&& !Quadetec.isQuadetecProduct()) {
							i = 2;
						} else {
							i = 3;
						}
					} else {
						i = i - 1;
					}
					// Outside the trend product, stepping the period type also ends draw mode and
					// unselects the paint button.
					if ((trendlinechart.drawMode) && (!Quadetec.isTrend())) {
						trendlinechart.drawMode = false;
						fragment.paintButton.setSelected(trendlinechart.drawMode);
					}
					// The panel gets the new type before reloadAll is called; the period is then
					// applied again and the panel is shown as one that already exists.
					fragment1.setPeriodType(i);
					fragment1.reloadAll();
					// A null chartPeriod falls back to DAILY, so applyPeriod never receives null
					// on this path.
					if (TabFragment.chartPeriod == null) {
						TabFragment.chartPeriod = Period.DAILY;
					}
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.showFragment(fragment.taChartFragment, "TaChartFragment", true);
					ChartActionPanel.trendLineChart.clearSelection();
				}
			} else if ((id == ResourceIds2.field) || (id == ResourceIds2.trend_field)) {
				if (fragment.taChartFragment == null) {
					TabFragment.chartPeriod = Period.valueOf(TabFragment.activityRef.getPreferences(0).getString("Period", Period.DAILY.name()));
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.refreshChartButtons();
					fragment.closeTrendLine();
				} else if (fragment.taChartFragment != null) {
					fragment.closeTrendLine();
					ChartActionPanel fragment1 = (ChartActionPanel)fragment.taChartFragment;
					// Same stepping as the field-pattern handler, written with the product test
					// inverted: 3 for the Q98A, Q98S or Quadetec products, 2 otherwise.
					int temp = fragment1.getPeriodType();
					if (temp <= 0) {
						if (Quadetec.isQ98A() || Quadetec.isQ98S()
								|| Quadetec.isQuadetecProduct()) {
							temp = 3;
						} else {
							temp = 2;
						}
					} else {
						temp = temp - 1;
					}
					// As in the field-pattern handler, draw mode is switched off outside the trend
					// product before the type changes.
					if ((trendlinechart.drawMode) && (!Quadetec.isTrend())) {
						trendlinechart.drawMode = false;
						fragment.paintButton.setSelected(trendlinechart.drawMode);
					}
					fragment1.setPeriodType(temp);
					fragment1.reloadAll();
					if (TabFragment.chartPeriod == null) {
						TabFragment.chartPeriod = Period.DAILY;
					}
					fragment.applyPeriod(TabFragment.chartPeriod);
					fragment.showFragment(fragment.taChartFragment, "TaChartFragment", true);
					ChartActionPanel.trendLineChart.clearSelection();
				}
			} else if (id == ResourceIds2.company) {
				// Each basic-page button sets the same four indexes the basic tab would and also
				// stores its subTab in lastBasicTab, so reopening the basic tab returns to that
				// page. company stores 0, income 1, Ex 2, eps 3, report 4 and dividends 5, each
				// matching its panelIndex.
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(0);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 0;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 0;
				TabFragment.lastBasicTab = 0;
				boolean exists = true;
				if (fragment.companyFragment == null) {
					fragment.companyFragment = new CompanyFragment();
					exists = false;
				}
				((CompanyFragment) fragment.companyFragment).reloadData();
				fragment.showFragment(fragment.companyFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.income) {
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(1);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 1;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 1;
				TabFragment.lastBasicTab = 1;
				boolean exists = true;
				if (fragment.revenueFragment == null) {
					fragment.revenueFragment = new RevenueFragment();
					exists = false;
				}
				((RevenueFragment) fragment.revenueFragment).reloadPages();
				fragment.showFragment(fragment.revenueFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.Ex) {
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(2);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 2;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 2;
				TabFragment.lastBasicTab = 2;
				boolean exists = true;
				if (fragment.dividendFragment == null) {
					fragment.dividendFragment = new DividendFragment();
					exists = false;
				}
				((DividendFragment) fragment.dividendFragment).reloadData();
				fragment.showFragment(fragment.dividendFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.eps) {
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(3);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 3;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 3;
				TabFragment.lastBasicTab = 3;
				boolean exists = true;
				if (fragment.epsFragment == null) {
					fragment.epsFragment = new EpsFragment();
					exists = false;
				}
				((EpsFragment) fragment.epsFragment).refreshEps();
				fragment.showFragment(fragment.epsFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.report) {
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(4);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 4;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 4;
				TabFragment.lastBasicTab = 4;
				boolean exists = true;
				if (fragment.financeFragment == null) {
					fragment.financeFragment = new FinanceFragment();
					exists = false;
				}
				((FinanceFragment) fragment.financeFragment).reloadData();
				fragment.showFragment(fragment.financeFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.dividends) {
				fragment.selectMainButton(2);
				fragment.showTabLayout(2);
				fragment.selectBasicButton(5);
				TabFragment.panelGroup = 0;
				TabFragment.panelIndex = 5;
				TabFragment.mainTab = 2;
				TabFragment.subTab = 5;
				TabFragment.lastBasicTab = 5;
				boolean exists = true;
				if (fragment.dividendsFragment == null) {
					fragment.dividendsFragment = new DividendsFragment();
					exists = false;
				}
				((DividendsFragment) fragment.dividendsFragment).refreshDividends();
				fragment.showFragment(fragment.dividendsFragment, "basicFragment", exists);
			} else if (id == ResourceIds2.bull_bear) {
				// Each chip-page button stores its subTab in lastBargainTab for the chip tab to
				// restore: inventory 0, financing 1, main_three 2, main 3, bull_bear 6,
				// main_analysis 8. bull_bear selects button 7 and panelIndex 5, as the chip tab
				// does for subTab 6.
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(7);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 5;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 6;
				TabFragment.lastBargainTab = 6;
				boolean exists = true;
				if (fragment.analysisConfig == null) {
					fragment.analysisConfig = new AnalysisConfig();
					exists = false;
				}
				((AnalysisConfig) fragment.analysisConfig).loadAnalysis();
				fragment.showFragment(fragment.analysisConfig, "barginFragment", exists);
			} else if (id == ResourceIds2.inventory) {
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(0);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 0;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 0;
				TabFragment.lastBargainTab = 0;
				boolean exists = true;
				if (fragment.inventoryFragment == null) {
					fragment.inventoryFragment = new InventoryFragment();
					exists = false;
				}
				((InventoryFragment) fragment.inventoryFragment).refreshInventory();
				fragment.showFragment(fragment.inventoryFragment, "barginFragment", exists);
			} else if (id == ResourceIds2.financing) {
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(1);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 1;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 1;
				TabFragment.lastBargainTab = 1;
				boolean exists = true;
				if (fragment.financingFragment == null) {
					fragment.financingFragment = new FinancingFragment();
					exists = false;
				}
				((FinancingFragment) fragment.financingFragment).refreshFinancing();
				fragment.showFragment(fragment.financingFragment, "barginFragment", exists);
			} else if (id == ResourceIds2.main_three) {
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(2);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 2;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 2;
				TabFragment.lastBargainTab = 2;
				boolean exists = true;
				if (fragment.institutionalFragment == null) {
					fragment.institutionalFragment = new InstitutionalFragment();
					exists = false;
				}
				((InstitutionalFragment) fragment.institutionalFragment).updateData();
				fragment.showFragment(fragment.institutionalFragment, "barginFragment", exists);
			} else if (id == ResourceIds2.main) {
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(3);
				// Same three-way choice by specialMode as the chip tab's subTab 3 path, with the
				// stock-change reset of FundamentalBroker done first.
				if (Quadetec.isTrend()) {
					if (!TabFragment.lastStockCode.equals(fragment.stockData.getKey())) {
						FundamentalBroker.selectedRow = 0;
						FundamentalBroker.savedVolumeThreshold = 0;
						FundamentalBroker.highlightRow = 0;
						TabFragment.lastStockCode = fragment.stockData.getKey();
					}
					if (TabFragment.specialMode == 5) {
						TabFragment.panelGroup = 1;
						TabFragment.specialMode = 5;
						TabFragment.mainTab = 3;
						TabFragment.subTab = 3;
						TabFragment.lastBargainTab = 3;
						fragment.fundamentalFragment = fragment.getFragmentManager()
								.findFragmentByTag("specialFragment5");
						boolean exists = true;
						if (fragment.fundamentalFragment == null) {
							fragment.fundamentalFragment = new FundamentalFragment();
							exists = false;
						}
						((FundamentalFragment) fragment.fundamentalFragment).refreshBranchState();
						fragment.showFragment(fragment.fundamentalFragment, "barginFragment", exists);
					} else if (TabFragment.specialMode == 8) {
						TabFragment.panelGroup = 1;
						TabFragment.specialMode = 8;
						TabFragment.mainTab = 3;
						TabFragment.subTab = 3;
						TabFragment.lastBargainTab = 3;
						fragment.fundamentalFragment2 = fragment.getFragmentManager()
								.findFragmentByTag("specialFragment4");
						boolean exists = true;
						if (fragment.fundamentalFragment2 == null) {
							fragment.fundamentalFragment2 = new PriceFragment();
							exists = false;
						}
						((PriceFragment) fragment.fundamentalFragment2).refreshPrice();
						fragment.showFragment(fragment.fundamentalFragment2, "barginFragment", exists);
					} else {
						// This broker fallback sets mainTab and lastBargainTab; unlike the chip
						// tab's path, it leaves specialMode unchanged.
						TabFragment.panelGroup = 1;
						TabFragment.panelIndex = 3;
						TabFragment.mainTab = 3;
						TabFragment.subTab = 3;
						TabFragment.lastBargainTab = 3;
						fragment.brokerMainFragment = fragment.getFragmentManager()
								.findFragmentByTag("specialFragment3");
						boolean exists = true;
						if (fragment.brokerMainFragment == null) {
							fragment.brokerMainFragment = new BrokerMainFragment();
							exists = false;
						}
						((BrokerMainFragment) fragment.brokerMainFragment).refreshBroker();
						fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);
					}
				} else {
					// Other products skip the tag lookups and leave mainTab as it was before the
					// click.
					TabFragment.panelGroup = 1;
					TabFragment.panelIndex = 3;
					TabFragment.subTab = 3;
					TabFragment.lastBargainTab = 3;
					boolean exists = true;
					if (fragment.brokerMainFragment == null) {
						fragment.brokerMainFragment = new BrokerMainFragment();
						exists = false;
					}
					((BrokerMainFragment) fragment.brokerMainFragment).refreshBroker();
					fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);
				}
			} else if (id == ResourceIds2.stocker) {
				// nothing to do for this button
			} else if (id == ResourceIds2.main_analysis) {
				// main_analysis records subTab 8, panelIndex 7 and button 5, but shows no page
				// here.
				fragment.selectMainButton(3);
				fragment.showTabLayout(3);
				fragment.selectBarginButton(5);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 7;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 8;
				TabFragment.lastBargainTab = 8;
			} else if (id == ResourceIds2.main_price) {
				// nothing to do for this button
			} else if (id == ResourceIds2.relatednews) {
				// relatednews moves the news selection and the warrant tab without selecting the
				// news main button.
				fragment.selectNewsButton(0);
				fragment.setWarrantTab();
			} else if (id == ResourceIds2.ib_multchart || id == ResourceIds2.trend_ib_multchart) {
				// Outside the trend and app products, the compare button toggles comparison at
				// once. In those products, when comparison is off, a dialog first asks for the
				// compare type.
				if (!Quadetec.isTrend() && !Quadetec.isAppProduct()) {
					// setTrendButtonsEnabled gets the value from before the flip below: turning
					// comparison on (old value false) disables the trend buttons, and turning it
					// off enables them. The basic edition skips this call.
					if (!Quadetec.isBasicEdition()) {
						fragment.setTrendButtonsEnabled(TabFragment.trendCompared);
					}
					if (!TabFragment.trendCompared) {
						TabFragment.trendCompared = true;
						// When comparison turns on while MainValueView.chartMode is 1, both field
						// buttons and the panel's matching static buttons are hidden; the static
						// buttons are null-checked before use.
						if (MainValueView.chartMode == 1) {
							TabFragment.fieldPatternButton.setVisibility(View.GONE);
							TabFragment.fieldButton.setVisibility(View.GONE);
							if (ChartActionPanel.mainButton1 != null) {
								ChartActionPanel.mainButton1.setVisibility(View.GONE);
							}
							if (ChartActionPanel.mainImageButton != null) {
								ChartActionPanel.mainImageButton.setVisibility(View.GONE);
							}
						}
					} else {
						// Turning comparison off brings back, in paid editions only, the
						// field-pattern button in the trend product and the US market, and the
						// field button elsewhere.
						if (Quadetec.isTrend()) {
							if (!Quadetec.isFreeEdition()) {
								TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
								if (ChartActionPanel.mainImageButton != null) {
									ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
								}
							}
						} else if (Quadetec.isUsMarket()) {
							if (!Quadetec.isFreeEdition()) {
								TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
								if (ChartActionPanel.mainImageButton != null) {
									ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
								}
							}
						} else if (!Quadetec.isFreeEdition()) {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
							if (ChartActionPanel.mainButton1 != null) {
								ChartActionPanel.mainButton1.setVisibility(View.VISIBLE);
							}
						}
						TabFragment.trendCompared = false;
					}
					fragment.closeTrendLine();
					fragment.compareToggle.setSelected(TabFragment.trendCompared);
					fragment.dividerMultiChart.setVisibility(TabFragment.trendCompared ? View.VISIBLE : View.GONE);
					// The new flag is persisted as tred_compard_flag in the tabfragment
					// preferences; commit writes it synchronously on this thread. This path
					// requires the static activityRef to be set.
					fragment.prefs = TabFragment.activityRef.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					fragment.prefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
					// The current period is applied again, and the chart panel is then refreshed
					// or created and shown, with exists telling the two cases apart.
					fragment.applyPeriod(TabFragment.chartPeriod);
					boolean exists = false;
					if (fragment.taChartFragment == null) {
						fragment.taChartFragment = new ChartActionPanel();
					} else {
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.refresh();
						exists = true;
					}
					fragment.showFragment(fragment.taChartFragment, "TaChartFragment", exists);
				} else if (!TabFragment.trendCompared) {
					fragment.parentActivity = fragment.getActivity();
					// The dialog lists the trade_compare array with the current chartMode
					// preselected. The chosen type goes to CompareToggleListener; this click
					// leaves trendCompared off.
					new ListDialogBuilder(fragment.parentActivity).showSingleChoice(
							fragment.taChartFragment.getResources().getStringArray(ResourceIds.trade_compare),
							MainValueView.chartMode, fragment.taChartFragment.getResources().getString(StringIds.select_type),
							new CompareToggleListener(this));
				} else {
					if (!TabFragment.trendCompared) {
						TabFragment.trendCompared = true;
						if (Quadetec.isTrend()) {
							fragment.compareToggle.setAlpha(255);
						}
						if (MainValueView.chartMode == 1) {
							TabFragment.fieldPatternButton.setVisibility(View.GONE);
							TabFragment.fieldButton.setVisibility(View.GONE);
							if (ChartActionPanel.mainButton1 != null) {
								ChartActionPanel.mainButton1.setVisibility(View.GONE);
							}
							if (ChartActionPanel.mainImageButton != null) {
								ChartActionPanel.mainImageButton.setVisibility(View.GONE);
							}
						}
					} else {
						if (Quadetec.isTrend()) {
							fragment.compareToggle.setAlpha(150);
						}
						if (Quadetec.isTrend()) {
							if (!Quadetec.isFreeEdition()) {
								TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
								if (ChartActionPanel.mainImageButton != null) {
									ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
								}
							}
						} else if (Quadetec.isUsMarket()) {
							if (!Quadetec.isFreeEdition()) {
								TabFragment.fieldPatternButton.setVisibility(View.VISIBLE);
								if (ChartActionPanel.mainImageButton != null) {
									ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
								}
							}
						} else if (!Quadetec.isFreeEdition()) {
							TabFragment.fieldButton.setVisibility(View.VISIBLE);
							if (ChartActionPanel.mainButton1 != null) {
								ChartActionPanel.mainButton1.setVisibility(View.VISIBLE);
							}
						}
						TabFragment.trendCompared = false;
					}
					fragment.closeTrendLine();
					// The trend buttons are enabled exactly when comparison ends up off, the same
					// rule as the first path. In the trend product, the multi-chart message is
					// shown only while comparison is on.
					fragment.setTrendButtonsEnabled(!TabFragment.trendCompared);
					fragment.compareToggle.setSelected(TabFragment.trendCompared);
					fragment.dividerMultiChart.setVisibility(TabFragment.trendCompared ? View.VISIBLE : View.GONE);
					if (Quadetec.isTrend()) {
						fragment.tvMultiChartMsg.setVisibility(TabFragment.trendCompared ? View.VISIBLE : View.GONE);
					}
					// This path reaches the preferences through getActivity rather than the static
					// activityRef.
					fragment.prefs = fragment.getActivity().getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
					fragment.prefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
					fragment.applyPeriod(TabFragment.chartPeriod);
					boolean exists = false;
					if (fragment.taChartFragment == null) {
						fragment.taChartFragment = new ChartActionPanel();
					} else {
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.refresh();
						exists = true;
					}
					fragment.showFragment(fragment.taChartFragment, "TaChartFragment", exists);
				}
			} else if (id == ResourceIds2.tv_mutledchartmsg || id == ResourceIds2.trend_tv_mutledchartmsg) {
				// Opens the commodity selector activity with an int extra named mode set to 2.
				Bundle bundle = new Bundle();
				bundle.putInt("mode", 2);
				fragment.getActivity().startActivity(new Intent(fragment.getActivity(), Commodityselector_q98.class)
						.putExtras(bundle));
			} else if (id == ResourceIds2.ib_paint || id == ResourceIds2.trend_ib_paint) { // 畫線
				// The paint button steps drawing through three states: from erase it switches to
				// draw, from draw it turns drawing off, and from neither it turns drawing on. In
				// paid editions, turning drawing on also opens the analysis tool dialog and
				// redraws the chart.
				if (trendlinechart.eraseMode) {

					if (!Quadetec.isFreeEdition()) {
						((ChartActionPanel)fragment.taChartFragment).showAnalyzeToolDialog();
						ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
						chartAction.mainChart.setRedraw(true);
						ChartActionPanel chartAction1 = (ChartActionPanel)fragment.taChartFragment;
						chartAction1.refreshCharts();
					}
					ChartActionPanel.updateFirstVisible();
					trendlinechart.eraseMode = false;
					trendlinechart.drawMode = true;
					trendlinechart.chartEnabled = true;
				} else {
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					// Manual zoom marks on the main chart are cleared before either draw change.
					chartAction.mainChart.isManualZoom.clear();
					if (trendlinechart.drawMode) {
						trendlinechart.drawMode = false;
						trendlinechart.chartEnabled = false;
						trendlinechart.lineDragging = false;
						// redraw only if some line is not a TrendPower line
						boolean redraw = false;
						// The scan stops at the first line whose source is not TrendPower_Line. An
						// empty line list, or one holding only TrendPower lines, leaves redraw
						// false.
						for (Object item : chartAction.trendLineChart.lines) {
							TrendLine tl = (TrendLine) item;
							Log.e("devlog", "line" + tl.getSource());
							if (!tl.getSource().equals(DrawingToolType.TrendPower_Line)) {
								redraw = true;
								break;
							}
						}
						if (redraw) {
							ChartActionPanel.mainChart.setRedraw(true);
						} else {
							ChartActionPanel.mainChart.setRedraw(false);
						}
						chartAction.refreshCharts();
						chartAction.trendLineChart.clearSelection();
						chartAction.mainChart.invalidate();
					} else {
						if (!Quadetec.isFreeEdition()) {
							((ChartActionPanel)fragment.taChartFragment).showAnalyzeToolDialog();
							chartAction.mainChart.setRedraw(true);
							chartAction.refreshCharts();
						}
						// resetTrendlineFlags and updateFirstVisible run before the static flags
						// turn drawing on.
						chartAction.resetTrendlineFlags();
						ChartActionPanel.updateFirstVisible();
						trendlinechart.drawMode = true;
						trendlinechart.chartEnabled = true;
					}

				}
				// The eraser and paint buttons mirror the static flags, and setToolAlpha follows
				// draw mode. The crosshair is hidden after every paint press.
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
				((ChartActionPanel)fragment.taChartFragment).setToolAlpha(trendlinechart.drawMode);
				ChartActionPanel.hideCross();

			} else if (id == ResourceIds2.ib_easer || id == ResourceIds2.trend_ib_easer) {
				// The eraser also cycles: from draw it switches to erase, running the same redraw
				// test as the paint button; from erase it turns erasing off; from neither it turns
				// erasing on. eraseTrendlines runs only in paid editions, and only when erasing
				// turns on.
				if (trendlinechart.drawMode) {
					trendlinechart.eraseMode = true;
					trendlinechart.lineDragging = false;
					trendlinechart.drawMode = false;
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					// redraw only if some line is not a TrendPower line
					boolean redraw = false;
					for (Object item : chartAction.trendLineChart.lines) {
						TrendLine tl = (TrendLine) item;
						Log.e("devlog", "line" + tl.getSource());
						if (!tl.getSource().equals(DrawingToolType.TrendPower_Line)) {
							redraw = true;
							break;
						}
					}
					if (redraw) {
						ChartActionPanel.mainChart.setRedraw(true);
					} else {
						ChartActionPanel.mainChart.setRedraw(false);
					}
					chartAction.refreshCharts();
					chartAction.trendLineChart.clearSelection();
					if (!Quadetec.isFreeEdition()) {
						((ChartActionPanel)fragment.taChartFragment).eraseTrendlines();
					}
				} else if (trendlinechart.eraseMode) {
					trendlinechart.eraseMode = false;
				} else {
					trendlinechart.eraseMode = true;
					if (!Quadetec.isFreeEdition()) {
						((ChartActionPanel)fragment.taChartFragment).eraseTrendlines();
					}
				}
				fragment.eraserButton.setSelected(trendlinechart.eraseMode);
				fragment.paintButton.setSelected(trendlinechart.drawMode);
				ChartActionPanel.hideCross();
			} else if (id == ResourceIds2.ib_deduse || id == ResourceIds2.trend_ib_deduse) {
				// These buttons act only when a chart panel exists, and both clear
				// IndicatorView.divergenceEnabled first, even for a tap that is then ignored.
				if (fragment.taChartFragment != null) {
					IndicatorView.divergenceEnabled = false;
					TabFragment.clickTime = System.currentTimeMillis();
					// ignore clicks that follow the last scroll within 80 ms
					if (TabFragment.clickTime - TabFragment.lastScrollTime > 80L) {
						// An accepted tap stops following the latest bar and, in draw mode, clears
						// drawStarted. It then asks the panel for a new bar size from
						// computeBarSize with the scroll view width: ib_deduse passes true and
						// ib_reduce passes false. scrolling is true only while updateQuote runs.
						ChartActionPanel.followLatest = false;
						if (trendlinechart.drawMode) {
							trendlinechart.drawStarted = false;
						}
						ChartActionPanel.scrolling = true;
						((ChartActionPanel)fragment.taChartFragment)
								.updateQuote(TabFragment.computeBarSize(true, MainContentChart.getScrollViewWidth()), false);
						ChartActionPanel.scrolling = false;
						// lastScrollTime is taken after the update, so the 80 ms window starts
						// when the update ends. Example: for an update ending at time 0, a tap at
						// 50 ms does nothing and a tap at 100 ms acts.
						TabFragment.lastScrollTime = System.currentTimeMillis();
					}
				}
			} else if (id == ResourceIds2.ib_reduce || id == ResourceIds2.trend_ib_reduce) {
				if (fragment.taChartFragment != null) {
					IndicatorView.divergenceEnabled = false;
					TabFragment.clickTime = System.currentTimeMillis();
					// ignore clicks that follow the last scroll within 80 ms
					if (TabFragment.clickTime - TabFragment.lastScrollTime > 80L) {
						ChartActionPanel.followLatest = false;
						if (trendlinechart.drawMode) {
							trendlinechart.drawStarted = false;
						}
						ChartActionPanel.scrolling = true;
						((ChartActionPanel)fragment.taChartFragment)
								.updateQuote(TabFragment.computeBarSize(false, MainContentChart.getScrollViewWidth()), false);
						ChartActionPanel.scrolling = false;
						TabFragment.lastScrollTime = System.currentTimeMillis();
					}
				}
			} else if (id == ResourceIds2.communuty_up_button || id == ResourceIds2.trend_communuty_up_button) {
				// The up button does nothing while loadingFlag or pendingReload is set; the down
				// button has no such check.
				if (TabFragment.loadingFlag || TabFragment.pendingReload) {
					return;
				}
				// The up button passes false and the down button true to CommodityUpDownView. Then
				// the fragment resumes and the chart panel is refreshed and has reloadAll called.
				CommodityUpDownView.setUpDownEnabled(false);
				ChartActionPanel.mainChart.setRedraw(MainContentChart.redrawOnSwitch);
				fragment.onResume();
				((ChartActionPanel)fragment.taChartFragment).refresh();
				((ChartActionPanel)fragment.taChartFragment).reloadAll();
			} else if (id == ResourceIds2.communuty_down_button || id == ResourceIds2.trend_communuty_down_button) {
				CommodityUpDownView.setUpDownEnabled(true);
				ChartActionPanel.mainChart.setRedraw(MainContentChart.redrawOnSwitch);
				fragment.onResume();
				((ChartActionPanel)fragment.taChartFragment).refresh();
				((ChartActionPanel)fragment.taChartFragment).reloadAll();
			} else if (id == ResourceIds2.communuty_up_button_ref || id == ResourceIds2.trend_communuty_up_button_ref) {
				// The _ref variants do the same for the quote chart child. They resume the
				// fragment; then, if chartFragment exists, they point it at the selected symbol
				// when cdp is selected, make its crosshair visible and resume it.
				CommodityUpDownView.setUpDownEnabled(false);
				fragment.onResume();
				if (fragment.chartFragment != null) {
					if (fragment.cdpButton.isSelected()) {
						((ChartFragment) fragment.chartFragment).setStock(PortfolioManager.getSelectedSymbol());
						((ChartFragment) fragment.chartFragment).setStockDetail(PortfolioManager.getSelectedSymbol());
					}
					((ChartFragment) fragment.chartFragment).setCrossVisible(true);
					((ChartFragment) fragment.chartFragment).onResume();
				}
			} else if (id == ResourceIds2.communuty_down_button_ref || id == ResourceIds2.trend_communuty_down_button_ref) {
				CommodityUpDownView.setUpDownEnabled(true);
				fragment.onResume();
				if (fragment.chartFragment != null) {
					if (fragment.cdpButton.isSelected()) {
						((ChartFragment) fragment.chartFragment).setStock(PortfolioManager.getSelectedSymbol());
						((ChartFragment) fragment.chartFragment).setStockDetail(PortfolioManager.getSelectedSymbol());
					}
					((ChartFragment) fragment.chartFragment).setCrossVisible(true);
					((ChartFragment) fragment.chartFragment).onResume();
				}
			} else if (id == ResourceIds2.warrant_sum) {
				// The warrant buttons stay within the chip main tab (mainTab 3). sum uses subTab 0
				// and the IV analysis uses subTab 6, both showing the warrant panel. warrant_main
				// uses subTab 3 and shows the broker page without the refreshBroker call the chip
				// buttons make.
				fragment.selectBasicButton(0);
				fragment.chartKept = false;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 0;
				fragment.showWarrantPanel();
			} else if (id == ResourceIds2.warrant_iv_Analysis) {
				TabFragment.mainTab = 3;
				TabFragment.subTab = 6;
				fragment.selectBasicButton(1);
				fragment.showWarrantPanel();
			} else if (id == ResourceIds2.warrant_main) {
				fragment.selectBasicButton(2);
				TabFragment.panelGroup = 1;
				TabFragment.panelIndex = 3;
				TabFragment.mainTab = 3;
				TabFragment.subTab = 3;
				boolean exists;
				if (fragment.brokerMainFragment == null) {
					fragment.brokerMainFragment = new BrokerMainFragment();
					exists = false;
				} else {
					exists = true;
				}
				fragment.showFragment(fragment.brokerMainFragment, "barginFragment", exists);
			} else if (id == ResourceIds2.trend_showtrendline) {
				// The trend-line icon toggles. Turning it off hides and unselects the lines.
				// Turning it on sets the panel's point mode to PointSetMode.fromIndex(1), enables
				// divergence, and ends draw mode with the paint button unselected. Both sides
				// redraw the main chart.
				if (TabFragment.trendLineIcon.isSelected()) {
					TabFragment.trendLineIcon.setSelected(false);
					((ChartActionPanel)fragment.taChartFragment).iconView.setSelected(false);
					((ChartActionPanel)fragment.taChartFragment).isSelected = false;
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.trendLineChart.hideTrendLines();
					ChartActionPanel chartAction1 = (ChartActionPanel)fragment.taChartFragment;
					chartAction1.trendLineChart.clearSelection();
					ChartActionPanel chartAction2 = (ChartActionPanel)fragment.taChartFragment;
					chartAction2.mainChart.invalidate();
				} else {
					TabFragment.trendLineIcon.setSelected(true);
					((ChartActionPanel)fragment.taChartFragment).iconView.setSelected(true);
					ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
					chartAction.pointSetMode = PointSetMode.fromIndex(1);
					((ChartActionPanel)fragment.taChartFragment).isSelected = true;
					IndicatorView.divergenceEnabled = true;
					fragment.paintButton.setSelected(false);
					trendlinechart.drawMode = false;
					ChartActionPanel chartAction1 = (ChartActionPanel)fragment.taChartFragment;
					chartAction1.mainChart.invalidate();
				}
			} else if (id == ResourceIds2.trend_day_night_switch) {
				int target;
				// The switch flips dayMode and picks both its icon and the background of the four
				// target views from the new mode: turning dayMode on gives day_night_sun with
				// blacktaget, and turning it off gives day_night_moon with white_target.
				if (!TabFragment.dayMode) {
					fragment.dayNightSwitch.setImageResource(DrawableResources.day_night_sun);
					TabFragment.dayMode = true;
					target = DrawableResources.blacktaget;
				} else {
					fragment.dayNightSwitch.setImageResource(DrawableResources.day_night_moon);
					TabFragment.dayMode = false;
					target = DrawableResources.white_target;
				}
				((ChartActionPanel)fragment.taChartFragment).findView(ResourceIds2.subBlackTarget0).setBackgroundResource(target);
				((ChartActionPanel)fragment.taChartFragment).findView(ResourceIds2.subBlackTarget1).setBackgroundResource(target);
				((ChartActionPanel)fragment.taChartFragment).findView(ResourceIds2.subBlackTarget2).setBackgroundResource(target);
				((ChartActionPanel)fragment.taChartFragment).findView(ResourceIds2.mainBlackTarget).setBackgroundResource(target);
				// The frames are bound to the panel again, and the theme colours of the trend
				// lines, value views, sub-chart texts and crosshair are renewed around their
				// invalidate calls; refreshChartLayout comes last.
				ChartActionPanel chartAction = (ChartActionPanel)fragment.taChartFragment;
				chartAction.chartFrame.setDataHost(((ChartActionPanel)fragment.taChartFragment));
				ChartActionPanel chartAction1 = (ChartActionPanel)fragment.taChartFragment;
				chartAction1.chartFrame.invalidate();
				ChartActionPanel chartAction2 = (ChartActionPanel)fragment.taChartFragment;
				chartAction2.valueFrame.setChartFragment(((ChartActionPanel)fragment.taChartFragment));
				ChartActionPanel chartAction3 = (ChartActionPanel)fragment.taChartFragment;
				chartAction3.valueFrame.invalidate();
				ChartActionPanel chartAction4 = (ChartActionPanel)fragment.taChartFragment;
				chartAction4.trendLineChart.updateThemeColor();

				((ChartActionPanel)fragment.taChartFragment).applyTheme();

				ChartActionPanel chartAction5 = (ChartActionPanel)fragment.taChartFragment;
				chartAction5.mainChart.invalidate();

				ChartActionPanel chartAction6 = (ChartActionPanel)fragment.taChartFragment;
				// crossInfoView is the only part null-checked here; the other views are used
				// directly.
				if (chartAction6.crossInfoView != null) {
					ChartActionPanel chartAction7 = (ChartActionPanel)fragment.taChartFragment;
					chartAction7.crossInfoView.updateCrossPosition();
				}
				ChartActionPanel chartAction8 = (ChartActionPanel)fragment.taChartFragment;
				chartAction8.refreshCharts();

				ChartActionPanel chartAction9 = (ChartActionPanel)fragment.taChartFragment;
				chartAction9.mainValueView.invalidate();
				ChartActionPanel chartAction10 = (ChartActionPanel)fragment.taChartFragment;
				chartAction10.mainValueView.resetMarks();

				ChartActionPanel chartAction11 = (ChartActionPanel)fragment.taChartFragment;
				chartAction11.subChart0.getSubValueView().invalidate();
				ChartActionPanel chartAction12 = (ChartActionPanel)fragment.taChartFragment;
				chartAction12.subChart1.getSubValueView().invalidate();
				ChartActionPanel chartAction13 = (ChartActionPanel)fragment.taChartFragment;
				chartAction13.subChart2.getSubValueView().invalidate();
				ChartActionPanel chartAction14 = (ChartActionPanel)fragment.taChartFragment;
				chartAction14.subChart0.getSubValueView().updateTextColors();
				ChartActionPanel chartAction15 = (ChartActionPanel)fragment.taChartFragment;
				chartAction15.subChart1.getSubValueView().updateTextColors();
				ChartActionPanel chartAction16 = (ChartActionPanel)fragment.taChartFragment;
				chartAction16.subChart2.getSubValueView().updateTextColors();

				ChartActionPanel chartAction17 = (ChartActionPanel)fragment.taChartFragment;
				chartAction17.crossLineView.initColors();
				ChartActionPanel chartAction18 = (ChartActionPanel)fragment.taChartFragment;
				chartAction18.crossLineView.invalidate();

				((ChartActionPanel)fragment.taChartFragment).refreshChartLayout();
			} else if (id == ResourceIds2.trend_savetrendline) {
				// The save icon toggles whether the selected symbol's trend lines are kept, and
				// selected means saved. A press in that state marks the symbol unsaved, discards
				// the stored lines, reloads the lines, and shows the pink icon and a cancel toast.
				if (fragment.saveTrendLineIcon.isSelected()) {

					fragment.setSavedTrendLine(PortfolioManager.getSelectedSymbol(), false);
					fragment.saveTrendLineIcon.setImageResource(DrawableResources.save_pink);
					((ChartActionPanel)fragment.taChartFragment).trendLineChart.discardSavedLines();
					((ChartActionPanel)fragment.taChartFragment).trendLineChart.reloadLines();

					((ChartActionPanel)fragment.taChartFragment).mainChart.invalidate();
					fragment.saveTrendLineIcon.setSelected(false);
					ToastUtil.show(fragment.getActivity(), Quadetec.getAppContext()
							.getString(StringIds.cancel_save_trendline));
				} else {
					// When unselected, the symbol is marked saved, the lines are stored and marked
					// saved, and the white icon and a saved toast are shown.
					fragment.setSavedTrendLine(PortfolioManager.getSelectedSymbol(), true);
					fragment.saveTrendLineIcon.setImageResource(DrawableResources.save_white);
					((ChartActionPanel)fragment.taChartFragment).trendLineChart.storeLines();
					((ChartActionPanel)fragment.taChartFragment).trendLineChart.markLinesSaved();

					((ChartActionPanel)fragment.taChartFragment).mainChart.invalidate();

					fragment.saveTrendLineIcon.setSelected(true);
					ToastUtil.show(fragment.getActivity(), Quadetec.getAppContext()
							.getString(StringIds.save_trendline));
				}
			}
			// Runs after every handler that did not return early. It only turns the compare toggle
			// on, never off: in paid editions it re-enables the toggle whenever the primary stored
			// period (getPeriod, not the secondary one) is not a minute period. So any
			// setEnabled(false) from this click survives only while a minute period is stored
			// there.
			if (!Period.valueOf(PreferenceStore.getInstance(TabFragment.activityRef).getPeriod()).isMinute()
					&& !Quadetec.isFreeEdition()) {
				fragment.compareToggle.setEnabled(true);
			}
			// The status icon is refreshed last, once all state for this click has been set.
			fragment.updateStatusIcon();
		}
	}
}
