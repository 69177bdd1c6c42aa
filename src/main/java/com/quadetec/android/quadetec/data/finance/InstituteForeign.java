package com.quadetec.android.quadetec.data.finance;

/**
 * The only institute table that uses the cache.
 */
public class InstituteForeign extends InstituteBase {

	InstituteForeign() {}

	@Override
	DataType getType() {
		DataType $dt = DataType.INSTITUTE_FOREIGN;
		return $dt;
	}

	@Override
	String getTableName() {
		String $s = "institute_foreign";
		return $s;
	}

	/**
	 * 0x104 is 260. InstituteBase.encode passes it to writeTimeHeader.
	 */
	@Override
	int getRecordLength() {
		short $s = 0x104;
		return $s;
	}

	@Override
	int getTypeCode() {
		byte $b = 1;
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
