/*
 * Declares one no-argument onRetry hook for a merch-order list.
 */
package app.merch.order;

public interface MerchOrderListCallback {
    void onRetry();
}
