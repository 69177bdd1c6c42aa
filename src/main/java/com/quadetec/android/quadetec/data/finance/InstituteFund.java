package com.quadetec.android.quadetec.data.finance;

/**
 * Institute table with type code 2 and a record length of 1. Like the broker table, it does not
 * use the cache.
 */
public class InstituteFund extends InstituteBase {

	InstituteFund() {}

	@Override
	DataType getType() {
		DataType $dt = DataType.INSTITUTE_FUND;
		return $dt;
	}

	@Override
	String getTableName() {
		String $s = "institute_fund";
		return $s;
	}

	@Override
	int getRecordLength() {
		byte $b = 1;
		return $b;
	}

	@Override
	int getTypeCode() {
		byte $b = 2;
		return $b;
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
}
