package com.quadetec.android.quadetec.ui.chart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.util.InfoMsg;
import com.quadetec.android.resources.ResourceIds2;

import java.util.Timer;

/**
 * The intraday chart of the stock tabs outside streaming mode: the price chart and volume strip
 * of the selected symbol with its quote panel. It follows the symbol's quote updates and, while
 * the symbol's status is unknown, checks it once a second.
 */
public class ChartFragment extends ChartOverlay {
	static ChartView chartView;
	static VolumeChartView infoView;
	static ChartItem[] compareItems = Chart.chartItems;
	static String currentKey = "";
	static Activity activity;

	Commodity commodity;
	String symbol = "";
	boolean isReady = true;
	InfoMsg quotePanel;
	private Timer statusTimer;
	/** Made with the chart; the tick list (RealtimeFragment) makes no chart here and follows the quotes with its own. */
	private ChartQuoteListener quoteListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		chartView = super.chartView;
		infoView = volumeView;
		quotePanel = (InfoMsg) view.findViewById(ResourceIds2.realtime_info);
		quotePanel.show(getActivity());
		quoteListener = new ChartQuoteListener(this);
		activity = getActivity();
		return view;
	}

	@Override
	public void onResume() {
		setStock(PortfolioManager.getSelectedSymbol());
		// The chart page's slot, as the tick list's; the tab holds slot 0.
		QuoteData.setStatusListener(quoteListener, 1);
		super.onResume();
		setStockDetail(symbol);
	}

	@Override
	public void onPause() {
		super.onPause();
		stopStatusTimer();
	}

	/** Makes symbol the one shown and starts checking its status. */
	public void setStock(String symbol) {
		this.symbol = symbol;
		currentKey = symbol;
		commodity = Commodity.cacheHolder.get(symbol);
		stopStatusTimer();
		statusTimer = new Timer();
		statusTimer.schedule(new StockStatusTimerTask(this), 0, 1000);
		if (isReady && chartView != null) {
			refresh();
		}
	}

	/** Fills the quote panel with the symbol's quote. */
	public void setStockDetail(String symbol) {
		if (quotePanel != null) {
			quotePanel.updateInfo(symbol);
		}
	}

	public void setCrossVisible(boolean visible) {
		ChartView.crosshairVisible = visible;
		if (chartView != null) {
			chartView.redraw();
		}
	}

	void stopStatusTimer() {
		if (statusTimer != null) {
			statusTimer.cancel();
			statusTimer = null;
		}
	}

	/** Redraws the chart and the quote panel after a quote of the symbol. */
	void updateChartState() {
		refresh();
		setStockDetail(symbol);
	}

	/** Shows the symbol's status once it is known. */
	void updateStatusView() {
		setStockDetail(symbol);
	}

	void refreshChart() {
		refresh();
	}

	void clearPriceMark() {
		if (chartView != null) {
			chartView.setBackgroundColor(0);
		}
	}

	/** Marks the chart of a stock at its limit or unchanged. */
	void showPriceMark(StockEntry stock) {
		if (chartView != null) {
			chartView.setBackgroundColor(stock.history.isLimitUp() ? 0x20ff0000
					: stock.history.isLimitDown() ? 0x2000ff00 : 0x20808080);
		}
	}

	/** Tags the chart views, so the visible page can be told apart. */
	public static void refreshState() {
		if (chartView != null) {
			chartView.setTag("ChartView");
		}
		if (infoView != null) {
			infoView.setTag("VolumeChartView");
		}
	}

	public static void resetState() {
		if (chartView != null) {
			chartView.setTag("");
		}
		if (infoView != null) {
			infoView.setTag("");
		}
	}
}
