/*
 * Option kind of a warrant; WarrantUpdateHandler maps wire value 1 to CALL and 2 to PUT.
 */
package com.quadetec.android.quadetec.data.tick;

public enum OptionType {
    CALL, PUT
}
