/*
 * Runnable that FutureTradeDay posts 100 ms after it flashes a tapped block pale yellow. Running
 * it sets that view's background back to ChartColors.noColor, which ends the flash.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ChartColors;

class DelayedBackgroundReset implements Runnable
{
  DelayedBackgroundReset(FutureTradeDay paramFutureTradeDay, View paramView) {
    this.parent = paramFutureTradeDay;
    this.target = paramView;
  }
  
  public void run()
  {
    this.target.setBackgroundColor(ChartColors.noColor);
  }
  final FutureTradeDay parent;
  private final View target;
}
