/*
 * Plots, for daily bars only, the gap between each main bar's close and the close of the secondary
 * bar with the same date. computeValues walks both date-ordered lists together with one forward
 * cursor and fills values1. setRange then turns the filled part of values1 into a range centred on
 * zero, which draw and updateLegend read. All state lives in the shared SubChart: values1,
 * maxValue, minValue and the title and value views.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.util.Log;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class FuturePriceDiffIndicator implements SubChartRenderer {

	final SubChart chart;

	public FuturePriceDiffIndicator(SubChart chart) {
		this.chart = chart;
	}

	@Override
	public void computeValues() {
		// values1 is refilled before the early return, so a non-daily period or an empty data set
		// leaves the series in its refilled state and no old differences remain.
		this.chart.values1 = this.chart.fillArray(this.chart.values1);

		// The secondary bars are copied into a new list, so the walk below reads one fixed
		// snapshot of them.
		List<BarData> future = new ArrayList<BarData>(this.chart.
	            host.getSecondaryBars());

		if ((this.chart.dataCount == 0) || (this.chart.host.getPeriod() != Period.DAILY ))
			return;
		else {
			if ( this.chart.dataList != null )
			{
			int k=0;
			int finalIndexOfSecondaries= future.size()-1;
			for (int i=0; i<this.chart.dataCount; i++ ) {
				BarData data = this.chart.dataList.get(i);
				short date = data.getDate();
				// k only moves forward: secondary bars skipped here are not looked at again
				while (k <= finalIndexOfSecondaries) {
					BarData dataFuture = (BarData) future.get(k);
					// Dates compare as unsigned 16-bit numbers through & 0xFFFF, so a short above
					// 32767 still sorts after smaller ones. Once a secondary date passes the main
					// date, this bar has no match and the loop stops without moving k. For
					// example, with main date 5 and secondary date 7 it breaks, and the next main
					// bar tries date 7 again.
					if ((dataFuture.getDate() & 0xFFFF) > (date & 0xFFFF)) {
						break;
					}
					// A secondary bar dated before the main bar is stepped over for good.
					if (dataFuture.getDate() != date) {
						k++;
						continue;
					}
					// Example: a close of 101.5 against a secondary close of 100.0 stores 1.5 at
					// index i. A NaN difference becomes Double.MIN_VALUE and is not written, so
					// that slot keeps its refilled value.
					double diff = data.getClose() -  dataFuture.getClose();
					if (Double.isNaN(diff)) {
						diff = Double.MIN_VALUE;							
					}						
					if (diff != Double.MIN_VALUE) {
						this.chart.values1[i] = (float)diff;
					}						
					Log.d("ss", "on update values");
					// Moving past the match means each secondary bar pairs with at most one main
					// bar.
					k++;
					break;
				}
			}
		}
		}
	}

	@Override
	public void setRange(int start, int end) {
		
		Log.d("ss", "updateMinMax");
		
		if (start < 0)
			start = 0;
		if (end >= this.chart.dataCount)
			end = this.chart.dataCount - 1;

		this.chart.maxValue = Double.NEGATIVE_INFINITY;
		this.chart.minValue = Double.POSITIVE_INFINITY;
		
		// The scan runs only when values1 holds index end; otherwise maxValue and minValue stay at
		// the infinities and invalidate is not called.
		if (this.chart.values1.length>end) {
			for (; start <= end; ++start) {
				// Slots holding Double.MIN_VALUE are left out of the range.
				if (this.chart.values1[start]!= Double.MIN_VALUE) {
					if (this.chart.maxValue < this.chart.values1[start])
						this.chart.maxValue = this.chart.values1[start];
					
					if (this.chart.minValue > this.chart.values1[start])
						this.chart.minValue = this.chart.values1[start];
				}
					
			}
			// This makes the range symmetric about zero. Min -3 and max 2 become -3 and 3; min -1
			// and max 4 become -4 and 4.
			if (Math.abs(this.chart.minValue) >= Math.abs(
					this.chart.maxValue))
				this.chart.maxValue = Math.abs(this.chart.minValue);
			else if (Math.abs(this.chart.minValue) < Math.abs(
					this.chart.maxValue))
				this.chart.minValue = -this.chart.maxValue;
			this.chart.invalidate();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// nothing is drawn while the range is zero
		if (this.chart.maxValue != 0D)
		{
		this.chart.drawLineSeriesFull(canvas, -65281, this.chart.values1);
		
		}
	}

	@Override
	public void updateTitle() {
		String title = this.chart.getResources().getString(StringIds.future_price_diff) + ":";
        this.chart.title1.setText(title);
	}

	@Override
	public void updateLegend(int currPosition) {
		if(this.chart.values1.length>currPosition){
		double value = this.chart.values1[currPosition];
		ChartColors.setChangeTextColor(value, this.chart.value1);
		// The value is formatted as a price of the host commodity; a Double.MIN_VALUE slot shows
		// empty text.
		if (value != Double.MIN_VALUE && value !=  Double.NaN) {
			String formatedValue = PriceFormatter.formatPrice(this.chart.host.
					getCommodity(), value);
			this.chart.value1.setText(formatedValue);
			
		}
		else {
			this.chart.value1.setText("");
		}}
	}

	@Override
	public int getType() {
		return 1;
	}
}
