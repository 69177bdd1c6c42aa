package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;

/**
 * Holds the views of one portfolio row. Every field except adapter is filled by code outside this
 * class.
 */
class StockManageItemHolder {

	StockManageItemHolder(StockManagePortfolioAdapter holder) {
	    this.adapter = holder;
	}

	  FontFitTextView symbolText;
	  FontFitTextView priceText;
	  FontFitTextView dayRateText;
	  /**
	   * The only final field, fixed by the constructor. The view fields below are grouped by
	   * section of the row.
	   */
	  final StockManagePortfolioAdapter adapter;
	  FontFitTextView shareText;
	  FontFitTextView changeText;
	  FontFitTextView countText;
	  FontFitTextView valueText;
	  FontFitTextView rateText;
	  FontFitTextView dayProfitText;
	  FontFitTextView lossText;
	  FontFitTextView profitText;
	  
	  FontFitTextView dateText;
	  FontFitTextView buyCountText;
	  FontFitTextView sellCountText;
	  FontFitTextView buyCountTitle;
	  FontFitTextView sellCountTitle;
	  
	  LinearLayout topLayout;
	  LinearLayout middleLayout;
	  LinearLayout bottomLayout;
	  MainButton detailButton;
	  
	  LinearLayout detailLayout;
	  FontFitTextView quantityText;
	  FontFitTextView costText;
	  FontFitTextView marketValueText;
	  FontFitTextView profitRateText;
	  
	  LinearLayout footerLayout;
	  MainButton buyButton;
	  MainButton sellButton;
	  MainButton chartButton;
	  ListViewItemScroll scrollRow;
}
