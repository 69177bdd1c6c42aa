package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

/**
 * Maps the tapped item's tag to a target table chosen by flavour. The App/Quadetec product check
 * is made first, so it wins over Timing, Divergence and Trend.
 */
class MenuItemClickListener implements View.OnClickListener {
	final MenuView menuView;
	MenuItemClickListener(MenuView menuView) {
		this.menuView = menuView;
	}
	
	@Override
	public void onClick(View view) {
		// The tag is set by MenuView. A view without an Integer tag makes this throw.
		int index = (Integer)view.getTag();
		if((Quadetec.isAppProduct() && !Quadetec.isDivergenceTrader()) || Quadetec.isQuadetecProduct())
		{
			//一般版本點擊menu按鈕
			MenuConfig.openItem((Activity)menuView.context, menuView.defaultTargets[index]);
		}
		else
		{
			// Timing uses the nine-entry trendEodTargets. A flavour matching none of these
			// branches does nothing on click.
			if(Quadetec.isTiming())
			{
				//Timing版本點擊menu按鈕
				MenuConfig.openItem((Activity)menuView.context, menuView.trendEodTargets[index]);
			}
			else if(Quadetec.isDivergenceTrader())
			{
				//Divergence 版本點擊menu按鈕
				MenuConfig.openItem((Activity)menuView.context, menuView.divergenceTargets[index]);
			}
			else if(Quadetec.isTrend())
			{
				//Trend 版本點擊menu按鈕
				if(menuView.trendTargets[index] != null)
					MenuConfig.openItem((Activity)menuView.context, menuView.trendTargets[index]);
			}
		}
	}
}
