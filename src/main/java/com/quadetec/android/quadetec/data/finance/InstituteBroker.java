/*
 * Binds the institute_broker table to InstituteBase with type code 3, the value encode writes and
 * parse maps to BarSeries.instituteBroker; its record length is 1, and it reports no slot and
 * neither local nor remote.
 */
package com.quadetec.android.quadetec.data.finance;

public class InstituteBroker extends InstituteBase {

    InstituteBroker() {

    }

    @Override
    DataType getType() {
        return DataType.INSTITUTE_BROKER;
    }

    @Override
    String getTableName() {
        return "institute_broker";
    }

    @Override
    int getRecordLength() {
        return 1;
    }

    @Override
    int getTypeCode() {
        return 3;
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
