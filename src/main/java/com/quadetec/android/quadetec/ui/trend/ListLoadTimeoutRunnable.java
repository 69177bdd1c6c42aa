/*
 * Background wait that polls the list activity's progress dialog once a second for up to 60
 * seconds. An interrupted sleep ends the wait early. If the dialog is still showing afterwards, it
 * posts ListServerErrorRunnable to the UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.util.Log;

class ListLoadTimeoutRunnable implements Runnable
{
	final Trend_List_activity activity;

	ListLoadTimeoutRunnable(Trend_List_activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		int counter = 0;
		while (counter < 60 && activity.progressDialog.isShowing())
		{
			try
			{
				Log.e("Milo", "counter:" + counter);
				Thread.sleep(1 * 1000);
				counter++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				break;
			}
		}
		
		// 等待結束後若進度對話框仍在顯示, 就提示伺服器回應錯誤
		if (activity.progressDialog.isShowing())
			activity.runOnUiThread(new ListServerErrorRunnable(this));
	}

}
