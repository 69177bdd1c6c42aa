/*
 * Rebuilds the host's bars after new data arrives, then reloads every chart and restores the view.
 * In the China market it first records the date and time of the bar under the crosshair. After the
 * rebuild it uses them to tell whether exactly one new minute bar was added, and if so it scrolls
 * and moves the cross by one bar. Elsewhere it scrolls to the start and, in the trend edition, may
 * set trend-line drawing flags. Daily periods can switch the host into ReKLine mode.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import java.util.Iterator;

class ChartRefreshTask implements Runnable {
    final ChartActionPanel host;

    ChartRefreshTask(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        short crossDate = 0;
        short crossTime;
        if (this.host.isChinaMarket()) {
            int index = ChartActionPanel.crossInfoView.getIndex();
            if (ChartActionPanel.barList == null || ChartActionPanel.barList.size() <= 0) {
                crossTime = 0;
            } else {
                // An index past the end is clamped to the last bar; for example, a cross index of
                // 120 with 100 bars reads bar 99.
                if (index >= this.host.getBars().size()) {
                    index = this.host.getBars().size() - 1;
                }
                crossTime = ((BarData) this.host.getBars().get(index)).getTime();
                crossDate = ((BarData) this.host.getBars().get(index)).getDate();
            }
        } else {
            crossTime = 0;
        }
        // The cross bar's date and time were captured before this call, so they still describe the
        // bar under the cross before the rebuild.
        this.host.rebuildBars();
        ChartActionPanel.updateChartWidths();
        ChartActionPanel.subChart1.invalidate();
        ChartActionPanel.subChart2.invalidate();
        ChartActionPanel.subChart0.invalidate();
        ChartActionPanel.subChart1.reloadData();
        ChartActionPanel.subChart2.reloadData();
        ChartActionPanel.subChart0.reloadData();
        // The bars have been rebuilt, so startIndex is read only after zoom mode is reset.
        ChartActionPanel.mainChart.setZoomMode(true);
        int startIndex = ChartActionPanel.mainChart.getStartIndex();
        ChartActionPanel.mainChart.getEndIndex();
        if (this.host.getPeriod().isMinute()) {
            if (!this.host.isChinaMarket()) {
                ChartActionPanel.mainChart.requestScrollToStart();
                if (!ChartActionPanel.chartFrozen) {
                    ChartActionPanel.mainChart.requestLayout();
                }
            } else {
                // Stays false unless the period is one of the four listed minute intervals and the
                // dates match.
                boolean matchesInterval = false;
                int size = this.host.getBars().size();
                int crossIndex = ChartActionPanel.crossInfoView.getIndex();
                if (size > 0) {
                    short time = ((BarData) this.host.getBars().get(size - 1)).getTime();
                    // the last bar must be exactly one interval after the bar under the cross
                    if (((BarData) this.host.getBars().get(size - 1)).getDate() == crossDate) {
                        switch (ChartActionPanel.period) {
                            case MINUTE_5:
                                // For example, a crossTime of 100 and a last bar time of 105 under
                                // MINUTE_5 gives a difference of 5, so matchesInterval becomes
                                // true.
                                matchesInterval = time - crossTime == 5;
                                break;
                            case MINUTE_15:
                                matchesInterval = time - crossTime == 15;
                                break;
                            case MINUTE_30:
                                matchesInterval = time - crossTime == 30;
                                break;
                            case MINUTE_60:
                                matchesInterval = time - crossTime == 60;
                                break;
                            default:
                                break;
                        }
                    }
                    // When one new bar has been added, barCount points at it and the chart scrolls
                    // by one zoom width. The cross moves to x = (size-1) × zoom; with 50 bars and
                    // a zoom of 12, that is 588.
                    if (matchesInterval) {
                        ChartActionPanel.barCount = size - 1;
                        ChartActionPanel.mainChart.scrollChartBy((int) ChartActionPanel.getChartZoom());
                        ChartActionPanel.crossInfoView.moveToX((size - 1) * ChartActionPanel.getChartZoom());
                    }
                }
                // If the chart now starts after the cross, the cross is hidden. Otherwise it is
                // repositioned only when its index is inside the bars and scrolling is not
                // suppressed.
                if (startIndex > crossIndex) {
                    ChartActionPanel.hideCross();
                } else if (crossIndex < this.host.getBars().size() && !ChartConstants.suppressScroll) {
                    ChartActionPanel.crossInfoView.updateCrossPosition();
                }
            }
        } else {
            if (!this.host.isChinaMarket()) {
                ChartActionPanel.mainChart.requestScrollToStart();
                if (Quadetec.isTrend()) {
                    // The first case needs SetHighLowPoint and no drawn lines. It arms drawing
                    // mode and marks a drawing as pending.
                    if (trendlinechart.chartEnabled && trendlinechart.drawMode && ChartActionPanel.pointSetMode.equals(PointSetMode.SetHighLowPoint) && ChartActionPanel.trendLineChart.lines.size() == 0) {
                        trendlinechart.drawingMode = true;
                        ChartConstants.drawingPending = true;
                    } else if (trendlinechart.chartEnabled && trendlinechart.drawMode && ChartActionPanel.pointSetMode.equals(PointSetMode.System_Support)) {
                        Iterator iterator = ChartActionPanel.trendLineChart.lines.iterator();
                        // stops at the first line that has a scale
                        while (iterator.hasNext() && ((TrendLine) iterator.next()).getScale() == 0.0f) {
                            // The flags are set only while trendLineActive is true, and only if
                            // the first line has zero scale; an empty list changes nothing.
                            if (TabFragment.trendLineActive) {
                                trendlinechart.drawingMode = true;
                                ChartConstants.drawingPending = true;
                            }
                        }
                    }
                }
                // Layout is requested only when the chart is not frozen, but the scroll request
                // above runs either way.
                if (!ChartActionPanel.chartFrozen) {
                    ChartActionPanel.mainChart.requestLayout();
                }
                if (TabFragment.trendLineActive) {
                    ChartActionPanel.mainChart.setRealTimePrice();
                }
            } else if (!(ChartActionPanel.crossInfoView == null || ChartActionPanel.crossInfoView.getIndex() >= this.host.getBars().size() || ChartConstants.suppressScroll)) {
                ChartActionPanel.crossInfoView.updateCrossPosition();
            }
        }
        // Only daily periods whose chart type is ReKLine and that are not in trend-compare mode
        // turn ReKLine mode back on.
        if (this.host.getPeriod().isDaily()) {
            if (IndicatorView.chartType == ChartType.ReKLine && !TabFragment.trendCompared) {
                this.host.setReKLineMode(true);
            }
        }
    }
}
