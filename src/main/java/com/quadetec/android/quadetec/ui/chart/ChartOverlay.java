package com.quadetec.android.quadetec.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.news.RefreshCallback;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

/**
 * The intraday chart page of the stock tabs: the chart of the selected symbol over its volume
 * strip, with the touch crosshair. As the overlay page it draws the compared symbol (the
 * pending one, which the volume strip reads while the comparison is on) over the selected one.
 * Its subclasses are the other pages of the same tab slot, which the tab refreshes alike. When
 * NewsCache's lists load, the page built last reads the stock's news again (the list that
 * touchView marks).
 */
public class ChartOverlay extends QuadetecFragment implements RefreshCallback {
	/** The views of the page shown last; null before one is built. */
	static View rootView;
	ChartView chartView;
	VolumeChartView volumeView;
	touchView touchLayer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.realtime_chart, container, false);
		chartView = (ChartView) view.findViewById(ResourceIds2.realtime_ChartView);
		volumeView = (VolumeChartView) view.findViewById(ResourceIds2.realtime_VolumeView);
		touchLayer = (touchView) view.findViewById(ResourceIds2.realtime_touchView);
		rootView = view;
		NewsCache.setRefreshCallback(this);
		onRefresh(); // the news that came while the page was built
		return view;
	}

	@Override
	public void onRefresh() {
		// The news come on the connection's thread; touchView reads the list on the UI thread.
		touchLayer.post(new Runnable() {
			@Override
			public void run() {
				String symbol = PortfolioManager.getSelectedSymbol();
				NewsCache.getCommodityNews(symbol, PortfolioManager.itemCache.get(symbol).history.getDate());
				touchLayer.invalidate();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** Loads the selected symbol, and in compare mode the compared one (its ticks asked while compared), and draws them. */
	public void refresh() {
		if (chartView == null) {
			return;
		}
		String symbol = PortfolioManager.getSelectedSymbol();
		chartView.primaryModel.load(symbol);
		String compared = PortfolioManager.getPendingSymbol();
		if (!compared.equals("")) {
			ChartModel model = new ChartModel();
			model.load(compared);
			if (TabFragment.trendCompared) {
				QuoteData.startQuery(PortfolioManager.itemCache.get(compared));
			}
			chartView.secondaryModel = model;
			Chart.compareMode = TabFragment.trendCompared;
		} else {
			chartView.secondaryModel = null;
			Chart.compareMode = false;
		}
		// Asked last, so the selected symbol's ticks are the ones whose gaps are asked for again.
		QuoteData.startQuery(PortfolioManager.itemCache.get(symbol));
		// Bound before its first draw; onDraw sizes it to the laid-out view.
		if (volumeView != null) {
			volumeView.bind(chartView, volumeView.getWidth(), volumeView.getHeight(), null);
			volumeView.refresh();
		}
		if (touchLayer != null) {
			touchLayer.setCharts(chartView, volumeView, false);
		}
		chartView.redraw();
	}

	/** Tags the page's views so that the visible page can be told apart. */
	public static void showOverlay() {
		if (rootView != null) {
			rootView.setTag("ChartOverlay");
		}
	}

	/** Tags the page as the alternate (trend) overlay. */
	public static void showOverlayAlt() {
		if (rootView != null) {
			rootView.setTag("ChartOverlayAlt");
		}
	}

	public static void clearOverlay() {
		if (rootView != null) {
			rootView.setTag("");
		}
	}
}
