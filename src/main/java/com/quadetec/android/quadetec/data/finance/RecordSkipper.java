/*
 * Consumes one record's two floats without keeping them, matching what BoardHolding.createRecord
 * reads.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class RecordSkipper implements QuoteListener
{
	
	public void onData( BitReader r )
	{
		r.readFloat();
		r.readFloat();
	}

}
