/*
 * Supplies a share button and the UI for sending either a screenshot of the current activity or a
 * fixed text to another app. The button opens a type dialog. showPopupWindow or createListPopup
 * then queries the activities that accept ACTION_SEND for the mode's MIME type, keeps a fixed set
 * of them, sorts them, and lists them through a ShareTargetAdapter kept in adapter. Tapping a row
 * calls share, which starts an explicit intent for that target. Mode 0 means image and any other
 * mode means text; the context must be an Activity, since showPopupWindow and saveScreenshot cast
 * it.
 */
package com.quadetec.android.q98.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.resources.DrawableResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SharePopup {
	
	private Context context;
	/**
	 * Bitmap from the latest image share, replaced every time saveScreenshot runs.
	 */
	private Bitmap screenshot;
	
	ImageButton shareButton;
	/**
	 * Built on the first createListPopup call and reused afterwards; it keeps the adapter it was
	 * built with, while the adapter field is replaced on every call.
	 */
	ListPopupWindow listPopup;
	PopupWindow popupWindow;
	/**
	 * Three fifths of the screen width in pixels, computed once in the constructor.
	 */
	int popupWidth;
	/**
	 * Adapter behind the list most recently built; the item listeners read the tapped row from
	 * this field at click time.
	 */
	ShareTargetAdapter adapter;
	
	public SharePopup(Context context) {
		this.context = context;
		
		shareButton = new ImageButton(context);
		shareButton.setBackgroundResource(DrawableResources.icon_bg);
		shareButton.setImageResource(android.R.drawable.ic_menu_share);
		
		shareButton.setOnClickListener(new ShareButtonListener(this, context));
		
		// The multiplication comes first so the integer result is not truncated: a 1080-pixel-wide
		// screen gives 1080 * 3 / 5 = 648, whereas 3 / 5 alone would be 0.
		popupWidth = context.getResources().getDisplayMetrics().widthPixels * 3 / 5;
	}
	
	public View getShareButton() {
		return shareButton;
	}
	
	public List queryShareTargets(int mode){
		PackageManager pkManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	    if(mode == 0){
	    	intent.setType("image/*");
	    }else if(mode == 1){
	    	intent.setType("text/plain");
	    }
	    
	    List shareTargets = pkManager.queryIntentActivities(intent, 0);
	    
	    shareTargets = filterTargets(shareTargets);
	    
	    // Collections.sort is stable, so the comparator only moves the one preferred package to
	    // the front and every other target keeps its query order.
	    Collections.sort(shareTargets, new ShareTargetComparator(this));
	    return shareTargets;
	}

	/**
	 * Walks the original list while removing entries from a copy, so removals never shift the
	 * indices of the loop. A target stays only if its package name contains the fixed package
	 * string or its class name contains one of the three fixed class strings.
	 */
	private List filterTargets(List shareTargets) {
		List result = new ArrayList(shareTargets);
		
		for (int i = 0; i < shareTargets.size(); i++) {
			ResolveInfo info = (ResolveInfo)shareTargets.get(i);
			
			String className = info.activityInfo.name;
			
			// keep only the supported share targets
			if (info.activityInfo.packageName.contains("com.facebook.katana") ||
					className.contains("jp.naver.line.android.activity.selectchat.SelectChatActivity") ||
						className.contains("Gmail") || className.contains("com.android.email") ) {
			} else {
				// Removes the rejected entry from the copy by object rather than by index.
				result.remove(info);
			}
		}
		
		return result;
	}

	/**
	 * Builds a fresh adapter and ListView for the mode, wraps them in a transparent LinearLayout,
	 * and shows a focusable PopupWindow centred over the activity. Each call creates a new window
	 * and overwrites popupWindow.
	 */
	public void showPopupWindow(int mode) {
		adapter = new ShareTargetAdapter(this, context);
		
		adapter.setItems(queryShareTargets(mode));
		ListView listView = new ListView(context);
		
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		Drawable bg = context.getResources().getDrawable(DrawableResources.border_background);

		ButtonUtil.setBackground(listView, bg);
		
		listView.setAdapter(adapter);
	    listView.setCacheColorHint(Color.parseColor("#FFFFFF"));
	    listView.setFocusable(true);
	    // important: Set the backgroud of item when pressed.
	    listView.setSelector(new ColorDrawable(0));
	    
	    // The mode is passed on so that a tap shares the same kind of content the list was queried
	    // for.
	    listView.setOnItemClickListener(new ShareItemClickListener(this, mode));
	    
	    LinearLayout container = new LinearLayout(context);
		
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		container.setBackgroundColor(Color.TRANSPARENT);
		
		container.addView(listView);

		// The last argument makes the window focusable, so it receives touch and key events while
		// it is shown.
		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		// A non-null background lets the window close when the user touches outside it or presses
		// back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// The window is centred on the decor view with no offset; this cast fails if the context
		// is not an Activity.
		popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		
		popupWindow.update();
	}
	
	/**
	 * Always builds for mode 0, so this list holds image targets.
	 */
	public ListPopupWindow getListPopup(){
		return createListPopup(0);
	}

	/**
	 * Re-queries targets and replaces adapter on every call, but creates and configures listPopup
	 * only once. The popup is modal and anchored 5 pixels below the share button.
	 */
	public ListPopupWindow createListPopup(int mode) {
		adapter = new ShareTargetAdapter(this, context);
		
		adapter.setItems(queryShareTargets(mode));
		if (listPopup == null){
			listPopup = new ListPopupWindow(context);
			listPopup.setAnchorView(shareButton);
			listPopup.setVerticalOffset(5);
			listPopup.setAdapter(adapter);
			listPopup.setModal(true);
			listPopup.setOnItemClickListener(new PopupItemClickListener(this));
			
		}
		return listPopup;
	}
	public void shareTo(ResolveInfo shareTarget) {
		share(shareTarget, 0);
	}
	
	/**
	 * A null target does nothing; getItemAt returns null for a row past the end. Mode 0 attaches
	 * the file Uri of a freshly saved screenshot as EXTRA_STREAM, and any other mode sends the
	 * fixed text as EXTRA_TEXT. setComponent sends the intent to that single activity. Afterwards
	 * the list popup is dismissed through getListPopup, which also re-queries the image targets.
	 */
	public void share(ResolveInfo shareTarget, int mode) {
		if (null != shareTarget) {
			if(mode == 0){ // pack = img
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);

				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, saveScreenshot());
				intent.setComponent(toComponent(shareTarget));
				context.startActivity(intent);
			}else{ //pack = string
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);

				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "歡迎使用神乎系列股票理財APP\n https://play.google.com/store/apps/developer?id=Example+Developer");
				intent.setComponent(toComponent(shareTarget));
				context.startActivity(intent);
			}
			
			getListPopup().dismiss();
		}
	}
	
	private ComponentName toComponent(ResolveInfo shareTarget) {
		// Takes the package from the application info and the class from the activity info, which
		// addresses exactly the resolved activity.
		return new ComponentName(shareTarget.activityInfo.applicationInfo.packageName, shareTarget.activityInfo.name);
	}
	
	/**
	 * Returns the external storage root when that storage is mounted, and the data directory
	 * otherwise.
	 */
	private String getStorageDirectory() {
		String state = android.os.Environment.getExternalStorageState();
		String sdcardPath = "";
		// Wrapping the comparison in Boolean has no effect: the test is simply whether the state
		// equals MEDIA_MOUNTED.
		if (Boolean.valueOf(state.equals(android.os.Environment.MEDIA_MOUNTED)).booleanValue())
			sdcardPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
		else
			sdcardPath = android.os.Environment.getDataDirectory().getAbsolutePath();

		return sdcardPath;
	}
	
	private String getFileName() {
		// String.valueOf turns a null app name into the text "null", giving "null.png".
		return new StringBuilder(String.valueOf(Quadetec.getAppName(context)))
				.append(".png").toString();
	}

	/**
	 * Captures the activity's decor view and writes it as a PNG to a fixed path, so every image
	 * share overwrites the previous file. An IOException is only printed; the Uri is returned
	 * anyway.
	 */
	private Uri saveScreenshot() {
		Activity activity = (Activity)context;
		
		View view = activity.getWindow().getDecorView();
		
		// Destroying the cache first makes getDrawingCache redraw the current screen instead of
		// handing back an earlier capture.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);

		// Copying the cache bitmap keeps screenshot unchanged when the view rebuilds its cache
		// later.
		screenshot = Bitmap.createBitmap(view.getDrawingCache());

		String filename = getStorageDirectory() + File.separator + getFileName();
		File file = new File(filename);
		// An existing file at the path is deleted and then created again empty before writing.
		if (file.exists())
			file.delete();

		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		Uri uri = Uri.fromFile(file);
		return uri;
	}
}
