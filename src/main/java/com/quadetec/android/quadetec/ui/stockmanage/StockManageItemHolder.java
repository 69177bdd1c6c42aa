/*
 * Holds references to one portfolio row's text views, layouts, buttons and horizontal scroll view,
 * along with the adapter that created it. Only the adapter is set in the constructor; every view
 * field starts null and is assigned elsewhere.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;

class StockManageItemHolder {

	StockManageItemHolder(StockManagePortfolioAdapter holder) {
	    this.adapter = holder;
	}

	  FontFitTextView enterDateView;
	  FontFitTextView nameView;
	  FontFitTextView enterPriceView;
	  /**
	   * Fixed at construction; it links the row to the StockManagePortfolioAdapter that also owns
	   * the header scroll.
	   */
	  final StockManagePortfolioAdapter adapter;
	  FontFitTextView closePriceView;
	  FontFitTextView volumeView;
	  FontFitTextView stopPriceView;
	  FontFitTextView exposeVolumeView;
	  FontFitTextView riskRatioView;
	  FontFitTextView feeView;
	  FontFitTextView unrealizedGainLossView;
	  FontFitTextView symbolView;
	  
	  FontFitTextView qtyView;
	  FontFitTextView costAvgView;
	  FontFitTextView totalView;
	  FontFitTextView lastView;
	  FontFitTextView valueView;
	  
	  LinearLayout gainCashPercentLayout;
	  LinearLayout riskCashTotalLayout;
	  LinearLayout costTotalLayout;
	  MainButton dealButton;
	  
	  LinearLayout lastValueLayout;
	  FontFitTextView gainCashView;
	  FontFitTextView gainPercentView;
	  FontFitTextView riskCashView;
	  FontFitTextView riskTotalView;
	  
	  LinearLayout functionButtonLayout;
	  MainButton buttonI;
	  MainButton buttonK;
	  MainButton buttonG;
	  /**
	   * The row's horizontal scroller, the kind of view ListScrollSyncRunnable aligns with the
	   * adapter's header scroll.
	   */
	  ListViewItemScroll itemScroll;
}
