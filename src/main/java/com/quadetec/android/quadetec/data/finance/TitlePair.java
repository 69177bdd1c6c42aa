/*
 * Key and value strings, filled in place by the title profile readers.
 */
package com.quadetec.android.quadetec.data.finance;

public class TitlePair
{
	public String getKey()
	{
		return key;
	}
	
	
	public String getValue()
	{
		return value;
	}
	
	
	String key;
	String value;
}
