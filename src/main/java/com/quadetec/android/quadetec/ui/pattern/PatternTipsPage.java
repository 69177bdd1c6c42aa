package com.quadetec.android.quadetec.ui.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.BaseFragment;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.pattern.PatternItem;
import com.quadetec.android.quadetec.data.pattern.PatternSource;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pattern tips: the candlestick patterns found in the latest update, long ones (toggle state
 * 0) or short ones (1), each with its icon, name and a grid of the symbols it was found on.
 */
public class PatternTipsPage extends BaseFragment {

	/** The latest update, shared by every page. */
	static PatternSource updateSource = new PatternSource();

	Activity activity;
	List patterns = new ArrayList();
	PatternGroupAdapter adapter;
	View toggleView;
	int toggleState = 0;
	FontFitTextView timeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(LayoutIds.patterntipsfragment, container, false);
		timeView = (FontFitTextView) view.findViewById(ResourceIds2.time_textView);
		toggleView = view.findViewById(ResourceIds2.bt_change);
		toggleView.setOnClickListener(new ToggleClickListener(this));
		ListView listView = (ListView) view.findViewById(ResourceIds2.listView1);
		adapter = new PatternGroupAdapter(this, activity);
		listView.setAdapter(adapter);
		refreshPatterns();
		refreshGrid();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		new Thread(new WorkerTask(this)).start();
	}

	/** The slot of a pattern type: 0-11 the long patterns, 12-23 the short ones. */
	static int getSlotIndex(PatternTipsPage page, int typeId) {
		return typeId >= 100 ? typeId - 100 + 12 : typeId;
	}

	int getIconRes(int index) {
		return KlineQueryHelper.getLabelResId(index < 12 ? index : index - 12 + 100);
	}

	String getLabel(int index) {
		return getString(KlineQueryHelper.getLabelTextId(index < 12 ? index : index - 12 + 100));
	}

	/** Keeps the patterns of the toggled side, in their list order. */
	void refreshPatterns() {
		List list = new ArrayList();
		for (Object item : updateSource.getItems()) {
			boolean isShort = ((PatternItem) item).getTypeId() >= 100;
			if (isShort == (toggleState == 1)) {
				list.add(item);
			}
		}
		Collections.sort(list, new ItemComparator(this));
		patterns = list;
	}

	void refreshGrid() {
		if (toggleView instanceof TextView) {
			((TextView) toggleView).setText(getString(toggleState == 0 ? StringIds.k_more : StringIds.k_zero));
		}
		toggleView.setSelected(toggleState == 1);
		adapter.notifyDataSetChanged();
	}
}
