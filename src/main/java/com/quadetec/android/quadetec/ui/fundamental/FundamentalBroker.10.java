package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.KeepAliveTimerTask;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerrank.BrokerRankItem;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Header row whose column widths, labels and visibility depend on the static isFirstTab and on
 * Quadetec.isTrend(). The layout methods use cells 1 to 12 of each label array, so the arrays
 * need at least 13 entries. Index 0 is never touched here.
 */
public class FundamentalBroker extends LinearLayout{

	public static String brokerCode;
	public static String brokerName;
    Commodity indexInfo;
    int rowCount;
    
    /**
     * Static, so every instance lays out for the same tab.
     */
    static boolean isFirstTab = true;
    private int headerHeight;

    FontFitTextView columnLabels[];
    FontFitTextView amountCells[];
    TextView totalView;
    TextView secondaryTotalView;
    private ImageView arrowIcon;
    MainButton mainButton;
    /**
     * Static, so restyling it in one instance changes the spinner seen by all instances.
     */
    static FakeSpinnerButton bottomSpinner;
    NameBlock nameBlock;
    NameBlock leftNameBlock;
    FundamentalCategory adapter;
    BranchListAdapter dataSource;
    BrokerTabHolder listAdapter;
    
    /**
     * Widths come from MainActivity.hostActivity, which must be set before this runs. Only the
     * non-trend path sizes nameBlock. The trend path stretches mainButton instead.
     */
    private void applyTabLayout(){
    	int wordWidth;
    	int rowWidth;
    	if (isFirstTab){
    		int windowWidth = MainActivity.hostActivity.getWindowManager().getDefaultDisplay().getWidth();
    		// The name column is three text-size units wide, and the rest is split in thirds. For
    		// example, a 1080 px window with a 40 px text size gives 120 and 320.
    		wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		rowWidth = (windowWidth - wordWidth) / 3;
    		if (!Quadetec.isTrend()){
    			nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
    			nameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_01));
    		}
    		else {
    			mainButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    			mainButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    			mainButton.setTextColor(Color.BLACK);
    		}
    		
    		amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
    		amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	
        	// Every cell is made visible before the name check hides some. Otherwise cells hidden
        	// on the other tab, or for an index, would stay hidden when switching here.
        	for (int i = 1; i < amountCells.length;i++)
            	amountCells[i].setVisibility(TextView.VISIBLE);
        		
