// Stand-in for the in-app billing library's purchase record (the served library lacks the
// isReady() the app calls, so billing is a plain stand-in).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;

    TransactionDetails(String productId) {
        this.productId = productId;
    }
}
