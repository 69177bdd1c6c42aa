package com.quadetec.android.quadetec.data.format;

import android.app.Activity;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

import java.text.SimpleDateFormat;

/**
 * Holds the current activity. On logout it clears the login state and returns to the Quadetec
 * activity.
 */
public class SessionNavigator {
	private Activity activity;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The activity is stored first, because logout uses it for the preferences and the restart
	 * intent.
	 */
	public void attachActivityAndLogout(Activity parentActivity,
			boolean isLogout) {
		activity = parentActivity;

		if (isLogout)
			logout();
	}

	public void attachActivity(Activity parentActivity) {
		attachActivityAndLogout(parentActivity, false);
	}

	private void logout() {
		clearCache();
		restartMain();
	}

	private void restartMain() {
		Intent intent = new Intent(activity, Quadetec.class);

		//FLAG_ACTIVITY_CLEAR_TOP: If set, and the activity being launched is already 
		//running in the current task, then instead of launching a new 
		//instance of that activity, all of the other activities on top 
		//of it will be closed and this Intent will be delivered to the 
		//(now on top) old activity as a new Intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		activity.startActivity(intent);
	}

	private void clearCache() {

		PreferenceStore preferences = PreferenceStore.getInstance(activity);

		// Only the login state is reset. Other stored preferences are kept.
		preferences.setLoginState(0);
	}

	// Reorders a "yyyy-MM-dd" date to "MM-dd-yyyy" for the US market.
	public String getFormattedDate() {
		// Only US-market strings that contain "-" are reordered. They need at least three
		// dash-separated parts, or the split indexing throws.
		return Quadetec.isUsMarket() && (Client.getExpiryDate()).contains("-")?
				((Client.getExpiryDate()).split("-"))[1]+ "-" +((Client.getExpiryDate()).split("-"))[2]+ "-" +((Client.getExpiryDate()).split("-"))[0]
                        :
                        Client.getExpiryDate();
	}
}
