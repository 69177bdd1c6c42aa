package com.quadetec.android.quadetec.data.finance;

/**
 * Institute table with type code 3 and a record length of 1. It uses no cache because it is not
 * InstituteForeign.
 */
public class InstituteBroker extends InstituteBase {

    InstituteBroker() {

    }

    @Override
    DataType getType() {
        DataType $dt = DataType.INSTITUTE_BROKER;
        return $dt;
    }

    @Override
    String getTableName() {
        String $s = "institute_broker";
        return $s;
    }

    @Override
    int getRecordLength() {
        byte $b = 1;
        return $b;
    }

    /**
     * InstituteBase.encode writes this as 8 bits, so it must stay within 0 to 255.
     */
    @Override
    int getTypeCode() {
        byte $b = 3;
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
