/*
 * The two display states the content screen flips between.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

public enum ContentMode {
	ShowStock,
	ShowContent
}
