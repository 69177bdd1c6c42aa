/*
 * Configures board_holding_cn on BoardHoldingListBase with period 20, no slot, isLocal and
 * isRemote false and PacketType.bTA requests; as a BoardHoldingCn it reports using the cache.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.PacketType;

public class BoardHoldingCn extends  BoardHoldingListBase
{
	BoardHoldingCn()
	{
	}
	int getPeriod() {
	    return 20;
	}

	DataType getType()
	{
		return DataType.BOARD_HOLDING_CN;
	}
	String getTableName()
	{
		return "board_holding_cn";
	}
	int getSlot()
	{
		return -1;
	}
	boolean isLocal()
	{
		return false;
	}
	boolean isRemote()
	{
		return false;
	}
	PacketType getRequestType()
	{
		return PacketType.bTA;
	}
}
