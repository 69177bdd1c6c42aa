/*
 * Runs on the UI thread when the portfolio item limit is reached and shows the portfolioitem_full
 * string as a toast, using the context reached through the dialog listener chain.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class PortfolioFullToast implements Runnable{
    final PortfolioDialogClickListener parent;
    PortfolioFullToast(PortfolioDialogClickListener parent){
        this.parent=parent;
    }
    @Override
    public void run() {
        ToastUtil.show(parent.listener.adapter.activity.context,
                parent.listener.adapter.activity.context.
                        getResources().getString(StringIds.portfolioitem_full));
    }
}
