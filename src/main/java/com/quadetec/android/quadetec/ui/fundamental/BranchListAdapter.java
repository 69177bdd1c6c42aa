/*
 * Feeds the broker's itemCache of branches to a list, one button per branch showing its name, and
 * gives each button a click listener bound to its row position. Rows are recycled through a
 * PriceViewHolder stored as the view tag.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final FundamentalBroker broker;

    public BranchListAdapter(FundamentalBroker fundamentalBroker, Context context)
    {
        broker = fundamentalBroker;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.broker.itemCache.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;

        // A fresh row is inflated only when no recycled view is offered; a recycled row reuses the
        // holder from its tag, so the listener below is replaced on every bind to keep its
        // position current.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);

            holder = new PriceViewHolder(broker);
            holder.gridButton = ((GridViewButton) convertView.findViewById(ResourceIds2.FA_textview01));
            convertView.setTag(holder);
        } else {
            holder = (PriceViewHolder) convertView.getTag();
        }
        holder.gridButton.setText(((BrokerBranch) this.broker.itemCache.get(position)).getName());

        holder.gridButton.setOnClickListener(new BranchListClickListener(this, position));
        return convertView;
    }
}
