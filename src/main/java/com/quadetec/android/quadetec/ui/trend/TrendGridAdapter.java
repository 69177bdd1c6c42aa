/*
 * Fills the Trend_Activity grid in one of two modes, chosen by the activity's trendType. PATTERN
 * cells show a cached candlestick thumbnail and a name from patternItems. TREND cells show a
 * module from filteredTrendData, either as a DIYTrendView preview in DIY mode or as an icon with a
 * result count read from filteredResults in TYPED mode. The adapter keeps no data of its own: it
 * reads the activity's lists, arrays, flags and lock directly, so these must be filled before
 * notifyDataSetChanged runs. Each getView call inflates a new cell.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.HashMap;

class TrendGridAdapter extends BaseAdapter
{
	/**
	 * Owning screen; every list, flag and view that the adapter reads comes from it.
	 */
	final Trend_Activity activity;	
	LayoutInflater inflater;
	Context context;
	/**
	 * The inflater is built once from c and used for every cell.
	 */
	public TrendGridAdapter(Trend_Activity activity, Context c)
	{
		super();
		this.activity = activity;
		context = c;
		inflater =  LayoutInflater.from(c);
	}
	/**
	 * Has to agree with the branch getView takes: PATTERN counts patternItems, while TREND counts
	 * filteredTrendData, which getView indexes by position.
	 */
	@Override
	public int getCount()
	{
		return activity.trendType.equals(TrendViewType.PATTERN) ? activity.patternItems
				.size()
				: activity.filteredTrendData.size();
	}
	/**
	 * Returns null for every position; the click listeners read rows from the activity's lists by
	 * position instead.
	 */
	@Override
	public Object getItem(int position)
	{
		return null;
	}
	/**
	 * Every row reports id 0, so rows are told apart by position, not by id.
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// TREND cells are module tiles; any other trendType takes the pattern branch below.
		if(activity.trendType == TrendViewType.TREND)
		{
			GridItemHolder holder = new GridItemHolder(this);
			convertView = inflater.inflate(LayoutIds.trend_icon, null);
			holder.labelView = (TextView) convertView.findViewById(ResourceIds2.grid_label);
			holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.grid_image);
			holder.countView = (FontFitTextView) convertView.findViewById(ResourceIds2.grid_count);	
			holder.trendView = (DIYTrendView) convertView.findViewById(ResourceIds2.DIYTrendView);	
			holder.trendContainer = (RelativeLayout) convertView.findViewById(ResourceIds2.dit_container);
			convertView.setTag(holder);
			// A cell is a third of the grid's current height, so three rows fill it; for example,
			// a 900-pixel grid gives 300-pixel cells.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					activity.gridView.getHeight() / 3));
			// DIY mode hides the icon and shows the preview container; the DIY branch below may
			// swap them back for an empty module.
			holder.iconView.setVisibility(activity.functionType.equals(TrendDisplayMode.DIY) ? View.GONE
					: View.VISIBLE);
			holder.trendContainer.setVisibility(activity.functionType.equals(TrendDisplayMode.DIY) ? View.VISIBLE
					: View.GONE);
			if (activity.functionType.equals(TrendDisplayMode.DIY))
			{
				holder.countView.setVisibility(View.GONE);
				ModuleSettings set = activity.filteredTrendData
						.get(position).getSettings();
				// An empty ModuleSettings has nothing to preview, so the cell shows a placeholder
				// icon picked by id parity: id 4 gives trend_empty_1 and id 7 gives trend_empty_2.
				if (set.isEmpty())
				{
					holder.trendContainer.setVisibility(View.GONE);
					holder.iconView.setVisibility(View.VISIBLE);
					holder.iconView.setImageResource(activity.filteredTrendData
							.get(position).getId() % 2 == 0 ? DrawableResources.trend_empty_1
							: DrawableResources.trend_empty_2);
				}
				else
				{
					holder.trendContainer.setVisibility(View.VISIBLE);
					holder.iconView.setVisibility(View.GONE);
					// The saved position drives the DIYTrendView preview, and setIsIcon(true) is
					// set on every grid preview.
					holder.trendView.setPosition(set.getPosition());
					holder.trendView.setIsIcon(true);
				}
				holder.labelView.setText(activity.filteredTrendData
						.get(position).getName());
			}
			else
			{
				// Same lazy fill as in TrendModuleClickListener, which keeps the grid and the click
				// handling on the same result indexes.
				if (activity.filteredResults.size() <= 0
						|| activity.filteredResults == null)
				{
					// Only rows whose type entry is 0 are kept, in equationResults order; that
					// entry must be an Integer, or the cast throws ClassCastException.
					for (int i = 0; i < activity.equationResults.size(); i++)
					{
						if (((Integer) activity.equationResults.get(i).get(
								"type")).intValue() == 0)
						{
							activity.filteredResults
									.add(activity.equationResults
											.get(i));
						}
					}
				}
				// Holding activity.lock keeps this lookup from interleaving with any other code
				// that synchronizes on the same object.
				synchronized (activity.lock)
				{
					// With fewer than 12 filtered results the count is blanked, because the index
					// table below reads up to index 11.
					if (activity.filteredResults.size() >= 12)
					{
						// The tol null check looks at the row at this cell's own position, but the
						// text comes from the mapped index below; positions above 5 match no case
						// and keep the inflated layout text.
						if (activity.filteredResults.get(position)
								.get("tol") != null)
						{
							// Each of the six tiles maps to one result per duration: SHORT reads
							// indexes 8, 6, 10, 11, 9, 7 for positions 0 to 5, and LONG reads 2,
							// 0, 4, 5, 3, 1. For example, position 3 in SHORT shows
							// filteredResults.get(11).get("tol"). TrendModuleClickListener uses
							// the same table, so a tile's count matches what its click passes on.
							switch (position)
							{
							case 0:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									// Concatenating with an empty string turns the tol value into
									// text, and a missing tol shows as "null".
									holder.countView.setText(""
											+ activity.filteredResults
													.get(8).get("tol"));
								}
								else
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(2).get("tol"));
								}
								break;
							case 1:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(6).get("tol"));
								}
								else
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(0).get("tol"));
								}
								break;
							case 2:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(10).get("tol"));
								}
								else
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(4).get("tol"));
								}
								break;

							case 3:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(11).get("tol"));
								}
								else
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(5).get("tol"));
								}
								break;
							case 4:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(9).get("tol"));
								}
								else
								{

									holder.countView.setText(""
											+ activity.filteredResults
													.get(3).get("tol"));
								}
								break;
							case 5:
								if (activity.durationType
										.equals(TrendModuleDirection.SHORT))
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(7).get("tol"));
								}
								else
								{
									holder.countView.setText(""
											+ activity.filteredResults
													.get(1).get("tol"));
								}
								break;
							}

						}
					}
					else
					{
						holder.countView.setText("");
					}
				}
				// Quadetec.isTrend() picks the count style: the app theme's text appearance, or
				// else the default typeface in bold.
				if (Quadetec.isTrend())
				{
					holder.countView.setTextAppearance(context, R.style.AppBaseTheme);
				}
				else
				{
					holder.countView.setTypeface(null, Typeface.BOLD);
				}
				holder.labelView.setText(activity.filteredTrendData.get(position).getName());
				// The icon is looked up from the module's id and type at this position.
				holder.iconView.setImageDrawable(TrendDataStore
						.getTrendDrawable(context,activity.filteredTrendData.get(position).getId(), activity.filteredTrendData.get(position).getType()));
			}
		}
		else
		{
			GridItemHolder holder = new GridItemHolder(this);
			// Pattern cells use one of two layouts depending on Quadetec.isUsMarket(); both
			// layouts must contain imageButton1 and textView1.
			convertView = inflater.inflate(Quadetec.isUsMarket() ? LayoutIds.candlestick_icon2
			: LayoutIds.candlestick_icon2_tw, null);
			holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.imageButton1);
			holder.labelView = (TextView) convertView.findViewById(ResourceIds2.textView1);
			convertView.setTag(holder);
			// Thumbnails are cached in activity.thumbnails by position, so each bitmap loads once;
			// the array must be at least as long as patternItems.
			if (activity.thumbnails[position] == null)
			{
				// The pattern id is parsed from its string form to an int and mapped to a label
				// resource before loading.
				activity.thumbnails[position] = BitmapLoader.loadBitmap(activity.context,
						KlineQueryHelper.getLabelResId(Integer
								.valueOf(activity.patternItems.get(
										position).get("id").toString())
								.intValue()));
			}
			// An OutOfMemoryError while setting the bitmap shows the memory_error string and
			// requests garbage collection, and the cell keeps its layout's image.
			try
			{
				holder.iconView.setImageBitmap(activity.thumbnails[position]);
			}
			catch (OutOfMemoryError e)
			{
				Quadetec
						.showStringRes(StringIds.memory_error);
				e.printStackTrace();
				System.gc();
			}

			holder.labelView.setText(activity.patternItems.get(
					position).get("name").toString());
			// A pattern cell is a quarter of the grid height (800 pixels gives 200), against a
			// third for trend cells.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					activity.gridView.getHeight() / 4));
		}
		return convertView;
	}
}
