package com.quadetec.android.quadetec.data.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for the app store's in-app billing (the store service is not part of this app). It
 * sets up at once, knows no products and answers every purchase as unpaid: the purchase flow ends
 * without a receipt. No start, setting or call of the app changes that.
 */
public class StatusTask {
    private final Context context;
    private final String publicKey;
    private boolean debug = false;
    private boolean disposed = false;

    public StatusTask(Context context, String base64PublicKey) {
        this.context = context;
        this.publicKey = base64PublicKey;
    }

    /** Debug logging. */
    public void setEnabled(boolean value) {
        debug = value;
    }

    /** Starts the set-up; the listener hears whether the store can be used. */
    public void setListener(SetupListener listener) {
        if (debug) {
            Log.d("StatusTask", "setup");
        }
        listener.onSetupFinished(!disposed);
    }

    /** Asks the store about the products: it knows none of them. */
    public void queryInventoryAsync(List skus, PurchaseListener listener) {
        listener.onQueryFinished(!disposed, new LoginWorker());
    }

    /** The purchase flow: unpaid, so it ends without a receipt. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseCallback callback, String payload) {
        if (debug) {
            Log.d("StatusTask", "purchase " + sku + " unpaid");
        }
        callback.onPurchaseFinished(false, null);
    }

    /** No store screen was started, so no result is the store's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Consumes a bought item; without a purchase nothing is consumed. */
    public void consumeAsync(Receipt receipt, RestoreListener listener) {
        listener.onConsumeFinished(receipt, false);
    }

    public void dispose() {
        disposed = true;
    }
}
