package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;

/**
 * The chart views and modes are static, so they are shared by all instances. Whichever code
 * assigns them last decides what every panel sees.
 */
public class ChartActionPanel extends QuadetecFragment {
	public static MainValueView mainValueView;	
	public static TrendLineAction actionMode = TrendLineAction.Action_Default_Line;
	public static PointSetMode chartMode3 = PointSetMode.System_Support;
	public static boolean branchResetPending = true;
	Activity activity;

	static SubValueView subValueView0;
	static SubValueView subValueView1;
	static SubValueView subValueView2;
	private static TaZoomView zoomView;
	
    public static MainContentChart mainChart;
    public static SubChart subChart1;
    public static SubChart subChart2;
    public static SubChart subChart0;
    public static CrossLineView crossLineView;
    public static trendlinechart trendLineChart;
    public static DateView dateView;
    public static ChartFrame chartFrame;
    public static ValueFrame valueFrame;
    public static ChartScrollView chartScrollView;
    public static Period period;
      
    
    
    final String title;
    final String labels[];
    private final Runnable refreshTask;

    
    LinearLayout actionContainer;
    Q98ImageButton actionButtonOne;
    static ImageButton actionImageButton;
    Q98ImageButton actionButtonTwo;
    Q98ImageButton actionButtonThree;
    public LinearLayout layoutZ;

    public LinearLayout container;
    private TextView captionFive;
    private TextView captionSix;
    private TextView captionThree;
    private TextView captionFour;
    public LinearLayout layoutX;
    private TextView captionOne;
    private TextView captionTwo;
    private TextView captionSeven;
    private TextView captionEight;    
    TextView lowText;
    TextView highText;
    TextView changeView;
    public TextView actionMessage;
    TextView closeText;
    
    public LinearLayout footerLayout;
    
    MainButton moreHighButton;
    MainButton highButton;
    MainButton lowButton;
    MainButton moreLowButton;
    
    MainButton closeButton;
    MainButton minuteButtonB;
    MainButton minuteButtonC;
    
    
    String groups[];
    
    /**
     * The layout update is queued on actionContainer's handler, so it runs after the caller's
     * visibility changes are applied instead of in the middle of them.
     */
    final void postUpdate() {
		actionContainer.post(new ColumnLayoutUpdater(this));
	}
    
	
	
	public void applyTheme()
	{
		// The footer goes against the theme: gray when dark, black when light. Every view touched
		// here must already be inflated, or this throws.
		if(TabFragment.darkTheme)
		{
			layoutX.setBackgroundColor(Color.BLACK);
			actionMessage.setTextColor(Color.WHITE);
			container.setBackgroundColor(Color.BLACK);
			changeView.setTextColor(Color.WHITE);
			highText.setTextColor(Color.WHITE);
			lowText.setTextColor(Color.WHITE);
			closeText.setTextColor(Color.WHITE);
			captionFive.setTextColor(Color.WHITE);
			captionSix.setTextColor(Color.WHITE);
			captionThree.setTextColor(Color.WHITE);
			captionFour.setTextColor(Color.WHITE);
			captionOne.setTextColor(Color.WHITE);
			captionTwo.setTextColor(Color.WHITE);
			captionSeven.setTextColor(Color.WHITE);
			captionEight.setTextColor(Color.WHITE);
			layoutZ.setBackgroundColor(Color.BLACK);
			footerLayout.setBackgroundColor(Color.GRAY);
		}
		else
		{
			layoutX.setBackgroundColor(Color.WHITE);
			actionMessage.setTextColor(Color.BLACK);
			container.setBackgroundColor(Color.WHITE);
			changeView.setTextColor(Color.BLACK);
			highText.setTextColor(Color.BLACK);
			lowText.setTextColor(Color.BLACK);
			closeText.setTextColor(Color.BLACK);
			captionFive.setTextColor(Color.BLACK);
			captionSix.setTextColor(Color.BLACK);
			captionThree.setTextColor(Color.BLACK);
			captionFour.setTextColor(Color.BLACK);
			captionOne.setTextColor(Color.BLACK);
			captionTwo.setTextColor(Color.BLACK);
			captionSeven.setTextColor(Color.BLACK);
			captionEight.setTextColor(Color.BLACK);	
			layoutZ.setBackgroundColor(Color.WHITE);
			footerLayout.setBackgroundColor(Color.BLACK);
		}
	}
	
	
	public void showActionPanel()
	{
		// Any one of these four flags suppresses the panel. Values are not reset in that case.
		if(TabFragment.hideActionPanel || TabFragment.skipActionPanel || TabFragment.blockActionPanel || !TabFragment.actionPanelEnabled)
		{
			return;
		}
		layoutX.setVisibility(View.VISIBLE);
		// Zero every value before refreshActionText(true) re-selects buttons from the visible
		// lines.
		setActionValue(0, 0f, TrendLineAction.Action_High);
		setActionValue(0, 0f, TrendLineAction.Action_Low);
		setActionValue(0, 0f, TrendLineAction.Action_More_High);
		setActionValue(0, 0f, TrendLineAction.Action_More_Low);
		
		refreshActionText(true);
	}
	
