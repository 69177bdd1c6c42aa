package com.quadetec.android.quadetec.data.billing;

/**
 * One completed purchase: the account it was made for (the developer payload), the store's
 * signature and the signed purchase data.
 */
public class Receipt {
    private final String accountId;
    private final String signature;
    private final String receiptData;

    public Receipt(String accountId, String signature, String receiptData) {
        this.accountId = accountId;
        this.signature = signature;
        this.receiptData = receiptData;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSignature() {
        return signature;
    }

    public String getReceiptData() {
        return receiptData;
    }
}
