/*
 * Dialog button handler that clears one of two stored point arrays, then redraws and dismisses the
 * dialog; the pair is closeValues and lowerMarks under SAR, otherwise copyA and copyB.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ClearLineConfirmListener implements android.content.DialogInterface.OnClickListener{

	final IndicatorView chart;
	ClearLineConfirmListener(IndicatorView chart){
		this.chart=chart;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		if(IndicatorView.indicatorType != MainIndicatorType.SAR){
			 // The second array is cleared first; when the first array is null nothing is cleared,
			 // though the redraw and dismiss still run.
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
