/*
 * Calls the owning loader's onTimeout for each message whose what is zero or less; larger values
 * are ignored.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
  final PortfolioLoader owner;

  TimeoutHandler(PortfolioLoader o) {
    owner = o;
  }

  public void handleMessage(Message msg) {
    if (msg.what <= 0)
      owner.onTimeout();
    super.handleMessage(msg);
  }
}
