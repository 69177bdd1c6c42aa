/*
 * Lists technical-analysis indicators and lets the user edit one indicator's period for daily,
 * weekly, monthly or 5-minute charts. saveTerms writes the term ids and abbreviations from
 * TermUrlLoader into the GetUpdateTime preferences. loadTerms reads them back into two parallel
 * lists, so a list position indexes both. selectParameter sets the static selectedParameter, which
 * showEditDialog reads to prefill its field. onCreate sets the static context and preferences that
 * saveTerms and loadTerms rely on.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.q98.Q98StringIds;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.ta.TermEntry;
import com.quadetec.android.quadetec.data.ta.TermUrlLoader;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

public class TrendParametersActivity extends ParentActivity {
	private TextView valueLabel;
	/**
	 * Shared with the dialog and its listeners; null when getActionType finds no matching label.
	 */
	public static TaIndicator selectedParameter;
	EditText valueEdit;
	Handler uiHandler = new AdapterRefreshHandler(this);
	public ListView listView;
	static Context appContext;
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	public boolean fromMainMenu = true;
	/**
	 * Filled in step by loadTerms, so the same index gives an abbreviation and its term id.
	 */
	List abbreviations = new ArrayList();
	List termIds = new ArrayList();
	private static final String noValue = null;
	public String commodityId;
	public static TrendParametersAdapter listener = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 0 means the main menu and 1 another entry; a missing extra or any other value keeps the
		// default true.
		int type = getIntent().getIntExtra("fromMain", -1);
		if(type == 0){
			fromMainMenu = true;
		}else if(type == 1){
			fromMainMenu = false;
		}
		commodityId = PortfolioManager.getSelectedSymbol();
		
		setContentView(LayoutIds.trend_parameters_activity);
		appContext = this;
		// Must be set before saveTerms or loadTerms run, since both use these statics.
		prefs = appContext.getSharedPreferences("GetUpdateTime", 0);
		prefsEditor = prefs.edit();
		
		listView = (ListView) findViewById(ResourceIds2.list);
		TaIndicator.loadAllFromFile(appContext);
		TermUrlLoader.startLoadURL(appContext);
		TermUrlLoader.addDataLoadedListener(new DataLoadedListener(this));
		listView.setOnItemClickListener(new ItemClickHandler(this));		
		
		QuadetecLifecycle.setSettingsMode(true);
		// Early-learner editions show the header on a dark gradient with white column labels.
		if (Quadetec.isEarlyLearner()) {
			LinearLayout ll_trendParameters = (LinearLayout)findViewById(ResourceIds2.ll_trendParameters);
			TextView indicator = (TextView)findViewById(ResourceIds2.tv_indicator);
			TextView daily_chart = (TextView)findViewById(ResourceIds2.tv_daily_chart);
			TextView weekly_chart = (TextView)findViewById(ResourceIds2.tv_weekly_chart);
			TextView monthly_chart = (TextView)findViewById(ResourceIds2.tv_monthly_chart);
			TextView minutely_chart = (TextView)findViewById(ResourceIds2.tv_minutely_chart);
			
			ButtonUtil.setBackground(ll_trendParameters, getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
			indicator.setTextColor(Color.WHITE);
			daily_chart.setTextColor(Color.WHITE);
			weekly_chart.setTextColor(Color.WHITE);
			monthly_chart.setTextColor(Color.WHITE);
			minutely_chart.setTextColor(Color.WHITE);
		}
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();
	     Log.e("Marlow", "TrendParametersActivity onDestroy~~~~~~~~~~~~~~~~~~~~~");
    }
	
	final void saveTerms() {
		List url_list = TermUrlLoader.getTerms();
		Log.e("Kestrel","url_list"+url_list.size());
		for (int i = 0; i < url_list.size(); i++) {
			// Terms are saved under indexed keys such as term_id0 and abbreviation0, and the count
			// is saved under url_lengeth, the key loadTerms reads.
			prefsEditor.putString("term_id"+i, ((TermEntry)url_list.get(i)).getTermId());
			prefsEditor.putString("abbreviation"+i, ((TermEntry)url_list.get(i)).getAbbreviation());
			prefsEditor.putInt("url_lengeth", url_list.size());
			// Commits after each term. An empty term list writes nothing and leaves the old count
			// in place.
			prefsEditor.commit();
		}
	}

	final void loadTerms() {
		// the first 13 terms belong to the main menu, the rest to the other entry
		int start = 0;
		int end = 13;
		// Not from the main menu with url_lengeth 20, indices 13 to 19 load; with no saved count,
		// none do. The main menu always reads 0 to 12, and missing keys come back as empty
		// strings.
		int url_length = prefs.getInt("url_lengeth", 0);
		if(!fromMainMenu){
			if (url_length != 0) {
				start = 13;
				end = url_length;
			} else {
				end = 0;
			}
		}
		
		abbreviations.clear();
		termIds.clear();
		
		for(int i = start ;i < end ;i++){
			// Early learners never see MA_4, MA_5 or MA_6. Skipping them shifts later list
			// positions down.
			if (Quadetec.isEarlyLearner() && (prefs.getString("term_id"+i, "").equals("MA_4") || prefs.getString("term_id"+i, "").equals("MA_5") || prefs.getString("term_id"+i, "").equals("MA_6"))) {
				continue;
			}
			Log.d("tapa",prefs.getString("abbreviation"+i, ""));
			termIds.add(prefs.getString("term_id"+i, ""));
			abbreviations.add(prefs.getString("abbreviation"+i, ""));
		}
	}
	
	protected void selectParameter(ListView parent, View v, int position, long id) {
		if(Quadetec.isFreeEdition()){
			// the free edition list skips the three indicators after MA3
			if(position > TaIndicator.MA3.ordinal()){
				// Example: with MA3 at ordinal k, list position k+1 maps to ordinal k+4.
				position = position+3;
			}
			selectedParameter = TaIndicator.values()[position];
		}else{
			// position must lie within termIds as loadTerms filled it.
			String termId = (String) termIds.get(position);
			selectedParameter = getActionType(termId);
		}
		
	}

	public void showEditDialog(final int position ,final int type) {
	    LayoutInflater factory = LayoutInflater.from(appContext);
	    
	    final View textEntryView = factory.inflate(LayoutIds.ta_settings_edit, null);
	    
		valueEdit = (EditText) textEntryView.findViewById(ResourceIds2.daily_edit);
		valueLabel = (TextView) textEntryView.findViewById(ResourceIds2.daily_tv);
		
		if (selectedParameter != null) {
			// type 0 to 3 selects the daily, weekly, monthly or 5-minute period; any other type
			// leaves the field blank.
			switch (type) {
			case(0): {
				valueEdit.setText(new StringBuilder().append(selectedParameter.getPeriod(Period.DAILY)).toString());
				valueLabel.setText(appContext.getString(StringIds.daily_edit));
				break;
				}
			case(1): {
				valueEdit.setText( new StringBuilder().append(selectedParameter.getPeriod(Period.WEEKLY)).toString());
				valueLabel.setText(appContext.getString(Q98StringIds.weekly_edit));
				break;
				}
			case(2): {
				valueEdit.setText(new StringBuilder().append(selectedParameter.getPeriod(Period.MONTHLY)).toString());
				valueLabel.setText(appContext.getString(StringIds.monthly_edit));
				break;
				}
			case(3): {
				valueEdit.setText(new StringBuilder().append(selectedParameter.getPeriod(Period.MINUTE_5)).toString());
				valueLabel.setText(appContext.getString(StringIds.minutely_edit));
				break;
				}
			}
		 }
		 CustomDialogBuilder builder = new CustomDialogBuilder(appContext,R.style.BaseDialogTheme);
    	 // The title comes from abbreviations at the same position, so position must be in range.
    	 builder.setTitleText((CharSequence) abbreviations.get(position));
         builder.setCustomView(textEntryView);
         // The cancel text is on the positive button and OK on the negative one.
         // ParamChangeListener receives the same type.
         builder.setPositiveButton(StringIds.cancal_btn, new CancelDialogListener(this));
         builder.setNegativeButton(StringIds.ok_btn, new ParamChangeListener(this,type));
         AlertDialog alert = builder.create();
         valueEdit.setFocusable(true);
         alert.setOnShowListener(new ShowKeyboardListener(this));
         alert.show();
	}
	
	// returns the last indicator whose label matches the term id
	static TaIndicator getActionType(String termId){
		// Stays null when no label equals termId.
		TaIndicator indicator = null;
		TaIndicator[] array = TaIndicator.values();
		for (TaIndicator ia : array) {
			if(TaIndicator.getLabel(ia).equals(termId)){
				indicator = ia;
			}
		}
		return indicator;
	}
}
