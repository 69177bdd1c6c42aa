/*
 * Routes clicks in the chart's expandable menu to square, tool, edit, point or indicator actions
 * according to the clicked group. Which group position means which action depends on the edition
 * and the period. Each action first resets the trend-line flags and then sets new drawing state on
 * the shared chart. Expanding a group lets the host select it.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.widget.ExpandableListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ActionListener;

class ExpandableMenuListener implements ActionListener {
    final ChartActionPanel host;

    ExpandableMenuListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onChildClick(ExpandableListView expandableListView, int groupPosition, int childPosition) {
        int squareGroup = 5;
        int pointGroup = 3;
        int indicatorGroup = 2;
        int toolGroup = 0;
        // The clicked child is marked checked before any action runs, using its flat list
        // position.
        expandableListView.setItemChecked(expandableListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
        int editGroup;
        // group positions depend on the product edition and the chart period
        if (Quadetec.isTrend()) {
            editGroup = 3;
            pointGroup = 0;
            toolGroup = 1;
        } else if (!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct() || ChartActionPanel.period.isMinute()) {
            editGroup = 1;
            indicatorGroup = 3;
            pointGroup = 2;
        } else {
            squareGroup = 0;
            toolGroup = 1;
            indicatorGroup = 4;
            editGroup = 2;
        }
        // Within each layout the five group positions are distinct, so at most one of the actions
        // below runs.
        if (groupPosition == squareGroup) {
            ChartActionPanel.displayMode = childPosition;
            ChartActionPanel.resetTrendlineFlags();
            ChartActionPanel.updateChartWidths();
            // A square choice sets the display mode to childPosition and always selects the Square
            // tool.
            ChartActionPanel.drawTool = DrawingToolType.fromIndex(DrawingToolType.Square.ordinal());
        }
        if (groupPosition == toolGroup) {
            ChartActionPanel.resetTrendlineFlags();
            // childPosition picks the drawing tool by index. Last_Record also loads the saved
            // lines and turns manual zoom on.
            ChartActionPanel.drawTool = DrawingToolType.fromIndex(childPosition);
            ChartActionPanel.mainChart.setRedraw(true);
            ChartActionPanel.updateChartWidths();
            if (ChartActionPanel.drawTool == DrawingToolType.Last_Record) {
                ChartActionPanel.trendLineChart.loadLines();
                trendlinechart.isManualZoom = true;
            }
        } else if (groupPosition == editGroup) {
            ChartActionPanel.resetTrendlineFlags();
            trendlinechart.editMode = true;
            ChartActionPanel.trendLineChart.refresh();
        } else if (groupPosition == pointGroup) {
            ChartActionPanel.resetTrendlineFlags();
            trendlinechart.drawMode = true;
            // Old lines and pending points are cleared before the new point mode is set, so no
            // earlier points carry over.
            ChartActionPanel.trendLineChart.clearLines();
            ChartActionPanel.trendLineChart.pendingPoints.clear();
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(childPosition);
            ChartActionPanel.mainChart.setRedraw(true);
            ChartActionPanel.updateChartWidths();
            ChartActionPanel.mainChart.invalidate();
            ChartActionPanel.trendLineChart.refresh();
        } else if (groupPosition == indicatorGroup) {
            ChartActionPanel.resetTrendlineFlags();
            // Choosing an indicator turns on auto scroll and extra indicator values, and clears
            // the trend lines.
            trendlinechart.autoScroll = true;
            IndicatorView.showExtra = true;
            ChartActionPanel.mainChart.setRedraw(true);
            ChartActionPanel.updateChartWidths();
            ChartActionPanel.trendLineChart.clearLines();
            // childPosition indexes MainIndicatorType.values(), so the child order must match the enum order.
            // Rows are refreshed only when setIndicator returns true.
            if (ChartActionPanel.mainChart.setIndicator(MainIndicatorType.values()[childPosition])) {
                ChartActionPanel.mainChart.updateValueRows(true);
                ChartActionPanel.mainChart.refreshValues();
                ChartActionPanel.mainChart.loadFakeLines();
            }
        }
    }

    @Override
    public void onGroupCollapse(ExpandableListView expandableListView, int groupPosition) {
    }

    @Override
    public void onGroupExpand(ExpandableListView expandableListView, int groupPosition) {
        // Group collapse is ignored; only expansion is passed to the host.
        this.host.selectGroupItem(groupPosition);
    }
}
