/*
 * Lists the lot sizes used to build broker table keys and requests.
 */
package com.quadetec.android.quadetec.data.finance;

public enum LotSize
{
	ONE, FIVE, TEN, TWENTY, ZERO;

	public int getAmount()
	{
		byte byte0;
		switch (this)
		{
			// ZERO has no case of its own, so it falls through to 0 here.
			default:
				byte0 = 0;
				break;

			case ONE:
				byte0 = 1;
				break;

			case FIVE:
				byte0 = 5;
				break;

			case TEN:
				byte0 = 10;
				break;

			case TWENTY:
				byte0 = 20;
				break;
		}
		return byte0;
	}
}
