/*
 * Supplies one button per branch in the chooser's filteredList to a grid, reusing inflated cells
 * through a GridButtonHolder stored as the view's tag. Each bind sets the branch name, background
 * and black text, then sets selection state and click handler from
 * MultiBranchChoose.selectOnlyMode and the chooser's selectedList of branch codes. The chooser's
 * lists are shared, mutable state: the click listeners change selectedList and call
 * notifyDataSetChanged, so getView runs again and redraws the selection.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final MultiBranchChoose chooser;

    public BranchGridAdapter(MultiBranchChoose chooser, Context context) {

        this.chooser = chooser;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Positions index filteredList directly, so any change to that list must be followed by
        // notifyDataSetChanged to keep bound positions in range.
        return chooser.filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item object; getView reads the branch from filteredList by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridButtonHolder holder = null;
        // A cell is inflated only when none is offered for reuse, and the holder saves the
        // findViewById lookup on later binds.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);
            holder = new GridButtonHolder(this);
            holder.button = (GridViewButton) convertView.findViewById(ResourceIds2.FA_textview01);
            convertView.setTag(holder);
            Log.d("ss", "new");
        } else {
            holder = (GridButtonHolder) convertView.getTag();
            Log.d("ss", "reuse");
            Log.d("ss", "reuse = " + holder.button.getText());
        }
        // Every property is set again on each bind because a recycled cell still carries the text,
        // selection and listener of the branch it showed before.
        ButtonUtil.setBackground(holder.button, chooser.getResources().getDrawable(DrawableResources.earlylearner_commodity_button));
        holder.button.setText(((BrokerBranch) chooser.filteredList.get(position)).getName());
        holder.button.setTextColor(Color.parseColor("#000000"));


        // In multi-select mode a button is selected if its code is in selectedList, and a click
        // toggles it. In selectOnlyMode buttons never show as selected, and clicks go to
        // BranchGridClickListener.
        if (!MultiBranchChoose.selectOnlyMode) {
            if (chooser.selectedList.contains(((BrokerBranch) chooser.filteredList.get(position)).getCode())) {
                holder.button.setSelected(true);

            } else {
                holder.button.setSelected(false);
            }
            // A new listener holding this position replaces the one a recycled cell had for its
            // earlier position.
            holder.button.setOnClickListener(new BranchToggleClickListener(this, position));
        } else {
            holder.button.setSelected(false);
            holder.button.setOnClickListener(new BranchGridClickListener(this, position));
        }
        Log.d("ss", "" + holder.button.getText());
        return convertView;
    }


}
