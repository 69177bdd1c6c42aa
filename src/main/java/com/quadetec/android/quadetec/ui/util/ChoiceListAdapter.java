/*
 * Renders a ChoiceExpandableList's rows from its groupData and childData name maps. Group rows get
 * a black label and an expand or collapse icon. Child rows use the base adapter's view, except
 * when both Quadetec checks pass and the owning list keeps customHeader; then each row carries a
 * button, the branch group's buttons show stored branch names and fire BranchClickListener
 * actions, and the row's checked state comes from chart state. All child text is black and sized
 * by whether Quadetec.isTrend() holds.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.ta.ChartType;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.SubValueView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.List;
import java.util.Map;
import java.util.Set;

// The adapter to set groups and child names.
class ChoiceListAdapter extends SimpleExpandableListAdapter {

	/**
	 * The owning list, whose maps, flags and resources drive every row.
	 */
	final ChoiceExpandableList parent;

	public ChoiceListAdapter(ChoiceExpandableList parent, Context context,
			List groupData, int groupLayout, String[] groupFrom,
			int[] groupTo, List childData, int childLayout,
			String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData,
				childLayout, childFrom, childTo);
		this.parent = parent;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parentView) {

		TextView v;
		MainButton btn = null;

		// The same three conditions decide the return value at the end, so the full row is
		// returned on this path and the bare TextView otherwise.
		if (Quadetec.isTrend() && Quadetec.isTaiwanMarket()
				&& parent.customHeader) {

			if (convertView == null) {
				convertView = newChildView(isLastChild, parentView);
			}

			v = (TextView) convertView.findViewById(android.R.id.text1);

			btn = (MainButton) convertView.findViewById(ResourceIds2.btn1);

			// The first child's button uses the light-blue background; every later child uses the
			// spinner background.
			if (childPosition == 0) {
				ButtonUtil.setBackground(
						btn,
						parent.getResources()
								.getDrawable(
										DrawableResources.earlylearner_function_btn_lightblue));

			} else {
				ButtonUtil.setBackground(
						btn,
						parent.getResources().getDrawable(
								DrawableResources.spinner_blue));
			}

			btn.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					(int) parent.getResources().getDimension(
							Dimens.q98_text_size));

			v.setText((CharSequence) ((List<Map>) (parent.childData
					.get(groupPosition))).get(childPosition).get(parent.nameKey));

			// A tap on the text goes through ChildClickListener to the list's onChildClick,
			// marking the row checked as a native child click would.
			v.setOnClickListener(new ChildClickListener(this, groupPosition,
					childPosition));

			if (btn != null) {
				// Only the group at index 3 shows the button; its text first comes from the
				// branch_indicators_trend_tw array at childPosition and may be replaced below.
				if (groupPosition == 3) {
					btn.setVisibility(View.VISIBLE);
					btn.setText(parent.getResources().getStringArray(
							ResourceIds.branch_indicators_trend_tw)[childPosition]);
					String branchNames[] = null;

					Set<String> branch_column = PreferenceStore.getInstance(
							parent.context).getBranchColumns();

					// An empty stored set is seeded from the branch_indicators array as
					// "index:name" entries and saved back, so later calls read the same order.
					if (branch_column.size() == 0) {
						branchNames = Quadetec.getAppContext().getResources()
								.getStringArray(ResourceIds.branch_indicators);

						String branchIndicators[] = new String[branchNames.length];

						for (int i = 0; i < branchNames.length; i++) {
							branchIndicators[i] = branchNames[i];
							branch_column.add(i + ":" + branchNames[i]);
						}
						PreferenceStore.getInstance(Quadetec.getAppContext())
								.setBranchColumns(branch_column);
						branchNames = branchIndicators;
					} else {
						// Example: a set holding "1:B" and "0:A" yields names [A, B], since i = 0
						// matches "0:A" and i = 1 matches "1:B"; an index with no entry leaves
						// null in names.
						Object objects[] = branch_column.toArray();
						String names[] = new String[branch_column.size()];

						// Each stored entry is "index:name"; restore the names in index order.
						for (int i = 0; i < objects.length; i++) {
							for (int j = 0; j < names.length; j++) {

								if (objects[j].toString()
										.startsWith(i + ":")) {
									names[i] = objects[j].toString().split(
											i + ":")[1];
									break;
								}
								Log.d("ss", "i = " + i + "  j = " + j);

							}
						}

						branchNames = names;
					}

					// Children 2 to 6 show the stored name one slot back: child 2 gets
					// branchNames[1] and child 6 gets branchNames[5].
					if (childPosition >= 2 && childPosition <= 6)
						btn.setText(branchNames[childPosition - 1]);

					// Child 0's label embeds the current SubValueView.markCount, which
					// BranchClickListener action 0 toggles.
					if (childPosition == 0)
						btn.setText("前" + SubValueView.markCount + "名買賣超");

					// The child position becomes the action, so each row's button triggers its own
					// BranchClickListener case.
					btn.setOnClickListener(new BranchClickListener(this,
							childPosition));
				} else
					btn.setVisibility(View.GONE);

			}

			if (parent.customHeader) {
				// Group 0 children map to chart types (candlestick 0, ReKLine 1, OHLC 2, or OHLC 1
				// when group 0 has just two children), and group 1 children 0 to 6 map to the main
				// indicator types in order; any other row is unchecked.
				if (parent.useSubChart) {

					if (IndicatorView.chartType == ChartType.CANDLESTICK
							&& groupPosition == 0
							&& childPosition == 0) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.chartType == ChartType.ReKLine
							&& groupPosition == 0
							&& childPosition == 1) {
						((CheckedTextView) v).setChecked(true);
					} else if ((IndicatorView.chartType == ChartType.OHLC
							&& groupPosition == 0
							&& childPosition == 2)
							|| ((List) parent.childData.get(groupPosition)).size() == 2
							&& IndicatorView.chartType == ChartType.OHLC
							&& groupPosition == 0
							&& childPosition == 1) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.DEFAULT
							&& groupPosition == 1
							&& childPosition == 0) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.MOVING_AVERAGE
							&& groupPosition == 1
							&& childPosition == 1) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.SAR
							&& groupPosition == 1
							&& childPosition == 2) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.BOLLINGER
							&& groupPosition == 1
							&& childPosition == 3) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.EMA
							&& groupPosition == 1
							&& childPosition == 4) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.EMA_PASS
							&& groupPosition == 1
							&& childPosition == 5) {
						((CheckedTextView) v).setChecked(true);
					} else if (IndicatorView.indicatorType == MainIndicatorType.TODAY_INDEX
							&& groupPosition == 1
							&& childPosition == 6) {
						((CheckedTextView) v).setChecked(true);
					} else
						((CheckedTextView) v).setChecked(false);
				} else {
					// Groups 0 to 2 are checked when the row text equals the subChart value view's
					// name text.
					if (groupPosition >= 0 && groupPosition <= 2) {
						String name = parent.subChart.getSubValueView()
								.getNameText();
						String point = ((TextView) v).getText().toString();

						if (name.equals(point))
							((CheckedTextView) v).setChecked(true);
						else
							((CheckedTextView) v).setChecked(false);
					}
					// In group 3, child 0 matches the branch_para_type3 string and later children
					// match their button text.
					if (groupPosition == 3) {
						String name = parent.subChart.getSubValueView()
								.getNameText();

						if (childPosition == 0
								&& name.equals(parent.getResources()
										.getString(
												StringIds.branch_para_type3))) {
							((CheckedTextView) v).setChecked(true);
						} else if (childPosition >= 1
								&& name.equals(btn.getText().toString()))
							((CheckedTextView) v).setChecked(true);
						else
							((CheckedTextView) v).setChecked(false);
					}
				}
			}
		} else {

			// Outside the custom case the base adapter builds or reuses the row, and v is what
			// gets returned.
			v = (TextView) super.getChildView(groupPosition, childPosition,
					isLastChild, convertView, parentView);
			convertView = null;
		}

		// Applied on both paths; the size depends on Quadetec.isTrend() only, not on the
		// Taiwan-market check.
		v.setTextColor(Color.parseColor("#000000"));
		if (!Quadetec.isTrend()) {
			v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) parent.getResources().getDimension(
							Dimens.q98_dialog_listitem_text_size));
		} else {
			v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) parent.getResources().getDimension(
							Dimens.q98_text_size));
		}

		return Quadetec.isTrend() && Quadetec.isTaiwanMarket()
				&& parent.customHeader ? convertView : v;
	}

	/**
	 * Reuses convertView when given, otherwise inflates a new group row, and fills its label from
	 * the group map's NAME entry.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parentView) {
		if (convertView == null)
			convertView = newGroupView(isExpanded, parentView);

		TextView labelText = (TextView) convertView
				.findViewById(ResourceIds2.text1);
		ImageView expandIcon = (ImageView) convertView
				.findViewById(ResourceIds2.expand_icon);

		labelText.setTextColor(Color.parseColor("#000000"));
		labelText.setText((CharSequence) ((Map) parent.groupData.get(groupPosition))
				.get(parent.nameKey));

		if (!Quadetec.isTrend()) {
			labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) parent.getResources().getDimension(
							Dimens.q98_dialog_listitem_text_size));
		} else {
			labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) parent.getResources().getDimension(
							Dimens.q98_text_size));
		}

		// If loading the icon drawable runs out of memory, the error is printed and the icon keeps
		// whatever it showed before.
		try {
			expandIcon.setImageDrawable(isExpanded ? parent.context
					.getResources()
					.getDrawable(
							DrawableResources.expander_ic_maximized)
					: parent.context
							.getResources()
							.getDrawable(
									DrawableResources.expander_ic_minimized));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
