package com.quadetec.android.quadetec.ui.divergence;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.divergence.DivergenceData;
import com.quadetec.android.quadetec.ui.ta.IndicatorType;

/**
 * The first page of the divergence screen: every stock with a divergence signal. Its statics hold
 * the divergence that was clicked last (symbol, indicator and the begin and end dates, MM/dd/yyyy)
 * for the divergence chart, as TrendChartSettings does in trend builds.
 */
public class ClickState extends Fragment {
	private static String stockCode;
	private static String chartType = IndicatorType.RSI.name();
	private static String beginDate = "";
	private static String endDate = "";
	/** Marks are drawn only while this is set. */
	public static boolean enabled = true;

	private ListView listView;
	private DivergenceListAdapter adapter;

	public static void setStockCode(String code) {
		stockCode = code;
	}

	public static String getClickSymbolId() {
		return stockCode;
	}

	public static void setChartType(String type) {
		chartType = type;
	}

	/** The indicator of the clicked divergence, an IndicatorType name. */
	public static String getChartType() {
		return chartType;
	}

	public static void setBeginDate(String date) {
		beginDate = date;
	}

	public static String getBeginDate() {
		return beginDate;
	}

	public static void setEndDate(String date) {
		endDate = date;
	}

	public static String getEndDate() {
		return endDate;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(inflater.getContext());
		adapter = new DivergenceListAdapter(inflater.getContext());
		listView.setAdapter(adapter);
		refresh();
		return listView;
	}

	/** Shows the rows of the last DivergenceData download. */
	public void refresh() {
		if (adapter != null) {
			adapter.loadItems();
			adapter.notifyDataSetChanged();
		}
	}
}
