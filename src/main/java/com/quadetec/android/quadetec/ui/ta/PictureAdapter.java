/*
 * Lists trend entries as rows, each with an icon, a name and a radio button whose state comes from
 * a boolean array parallel to the items. Each entry's sn picks how its row is built, using sn
 * modulo 100 as the index in every case. Below 100 it is a built-in trend labelled with the long
 * period, from 100 to 189 a built-in trend labelled with the short period, and from 190 up a user
 * module drawn by DIYTrendView with its period count. Clicks on a row or its radio button go to a
 * PictureClickListener, which updates the panel's noteCodes and the same array.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.TrackSummary;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.trend.DIYTrendView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

	final ChartActionPanel owner;
	/**
	 * Items are cast to TrackSummary when read, and checked needs at least as many entries as
	 * items.
	 */
	List items;
	private LayoutInflater inflater;
	boolean[] checked;

	public PictureAdapter(final ChartActionPanel panel, Context actContext,
			List items, boolean[] checked) {
		super();
		owner = panel;
		inflater = LayoutInflater.from(actContext);
		this.checked = checked;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the item, and every id is 0.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on each call, so every row gets its own holder, icon and
		// listener, and convertView is never reused.
		PictureHolder holder = new PictureHolder(this);
		convertView = inflater.inflate(
				LayoutIds.picture_lisview_item, null);

		holder.mainLayout = (RelativeLayout) convertView
				.findViewById(ResourceIds2.main_layout);
		holder.sortText = (TextView) convertView
				.findViewById(ResourceIds2.textViewSort);
		holder.iconContainer = (LinearLayout) convertView
				.findViewById(ResourceIds2.linear_action_pic);
		holder.radioButton = (RadioButton) convertView
				.findViewById(ResourceIds2.radioButtonSort);

		convertView.setTag(holder);

		View iconContainer;
		String currentName;

		// Codes below 190 are built-in trends, the rest are user-defined modules.
		if (((TrackSummary) items.get(position)).getSn() < 190) {
			// Sn 145 gives drawable and name index 45 with the short period label, while sn 45
			// gives the same index with the long period.
			ImageView interater = new ImageView(owner.activity);
			interater.setImageDrawable(TrendDataStore.getTrendDrawable(
					Quadetec.getAppContext(),
					((TrackSummary) items.get(position)).getSn() % 100,
					0));

			TextView textView;
			textView = new TextView(owner.activity);

			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Math.round(owner.getResources().getDimension(
							Dimens.quadetec_left_header_text_size)));

			if (((TrackSummary) items.get(position)).getSn() < 100) {
				textView.setText(Integer.toString(TrendCriteriaBuilder.longPeriod));
			} else {
				textView.setText(Integer.toString(TrendCriteriaBuilder.shortPeriod));
			}

			iconContainer = owner.wrapWithLabel(
					interater,
					Math.round(owner.getResources().getDimension(
							Dimens.q98_Kline_icon_widthAndHeight)),
					textView, false);
			// The name index comes from the sn, as for the icon. For example, sn 103
			// gives name 3.
			currentName = TrendDataStore.getTrendLongName(owner.activity,
					((TrackSummary) items.get(position)).getSn() % 100, 0);
		} else {
			// Module settings for index sn modulo 100 supply both the icon's position, handed to
			// the view for when it is ready, and the period count shown under it.
			ModuleSettings moduleSettings = TrendDataStore
					.loadModuleSettings(((TrackSummary) items.get(position))
							.getSn() % 100, 0);

			DIYTrendView iconView = new DIYTrendView(owner.activity);
			iconView.setPositionWhenReady(moduleSettings.getPosition(), 100);
			iconView.setIsIcon(true);
			iconView.setSmallerIcon(true);
			iconView.setBackgroundResource(DrawableResources.trend_bg);

			TextView periodCountText = new TextView(owner.activity);
			periodCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math
					.round(owner.getResources().getDimension(
							Dimens.quadetec_left_header_text_size)));
			periodCountText.setText(moduleSettings.getPeriodCount() + "");

			iconContainer = owner.wrapWithLabel(
					iconView,
					Math.round(owner.getResources().getDimension(
							Dimens.q98_Kline_icon_widthAndHeight)),
					periodCountText, false);
			currentName = TrendDataStore.getModuleName(owner.activity,
					1, ((TrackSummary) items
							.get(position)).getSn() % 100,
					0);
		}

		holder.iconContainer.addView(iconContainer);
		holder.sortText.setTextColor(Color.BLACK);
		holder.sortText.setText(currentName);
		// The name text is resized only in trend mode; otherwise the layout's own size stands.
		if(Quadetec.isTrend())
			holder.sortText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math
					.round(owner.getResources().getDimension(
							Dimens.q98_text_size)));

		// Radio state is taken from checked, which the click listener keeps in step with the
		// panel's noteCodes.
		if (checked[position]) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		// The listener keeps this row's position, its holder and the list view, so it can clear
		// the other visible radio buttons.
		PictureClickListener listener = new PictureClickListener(this, position, holder,parent);
		holder.mainLayout.setOnClickListener(listener);
		holder.radioButton.setOnClickListener(listener);

		return convertView;
	}

}
