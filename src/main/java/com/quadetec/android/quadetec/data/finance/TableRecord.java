/*
 * Adds no members to HistoricEntry; KeyRatioRecord, PriceRecord and QuoteRecord extend it.
 */
package com.quadetec.android.quadetec.data.finance;
public class TableRecord extends HistoricEntry {
}
