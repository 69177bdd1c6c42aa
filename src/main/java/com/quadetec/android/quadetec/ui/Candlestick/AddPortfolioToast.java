/*
 * Runs on the UI thread after a symbol is added to a portfolio. It shows a toast of the
 * add_portfolio string, a colon and the adapter.symbols entry at position, then refreshes the
 * activity's adapter so the list redraws.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class AddPortfolioToast implements  Runnable{
    final PortfolioDialogClickListener parent;
    private final int position;
    AddPortfolioToast(PortfolioDialogClickListener parent,int position){
        this.parent = parent;
        this.position=position;
    }
    @Override
    public void run() {
        ToastUtil.show(parent.listener.adapter.activity.context,
                parent.listener.adapter.activity.context.getResources().getString(StringIds.add_portfolio)+":"+parent.listener.adapter.symbols[position]);
        parent.listener.adapter.activity.adapter.
                notifyDataSetChanged();
    }
}
