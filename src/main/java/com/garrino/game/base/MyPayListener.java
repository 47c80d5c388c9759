/*
 * Reports a purchase's outcome: the product id on success, a code and message on failure.
 */
package com.garrino.game.base;

public interface MyPayListener {
    void onPaySuccess(String productId);
    void onPayFailed(int code, String msg);
}
