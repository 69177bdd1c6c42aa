/*
 * Builds rows for the action-plan list from one layout that holds a radio, a label and a container
 * for a chart view made by ChartViewFactory. A recycled row keeps its PlanRowHolder in the view
 * tag, so view lookups run only on first inflation. The radio marks selectedIndex. The label and
 * chart come either from the label array by position or from the screener entry's rowIndex,
 * colIndex and depth, matching the constructor used.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerRow;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;

/**
 * Lists either plain labels (first constructor) or screener entries with detail rows (second).
 * getCount and getView choose by Quadetec.isAppProduct(), so the constructor used must match the
 * product. The first leaves entries null; the second leaves labels null.
 */
public class PlanListAdapter extends BaseAdapter {
    final Q98_ActionPlan plan;
    private String[] labels;
    private LayoutInflater inflater;
    /**
     * A value that matches no position, such as -1, leaves every radio unchecked.
     */
    private int selectedIndex;
    private boolean showChecks = true;
    /**
     * Stays true under the first constructor, which has no radio argument.
     */
    private boolean showRadios = true;
    private ArrayList entries = null;
    private String[][] detailRows;
    
    public PlanListAdapter(Q98_ActionPlan plan, Context context, String[] labels, int selectedIndex, boolean showChecks) {
    	this.plan = plan;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
        this.showChecks = showChecks;
    }
    
    public PlanListAdapter(Q98_ActionPlan plan, Context context, String[][] detailRows, int selectedIndex, boolean showChecks, boolean showRadios, ArrayList detailsEntries) {
    	this.plan = plan;
        this.detailRows = detailRows;
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
        this.showChecks = showChecks;
        this.showRadios = showRadios;
        this.entries = detailsEntries;
    }
    
    public int getCount() {
        return Quadetec.isAppProduct() ? entries.size() : labels.length;
    }

    /**
     * Rows carry no item or id here, so callers get null and 0 for every position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlanRowHolder holder = new PlanRowHolder(this);
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout root's layout parameters are
            // not applied from the list.
            convertView = inflater.inflate(LayoutIds.picture_lisview_item, null);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(ResourceIds2.main_layout);
            holder.label = (TextView) convertView.findViewById(ResourceIds2.textViewSort);
            holder.actionContainer = (LinearLayout) convertView.findViewById(ResourceIds2.linear_action_pic);
            holder.radio = (RadioButton) convertView.findViewById(ResourceIds2.radioButtonSort);
            convertView.setTag(holder);
        } else
            holder = (PlanRowHolder) convertView.getTag();
        if(showRadios){
	        holder.radio.setVisibility(View.VISIBLE);
	        if (position == selectedIndex) {
	            holder.radio.setChecked(true);
	        } else {
	            holder.radio.setChecked(false);
	        }
        }else{
	        // INVISIBLE keeps the radio's space, so labels line up with rows that show it.
	        holder.radio.setVisibility(View.INVISIBLE);
        }
        holder.label.setTextColor(Color.BLACK);
        // a recycled row still holds the chart of the row it showed before
        holder.actionContainer.removeAllViews();
        if(Quadetec.isAppProduct()){
	        // colIndex becomes the chart type, and depth becomes the index into the chosen detail
	        // row.
	        int rowIndex = ((ScreenerRow)entries.get(position)).rowIndex;
	        int chartType = ((ScreenerRow)entries.get(position)).colIndex;
	        int itemIndex = ((ScreenerRow)entries.get(position)).depth;
	        // rows 0 and 1 belong to rowIndex 0, rows 2 and 3 to any other; the odd row when chartType is 1
	        int row;
	        // For example, rowIndex 0 with chartType 1 uses row 1, and rowIndex 2 with chartType 0
	        // uses row 2.
	        if (rowIndex == 0) {
	            row = chartType == 1 ? 1 : 0;
	        } else {
	            row = chartType == 1 ? 3 : 2;
	        }
	        // detailRows needs four rows, each longer than any depth used.
	        holder.label.setText(detailRows[row][itemIndex]);
	        holder.actionContainer.addView(ChartViewFactory.create(plan.hostActivity, rowIndex, chartType, itemIndex, 15));
        } else {
	        holder.label.setText(labels[position]);
	        // The last label gets no chart. With 5 labels, positions 0 to 3 get a chart built from
	        // their position and position 4 shows text only.
	        if (position != labels.length - 1) {
	            holder.actionContainer.addView(ChartViewFactory.create(plan.hostActivity, 2, 0, position, 20));
	        }
        }
        return convertView;
    }

}
