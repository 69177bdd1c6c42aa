package com.quadetec.android.quadetec.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.resources.StringIds;

/**
 * Builds and shows the app's choice, list and view dialogs through CustomDialogBuilder, and
 * returns the dialog so that its caller can dismiss or show it again.
 */
public class ListDialogBuilder {
	private final Context context;

	public ListDialogBuilder(Context context) {
		this.context = context;
	}

	/** Single-choice list with checked preselected; a null title shows none. */
	public AlertDialog showSingleChoice(CharSequence[] items, int checked, String title,
			DialogInterface.OnClickListener listener) {
		return show(new CustomDialogBuilder(context).setTitleText(title)
				.addChoiceItems(items, checked, listener));
	}

	/** The same list, with a "clear" button that runs clearListener. */
	public AlertDialog showSingleChoice(CharSequence[] items, int checked, String title,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener clearListener) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context).setTitleText(title)
				.addChoiceItems(items, checked, listener);
		builder.setNeutralButton(StringIds.clear, clearListener);
		return show(builder);
	}

	/** The same list under a custom title view. */
	public AlertDialog showSingleChoice(View titleView, CharSequence[] items, int checked,
			DialogInterface.OnClickListener listener) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context).addChoiceItems(items, checked, listener);
		builder.setCustomTitle(titleView);
		return show(builder);
	}

	/** Plain list: a tap picks an item and closes the dialog. */
	public AlertDialog showList(CharSequence[] items, String title, DialogInterface.OnClickListener listener) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context).setTitleText(title);
		builder.setItems(items, listener);
		return show(builder);
	}

	/** Shows view under title; the back key closes it. */
	public AlertDialog showView(String title, View view) {
		return showView(title, view, true);
	}

	public AlertDialog showView(String title, View view, boolean cancelable) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context).setTitleText(title).setCustomView(view);
		builder.setCancelable(cancelable);
		return show(builder);
	}

	private static AlertDialog show(AlertDialog.Builder builder) {
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
