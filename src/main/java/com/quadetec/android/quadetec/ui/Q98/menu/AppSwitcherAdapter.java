/*
 * Feeds a GridView with AppEntry cells taken from a raw list set through setAppList, and sizes
 * each cell to one fifth of the grid height after padding. Icons are loaded from each entry's
 * ResolveInfo the first time the entry is shown, then cached back into the entry for later binds.
 * Loading, install dates and sorting are passed to background tasks and a comparator that each
 * receive this adapter. Static helpers build launcher intents, search the name arrays by substring
 * and start activities without letting exceptions escape.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AppSwitcherAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	PackageManager packageManager;
	Context context;
	GridView gridView;
	final String switcherClassName = "com.quadetec.android.appswitcher.AppSwitcher";
	/**
	 * Number of rows that share the grid height; getView divides by it.
	 */
	private final int rowCount = 5;
	/**
	 * Raw list whose elements getAppEntry casts to AppEntry; while it is null the grid shows no
	 * cells.
	 */
	List appList;
	GridView switchGrid;

	/**
	 * Latest launch-load task, kept so startLoading can cancel it before starting a new one.
	 */
	AppLaunchLoadTask loadTask;

	/**
	 * Fully qualified activity class names, meant to be searched with indexOfContaining.
	 */
	public static String[] systemActivityNames = { "com.android.contacts.activities.DialtactsActivity", // Phone
			"com.android.camera.CameraLauncher", // Camera
			"com.android.settings.Settings", // Settings
			"com.android.mms.ui.BootActivity", // MESSAGE
			"com.android.gallery3d.app.Gallery", // ALBUM
			"com.android.deskclock.DeskClock", // CLOCK
			"com.android.contacts.activities.PeopleActivity", // CONTACTS
			"com.manboker.headportrait.activities.SplashActivity",
			"com.android.calculator2.Calculator", // CALCULATOR
			"com.android.contacts.activities.CallLogActivity", // CALL
			"com.seventeenmiles.sketch.AdMobActivity", // Drawing
			"com.android.calendar.AllInOneActivity", // Calendar
			"com.android.music.MusicBrowserActivity", // Music
			"com.mediatek.FMRadio.FMRadioActivity", // FM RADIO
			"com.mediatek.todos.TodosActivity", // To-dos
			"com.android.soundrecorder.SoundRecorder", // SOUND RECORDER
			"com.mediatek.videoplayer.MovieListActivity", // VIDEO
			"com.mediatek.notebook.NotesList", // Notes
			"com.mediatek.datatransfer.BootActivity", // Backup & restore
			"com.android.videoeditor.ProjectsActivity", // VideoEditor
			"com.mediatek.filemanager.FileManagerOperationActivity",// FILE
																	// MANAGER
	};

	/**
	 * Second list of class names, searched the same way as the first.
	 */
	public static String[] thirdPartyActivityNames = {
			"com.quadetec.android.q98k.tw",
			"com.android.email.activity.Welcome", // EMAIl
			"com.google.android.gm.ConversationListActivityGmail", // Gmail
			"com.google.android.apps.genie.geniewidget.activities.NewsActivity", // News
																				// &
																				// Weather
			"com.android.browser.BrowserActivity", // Browser
			"com.google.android.maps.driveabout.app.DestinationActivity", // Navigation
			"com.google.android.maps.MapsActivity", // Maps
			"com.google.android.maps.PlacesActivity",
			"tw.com.ipeen.ipeenapp.IpeenappActivity", // iPeen
			"com.android.vending.AssetBrowserActivity", // Play商店
			"com.skysoft.kkbox.android.HomeActivity", // KKBOX
			"com.sds.android.ttpod.EntryActivity", // TTPOD
			"com.google.android.youtube.app.honeycomb.Shell$HomeActivity", // YouTube
			"com.google.android.googlequicksearchbox.VoiceSearchActivity", // Voice
																			// Search
			"com.google.android.googlequicksearchbox.SearchActivity", // Google
																		// Search
			"com.google.android.apps.plus.phone.HomeActivity", // Google+
			"com.google.android.talk.SigningInActivity", // Hangouts
			"com.google.android.apps.plus.phone.ConversationListActivity", // Messenger
			"com.google.android.apps.translate.HomeActivity",// Google
																// Translate
			"com.adobe.flashplayer.SettingsManager", // Adobe Flash Player
			"com.sohu.inputmethod.sogou.SogouIMELauncher", // Sogou Input
			"com.android.providers.downloads.ui.DownloadList", // 下載內容

	};

	/**
	 * The target argument is not kept; the grid passed here is the one whose height sizes every
	 * cell.
	 */
	public AppSwitcherAdapter(Context context, MenuItemId target, GridView gd) {
		this.packageManager = context.getPackageManager();
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.gridView = gd;
	}

	public void setGridView(GridView grid) {
		this.switchGrid = grid;
	}

	public List getAppList() {
		return appList;
	}

	public void setAppList(List appList) {
		this.appList = appList;
	}

	public int getCount() {
		if (appList != null)
			return appList.size();
		return 0;
	}

	public Object getItem(int position) {
		return getAppEntry(position);
	}

	/**
	 * Returns null when no list is set or when position is at or past the list's end.
	 */
	public AppEntry getAppEntry(int position) {
		if (appList != null && position < appList.size())
			return (AppEntry) appList.get(position);
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled cell's holder where it can, and inflates and pads a new cell only when
	 * there is none.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		AppItemHolder holder = null;
		if (view == null) {
			view = inflater
					.inflate(com.quadetec.android.resources.LayoutIds.grid_item,
							parent, false);

			holder = new AppItemHolder(this);
			holder.iconView = (ImageView) view
					.findViewById(com.quadetec.android.resources.ResourceIds2.grid_image);
			holder.labelView = (FontFitTextView) view
					.findViewById(com.quadetec.android.resources.ResourceIds2.grid_label);

			// The 7-pixel padding is set once, when the cell is created, so recycled cells keep
			// it.
			holder.iconView.setPadding(7, 7, 7, 7);
			view.setTag(holder);
		} else {
			holder = (AppItemHolder) view.getTag();
		}
		// Recomputed on every bind so cells follow the grid's current height; for example, a 500
		// px grid with 50 px of padding gives (500 - 50) / 5 = 90 px per cell.
		float buttonHeight = ((gridView.getHeight() - context.getResources()
				.getDimension(
						com.quadetec.android.resources.Dimens.q98_menu_button_padding)) / rowCount);
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) buttonHeight));
		// Refreshed on every bind, because a recycled view can move to a different position.
		holder.iconView.setTag(position);
		AppEntry appEntry = getAppEntry(position);
		if (appEntry != null) {
			// Loads the icon only once and stores it in the entry, so scrolling back reuses the
			// drawable; getCurrent takes the drawable's current state.
			if (appEntry.icon == null) {
				Drawable icon = appEntry.resolveInfo
						.loadIcon(packageManager).getCurrent();
				holder.iconView.setImageDrawable(icon);
				appEntry.icon = icon;
			} else {
				holder.iconView.setImageDrawable(appEntry.icon);
			}
			// When the entry is null, the recycled cell keeps its previous icon and label.
			holder.labelView.setText(appEntry.label);
		}
		return view;
	}

	/**
	 * Cancels the previous launch-load task unless it is already cancelled, then starts a new one;
	 * thirdApps goes to both the constructor and execute.
	 */
	public void startLoading(Context context, final String systemApps,
			final String thirdApps) {
		if (loadTask != null && !loadTask.isCancelled())
			loadTask.cancel(true);

		loadTask = new AppLaunchLoadTask(this, context, thirdApps);
		loadTask.execute(systemApps, thirdApps);
	}

	/**
	 * Returns a ResolveInfo for every activity that declares the MAIN action with the LAUNCHER
	 * category.
	 */
	final List queryLauncherApps() {
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final List pkgAppsList = context.getPackageManager()
				.queryIntentActivities(mainIntent, 0);
		return pkgAppsList;
	}

	/**
	 * Starts a new AppLoadTask on every call; unlike startLoading, it does not cancel an earlier
	 * one.
	 */
	public void loadAppsAsync() {
		AppLoadTask loadTask = new AppLoadTask(this);
		loadTask.execute("");
	}

	/**
	 * Sorts the given list in place, so it must be mutable.
	 */
	public void sortApps(List appList) {
		Collections.sort(appList, new InstallDateComparator(this));
	}

	public void loadInstallDates() {
		InstallDateTask dateTask = new InstallDateTask(this);
		dateTask.execute("");
	}

	/**
	 * The string is passed to getPackageInfo as a package name. Returns null when that package is
	 * not installed, otherwise the first-install time in milliseconds since the epoch as a Date.
	 */
	public Date getInstallDate(PackageManager pm, String componentName) {
		Date result = null;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(componentName, 0);
			long time = packageInfo.firstInstallTime;
			result = new Date(time);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds an explicit intent for the resolved activity. NEW_TASK lets a caller outside an
	 * activity task start it.
	 */
	public static Intent createLaunchIntent(ResolveInfo resolveInfo) {
		Intent result = new Intent(Intent.ACTION_MAIN);
		result.addCategory(Intent.CATEGORY_LAUNCHER);
		result.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
		result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return result;
	}
	
	/**
	 * Tests whether each array element contains testStr, not the reverse. For example,
	 * "CameraLauncher" matches "com.android.camera.CameraLauncher" at index 1, and a string found
	 * in no element returns -1.
	 */
	public static int indexOfContaining(String[] inputArray, String testStr) {
		int result = -1;
		for (int index = 0; index < inputArray.length; index++) {
			if (inputArray[index].contains(testStr))
				return index;
		}
		return result;
	}

	/**
	 * Catches any exception from startActivity, such as ActivityNotFoundException, prints it and
	 * returns false instead of throwing.
	 */
	public static boolean startActivitySafely(Intent intent,
			Activity startingActivity) {
		boolean startOK = false;
		try {
			startingActivity.startActivity(intent);
			startOK = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return startOK;
	}
}
