package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import java.util.List;

public class IndicatorView extends View
{
	/**
	 * Static, so all IndicatorView instances share one indicator type.
	 */
	public static IndicatorType indicatorType = IndicatorType.MOVING_AVERAGE;
	
	MainValueView valueView;
	
	public static int defaultSpan = 6;

	/**
	 * AUTO subtracts this from a data index to find the column in primaryLines.
	 */
	public int startIndex;

	static ChartActionPanel chart;
	
	double[][] primaryLines;
	protected String getLabel(int index) {
	    String descr = null;
	    switch (indicatorType) {
	    case MOVING_AVERAGE:
	    	if (getLineOffset(index) == 0)
	    	    descr = "";
	    	else
	    	    descr = formatHourLabel("M", getLineOffset(index));
	        break;
	    case SAR:
	    	descr = formatHourLabel("SAR", computeIndicatorValue(TaIndicator.SAR));
	    	break;
	    case AUTO:
	    	descr = index == 0 ? "R1:" : "G1:";
	    	break;
	    case TREND:
	    	descr = index == 0 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_1)) :
	    		            index == 1 ? "UB:" : "DB:";
	    	break;
	    case BOLLINGER_BANDS:	    	
	            descr = index == 0 ? formatHourLabel("M",computeIndicatorValue(TaIndicator.BB)) :
	            	formatHourLabel("BB",computeIndicatorValue(TaIndicator.BB));
	    	break;
	    case EMA:
	        descr  = index == 0 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_1)) : 
	            index == 1 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_2)) : 
	            	formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_3));
	    // EMA falls through to here, which only breaks.
	    default:
	    	break;
	    }
	    return descr;
	}
	
	protected void setLabelText(TextView view, int index, int dataIndex) {
	    switch (indicatorType) {
	    case MOVING_AVERAGE: {
	    	if (getLineOffset(index) == 0) {
	    		view.setText("");
	    	} else {
	    		double quoteValue = getPrimaryValue(index, dataIndex);
	    		double lastDataValue = getPrimaryValue(index, dataIndex - 1);
	    		
	    		// The change comes from the formatted and re-parsed prices, so the arrow follows
	    		// the shown precision. If the formatter rounds to two decimals, 10.004 and 10.001
	    		// both become 10.00 and the change is 0. Text containing "----" counts as 0.
	    		String tmp = PriceFormatter.format(chart.getDataSet(), quoteValue);
	    		String tmp1 = PriceFormatter.format(chart.getDataSet(), lastDataValue);
	    		if (tmp.contains("----")) tmp = "0";
	    		if (tmp1.contains("----")) tmp1 = "0";
	    		float quoteValue1 = parseFloatOrZero(tmp);
	    		float lastDataValue1 = parseFloatOrZero(tmp1);
	    		
	    		double change = 0.0;
	    		// Double.MIN_VALUE marks a missing point here. It is the smallest positive double,
	    		// not a negative one. When there is no previous point, the change stays 0. When
	    		// there is no current point, the previous value is shown instead.
	    		if (lastDataValue != Double.MIN_VALUE) {
	    			change = quoteValue1 - lastDataValue1;
	    			if (quoteValue == Double.MIN_VALUE) {
	    				quoteValue = lastDataValue;
	    			}
	    		}
	    		String text = formatPrice(quoteValue);
	    		
	    		ChartColors.setChangeTextColor(change, view);	    	    
	    		text += TaFormat.directionArrow(change);
	    	      
	    		view.setText(text);
	    	}
	      
	    	break;}
	    case BOLLINGER_BANDS: {
		    if (index == 0) {
		    	double quoteValue = getBandValue(0, dataIndex);
		    		double lastDataValue = getBandValue(0, dataIndex - 1);
		    		double change = 0.0;
		    		if (lastDataValue != Double.MIN_VALUE) {
		    			change = quoteValue - lastDataValue;
		    			if (quoteValue == Double.MIN_VALUE) {
		    				quoteValue = lastDataValue;
		    			}
		    		}
		    		ChartColors.setChangeTextColor(change, view);
		    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
		    	} else {
				    // Label 1 shows band 2 and label 2 shows band 1.
				    if (index == 1) {
		    		double quoteValue = getBandValue(2, dataIndex);
			    		double lastDataValue = getBandValue(2, dataIndex - 1);
			    		double change = 0.0;
			    		if (lastDataValue != Double.MIN_VALUE) {
			    			change = quoteValue - lastDataValue;
			    			if (quoteValue == Double.MIN_VALUE) {
			    				quoteValue = lastDataValue;
			    			}
			    		}
			    		ChartColors.setChangeTextColor(change, view);
			    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
			    	} else {
			    		double quoteValue = getBandValue(1, dataIndex);
				    		double lastDataValue = getBandValue(1, dataIndex - 1);
				    		double change = 0.0;
				    		if (lastDataValue != Double.MIN_VALUE) {
				    			change = quoteValue - lastDataValue;
				    			if (quoteValue == Double.MIN_VALUE) {
				    				quoteValue = lastDataValue;
				    			}
				    		}
				    		ChartColors.setChangeTextColor(change, view);
				    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
				    	}   			
		    	}
		    	break;}
	    case EMA:
	    case TREND:
	    	
	    	if (index == 0) {
	    		double quoteValue = getPrimaryValue2(index, dataIndex);
	    		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	    		double change = 0.0;
	    		if (lastDataValue != Double.MIN_VALUE) {
	    			change = quoteValue - lastDataValue;
	    			if (quoteValue == Double.MIN_VALUE) {
	    				quoteValue = lastDataValue;
	    			}
	    		}
	    		ChartColors.setChangeTextColor(change, view);
	    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change));
	    	} else {
	    		if (index == 1) {
	        		double quoteValue = getPrimaryValue2(index, dataIndex);
	        		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	        		double change = 0.0;
	        		if (lastDataValue != Double.MIN_VALUE) {
	        			change = quoteValue - lastDataValue;
	        			if (quoteValue == Double.MIN_VALUE) {
	        				quoteValue = lastDataValue;
	        			}
	        		}
	        		ChartColors.setChangeTextColor(change, view);
	        		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	    			
	    		} else {
	        		double quoteValue = getPrimaryValue2(index, dataIndex);
	        		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	        		double change = 0.0;
	        		if (lastDataValue != Double.MIN_VALUE) {
	        			change = quoteValue - lastDataValue;
	        			if (quoteValue == Double.MIN_VALUE) {
	        				quoteValue = lastDataValue;
	        			}
	        		}
	        		ChartColors.setChangeTextColor(change, view);
	        		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	    			
	    		}    				
	    	}
	    	
	    	break;
	    case SAR: {
	    	    double quoteValue = getPrimaryValue(dataIndex);
	    	    double lastDataValue = getPrimaryValue(dataIndex - 1);
	    	    double change = 0.0;
	    	    if (lastDataValue != Double.MIN_VALUE) {
	    	      change = quoteValue - lastDataValue;
	    	      if (quoteValue == Double.MIN_VALUE) {
	    	        quoteValue = lastDataValue;
	    	      }
	    	    }
	    	    ChartColors.setChangeTextColor(change, view);
	    	    view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change));
	        break;
	        }
	    case AUTO: {
	    	// For AUTO, row 0 of primaryLines holds the values and row 1 a direction flag. Columns
	    	// count from startIndex.
	    	int position = dataIndex - startIndex;
            if (position >= 0 && position < primaryLines[0].length)
            {
                double quoteValue = primaryLines[0][position];
                final int direction = (int) primaryLines[1][position];
                if (index == 0)
                {
                    // Both levels are fixed percentages of the value, wider on the side the
                    // direction points to. At 100 with direction 1 they are 100.5 and 99.7;
                    // otherwise they are 100.3 and 99.5.
                    quoteValue = direction == 1 ? quoteValue * 1.005 : quoteValue * 1.003;
                    view.setTextColor(Color.RED);
                }
                else
                {
                    quoteValue = direction == 1 ? quoteValue * 0.997 : quoteValue * 0.995;
                    view.setTextColor(Color.GREEN);
                }

                String trend = "";
                // Positions 0 and 1 show no arrow; from position 2 on, the value is compared with
                // the one before it.
                if (position-1 > 0)
                {
                    if (primaryLines[0][position] > primaryLines[0][position-1])
                    {
                        trend = "\u2191";
                        Log.e("tracer", "up");
                    }
                    else if (primaryLines[0][position] < primaryLines[0][position-1])
                    {
                        trend = "\u2193";
                        Log.e("tracer", "down");
                    }
                }

                view.setText(formatPrice(quoteValue) + trend);
            }
            break;
	    }
	    default:
	    		break;
		    }
	}
	
	/**
	 * Unparseable text gives 0 after the stack trace is printed. A null string throws
	 * NullPointerException, which is not caught.
	 */
	private float parseFloatOrZero(String s) {
		float result = 0.0f;
		try {
			result = Float.parseFloat(s);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = 0.0f;
		}
		return result;
	}
	
	protected void setValueText(TextView view, int index, int dataIndex) {
	    // Only the default branch uses this, for formatting.
	    Commodity info = Commodity.StockInfoFactory.getStockInfo(PortfolioManager.getPendingSymbol()); 
	    switch (indicatorType) {
	    case SAR: {
	      double quoteValue = getSecondaryValue(dataIndex);
	      double lastDataValue = getSecondaryValue(dataIndex - 1);
	      double change = 0.0;
	      if (lastDataValue != Double.MIN_VALUE) {
	        change = quoteValue - lastDataValue;
	        if (quoteValue == Double.MIN_VALUE) {
	          quoteValue = lastDataValue;
	        }
	      }
	      ChartColors.setChangeTextColor(change, view);
	      // An infinite change shows "----", after the colour has already been set from it.
	      if (Double.isInfinite(change)) {
	        view.setText("----");
	        break;
	      }
	      view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      break;
	    }
	    case BOLLINGER_BANDS: {
	      if (index == 0) {
	        double quoteValue = getSecondaryBandValue(0, dataIndex);
	        double lastDataValue = getSecondaryBandValue(0, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      } else if (index == 1) {
	        double quoteValue = getSecondaryBandValue(2, dataIndex);
	        double lastDataValue = getSecondaryBandValue(2, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      } else {
	        double quoteValue = getSecondaryBandValue(1, dataIndex);
	        double lastDataValue = getSecondaryBandValue(1, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      }
	      break;
	    }
	    case EMA:
	    case TREND: {
	      double quoteValue = getSecondaryEmaValue(index, dataIndex);
	      double lastDataValue = getSecondaryEmaValue(index, dataIndex - 1);
	      double change = 0.0;
	      if (lastDataValue != Double.MIN_VALUE) {
	        change = quoteValue - lastDataValue;
	        if (quoteValue == Double.MIN_VALUE) {
	          quoteValue = lastDataValue;
	        }
	      }
	      ChartColors.setChangeTextColor(change, view);
	      view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      break;
	    }
	    default: {
	    	if (getLineOffset(index) == 0) {
	    	      view.setText("");
	    	    } else {
	    	      double quoteValue = getSecondaryValue(index, dataIndex);
	    	      double lastDataValue = getSecondaryValue(index, dataIndex - 1);

	    	      String tmp = PriceFormatter.format(info, quoteValue);
	    	      String tmp1 = PriceFormatter.format(info, lastDataValue);
	    	      if (tmp.contains("----")) tmp = "0";
	    	      if (tmp1.contains("----")) tmp1 = "0";
	    	      float quoteValue1 = parseFloatOrZero(tmp);
	    	      float lastDataValue1 = parseFloatOrZero(tmp1);

	    	      double change = 0.0;
	    	      if (lastDataValue != Double.MIN_VALUE) {
	    	        change = quoteValue1 - lastDataValue1;
	    	        if (quoteValue == Double.MIN_VALUE) {
	    	          quoteValue = lastDataValue;
	    	        }
	    	      }
	    	      String text = formatAmount(quoteValue);

	    	      ChartColors.setChangeTextColor(change, view);
	    	      text += TaFormat.directionArrow(change);
	    	      
	    	      view.setText(text);	      
		        }
	    	
	        break;}
	    }
	  }

	/**
	 * Equal values give blue. Outside the US market a rise is green and a fall is red; in the US
	 * market the colours are swapped.
	 */
	public int getCompareColor(float indValue, float lastIndValue)
	{
	    int color = Color.BLUE;
	    if (!Quadetec.isUsMarket())
	    {
	        if (indValue > lastIndValue)
	        {
	            color = TabFragment.useLightColors ? ChartColors.greenColor : ChartColors.greenDarkColor;

	        }
	        else if (indValue < lastIndValue)
	        {
	            color = ChartColors.redColor;
	        }
	     }
	    else
	    {
	        if (indValue > lastIndValue)
	        {
	        	color = ChartColors.redColor;
	        }
	        else if (indValue < lastIndValue)
	        {
	    		color = TabFragment.useLightColors ? ChartColors.greenColor : ChartColors.greenDarkColor;
	        }
	    }
	    return color;
	}

	private List allBars;

	public int getDataX(int index)
	{
		// Negative indices give 0, and indices past the end use the last bar. A non-negative index
		// needs allBars to be non-empty.
		if (index >= 0)
		{
			return (index >= allBars.size() ? (int)((BarData)allBars.get(allBars.size() - 1)).getDate() : (int)((BarData)allBars.get(index)).getDate());
		}
		return 0;
	}

	/**
	 * Returns how far index is from the first bar whose date equals date: index 10 with that bar
	 * at position 7 gives 3. The result is 0 for an empty list, for index -1, when the current bar
	 * already has that date, or when no bar matches. Indices past the end are checked against the
	 * last bar.
	 */
	public int getIndexShift(int index, int date)
	{
        if (allBars.size() == 0) {
            return 0;
        }
		int result = 0;
		if (index != -1)
		{
			BarData current = index < allBars.size() ? (BarData)allBars.get(index) : (BarData)allBars.get(allBars.size() - 1 < 0 ? 0 : allBars.size() - 1);

			if (current.getDate() != date)
			{
				List<BarData> bars = allBars;
				for (BarData bar : bars) {
				    if (bar.getDate() == date) {
				    	int currentShift = allBars.indexOf(bar);
				    	result = index - currentShift;
				    	break;
				    }
				}								
			}
		}
		return result;
	}
	
	public static boolean autoHighLow = true;
	
	/**
	 * Uses the first marker whose action equals the given one and returns 0 when none matches.
	 */
	public float getMovePercent(TrendLineAction action)
	{
		MACDAction target = null;
		for (MACDAction mdata : (List<MACDAction>) actionMarkers)
		{
			if (mdata.getAction().equals(action))
			{
				target = mdata;
				break;
			}
		}

		if (target == null)
		{		
			return 0;
		}
		float defaultPrice;
		float movePrice = (float)target.getValues()[target.getValues().length-1];

		// Rows 1 and 2 are used here for every indicator type.
		if (target.getAction() == TrendLineAction.Action_High || target.getAction() == TrendLineAction.Action_More_High)
		{
			defaultPrice = (float)primaryLines[1][primaryLines[1].length-1];					
		}
		else
		{
			defaultPrice = (float)primaryLines[2][primaryLines[2].length-1];					
		}
		// Percent distance of the marker's last value from the reference row's last value: 105
		// against 100 gives 5. A zero reference gives infinity or NaN, not an exception.
		float movePercent = ((movePrice - defaultPrice)/defaultPrice)*100;
		Log.e("tracer", "movePrice"+movePrice+"defaultPrice"+defaultPrice);
		return movePercent;
	}

	public float getMoveStep(TrendLineAction action)
	{
		MACDAction target = null;
		for (MACDAction mdata : (List<MACDAction>) actionMarkers)
		{
			if (mdata.getAction().equals(action))
			{
				target = mdata;
				break;
			}
		}

		if (target == null)
		{		
			return 0;
		}
		float stepValue = 0;
		float movePrice = (float)target.getValues()[target.getValues().length-1];
		if (target.getAction() == TrendLineAction.Action_High || target.getAction() == TrendLineAction.Action_More_High)	
		{
			// The step is 0.01% of the reference row's last value, so 100 gives 0.01.
			stepValue = (float) ((float)primaryLines[1][primaryLines[1].length-1]*0.0001);						
		}
		else
		{
			stepValue = (float) ((float)primaryLines[2][primaryLines[2].length-1]*0.0001);			
		}		
		return stepValue;
	}

	public void setStockView(int symbolID) {
	}

	public void shiftSeries(MACDAction data, float y)
	{
		double[] tmpValues = data.getValues();

		for(int i = 0; i < tmpValues.length; i++)
		{
			// Adds y to every point in place, so the line moves in parallel.
			tmpValues[i] = tmpValues[i] + (float)y;
		}
		data.setClosed(true);
		data.setValues(tmpValues);	
		Log.e("tracer", "data.getValue()"+data.getValues()[data.getValues().length-1]);
		// This loop only logs and changes nothing.
		for (MACDAction mdata : (List<MACDAction>) actionMarkers)
		{
			if (mdata.getAction().equals(data.getAction()))
			{
				Log.e("tracer", "mdata.getValue()"+mdata.getValues()[mdata.getValues().length-1]);
				break;
			}
		}

		invalidate();
	}

    /**
     * Rebuilds actionMarkers from rows saved under the selected symbol plus "long" or "short". The
     * suffix comes from the BtnMoreDown preference, which defaults to true and so gives "long".
     * Returns true when no rows are found, including when database is null, and false otherwise.
     */
    private boolean loadFakeLines()
    {
    	int count = 0;
    	Cursor cursor = null;
    	String isLongOfShort = chart.activity.getSharedPreferences("q98_action_plan", Activity.MODE_PRIVATE).getBoolean("BtnMoreDown", true) == true ? "long" : "short";

        if (database != null)
        {
        	cursor = database.query("IndicatorFakeLineDataTable", PortfolioManager.getSelectedSymbol()+isLongOfShort);
        	count = cursor.getCount();
			Log.e("tracer", "count"+count);
			if (count > 0)
			{
				// Markers are replaced only when saved rows exist; otherwise the current list is
				// kept.
				actionMarkers.clear();
			}
			else
			{
				Log.e("tracer", "EMA_PASS"+autoHighLow);
				// autoHighLow is static, so the automatic high/low runs once for all views until
				// it is set back to true.
				if (autoHighLow)
				{
					ChartActionPanel.trendLineChart.applyAutoHighLow();
					autoHighLow = false; 
				}
			}
			
	        if (cursor != null)
	        {
	        	for(cursor.moveToFirst(); !cursor.isAfterLast();){
	        		// Column 0 is read and ignored. Column 1 is the indicator type name, 2 the
	        		// offset added to the reference row, 3 the action index and 4 the visible
	        		// flag, where 1 means shown.
	        		cursor.getString(0);
	        		
	        		String indicatorType = cursor.getString(1);
	        		double movePrice = cursor.getDouble(2);
	        		int actionIndex = cursor.getInt(3);
	        		int visible = cursor.getInt(4);
					
					// The loop's String indicatorType shadows the static field, so
					// this.indicatorType is needed to reach the enum.
					if (this.indicatorType.toString().equals(indicatorType))
					{
						MACDAction actionMark = new MACDAction(this);	
						
						double[] tmpValues;
						
						actionMark.setAction(TrendLineAction.fromIndex(actionIndex));				
						actionMark.setClosed(false);
						
						// The marker for the action currently selected in the panel is always
						// shown, whatever was saved.
						if (ChartActionPanel.actionMode.equals(TrendLineAction.fromIndex(actionIndex)))
						{
							visible = 1;
						}
						
						actionMark.setVisible(visible == 1 ? true : false);		

						switch (this.indicatorType) {
						case BOLLINGER_BANDS:
						case TREND:
							if (TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_High || TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_More_High)
							{
								tmpValues = new double[primaryLines[1].length];

								for(int i = 0; i < primaryLines[1].length; i++) {
									tmpValues[i] = primaryLines[1][i]+movePrice;
								}
							}
							else
							{
								tmpValues = new double[primaryLines[2].length];

								for(int i = 0; i < primaryLines[2].length; i++) {
									tmpValues[i] = primaryLines[2][i]+movePrice;
								}
							}
							break;
		
						case EMA:
							if (TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_High || TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_More_High)
							{
								tmpValues = new double[primaryLines[0].length];

								for(int i = 0; i < primaryLines[0].length; i++) {
									tmpValues[i] = primaryLines[0][i]+movePrice;
								}
							}
							else
							{
								tmpValues = new double[primaryLines[1].length];

								for(int i = 0; i < primaryLines[1].length; i++) {	
									tmpValues[i] = primaryLines[1][i]+movePrice;
								}
							}
							break;
							
						// For other indicator types the marker gets null values.
						default:
							tmpValues = null;
							break;
						}
						
						actionMark.setValues(tmpValues);
						
						actionMarkers.add(actionMark);						
					}					
	        		cursor.moveToNext();
	        	}
	        	cursor.close();	 
	        	invalidate();      
	        }
        }
        
        if (count > 0)
        {
        	// With saved markers, the action panel is opened and its buttons disabled. Then each
        	// visible marker's last value and percent move are pushed to the panel.
        	if (!TabFragment.actionPanelShown)
        	{
        		chart.showActionPanel();
        		chart.setButtonsEnabled2(false);
	        }

        	for (MACDAction tmp : (List<MACDAction>) actionMarkers)
	        {
        		if (tmp.getVisible())
        		{
        			float percent = getMovePercent(tmp.getAction()); 
	        		chart.setActionValue((float)tmp.getValues()[tmp.getValues().length-1], percent, tmp.getAction());
		        }
        	}
        	chart.updateTabVisibility();
        }
        else 
        {
        	return true;
        }
        invalidate();
        return false;
    }
    
	public double valueAt(int index){		
	    double value = Double.MIN_VALUE;
	    int shift = 0;
	    // When startIndex exceeds 1, indices move back by startIndex - 1, so with startIndex 5,
	    // index 9 reads openValues[5]. Out of range or missing data gives Double.MIN_VALUE.
	    if (this.startIndex > 1) {
	      shift = this.startIndex - 1;
	    }
	    index -= shift;
	    if (openValues != null) {
	      if (index >= 0 && index < openValues.length) {
	        // Rounded through the formatter so the value matches the displayed precision.
	        value = Double.valueOf(PriceFormatter.format(chart.getDataSet(),  openValues[index]));
	      }
	    }
	   return value;
	}
	
	double[] openValues;
	
	public List actionMarkers;
	
	DataTable database;
	
	protected final static int purpleColor = Color.rgb(192, 16, 192);
	
	public final static int grayColor = Color.rgb(77, 77, 77);
	
	protected final static int blueColor = Color.rgb(102, 128, 200);

	/**
	 * Each marker is stored as an offset, not as points. The offset is its last value minus the
	 * last value of the reference row: rows 1 and 2 for BOLLINGER_BANDS and TREND, rows 0 and 1
	 * for EMA. With a reference of 100 and a marker at 103, the row holds 3. loadFakeLines then
	 * rebuilds the marker as the reference row plus 3 at every point.
	 */
	public void saveFakeLines(String commodityID, String indicatorStyle)
    {
        // Rows for the commodity are deleted first, so afterwards the table holds only the current
        // markers for it.
        database.delete("IndicatorFakeLineDataTable", commodityID);
               
        for(MACDAction action : (List<MACDAction>) actionMarkers) 
        {       
    	    ContentValues values = new ContentValues();

    	    values.put("_commodityID", commodityID);
    	    values.put("_indicatorStyle", indicatorStyle);
    	    switch (indicatorType) {
    	    case BOLLINGER_BANDS:
    	    case TREND:
    	    
	    	    if (action.getAction() == TrendLineAction.Action_High || action.getAction() == TrendLineAction.Action_More_High)
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[1][primaryLines[1].length-1]);    	    
	    	    }    	    
	    	    else 
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[2][primaryLines[2].length-1]);    	    
	    	    }
    	    	break;
    	    
    	    case EMA:
	    	    if (action.getAction() == TrendLineAction.Action_High || action.getAction() == TrendLineAction.Action_More_High)
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[0][primaryLines[0].length-1]);    	    
	    	    }    	    
	    	    else 
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[1][primaryLines[1].length-1]);    	    
	    	    }    	  
    	    	break;
    	    // For other indicator types no _movePrice is put.
    	    default:
    	    	break;
    	    }  
    	    
    	    values.put("_isShowLine", (action.getVisible() ? 1 : 0));
    	    // The action is saved by ordinal and loaded back through TrendLineAction.fromIndex, so
    	    // both must keep the same numbering.
    	    values.put("_valueIndex", action.getAction().ordinal());  
    	    
		    database.insert("IndicatorFakeLineDataTable", values);	    
        }
    }

    /**
     * True only when exactly two rows exist. Unlike loadFakeLines, the symbol is queried without
     * the "long" or "short" suffix.
     */
    public boolean hasFakeLineData()
    {
    	Cursor cursor = database.query("IndicatorFakeLineDataTable", PortfolioManager.getSelectedSymbol());

        if (cursor != null)
        {
        	int count = cursor.getCount();
        	if (count == 2)
        	{
        		cursor.close();
        		return true;
	        }
	        cursor.close();
        }
        return false;
    }

}
