/*
 * Lets the user pick screener conditions per indicator for one trend and direction, and keeps the
 * picks in a preference. onCreate reads the trend id and direction from the extras and tags ten
 * indicator buttons with their indexes. initViews then loads the saved picks into selectedItems
 * and labels the buttons. showConditionDialog lists one indicator's long and short entries with
 * their checked state. onPause sorts the picks and writes them back joined by "&".
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendIndicator;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Trend_Setting_Activity extends ParentActivity {

	Context					context;
	TrendSettingAdapter		listAdapter;
	ListView				listView;
	/**
	 * Rows of the condition dialog, cleared and refilled by each showConditionDialog call.
	 */
	List<ScreenerItem>	trendItems	= new ArrayList();

	FakeSpinnerButton[]		spinnerButtons;

	// 記錄修改前的選取項目
	List savedSelection = new ArrayList();

	/**
	 * trendId and trendType together form the preference key, so each trend and direction keeps
	 * its own picks.
	 */
	int						trendId;
	TrendModuleDirection			trendType;
	/**
	 * Picked entry names in the indicator#direction#index form, shared by the dialog, initViews
	 * and saveSelection.
	 */
	List					selectedItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			trendId = extras.getInt("id");
			// The "type" extra is an ordinal into TrendModuleDirection.values() and must be in range,
			// or this throws. With no extras, trendId stays 0 and trendType stays null.
			trendType = TrendModuleDirection.values()[extras.getInt("type")];
		}

		setContentView(LayoutIds.trend_setting_activity);

		// Created before initViews runs, since initViews adds the saved picks to it.
		selectedItems = new ArrayList();

		// There are exactly ten buttons, and initViews counts picks per indicator into an array of
		// the same length.
		spinnerButtons = new FakeSpinnerButton[10];
		spinnerButtons[0] = (FakeSpinnerButton) findViewById(ResourceIds2.button1);
		spinnerButtons[1] = (FakeSpinnerButton) findViewById(ResourceIds2.button2);
		spinnerButtons[2] = (FakeSpinnerButton) findViewById(ResourceIds2.button3);
		spinnerButtons[3] = (FakeSpinnerButton) findViewById(ResourceIds2.button4);
		spinnerButtons[4] = (FakeSpinnerButton) findViewById(ResourceIds2.button5);
		spinnerButtons[5] = (FakeSpinnerButton) findViewById(ResourceIds2.button6);
		spinnerButtons[6] = (FakeSpinnerButton) findViewById(ResourceIds2.button7);
		spinnerButtons[7] = (FakeSpinnerButton) findViewById(ResourceIds2.button8);
		spinnerButtons[8] = (FakeSpinnerButton) findViewById(ResourceIds2.button9);
		spinnerButtons[9] = (FakeSpinnerButton) findViewById(ResourceIds2.button10);
		// Tags are the Integers 0 to 9 in button order, so a listener can tell which indicator was
		// tapped.
		for (int i = 0; i < spinnerButtons.length; i++) {
			spinnerButtons[i].setTag(i);
			spinnerButtons[i].setOnClickListener(new ItemTagClickListener(this));
		}

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Picks are written each time the screen pauses, so leaving the screen keeps them without
		// a separate save step.
		saveSelection();
	}

	public void saveSelection() {
		// Picks are sorted with TrendKeyComparator before joining, so the stored text follows that
		// comparator's order rather than the order they were picked in.
		if (selectedItems.size() > 1)
			Collections.sort(selectedItems, new TrendKeyComparator(this));

		// Joined with "&" and no trailing separator: picks "1#0#2" and "3#1#0" become
		// "1#0#2&3#1#0". With no picks, an empty string is stored.
		String selectionText = "";
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectionText.length() == 0)
				selectionText = (String) selectedItems.get(i);
			else
				selectionText += "&" + (String) selectedItems.get(i);
		}
		// The key must match the one initViews reads, so trendId and trendType are not changed
		// after onCreate.
		PreferenceStore.getInstance(context).putString(settingKey(), selectionText);
	}

	/**
	 * Restores the saved picks; an indicator's button with picks shows their count, as the dialog's
	 * OK labels it.
	 */
	public void initViews() {
		String saved = PreferenceStore.getInstance(context).getString(settingKey());
		// The length check matters because splitting an empty string gives one empty entry, which
		// would then fail to parse as an indicator number.
		if (saved.length() > 0)
			selectedItems.addAll(Arrays.asList(saved.split("&")));
		int[] counts = new int[spinnerButtons.length];
		for (int i = 0; i < selectedItems.size(); i++)
			counts[Integer.valueOf(((String) selectedItems.get(i)).split("#")[0])]++;
		// Buttons without picks keep their layout text. Two picks for indicator 4 label button 5
		// as "Screener (2)".
		for (int i = 0; i < spinnerButtons.length; i++)
			if (counts[i] > 0)
				spinnerButtons[i].setText("Screener" + " (" + counts[i] + ")");
	}

	/** The preference the picks of this trend are kept under. */
	private String settingKey() {
		// With no extras this gives "trend_setting_0_null", since a null trendType is concatenated
		// as "null".
		return "trend_setting_" + trendId + "_" + trendType;
	}

	/**
	 * mintarnum is an indicator index and must lie within TrendIndicator.values(), or the lookups
	 * throw.
	 */
	public void showConditionDialog(int mintarnum) {
		final String[] m_STA_LIST_Long = TrendCriteriaBuilder.getIndicatorStrings(context, TrendIndicator.values()[mintarnum], TrendModuleDirection.LONG.ordinal());
		final String[] m_STA_LIST_Short = TrendCriteriaBuilder.getIndicatorStrings(context, TrendIndicator.values()[mintarnum], TrendModuleDirection.SHORT.ordinal());

		// The list is rebuilt with long entries first, then short. Each name is
		// "indicator#direction#index": for indicator 3, the third long entry is "3#L#2", where L
		// is TrendModuleDirection.LONG.ordinal().
		trendItems.clear();
		for (int i = 0; i < m_STA_LIST_Long.length; i++) {
			ScreenerItem si = new ScreenerItem(this);
			si.setName(String.valueOf(mintarnum) + "#" + TrendModuleDirection.LONG.ordinal() + "#" + String.valueOf(i));
			si.setLabel(m_STA_LIST_Long[i]);
			si.setType(TrendModuleDirection.LONG.ordinal());
			// Entries already in selectedItems open as checked.
			si.setSelected(selectedItems.contains(si.getName()));
			trendItems.add(si);
		}
		for (int i = 0; i < m_STA_LIST_Short.length; i++) {
			ScreenerItem si = new ScreenerItem(this);
			si.setName(String.valueOf(mintarnum) + "#" + TrendModuleDirection.SHORT.ordinal() + "#" + String.valueOf(i));
			si.setLabel(m_STA_LIST_Short[i]);
			si.setType(TrendModuleDirection.SHORT.ordinal());
			si.setSelected(selectedItems.contains(si.getName()));
			trendItems.add(si);
		}

		// A copy of the picks as they were when the dialog opened, taken before any row is
		// toggled.
		savedSelection.clear();
		savedSelection.addAll(selectedItems);

		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitleText("選擇搜尋條件");

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(LayoutIds.trend_setting_listview, null);

		listView = (ListView) view.findViewById(ResourceIds2.listView1);
		// A new adapter, list view and item click listener are made each time the dialog opens.
		listAdapter = new TrendSettingAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ScreenerItemClickListener(this));

		builder.setCustomView(view);
		// The OK label sits on the negative button and the cancel label on the positive one.
		// ScreenerDialogOkListener also gets the indicator index, while the reset listener does
		// not.
		builder.setNegativeButton(getResources().getString(StringIds.ok_btn), new ScreenerDialogOkListener(this, mintarnum));
		builder.setPositiveButton(getResources().getString(StringIds.alert_dialog_cancel), new ScreenerDialogResetListener(this));
		builder.show();
	}

}
