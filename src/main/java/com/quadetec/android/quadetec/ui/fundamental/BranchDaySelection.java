/*
 * Lets the user pick the period for a fundamental screen, either a fixed count of 1, 5, 10 or 20
 * days or a start and end date picked on a calendar. The choice is kept in static fields, so it
 * carries over to the next launch within the process. Separate listener objects, each given this
 * activity, handle the buttons, radios and calendar. onCreate applies the layout for the current
 * theme, seeds the dates with today on first use, then sets the mode from the calling screen named
 * in the "from" extra and from that screen's stored period. Any result returned to this activity
 * closes it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.ui.util.CalendarDateListener;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.Calendar;

public class BranchDaySelection extends ResumedActivity{

	/**
	 * Static day count shared across instances; onCreate overwrites it from the caller's stored
	 * period for the known screens, falling back to 1 whenever range mode is chosen.
	 */
	public static int selectedDays = 1;// default
	MainButton oneDayButton, fiveDayButton, tenDayButton, twentyDayButton, okButton;
	MainButton startDateButton, endDateButton;
	TextView rangeTitle, dayCountText, secondaryText, calendarText;
	RadioButton dayCountRadio, dateRangeRadio;
	String fromScreen;
	Activity activity;
	boolean needCalendar = true,firstLoad=true;
	/** True while the calendar edits the start date, false for the end date. */
	boolean dateSelected = true;
	/**
	 * Start date held as Calendar fields, with a zero-based month as in Calendar.MONTH; a startDay
	 * of 0 means no date has been set yet in this process.
	 */
	static int startYear, startMonth, startDay;// startDate
	static int endYear, endMonth, endDay; // endDate
	/**
	 * Static so the range choice carries into the next launch; onCreate may still override it from
	 * the caller.
	 */
	static boolean useDateRange = false;
	Bundle args = new Bundle();
	LinearLayout calendarLayout;
	CalendarView calendarView;
	
	/**
	 * The listeners are built as field initializers, so each holds this activity before onCreate
	 * has found any views.
	 */
	View.OnClickListener dayButtonListener = new DaySelectionClickListener(this);
	View.OnClickListener okListener = new BranchDayConfirmListener(this);
	View.OnClickListener dateButtonListener = new DateButtonClickListener(this);
	View.OnClickListener radioListener = new RadioModeListener(this);
	CalendarDateListener dateChangeListener = new BranchDayCalendarListener(this);

	/**
	 * When true, onCreate hides the view with id btn_linearlayout.
	 */
	static boolean buttonsHidden = false;
	
	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		
		
		
		// The trend theme uses its own layout, and later blocks under the same check restyle its
		// colors and calendar size.
		if (!Quadetec.isTrend())
			setContentView(LayoutIds.fundamental_day_selection);
		else
			setContentView(LayoutIds.fundamental_day_selection_trendpower);

		activity = this;

		//內容

		oneDayButton=(MainButton)findViewById(ResourceIds2.button01);//1日
		fiveDayButton=(MainButton)findViewById(ResourceIds2.button02);//5日
		tenDayButton=(MainButton)findViewById(ResourceIds2.button03);//10日
		twentyDayButton=(MainButton)findViewById(ResourceIds2.button04);//20日
		okButton=(MainButton)findViewById(ResourceIds2.ok_btn);
		startDateButton=(MainButton)findViewById(ResourceIds2.start_date);
		endDateButton=(MainButton)findViewById(ResourceIds2.end_date);
		rangeTitle=(TextView)findViewById(ResourceIds2.textView01);//起迄日期
		dayCountText=(TextView)findViewById(ResourceIds2.textView03);//天數
		secondaryText=(TextView)findViewById(ResourceIds2.textView04);
		calendarText=(TextView)findViewById(ResourceIds2.calText);

		dayCountRadio = (RadioButton) findViewById(ResourceIds2.radio01);
		dateRangeRadio = (RadioButton) findViewById(ResourceIds2.radio02);
		calendarLayout = (LinearLayout) findViewById(ResourceIds2.linearCalendar);
		calendarView = (CalendarView) findViewById(ResourceIds2.calendarView1);
		
		//按鈕
		oneDayButton.setOnClickListener(dayButtonListener);
		fiveDayButton.setOnClickListener(dayButtonListener);
		tenDayButton.setOnClickListener(dayButtonListener);
		twentyDayButton.setOnClickListener(dayButtonListener);
		okButton.setOnClickListener(okListener);
		startDateButton.setOnClickListener(dateButtonListener);
		endDateButton.setOnClickListener(dateButtonListener);
		dayCountRadio.setOnClickListener(radioListener);
		dateRangeRadio.setOnClickListener(radioListener);
		
		
		int h = getResources().getDisplayMetrics().heightPixels;
		
		
		// Calendar height is a share of the screen height: 40% up to 800 px, else 45%, so 800 px
		// gives 320 and 1920 px gives 864. The trend theme later replaces this with a dimension
		// resource.
		int cellsize = (h<=800) ? (int) (h * 0.4) : (int) (h * 0.45);

		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , cellsize);

		calendarView.setLayoutParams(layoutparams);
		calendarView.setOnDateChangeListener(dateChangeListener);

		//first time
		if (startDay == 0) {
			Calendar calendar = Calendar.getInstance();

			startYear = calendar.get(Calendar.YEAR);
			startMonth = calendar.get(Calendar.MONTH);
			startDay = calendar.get(Calendar.DATE);
			
			endYear = calendar.get(Calendar.YEAR);
			endMonth= calendar.get(Calendar.MONTH);
			endDay = calendar.get(Calendar.DATE);
		}

		updateStartDateText();
		updateEndDateText();

		boolean flag = useDateRange;
		Calendar calendar1 = Calendar.getInstance();
		// set(year, month, day) keeps the current time of day and changes only the date fields.
		calendar1.set(startYear, startMonth, startDay);
		// firstLoad is set to true again here; the period branches below check it before
		// preselecting the start date button on the trend theme.
		firstLoad=true;
		calendarView.setDate(calendar1.getTimeInMillis());
		calendarText.setVisibility(View.INVISIBLE);
		// setting the date may switch the mode through the listener; restore it
		if (!flag && useDateRange) {
			useDateRange = flag;
			dayCountRadio.setChecked(true);
			dateRangeRadio.setChecked(false);
			calendarText.setVisibility(View.INVISIBLE);
		}

		Bundle bundle = getIntent().getExtras();
		// Without extras, needCalendar keeps its default of true; with extras that lack the key,
		// getBoolean returns false and the calendar is hidden.
		if (bundle != null) {
			fromScreen = bundle.getString("from");
			needCalendar = bundle.getBoolean("needCalendar");
			
		}

		if (needCalendar) {			
			calendarLayout.setVisibility(View.VISIBLE);
		} else {
			// Hiding the calendar also forces day-count mode, since no dates can be picked.
			calendarLayout.setVisibility(View.GONE);
			dayCountRadio.setChecked(true);
			dateRangeRadio.setChecked(false);
			useDateRange = false;
		}
		
		if (Quadetec.isTrend()) 
		{
			findViewById(ResourceIds2.linear1).setBackgroundColor(Color.BLACK);

			((View)rangeTitle.getParent()).setBackgroundResource(ColorResources.earlylearner_darkred);//起迄日數的背景色
			dayCountRadio.setTextColor(Color.WHITE);

			// If either color list fails to load, the exception is swallowed and the remaining
			// buttons keep their default text colors; the OK background below is still applied.
			try {
				XmlResourceParser parser = getResources().getXml(DrawableResources.bargin_button_textcolor);
				ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);	
				oneDayButton.setTextColor(csl);
				fiveDayButton.setTextColor(csl);
				tenDayButton.setTextColor(csl);
				twentyDayButton.setTextColor(csl);
				startDateButton.setTextColor(csl);
				endDateButton.setTextColor(csl);

				parser = getResources().getXml(DrawableResources.earlylearner_button_textcolor);
				csl = ColorStateList.createFromXml(getResources(), parser);	
				okButton.setTextColor(csl);
			}catch (Exception ex) {

			}						
			okButton.setBackgroundResource(ColorResources.earlylearner_default_red);//確定 紅色
		}

		//broker
		if (fromScreen.equals("BrokerBranchInOut")
				|| fromScreen.equals("CustomBranchInOut")
				|| fromScreen.equals("BrokerInOut")
				|| fromScreen.equals("MainBargainingChip")) {

		}

		else if (fromScreen.equals("FundamentalBroker_MainPlus")) //券商總表
		{
			// A period amount of 0 means the caller uses a date range. Range mode is shown and
			// selectedDays falls back to 1.
			if (FundamentalBroker.periodType.getAmount() == 0)
			{
				selectedDays = 1;
				dayCountRadio.setChecked(false);
				dateRangeRadio.setChecked(true);
				useDateRange=true;
				if (Quadetec.isTrend()) {
					if(firstLoad)
					startDateButton.setSelected(true);
				}
				
			} 
			else 
			{
				// Otherwise the stored amount becomes the day count, so an amount of 10 selects
				// day-count mode and the ten-day button is highlighted below.
				selectedDays = FundamentalBroker.periodType.getAmount();
				dayCountRadio.setChecked(true);
				dateRangeRadio.setChecked(false);
				useDateRange=false;
			}
		}//券商總表

		else if (fromScreen.equals("FundamentalBroker_Main"))
		{
			// Same rule using BrokerMainFragment.dayRange, but without preselecting the start date
			// button on the trend theme.
			if (BrokerMainFragment.dayRange.getAmount() == 0) 
			{
				selectedDays=1;
				dayCountRadio.setChecked(false);
				dateRangeRadio.setChecked(true);
				useDateRange=true;
			} 
			else 
			{
				selectedDays = BrokerMainFragment.dayRange.getAmount();
				dayCountRadio.setChecked(true);
				dateRangeRadio.setChecked(false);
				useDateRange=false;
			}
		}
		else if (fromScreen.equals("MainAnalysis")) 
		{
			// Same rule for the analysis screen using AnalysisConfig.dayRange.
			if (AnalysisConfig.dayRange.getAmount() == 0) 
			{
				selectedDays = 1;
				dayCountRadio.setChecked(false);
				dateRangeRadio.setChecked(true);
				useDateRange = true;
				if (Quadetec.isTrend()) {
					if(firstLoad)
						startDateButton.setSelected(true);
				}
			} 
			else 
			{
				selectedDays = AnalysisConfig.dayRange.getAmount();
				dayCountRadio.setChecked(true);
				dateRangeRadio.setChecked(false);
				useDateRange = false;
			}

		}//MainAnalysis
		
		else if (fromScreen.equals("MainPrice")) 
		{
			// Same rule for the price screen using PriceFragment.defaultUnit.
			if (PriceFragment.defaultUnit.getAmount() == 0) 
			{
				selectedDays = 1;
				dayCountRadio.setChecked(false);
				dateRangeRadio.setChecked(true);
				useDateRange = true;
				if (Quadetec.isTrend()) {
					if(firstLoad)
					startDateButton.setSelected(true);
				}
				
			} 
			else 
			{ 
				selectedDays = PriceFragment.defaultUnit.getAmount();
				dayCountRadio.setChecked(true);
				dateRangeRadio.setChecked(false);
				useDateRange = false;
			}
		}
		
		else if (fromScreen.equals("BranchSettingFragment")) {
			
		}
		
		// Final sync of the radios and calendar text with useDateRange; this also covers callers
		// whose branch above left the mode untouched.
		if (useDateRange) 
		{
			dateRangeRadio.setChecked(true);
			calendarText.setVisibility(View.VISIBLE);
		} 
		else 
		{
			dayCountRadio.setChecked(true);
			calendarText.setVisibility(View.INVISIBLE);
		}
		
		// Only 1, 5, 10 and 20 change a button; any other count, such as 3, leaves the selected
		// states as they are, while the text below still shows the number.
		highlightDayButton(selectedDays);
		dayCountText.setText(String.valueOf(selectedDays));
		
		if (buttonsHidden) 
		{
			findViewById(ResourceIds2.btn_linearlayout).setVisibility(View.GONE);
		}
		
		// Trend theme: the calendar text is hidden even in range mode, and the calendar height set
		// earlier is replaced with a dimension resource.
		if (Quadetec.isTrend())
		{			
			calendarText.setVisibility(View.GONE);
			int calendarHeight = (int) getResources().getDimension(Dimens.fundamental_day_select_calendar_height);
			int margin3 = (int) getResources().getDimension(Dimens.fundamental_day_select_margin3);

			((LinearLayout.LayoutParams)calendarView.getLayoutParams()).height = calendarHeight;
			((LinearLayout.LayoutParams)calendarView.getLayoutParams()).setMargins(0, margin3, 0, 0);
			
			startDateButton.setBackgroundResource(DrawableResources.fundamental_broker_button);
			endDateButton.setBackgroundResource(DrawableResources.fundamental_broker_button);
		}
		
	}

	/**
	 * Writes the start date as year/month/day, padding month and day below 10 with a leading zero;
	 * startMonth is zero-based, so startMonth 2 and startDay 7 show as year/03/07.
	 */
	final void updateStartDateText() {

		if(startMonth+1 <10 && startDay>=10){
		startDateButton.setText(startYear + "/" + "0"
				+  (startMonth+1) + "/" + startDay);
		}
		
		else if(startDay<10 && startMonth+1 >=10){
			startDateButton.setText(startYear + "/" +  
					 (startMonth+1) + "/" +"0"+ startDay);
		}
		
		else if(startMonth+1 <10 && startDay<10){
			startDateButton.setText(startYear + "/" + "0" +
					 (startMonth+1) + "/" + "0"+ startDay);
		}
		
		else{
			startDateButton.setText(startYear + "/" +
					 (startMonth+1) + "/" +  startDay);
		}
	}

	/**
	 * Same formatting for the end date, so endMonth 11 and endDay 5 give year/12/05.
	 */
	final void updateEndDateText() {

		if(endMonth+1 <10 && endDay>=10){
		endDateButton.setText(endYear + "/" + "0"
				+  (endMonth+1) + "/" +  (endDay ));
		}
		else if(endMonth+1 >=10 && endDay<10){
			endDateButton.setText(endYear + "/" +(
					 (endMonth+1)) + "/" +  "0"+(endDay ));
		}
		else if(endMonth+1 <10 && endDay<10){
			endDateButton.setText(endYear + "/" +"0"+
					 (endMonth+1) + "/" +  "0"+(endDay ));
		}
		
		else{
			endDateButton.setText(endYear + "/" +
					 (endMonth+1) + "/" +  (endDay ));
		}

	}

	/**
	 * Selects only the button for a count of 1, 5, 10 or 20, and clears the other day buttons and
	 * both date buttons.
	 */
	void highlightDayButton(int day) 
	{
		if (day == 1) 
		{
			// first button
			oneDayButton.setSelected(true);
			fiveDayButton.setSelected(false);
			tenDayButton.setSelected(false);
			twentyDayButton.setSelected(false);
			startDateButton.setSelected(false);
			endDateButton.setSelected(false);
		} 
		else if (day == 5) 
		{
			oneDayButton.setSelected(false);
			fiveDayButton.setSelected(true);
			tenDayButton.setSelected(false);
			twentyDayButton.setSelected(false);
			startDateButton.setSelected(false);
			endDateButton.setSelected(false);
		}
		else if (day == 10) 
		{
			oneDayButton.setSelected(false);
			fiveDayButton.setSelected(false);
			tenDayButton.setSelected(true);
			twentyDayButton.setSelected(false);
			startDateButton.setSelected(false);
			endDateButton.setSelected(false);
		} 
		else if (day == 20) 
		{
			oneDayButton.setSelected(false);
			fiveDayButton.setSelected(false);
			tenDayButton.setSelected(false);
			twentyDayButton.setSelected(true);
			startDateButton.setSelected(false);
			endDateButton.setSelected(false);
			
		}
		
	}

	/**
	 * Any returned result finishes this activity too, whatever its request code, result code or
	 * data.
	 */
	protected void onActivityResult(int req, int val, Intent i) {
		super.onActivityResult(req, val, i);
		finish();
	}

	private void showOnlineHelp() { //介面說明
	}
	
	/**
	 * Compares the item title with the online-help string; the method always returns false, so the
	 * item is not reported as consumed.
	 */
	public boolean onOptionsItemSelected(MenuItem menuitem) {

		super.onOptionsItemSelected(menuitem);
		if (menuitem.getTitle().equals(
				getResources().getString(StringIds.online_helper_on))) {
			showOnlineHelp();
		}
		
		return false;
	}
}
