/*
 * Marks a request as registration or order creation; BaseHttp picks the reply parser by this
 * value.
 */
package com.garrino.game.libextensions.http;

public enum ServiceType {
    REGISTER,
    CREATE_ORDER
}
