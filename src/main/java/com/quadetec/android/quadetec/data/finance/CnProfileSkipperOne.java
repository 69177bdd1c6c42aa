/*
 * Steps over one subtype 1 block in the order CompanyProfileCn.readFields reads it: three prefixed
 * strings, two 16-bit values, then one double.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class CnProfileSkipperOne implements QuoteListener
{
	public void onData(BitReader reader)
	{
		reader.skipPrefixedBytes();
		reader.skipPrefixedBytes();
		reader.skipPrefixedBytes();
		reader.skipBits(16);
		reader.skipBits(16);
		reader.readDouble();		
	}
}
