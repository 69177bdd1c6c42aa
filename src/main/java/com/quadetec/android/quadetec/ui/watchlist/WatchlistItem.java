package com.quadetec.android.quadetec.ui.watchlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory plan and alert record of one commodity: the columns of its rows in the
 * WatchListNotifyCondition _long and _short tables for both sides, the position cost, and the
 * live state that the alert checks and the chart's trend lines keep. WiselyNotifySetting holds one
 * per code.
 */
public class WatchlistItem {
	private String code = "";
	private String name = "";
	private Integer stockId = Integer.valueOf(0);
	private double positionCost;
	private int notifyTime;
	private int trend;
	private String gain = "", stop = "", unusual = "";
	private float notifiedPrice;
	private int alertState;
	private final List<Integer> alertTypes = new ArrayList<Integer>();
	private final List<Float> alertValues = new ArrayList<Float>();
	private float latestValue;
	private boolean highBreak, highAlert, lowBreak, lowAlert;
	private boolean moreHighBreak, moreHighAlert, moreLowBreak, moreLowAlert;
	private String longGainValue = null;
	private String longStopValue = null;
	private String longTargetIn = null;
	private String longTargetOut = null;
	private String longAtProfit = "15";
	private String longAtLoss = "8";
	private String longAtProfitIn = "15";
	private String longAtLossIn = "8";
	private String longManual = null;
	private String longManualOut = null;
	private String longPainGain = null;
	private String longPainStop = null;
	private String longPainYesterdayGain = null;
	private String longPainYesterdayStop = null;
	private String longPainBullish = null;
	private String longPainBearish = null;
	private int longPainActionPosition = -1;
	private int longChannel = -1;
	private boolean longGainClicked;
	private boolean longStopClicked;
	private boolean longBullishClicked;
	private boolean longBearishClicked;
	private String shortGainValue = null;
	private String shortStopValue = null;
	private String shortTargetIn = null;
	private String shortTargetOut = null;
	private String shortAtProfit = "15";
	private String shortAtLoss = "8";
	private String shortAtProfitIn = "15";
	private String shortAtLossIn = "8";
	private String shortManual = null;
	private String shortManualOut = null;
	private String shortPainGain = null;
	private String shortPainStop = null;
	private String shortPainYesterdayGain = null;
	private String shortPainYesterdayStop = null;
	private String shortPainBullish = null;
	private String shortPainBearish = null;
	private int shortPainActionPosition = -1;
	private int shortChannel = -1;
	private boolean shortGainClicked;
	private boolean shortStopClicked;
	private boolean shortBullishClicked;
	private boolean shortBearishClicked;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The key that alert quotes are matched by; 0 until it is first set.
	 */
	public Integer getStockId() {
		return stockId;
	}

