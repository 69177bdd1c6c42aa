/*
 * Comparator ordering TrendLine objects by ascending y2 via Float.compareTo, which puts NaN after
 * every number and -0.0 before 0.0; a non-TrendLine argument throws ClassCastException.
 */
package com.quadetec.android.quadetec.ui.ta;

import java.util.Comparator;

public class TrendLineComparator implements Comparator
{

	final IndicatorView chart;
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareY2((TrendLine)lhs,(TrendLine)rhs);
	}
	
	public TrendLineComparator(IndicatorView chart){
		this.chart=chart;
	}

    public int compareY2( TrendLine line1, TrendLine line2 )
    {
        Float y1 = new Float(line1.getY2());
        Float y2 = new Float(line2.getY2());
        return y1.compareTo(y2);
    }
    
}
