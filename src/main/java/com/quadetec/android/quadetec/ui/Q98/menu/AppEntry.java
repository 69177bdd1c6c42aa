/*
 * Holds one launchable app's activity, display label and cached icon.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppEntry {
	Drawable icon;
	ResolveInfo resolveInfo;
	String label;
}
