/*
 * Holds process-wide chart settings in static fields: the indicator type (defaulting to RSI's
 * name), a begin date string, an end date string, the clicked symbol id and the public enabled
 * flag. The static setters store strings as given, with no format check, so any caller changes the
 * values every other reader sees. clickSymbolId stays null until it is set. A TrendChartSettings
 * instance carries only the view field that getView returns.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.view.View;

import com.quadetec.android.quadetec.ui.ta.IndicatorType;

public class TrendChartSettings extends View
{
	private static String clickSymbolId;
	private static String chartType = IndicatorType.RSI.name();
	private static String beginDate = "10/31/2014";
	private static String endDate = "12/08/2014";
	public View view;
	public static boolean enabled = true;

	public TrendChartSettings(Context context)
	{
		super(context);
	}

	public static void setchartType(String settingText)
	{
		chartType = settingText;
	}

	public static String getchartType()
	{
		return chartType;
	}

	public static void setBeginDate(String date)
	{
		beginDate = date;
	}

	public static String getBeginDate()
	{
		return beginDate;
	}

	public static void setEndDate(String date)
	{
		endDate = date;
	}

	public static String getEndDate()
	{
		return endDate;
	}

	public static void setClickSymbolId(String clickSymbolId)
	{
		TrendChartSettings.clickSymbolId = clickSymbolId;
	}

	public static String getClickSymbolId()
	{
		return clickSymbolId;
	}

	public View getView()
	{
		return this.view;
	}
}
