package com.quadetec.android.quadetec.data.finance;
public class QuoteRecord extends TableRecord {
}
