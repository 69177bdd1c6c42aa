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

/**
 * Grid of branch names backed by broker.itemCache. getItem and getItemId carry no data, so callers
 * read itemCache by position.
 */
class BranchListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final FundamentalBroker broker;

    public BranchListAdapter(FundamentalBroker paramFundamentalBroker, Context paramContext)
    {
        broker = paramFundamentalBroker;

        inflater = LayoutInflater.from(paramContext);
    }

    @Override
    public int getCount() {
        return this.broker.itemCache.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        PriceViewHolder localPriceViewHolder;

        // Rows are recycled, with the holder kept in the view tag.
        if (paramView == null) {
            paramView = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);

            localPriceViewHolder = new PriceViewHolder(broker);
            localPriceViewHolder.gridButton = ((GridViewButton) paramView.findViewById(ResourceIds2.FA_textview01));
            paramView.setTag(localPriceViewHolder);
        } else {
            localPriceViewHolder = (PriceViewHolder) paramView.getTag();
        }
        localPriceViewHolder.gridButton.setText(((BrokerBranch) this.broker.itemCache.get(paramInt)).getName());

        // The listener is replaced on every bind, so a recycled row fires for its current
        // position.
        localPriceViewHolder.gridButton.setOnClickListener(new BranchListClickListener(this, paramInt));
        return paramView;
    }
}
