/*
 * Dialog button handler with the same clearing rule: it nulls the second stored array if present,
 * else the first, using closeValues and lowerMarks under SAR and copyA and copyB otherwise, then
 * redraws and dismisses.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ClearLineDialogListener implements android.content.DialogInterface.OnClickListener{

	final IndicatorView chart;
	ClearLineDialogListener(IndicatorView chart){
		this.chart=chart;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		if(IndicatorView.indicatorType != MainIndicatorType.SAR){
    		 // Only one array is cleared per click, so clearing both takes two clicks; a null
    		 // first array leaves both untouched.
    		 if(chart.copyA != null && chart.copyB == null){
    		     chart.copyA = null;
    		 }else if(chart.copyA != null && chart.copyB != null){
    		     chart.copyB = null;
    		 }
		}else{
			 if(chart.closeValues != null && chart.lowerMarks == null){
    		     chart.closeValues = null;
    		 }else if(chart.closeValues != null && chart.lowerMarks != null){
    		     chart.lowerMarks = null;
    		 }
		}
		
		 chart.invalidate();
		 arg0.dismiss();
	}

}
