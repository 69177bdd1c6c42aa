/*
 * Renders a two-column ranking list for BranchSettingActivity: the name and price views show
 * defaultItems, and the volume and change views show accDayItems, both lists of BranchRecord read
 * by row position. Each record's name is a branch code looked up in BrokerBranchCache, and that
 * branch's level is used as a broker id in BrokerCache to build the displayed name. Clicking a
 * name passes that record to BrokerLinkClickListener or AccountLinkClickListener. While the
 * activity's dataRequested flag is set, the list has no rows.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.finance.BranchRecord;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchRankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final BranchSettingActivity activity;

    public BranchRankAdapter(BranchSettingActivity activity, Context context) {

        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the longer of the two lists, so the shorter column is blank past its end;
        // for example 8 default and 5 accDay items give 8 rows, with the right column empty in
        // rows 5 to 7.
        return activity.dataRequested ? 0
                : activity.defaultItems.size() > activity.accDayItems.size() ? activity.defaultItems.size() : activity.accDayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BranchRankViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.branch_ranking_listitem, null);
            holder = new BranchRankViewHolder(this);
            holder.nameView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview01);
            holder.priceView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview02);
            holder.changeView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview03);
            holder.volumeView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview04);

            convertView.setTag(holder);
        } else {
            holder = (BranchRankViewHolder) convertView.getTag();
        }
        // rowIndex is refreshed on each bind since a recycled holder still holds the index of its
        // previous row.
        holder.rowIndex = position;
        if (activity.defaultItems.size() > position) {
            BranchRecord todyobject = (BranchRecord) activity.defaultItems.get(position);

            // The record's name serves as the branch code key for the caches, not as display text.
            String code1 = todyobject.getName();

            if (BrokerBranchCache.getBranch(code1) != null) {
                int branchCode = BrokerBranchCache.getBranch(code1).getLevel();
                // If the code equals the branch level written as text, the entry is the broker
                // itself and only the broker's name is shown; for example code "5" with level 5
                // shows broker 5's name. Otherwise the broker name is shown alone when the branch
                // has the same name, else broker name followed by branch name.
                if (code1.equals(String.valueOf(branchCode))) {
                    holder.nameView.setText(BrokerCache.getById(branchCode).getName());
                } else {
                    if (BrokerCache.getById(branchCode).getName().equals(BrokerBranchCache.getBranch(code1).getName())) {
                        holder.nameView.setText(BrokerCache.getById(branchCode).getName());
                    } else {
                        holder.nameView.setText(BrokerCache.getById(branchCode).getName() + BrokerBranchCache.getBranch(code1).getName());
                    }
                }
                holder.priceView.setText(String.valueOf(todyobject.getValue()));
                // The listener is given the record itself so a click opens the data of this row.
                holder.nameView.setOnClickListener(new BrokerLinkClickListener(this, todyobject));

            } else {
                // An unknown code clears both views so a recycled row does not keep the texts of
                // another record.
                holder.nameView.setText("");
                holder.priceView.setText("");
            }


        } else {
            // Positions beyond the end of defaultItems leave this column blank.
            holder.nameView.setText("");
            holder.priceView.setText("");
        }

        if (activity.accDayItems.size() > position) {
            BranchRecord todyobject_buy = (BranchRecord) activity.accDayItems.get(position);
            String code2 = todyobject_buy.getName();

            if (BrokerBranchCache.getBranch(code2) != null) {
                int branchCode_buy = BrokerBranchCache.getBranch(code2).getLevel();
                // Same naming rule as the left column, applied to the accDayItems record; the name
                // goes to volumeView and the value to changeView.
                if (code2.equals(String.valueOf(branchCode_buy))) {
                    holder.volumeView.setText(BrokerCache.getById(branchCode_buy).getName());
                } else {
                    if (BrokerCache.getById(branchCode_buy).getName().equals(BrokerBranchCache.getBranch(code2).getName())) {
                        holder.volumeView.setText(BrokerCache.getById(branchCode_buy).getName());
                    } else {
                        holder.volumeView.setText(BrokerCache.getById(branchCode_buy).getName() + BrokerBranchCache.getBranch(code2).getName());
                    }
                }
                holder.changeView.setText(String.valueOf(todyobject_buy.getValue()));
                holder.volumeView.setOnClickListener(new AccountLinkClickListener(this, todyobject_buy));


            } else {
                // An unknown code clears this column, as on the left.
                holder.changeView.setText("");
                holder.volumeView.setText("");
            }

        } else {
            // Positions beyond the end of accDayItems leave the right column blank.
            holder.changeView.setText("");
            holder.volumeView.setText("");
        }

        return convertView;
    }

}
