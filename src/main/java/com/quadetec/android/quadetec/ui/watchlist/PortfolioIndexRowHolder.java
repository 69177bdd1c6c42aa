/*
 * Holder for the views of one PortfolioIndex row: code, name, volume, turnover, price, change,
 * rate and market text, price and volume charts, its layout, a touch list and two InfoMsg panels.
 * It has no behavior of its own.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.chart.ChartView;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.util.InfoMsg;
import com.quadetec.android.quadetec.ui.util.WatchListViewForTouch;

class PortfolioIndexRowHolder {
    final PortfolioIndex owner;

    PortfolioIndexRowHolder(PortfolioIndex owner) {
        this.owner = owner;
        infoPanel = null;
    }
    TableRow row;
    TextView codeView;
    TextView nameView;
    TextView volumeView;
    TextView turnoverView;
    TextView priceView;    
    TextView changeView;    
    TextView rateView;
	TextView marketView;
	ChartView chartView;
	VolumeChartView volumeChartView;
    LinearLayout layout;
    InfoMsg infoPanel;
    WatchListViewForTouch touchList;
    InfoMsg infoMsg;
}
