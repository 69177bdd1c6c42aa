/*
 * Binds the institute_foreign table to InstituteBase with type code 1; its record length is 0x104
 * (260), and it is the type for which InstituteBase.usesCache returns true.
 */
package com.quadetec.android.quadetec.data.finance;

public class InstituteForeign extends InstituteBase {

	InstituteForeign() {}

	@Override
	DataType getType() {
		return DataType.INSTITUTE_FOREIGN;
	}

	@Override
	String getTableName() {
		return "institute_foreign";
	}

	@Override
	int getRecordLength() {
		return 0x104;
	}

	@Override
	int getTypeCode() {
		return 1;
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
