/*
 * Receives a purchase's outcome: the IAP on success, text on failure or restore.
 */
package com.garrino.game.libbase;

public interface BillingResult {
    void onBillingSuccess(IAP iap);
    void onBillingFailed(String msg);
    void onBillingRestored(String data);
}
