/*
 * Asks for confirmation before closing a portfolio position. A tap shows a dialog whose title and
 * message come from string resources, and the SellDialogClickListener passed with this row's
 * position acts on the answer.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.StringIds;

class SellConfirmClickListener
  implements View.OnClickListener
{
	final PortfolioAdapter owner;
	private final int position;
  SellConfirmClickListener(PortfolioAdapter owner, int paramInt)
  {
    this.owner = owner;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String titleString = this.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_performance_management1);
    String contentString = this.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message9);
    // Nothing is changed until the dialog listener runs.
    NumberFormats.showConfirmDialog(this.owner.context, titleString, contentString, new SellDialogClickListener(this, this.position));
  }
}
