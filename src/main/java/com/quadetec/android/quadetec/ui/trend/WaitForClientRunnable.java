/*
 * Background wait that polls once a second, for up to 30 seconds, while Client.isConnected() is
 * true and the progress dialog is showing. If the dialog is still up afterwards, it posts
 * ServerErrorDialogRunnable to the UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.client.Client;

class WaitForClientRunnable implements Runnable 
{
	final Trend_Activity activity;
	WaitForClientRunnable(Trend_Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		int counter = 30;
		while(Client.isConnected()&counter>0&&activity.progressDialog.isShowing())
		{
			try
			{
				Thread.sleep(1*1000);
				
				counter--;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				break;
			}
		}
		// 等待結束後若進度對話框仍在顯示, 就提示伺服器回應錯誤
		if (activity.progressDialog.isShowing())
		{
			activity.runOnUiThread(new ServerErrorDialogRunnable(this));
		}
	}
}
