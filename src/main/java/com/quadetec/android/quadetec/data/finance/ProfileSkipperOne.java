/*
 * Steps over a subtype 1 profile block without storing it, in the same order as
 * CompanyProfile.readFields.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ProfileSkipperOne implements QuoteListener
{
	public void onData(BitReader reader)
	{
		final int oldPos = reader.position;
		
		reader.skipPrefixedBytes();
		reader.skipBits(16);
		reader.skipBits(16);
		reader.skipPrefixedBytes(); 
		reader.skipPrefixedBytes(); 
		reader.skipPrefixedBytes(); 
		reader.skipPrefixedBytes(); 
		reader.skipBits(16); 
		// These three floats line up with revenue, profit and netWorth.
		reader.readFloat();
		reader.readFloat(); 
		reader.readFloat(); 
		reader.skipPrefixedBytes(); 
		reader.skipPrefixedBytes(); 
		
		// Passes over the summary that CompanyProfile reads with readString.
		CachedDataLoader.skipBits(reader);
		
		// The optional trailing note is only read when more than 8 bits 
		// remain in the packet.
		
		if (reader.data.length * 8 - reader.position > 8) reader.skipPrefixedBytes();			
	}
}
