package com.quadetec.android.quadetec.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.news.CommodityListCallback;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.news.NewsItem;

import java.util.List;

/**
 * The news tab's page ("newsFragment"): the titles of the selected stock's related news, newest
 * first, as NewsCache hands them on (its stored rows at once, then each answer of the server).
 */
public class NewsFragment extends Fragment implements CommodityListCallback {
	private ListView list;
	private ArrayAdapter<String> titles;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new ListView(getActivity());
		titles = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(titles);
		refresh();
		return list;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden)
			refresh();
	}

	/** Asks for the selected stock's news of today. */
	void refresh() {
		NewsCache.setCommodityListCallback(this);
		String symbol = PortfolioManager.getSelectedSymbol();
		NewsCache.requestStockNews((StockEntry) PortfolioManager.itemCache.get(symbol), symbol);
	}

	@Override
	public void onCommodityListLoaded(final List newsList, String commodityId) {
		// The server's answers come on the connection's thread.
		list.post(new Runnable() {
			@Override
			public void run() {
				titles.clear();
				for (Object item : newsList)
					titles.add(((NewsItem) item).getTitle());
			}
		});
	}
}
