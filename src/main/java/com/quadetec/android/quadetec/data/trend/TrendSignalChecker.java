/*
 * Sorts a stock's trend into six rule states using three values read from TrendAngleCalculator by
 * id: spotSlope from the up angle, restSlope from the down angle, and volaSpot from the percent
 * change. An update call copies the bars and may drop one bar dated past the last trading date,
 * setting IndicatorView.adjustLastBar to match. It then caps the calculator's bar count and reads
 * the three values. checkRule tests only those stored values, so an update must come before it.
 */
package com.quadetec.android.quadetec.data.trend;

import android.content.Context;
import android.util.Log;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.TrendAngleCalculator;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class TrendSignalChecker  {
	private List items;
	/**
	 * Float.MIN_VALUE is the smallest positive float and serves as the missing-value marker. The
	 * fields start at it, so every rule is false before any update.
	 */
	private  final float noValue = Float.MIN_VALUE;// 保留屬性 屬性不存在時返回值
	float spotSlope = noValue; // 現貨線
	float restSlope = noValue; // 休息線
	float volaSpot = noValue; // 現貨波動值
	Context context;
	
	public TrendSignalChecker(Context context) {
		this.context = context;
	}
	
	public void update(List items, String id) {
		updateWithFlag(items, id, false);
	}
	
	public void updateWithFlag(List items, String id,boolean updateAll) {	
		// The bars are copied, so removing one leaves the caller's list untouched.
		if(this.items == null){
			this.items = new ArrayList(items); 	
		}else{
			this.items.clear();
			this.items.addAll(items);
		}
		if(updateAll == false){
			IndicatorView.adjustLastBar = removeAboveLimit(this.items);
		}else{
			IndicatorView.adjustLastBar = false;
		}
		// Uses the smaller of the bar count and longPeriod; for example, 80 bars with a larger
		// longPeriod gives 80.
		TrendAngleCalculator.setBarCount(this.items.size()<TrendCriteriaBuilder.longPeriod?this.items.size():TrendCriteriaBuilder.longPeriod);
		spotSlope = TrendAngleCalculator.getUpAngle(id);
		restSlope = TrendAngleCalculator.getDownAngle(id);
		volaSpot = TrendAngleCalculator.getPercentChange(id);
		
		Log.d("TrendAlert", "id :" + id);
		Log.d("TrendAlert", "D0SPT_SLP :" + spotSlope);
		Log.d("TrendAlert", "D0RST_SLP :" + restSlope);
		Log.d("TrendAlert", "D0VOLA_SPT :" + volaSpot);		
	}
	
	public void updateWithLimit(List items, String id, int limit) {
		updateWithLimitAndFlag(items, id, limit, false);
	}
	
	public void updateWithLimitAndFlag(List items, String id, int limit,boolean updateAll) {
		if(this.items == null){
			this.items = new ArrayList(items); 	
		}else{
			this.items.clear();
			this.items.addAll(items);
		}		
		if(updateAll == false){
			IndicatorView.adjustLastBar = removeAboveLimit(this.items);
		}else{
			IndicatorView.adjustLastBar = false;
		}
		// The same cap, using limit instead of longPeriod.
		TrendAngleCalculator.setBarCount(this.items.size()<limit?this.items.size():limit);
		spotSlope = TrendAngleCalculator.getUpAngle(id);
		restSlope = TrendAngleCalculator.getDownAngle(id);
		volaSpot = TrendAngleCalculator.getPercentChange(id);		
		
		Log.d("TrendAlert", "id :" + id);
		Log.d("TrendAlert", "D0SPT_SLP :" + spotSlope);
		Log.d("TrendAlert", "D0RST_SLP :" + restSlope);
		Log.d("TrendAlert", "D0VOLA_SPT :" + volaSpot);
	}
	/**
	 * Removes at most one bar, the first whose date, masked to its low 16 bits, is later than the
	 * last trading date; it returns true if a bar was removed.
	 */
	private boolean removeAboveLimit(List barString) {
		final int limit =  ScreenerDb.getLastTradingDate();
		boolean re = false;
		for (int i = 0; i < barString.size(); i++) {
			if ( (((BarData)barString.get(i)).getDate() & 0xFFFF) > limit) {
				barString.remove(i);
				i--;
				re = true;
				break;
			}
		}
		
		return re;
	}
	
	/**
	 * Codes 0 to 5 map to mid bullish, strong bullish, high-volatility flat, low-volatility flat,
	 * mid bearish and strong bearish; any other code gives false.
	 */
	public boolean checkRule(int cond) {
		boolean result = false;
		switch (cond) {
		case 0:
			result = isMidBullish();
			break;
		case 1:
			result = isStrongBullish();
			break;
		case 2:
			result = isFlatHighVola();
			break;
		case 3:
			result = isFlatLowVola();
			break;
		case 4:
			result = isMidBearish();
			break;
		case 5:
			result = isStrongBearish();
			break;
		}	
		return result;
	}
	
	// 強多頭
	// D0SPT_SLP, D0RST_SLP > 30度,
	// D0SPT_SLP, D0RST_SLP 角度差 <5度
	private boolean isStrongBullish() {
		// Both angles must be strictly above 30 and within 5 of each other; e.g. 35 and 32 differ
		// by 3, giving true, while 35 and 42 differ by 7, giving false.
		if (spotSlope != noValue && restSlope != noValue && spotSlope > 30
				&& restSlope > 30) {
			float d = (spotSlope > restSlope) ? spotSlope - restSlope
					: restSlope - spotSlope;
			if (d < 5) {
				return true;
			}
		}
		return false;
	}

	// 強空頭
	private boolean isStrongBearish() {
		// Mirrors strong bullish: both angles strictly below -30 and within 5 of each other.
		if (spotSlope != noValue && restSlope != noValue && spotSlope < -30
				&& restSlope < -30) {
			float d = (spotSlope > restSlope) ? (spotSlope - restSlope)
					: (restSlope - spotSlope);
			if (d < 5) {
				return true;
			}
		}
		return false;
	}

	// 中多頭
	private boolean isMidBullish() {
		// Both angles must lie strictly between 10 and 30, so an angle of exactly 30 matches
		// neither mid nor strong.
		if (spotSlope != noValue && restSlope != noValue && spotSlope > 10
				&& spotSlope < 30 && restSlope > 10 && restSlope < 30) {
			float d = (spotSlope > restSlope) ? spotSlope - restSlope
					: restSlope - spotSlope;
			if (d < 5) {
				return true;
			}
		}
		return false;

	}

	// 中空頭
	private boolean isMidBearish() {
		// Both angles must lie strictly between -30 and -10 and be within 5 of each other.
		if (spotSlope != noValue && restSlope != noValue && spotSlope < -10
				&& spotSlope > -30 && restSlope < -10 && restSlope > -30) {
			float d = (spotSlope > restSlope) ? spotSlope - restSlope
					: restSlope - spotSlope;
			if (d < 5) {
				return true;
			}
		}

		return false;

	}

	// 高波動盤整
	private boolean isFlatHighVola() {
		// Both angles must lie strictly between -7 and 7, with volaSpot above 0.2; a volaSpot of
		// exactly 0.2 matches neither flat rule.
		if (spotSlope != noValue && restSlope != noValue && volaSpot != noValue
				&& restSlope < 7 && restSlope > -7 && spotSlope < 7
				&& spotSlope > -7 && volaSpot > .2) {
			return true;
		}
		return false;
	}

	// 低波動盤整
	private boolean isFlatLowVola() {
		if (spotSlope != noValue && restSlope != noValue && volaSpot != noValue
				&& restSlope < 7 && restSlope > -7 && spotSlope < 7
				&& spotSlope > -7 && volaSpot < .2) {
			return true;
		}
		return false;
	}
}
