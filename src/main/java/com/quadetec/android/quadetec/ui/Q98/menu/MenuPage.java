package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadetec.android.quadetec.ui.divergence.DivergenceListAdapter;

/**
 * One page of the divergence screen: the symbols whose signals include the page's indicator
 * (volume, KD, RSI, MACD or OBV); each row marks all its signals. refresh() reloads the rows that
 * DivergenceData holds.
 */
public class MenuPage extends Fragment {
	/** Set once the divergence lists have arrived at least once. */
	public static boolean refreshed = false;

	private int kind;
	private Activity activity;
	private DivergenceListAdapter adapter;

	/** kind 0..4: volume, KD, RSI, MACD, OBV. */
	public MenuPage create(int kind, Activity activity) {
		this.kind = kind;
		this.activity = activity;
		this.adapter = new DivergenceListAdapter(activity);
		return this;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(activity != null ? activity : getActivity());
		if (adapter == null) {
			adapter = new DivergenceListAdapter(getActivity());
		}
		adapter.loadItems(kind + 1);
		list.setAdapter(adapter);
		return list;
	}

	public void refresh() {
		if (adapter != null) {
			adapter.loadItems(kind + 1);
			adapter.notifyDataSetChanged();
		}
	}
}
