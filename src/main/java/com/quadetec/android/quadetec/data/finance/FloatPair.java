/*
 * Reads a pair of floats whose encoding depends on Quadetec.isLpcbSource(): either two doubles
 * narrowed to float, or a value relative to 0.0 followed by a plain float.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitReader;

public class FloatPair 
{
	public float getFirst()
	{
		return first;
	}
	
	
	public float getSecond()
	{
		return second;
	}
	
	
	FloatPair(BitReader reader)
	{
		if (Quadetec.isLpcbSource())
		{
			first = (float)reader.readDouble();
			second = (float)reader.readDouble();
		}
		else
		{
			first = reader.readRelative(0.0F);
			second = reader.readFloat();
		}
	}

	
	private float first;
	private float second;
}
