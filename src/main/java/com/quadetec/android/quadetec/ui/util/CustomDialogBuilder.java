/*
 * Extends AlertDialog.Builder so that the standard title, message, icon, view and single-choice
 * setters run through its own methods, which put text and icons into inflated custom layouts. Each
 * constructor records the smallest screen width and builds the choice adapter, then initViews
 * inflates the title and message layouts once per builder. Where the message ends up depends on
 * call order. Set before a custom view, it becomes the dialog's view, and setCustomView later
 * moves it to the builder's default message area. Set after a custom view, it goes straight there.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.R;

public class CustomDialogBuilder extends AlertDialog.Builder {
	private final Context context;
	/**
	 * Read once in each constructor; the icon setters compare it with 600dp.
	 */
	private int smallestWidthDp; 	
	private ImageView iconView; 
	private TextView titleView, messageView; 
	private View titleContainer, messageContainer, choiceContainer;
	
	private TextView listItemView;
	ArrayAdapter choiceAdapter;
	
	/**
	 * Kept so setCustomView can replay the message into the default message area once the message
	 * layout stops being the dialog's view.
	 */
	private String messageText; 
	private boolean hasMessage, customViewSet;
	
	/**
	 * Each override forwards to a method of this class, so code that uses the plain Builder API
	 * still gets the custom title and message layouts.
	 */
	@Override
	public AlertDialog.Builder setIcon(int resourceId) {
		return setIconResource(resourceId);
	}
	
	@Override
	public AlertDialog.Builder setIcon(Drawable icon) {
		return setIconDrawable(icon);
	}
	
	@Override
	public AlertDialog.Builder setMessage(int resourceId) {
		return setMessageResource(resourceId);
	}
	
	@Override
	public AlertDialog.Builder setMessage(CharSequence message) {
		return setMessageText(message);
	}
	
	@Override
	public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
		return addChoiceItems(items, checkedItem, listener);
	}
	
	@Override
	public AlertDialog.Builder setTitle(int resourceId) {
		return setTitleResource(resourceId);
	}
	
	@Override
	public AlertDialog.Builder setTitle(CharSequence title) {
		return setTitleText(title);
	}
	
	@Override
	public AlertDialog.Builder setView(View customView) {
		return setCustomView(customView);
	}
	
	public CustomDialogBuilder(Context context) {
		super(context, R.style.BaseDialogTheme);
		this.context = context; 
		smallestWidthDp = this.context.getResources().getConfiguration().smallestScreenWidthDp;
		choiceAdapter = new ArrayAdapter<String>(this.context, LayoutIds.set_single_choice_items, ResourceIds2.dialog_listitem__textview);
		initViews();
	}
	
	/**
	 * Uses the trend layout for choice rows when Quadetec.isTrend() is true; the one-argument
	 * constructor uses the plain layout in every case.
	 */
	public CustomDialogBuilder(Context context, int themeResId){
    	super(context,R.style.BaseDialogTheme);
    	this.context = context;
    	smallestWidthDp = this.context.getResources().getConfiguration().smallestScreenWidthDp;
    	if(Quadetec.isTrend()){
    		choiceAdapter = new ArrayAdapter<String>(this.context,LayoutIds.set_single_choice_items_trend,ResourceIds2.dialog_listitem__textview);
    	}
    	else{
    		choiceAdapter = new ArrayAdapter<String>(this.context,LayoutIds.set_single_choice_items,ResourceIds2.dialog_listitem__textview);
    	}
    	initViews();
    }
	
	private void initViews() {
		titleContainer = View.inflate(context, LayoutIds.alert_dialog_title, null);
		titleView = (TextView) titleContainer.findViewById(ResourceIds2.alertTitle);
		iconView = (ImageView) titleContainer.findViewById(ResourceIds2.icon);
		messageContainer = View.inflate(context, LayoutIds.alert_dialog_message, null);
		messageView = (TextView) messageContainer.findViewById(ResourceIds2.message);
		hasMessage = false;
		// Both flags start false; customViewSet decides which branch the message setters take.
		customViewSet = false;
		
		if(Quadetec.isTrend()){
			// getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
			// avoid a second scaling.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Quadetec.getActiveActivity().getResources().getDimension(Dimens.q98_text_size));
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Quadetec.getActiveActivity().getResources().getDimension(Dimens.q98_text_size));
		}
		
		choiceContainer = View.inflate(context, LayoutIds.set_single_choice_items, null);
		listItemView = (TextView) choiceContainer.findViewById(ResourceIds2.dialog_listitem__textview);
	}
	
	public CustomDialogBuilder setTitleResource(int resourceId){
		titleView.setText(resourceId);
		// setCustomTitle puts titleContainer, which also holds iconView, in place of the default
		// title area.
		setCustomTitle(titleContainer);
		return this;
	}
	
	public CustomDialogBuilder setTitleText(CharSequence title) {
		// A null title leaves the earlier title and title area as they were.
		if (title != null) {
			titleView.setText(title);
			setCustomTitle(titleContainer);
		}
		return this;		
	}
	
	public CustomDialogBuilder setMessageResource(int resourceId) {
		//with a custom view set, the message goes to the default message area; else the message layout is the dialog's view
		messageView.setText(resourceId);
		messageText = (String) context.getText(resourceId);
		hasMessage = true;
		// The super calls are needed because the plain setMessage and setView are overridden to
		// route back into this class.
		if (customViewSet)
			super.setMessage(resourceId);
		else
			super.setView(messageContainer);
		return this;
	}
	
	public CustomDialogBuilder setMessageText(CharSequence message) { 
		//with a custom view set, the message goes to the default message area; else the message layout is the dialog's view
		messageView.setText(message);
		messageText = message.toString();
		hasMessage = true;
		if (customViewSet)
			super.setMessage(message);
		else
			super.setView(messageContainer);
		return this;
	}
	
	public CustomDialogBuilder setIconResource(int resourceId) {
		//if the smallest screen width is >= 600dp, just set the dialog's icon view
		//else we call super.setIcon(resourceId)
		if (smallestWidthDp >= 600) {
			// The two icon setters are the only places in this class that make iconView visible.
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(resourceId);
		} else
			super.setIcon(resourceId);
		return this;
	}

	public CustomDialogBuilder setIconDrawable(Drawable icon) {
		if (smallestWidthDp >= 600) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(icon);
		} else
			super.setIcon(icon);
		return this;
	}	
	
	public CustomDialogBuilder addChoiceItems(CharSequence[] items, int checkedItem, final DialogInterface.OnClickListener listener) { 
		// Items are appended to the shared adapter, so a second call adds to the earlier items
		// instead of replacing them, and duplicates are kept.
		for(int i = 0; i < items.length; i++) {
			choiceAdapter.add(items[i]);
		}
		// This resolves to the ListAdapter overload, which this class does not override, so it
		// does not loop back through setSingleChoiceItems with a CharSequence array.
		setSingleChoiceItems(choiceAdapter, checkedItem, listener);
		return this;
	}
	
	public CustomDialogBuilder setCustomView(View customView) {
		// The flag must be set before the replay so setMessageText takes the super.setMessage
		// branch rather than making messageContainer the view again.
		customViewSet = true;
		//move an earlier message out of the message layout so the custom view can take its place
		if (hasMessage) setMessageText(messageText);
		// Calling super skips the override, which would recurse into this method.
		super.setView(customView);
		return this;
	}
}
