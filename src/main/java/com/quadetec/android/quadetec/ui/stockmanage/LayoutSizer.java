/*
 * A Runnable that sizes the portfolio header widgets. Every row is half the toolbar's height, and
 * column widths are multiples of the q98 text size. Trend mode sizes the percent fields and the
 * tab buttons. The other path picks a tab width, shows either textView1tv or tabButton1, and sizes
 * the value columns.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds2;

class LayoutSizer implements Runnable {
	final PortfolioView owner;
	/**
	 * The toolbar's measured height sets the height of every widget sized here.
	 */
	private final RelativeLayout toolbar;

	LayoutSizer(PortfolioView pv, RelativeLayout lightToolBar) {
		owner = pv;
		toolbar = lightToolBar;
	}

	@Override
	public void run() {
		// getHeight is 0 until the toolbar has been laid out, so run this after layout, for
		// example through View.post. Otherwise every row height becomes 0.
		int h = toolbar.getHeight();
		// Integer halving, so a 121px toolbar gives rows 60px tall.
		h = h / 2;
		// getDimension returns pixels as a float, and the cast truncates. A text size of 14.7
		// becomes 14, so a 6x column is 84px wide.
		int textSize = (int) owner.getResources().getDimension(Dimens.q98_text_size);
		if (Quadetec.isTrend()) {
			owner.netValuePercentValue.setLayoutParams(new LinearLayout.LayoutParams(
					textSize * 3, h));
			owner.textView2Percent.setLayoutParams(new LinearLayout.LayoutParams(
					textSize * 3, h));
			// tabButton1 takes tabButton7's current width, and weight 1 lets it also absorb any
			// leftover space in the row.
			int temp = owner.tabButton7.getWidth();
			owner.tabButton1.setLayoutParams(new LinearLayout.LayoutParams(temp, h, 1));// (width,
																	// height,
																	// weight)
			owner.tabButton7.setLayoutParams(new LinearLayout.LayoutParams(temp, h));
		} else {
			// Outside the US market the width comes from tabButton1's current width. In the US
			// market it is replaced by 4 text sizes in both orientations.
			int temp = owner.tabButton1.getWidth();
			int temp2 = owner.textView13.getWidth();
			// textView1tv is looked up again in rootView on each run and stored on the owner
			// before it is sized.
			owner.textView1tv = (FontFitTextView) owner.rootView.findViewById(ResourceIds2.view_textView1tv);
			if (Quadetec.isUsMarket()){
				if (owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					temp = (int) (owner.getResources().getDimension(Dimens.q98_text_size)*4);
					int temp3 = (int) (owner.getResources().getDimension(Dimens.q98_text_size)*4);
				}else{
					temp = (int) (owner.getResources().getDimension(Dimens.q98_text_size)*4);
					int temp3 = (int) (owner.getResources().getDimension(Dimens.q98_text_size)*4);
				}

			}
			int temp3 = (int)(owner.getResources().getDimension(Dimens.q98k_edittext_marginLeft1)*3);
			// In TW game mode textView1tv takes the weighted slot while tabButton1 gets weight 0
			// and is hidden. Otherwise the roles are reversed.
			if (Quadetec.isTwGame()) {
				owner.textView1tv.setLayoutParams(new LinearLayout.LayoutParams(temp, h, 1));// (width,
																// height,
																// weight)
				owner.tabButton7.setLayoutParams(new LinearLayout.LayoutParams(temp, h));
				owner.tabButton1.setLayoutParams(new LinearLayout.LayoutParams(temp, h, 0));
				owner.tabButton1.setVisibility(View.GONE);
			} else {
				owner.tabButton1.setLayoutParams(new LinearLayout.LayoutParams(temp, h, 1));

				owner.tabButton7.setLayoutParams(new LinearLayout.LayoutParams(temp, h));
				owner.textView1tv.setLayoutParams(new LinearLayout.LayoutParams(temp, h, 0));
				owner.textView1tv.setVisibility(View.GONE);
			}
			// Value columns are 6 text sizes wide, while their labels wrap their content.
			owner.textView2.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.netValueValue.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.textView15.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.textView6.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.unrealizedValue.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.exposeVolumeValue.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
			owner.unrealizedCashLabel.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, h));
			// The cost column and its label are sized only when isTrend() reports false.
			if (!Quadetec.isTrend()) {
				owner.textView99.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
				owner.costValue.setLayoutParams(new LinearLayout.LayoutParams(textSize * 6, h));
				owner.labelTextView11.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, h));
			}
		}
	}
}
