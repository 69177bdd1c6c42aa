/*
 * Shows and edits one user-defined trend module. onCreate reads the module id from the launching
 * intent, puts the stored module name on the name button, and loads the module's settings for type
 * 0. It then sets the seek bar to the stored period count within a 20 to 90 range. onResume
 * positions the trend view from those settings, so it depends on onCreate having loaded trendData
 * first. The rename button opens showRenameDialog, and the setting button gets
 * DiySaveClickListener.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.Q98StringIds;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class DIY_Trend_Acivity extends ParentActivity {
	DIYTrendView trendView;
	CustomSeekBar seekBar;
	MainButton nameButton;
	SecondFloorButton settingButton,renameButton;
	TitleBar titleBar;
	/**
	 * Starts at 0 and is the type passed with trendId to loadModuleSettings in onCreate.
	 */
	int trendType = 0;
	int trendId;
	ModuleSettings trendData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.diy_trend_activity);
		this.trendView = (DIYTrendView) findViewById(ResourceIds2.diytrendview);
		this.seekBar = (CustomSeekBar) findViewById(ResourceIds2.seekBar1);
		this.titleBar = (TitleBar) findViewById(ResourceIds2.title);
		this.nameButton = (MainButton) findViewById(ResourceIds2.tv_name);
		this.settingButton = (SecondFloorButton) findViewById(ResourceIds2.button1);
		this.renameButton = (SecondFloorButton) findViewById(ResourceIds2.button_rename);
		this.titleBar.onLayoutMode(1);
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// Bundle.getInt returns 0 for a missing key, and trendId also stays 0 without extras,
			// so module 0 is shown and loaded in both cases.
			this.trendId = extras.getInt("id");
		}
		this.nameButton.setText(TrendDataStore.getModuleName(this, TrendDisplayMode.DIY.ordinal(), trendId, 0));
		this.renameButton.setOnClickListener(new DiyRenameClickListener(this));
		this.settingButton.setOnClickListener(new DiySaveClickListener(this));
		trendData = TrendDataStore.loadModuleSettings(trendId, trendType);
		this.seekBar.setMax(90);
		this.seekBar.setMin(20);
		this.seekBar.setProgress(trendData.getPeriodCount());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation, so the view is re-positioned from trendData
		// each time the activity comes back.
		this.trendView.setPositionWhenReady(this.trendData.getPosition(),30);
		this.trendView.invalidate();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void showRenameDialog() {
		CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
		dialogBuilder.setTitleText(getResources().getString(StringIds.rename));
		EditText nameEdit = new EditText(this);
		nameEdit.setText(this.nameButton.getText().toString());
		// Typed names are capped at 20 characters.
		nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		ButtonUtil.setBackground(nameEdit,getResources().getDrawable(DrawableResources.textfield_selected));
		nameEdit.setSelectAllOnFocus(true);
		nameEdit.setSingleLine(true);
		nameEdit.setFocusable(true);
		nameEdit.setTextColor(Color.BLACK);
		dialogBuilder.setCustomView(nameEdit);
		dialogBuilder.setPositiveButton(getResources().getString(Q98StringIds.eq_alertcancel),new DiyCancelClickListener(this));
		// The confirm listener receives the EditText itself, so it reads the name as typed when
		// the button is pressed, not the text set above.
		dialogBuilder.setNegativeButton(getResources().getString(Q98StringIds.eq_alertok), new DiyNameConfirmListener(this,nameEdit));
		AlertDialog dialog = dialogBuilder.create();
		// Only the dialog buttons close it; a touch outside does not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnShowListener(new DiyNameDialogShowListener(this,nameEdit,dialog));
		dialog.show();
	} 


}
