/*
 * Runnable that, when run, triggers the app-wide refresh that follows a completed login.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;

class ApplyLoginTask
  implements Runnable
{
  ApplyLoginTask(DismissLoginTask task) {}
  
  @Override
  public void run()
  {
    Quadetec.refreshAfterLogin();
  }
}
