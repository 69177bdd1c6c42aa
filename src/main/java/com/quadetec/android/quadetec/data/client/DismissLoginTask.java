/*
 * Clears the daily-check flag, then posts ApplyLoginTask with a 500 ms delay. The Handler binds to
 * the running thread's Looper, so this must run on a thread that has one.
 */
package com.quadetec.android.quadetec.data.client;

import android.os.Handler;

import com.quadetec.android.quadetec.Quadetec;

class DismissLoginTask
  implements Runnable
{
  DismissLoginTask(LoginResponseHandler handler) {}
  
  @Override
  public void run()
  {
    Quadetec.setNeedsDailyCheck(false);
    new Handler().postDelayed(new ApplyLoginTask(this), 500L);
  }
}
