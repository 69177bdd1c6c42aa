/*
 * Feeds the trend activity's list with one row per entry in the activity's visibleItems; each row
 * shows the entry's name, a progress bar while the entry is selected, and a horizontal scroll area
 * for a prebuilt panel. Panels are kept by position in the activity's panels array. A missing
 * panel starts an ItemLoadTask for that row's values, and an existing panel is moved into the row
 * being drawn. buildIcon makes the tappable icon views whose tags give the position the click
 * listeners read.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.resources.R;

class TrendAdapter extends BaseAdapter {

    /**
     * Owning activity, which supplies visibleItems, panels, the state flag and the context used to
     * launch screens.
     */
    final TrendEodActionActivity activity;

    Context context;

    LayoutInflater inflater;
    ItemViewHolder holder;

    /**
     * Wrap-content params with left and right margins equal to the candlestick chart margin
     * dimension.
     */
    LinearLayout.LayoutParams marginParams;

    /**
     * Full-width, content-height params used when a panel is placed into a row's scroll view.
     */
    LinearLayout.LayoutParams fullWidthParams;

    public TrendAdapter(TrendEodActionActivity activity, Context c) {
        this.activity = activity;
        context = c;

        inflater = LayoutInflater.from(context);

        marginParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast truncates it, so 7.5 becomes 7.
        marginParams.rightMargin = (int) activity.context.getResources()
                .getDimension(R.dimen.q98_candlestick_chart_magin);
        marginParams.leftMargin = (int) activity.context.getResources()
                .getDimension(R.dimen.q98_candlestick_chart_magin);

        fullWidthParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public int getCount() {
        // The row count follows visibleItems directly, so the list must be told of changes, as
        // AdapterRefresher does, after that list changes.
        return activity.visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed; rows and listeners look entries up by
        // position in visibleItems.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        // A row is inflated only when there is no view to reuse; a reused row brings its holder
        // back through its tag.
        if (convertView == null) {
            holder = new RowViewHolder(this);
            convertView = inflater.inflate(R.layout.alert_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.scrollView = (HorizontalScrollView) convertView
                    .findViewById(R.id.listView1);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar1);

            convertView.setTag(holder);
            // This position tag is written only at inflation and is not updated when the row is
            // later reused for another position.
            holder.scrollView.setTag(position);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }
        // Title and progress bar are set on every call, because a reused row may still show
        // another position's values.
        holder.titleView.setText(this.activity.visibleItems.get(position)
                .getName());
        holder.progressBar.setVisibility(this.activity.visibleItems.get(
                position).isSelected() ? View.VISIBLE : View.GONE);

        // Panels are handled only after the activity has created the array, and indexing by
        // position needs the array to be at least as long as visibleItems.
        if (this.activity.panels != null) {
            if (this.activity.panels[position] == null) {

                // No panel yet: a load task starts for this position, and every call made while
                // the slot is still null starts another one; this pass leaves the row's scroll
                // view as it was.
                new ItemLoadTask(this, position)
                        .execute(this.activity.visibleItems.get(position).getValues());
            } else if (this.activity.panels[position] != null) {
                // A cached panel may still be attached to a recycled row
                if (this.activity.panels[position].getParent() != null) {
                    ((HorizontalScrollView) this.activity.panels[position]
                            .getParent())
                            .removeView(this.activity.panels[position]);
                }
                // A view can have only one parent, so the panel is first detached from its old row
                // above; the row's previous content is then cleared before the panel is added.
                holder.scrollView.removeAllViews();
                holder.scrollView.addView(this.activity.panels[position],
                        fullWidthParams);
            }
        }

        return convertView;
    }

    /**
     * Builds one icon view for an action type and replaces the adapter's holder field on every
     * call. Order 1 shows shortPeriod and opens with ShortTrendItemClickListener. Order 0 shows
     * longPeriod and opens with LongTrendItemClickListener. Any other order hides the value and sets
     * no click listener. The root view's tag carries the position the listeners read.
     */
    public ItemViewHolder buildIcon(String actionType, final int position) {

        // findTabValue must return a ListItemData here, or the cast throws.
        ListItemData listItemData = (ListItemData) this.activity.findTabValue(actionType);
        holder = new ItemViewHolder(this);
        holder.rootView = LayoutInflater.from(this.context).inflate(
                R.layout.candlestick_icon3, null);
        holder.iconContainer = (RelativeLayout) holder.rootView
                .findViewById(R.id.typed);
        holder.icon = (ImageView) holder.rootView
                .findViewById(R.id.imageButton1);
        holder.valueView = (TextView) holder.rootView
                .findViewById(R.id.textView2);
        holder.nameView = (TextView) holder.rootView
                .findViewById(R.id.textView1);
        holder.container = (RelativeLayout) holder.rootView
                .findViewById(R.id.custom);
        // The icon layout is shown with its value text, while the custom container stays hidden.
        holder.iconContainer.setVisibility(View.VISIBLE);
        holder.container.setVisibility(View.GONE);
        holder.valueView.setVisibility(View.VISIBLE);

        // Only an OutOfMemoryError is caught here: the user sees the memory error message, a
        // collection is requested, and the view is still returned, possibly without a value,
        // listener or image.
        try {
            if (listItemData.getOrder() == 1) {
                holder.valueView.setText(Integer
                        .toString(TrendCriteriaBuilder.shortPeriod));
                holder.rootView.setTag(position);
                holder.rootView
                        .setOnClickListener(new ShortTrendItemClickListener(
                                TrendAdapter.this));
            } else if (listItemData.getOrder() == 0) {
                holder.valueView.setText(Integer
                        .toString(TrendCriteriaBuilder.longPeriod));
                holder.rootView.setTag(position);
                holder.rootView
                        .setOnClickListener(new LongTrendItemClickListener(
                                TrendAdapter.this));
            } else {
                holder.valueView.setVisibility(View.GONE);
            }
            holder.icon.setImageDrawable(listItemData.getIcon());
        } catch (java.lang.OutOfMemoryError e) {
            Quadetec
                    .showStringRes(R.string.memory_error);
            e.printStackTrace();
            System.gc();
        }
        // The name is set after the try block, so the label still appears if the icon step failed.
        holder.nameView.setText(listItemData.getName());
        return holder;
    }
}
