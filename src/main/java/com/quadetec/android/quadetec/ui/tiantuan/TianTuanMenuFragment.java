/*
 * Builds nine fixed menu entries from parallel icon and name arrays and shows them in a grid once
 * the host activity exists. The grid is looked up in the fragment's own view, so initViews depends
 * on onCreateView having returned one. The adapter and the click listener both work from
 * menuItems, so a tapped position points at the entry shown in that cell.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class TianTuanMenuFragment extends QuadetecFragment
{
	private GridView gridView;
	Activity activity;
	private MenuGridAdapter gridAdapter;
	List menuItems;

	/**
	 * Paired by index with names: entry i gets iconIds[i] and names[i].
	 */
	private int[] iconIds= {
			DrawableResources.tiantuan_icon1,
			DrawableResources.tiantuan_icon2,
			DrawableResources.tiantuan_icon3,
			DrawableResources.tiantuan_icon4,
			DrawableResources.tiantuan_icon5,
			DrawableResources.tiantuan_icon6,
			DrawableResources.tiantuan_icon7,
			DrawableResources.tiantuan_icon8,
			DrawableResources.tiantuan_icon9,
	};
	
	private String[] names={
			"林老師",
			"陳顧問",
			"張夫人",
			"林老師",
			"陳顧問",
			"張夫人",
			"林老師",
			"陳顧問",
			"張夫人"
	};
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container no view is created.
		return container == null ? null : inflateWithFrame(inflater, container, LayoutIds.tiantuan_fragment);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stored before initViews because the adapter and the click listener both use it.
		activity=getActivity();
		initViews();
	}

	private void initViews() {
		gridView=(GridView) findView(ResourceIds2.tiantuan_grid_view);
		initMenuItems();
		gridAdapter = new MenuGridAdapter(activity,gridView,menuItems);
		gridView.setAdapter(gridAdapter);
		// A fully transparent selector hides the grid's default tap highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	private void initMenuItems() {
		menuItems = new ArrayList();
		// The count of 9 must not exceed the length of either array, or the loop throws.
		for (int i = 0; i < 9; i++) {
			TianTuanMenuItem mTianTuanMenuItem = new TianTuanMenuItem();
			mTianTuanMenuItem.setIconResId(iconIds[i]);
			mTianTuanMenuItem.setName(names[i]);
			menuItems.add(mTianTuanMenuItem);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only valid after onCreateView has returned a view.
	 */
	public View findView(int id) {
		return getView().findViewById(id);
	}
}
