/*
 * Orders share targets so that those from one fixed package come first. Every other pair compares
 * as equal, so a stable sort keeps their original order: for [A, F, B], where only F is in that
 * package, the result is [F, A, B].
 */
package com.quadetec.android.q98.share;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

class ShareTargetComparator implements Comparator {
	final SharePopup owner;

	ShareTargetComparator(SharePopup popup) {
		owner = popup;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// The raw Comparator receives Objects, and both are cast to ResolveInfo.
		return compareTargets((ResolveInfo) lhs, (ResolveInfo) rhs);
	}

	public int compareTargets(ResolveInfo lhs, ResolveInfo rhs) {
		boolean leftIsFacebook = lhs.activityInfo.packageName.equals("com.facebook.katana");
		boolean rightIsFacebook = rhs.activityInfo.packageName.equals("com.facebook.katana");

		if (leftIsFacebook == rightIsFacebook)
			return 0;
		else if (leftIsFacebook)
			return -1;
		else
			return 1;
	}
}