       		// The two index names show cells 1 to 4 and the index total label. Any other commodity
       		// shows cells 1 to 6. Matching is exact, so the name must not be null.
       		if (indexInfo.getName().equals("加權指數") || indexInfo.getName().equals("櫃檯指數")){
       			for (int i = 5; i < amountCells.length; i++)
       				amountCells[i].setVisibility(TextView.GONE);
       			totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_36));
       		}
       		else {
       			for (int i = 7; i < amountCells.length; i++)
       				amountCells[i].setVisibility(TextView.GONE);
       			totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_16));
       		}

       		amountCells[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_02));
        	amountCells[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_04));
        	amountCells[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_03));
        	amountCells[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_05));
        	amountCells[5].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_06));
        	amountCells[6].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_07));
    	}
    	else{
    		int windowWidth = MainActivity.hostActivity.getWindowManager().getDefaultDisplay().getWidth();
    		// The name column takes a third of the window, and two cells share the rest. For
    		// example, 1080 gives 360 and 360. With 1081, integer division leaves 1 px unused.
    		wordWidth = windowWidth / 3;
    		rowWidth = (windowWidth - wordWidth) /2;
    		if (!Quadetec.isTrend()){
	    		nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
		    	nameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_01));
    		}else {
    			mainButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    			mainButton.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    			mainButton.setTextColor(Color.BLACK);
    		}
	    	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	// Cells 1 to 4 stay as they were. Nothing in this branch sets them visible again.
	    	for (int i = 5; i < amountCells.length;i++)
	    		amountCells[i].setVisibility(TextView.GONE);
	    	
	    	if (indexInfo.getName().equals("加權指數") || indexInfo.getName().equals("櫃檯指數"))
	    		totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_36));
	    	else 
	    		totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_16));
	    	
	    	amountCells[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_02));
	    	amountCells[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_03));
	    	amountCells[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_04));
	    	amountCells[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_05));
    	}
    	// Runs after either tab branch and reuses its wordWidth. The casts below assume each cell
    	// already holds LinearLayout.LayoutParams. On the first tab every cell 1 to 12 just
    	// received fresh ones. On the other tab cells 5 to 12 keep whatever params they had
    	// before.
    	if(Quadetec.isTrend()){
    		bottomSpinner.setLayoutParams(new LinearLayout.LayoutParams(
    				wordWidth, LayoutParams.MATCH_PARENT));
    		bottomSpinner.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
    		bottomSpinner.setTextColor(Color.BLACK);
    		// The size is in raw pixels, so it matches the q98 text-size dimension used for the
    		// column widths.
    		bottomSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX
    				, getResources().getDimensionPixelSize(
    						Dimens.q98_text_size));
    		bottomSpinner.setGravity(Gravity.CENTER);
    		
			((LinearLayout.LayoutParams)amountCells[1].getLayoutParams()).setMargins(2,0,0,2);
			amountCells[1].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[2].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[2].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[3].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[3].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[4].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[4].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[5].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[5].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		amountCells[6].setVisibility(View.GONE);
    		// Changes the params object in place after its margins are set. For example, rowWidth
    		// 320 gives 480, so cell 5 takes the space hidden cell 6 left.
    		amountCells[5].getLayoutParams().width = (int) (rowWidth * 1.5);
    		
    		((LinearLayout.LayoutParams)amountCells[7].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[7].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[8].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[8].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[9].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[9].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[10].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[10].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[11].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[11].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		((LinearLayout.LayoutParams)amountCells[12].getLayoutParams()).setMargins(2,0,0,2);
    		amountCells[12].setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
    		
    		arrowIcon.setVisibility(View.VISIBLE);
    		
    		// FrameLayout params, so the arrow's parent must be a FrameLayout. Its height is a
    		// third of the header, for example 120 gives 40.
    		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, headerHeight/3);
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			arrowIcon.setLayoutParams(params);
			arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    	}
    }
    
    private void applyColumnLayout() {
    	
    	// This branch takes its header height from the dimension resource, not from headerHeight.
    	if (isFirstTab) {
    		int windowWidth = MainActivity.hostActivity.getWindowManager().getDefaultDisplay().getWidth();
    		int wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		int rowWidth = (windowWidth - wordWidth) / 3;
        	nameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,(int) getResources().getDimension(Dimens.q98_listview_header_height)));
        	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	amountCells[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	
        	// Starts at 5. Cells 1 to 4 are never hidden by these layout methods, so they need no
        	// reset.
        	for (int i = 5; i < amountCells.length;i++)
        		amountCells[i].setVisibility(TextView.VISIBLE);

        	totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_35));
        	nameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_01));
        	amountCells[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_23));
        	amountCells[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_24));
        	amountCells[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_25));
        	amountCells[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_26));
        	amountCells[5].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_27));
        	amountCells[6].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_28));
        	amountCells[7].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_29));
        	amountCells[8].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_30));
        	amountCells[9].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_31));
        	amountCells[10].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_32));
        	amountCells[11].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_33));
        	amountCells[12].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_34));
    	}
    	else {
    		int windowWidth = MainActivity.hostActivity.getWindowManager().getDefaultDisplay().getWidth();
    		int rowWidth = (windowWidth - (windowWidth/3)) /2;
	    	nameBlock.setLayoutParams(new LinearLayout.LayoutParams(windowWidth/3,headerHeight));
	    	amountCells[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	amountCells[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	for (int i = 5; i < amountCells.length;i++)
	    		amountCells[i].setVisibility(TextView.GONE);
	    	
	    	totalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_35));
	    	nameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_5_01));
	    	// The second tab shows four of the first tab's labels in a different order, plus a
	    	// label the first tab does not use.
	    	amountCells[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_25));
	    	amountCells[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_31));
	    	amountCells[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_28));
	    	amountCells[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_5_05));
    	}
    }
    
    private void applySecondaryLayout(){
    	if (!isFirstTab){
    		// Width comes from FinancingFragment.activity, not MainActivity.hostActivity, so that
    		// field must be set first.
    		int windowWidth = FinancingFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
    		int rowWidth = (windowWidth - (windowWidth/3)) /2;
    		leftNameBlock.setLayoutParams(new LinearLayout.LayoutParams(windowWidth/3,headerHeight));
	    	columnLabels[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	columnLabels[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
	    	
	    	// Cells 1 to 4 are re-sized above, and every cell from 5 up is hidden.
	    	for (int i = 5; i < columnLabels.length;i++)
	    		columnLabels[i].setVisibility(TextView.GONE);
	    	
	    	secondaryTotalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_38));
	    	leftNameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_01));

	    	columnLabels[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_27));
	    	columnLabels[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_33));
	    	columnLabels[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_30));
	    	columnLabels[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_37));
	    	
    	}
    	else {
    		int windowWidth = FinancingFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
    		int wordWidth = (int)(getResources().getDimension(Dimens.q98_text_size) * 3);
    		int rowWidth = (windowWidth - wordWidth) / 3;
    		leftNameBlock.setLayoutParams(new LinearLayout.LayoutParams(wordWidth,headerHeight));
        	columnLabels[1].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[2].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[3].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[4].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[5].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[6].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[7].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[8].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[9].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[10].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[11].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
        	columnLabels[12].setLayoutParams(new LinearLayout.LayoutParams(rowWidth,LayoutParams.MATCH_PARENT));
    	
        	// Re-shows cells hidden by the other tab. Cells 1 to 4 were never hidden.
        	columnLabels[6].setVisibility(TextView.VISIBLE);
        	columnLabels[7].setVisibility(TextView.VISIBLE);
        	columnLabels[8].setVisibility(TextView.VISIBLE);
    	 	columnLabels[9].setVisibility(TextView.VISIBLE);
        	columnLabels[10].setVisibility(TextView.VISIBLE);
        	columnLabels[11].setVisibility(TextView.VISIBLE);
        	columnLabels[12].setVisibility(TextView.VISIBLE);
        	
        	secondaryTotalView.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_38));
        	leftNameBlock.setText(getResources().getString(KeepAliveTimerTask.fa_2_6_01));
        	columnLabels[1].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_25));
        	columnLabels[2].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_26));
        	columnLabels[3].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_27));
        	columnLabels[4].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_28));
        	columnLabels[5].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_29));
        	columnLabels[6].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_30));
        	columnLabels[7].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_31));
        	columnLabels[8].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_32));
        	columnLabels[9].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_33));
        	columnLabels[10].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_34));
        	columnLabels[11].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_35));
        	columnLabels[12].setText(getResources().getString(KeepAliveTimerTask.fa_2_6_36));
    	}
    }
    
    /**
     * Takes a Calendar.DAY_OF_WEEK value and returns a one-character label. Any value outside that
     * range returns the empty string.
     */
    private String getChineseWeekday(int day){
		String daystr = "";
		
		switch (day) { // Calendar.DAY_OF_WEEK
		case Calendar.MONDAY:
			daystr="一";
			break;
		case Calendar.TUESDAY:
			daystr="二";
			break;
		case Calendar.WEDNESDAY:
			daystr="三";
			break;
		case Calendar.THURSDAY:
			daystr="四";
			break;
		case Calendar.FRIDAY:
			daystr="五";
			break;
		case Calendar.SATURDAY:
			daystr="六";
			break;
		case Calendar.SUNDAY:
			daystr="日";
			break;
		}
		
		return daystr;
	}
    
    // Bubble sort, ascending by rank
    private ArrayList sortByRank(ArrayList input) {
		// Each outer pass moves the largest remaining rank to the end. n passes over n-1 adjacent
		// pairs make this quadratic in list size.
		for (int i = 0; i < input.size(); i++) {
			for (int j = 1; j < input.size(); j++) {
				if (((BrokerRankItem)(input.get(j))).getRank() 
					< ((BrokerRankItem)(input.get(j - 1))).getRank()) {
					BrokerRankItem temp = (BrokerRankItem)(input.get(j));
					input.set(j, ((BrokerRankItem)(input.get(j -1))));
					input.set(j - 1, temp);
				}
			}
		}
		return input;
	}
    
    // Bubble sort by the third code character, then by the fourth one,
    // comparing letters of different case as if they had the same case
    private ArrayList sortByCode(ArrayList input) {
    	// In-place, quadratic pass structure, like sortByRank. Elements must be BrokerBranch with
    	// non-null codes.
    	for (int i = 0; i < input.size(); i++) {
    		for (int j = 1; j < input.size(); j++) {
    			char tempCode = ((BrokerBranch)input.get(j)).getCode().charAt(3);
    			char next = ((BrokerBranch)input.get(j -1)).getCode().charAt(3);
    			char tempCode1 = ((BrokerBranch)input.get(j)).getCode().charAt(2);
    			char next1 = ((BrokerBranch)input.get(j -1)).getCode().charAt(2);
    			BrokerBranch temp = (BrokerBranch)input.get(j);
    			if(tempCode1 < next1){
    					input.set(j, ((BrokerBranch)input.get(j -1)));
						input.set(j - 1, temp);
    			}
    			else if(tempCode1 <= next1)
    				if(tempCode >= 'A' && tempCode <= 'Z' && next >= 'a' && next <= 'z'){
    					// Folds the uppercase letter to lowercase so 'B' and 'b' compare as the
    					// same letter.
    					tempCode += 'a' - 'A';
    					if(tempCode <= next){
    						input.set(j, ((BrokerBranch)input.get(j -1)));
    						input.set(j - 1, temp);
    					}
    				}
    				else if(tempCode >= 'a' && tempCode <= 'z' && next >= 'A' && next <= 'Z'){
    					// Folds the lowercase letter to uppercase. Only a strictly smaller result
    					// swaps, so a folded tie leaves the uppercase letter first.
    					tempCode -= 'a' - 'A';
    					if(tempCode < next) {
    						input.set(j, ((BrokerBranch)input.get(j -1)));
    						input.set(j - 1, temp);
    					}
    				}
    				else if(tempCode < next) {
    					input.set(j, ((BrokerBranch)input.get(j -1)));
    					input.set(j - 1, temp);
    				}
    		}
    	}
		return input;
	}
}