	public void setButtonsEnabled(boolean enabled) {
		highButton.setEnabled(enabled);
		moreHighButton.setEnabled(enabled);
		lowButton.setEnabled(enabled);
		moreLowButton.setEnabled(enabled);
		
	}
	
	/**
	 * Selection is cleared as well as the values. The literal "0.00%" texts overwrite the
	 * locale-formatted percent that setActionValue just wrote.
	 */
	public void resetActionValues() {
		highButton.setSelected(false);
		moreHighButton.setSelected(false);
		lowButton.setSelected(false);
		moreLowButton.setSelected(false);
		
	    setActionValue((float) 0, 0f, TrendLineAction.Action_High);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_Low);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_More_High);
	    setActionValue((float) 0, 0f, TrendLineAction.Action_More_Low);	
	    
	    lowText.setText("0.00%");
	    highText.setText("0.00%");
	    changeView.setText("0.00%");
	    closeText.setText("0.00%"); 
	}
	
	
	
    
	
    public void refreshActionText(boolean isSelectChangeStatus)
    {
    	// Java precedence groups this as (drawMode && System_Support) || showExtra. Nothing in
    	// this method makes the two buttons visible again once hidden.
    	if(trendlinechart.drawMode && chartMode3 == PointSetMode.System_Support || ChartConstants.showExtra) {
    		actionImageButton.setVisibility(View.GONE);
        	actionButtonThree.setVisibility(View.GONE);
    	}
		SharedPreferences mysetting = activity.getSharedPreferences("q98_action_plan", 0);
		// actionMode must not be null. toString() here, and the switch below, would throw.
		Log.e("jdoe", "mActionTool"+actionMode.toString());

		actionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_us));
		
		// The showExtra flag picks the source list for this call. It must not change during the
		// loop, because the index is read from the same list the count came from.
		int lineCount = ChartConstants.showExtra ? mainChart.seriesList.size() : trendLineChart.lines.size();
		
		boolean visible;
		TrendLineAction lineType;
		
		// Every visible line overwrites actionMessage, so the last visible line in list order
		// wins. Buttons are only selected here, never deselected, so previous selections stay
		// unless the caller cleared them.
		for (int i =0; i< lineCount; i++) {
			
			if (ChartConstants.showExtra) {
				visible = mainChart.seriesList.get(i).getVisible();
				lineType = mainChart.seriesList.get(i).getAction();
			} else {
				// For trend lines, "visible" means the magnetic flag. updateActionState toggles
				// this same flag.
				visible = trendLineChart.lines.get(i).isMagnetic();
				lineType = trendLineChart.lines.get(i).getAction();
			}
	
			if (visible) {
				switch (lineType) {
				case Action_High:
					String stopLossCall = "";
					if(mysetting.getBoolean("BtnMoreDown", true)) {
						stopLossCall = activity.getString(StringIds.Q98_action_Long_High_btn);
						if(isSelectChangeStatus)
							highButton.setSelected(true);
					}
					else {
						stopLossCall = activity.getString(StringIds.Q98_action_Short_Low);
						if(isSelectChangeStatus)
							lowButton.setSelected(true);
					}
					
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
					break;
				case Action_Low:
					String stopLossPut = "";
					if(mysetting.getBoolean("BtnMoreDown", true)) {
						stopLossPut = activity.getString(StringIds.Q98_action_Long_Low_btn);
						
						if(isSelectChangeStatus)
							lowButton.setSelected(true);
					}
					else {
						stopLossPut = activity.getString(StringIds.Q98_action_Short_High);
						if(isSelectChangeStatus)
							highButton.setSelected(true);
					}
					
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossPut));
					break;
				
				case Action_More_High:
					if(isSelectChangeStatus)
						moreHighButton.setSelected(true);
					actionMessage.setText(activity.getString(StringIds.Q98_action_MoreHigh_message));
					break;
				case Action_More_Low:
					if(isSelectChangeStatus)
						moreLowButton.setSelected(true);
					actionMessage.setText(activity.getString(StringIds.Q98_action_MoreLow_message));
					break;
				
				}
			}
		}
		
		
	  	// This second pass runs after the loop and replaces the message set there, unless
	  	// actionMode is Action_Default_Line or another value not listed. Each case shows its
	  	// message only while the matching button is selected, and clears it otherwise.
	  	String stopLossCall;
		switch(actionMode)
		{
		case Action_High:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Long_High_btn);
				if(highButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			else
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Short_High);
				if(lowButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_High_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			
		  	
		  	break;
		case Action_Low:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Long_Low_btn);
				if(lowButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			else
			{
				stopLossCall = activity.getString(StringIds.Q98_action_Short_Low);
				if(highButton.isSelected()){
					actionMessage.setText(String.format(activity.getString(StringIds.Q98_action_Low_message), stopLossCall));
				}
				else{
					actionMessage.setText("");
				}
			}
			
			break;
		case Action_More_High:
			
			if(moreHighButton.isSelected()){
				actionMessage.setText(activity.getString(StringIds.Q98_action_MoreHigh_message));
			}
			else{
				actionMessage.setText("");
			}
			
		  	
		  	break;
		case Action_More_Low:
			if(moreLowButton.isSelected()){
				actionMessage.setText(activity.getString(StringIds.Q98_action_MoreLow_message));
				
			}
			else{
				actionMessage.setText("");
			}
			
		  	
		  	break;
		}
		postUpdate();
    }
    
    
    public void setActionValue(float stoplossvalue, float closePercent, TrendLineAction actionline)
    {
    	// Mode 0 is Context.MODE_PRIVATE. This is the same preferences file that refreshActionText
    	// reads.
    	SharedPreferences mysetting = activity.getSharedPreferences("q98_action_plan", 0);
    	String showdata = "----";
    	String show_percent_data = "----";
    	
    	// Price text has three outcomes: exactly 0 gives "0.00", a negative value keeps "----",
    	// and a positive value goes through PriceFormatter.
    	if(stoplossvalue == 0)
    	{
    		showdata = "0.00";
    	}
    	else if (stoplossvalue< 0){
    		// negative values keep the placeholder text
    	}
    	else
    	{
    		showdata = PriceFormatter.formatPrice(stoplossvalue,false);
    		
    	}
    	
    	// A NaN percent leaves "----". Any other value is rounded to two places, so 1.234f becomes
    	// "1.23%". String.format uses the default locale, so some locales show "1,23%".
    	if(!Float.isNaN(closePercent))
    		show_percent_data = String.format("%.2f",closePercent) + "%";
    	
    	// With "BtnMoreDown" true or unset, Action_High fills the high button and highText and
    	// Action_Low the low ones. With it false the two swap: Action_High writes to
    	// lowButton/lowText and Action_Low to highButton/highText, using the Short_* format
    	// strings.
    	switch(actionline)
		{
		case Action_High:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				if(!showdata.equals("")) {
					highText.setText(show_percent_data);
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_High_btn_contain_value),showdata));
				}
				else {
					highText.setText("");
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_High_btn_contain_value),showdata));
				}

			}
			else
			{
				if(!showdata.equals("")) {
					lowText.setText(show_percent_data);
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_High_btn_contain_value),showdata));
				}
				else {
					lowText.setText("");
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_High_btn_contain_value),showdata));
				}

			}
		  	break;
		case Action_Low:
			if(mysetting.getBoolean("BtnMoreDown", true))
			{
				if(!showdata.equals("")) {
					lowText.setText(show_percent_data);
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_Low_btn_contain_value),showdata));
				}
				else {
					lowText.setText("");
					lowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					lowButton.setText(String.format(activity.getString(StringIds.Q98_action_Long_Low_btn_contain_value),showdata));
				}

			}
			else
			{
				if(!showdata.equals("")) {
					highText.setText(show_percent_data);
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_Low_btn_contain_value) ,showdata));
				}
				else {
					highText.setText("");
					highButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
					highButton.setText(String.format(activity.getString(StringIds.Q98_action_Short_Low_btn_contain_value),showdata));
				}

			}
			
		  	break;
		case Action_More_High:
			if(!showdata.equals("")) {
				changeView.setText(show_percent_data);
				moreHighButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreHighButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreHigh_btn_contain_value),showdata));
			}
			else {
				changeView.setText("");
				moreHighButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreHighButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreHigh_btn_contain_value),showdata));
			}

		  	break;
		  	
		case Action_More_Low:
			if(!showdata.equals("")) {
				closeText.setText(show_percent_data);
				moreLowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreLowButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreLow_btn_contain_value),showdata));
			}
			else {
				closeText.setText("");
				moreLowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_Q98_action_textsize_percient));
				moreLowButton.setText(String.format(activity.getString(StringIds.Q98_action_MoreLow_btn_contain_value),showdata));
			}

		  	break;
		}
    	
    }
    
    
    final void showTabButtons() {
    	closeButton.setVisibility(View.VISIBLE);
		minuteButtonB.setVisibility(View.VISIBLE);
		minuteButtonC.setVisibility(View.VISIBLE);
    	postUpdate();
    }
    
    
    /**
     * A null period throws in the switch. A period other than the three listed leaves all three
     * buttons as they were.
     */
    public void updateTabVisibility()
    {
    	switch(period)
    	{
    	case Close:
    		closeButton.setVisibility(View.VISIBLE);
    		minuteButtonB.setVisibility(View.GONE);
    		minuteButtonC.setVisibility(View.GONE);
    	  	break;
    	case MinuteB:
    		closeButton.setVisibility(View.GONE);
    		minuteButtonB.setVisibility(View.VISIBLE);
    		minuteButtonC.setVisibility(View.GONE);
    	  	break;
    	case MinuteC:
    		closeButton.setVisibility(View.GONE);
    		minuteButtonB.setVisibility(View.GONE);
    		minuteButtonC.setVisibility(View.VISIBLE);
    	  	break;
    	}
    	postUpdate();
    }

    
    /**
     * Every line whose action matches is updated, not only the first. Turning a line off zeroes
     * its values; turning it on reloads its current stop-loss and close percent.
     */
    private void updateActionState(TrendLineAction action, boolean status) {
    	if(!ChartConstants.showExtra) {
	    	for(TrendLine line : trendLineChart.lines) {
	    		
	    		if(line.getAction().equals(action)) {
	    			line.setMagnetic(status);
		    		if(status) {
		    			setActionValue(trendLineChart.getStopLossValue(line), trendLineChart.getClosePercent(line.getAction()), line.getAction());
		    		} else {
		    			setActionValue(0, 0f, line.getAction());
		    		}
	    		}
	    		
	    	}
	    	
	    	// Trend lines redraw through refresh(). The indicator branch redraws through
	    	// invalidate() instead.
	    	trendLineChart.refresh();
    	} else {
			
			for (IndicatorSeries line : mainChart.seriesList) {
				
	    		if(line.getAction().equals(action)) {
	    			line.setVisible(status);
		    		if(status) {
		    			// The last element of getValues() is used as the current value, so an
		    			// empty array throws here.
		    			setActionValue((float) line.getValues()[line.getValues().length - 1], 
		    					mainChart.getClosePercent(line.getAction()), line.getAction());
		    		} else {
		    			setActionValue(0, 0f, line.getAction());
		    		}
	    		}
			}
			mainChart.invalidate();
    	}
    }

        
    /**
     * Each call starts a new thread and keeps no reference, so repeated calls run threads side by
     * side.
     */
    public static void startTask() {
    	ActionPlanThread current = new ActionPlanThread();
        current.start();
    }
    
    
	/**
	 * Registers this panel with every static chart view. All of them, zoomView included, must be
	 * set before this call.
	 */
	public void attachViews() {
		trendLineChart.setActionPanel(this);
		dateView.setActionPanel(this);
		chartFrame.setActionPanel(this);
		valueFrame.setActionPanel(this);
		mainChart.setActionPanel(this);
		subChart1.setActionPanel(this);
		subChart2.setActionPanel(this);
		subChart0.setActionPanel(this);
		chartScrollView.setActionPanel(this);
		
		zoomView.setActionPanel(this);
	}
	
	/**
	 * Views that are not visible get an empty tag. mainChart is tagged whatever its visibility.
	 */
	public static void tagVisibleViews() {
		if(subChart1 != null){
			if(subChart1.getVisibility() == View.VISIBLE){
				subChart1.setTag("SubChart1");
			}
			else{
				subChart1.setTag("");
			}
		}
		if(subChart2 != null){
			if(subChart2.getVisibility() == View.VISIBLE){
				subChart2.setTag("SubChart2");
			}
			else{
				subChart2.setTag("");
			}
		}
		if(subChart0 != null){
			if(subChart0.getVisibility() == View.VISIBLE){
				subChart0.setTag("SubChart0");
			}
			else{
				subChart0.setTag("");
			}
		}
		if(mainChart != null){
			mainChart.setTag("mainchart");
		}
		if(mainValueView != null){
			if(mainValueView.getVisibility() == View.VISIBLE){
				mainValueView.setTag("MainValueView");
			}
			else{
				mainValueView.setTag("");
			}
		}
		if(subValueView1 != null){
			if(subValueView1.getVisibility() == View.VISIBLE){
				subValueView1.setTag("SubValueView1");
			}
			else{
				subValueView1.setTag("");
			}
		}
		if(subValueView2 != null){
			if(subValueView2.getVisibility() == View.VISIBLE){
				subValueView2.setTag("SubValueView2");
			}
			else{
				subValueView2.setTag("");
			}
		}
		if(subValueView0 != null){
			if(subValueView0.getVisibility() == View.VISIBLE){
				subValueView0.setTag("SubValueView0");
			}
			else{
				subValueView0.setTag("");
			}
		}
	}
	
	/**
	 * This clears the tags set by tagVisibleViews for the views listed below. Null views are
	 * skipped.
	 */
	public static void clearViewTags() {
		if(subChart1 != null){
			subChart1.setTag("");
		}
		if(subChart2 != null){
			subChart2.setTag("");
		}
		if(subChart0 != null){
			subChart0.setTag("");
		}
		if(mainChart != null){
			mainChart.setTag("");
		}
		if(mainValueView != null){
			mainValueView.setTag("");
		}
		if(subValueView1 != null){
			subValueView1.setTag("");
		}
		if(subValueView2 != null){
			subValueView2.setTag("");
		}
	}
	
	
}
