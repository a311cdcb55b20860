// Stand-in for the in-app billing library's processor (the served library lacks the isReady()
// the app calls). There is no store: it answers unpaid. It reports itself initialized after
// construction, nothing is purchased, and a purchase ends in onBillingError. Only a test's own
// call to completePurchaseForTest marks a product bought.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    /** The error a purchase reports: the stand-in has no store to buy from. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mPurchased = new HashSet<>();
    private IBillingHandler mBillingHandler;
    private boolean mInitialized;

    /**
     * Context and license key go unused, and initialization is only a posted callback, so
     * isInitialized stays false until the main looper runs; the library instead connects to Google
     * Play billing.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mBillingHandler = handler;
        mMainHandler.post(() -> {
            if (mBillingHandler != null) {
                mInitialized = true;
                mBillingHandler.onBillingInitialized();
            }
        });
    }

    /**
     * The stand-in "service" is always present; it answers unpaid.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isReady() {
        return mInitialized;
    }

    public boolean isPurchased(String productId) {
        return mPurchased.contains(productId);
    }

    /**
     * Starts no purchase screen: the purchase fails with onBillingError and false is returned.
     */
    public boolean purchase(Activity activity, String productId, String developerPayload) {
        mMainHandler.post(() -> {
            if (mBillingHandler != null) {
                mBillingHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return false;
    }

    /**
     * No purchase screen is ever started, so no result is the processor's to handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        mInitialized = false;
        mBillingHandler = null;
    }

    /**
     * For tests only: marks the product bought on this processor and reports it to the handler
     * through onProductPurchased, as a completed store purchase would.
     */
    @VisibleForTesting
    public void completePurchaseForTest(String productId) {
        mPurchased.add(productId);
        if (mBillingHandler != null) {
            mBillingHandler.onProductPurchased(productId, new TransactionDetails(productId));
        }
    }
}
