package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * The only InvestmentBase subclass for which usesCache returns true. It keeps the period of 28
 * from InvestmentBase.
 */
public class InvestmentCn extends InvestmentBase {

	InvestmentCn() {}

	@Override
	DataType getType() {
		DataType $dt = DataType.INVESTMENT_CN;
		return $dt;
	}

	@Override
	String getTableName() {
		String $s = "investment_cn";
		return $s;
	}

	@Override
	int getSlot() {
		byte $b = -1;
		return $b;
	}

	@Override
	boolean isLocal() {
		boolean $z = false;
		return $z;
	}

	@Override
	boolean isRemote() {
		boolean $z = false;
		return $z;
	}

	@Override
	PacketType getRequestType() {
		PacketType $pt = PacketType.bTA;
		return $pt;
	}
}
