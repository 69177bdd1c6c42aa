/*
 * Steps over one dividend block by reading and discarding seven doubles, the same fields
 * DividendCn.readFields stores.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class DividendSkipper implements QuoteListener
{
	public void onData(BitReader reader)
	{
		reader.readDouble();
		reader.readDouble();
		reader.readDouble();
		reader.readDouble();
		reader.readDouble();
		reader.readDouble();
		reader.readDouble();		
	}
}
