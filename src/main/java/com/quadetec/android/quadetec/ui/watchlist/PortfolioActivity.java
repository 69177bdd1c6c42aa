/*
 * Hosts the watchlist fragment and keeps, in static fields, state that other watchlist classes
 * read and change: display size and density, the context, the loading dialog, and flags for open
 * dialogs and alert mode. Creation sets up the loading dialog, a PortfolioIndex trade dialog and
 * the fragment. Resume runs the shared refresh task and seeds the notify settings. Pause dismisses
 * open dialogs and saves the sort and filter choices. Dialog ids 990 and 991 trigger data
 * refreshes, and ringtone picker results are stored by request code.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.StringIds;

/**
 * Activity hosting the watchlist fragment.
 */
public class PortfolioActivity extends ParentActivity {	
	private static WatchlistState portfolioFragment;
	public static Handler handler = new Handler();
	public static int displayWidth;
	public static float displayDensity;
	public static Context context;
	public static LoadingDialog progressDialog;
	public static boolean loadingFlag = false;
	public static boolean dialogShowing = false;
	public static boolean alertShowing = false;
	WiselyNotifySetting notifySetting = new WiselyNotifySetting();
	public static boolean openAlert = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static context points at the most recently created instance, and onPause,
		// onActivityResult and the loading dialog all use it.
		context = this;
		progressDialog = new LoadingDialog(context);
		progressDialog.setTitle(getResources().getString(StringIds.q98_menu3_1));
		progressDialog.setMessage(getResources().getString(StringIds.main_bargaining_chip_loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		// The loading dialog is considered only while Quadetec.started is false, and the flag is
		// set even when the dialog is not shown.
		if (!Quadetec.started) {
			// Only show the loading dialog when the portfolio has commodities
			if (progressDialog != null && !progressDialog.isShowing() && PortfolioManager.getAllPortfolio().symbols.size() != 0) {
				progressDialog.show();
			}
			Quadetec.started = true;
		}

		tradeDialog = new PortfolioIndex(context, 0);

		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayDensity = metrics.density;

		Intent i = this.getIntent();
		Bundle extras = i.getExtras();
		// Alert mode is entered only when the launch carries notify 999 and openAlert is set.
		// openAlert is then reset to true, so a false value set elsewhere suppresses just one
		// launch.
		if (extras != null && extras.getInt("notify") == 999 && PortfolioActivity.openAlert) {
			WatchlistState.mode = ViewMode.Alert;
		}
		PortfolioActivity.openAlert = true;
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the fragment it already holds, and adding it again would stack a second
		// copy.
		if (savedInstanceState == null) {
			PortfolioActivity.portfolioFragment = new WatchlistState();
			// Add the fragment to the activity's content view
			getFragmentManager().beginTransaction().add(android.R.id.content, PortfolioActivity.portfolioFragment).commit();
			PortfolioActivity.portfolioFragment.setHasOptionsMenu(true);
		} 
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The static flags record which dialogs are open, so only those are dismissed before the
		// activity leaves the screen.
		if (dialogShowing) {
			if (WatchlistState.dialog != null)
				WatchlistState.dialog.dismiss();
		}
		if (alertShowing) {
			PortfolioIndex.dialog.dismiss();
		}
		
		SharedPreferences pre = this.getSharedPreferences("PortfolioFragment", MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		// Edit mode stores one more than sortPosition, so position 2 is saved as 3. Other modes
		// store it unchanged.
		if(WatchlistState.mode == ViewMode.Edit) {
			editor.putInt("sortposition", WatchlistState.sortPosition + 1);
		} else {
			editor.putInt("sortposition", WatchlistState.sortPosition);
		}
		editor.putBoolean("isAll", WatchlistState.showAll);
		editor.commit();
		// Notify settings are written out only when the activity is left while in Setting mode.
		if (WatchlistState.mode ==ViewMode.Setting) {
			WiselyNotifySetting.save(context);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		WatchlistState.viewPager.setCurrentItem(WatchlistState.currentPage);
		if (Quadetec.getAppContext() == null) {
			Quadetec.setAppContext(PortfolioActivity.this);
		}
		// Pending posts of refreshTask are removed before it runs once right away, so a queued run
		// does not follow straight after this one.
		handler.removeCallbacks(refreshTask);
		refreshTask.run();
		if (WatchlistState.refreshFlag) {
			WatchlistState.refreshFlag = false;
		}
		if (PortfolioManager.getAllPortfolio().symbols.size() !=0 && WiselyNotifySetting.itemMap.size() == 0) {
			// Portfolio has items but no notify settings loaded yet: reset and save them
			WiselyNotifySetting.loadSettings();
			WiselyNotifySetting.save(context);
		}		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the static reference to a dialog that was built on this activity's context.
		progressDialog = null;
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for every id. Ids 990 and 991 only trigger a fragment data refresh or a
		// trade dialog refresh.
		switch (id) {
		case 990:
			if (PortfolioActivity.portfolioFragment != null) {
				PortfolioActivity.portfolioFragment.refreshData();
			}
			break;
		case 991:
			if (tradeDialog != null) {
				tradeDialog.refresh();
			}
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ringtone results are handled only while pickerRequest is 4. A picker that returns no
		// data changes nothing.
		if(WiselyNotifySetting.pickerRequest == 4) {
			if (data == null) {
				return;
			}
			Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI); 
			RingtoneManager rm = new RingtoneManager(context);
			rm.setType(RingtoneManager.TYPE_NOTIFICATION);
			int pos = rm.getRingtonePosition(uri);
			SharedPreferences.Editor prefEditor = context.getSharedPreferences("AlertTrade", MODE_PRIVATE).edit();
			rm.getRingtone(pos);
			if (uri == null) {
				uri = Uri.parse("");
			}
			// Request codes 100, 101 and 102 store the picked URI under Ring1, Ring2 and Ring3 in
			// the AlertTrade preferences. Any other code commits with no changes.
			switch (requestCode) {
			case 100:
				prefEditor.putString("Ring1", uri.toString());
				break;
			case 101:
				prefEditor.putString("Ring2", uri.toString());
				break;
			case 102:
				prefEditor.putString("Ring3", uri.toString());
				break;
			default:
				break;
			}
			prefEditor.commit();
		}
	}

	
	/**
	 * Shared by all instances through the static handler, which onResume clears of its pending
	 * posts before running it.
	 */
	static Runnable refreshTask = new ActionListener();
	
	PortfolioIndex tradeDialog;
}