	public void setStockId(Integer stockId) {
		this.stockId = stockId;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	/**
	 * Minutes since midnight of the last alert on this item.
	 */
	public int getNotifyTime() {
		return notifyTime;
	}

	public void setNotifyTime(int notifyTime) {
		this.notifyTime = notifyTime;
	}

	/**
	 * Watchlist alert price above the quote (the summary row's _gainValue).
	 */
	public String getGain() {
		return gain;
	}

	public void setGain(String gain) {
		this.gain = gain;
	}

	/**
	 * Watchlist alert price below the quote (the summary row's _stopValue).
	 */
	public String getStop() {
		return stop;
	}

	public void setStop(String stop) {
		this.stop = stop;
	}

	/**
	 * Watchlist abnormal-volume threshold (the summary row's _unusualValue).
	 */
	public String getUnusual() {
		return unusual;
	}

	public void setUnusual(String unusual) {
		this.unusual = unusual;
	}

	/**
	 * The last price an unusual-value alert was sent for, so each price alerts once.
	 */
	public float getNotifiedPrice() {
		return notifiedPrice;
	}

	public void setNotifiedPrice(float notifiedPrice) {
		this.notifiedPrice = notifiedPrice;
	}

	/**
	 * 1 after a buy-line cross, -1 after a sell-line cross, 0 otherwise.
	 */
	public void setAlertState(int alertState) {
		this.alertState = alertState;
	}

	/**
	 * The pushed alert types seen for this item; getAlertValues holds each one's latest value at
	 * the same position.
	 */
	public List<Integer> getAlertTypes() {
		return alertTypes;
	}

	public void addAlertType(int type) {
		alertTypes.add(Integer.valueOf(type));
		alertValues.add(Float.valueOf(0));
	}

	public List<Float> getAlertValues() {
		return alertValues;
	}

	public void setAlertValue(int index, float value) {
		alertValues.set(index, Float.valueOf(value));
	}

	public float getLatestValue() {
		return latestValue;
	}

	public void setLatestValue(float value) {
		latestValue = value;
	}

	/**
	 * Forgets the pushed alerts and the line-cross state.
	 */
	public void resetAlerts() {
		alertTypes.clear();
		alertValues.clear();
		latestValue = 0;
		alertState = 0;
	}

	public int getTrend() {
		return trend;
	}

	public void setTrend(int trend) {
		this.trend = trend;
	}

	/**
	 * Puts both sides back to the plan defaults: the default take-profit and stop-loss percents,
	 * no drawn lines and no channel.
	 */
	public void initDefaults() {
		longAtProfit = longAtProfitIn = shortAtProfit = shortAtProfitIn = "15";
		longAtLoss = longAtLossIn = shortAtLoss = shortAtLossIn = "8";
		longPainActionPosition = shortPainActionPosition = -1;
		longChannel = shortChannel = -1;
	}

	public boolean hasHighBreak() {
		return highBreak;
	}

	public void setHighBreak(boolean highBreak) {
		this.highBreak = highBreak;
	}

	public boolean hasHighAlert() {
		return highAlert;
	}

	public void setHighAlert(boolean highAlert) {
		this.highAlert = highAlert;
	}

	public boolean hasLowBreak() {
		return lowBreak;
	}

	public void setLowBreak(boolean lowBreak) {
		this.lowBreak = lowBreak;
	}

	public boolean hasLowAlert() {
		return lowAlert;
	}

	public void setLowAlert(boolean lowAlert) {
		this.lowAlert = lowAlert;
	}

	public boolean hasMoreHighBreak() {
		return moreHighBreak;
	}

	public void setMoreHighBreak(boolean moreHighBreak) {
		this.moreHighBreak = moreHighBreak;
	}

	public boolean hasMoreHighAlert() {
		return moreHighAlert;
	}

	public void setMoreHighAlert(boolean moreHighAlert) {
		this.moreHighAlert = moreHighAlert;
	}

	public boolean hasMoreLowBreak() {
		return moreLowBreak;
	}

	public void setMoreLowBreak(boolean moreLowBreak) {
		this.moreLowBreak = moreLowBreak;
	}

	public boolean hasMoreLowAlert() {
		return moreLowAlert;
	}

	public void setMoreLowAlert(boolean moreLowAlert) {
		this.moreLowAlert = moreLowAlert;
	}

	/**
	 * The long side's price at which the side takes its profit (_gainValue).
	 */
	public String getLongGainValue() {
		return longGainValue;
	}

	public void setLongGainValue(String value) {
		longGainValue = value;
	}

	/**
	 * The long side's price at which the side stops its loss (_stopValue).
	 */
	public String getLongStopValue() {
		return longStopValue;
	}

	public void setLongStopValue(String value) {
		longStopValue = value;
	}

	/**
	 * The long side's strategy entry target (_target_in).
	 */
	public String getLongTargetIn() {
		return longTargetIn;
	}

	public void setLongTargetIn(String value) {
		longTargetIn = value;
	}

	/**
	 * The long side's strategy exit target (_target_out).
	 */
	public String getLongTargetOut() {
		return longTargetOut;
	}

	public void setLongTargetOut(String value) {
		longTargetOut = value;
	}

	/**
	 * The long side's take-profit percent (_at_profit).
	 */
	public String getLongAtProfit() {
		return longAtProfit;
	}

	public void setLongAtProfit(String value) {
		longAtProfit = value;
	}

	/**
	 * The long side's stop-loss percent (_at_loss).
	 */
	public String getLongAtLoss() {
		return longAtLoss;
	}

	public void setLongAtLoss(String value) {
		longAtLoss = value;
	}

	/**
	 * The long side's take-profit percent of the entry (_at_profit_in).
	 */
	public String getLongAtProfitIn() {
		return longAtProfitIn;
	}

	public void setLongAtProfitIn(String value) {
		longAtProfitIn = value;
	}

	/**
	 * The long side's stop-loss percent of the entry (_at_loss_in).
	 */
	public String getLongAtLossIn() {
		return longAtLossIn;
	}

	public void setLongAtLossIn(String value) {
		longAtLossIn = value;
	}

	/**
	 * The long side's manual entry price (_manual).
	 */
	public String getLongManual() {
		return longManual;
	}

	public void setLongManual(String value) {
		longManual = value;
	}

	/**
	 * The long side's manual exit price (_manual_out).
	 */
	public String getLongManualOut() {
		return longManualOut;
	}

	public void setLongManualOut(String value) {
		longManualOut = value;
	}

	/**
	 * The long side's today's value of the drawn line whose downward cross alerts (_pain_gain).
	 */
	public String getLongPainGain() {
		return longPainGain;
	}

	public void setLongPainGain(String value) {
		longPainGain = value;
	}

	/**
	 * The long side's today's value of the drawn line whose upward cross alerts (_pain_stop).
	 */
	public String getLongPainStop() {
		return longPainStop;
	}

	public void setLongPainStop(String value) {
		longPainStop = value;
	}

	/**
	 * The long side's yesterday's value of the gain line (_pain_yesterday_gain).
	 */
	public String getLongPainYesterdayGain() {
		return longPainYesterdayGain;
	}

	public void setLongPainYesterdayGain(String value) {
		longPainYesterdayGain = value;
	}

	/**
	 * The long side's yesterday's value of the stop line (_pain_yesterday_stop).
	 */
	public String getLongPainYesterdayStop() {
		return longPainYesterdayStop;
	}

	public void setLongPainYesterdayStop(String value) {
		longPainYesterdayStop = value;
	}

	/**
	 * The long side's bullish line, alerting when the price rises above it (_pain_bullish).
	 */
	public String getLongPainBullish() {
		return longPainBullish;
	}

	public void setLongPainBullish(String value) {
		longPainBullish = value;
	}

	/**
	 * The long side's bearish line, alerting when the price falls below it (_pain_bearish).
	 */
	public String getLongPainBearish() {
		return longPainBearish;
	}

	public void setLongPainBearish(String value) {
		longPainBearish = value;
	}

	/**
	 * The long side's action chosen for the drawn lines, -1 for none (_pain_action_position).
	 */
	public int getLongPainActionPosition() {
		return longPainActionPosition;
	}

	public void setLongPainActionPosition(int value) {
		longPainActionPosition = value;
	}

	/**
	 * The long side's trend channel index, -1 for none.
	 */
	public int getLongChannel() {
		return longChannel;
	}

	public void setLongChannel(int value) {
		longChannel = value;
	}

	public boolean isLongGainClicked() {
		return longGainClicked;
	}

	public void setLongGainClicked(boolean value) {
		longGainClicked = value;
	}

	public boolean isLongStopClicked() {
		return longStopClicked;
	}

	public void setLongStopClicked(boolean value) {
		longStopClicked = value;
	}

	public boolean isLongBullishClicked() {
		return longBullishClicked;
	}

	public void setLongBullishClicked(boolean value) {
		longBullishClicked = value;
	}

	public boolean isLongBearishClicked() {
		return longBearishClicked;
	}

	public void setLongBearishClicked(boolean value) {
		longBearishClicked = value;
	}

	/**
	 * The short side's price at which the side takes its profit (_gainValue).
	 */
	public String getShortGainValue() {
		return shortGainValue;
	}

	public void setShortGainValue(String value) {
		shortGainValue = value;
	}

	/**
	 * The short side's price at which the side stops its loss (_stopValue).
	 */
	public String getShortStopValue() {
		return shortStopValue;
	}

	public void setShortStopValue(String value) {
		shortStopValue = value;
	}

	/**
	 * The short side's strategy entry target (_target_in).
	 */
	public String getShortTargetIn() {
		return shortTargetIn;
	}

	public void setShortTargetIn(String value) {
		shortTargetIn = value;
	}

	/**
	 * The short side's strategy exit target (_target_out).
	 */
	public String getShortTargetOut() {
		return shortTargetOut;
	}

	public void setShortTargetOut(String value) {
		shortTargetOut = value;
	}

	/**
	 * The short side's take-profit percent (_at_profit).
	 */
	public String getShortAtProfit() {
		return shortAtProfit;
	}

	public void setShortAtProfit(String value) {
		shortAtProfit = value;
	}

	/**
	 * The short side's stop-loss percent (_at_loss).
	 */
	public String getShortAtLoss() {
		return shortAtLoss;
	}

	public void setShortAtLoss(String value) {
		shortAtLoss = value;
	}

	/**
	 * The short side's take-profit percent of the entry (_at_profit_in).
	 */
	public String getShortAtProfitIn() {
		return shortAtProfitIn;
	}

	public void setShortAtProfitIn(String value) {
		shortAtProfitIn = value;
	}

	/**
	 * The short side's stop-loss percent of the entry (_at_loss_in).
	 */
	public String getShortAtLossIn() {
		return shortAtLossIn;
	}

	public void setShortAtLossIn(String value) {
		shortAtLossIn = value;
	}

	/**
	 * The short side's manual entry price (_manual).
	 */
	public String getShortManual() {
		return shortManual;
	}

	public void setShortManual(String value) {
		shortManual = value;
	}

	/**
	 * The short side's manual exit price (_manual_out).
	 */
	public String getShortManualOut() {
		return shortManualOut;
	}

	public void setShortManualOut(String value) {
		shortManualOut = value;
	}

	/**
	 * The short side's today's value of the drawn line whose downward cross alerts (_pain_gain).
	 */
	public String getShortPainGain() {
		return shortPainGain;
	}

	public void setShortPainGain(String value) {
		shortPainGain = value;
	}

	/**
	 * The short side's today's value of the drawn line whose upward cross alerts (_pain_stop).
	 */
	public String getShortPainStop() {
		return shortPainStop;
	}

	public void setShortPainStop(String value) {
		shortPainStop = value;
	}

	/**
	 * The short side's yesterday's value of the gain line (_pain_yesterday_gain).
	 */
	public String getShortPainYesterdayGain() {
		return shortPainYesterdayGain;
	}

	public void setShortPainYesterdayGain(String value) {
		shortPainYesterdayGain = value;
	}

	/**
	 * The short side's yesterday's value of the stop line (_pain_yesterday_stop).
	 */
	public String getShortPainYesterdayStop() {
		return shortPainYesterdayStop;
	}

	public void setShortPainYesterdayStop(String value) {
		shortPainYesterdayStop = value;
	}

	/**
	 * The short side's bullish line, alerting when the price rises above it (_pain_bullish).
	 */
	public String getShortPainBullish() {
		return shortPainBullish;
	}

	public void setShortPainBullish(String value) {
		shortPainBullish = value;
	}

	/**
	 * The short side's bearish line, alerting when the price falls below it (_pain_bearish).
	 */
	public String getShortPainBearish() {
		return shortPainBearish;
	}

	public void setShortPainBearish(String value) {
		shortPainBearish = value;
	}

	/**
	 * The short side's action chosen for the drawn lines, -1 for none (_pain_action_position).
	 */
	public int getShortPainActionPosition() {
		return shortPainActionPosition;
	}

	public void setShortPainActionPosition(int value) {
		shortPainActionPosition = value;
	}

	/**
	 * The short side's trend channel index, -1 for none.
	 */
	public int getShortChannel() {
		return shortChannel;
	}

	public void setShortChannel(int value) {
		shortChannel = value;
	}

	public boolean isShortGainClicked() {
		return shortGainClicked;
	}

	public void setShortGainClicked(boolean value) {
		shortGainClicked = value;
	}

	public boolean isShortStopClicked() {
		return shortStopClicked;
	}

	public void setShortStopClicked(boolean value) {
		shortStopClicked = value;
	}

	public boolean isShortBullishClicked() {
		return shortBullishClicked;
	}

	public void setShortBullishClicked(boolean value) {
		shortBullishClicked = value;
	}

	public boolean isShortBearishClicked() {
		return shortBearishClicked;
	}

	public void setShortBearishClicked(boolean value) {
		shortBearishClicked = value;
	}
}
