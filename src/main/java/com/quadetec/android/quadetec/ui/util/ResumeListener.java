package com.quadetec.android.quadetec.ui.util;

/**
 * Called when a paused chart is to resume.
 */
public interface ResumeListener {
	void onResumeRequested();
}
