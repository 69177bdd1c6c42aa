/*
 * Binds the institute_fund table to InstituteBase with type code 2, the value parse maps to
 * BarSeries.instituteFund; its record length is 1.
 */
package com.quadetec.android.quadetec.data.finance;

public class InstituteFund extends InstituteBase {

	InstituteFund() {}

	@Override
	DataType getType() {
		return DataType.INSTITUTE_FUND;
	}

	@Override
	String getTableName() {
		return "institute_fund";
	}

	@Override
	int getRecordLength() {
		return 1;
	}

	@Override
	int getTypeCode() {
		return 2;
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
}
