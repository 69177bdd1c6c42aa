package com.quadetec.android.quadetec.data.finance;

/**
 * One dividend or split row: a single value.
 */
public class TableEntryImpl extends TableRecord {
    float value;
}
