/*
 * Consumes one subtype 2 block of CompanyProfileCnBase without keeping it: an 8-bit pair count,
 * then that many pairs of prefixed strings, as TitleProfileCn.readFields reads them.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class CnPairArraySkipper implements QuoteListener
{
	public void onData(BitReader reader)
	{
		int len = reader.readBits(8);

		for (int i = 0; i < len; i++)
		{
			reader.readPrefixedString();
			reader.readPrefixedString();
		}
	}
}
