/*
 * Applies a pick from the rank dialog: it maps the index to a broker trade side, requests a holder
 * load when the market, day range or side differ from the last request, and then updates the sort
 * button, sort column and price header.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class RankChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    RankChoiceListener(RankDialogClickListener rankdialogclicklistener)
    {
        parent = rankdialogclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        boolean flag = false;
        // Index 0 selects BUY and index 1 selects SELL, and any other index falls back to BUY. The
        // raw index is still used below as the sort column and as the label index.
        switch(i)
        {
        case 0:
            BrokerInOut.brokerSide = TradeSide.BUY;
            break;

        case 1:
            BrokerInOut.brokerSide = TradeSide.SELL;
            break;

        default:
            BrokerInOut.brokerSide = TradeSide.BUY;
            break;
        }
        // When logged out, only a warning toast is shown and no load starts, but the adapter
        // refresh and header updates below still run.
        if(!Client.isLoggedIn())
        {
            ToastUtil.show(BrokerInOut.activeActivity, parent.activity.getResources().getString(StringIds.branch_warning2));
        } else
        if(BrokerInOut.lastStockKey != BrokerInOut.marketCode || BrokerInOut.lastDayRange != BrokerInOut.dayRange || BrokerInOut.lastBrokerSide != BrokerInOut.brokerSide)
        {
            // The last* fields record what was requested. RefreshRunnable refreshes only when they
            // match the current selection, so all three are updated together with the request.
            DataManager.loadHolders(BrokerCache.getById(BrokerInOut.marketCode), BrokerInOut.brokerSide, BrokerInOut.dayRange);
            parent.activity.dateChanged = true;
            BrokerInOut.lastDayRange = BrokerInOut.dayRange;
            BrokerInOut.lastBrokerSide = BrokerInOut.brokerSide;
            BrokerInOut.lastStockKey = BrokerInOut.marketCode;
        }
        parent.activity.brokerAdapter.notifyDataSetChanged();
        // The index must lie within fundamental_broker_7, or the array access throws.
        parent.activity.sortButton.setText(parent.activity.getResources().getStringArray(ResourceIds.fundamental_broker_7)[i]);
        BrokerInOut.sortColumn = i;
        if(BrokerInOut.sortColumn != 0)
        {
            flag = true;
            // Any nonzero sort column switches the price header to the fa_2_78_09 text, and column
            // 0 restores fa_2_78_02.
            parent.activity.priceHeader.setText(parent.activity.getResources().getString(StringIds.fa_2_78_09));
        }
        if(!flag)
            parent.activity.priceHeader.setText(parent.activity.getResources().getString(Q98StringIds.fa_2_78_02));
        dialoginterface.dismiss();
    }

    final RankDialogClickListener parent;
}
