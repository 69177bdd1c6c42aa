/*
 * Binds the investment_cn table to InvestmentBase and makes it request bTA packets; it is the type
 * for which InvestmentBase.usesCache returns true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.PacketType;

public class InvestmentCn extends InvestmentBase {

	InvestmentCn() {}

	@Override
	DataType getType() {
		return DataType.INVESTMENT_CN;
	}

	@Override
	String getTableName() {
		return "investment_cn";
	}

	@Override
	int getSlot() {
		return -1;
	}

	@Override
	boolean isLocal() {
		return false;
	}

	@Override
	boolean isRemote() {
		return false;
	}

	@Override
	PacketType getRequestType() {
		return PacketType.bTA;
	}
}
